package com.ixmeren.platform.sdk.filemanager.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;

/**
 * Exception thrown when a required parameter is missing.
 */
public class FileManagerRequiredParameterException extends FileManagerException {
// ========== Constructors ===================================================
//
    public FileManagerRequiredParameterException() {
        super();
    }

    /**
     * Create exception.
     * @param messageID Unique, externalizable exception message ID used for producing 
     * localized versions of exception messages. This argument can be null.
     * @param message An error message corresponding to this exception. This argument can be null.
     * @param argInfo Any additional data associated with this exception. This argument can be null.
     * @param nestedExceptionsDetails Information associated with any nested exception that may have 
     * been the root cause of this exception.
     */
    public FileManagerRequiredParameterException(
            String messageID, String message, String argInfo, ExceptionDetails nestedExceptionsDetails[]) {
        if (messageID == null) {
            messageID = "SDKFMN0007";
        }
        this.messageID = messageID;
        this.message = message;
        this.argInfo = argInfo;
        this.nestedExceptionsDetails = nestedExceptionsDetails;
    }
}
