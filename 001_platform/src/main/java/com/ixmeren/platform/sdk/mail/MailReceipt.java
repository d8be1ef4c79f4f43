package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;
import java.util.Calendar;

/**
 * MailReceipt links a MailMessage to a MailFolder and keeps track of whether the message was read.
 *
 */
public class MailReceipt implements Serializable {
    /**
     * setDateRead allows null here. The Calendar is kept by reference, so later edits to it show
     * in this receipt.
     */
    private Calendar dateRead;
    /**
     * receiptId is the id that read, moveMail, copyMail, deleteMail and markUnread take. messageId
     * points at the MailMessage, and folderId at the MailFolder holding this receipt.
     */
    private long receiptId;
    private Calendar lastUpdated;
    private long messageId;
    /**
     * Stored as given; this class checks no visibility values.
     */
    private String visibility;
    private long folderId;

    public MailReceipt() {
    }

    /**
     * Gets the DateRead attribute of the MailReceipt object
     */
    public Calendar getDateRead() {
        return dateRead;
    }

    /**
     * Gets the Folder ID that this MailReceipt is associated to.
     */
    public long getFolderId() {
        return folderId;
    }

    /**
     * Gets the date and time this object was last updated
     */
    public Calendar getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Gets the ID of the MailMessage
     */
    public long getMessageId() {
        return messageId;
    }

    /**
     * Gets the receiptId as a long for this object
     */
    public long getReceiptId() {
        return receiptId;
    }

    /**
     * Gets the visibility of the MailReceipt object to the owner of the mailbox.
     */
    public String getVisibility() {
        return visibility;
    }

    /**
     * Sets the DateRead of the MailReceipt object
     *
     * @param dateRead the date read, or null
     */
    public void setDateRead(Calendar dateRead) {
        this.dateRead = dateRead;
    }

    /**
     * Sets the Folder ID that the MailReceipt object is linked to.
     *
     * @param folderId Id of the folder to assign the receipt
     */
    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    /**
     * Sets the date and time this object was last updated
     *
     * @param lastUpdated The new value for lastUpdated
     */
    public void setLastUpdated(Calendar lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Sets the ID of the MailMessage
     *
     * @param messageId The new value for messageId
     */
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Sets the receiptId as a long for this object
     *
     * @param receiptId The new value for receiptId
     */
    public void setReceiptId(long receiptId) {
        this.receiptId = receiptId;
    }

    /**
     * Sets the visibility of the MailReceipt object to the owner of the mailbox.
     *
     * @param visibility The new value for visibility
     */
    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
