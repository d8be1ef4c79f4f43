/*
 * Stand-in for Vista's session of a user (a Vista server internal the project
 * does not hold), as the authentication context and its helpers read it.
 */
package com.ixmeren.platform.coreservice.security.authentication.common;

import com.ixmeren.platform.coreservice.person.common.Subject;

public interface VistaSession {

    String getSessionId();

    Subject getSubject();

    /**
     * Returns the login id of the session's user, null for a guest session.
     */
    String getUserId();

    /**
     * Returns the id of the institution the user logged in to.
     */
    long getLoginInsId();
}
