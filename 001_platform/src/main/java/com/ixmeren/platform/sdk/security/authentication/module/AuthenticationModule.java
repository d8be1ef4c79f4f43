package com.ixmeren.platform.sdk.security.authentication.module;

import com.ixmeren.platform.framework.util.version.VersionUtil;
import com.ixmeren.platform.framework.util.version.Versioned;

import java.util.Hashtable;

/**
 * Adapts the framework module for SDK subclasses and reports a version under a fixed component
 * name.
 */
public abstract class AuthenticationModule extends
        com.ixmeren.platform.framework.security.authentication.module.AuthenticationModule implements
        Versioned
{
    /**
     * Injects an empty Hashtable into the framework parent
     */
    public AuthenticationModule()
    {
        // Each no-argument instance gets its own new, empty component table.
        super(new Hashtable());
    }

    /**
     * Same as in parent
     */
    public AuthenticationModule(Hashtable componentHash)
    {
        super(componentHash);
    }

    /**
     * Implementation of version method for extending AuthenticationModule
     */
    public String getReleaseVersion()
    {
        // Both version methods use the same fixed key, so subclasses report this shared version
        // unless they override them.
        return VersionUtil.getReleaseVersion("Powerlinks.AuthenticationModule");
    }

    /**
     * Implementation of version method for extending AuthenticationModule
     */
    public boolean isCompatibleWith(String version)
    {
        return VersionUtil.isCompatibleWith(version, "Powerlinks.AuthenticationModule");
    }

}
