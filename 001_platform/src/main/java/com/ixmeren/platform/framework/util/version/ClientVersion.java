package com.ixmeren.platform.framework.util.version;

import java.rmi.RemoteException;

/**
 * Exposed over RMI, so every method may throw RemoteException.
 */
public interface ClientVersion {

	/**
	 * Retrieves the full release version for the Client SDK component.
	 * The version is a String in the format major.minor.patch.build
	 * e.g. "2.0.0.0"
	 *
	 * @return The version String.
	 */
	public String getSDKClientVersion() throws RemoteException;


}
