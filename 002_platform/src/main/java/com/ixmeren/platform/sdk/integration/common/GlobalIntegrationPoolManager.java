package com.ixmeren.platform.sdk.integration.common;

import com.ixmeren.platform.framework.logger.SDKLogger;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is the class that handles the vista cache pooled objects and manages
 * the configured Vista classes. It also configures the cache mechanism itself.
 * This handles the individual objects contained within the cache and stores
 * data about them, as well as the cache pool properties.
 *
 */
public class GlobalIntegrationPoolManager {

  static GlobalIntegrationPoolManager _instance = new GlobalIntegrationPoolManager();
  /**
   * Unlike the sibling classes this logger is an instance field, set up when _instance is
   * constructed.
   */
  private SDKLogger SDK_LOG = SDKLogger.getInstance(globalIntegrationPoolManagerClass == null ? (globalIntegrationPoolManagerClass = loadClass("com.ixmeren.platform.sdk.integration.common.GlobalIntegrationPoolManager")) : globalIntegrationPoolManagerClass);
  private static Hashtable integrationPoolManagers = new Hashtable();

  public static GlobalIntegrationPoolManager getInstance() {
    return _instance;
  }

  /**
   * Null when no manager was created for this id.
   */
  public static IntegrationPoolManager getPoolManager(String vistaServerId) {
    return (IntegrationPoolManager)integrationPoolManagers.get(vistaServerId);
  }

  public IntegrationPoolManager createIntegrationPoolManager(String integrationId, AuthProperties ap) {
    IntegrationPoolManager ipm = new IntegrationPoolManager(ap);
    // Replaces any manager already registered under the same id.
    integrationPoolManagers.put(integrationId, ipm);
    return ipm;
  }

  /**
   * Managers stay registered after shutdown; only reset removes them.
   */
  public void shutdown(){
    IntegrationPoolManager ipm = null;
    Enumeration enumPoolMgers = integrationPoolManagers.elements();
    while (enumPoolMgers.hasMoreElements()) {
      ipm = (IntegrationPoolManager)enumPoolMgers.nextElement();
      ipm.shutdown();
    }
  }

  public void reset(){
    IntegrationPoolManager ipm = null;
    Enumeration enumPoolMgers = integrationPoolManagers.elements();
    while (enumPoolMgers.hasMoreElements()) {
      ipm = (IntegrationPoolManager)enumPoolMgers.nextElement();
      ipm.reset();
    }
    // Swapped for a new table after each manager is reset, so later lookups return null until the
    // managers are created again.
    integrationPoolManagers = new Hashtable();
  }

  static Class globalIntegrationPoolManagerClass;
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
