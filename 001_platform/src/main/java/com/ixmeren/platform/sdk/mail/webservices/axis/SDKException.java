package com.ixmeren.platform.sdk.mail.webservices.axis;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.encoding.SerializationContext;

/**
 * The fault of the Mail Web Service: the data of an SDK exception, written as
 * the detail of the SOAP fault and rebuilt by the client from it.
 */
public class SDKException extends AxisFault {
    private String exceptionClass;
    private String messageID;
    private String argInfo;
    private ExceptionDetails[] nestedExceptionsDetails;
    private String message;

    public SDKException() {
    }

    /**
     * @param exceptionClass fully qualified class name of the exception
     * @param messageID the sdk message ID of the exception
     * @param argInfo additional argument information about the exception
     * @param nestedExceptionsDetails details about nested exceptions
     * @param message the message of the exception
     * @param unused not used; callers pass null
     */
    public SDKException(String exceptionClass, String messageID, String argInfo,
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

    /**
     * @return the message of the SDK exception
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes this fault's data as the detail of the SOAP fault.
     */
    public void writeDetails(QName qname, SerializationContext context) throws IOException {
        context.serialize(qname, null, this);
    }
}
