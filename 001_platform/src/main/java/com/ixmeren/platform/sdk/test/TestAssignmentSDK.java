/*
 * Command-line client that logs in through the context web service, finds a learning context from
 * an IMS source and target sourced id, and then runs the assignment web service against that
 * context's first template. It lists the existing assignments, then creates, renames and deletes a
 * throwaway assignment. It then looks up one student's submission to the first listed assignment
 * and grades, publishes, unpublishes, returns and takes it back, printing the state after each
 * step. Every service call reuses the one login session, which is logged out in a finally block
 * whatever fails.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.assignment.AssignmentVO;
import com.ixmeren.platform.sdk.assignment.CommentVO;
import com.ixmeren.platform.sdk.assignment.SubmissionIdentifierVO;
import com.ixmeren.platform.sdk.assignment.SubmissionVO;
import com.ixmeren.platform.sdk.assignment.client.AssignmentSDK;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Command-line test client for the Assignment SDK web service: the assignments
 * of the target learning context's template, and the submission of the student
 * with the IMS sourced id.
 */
public class TestAssignmentSDK {
  /**
   * Raw command-line strings copied in by doIt and read only within that call; port stays a
   * string, so a bad value only fails once the service URL is built.
   */
  private String host;
  private String port;
  private String glcid;
  private String user;
  private String pwd;
  /**
   * ims_source is the source for both sourced ids: paired with target_id it locates the learning
   * context, paired with ims_id it identifies the student.
   */
  private String ims_source;
  private String ims_id;
  private String target_id;

  Logger log = Logger.getLogger("TestAssignmentSDK");

  public void doIt(String[] args) throws Exception {

    // All eight arguments are positional and required; with fewer, the usage line is printed and
    // the JVM exits before any login is tried.
    if (args == null || args.length < 8) {
      System.err.println("Usage: TestAssignmentSDK <host> <port> <glcid> <user> <pwd> <ims source> <student sourced id> <target sourced id>");
      System.exit(1);
    }

    host = args[0];
    port = args[1];
    glcid = args[2];
    user = args[3];
    pwd = args[4];
    ims_source = args[5];
    ims_id = args[6];
    target_id = args[7];

    System.out.println("*************** trying to log in...");
    String soapSvrUrl = "http://" + host + ":" + port + "/ixmeren/axis/";
    ContextSDK ctxt = new ContextSDK(new URL(soapSvrUrl + "Context"));
    SessionVO session = ctxt.login(user, pwd, glcid);
    // The login happens before the try, so the logout in finally only runs for a session that was
    // actually obtained.
    try {
      // The learning context is found by sourced id alone, and both parts are trimmed so stray
      // whitespace in the arguments does not spoil the lookup.
      long lcID = ctxt.getLearningContextIdBySourcedId(ims_source.trim(), target_id.trim());
      long[] templateIds = ctxt.getTemplateIDs(session, lcID);
      if (templateIds == null || templateIds.length == 0) {
        throw new RuntimeException("The target learning context has no template.");
      }
      // Only the first template is used; every later assignment call passes this same lcID and
      // templateID pair.
      long templateID = templateIds[0];
      System.out.println("Using Lcid = " + lcID + " and Template Id = " + templateID);

      System.out.println("***************  Start web service call  ****************");

      AssignmentSDK aservice = new AssignmentSDK(new URL(soapSvrUrl + "Assignment"));

      System.out.println("Release Version is " + aservice.getReleaseVersion());
      System.out.println("SDK Client Version is " + aservice.getSDKClientVersion());
      System.out.println("Is Release Version compatible = " + aservice.isCompatibleWith(aservice.getReleaseVersion()));

      // This list is read before the test assignment is created, so assignmentIds[0], used further
      // down, is an assignment that existed before this run.
      long[] assignmentIds = aservice.getAssignmentIds(session, lcID, templateID);
      System.out.println("Total Assignments = " + assignmentIds.length);
      if (assignmentIds.length == 0) {
        throw new RuntimeException("There is no Assignment.");
      }
      AssignmentVO[] assignments = aservice.getAssignments(session, lcID, templateID, assignmentIds);
      for (int i = 0; i < assignments.length; ++i) {
        System.out.println("Assignment Id = " + assignments[i].getAssignmentId() + " Title = " + assignments[i].getTitle());
      }

      System.out.println("Creating Assignment...");
      // Only the title is set; the returned id is then used to read back, rename, update and
      // delete the same assignment, and the total printed after the delete can be compared with
      // the earlier count.
      AssignmentVO newAssignment = new AssignmentVO();
      newAssignment.setTitle("TestAssignment");
      long newId = aservice.createAssignment(session, lcID, templateID, newAssignment);
      AssignmentVO av = aservice.getAssignment(session, lcID, templateID, newId);
      System.out.println("Created Assignment Id = " + newId + " and Title = " + av.getTitle());
      // updateAssignment sends the whole object as fetched, with only the title changed, so the
      // other fields go back as they were read.
      av.setTitle(av.getTitle() + " - New Updated Title");
      aservice.updateAssignment(session, lcID, templateID, av);
      System.out.println("Updated Title = " + aservice.getAssignment(session, lcID, templateID, newId).getTitle());
      aservice.deleteAssignment(session, lcID, templateID, newId);
      System.out.println("Assignment deleted : ID = " + newId + ", Total Assignments = "
          + aservice.getAssignmentIds(session, lcID, templateID).length);

      long assignmentId = assignmentIds[0];
      SubmissionIdentifierVO[] submissionIds = aservice.getSubmissionIds(session, lcID, templateID, assignmentId, 0);
      System.out.println("Total Submissions to Assignment " + assignmentId + " = " + submissionIds.length);

      SourcedIDVO student = new SourcedIDVO();
      student.setSource(ims_source.trim());
      student.setMyID(ims_id.trim());
      // The student is identified by source plus their own sourced id, and the identifier returned
      // here is reused for every grading and state call below.
      SubmissionIdentifierVO submissionId = aservice.getSubmissionId(session, lcID, templateID, assignmentId, student);
      SubmissionVO submission = aservice.getSubmission(session, lcID, templateID, submissionId);
      System.out.println("Submission of " + student + " = " + submission.getSubmissionId() + " State = " + submission.getState());

      CommentVO comment = new CommentVO();
      comment.setText("Well argued");
      // Each change below is followed by a fresh getSubmission, so each printed state is the
      // server's view after that step, in the order grade, publish, unpublish, return, take back.
      aservice.gradeSubmission(session, lcID, templateID, submissionId, "A-", comment);
      submission = aservice.getSubmission(session, lcID, templateID, submissionId);
      System.out.println("Graded Submission: Grade = " + submission.getGrade() + " Comment = "
          + submission.getComment().getText() + " State = " + submission.getState());

      aservice.publishSubmission(session, lcID, templateID, submissionId);
      System.out.println("Published: State = " + aservice.getSubmission(session, lcID, templateID, submissionId).getState());
      aservice.unpublishSubmission(session, lcID, templateID, submissionId);
      System.out.println("Unpublished: State = " + aservice.getSubmission(session, lcID, templateID, submissionId).getState());
      aservice.returnSubmissionToStudent(session, lcID, templateID, submissionId);
      System.out.println("Returned: State = " + aservice.getSubmission(session, lcID, templateID, submissionId).getState());
      aservice.takeBackSubmission(session, lcID, templateID, submissionId);
      System.out.println("Taken back: State = " + aservice.getSubmission(session, lcID, templateID, submissionId).getState());
    }
    finally {
      ctxt.logout(session);
    }
  }

  /**
   * Any failure, including a rejected login, is printed with its class, message and stack trace,
   * and main then returns normally instead of exiting with an error code.
   */
  public static void main(String[] args) {
    try {
      TestAssignmentSDK test = new TestAssignmentSDK();
      test.doIt(args);
    } catch (Exception e) {
      System.out.println("Class:" + e.getClass() + " Message:" + e.getMessage());
      e.printStackTrace();
    }
  }
}
