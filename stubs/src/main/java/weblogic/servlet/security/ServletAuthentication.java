/*
 * Stand-in for WebLogic's weblogic.servlet.security.ServletAuthentication (the
 * WebLogic server is not available here): the request runs as the given
 * subject, kept in the request attribute weblogic.servlet.security.ServletAuthentication.
 */
package weblogic.servlet.security;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

public class ServletAuthentication {

    public static void runAs(Subject subject, HttpServletRequest request) {
        // Only stored as an attribute, so getUserPrincipal stays unchanged, unlike WebLogic.
        request.setAttribute(ServletAuthentication.class.getName(), subject);
    }
}
