/*
 * Defines an Axis fault signalling that a category with the same name already exists, carrying a
 * fixed fault code in the assessment namespace and a fixed fault string.
 */
package com.ixmeren.platform.sdk.assessment.axis.common;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

public class DuplicateCategoryWSException extends AxisFault {

    public static final QName INVALID_ASSESSMENT_FAULT_CODE =
        new QName("http://www.ixmeren.com/vista/sdk/assessmentv1p0", "DuplicateCategory");

    public static final String INVALID_ASSESSMENT_FAULT_STRING =
        "Duplicate Category - a category with the same name already exists.";

    public DuplicateCategoryWSException() {
        super();
        setFaultCode(INVALID_ASSESSMENT_FAULT_CODE);
        setFaultString(INVALID_ASSESSMENT_FAULT_STRING);
    }

    /**
     * Chains to the no-argument constructor so code and string are set, then records the caller's
     * text as fault detail.
     */
    public DuplicateCategoryWSException(String details) {
        this();
        setFaultDetailString(details);
    }
}
