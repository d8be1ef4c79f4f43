/*
 * Remote calendar-entry operations, each taking a SessionVO first and able to fail with
 * RemoteException or CalendarException. Entries travel as CalendarEntryVO and are addressed by a
 * long entry id. addEntry returns a long, while getEntriesForUser looks entries up by person id.
 * Versioned is also part of the contract.
 */
package com.ixmeren.platform.sdk.calendar;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.calendar.exceptions.CalendarException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CalendarService extends Remote, Versioned {

		public void deleteEntry(SessionVO session, long entryId) throws RemoteException, CalendarException;
		public void updateEntry(SessionVO session, CalendarEntryVO calendarEntryVO)  throws RemoteException, CalendarException;
		public long addEntry(SessionVO session, CalendarEntryVO calendarEntryVO)  throws RemoteException, CalendarException;
		public CalendarEntryVO getEntry(SessionVO session, long entryId) throws RemoteException, CalendarException;
		public CalendarEntryVO[] getEntriesForUser(SessionVO session, long personId) throws RemoteException, CalendarException;
		public boolean canModify(SessionVO session, long entryId) throws RemoteException, CalendarException;
}
