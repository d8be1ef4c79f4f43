package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;

/**
 * This class represents a mailbox associated with a particular learning context for a particular person. It contains a
 * list of MailFolders.
 *
 */
public class Mailbox implements Serializable {
    /**
     * Returned by the remote getMailbox, so every field must stay serializable. contextId is the
     * learning context id, and setContextId names it learningContextId.
     */
    private long mailboxId;
    private long contextId;
    private String contextName;
    private PersonData person;
    /**
     * The array is stored and returned as is, with no copy, so changes a caller makes to it show
     * in this mailbox. It is null until setFolders is called.
     */
    private MailFolder[] folders;
    private boolean forwardingEnabled;
    private boolean hasTemplate;

    public Mailbox() {
    }

    /**
     * Gets the ID of the learning context associated with this mailbox
     */
    public long getContextId() {
        return contextId;
    }

    /**
     * Gets the name of the learning context this mailbox belongs to
     */
    public String getContextName() {
        return contextName;
    }

    /**
     * Gets the folders for this Mailbox
     */
    public MailFolder[] getFolders() {
        return folders;
    }

    /**
     * Returns a persons mail forwarding setting
     */
    public boolean isForwardingEnabled() {
        return forwardingEnabled;
    }

    /**
     * Uses get rather than is for a boolean. Bean tools accept both, but callers use this name, so
     * renaming it breaks them.
     */
    public boolean getHasTemplate() {
        return hasTemplate;
    }

    /**
     * Gets the ID of the Mailbox
     */
    public long getMailboxId() {
        return mailboxId;
    }

    /**
     * Gets the person this mailbox belongs to
     */
    public PersonData getPerson() {
        return person;
    }

    /**
     * Sets ID of the learning context associated with this mailbox
     *
     * @param learningContextId contextId associated with this mailbox
     */
    public void setContextId(long learningContextId) {
        this.contextId = learningContextId;
    }

    /**
     * Sets the name of the learning context assigned to this mailbox
     *
     * @param contextName the name to set
     */
    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    /**
     * Sets the folders for this Mailbox
     *
     * @param folders Sets the folders associated for this mailbox
     */
    public void setFolders(MailFolder[] folders) {
        this.folders = folders;
    }

    /**
     * Sets the forwarding of a mailbox
     *
     * @param forwardingEnabled true if forwarding is enabled
     */
    public void setForwardingEnabled(boolean forwardingEnabled) {
        this.forwardingEnabled = forwardingEnabled;
    }

    /**
     * Sets whether this mailbox has a template associated to it.
     *
     * @param hasTemplate true if the mailbox has a template
     */
    public void setHasTemplate(boolean hasTemplate) {
        this.hasTemplate = hasTemplate;
    }

    /**
     * Sets the ID of the Mailbox
     *
     * @param mailboxId the ID of the mailbox
     */
    public void setMailboxId(long mailboxId) {
        this.mailboxId = mailboxId;
    }

    /**
     * Sets personal information of the owner of the mailbox
     *
     * @param person personal information
     */
    public void setPerson(PersonData person) {
        this.person = person;
    }
}
