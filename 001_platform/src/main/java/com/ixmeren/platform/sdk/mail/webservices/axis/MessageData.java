/*
 * Groups everything about one mail message into a serializable bean for SOAP transport: the
 * message, its receipt, the sender, its targets and its attachments. Each property is a plain
 * getter and setter pair that the bean serializer reads and writes. There are no checks and no
 * defaults, so unset fields and arrays stay null.
 */
package com.ixmeren.platform.sdk.mail.webservices.axis;

import java.io.Serializable;

/**
 * A mail system message as it travels over SOAP: the MailMessage, MailReceipt,
 * message targets, attachments and sender in the types the SOAP stub maps.
 */
public class MessageData implements Serializable {
    private MailMessage message;
    private MailReceipt receipt;
    private PersonData sender;
    /**
     * Arrays are stored as passed and not copied, so later changes the caller makes to them show
     * through.
     */
    private MessageTarget[] targets;
    private MailAttachment[] attachments;

    public MessageData() {
    }

    public MailMessage getMessage() {
        return message;
    }

    public void setMessage(MailMessage message) {
        this.message = message;
    }

    public MailReceipt getReceipt() {
        return receipt;
    }

    public void setReceipt(MailReceipt receipt) {
        this.receipt = receipt;
    }

    public PersonData getSender() {
        return sender;
    }

    public void setSender(PersonData sender) {
        this.sender = sender;
    }

    public MessageTarget[] getTargets() {
        return targets;
    }

    public void setTargets(MessageTarget[] targets) {
        this.targets = targets;
    }

    public MailAttachment[] getAttachments() {
        return attachments;
    }

    public void setAttachments(MailAttachment[] attachments) {
        this.attachments = attachments;
    }
}
