package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * The FileManagerServiceException as it travels over SOAP: thrown when the file manager service fails.
 */
public class FileManagerServiceException extends FileManagerException {

    public FileManagerServiceException() {
    }

    public FileManagerServiceException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        super(exceptionClass, messageID, argInfo, nestedExceptionsDetails, message, unused);
    }
}
