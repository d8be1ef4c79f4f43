package com.ixmeren.platform.coreservice.security.authentication.module;

import java.util.HashMap;
import java.util.Map;

/**
 * Public credential an authentication module leaves on the subject for the
 * server, e.g. RedirectFlag and RedirectUrl.
 */
public class VistaCredential {

    private final Map properties = new HashMap();

    /**
     * Sets a property of the credential.
     *
     * @param key the property name
     * @param value the property value
     */
    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Returns a property of the credential, null if it is not set.
     *
     * @param key the property name
     */
    public String getProperty(String key) {
        return (String) properties.get(key);
    }
}
