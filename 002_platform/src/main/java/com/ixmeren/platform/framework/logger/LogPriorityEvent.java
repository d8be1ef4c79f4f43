/*
 * Carries a logger name and a level to subscribers, and notifyListener passes them on only to
 * listeners that implement LogPriorityEventListener.
 */
package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.notification.IxmerenEvent;
import com.ixmeren.platform.framework.notification.IxmerenEventListener;

public class LogPriorityEvent extends IxmerenEvent {
    private String loggerName;
    private Integer level;
    static final long serialVersionUID = 658479840840L;

    public LogPriorityEvent(String loggerName, Integer level) {
        this.loggerName = loggerName;
        this.level = level;
        setLocalNodeSyncProcessing();
    }

    public void notifyListener(IxmerenEventListener listener) {
        // A null level is passed on unchanged, and LogPriorityEventListenerImpl then clears that
        // logger's level.
        if(listener instanceof LogPriorityEventListener) {
            ((LogPriorityEventListener)listener).onLogPriorityEvent(loggerName,level);
        }
    }
}
