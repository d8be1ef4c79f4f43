package com.ixmeren.platform.coreservice.security.authentication.module;

import java.io.Serializable;
import java.security.Principal;

/**
 * Principal naming the user an authentication module authenticated: the user
 * id the module sets with setUserId.
 */
public class VistaPrincipal implements Principal, Serializable {

    private final String name;

    /**
     * Constructor.
     *
     * @param name the user id
     */
    public VistaPrincipal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Two principals are equal when they name the same user.
     */
    public boolean equals(Object o) {
        return (o instanceof VistaPrincipal) && name.equals(((VistaPrincipal) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }
}
