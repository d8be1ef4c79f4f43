/*
 * Defines a remote exception for XML that cannot be converted to an object, with a fixed fault
 * code and a standard fault string that the message constructor can replace.
 */
package com.ixmeren.platform.sdk.assessment.axis.common;

import com.ixmeren.platform.sdk.exceptions.SDKRemoteException;

import javax.xml.namespace.QName;

public class XmlSerializationWSException extends SDKRemoteException {

    public static final QName XML_SER_FAULT_CODE = new QName("http://www.ixmeren.com/vista/sdk/assessmentv1p0", "XmlSerialization");

    public static final String XML_SER_FAULT_STRING = "Error while deserializing Xml - Xml stream cannot be converted to object";

    public XmlSerializationWSException() {
        super();
        setFaultCode(XML_SER_FAULT_CODE);
        setFaultString(XML_SER_FAULT_STRING);
    }

    public XmlSerializationWSException(String details) {
        this();
        setFaultDetailString(details);
    }

    /**
     * Keeps the standard fault string and attaches the cause through setThrowable.
     */
    public XmlSerializationWSException(Throwable ex) {
        this();
        setThrowable(ex);
    }

    /**
     * Sets the code directly instead of chaining to this(), so the caller's message replaces the
     * standard fault string.
     */
    public XmlSerializationWSException(String message, Throwable ex) {
        super();
        setFaultCode(XML_SER_FAULT_CODE);
        setFaultString(message);
        setThrowable(ex);
    }

}
