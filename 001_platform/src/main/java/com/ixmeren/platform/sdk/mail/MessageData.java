/*
 * Carries one mail message together with its receipt, targets, attachments and sender as a
 * serializable bundle, filled through plain setters with no checks.
 */
package com.ixmeren.platform.sdk.mail;

import java.io.Serializable;

/**
 * An encapsulation of a mail system message. It contains the MailMessage, MailReceipt, message targets,
 * attachments and sender.
 *
 */
public class MessageData implements Serializable {
    private MailMessage message;
    private MailReceipt receipt;
    /**
     * Array fields start null and stay null until set, so readers must handle a missing targets or
     * attachments list.
     */
    private MessageTarget[] targets;
    private MailAttachment[] attachments;
    private PersonData sender;

    public MessageData() {
    }

    public MailMessage getMessage() {
        return message;
    }

    public MailReceipt getReceipt() {
        return receipt;
    }

    public PersonData getSender() {
        return sender;
    }

    public MessageTarget[] getTargets() {
        return targets;
    }

    public void setMessage(MailMessage message) {
        this.message = message;
    }

    public void setReceipt(MailReceipt receipt) {
        this.receipt = receipt;
    }

    public void setSender(PersonData sender) {
        this.sender = sender;
    }

    public void setTargets(MessageTarget[] targets) {
        this.targets = targets;
    }

    public MailAttachment[] getAttachments() {
        return attachments;
    }

    /**
     * Stores the caller's array itself rather than a copy, so later element changes show through
     * this object.
     */
    public void setAttachments(MailAttachment[] enclosures) {
        this.attachments = enclosures;
    }

}
