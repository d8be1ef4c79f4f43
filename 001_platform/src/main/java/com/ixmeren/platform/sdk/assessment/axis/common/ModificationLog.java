package com.ixmeren.platform.sdk.assessment.axis.common;

import java.io.Serializable;

/**
 * What an authoring operation did: the ident of the object it created or changed
 * (null if none) and its log entries.
 */
public class ModificationLog implements Serializable {

    private String ident;
    private LogEntry[] logEntries;

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public LogEntry[] getLogEntries() {
        return logEntries;
    }

    public void setLogEntries(LogEntry[] logEntries) {
        this.logEntries = logEntries;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("ident: ").append(ident);
        for (int i = 0; logEntries != null && i < logEntries.length; i++) {
            sb.append(' ').append(logEntries[i]);
        }
        return sb.toString();
    }
}
