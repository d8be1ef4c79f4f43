/*
 * Defines an Axis fault signalling that no category has the given name, with a fixed fault code in
 * the assessment namespace and a fixed fault string.
 */
package com.ixmeren.platform.sdk.assessment.axis.common;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

public class CategoryNotFoundWSException extends AxisFault {

    public static final QName INVALID_ASSESSMENT_FAULT_CODE =
        new QName("http://www.ixmeren.com/vista/sdk/assessmentv1p0", "CategoryNotFound");

    public static final String INVALID_ASSESSMENT_FAULT_STRING =
        "Category not found - there is no category with that name.";

    public CategoryNotFoundWSException() {
        super();
        setFaultCode(INVALID_ASSESSMENT_FAULT_CODE);
        setFaultString(INVALID_ASSESSMENT_FAULT_STRING);
    }

    /**
     * Runs the no-argument constructor first so code and string are set, then adds the caller's
     * text as fault detail.
     */
    public CategoryNotFoundWSException(String details) {
        this();
        setFaultDetailString(details);
    }
}
