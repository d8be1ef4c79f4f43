/*
 * Checks how a ResourceException builds its message from a message id's text and a detail string,
 * and that an unknown id adds no text at all.
 */
package com.ixmeren.platform.framework.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExceptionMessageTest {

    @Test
    public void messageStartsWithTheTextOfItsMessageId() {
        // With the one-argument constructor, the message is the text of a message id, then a
        // hyphen, then the detail given.
        assertEquals("Resource error-pool empty", new ResourceException("pool empty").getMessage());
    }

    @Test
    public void unknownMessageIdLeavesTheMessageAlone() {
        // An unknown id maps to an empty text. The message is then the detail alone, with no
        // hyphen in front.
        assertEquals("", ExcpUtils.getMsgText("NOSUCH0000"));
        assertEquals("disk full", new ResourceException("NOSUCH0000", "disk full").getMessage());
    }
}
