/*
 * EJB home interface whose single create method returns an AssessmentAuthoringServiceRemote or
 * fails with CreateException or RemoteException.
 */
package com.ixmeren.platform.sdk.assessment.common;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AssessmentAuthoringServiceHome extends EJBHome {

	AssessmentAuthoringServiceRemote create() throws RemoteException, CreateException;
}
