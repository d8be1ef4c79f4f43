/*
 * Defines an Axis fault signalling that an assessment is incomplete or incorrect, with a fixed
 * fault code in the assessment namespace and a fixed fault string.
 */
package com.ixmeren.platform.sdk.assessment.axis.common;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

public class InvalidAssessmentWSException extends AxisFault {

    public static final QName INVALID_ASSESSMENT_FAULT_CODE =
        new QName("http://www.ixmeren.com/vista/sdk/assessmentv1p0", "InvalidAssessment");

    public static final String INVALID_ASSESSMENT_FAULT_STRING =
        "Invalid Assessment - the assessment is either incomplete or incorrect";

    public InvalidAssessmentWSException() {
        super();
        setFaultCode(INVALID_ASSESSMENT_FAULT_CODE);
        setFaultString(INVALID_ASSESSMENT_FAULT_STRING);
    }

    /**
     * Chains to the no-argument constructor first so code and string are in place, then sets the
     * caller's text as detail.
     */
    public InvalidAssessmentWSException(String details) {
        this();
        setFaultDetailString(details);
    }
}
