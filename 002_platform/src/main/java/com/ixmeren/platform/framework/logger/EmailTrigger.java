package com.ixmeren.platform.framework.logger;

import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.TriggeringEventEvaluator;

/**
 * There needs to be a triggering event in order to trigger any emails
 */
public class EmailTrigger implements TriggeringEventEvaluator {

    /**
     * The public no-arg constructor lets log4j create this evaluator from its class name.
     */
    public EmailTrigger() {}

    /**
     * Is this <code>event</code> the e-mail triggering event?
     *
     * @param event
     * @return boolean always true
     */
    public boolean isTriggeringEvent(LoggingEvent event) {
        // Every event triggers. Only the appender's threshold and filters decide which events are
        // sent.
        return true;
    }
} // End EmailTrigger
