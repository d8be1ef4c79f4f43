/*
 * Runs the secure-proxy grade book program against a server started for each test and checks each
 * step it reports, then calls GradeBookSDK directly to check its faults. As the expected output
 * shows, the program adds column 10 to the 9 columns of section 5711 and sets a value and an
 * override for member 70002. It then deletes the column, so the column count goes 9, 10, 9.
 */
package com.ixmeren.platform.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.coreservice.security.authentication.common.ProxyAuthentication;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.gradebook.GradeBookSDKErrorCodes;
import com.ixmeren.platform.sdk.gradebook.MemberAttrValueVO;
import com.ixmeren.platform.sdk.gradebook.client.GradeBookSDK;
import com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException;
import com.ixmeren.platform.sdk.gradebook.exceptions.SectionColumnNotFoundException;

import org.junit.Test;

public class GradeBookProgramTest extends StandInServerTest {

    /**
     * Proxy user name for section 5711; both tests log in with it using a ticket made from SECRET.
     */
    private static final String PROXY_USER = "%%VistaProxy$$-ExampleU-GB-SectionId=5711";

    @Test
    public void testSecureProxyGradeBookSDKRunsEveryStep() throws Exception {
        String out = run(TestSecureProxyGradeBookSDK.class, "localhost", "" + port, PROXY_USER, SECRET);
        assertTrue(out, out.contains("Logged in as user id jdoe in institution ExampleU"));
        assertTrue(out, out.contains("sectionID = 5711"));
        assertTrue(out, out.contains("Initial columns qty = 9"));
        assertTrue(out, out.contains("Columns: qty after adding a column = 10"));
        assertTrue(out, out.contains("The new inherited attribute:false"));
        assertTrue(out, out.contains("The new released value:false"));
        assertTrue(out, out.contains("Student:Bob Smith"));
        // Matched as one block joined by newlines, so member, column, override and value must be
        // printed in this order on consecutive lines.
        assertTrue(out, out.contains("Member ID=70002\nColumn ID=10\nOverride value = YYY\nvalue =XXX"));
        assertTrue(out, out.contains("column id = 10 value : XXX"));
        assertTrue(out, out.contains("Columns: qty after deleting the column = 9"));
        assertTrue(out, out.contains("The added column was deleted"));
        assertFalse(out, out.contains("Exception"));
    }

    @Test
    public void mistakenGradeBookCallsGiveTheGradeBookFault() throws Exception {
        ContextSDK ctxt = new ContextSDK(url("Context"));
        // Proxy logins pass null as glcid. The ticket is generated from SECRET, so the server is
        // expected to accept it.
        SessionVO session = ctxt.login(PROXY_USER, ProxyAuthentication.genVistaProxyTicket(SECRET), null);
        GradeBookSDK gradeBook = new GradeBookSDK(url("GradeBook"));
        try {
            // Column 99 does not exist. The fault arrives as MemberGradeBookException, which
            // carries the name of SectionColumnNotFoundException in getExceptionClass.
            gradeBook.getSectionColumn(session, 5711, 99);
            fail("unknown column found");
        } catch (MemberGradeBookException e) {
            assertEquals(GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION, e.getMessageID());
            assertEquals(SectionColumnNotFoundException.class.getName(), e.getExceptionClass());
            assertEquals("No column 99 in the grade book of section 5711", e.getMessage());
        }
        try {
            // The array holds 1001 null entries, one over the 1000 the test name states; the test
            // expects the invalid-parameter fault.
            gradeBook.setMemberValues(session, 5711, new MemberAttrValueVO[1001]);
            fail("more than 1000 values sent");
        } catch (MemberGradeBookException e) {
            assertEquals(GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION, e.getMessageID());
        }
    }
}
