package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This class represents important characteristics that can be used in a listing to describe a mail message.
 *
 */

public class MailItem implements Serializable {
    /**
     * Listing summary of one message. receiptId is the MailReceipt id that read, moveMail,
     * copyMail, deleteMail and markUnread take, not the MailMessage id.
     */
    private long receiptId;
    private String subject;
    private String senderName;
    /**
     * The Calendar fields are stored and returned by reference, so changing a returned date also
     * changes this item.
     */
    private Calendar dateRead;
    private Calendar dateSent;
    private boolean urgent;
    private String targetName;
    private boolean multipleTargets;
    private boolean hasAttachments;

    public MailItem() {
    }

    /**
     * Gets the Date the MailItem was Read
     */
    public Calendar getDateRead() {
        return dateRead;
    }

    /**
     * Gets the Date the MailItem was Sent
     */
    public Calendar getDateSent() {
        return dateSent;
    }

    /**
     * Flag to indicate whether there were multiple targets or not.
     */
    public boolean isMultipleTargets() {
        return multipleTargets;
    }

    /**
     * Returns the receipt id for the mail item.
     */
    public long getReceiptId() {
        return receiptId;
    }

    /**
     * Returns the name of the MailItem Sender.
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * Returns the subject of the MailItem.
     */
    public String getSubject() {
        return subject;
    }

    public void setDateRead(Calendar dateRead) {
        this.dateRead = dateRead;
    }

    public void setDateSent(Calendar dateSent) {
        this.dateSent = dateSent;
    }

    /**
     * Flag to indicate whether there were multiple targets or not.
     *
     * @param multipleTargets The new value for multipleTargets
     */
    public void setMultipleTargets(boolean multipleTargets) {
        this.multipleTargets = multipleTargets;
    }

    public void setReceiptId(long receiptId) {
        this.receiptId = receiptId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Determine if the mail is marked urgent or not
     */
    public boolean isUrgent() {
        return urgent;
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
     * Determine whether or not the mail message has enclosures
     */
    public boolean isHasAttachments() {
        return hasAttachments;
    }

    /**
     * The getter and setter both map to the bean property hasAttachments. Renaming either one
     * splits it into two properties.
     */
    public void setHasAttachments(boolean enclosures) {
        this.hasAttachments = enclosures;
    }

    /**
     * Set the target name of the mail.
     *
     * @param targetName The new value for targetName
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Get the target name of the mail message.
     */
    public String getTargetName() {
        return targetName;
    }
}
