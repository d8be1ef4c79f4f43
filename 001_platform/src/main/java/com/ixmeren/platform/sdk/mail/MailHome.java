/*
 * EJB home whose create call returns the MailRemote for mail operations.
 */
package com.ixmeren.platform.sdk.mail;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MailHome extends EJBHome {

    MailRemote create() throws RemoteException, CreateException;

}
