/*
 * Defines a remote exception reporting that an assessment with submissions cannot be modified,
 * preset with a fixed fault code and fault string.
 */
package com.ixmeren.platform.sdk.assessment.axis.common;

import com.ixmeren.platform.sdk.exceptions.SDKRemoteException;

import javax.xml.namespace.QName;

public class AssessmentHasSubmissionsWSException extends SDKRemoteException {

    public static final QName DUP_IDENT_FAULT_CODE = new QName("http://www.ixmeren.com/vista/sdk/assessmentv1p0", "AssessmentHasSubmissions");

    public static final String DUP_IDENT_FAULT_STRING = "Assessment has submissions - Assessment"
                                                            + " with submissions cannot be modified.";


    /**
     * The other constructors chain here first, so code and string are always set and this
     * placeholder detail is then replaced.
     */
    public AssessmentHasSubmissionsWSException() {
        super();
        setFaultCode(DUP_IDENT_FAULT_CODE);
        setFaultString(DUP_IDENT_FAULT_STRING);
        setFaultDetailString("No ident specified.");
    }

    public AssessmentHasSubmissionsWSException(String ident) {
        this();
        setFaultDetailString("Assessment ident:" + ident);
    }

    /**
     * Detail joins ident and details with a semicolon and newline, e.g. ident A1 and details
     * locked gives "Assessment ident:A1;\nlocked".
     */
    public AssessmentHasSubmissionsWSException(String ident, String details) {
        this();
        setFaultDetailString("Assessment ident:" + ident + ";"
                + "\n" + details);
    }


}
