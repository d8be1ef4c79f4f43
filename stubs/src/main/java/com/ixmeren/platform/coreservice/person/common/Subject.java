/*
 * Stand-in for Vista's person Subject (a Vista server internal the project
 * does not hold): the names of a user, as the authentication context reads them.
 */
package com.ixmeren.platform.coreservice.person.common;

import java.rmi.RemoteException;

public interface Subject {

    String getIxmerenID() throws RemoteException;

    long getPersonId() throws RemoteException;

    String getPrefixName() throws RemoteException;

    String getGivenName() throws RemoteException;

    String getOtherName() throws RemoteException;

    String getFamilyName() throws RemoteException;

    String getSuffixName() throws RemoteException;

    String getNickName() throws RemoteException;
}
