package com.ixmeren.platform.sdk.calendar.client;

import com.ixmeren.platform.sdk.calendar.CalendarService;
import com.ixmeren.platform.sdk.calendar.adapters.axis.AxisSOAPClientAdapter;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.net.URL;

/**
 * This class retrieves and returns to the client an
 * instance of the <code>CalendarService</code>, either through EJB or through SOAP. <p>
 */
public class CalendarSDKFactory {

/**
 * JNDI name given to the EJB lookup. It is the same string as the home interface class name.
 */
private static final String ejbCal = "com.ixmeren.platform.sdk.calendar.CalendarHome";

/**
 * Filled on first lookup and shared by both getEJBInstance overloads, so each class is loaded once
 * per class loader.
 */
static Class calendarHomeClass;
static Class calendarRemoteClass;

  public CalendarSDKFactory() {
  } // end of constructor() 

  /**
   * Returns a <code>CalendarService</code> remote object for the Calendar home
   * and remote interfaces.
   * @param factoryClass - The context factory to be used to obtain an initial
   * context.
   * @param url - The URL of the JNDI Directory service.
   * @throws java.rmi.RemoteException - If the remote object cannot be obtained.
   */
  public static CalendarService getEJBInstance(String factoryClass, String url)
  	throws java.rmi.RemoteException {

    // RuntimeException and RemoteException pass through unchanged. Any other checked exception
    // from the lookup is wrapped in RuntimeException, so callers only ever see RemoteException
    // declared. These catch blocks must stay ahead of the catch for Exception.
    try {
	    return (CalendarService)SDKClientEJB.getClientEJBInstance(factoryClass, 
	      url, ejbCal, (calendarHomeClass == null) ? 
	 	    (calendarHomeClass = loadClass("com.ixmeren.platform.sdk.calendar.CalendarHome")) :
	 	    calendarHomeClass, 
	      (calendarRemoteClass == null) ? 
	 	    (calendarRemoteClass = loadClass("com.ixmeren.platform.sdk.calendar.CalendarRemote")) : 
	      calendarRemoteClass);
    } //try  
    catch (RuntimeException re) {
      throw re;
    } // catch
    catch (java.rmi.RemoteException re) {
      throw re;
    } // catch
    catch (Exception e) {
      throw new RuntimeException(e.toString(), e);
    } // catch
  } // end of getEJBInstance(String factoryClass, String url)

  /**
   * Returns a <code>CalendarService</code> remote object for the Calendar home
   * and remote interfaces, using the default context settings.
   * @throws java.rmi.RemoteException - If the remote object cannot be obtained.
   */
  public static CalendarService getEJBInstance()
  	throws java.rmi.RemoteException {

    try {
      // Same lookup with no factory class or URL, so the default initial context is used.
      return (CalendarService)SDKClientEJB.getClientEJBInstance(false, null, null, 
        ejbCal, (calendarHomeClass == null) ? 
	 	    (calendarHomeClass = loadClass("com.ixmeren.platform.sdk.calendar.CalendarHome")) : 
	 	    calendarHomeClass, 
        (calendarRemoteClass == null) ? 
	 	      (calendarRemoteClass = loadClass("com.ixmeren.platform.sdk.calendar.CalendarRemote")) : 
	        calendarRemoteClass);
    } //try  
    catch (RuntimeException re) {
      throw re;
    } // catch
    catch (java.rmi.RemoteException re) {
      throw re;
    } // catch
    catch (Exception e) {
      throw new RuntimeException(e.toString(), e);
    } // catch
  } // end of getEJBInstance()

  public static CalendarService getSOAPInstance(URL url) 
    throws java.rmi.RemoteException {
    
    CalendarService calendarSDK = null;
    
    try {
    	// A null url defaults to port 8080. The locator's built-in address uses 7001.
    	if (url == null){
    		url = new URL("http://localhost:8080/ixmeren/axis/Calendar");
    	}
    	calendarSDK = new AxisSOAPClientAdapter(url);
    	return calendarSDK;
    } // try
    catch(org.apache.axis.AxisFault af){
      throw af; 
    } // catch
    catch (java.net.MalformedURLException mue) {
      throw new java.rmi.RemoteException(mue.toString(), mue);
    } // catch
    
  } // end of getSOAPInstance(URL url)

  /**
   * A missing class becomes NoClassDefFoundError. Being an Error, it is not caught by the
   * Exception handlers in getEJBInstance.
   */
  static Class loadClass(String className) {
	  
	    try {
	      return Class.forName(className);
	    }// try 
	    catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	    } // catch
	  
	  }// end of loadClass() 

}  // end of CalendarSDKFactory() class
