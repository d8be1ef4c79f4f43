package com.ixmeren.platform.sdk.filemanager.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.exceptions.SDKException;

/**
 *  The base exception for all FileManager exceptions. 
 */
public class FileManagerException extends SDKException {
	
	//CONSTRUCTORS
	/**
	 * Creates the exception.
	 */
	public FileManagerException() {
		// Leaves the fields to SDKException. Subclass constructors with arguments run this one
		// first, then assign the fields themselves.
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
	public FileManagerException(String messageID, String message, String argInfo, ExceptionDetails nestedExceptionsDetails[]) {
        // Only instances of this base class get this default. Subclasses never call this
        // constructor, so their own defaults are never overwritten.
        if (messageID == null) {
            messageID = "SDKFMN0001";
        }
        this.messageID = messageID;
		this.message = message;
		this.argInfo = argInfo;
		// Null message, argInfo and details are stored as given. The array is kept by reference.
		this.nestedExceptionsDetails = nestedExceptionsDetails;
	}
}
