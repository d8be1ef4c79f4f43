package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.mail.MailAttachment;
import com.ixmeren.platform.sdk.mail.MailFolder;
import com.ixmeren.platform.sdk.mail.MailItem;
import com.ixmeren.platform.sdk.mail.MailMessage;
import com.ixmeren.platform.sdk.mail.MailReceipt;
import com.ixmeren.platform.sdk.mail.MailSDKErrorCodes;
import com.ixmeren.platform.sdk.mail.MailService;
import com.ixmeren.platform.sdk.mail.Mailbox;
import com.ixmeren.platform.sdk.mail.MessageData;
import com.ixmeren.platform.sdk.mail.MessageTarget;
import com.ixmeren.platform.sdk.mail.PersonData;
import com.ixmeren.platform.sdk.mail.exceptions.MailException;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.jdom.Element;

/**
 * Stand-in for Vista's Mail EJB bean, in memory. A learning context whose seed
 * element has a &lt;mail&gt; child has the mail tool: each of its members has a
 * mail account there (its id is the learning context id) with a mailbox of the
 * system folders INBOX, DRAFTS and SENT and the folders the user creates. A
 * message is created as a draft of its author, delivered into the INBOX of each
 * target; a receipt puts a message in a folder and keeps whether it was read.
 * The seeded messages, delivered, and their attachments come from the &lt;mail&gt;
 * elements of the seed file.
 */
public class MailBean implements MailService {

    private static final String INBOX = "INBOX", DRAFTS = "DRAFTS", SENT = "SENT", USER = "USER";

    private static class Box {
        long id;
        User owner;
        Lc lc;
        List<Folder> folders = new ArrayList<Folder>();
    }

    private static class Folder {
        long id;
        String name, type;
        Box box;
        List<Receipt> receipts = new ArrayList<Receipt>();
    }

    private static class Message {
        MailMessage vo;
        User sender;
        List<MessageTarget> targets = new ArrayList<MessageTarget>();
        List<User> recipients = new ArrayList<User>();
        List<Attachment> attachments = new ArrayList<Attachment>();
    }

    private static class Attachment {
        MailAttachment vo;
        byte[] content;
        Message message;
    }

    private static class Receipt {
        long id;
        Message message;
        Folder folder;
        Calendar dateRead, lastUpdated;
        String visibility;
    }

    private final VistaData data;
    private final Map<String, Box> boxes = new LinkedHashMap<String, Box>();
    private final Map<Long, Receipt> receipts = new LinkedHashMap<Long, Receipt>();
    private final Map<Long, Attachment> attachments = new LinkedHashMap<Long, Attachment>();
    private long lastId;

    public MailBean(VistaData data) throws Exception {
        this.data = data;
        for (Lc lc : data.lcs.values()) {
            if (lc.seed.getChild("mail") == null)
                continue;
            for (Iterator i = lc.seed.getChild("mail").getChildren("message").iterator(); i.hasNext(); )
                readMessage((Element) i.next(), lc);
        }
    }

    private void readMessage(Element e, Lc lc) throws Exception {
        Message m = new Message();
        m.sender = lc.institution.users.get(e.getAttributeValue("from"));
        m.vo = new MailMessage();
        m.vo.setSubject(e.getAttributeValue("subject"));
        m.vo.setContent(e.getAttributeValue("content"));
        m.vo.setFormat(e.getAttributeValue("format"));
        m.vo.setLearningContextId(lc.id);
        for (String name : e.getAttributeValue("to").split(" ")) {
            MessageTarget target = new MessageTarget();
            target.setName(name);
            target.setVisibility("TO");
            m.targets.add(target);
        }
        for (Iterator i = e.getChildren("attachment").iterator(); i.hasNext(); ) {
            Element a = (Element) i.next();
            Attachment attachment = new Attachment();
            attachment.vo = new MailAttachment();
            attachment.vo.setAttachmentPath(a.getAttributeValue("name"));
            attachment.vo.setContentType(a.getAttributeValue("contentType"));
            attachment.vo.setCharacterSet(a.getAttributeValue("characterSet"));
            attachment.content = a.getText().getBytes(attachment.vo.getCharacterSet());
            add(m, attachment);
        }
        Calendar sent = Calendar.getInstance();
        sent.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(e.getAttributeValue("sent")));
        deliver(store(m, lc), sent);
    }

    private static MailException fail(String messageID, String message) {
        return new MailException(messageID, message, null, null);
    }

    private User user(SessionVO session) throws MailException {
        User user = data.callerOf(session);
        if (user == null)
            throw fail(MailSDKErrorCodes.INVALID_PARAMETER_EXCEPTION, "The session is not valid; log in again");
        return user;
    }

    /** @return the user's mailbox in the learning context, made on first use */
    private Box box(User user, long lcId) throws MailException {
        Lc lc = data.lcs.get(lcId);
        if (lc == null || lc.seed.getChild("mail") == null || !lc.members.containsKey(user))
            throw fail(MailSDKErrorCodes.INVALID_LEARNING_CONTEXT_ID, "No mail account of " + user.name + " in learning context " + lcId);
        Box box = boxes.get(user.name + "@" + lcId);
        if (box == null) {
            box = new Box();
            box.id = ++lastId;
            box.owner = user;
            box.lc = lc;
            for (String type : new String[] {INBOX, DRAFTS, SENT})
                newFolder(box, type, type);
            boxes.put(user.name + "@" + lcId, box);
        }
        return box;
    }

    private Box box(SessionVO session, long accountId) throws MailException {
        return box(user(session), accountId);
    }

    private Folder newFolder(Box box, String name, String type) {
        Folder folder = new Folder();
        folder.id = ++lastId;
        folder.name = name;
        folder.type = type;
        folder.box = box;
        box.folders.add(folder);
        return folder;
    }

    private static Folder folder(Box box, String type) {
        for (Folder folder : box.folders)
            if (folder.type.equals(type))
                return folder;
        return null;
    }

    private static Folder folder(Box box, long folderId) throws MailException {
        for (Folder folder : box.folders)
            if (folder.id == folderId)
                return folder;
        throw fail(MailSDKErrorCodes.FOLDER_IS_NOT_IN_CURRENT_MAILBOX, "No folder " + folderId + " in mailbox " + box.id);
    }

    private Receipt receipt(Box box, long receiptId) throws MailException {
        Receipt receipt = receipts.get(receiptId);
        if (receipt == null || receipt.folder.box != box)
            throw fail(MailSDKErrorCodes.MESSAGE_IS_NOT_IN_CURRENT_MAILBOX, "No message " + receiptId + " in mailbox " + box.id);
        return receipt;
    }

    private Receipt newReceipt(Message message, Folder folder, String visibility) {
        Receipt receipt = new Receipt();
        receipt.id = ++lastId;
        receipt.message = message;
        receipt.folder = folder;
        receipt.visibility = visibility;
        receipt.lastUpdated = Calendar.getInstance();
        folder.receipts.add(receipt);
        receipts.put(receipt.id, receipt);
        return receipt;
    }

    private static void remove(Receipt receipt) {
        receipt.folder.receipts.remove(receipt);
    }

    private void add(Message message, Attachment attachment) {
        attachment.vo.setAttachmentId(++lastId);
        attachment.message = message;
        message.attachments.add(attachment);
        attachments.put(attachment.vo.getAttachmentId(), attachment);
    }

    /** Resolves the targets by user name among the learning context's members. */
    private void address(Message message, Lc lc, MessageTarget[] targets) throws MailException {
        message.targets.clear();
        message.recipients.clear();
        for (int i = 0; targets != null && i < targets.length; i++) {
            User user = lc.institution.users.get(targets[i].getName());
            if (user == null || !lc.members.containsKey(user))
                throw fail(MailSDKErrorCodes.INVALID_TARGET_ARRAY, "No member " + targets[i].getName() + " in " + lc.path);
            targets[i].setPersonId(user.personId);
            message.targets.add(targets[i]);
            message.recipients.add(user);
        }
    }

    /** Stores a new message as a draft of its sender in the learning context. */
    private Receipt store(Message message, Lc lc) throws MailException {
        message.vo.setMessageId(++lastId);
        message.vo.setAuthorId(message.sender.personId);
        message.vo.setHasAttachments(!message.attachments.isEmpty());
        address(message, lc, message.targets.toArray(new MessageTarget[0]));
        return newReceipt(message, folder(box(message.sender, lc.id), DRAFTS), null);
    }

    /** Sends the draft: a receipt in the INBOX of each target, the draft into SENT. */
    private void deliver(Receipt draft, Calendar sent) throws MailException {
        Message message = draft.message;
        message.vo.setDateSent(sent);
        for (int i = 0; i < message.recipients.size(); i++)
            newReceipt(message, folder(box(message.recipients.get(i), message.vo.getLearningContextId()), INBOX),
                    message.targets.get(i).getVisibility());
        remove(draft);
        draft.folder = folder(draft.folder.box, SENT);
        draft.folder.receipts.add(draft);
    }

    private static PersonData person(User user) {
        PersonData person = new PersonData();
        person.setPersonId(user.personId);
        person.setUserName(user.name);
        person.setGivenName(user.firstName);
        person.setFamilyName(user.lastName);
        return person;
    }

    private static MailFolder vo(Folder folder) {
        MailFolder vo = new MailFolder();
        vo.setFolderId(folder.id);
        vo.setMailboxId(folder.box.id);
        vo.setName(folder.name);
        vo.setType(folder.type);
        vo.setTotalMessages(folder.receipts.size());
        for (Receipt receipt : folder.receipts)
            if (receipt.dateRead == null)
                vo.setUnreadMessages(vo.getUnreadMessages() + 1);
        return vo;
    }

    private static MessageData vo(Receipt receipt) {
        Message m = receipt.message;
        MessageData vo = new MessageData();
        MailMessage message = new MailMessage();
        message.setMessageId(m.vo.getMessageId());
        message.setAuthorId(m.vo.getAuthorId());
        message.setLearningContextId(m.vo.getLearningContextId());
        message.setSubject(m.vo.getSubject());
        message.setContent(m.vo.getContent());
        message.setFormat(m.vo.getFormat());
        message.setUrgent(m.vo.isUrgent());
        message.setHasAttachments(m.vo.isHasAttachments());
        message.setDateSent(m.vo.getDateSent());
        vo.setMessage(message);
        MailReceipt r = new MailReceipt();
        r.setReceiptId(receipt.id);
        r.setMessageId(m.vo.getMessageId());
        r.setFolderId(receipt.folder.id);
        r.setVisibility(receipt.visibility);
        r.setDateRead(receipt.dateRead);
        r.setLastUpdated(receipt.lastUpdated);
        vo.setReceipt(r);
        vo.setSender(person(m.sender));
        vo.setTargets(m.targets.toArray(new MessageTarget[0]));
        MailAttachment[] attachments = new MailAttachment[m.attachments.size()];
        for (int i = 0; i < attachments.length; i++)
            attachments[i] = m.attachments.get(i).vo;
        vo.setAttachments(attachments);
        return vo;
    }

    private static MailItem item(Receipt receipt) {
        Message m = receipt.message;
        MailItem item = new MailItem();
        item.setReceiptId(receipt.id);
        item.setSubject(m.vo.getSubject());
        item.setSenderName(m.sender.firstName + " " + m.sender.lastName);
        item.setDateSent(m.vo.getDateSent());
        item.setDateRead(receipt.dateRead);
        item.setUrgent(m.vo.isUrgent());
        item.setHasAttachments(m.vo.isHasAttachments());
        item.setTargetName(m.targets.isEmpty() ? null : m.targets.get(0).getName());
        item.setMultipleTargets(m.targets.size() > 1);
        return item;
    }

    /**
     * @return the ids of the learning contexts where the user has a mail account, null if none
     */
    public synchronized long[] listAccounts(SessionVO session) throws MailException {
        User user = user(session);
        List<Long> ids = new ArrayList<Long>();
        for (Lc lc : data.enrolments(user))
            if (lc.seed.getChild("mail") != null)
                ids.add(lc.id);
        if (ids.isEmpty())
            return null;
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ids.get(i);
        return result;
    }

    public synchronized Mailbox getMailbox(SessionVO session, long accountId) throws MailException {
        Box box = box(session, accountId);
        Mailbox vo = new Mailbox();
        vo.setMailboxId(box.id);
        vo.setContextId(box.lc.id);
        vo.setContextName(box.lc.name);
        vo.setPerson(person(box.owner));
        MailFolder[] folders = new MailFolder[box.folders.size()];
        for (int i = 0; i < folders.length; i++)
            folders[i] = vo(box.folders.get(i));
        vo.setFolders(folders);
        return vo;
    }

    public synchronized PersonData[] getMembers(SessionVO session, long accountId) throws MailException {
        Box box = box(session, accountId);
        List<PersonData> members = new ArrayList<PersonData>();
        for (User user : box.lc.members.keySet())
            members.add(person(user));
        return members.toArray(new PersonData[0]);
    }

    /**
     * The folder's items sorted by date sent (drafts first), from startIndex on; count &lt;= 0 means all.
     */
    public synchronized MailItem[] getMail(SessionVO session, long accountId, long folderId, int startIndex,
            int count, boolean unreadOnly, String sortPropertyName, boolean sortDescending) throws MailException {
        List<Receipt> list = new ArrayList<Receipt>();
        for (Receipt receipt : folder(box(session, accountId), folderId).receipts)
            if (!unreadOnly || receipt.dateRead == null)
                list.add(receipt);
        Collections.sort(list, new Comparator<Receipt>() {
            public int compare(Receipt a, Receipt b) {
                Calendar x = a.message.vo.getDateSent(), y = b.message.vo.getDateSent();
                return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            }
        });
        if (sortDescending)
            Collections.reverse(list);
        int end = count <= 0 ? list.size() : Math.min(list.size(), startIndex + count);
        List<MailItem> items = new ArrayList<MailItem>();
        for (int i = startIndex; i < end; i++)
            items.add(item(list.get(i)));
        return items.toArray(new MailItem[0]);
    }

    public synchronized MessageData read(SessionVO session, long accountId, long receiptId) throws MailException {
        Receipt receipt = receipt(box(session, accountId), receiptId);
        if (receipt.dateRead == null)
            receipt.dateRead = Calendar.getInstance();
        return vo(receipt);
    }

    public synchronized DataHandler getAttachmentContent(SessionVO session, long attachmentId) throws MailException {
        User user = user(session);
        Attachment attachment = attachments.get(attachmentId);
        if (attachment != null)
            for (Receipt receipt : receipts.values())
                if (receipt.message == attachment.message && receipt.folder.box.owner == user) {
                    ByteArrayDataSource source = new ByteArrayDataSource(attachment.content, attachment.vo.getContentType());
                    source.setName(attachment.vo.getAttachmentPath());
                    return new DataHandler(source);
                }
        throw fail(MailSDKErrorCodes.NO_SUCH_ATTACHMENT, "No attachment " + attachmentId + " in a message of " + user.name);
    }

    /**
     * Creates the message as a draft of the user; attachments cannot be given
     * here, as the stand-in has no file area to take their content from.
     */
    public synchronized MessageData create(SessionVO session, MailMessage mailMessage, MessageTarget[] targets,
            MailAttachment[] enclosures) throws MailException {
        if (enclosures != null && enclosures.length > 0)
            throw fail(MailSDKErrorCodes.NO_ATTACHMENT_SUPPORT, "New messages cannot carry attachments here");
        Message message = new Message();
        message.sender = user(session);
        message.vo = mailMessage;
        message.vo.setDateSent(null);
        if (targets != null)
            message.targets.addAll(Arrays.asList(targets));
        Lc lc = box(message.sender, mailMessage.getLearningContextId()).lc;
        return vo(store(message, lc));
    }

    /**
     * Updates subject, content, format, urgency and targets of a draft of the user.
     */
    public synchronized MessageData update(SessionVO session, long accountId, MessageData messageData) throws MailException {
        Box box = box(session, accountId);
        Receipt receipt = receipt(box, messageData.getReceipt().getReceiptId());
        if (receipt.message.sender != box.owner || !receipt.folder.type.equals(DRAFTS))
            throw fail(MailSDKErrorCodes.UNABLE_TO_UPDATE_MESSAGE, "Message " + receipt.id + " is not a draft of " + box.owner.name);
        MailMessage vo = receipt.message.vo;
        vo.setSubject(messageData.getMessage().getSubject());
        vo.setContent(messageData.getMessage().getContent());
        vo.setFormat(messageData.getMessage().getFormat());
        vo.setUrgent(messageData.getMessage().isUrgent());
        address(receipt.message, box.lc, messageData.getTargets());
        receipt.lastUpdated = Calendar.getInstance();
        return vo(receipt);
    }

    public synchronized void deliverMail(SessionVO session, long accountId, long receiptId) throws MailException {
        Box box = box(session, accountId);
        Receipt receipt = receipt(box, receiptId);
        if (!receipt.folder.type.equals(DRAFTS))
            throw fail(MailSDKErrorCodes.UNABLE_TO_DELIVER_MAIL, "Message " + receiptId + " was already sent");
        deliver(receipt, Calendar.getInstance());
    }

    public synchronized MailFolder createFolder(SessionVO session, long accountId, String folderName) throws MailException {
        return vo(newFolder(box(session, accountId), folderName, USER));
    }

    public synchronized MailFolder renameFolder(SessionVO session, long accountId, long folderId, String newName) throws MailException {
        Folder folder = folder(box(session, accountId), folderId);
        folder.name = newName;
        return vo(folder);
    }

    /**
     * Deletes a folder the user created, with its messages.
     */
    public synchronized void deleteFolder(SessionVO session, long accountId, long folderId) throws MailException {
        Folder folder = folder(box(session, accountId), folderId);
        if (!folder.type.equals(USER))
            throw fail(MailSDKErrorCodes.UNABLE_TO_DELETE_FOLDER, "The " + folder.type + " folder cannot be deleted");
        folder.box.folders.remove(folder);
        for (Receipt receipt : folder.receipts)
            receipts.remove(receipt.id);
    }

    public synchronized void copyMail(SessionVO session, long accountId, long toFolderId, long[] receiptIds) throws MailException {
        Box box = box(session, accountId);
        Folder to = folder(box, toFolderId);
        for (int i = 0; i < receiptIds.length; i++) {
            Receipt receipt = receipt(box, receiptIds[i]);
            newReceipt(receipt.message, to, receipt.visibility).dateRead = receipt.dateRead;
        }
    }

    public synchronized void moveMail(SessionVO session, long accountId, long toFolderId, long[] receiptIds) throws MailException {
        Box box = box(session, accountId);
        Folder to = folder(box, toFolderId);
        for (int i = 0; i < receiptIds.length; i++) {
            Receipt receipt = receipt(box, receiptIds[i]);
            remove(receipt);
            receipt.folder = to;
            to.receipts.add(receipt);
        }
    }

    public synchronized void deleteMail(SessionVO session, long accountId, long[] receiptIds) throws MailException {
        Box box = box(session, accountId);
        for (int i = 0; i < receiptIds.length; i++) {
            Receipt receipt = receipt(box, receiptIds[i]);
            remove(receipt);
            receipts.remove(receipt.id);
        }
    }

    public synchronized void markUnread(SessionVO session, long accountId, long[] receiptIds) throws MailException {
        Box box = box(session, accountId);
        for (int i = 0; i < receiptIds.length; i++)
            receipt(box, receiptIds[i]).dateRead = null;
    }

    public synchronized MailFolder markAllReceiptsForFolder(SessionVO session, long accountId, long folderId, boolean read) throws MailException {
        Folder folder = folder(box(session, accountId), folderId);
        for (Receipt receipt : folder.receipts)
            receipt.dateRead = !read ? null : receipt.dateRead == null ? Calendar.getInstance() : receipt.dateRead;
        return vo(folder);
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }
}
