/*
 * EJB home whose create method returns a CalendarRemote or fails with CreateException or
 * RemoteException.
 */
package com.ixmeren.platform.sdk.calendar;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CalendarHome extends EJBHome {

	CalendarRemote create() throws CreateException, RemoteException;
}
