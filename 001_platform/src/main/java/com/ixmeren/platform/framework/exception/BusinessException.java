package com.ixmeren.platform.framework.exception;

/**
 * Exception thrown when a business rule of a service refuses a request, e.g.
 * an unknown learning context.
 */
public class BusinessException extends BaseCheckedException {

    /**
     * Constructor.
     *
     * @param message
     */
    public BusinessException(String message) {
        super((String) null, message);
    }
}
