package com.ixmeren.platform.sdk.mail.adapters.axis;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.mail.exceptions.MailException;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailAttachment;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailItem;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailMessage;
import com.ixmeren.platform.sdk.mail.webservices.axis.MailReceipt;
import com.ixmeren.platform.sdk.mail.webservices.axis.Mailbox;
import com.ixmeren.platform.sdk.mail.webservices.axis.MessageData;
import com.ixmeren.platform.sdk.mail.webservices.axis.MessageTarget;
import com.ixmeren.platform.sdk.mail.webservices.axis.PersonData;

import java.lang.reflect.Constructor;

/**
 * This class is used to convert local SDK objects to SOAP SDK objects.
 * It also contains methods for converting SOAP SDK exceptions to local
 * SDK exceptions.
 */
public class AxisConversionUtility {

    /** This constant holds the package of the SOAP SDK exception classes */
    public static final String SOAP_SDK_EXCEPTION_PACKAGE =
            "com.ixmeren.platform.sdk.mail.webservices.axis";

    /** This constant holds the package of the SDK exception classes */
    public static final String SDK_EXCEPTION_PACKAGE =
            "com.ixmeren.platform.sdk.mail.exceptions";

    /**
     * Returns a SOAP MailItem object from a given SDK MailItem object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP MailItem object representing the SDK object passed in.
     */
    public static MailItem getSOAPMailItem(com.ixmeren.platform.sdk.mail.MailItem sdkObject) {
        // Null passes straight through, so nested conversions such as those in getSOAPMessageData
        // can hand over absent parts without checking first.
        if (sdkObject == null) {
            return null;
        }

        MailItem soapObject = new MailItem();

        // The field list must stay in step with getSDKMailItem, which copies the same nine
        // properties back. A property added to one direction only is lost on a round trip.
        soapObject.setDateRead(sdkObject.getDateRead());
        soapObject.setDateSent(sdkObject.getDateSent());
        soapObject.setMultipleTargets(sdkObject.isMultipleTargets());
        soapObject.setReceiptId(sdkObject.getReceiptId());
        soapObject.setSenderName(sdkObject.getSenderName());
        soapObject.setSubject(sdkObject.getSubject());
        soapObject.setUrgent(sdkObject.isUrgent());
        soapObject.setHasAttachments(sdkObject.isHasAttachments());
        soapObject.setTargetName(sdkObject.getTargetName());

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static MailItem[] getSOAPMailItemArray(com.ixmeren.platform.sdk.mail.MailItem[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        MailItem[] soapObjects = new MailItem[sdkObjects.length];

        // The output keeps the input's length and positions. A null element becomes null, since
        // getSOAPMailItem returns null for it. A failing element is swallowed and also leaves null
        // at its index. An empty array yields an empty array.
        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPMailItem(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK MailItem object from a given SOAP MailItem object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK MailItem object representing the SOAP object passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailItem getSDKMailItem(MailItem soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailItem sdkObject = new com.ixmeren.platform.sdk.mail.MailItem();

        // This mirrors getSOAPMailItem field for field. Keep the two lists identical.
        sdkObject.setDateRead(soapObject.getDateRead());
        sdkObject.setDateSent(soapObject.getDateSent());
        sdkObject.setMultipleTargets(soapObject.isMultipleTargets());
        sdkObject.setReceiptId(soapObject.getReceiptId());
        sdkObject.setSenderName(soapObject.getSenderName());
        sdkObject.setSubject(soapObject.getSubject());
        sdkObject.setUrgent(soapObject.isUrgent());
        sdkObject.setHasAttachments(soapObject.isHasAttachments());
        sdkObject.setTargetName(soapObject.getTargetName());

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailItem[] getSDKMailItemArray(MailItem[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailItem[] sdkObjects = new com.ixmeren.platform.sdk.mail.MailItem[soapObjects.length];

        // This uses the same rules as the SOAP direction: same length and order, and a null or
        // failing element leaves null at that index.
        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKMailItem(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /**
     * Returns a SOAP MessageData object from a given SDK MessageData object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP MessageData object representing the SDK object passed in.
     */
    public static MessageData getSOAPMessageData(com.ixmeren.platform.sdk.mail.MessageData sdkObject) {
        if (sdkObject == null) {
            return null;
        }

        MessageData soapObject = new MessageData();

        // Each part goes through its own null-safe converter, so a missing message, receipt,
        // sender, targets or attachments simply stays null in the result. Nested objects are
        // rebuilt in the target model, not passed through.
        soapObject.setMessage(getSOAPMailMessage(sdkObject.getMessage()));
        soapObject.setReceipt(getSOAPMailReceipt(sdkObject.getReceipt()));
        soapObject.setSender(getSOAPPersonData(sdkObject.getSender()));
        soapObject.setTargets(getSOAPMessageTargetArray(sdkObject.getTargets()));
        soapObject.setAttachments(getSOAPMailAttachmentArray(sdkObject.getAttachments()));

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static MessageData[] getSOAPMessageDataArray(com.ixmeren.platform.sdk.mail.MessageData[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        MessageData[] soapObjects = new MessageData[sdkObjects.length];

        // An element whose nested conversion throws is left null, while the other elements still
        // convert.
        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPMessageData(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK MessageData object from a given SOAP MessageData object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK MessageData object representing the SOAP object passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MessageData getSDKMessageData(MessageData soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MessageData sdkObject = new com.ixmeren.platform.sdk.mail.MessageData();

        // This mirrors getSOAPMessageData, with each missing part staying null in the result.
        sdkObject.setMessage(getSDKMailMessage(soapObject.getMessage()));
        sdkObject.setReceipt(getSDKMailReceipt(soapObject.getReceipt()));
        sdkObject.setSender(getSDKPersonData(soapObject.getSender()));
        sdkObject.setTargets(getSDKMessageTargetArray(soapObject.getTargets()));
        sdkObject.setAttachments(getSDKMailAttachmentArray(soapObject.getAttachments()));

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MessageData[] getSDKMessageDataArray(MessageData[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MessageData[] sdkObjects = new com.ixmeren.platform.sdk.mail.MessageData[soapObjects.length];

        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKMessageData(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /**
     * Returns a SOAP MailAttachment object from a given SDK MailAttachment
     * object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP MailAttachment object representing the SDK object
     *      passed in.
     */
    public static MailAttachment getSOAPMailAttachment(com.ixmeren.platform.sdk.mail.MailAttachment sdkObject) {
        if (sdkObject == null) {
            return null;
        }

        MailAttachment soapObject = new MailAttachment();

        // This must match the five properties copied back in getSDKMailAttachment.
        soapObject.setContentType(sdkObject.getContentType());
        soapObject.setCharacterSet(sdkObject.getCharacterSet());
        soapObject.setAttachmentId(sdkObject.getAttachmentId());
        soapObject.setAttachmentPath(sdkObject.getAttachmentPath());
        soapObject.setRelocated(sdkObject.isRelocated());

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static MailAttachment[] getSOAPMailAttachmentArray(com.ixmeren.platform.sdk.mail.MailAttachment[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        MailAttachment[] soapObjects = new MailAttachment[sdkObjects.length];

        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPMailAttachment(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK MailAttachment object from a given SOAP MailAttachment
     * object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK MailAttachment object representing the SOAP object
     *      passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailAttachment getSDKMailAttachment(MailAttachment soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailAttachment sdkObject = new com.ixmeren.platform.sdk.mail.MailAttachment();

        sdkObject.setContentType(soapObject.getContentType());
        sdkObject.setCharacterSet(soapObject.getCharacterSet());
        sdkObject.setAttachmentId(soapObject.getAttachmentId());
        sdkObject.setAttachmentPath(soapObject.getAttachmentPath());
        sdkObject.setRelocated(soapObject.isRelocated());

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailAttachment[] getSDKMailAttachmentArray(MailAttachment[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailAttachment[] sdkObjects = new com.ixmeren.platform.sdk.mail.MailAttachment[soapObjects.length];

        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKMailAttachment(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /**
     * Returns a SOAP MessageTarget object from a given SDK MessageTarget
     * object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP MessageTarget object representing the SDK object passed
     *      in.
     */
    public static MessageTarget getSOAPMessageTarget(com.ixmeren.platform.sdk.mail.MessageTarget sdkObject) {
        if (sdkObject == null) {
            return null;
        }

        MessageTarget soapObject = new MessageTarget();

        // This must match the five properties copied back in getSDKMessageTarget.
        soapObject.setName(sdkObject.getName());
        soapObject.setPersonId(sdkObject.getPersonId());
        soapObject.setTargetId(sdkObject.getTargetId());
        soapObject.setVisibility(sdkObject.getVisibility());
        soapObject.setType(sdkObject.getType());

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static MessageTarget[] getSOAPMessageTargetArray(com.ixmeren.platform.sdk.mail.MessageTarget[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        MessageTarget[] soapObjects = new MessageTarget[sdkObjects.length];

        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPMessageTarget(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK MessageTarget object from a given SOAP MessageTarget
     * object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK MessageTarget object representing the SOAP object passed
     *      in.
     */
    public static com.ixmeren.platform.sdk.mail.MessageTarget getSDKMessageTarget(MessageTarget soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MessageTarget sdkObject = new com.ixmeren.platform.sdk.mail.MessageTarget();

        sdkObject.setName(soapObject.getName());
        sdkObject.setPersonId(soapObject.getPersonId());
        sdkObject.setTargetId(soapObject.getTargetId());
        sdkObject.setVisibility(soapObject.getVisibility());
        sdkObject.setType(soapObject.getType());

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MessageTarget[] getSDKMessageTargetArray(MessageTarget[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MessageTarget[] sdkObjects = new com.ixmeren.platform.sdk.mail.MessageTarget[soapObjects.length];

        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKMessageTarget(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /**
     * Returns a SOAP MailReceipt object from a given SDK MailReceipt object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP MailReceipt object representing the SDK object passed in.
     */
    public static MailReceipt getSOAPMailReceipt(com.ixmeren.platform.sdk.mail.MailReceipt sdkObject) {
        if (sdkObject == null) {
            return null;
        }

        MailReceipt soapObject = new MailReceipt();

        // This must match the six properties copied back in getSDKMailReceipt.
        soapObject.setDateRead(sdkObject.getDateRead());
        soapObject.setReceiptId(sdkObject.getReceiptId());
        soapObject.setVisibility(sdkObject.getVisibility());
        soapObject.setFolderId(sdkObject.getFolderId());
        soapObject.setLastUpdated(sdkObject.getLastUpdated());
        soapObject.setMessageId(sdkObject.getMessageId());

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static MailReceipt[] getSOAPMailReceiptArray(com.ixmeren.platform.sdk.mail.MailReceipt[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        MailReceipt[] soapObjects = new MailReceipt[sdkObjects.length];

        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPMailReceipt(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK MailReceipt object from a given SOAP MailReceipt object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK MailReceipt object representing the SOAP object passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailReceipt getSDKMailReceipt(MailReceipt soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailReceipt sdkObject = new com.ixmeren.platform.sdk.mail.MailReceipt();

        sdkObject.setDateRead(soapObject.getDateRead());
        sdkObject.setReceiptId(soapObject.getReceiptId());
        sdkObject.setVisibility(soapObject.getVisibility());
        sdkObject.setFolderId(soapObject.getFolderId());
        sdkObject.setLastUpdated(soapObject.getLastUpdated());
        sdkObject.setMessageId(soapObject.getMessageId());

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailReceipt[] getSDKMailReceiptArray(MailReceipt[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailReceipt[] sdkObjects = new com.ixmeren.platform.sdk.mail.MailReceipt[soapObjects.length];

        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKMailReceipt(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /**
     * Returns a SOAP Mailbox object from a given SDK Mailbox object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP Mailbox object representing the SDK object passed in.
     */
    public static Mailbox getSOAPMailbox(com.ixmeren.platform.sdk.mail.Mailbox sdkObject) {
        if (sdkObject == null) {
            return null;
        }

        Mailbox soapObject = new Mailbox();

        soapObject.setContextId(sdkObject.getContextId());
        soapObject.setContextName(sdkObject.getContextName());
        // Folders and person are converted recursively into SOAP types. A null folder array or
        // person stays null.
        soapObject.setFolders(getSOAPMailFolderArray(sdkObject.getFolders()));
        soapObject.setForwardingEnabled(sdkObject.isForwardingEnabled());
        // The SDK Mailbox exposes this flag as getHasTemplate, while the SOAP Mailbox uses
        // isHasTemplate. The two directions are therefore not textually symmetric.
        soapObject.setHasTemplate(sdkObject.getHasTemplate());
        soapObject.setMailboxId(sdkObject.getMailboxId());
        soapObject.setPerson(getSOAPPersonData(sdkObject.getPerson()));

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static Mailbox[] getSOAPMailboxArray(com.ixmeren.platform.sdk.mail.Mailbox[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        // An element whose folders or person fail to convert is left null, while the rest still
        // convert.
        Mailbox[] soapObjects = new Mailbox[sdkObjects.length];

        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPMailbox(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK Mailbox object from a given SOAP Mailbox object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK Mailbox object representing the SOAP object passed in.
     */
    public static com.ixmeren.platform.sdk.mail.Mailbox getSDKMailbox(Mailbox soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.Mailbox sdkObject = new com.ixmeren.platform.sdk.mail.Mailbox();

        sdkObject.setContextId(soapObject.getContextId());
        sdkObject.setContextName(soapObject.getContextName());
        // Folders are rebuilt as SDK objects. A folder that fails to convert becomes a null entry
        // rather than aborting the mailbox.
        sdkObject.setFolders(getSDKMailFolderArray(soapObject.getFolders()));
        sdkObject.setForwardingEnabled(soapObject.isForwardingEnabled());
        // The accessor name here is the SOAP class's isHasTemplate, paired with setHasTemplate on
        // the SDK side.
        sdkObject.setHasTemplate(soapObject.isHasTemplate());
        sdkObject.setMailboxId(soapObject.getMailboxId());
        sdkObject.setPerson(getSDKPersonData(soapObject.getPerson()));

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.Mailbox[] getSDKMailboxArray(Mailbox[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.Mailbox[] sdkObjects = new com.ixmeren.platform.sdk.mail.Mailbox[soapObjects.length];

        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKMailbox(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /**
     * Returns a SOAP MailFolder object from a given SDK MailFolder object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP MailFolder object representing the SDK object passed in.
     */
    public static MailFolder getSOAPMailFolder(com.ixmeren.platform.sdk.mail.MailFolder sdkObject) {
        if (sdkObject == null) {
            return null;
        }

        MailFolder soapObject = new MailFolder();

        // This must match the six properties copied back in getSDKMailFolder.
        soapObject.setName(sdkObject.getName());
        soapObject.setType(sdkObject.getType());
        soapObject.setFolderId(sdkObject.getFolderId());
        soapObject.setMailboxId(sdkObject.getMailboxId());
        soapObject.setTotalMessages(sdkObject.getTotalMessages());
        soapObject.setUnreadMessages(sdkObject.getUnreadMessages());

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static MailFolder[] getSOAPMailFolderArray(com.ixmeren.platform.sdk.mail.MailFolder[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        MailFolder[] soapObjects = new MailFolder[sdkObjects.length];

        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPMailFolder(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK MailFolder object from a given SOAP MailFolder object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK MailFolder object representing the SOAP object passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailFolder getSDKMailFolder(MailFolder soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailFolder sdkObject = new com.ixmeren.platform.sdk.mail.MailFolder();

        sdkObject.setName(soapObject.getName());
        sdkObject.setType(soapObject.getType());
        sdkObject.setFolderId(soapObject.getFolderId());
        sdkObject.setMailboxId(soapObject.getMailboxId());
        sdkObject.setTotalMessages(soapObject.getTotalMessages());
        sdkObject.setUnreadMessages(soapObject.getUnreadMessages());

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailFolder[] getSDKMailFolderArray(MailFolder[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailFolder[] sdkObjects = new com.ixmeren.platform.sdk.mail.MailFolder[soapObjects.length];

        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKMailFolder(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /**
     * Returns a SOAP PersonData object from a given SDK PersonData object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP PersonData object representing the SDK object passed in.
     */
    public static PersonData getSOAPPersonData(com.ixmeren.platform.sdk.mail.PersonData sdkObject) {
        if (sdkObject == null) {
            return null;
        }

        PersonData soapObject = new PersonData();

        // This must match the five properties copied back in getSDKPersonData.
        soapObject.setPersonId(sdkObject.getPersonId());
        soapObject.setEmail(sdkObject.getEmail());
        soapObject.setGivenName(sdkObject.getGivenName());
        soapObject.setFamilyName(sdkObject.getFamilyName());
        soapObject.setUserName(sdkObject.getUserName());

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static PersonData[] getSOAPPersonDataArray(com.ixmeren.platform.sdk.mail.PersonData[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        PersonData[] soapObjects = new PersonData[sdkObjects.length];

        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPPersonData(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK PersonData object from a given SOAP PersonData object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK PersonData object representing the SOAP object passed in.
     */
    public static com.ixmeren.platform.sdk.mail.PersonData getSDKPersonData(PersonData soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.PersonData sdkObject = new com.ixmeren.platform.sdk.mail.PersonData();

        sdkObject.setPersonId(soapObject.getPersonId());
        sdkObject.setEmail(soapObject.getEmail());
        sdkObject.setGivenName(soapObject.getGivenName());
        sdkObject.setFamilyName(soapObject.getFamilyName());
        sdkObject.setUserName(soapObject.getUserName());

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.PersonData[] getSDKPersonDataArray(PersonData[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.PersonData[] sdkObjects = new com.ixmeren.platform.sdk.mail.PersonData[soapObjects.length];

        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKPersonData(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /**
     * Returns a SOAP MailMessage object from a given SDK MailMessage object.
     *
     * @param sdkObject  the SDK object to be converted.
     * @return The SOAP MailMessage object representing the SDK object passed in.
     */
    public static MailMessage getSOAPMailMessage(com.ixmeren.platform.sdk.mail.MailMessage sdkObject) {
        if (sdkObject == null) {
            return null;
        }

        MailMessage soapObject = new MailMessage();

        // This must match the nine properties copied back in getSDKMailMessage. Content and format
        // travel as returned by the getters.
        soapObject.setDateSent(sdkObject.getDateSent());
        soapObject.setSubject(sdkObject.getSubject());
        soapObject.setUrgent(sdkObject.isUrgent());
        soapObject.setHasAttachments(sdkObject.isHasAttachments());
        soapObject.setMessageId(sdkObject.getMessageId());
        soapObject.setAuthorId(sdkObject.getAuthorId());
        soapObject.setContent(sdkObject.getContent());
        soapObject.setFormat(sdkObject.getFormat());
        soapObject.setLearningContextId(sdkObject.getLearningContextId());

        return soapObject;
    }

    /**
     * Returns a SOAP array from a given SDK array.
     *
     * @param sdkObjects the array of SDK objects to be converted.
     * @return The SOAP array representing the array of SDK objects passed in.
     */
    public static MailMessage[] getSOAPMailMessageArray(com.ixmeren.platform.sdk.mail.MailMessage[] sdkObjects) {
        if (sdkObjects == null) {
            return null;
        }

        MailMessage[] soapObjects = new MailMessage[sdkObjects.length];

        for (int i = 0; i < sdkObjects.length; i++) {
            try {
                soapObjects[i] = getSOAPMailMessage(sdkObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return soapObjects;
    }

    /**
     * Returns a SDK MailMessage object from a given SOAP MailMessage object.
     *
     * @param soapObject  the SOAP object to be converted.
     * @return The SDK MailMessage object representing the SOAP object passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailMessage getSDKMailMessage(MailMessage soapObject) {
        if (soapObject == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailMessage sdkObject = new com.ixmeren.platform.sdk.mail.MailMessage();

        sdkObject.setDateSent(soapObject.getDateSent());
        sdkObject.setSubject(soapObject.getSubject());
        sdkObject.setUrgent(soapObject.isUrgent());
        sdkObject.setHasAttachments(soapObject.isHasAttachments());
        sdkObject.setMessageId(soapObject.getMessageId());
        sdkObject.setAuthorId(soapObject.getAuthorId());
        sdkObject.setContent(soapObject.getContent());
        sdkObject.setFormat(soapObject.getFormat());
        sdkObject.setLearningContextId(soapObject.getLearningContextId());

        return sdkObject;
    }

    /**
     * Returns a SDK array from a given SOAP array.
     *
     * @param soapObjects the array of SOAP objects to be converted.
     * @return The SDK array representing the array of SOAP objects passed in.
     */
    public static com.ixmeren.platform.sdk.mail.MailMessage[] getSDKMailMessageArray(MailMessage[] soapObjects) {
        if (soapObjects == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.MailMessage[] sdkObjects = new com.ixmeren.platform.sdk.mail.MailMessage[soapObjects.length];

        for (int i = 0; i < soapObjects.length; i++) {
            try {
                sdkObjects[i] = getSDKMailMessage(soapObjects[i]);
            } catch (Exception ignore) {
            }
        }

        return sdkObjects;
    }

    /** The MailException class to use when converting the SOAP SDK exceptions */
    static Class mailExceptionClass;

    /** The String class to use when converting the SOAP SDK exceptions */
    static Class stringClass;

    /** The ExceptionDetails array class to use when converting the SOAP SDK exceptions */
    static Class exceptionDetailsArrayClass;

    /**
     * Converts a SOAP SDK exception to a local SDK exception.
     *
     * @param ex  SOAP SDK exception
     * @return  Local SDK exception
     */
    public static MailException getSDKException(com.ixmeren.platform.sdk.mail.webservices.axis.MailException ex) {
        // Null input returns null before any class lookup, so no class loading happens for it.
        if (ex == null) {
            return null;
        }

        MailException sdkException = null;

        // The Class is resolved once and cached in a static field with no locking. Concurrent
        // first calls may each run the lookup, and both store the same Class.
        if (mailExceptionClass == null) {
            mailExceptionClass = AxisConversionUtility.classForName("com.ixmeren.platform.sdk.mail.webservices.axis.MailException");
        }

        ClassLoader classLoader = mailExceptionClass.getClassLoader();

        // The runtime class is used, so a subclass maps by its own simple name rather than as the
        // base MailException.
        String exClass = ex.getClass().getName();
        int pos = exClass.lastIndexOf('.');
        // substring(pos) keeps the leading dot, so only the simple class name moves to the other
        // package. For example, "a.b.c.NameException" has its last dot at index 5, giving
        // ".NameException" and then SDK_EXCEPTION_PACKAGE + ".NameException". The SDK package must
        // hold a class with the same simple name for the typed path to work.
        String sdkExClass = SDK_EXCEPTION_PACKAGE + exClass.substring(pos);

        try {
            Constructor constructor;
            Object object;

            // The class is loaded through the loader of the SOAP MailException class, not the
            // caller's loader. The SDK exception package must therefore be reachable from that
            // loader, or loading fails and the catch below builds a base MailException.
            Class dynExceptionClass = classLoader.loadClass(sdkExClass);

            // Only a public no-argument constructor is found here. A subclass without one falls
            // through to the base MailException, which keeps the fields but loses the subtype.
            constructor = dynExceptionClass.getConstructor();
            object = constructor.newInstance();

            // A loaded class that is not a MailException subclass throws ClassCastException here.
            // That is caught below like any other failure.
            sdkException = (MailException) object;
            // The fields are set after construction because the typed path only has a no-argument
            // constructor available.
            sdkException.setMessageID(ex.getMessageID());
            sdkException.setMessage(ex.getMessage());
            sdkException.setExceptionClass(ex.getExceptionClass());
            sdkException.setArgInfo(ex.getArgInfo());
            sdkException.setNestedExceptionsDetails(getSDKExceptionDetails(ex.getNestedExceptionsDetails()));
        } catch (Exception e) {
            sdkException = new MailException();
            sdkException.setMessageID(ex.getMessageID());
            sdkException.setMessage(ex.getMessage());
            sdkException.setExceptionClass(ex.getExceptionClass());
            sdkException.setArgInfo(ex.getArgInfo());

            // Nested details are converted in their own try, so a failure there still returns an
            // exception carrying the message ID, message, class name and arg info, with no nested
            // details.
            try {
                sdkException.setNestedExceptionsDetails(getSDKExceptionDetails(ex.getNestedExceptionsDetails()));
            } catch (Exception ignore) {
            }
        }

        return sdkException;
    }

    /**
     * Converts a SOAP SDK exceptionDetails to a local SDK exceptionDetails.
     *
     * @param exceptionDetails  SOAP SDK exception
     * @return  Local SDK exception
     */
    public static ExceptionDetails[] getSDKExceptionDetails(com.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails[] exceptionDetails) {
        // A null array returns null rather than an empty array, keeping "no nested details"
        // distinct from "zero nested details".
        if (exceptionDetails == null) {
            return null;
        }

        // The result has the same length as the input, and indexes are preserved. A null input
        // entry stays null at its index.
        ExceptionDetails[] result = new ExceptionDetails[exceptionDetails.length];
        ExceptionDetails exception = null;

        for (int i = 0; i < exceptionDetails.length; i++) {
            try {
                if (exceptionDetails[i] != null) {
                    // A fresh object is created per entry, so result entries are never shared even
                    // though the variable is reused.
                    exception = new ExceptionDetails();
                    exception.setArgInfo(exceptionDetails[i].getArgInfo());
                    exception.setExceptionClass(exceptionDetails[i].getExceptionClass());
                    exception.setMessage(exceptionDetails[i].getMessage());
                    exception.setMessageID(exceptionDetails[i].getMessageID());
                    exception.setStringRepresentation(exceptionDetails[i].getStringRepresentation());
                    // The entry is stored only after every field is set. If a getter throws part
                    // way, that index stays null and the loop continues with the next entry.
                    result[i] = exception;
                }
            } catch (Exception ignore) {
            }
        }

        return result;
    }

    /**
     * Converts a local SDK exception to a SOAP SDK exception.
     *
     * @param ex  local SDK exception
     * @return  SOAP SDK exception
     */
    public static com.ixmeren.platform.sdk.mail.webservices.axis.MailException getSOAPSDKException(MailException ex) {
        // Null input returns null before any class lookup or reflection.
        if (ex == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.webservices.axis.MailException sdkException = null;

        if (mailExceptionClass == null) {
            mailExceptionClass = AxisConversionUtility.classForName("com.ixmeren.platform.sdk.mail.webservices.axis.MailException");
        }

        // The SDK exception's class is mapped by name into the SOAP package and loaded through
        // this loader.
        ClassLoader classLoader = mailExceptionClass.getClassLoader();

        String exClass = ex.getClass().getName();
        int pos = exClass.lastIndexOf('.');
        // The same dot-preserving mapping as in getSDKException is used, in the opposite
        // direction. A local exception named ".NameException" maps to SOAP_SDK_EXCEPTION_PACKAGE +
        // ".NameException".
        String sdkExClass = SOAP_SDK_EXCEPTION_PACKAGE + exClass.substring(pos);

        try {
            Constructor constructor;
            Object object;

            Class dynExceptionClass = classLoader.loadClass(sdkExClass);

            // These lookups sit inside the try, but classForName throws an Error, not an
            // Exception. A missing class here escapes the method rather than reaching the
            // fallback.
            if (stringClass == null) {
                stringClass = AxisConversionUtility.classForName("java.lang.String");
            }

            if (exceptionDetailsArrayClass == null) {
                // This is the JVM binary name of the SOAP ExceptionDetails array type.
                // getConstructor needs the exact array class to match the constructor's parameter
                // list.
                exceptionDetailsArrayClass = AxisConversionUtility.classForName("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails;");
            }

            // The order must match the public SOAP exception constructor exactly: four
            // String-typed slots around one ExceptionDetails[] in fourth position, then a final
            // String. getConstructor matches types exactly, so any mismatch raises
            // NoSuchMethodException and the base class is used instead.
            Class[] argTypes = {
                stringClass,
                stringClass,
                stringClass,
                exceptionDetailsArrayClass,
                stringClass,
                stringClass
            };

            // The values line up with argTypes as exception class, message ID, arg info, nested
            // details, message, and null for the last String. The fallback constructor at the end
            // of the catch uses the same order.
            Object[] arguments = {ex.getExceptionClass(), ex.getMessageID(),
                ex.getArgInfo(), getSOAPSDKExceptionDetails(ex.getNestedExceptionsDetails()),
                ex.getMessage(), null};

            // A subclass lacking this exact public signature fails here and is replaced by the
            // base SOAP MailException, losing the subtype.
            constructor = dynExceptionClass.getConstructor(argTypes);
            // An exception thrown by the constructor arrives wrapped in InvocationTargetException.
            // It is caught below like any other failure.
            object = constructor.newInstance(arguments);
            sdkException = (com.ixmeren.platform.sdk.mail.webservices.axis.MailException) object;
        } catch (Exception e) {
            // This branch recomputes the nested details on their own, because their conversion
            // inside the try may have been the step that failed. On failure here they stay null.
            com.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails[] exceptionDetails = null;

            try {
                exceptionDetails = getSOAPSDKExceptionDetails(ex.getNestedExceptionsDetails());
            } catch (Exception ignore) {
            }

            // The fallback always builds the base SOAP MailException, so callers can rely on
            // getting a non-null result for non-null input. This holds unless the constructor
            // itself throws.
            sdkException = new com.ixmeren.platform.sdk.mail.webservices.axis.MailException(ex.getExceptionClass(),
                    ex.getMessageID(), ex.getArgInfo(), exceptionDetails,
                    ex.getMessage(), null);
        }

        return sdkException;
    }

    /**
     * Converts a local SDK exceptionDetails to a SOAP SDK exceptionDetails.
     *
     * @param exceptionDetails  local SDK exceptionDetails
     * @return  SOAP SDK exceptionDetails
     */
    public static com.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails[] getSOAPSDKExceptionDetails(ExceptionDetails[] exceptionDetails) {
        // A null array returns null, matching getSDKExceptionDetails.
        if (exceptionDetails == null) {
            return null;
        }

        com.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails[] result = new com.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails[exceptionDetails.length];
        com.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails exception = null;

        // Each entry is converted independently, and the output keeps input length and order.
        for (int i = 0; i < exceptionDetails.length; i++) {
            try {
                if (exceptionDetails[i] != null) {
                    exception = new com.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails();
                    exception.setArgInfo(exceptionDetails[i].getArgInfo());
                    exception.setExceptionClass(exceptionDetails[i].getExceptionClass());
                    exception.setMessage(exceptionDetails[i].getMessage());
                    exception.setMessageID(exceptionDetails[i].getMessageID());
                    exception.setStringRepresentation(exceptionDetails[i].getStringRepresentation());
                    // The entry is stored last, so a getter failure leaves this index null and the
                    // remaining entries still convert.
                    result[i] = exception;
                }
            } catch (Exception ignore) {
            }
        }

        return result;
    }

    /**
     * Finds the specified class.  Used to lazily resolve the cached class
     * references above.
     */
    static Class classForName(String className){
        try {
            // Class.forName also accepts array descriptors such as the "[L...;" form used for the
            // ExceptionDetails array type.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is rethrown as NoClassDefFoundError, which is an Error rather
            // than an Exception, so none of the catch (Exception) blocks in this class catch it. A
            // missing class surfaces to the caller instead of triggering a fallback.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
