/*
 * Checks that publishing a LogPriorityEvent through the shared notifier sets a named log4j
 * logger's level, and that a null level clears it again.
 */
package com.ixmeren.platform.framework.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixmeren.platform.framework.notification.NotifierFactory;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.junit.Test;

public class LogPriorityEventTest {

    @Test
    public void publishedPriorityEventSetsTheNamedLoggersLevel() {
        // The instance is never used. The test depends only on its construction for the published
        // events to reach the logger.
        new LogPriorityEventListenerImpl();
        NotifierFactory.getNotifier().publish(new LogPriorityEvent("VistaSDK", new Integer(Level.WARN_INT)));
        assertEquals(Level.WARN, LogManager.getLogger("VistaSDK").getLevel());

        NotifierFactory.getNotifier().publish(new LogPriorityEvent("VistaSDK", null));
        // A null level in log4j means the logger has no level of its own and inherits one from its
        // parent, so the logger is back to its usual state.
        assertNull(LogManager.getLogger("VistaSDK").getLevel());
    }
}
