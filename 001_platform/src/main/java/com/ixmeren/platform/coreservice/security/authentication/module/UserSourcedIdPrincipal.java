package com.ixmeren.platform.coreservice.security.authentication.module;

import java.io.Serializable;
import java.security.Principal;

/**
 * Principal holding the IMS sourced id (id and source) of the user an
 * authentication module authenticated.
 */
public class UserSourcedIdPrincipal implements Principal, Serializable {

    private final String sourcedIdId;

    private final String sourcedIdSource;

    /**
     * Constructor.
     *
     * @param sourcedIdId the id of the user's sourced id
     * @param sourcedIdSource the source of the user's sourced id
     */
    public UserSourcedIdPrincipal(String sourcedIdId, String sourcedIdSource) {
        this.sourcedIdId = sourcedIdId;
        this.sourcedIdSource = sourcedIdSource;
    }

    /**
     * Returns the id of the sourced id.
     */
    public String getName() {
        return sourcedIdId;
    }

    public String getSourcedId_Id() {
        return sourcedIdId;
    }

    public String getSourcedId_Source() {
        return sourcedIdSource;
    }

    /**
     * Two principals are equal when both id and source are equal.
     */
    public boolean equals(Object o) {
        if (!(o instanceof UserSourcedIdPrincipal)) {
            return false;
        }
        UserSourcedIdPrincipal other = (UserSourcedIdPrincipal) o;
        return sourcedIdId.equals(other.sourcedIdId) && sourcedIdSource.equals(other.sourcedIdSource);
    }

    public int hashCode() {
        return sourcedIdId.hashCode() + sourcedIdSource.hashCode();
    }
}
