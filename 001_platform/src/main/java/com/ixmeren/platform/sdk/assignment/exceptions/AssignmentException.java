/*
 * Assignment-specific SDKException that carries a message ID, message, argument info, exception
 * class and nested exception details.
 */
package com.ixmeren.platform.sdk.assignment.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.exceptions.SDKException;

import java.io.Serializable;

/**
 * 
 * Specific Assignment Exception thrown by the Assignment interfaces.
 * 
 */
public class AssignmentException extends SDKException implements Serializable {

    private static final long serialVersionUID = 1L;

    public AssignmentException() {
        super();
    }

    public AssignmentException(String _SDKException_argInfo, String _SDKException_exceptionClass, String _SDKException_message, String _SDKException_messageID, ExceptionDetails[] _SDKException_nestedExceptionsDetails) {
        // The parameters arrive as argInfo, exceptionClass, message, messageID, but they go to the
        // superclass as messageID, message, argInfo, exceptionClass, then the nested details, so
        // keep this order if either signature changes.
        super(_SDKException_messageID, _SDKException_message, _SDKException_argInfo, _SDKException_exceptionClass, _SDKException_nestedExceptionsDetails);
    }

}
