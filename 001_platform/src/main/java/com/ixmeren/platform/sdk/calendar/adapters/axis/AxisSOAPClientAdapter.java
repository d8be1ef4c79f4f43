package com.ixmeren.platform.sdk.calendar.adapters.axis;

import com.ixmeren.platform.sdk.calendar.CalendarEntryVO;
import com.ixmeren.platform.sdk.calendar.CalendarService;
import com.ixmeren.platform.sdk.calendar.exceptions.CalendarException;
import com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarWebServiceLocator;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * Client side of the calendar SDK. It calls the SOAP service at the given URL and converts SDK
 * value objects to SOAP on the way out and back on return. The SOAP CalendarException is converted
 * to the SDK type; RemoteException passes through.
 */
public class AxisSOAPClientAdapter implements CalendarService
{

    private com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarService remoteIF;

    public AxisSOAPClientAdapter( URL sdkURL ) throws RemoteException
    {
        // A null URL is rejected up front with an unchecked exception, before any locator work.
        if( sdkURL == null )
        {
            throw new IllegalArgumentException( "AxisSOAPClientAdapter: URL to XXX SDK service cannot be null" );
        }

        try
        {
            // A ServiceException from the locator is reported as RemoteException with only its
            // message. Callers see one checked type for all remote failures.
            remoteIF = ( new CalendarWebServiceLocator() ).getCalendar( sdkURL );

        }
        catch( ServiceException e )
        {
            throw new RemoteException( e.getMessage() );
        }
    }


    /**
     * Get a single calendar entry.
     *
     * @param session - The current valid session.
     * @param entryID - The ID of the calendar entry.
     * @return A entry value object.
     */
    public CalendarEntryVO getEntry( SessionVO session, long entryID ) throws RemoteException, CalendarException
    {
        try
        {
            // A null entry from the service converts to null.
            return AxisConversionUtility.getSDKCalendarEntryVO( remoteIF.getEntry( session, entryID ) );
        }
        catch( com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException ex )
        {
            throw AxisConversionUtility.getSDKException( ex );
        }
    }

    /**
     * Delete a calendar entry
     *
     * @param session - The current valid session
     * @param entryID - The ID of the entry to delete.
     */
    public void deleteEntry( SessionVO session, long entryID ) throws RemoteException, CalendarException
    {
        try
        {
            remoteIF.deleteEntry( session, entryID );
        }
        catch( com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException ex )
        {
            throw AxisConversionUtility.getSDKException( ex );
        }
    }

    /**
     * Update a calendar entry
     *
     * @param session - The current valid session
     * @param vo      - The calendar entry to update.
     */
    public void updateEntry( SessionVO session, CalendarEntryVO vo ) throws RemoteException, CalendarException
    {
        try
        {
            // session is passed without conversion. Both remote interfaces take the same SessionVO
            // type.
            remoteIF.updateEntry( session, AxisConversionUtility.getSOAPCalendarEntryVO( vo ) );
        }
        catch( com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException ex )
        {
            throw AxisConversionUtility.getSDKException( ex );
        }
    }

    /**
     * Add a calendar entry
     *
     * @param session - The current valid session
     * @param vo      - The calendar entry to add.
     * @return long - The id of the new entry.
     */
    public long addEntry( SessionVO session, CalendarEntryVO vo ) throws RemoteException, CalendarException
    {
        try
        {
            return remoteIF.addEntry( session, AxisConversionUtility.getSOAPCalendarEntryVO( vo ) );
        }
        catch( com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException ex )
        {
            throw AxisConversionUtility.getSDKException( ex );
        }
    }

    /**
     * Retrieve a list of calendar entries for a person.
     *
     * @param session   - The current valid session
     * @param personRef - The id of Person we want Calendar Entries for.
     */
    public CalendarEntryVO[] getEntriesForUser( SessionVO session, long personRef ) throws RemoteException, CalendarException
    {
        try
        {
            // A null array stays null. Elements that fail to convert come back as null at the same
            // index.
            return AxisConversionUtility.getSDKCalendarEntryVOArray( remoteIF.getEntriesForUser( session, personRef ) );
        }
        catch( com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException ex )
        {
            throw AxisConversionUtility.getSDKException( ex );
        }
    }

    /**
     * If the user passes security checks they are allowed to make/delete this entry.
     *
     * @param session - The current valid session
     * @param entryID - The ID of the calendar entry.
     */
    public boolean canModify( SessionVO session, long entryID ) throws RemoteException, CalendarException
    {
        try
        {
            return remoteIF.canModify( session, entryID );
        }
        catch( com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException ex )
        {
            throw AxisConversionUtility.getSDKException( ex );
        }
    }

    /**
     * Not wrapped in a try. Only RemoteException is declared for these version calls.
     */
    public String getReleaseVersion() throws RemoteException
    {
        String result = remoteIF.getReleaseVersion();
        return result;
    }

    public boolean isCompatibleWith( String versionString ) throws RemoteException
    {
        boolean result = remoteIF.isCompatibleWith( versionString );
        return result;
    }
}
