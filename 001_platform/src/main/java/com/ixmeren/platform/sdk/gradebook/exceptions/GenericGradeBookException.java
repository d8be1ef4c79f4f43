/*
 * Subtype of MemberGradeBookException whose detailed constructor hands all four values to the
 * superclass instead of setting fields itself.
 */
package com.ixmeren.platform.sdk.gradebook.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;

public class GenericGradeBookException extends MemberGradeBookException {
	public GenericGradeBookException() {
	}
	/**
	 * @param messageID java.lang.String
	 * @param message java.lang.String
	 * @param argInfo java.lang.String
	 * @param nestedExceptionsDetails com.ixmeren.platform.sdk.exceptions.ExceptionDetails[]
	 */
	public GenericGradeBookException(
		java.lang.String messageID,
		java.lang.String message,
		java.lang.String argInfo,
		ExceptionDetails[] nestedExceptionsDetails) {
		// Unlike its sibling exceptions, this one is built through the superclass's four-argument
		// constructor, so any logic there applies.
		super(messageID, message, argInfo, nestedExceptionsDetails);
	}
}
