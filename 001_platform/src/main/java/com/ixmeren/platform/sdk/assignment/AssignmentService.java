/*
 * Declares the assignment operations for one template in a learning context. Each takes the
 * caller's session, the learning context id and the template id first, and may throw
 * RemoteException or the service's AssignmentException. Assignments are addressed by long ids and
 * submissions by SubmissionIdentifierVO, which pairs an assignment id with a submission id.
 * Several operations come in a single and an array form. AssignmentEJB_Impl.AssignmentEJBPort
 * implements the interface by sending each method as the SOAP operation of the same name, and
 * Versioned adds the release-version and compatibility checks.
 */
package com.ixmeren.platform.sdk.assignment;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.assignment.exceptions.AssignmentException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The Assignment service: the assignments of a learning context's template and
 * the students' submissions to them.
 */
public interface AssignmentService extends Remote, Versioned {

	/**
	 * Fetches one assignment by its long id. The port boxes that id as a Long before sending it.
	 */
	public AssignmentVO getAssignment(SessionVO session, long learningContextId, long templateId, long assignmentId) throws RemoteException, AssignmentException;

	/**
	 * Array form of getAssignment. The port sends the long[] unchanged in a single call.
	 */
	public AssignmentVO[] getAssignments(SessionVO session, long learningContextId, long templateId, long[] assignmentIds) throws RemoteException, AssignmentException;

	/**
	 * Returns the new assignment's id. The port unboxes the Long that the service sends back.
	 */
	public long createAssignment(SessionVO session, long learningContextId, long templateId, AssignmentVO assignmentVO) throws RemoteException, AssignmentException;

	/**
	 * Array form of createAssignment, returning the new ids as a long[].
	 */
	public long[] createAssignments(SessionVO session, long learningContextId, long templateId, AssignmentVO[] assignmentVOs) throws RemoteException, AssignmentException;

	/**
	 * Lists the ids of the template's assignments, which getAssignments can then fetch in one
	 * call.
	 */
	public long[] getAssignmentIds(SessionVO session, long learningContextId, long templateId) throws RemoteException, AssignmentException;

	/**
	 * Update and delete report nothing back. The caller learns of failure only through an
	 * exception.
	 */
	public void updateAssignment(SessionVO session, long learningContextId, long templateId, AssignmentVO assignment) throws RemoteException, AssignmentException;

	public void updateAssignments(SessionVO session, long learningContextId, long templateId, AssignmentVO[] assignments) throws RemoteException, AssignmentException;

	public void deleteAssignment(SessionVO session, long learningContextId, long templateId, long assignmentId) throws RemoteException, AssignmentException;

	public void deleteAssignments(SessionVO session, long learningContextId, long templateId, long[] assignmentIds) throws RemoteException, AssignmentException;

	/**
	 * The submission lifecycle operations (submit, return, take back, grade, publish, unpublish)
	 * each take a SubmissionIdentifierVO and return nothing. The caller learns the outcome only
	 * from the absence of an exception or by reading the submission again.
	 */
	public void submitSubmissionForGrading(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws RemoteException, AssignmentException;

	public SubmissionVO getSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdVO) throws RemoteException, AssignmentException;

	/**
	 * Takes only an assignment id, where getSubmission takes a full identifier.
	 */
	public SubmissionVO getSubmissionForCurrentUser(SessionVO session, long learningContextId, long templateId, long assignmentId) throws RemoteException, AssignmentException;

	public SubmissionVO[] getSubmissions(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO[] submissionIdVOs) throws RemoteException, AssignmentException;

	public void returnSubmissionToStudent(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws RemoteException, AssignmentException;

	public void takeBackSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws RemoteException, AssignmentException;

	/**
	 * The only six-argument operation: the grade travels as a string and the comment as a
	 * CommentVO, after the identifier.
	 */
	public void gradeSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier, String grade, CommentVO comment) throws RemoteException, AssignmentException;

	public void publishSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws RemoteException, AssignmentException;

	public void unpublishSubmission(SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier) throws RemoteException, AssignmentException;

	/**
	 * queryType goes to the service unchecked, boxed as an Integer, after the assignment id.
	 */
	public SubmissionIdentifierVO[] getSubmissionIds(SessionVO session, long learningContextId, long templateId, long assignmentId, int queryType) throws RemoteException, AssignmentException;

	/**
	 * The one lookup that starts from a SourcedIDVO, combined with an assignment id, and returns a
	 * single identifier.
	 */
	public SubmissionIdentifierVO getSubmissionId(SessionVO session, long learningContextId, long templateId, long assignmentId, SourcedIDVO sourcedIDVO) throws RemoteException, AssignmentException;

	/**
	 * Sends a whole SubmissionVO back, the usual partner of getSubmission.
	 */
	public void updateSubmission(SessionVO session, long learningContextId, long templateId, SubmissionVO submission) throws RemoteException, AssignmentException;

	public void updateSubmissions(SessionVO session, long learningContextId, long templateId, SubmissionVO[] submissions) throws RemoteException, AssignmentException;
}
