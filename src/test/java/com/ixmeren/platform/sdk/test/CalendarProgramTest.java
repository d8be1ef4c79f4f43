/*
 * Checks the calendar SDK against the test server. It runs TestCalendarSDK and searches its
 * output. It then acts as the student bsmith to check that an instructor's entry can be read but
 * not changed, and that an unknown entry id gives SDKCAL0002 with a message naming the id.
 */
package com.ixmeren.platform.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.sdk.calendar.CalendarEntryVO;
import com.ixmeren.platform.sdk.calendar.client.CalendarSDK;
import com.ixmeren.platform.sdk.calendar.exceptions.CalendarException;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import org.junit.Test;

public class CalendarProgramTest extends StandInServerTest {

    @Test
    public void testCalendarSDKAddsUpdatesAndDeletesEntries() throws Exception {
        String out = run(TestCalendarSDK.class, "localhost", "" + port, GLCID, "jdoe", "jdoe-pw");
        // The count is 1 both before and after, which shows that the entries the program adds are
        // gone again by its end.
        assertTrue(out, out.contains("Calendar entries qty before running test = 1"));
        assertTrue(out, out.contains("Newly added Calendar entry2 id = 3 summary: copy of SDK test entry"));
        assertTrue(out, out.contains("Updated entry : id = 2 summary: updated SDK test entry"));
        assertTrue(out, out.contains("Calendar entries qty after running test = 1"));
        assertFalse(out, out.contains("Exception"));
    }

    @Test
    public void refusedCalendarCallsGiveTheCalendarException() throws Exception {
        ContextSDK ctxt = new ContextSDK(url("Context"));
        SessionVO student = ctxt.login("bsmith", "bsmith-pw", GLCID);
        CalendarSDK calendar = new CalendarSDK(url("Calendar"));
        // The student sees one entry for user 70002 but may not modify entry 1.
        assertEquals(1, calendar.getEntriesForUser(student, 70002).length);
        assertFalse(calendar.canModify(student, 1));

        CalendarEntryVO entry = calendar.getEntry(student, 1);
        entry.setSummary("No exam");
        try {
            // Fetching the entry succeeds, but saving the changed copy is refused with SDKCAL0003.
            calendar.updateEntry(student, entry);
            fail("a student changed the instructor's entry");
        } catch (CalendarException e) {
            assertEquals("SDKCAL0003", e.getMessageID());
        }
        try {
            calendar.getEntry(student, 99);
            fail("unknown entry found");
        } catch (CalendarException e) {
            assertEquals("SDKCAL0002", e.getMessageID());
            // For an unknown id the message is plain text naming the id, here 99.
            assertEquals("No calendar entry 99", e.getMessage());
        }
    }
}
