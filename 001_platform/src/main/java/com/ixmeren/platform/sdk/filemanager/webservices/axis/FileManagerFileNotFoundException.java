package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * The FileManagerFileNotFoundException as it travels over SOAP: thrown when a file cannot be accessed.
 */
public class FileManagerFileNotFoundException extends FileManagerException {

    public FileManagerFileNotFoundException() {
    }

    public FileManagerFileNotFoundException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        super(exceptionClass, messageID, argInfo, nestedExceptionsDetails, message, unused);
    }
}
