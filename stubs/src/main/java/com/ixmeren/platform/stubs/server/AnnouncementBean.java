package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.announcement.AnnouncementSDKErrorCodes;
import com.ixmeren.platform.sdk.announcement.AnnouncementService;
import com.ixmeren.platform.sdk.announcement.AnnouncementVO;
import com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.stubs.server.VistaData.Announcement;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Vista's Announcement EJB bean, over the announcements in VistaData.
 * An announcement targets learning contexts by sourced id; a user sees those of a
 * learning context that they own or that target one of their roles there; owners
 * and instructors of a target learning context may create, update and delete.
 */
public class AnnouncementBean implements AnnouncementService {

    private final VistaData data;

    public AnnouncementBean(VistaData data) {
        this.data = data;
    }

    private static AnnouncementException fail(String messageID, String message) {
        return new AnnouncementException(messageID, message, null, null);
    }

    private User user(SessionVO session) throws AnnouncementException {
        User user = data.callerOf(session);
        if (user == null)
            throw fail(AnnouncementSDKErrorCodes.INVALID_PARAM, "The session is not valid; log in again");
        return user;
    }

    private Lc lc(long lcId) throws AnnouncementException {
        Lc lc = data.lcs.get(lcId);
        if (lc == null)
            throw fail(AnnouncementSDKErrorCodes.LEARNINGCTXT_LOOKUP_FAILED, "No learning context " + lcId);
        return lc;
    }

    private Lc lc(SourcedIDVO sourcedId) throws AnnouncementException {
        Lc lc = sourcedId == null ? null : data.lcBySourcedId(sourcedId.getSource(), sourcedId.getMyID());
        if (lc == null)
            throw fail(AnnouncementSDKErrorCodes.LEARNINGCTXT_LOOKUP_FAILED, "No learning context with sourced id " + sourcedId);
        return lc;
    }

    private Announcement announcement(long id) throws AnnouncementException {
        Announcement a = data.announcements.get(id);
        if (a == null)
            throw fail(AnnouncementSDKErrorCodes.GET_ANN_FAILED, "No announcement " + id);
        return a;
    }

    private boolean manages(User user, Announcement a) {
        if (a.owner == user)
            return true;
        for (Lc lc : a.lcs)
            if (data.teaches(user, lc))
                return true;
        return false;
    }

    private boolean sees(User user, Announcement a, Lc lc) {
        if (!a.lcs.contains(lc))
            return false;
        if (a.owner == user)
            return true;
        List<String> roles = a.vo.getTargetedRoles() == null ? new ArrayList<String>() : Arrays.asList(a.vo.getTargetedRoles());
        for (String role : lc.rolesOf(user))
            if (roles.contains(role))
                return true;
        return false;
    }

    private synchronized long[] visible(SessionVO session, Lc lc, boolean onlyNew) throws AnnouncementException {
        User user = user(session);
        List<Long> ids = new ArrayList<Long>();
        for (Announcement a : data.announcements.values())
            if (sees(user, a, lc) && !(onlyNew && a.readers.contains(user)))
                ids.add(a.vo.getAnnouncementId());
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ids.get(i);
        return result;
    }

    public long[] getAnnouncementsByLcId(SessionVO session, long lcID) throws AnnouncementException {
        return visible(session, lc(lcID), false);
    }

    public long[] getAnnouncementsBySourcedID(SessionVO session, SourcedIDVO sourcedID) throws AnnouncementException {
        return visible(session, lc(sourcedID), false);
    }

    public long[] getNewAnnouncementsByLcId(SessionVO session, long lcID) throws AnnouncementException {
        return visible(session, lc(lcID), true);
    }

    public long[] getNewAnnouncementsBySourcedID(SessionVO session, SourcedIDVO sourcedID) throws AnnouncementException {
        return visible(session, lc(sourcedID), true);
    }

    public synchronized AnnouncementVO getAnnouncement(SessionVO session, long announcementID) throws AnnouncementException {
        user(session);
        return copy(announcement(announcementID).vo, announcementID);
    }

    private static AnnouncementVO copy(AnnouncementVO vo, long id) {
        AnnouncementVO copy = new AnnouncementVO();
        copy.setAnnouncementId(id);
        copy.setTitle(vo.getTitle());
        copy.setMessage(vo.getMessage());
        copy.setMessageHTML(vo.isMessageHTML());
        copy.setPopup(vo.isPopup());
        copy.setStartDate(vo.getStartDate());
        copy.setEndDate(vo.getEndDate());
        copy.setTargetedRoles(vo.getTargetedRoles());
        copy.setTargetSourcedIds(vo.getTargetSourcedIds());
        copy.setOriginSourcedId(vo.getOriginSourcedId());
        return copy;
    }

    public AnnouncementVO[] getAnnouncements(SessionVO session, long[] announcementIDs) throws AnnouncementException {
        AnnouncementVO[] vos = new AnnouncementVO[announcementIDs.length];
        for (int i = 0; i < vos.length; i++)
            vos[i] = getAnnouncement(session, announcementIDs[i]);
        return vos;
    }

    /** @return the learning contexts the announcement targets by sourced id */
    private List<Lc> targets(AnnouncementVO vo) throws AnnouncementException {
        SourcedIDVO[] targets = vo.getTargetSourcedIds();
        if (targets == null || targets.length == 0)
            throw fail(AnnouncementSDKErrorCodes.INVALID_PARAM, "An announcement needs a target learning context");
        List<Lc> lcs = new ArrayList<Lc>();
        for (int i = 0; i < targets.length; i++)
            lcs.add(lc(targets[i]));
        return lcs;
    }

    public synchronized long createAnnouncement(SessionVO session, AnnouncementVO announcement) throws AnnouncementException {
        Announcement a = new Announcement();
        a.owner = user(session);
        a.lcs = targets(announcement);
        for (Lc lc : a.lcs)
            if (!data.teaches(a.owner, lc))
                throw fail(AnnouncementSDKErrorCodes.MANAGE_TOOL_ERROR, "Only an instructor may announce in " + lc.path);
        a.vo = copy(announcement, ++data.lastAnnouncementId);
        data.announcements.put(a.vo.getAnnouncementId(), a);
        return a.vo.getAnnouncementId();
    }

    public long[] createAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws AnnouncementException {
        long[] ids = new long[announcements.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = createAnnouncement(session, announcements[i]);
        return ids;
    }

    public synchronized void updateAnnouncement(SessionVO session, AnnouncementVO announcement) throws AnnouncementException {
        if (!isUpdatable(session, announcement.getAnnouncementId()))
            throw fail(AnnouncementSDKErrorCodes.MANAGE_TOOL_ERROR, "Not allowed to update announcement " + announcement.getAnnouncementId());
        Announcement a = announcement(announcement.getAnnouncementId());
        a.lcs = targets(announcement);
        a.vo = copy(announcement, announcement.getAnnouncementId());
    }

    public void updateAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws AnnouncementException {
        for (int i = 0; i < announcements.length; i++)
            updateAnnouncement(session, announcements[i]);
    }

    public synchronized void deleteAnnouncement(SessionVO session, AnnouncementVO announcement) throws AnnouncementException {
        if (!isDeletable(session, announcement.getAnnouncementId()))
            throw fail(AnnouncementSDKErrorCodes.MANAGE_TOOL_ERROR, "Not allowed to delete announcement " + announcement.getAnnouncementId());
        data.announcements.remove(announcement.getAnnouncementId());
    }

    public void deleteAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws AnnouncementException {
        for (int i = 0; i < announcements.length; i++)
            deleteAnnouncement(session, announcements[i]);
    }

    public synchronized void markAnnouncementAsRead(SessionVO session, long announcementID) throws AnnouncementException {
        User user = user(session);
        announcement(announcementID).readers.add(user);
    }

    public void markAnnouncementsAsRead(SessionVO session, long[] announcementIDs) throws AnnouncementException {
        for (int i = 0; i < announcementIDs.length; i++)
            markAnnouncementAsRead(session, announcementIDs[i]);
    }

    public synchronized boolean isOwner(SessionVO session, long announcementID) throws AnnouncementException {
        User user = user(session);
        return announcement(announcementID).owner == user;
    }

    public synchronized boolean isUpdatable(SessionVO session, long announcementID) throws AnnouncementException {
        User user = user(session);
        return manages(user, announcement(announcementID));
    }

    public synchronized boolean isDeletable(SessionVO session, long announcementID) throws AnnouncementException {
        return isUpdatable(session, announcementID);
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }
}
