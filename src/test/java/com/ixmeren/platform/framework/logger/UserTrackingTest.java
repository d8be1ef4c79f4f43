/*
 * Checks that logs/usertrack.log gains entries for the tracked user's requests and none for
 * another user's. The test notes the file length, raises the VistaSDK logger to DEBUG and makes
 * one calendar request as jdoe and one as bsmith. It then resets the level and reads only the
 * bytes added after the noted length.
 */
package com.ixmeren.platform.framework.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixmeren.platform.framework.notification.NotifierFactory;
import com.ixmeren.platform.sdk.calendar.client.CalendarSDK;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.test.StandInServerTest;

import java.io.File;
import java.io.RandomAccessFile;

import org.apache.log4j.Level;
import org.junit.Test;

public class UserTrackingTest extends StandInServerTest {

    /**
     * The path is relative, so it resolves against the working directory the tests run in.
     */
    private static final File USERTRACK = new File("logs/usertrack.log");

    @Test
    public void usertrackFileHoldsTheEventsOfRequestsByTheTrackedUserOnly() throws Exception {
        // For a file that does not exist yet, length is 0, so everything later written counts as
        // added.
        long start = USERTRACK.length();
        NotifierFactory.getNotifier().publish(new LogPriorityEvent("VistaSDK", new Integer(Level.DEBUG_INT)));
        try {
            ContextSDK ctxt = new ContextSDK(url("Context"));
            CalendarSDK calendar = new CalendarSDK(url("Calendar"));
            SessionVO jdoe = ctxt.login("jdoe", "jdoe-pw", GLCID);
            calendar.getEntriesForUser(jdoe, 70001);
            SessionVO bsmith = ctxt.login("bsmith", "bsmith-pw", GLCID);
            calendar.getEntriesForUser(bsmith, 70002);
        } finally {
            NotifierFactory.getNotifier().publish(new LogPriorityEvent("VistaSDK", null));
        }
        RandomAccessFile file = new RandomAccessFile(USERTRACK, "r");
        // The size is the number of bytes appended during the test. Reading from the old end means
        // earlier runs' entries are ignored.
        byte[] added = new byte[(int) (file.length() - start)];
        file.seek(start);
        file.readFully(added);
        file.close();
        String tracked = new String(added, "UTF-8");
        assertTrue(tracked, tracked.contains("jdoe CLASS: com.ixmeren.platform.sdk.calendar.adapters.axis."
                + "AxisCalendarServiceImpl METHOD: getEntriesForUser"));
        // Splitting with limit -1 keeps trailing empty pieces, so the count of pieces minus one is
        // the number of occurrences. For example, one match anywhere gives 2 pieces, so 1. That
        // would also hold if the match were at the very end.
        assertEquals(tracked, 1, tracked.split("METHOD: getEntriesForUser", -1).length - 1);
        // The second request was made as bsmith, so any mention of that user means untracked
        // requests were logged too.
        assertFalse(tracked, tracked.contains("bsmith"));
    }
}
