package com.ixmeren.platform.sdk.mail.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.exceptions.SDKException;
import com.ixmeren.platform.sdk.mail.MailSDKErrorCodes;

/**
 * Mail-specific SDK exception. The no-argument constructor leaves all inherited fields unset.
 */
public class MailException extends SDKException {

    /**
     *  Default constructor
     */
    public MailException(){

    }

    /**
     * Constructor
     *
     * @param messageID the sdk message ID to represent this exception
     * @param message a message String associated with this exception
     * @param argInfo additional argument information about this exception
     * @param nestedExceptionsDetails vista exception stack details
     */
    public MailException(final String messageID,
                         final String message,
                         final String argInfo,
                         final ExceptionDetails [] nestedExceptionsDetails) {
        // A null messageID falls back to the generic mail code, so an exception built here always
        // has an ID.
        if(messageID == null) {
            this.messageID = MailSDKErrorCodes.GENERIC_MAIL_SDK_EXCEPTION;
        }
        else{
            this.messageID = messageID;
        }
        // The message, argument info and nested details are stored as given, nulls included.
        this.message = message;
        this.argInfo = argInfo;
        this.nestedExceptionsDetails = nestedExceptionsDetails;
    }
}
