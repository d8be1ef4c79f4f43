/*
 * Lets SDK code call the mail service over SOAP: it implements the SDK MailService interface and
 * forwards each call to an Axis stub built for one service URL. Before each call,
 * AxisConversionUtility converts SDK-typed arguments to SOAP types, and after it, SOAP results
 * back to SDK types. A SOAP MailException is rethrown as the SDK MailException. RemoteException
 * from the stub propagates unchanged, and the adapter does no logging.
 */
package com.ixmeren.platform.sdk.mail.adapters.axis;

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
import com.ixmeren.platform.sdk.mail.webservices.axis.MailWebServiceLocator;

import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;
import javax.xml.rpc.ServiceException;

/**
 * Mirror of AxisMailServiceImpl: where that class turns SOAP values into SDK values before
 * delegating, this one turns SDK values into SOAP values.
 */
public class AxisSOAPClientAdapter implements MailService
{
    /**
     * Stub bound to the URL given at construction; only the constructor assigns it, and there is
     * no setter to replace it.
     */
    private com.ixmeren.platform.sdk.mail.webservices.axis.MailService remoteIF;

    /**
     * A null URL fails fast with IllegalArgumentException before any stub is created; a non-null
     * URL is handed to MailWebServiceLocator.
     */
    public AxisSOAPClientAdapter(URL serviceURL) throws RemoteException {
        if (serviceURL != null){
            try {
                // The locator builds a stub for this endpoint; a ServiceException from it is
                // rethrown as RemoteException keeping only the message, which matches the checked
                // exception the constructor declares.
                remoteIF = new MailWebServiceLocator().getMail(serviceURL);
            } catch (ServiceException e){
                throw new RemoteException(e.getMessage());
            }
        }
        else {
            throw new IllegalArgumentException("AxisSOAPClientAdapter: URL to Mail SDK service cannot be null");
        }
    }

    /**
     * The session and both longs pass straight to the stub, and getSDKMessageData converts the
     * SOAP MessageData result to SDK form.
     */
    public MessageData read(SessionVO arg0, long arg1, long arg2) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKMessageData(this.remoteIF.read(arg0, arg1, arg2));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            // getSDKException builds the SDK MailException that is thrown here; any other
            // exception from the stub or the conversion is not caught.
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * Converts the SDK MessageData to SOAP form before sending, and the returned SOAP MessageData
     * back to SDK form; the conversion of arg2 runs before the stub is called.
     */
    public MessageData update(SessionVO arg0, long arg1, MessageData arg2) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKMessageData(
                    this.remoteIF.update(arg0, arg1, AxisConversionUtility.getSOAPMessageData(arg2)));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * The long array of account ids has the same type on both sides and is returned without
     * conversion.
     */
    public long[] listAccounts(SessionVO arg0) throws java.rmi.RemoteException, MailException {
        try {
            return this.remoteIF.listAccounts(arg0);
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * Message, targets and attachments are converted left to right into SOAP types; if any
     * conversion throws, no request is sent.
     */
    public MessageData create(SessionVO arg0, MailMessage arg1, MessageTarget[] arg2, MailAttachment[] arg3) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKMessageData(
                    this.remoteIF.create(arg0,  
                            AxisConversionUtility.getSOAPMailMessage(arg1), 
                            AxisConversionUtility.getSOAPMessageTargetArray(arg2), 
                            AxisConversionUtility.getSOAPMailAttachmentArray(arg3)));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * Only the folder returned by the stub is converted, via getSDKMailFolder, which renameFolder
     * and markAllReceiptsForFolder also use.
     */
    public MailFolder createFolder(SessionVO arg0, long arg1, java.lang.String arg2) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKMailFolder(this.remoteIF.createFolder(arg0, arg1, arg2));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * Void SOAP calls return nothing to convert, so only the exception mapping applies.
     */
    public void deleteFolder(SessionVO arg0, long arg1, long arg2) throws java.rmi.RemoteException, MailException {
        try {
            this.remoteIF.deleteFolder(arg0, arg1, arg2);
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    public void deleteMail(SessionVO arg0, long arg1, long[] arg2) throws java.rmi.RemoteException, MailException {
        try {
            this.remoteIF.deleteMail(arg0, arg1, arg2);
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * All eight arguments go to the stub in the same order, and getSDKMailItemArray maps the
     * returned MailItem array.
     */
    public MailItem[] getMail(SessionVO arg0, long arg1, long arg2, int arg3, int arg4, boolean arg5, java.lang.String arg6, boolean arg7) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKMailItemArray(
                    this.remoteIF.getMail(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * The Mailbox result is mapped by getSDKMailbox.
     */
    public Mailbox getMailbox(SessionVO arg0, long arg1) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKMailbox(this.remoteIF.getMailbox(arg0, arg1));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    public void markUnread(SessionVO arg0, long arg1, long[] arg2) throws java.rmi.RemoteException, MailException {
        try {
            this.remoteIF.markUnread(arg0, arg1, arg2);
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * arg1, arg2 and the id array are sent in the order received; copyMail below has the same
     * shape.
     */
    public void moveMail(SessionVO arg0, long arg1, long arg2, long[] arg3) throws java.rmi.RemoteException, MailException {
        try {
            this.remoteIF.moveMail(arg0, arg1, arg2, arg3);
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    public MailFolder renameFolder(SessionVO arg0, long arg1, long arg2, java.lang.String arg3) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKMailFolder(this.remoteIF.renameFolder(arg0, arg1, arg2, arg3));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    public void deliverMail(SessionVO arg0, long arg1, long arg2) throws java.rmi.RemoteException, MailException {
        try {
            this.remoteIF.deliverMail(arg0, arg1, arg2);
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * The boolean is sent unchanged, and the folder the service returns is converted to SDK form.
     */
    public MailFolder markAllReceiptsForFolder(SessionVO arg0, long arg1, long arg2, boolean arg3) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKMailFolder(
                    this.remoteIF.markAllReceiptsForFolder(arg0, arg1, arg2, arg3));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    public void copyMail(SessionVO arg0, long arg1, long arg2, long[] arg3) throws java.rmi.RemoteException, MailException {
        try {
            this.remoteIF.copyMail(arg0, arg1, arg2, arg3);
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * Maps the returned PersonData array with getSDKPersonDataArray.
     */
    public PersonData[] getMembers(SessionVO arg0, long arg1) throws java.rmi.RemoteException, MailException {
        try {
            return AxisConversionUtility.getSDKPersonDataArray(this.remoteIF.getMembers(arg0, arg1));
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * The DataHandler from the stub is returned as-is, since both interfaces use the
     * javax.activation type.
     */
    public DataHandler getAttachmentContent(SessionVO arg0, long arg1) throws java.rmi.RemoteException, MailException {
        try {
            return this.remoteIF.getAttachmentContent(arg0, arg1);
        }
        catch (com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex){
            throw AxisConversionUtility.getSDKException(ex);
        }
    }

    /**
     * Forwarded directly with no exception mapping, as this method and isCompatibleWith declare
     * only RemoteException.
     */
    public String getReleaseVersion() throws RemoteException{
        String val = remoteIF.getReleaseVersion();
        return val;
    }

    public boolean isCompatibleWith(String otherVersion) throws RemoteException{
        boolean val = remoteIF.isCompatibleWith(otherVersion);
        return val;
    }
}
