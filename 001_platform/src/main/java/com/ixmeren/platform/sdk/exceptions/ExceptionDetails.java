/*
 * Serializable bean of five String properties describing one exception, so that its message id,
 * message, argument information, class name and printed form can travel as plain data instead of
 * as an exception object.
 */
package com.ixmeren.platform.sdk.exceptions;

/**
 * Details of one nested exception: message id, message, argument
 * information, class name and string representation.
 */
public class ExceptionDetails implements java.io.Serializable {

    private java.lang.String argInfo;
    /**
     * The exception's class name is held as a String, not a Class.
     */
    private java.lang.String exceptionClass;
    private java.lang.String message;
    private java.lang.String messageID;
    /**
     * The printed form of the exception, kept apart from message.
     */
    private java.lang.String stringRepresentation;

    public java.lang.String getArgInfo() {
        return argInfo;
    }

    public void setArgInfo(java.lang.String argInfo) {
        this.argInfo = argInfo;
    }

    public java.lang.String getExceptionClass() {
        return exceptionClass;
    }

    public void setExceptionClass(java.lang.String exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    public java.lang.String getMessage() {
        return message;
    }

    public void setMessage(java.lang.String message) {
        this.message = message;
    }

    public java.lang.String getMessageID() {
        return messageID;
    }

    public void setMessageID(java.lang.String messageID) {
        this.messageID = messageID;
    }

    public java.lang.String getStringRepresentation() {
        return stringRepresentation;
    }

    public void setStringRepresentation(java.lang.String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }
}
