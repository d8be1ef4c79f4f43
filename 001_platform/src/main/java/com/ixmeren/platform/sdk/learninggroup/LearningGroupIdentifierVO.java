/*
 * Carries a learning group's numeric id and name as a serializable bean, the form in which
 * LearningGroupService returns groups and takes a group for member lookup.
 */
package com.ixmeren.platform.sdk.learninggroup;

import java.io.Serializable;

/**
 * Identifies a learning group.
 */
public class LearningGroupIdentifierVO implements Serializable {

    private long learningGroupId;
    private String name;

    public long getLearningGroupId() {
        return learningGroupId;
    }

    public void setLearningGroupId(long learningGroupId) {
        this.learningGroupId = learningGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
