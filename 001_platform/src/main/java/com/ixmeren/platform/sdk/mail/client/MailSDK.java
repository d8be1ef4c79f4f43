package com.ixmeren.platform.sdk.mail.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.mail.MailAttachment;
import com.ixmeren.platform.sdk.mail.MailFolder;
import com.ixmeren.platform.sdk.mail.MailItem;
import com.ixmeren.platform.sdk.mail.MailMessage;
import com.ixmeren.platform.sdk.mail.MailService;
import com.ixmeren.platform.sdk.mail.Mailbox;
import com.ixmeren.platform.sdk.mail.MessageData;
import com.ixmeren.platform.sdk.mail.MessageTarget;
import com.ixmeren.platform.sdk.mail.PersonData;
import com.ixmeren.platform.sdk.mail.exceptions.MailException;

import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * Thin delegate: every MailService call goes unchanged to _remote, which the chosen constructor
 * binds to an EJB or SOAP implementation. Results and exceptions from the remote side pass through
 * untouched.
 */
public class MailSDK implements MailService, ClientVersion {
    /**
     * Assigned only in the constructors and never changed afterwards, so the transport is fixed
     * for the life of the instance.
     */
    private MailService _remote = null;

    /**
     * Creates a new MailSDK instance. Use when invoking EJB on same application server as Web Service
     *
     * @throws RemoteException when an error has occurred during remote communication.
     */
    public MailSDK() throws RemoteException {
        // No context factory or provider URL is given, so the lookup relies on the defaults of the
        // naming context in this server.
        _remote = MailSDKFactory.getEJBInstance();
    }

    /**
     *
     * Creates a new MailSDK instance. Use when connecting to remote EJB server
     *
     * @param jndiContextFactory Name of the InitialContextFactory class.
     * @param jndiProviderURL    URL of the JNDI Provider.
     * @throws RemoteException   when an error has occurred during remote communication.
     */
    public MailSDK(String jndiContextFactory, String jndiProviderURL)
            throws RemoteException {
        // Both values are passed as given to the JNDI lookup; nothing is checked here.
        _remote = MailSDKFactory.getEJBInstance(jndiContextFactory, jndiProviderURL);
    }

    /**
     * Creates a new MailSDK instance. Use when connecting to Apache Axis based Web Service server.
     *
     * @param serviceURL The Apache Axis base URL
     * @throws RemoteException
     * @throws MailException
     */
    public MailSDK(final URL serviceURL) throws RemoteException, MailException {
        // All later calls through this instance go over SOAP through the Axis client adapter.
        _remote = MailSDKFactory.getSOAPInstance(serviceURL);
    }

    /**
     * {@inheritDoc}
     */
    public MessageData create(SessionVO sessionAttributes,
                              MailMessage mailMessage,
                              MessageTarget[] targets,
                              MailAttachment[] attachments) throws RemoteException, MailException {
        return _remote.create(sessionAttributes, mailMessage, targets, attachments);
    }

    /**
     * {@inheritDoc}
     */
    public void copyMail(SessionVO sessionAttributes,
                         long contextId,
                         long folderId,
                         long[] messageIds) throws RemoteException, MailException {
        _remote.copyMail(sessionAttributes, contextId, folderId, messageIds);
    }

    /**
     * {@inheritDoc}
     */
    public MailFolder createFolder(SessionVO sessionAttributes,
                                   long contextId,
                                   String folderName) throws RemoteException, MailException {
        return _remote.createFolder(sessionAttributes, contextId, folderName);
    }

    /**
     * {@inheritDoc}
     */
    public void deleteFolder(SessionVO sessionAttributes,
                             long contextId,
                             long folderId) throws RemoteException, MailException {
        _remote.deleteFolder(sessionAttributes, contextId, folderId);
    }

    /**
     * {@inheritDoc}
     */
    public void deleteMail(SessionVO sessionAttributes,
                           long contextId,
                           long[] messageIds) throws RemoteException, MailException {
        _remote.deleteMail(sessionAttributes, contextId, messageIds);
    }

    /**
     * {@inheritDoc}
     */
    public void deliverMail(SessionVO sessionAttributes,
                            long contextId,
                            long messageId) throws RemoteException, MailException {
        _remote.deliverMail(sessionAttributes, contextId, messageId);
    }

    /**
     * {@inheritDoc}
     */
    public MailItem[] getMail(SessionVO sessionAttributes,
                              long contextId,
                              long folderId,
                              int firstIndex,
                              int numItems,
                              boolean listOnlyNew,
                              String sortBy,
                              boolean sortDescending) throws RemoteException, MailException {
        // Paging, filter and sort arguments are forwarded as given; firstIndex and numItems are
        // not range-checked here.
        return _remote.getMail(sessionAttributes, contextId, folderId,
                               firstIndex, numItems,listOnlyNew, sortBy, sortDescending);
    }

    /**
     * {@inheritDoc}
     */
    public Mailbox getMailbox(SessionVO sessionAttributes,
                              long contextId) throws RemoteException, MailException {
        return _remote.getMailbox(sessionAttributes, contextId);
    }

    /**
     * {@inheritDoc}
     */
    public PersonData[] getMembers(SessionVO sessionAttributes,
                                   long contextId) throws RemoteException, MailException {
        return _remote.getMembers(sessionAttributes, contextId);
    }

    /**
     * {@inheritDoc}
     */
    public MailFolder markAllReceiptsForFolder(SessionVO sessionAttributes,
                                               long contextId,
                                               long folderId,
                                               boolean markRead) throws RemoteException, MailException {
        return _remote.markAllReceiptsForFolder(sessionAttributes, contextId, folderId, markRead);
    }

    /**
     * {@inheritDoc}
     */
    public void markUnread(SessionVO sessionAttributes,
                           long contextId,
                           long[] messageIds) throws RemoteException, MailException {
        _remote.markUnread(sessionAttributes, contextId, messageIds);
    }

    /**
     * {@inheritDoc}
     */
    public void moveMail(SessionVO sessionAttributes,
                         long contextId,
                         long folderID,
                         long[] messageIds) throws RemoteException, MailException {
        _remote.moveMail(sessionAttributes, contextId, folderID, messageIds);
    }

    /**
     * {@inheritDoc}
     */
    public MessageData read(SessionVO sessionAttributes,
                            long contextId,
                            long messageId) throws RemoteException, MailException {
        return _remote.read(sessionAttributes, contextId, messageId);
    }

    /**
     * {@inheritDoc}
     */
    public MailFolder renameFolder(SessionVO sessionAttributes,
                                   long contextId,
                                   long folderId,
                                   String folderName) throws RemoteException, MailException {
        return _remote.renameFolder(sessionAttributes, contextId, folderId, folderName);
    }

    /**
     * {@inheritDoc}
     */
    public MessageData update(SessionVO sessionAttributes,
                              long contextId,
                              MessageData msgData) throws RemoteException, MailException {
        return _remote.update(sessionAttributes, contextId, msgData);
    }

    /**
     * {@inheritDoc}
     */
    public long[] listAccounts(SessionVO sessionAttributes
                               ) throws RemoteException, MailException {
        return _remote.listAccounts(sessionAttributes);
    }

    /**
     * Retrieve content associated with a Mail Message attachment.
     *
     * @param sessionVO
     *            Basic session information
     * @param attachmentID
     *            MailAttachment ID (unique for the context) associated with a MessageData MailAttachment
     * @return DataHandler to process the data stream
     * @throws RemoteException
     *             when an error has occurred during remote communication.
     * @throws MailException
     *             when a problem occurs with the ixmeren platform.
     */
    public DataHandler getAttachmentContent(SessionVO sessionVO, long attachmentID)
            throws RemoteException, MailException {
        // Only the attachment ID is sent, with no context ID, so the ID alone must identify the
        // attachment for this session.
        return _remote.getAttachmentContent(sessionVO, attachmentID);
    }

    /**
     * Get the SDK Client version.
     *
     * @return String the SDK Client version.
     */
    public String getSDKClientVersion() {
        // Path of the jar or class directory this class was loaded from. URL.getFile() keeps any
        // percent-encoding, such as %20 for a space in the path.
        String jarFileName = getClass().getProtectionDomain().getCodeSource().getLocation().getFile();
        // The version is read locally from that jar's manifest under the given name, with no
        // remote call, unlike getReleaseVersion.
        return ManifestUtil.getPowerlinksServiceImplementationVersion(jarFileName, "Powerlinks.WebServicesMail");
    }

    /**
     * {@inheritDoc}
     */
    public String getReleaseVersion() throws RemoteException {
        // The server's release version, fetched remotely on every call.
        String version = _remote.getReleaseVersion();
        return version;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isCompatibleWith(String clientSDKReleaseVersion)
            throws RemoteException {
        // The server decides compatibility; the client sends only its version string.
        boolean flag = _remote.isCompatibleWith(clientSDKReleaseVersion);
        return flag;
    }
}
