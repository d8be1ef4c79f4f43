/*
 * Serializable bean pairing a level string with a message. ModificationLog.toString joins these
 * entries' toString output.
 */
package com.ixmeren.platform.sdk.assessment.axis.common;

import java.io.Serializable;

/**
 * One entry of a modification log: its level (INFO, WARN or ERROR) and message.
 */
public class LogEntry implements Serializable {

    private String level;
    private String message;

    /**
     * Leaves both fields null, so bean-style deserializers can fill the entry through its setters.
     */
    public LogEntry() {
    }

    public LogEntry(String level, String message) {
        this.level = level;
        this.message = message;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gives, for example, [WARN] disk full. A null level or message prints as null.
     */
    public String toString() {
        return "[" + level + "] " + message;
    }
}
