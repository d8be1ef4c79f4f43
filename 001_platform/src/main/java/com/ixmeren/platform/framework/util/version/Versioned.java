package com.ixmeren.platform.framework.util.version;

import java.rmi.RemoteException;

/**
 * Remote components report their version, and the implementation judges compatibility from a
 * version string.
 */
public interface Versioned {

	/**
	 * @return The current version of the component.
	 */
	public String getReleaseVersion() throws RemoteException;

	/**
	 * @param compatibleVersion The version number to compare against
	 * @return True if the version of the interface matches the
	 * version of the implementation.
	 */
	public boolean isCompatibleWith(String compatibleVersion) throws RemoteException;

}
