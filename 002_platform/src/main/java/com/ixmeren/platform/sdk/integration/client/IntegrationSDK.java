/*
 * Client-side front end to the integration service: the constructor obtains a remote
 * IntegrationService once through IntegrationSDKFactory from a JNDI factory class and provider
 * URL, and each method then forwards its arguments to that remote object and returns its answer
 * unchanged.
 */
package com.ixmeren.platform.sdk.integration.client;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.integration.IntegrationService;
import com.ixmeren.platform.sdk.integration.common.ModuleData;
import com.ixmeren.platform.sdk.integration.common.ModuleType;
import com.ixmeren.platform.sdk.integration.common.MyFeaturesLink;
import com.ixmeren.platform.sdk.integration.exceptions.IntegrationException;

import java.rmi.RemoteException;

public class IntegrationSDK implements IntegrationService {

   private IntegrationService remoteIF;

   /**
    * A RuntimeException or RemoteException from the lookup leaves the constructor as is, while
    * other checked lookup failures arrive wrapped in a RuntimeException.
    */
   public IntegrationSDK(String jndiContainerFactoryClass, String jndiProviderUrl) throws RemoteException {
      remoteIF = IntegrationSDKFactory.getEJBInstance(jndiContainerFactoryClass, jndiProviderUrl);
   }

   public ModuleData[] getContent(SessionVO sdkSession,
           ModuleType[] moduleTypes) throws IntegrationException, RemoteException {
      return remoteIF.getContent(sdkSession, moduleTypes);
   }

   public MyFeaturesLink[] getMyFeatures(SessionVO sessionVO) throws IntegrationException, RemoteException {
      return remoteIF.getMyFeatures(sessionVO);
   }

  public String getReleaseVersion() throws RemoteException {
      String version = remoteIF.getReleaseVersion();
      return version;
   }

   /**
    * With a remote reference held, the remote answer is returned; with a null reference it throws
    * RemoteException instead of answering false.
    */
   public boolean isCompatibleWith(String version) throws RemoteException {
      boolean flag = false;

      if (remoteIF != null) {
         flag = remoteIF.isCompatibleWith(version);
      } else {
         throw new RemoteException("Unable to communicate with Vista/CE server");
      }

      return flag;
   }

   public SessionVO[] getActiveSessions(SessionVO[] sessionsInQuestion)
           throws RemoteException {
      return remoteIF.getActiveSessions(sessionsInQuestion);
   }
}
