package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.ConfigurationException;

/**
 * Exception thrown when a version error occurs.
 *
 */
public class VersionException extends ConfigurationException {

    /**
     * Constructor function.
     *
     * @param message
     */
    public VersionException(String message)
    {
        // Use the two-argument form when there is an underlying cause, so it reaches
        // ConfigurationException.
        super(message);
    }

    /**
     * Constructor function.
     *
     * @param message
     * @param th
     */
    public VersionException(String message, Throwable th)
    {
        super(message, th);
    }

}
