/*
 * Remote interface for the SOAP calendar endpoint, mirroring the SDK calendar operations. Each
 * method may throw RemoteException for transport failures. The entry types and CalendarException
 * are not imported, so they resolve to this webservices.axis package rather than the SDK calendar
 * package.
 */
package com.ixmeren.platform.sdk.calendar.webservices.axis;

import com.ixmeren.platform.sdk.context.gen.SessionVO;

public interface CalendarService extends java.rmi.Remote {
    CalendarEntryVO getEntry(SessionVO sdkSession, long entryDetailID) throws java.rmi.RemoteException, CalendarException;
    void deleteEntry(SessionVO sdkSession, long entryDetailID) throws java.rmi.RemoteException, CalendarException;
    void updateEntry(SessionVO sdkSession, CalendarEntryVO entryVO) throws java.rmi.RemoteException, CalendarException;
    long addEntry(SessionVO sdkSession, CalendarEntryVO entryVO) throws java.rmi.RemoteException, CalendarException;
    CalendarEntryVO[] getEntriesForUser(SessionVO sdkSession, long personID) throws java.rmi.RemoteException, CalendarException;
    boolean canModify(SessionVO sdkSession, long entryDetailID) throws java.rmi.RemoteException, CalendarException;
    /**
     * The version checks take no session and throw only RemoteException.
     */
    String getReleaseVersion() throws java.rmi.RemoteException;
    boolean isCompatibleWith( String version ) throws java.rmi.RemoteException;
}
