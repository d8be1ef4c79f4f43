/*
 * Serializable bean for one learning context, registered as LearningCtxtVO in the Context stub and
 * returned by getLearningContext and, in arrays, by getLearningContextList.
 */
package com.ixmeren.platform.sdk.context.gen;

import java.io.Serializable;

/**
 * A learning context: an institution, a group, a course or a section.
 */
public class LearningCtxtVO implements Serializable {

    private long id;
    private String glcID;
    private String name;
    private SourcedIDVO sourcedID;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGlcID() {
        return glcID;
    }

    public void setGlcID(String glcID) {
        this.glcID = glcID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SourcedIDVO getSourcedID() {
        return sourcedID;
    }

    public void setSourcedID(SourcedIDVO sourcedID) {
        this.sourcedID = sourcedID;
    }

    public String toString() {
        // The sourced id prints through SourcedIDVO.toString, and null fields print as null; for
        // example: Math 101 (lcid 42, glcid G1, sourced id src:7).
        return name + " (lcid " + id + ", glcid " + glcID + ", sourced id " + sourcedID + ")";
    }
}
