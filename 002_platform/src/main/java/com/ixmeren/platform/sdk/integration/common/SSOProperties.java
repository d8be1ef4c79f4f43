/*
 * Parses a string of semicolon-separated name=value pairs into a map keyed by the lower-cased
 * name, and looks up values by name regardless of case. Pairs that do not split into exactly one
 * name and one value are logged and skipped.
 */
package com.ixmeren.platform.sdk.integration.common;

import com.ixmeren.platform.framework.logger.SDKLogger;

import java.util.HashMap;
import java.util.StringTokenizer;

public class SSOProperties
{
  private static final SDKLogger SDK_LOG = SDKLogger
      .getInstance(SSOProperties.ssoPropertiesClass == null ? (SSOProperties.ssoPropertiesClass = loadClass("com.ixmeren.platform.sdk.integration.common.SSOProperties")) : SSOProperties.ssoPropertiesClass);

  static final String SEMI_TOKEN = ";";
  static final String EQUALS_TOKEN = "=";

  HashMap map = null;
  

  /**
   * Parses semicolon separated name=value pairs; names are stored in lower case.
   */
  public SSOProperties(String rawData)
  {
    map = new HashMap();
    final String methodName = "SSOProperties";

    // Empty segments such as ";;" produce no tokens, and an empty rawData leaves the map empty.
    StringTokenizer stProperties = new StringTokenizer(rawData, SEMI_TOKEN);

    while ( stProperties.hasMoreTokens() )
    {
      String stToken = stProperties.nextToken();

      StringTokenizer nameValueToken = new StringTokenizer(stToken, EQUALS_TOKEN);
      // StringTokenizer drops empty tokens, so "a==b" gives 2 tokens and is stored as a→b. "a="
      // and "=b" give 1 token and "a=b=c" gives 3, so all three are skipped.
      if ( nameValueToken.countTokens() != 2 )
      {
        // We dont really care what we found because it is not valid inputs
        SDK_LOG.error(methodName, "Incorrect number of tokens....skipping");
        continue;
      }
      
      String name = nameValueToken.nextToken();
      String value = nameValueToken.nextToken();
      
      if ( ( null == name ) || ( null == value ) )
      {
        SDK_LOG.error(methodName, "A name or value token is null....skipping");
        continue;
      }
      
      // With "User=x;user=y" the later pair wins, and the map ends up holding user→y.
      if ( map.containsKey(name.toLowerCase()) )
      {
        SDK_LOG.debug(methodName, "Duplicate auth property key found.  Replacing: " + 
                                  name.toLowerCase() );
      }
      map.put(name.toLowerCase(), value); // always store keys in lower case.
    } // end while tokens remaining

  }
  

  public String getProperty(String name)
  {
    final String methodName = "getProperty";
    
    // Lower-casing the argument matches the lower-cased stored keys; a null name throws
    // NullPointerException here.
    name = name.toLowerCase(); // keys are stored in lower case.
    
    if ( SDK_LOG.isDebugEnabled() )
    {
      SDK_LOG.debug(methodName, "Searching for property: " + name);
      if ( map.containsKey(name) )
      {
        SDK_LOG.debug(methodName, "Found property: " + map.get(name));
      }
      else
      {
        SDK_LOG.debug(methodName, "Did not find property: " + name);
      }
    }
    // Returns null when the name was never parsed.
    return (String) map.get(name);
  }


  // class literal helper, resolved lazily
  static Class ssoPropertiesClass;
  /**
   * Resolves the class for the logger when the static field is first set up. A
   * ClassNotFoundException is wrapped in a NoClassDefFoundError and rethrown unchecked through the
   * generic rethrow.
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
