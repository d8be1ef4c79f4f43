package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupIdentifierVO;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupService;
import com.ixmeren.platform.sdk.learninggroup.exceptions.LearningGroupException;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Stand-in for Vista's Learning Group EJB bean: the learning groups of each
 * learning context's template and their members, from the &lt;learningGroup&gt;
 * elements of the learning contexts in the seed, and the users' IMS sourced ids,
 * from the &lt;person&gt; elements of the institutions in the seed (a user's
 * Ixmeren id is their user name).
 */
public class LearningGroupBean implements LearningGroupService {

    static final String INVALID_SESSION = "SDKLearningGroupN0001";
    static final String NOT_FOUND = "SDKLearningGroupN0002";

    /** A learning group of a learning context's template. */
    private static class Group {
        LearningGroupIdentifierVO vo = new LearningGroupIdentifierVO();
        Lc lc;
        long templateId;
        List<User> members = new ArrayList<User>();
    }

    private final VistaData data;
    private final Map<Long, Group> groups = new LinkedHashMap<Long, Group>();

    public LearningGroupBean(VistaData data) {
        this.data = data;
        for (Lc lc : data.lcs.values()) {
            for (Iterator i = lc.seed.getChildren("learningGroup").iterator(); i.hasNext(); ) {
                Element e = (Element) i.next();
                Group group = new Group();
                group.vo.setLearningGroupId(Long.parseLong(e.getAttributeValue("id")));
                group.vo.setName(e.getAttributeValue("name"));
                group.lc = lc;
                group.templateId = Long.parseLong(e.getAttributeValue("template"));
                for (Iterator j = e.getChildren("groupMember").iterator(); j.hasNext(); )
                    group.members.add(lc.institution.users.get(((Element) j.next()).getAttributeValue("user")));
                groups.put(group.vo.getLearningGroupId(), group);
            }
        }
    }

    /** @return the seed's &lt;person&gt; element of the user, or null */
    private static Element person(User user) {
        for (Iterator i = user.institution.seed.getChildren("person").iterator(); i.hasNext(); ) {
            Element e = (Element) i.next();
            if (user.name.equals(e.getAttributeValue("user")))
                return e;
        }
        return null;
    }

    /** @return the IMS sourced id of the user, or null if they have none */
    static SourcedIDVO sourcedIdOf(User user) {
        Element person = person(user);
        if (person == null)
            return null;
        SourcedIDVO vo = new SourcedIDVO();
        vo.setSource(person.getAttributeValue("source", user.institution.source));
        vo.setMyID(person.getAttributeValue("sourcedId"));
        return vo;
    }

    /** @return the user with the IMS sourced id, or null */
    static User userBySourcedId(VistaData data, SourcedIDVO sourcedId) {
        for (Lc inst : data.institutions) {
            for (User user : inst.users.values()) {
                SourcedIDVO vo = sourcedIdOf(user);
                if (vo != null && sourcedId != null && vo.getSource().equals(sourcedId.getSource()) && vo.getMyID().equals(sourcedId.getMyID()))
                    return user;
            }
        }
        return null;
    }

    private static LearningGroupException fail(String messageID, String message) {
        return new LearningGroupException(messageID, message, null);
    }

    private void user(SessionVO session) throws LearningGroupException {
        if (data.callerOf(session) == null)
            throw fail(INVALID_SESSION, "The session is not valid; log in again");
    }

    private LearningGroupIdentifierVO[] groups(Lc lc, Long templateId) {
        List<LearningGroupIdentifierVO> ids = new ArrayList<LearningGroupIdentifierVO>();
        for (Group group : groups.values()) {
            if (group.lc == lc && (templateId == null || group.templateId == templateId.longValue())) {
                LearningGroupIdentifierVO vo = new LearningGroupIdentifierVO();
                vo.setLearningGroupId(group.vo.getLearningGroupId());
                vo.setName(group.vo.getName());
                ids.add(vo);
            }
        }
        return ids.toArray(new LearningGroupIdentifierVO[ids.size()]);
    }

    public SourcedIDVO[] getLearningGroupMembers(SessionVO sessionVO, LearningGroupIdentifierVO lgIdVO) throws LearningGroupException {
        user(sessionVO);
        Group group = lgIdVO == null ? null : groups.get(lgIdVO.getLearningGroupId());
        if (group == null)
            throw fail(NOT_FOUND, "No learning group " + (lgIdVO == null ? null : lgIdVO.getLearningGroupId()));
        SourcedIDVO[] members = new SourcedIDVO[group.members.size()];
        for (int i = 0; i < members.length; i++)
            members[i] = sourcedIdOf(group.members.get(i));
        return members;
    }

    public LearningGroupIdentifierVO[] getLearningGroupsByIMSId(SessionVO sessionVO, SourcedIDVO imsIDVO) throws LearningGroupException {
        user(sessionVO);
        Lc lc = imsIDVO == null ? null : data.lcBySourcedId(imsIDVO.getSource(), imsIDVO.getMyID());
        if (lc == null)
            throw fail(NOT_FOUND, "No learning context with sourced id " + imsIDVO);
        return groups(lc, null);
    }

    public LearningGroupIdentifierVO[] getLearningGroupsByLCId(SessionVO sessionVO, long lcId, long templateSeq) throws LearningGroupException {
        user(sessionVO);
        Lc lc = data.lcs.get(lcId);
        if (lc == null)
            throw fail(NOT_FOUND, "No learning context " + lcId);
        return groups(lc, new Long(templateSeq));
    }

    public SourcedIDVO getSourcedIdByIxmerenId(SessionVO sessionVO, String institutionGlcId, String ixmerenId) throws LearningGroupException {
        user(sessionVO);
        Lc inst = data.institutionByGlcid(institutionGlcId);
        User user = inst == null ? null : inst.users.get(ixmerenId);
        SourcedIDVO vo = user == null ? null : sourcedIdOf(user);
        if (vo == null)
            throw fail(NOT_FOUND, "No sourced id for " + ixmerenId + " in " + institutionGlcId);
        return vo;
    }

    public String getIxmerenIdBySourcedId(SessionVO sessionVO, String institutionGlcId, SourcedIDVO sourcedIdVO) throws LearningGroupException {
        user(sessionVO);
        User user = userBySourcedId(data, sourcedIdVO);
        if (user == null || !user.institution.glcid.equals(institutionGlcId))
            throw fail(NOT_FOUND, "No user with sourced id " + sourcedIdVO + " in " + institutionGlcId);
        return user.name;
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }
}
