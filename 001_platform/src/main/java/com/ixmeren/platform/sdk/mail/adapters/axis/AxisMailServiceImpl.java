/*
 * Exposes the mail operations of an internal EJB through the Axis web-service interface. Each SOAP
 * call lands here and is forwarded to one shared delegate, remoteIF, which the constructor looks
 * up once. On the way in, AxisConversionUtility turns SOAP-typed arguments into SDK types. On the
 * way out, it turns SDK results back into SOAP types, and an SDK MailException is rethrown as the
 * SOAP MailException while RemoteException passes through untouched. Mail operations log their
 * start and successful return at debug level, but the two version methods neither log nor map
 * exceptions.
 */
package com.ixmeren.platform.sdk.mail.adapters.axis;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.mail.MailHome;
import com.ixmeren.platform.sdk.mail.MailRemote;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailAttachment;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailException;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailItem;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailMessage;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailService;
import com.ixmeren.platform.sdk.mail.webservices.axis.Mailbox;
import com.ixmeren.platform.sdk.mail.webservices.axis.MessageData;
import com.ixmeren.platform.sdk.mail.webservices.axis.MessageTarget;
import com.ixmeren.platform.sdk.mail.webservices.axis.PersonData;
import com.ixmeren.platform.sdk.utils.SDKInternalEJB;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * Server-side counterpart of AxisSOAPClientAdapter: it has the same operations, with every
 * conversion running in the opposite direction.
 */
public class AxisMailServiceImpl implements MailService {

    /**
     * Shared by all instances; each debug call is guarded by isDebugEnabled, so with debug off
     * only that check runs.
     */
    private static final SDKLogger SDK_LOG = SDKLogger.getInstance(AxisMailServiceImpl.class);
    /**
     * Key passed with MailHome and MailRemote to SDKInternalEJB.getInternalEJBHome; only the
     * constructor reads it.
     */
    private static final String ejbMail = "com.ixmeren.platform.sdk.mail.MailHome";
    /**
     * SDK-side delegate that every mail call forwards to; the constructor assigns it, setRemoteIF
     * can replace it, and nothing synchronizes either.
     */
    private com.ixmeren.platform.sdk.mail.MailService remoteIF;

    public AxisMailServiceImpl() {
        try {
            // The lookup result is cast to the SDK MailService, so an object that does not
            // implement it raises ClassCastException, which the catch below handles like any other
            // lookup failure.
            this.remoteIF = (com.ixmeren.platform.sdk.mail.MailService) SDKInternalEJB.getInternalEJBHome(
                    ejbMail,
                    MailHome.class,
                    MailRemote.class);

        } catch (Exception e) {
            // Any failure ends construction with a RuntimeException that holds only the original
            // message, so the instance is never handed back with remoteIF unset by this path.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Forwards the session and both longs unchanged; only the returned MessageData is converted to
     * its SOAP form.
     */
    public MessageData read(SessionVO arg0, long arg1, long arg2) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("read","method start");
        try {
            // Conversion sits inside the try, so the "method return" debug line is written only
            // after both the remote call and the conversion succeed.
            MessageData rtn = AxisConversionUtility.getSOAPMessageData(this.remoteIF.read(arg0, arg1, arg2));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("read","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            // getSOAPSDKException builds the SOAP MailException, which is thrown here; other
            // exceptions, including RemoteException, are not caught and propagate as they are.
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * The incoming SOAP MessageData is converted to SDK form before the remote call, and the
     * updated result back to SOAP form after it; if the input conversion throws, remoteIF is never
     * called.
     */
    public MessageData update(SessionVO arg0, long arg1, MessageData arg2) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("update","method start");
        try {
            MessageData rtn = AxisConversionUtility.getSOAPMessageData(
                    this.remoteIF.update(arg0, arg1, AxisConversionUtility.getSDKMessageData(arg2)));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("update","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * Account ids are a primitive long array in both interfaces, so they are returned without
     * conversion.
     */
    public long[] listAccounts(SessionVO arg0) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("listAccounts","method start");
        try {
            long[] rtn = this.remoteIF.listAccounts(arg0);
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("listAccounts","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * Converts the message, the target array and the attachment array left to right before create
     * runs; a failure in any conversion stops the call before remoteIF is reached.
     */
    public MessageData create(SessionVO arg0, MailMessage arg1, MessageTarget[] arg2, MailAttachment[] arg3) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("create","method start");
        try {
            MessageData rtn =  AxisConversionUtility.getSOAPMessageData(
                    this.remoteIF.create(arg0, 
                            AxisConversionUtility.getSDKMailMessage(arg1), 
                            AxisConversionUtility.getSDKMessageTargetArray(arg2), 
                            AxisConversionUtility.getSDKMailAttachmentArray(arg3)));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("create","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * The long and String arguments pass through unconverted; only the created folder is mapped to
     * SOAP form.
     */
    public MailFolder createFolder(SessionVO arg0, long arg1, java.lang.String arg2) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("createFolder","method start");
        try {
            MailFolder rtn =  AxisConversionUtility.getSOAPMailFolder(this.remoteIF.createFolder(arg0, arg1, arg2));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("createFolder","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * Void operations have no result to convert, so the only mapping left is for MailException.
     */
    public void deleteFolder(SessionVO arg0, long arg1, long arg2) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("deleteFolder","method start");
        try {
            this.remoteIF.deleteFolder(arg0, arg1, arg2);
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("deleteFolder","method return");
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * The long array of ids is forwarded without conversion.
     */
    public void deleteMail(SessionVO arg0, long arg1, long[] arg2) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("deleteMail","method start");
        try {
            this.remoteIF.deleteMail(arg0, arg1, arg2);
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("deleteMail","method return");
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * All eight arguments are forwarded in the same positional order; only the MailItem array
     * result goes through getSOAPMailItemArray.
     */
    public MailItem[] getMail(SessionVO arg0, long arg1, long arg2, int arg3, int arg4, boolean arg5, java.lang.String arg6, boolean arg7) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("getMail","method start");
        try {
            MailItem[] rtn =  AxisConversionUtility.getSOAPMailItemArray(
                    this.remoteIF.getMail(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("getMail","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * Arguments go through unchanged, and the Mailbox result is mapped with getSOAPMailbox.
     */
    public Mailbox getMailbox(SessionVO arg0, long arg1) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("getMailbox","method start");
        try {
            Mailbox rtn =  AxisConversionUtility.getSOAPMailbox(this.remoteIF.getMailbox(arg0, arg1));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("getMailbox","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    public void markUnread(SessionVO arg0, long arg1, long[] arg2) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("markUnread","method start");
        try {
            this.remoteIF.markUnread(arg0, arg1, arg2);
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("markUnread","method return");
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * arg1 and arg2 are forwarded in the order received, so the delegate sees them exactly as the
     * SOAP caller sent them.
     */
    public void moveMail(SessionVO arg0, long arg1, long arg2, long[] arg3) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("moveMail","method start");
        try {
            this.remoteIF.moveMail(arg0, arg1, arg2, arg3);
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("moveMail","method return");
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * Returns the renamed folder, converted with the same getSOAPMailFolder that createFolder and
     * markAllReceiptsForFolder use.
     */
    public MailFolder renameFolder(SessionVO arg0, long arg1, long arg2, java.lang.String arg3) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("renameFolder","method start");
        try {
            MailFolder  rtn = AxisConversionUtility.getSOAPMailFolder(this.remoteIF.renameFolder(arg0, arg1, arg2, arg3));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("renameFolder","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    public void deliverMail(SessionVO arg0, long arg1, long arg2) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("deliverMail","method start");
        try {
            this.remoteIF.deliverMail(arg0, arg1, arg2);
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("deliverMail","method return");
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * The boolean flag is passed through unchanged, and the folder returned by the delegate is
     * converted to SOAP form.
     */
    public MailFolder markAllReceiptsForFolder(SessionVO arg0, long arg1, long arg2, boolean arg3) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("markAllReceiptsForFolder","method start");
        try {
            MailFolder rtn =  AxisConversionUtility.getSOAPMailFolder(
                    this.remoteIF.markAllReceiptsForFolder(arg0, arg1, arg2, arg3));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("markAllReceiptsForFolder","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * Has the same argument shape as moveMail and is forwarded the same way.
     */
    public void copyMail(SessionVO arg0, long arg1, long arg2, long[] arg3) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("copyMail","method start");
        try {
            this.remoteIF.copyMail(arg0, arg1, arg2, arg3);
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("copyMail","method return");
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * Maps the returned member array with getSOAPPersonDataArray.
     */
    public PersonData[] getMembers(SessionVO arg0, long arg1) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("getMembers","method start");
        try {
            PersonData[] rtn =  AxisConversionUtility.getSOAPPersonDataArray(this.remoteIF.getMembers(arg0, arg1));
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("getMembers","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * DataHandler is the javax.activation type on both sides, so the attachment content is
     * returned without conversion.
     */
    public DataHandler getAttachmentContent(SessionVO arg0, long arg1) throws java.rmi.RemoteException, MailException {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("getAttachmentContent","method start");
        try {
            DataHandler rtn = this.remoteIF.getAttachmentContent(arg0, arg1);
            if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("getAttachmentContent","method return");
            return rtn;
        }
        catch (com.ixmeren.platform.sdk.mail.exceptions.MailException ex){
            throw AxisConversionUtility.getSOAPSDKException(ex);
        }
    }

    /**
     * Both debug lines are written together before the return, since there is no work between
     * start and return to log.
     */
    public com.ixmeren.platform.sdk.mail.MailService getRemoteIF() {
        if (SDK_LOG.isDebugEnabled()) {
            SDK_LOG.debug("getRemoteIF", "method start");
            SDK_LOG.debug("getRemoteIF", "method return");
        }
        return remoteIF;
    }

    /**
     * Replaces the delegate used by every later call on this instance; a null value is stored
     * as-is, after which each delegating method fails with NullPointerException.
     */
    public void setRemoteIF(com.ixmeren.platform.sdk.mail.MailService remoteIF) {
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("setRemoteIF","method start");
        this.remoteIF = remoteIF;
        if (SDK_LOG.isDebugEnabled()) SDK_LOG.debug("setRemoteIF","method return");
    }

    /**
     * Forwarded directly, with no debug logging and no MailException mapping, since only
     * RemoteException is declared.
     */
    public String getReleaseVersion() throws RemoteException{
        String val = remoteIF.getReleaseVersion();
        return val;
    }

    /**
     * Uses the same direct delegation as getReleaseVersion; the version string is passed
     * unchanged.
     */
    public boolean isCompatibleWith(String otherVersion) throws RemoteException{
        boolean val = remoteIF.isCompatibleWith(otherVersion);
        return val;
    }

}
