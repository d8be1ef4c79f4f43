package com.ixmeren.platform.framework.configurationmanagement.common;

/**
 * Exception thrown when an object cannot be written or read.
 */
public class SerializationException extends ConfigurationException {

    /**
     * Constructor.
     *
     * @param message
     */
    public SerializationException(String message) {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param message
     * @param th
     */
    public SerializationException(String message, Throwable th) {
        super(message, th);
    }

    /**
     * Constructor.
     *
     * @param th
     */
    public SerializationException(Throwable th) {
        super(th);
    }
}
