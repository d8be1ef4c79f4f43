/*
 * MemberGradeBookException subtype with no fields or methods of its own, told apart only by
 * catching its class.
 */
package com.ixmeren.platform.sdk.gradebook.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;

public class FailureToConvertImageToGifException extends MemberGradeBookException {
	public FailureToConvertImageToGifException() {
	}
	/**
	 * @param messageID java.lang.String
	 * @param message java.lang.String
	 * @param argInfo java.lang.String
	 * @param nestedExceptionsDetails com.ixmeren.platform.sdk.exceptions.ExceptionDetails[]
	 */
	public FailureToConvertImageToGifException(
		java.lang.String messageID,
		java.lang.String message,
		java.lang.String argInfo,
		ExceptionDetails[] nestedExceptionsDetails) {
		// Copies the message identifier, text, argument info and nested details into inherited
		// fields without calling a matching super constructor.
		this.messageID = messageID;
		this.message = message;
		this.argInfo = argInfo;
		this.nestedExceptionsDetails = nestedExceptionsDetails;
	}
}
