/*
 * EJB home for the File Manager; create() returns the remote interface.
 */
package com.ixmeren.platform.sdk.filemanager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FileManagerHome extends EJBHome {

	FileManagerRemote create() throws CreateException, RemoteException;
}
