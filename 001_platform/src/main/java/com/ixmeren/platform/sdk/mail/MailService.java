package com.ixmeren.platform.sdk.mail;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.mail.exceptions.MailException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * Extends Remote, so every method must declare RemoteException and every argument and return value
 * must be serializable. Most calls name a message by its MailReceipt id within a mailbox:
 * deleteMail, markUnread, moveMail, copyMail and read all take receipt ids. deliverMail alone
 * takes a MailMessage id. getMail selects by learning context and target rather than by mailbox.
 * Its startIndex and endIndex are zero-based and, per their docs, name the first and last item, so
 * 0 and 9 ask for the first ten items and 10 and 19 for the next ten. create takes the message,
 * targets and attachments as separate arguments and returns them joined in one MessageData. update
 * returns a MessageData with the saved details rather than the object passed in. renameFolder and
 * markAllReceiptsForFolder return the MailFolder after the change. getAttachmentContent takes only
 * the attachment id, with no mailbox id.
 */
public interface MailService extends Remote, Versioned {

    /**
     * Lists the mail accounts.
     *
     * @param session a SessionVO object representing the user's current session
     * @return the mail account ids
     */
    public long[] listAccounts(SessionVO session) throws RemoteException,
    	MailException;

    /**
     * Creates and sends a new message.
     *
     * @param session a SessionVO object representing the user sending the email.
     * @param messageData the message to send.
     * @param targets the targets of the message.
     * @param enclosures the attachments of the message.
     * @return MessageData a MessageData object that contains the sent message data.
     */
    public MessageData create(SessionVO session, MailMessage messageData,
            MessageTarget[] targets, MailAttachment[] enclosures)
            throws RemoteException, MailException;

    /**
     * Creates a new MailFolder with the given name in the mailbox identified by mailboxId.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox to create the folder in.
     * @param folderName the name of the new MailFolder to be created.
     * @return MailFolder the representation of the new folder.
     */
    public MailFolder createFolder(SessionVO session, long mailboxId,
            String folderName) throws RemoteException, MailException;

    /**
     * Deletes a MailFolder specified by a given folderId.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox that the folder belongs to.
     * @param folderId the id of the folder to be deleted.
     */
    public void deleteFolder(SessionVO session, long mailboxId, long folderId)
            throws RemoteException, MailException;

    /**
     * Deletes the messages identified by the given messages array.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox that the messages belong to.
     * @param messages array containing MailReceipts to delete.
     */
    public void deleteMail(SessionVO session, long mailboxId, long[] messages)
            throws RemoteException, MailException;

    /**
     * Returns an array of MailItems that match the given criteria.
     *
     * @param session the SessionVO object for the current user.
     * @param learningContextId the learning context to get mail from.
     * @param targetId the id of the target to get mail from.
     * @param startIndex the start index for the first MailItem, starts @ zero
     * @param endIndex the end index of the last MailItem, starts @ zero
     * @param ascending if true sorts the MailItems in ascending order else descending is sorted
     * @param folderColumn the column to sort the MailItems in the result by
     * @param unreadFirst if true the unread items are returned first
     * @return the array containing the MailItem data for the messages that can be found.
     */
    public MailItem[] getMail(SessionVO session, long learningContextId,
            long targetId, int startIndex, int endIndex, boolean ascending,
            String folderColumn, boolean unreadFirst)
            throws RemoteException, MailException;

    /**
     * Retrieves the mailbox for the given mailbox Id.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox to retrieve the details from.
     * @return a Mailbox object that contains details about the mailbox.
     */
    public Mailbox getMailbox(SessionVO session, long mailboxId) throws RemoteException, MailException;

    /**
     * Marks the given messages in the given mailbox as unread.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox that contains the messages.
     * @param messages the MailReceipt Ids to mark as unread.
     */
    public void markUnread(SessionVO session, long mailboxId, long[] messages)
            throws RemoteException, MailException;

    /**
     * Moves messages linked by MailReceipts to another folder.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox for the message
     * @param toFolderId the folderId to move messages into.
     * @param messages an Array of MailReceipt Ids to move.
     */
    public void moveMail(SessionVO session, long mailboxId, long toFolderId,
            long[] messages)
            throws RemoteException, MailException;

    /**
     * Reads the message at the given messageId.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox that fits the given message.
     * @param messageId the id of the MailReceipt that links to the MailMessage that is to be read.
     * @return A MessageData object that contains detailed information on the read message.
     */
    public MessageData read(SessionVO session, long mailboxId, long messageId)
            throws RemoteException, MailException;

    /**
     * Renames a given folder specified by folderId in the mailbox specified by mailboxId.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox that contains the folder.
     * @param folderId the Id of the folder to rename.
     * @param newName the new name to assign to the folder.
     * @return the renamed MailFolder object.
     * @throws MailException if the folder can not be renamed.
     */
    public MailFolder renameFolder(SessionVO session, long mailboxId,
            long folderId, String newName)
            throws RemoteException, MailException;

    /**
     * Updates the given mail message for the given mailboxId.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox to update the mail message for
     * @param message the message to edit
     * @return a MessageData object which contains the saved details.
     */
    public MessageData update(SessionVO session, long mailboxId,
            MessageData message) throws RemoteException, MailException;

    /**
     * Delivers mail for the given mailbox and message.
     *
     * @param session SessionVO object for user
     * @param mailboxId the Id of the mailbox to deliver mail to
     * @param messageId the id of the MailMessage to deliver
     */
    public void deliverMail(SessionVO session, long mailboxId, long messageId)
            throws RemoteException, MailException;

    /**
     * Marks all of the receipts for a particular folder either read or unread.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox that contains the folder.
     * @param folderId folder to set status to all mail
     * @param read true if read or false if unread
     * @return a MailFolder object
     */
    public MailFolder markAllReceiptsForFolder(SessionVO session, long mailboxId, long folderId, boolean read)
            throws RemoteException, MailException;

    /**
     * Copies messages to another folder for the given mailbox
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox that contains the folder.
     * @param toFolderId the folderId to copy messages into.
     * @param messages an Array of MailReceipt Ids to copy.
     */
    public void copyMail(SessionVO session, long mailboxId, long toFolderId, long[] messages)
            throws RemoteException, MailException;

    /**
     * Provides a listing of personData objects that are targets for mail messages to a particular mailbox.
     *
     * @param session the SessionVO object for the current user.
     * @param mailboxId the Id of the mailbox to get the members for.
     */
    public PersonData[] getMembers(SessionVO session, long mailboxId)
            throws RemoteException, MailException;


    /**
     * Provides the content of an attachment.
     *
     * @param session the SessionVO object for the current user.
     * @param enclosureId the Id of the attachment to get the content for.
     */
    public DataHandler getAttachmentContent(SessionVO session, long enclosureId)
            throws RemoteException, MailException;


}
