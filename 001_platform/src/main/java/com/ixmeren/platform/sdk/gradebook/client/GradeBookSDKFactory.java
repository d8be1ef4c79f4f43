/*
 * Builds the GradeBookService behind GradeBookSDK. Both EJB methods pass a fixed home name and the
 * home and remote interface classes to SDKClientEJB and cast what it returns. They load each class
 * on first use and keep it in a static field for later calls. The SOAP method wraps an endpoint
 * URL in a new Axis adapter on every call.
 */
package com.ixmeren.platform.sdk.gradebook.client;

import com.ixmeren.platform.sdk.gradebook.GradeBookService;
import com.ixmeren.platform.sdk.gradebook.adapters.axis.AxisSOAPClientAdapter;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * GradeBookSDKFactory SDK factory creating a GradeBookService
 * that communicates with the GradeBook Services
 * either in EJB mode or in SOAP mode.
 */

public class GradeBookSDKFactory {
	/**
	 * Used both as the name handed to SDKClientEJB and as the class name loaded for the home
	 * interface.
	 */
	private static final String ejbGradeBook = "com.ixmeren.platform.sdk.gradebook.GradeBookHome";

	static Class gradeBookHomeClass;
	static Class gradeBookRemoteClass;

	public static GradeBookService getEJBInstance(String initCtxFactory, String providerURL)
		throws RemoteException {
		try{
			Object obj =
				SDKClientEJB.getClientEJBInstance(
					initCtxFactory,
					providerURL,
					ejbGradeBook,
					gradeBookHomeClass != null ? gradeBookHomeClass :(gradeBookHomeClass = classForName(ejbGradeBook)),
					gradeBookRemoteClass != null ? gradeBookRemoteClass : (gradeBookRemoteClass = classForName("com.ixmeren.platform.sdk.gradebook.GradeBookRemote")));
			// A result that does not implement GradeBookService raises ClassCastException, which
			// the first catch rethrows unchanged.
			return (GradeBookService) obj;
		}catch(RuntimeException runEx){
			throw runEx;
		}catch(RemoteException remEx){
			throw remEx;
		}
		catch(Exception e){
			// Any other checked exception is wrapped, keeping the original as cause and its
			// toString as message.
			throw new RuntimeException(e.toString(), e);
		}
	}

	public static GradeBookService getEJBInstance()
		throws RemoteException {
		try{
			Object obj =
				SDKClientEJB.getClientEJBInstance(
					false,
					null,
					null,
					ejbGradeBook,
					gradeBookHomeClass != null ? gradeBookHomeClass :(gradeBookHomeClass = classForName(ejbGradeBook)),
					gradeBookRemoteClass != null ? gradeBookRemoteClass : (gradeBookRemoteClass = classForName("com.ixmeren.platform.sdk.gradebook.GradeBookRemote")));
			return (GradeBookService) obj;
		}catch(RuntimeException runEx){
			throw runEx;
		}catch(RemoteException remEx){
			throw remEx;
		}
		catch(Exception e){
			throw new RuntimeException(e.toString(), e);
		}
	}

	public static GradeBookService getSOAPInstance(URL u) throws RemoteException {
		GradeBookService obj = new AxisSOAPClientAdapter(u);
		return obj;
	}
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cognfe) {
			// NoClassDefFoundError is an Error, so it passes through the Exception catches in
			// getEJBInstance unwrapped.
			throw new NoClassDefFoundError(cognfe.getMessage());
		}
	}
}
