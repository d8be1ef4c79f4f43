/*
 * Remote interface of the mail web service as seen through Axis, where each operation takes the
 * caller's SessionVO plus ids or data for one mail action, and two further methods report and
 * check release versions. Because it extends java.rmi.Remote, every method declares
 * RemoteException, and all but the two version methods also declare MailException. There are no
 * imports, so the plain names MessageData, MailException, Mailbox and the rest resolve to this
 * package's web-service classes, not to the com.ixmeren.platform.sdk.mail types of the same names.
 */
package com.ixmeren.platform.sdk.mail.webservices.axis;

public interface MailService extends java.rmi.Remote {
    public MessageData read(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long contextId, long messageid) throws java.rmi.RemoteException, MailException;
    public MessageData update(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long contextId, MessageData msgData) throws java.rmi.RemoteException, MailException;
    public MessageData create(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, MailMessage mailMessage, MessageTarget[] mailTargets, MailAttachment[] mailAttachments) throws java.rmi.RemoteException, MailException;
    public long[] listAccounts(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO) throws java.rmi.RemoteException, MailException;
    public MailFolder createFolder(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID, String folderName) throws java.rmi.RemoteException, MailException;
    public void deleteFolder(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID, long folderID) throws java.rmi.RemoteException, MailException;
    public void deleteMail(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID, long[] messageids) throws java.rmi.RemoteException, MailException;
    /**
     * The page of items is chosen by firstIndex and numMessages, unreadOnly narrows it, and the
     * sort key is passed as a plain string with a separate direction flag.
     */
    public MailItem[] getMail(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID, long folderId, int firstIndex, int numMessages, boolean unreadOnly, String sortBy, boolean sortDescending) throws java.rmi.RemoteException, MailException;
    public Mailbox getMailbox(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long contextId) throws java.rmi.RemoteException, MailException;
    public void markUnread(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID, long[] messageids) throws java.rmi.RemoteException, MailException;
    /**
     * Move and copy name a destination account and folder and take several message ids in one
     * call, so one request covers a whole selection.
     */
    public void moveMail(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long destAccountID, long destFolderID, long[] messageids) throws java.rmi.RemoteException, MailException;
    public MailFolder renameFolder(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID, long folderID, String newFolderName) throws java.rmi.RemoteException, MailException;
    public void deliverMail(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID, long messageID) throws java.rmi.RemoteException, MailException;
    public MailFolder markAllReceiptsForFolder(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID, long folderID, boolean markRead) throws java.rmi.RemoteException, MailException;
    public void copyMail(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long destAccountID, long destFolderID, long[] messageids) throws java.rmi.RemoteException, MailException;
    public PersonData[] getMembers(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long accountID) throws java.rmi.RemoteException, MailException;
    /**
     * Attachment content comes back as a DataHandler, a data-stream wrapper, rather than as a
     * field of a returned bean.
     */
    public javax.activation.DataHandler getAttachmentContent(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, long attachmentId) throws java.rmi.RemoteException, MailException;
    /**
     * The two version methods declare only RemoteException, so a failure in them can only surface
     * as a transport or remote error.
     */
    public String getReleaseVersion() throws java.rmi.RemoteException;
    public boolean isCompatibleWith(String clientSDKReleaseVersion) throws java.rmi.RemoteException;
}
