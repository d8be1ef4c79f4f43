/*
 * Defines a remote exception reporting that a resource with the same ident already exists, preset
 * with a fixed fault code and fault string.
 */
package com.ixmeren.platform.sdk.assessment.axis.common;

import com.ixmeren.platform.sdk.exceptions.SDKRemoteException;

import javax.xml.namespace.QName;

public class DuplicateIdentWSException extends SDKRemoteException {

    public static final QName DUP_IDENT_FAULT_CODE = new QName("http://www.ixmeren.com/vista/sdk/assessmentv1p0", "DuplicateIdent");

    public static final String DUP_IDENT_FAULT_STRING = "Duplicate Ident - A resource already exists with the same ident";


    /**
     * The other constructors chain here, so this placeholder detail is always overwritten when an
     * ident is given.
     */
    public DuplicateIdentWSException() {
        super();
        setFaultCode(DUP_IDENT_FAULT_CODE);
        setFaultString(DUP_IDENT_FAULT_STRING);
        setFaultDetailString("No ident specified.");
    }

    /**
     * Example: ident Q7 gives detail "Duplicate ident:Q7".
     */
    public DuplicateIdentWSException(String ident) {
        this();
        setFaultDetailString("Duplicate ident:" + ident);
    }

    /**
     * Appends a semicolon, a newline and the details after the ident, e.g. "Duplicate
     * ident:Q7;\ntaken".
     */
    public DuplicateIdentWSException(String ident, String details) {
        this();
        setFaultDetailString("Duplicate ident:" + ident + ";"
                + "\n" + details);
    }

}
