package com.ixmeren.platform.framework.exception;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the text of exception message ids in the framework's message
 * bundle.
 */
public class ExcpUtils {

    /** The bundle holding the message texts. */
    public static final String BUNDLE_NAME = "com.ixmeren.platform.framework.exception.ExceptionMessages";

    /**
     * Returns the text for a message id.
     *
     * @param msgId the message id
     * @return the text, or "" when the id or the bundle is unknown
     */
    public static String getMsgText(String msgId) {
        if (msgId == null) {
            return "";
        }
        try {
            return ResourceBundle.getBundle(BUNDLE_NAME).getString(msgId);
        } catch (MissingResourceException mre) {
            // unknown ids yield an empty string
            return "";
        }
    }
}
