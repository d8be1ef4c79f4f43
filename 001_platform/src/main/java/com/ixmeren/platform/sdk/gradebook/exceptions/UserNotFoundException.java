package com.ixmeren.platform.sdk.gradebook.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;

/**
 * Extends FailedToFindException, so a catch of that type also handles this one.
 */
public class UserNotFoundException extends FailedToFindException {

    /** Default constructor **/
    public UserNotFoundException() {}

    /** Constructor
    * @param messageID the message ID
    * @param message the message string
    * @param argInfo  the "|" separated argument index for the message string
    * @param nestedExceptionsDetails ExceptionDetails objects that have the details of the nested exceptions
    **/
    public UserNotFoundException(String messageID, String message, String argInfo, ExceptionDetails[] nestedExceptionsDetails) {
        // Fields are assigned after the no-argument super call, and the details array is stored by
        // reference.
        super();
        this.messageID = messageID;
        this.message = message;
        this.argInfo = argInfo;
        this.nestedExceptionsDetails = nestedExceptionsDetails;
    }
}
