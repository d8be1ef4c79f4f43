/*
 * Signals a pool resource timeout as a ResourceException; each constructor passes its arguments to
 * the parent, and those without a message id use the class default.
 */
package com.ixmeren.platform.sdk.integration.poolmgt;

import com.ixmeren.platform.framework.exception.ResourceException;

public class PoolResourceTimeoutException extends ResourceException {

    /**
     * Message id supplied by the no-argument and info-only constructors.
     */
    private static final String prgMsgId = "FWPOOL1000";

    public PoolResourceTimeoutException() {
        super(prgMsgId);
    }

    public PoolResourceTimeoutException(Throwable argThrowable) {
        super(argThrowable);
    }

    public PoolResourceTimeoutException(String argMessageId,
            String argInfo, Throwable argThrowable) {
        super(argMessageId, argInfo, argThrowable);
    }

    public PoolResourceTimeoutException(String argMessageId, String argInfo) {
        super(argMessageId, argInfo);
    }

    /**
     * The lone string is taken as info text, not as a message id.
     */
    public PoolResourceTimeoutException(String argInfo) {
        super(prgMsgId, argInfo);
    }

}
