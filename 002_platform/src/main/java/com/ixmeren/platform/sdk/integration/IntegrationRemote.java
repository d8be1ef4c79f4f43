package com.ixmeren.platform.sdk.integration;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.integration.common.ModuleData;
import com.ixmeren.platform.sdk.integration.common.ModuleType;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The base interface for Vista Integration SDK session beans.  This EJB
 * retrieves data for display elsewhere within IxmeRen, outside of Vista.
 *
 */
public interface IntegrationRemote extends EJBObject, IntegrationService {

  /**
   * Retrieve the requested type(s) of content for the specified Sdk session object
   * from Vista.  The appropriate marshalling type will depend on whether
   * RawModuleData is used instead of MarshalledModuleData.
   * This EJB interface may only be accessed from remote contexts.
   * @param vo the session object
   * @param types the types of content desired
   * @return the requested content
   * @throws java.rmi.RemoteException there was an error communicating with the Vista Integration SDK WebService
   */
  public ModuleData[] getContent(SessionVO vo, com.ixmeren.platform.sdk.integration.common.ModuleType[] types) throws RemoteException;
}
