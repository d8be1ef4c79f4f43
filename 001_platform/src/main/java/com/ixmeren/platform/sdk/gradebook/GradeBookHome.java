package com.ixmeren.platform.sdk.gradebook;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The GradeBookHome is used for creating the EJB 
 */
public interface GradeBookHome extends EJBHome
{
    /**
     * Creates a GradeBookRemote EJB
     * 
     * @return GradeBookRemote the reference to the newly created EJB
     * @exception RemoteException Exception thrown by network problems
     * @exception CreateException Exception thrown in case of EJB locks or problems
     * 
     *  @see com.ixmeren.platform.sdk.gradebook.GradeBookRemote
     */
    public GradeBookRemote create() throws RemoteException, CreateException;
}
