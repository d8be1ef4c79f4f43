package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.integration.IntegrationService;
import com.ixmeren.platform.sdk.integration.common.ModuleData;
import com.ixmeren.platform.sdk.integration.common.ModuleType;
import com.ixmeren.platform.sdk.integration.common.MyFeaturesLink;
import com.ixmeren.platform.stubs.server.VistaData.Announcement;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;

import org.jdom.Element;

/**
 * Stand-in for Vista's Integration EJB bean, which gives a portal the content of
 * the Vista channels and the "my features" links of a logged in user, over the
 * data in VistaData. The announcements channel lists the titles of the
 * announcements the user sees, the course list the paths of the learning
 * contexts the user holds a role in; the stand-in holds no calendar entries or
 * grades. The institution's seed element gives each channel's message for an
 * empty list (&lt;channel name emptyMessage&gt;) and the features (&lt;feature name url&gt;).
 */
public class IntegrationBean implements IntegrationService {

    /** Stand-in for Vista's module data: the items of one channel for the user. */
    public static class Channel implements ModuleData, Serializable {
        private final ArrayList items;
        private final String emptyListMessage;

        Channel(List<String> items, String emptyListMessage) {
            this.items = new ArrayList(items);
            this.emptyListMessage = emptyListMessage;
        }

        public ArrayList getModuleDataItems() {
            return items;
        }

        public boolean isEmptyList() {
            return items.isEmpty();
        }

        public String getEmptyListMessage() {
            return emptyListMessage;
        }
    }

    private final VistaData data;

    public IntegrationBean(VistaData data) {
        this.data = data;
    }

    private User user(SessionVO session) {
        User user = data.callerOf(session);
        if (user == null)
            throw new EJBException("The session is not valid; log in again");
        return user;
    }

    public ModuleData[] getContent(SessionVO session, ModuleType[] types) {
        User user = user(session);
        ModuleData[] content = new ModuleData[types.length];
        for (int i = 0; i < types.length; i++) {
            String name = types[i].getChannelLookupName();
            List<String> items = new ArrayList<String>();
            if (name.equals(ModuleType.ANNOUNCEMENT_MODULE)) {
                for (Announcement a : data.announcements.values())
                    if (sees(user, a))
                        items.add(a.vo.getTitle());
            } else if (name.equals(ModuleType.COURSE_LIST_MODULE)) {
                for (Lc lc : data.enrolments(user))
                    items.add(lc.path);
            }
            Element channel = channel(user, name);
            content[i] = new Channel(items, channel == null ? null : channel.getAttributeValue("emptyMessage"));
        }
        return content;
    }

    /** @return true if the user owns the announcement or holds one of its roles in one of its learning contexts */
    private static boolean sees(User user, Announcement a) {
        if (a.owner == user)
            return true;
        List<String> roles = a.vo.getTargetedRoles() == null ? new ArrayList<String>() : Arrays.asList(a.vo.getTargetedRoles());
        for (Lc lc : a.lcs)
            for (String role : lc.rolesOf(user))
                if (roles.contains(role))
                    return true;
        return false;
    }

    /** @return the seed element of the channel in the user's institution, or null */
    private static Element channel(User user, String name) {
        for (Iterator i = user.institution.seed.getChildren("channel").iterator(); i.hasNext(); ) {
            Element e = (Element) i.next();
            if (name.equals(e.getAttributeValue("name")))
                return e;
        }
        return null;
    }

    public MyFeaturesLink[] getMyFeatures(SessionVO session) {
        List features = user(session).institution.seed.getChildren("feature");
        MyFeaturesLink[] links = new MyFeaturesLink[features.size()];
        for (int i = 0; i < links.length; i++) {
            Element e = (Element) features.get(i);
            links[i] = new MyFeaturesLink();
            links[i].setName(e.getAttributeValue("name"));
            links[i].setUrl(e.getAttributeValue("url"));
        }
        return links;
    }

    public SessionVO[] getActiveSessions(SessionVO[] sessions) {
        List<SessionVO> active = new ArrayList<SessionVO>();
        for (int i = 0; i < sessions.length; i++)
            if (data.userOf(sessions[i]) != null)
                active.add(sessions[i]);
        return active.toArray(new SessionVO[0]);
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }
}
