/*
 * Stand-in for Vista's AuthenticationLogic (a Vista server internal the
 * project does not hold): reads the login learning context an authentication
 * module set on the request (attribute sso_login_lcid); a request is a first
 * contact while it has no HTTP session yet.
 */
package com.ixmeren.platform.coreservice.security.authentication.common;

import javax.servlet.http.HttpServletRequest;

public class AuthenticationLogic {

    public static Long getLoginLCIDInReq(HttpServletRequest request) {
        return (Long) request.getAttribute("sso_login_lcid");
    }

    public static boolean isFirstContact(HttpServletRequest request) {
        return request.getSession(false) == null;
    }
}
