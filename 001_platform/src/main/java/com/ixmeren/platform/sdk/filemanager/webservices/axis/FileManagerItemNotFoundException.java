package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * The FileManagerItemNotFoundException as it travels over SOAP: thrown when a file or folder cannot be accessed.
 */
public class FileManagerItemNotFoundException extends FileManagerException {

    public FileManagerItemNotFoundException() {
    }

    public FileManagerItemNotFoundException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        super(exceptionClass, messageID, argInfo, nestedExceptionsDetails, message, unused);
    }
}
