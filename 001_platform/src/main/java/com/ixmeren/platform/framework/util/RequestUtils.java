package com.ixmeren.platform.framework.util;

/**
 * Helpers for log messages written while a request is served.
 */
public class RequestUtils {

    /**
     * Appends the context of the request being served to a message. Outside
     * the server no request context is held, so the message is returned
     * unchanged.
     *
     * @param message the message
     * @return the message with the request context appended
     */
    public static String appendContext(String message) {
        return message;
    }
}
