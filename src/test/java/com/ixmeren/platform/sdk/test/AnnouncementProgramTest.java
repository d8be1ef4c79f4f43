/*
 * Checks the announcement SDK against the test server. It runs TestAnnouncementSDK with a session
 * and target section and searches its output. It then calls AnnouncementSDK directly as the
 * student bsmith to check what a student may read, and that creating an announcement or reading an
 * unknown one gives an AnnouncementException with the expected message id.
 */
package com.ixmeren.platform.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.sdk.announcement.AnnouncementSDKErrorCodes;
import com.ixmeren.platform.sdk.announcement.AnnouncementVO;
import com.ixmeren.platform.sdk.announcement.client.AnnouncementSDK;
import com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import org.junit.Test;

public class AnnouncementProgramTest extends StandInServerTest {

    @Test
    public void testAnnouncementSDKRunsEveryOperation() throws Exception {
        // The arguments after the password are the source, the section id and the course id that
        // the program announces to.
        String out = run(TestAnnouncementSDK.class, "localhost", "" + port, GLCID, "jdoe", "jdoe-pw",
                "ExampleSIS", "HIST101-S1", "HIST101");
        assertTrue(out, out.contains("Updated Title = TestAnnouncement - New Updated Title"));
        assertTrue(out, out.contains("Announcement deleted : ID = 2"));
        assertTrue(out, out.contains("Created Announcement Id = 5 and Title = Announcement 3"));
        assertTrue(out, out.contains("Total Announcements by lcid = 1"));
        assertTrue(out, out.contains("Total New Announcements by lcid = 0"));
        assertTrue(out, out.contains("Updated Title = Updated Title"));
        assertTrue(out, out.contains("Announcement Id By SourcedID = 1"));
        // Any printed text containing Exception fails the test, including a stack trace the
        // program caught and printed.
        assertFalse(out, out.contains("Exception"));
    }

    @Test
    public void refusedAnnouncementCallsGiveTheAnnouncementException() throws Exception {
        ContextSDK ctxt = new ContextSDK(url("Context"));
        SessionVO student = ctxt.login("bsmith", "bsmith-pw", GLCID);
        AnnouncementSDK announcements = new AnnouncementSDK(url("Announcement"));
        // The student sees one new announcement in learning context 5711 but may not update
        // announcement 1.
        assertEquals(1, announcements.getNewAnnouncementsByLcId(student, 5711).length);
        assertFalse(announcements.isUpdatable(student, 1));

        // The section is named by source and id, in the same way the program above is given
        // ExampleSIS and HIST101-S1.
        SourcedIDVO section = new SourcedIDVO();
        section.setSource("ExampleSIS");
        section.setMyID("HIST101-S1");
        AnnouncementVO vo = new AnnouncementVO();
        vo.setTitle("Party");
        vo.setTargetSourcedIds(new SourcedIDVO[] {section});
        try {
            announcements.createAnnouncement(student, vo);
            fail("a student announced");
        } catch (AnnouncementException e) {
            // A student's create is refused with MANAGE_TOOL_ERROR rather than being accepted.
            assertEquals(AnnouncementSDKErrorCodes.MANAGE_TOOL_ERROR, e.getMessageID());
        }
        try {
            announcements.getAnnouncement(student, 99);
            fail("unknown announcement found");
        } catch (AnnouncementException e) {
            // An unknown id is reported as GET_ANN_FAILED, not as a null result.
            assertEquals(AnnouncementSDKErrorCodes.GET_ANN_FAILED, e.getMessageID());
        }
    }
}
