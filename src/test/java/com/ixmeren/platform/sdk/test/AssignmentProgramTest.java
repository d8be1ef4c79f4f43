/*
 * Checks the assignment SDK against the test server. It runs TestAssignmentSDK through the
 * assignment, submission and grading steps and searches its output for the expected states. It
 * then calls AssignmentSDK directly to check the message ids of an unknown assignment and of a
 * missing submission argument.
 */
package com.ixmeren.platform.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.sdk.assignment.client.AssignmentSDK;
import com.ixmeren.platform.sdk.assignment.exceptions.AssignmentException;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import org.junit.Test;

public class AssignmentProgramTest extends StandInServerTest {

    @Test
    public void testAssignmentSDKRunsTheAssignmentAndSubmissionSteps() throws Exception {
        // The arguments after the password are the source, the student's id and the section the
        // assignment is given to.
        String out = run(TestAssignmentSDK.class, "localhost", "" + port, GLCID, "jdoe", "jdoe-pw",
                "ExampleSIS", "P70002", "HIST101-S1");
        assertTrue(out, out.contains("Is Release Version compatible = true"));
        assertTrue(out, out.contains("Updated Title = TestAssignment - New Updated Title"));
        assertTrue(out, out.contains("Assignment deleted : ID = 8103, Total Assignments = 1"));
        // The submission then goes through GRADED, PUBLISHED and RETURNED, and is taken back to
        // GRADED.
        assertTrue(out, out.contains("Submission of ExampleSIS:P70002 = 8102 State = SUBMITTED"));
        assertTrue(out, out.contains("Graded Submission: Grade = A- Comment = Well argued State = GRADED"));
        assertTrue(out, out.contains("Published: State = PUBLISHED"));
        assertTrue(out, out.contains("Returned: State = RETURNED"));
        assertTrue(out, out.contains("Taken back: State = GRADED"));
        assertFalse(out, out.contains("Exception"));
    }

    @Test
    public void mistakenAssignmentCallsGiveTheAssignmentException() throws Exception {
        SessionVO session = new ContextSDK(url("Context")).login("jdoe", "jdoe-pw", GLCID);
        AssignmentSDK assignments = new AssignmentSDK(url("Assignment"));
        try {
            // Assignment 99 does not exist in learning context 5711, so the call must throw
            // SDKAssignmentN0002.
            assignments.getAssignment(session, 5711, 9101, 99);
            fail("unknown assignment found");
        } catch (AssignmentException e) {
            assertEquals("SDKAssignmentN0002", e.getMessageID());
        }
        try {
            // A null submission gives the general id SDKAssignmentN0000. The exception carries the
            // AxisFault class name, and its first nested detail holds the same message.
            assignments.getSubmission(session, 5711, 9101, null);
            fail("no submission given, yet one found");
        } catch (AssignmentException e) {
            assertEquals("SDKAssignmentN0000", e.getMessageID());
            assertEquals("org.apache.axis.AxisFault", e.getExceptionClass());
            assertEquals(e.getMessage(), e.getNestedExceptionsDetails()[0].getMessage());
        }
    }
}
