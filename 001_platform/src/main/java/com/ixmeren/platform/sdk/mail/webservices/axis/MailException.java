package com.ixmeren.platform.sdk.mail.webservices.axis;

/**
 * The fault of the Mail Web Service for a failed mail operation.
 */
public class MailException extends SDKException {

    public MailException() {
    }

    /**
     * @see SDKException#SDKException(String, String, String, ExceptionDetails[], String, String)
     */
    public MailException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        super(exceptionClass, messageID, argInfo, nestedExceptionsDetails, message, unused);
    }
}
