package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.calendar.CalendarEntryVO;
import com.ixmeren.platform.sdk.calendar.CalendarService;
import com.ixmeren.platform.sdk.calendar.adapters.axis.AxisConversionUtility;
import com.ixmeren.platform.sdk.calendar.exceptions.CalendarException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Stand-in for Vista's Calendar EJB bean, in memory. Its starting entries are the
 * &lt;calendarEntry&gt; children of the learning contexts in the seed. An entry
 * belongs to a person and a learning context the person is a member of; a
 * "private" entry is seen by its owner only, the others by every member of its
 * learning context. The owner and the instructors of its learning context may
 * change or delete an entry.
 */
public class CalendarBean implements CalendarService {

    static final String INVALID_SESSION = "SDKCAL0001";
    static final String NOT_FOUND = "SDKCAL0002";
    static final String NOT_ALLOWED = "SDKCAL0003";

    private static final String PRIVATE = "private";

    private final VistaData data;
    private final Map<Long, CalendarEntryVO> entries = new LinkedHashMap<Long, CalendarEntryVO>();
    private long lastEntryId;

    public CalendarBean(VistaData data) throws Exception {
        this.data = data;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Lc lc : data.lcs.values()) {
            for (Iterator i = lc.seed.getChildren("calendarEntry").iterator(); i.hasNext(); ) {
                Element e = (Element) i.next();
                CalendarEntryVO vo = new CalendarEntryVO();
                vo.setPersonId(lc.institution.users.get(e.getAttributeValue("owner")).personId);
                vo.setLearningContextId(lc.id);
                vo.setSummary(e.getAttributeValue("summary"));
                vo.setDetail(e.getAttributeValue("detail"));
                vo.setAccessLevel(e.getAttributeValue("access"));
                vo.setStartDateTime(Calendar.getInstance());
                vo.getStartDateTime().setTime(format.parse(e.getAttributeValue("start")));
                vo.setEndDateTime(Calendar.getInstance());
                vo.getEndDateTime().setTime(format.parse(e.getAttributeValue("end")));
                store(vo);
            }
        }
    }

    private static CalendarException fail(String messageID, String message) {
        return new CalendarException(messageID, message, null, null);
    }

    private User user(SessionVO session) throws CalendarException {
        User user = data.callerOf(session);
        if (user == null)
            throw fail(INVALID_SESSION, "The session is not valid; log in again");
        return user;
    }

    private CalendarEntryVO entry(long entryId) throws CalendarException {
        CalendarEntryVO vo = entries.get(entryId);
        if (vo == null)
            throw fail(NOT_FOUND, "No calendar entry " + entryId);
        return vo;
    }

    private static boolean isMember(User user, Lc lc) {
        return lc != null && lc.members.containsKey(user);
    }

    private boolean sees(User user, CalendarEntryVO vo) {
        return vo.getPersonId() == user.personId
            || !PRIVATE.equals(vo.getAccessLevel()) && isMember(user, data.lcs.get(vo.getLearningContextId()));
    }

    private boolean modifies(User user, CalendarEntryVO vo) {
        Lc lc = data.lcs.get(vo.getLearningContextId());
        return vo.getPersonId() == user.personId || lc != null && data.teaches(user, lc);
    }

    /** @return a copy of the entry, made by way of its SOAP form */
    private static CalendarEntryVO copy(CalendarEntryVO vo) {
        return AxisConversionUtility.getSDKCalendarEntryVO(AxisConversionUtility.getSOAPCalendarEntryVO(vo));
    }

    private long store(CalendarEntryVO vo) {
        CalendarEntryVO stored = copy(vo);
        stored.setEntryId(++lastEntryId);
        stored.setEntryDetailId(lastEntryId);
        stored.setCreatedDateTime(Calendar.getInstance());
        entries.put(lastEntryId, stored);
        return lastEntryId;
    }

    public synchronized CalendarEntryVO getEntry(SessionVO session, long entryId) throws CalendarException {
        CalendarEntryVO vo = entry(entryId);
        if (!sees(user(session), vo))
            throw fail(NOT_ALLOWED, "Not allowed to see calendar entry " + entryId);
        return copy(vo);
    }

    /**
     * @return the entries the person sees that the session's user sees too
     */
    public synchronized CalendarEntryVO[] getEntriesForUser(SessionVO session, long personId) throws CalendarException {
        User viewer = user(session);
        User person = null;
        for (Lc inst : data.institutions)
            for (User user : inst.users.values())
                if (user.personId == personId)
                    person = user;
        if (person == null)
            throw fail(NOT_FOUND, "No person " + personId);
        List<CalendarEntryVO> result = new ArrayList<CalendarEntryVO>();
        for (CalendarEntryVO vo : entries.values())
            if (sees(person, vo) && sees(viewer, vo))
                result.add(copy(vo));
        return result.toArray(new CalendarEntryVO[result.size()]);
    }

    /**
     * Adds an entry of the session's user in one of their learning contexts,
     * under new ids.
     */
    public synchronized long addEntry(SessionVO session, CalendarEntryVO vo) throws CalendarException {
        User user = user(session);
        if (!isMember(user, data.lcs.get(vo.getLearningContextId())))
            throw fail(NOT_ALLOWED, "Not a member of learning context " + vo.getLearningContextId());
        CalendarEntryVO entry = copy(vo);
        entry.setPersonId(user.personId);
        return store(entry);
    }

    public synchronized void updateEntry(SessionVO session, CalendarEntryVO vo) throws CalendarException {
        CalendarEntryVO stored = entry(vo.getEntryDetailId());
        if (!modifies(user(session), stored))
            throw fail(NOT_ALLOWED, "Not allowed to update calendar entry " + vo.getEntryDetailId());
        CalendarEntryVO updated = copy(vo);
        updated.setEntryId(stored.getEntryId());
        updated.setPersonId(stored.getPersonId());
        updated.setLearningContextId(stored.getLearningContextId());
        updated.setCreatedDateTime(stored.getCreatedDateTime());
        entries.put(stored.getEntryDetailId(), updated);
    }

    public synchronized void deleteEntry(SessionVO session, long entryId) throws CalendarException {
        if (!canModify(session, entryId))
            throw fail(NOT_ALLOWED, "Not allowed to delete calendar entry " + entryId);
        entries.remove(entryId);
    }

    public synchronized boolean canModify(SessionVO session, long entryId) throws CalendarException {
        return modifies(user(session), entry(entryId));
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }
}
