/*
 * Runs the mail client program as jdoe against a server started for each test and checks its
 * output. It then calls MailSDK directly and checks three faults by message id.
 */
package com.ixmeren.platform.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.mail.MailSDKErrorCodes;
import com.ixmeren.platform.sdk.mail.client.MailSDK;
import com.ixmeren.platform.sdk.mail.exceptions.MailException;

import org.junit.Test;

public class MailProgramTest extends StandInServerTest {

    @Test
    public void testMailSDKRunsEveryStep() throws Exception {
        String out = run(TestMailSDK.class, "localhost", "" + port, GLCID, "jdoe", "jdoe-pw");
        assertTrue(out, out.contains("Accounts = [5711]"));
        assertTrue(out, out.contains("Line 0001: |1. Causes 2. Course of events 3. Consequences"));
        assertTrue(out, out.contains("#1: [UPD] TestMailSDK"));
        assertTrue(out, out.contains("Goodbye."));
        assertFalse(out, out.contains("Exception"));
    }

    @Test
    public void mistakenMailCallsGiveTheMailFault() throws Exception {
        // These locals are final so the lambdas passed to assertThrows can capture them.
        final SessionVO session = new ContextSDK(url("Context")).login("jdoe", "jdoe-pw", GLCID);
        final MailSDK mail = new MailSDK(url("Mail"));
        // Id of the first folder of jdoe's mailbox in learning context 5711. It is reused below
        // both as a folder to delete and as a message id to move.
        final long inbox = mail.getMailbox(session, 5711).getFolders()[0].getFolderId();

        // The program output lists jdoe's accounts as [5711], so learning context 5712 must be
        // refused.
        MailException e = assertThrows(MailException.class, () -> mail.getMailbox(session, 5712));
        assertEquals(MailSDKErrorCodes.INVALID_LEARNING_CONTEXT_ID, e.getMessageID());
        assertEquals("No mail account of jdoe in learning context 5712", e.getMessage());
        e = assertThrows(MailException.class, () -> mail.deleteFolder(session, 5711, inbox));
        assertEquals(MailSDKErrorCodes.UNABLE_TO_DELETE_FOLDER, e.getMessageID());
        // The folder id is passed as a message id; it names no message in the mailbox.
        e = assertThrows(MailException.class, () -> mail.moveMail(session, 5711, inbox, new long[] {inbox}));
        assertEquals(MailSDKErrorCodes.MESSAGE_IS_NOT_IN_CURRENT_MAILBOX, e.getMessageID());
    }
}
