package com.ixmeren.platform.sdk.integration.client;

import com.ixmeren.platform.sdk.integration.IntegrationService;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.rmi.RemoteException;

public class IntegrationSDKFactory {

   /**
    * JNDI name of the home; it matches the home interface's fully qualified class name.
    */
   private static final String ejbIntegration = "com.ixmeren.platform.sdk.integration.IntegrationHome";


   public static IntegrationService getEJBInstance(String jndiContainerFactoryClass, String jndiProviderUrl)
    throws RemoteException {
      try {
         // The home and remote Class objects are loaded on first use and cached in static fields;
         // concurrent first calls may both load, which yields the same Class.
         return (IntegrationService) SDKClientEJB.getClientEJBInstance(
              jndiContainerFactoryClass, jndiProviderUrl, ejbIntegration, integrationHomeClass == null ? (integrationHomeClass = loadClass("com.ixmeren.platform.sdk.integration.IntegrationHome")) : integrationHomeClass, integrationRemoteClass == null ? (integrationRemoteClass = loadClass("com.ixmeren.platform.sdk.integration.IntegrationRemote")) : integrationRemoteClass);
      } catch ( RuntimeException ex ) {
         // this is needed because RuntimeException is a subclass of Exception so it would get wrapped in a
         // runtime exception, which would reinclude the exception in the stack! (see below)
         throw ex;
      } catch ( RemoteException ex ) {
         // this is needed because RemoteException is a subclass of Exception so it would get wrapped in a
         // RuntimeException, which would reinclude the original exception in the stack! (see above)
         throw ex;
      } catch ( Exception ex ) {
         // Any other checked failure becomes unchecked, keeping its message and cause.
         throw new RuntimeException(ex.toString(), ex);
      }
   }

   static Class integrationHomeClass;
   static Class integrationRemoteClass;
   /**
    * A missing interface class is raised as a linkage error, with the ClassNotFoundException kept
    * as cause.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch ( ClassNotFoundException ex ) {
         NoClassDefFoundError error = new NoClassDefFoundError();
         error.initCause(ex);
         throw error;
      }
   }
}
