package com.ixmeren.platform.sdk.learninggroup;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
* This is an Enterprise Java Bean (EJB) Home interface.
*/
public interface LearningGroupHome
        extends EJBHome {

    /**
     * Each call asks the container for a new remote reference; creation failures surface as
     * CreateException.
     */
    LearningGroupRemote create()
            throws CreateException, RemoteException;

}
