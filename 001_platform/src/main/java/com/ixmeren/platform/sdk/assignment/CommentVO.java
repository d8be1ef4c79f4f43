/*
 * Bean holding one comment's text. gradeSubmission sends it, and SubmissionVO carries one.
 */
package com.ixmeren.platform.sdk.assignment;

import java.io.Serializable;

/**
 * A comment on a submission.
 */
public class CommentVO implements Serializable {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
