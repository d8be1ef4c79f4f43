package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.notification.IxmerenEventListener;

/**
 * Interface to be implemented by anyone who wants to be notified of changes
 * to the logger priority.
 * This allows the logger to change the log level of just one logger or all
 * loggers.
 */
public interface LogPriorityEventListener extends IxmerenEventListener {
    /**
     * level is an integer log4j level or null. LogPriorityEventListenerImpl shows how each value
     * is applied.
     */
    public void onLogPriorityEvent(String loggerName, Integer level);
}
