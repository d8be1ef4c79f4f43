/*
 * Carries a settings map and the current HTTP servlet request as a JAAS Callback; each setter
 * stores the given reference as is, with no copy or null check.
 */
package com.ixmeren.platform.coreservice.security.authentication.module;

import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;

public class AuthenticationModuleCallback implements Callback {
    private Map moduleSettings;
    /**
     * Stays null until setCurrentRequest is called.
     */
    private HttpServletRequest currentRequest;

    public HttpServletRequest getCurrentRequest() {
        return currentRequest;
    }

    public Map getModuleSettings() {
        return moduleSettings;
    }

    public void setCurrentRequest(HttpServletRequest req) {
        currentRequest = req;
    }

    public void setModuleSettings(Map settings) {
        moduleSettings = settings;
    }

}
