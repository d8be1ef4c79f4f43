/*
 * Remote contract for reading, creating, updating, deleting and marking announcements as read,
 * plus the version checks inherited from Versioned. Each method declared here takes a SessionVO
 * first and can throw RemoteException or AnnouncementException. The lookup methods return
 * announcement ids as long arrays, and those ids can then be passed to getAnnouncement or
 * getAnnouncements to fetch AnnouncementVO objects.
 */
package com.ixmeren.platform.sdk.announcement;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AnnouncementService extends Versioned,Remote {

	/**
	 * Selects by the numeric lcID; the next method takes a SourcedIDVO instead.
	 */
	public long[] getAnnouncementsByLcId(SessionVO session,long lcID) throws RemoteException, AnnouncementException;

	public long[] getAnnouncementsBySourcedID(SessionVO session,SourcedIDVO sourcedID) throws RemoteException, AnnouncementException;

	public AnnouncementVO getAnnouncement(SessionVO session, long announcementID) throws RemoteException, AnnouncementException;

	/**
	 * Batch form of getAnnouncement, taking an array of ids in one call.
	 */
	public AnnouncementVO[] getAnnouncements(SessionVO session, long[] announcementID) throws RemoteException, AnnouncementException;

	public long createAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException;

	public long[] createAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException;

	public void updateAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException;

	public void updateAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException;

	/**
	 * Deletion takes a whole AnnouncementVO rather than just an id, as do the update methods.
	 */
	public void deleteAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException;

	public void deleteAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException;

	public long[] getNewAnnouncementsByLcId(SessionVO session,long lcID) throws RemoteException, AnnouncementException;

	public long[] getNewAnnouncementsBySourcedID(SessionVO session,SourcedIDVO sourcedID) throws RemoteException, AnnouncementException;

	public void markAnnouncementAsRead(SessionVO session, long announcementID) throws RemoteException, AnnouncementException;

	public void markAnnouncementsAsRead(SessionVO session, long[] announcementIDs) throws RemoteException, AnnouncementException;

	/**
	 * These three checks take an lcId rather than an announcement id, so they answer per lcId, not
	 * per announcement.
	 */
	public boolean isOwner(SessionVO session,long lcId) throws RemoteException, AnnouncementException;

	public boolean isUpdatable(SessionVO session,long lcId) throws RemoteException, AnnouncementException;

	public boolean isDeletable(SessionVO session,long lcId) throws RemoteException, AnnouncementException;

}
