package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;

/**
 * A folder that contains mail messages.
 *
 */
public class MailFolder implements Serializable {
    /**
     * Folders are returned across the remote MailService interface, so every field must stay
     * serializable.
     */
    private String type;
    /**
     * Ids read 0 until set. folderId is the id that moveMail, copyMail, deleteFolder and
     * renameFolder take, and mailboxId ties the folder to a Mailbox.
     */
    private long folderId;
    private String name;
    /**
     * Both counts are stored as given. This class does not check unreadMessages against
     * totalMessages.
     */
    private int totalMessages;
    private int unreadMessages;
    private long mailboxId;

    public MailFolder() {
    }

    /**
     * Gets the ID of the mailbox that contains this MailFolder object
     */
    public long getMailboxId() {
        return mailboxId;
    }

    /**
     * Gets the name of the MailFolder object
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the number of messages in this folder
     */
    public int getTotalMessages() {
        return totalMessages;
    }

    /**
     * Gets the type of this MailFolder object
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the number of unread messages in this mail folder
     */
    public int getUnreadMessages() {
        return unreadMessages;
    }

    /**
     * Sets the mailboxId of this folder
     *
     * @param mailboxId ID of the mailbox
     */
    public void setMailboxId(long mailboxId) {
        this.mailboxId = mailboxId;
    }

    /**
     * Sets the name of this folder
     *
     * @param name name of the folder
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the number of messages in this folder
     *
     * @param totalMessages number of messages
     */
    public void setTotalMessages(int totalMessages) {
        this.totalMessages = totalMessages;
    }

    /**
     * Set the type of the folder
     *
     * @param type the folder type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets the number of unread messages in the folder
     *
     * @param unreadMessages number of unread messages
     */
    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }
}
