package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.coreservice.security.authentication.common.ProxyAuthentication;
import com.ixmeren.platform.sdk.context.exceptions.ContextException;
import com.ixmeren.platform.sdk.context.gen.ContextService;
import com.ixmeren.platform.sdk.context.gen.LearningCtxtVO;
import com.ixmeren.platform.sdk.context.gen.RoleVO;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SettingVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.context.gen.TemplateVO;
import com.ixmeren.platform.sdk.security.authentication.common.EncryptionUtils;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.Role;
import com.ixmeren.platform.stubs.server.VistaData.Template;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Vista's Context EJB bean: logins (password, authentication module
 * group with a MAC, secure proxy ticket), sessions, learning contexts, roles and
 * templates, over the seed data in VistaData. Failures are ContextExceptions.
 */
public class ContextBean implements ContextService {

    static final String INVALID_SESSION = "SDKCTX0001";
    static final String NOT_FOUND = "SDKCTX0002";
    static final String LOGIN_FAILED = "SDKCTX0008";
    static final String AUTHENTICATION_REFUSED = "SVCAS1001";

    private static final String PROXY_PREFIX = "%%VistaProxy$$-";

    private final VistaData data;

    public ContextBean(VistaData data) {
        this.data = data;
    }

    private static ContextException fail(String messageID, String text) {
        ContextException e = new ContextException(messageID, text);
        e.setMessageText(text);
        if (LOGIN_FAILED.equals(messageID)) {
            // the refusal of the authentication service is the nested exception
            Hashtable<String, String> details = new Hashtable<String, String>();
            details.put("nested-exception-arg-info-1", AUTHENTICATION_REFUSED);
            e.setFaultDetails(details);
        }
        return e;
    }

    private User user(SessionVO session) {
        User user = data.callerOf(session);
        if (user == null)
            throw fail(INVALID_SESSION, "The session is not valid; log in again");
        return user;
    }

    private Lc lc(long lcId) {
        Lc lc = data.lcs.get(lcId);
        if (lc == null)
            throw fail(NOT_FOUND, "No learning context " + lcId);
        return lc;
    }

    private SessionVO session(User user, long currentLCID) {
        SubjectVO subject = new SubjectVO();
        subject.setPersonID(user.personId);
        subject.setFirstName(user.firstName);
        subject.setLastName(user.lastName);
        SessionVO session = new SessionVO();
        ServerLogging.serving(user.name);
        session.setSessionID(data.openSession(user));
        session.setUser(user.name);
        session.setLoginInsName(user.institution.name);
        session.setLoginGlcID(user.institution.glcid);
        session.setInstitutionID(user.institution.id);
        session.setCurrentLCID(currentLCID);
        session.setSubject(subject);
        return session;
    }

    /**
     * Logs in with a password, or as a secure proxy when the user name is a
     * proxy user ("%%VistaProxy$$-&lt;label&gt;-CT-InstitutionId=..#UserId=..", or
     * "%%VistaProxy$$-&lt;label&gt;-GB-SectionId=.." for the Grade Book, which acts as
     * the section's first instructor) and the password a proxy ticket made with
     * the institution's shared secret.
     */
    public SessionVO login(String username, String password, String client) {
        if (username != null && username.startsWith(PROXY_PREFIX))
            return proxyLogin(username, password);
        ServerLogging.serving(username);
        Lc inst = data.institutionByGlcid(client);
        User user = inst == null ? null : inst.users.get(username);
        if (user == null || !user.password.equals(password))
            throw fail(LOGIN_FAILED, "Invalid user name, password or institution");
        return session(user, inst.id);
    }

    private SessionVO proxyLogin(String proxyUser, String ticket) {
        Map<String, String> params = new HashMap<String, String>();
        int tool = proxyUser.indexOf("-CT-", PROXY_PREFIX.length());
        if (tool < 0)
            tool = proxyUser.indexOf("-GB-", PROXY_PREFIX.length());
        String[] pairs = proxyUser.substring(tool < 0 ? proxyUser.length() : tool + 4).split("#");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0)
                params.put(pairs[i].substring(0, eq), pairs[i].substring(eq + 1));
        }
        Lc inst = null;
        try {
            inst = data.lcs.get(Long.valueOf(params.get("InstitutionId")));
        } catch (NumberFormatException e) {
            // not a proxy user of the Context tool
        }
        User user = inst == null ? null : inst.users.get(params.get("UserId"));
        Lc section = null;
        try {
            section = data.lcs.get(Long.valueOf(params.get("SectionId")));
        } catch (NumberFormatException e) {
            // not a proxy user of the Grade Book
        }
        if (section != null) {
            inst = section.institution;
            for (User member : section.members.keySet())
                if (user == null && data.teaches(member, section))
                    user = member;
        }
        if (user == null || !validTicket(ticket, inst.sharedSecret))
            throw fail(LOGIN_FAILED, "Invalid proxy user or ticket");
        return session(user, section == null ? inst.id : section.id);
    }

    private boolean validTicket(String ticket, String secret) {
        int dash = ticket == null ? -1 : ticket.indexOf('-');
        try {
            long time = Long.parseLong(ticket.substring(0, dash));
            return Math.abs(System.currentTimeMillis() - time) <= data.proxyTicketLifetime
                && ticket.equals(ProxyAuthentication.genVistaProxyTicket(secret, time));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Logs in through an authentication module group of the institution named by
     * the "glcid" setting: "personId" names the user, "MAC" must be the MAC of the
     * person id under the institution's shared secret.
     */
    public SessionVO login(String authGroupName, long lcId, SettingVO[] credentials) {
        Map<String, String> settings = new HashMap<String, String>();
        for (int i = 0; credentials != null && i < credentials.length; i++)
            settings.put(credentials[i].getName(), credentials[i].getValue());
        if (settings.containsKey("userID"))
            return integrationLogin(authGroupName, lcId, settings);
        Lc inst = data.institutionByGlcid(settings.get("glcid"));
        String personId = settings.get("personId");
        User user = null;
        for (User u : inst == null ? new ArrayList<User>() : inst.users.values())
            if (String.valueOf(u.personId).equals(personId))
                user = u;
        if (user == null || !inst.authGroups.contains(authGroupName)
            || !String.valueOf(settings.get("MAC")).equals(EncryptionUtils.getMac(personId, inst.sharedSecret)))
            throw fail(LOGIN_FAILED, "Authentication module group " + authGroupName + " refused the login");
        return session(user, lc(lcId).id);
    }

    /**
     * The integration SDK's authentication module login: the user name and the
     * glcid of the institution, with a MAC over both made with its shared secret.
     */
    private SessionVO integrationLogin(String authGroupName, long lcId, Map<String, String> settings) {
        Lc inst = data.institutionByGlcid(settings.get("InstLcImsId"));
        User user = inst == null ? null : inst.users.get(settings.get("userID"));
        if (user == null || !inst.authGroups.contains(authGroupName)
            || !String.valueOf(settings.get("mac")).equals(EncryptionUtils.getMac(user.name + inst.glcid, inst.sharedSecret)))
            throw fail(LOGIN_FAILED, "Authentication module group " + authGroupName + " refused the login");
        return session(user, lc(lcId).id);
    }

    public void logout(SessionVO session) {
        if (!data.closeSession(session))
            throw fail(INVALID_SESSION, "The session is not valid; log in again");
    }

    public long[] getLearningContextIDs(SessionVO session) {
        return ids(data.enrolments(user(session)));
    }

    private static long[] ids(List<Lc> lcs) {
        long[] ids = new long[lcs.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = lcs.get(i).id;
        return ids;
    }

    private static long[] longs(List<Long> values) {
        long[] longs = new long[values.size()];
        for (int i = 0; i < longs.length; i++)
            longs[i] = values.get(i);
        return longs;
    }

    public long[] getTemplateIDs(SessionVO session, long lcId) {
        user(session);
        return longs(lc(lcId).templateIds);
    }

    public String[] getRoleIDs(SessionVO session, long lcId) {
        return lc(lcId).rolesOf(user(session)).toArray(new String[0]);
    }

    public LearningCtxtVO getLearningContext(SessionVO session, long lcId) {
        user(session);
        return learningCtxt(lc(lcId));
    }

    private static LearningCtxtVO learningCtxt(Lc lc) {
        LearningCtxtVO vo = new LearningCtxtVO();
        vo.setId(lc.id);
        vo.setGlcID(lc.glcid);
        vo.setName(lc.name);
        vo.setSourcedID(VistaData.sourcedId(lc));
        return vo;
    }

    public LearningCtxtVO[] getLearningContextList() {
        LearningCtxtVO[] list = new LearningCtxtVO[data.institutions.size()];
        for (int i = 0; i < list.length; i++)
            list[i] = learningCtxt(data.institutions.get(i));
        return list;
    }

    public RoleVO getRoleDefinition(SessionVO session, String roleId) {
        user(session);
        Role role = data.roles.get(roleId);
        if (role == null)
            throw fail(NOT_FOUND, "No role " + roleId);
        RoleVO vo = new RoleVO();
        vo.setRoleID(role.id);
        vo.setName(role.name);
        vo.setDescription(role.description);
        return vo;
    }

    public RoleVO[] getRoles(SessionVO session, long lcId) {
        String[] roleIds = getRoleIDs(session, lcId);
        RoleVO[] roles = new RoleVO[roleIds.length];
        for (int i = 0; i < roles.length; i++)
            roles[i] = getRoleDefinition(session, roleIds[i]);
        return roles;
    }

    public TemplateVO getTemplate(SessionVO session, long templateId) {
        user(session);
        Template template = data.templates.get(templateId);
        if (template == null)
            throw fail(NOT_FOUND, "No template " + templateId);
        TemplateVO vo = new TemplateVO();
        vo.setTemplateID(template.id);
        vo.setName(template.name);
        vo.setDescription(template.description);
        return vo;
    }

    public long getLearningContextIdByPath(SessionVO session, String path) {
        user(session);
        for (Lc lc : data.lcs.values())
            if (lc.path.equals(path))
                return lc.id;
        throw fail(NOT_FOUND, "No learning context at " + path);
    }

    public long getLearningContextIdBySourcedId(String source, String sourcedId) {
        Lc lc = data.lcBySourcedId(source, sourcedId);
        if (lc == null)
            throw fail(NOT_FOUND, "No learning context with sourced id " + source + ":" + sourcedId);
        return lc.id;
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }

    public long[] getInstructorPersonIDs(SessionVO session, long lcId) {
        user(session);
        Lc lc = lc(lcId);
        List<Long> instructors = new ArrayList<Long>();
        for (User member : lc.members.keySet())
            if (data.teaches(member, lc))
                instructors.add(member.personId);
        return longs(instructors);
    }

    /** @return the parent's id, 0 for an institution */
    public long getParent(SessionVO session, long lcId) {
        user(session);
        Lc parent = lc(lcId).parent;
        return parent == null ? 0 : parent.id;
    }

    public long[] getChildren(SessionVO session, long lcId) {
        user(session);
        return ids(lc(lcId).children);
    }
}
