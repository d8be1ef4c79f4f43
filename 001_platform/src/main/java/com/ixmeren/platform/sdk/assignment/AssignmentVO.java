/*
 * Serializable bean holding an assignment's id and title. AssignmentEJB_Impl maps it to the
 * AssignmentVO type of the assignment namespace for SOAP calls.
 */
package com.ixmeren.platform.sdk.assignment;

import java.io.Serializable;

/**
 * An assignment of a learning context's template.
 */
public class AssignmentVO implements Serializable {

	private long assignmentId;
	private String title;

	public long getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(long assignmentId) {
		this.assignmentId = assignmentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
