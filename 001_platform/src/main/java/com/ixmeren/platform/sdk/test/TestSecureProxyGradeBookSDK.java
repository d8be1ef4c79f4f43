/*
 * Runs a command-line walkthrough of the grade book SOAP service, logged in as a proxy user whose
 * password is a ticket generated from a secret. The user's account ids from the mail service serve
 * as section ids, and one is chosen at random. On that section it adds sample columns if there are
 * none, adds a text column, changes its attributes, writes, reads and clears one random student's
 * value on it, and then deletes it. It then creates and deletes a second column. One session is
 * shared by every call and is logged out in a finally block once login has succeeded.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.gradebook.ColumnValue;
import com.ixmeren.platform.sdk.gradebook.GradeBookService;
import com.ixmeren.platform.sdk.gradebook.MemberAttrValueVO;
import com.ixmeren.platform.sdk.gradebook.SectionColumnVO;
import com.ixmeren.platform.sdk.gradebook.client.GradeBookSDK;
import com.ixmeren.platform.sdk.gradebook.utils.GradeBookSDKConstants;
import com.ixmeren.platform.sdk.gradebook.utils.GradeBookSDKUtils;
import com.ixmeren.platform.sdk.mail.client.MailSDK;
import com.ixmeren.platform.sdk.security.authentication.common.SecureProxyTicketGenerator;
import com.ixmeren.platform.util.VistaRuntime;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Connection and credential strings that doIt fills from the arguments; the other steps read them
 * as fields rather than parameters.
 */
public class TestSecureProxyGradeBookSDK
{
	public String host;
  public String port;
  public String user;
  /**
   * Raw secret from the fourth argument; it is never sent itself, only turned into the ticket kept
   * in pwd.
   */
  public String secret;
  /**
   * Ticket built from secret and used as the login password.
   */
  public String pwd;

	/**
	 * Runs the whole sequence and stops at the first failure by throwing; with too few arguments
	 * it ends the JVM instead.
	 */
	public void doIt(String[] args) throws Exception
  {
    // Exactly the first four arguments are used; any extra ones are ignored.
    if ((args == null) || (args.length < 4))
    {
      System.err.println("Usage: TestSecureProxyGradeBookSDK <host> <port> <proxy user> <secret>");
      System.err.println("<proxy user> syntax is %%VistaProxy$$-<Institution>-GB-SectionId=4116");
			// System.exit ends the process here, so main's catch block never runs for a usage
			// error.
			System.exit(1);
    }
    this.host = args[0];
    this.port = args[1];
    this.user = args[2];
    this.secret = args[3];
    // The ticket must exist before login, because it is passed as the password in the ctxt.login
    // call.
    this.pwd = SecureProxyTicketGenerator.genVistaProxyTicket(this.secret);

		SessionVO session = null;
		/* example of login */
		System.out.println("*************** trying to log in...");
    String soapSvrUrl = new StringBuffer().append("http://").append(this.host).append(":").append(this.port).append("/ixmeren/axis/").toString();
		ContextSDK ctxt = new ContextSDK(new URL(new StringBuffer().append(soapSvrUrl).append("Context").toString()));
		// Login happens before the try block, so if it throws there is no session and logout is
		// not attempted.
		session = ctxt.login(this.user, this.pwd, null);
		System.out.println(new StringBuffer().append("Logged in as user id ").append(session.getUser()).append(" in institution ").append(session.getLoginInsName()).toString());

    // From here on, any exception still leads to logout in the finally block before it reaches
    // main.
    try
    {
		MailSDK mailService = new MailSDK(new URL(new StringBuffer().append(soapSvrUrl).append("Mail").toString()));
     long[] contextIds = null;
     try
      {
        // The account ids returned for the session are used as the section ids to pick from; any
        // failure is rethrown as a RuntimeException with the cause's text in the message.
        contextIds = mailService.listAccounts(session);
      }
      catch (Exception e)
      {
        throw new RuntimeException(new StringBuffer().append("The specified user is not enrolled into any section:").append(e).toString());
      }
      if ((contextIds == null) || (contextIds.length == 0))
        throw new RuntimeException("The specified user is not enrolled into any section.");

      // Math.random returns a value in [0, 1), so the product is floored into 0..length-1, e.g.
      // length 3 and 0.7 give 2; the following check only falls back to 0.
      int randomIndex = (int)(Math.random() * contextIds.length);
      if ((randomIndex < 0) || (randomIndex >= contextIds.length))
        randomIndex = 0;
      long sectionId = contextIds[randomIndex];
      // The person id is only printed; later grade book calls use the member id chosen from the
      // student list instead.
      long personID = session.getSubject().getPersonID();
     System.out.println(new StringBuffer().append("*************** personID = ").append(personID).toString());
     System.out.println(new StringBuffer().append("*************** sectionID = ").append(sectionId).toString());

		GradeBookService gradeBookSvc = new GradeBookSDK(new URL(new StringBuffer().append(soapSvrUrl).append("GradeBook").toString()));

		/* example of getSectionColumns */
		System.out.println("*************** Get Grade Book Columns");
		SectionColumnVO[] columns = gradeBookSvc.getSectionColumns(session, sectionId, GradeBookSDKConstants.COLUMN_CATEGORY_ALL);
    SectionColumnVO column = null;

    // Seeding runs only for an empty grade book: nine columns of different kinds are created, and
    // the objects that createColumn returns are discarded.
    if ((columns == null) || (columns.length == 0))
    {

      System.out.println("********************************");
      System.out.println("Creating a text column");
      column = GradeBookSDKUtils.createNewTextColumn(false);
      column.setLabel("Text column");
      gradeBookSvc.createColumn(session, sectionId, column);

      System.out.println("********************************");
      System.out.println("Creating a long text column");
      column = GradeBookSDKUtils.createNewTextColumn(true);
      column.setLabel("Long text column");
      gradeBookSvc.createColumn(session, sectionId, column);

      System.out.println("********************************");
      System.out.println("Creating a calculated column");
      column = GradeBookSDKUtils.createNewCalculatedColumn();
      column.setLabel("Calculated column");
      gradeBookSvc.createColumn(session, sectionId, column);

      System.out.println("********************************");
      System.out.println("Creating a generic column");
      column = GradeBookSDKUtils.createNewGenericColumn();
      column.setLabel("Generic column");
      gradeBookSvc.createColumn(session, sectionId, column);

      System.out.println("********************************");
      System.out.println("Creating a numeric column");
      column = GradeBookSDKUtils.createNewNumericColumn();
      column.setLabel("Numeric column");
      gradeBookSvc.createColumn(session, sectionId, column);

      System.out.println("********************************");
      System.out.println("Creating a quiz column");
      column = GradeBookSDKUtils.createNewQuizColumn();
      column.setLabel("Quiz column");
      gradeBookSvc.createColumn(session, sectionId, column);

      System.out.println("********************************");
      System.out.println("Creating a assignment column");
      column = GradeBookSDKUtils.createNewAssignmentColumn();
      column.setLabel("Assignment column");
      gradeBookSvc.createColumn(session, sectionId, column);

      System.out.println("********************************");
      System.out.println("Creating a letter grade column");
      column = GradeBookSDKUtils.createNewLetterGradeColumn();
      column.setLabel("Letter grade column");
      gradeBookSvc.createColumn(session, sectionId, column);

      System.out.println("********************************");
      System.out.println("Creating a selection column");
      column = GradeBookSDKUtils.createNewSelectionColumn();
      column.setLabel("Selection column");
      gradeBookSvc.createColumn(session, sectionId, column);
    }

		int i;
    // The list is fetched again so that it includes any seeded columns; if it is still empty the
    // run aborts.
    columns  = gradeBookSvc.getSectionColumns(session, sectionId, GradeBookSDKConstants.COLUMN_CATEGORY_ALL);

		if ((columns == null) || (columns.length == 0))
			throw new RuntimeException("Cannot find any columns and create a new column in the specified grade book.");

		System.out.println("********************************");
		System.out.println(new StringBuffer().append("Initial columns qty = ").append(columns.length).toString());
		for (i=0; i<columns.length; i++)
		{
				System.out.println(new StringBuffer().append("id = ").append(columns[i].getId()).append("label: ").append(columns[i].getLabel()).toString());
		}

		/* example of createColumn */
		System.out.println("*************** Adding a new column");


          System.out.println("Adding a new text column");
          column = GradeBookSDKUtils.createNewTextColumn(false);
          // The Date hash code is added so repeated runs tend to give different labels, though
          // nothing here enforces uniqueness.
          column.setLabel(new StringBuffer().append("A new text column ").append(new Date().hashCode()).toString());
          // column is replaced by the object the service returns, and every later step that uses
          // column.getId() relies on that returned object.
          column = gradeBookSvc.createColumn(session, sectionId, column);

		columns = gradeBookSvc.getSectionColumns(session, sectionId, GradeBookSDKConstants.COLUMN_CATEGORY_ALL);

		if ((columns == null) || (columns.length == 0))
			throw new RuntimeException("Cannot find any columns after creating a new column.");

		System.out.println("********************************");
		System.out.println(new StringBuffer().append("Columns: qty after adding a column = ").append(columns.length).toString());
		// This id snapshot includes the new column and is used later to fetch all of one member's
		// values at once.
		long[] columnIds = new long[columns.length];
		for (i=0; i<columns.length; i++)
		{
			columnIds[i] = columns[i].getId();
			System.out.println(new StringBuffer().append("id = ").append(columns[i].getId()).append("label: ").append(columns[i].getLabel()).toString());
		}

		/* examples of
		 *   setColumnLabel
		 *   setColumnInherited
		 *   setColumnMaxValue
		 *   setColumnReleased
		 *   getSectionColumn
		 */
		System.out.println("*************** Update the added column");

         // Each change below is sent to the service and then read back through getSectionColumn,
         // while the local column object keeps the values it had when it was created.
         System.out.println(new StringBuffer().append("Rename the column:").append(column.getLabel()).toString());
         gradeBookSvc.setColumnLabel(session, sectionId, column.getId(), new StringBuffer().append("Renamed column ").append(new Date().hashCode()).toString());
         System.out.println(new StringBuffer().append("The new column name:").append(gradeBookSvc.getSectionColumn(session, sectionId, column.getId()).getLabel()).toString());

         System.out.println(new StringBuffer().append("Change inherited attribute : ").append(column.getInherited()).toString());
		 // The flip is computed from the local copy, so it inverts the value the column had when
		 // created.
		 gradeBookSvc.setColumnInherited(session, sectionId, column.getId(), !column.getInherited());
         System.out.println(new StringBuffer().append("The new inherited attribute:").append(gradeBookSvc.getSectionColumn(session, sectionId, column.getId()).getInherited()).toString());

         System.out.println(new StringBuffer().append("Change max value attribute : ").append(column.getMaxValue()).toString());
		 // The new max value is a random number in [0, 1).
		 gradeBookSvc.setColumnMaxValue(session, sectionId, column.getId(), Math.random());
         System.out.println(new StringBuffer().append("The max value:").append(gradeBookSvc.getSectionColumn(session, sectionId, column.getId()).getMaxValue()).toString());

         System.out.println(new StringBuffer().append("Change released attribute : ").append(column.getReleased()).toString());
		 gradeBookSvc.setColumnReleased(session, sectionId, column.getId(), !column.getReleased());
         System.out.println(new StringBuffer().append("The new released value:").append(gradeBookSvc.getSectionColumn(session, sectionId, column.getId()).getReleased()).toString());

    /* example of member values */
    long [] memberIds = gradeBookSvc.getSectionStudentIDs(session, sectionId);
    if ((memberIds == null) || (memberIds.length == 0))
      throw new RuntimeException("Cannot find any student in the specified section.");
    randomIndex = (int)(Math.random() * memberIds.length);
    if ((randomIndex < 0) || (randomIndex >= memberIds.length))
     randomIndex = 0;
    long memberId = memberIds[randomIndex];
    SubjectVO student = gradeBookSvc.getMemberDescription(session, memberId);
    System.out.println(new StringBuffer().append("Student:").append(student.getFirstName()).append(" ").append(student.getLastName()).toString());
    System.out.println(new StringBuffer().append("Member ID:").append(memberId).toString());

			System.out.println(new StringBuffer().append("Set member value (value = XXX, overrride value = YYY, update date = now, label = Label, member id = ").append(memberId).append(")").toString());
			MemberAttrValueVO memberValue = new MemberAttrValueVO();
			memberValue.setExportStatus("");
			memberValue.setMemberId(memberId);
			memberValue.setOverrideValue("YYY");
			memberValue.setValue("XXX");
			memberValue.setLabel("Label");
			// The value is tied to the column created earlier, which is deleted further down.
			memberValue.setSectionColumnId(column.getId());
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(new Date());
			memberValue.setUpdateDate(calendar);
			gradeBookSvc.setMemberValue(session, sectionId, memberValue);

// Get value for the member
			System.out.println(new StringBuffer().append("Get value for the member ").append(memberId).toString());
			// The value is read back; when the result is null, the override update below is
			// skipped.
			memberValue = gradeBookSvc.getMemberAttrValue(session, sectionId, memberId, column.getId());
			if (memberValue != null)
			{
				System.out.println(new StringBuffer().append("ID =").append(memberValue.getId()).append("\n").append("ExportStatus =").append(memberValue.getExportStatus()).append("\n").append("Label = ").append(memberValue.getLabel()).append("\n").append("Member ID=").append(memberValue.getMemberId()).append("\n").append("Column ID=").append(memberValue.getSectionColumnId()).append("\n").append("Override value = ").append(memberValue.getOverrideValue()).append("\n").append("value =").append(memberValue.getValue()).append("\n").append("update date = ").append(memberValue.getUpdateDate()).toString());

				  System.out.println("\n\nSet member overridden value (value = ZZZ)");
				  // The fetched object is changed in place and sent back through
				  // setMemberOverriddenValue.
				  memberValue.setOverrideValue("PPP");
				  memberValue.setValue("ZZZ");
				  gradeBookSvc.setMemberOverriddenValue(session, sectionId, memberValue);
			}

// Get display value
			String displayValue = gradeBookSvc.getMemberAttrDisplayValue(session, sectionId, column.getId(), memberId);
			System.out.println(new StringBuffer().append("display value = ").append(displayValue).toString());

/* get multiple values for the member */

			System.out.println(new StringBuffer().append("\n\nGet values for all columns for the member ").append(session.getSubject().getPersonID()).toString());

			// The values array is not null-checked, but its entries can be null and are skipped in
			// the loop.
			ColumnValue[] values = gradeBookSvc.getMemberGradeValues(session, sectionId, memberId, columnIds);
			for (i=0; i<values.length; i++)
			{
				if (values[i] != null)
					System.out.println(new StringBuffer().append("column id = ").append(values[i].getColumnId()).append(" value : ").append(values[i].getValue()).toString());
			}

// Erase the set value
			System.out.println("Erase the set value  ");
			// This passes whichever object the read back returned, with the override changes when
			// it was non-null.
			gradeBookSvc.clearMemberValue(session, sectionId, memberValue);

// Get value for the member
			System.out.println(new StringBuffer().append("Get value for the member ").append(memberId).toString());
			// Reading again after the clear shows what the service now holds for this member and
			// column.
			memberValue = gradeBookSvc.getMemberAttrValue(session, sectionId, memberId, column.getId());
			if (memberValue != null)
			{
				System.out.println(new StringBuffer().append("ID =").append(memberValue.getId()).append("\n").append("ExportStatus =").append(memberValue.getExportStatus()).append("\n").append("Label = ").append(memberValue.getLabel()).append("\n").append("Member ID=").append(memberValue.getMemberId()).append("\n").append("Column ID=").append(memberValue.getSectionColumnId()).append("\n").append("Override value = ").append(memberValue.getOverrideValue()).append("\n").append("value =").append(memberValue.getValue()).append("\n").append("update date = ").append(memberValue.getUpdateDate()).toString());
			}

/* examples of
 *   deleteColumn
 *   getSectionColumns
 */

			System.out.println("*************** Delete the added column");
			// Deleting the column created earlier also removes the target of every member value
			// step above.
			gradeBookSvc.deleteColumn(session, sectionId, column.getId());

			System.out.println("********************************");
			columns = gradeBookSvc.getSectionColumns(session, sectionId, GradeBookSDKConstants.COLUMN_CATEGORY_ALL);

			// A gradebook left empty by the delete ends the run with an exception, although the
			// column itself is already gone.
			if ((columns == null) || (columns.length == 0))
				throw new RuntimeException("Cannot find any columns after deleting.");

			System.out.println(new StringBuffer().append("Columns: qty after deleting the column = ").append(columns.length).toString());
			for (i=0; i<columns.length; i++)
			{
				System.out.println(new StringBuffer().append("id = ").append(columns[i].getId()).append("label: ").append(columns[i].getLabel()).toString());
			}

			/* example of
			 *   deleteColumnIfNoMemberValues
			 */
			System.out.println("*************** Deleting a column without member values");

			System.out.println("Adding a new text column");
			// This second column gets no member values, so it exists only to exercise the
			// conditional delete.
			column = GradeBookSDKUtils.createNewTextColumn(false);
			column.setLabel(new StringBuffer().append("A new text column ").append(new Date().hashCode()).toString());
			column = gradeBookSvc.createColumn(session, sectionId, column);

      // No result is checked, so the message after this call prints whatever the service decided.
      gradeBookSvc.deleteColumnIfNoMemberValues(session, sectionId, column.getId());

			System.out.println("The added column was deleted");
    }
    finally
    {
        // Logout runs after success or failure of any step after login.
        ctxt.logout(session);
    }
  }

	/**
	 * Any Exception from doIt is reported as class, message and stack trace; the process is not
	 * given a failure exit status here.
	 */
	public static void main(String[] args)
	{
		try
		{
			TestSecureProxyGradeBookSDK test = new TestSecureProxyGradeBookSDK();
			// Standalone mode is set after the test object is built and before doIt creates any
			// service client.
			VistaRuntime.setStandalone(true);
			test.doIt(args);
		}
		catch (Exception e)
		{
			System.out.println(new StringBuffer().append("Class:").append(e.getClass()).append(" Message:").append(e.getMessage()).toString());
			e.printStackTrace();
		}
	}
}
