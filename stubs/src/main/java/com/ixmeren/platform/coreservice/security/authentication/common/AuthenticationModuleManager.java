/*
 * Stand-in for Vista's AuthenticationModuleManager (a Vista server internal
 * the project does not hold): the server entry URL is the URL of the request
 * that started the authentication; an SSO URL is that URL with the group, the
 * learning context or institution id and the action as parameters.
 */
package com.ixmeren.platform.coreservice.security.authentication.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public class AuthenticationModuleManager {

    public static String getServerEntryURL(HttpServletRequest request) {
        return request.getRequestURL().toString();
    }

    public static String getSSOURL(HttpServletRequest request, String authModuleGroupName, Long id,
        String actionName) throws UnsupportedEncodingException {
        return getServerEntryURL(request) + "?authGroup=" + URLEncoder.encode(authModuleGroupName, "UTF-8")
            + "&id=" + id + "&action=" + URLEncoder.encode(actionName, "UTF-8");
    }
}
