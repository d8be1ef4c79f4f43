package com.ixmeren.platform.sdk.integration.common;

import com.ixmeren.platform.framework.logger.SDKLogger;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Holds the properties that are passed into the Ingegration SDK via an authentication
 * object
 *
 */
public class AuthProperties {

  private static final SDKLogger SDK_LOG = SDKLogger.getInstance(AuthProperties.authPropertiesClass == null ? (AuthProperties.authPropertiesClass = loadClass("com.ixmeren.platform.sdk.integration.common.AuthProperties")) : AuthProperties.authPropertiesClass);

  static final String SEMI_TOKEN = ";";
  static final String EQUALS_TOKEN = "=";

  protected static final String JNDI_FACTORY_CLASS = "JndiContainerFactoryClass";
  protected static final String JNDI_PROVIDER_URL = "jndiProviderUrl";

  protected static final String POOL_INIT_COUNT = "poolInitCount";
  protected static final String POOL_MAX_COUNT = "poolMaxCount";
  protected static final String POOL_GROWTH_CHUNK = "poolGrowthChunk";
  protected static final String POOL_MAINT_INTERVAL = "poolMaintInterval";



  /**
   * Keys are stored lowercased and getProperty lowercases too, so lookups ignore case; values keep
   * their case.
   */
  HashMap map = new HashMap();

  /**
   * Parses a string of properties, adding them to an internal property map
   */
  public AuthProperties(final String rawData) {

    final String methodName = "AuthProperties";

    // Input is "name=value" pairs separated by ';', e.g. "poolInitCount=10;poolMaxCount=50" maps
    // poolinitcount to 10 and poolmaxcount to 50. An empty string yields an empty map; a null
    // string throws from StringTokenizer.
    for (StringTokenizer stProperties = new StringTokenizer(rawData, SEMI_TOKEN); stProperties.hasMoreTokens();) {
      final String stToken = stProperties.nextToken();

      StringTokenizer nameValueToken = new StringTokenizer(stToken, EQUALS_TOKEN);

      // Entries like "a", "a=", "=b" or "a=b=c" are skipped, and the whole raw string is logged.
      // Repeated delimiters collapse, so "a==b" is accepted as a to b.
      if (nameValueToken.countTokens() != 2) {
        // incorrect format
        SDK_LOG.error("AuthProperties", "Incorrect number of tokens....skipping: " + rawData);
        continue;
      }

      String name = nameValueToken.nextToken();
      String value = nameValueToken.nextToken();
      if (null != name && null != value) {
       // A later duplicate key, compared case-insensitively, overwrites the earlier value.
       if (map.containsKey(name.toLowerCase()) ) {
          SDK_LOG.debug("AuthProperties","Duplicate auth property key found.  Replacing: " + name.toLowerCase());
        }
        map.put(name.toLowerCase(), value);
      } else {
        // found a name or value token that is null
        SDK_LOG.error("AuthProperties", "A name or value token is null....skipping: " + rawData);
      }
    }
  }

  /**
   * Get the property defined by "name".  Return null if no such property
   * found
   * @param name the property key
   * @return a string containing the value
   */
  public String getProperty(String name) {
    final String methodName = "getProperty";

    // A null name throws here.
    name = name.toLowerCase();
    if (SDK_LOG.isDebugEnabled()) {
      SDK_LOG.debug(methodName, "Searching for property: " + name);
      if ( map.containsKey(name)) {
        SDK_LOG.debug(methodName, "Found property: "  + map.get(name));
      } else {
        SDK_LOG.debug(methodName, "Did not find property: " + name);
      }
    }
    // Null when the key was never set.
    return (String) map.get(name);

  }

  static Class authPropertiesClass;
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
