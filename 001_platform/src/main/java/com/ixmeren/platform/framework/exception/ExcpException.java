package com.ixmeren.platform.framework.exception;

/**
 * This class is an "unchecked" exception.
 */
public class ExcpException extends RuntimeException {

    /**
     * Constructor
     */
    public ExcpException() {
    }

    /**
     * Constructor
     * @param argThrowable
     * @param msg
     */
    public ExcpException(Throwable argThrowable, String msg) {
        // argThrowable must not be null. A cause message of "timeout" and msg "retry" give
        // "timeout retry".
        super(new StringBuffer().append(argThrowable.getMessage()).append(" ")
            .append(msg).toString(), argThrowable);
    }

    /**
     * Constructor
     * @param argThrowable
     */
    public ExcpException(Throwable argThrowable) {
        // argThrowable must not be null. Its message becomes this message.
        super(argThrowable.getMessage(), argThrowable);
    }

    /**
     * Constructor
     * @param msg
     */
    public ExcpException(String msg) {
        super(msg);
    }
}
