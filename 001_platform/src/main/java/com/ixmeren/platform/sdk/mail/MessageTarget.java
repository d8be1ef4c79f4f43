package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;

/**
 * This class is part of the Mail system domain. A MessageTarget names a recipient of a message
 * and how the message is addressed to it.
 *
 */
public class MessageTarget implements Serializable {
    private String name;
    private long personId;
    private long targetId;
    private String visibility;
    private String type;

    public MessageTarget() {
    }

    /**
     * Gets the name of the target, for a person the user name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the ID of the person the target stands for
     */
    public long getPersonId() {
        return personId;
    }

    /**
     * Gets the ID of the target
     */
    public long getTargetId() {
        return targetId;
    }

    /**
     * Gets how the message is addressed to the target, e.g. "TO"
     */
    public String getVisibility() {
        return visibility;
    }

    /**
     * Gets the type of the target
     */
    public String getType() {
        return type;
    }

    /**
     * Set the name of the target
     *
     * @param name The new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the personId
     *
     * @param personId The new personId
     */
    public void setPersonId(long personId) {
        this.personId = personId;
    }

    /**
     * Set the targetId
     *
     * @param targetId The new targetId
     */
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * Set how the message is addressed to the target
     *
     * @param visibility The new visibility
     */
    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    /**
     * Set the type of the target
     *
     * @param type The new type
     */
    public void setType(String type) {
        this.type = type;
    }
}
