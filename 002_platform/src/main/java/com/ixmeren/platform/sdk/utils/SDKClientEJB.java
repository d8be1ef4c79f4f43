package com.ixmeren.platform.sdk.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Creates client instances of EJB remote beans, either directly or
 * wrapped in an EJBProxy.
 * 
 *
 */
public class SDKClientEJB {

	/**
	 * Read once at class load. Only "true", case-insensitive, enables the cached EJBHomeFactory
	 * path, and the default is off.
	 */
	private static boolean optimizeEJBLookup  = (new Boolean(System.getProperty("vista.optimizeEJBLookup","false"))).booleanValue();

	/**
	 * Get an instance for the ejb remote name.
	 * The call is treated as remote when both the factory class and
	 * the url are given.
	 * 	
	 * @param factoryClass
	 * @param url
	 * @param jndiName
	 * @param homeClass
	 * @param remoteClass
	 * @return	An instance for the EJB remote bean.
	 * 			This object is posted DIRECTLY or through a proxy.
	 * 
	 * @throws RemoteException
	 */
	public static Object getClientEJBInstance(String factoryClass, String url, String jndiName,
			Class homeClass, Class remoteClass) throws RemoteException
	{
		// Remote only when both factoryClass and url are non-null.
		boolean server = (factoryClass!=null && url!=null);
		return getClientEJBInstance(server, factoryClass, url, jndiName,
				homeClass, remoteClass);
	}
	
	/**
	 * Get an instance for the ejb remote name.
	 * A remote call returns the EJB directly unless the sdkEJBRemote
	 * system property is set to false; otherwise the EJB is wrapped in
	 * the dynamic proxy EJBProxy.
	 * 	
	 * @param remote	Flag to indicate if the call should be for access
	 * 			a remote EJB
	 * @param factoryClass
	 * @param url
	 * @param jndiName
	 * @param homeClass
	 * @param remoteClass
	 * @return	An instance for the EJB remote bean.
	 * 			This object is posted DIRECTLY or through a proxy.
	 * 
	 * @throws RemoteException
	 */
	public static Object getClientEJBInstance(boolean remote, String factoryClass, String url, String jndiName,
			Class homeClass, Class remoteClass) throws RemoteException
	{
		// The EJB is created before the sdkEJBRemote property is validated, so an invalid value
		// throws after the create call.
		EJBObject targetEjb = getEjbInstance(factoryClass, url, jndiName,
				homeClass, remoteClass);
		
		// check for System property name override
		if (remote && checkRemoteOverride()) {
			return targetEjb;
		}
		
		return decorateEjbWithProxy(targetEjb);
	}
	
	/**
	 * Obtain a boolean indicating if a value has been set externally through the
	 * sdkEJBRemote system property to override the automatic decision of creating
	 * proxied or direct EJB instances.
	 * 
	 * @return A boolean indicating externally set instruction to consider or not the proxy.
	 * 		Values set to true result in a non proxied instance return.
	 * 		Default is true.
	 */
	private static boolean checkRemoteOverride() {
		boolean isRemote = false;
		String remoteOverride = System.getProperty("sdkEJBRemote");
		// Unset or empty means true. Any value other than true or false, ignoring case, throws
		// IllegalArgumentException.
		if (remoteOverride != null && !remoteOverride.equals("")) {
			if (remoteOverride.equalsIgnoreCase("true") || remoteOverride.equalsIgnoreCase("false")) {
				isRemote = (new Boolean(remoteOverride)).booleanValue();
			} else {
				throw new IllegalArgumentException("Invalid value for the property sdkEJBRemote:" + remoteOverride
						+ "(should be true or false - case insensitive)");
			}
		} else {
			isRemote = true;
		}
		return isRemote;
	}

	/**
	 * Obtain an EJB remote instance given an EJB home reference.
	 * The instance is not proxied though.
	 * 
	 * @param factoryClass
	 * @param url
	 * @param jndiName
	 * @param homeClass
	 * @param remoteClass
	 * @return	An EJB remote reference instance.
	 * @throws RemoteException
	 */
	private static EJBObject getEjbInstance(String factoryClass, String url, String jndiName,
			Class homeClass, Class remoteClass) throws RemoteException {
		InitialContext ctx = null;
		EJBObject ejb_ = null;
		
		// factoryClass and url may be null; the other three may not.
		if(jndiName == null || homeClass == null || remoteClass == null) {
			throw new IllegalArgumentException("Got an illegal argument (" + jndiName + "," + homeClass + "," + remoteClass + ")");
		}
		
		EJBHome homex_ = null;

		// Do the JNDI lookup
		try {
			// The uncached path requires both JNDI credentials. The cached path adds them only if
			// present.
			if (!optimizeEJBLookup) {
				homex_ = getEJBHome(factoryClass, url, jndiName);
			} else {
				homex_ = (EJBHome)EJBHomeFactory.getFactory().lookupHome(factoryClass, url, jndiName, homeClass );
			}

			//Access the Method named "create" using reflection API.
			Method createMethod_ = homex_.getClass().getDeclaredMethod("create", null);

			// Invoke the create method.
			Object calx = (EJBObject)createMethod_.invoke(homex_, null);
			ejb_ = (EJBObject)PortableRemoteObject.narrow(calx, remoteClass );;

		}
		catch(Exception ex) {

			// COMM_FAILURE is detected by text because it may arrive wrapped in another exception
			// type.
			if(ex.toString().contains("org.omg.CORBA.COMM_FAILURE")) {
				throw new RemoteException("Vista/CE server is not reachable due to: " + ex.toString());
			}

			// When create itself threw, the cache is cleared and the home is looked up once more
			// through the factory. This happens even if optimizeEJBLookup is off.
			if(ex instanceof InvocationTargetException) {
				try {
					// retry with a fresh home lookup after clearing the cache
					EJBHomeFactory.getFactory().reset();
					homex_ = (EJBHome)EJBHomeFactory.getFactory().lookupHome(factoryClass, url,	jndiName, homeClass );
					//Access the Method named "create" using reflection API.
					Method createMethod_ = homex_.getClass().getDeclaredMethod("create", null);

					// Invoke the create method.
					Object calx = (EJBObject)createMethod_.invoke(homex_, null);
					ejb_ = (EJBObject)PortableRemoteObject.narrow(calx, remoteClass );;
				}
				catch(Exception ex1){
					if(ex1.toString().contains("org.omg.CORBA.COMM_FAILURE")) {
						throw new RemoteException("Vista/CE server is not reachable due to: " + ex1.toString());
					}
					throw new RemoteException("Cannot obtain the EJB instance for " + jndiName, ex1);
				}

			}
			else {
				throw new RemoteException("Cannot obtain the EJB instance for " + jndiName, ex);
			}
		}

		return ejb_;
	}
	
	/**
	 * Method for getting the EJBHome from the context
	 * 
	 * @param factoryClass
	 * @param url
	 * @param jndiName
	 * @return
	 * 	The Home instance for the given parameters.
	 * @throws RemoteException
	 * @throws NamingException
	 */
	private static EJBHome getEJBHome(String factoryClass, String url, String jndiName) throws RemoteException, NamingException {

		Properties h = new Properties();
		if (factoryClass != null)h.put( "java.naming.factory.initial", factoryClass);
		if (url != null) h.put( "java.naming.provider.url", url);		

		//Read in the username and password from the System Properties
		String jndi_username = System.getProperty("weblogic.jndi.username");
		String jndi_password = System.getProperty("weblogic.jndi.password");

		// Unlike EJBHomeFactory, both credentials are mandatory on this path.
		if(jndi_username == null || jndi_password == null) {
			throw new RemoteException("Please provide a valid UserName or Password for the JNDI Lookup.");
		}

		//Add User Credentials to the Context.
		h.put("java.naming.security.principal", jndi_username);
		h.put("java.naming.security.credentials", jndi_password);

		// get the initial context
		InitialContext ctx = new InitialContext(h);

		// Cast the JNDI lookup result to an EJBHome
		EJBHome homex_ = (EJBHome)(ctx.lookup(jndiName));

		return homex_;
	}	

	/**
	 * Set the proxy instance for the given target EJB
	 * 
	 * @param targetEjb
	 * @return
	 * 	The object for the proxied object.
	 */
	private static Object decorateEjbWithProxy(EJBObject targetEjb) {
		Object ret = null;

		InvocationHandler proxyEjb = null;
		// A null EJB yields null rather than a proxy.
		if (targetEjb==null)
			return null;
		try
		{
			// A missing EJBProxy class surfaces as ClassNotFoundException, rethrown below as
			// RuntimeException.
			Class ejbProxyClass = Class.forName("com.ixmeren.platform.sdk.utils.EJBProxy");
			if (ejbProxyClass == null) {
				throw new IllegalArgumentException("Cannot load a proxy for handling " +
						"the Vista request policy as the EJB proxy is not available in this " +
						"class loader.Please ensure that you do not attempt to explicitly creating " +
						"an SDK service in a remote application through a constructor with romote = false.");
			}
			Constructor [] constructorsList = ejbProxyClass.getConstructors();
			// EJBProxy must have exactly one public constructor, taking the target EJB.
			if (constructorsList != null && constructorsList.length==1) {
				Constructor constructor = constructorsList[0];
				proxyEjb = (InvocationHandler) constructor
						.newInstance(new Object[] { targetEjb });
				if (proxyEjb == null) {
					throw new RuntimeException(
							"Cannot construct the proxy EJB");
				}
			} else {
				throw new RuntimeException(
						"Incorrect EJBProxy class, as it has more than 1 constructor");
			}
		}
		catch(ClassNotFoundException cnf)
		{
			throw new RuntimeException("Cannot load a proxy for handling the Vista" +
					" request policy as the EJB proxy is not available in this" +
					" class loader.Please ensure that you do not attempt to explicitly " +
					"create an SDK service in a remote application through a constructor with " +
					"romote = false.", cnf);
		}
		catch(IllegalAccessException e) {
			throw new RuntimeException("No access to invoke the proxy EJB " +
					" constructor", e);
		}
		catch(InvocationTargetException e) {
			throw new RuntimeException("Cannot invoke the proxy EJB constructor", e);
		}
		catch(InstantiationException e) {
			throw new RuntimeException("Cannot invoke the proxy EJB constructor", e);
		}

		Class targetClass = targetEjb.getClass();
		// Only interfaces declared directly on the stub class are proxied, not ones inherited from
		// superclasses.
		Class[] interfaces = targetEjb.getClass().getInterfaces();
		ret =  Proxy.newProxyInstance(targetClass.getClassLoader(), interfaces, proxyEjb );

		return ret;
	}
}
