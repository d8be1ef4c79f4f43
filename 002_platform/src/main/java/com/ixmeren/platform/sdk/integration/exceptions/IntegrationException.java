package com.ixmeren.platform.sdk.integration.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.exceptions.SDKException;

/**
 * Base Class for all integration exceptions
 *
 */
public class IntegrationException extends SDKException {


    /**
     * Public Constuctor without args
     */
    public IntegrationException() {
        super();
    }

    /**
     * Public Constuctor with args
     *
     * @param messageID the <code>messageID</code>
     * @param message the <code>message</code>
     * @param argInfo the <code>argInfo</code>
     * @param nestedExceptionsDetails the <code>nestedExceptionsDetails</code>
     */
    public IntegrationException(String messageID, String message, String argInfo, ExceptionDetails[] nestedExceptionsDetails) {
        // Fields are assigned after super() so the SDKException base carries these values; the
        // nested details array is stored by reference, not copied.
        super();
        this.messageID = messageID;
        this.message = message;
        this.argInfo = argInfo;
        this.nestedExceptionsDetails = nestedExceptionsDetails;
    }

}
