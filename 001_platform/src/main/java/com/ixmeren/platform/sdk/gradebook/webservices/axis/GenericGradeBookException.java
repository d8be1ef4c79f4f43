package com.ixmeren.platform.sdk.gradebook.webservices.axis;

/**
 * The Grade Book fault over SOAP for an exception that has no fault of its own.
 */
public class GenericGradeBookException extends MemberGradeBookException {

    public GenericGradeBookException() {
    }

    public GenericGradeBookException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        super(exceptionClass, messageID, argInfo, nestedExceptionsDetails, message, unused);
    }
}
