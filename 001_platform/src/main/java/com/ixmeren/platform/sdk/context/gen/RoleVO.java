/*
 * Serializable bean for a role definition, returned by getRoleDefinition and, in arrays, by
 * getRoles.
 */
package com.ixmeren.platform.sdk.context.gen;

import java.io.Serializable;

/**
 * The definition of a role a person holds in a learning context.
 */
public class RoleVO implements Serializable {

    private String roleID;
    private String name;
    private String description;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toString() {
        // Formats as roleID (name: description), for example r1 (Teacher: grades work); null
        // fields print as null.
        return roleID + " (" + name + ": " + description + ")";
    }
}
