/*
 * EJB home interface whose create() returns a new ContextRemote, or fails with CreateException or
 * RemoteException.
 */
package com.ixmeren.platform.sdk.context;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ContextHome extends EJBHome {
    ContextRemote create() throws CreateException,RemoteException;

}
