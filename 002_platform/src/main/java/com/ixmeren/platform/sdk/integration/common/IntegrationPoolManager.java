/*
 * Builds and starts a pool of PooledIntegration objects for one provider from AuthProperties. The
 * init count, growth chunk, max count and maintenance interval come from properties when present.
 * All other limits are fixed here. Everything is handed to PoolManager.initBase, and the pool is
 * then started and flagged available, so callers can draw objects through getPoolObject as soon as
 * construction ends.
 */
package com.ixmeren.platform.sdk.integration.common;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.integration.exceptions.IntegrationException;
import com.ixmeren.platform.sdk.integration.poolmgt.PoolManager;
import com.ixmeren.platform.sdk.integration.poolmgt.PoolObject;

public class IntegrationPoolManager extends PoolManager {

  private static final SDKLogger SDK_LOG = SDKLogger.getInstance(IntegrationPoolManager.integrationPoolManagerClass == null ? (IntegrationPoolManager.integrationPoolManagerClass = loadClass("com.ixmeren.platform.sdk.integration.common.IntegrationPoolManager")) : IntegrationPoolManager.integrationPoolManagerClass);

  private String qualifier;

  public IntegrationPoolManager(final AuthProperties authProperties) {

    // A setting keeps its default unless its property exists. Names are matched case-insensitively
    // because AuthProperties lower-cases them. An unparsable value falls back to the default, so
    // poolMaxCount=many leaves 100.
    int initCount_ = 5;
    if (authProperties.getProperty(AuthProperties.POOL_INIT_COUNT) != null) {
      initCount_ = setConfiguredValue(authProperties.getProperty(AuthProperties.POOL_INIT_COUNT), initCount_);
    }

    int growthChunk_ = 5;
    if (authProperties.getProperty(AuthProperties.POOL_GROWTH_CHUNK) != null) {
      growthChunk_ = setConfiguredValue(authProperties.getProperty(AuthProperties.POOL_GROWTH_CHUNK), growthChunk_);
    }

    int maxCount_ = 100;
    if (authProperties.getProperty(AuthProperties.POOL_MAX_COUNT) != null) {
      maxCount_ = setConfiguredValue(authProperties.getProperty(AuthProperties.POOL_MAX_COUNT), maxCount_);
    }

    int sweepInterval_ = 10;
    int idleInterval_ = 60;
    int waitInterval_ = 60;
    int schedulerwakeupInterval_ = 20;
    // The maintenance property sets only the scheduler wake-up interval; sweep, idle, wait,
    // orphan, average and dead-object intervals and the per-item usage limit are always the fixed
    // values here.
    if (authProperties.getProperty(AuthProperties.POOL_MAINT_INTERVAL) != null) {
      schedulerwakeupInterval_ = setConfiguredValue(authProperties.getProperty(AuthProperties.POOL_MAINT_INTERVAL), schedulerwakeupInterval_);
    }

    int orphancheckInterval_ = 900;
    int averagecheckInterval_ = 3600;
    int orphanobjectInterval_ = 3600;
    int deadobjectInterval_ = 86400;
    int maxItemUsage_ = 1000;
    // AuthProperties are passed to initBase in a one-element array, together with the pooled
    // class.
    Object[] obs = new Object[1];
    obs[0] = authProperties;

    // Qualifier text includes the provider URL, which reads as null when jndiProviderUrl was not
    // supplied.
    qualifier = "IntegrationSDKPool for " + authProperties.getProperty(AuthProperties.JNDI_PROVIDER_URL);

    // initBase fixes the configuration before startup and setAvailable are called.
    // PooledIntegration is loaded by name on first use and then kept in pooledIntegrationClass.
    initBase(initCount_, growthChunk_, maxCount_, sweepInterval_, idleInterval_,
            waitInterval_, schedulerwakeupInterval_, orphancheckInterval_, averagecheckInterval_,
            orphanobjectInterval_, deadobjectInterval_, pooledIntegrationClass == null ? (pooledIntegrationClass = loadClass("com.ixmeren.platform.sdk.integration.common.PooledIntegration")) : pooledIntegrationClass, obs, maxItemUsage_);

    this.startup();
    this.setAvailable(true);
  }



  /*
   * Sets the configured value for a specific pool management parameter and enforces the default value
   * if the configuration contains an invalid value.
   */
  private int setConfiguredValue(String configuredValue, int defaultValue) {

    // Any integer string is used as given, including zero or negative values. For example, "50"
    // returns 50, while "5O" logs an error and returns defaultValue.
    int variable = defaultValue;

    try {
      variable = new Integer(configuredValue).intValue();
    } catch (NumberFormatException nfe) {
      SDK_LOG.error("setConfiguredValue", "Configured value has invalid format " + configuredValue);
    }
    return variable;
  }

  /**
   * Forwards the growth flag to PoolManager and returns its result as is.
   */
  public PoolObject getPoolObject(boolean growDynamically) throws IntegrationException {
    PoolObject poolObject = super.getPoolObject(growDynamically);
    return poolObject;
  }

  public String getQualifier() {
    return qualifier;
  }

  static Class integrationPoolManagerClass;
  static Class pooledIntegrationClass;
  /**
   * Wraps a ClassNotFoundException in a NoClassDefFoundError that keeps it as the cause. Callers
   * store the result in the static Class fields and skip the lookup once a field is set.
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
