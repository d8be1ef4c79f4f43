/*
 * Runs LearningGroupExample as a program against the server that StandInServerTest provides (its
 * port, GLCID and url) and checks the groups and members it prints. The second test uses the
 * Context and Learning Group SDKs directly, with a login, a compatibility check, a lookup by
 * learning context and a failing member lookup.
 */
package com.ixmeren.platform.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupIdentifierVO;
import com.ixmeren.platform.sdk.learninggroup.client.LearningGroupSDK;
import com.ixmeren.platform.sdk.learninggroup.exceptions.LearningGroupException;
import com.ixmeren.platform.sdk.test.StandInServerTest;

import org.junit.Test;

public class LearningGroupExampleTest extends StandInServerTest {

    @Test
    public void testLearningGroupExampleListsTheGroupsAndMembers() throws Exception {
        // run returns what the example printed, so the assertion below depends on the exact order
        // of groups and members.
        String out = run(LearningGroupExample.class, "localhost", "" + port, GLCID, "jdoe", "jdoe-pw",
                "ExampleSIS", "HIST101-S1");
        assertTrue(out, out.contains("Learning groups of ExampleSIS:HIST101-S1: 2\n8301 Study group\n"
                + "  ExampleSIS:P70002 = bsmith\n8302 Project team\n  ExampleSIS:P70001 = jdoe\n"));
    }

    @Test
    public void mistakenLearningGroupCallsGiveTheLearningGroupException() throws Exception {
        SessionVO session = new ContextSDK(url("Context")).login("jdoe", "jdoe-pw", GLCID);
        LearningGroupSDK groups = new LearningGroupSDK(url("LearningGroup"));
        // The server's own release version must count as compatible.
        assertTrue(groups.isCompatibleWith(groups.getReleaseVersion()));
        assertEquals(2, groups.getLearningGroupsByLCId(session, 5711, 9101).length);
        LearningGroupIdentifierVO unknown = new LearningGroupIdentifierVO();
        // Id 99 is expected to match no group, so the member lookup must fail.
        unknown.setLearningGroupId(99);
        try {
            groups.getLearningGroupMembers(session, unknown);
            fail("unknown learning group found");
        } catch (LearningGroupException e) {
            // The failure arrives as LearningGroupException, and its message id is compared rather
            // than its text.
            assertEquals("SDKLearningGroupN0002", e.getMessageID());
        }
    }
}
