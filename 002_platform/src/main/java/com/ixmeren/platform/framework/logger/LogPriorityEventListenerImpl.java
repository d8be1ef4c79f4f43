package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.notification.NotifierFactory;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

/**
 * Subscribes to LogPriorityEvent notifications to listen for any changes in logging. It allows the logging levels to be changed on the fly.
 */
public class LogPriorityEventListenerImpl implements LogPriorityEventListener {

    /**
     * Static, so one value is shared by all instances. It stays true until onNotifierDown is
     * called.
     */
    private static boolean notifierUp=true;

    public LogPriorityEventListenerImpl() {
        // Subscribes in the constructor, so every new instance adds another subscription.
        NotifierFactory.getNotifier().subscribeListener(this, LogPriorityEvent.class);
    }

    public void onLogPriorityEvent(String loggerName, Integer level) {

        org.apache.log4j.Logger logger = null;
        // "root" in any letter case selects the root logger. Any other name gets, or creates, that
        // named logger. A null name throws NullPointerException.
        if( loggerName.equalsIgnoreCase("root") ) {
            logger = LogManager.getRootLogger();
        } else {
            logger = LogManager.getLogger(loggerName);
        }
        if( logger != null ) {
            // set level to null if the integer is null
            Level log4jLevel = null;
            if( level != null ) {
                // For an integer that matches no level, log4j's toLevel returns DEBUG.
                log4jLevel = Level.toLevel(level.intValue());
            }
            // A null level makes a named logger inherit its parent's level.
            logger.setLevel(log4jLevel);
        }
    }
    public void onNotifierDown() {
        notifierUp = false;
    }
    public void onNotifierUp() {
        notifierUp = true;
    }

    public static boolean isNotifierUp() {
        return notifierUp;
    }
}
