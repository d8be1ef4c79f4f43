/*
 * Caches AuthProperties by identifier in one process-wide Hashtable, reached through a single
 * eagerly created instance.
 */
package com.ixmeren.platform.sdk.integration.poolmgt;

import com.ixmeren.platform.sdk.integration.common.AuthProperties;

import java.util.Hashtable;

public class AuthPropertiesCache {
	static AuthPropertiesCache _instance = new AuthPropertiesCache();
	/**
	 * Static, so all instances share one map, and flush empties it for every caller.
	 */
	static Hashtable authProps = new Hashtable();
	public static AuthPropertiesCache getInstance() {
		return _instance;
	}		
	
	public AuthProperties getAuthProperties(String ident) {
		// Returns null for an unknown identifier; a null identifier makes Hashtable throw
		// NullPointerException.
		return (AuthProperties) authProps.get(ident);
	}		
	
	public synchronized void putAuthProperties(String ident, AuthProperties ap) {
		authProps.put(ident, ap);
	}
	
	public void flush() {
		authProps.clear();
	}
}
