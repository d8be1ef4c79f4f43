package com.ixmeren.platform.sdk.utils;

import java.rmi.RemoteException;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.EJBHome;
import javax.naming.CommunicationException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * A wrapper class providing the singleton pattern for accessing the EJBHome
 * instances
 * 
 */
public class EJBHomeFactory {

	/**
	 * Cache of EJBHome instances keyed by JNDI name and URL
	 */
	private static ConcurrentHashMap m_ejbHomes = null;
	
	// Singleton instance
	private static final EJBHomeFactory s_aFactorySingleton = new EJBHomeFactory();

	/**
	 * Return the singleton factory instance.
	 * 
	 * @return	EJBHomeFactory
	 */
	public static EJBHomeFactory getFactory() {
		return s_aFactorySingleton;
	}
	
	/** 
	 * Private constructor so external classes must use 
	 * getFactory to create an object.
	 */
	private EJBHomeFactory() {
		// Static initializers run in textual order, so "m_ejbHomes = null" runs before this
		// constructor fills it. Declaring the singleton above the map field would let the null
		// overwrite the map.
		m_ejbHomes = new ConcurrentHashMap();
	}
	
	/**
	 * Look up the EJBHome from JNDI.  If the EJBHome is found in memory
	 * use the version in memory.
	 * 
	 * @param factoryClass the initial context factory class name
	 * @param url the JNDI provider URL
	 * @param jndiName the JNDI name of the home
	 * @param homeClass
	 * @return Object
	 * @throws RemoteException
	 */
	public Object lookupHome(String factoryClass, String url, String jndiName, Class homeClass)
	throws RemoteException {
	Object anEJBHome = null;
	String lookupKey = jndiName+url;
	
	anEJBHome = m_ejbHomes.get(lookupKey);
			
	// A cached home is returned without re-checking homeClass.
	if (anEJBHome != null)
		return anEJBHome;
	
	EJBHome home = getEJBHome(factoryClass, url, jndiName, homeClass);
	// Only non-null homes of homeClass are cached. Otherwise null is returned and the next call
	// goes to JNDI again.
	if (home != null && homeClass.isInstance(home)) {
		m_ejbHomes.put(lookupKey, home);
		// Concurrent callers may both look up, and the last put wins.
		anEJBHome = m_ejbHomes.get(lookupKey); 
	}
	
	return anEJBHome;
	}
	
	/**
	 * Get the EJBHome from the JNDI implementation
	 * 
	 * @param initParam - the initial context factory class name
	 * @param providerParam - the JNDI provider URL
	 * @param remoteParam - the JNDI name of the home
	 * @param homeClass - the class to narrow the home to
	 * 
	 * @throws RemoteException
	 */
	private static EJBHome getEJBHome(String initParam, String providerParam, String remoteParam, Class homeClass) throws RemoteException {

		InitialContext ctx = getInitialContext(initParam, providerParam);
		EJBHome homex_ = null;
		
		try {
			Object objLookedUp =  ctx.lookup(remoteParam);
			homex_ = (EJBHome)narrow(objLookedUp, homeClass );
		}
		catch(NamingException nameex) {
			// Connection failures and other naming errors are reported with different messages.
			if(nameex instanceof CommunicationException) {
				throw new RemoteException("Vista/CE server is not reachable due to: " + nameex.toString());
			} else {
				throw new RemoteException("Unable to lookup ContextEJB on Vista server due to naming exception" + nameex.toString());
			}
		}
		catch(Exception ex) {
			// Check for communication exception for unable to reconnect to invoke
			if(ex.toString().contains("org.omg.CORBA.COMM_FAILURE")) {
				throw new RemoteException("Vista/CE server is not reachable due to: " + ex.toString());
			}
		}
		
		// Null when the lookup failed with an exception that is neither naming-related nor a CORBA
		// COMM_FAILURE, since those are swallowed.
		return homex_;
	}

	/**
	 * Returns an InitialContext (javax.naming.InitialContext)
	 * This method uses the authentication tokens (if they are defined) to
	 * create an access right to obtain EJB references.
	 * 
	 * @param factoryClass - The initial Context factory JUST STRING NOT
	 *           LOADED CLASS
	 * @param url - The JNDI provider URL
	 */
	private static InitialContext getInitialContext(String factoryClass, String url)
	throws RemoteException
	{
		InitialContext ctx = null;
		Properties h = new Properties();
		// Unset keys let InitialContext fall back to its default environment lookup.
		if (factoryClass != null)h.put( "java.naming.factory.initial", factoryClass);
		if (url != null) h.put( "java.naming.provider.url", url);		

		//Read in the username and password from the System Properties
		String jndi_username = System.getProperty("weblogic.jndi.username");
		String jndi_password = System.getProperty("weblogic.jndi.password");

		//Add User Credentials to the Context.
		if (jndi_username != null) h.put("java.naming.security.principal", jndi_username);
		// Each credential is added independently, and none is required here.
		if (jndi_password != null) h.put("java.naming.security.credentials", jndi_password);

		try
		{
			ctx = new InitialContext(h);
		}
		catch(NamingException nameex)
		{
			if(nameex instanceof CommunicationException)
			{
				throw new RemoteException("Vista/CE server is not reachable due to: " + nameex.toString());
			}
			//Any other NamingException
			else
			{
				throw new RemoteException("Unable to lookup ContextEJB on Vista server due to naming exception" + nameex.toString());
			}
		}
		//Catch all exceptions
		catch(Exception ex)
		{
			// Check for communication exception for unable to reconnect to invoke
			if(ex.toString().contains("org.omg.CORBA.COMM_FAILURE"))
			{
				throw new RemoteException("Vista/CE server is not reachable due to: " + ex.toString());
			}
		}

		// Null if construction failed with a non-naming exception that was not a COMM_FAILURE.
		return ctx;
	}
	

	/**
	 * Do the narrow cast for the looked up reference
	 * @param ref
	 * @param c
	 * @return
	 */
	private static Object narrow(Object ref, Class c) {
		return PortableRemoteObject.narrow( ref, c);
	}

	/**
	 * Clears the cached homes
	 */
	public void reset() {
		// The next lookupHome for any key goes back to JNDI.
		m_ejbHomes.clear();
		
	}
}
