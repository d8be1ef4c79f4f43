package com.ixmeren.platform.sdk.exceptions;

/**
 * Container class for exception details: the message id, message,
 * optional argument information, exception class name and details
 * about nested exceptions.
 */
public class SDKException extends java.lang.Exception
        implements java.io.Serializable {
    /** The full class name of the exception that was thrown. */
    protected java.lang.String exceptionClass;

    /**
     * This is the symbolic name for an error message. This
     * symbolic name corresponds to an entry in a message bundle.
     */
    protected java.lang.String messageID;

    /** This is the description of the error. */
    protected java.lang.String message;

    /** Optional information about the exception. */
    protected java.lang.String argInfo;

    /** Details about nested exceptions. */
    protected ExceptionDetails[] nestedExceptionsDetails;

    /** Empty constructor. */
    public SDKException() {
    }

    /**
     * A constructor for this class.
     * @param messageID The exception's message id.
     * @param argInfo Optional exception description.
     */
    public SDKException(java.lang.String messageID, java.lang.String argInfo) {
        // Leaves message null, so getMessage returns null for exceptions built this way.
        this(messageID, null, argInfo, null);
    }

    /**
     * A constructor for this class.
     * @param messageID The exception's message id.
     * @param message The text of the exception message.
     * @param argInfo Optional exception description.
     */
    public SDKException(java.lang.String messageID, java.lang.String message, java.lang.String argInfo) {
        this(messageID, message, argInfo, null);
    }

    /**
     * A constructor for this class.
     * @param messageID The exception's message id.
     * @param message The exception message.
     * @param argInfo Optional exception description.
     * @param nestedExceptionsDetails Details about nested exceptions.
     */
    public SDKException(java.lang.String messageID, java.lang.String message, java.lang.String argInfo, ExceptionDetails[] nestedExceptionsDetails) {
        this.messageID = messageID;
        this.message = message;
        this.argInfo = argInfo;
        // This constructor never records an exception class; use the five-argument form or
        // setExceptionClass for that.
        this.exceptionClass = null;
        // The array is stored by reference, so later changes the caller makes to it show through
        // getNestedExceptionsDetails.
        this.nestedExceptionsDetails = nestedExceptionsDetails;
    }

    /**
     * A constructor for this class.
     * @param messageID The exception's message id.
     * @param message The exception message.
     * @param argInfo Optional exception description.
     * @param exceptionClass Fully qualified class name of the exception.
     * @param nestedExceptionsDetails Details about nested exceptions.
     */
    public SDKException(java.lang.String messageID, java.lang.String message, java.lang.String argInfo, java.lang.String exceptionClass, ExceptionDetails[] nestedExceptionsDetails) {
        this.messageID = messageID;
        this.message = message;
        this.argInfo = argInfo;
        this.exceptionClass = exceptionClass;
        this.nestedExceptionsDetails = nestedExceptionsDetails;
    }

    /** @return Returns the fully qualified class name of the exception. */
    public java.lang.String getExceptionClass() {
        return exceptionClass;
    }

    /** Set the fully qualified class name of the exception. */
    public void setExceptionClass(java.lang.String exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    /** @return Returns the message ID of this exception. */
    public java.lang.String getMessageID() {
        return messageID;
    }

    /** Set the message ID of this exception. */
    public void setMessageID(java.lang.String messageID) {
        this.messageID = messageID;
    }

    /** @return Returns the message of this exception. */
    public java.lang.String getMessage() {
        // Overrides Throwable.getMessage. Nothing is passed to super, so this field is the only
        // message; toString shows it, or just the class name when it is null.
        return message;
    }

    /** Set the message of this exception. */
    public void setMessage(java.lang.String message) {
        this.message = message;
    }

    /** Returns optional information about the exception. */
    public java.lang.String getArgInfo() {
        return argInfo;
    }

    /** Set optional information about the exception. */
    public void setArgInfo(java.lang.String argInfo) {
        this.argInfo = argInfo;
    }

    /**
     * @return Returns details about nested exceptions associated
     * 	with this exception.
     */
    public ExceptionDetails[] getNestedExceptionsDetails() {
        // Returns the stored array itself, which may be null; changing its entries changes this
        // exception.
        return nestedExceptionsDetails;
    }

    /** Set details about nested exceptions associated with this exception. */
    public void setNestedExceptionsDetails(
            ExceptionDetails[] nestedExceptionsDetails) {
        this.nestedExceptionsDetails = nestedExceptionsDetails;
    }
}
