package com.ixmeren.platform.sdk.integration.common;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.integration.client.IntegrationSDK;
import com.ixmeren.platform.sdk.integration.poolmgt.PoolObject;

import java.rmi.RemoteException;

public class PooledIntegration extends PoolObject
{
  /**
   * The class is resolved by name once and cached in pooledIntegrationClass; a lookup failure
   * surfaces during class initialization.
   */
  private static final SDKLogger SDK_LOG = SDKLogger
      .getInstance(PooledIntegration.pooledIntegrationClass == null ? (PooledIntegration.pooledIntegrationClass = loadClass("com.ixmeren.platform.sdk.integration.common.PooledIntegration")) : PooledIntegration.pooledIntegrationClass);

  protected static String     jndiContainerFactoryClass = null;
  protected static String     jndiProviderUrl           = null;
  protected static String     backupJndiProviderUrl     = null;
  protected static boolean    propsIntialized           = false;

  private boolean             allocatable;

  IntegrationSDK integrationSDK = null;

  /**
   * @return A IntegrationSDK for use by multiple threads
   */
  public Object getObject()
  {
    return integrationSDK;
  }

  /**
   * Initializes the IntegrationSDK object for use by multiple threads
   * 
   * @param oPrepInfo
   * @see PoolObject#prep(Object[])
   */
  protected void prep(Object[] oPrepInfo) throws RemoteException
  {
    // The caller must pass AuthProperties at index 0; anything else throws ClassCastException, and
    // an empty array throws ArrayIndexOutOfBoundsException.
    AuthProperties ap = (AuthProperties) oPrepInfo[0];
    integrationSDK = getIntegrationSDK(ap);
    if ( integrationSDK == null )
    {
      allocatable = false;
    }
    else
    {   
      allocatable = true;
    }
  }

  /**
   * Determines if the instance of IntegrationSDK can be used by multiple threads.
   * 
   * @see PoolObject#isAllocatable()
   */
  protected boolean isAllocatable()
  {
    // Allocation rests on a live test() call each time, not on the flag set in prep.
    if (test()) // test the validity of this object
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  protected void prepareForEachUse()
  {
  }

  /**
   * Determines if the connection is valid.
   * 
   * @see PoolObject#test()
   */
  protected boolean test()
  {
    final String methodName = "test";
    if (integrationSDK != null)
    {
      try
      {
        // The return value is ignored; only whether the remote call completes counts. A
        // RemoteException marks the object unusable; other runtime exceptions propagate.
        integrationSDK.isCompatibleWith("1.0");
        return true; // it worked
      }
      catch (RemoteException ex)
      {
        SDK_LOG.error(methodName, "Test of pooled integration failed. " + ex);
        return false; // not reachable
      }
    }
    return false; // not connected
  }

  /**
   * Deallocate the object as part of the shutdown process.
   * 
   * @see PoolObject#deallocate()
   */
  protected boolean deallocate()
  {
    // Shutdown needs no remote cleanup, so this always reports success.
    return true;
  }

  /**
   * Remove the reference to the IntegrationSDK so the garbage collector removes it.
   * 
   * @see PoolObject#free()
   */
  protected void free()
  {
    integrationSDK = null;
  }

  /**
   * Creates an instance of the IntegrationSDK object
   * 
   * @return The IntegrationSDK pooled object
   */
  private IntegrationSDK getIntegrationSDK(AuthProperties ap) throws RemoteException
  {
    final String methodName = "getIntegrationSDK";
    initializeGlobalProperties(ap);

    IntegrationSDK isdk = null;

    // When the properties were not accepted no SDK is built and null is returned, which leaves
    // prep marking this object not allocatable.
    if(propsIntialized)
    {
    if (SDK_LOG.isDebugEnabled())
    {
      SDK_LOG.debug(methodName, "About to create a pooled IntegrationSDK object");
    }

    // The constructor gets values read straight from ap, not the cached statics; both keys were
    // just checked as non-null in this same call or an earlier one.
    isdk = new IntegrationSDK(ap.getProperty("JndiContainerFactoryClass"), ap
        .getProperty("jndiProviderUrl"));

    if (SDK_LOG.isDebugEnabled())
    {
      SDK_LOG.debug(methodName, "Successfully created pooled IntegrationSDK object");
    }
    }
    else
    {
      if (SDK_LOG.isDebugEnabled())
      {
        SDK_LOG.debug(methodName, "Cannot create pooled IntegrationSDK. Connection properties are not initialized");
      }
    }

    return isdk;
  }

  /**
   * Initialize the jdni connection properties in this objects memory space. These properties will
   * be used for jndi lookups in subsequent objects.<br>
   * <br>
   * The method is syncronized beacause it updates static properties.
   */
  protected static synchronized void initializeGlobalProperties(AuthProperties ap)
  {
    final String methodName = "initializeGlobalProperties";
    // Once accepted, the statics are fixed for the life of the class; later AuthProperties with
    // other values are not read here.
    if (!propsIntialized)
    {
      jndiContainerFactoryClass = ap.getProperty("JndiContainerFactoryClass");
      if (SDK_LOG.isDebugEnabled())
      {
        SDK_LOG.debug(methodName, "jndiContainerFactoryClass=" + jndiContainerFactoryClass);
      }
      if (null == jndiContainerFactoryClass)
      {
        SDK_LOG.error(methodName, "Missing property jndiContainerFactoryClass (null). ");
        propsIntialized = false;
      }

      jndiProviderUrl = ap.getProperty("jndiProviderUrl");
      if (SDK_LOG.isDebugEnabled())
      {
        SDK_LOG.debug(methodName, "Primary jndiProviderUrl=" + jndiProviderUrl);
      }
      // The backup URL is optional and is only stored and logged here.
      backupJndiProviderUrl = ap.getProperty("jndiProviderUrl1");

      if (null == jndiProviderUrl)
      {
        SDK_LOG.error(methodName, "jndi provider url property is null.");
        propsIntialized = false;
      }
      if (null == backupJndiProviderUrl)
      {
        // Allow null for jndiProviderUrl1; only a warning is logged.
        SDK_LOG.warn(methodName, "Backup jndi provider url property is null");
      }

      // Both required values must be non-null. Otherwise the flag stays false and the next prep
      // call reads the properties again from its own AuthProperties.
      if (null != jndiContainerFactoryClass && null != jndiProviderUrl && validateGlobalProperties())
      {
        propsIntialized = true;
      }
      else
      {
        propsIntialized = false;
      }
    }
    else
    {
      if (SDK_LOG.isDebugEnabled())
      {
        SDK_LOG.debug(methodName, "Global Properties already initialized to: ["
            + jndiContainerFactoryClass + "] [" + jndiProviderUrl + "] ["
            + backupJndiProviderUrl + "]");
      }
    }
  }

  protected static boolean validateGlobalProperties()
  {
    // Add more validation here if required
    return true;
  }


  // class literal helper, resolved lazily
  static Class pooledIntegrationClass;
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError; rethrow's generic cast lets any
   * Throwable escape without a throws clause.
   */
  static Class loadClass(String className) {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError().initCause(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  } private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }


}
