package com.ixmeren.platform.sdk.learninggroup.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.exceptions.SDKException;

import java.io.Serializable;

/**
 * Carries an error code and lookup arguments through the SDK exception base. It is serializable so
 * it can reach remote callers.
 */
public class LearningGroupException extends SDKException implements
        Serializable {

    /**
     * This fixed value keeps serialized instances readable after the class changes. Change it only
     * to break compatibility on purpose.
     */
    private static final long serialVersionUID = 7394895900852773081L;

    public LearningGroupException() {
        super();
    }

    /**
     * @param messageID error code id
     * @param argInfo argument information to support lookup of detailed error
     *            information.
     */
    public LearningGroupException(String messageID, String argInfo) {
        super(messageID, argInfo);
    }

    /**
     * @param messageID error code id
     * @param defaultMessage error message value to be returned
     * @param argInfo argument information to support lookup of detailed error
     *            information.
     */
    public LearningGroupException(String messageID, String defaultMessage,
            String argInfo) {
        super(messageID, defaultMessage, argInfo);
    }

    /**
     * @param messageID error code id
     * @param defaultMessage error message value to be returned
     * @param argInfo argument information to support lookup of detailed error
     *            information.
     * @param exceptionClass name of the exception class
     * @param nestedExceptionsDetails list of details for nested exceptions
     */
    public LearningGroupException(String argInfo, String exceptionClass,
            String defaultMessage, String messageID,
            ExceptionDetails[] nestedExceptionsDetails) {
        // This constructor takes argInfo first and messageID fourth, then passes them on in the
        // base class's order. Callers must follow this constructor's order, not the order of the
        // other constructors.
        super(messageID, defaultMessage, argInfo, exceptionClass,
                nestedExceptionsDetails);
    }

}
