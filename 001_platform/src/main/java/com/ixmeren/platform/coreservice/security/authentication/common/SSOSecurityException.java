package com.ixmeren.platform.coreservice.security.authentication.common;

import com.ixmeren.platform.framework.exception.BaseCheckedException;

/**
 * Exception thrown when the single sign-on settings of an authentication
 * group cannot be had.
 */
public class SSOSecurityException extends BaseCheckedException {

    /**
     * Constructor.
     *
     * @param message
     */
    public SSOSecurityException(String message) {
        super((String) null, message);
    }
}
