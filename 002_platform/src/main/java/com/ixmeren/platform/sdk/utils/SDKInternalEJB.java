package com.ixmeren.platform.sdk.utils;

import com.ixmeren.platform.framework.ejb.EJBHomeFactory;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

/**
 * Server side access to the SDK services' EJBs, for the SOAP facades and
 * deployable components running inside the Vista server.
 */
public class SDKInternalEJB {

	/**
	 * Look up the home bound under the JNDI name in the server and create the service.
	 *
	 * @param jndiName
	 * @param homeClass
	 * @param remoteClass
	 * @return	The created service, as its remote interface.
	 * @throws Exception
	 */
	public static Object getInternalEJBHome(String jndiName, Class homeClass, Class remoteClass) throws Exception
	{
		return EJBHomeFactory.getFactory().getInterface(jndiName, homeClass, remoteClass);
	}

	/**
	 * The session of the user of the current Vista request. The request
	 * context belongs to the Vista server; without it there is no session.
	 *
	 * @return	The session of the current request.
	 */
	public static SessionVO getCurrentSession()
	{
		throw new IllegalStateException("This method can only be called from within a deployable component.");
	}
}
