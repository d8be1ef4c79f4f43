package com.ixmeren.platform.sdk.announcement.client;

import com.ixmeren.platform.sdk.announcement.AnnouncementHome;
import com.ixmeren.platform.sdk.announcement.AnnouncementRemote;
import com.ixmeren.platform.sdk.announcement.AnnouncementService;
import com.ixmeren.platform.sdk.announcement.adapters.axis.AxisSOAPClientAdapter;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Factory for EJB and SOAP clients of the Announcement service.
 */
public class AnnouncementSDKFactory {

  /**
   * Gets an Announcement service EJB with the specified identification
   * and target.  Upon error, throws an exception indicating the type
   * of error that occurred.
   *
   * @param factoryClass String the initial context factory class.
   * @param url String the provider URL.
   * @return Announcement
   * @throws RemoteException
   */
  public static AnnouncementService getEJBInstance( String factoryClass,
                                                    String url
                                                   ) throws RemoteException {
    // Callers only need to declare RemoteException. Any other checked exception is wrapped in a
    // RuntimeException that keeps the cause.
    try {
      return (AnnouncementService)SDKClientEJB.getClientEJBInstance(
                                              factoryClass,
                                              url,
                                              ejbAnnouncement,
                                              AnnouncementHome.class,
                                              AnnouncementRemote.class);
    } catch (RuntimeException runex) {
      // This catch must stay ahead of catch (Exception). Otherwise unchecked exceptions would be
      // wrapped a second time.
      throw runex;
    } catch ( RemoteException remex ) {
      throw remex;
    } catch ( Exception ex ) {
      throw new RuntimeException(ex.toString(),ex);
    }
  }

  /**
   * Gets an Announcement service EJB using the default context.
   * Upon error, throws an exception indicating the type
   * of error that occurred.
   *
   * @return Announcement
   * @throws RemoteException
   */
  public static AnnouncementService getEJBInstance( ) throws RemoteException {
    try {
      // This is the default-context overload, so no factory class or provider URL is supplied.
      return (AnnouncementService)SDKClientEJB.getClientEJBInstance(
                                              false,
                                              null,
                                              null,
                                              ejbAnnouncement,
                                              AnnouncementHome.class,
                                              AnnouncementRemote.class);
    } catch (RuntimeException runex) {
      throw runex;
    } catch ( RemoteException remex ) {
      throw remex;
    } catch ( Exception ex ) {
      throw new RuntimeException(ex.toString(),ex);
    }
  }

  /**
   * Create a client side proxy for a SOAP Announcement service.
   *
   * @param targetAddress a URL to which to connect to for the
   *  service.
   * @return Announcement
   * @throws RemoteException
   */
  public static AnnouncementService getSOAPInstance( URL targetAddress
                                                   ) throws RemoteException {

    AnnouncementService remoteIF = null;
    try {
      if ( targetAddress == null ) {
        // A null target falls back to a fixed localhost:8080 endpoint.
        targetAddress = new URL( "http://localhost:8080/ixmeren/axis/Announcement" );
      }
      remoteIF = new AxisSOAPClientAdapter( targetAddress );
    } catch(org.apache.axis.AxisFault afex) {
      // AxisFault is a RemoteException, so it is rethrown as is. A malformed URL is wrapped in a
      // RemoteException instead.
      throw afex;
    } catch( java.net.MalformedURLException avex ) {
      throw new RemoteException(avex.toString(),avex);
    }

    return remoteIF;
  }

  /**
   * The lookup name is the fully qualified name of AnnouncementHome.
   */
  private static final String     ejbAnnouncement                   =
		"com.ixmeren.platform.sdk.announcement.AnnouncementHome";
}
