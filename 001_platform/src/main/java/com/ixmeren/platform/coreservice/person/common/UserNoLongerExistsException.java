package com.ixmeren.platform.coreservice.person.common;

import com.ixmeren.platform.framework.exception.BaseCheckedException;

/**
 * Exception thrown when a looked-up user does not exist (any more).
 */
public class UserNoLongerExistsException extends BaseCheckedException {

    /**
     * Constructor.
     *
     * @param message
     */
    public UserNoLongerExistsException(String message) {
        super((String) null, message);
    }
}
