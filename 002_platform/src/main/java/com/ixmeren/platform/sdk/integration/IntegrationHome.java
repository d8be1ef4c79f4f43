package com.ixmeren.platform.sdk.integration;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The base interface for Vista Integration SDK session beans.  This EJB
 * retrieves data for display elsewhere within IxmeRen, outside of Vista.
 *
 */
public interface IntegrationHome extends EJBHome {
  /**
   * Home factory method; clients obtain the remote bean interface only through this call.
   */
  IntegrationRemote create() throws CreateException, RemoteException;
}
