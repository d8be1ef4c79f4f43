/*
 * Pairs an assignment id with a submission id so the service's submission operations can address
 * one submission. Both ids stay 0 until set.
 */
package com.ixmeren.platform.sdk.assignment;

import java.io.Serializable;

/**
 * Identifies a student's submission to an assignment.
 */
public class SubmissionIdentifierVO implements Serializable {

	private long assignmentId;
	private long submissionId;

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
}
