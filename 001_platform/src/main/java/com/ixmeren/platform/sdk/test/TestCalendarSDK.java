/*
 * Command-line client that logs in through the context web service and runs the calendar web
 * service for the logged-in person. It prints that person's entries and adds a private two-hour
 * entry. It then adds a second entry copied from the first as read back, updates the first entry's
 * summary, and deletes both. Finally it prints the entries again, so the lists from before and
 * after the run can be compared. The session is logged out in a finally block.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.calendar.CalendarEntryVO;
import com.ixmeren.platform.sdk.calendar.client.CalendarSDK;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.net.URL;
import java.util.GregorianCalendar;

public class TestCalendarSDK {
    /**
     * Public fields filled from the command line by doIt and read only within that same call.
     */
    public String host;
    public String port;
    public String glcid;
    public String user;
    public String pwd;

    public void doIt(String[] args) throws Exception {
        // Five positional arguments are required; with fewer, the usage line is printed and the
        // JVM exits before any login.
        if (args == null || args.length < 5) {
            System.err.println("Usage: TestCalendarSDK <host> <port> <glcid> <user> <pwd>");
            System.exit(1);
        }
        host = args[0];
        port = args[1];
        glcid = args[2];
        user = args[3];
        pwd = args[4];

        System.out.println("*************** trying to log in...");
        String soapSvrUrl = "http://"+host+":"+port+"/ixmeren/axis/";
        ContextSDK ctxt = new ContextSDK(new URL(soapSvrUrl+"Context"));

        SessionVO session = ctxt.login(user, pwd, glcid);
        try {
            // Entries are listed and created for the person who logged in, taken from the session
            // subject, not for anyone named on the command line.
            long personID = session.getSubject().getPersonID();
            CalendarSDK calSvc = new CalendarSDK(new URL(soapSvrUrl+"Calendar"));
           
            System.out.println("*************** Get Calendar entries for personID = " + personID);
            CalendarEntryVO[] calEntries = calSvc.getEntriesForUser(session, personID);
            if (calEntries != null && calEntries.length != 0) {
                System.out.println("Calendar entries qty before running test = " + calEntries.length);
                for (int i=0; i<calEntries.length; i++) {
                    System.out.println("    id = " + calEntries[i].getEntryDetailId()+" summary: "+calEntries[i].getSummary());
                }
            } else {
                System.out.println("No initial calendar entries found for this user");
            }

            System.out.println("Adding new Calendar entry ...");
            CalendarEntryVO calEntry = new CalendarEntryVO();
            String summary = "SDK test entry";
            calEntry.setSummary(summary);
            calEntry.setDetail(summary);
            calEntry.setPersonId(personID);
            calEntry.setAccessLevel("private");
            // Two separate calendar objects are needed because adding hours to tmr must not move
            // the start time held in now; a run at 10:00 gives an entry from 10:00 to 12:00.
            GregorianCalendar now = new GregorianCalendar();
            GregorianCalendar tmr = new GregorianCalendar();
            calEntry.setStartDateTime(now);
            tmr.add(java.util.Calendar.HOUR_OF_DAY, 2);
            calEntry.setEndDateTime(tmr);
            calEntry.setDetailHtmlEnable(false);
            calEntry.setToolName("sdk");
            // The new entry is tied to the first learning context id returned for this session.
            long[] lcids = ctxt.getLearningContextIDs(session);
            calEntry.setLearningContextId(lcids[0]);
            long entryId1 = calSvc.addEntry(session, calEntry);
            // Reading the entry back gives the stored version, and the copy below is built from
            // that object.
            calEntry = calSvc.getEntry(session, entryId1);
            if (calEntry != null) {
                System.out.println("    Newly added Calendar entry1 id = " + calEntry.getEntryDetailId()+" summary: "+calEntry.getSummary());
            }

            long entryId2 = 0;
            String summary2 = "";
            // The copy reuses the fetched object, so it keeps entry1's dates, access level and
            // learning context; only the summary and person id are set again, and the internal
            // link is cleared before it is added as a new entry.
            if (calEntry != null) { // add another entry that is a "copy" of the first
                System.out.println("Adding another new Calendar entry ...");
                summary2 = "copy of "+calEntry.getSummary();
                calEntry.setSummary(summary2);
                calEntry.setPersonId(personID);
                calEntry.setInternalLink(null);
                entryId2 = calSvc.addEntry(session, calEntry);
                calEntry = calSvc.getEntry(session, entryId2);
                if (calEntry != null) {
                    System.out.println("    Newly added Calendar entry2 id = " + calEntry.getEntryDetailId()+" summary: "+calEntry.getSummary());
                }
            }

            System.out.println("Updating Calendar entry with summary = "+summary);
            // Entry1 is fetched again because calEntry now holds the copy; its summary becomes
            // "updated SDK test entry" and is then read back to show the stored value.
            calEntry = calSvc.getEntry(session, entryId1);
            calEntry.setSummary("updated " + summary);
            calSvc.updateEntry(session, calEntry);
            calEntry = calSvc.getEntry(session, entryId1);
            if (calEntry != null) {
                System.out.println("    Updated entry : id = " + calEntry.getEntryDetailId()+" summary: "+calEntry.getSummary());
            }

            System.out.println("Deleting Calendar entries created by test ...");
            // Both entries made by this run are removed by the ids that addEntry returned.
            calSvc.deleteEntry(session, entryId1);
            System.out.println("    Deleted Calendar entry id = " + entryId1);
            calSvc.deleteEntry(session, entryId2);
            System.out.println("    Deleted Calendar entry id = " + entryId2);
            System.out.println("Deleted Calendar entries created by test");

            calEntries = calSvc.getEntriesForUser(session, personID);
            if (calEntries != null && calEntries.length != 0) {
                System.out.println("Calendar entries qty after running test = " + calEntries.length);
                for (int i=0; i<calEntries.length; i++) {
                    System.out.println("    id = " + calEntries[i].getEntryDetailId()+" summary: "+calEntries[i].getSummary());
                }
            } else {
                System.out.println("No initial calendar entries found for this user");
            }
        } finally {
            ctxt.logout(session);
        }
    }

    /**
     * Any failure is printed as a stack trace, and main then returns normally.
     */
    public static void main(String[] args) {
        try {
            TestCalendarSDK test = new TestCalendarSDK();
            test.doIt(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
