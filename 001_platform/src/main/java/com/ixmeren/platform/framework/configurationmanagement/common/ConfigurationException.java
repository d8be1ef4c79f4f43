package com.ixmeren.platform.framework.configurationmanagement.common;

import com.ixmeren.platform.framework.exception.BaseCheckedException;

/**
 * Exception thrown when configuration information cannot be handled.
 */
public class ConfigurationException extends BaseCheckedException {

    /**
     * Constructor.
     *
     * @param message
     */
    public ConfigurationException(String message) {
        super((String) null, message);
    }

    /**
     * Constructor.
     *
     * @param message
     * @param th
     */
    public ConfigurationException(String message, Throwable th) {
        super(message, th);
    }

    /**
     * Constructor.
     *
     * @param th
     */
    public ConfigurationException(Throwable th) {
        super(th);
    }
}
