/*
 * Stand-in for Vista's VistaRequest (a Vista server internal the project does
 * not hold): the server's view of the current request, its Vista session and
 * learning context.
 */
package com.ixmeren.platform.coreservice.security.authentication.common;

public interface VistaRequest {

    VistaSession getVistaSession();

    /**
     * Returns the current learning context id, 0 when the user is not logged in.
     */
    long getCurrentLcId();

    Object getRequestAttribute(String name);
}
