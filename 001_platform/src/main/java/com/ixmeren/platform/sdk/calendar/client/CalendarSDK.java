/*
 * Client-side calendar facade: each constructor asks CalendarSDKFactory for a CalendarService over
 * one transport and keeps it in remoteIF. The three transports are EJB with no context factory or
 * URL, EJB with a given JNDI factory class and URL, or SOAP at a URL. Every calendar operation and
 * both server version checks delegate to that service with arguments, results and exceptions
 * passed through unchanged. Only getSDKClientVersion works locally, reading a version from the
 * manifest of the archive this class was loaded from.
 */
package com.ixmeren.platform.sdk.calendar.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.sdk.calendar.CalendarEntryVO;
import com.ixmeren.platform.sdk.calendar.CalendarService;
import com.ixmeren.platform.sdk.calendar.exceptions.CalendarException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.net.URL;
import java.rmi.RemoteException;

public class CalendarSDK implements CalendarService, ClientVersion {

	/**
	 * Assigned once by whichever constructor ran and never reassigned, so every delegating method
	 * uses the same connection.
	 */
	private CalendarService remoteIF;
	
	public CalendarSDK() throws java.rmi.RemoteException {
		
	remoteIF = CalendarSDKFactory.getEJBInstance();
	
	}// end of constructor() 
	
	public CalendarSDK(String factoryClass, String url)
      	throws java.rmi.RemoteException {	
		
	remoteIF = CalendarSDKFactory.getEJBInstance(factoryClass, url);
		
	}// end of constructor()
	
  /**
   * A null url is accepted: the factory then targets a local default Axis endpoint, and a
   * malformed default surfaces as RemoteException.
   */
  public CalendarSDK(URL url)
      throws java.rmi.RemoteException, CalendarException {
    
    remoteIF = CalendarSDKFactory.getSOAPInstance(url);
    
  }// end of constructor()
  
	public void deleteEntry(SessionVO sdkSession, long entryDetailID)
			throws java.rmi.RemoteException, com.ixmeren.platform.sdk.calendar.exceptions.CalendarException {
					remoteIF.deleteEntry(sdkSession,entryDetailID);
	}// end of deleteEntry()

	public void updateEntry(SessionVO sdkSession, CalendarEntryVO entryVO)
			throws com.ixmeren.platform.sdk.calendar.exceptions.CalendarException, java.rmi.RemoteException {
					remoteIF.updateEntry(sdkSession,entryVO);
	}// end of updateEntry()

	public long addEntry(SessionVO sdkSession, CalendarEntryVO entryVO)
			throws com.ixmeren.platform.sdk.calendar.exceptions.CalendarException, java.rmi.RemoteException {
					return remoteIF.addEntry(sdkSession,entryVO);
	}// end of addEntry()

	public CalendarEntryVO getEntry(SessionVO sdkSession,
			long entryDetailID) throws CalendarException, RemoteException {
					return remoteIF.getEntry(sdkSession,entryDetailID);
	}// end of getEntry()

	public CalendarEntryVO[] getEntriesForUser(SessionVO sdkSession, long personID)
			throws CalendarException, RemoteException {
					return remoteIF.getEntriesForUser(sdkSession,personID);
	}// end of getEntriesForUser()

	public boolean canModify(SessionVO sdkSession, long entryDetailID) throws CalendarException, RemoteException {
    	return remoteIF.canModify(sdkSession,entryDetailID);
    } // end of canModify() method
      

public String getSDKClientVersion() { 
	// The code source location of this class gives the path of the jar it came from, so the
	// version read describes the client library actually on the classpath.
	String jarFileName = this.getClass().getProtectionDomain().getCodeSource().getLocation().getFile();
	// The second argument selects which service's implementation version ManifestUtil reads from
	// that manifest.
	return ManifestUtil.getPowerlinksServiceImplementationVersion(jarFileName, "Powerlinks.WebServicesCalendar");
}

/**
 * Unlike getSDKClientVersion, this asks the server through remoteIF, so it can fail with
 * RemoteException.
 */
public String getReleaseVersion() throws java.rmi.RemoteException 
{
	return remoteIF.getReleaseVersion();
} // end of getReleaseVersion() method

/**
 * The compatibility decision is made entirely by the remote side.
 */
public boolean isCompatibleWith( String version ) throws java.rmi.RemoteException 
{
  	return remoteIF.isCompatibleWith(version);
  
} // end of isCompatibleWith() method

} // End of CalendarSDK() class
