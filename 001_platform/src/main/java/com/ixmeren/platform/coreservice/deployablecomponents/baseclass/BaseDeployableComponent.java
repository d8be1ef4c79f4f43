package com.ixmeren.platform.coreservice.deployablecomponents.baseclass;

import java.util.Hashtable;

/**
 * Base of the components an institution deploys into the server
 * (authentication modules, translation adapters). The server creates each
 * one with the settings of its deployment.
 */
public abstract class BaseDeployableComponent {

    /** The setting that names the component's type. */
    public static final String TYPE = "type";

    private final Hashtable componentHash;

    /**
     * Creates the component.
     *
     * @param componentHash the component's settings
     */
    public BaseDeployableComponent(Hashtable componentHash) {
        this.componentHash = (componentHash != null) ? componentHash : new Hashtable();
    }

    /**
     * Returns the component's type, as set in its settings.
     *
     * @return the type, "" when none is set
     */
    public String getType() {
        Object type = componentHash.get(TYPE);
        return (type != null) ? type.toString() : "";
    }
}
