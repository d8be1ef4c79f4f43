/*
 * Process-wide registry of ContextPoolManager instances keyed by integration id, reached through
 * one instance created when the class loads. createContextPoolManager builds a pool from
 * AuthProperties and registers it. The static getPoolManager looks a pool up by id. shutdown stops
 * every registered pool. reset resets them all and empties the registry.
 */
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
public class GlobalContextPoolManager {

   /**
    * Created during class initialization, so getInstance never returns null.
    */
   static GlobalContextPoolManager _instance = new GlobalContextPoolManager();
   private static SDKLogger SDK_LOG = SDKLogger.getInstance(GlobalContextPoolManager.globalContextPoolManagerClass == null ? (GlobalContextPoolManager.globalContextPoolManagerClass = loadClass("com.ixmeren.platform.sdk.integration.common.GlobalContextPoolManager")) : GlobalContextPoolManager.globalContextPoolManagerClass);
   /**
    * Static and shared by all callers; Hashtable synchronizes each get and put individually.
    */
   private static Hashtable contextPoolManagers = new Hashtable();
   /**
    * Set by init only after startup returns without an exception.
    */
   boolean initialized = false;

   public static GlobalContextPoolManager getInstance() {
      return _instance;
   }

   /**
    * Synchronized on the class so concurrent callers run startup at most once. An exception is
    * logged and leaves initialized false, so a later call tries again.
    */
   public static synchronized void init() {
      final String methodName = "init";
      try {
         if (!getInstance().initialized) {
            getInstance().startup();
            getInstance().initialized = true;
         }
      } catch (Exception e) {
         SDK_LOG.error(methodName, "Context Pool Manager Init failure", e);
      }
   }

   /**
    * No implementation
    */
   private void startup() {
   }

   /**
    * Returns null when nothing is registered under the id; the key must equal the integrationId
    * passed to createContextPoolManager.
    */
   public static ContextPoolManager getPoolManager(String vistaServerId) {
      return (ContextPoolManager) contextPoolManagers.get(vistaServerId);
   }

   /**
    * The pool is built, and so started, before registration. A repeated id replaces the earlier
    * map entry without shutting the earlier pool down.
    */
   public ContextPoolManager createContextPoolManager(String integrationId, AuthProperties authProperties) {
      ContextPoolManager cpm = new ContextPoolManager(authProperties);
      contextPoolManagers.put(integrationId, cpm);
      return cpm;
   }

   /**
    * Pools remain registered after shutdown, so getPoolManager still returns them.
    */
   public void shutdown() {
      ContextPoolManager cpm = null;
      Enumeration enumPoolMgers = contextPoolManagers.elements();
      while (enumPoolMgers.hasMoreElements()) {
         cpm = (ContextPoolManager) enumPoolMgers.nextElement();
         cpm.shutdown();
      }
   }

   /**
    * Each pool is reset before the map is swapped for an empty one, so getPoolManager returns null
    * until pools are created again.
    */
   public void reset() {
      ContextPoolManager cpm = null;
      Enumeration enumPoolMgers = contextPoolManagers.elements();
      while (enumPoolMgers.hasMoreElements()) {
         cpm = (ContextPoolManager) enumPoolMgers.nextElement();
         cpm.reset();
      }
      contextPoolManagers = new Hashtable();
   }

   static Class globalContextPoolManagerClass;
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
