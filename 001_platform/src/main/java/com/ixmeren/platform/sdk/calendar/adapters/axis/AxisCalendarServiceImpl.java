package com.ixmeren.platform.sdk.calendar.adapters.axis;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO;
import com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException;
import com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarService;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.utils.SDKInternalEJB;

import java.rmi.RemoteException;

/**
 * Web service side of the calendar SDK. Each call is forwarded to the internal calendar service,
 * with value objects and exceptions converted between the SOAP package and the SDK package.
 * RemoteException passes through unchanged.
 */
public class AxisCalendarServiceImpl implements CalendarService
{
    /**
     * The class is looked up through classForName and cached in the static field. That field has
     * no initializer, so it is still null when this runs.
     */
    private static final SDKLogger SDK_LOG = SDKLogger.getInstance(( AxisCalendarServiceImpl.axisCalendarServiceImplClass == null ? ( AxisCalendarServiceImpl.axisCalendarServiceImplClass = classForName( "com.ixmeren.platform.sdk.calendar.adapters.axis.AxisCalendarServiceImpl" ) ) : AxisCalendarServiceImpl.axisCalendarServiceImplClass ));
    private static final String ejbCal = "com.ixmeren.platform.sdk.calendar.CalendarHome";
    /**
     * Set once by the constructor and never reassigned. A constructed instance always has it.
     */
    private com.ixmeren.platform.sdk.calendar.CalendarService remoteIF;

    /**
     * Class objects are cached on first use without locking. A race between threads only repeats
     * the lookup.
     */
    static Class axisCalendarServiceImplClass;
    static Class calendarHomeClass;
    static Class calendarRemoteClass;


    /**
     * Any failure to obtain the internal service is rethrown unchecked, carrying only the original
     * message. No instance exists without a remote interface.
     */
    public AxisCalendarServiceImpl()
    {
        // Instantiate the SDK internal service...
        try
        {
            remoteIF = ( com.ixmeren.platform.sdk.calendar.CalendarService )
                SDKInternalEJB.getInternalEJBHome( ejbCal, ( calendarHomeClass == null ? ( calendarHomeClass = classForName( "com.ixmeren.platform.sdk.calendar.CalendarHome" ) ) : calendarHomeClass ), ( calendarRemoteClass == null ? ( calendarRemoteClass = classForName( "com.ixmeren.platform.sdk.calendar.CalendarRemote" ) ) : calendarRemoteClass ) );
        }
        catch( Exception e )
        {
            throw new RuntimeException( e.getMessage() );
        }
    }


    /**
     * Get a single entry.
     *
     * @param session - The current valid session.
     * @param entryID - The ID of the calendar entry.
     * @return A entry value object.
     */
    public CalendarEntryVO getEntry( SessionVO session, long entryID )
            throws RemoteException, CalendarException
    {

        if( SDK_LOG.isDebugEnabled() )
            SDK_LOG.debug( "getEntry", "method entry" );

        try
        {
            // The conversion sits inside the try so that the SDK CalendarException from the
            // internal call leaves as the SOAP CalendarException this interface declares. A null
            // entry from the internal call is returned as null.
            CalendarEntryVO returnValue = AxisConversionUtility.getSOAPCalendarEntryVO( remoteIF.getEntry( session, entryID ) );
            if( SDK_LOG.isDebugEnabled() )
                SDK_LOG.debug( "getEntry", "method return" );


            return returnValue;
        }
        catch( com.ixmeren.platform.sdk.calendar.exceptions.CalendarException ex )
        {
            // ex is never null here, so the conversion always yields a non-null exception to
            // throw.
            throw AxisConversionUtility.getSOAPSDKException( ex );
        }
    }

    /**
     * Delete a calendar entry
     *
     * @param session - The current valid session
     * @param entryID - The ID of the entry to delete.
     */
    public void deleteEntry( SessionVO session, long entryID )
            throws RemoteException, CalendarException
    {
        if( SDK_LOG.isDebugEnabled() )
            SDK_LOG.debug( "deleteEntry", "method entry" );

        try
        {
            remoteIF.deleteEntry( session, entryID );
            if( SDK_LOG.isDebugEnabled() )
                SDK_LOG.debug( "deleteEntry", "method return" );

        }
        catch( com.ixmeren.platform.sdk.calendar.exceptions.CalendarException ex )
        {
            throw AxisConversionUtility.getSOAPSDKException( ex );
        }
    }

    /**
     * Update a calendar entry
     *
     * @param session - The current valid session
     * @param vo      - The calendar entry to update.
     */
    public void updateEntry( SessionVO session, CalendarEntryVO vo )
            throws RemoteException, CalendarException
    {
        if( SDK_LOG.isDebugEnabled() )
            SDK_LOG.debug( "updateEntry", "method entry" );

        try
        {
            // The SOAP value object is converted before the call. A null vo reaches the internal
            // service as null.
            remoteIF.updateEntry( session, AxisConversionUtility.getSDKCalendarEntryVO( vo ) );
            if( SDK_LOG.isDebugEnabled() )
                SDK_LOG.debug( "updateEntry", "method return" );

        }
        catch( com.ixmeren.platform.sdk.calendar.exceptions.CalendarException ex )
        {
            throw AxisConversionUtility.getSOAPSDKException( ex );
        }
    }

    /**
     * Add a calendar entry
     *
     * @param session - The current valid session
     * @param vo      - The calendar entry to add.
     * @return long - The id of the new entry.
     */
    public long addEntry( SessionVO session, CalendarEntryVO vo )
            throws RemoteException, CalendarException
    {
        if( SDK_LOG.isDebugEnabled() )
            SDK_LOG.debug( "addEntry", "method entry" );

        try
        {
            long returnValue = remoteIF.addEntry( session, AxisConversionUtility.getSDKCalendarEntryVO( vo ) );
            if( SDK_LOG.isDebugEnabled() )
                SDK_LOG.debug( "addEntry", "method return" );

            return returnValue;
        }
        catch( com.ixmeren.platform.sdk.calendar.exceptions.CalendarException ex )
        {
            throw AxisConversionUtility.getSOAPSDKException( ex );
        }
    }

    /**
     * Retrieve a list of users calendar entries.
     *
     * @param session   - The current valid session
     * @param personRef - The id of Person we want Calendar Entries for.
     */
    public CalendarEntryVO[] getEntriesForUser( SessionVO session, long personRef )
            throws RemoteException, CalendarException
    {
        if( SDK_LOG.isDebugEnabled() )
            SDK_LOG.debug( "getEntriesForUser", "method entry" );

        try
        {
            // A null array from the internal service stays null. An element that fails to convert
            // is returned as null at the same index.
            CalendarEntryVO[] returnValue = AxisConversionUtility.getSOAPCalendarEntryVOArray( remoteIF.getEntriesForUser( session, personRef ) );
            if( SDK_LOG.isDebugEnabled() )
                SDK_LOG.debug( "getEntriesForUser", "method return" );

            return returnValue;
        }
        catch( com.ixmeren.platform.sdk.calendar.exceptions.CalendarException ex )
        {
            throw AxisConversionUtility.getSOAPSDKException( ex );
        }
    }

    /**
     * If the user passes security checks they are allowed to make/delete this entry.
     *
     * @param session - The current valid session
     * @param entryID - The ID of the calendar entry.
     */
    public boolean canModify( SessionVO session, long entryID )
            throws RemoteException, CalendarException
    {
        if( SDK_LOG.isDebugEnabled() )
            SDK_LOG.debug( "canModify", "method entry" );

        try
        {
            boolean returnValue = remoteIF.canModify( session, entryID );
            if( SDK_LOG.isDebugEnabled() )
                SDK_LOG.debug( "canModify", "method return" );

            return returnValue;
        }
        catch( com.ixmeren.platform.sdk.calendar.exceptions.CalendarException ex )
        {
            throw AxisConversionUtility.getSOAPSDKException( ex );
        }
    }

    /**
     * There is no exception conversion here. Whatever the internal interface throws propagates as
     * is.
     */
    public String getReleaseVersion()
            throws RemoteException, CalendarException
    {
        String result = remoteIF.getReleaseVersion();
        return result;
    }

    public boolean isCompatibleWith( String expectedVersion )
            throws RemoteException, CalendarException
    {
        boolean result = remoteIF.isCompatibleWith( expectedVersion );
        return result;
    }


    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
