package com.ixmeren.platform.sdk.context.exceptions;

import com.ixmeren.platform.sdk.exceptions.SDKRuntimeException;

/**
 * Represents an exception thrown by the Context SDK.
 * <p/>
 * This is a runtime exception.
 */
public class ContextException extends SDKRuntimeException {
    /**
     * Unchecked, so SDK callers need not declare it. The message ID and argument info go to the
     * superclass.
     */
    public ContextException(String messageID, String argInfo) {
        super(messageID, argInfo);
    }

    public ContextException(String messageID, String argInfo, Throwable cause) {
        super(messageID, argInfo, cause);
    }

}
