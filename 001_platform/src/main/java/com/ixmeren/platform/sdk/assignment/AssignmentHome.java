package com.ixmeren.platform.sdk.assignment;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home Interface to the AssignmentService.
 */

public interface AssignmentHome extends EJBHome {

    /**
     * Creates an instance of the AssignmentRemote
     *<br><br>
     * @exception javax.ejb.CreateException   standard EJB exception
     * @exception java.rmi.RemoteException   standard EJB exception
     */

    AssignmentRemote create() throws RemoteException, CreateException;
}
