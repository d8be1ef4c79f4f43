package com.ixmeren.platform.sdk.context.gen;

import com.ixmeren.platform.sdk.exceptions.SDKRemoteException;

import java.util.Map;

/**
 * The fault of the Context Service; Axis rebuilds it on the client by its class name.
 */
public class ContextException extends SDKRemoteException {

    public ContextException() {
        super();
    }

    public ContextException(String messageID, String message, String argInfo, Map faultDetails) {
        super(messageID, message, argInfo, faultDetails);
    }
}
