package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * The FileManagerRequiredParameterException as it travels over SOAP: thrown when a required parameter is missing.
 */
public class FileManagerRequiredParameterException extends FileManagerException {

    public FileManagerRequiredParameterException() {
    }

    public FileManagerRequiredParameterException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        super(exceptionClass, messageID, argInfo, nestedExceptionsDetails, message, unused);
    }
}
