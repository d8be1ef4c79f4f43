package com.ixmeren.platform.sdk.calendar.webservices.axis;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.encoding.SerializationContext;

/**
 * The CalendarException as it travels over SOAP: a fault whose detail is
 * this bean (message id, message, argument information, exception class and
 * the details of nested exceptions).
 */
public class CalendarException extends AxisFault {

    private String exceptionClass;
    private String messageID;
    private String argInfo;
    private ExceptionDetails[] nestedExceptionsDetails;
    private String message;

    public CalendarException() {
    }

    /**
     * @param exceptionClass Fully qualified class name of the exception.
     * @param messageID The exception's message id.
     * @param argInfo Optional exception description.
     * @param nestedExceptionsDetails Details about nested exceptions.
     * @param message The exception message, also the fault string.
     * @param unused Not used.
     */
    public CalendarException(String exceptionClass, String messageID, String argInfo,
            ExceptionDetails[] nestedExceptionsDetails, String message, String unused) {
        this.exceptionClass = exceptionClass;
        this.messageID = messageID;
        this.argInfo = argInfo;
        this.nestedExceptionsDetails = nestedExceptionsDetails;
        this.message = message;
        setFaultString(message);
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

    /** @return the message of the SDK exception */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes this exception as the detail of the fault.
     */
    public void writeDetails(QName qname, SerializationContext context) throws IOException {
        context.serialize(qname, null, this);
    }
}
