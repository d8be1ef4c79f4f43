/*
 * EJB home interface whose create() returns a remote reference exposing the announcement service
 * methods.
 */
package com.ixmeren.platform.sdk.announcement;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AnnouncementHome extends EJBHome {
	
	AnnouncementRemote create() throws RemoteException, CreateException;
	
}
