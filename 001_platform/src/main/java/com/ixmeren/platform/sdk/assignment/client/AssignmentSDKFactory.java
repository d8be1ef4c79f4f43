package com.ixmeren.platform.sdk.assignment.client;

import com.ixmeren.platform.sdk.assignment.AssignmentService;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;

/**
 *
 * AssignmentSDKFactory
 *
 * A factory class for creating clients to SDK EJBs or SOAP-based
 * clients. It provides methods to obtain an instance of
 * the AssignmentService either from the EJB or from a SOAP client.
 *
 */
public class AssignmentSDKFactory {




	private static final String ejbAssignment = "com.ixmeren.platform.sdk.assignment.AssignmentHome";

	/**
	 * These Class fields are filled on first use and reused after that, so each name is looked up
	 * once.
	 */
	static Class assignmentHomeClass;
	static Class assignmentRemoteClass;
	static Class stringClass;


	/**
	 * Returns an instance of the SDK AssignmentService EJB.
	 * @return an instance of an AssignmentService
	 * @exception RemoteException error working with remote AssignmentService
	 */
	public static AssignmentService getEJBInstance() throws RemoteException {
		try {
            return (AssignmentService) SDKClientEJB.getClientEJBInstance(false, null, null,
				ejbAssignment, 
				assignmentHomeClass    == null ? (assignmentHomeClass = classForName("com.ixmeren.platform.sdk.assignment.AssignmentHome")) : assignmentHomeClass, 
				assignmentRemoteClass  == null ? (assignmentRemoteClass = classForName("com.ixmeren.platform.sdk.assignment.AssignmentRemote")) : assignmentRemoteClass
				);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e.toString(), e);
		} 
	}

	/**
	 * Returns an instance of the AssignmentService Soap client, using the 
	 * given URL to indicate the destination.
	 * @param endpoint URL to assign as endpoint to the service. 
	 * @return An instance of the SDK AssignmentService SOAP client.
	 */
	public static Object getSOAPInstance(URL endpoint) {
		// On any reflective failure the stack trace is printed and null is returned, so callers
		// must check the result for null.
		Object retval = null;								
		try {
			Class soapClass = Class.forName("com.ixmeren.platform.sdk.assignment.client.AssignmentEJB_Impl");
			Constructor constructor;
			// A null endpoint uses the no-argument constructor. Otherwise the String constructor
			// gets the URL's external form.
			if (endpoint == null)
				constructor = soapClass.getConstructor();
			else 
				constructor = soapClass.getConstructor(stringClass 	== null ? (stringClass = classForName("java.lang.String"))	: stringClass);
			Object soap = endpoint == null
					? constructor.newInstance()
					: constructor.newInstance(new String[]{endpoint.toExternalForm()});
			// The null Class[] and Object[] mean a method with no parameters, called with no
			// arguments.
			Method soapMethod = soap.getClass().getMethod("getAssignmentEJBPort", (Class[])null);
			retval = soapMethod.invoke(soap, (Object[])null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return retval;
	}
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error. The catch (Exception) in getEJBInstance therefore
			// does not wrap it, and it propagates to the caller.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
