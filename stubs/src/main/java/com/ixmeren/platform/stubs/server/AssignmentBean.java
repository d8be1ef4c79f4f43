package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.assignment.AssignmentService;
import com.ixmeren.platform.sdk.assignment.AssignmentVO;
import com.ixmeren.platform.sdk.assignment.CommentVO;
import com.ixmeren.platform.sdk.assignment.SubmissionIdentifierVO;
import com.ixmeren.platform.sdk.assignment.SubmissionVO;
import com.ixmeren.platform.sdk.assignment.exceptions.AssignmentException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Stand-in for Vista's Assignment EJB bean: the assignments of each learning
 * context's template and the students' submissions to them, starting from the
 * &lt;assignment&gt; elements of the learning contexts in the seed. A submission
 * is submitted for grading, graded with a comment, published to the student and
 * unpublished, returned to the student and taken back; its state says which.
 */
public class AssignmentBean implements AssignmentService {

    static final String INVALID_SESSION = "SDKAssignmentN0001";
    static final String NO_ASSIGNMENT = "SDKAssignmentN0002";
    static final String NO_SUBMISSION = "SDKAssignmentN0003";

    /** An assignment of a learning context's template, with its submissions by id. */
    private static class Assignment {
        long lcId, templateId;
        AssignmentVO vo;
        Map<Long, Submission> submissions = new LinkedHashMap<Long, Submission>();
    }

    /** A student's submission. */
    private static class Submission {
        User student;
        SubmissionVO vo;
    }

    private final VistaData data;
    private final Map<Long, Assignment> assignments = new LinkedHashMap<Long, Assignment>();
    private long lastId;

    public AssignmentBean(VistaData data) {
        this.data = data;
        for (Lc lc : data.lcs.values()) {
            for (Iterator i = lc.seed.getChildren("assignment").iterator(); i.hasNext(); ) {
                Element e = (Element) i.next();
                Assignment a = new Assignment();
                a.lcId = lc.id;
                a.templateId = Long.parseLong(e.getAttributeValue("template"));
                a.vo = new AssignmentVO();
                a.vo.setAssignmentId(Long.parseLong(e.getAttributeValue("id")));
                a.vo.setTitle(e.getAttributeValue("title"));
                assignments.put(a.vo.getAssignmentId(), a);
                lastId = Math.max(lastId, a.vo.getAssignmentId());
                for (Iterator j = e.getChildren("submission").iterator(); j.hasNext(); ) {
                    Element s = (Element) j.next();
                    Submission submission = new Submission();
                    submission.student = lc.institution.users.get(s.getAttributeValue("student"));
                    submission.vo = new SubmissionVO();
                    submission.vo.setAssignmentId(a.vo.getAssignmentId());
                    submission.vo.setSubmissionId(Long.parseLong(s.getAttributeValue("id")));
                    submission.vo.setState(s.getAttributeValue("state"));
                    a.submissions.put(submission.vo.getSubmissionId(), submission);
                    lastId = Math.max(lastId, submission.vo.getSubmissionId());
                }
            }
        }
    }

    private static AssignmentException fail(String messageID, String message) {
        return new AssignmentException(null, null, message, messageID, null);
    }

    private User user(SessionVO session) throws AssignmentException {
        User user = data.callerOf(session);
        if (user == null)
            throw fail(INVALID_SESSION, "The session is not valid; log in again");
        return user;
    }

    /** Checks the session and that the learning context has the template. */
    private void check(SessionVO session, long lcId, long templateId) throws AssignmentException {
        user(session);
        Lc lc = data.lcs.get(lcId);
        if (lc == null || !lc.templateIds.contains(templateId))
            throw fail(NO_ASSIGNMENT, "No template " + templateId + " in learning context " + lcId);
    }

    private Assignment assignment(SessionVO session, long lcId, long templateId, long assignmentId) throws AssignmentException {
        check(session, lcId, templateId);
        Assignment a = assignments.get(assignmentId);
        if (a == null || a.lcId != lcId || a.templateId != templateId)
            throw fail(NO_ASSIGNMENT, "No assignment " + assignmentId + " in learning context " + lcId + ", template " + templateId);
        return a;
    }

    private Submission submission(SessionVO session, long lcId, long templateId, long assignmentId, long submissionId) throws AssignmentException {
        Submission s = assignment(session, lcId, templateId, assignmentId).submissions.get(submissionId);
        if (s == null)
            throw fail(NO_SUBMISSION, "No submission " + submissionId + " to assignment " + assignmentId);
        return s;
    }

    private Submission submission(SessionVO session, long lcId, long templateId, SubmissionIdentifierVO id) throws AssignmentException {
        return submission(session, lcId, templateId, id.getAssignmentId(), id.getSubmissionId());
    }

    private static Submission submissionOf(Assignment a, User student) throws AssignmentException {
        for (Submission s : a.submissions.values())
            if (s.student == student)
                return s;
        throw fail(NO_SUBMISSION, "No submission of " + (student == null ? "an unknown student" : student.name) + " to assignment " + a.vo.getAssignmentId());
    }

    private static AssignmentVO copy(AssignmentVO vo, long id) {
        AssignmentVO copy = new AssignmentVO();
        copy.setAssignmentId(id);
        copy.setTitle(vo.getTitle());
        return copy;
    }

    private static SubmissionVO copy(SubmissionVO vo) {
        SubmissionVO copy = new SubmissionVO();
        copy.setAssignmentId(vo.getAssignmentId());
        copy.setSubmissionId(vo.getSubmissionId());
        copy.setState(vo.getState());
        copy.setGrade(vo.getGrade());
        copy.setComment(copy(vo.getComment()));
        return copy;
    }

    private static CommentVO copy(CommentVO vo) {
        if (vo == null)
            return null;
        CommentVO copy = new CommentVO();
        copy.setText(vo.getText());
        return copy;
    }

    private static SubmissionIdentifierVO id(SubmissionVO vo) {
        SubmissionIdentifierVO id = new SubmissionIdentifierVO();
        id.setAssignmentId(vo.getAssignmentId());
        id.setSubmissionId(vo.getSubmissionId());
        return id;
    }

    public synchronized AssignmentVO getAssignment(SessionVO session, long learningContextId, long templateId, long assignmentId) throws AssignmentException {
        return copy(assignment(session, learningContextId, templateId, assignmentId).vo, assignmentId);
    }

    public AssignmentVO[] getAssignments(SessionVO session, long learningContextId, long templateId, long[] assignmentIds) throws AssignmentException {
        AssignmentVO[] vos = new AssignmentVO[assignmentIds.length];
        for (int i = 0; i < vos.length; i++)
            vos[i] = getAssignment(session, learningContextId, templateId, assignmentIds[i]);
        return vos;
    }

    public synchronized long createAssignment(SessionVO session, long learningContextId, long templateId, AssignmentVO assignmentVO) throws AssignmentException {
        check(session, learningContextId, templateId);
        Assignment a = new Assignment();
        a.lcId = learningContextId;
        a.templateId = templateId;
        a.vo = copy(assignmentVO, ++lastId);
        assignments.put(a.vo.getAssignmentId(), a);
        return a.vo.getAssignmentId();
    }

    public long[] createAssignments(SessionVO session, long learningContextId, long templateId, AssignmentVO[] assignmentVOs) throws AssignmentException {
        long[] ids = new long[assignmentVOs.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = createAssignment(session, learningContextId, templateId, assignmentVOs[i]);
        return ids;
    }

    public synchronized long[] getAssignmentIds(SessionVO session, long learningContextId, long templateId) throws AssignmentException {
        check(session, learningContextId, templateId);
        List<Long> ids = new ArrayList<Long>();
        for (Assignment a : assignments.values())
            if (a.lcId == learningContextId && a.templateId == templateId)
                ids.add(a.vo.getAssignmentId());
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ids.get(i);
        return result;
    }

    public synchronized void updateAssignment(SessionVO session, long learningContextId, long templateId, AssignmentVO assignment) throws AssignmentException {
        Assignment a = assignment(session, learningContextId, templateId, assignment.getAssignmentId());
        a.vo = copy(assignment, assignment.getAssignmentId());
    }

    public void updateAssignments(SessionVO session, long learningContextId, long templateId, AssignmentVO[] assignments) throws AssignmentException {
        for (int i = 0; i < assignments.length; i++)
            updateAssignment(session, learningContextId, templateId, assignments[i]);
    }

    public synchronized void deleteAssignment(SessionVO session, long learningContextId, long templateId, long assignmentId) throws AssignmentException {
        assignment(session, learningContextId, templateId, assignmentId);
        assignments.remove(assignmentId);
    }

    public void deleteAssignments(SessionVO session, long learningContextId, long templateId, long[] assignmentIds) throws AssignmentException {
        for (int i = 0; i < assignmentIds.length; i++)
            deleteAssignment(session, learningContextId, templateId, assignmentIds[i]);
    }

    public synchronized SubmissionVO getSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdVO) throws AssignmentException {
        return copy(submission(session, learningContextId, templateId, submissionIdVO).vo);
    }

    public synchronized SubmissionVO getSubmissionForCurrentUser(SessionVO session, long learningContextId, long templateId, long assignmentId) throws AssignmentException {
        User user = user(session);
        return copy(submissionOf(assignment(session, learningContextId, templateId, assignmentId), user).vo);
    }

    public SubmissionVO[] getSubmissions(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO[] submissionIdVOs) throws AssignmentException {
        SubmissionVO[] vos = new SubmissionVO[submissionIdVOs.length];
        for (int i = 0; i < vos.length; i++)
            vos[i] = getSubmission(session, learningContextId, templateId, submissionIdVOs[i]);
        return vos;
    }

    /** The SDK defines no query types: every query gives all submissions to the assignment. */
    public synchronized SubmissionIdentifierVO[] getSubmissionIds(SessionVO session, long learningContextId, long templateId, long assignmentId, int queryType) throws AssignmentException {
        List<SubmissionIdentifierVO> ids = new ArrayList<SubmissionIdentifierVO>();
        for (Submission s : assignment(session, learningContextId, templateId, assignmentId).submissions.values())
            ids.add(id(s.vo));
        return ids.toArray(new SubmissionIdentifierVO[ids.size()]);
    }

    public synchronized SubmissionIdentifierVO getSubmissionId(SessionVO session, long learningContextId, long templateId, long assignmentId, SourcedIDVO sourcedIDVO) throws AssignmentException {
        Assignment a = assignment(session, learningContextId, templateId, assignmentId);
        return id(submissionOf(a, LearningGroupBean.userBySourcedId(data, sourcedIDVO)).vo);
    }

    private synchronized void setState(SessionVO session, long lcId, long templateId, SubmissionIdentifierVO id, String state) throws AssignmentException {
        submission(session, lcId, templateId, id).vo.setState(state);
    }

    public void submitSubmissionForGrading(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws AssignmentException {
        setState(session, learningContextId, templateId, submissionIdentifier, "SUBMITTED");
    }

    public synchronized void gradeSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier, String grade, CommentVO comment) throws AssignmentException {
        SubmissionVO vo = submission(session, learningContextId, templateId, submissionIdentifier).vo;
        vo.setGrade(grade);
        vo.setComment(copy(comment));
        vo.setState("GRADED");
    }

    public void publishSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws AssignmentException {
        setState(session, learningContextId, templateId, submissionIdentifier, "PUBLISHED");
    }

    public void unpublishSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws AssignmentException {
        setState(session, learningContextId, templateId, submissionIdentifier, "GRADED");
    }

    public void returnSubmissionToStudent(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws AssignmentException {
        setState(session, learningContextId, templateId, submissionIdentifier, "RETURNED");
    }

    /** A submission taken back from the student is graded again if it had a grade, else submitted. */
    public synchronized void takeBackSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws AssignmentException {
        SubmissionVO vo = submission(session, learningContextId, templateId, submissionIdentifier).vo;
        vo.setState(vo.getGrade() == null ? "SUBMITTED" : "GRADED");
    }

    public synchronized void updateSubmission(SessionVO session, long learningContextId, long templateId, SubmissionVO submission) throws AssignmentException {
        Submission s = submission(session, learningContextId, templateId, submission.getAssignmentId(), submission.getSubmissionId());
        s.vo = copy(submission);
    }

    public void updateSubmissions(SessionVO session, long learningContextId, long templateId, SubmissionVO[] submissions) throws AssignmentException {
        for (int i = 0; i < submissions.length; i++)
            updateSubmission(session, learningContextId, templateId, submissions[i]);
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }
}
