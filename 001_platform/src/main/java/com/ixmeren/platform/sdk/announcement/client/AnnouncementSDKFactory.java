package com.ixmeren.platform.sdk.announcement.client;

import com.ixmeren.platform.sdk.announcement.AnnouncementService;
import com.ixmeren.platform.sdk.announcement.adapters.axis.AxisSOAPClientAdapter;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * AnnouncementSDKFactory returns an AnnouncementService instance.
 * This eliminates the need for the client to perform remote JNDI lookups,
 * as the parameters passed to this factory can be used by the client without knowing
 * the specifics of how the JNDI lookup is performed.
 */
public class AnnouncementSDKFactory {

    /**
     * This is the JNDI name of the home. It is the same text as the home interface's class name
     * loaded below.
     */
    private static final String ejbAnnouncement = "com.ixmeren.platform.sdk.announcement.AnnouncementHome";

    /**
     * Create a Bean instance based on home/remote interface and return an
     * AnnouncementService instance
     *
     * @param factoryClass InitialContextFactory to use for JNDI lookup
     * @param url URL to use for the JNDI lookup
     * @returns AnnouncementService remoteImpl
     * @throws RemoteException
     */
    public static AnnouncementService getEJBInstance(String factoryClass, String url) throws RemoteException {
        try {
                // The ternaries fill the static Class caches on the first call and reuse them
                // afterwards.
                return (AnnouncementService) SDKClientEJB.getClientEJBInstance(factoryClass, url,
                                                                 ejbAnnouncement,
                                                                 announcementHomeClass == null ? announcementHomeClass = loadClass("com.ixmeren.platform.sdk.announcement.AnnouncementHome") : announcementHomeClass,
                                                                 announcementRemoteClass == null ? announcementRemoteClass = loadClass("com.ixmeren.platform.sdk.announcement.AnnouncementRemote") : announcementRemoteClass);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e.toString(), e);
        }
    }

    /**
     * Create a Bean instance based on home/remote interface and return an
     * AnnouncementService instance
     *
     * @returns AnnouncementService remoteImpl
     * @throws RemoteException
     */
    public static AnnouncementService getEJBInstance() throws RemoteException {
        try {
                // This is the same lookup as above, but without a caller-supplied factory class or
                // URL.
                return (AnnouncementService) SDKClientEJB.getClientEJBInstance(false, null, null,
                                                                 ejbAnnouncement,
                                                                 announcementHomeClass == null ? announcementHomeClass = loadClass("com.ixmeren.platform.sdk.announcement.AnnouncementHome") : announcementHomeClass,
                                                                 announcementRemoteClass == null ? announcementRemoteClass = loadClass("com.ixmeren.platform.sdk.announcement.AnnouncementRemote") : announcementRemoteClass);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e.toString(), e);
        }
    }

    /**
     * Execute a SOAP lookup of the Announcement service, and return an AnnouncementService instance
     *
     * @param url URL to use for the SOAP lookup
     * @returns AnnouncementService remoteImpl
     * @throws RemoteException
     */
    public static AnnouncementService getSOAPInstance(URL url) throws RemoteException {
        AnnouncementService remoteIF = null;
        try {
            // A null url falls back to port 8080. This differs from the 7001 address built into
            // AnnouncementWebServiceLocator.
            if (url == null) { // default
                url = new URL("http://localhost:8080/ixmeren/axis/Announcement");
            }
            remoteIF = new AxisSOAPClientAdapter(url);
        } catch (AxisFault e) {
            // AxisFault is an Axis subclass of RemoteException, so it is rethrown as is. A
            // MalformedURLException is wrapped to fit the declared RemoteException.
            throw e;
        } catch (MalformedURLException e) {
            throw new RemoteException(e.toString(), e);
        }
        return remoteIF;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so that loading can sit inside the
     * ternary expressions above.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * These are shared by both getEJBInstance overloads and are filled lazily on the first lookup.
     */
    static Class announcementHomeClass;
    static Class announcementRemoteClass;
}
