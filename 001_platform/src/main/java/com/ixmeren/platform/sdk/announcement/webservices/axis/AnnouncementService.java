package com.ixmeren.platform.sdk.announcement.webservices.axis;

/**
 * The interface for the axis version of the AnnouncementService.
 */
public interface AnnouncementService extends java.rmi.Remote {

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#getAnnouncementsByLcId
     */
    public long[] getAnnouncementsByLcId(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#getAnnouncementsBySourcedID
     */
    public long[] getAnnouncementsBySourcedID(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, com.ixmeren.platform.sdk.context.gen.SourcedIDVO arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#getAnnouncement
     */
    public AnnouncementVO getAnnouncement(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#getAnnouncements
     */
    public AnnouncementVO[] getAnnouncements(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long[] arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#createAnnouncement
     */
    public long createAnnouncement(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, AnnouncementVO arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#createAnnouncements
     */
    public long[] createAnnouncements(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, AnnouncementVO[] arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#updateAnnouncement
     */
    public void updateAnnouncement(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, AnnouncementVO arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#updateAnnouncements
     */
    public void updateAnnouncements(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, AnnouncementVO[] arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#deleteAnnouncement
     */
    public void deleteAnnouncement(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, AnnouncementVO arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#deleteAnnouncements
     */
    public void deleteAnnouncements(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, AnnouncementVO[] arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#getNewAnnouncementsByLcId
     */
    public long[] getNewAnnouncementsByLcId(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#getNewAnnouncementsBySourcedID
     */
    public long[] getNewAnnouncementsBySourcedID(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, com.ixmeren.platform.sdk.context.gen.SourcedIDVO arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#markAnnouncementAsRead
     */
    public void markAnnouncementAsRead(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#markAnnouncementsAsRead
     */
    public void markAnnouncementsAsRead(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long[] arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#isOwner
     */
    public boolean isOwner(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#isUpdatable
     */
    public boolean isUpdatable(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#isDeletable
     */
    public boolean isDeletable(com.ixmeren.platform.sdk.context.gen.SessionVO arg0, long arg1) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#isCompatibleWith
     */
    public boolean isCompatibleWith(String arg) throws java.rmi.RemoteException;

    /**
     * @see com.ixmeren.platform.sdk.announcement.AnnouncementService#getReleaseVersion
     */
    public String getReleaseVersion() throws java.rmi.RemoteException;
}
