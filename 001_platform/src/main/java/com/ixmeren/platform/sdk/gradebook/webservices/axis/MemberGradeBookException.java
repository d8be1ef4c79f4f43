package com.ixmeren.platform.sdk.gradebook.webservices.axis;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.encoding.SerializationContext;

/**
 * The fault of the Grade Book service over SOAP. It travels as the detail of
 * the SOAP fault, serialized as a bean of its five fields; a subclass with the
 * simple name of an SDK gradebook exception stands for that exception.
 */
public class MemberGradeBookException extends AxisFault {

    private String exceptionClass;
    private String messageID;
    private String argInfo;
    private ExceptionDetails[] nestedExceptionsDetails;
    private String message;

    public MemberGradeBookException() {
    }

    /**
     * @param exceptionClass the full class name of the exception that was thrown
     * @param messageID the message ID
     * @param argInfo the "|" separated argument index for the message string
     * @param nestedExceptionsDetails the details of the nested exceptions
     * @param message the message string
     * @param unused not used
     */
    public MemberGradeBookException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        this.exceptionClass = exceptionClass;
        this.messageID = messageID;
        this.argInfo = argInfo;
        this.nestedExceptionsDetails = nestedExceptionsDetails;
        this.message = message;
    }

    public String getExceptionClass() {
        return exceptionClass;
    }

    public void setExceptionClass(String exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getArgInfo() {
        return argInfo;
    }

    public void setArgInfo(String argInfo) {
        this.argInfo = argInfo;
    }

    public ExceptionDetails[] getNestedExceptionsDetails() {
        return nestedExceptionsDetails;
    }

    public void setNestedExceptionsDetails(ExceptionDetails[] nestedExceptionsDetails) {
        this.nestedExceptionsDetails = nestedExceptionsDetails;
    }

    /** @return the message of the exception, not the text of the SOAP fault */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes this fault as the detail of the SOAP fault.
     */
    public void writeDetails(QName qname, SerializationContext context) throws IOException {
        context.serialize(qname, null, this);
    }
}
