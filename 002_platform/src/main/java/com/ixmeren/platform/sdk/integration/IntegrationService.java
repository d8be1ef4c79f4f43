package com.ixmeren.platform.sdk.integration;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.integration.common.ModuleData;
import com.ixmeren.platform.sdk.integration.common.ModuleType;
import com.ixmeren.platform.sdk.integration.common.MyFeaturesLink;
import com.ixmeren.platform.sdk.integration.exceptions.IntegrationException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Session bean interface which allows a caller to retrieve content from a Vista
 * server.  A call to this interface results in an RMI call to an MBean
 * running Context/CE/Vista, which in turn consults Context/CE for a session
 * object and forwards the appropriate info to Vista.  User and course
 * references are not passed directly, but rather through a ValueObject.
 */

public interface IntegrationService extends Remote, Versioned {

  /**
   * Retrieve content specified in specifier from a Vista server.  The
   * data returned will be serialized data which will deserialized (detached)
   * on the client side, meaning that it will not be connected to a PM instance.
   *
   * Static meta-data about a given ModuleType can be accessed with the following:
   * <code>
   *  RawModuleData moduleData = ...// stores the returned raw module data object
   *  com.ixmeren.platform.sdk.MetaData[] md = moduleData.getMetaData();
   * </code>
   *
   * Actual data for a given ModuleType member can be retrieved using code similar to the following,
   * after obtaining the raw module data object.
   * <code>
   *  RawDataOjbect[] rdo = moduleData.getData();
   *  ValueObject[] vos = (ValueObject[])rdo[i].getDetachedResultsByMemberName("memberName");
   * </code>
   *
   * This EJB interface may only be accessed from remote contexts.
   * @param vo the session object
   * @param types the types of content desired
   * @return the requested content
   * @throws com.ixmeren.platform.sdk.integration.exceptions.IntegrationException if there was an error communicating with Vista
   */
  public ModuleData[] getContent(SessionVO vo, ModuleType[] types) throws IntegrationException, RemoteException;

  /**
   * Returns the feature links for the user behind the session object; as with getContent, the user
   * is identified only through the value object, never passed directly. Every method here declares
   * RemoteException because the interface extends Remote and is also the business interface of the
   * EJB remote view; dropping it would break that RMI contract.
   */
  public com.ixmeren.platform.sdk.integration.common.MyFeaturesLink[] getMyFeatures(com.ixmeren.platform.sdk.context.gen.SessionVO vo)
    throws com.ixmeren.platform.sdk.integration.exceptions.IntegrationException, RemoteException;

  /**
   * Return active (valid) session information for a list
   * of sessions.
   * @param users a list of user sessions to be checked
   *
   * @return the sessions that are still active
   * @throws java.rmi.RemoteException
   */
  public abstract SessionVO[] getActiveSessions(SessionVO[] users) throws RemoteException;

}
