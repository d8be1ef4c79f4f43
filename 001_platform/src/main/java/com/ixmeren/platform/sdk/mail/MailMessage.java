package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This class contains the message body and other information that is related to a mail as metadata
 *
 */

public class MailMessage implements Serializable {
    /**
     * Passed to and returned from the remote MailService, so every field must stay serializable.
     * Unset ids read 0, since primitive long fields default to zero.
     */
    private long messageId;
    private long authorId;
    private long learningContextId;
    /**
     * Stored as given; this class checks no format values.
     */
    private String format;
    private boolean urgent;
    private String subject;
    private String content;
    /**
     * Stored and returned by reference, so changing the returned Calendar also changes this
     * message.
     */
    private Calendar dateSent;
    /**
     * Attachments travel separately, in MessageData and in the create call. This flag holds
     * whatever was set and is not derived from them.
     */
    private boolean hasAttachments;

    public MailMessage() {
    }

    /**
     * The id of the mail message
     */
    public long getMessageId() {
        return messageId;
    }

    /**
     * The id of the author of the mail message.
     */
    public long getAuthorId() {
        return authorId;
    }

    /**
     * The learning context id for the mail message.
     */
    public long getLearningContextId() {
        return learningContextId;
    }

    /**
     * Gets the format of the mail message.
     */
    public String getFormat() {
        return format;
    }

    /**
     * Determine if the mail is marked urgent or not
     */
    public boolean isUrgent() {
        return urgent;
    }

    /**
     * Gets the subject of the mail message
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Gets the body of the mail message
     */
    public String getContent() {
        return content;
    }

    /**
     * Gets the time when the mail was sent
     */
    public Calendar getDateSent() {
        return dateSent;
    }

    /**
     * Set the id of the author of the mail message
     *
     * @param authorId The new value for authorId
     */
    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    /**
     * Set the body of the mail message
     *
     * @param content The new value for content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Set the date that the mail was sent
     *
     * @param dateSent The new value for dateSent
     */
    public void setDateSent(Calendar dateSent) {
        this.dateSent = dateSent;
    }

    /**
     * Set the format of the message.
     *
     * @param format The new value for format
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Flag on the mail for attachments
     *
     * @param hasEnclosures The new value for hasEnclosures
     */
    public void setHasAttachments(boolean hasEnclosures) {
        this.hasAttachments = hasEnclosures;
    }

    /**
     * Set the id of the learning context that this mail message pertains to
     */
    public void setLearningContextId(long learningContextId) {
        this.learningContextId = learningContextId;
    }

    /**
     * Set the id of the mail
     *
     * @param messageId The new value for messageId
     */
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Set the subject of the mail message
     *
     * @param subject The new value for subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Flag to mark the mail as urgent.
     *
     * @param urgent The new value for urgent
     */
    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    /**
     * true if the message has attachments, or false if it doesn't
     */
    public boolean isHasAttachments() {
        return hasAttachments;
    }
}
