/*
 * Remote EJB view that joins EJBObject with the AssessmentAuthoringService methods and adds none
 * of its own.
 */
package com.ixmeren.platform.sdk.assessment.common;

import javax.ejb.EJBObject;

public interface AssessmentAuthoringServiceRemote extends EJBObject, AssessmentAuthoringService {
}
