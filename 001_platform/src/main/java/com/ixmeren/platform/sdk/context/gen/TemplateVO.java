/*
 * Serializable bean for a template, returned by getTemplate of the Context stub for a templateId.
 */
package com.ixmeren.platform.sdk.context.gen;

import java.io.Serializable;

/**
 * A template learning object of a learning context.
 */
public class TemplateVO implements Serializable {

    private long templateID;
    private String name;
    private String description;

    public long getTemplateID() {
        return templateID;
    }

    public void setTemplateID(long templateID) {
        this.templateID = templateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toString() {
        // Formats as templateID (name: description), for example 3 (Quiz: weekly); null fields
        // print as null.
        return templateID + " (" + name + ": " + description + ")";
    }
}
