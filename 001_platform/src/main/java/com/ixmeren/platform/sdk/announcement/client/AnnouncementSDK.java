package com.ixmeren.platform.sdk.announcement.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.sdk.announcement.AnnouncementService;
import com.ixmeren.platform.sdk.announcement.AnnouncementVO;
import com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * AnnouncementSDK is responsible for the invocation on the Announcement EJB bean
 * by a remote client. It eliminates the need for a remote client to perform JNDI
 * lookups on the Announcement EJB bean by encapsulating such functionality.
 * It directly extends the AnnouncementService interface, and by doing so provides
 * a proxy for AnnouncementService interface.
 */
public class AnnouncementSDK implements AnnouncementService, com.ixmeren.platform.framework.util.version.ClientVersion {

    /**
     * Set once by whichever constructor ran, and every interface method delegates to it. The EJB
     * or SOAP transport is therefore fixed for the life of this object.
     */
    private AnnouncementService remoteIF = null;

    /**
     * Constructs a AnnouncementSDK instance. Performs a standard JNDI lookup of
     * the Announcement EJB bean.
     */
    public AnnouncementSDK() throws RemoteException {
        // Uses the default JNDI lookup. A RemoteException from the lookup leaves the constructor,
        // so no SDK exists without a delegate. Other checked lookup failures arrive as
        // RuntimeException from the factory.
        remoteIF = AnnouncementSDKFactory.getEJBInstance();
    }

    /**
     * Constructs a AnnouncementSDK instance. Performs a non-standard JNDI lookup of
     * the Announcement EJB bean using the provided parameters.
     *
     * @param factoryClass the InitialContextFactory to use for the JNDI lookup
     * @param url the URL to use for the JNDI lookup
     */
    public AnnouncementSDK(String factoryClass, String url) throws RemoteException {
        // Both arguments go unchanged to the JNDI lookup, which uses them in place of the default
        // context settings.
        remoteIF = AnnouncementSDKFactory.getEJBInstance(factoryClass, url);
    }

    /**
     * Constructs a AnnouncementSDK instance. Performs a SOAP lookup of
     * the Announcement web service using the provided parameters.
     *
     * @param url the URL to use for the SOAP lookup
     */
    public AnnouncementSDK(URL url) throws RemoteException {
        // A null url is allowed. The factory then uses its own localhost:8080 address.
        remoteIF = AnnouncementSDKFactory.getSOAPInstance(url);
    }

    /**
     * Retrieve an AnnouncementVO from the data store based upon the announcement ID.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public AnnouncementVO getAnnouncement(SessionVO session, long announcementId) throws RemoteException, AnnouncementException {
          // No exception handling here. RemoteException and AnnouncementException from the
          // delegate reach the caller unchanged, and the same holds for every forwarder below.
          return remoteIF.getAnnouncement(session, announcementId);
    }

    /**
     * Retrieve a list of AnnouncementID based on the owlContextId. Announcement can be
     * a System-wide, Context or Instance level announcement. System-wide announcements
     * are available to all clients. Context announcements are available to clients
     * within a particular context or course. Instance announcements are available
     * only to the user who created them.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public long[] getAnnouncementsByLcId(SessionVO session, long lcid) throws RemoteException, AnnouncementException {
          return remoteIF.getAnnouncementsByLcId(session, lcid);
    }

    /**
     * Retrieve a list of AnnouncementID based on the owlContextId and optional Role Information.
     * Announcement can be a System-wide, Context or Instance level announcement. System-wide
     * are available to all clients. Context announcements are available to clients within a
     * particular context or course. Instance announcements are available only to the user
     * who created them.
     *
     * The announcements can be selected based on the configuration for each announcement.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public long[] getAnnouncementsBySourcedID(SessionVO session, SourcedIDVO imsid) throws RemoteException, AnnouncementException {
          // The SourcedIDVO goes to the delegate as given. Null or partly filled values are
          // handled, or rejected, on the service side.
          return remoteIF.getAnnouncementsBySourcedID(session, imsid);
    }

    /**
     * Retrieve a list of AnnouncementVO from the data store based upon the
     * provided announcement IDs.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public AnnouncementVO[] getAnnouncements(SessionVO session, long[] announcementIds) throws RemoteException, AnnouncementException {
          return remoteIF.getAnnouncements(session, announcementIds);
    }

    /**
     * Create an AnnouncementVO in the data store with the provided values.
     * This method may optionally take in a role ID parameter. The role ID
     * determines who gets to see the message. The table of role IDs can be
     * found in the available documentation. The default value is
     * AnnouncementSDKConstants.ROLE_SDES. If this parameter is not 
     * specified, only students can see the message. If instance-level
     * announcements are being created, this parameter is not used.
     *
     * If the expiration date has already passed, the announcement is created,
     * but never visible.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public long createAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException {
          // Nothing is checked or defaulted locally. Any role ID default or expiration handling
          // happens behind the delegate.
          return remoteIF.createAnnouncement(session, announcement);
    }

    /**
     * Create an array of AnnouncementVO in the data store with the provided
     * values. The value of the AnnouncementVOs must be assigned in an array
     * matching the order that the AnnouncementIDs are returned.
     *
     * This method may optionally take in a role ID parameter. The role ID
     * determines who gets to see the message. The table of role IDs can be
     * found in the available documentation. The default value is
     * AnnouncementSDKConstants.ROLE_SDES. If this parameter is not 
     * specified, only students can see the message. If instance-level
     * announcements are being created, this parameter is not used.
     *
     * If the expiration date has already passed, the announcement is created,
     * but never visible.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public long[] createAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException {
          // This is one call on the delegate for the whole array. Any per-element failure shows up
          // as a single exception from that call.
          return remoteIF.createAnnouncements(session, announcements);
    }

    /**
     * Update an AnnouncementVO in the data store with the provided values
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public void updateAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException {
          remoteIF.updateAnnouncement(session, announcement);
    }

    /**
     * Update an array of AnnouncementVO in the data store with the provided values.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public void updateAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException {
          remoteIF.updateAnnouncements(session, announcements);
    }

    /**
     * Delete an AnnouncementVO in the data store that has the designator
     * based on the provided values.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public void deleteAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException {
          remoteIF.deleteAnnouncement(session, announcement);
    }

    /**
     * Delete an array of AnnouncementVO in the data store that has the designator
     * based on the provided values.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public void deleteAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException {
          remoteIF.deleteAnnouncements(session, announcements);
    }

    /**
     * Retrieve a list of AnnouncementID from the data store the user has
     * not read before based on the Organization Unit (OU) ID.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public long[] getNewAnnouncementsByLcId(SessionVO session, long lcid) throws RemoteException, AnnouncementException {
          return remoteIF.getNewAnnouncementsByLcId(session, lcid);
    }

    /**
     * Retrieve a list of AnnouncementID from the data store the user has
     * not read before based on LISSourcedID (LIS) for LISRole and the Organization
     * Unit (OU) ID.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public long[] getNewAnnouncementsBySourcedID(SessionVO session, SourcedIDVO imsid) throws RemoteException, AnnouncementException {
          return remoteIF.getNewAnnouncementsBySourcedID(session, imsid);
    }

    /**
     * Marks an announcement as read.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public void markAnnouncementAsRead(SessionVO session, long announcementId) throws RemoteException, AnnouncementException {
          // The read state is kept by the service and is tied to the user carried in the session.
          remoteIF.markAnnouncementAsRead(session, announcementId);
    }

    /**
     * Marks multiple announcements as read .
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public void markAnnouncementsAsRead(SessionVO session, long[] announcementIds) throws RemoteException, AnnouncementException {
          remoteIF.markAnnouncementsAsRead(session, announcementIds);
    }

    /**
     * checks if the announcement is owned by the user.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public boolean isOwner(SessionVO session, long announcementId) throws RemoteException, AnnouncementException {
          return remoteIF.isOwner(session, announcementId);
    }

    /**
     * checks if the announcement can be updated by the user.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public boolean isUpdatable(SessionVO session, long announcementId) throws RemoteException, AnnouncementException {
          return remoteIF.isUpdatable(session, announcementId);
    }

    /**
     * checks if the announcement can be deleted by the user.
     *
     * This method is a remote forwarder. Please see the implementation in the EJB
     * bean class for more specific details related to the method.
     */
    public boolean isDeletable(SessionVO session, long announcementId) throws RemoteException, AnnouncementException {
          return remoteIF.isDeletable(session, announcementId);
    }

    /**
     * This reads a local value and makes no call on the delegate. It describes the SDK jar on the
     * client, whereas getReleaseVersion asks the server.
     */
    public String getSDKClientVersion() {
        // This is the code-source location this class was loaded from. URL.getFile() gives it in
        // URL path form, not as a platform file path.
        String jarFileName = getClass().getProtectionDomain().getCodeSource().getLocation().getFile();
        // The version is taken from this jar's manifest, under the named implementation entry.
        return ManifestUtil.getPowerlinksServiceImplementationVersion(jarFileName, "Powerlinks.WebServicesAnnouncement");
    }

    /**
     * This is a remote call on every invocation. The value is not cached here.
     */
    public String getReleaseVersion() throws RemoteException {
        return remoteIF.getReleaseVersion();
    }

    /**
     * Compatibility is decided by the service side, not by comparing with getSDKClientVersion
     * locally.
     */
    public boolean isCompatibleWith(String version) throws RemoteException {
        return remoteIF.isCompatibleWith(version);
    }
}
