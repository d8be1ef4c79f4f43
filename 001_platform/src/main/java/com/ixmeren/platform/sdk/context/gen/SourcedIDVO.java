package com.ixmeren.platform.sdk.context.gen;

import java.io.Serializable;

/**
 * An IMS sourced id: the source system and the id it gives.
 */
public class SourcedIDVO implements Serializable {

    private String source;
    private String myID;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMyID() {
        return myID;
    }

    public void setMyID(String myID) {
        this.myID = myID;
    }

    public String toString() {
        return source + ":" + myID;
    }
}
