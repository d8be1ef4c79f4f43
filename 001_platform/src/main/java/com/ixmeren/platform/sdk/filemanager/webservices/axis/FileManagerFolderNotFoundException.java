package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * The FileManagerFolderNotFoundException as it travels over SOAP: thrown when a folder cannot be accessed.
 */
public class FileManagerFolderNotFoundException extends FileManagerException {

    public FileManagerFolderNotFoundException() {
    }

    public FileManagerFolderNotFoundException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        super(exceptionClass, messageID, argInfo, nestedExceptionsDetails, message, unused);
    }
}
