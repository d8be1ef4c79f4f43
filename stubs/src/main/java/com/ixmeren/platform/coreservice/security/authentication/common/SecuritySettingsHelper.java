/*
 * Stand-in for Vista's SecuritySettingsHelper (a Vista server internal the
 * project does not hold): the settings of each authentication group, by
 * learning context id (Long), glc id (String) or sourced id, as the host put
 * them.
 */
package com.ixmeren.platform.coreservice.security.authentication.common;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

public class SecuritySettingsHelper {

    private static final Map SETTINGS = new Hashtable();

    public static Map getSettings(String authGroup, Object learningContextKey) throws SSOSecurityException {
        Map settings = (Map) SETTINGS.get(Arrays.asList(new Object[] { authGroup, learningContextKey }));
        if (settings == null) {
            throw new SSOSecurityException("No settings of " + authGroup + " for " + learningContextKey);
        }
        return settings;
    }

    public static void putSettings(String authGroup, Object learningContextKey, Map settings) {
        SETTINGS.put(Arrays.asList(new Object[] { authGroup, learningContextKey }), settings);
    }
}
