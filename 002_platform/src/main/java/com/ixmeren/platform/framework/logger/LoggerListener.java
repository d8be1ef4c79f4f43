package com.ixmeren.platform.framework.logger;

import java.util.EventListener;

/**
 * Provides the signature for the methods any listener that registers to
 * receive notification of Logger events must implement.
 */
public interface LoggerListener extends EventListener {

    /**
     * This method gets invoked when a new event is issued.
     * @param e the event that was issued
     */
    void loggerEvent(LoggerEvent e);
}
