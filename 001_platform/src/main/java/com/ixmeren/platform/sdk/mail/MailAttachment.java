package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;

/**
 * This class represents a file that is attached to a message
 *
 */
public class MailAttachment implements Serializable {
    /**
     * Attachments pass through the remote MailService interface, so every field must stay
     * serializable. The serialized id comes from the class layout, so adding or removing fields
     * makes older serialized copies unreadable.
     */
    private String attachmentPath;
    private boolean relocated;
    /**
     * This reads 0 until set, since primitive long fields default to zero. setAttachmentId names
     * its argument enclosureId, the same name getAttachmentContent uses.
     */
    private long attachmentId;
    private String characterSet;
    private String contentType;

    public MailAttachment() {
    }

    /**
     * Get the character set of the file
     */
    public String getCharacterSet() {
        return characterSet;
    }

    /**
     * Get the content type of the file
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Get the id of the attached file
     */
    public long getAttachmentId() {
        return attachmentId;
    }

    /**
     * Get the path to the attached file
     */
    public String getAttachmentPath() {
        return attachmentPath;
    }

    /**
     * Determine whether or not the attached file is relocated
     */
    public boolean isRelocated() {
        return relocated;
    }

    /**
     * Set the character set
     *
     * @param characterSet The new value for characterSet
     */
    public void setCharacterSet(String characterSet) {
        this.characterSet = characterSet;
    }

    /**
     * Set the content type
     *
     * @param contentType The new value for contentType
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Set the enclosure id
     *
     * @param enclosureId The new value for enclosureId
     */
    public void setAttachmentId(long enclosureId) {
        this.attachmentId = enclosureId;
    }

    /**
     * Set the enclosure path
     *
     * @param enclosurePath The new value for enclosurePath
     */
    public void setAttachmentPath(String enclosurePath) {
        this.attachmentPath = enclosurePath;
    }

    /**
     * Set whether or not the enclosure is relocated
     *
     * @param relocated The new value for relocated
     */
    public void setRelocated(boolean relocated) {
        this.relocated = relocated;
    }
}
