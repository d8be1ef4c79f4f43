package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.announcement.AnnouncementVO;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Stand-in for the Vista server's database and session store: the institutions,
 * users, learning contexts, roles, templates and announcements read from the seed
 * file (stubs/src/main/resources/stubs/vista-seed.xml), and the sessions opened by
 * login. The stand-in beans share one instance and change it in memory.
 */
public class VistaData {

    /** A role definition. */
    public static class Role {
        public String id, name, description;
        public boolean instructor;
    }

    /** A template learning object. */
    public static class Template {
        public long id;
        public String name, description;
    }

    /** A user of an institution. */
    public static class User {
        public String name, password, firstName, lastName;
        public long personId;
        public Lc institution;
    }

    /** A learning context; the institution is the top one and holds the users. */
    public static class Lc {
        public long id;
        public String glcid, name, path, source, sourcedId;
        public Lc parent, institution;
        public List<Lc> children = new ArrayList<Lc>();
        public List<Long> templateIds = new ArrayList<Long>();
        public Map<User, List<String>> members = new LinkedHashMap<User, List<String>>();
        public String sharedSecret;
        public Set<String> authGroups = new HashSet<String>();
        public Map<String, User> users = new LinkedHashMap<String, User>();
        /** the seed element it was read from, where a service's bean reads its own starting data */
        public Element seed;

        /** @return the ids of the roles the user holds here, empty if none */
        public List<String> rolesOf(User user) {
            List<String> roles = members.get(user);
            return roles == null ? new ArrayList<String>() : roles;
        }
    }

    /** A stored announcement with its owner, target learning contexts and readers. */
    public static class Announcement {
        public AnnouncementVO vo;
        public User owner;
        public List<Lc> lcs = new ArrayList<Lc>();
        public Set<User> readers = new HashSet<User>();
    }

    public String releaseVersion;
    public long proxyTicketLifetime;
    public Map<String, Role> roles = new LinkedHashMap<String, Role>();
    public Map<Long, Template> templates = new LinkedHashMap<Long, Template>();
    public Map<Long, Lc> lcs = new LinkedHashMap<Long, Lc>();
    public List<Lc> institutions = new ArrayList<Lc>();
    public Map<Long, Announcement> announcements = new LinkedHashMap<Long, Announcement>();
    public long lastAnnouncementId;
    private Map<String, User> sessions = new ConcurrentHashMap<String, User>();

    /**
     * Reads the seed file.
     */
    public static VistaData load(InputStream seed) throws Exception {
        Element root = new SAXBuilder(false).build(seed).getRootElement();
        VistaData data = new VistaData();
        data.releaseVersion = root.getAttributeValue("releaseVersion");
        data.proxyTicketLifetime = Long.parseLong(root.getAttributeValue("proxyTicketLifetime")) * 1000;
        for (Iterator i = root.getChildren("role").iterator(); i.hasNext(); ) {
            Element e = (Element) i.next();
            Role role = new Role();
            role.id = e.getAttributeValue("id");
            role.name = e.getAttributeValue("name");
            role.description = e.getAttributeValue("description");
            role.instructor = "true".equals(e.getAttributeValue("instructor"));
            data.roles.put(role.id, role);
        }
        for (Iterator i = root.getChildren("institution").iterator(); i.hasNext(); ) {
            Element e = (Element) i.next();
            Lc inst = data.readLc(e, null, null);
            inst.sharedSecret = e.getAttributeValue("sharedSecret");
            inst.authGroups.addAll(Arrays.asList(e.getAttributeValue("authGroups").split(" ")));
            data.institutions.add(inst);
        }
        return data;
    }

    private Lc readLc(Element e, Lc parent, Lc institution) throws Exception {
        Lc lc = new Lc();
        lc.id = Long.parseLong(e.getAttributeValue("lcid"));
        lc.glcid = e.getAttributeValue("glcid");
        lc.name = e.getAttributeValue("name");
        lc.path = parent == null ? lc.name : parent.path + "/" + lc.name;
        lc.source = e.getAttributeValue("source", parent == null ? null : parent.source);
        lc.sourcedId = e.getAttributeValue("sourcedId");
        lc.parent = parent;
        lc.institution = institution == null ? lc : institution;
        lc.seed = e;
        lcs.put(lc.id, lc);
        for (Iterator i = e.getChildren("user").iterator(); i.hasNext(); ) {
            Element u = (Element) i.next();
            User user = new User();
            user.name = u.getAttributeValue("name");
            user.password = u.getAttributeValue("password");
            user.personId = Long.parseLong(u.getAttributeValue("personId"));
            user.firstName = u.getAttributeValue("firstName");
            user.lastName = u.getAttributeValue("lastName");
            user.institution = lc;
            lc.users.put(user.name, user);
        }
        for (Iterator i = e.getChildren("template").iterator(); i.hasNext(); ) {
            Element t = (Element) i.next();
            Template template = new Template();
            template.id = Long.parseLong(t.getAttributeValue("templateId"));
            template.name = t.getAttributeValue("name");
            template.description = t.getAttributeValue("description");
            templates.put(template.id, template);
            lc.templateIds.add(template.id);
        }
        for (Iterator i = e.getChildren("member").iterator(); i.hasNext(); ) {
            Element m = (Element) i.next();
            User user = lc.institution.users.get(m.getAttributeValue("user"));
            if (!lc.members.containsKey(user)) {
                lc.members.put(user, new ArrayList<String>());
            }
            lc.members.get(user).add(m.getAttributeValue("role"));
        }
        for (Iterator i = e.getChildren("announcement").iterator(); i.hasNext(); ) {
            readAnnouncement((Element) i.next(), lc);
        }
        for (Iterator i = e.getChildren("lc").iterator(); i.hasNext(); ) {
            lc.children.add(readLc((Element) i.next(), lc, lc.institution));
        }
        return lc;
    }

    private void readAnnouncement(Element e, Lc lc) throws Exception {
        Announcement a = new Announcement();
        a.owner = lc.institution.users.get(e.getAttributeValue("owner"));
        a.lcs.add(lc);
        a.vo = new AnnouncementVO();
        a.vo.setAnnouncementId(++lastAnnouncementId);
        a.vo.setTitle(e.getAttributeValue("title"));
        a.vo.setMessage(e.getAttributeValue("message"));
        a.vo.setTargetedRoles(e.getAttributeValue("roles").split(" "));
        a.vo.setTargetSourcedIds(new SourcedIDVO[] {sourcedId(lc)});
        a.vo.setStartDate(date(e.getAttributeValue("start")));
        a.vo.setEndDate(date(e.getAttributeValue("end")));
        announcements.put(a.vo.getAnnouncementId(), a);
    }

    private static Calendar date(String text) throws Exception {
        Calendar date = Calendar.getInstance();
        date.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text));
        return date;
    }

    /** @return the sourced id of the learning context */
    public static SourcedIDVO sourcedId(Lc lc) {
        SourcedIDVO vo = new SourcedIDVO();
        vo.setSource(lc.source);
        vo.setMyID(lc.sourcedId);
        return vo;
    }

    /** @return the learning context with the sourced id, or null */
    public Lc lcBySourcedId(String source, String sourcedId) {
        for (Lc lc : lcs.values()) {
            if (lc.sourcedId.equals(sourcedId) && lc.source.equals(source)) {
                return lc;
            }
        }
        return null;
    }

    /** @return the institution with the global learning context id, or null */
    public Lc institutionByGlcid(String glcid) {
        for (Lc inst : institutions) {
            if (inst.glcid.equals(glcid)) {
                return inst;
            }
        }
        return null;
    }

    /** @return the learning contexts the user holds a role in, in seed order */
    public List<Lc> enrolments(User user) {
        List<Lc> result = new ArrayList<Lc>();
        for (Lc lc : lcs.values()) {
            if (lc.members.containsKey(user)) {
                result.add(lc);
            }
        }
        return result;
    }

    /** @return true if the user holds an instructor role in the learning context */
    public boolean teaches(User user, Lc lc) {
        for (String role : lc.rolesOf(user)) {
            if (roles.get(role).instructor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a session for the user.
     *
     * @return the key of the session
     */
    public String openSession(User user) {
        String sessionID = UUID.randomUUID().toString();
        sessions.put(sessionID, user);
        return sessionID;
    }

    /** @return the user of an open session, or null */
    public User userOf(SessionVO session) {
        return session == null || session.getSessionID() == null ? null : sessions.get(session.getSessionID());
    }

    /** @return the user of the caller's own open session, or null; the request is then served for that user */
    public User callerOf(SessionVO session) {
        User user = userOf(session);
        if (user != null)
            ServerLogging.serving(user.name);
        return user;
    }

    /** @return true if the session was open */
    public boolean closeSession(SessionVO session) {
        return callerOf(session) != null && sessions.remove(session.getSessionID()) != null;
    }

    /**
     * A client is compatible when the server's major version is at most two above its own.
     */
    public boolean isCompatibleWith(String version) {
        return major(version) + 2 >= major(releaseVersion);
    }

    private static int major(String version) {
        return Integer.parseInt(version.substring(0, version.indexOf('.')));
    }
}
