/*
 * Serializable bean carrying a submission's two ids, its state and grade as strings, and a
 * CommentVO. getSubmission returns it, updateSubmission sends it back, and AssignmentEJB_Impl maps
 * it for SOAP.
 */
package com.ixmeren.platform.sdk.assignment;

import java.io.Serializable;

/**
 * A student's submission to an assignment: its state, and the grade and
 * comment of the instructor.
 */
public class SubmissionVO implements Serializable {

	private long assignmentId;
	private long submissionId;
	/**
	 * State and grade are free strings. Nothing here limits their values or checks them against
	 * each other.
	 */
	private String state;
	private String grade;
	private CommentVO comment;

	public long getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(long assignmentId) {
		this.assignmentId = assignmentId;
	}

	public long getSubmissionId() {
		return submissionId;
	}

	public void setSubmissionId(long submissionId) {
		this.submissionId = submissionId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public CommentVO getComment() {
		return comment;
	}

	public void setComment(CommentVO comment) {
		this.comment = comment;
	}
}
