/*
 * Abstract base that passes a component Hashtable to the core-service AuthenticationModule; the
 * no-argument constructor supplies a new empty one.
 */
package com.ixmeren.platform.framework.security.authentication.module;

import java.util.Hashtable;

public abstract class AuthenticationModule extends com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule {

	public AuthenticationModule() {
		super(new Hashtable());
	}

	public AuthenticationModule(Hashtable componentHash) {
		super(componentHash);

	}

}
