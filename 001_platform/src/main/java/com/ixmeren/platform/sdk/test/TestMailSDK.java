package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.ContextService;
import com.ixmeren.platform.sdk.context.gen.LearningCtxtVO;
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
import com.ixmeren.platform.sdk.mail.client.MailSDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.Date;

import javax.activation.DataHandler;

public class TestMailSDK
 {
   //
   //  user name and password
   //

   private String _userName;
   private String _password;
   private String _glcid;
   
   //
   //  soap server URL, i.e. "http://<host>:<port>/ixmeren/axis/"
   //

   private String _soapServerURL;

   //
   //  context service
   //

   private ContextService _context;
   private long _contextId;

   //
   //  session VO
   //

   private SessionVO _session;
   private MailService _mail;

   //==========================================================================
   public static void main(String[] args)
    {
      try
       {
         new TestMailSDK().run(args);
       }
      catch(Exception ex)
       {
         ex.printStackTrace();
       }
    }

   //--------------------------------------------------------------------------
   public void run(String[] args)
   throws Exception
    {
      //
      //  get args
      //

      if(args.length != 5)
       {
         System.err.println("Usage:");
         System.err.println("  TestMailSDK <host> <port> <glcid> <user> <pwd>");
         return;
       }

      _soapServerURL = "http://" + args[0] + ":" + args[1] + "/ixmeren/axis/";
      _userName = args[3];
      _password = args[4];
      _glcid = args[2];
      
      execute();
    }

   //---------------------------------------------------------------------------
   private void execute()
   throws Exception
    {
      //
      //  log in
      //

      login();

      // Everything after login runs inside this try, so the session is released even when a step
      // throws.
      try
       {
         listContexts();
         activateMail();

         long[] contextIds = listAccounts();
         // Only a null account list is taken to mean the user has no mailbox.
         if(contextIds == null)
          {
            //
            //  Mail fails if we use a test user who is not in any section
            //

            System.out.println("The specified user is not enrolled " +
                               "into any section and cannot have a mailbox");
            return;
          }

         //
         //  we are going to pick the first context to work with
         //

         _contextId = contextIds[0];

        //
        // look for any messages with attachements and pull out the content
        //
        readAttachments();

         //
         //  read the first folder
         //  mark each item as unread
         //  read the first item
         //

         long[] receiptIds = listMail();
         if(receiptIds != null)
          {
            markUnread(receiptIds);
            long receiptId = receiptIds[0];
            displayMessage(receiptId);
          }

         //
         //  create a new mail message
         //

         MessageData data = createNewMessage(_contextId);

         //
         //  update the new message
         //

         updateMessage(data);

         //
         //  send it
         //

         long outgoingReceiptId = data.getReceipt().getReceiptId();
         deliverMessage(outgoingReceiptId);

         //
         //  list the inbox again and display the sent message
         //

         receiptIds = listMail();

         // Reads the delivered message by the receipt id kept from creation, not from the fresh
         // inbox listing.
         displayMessage(outgoingReceiptId);

         //
         //  create a folder
         //

         long folderId = createFolder();

         //
         //  rename it
         //

         renameFolder(folderId);

         //
         //  delete the folder
         //

         deleteFolder(folderId);


         //----------------------------------------------------------------------------------//
         //
         //  copy and move mail
         //              
         
         copyAndMoveMail();
         
         //
         //  delete mail
         //
         
         deleteMail();

         //
         //  mark all receipts in a folder
         //
         
         markAllReceipts();
       }
      finally
       {
         //
         //  log out
         //

         logout();
       }

      System.out.println("Goodbye.");
    }

   //---------------------------------------------------------------------------
   private void login()
   throws Exception
    {
      System.out.println("Logging in.");

      String serverURL = _soapServerURL;
      _context = new ContextSDK(new URL(serverURL + "Context"));
      _session = _context.login(_userName, _password, _glcid);

      System.out.println("Logged in.");
    }

   //--------------------------------------------------------------------------------/
   private void logout()
   throws Exception
    {
      System.out.println("Releasing resources associated with the session.");
      _context.logout(_session);
      System.out.println("Session resources have been released");
    }

   //--------------------------------------------------------------------------------/
   private void listContexts()
   throws Exception
    {
      //
      //  get all user's contexts
      //

      System.out.println("Listing contexts.");

      long[] contextIds =
           _context.getLearningContextIDs(_session);

      System.out.println("" + contextIds.length + " contexts");

      for(int i = 0; i < contextIds.length; i++)
       {
         System.out.println("Reading context #" + contextIds[i]);

         LearningCtxtVO context =
            _context.getLearningContext(_session, contextIds[i]);

         System.out.println("Context " + "name=" + context.getName() +
                            " glcid=" + context.getGlcID());
       }
    }


   //--------------------------------------------------------------------------//
   private void activateMail()
   throws Exception
    {
      String serverURL = _soapServerURL;
      _mail = new MailSDK(new URL(serverURL + "Mail"));

      System.out.println("_mail=" + _mail);
    }

   //--------------------------------------------------------------------------//
   private long[] listAccounts()
   throws Exception
    {
      //
      //  list mail accounts
      //

      long[] contextIds = _mail.listAccounts(_session);

      StringBuffer text = new StringBuffer("Accounts = [");
      // The null check lets a null account list print as "Accounts = []" before it is returned.
      for(int i = 0; contextIds != null && i < contextIds.length; i++)
       {
         if(i > 0)
          {
            text.append(", ");
          }

         text.append(contextIds[i]);
       }
      text.append(']');

      System.out.println(text.toString());

      return contextIds;
    }

   //--------------------------------------------------------------------------//
   private long[] listMail()
   throws Exception
    {
      //
      //  get the mailbox
      //

      Mailbox mailbox = _mail.getMailbox(_session, _contextId);

      System.out.println("Mailbox: " + mailbox.getContextName());

      //
      //  get list of mail messages in a particular folder
      //

      MailFolder folder = findFolder(mailbox, "INBOX");
      MailItem[] items = _mail.getMail(_session,_contextId,
                                       folder.getFolderId(),0 ,-1,
                                       false,null,false);

      // A null item list gives a null result, which execute() uses to skip marking and display.
      if(items == null)
       {
         return null;
       }

      System.out.println("Read " + items.length + " item(s)");

      // Receipt ids keep the order of the returned items, so result[0] belongs to item #0.
      long[] result = new long[items.length];
      for(int i = 0; i < items.length; i++)
       {
         System.out.println("#" + i + ": " + items[i].getSubject()
            + " --- " + items[i].getSenderName());
         result[i] = items[i].getReceiptId();
       }

      return result;
    }
    
   //-------------------------------------------------------------------------//
   private void readAttachments() throws Exception
   {
     System.out.println("Looking for messages with attachments.");
      
      //
      //  get the mailbox
      //

      Mailbox mailbox = _mail.getMailbox(_session,_contextId);
      System.out.println("Mailbox: " + mailbox.getContextName());
      
      //
      //  get the folder
      //

      MailFolder folder = findFolder(mailbox, "INBOX");
      long folderId = folder.getFolderId();
      MailItem[] items = _mail.getMail(_session,_contextId,folderId,0,-1,false,null,false);
      if(items == null)
        return;

      //
      //  process those messages that have attachments
      //
      
      for(int i = 0; i < items.length; i++)      
        if(items[i].isHasAttachments())
          readMessageWithAttachments(items[i]);
   }
   
   //--------------------------------------------------------------------------//
   private void readMessageWithAttachments(MailItem item) throws Exception
   {
     System.out.println("Reading attachments for: " + item.getReceiptId());
      
     MessageData data = _mail.read(_session,_contextId,item.getReceiptId());
      
     //
     //  go through each attachment and obtain the contents
     //
      
     MailAttachment [] attachments = data.getAttachments();
     for(int i = 0; i < attachments.length; i++)
     {
       MailAttachment attachment = attachments[i];
       System.out.println("Attachment #" + attachment.getAttachmentId());
       System.out.println("contentType=" + 
         attachment.getContentType() + ", characterSet=" +
         attachment.getCharacterSet());
       // Content is fetched by attachment id in a separate call; the MessageData holds only the
       // attachment descriptions.
       DataHandler handler = _mail.getAttachmentContent(_session,attachment.getAttachmentId());
      
       //
       //  dump the content
       //

       dumpAttachment(handler);
     }
   }

   //------------------------------------------------------------------------//
   private MailFolder findFolder(Mailbox mailbox, String type)
    {
      MailFolder[] folders = mailbox.getFolders();
      for(int i = 0; i < folders.length; i++)
       {
         // Returns the first folder whose type matches; IllegalArgumentException is thrown when
         // none does.
         if(folders[i].getType().equals(type))
          {
            return folders[i];
          }
       }

      //
      //  hmmm, cannot find the folder
      //

      throw new IllegalArgumentException("Not found.");
    }

   //-------------------------------------------------------------------------------//
   private void displayMessage(long receiptId)
   throws Exception
    {
      MessageData data = _mail.read(_session,_contextId, receiptId);
      StringBuffer text = new StringBuffer("========================================");
      field(text, "receiptId", receiptId);
      field(text, "subject", data.getMessage().getSubject());
      System.out.println(text.toString());
    }


   //-------------------------------------------------------------------------------//
   private void field(StringBuffer buf, final String name, final Object value)
    {
      buf.append('\n');
      // Right-aligns the name in a 15-character column, e.g. "subject" (7 characters) gets 8
      // leading spaces; names of 15 or more characters get none.
      int fill = 15 - name.length();
      for(int i = 0; i < fill; i++)
       {
         buf.append(' ');
       }
      buf.append(name);
      buf.append(": ");
      // A null value throws NullPointerException here.
      buf.append(value.toString());
    }

   //-------------------------------------------------------------------------------/
   private void field(StringBuffer buf, final String name, final int value)
    {
      // The int and long overloads convert to String and delegate, so all fields share the same
      // padding.
      field(buf, name, Integer.toString(value));
    }

   //-------------------------------------------------------------------------------//
   private void field(StringBuffer buf, final String name, final long value)
    {
      field(buf, name, Long.toString(value));
    }

   //-------------------------------------------------------------------------------//
   private MessageData createNewMessage(long contextId)
   throws Exception
    {
      //
      //  create skeleton of the message
      //

      MailMessage message = new MailMessage();
      // The timestamp in the subject keeps each run's message distinguishable.
      message.setSubject("TestMailSDK -- " + new Date());
      message.setContent("A dream of many fine things.");
      message.setFormat("PLAIN_TEXT");
      message.setLearningContextId(contextId);
      message.setUrgent(true);

      //
      //  get targets
      //

      MessageTarget[] targets = buildTargets();

      //
      //  do create it
      //

      System.out.println("Creating new mail message.");
      return _mail.create(_session, message, targets, null);
    }

   //---------------------------------------------------------------------------//
   private MessageTarget[] buildTargets()
   throws Exception
    {
      System.out.println("Finding members of learning context.");
      PersonData[] members = _mail.getMembers(_session, _contextId);
      System.out.println("Found " +members.length + " members.");

      // Every member of the context becomes a TO recipient by user name; the array is the same
      // length as the member list.
      MessageTarget[] result = new MessageTarget[members.length];
      for(int i = 0; i < members.length; i++)
       {
         MessageTarget target = new MessageTarget();
         target.setVisibility("TO");
         target.setName(members[i].getUserName());
         result[i] = target;
       }

      return result;
    }

   //--------------------------------------------------------------------------//
   private void deliverMessage(long receiptId)
   throws Exception
    {
      System.out.println("Delivering #" + receiptId);
      _mail.deliverMail(_session, _contextId, receiptId);
    }

   private void updateMessage(MessageData data)
   throws Exception
    {
      //
      //  update some of the stuff in the message record
      //

      MailMessage message = data.getMessage();
      String subject = message.getSubject();
      // Changes the MessageData returned by create and sends the whole record back.
      message.setSubject("[UPD] " + subject);
      message.setUrgent(false);

      System.out.println("Updating message.");
      _mail.update(_session, _contextId, data);
    }

   //-------------------------------------------------------------------------------//
   private long createFolder()
   throws Exception
    {
      //
      //  create a folder with a funny name
      //

      String folderName = makeId("folder");
      System.out.println("Creating folder: " + folderName);
      MailFolder folder =
        _mail.createFolder(_session,_contextId,folderName);

      return folder.getFolderId();
    }

   //---------------------------------------------------------------------------------//
   private void renameFolder(long folderId)
   throws Exception
    {
      //
      //  rename the folder to something else
      //

      String folderName = makeId("rename");
      System.out.println("Renaming folder to " + folderName);
      _mail.renameFolder(_session, _contextId, folderId, folderName);
    }

   //-------------------------------------------------------------------------------//
   private void deleteFolder(long folderId)
   throws Exception
    {
      System.out.println("Deleting folder.");
      _mail.deleteFolder(_session, _contextId, folderId);
    }

   //-------------------------------------------------------------------------------//
   private String makeId(String base)
    {
      // Suffixes the current time in milliseconds as hex, e.g. 1000000 ms gives "folder_f4240";
      // two calls within the same millisecond return the same name.
      return base + "_" + Long.toHexString(System.currentTimeMillis());
    }

   //----------------------------------------------------------------------------//
   //
   //  mark a bunch of messages as unread
   //

   public void markUnread(long[] receiptIds)
   throws Exception
    {
      _mail.markUnread(_session,_contextId,receiptIds);
    }

   //==========================================================================//
   //
   //  copy and move mail between folders
   //  - copy the inbox messages into a new copyto folder
   //  - move them from copyto into a new moveto folder
   //  - remove copyto and moveto
   //
   
   private void copyAndMoveMail() throws Exception
   {
      //
      //  get mailbox
      //      
    
      System.out.println("Gettting mailbox.");
      Mailbox mailbox = _mail.getMailbox(_session,_contextId);
      MailFolder inbox = getFolder(mailbox,"INBOX");   //  use the inbox
            
      long [] receiptIds = getReceiptIds(inbox.getFolderId());
      
      System.out.println("Creating copyto folder.");
      MailFolder copyto = _mail.createFolder(_session,_contextId,makeId("copyto"));
           
      System.out.println("Copying mail.");
      // With no inbox receipts the copy is skipped, but both folders are still created and
      // deleted.
      if(receiptIds != null)
        _mail.copyMail(_session,_contextId,copyto.getFolderId(),receiptIds);
        
      // The ids to move are read back from copyto rather than reusing the inbox ids, so the move
      // acts on what the copy put there.
      receiptIds = getReceiptIds(copyto.getFolderId());
           
      System.out.println("Creating moveto folder.");
      MailFolder moveto = _mail.createFolder(_session,_contextId,makeId("moveto"));
      
      System.out.println("Moving mail.");
      if(receiptIds != null)
        _mail.moveMail(_session,_contextId,moveto.getFolderId(),receiptIds);
      
      //
      //  delete the moveto and copyto folders
      //
      
      System.out.println("Deleting moveto and copyto folders.");
      _mail.deleteFolder(_session,_contextId,copyto.getFolderId());
      _mail.deleteFolder(_session,_contextId,moveto.getFolderId());
   }   
   
   //==========================================================================//
   //
   //  delete message test
   //  copy all message from inbox to a new mail folder
   //  then delete them from the latest folder
   //  finally, delete the latest folder
   //
   
   private void deleteMail() throws Exception
   {
      Mailbox mailbox = _mail.getMailbox(_session,_contextId);
      MailFolder inbox = getFolder(mailbox,"INBOX");
      long [] receiptIds = getReceiptIds(inbox.getFolderId());
      
      //
      //  create a folder to make a copy of messages
      //
                        
      MailFolder copyto = _mail.createFolder(_session,_contextId,makeId("copyto"));
      
      System.out.println("Copying mail to new folder.");
      if(receiptIds != null)
        _mail.copyMail(_session,_contextId,copyto.getFolderId(),receiptIds);
      
      //
      //  delete copied messages
      //
      
      receiptIds = getReceiptIds(copyto.getFolderId());
      System.out.println("Deleting mail.");
      if(receiptIds != null)
        _mail.deleteMail(_session,_contextId,receiptIds);
      
      //
      //  delete the new folder
      //
      
      System.out.println("Deletinging copyto folder.");
      _mail.deleteFolder(_session,_contextId,copyto.getFolderId());            
      
   }
   
   //==========================================================================//
   //
   //  mark all messages in a given folder as unread
   //  for simplicity, use the inbox
   //
   
   private void markAllReceipts() throws Exception
   {
     //
     //  get mailbox
     //
     
     Mailbox mailbox = _mail.getMailbox(_session,_contextId);
     MailFolder inbox = getFolder(mailbox,"INBOX");
     
     //
     //  mark all messages in the inbox
     //
     
     System.out.println("Marking all messages as unread.");
     _mail.markAllReceiptsForFolder(_session,_contextId,inbox.getFolderId(),true);
   }

   //--------------------------------------------------------------------------///
   //
   //  get a folder by type
   //
   
   private MailFolder getFolder(Mailbox mailbox, String type)
   {
      //
      //  locate a folder of a given type
      //
      
      MailFolder[] folders = mailbox.getFolders();
      for(int i = 0; i < folders.length; i++)
       {
         if(folders[i].getType().equals(type))
          {
            return folders[i];
          }
       }
       
       // Same lookup as findFolder: first match wins, and no match throws.
       throw new IllegalArgumentException();
   }
   
   //------------------------------------------------------------------------//
   //
   //  get a list of receipt ids from a particular folder
   //
   
   private long [] getReceiptIds(long folderId) throws Exception
   {
      //
      //  get a list of message in a given folder
      //
      
      MailItem[] items = _mail.getMail(_session,_contextId,folderId,
                                       0,0,
                                       false,null,
                                       false);
      
      if(items == null)
        return null;
      
      long [] receiptIds = new long[items.length];
      for(int i = 0; i < items.length; i++)
        receiptIds[i] = items[i].getReceiptId();
      
      return receiptIds;
   }


   //**********************************************************************//
   private void dumpAttachment(DataHandler handler) throws Exception
   {
      System.out.println("          Name: " + handler.getName());
      System.out.println("  Content-Type: " +handler.getContentType());

      //  read the content of attachment
      StringWriter line = new StringWriter();
      final int BYTE_PER_LINE = 64;

      InputStream is = handler.getInputStream();
      byte[] temp = new byte[8*1024];  // 8k at a time
      // The loop ends only on a negative return; a zero-byte read just reads again.
      for(;;)
        {
          int amountRead = is.read(temp, 0, temp.length);
          if(amountRead < 0)
              break;

          if(amountRead > 0)
          {
              outputBinaryContent(line, temp, 0, amountRead, BYTE_PER_LINE);
          }
        }

      is.close();

      System.out.println(line);
   }

   //*************************************************************************//
   /**
	* Writes the given bytes as numbered lines of bytePerLine characters.
	*/
   private void outputBinaryContent(StringWriter out, byte[] sourceByte,
       int offset, int length, int bytePerLine) throws IOException
   {
      // Input check for sourceByte and offset
      if(sourceByte == null)
        throw new NullPointerException();

      if(offset < 0 || offset > sourceByte.length)
        throw new IndexOutOfBoundsException(); // Byte offset out of range.

      // The offset + length < 0 test catches int overflow, which the other bound checks would
      // miss.
      if(length < 0 || offset + length > sourceByte.length ||offset +length < 0)
        throw new IndexOutOfBoundsException();

      // An empty range prints a notice instead of the header and footer.
      if(length == 0)
       {
         out.write("Attachment is empty.\n");
         return;
       }

      int count = 0;             // number of characters on a line
      int lineCount = 1;         // keep track of the line number

      // Write the [Attachment Binary Output] title
      out.write("\n[Attachment Binary Output]\n");

      for (int i = 0; i < length; i++)
        {
          if(count == 0)
            {
              out.write("Line ");
              // Output the line number if it is within the limit of 4 digits
              if(lineCount < 10)         // 0000-0009
                out.write("000"+lineCount);
              else if(lineCount < 100)   // 0010-0099
                out.write("00"+lineCount);
              else if(lineCount < 1000)  // 0100-0999
                out.write("0"+lineCount);
              // From line 1000 on no line number is written

              out.write(": |");

              lineCount++;            // increment the line count
            }

          // Casting a byte to char sign-extends values from 0x80 up, e.g. byte 0xE9 is written as
          // char 0xFFE9.
          char currentByteInChar = (char) sourceByte[offset+i];   // get one byte
          // CR and LF become spaces so each output line holds exactly one line of content.
          if((currentByteInChar == '\n') || (currentByteInChar == '\r'))  // replace return  by space
            out.write(' ');
          else
            out.write(currentByteInChar);

          count++;  // increment the character count in the line

          // When we're at the end of the line, write a newline.
          // The line end is determined by count and byteperline.
          if(count >= bytePerLine)
           {
             out.write("\n");
             count = 0;
           }
        }

      out.write("[End of Attachment Binary Output]\n");
    }
   
 }
