/*
 * Stand-in for Vista's VistaRequestProvider (a Vista server internal the
 * project does not hold): the VistaRequest of the request the current thread
 * serves, as the host set it.
 */
package com.ixmeren.platform.coreservice.security.authentication.common;

public class VistaRequestProvider {

    private static final ThreadLocal LOCAL = new ThreadLocal();

    public static VistaRequest getVistaRequestLocal() {
        return (VistaRequest) LOCAL.get();
    }

    public static void setVistaRequestLocal(VistaRequest vistaRequest) {
        LOCAL.set(vistaRequest);
    }
}
