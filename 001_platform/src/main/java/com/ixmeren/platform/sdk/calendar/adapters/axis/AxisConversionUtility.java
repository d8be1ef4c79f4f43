/*
 * Converts calendar entry value objects and calendar exceptions in both directions between the SDK
 * types and the SOAP types of the webservices.axis package. Entry conversion copies every field
 * straight across, and array conversion does this element by element into a new array of the same
 * length. Exception conversion keeps the simple class name of the source exception and looks for a
 * class with that name in the other package. It builds that class by reflection and falls back to
 * the base CalendarException of the target side when that fails. The static Class fields act as
 * caches that are filled on first use.
 */
package com.ixmeren.platform.sdk.calendar.adapters.axis;

import com.ixmeren.platform.sdk.calendar.exceptions.CalendarException;
import com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO;
import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;

import java.lang.reflect.Constructor;

public class AxisConversionUtility
{
    /**
     * getSOAPSDKException appends the source exception's simple name, including its leading dot,
     * to this prefix, so neither package constant may end with a dot.
     */
    public static final String SOAP_SDK_EXCEPTION_PACKAGE = "com.ixmeren.platform.sdk.calendar.webservices.axis";
    public static final String SDK_EXCEPTION_PACKAGE = "com.ixmeren.platform.sdk.calendar.exceptions";

    /**
     * These stay null until first needed, then each holds the Class that classForName loaded; the
     * ternary at each use site fills and reuses them.
     */
    static Class axisCalendarExceptionClass;
    static Class stringClass;
    static Class exceptionDetailsArrayClass;




    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Conversion utilities between SDK value objects and SOAP value objects
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Convert SDK calendarEntryVO to SOAP calendarEntryVO
     *
     * @param sdkObject - Value Object to convert
     * @return - converted Value Object or null if the input is null
     */
    public static CalendarEntryVO getSOAPCalendarEntryVO( com.ixmeren.platform.sdk.calendar.CalendarEntryVO sdkObject )
    {
        CalendarEntryVO soapObject = null;

        // A null input gives null, not an empty object, so callers passing results on must accept
        // null.
        if( sdkObject == null )
            return null;

        // Each getter value goes unchanged to the setter of the same name, with no checks or
        // defaults; a field added to either CalendarEntryVO must be added here and in
        // getSDKCalendarEntryVO.
        soapObject = new CalendarEntryVO();
        soapObject.setEntryDetailId( sdkObject.getEntryDetailId() );
        soapObject.setEntryId( sdkObject.getEntryId() );
        soapObject.setPersonId( sdkObject.getPersonId() );
        soapObject.setLearningContextId( sdkObject.getLearningContextId() );
        soapObject.setSummary( sdkObject.getSummary() );
        soapObject.setDetail( sdkObject.getDetail() );
        soapObject.setAccessLevel( sdkObject.getAccessLevel() );
        soapObject.setStartDateTime( sdkObject.getStartDateTime() );
        soapObject.setEndDateTime( sdkObject.getEndDateTime() );
        soapObject.setRecurrenceEndDateTime( sdkObject.getRecurrenceEndDateTime() );
        soapObject.setRecurrenceLevel( sdkObject.getRecurrenceLevel() );
        soapObject.setInternalLink( sdkObject.getInternalLink() );
        soapObject.setInternalUrl( sdkObject.getInternalUrl() );
        soapObject.setCreatedDateTime( sdkObject.getCreatedDateTime() );
        soapObject.setAllDayEventFlag( sdkObject.isAllDayEventFlag() );
        soapObject.setRecurrenceEnable( sdkObject.isRecurrenceEnable() );
        soapObject.setRecurrenceDays( sdkObject.getRecurrenceDays() );
        soapObject.setToolName( sdkObject.getToolName() );
        soapObject.setDetailHtmlEnable( sdkObject.isDetailHtmlEnable() );

        return soapObject;
    }

    /**
     * Convert SDK CalendarEntryVO[] to SOAP calendarEntryVO[]
     *
     * @param sdkObjects - Value Objects to convert
     * @return - converted Value Objects or null if the input is null
     */
    public static CalendarEntryVO[] getSOAPCalendarEntryVOArray( com.ixmeren.platform.sdk.calendar.CalendarEntryVO[] sdkObjects )
    {
        CalendarEntryVO[] soapObjects = null;

        if( sdkObjects == null )
            return null;

        // The output keeps the input's length and index order, so an empty input gives an empty
        // array, not null.
        soapObjects = new CalendarEntryVO[sdkObjects.length];

        for( int i = 0; i < sdkObjects.length; i++ )
        {
            // Each element is converted on its own, so one failure leaves only that slot null and
            // the loop goes on. A null input element also ends up null, so callers must allow null
            // elements.
            try
            {
                soapObjects[i] = getSOAPCalendarEntryVO( sdkObjects[i] );
            }
            catch( Exception e )
            {
                // Leave entries that fail to convert as null
            }
        }
        return soapObjects;
    }



    /**
     * Convert SOAP calendarEntryVO to SDK calendarEntryVO
     *
     * @param soapObject - Value Object to convert
     * @return - converted Value Object or null if the input is null
     */
    public static com.ixmeren.platform.sdk.calendar.CalendarEntryVO getSDKCalendarEntryVO( CalendarEntryVO soapObject )
    {
        com.ixmeren.platform.sdk.calendar.CalendarEntryVO sdkObject = null;

        if( soapObject == null )
            return null;

        // Field for field the mirror of getSOAPCalendarEntryVO, so the two methods must be kept in
        // step.
        sdkObject = new com.ixmeren.platform.sdk.calendar.CalendarEntryVO();
        sdkObject.setEntryDetailId( soapObject.getEntryDetailId() );
        sdkObject.setEntryId( soapObject.getEntryId() );
        sdkObject.setPersonId( soapObject.getPersonId() );
        sdkObject.setLearningContextId( soapObject.getLearningContextId() );
        sdkObject.setSummary( soapObject.getSummary() );
        sdkObject.setDetail( soapObject.getDetail() );
        sdkObject.setAccessLevel( soapObject.getAccessLevel() );
        sdkObject.setStartDateTime( soapObject.getStartDateTime() );
        sdkObject.setEndDateTime( soapObject.getEndDateTime() );
        sdkObject.setRecurrenceEndDateTime( soapObject.getRecurrenceEndDateTime() );
        sdkObject.setRecurrenceLevel( soapObject.getRecurrenceLevel() );
        sdkObject.setInternalLink( soapObject.getInternalLink() );
        sdkObject.setInternalUrl( soapObject.getInternalUrl() );
        sdkObject.setCreatedDateTime( soapObject.getCreatedDateTime() );
        sdkObject.setAllDayEventFlag( soapObject.isAllDayEventFlag() );
        sdkObject.setRecurrenceEnable( soapObject.isRecurrenceEnable() );
        sdkObject.setRecurrenceDays( soapObject.getRecurrenceDays() );
        sdkObject.setToolName( soapObject.getToolName() );
        sdkObject.setDetailHtmlEnable( soapObject.isDetailHtmlEnable() );

        return sdkObject;
    }

    /**
     * Convert SOAP CalendarEntryVO[] to SDK calendarEntryVO[]
     *
     * @param soapObjects - Value Objects to convert
     * @return - converted Value Objects or null if the input is null
     */
    public static com.ixmeren.platform.sdk.calendar.CalendarEntryVO[] getSDKCalendarEntryVOArray( CalendarEntryVO[] soapObjects )
    {
        com.ixmeren.platform.sdk.calendar.CalendarEntryVO[] sdkObjects = null;

        if( soapObjects == null )
            return null;

        sdkObjects = new com.ixmeren.platform.sdk.calendar.CalendarEntryVO[soapObjects.length];

        // Same per-element rule as getSOAPCalendarEntryVOArray: a slot whose element is null or
        // fails to convert stays null.
        for( int i = 0; i < soapObjects.length; i++ )
        {
            try
            {
                sdkObjects[i] = getSDKCalendarEntryVO( soapObjects[i] );
            }
            catch( Exception e )
            {
                // Leave entries that fail to convert as null
            }
        }
        return sdkObjects;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Exception conversion utility
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Convert SOAP exception types to SDK exception type
     *
     * @param ex - Exception type to be converted
     * @return converted exception
     */
    public static CalendarException getSDKException( com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException ex )
    {
        if( ex == null )
            return null;

        // The loader of the SOAP CalendarException class also loads the SDK exception class, so
        // that loader must be able to see both packages.
        ClassLoader loader = ( axisCalendarExceptionClass == null ? ( axisCalendarExceptionClass = classForName( "com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException" ) ) : axisCalendarExceptionClass ).getClassLoader();
        String exClass = ex.getClass().getName();
        int pos = exClass.lastIndexOf( '.' );
        // Example: an input of class
        // com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException gives pos at the
        // last dot and substring ".CalendarException", so the target is
        // com.ixmeren.platform.sdk.calendar.exceptions.CalendarException.
        String sdkExClass = new StringBuffer().append( SDK_EXCEPTION_PACKAGE ).append( exClass.substring( pos ) ).toString();
        try
        {
            // The target needs a public no-argument constructor and must be a CalendarException; a
            // missing class or constructor, or a failed cast, is caught below and takes the
            // fallback.
            Class dynExceptionClass = loader.loadClass( sdkExClass );
            Constructor constructor = dynExceptionClass.getConstructor();
            CalendarException sdkException = ( CalendarException )constructor.newInstance();
            sdkException.setMessageID( ex.getMessageID() );
            sdkException.setMessage( ex.getMessage() );
            sdkException.setExceptionClass( ex.getExceptionClass() );
            sdkException.setArgInfo( ex.getArgInfo() );
            // An exception from converting the nested details also lands in the catch, which then
            // rebuilds a plain CalendarException from scratch.
            sdkException.setNestedExceptionsDetails( getSDKExceptionDetails( ex.getNestedExceptionsDetails() ) );

            return sdkException;
        }
        catch( Exception ee )
        {
            // The fallback always uses the base SDK CalendarException, so the specific subclass is
            // lost while message ID, message, exception class and arg info are kept.
            CalendarException sdkException = new CalendarException();

            sdkException.setMessageID( ex.getMessageID() );
            sdkException.setMessage( ex.getMessage() );
            sdkException.setExceptionClass( ex.getExceptionClass() );
            sdkException.setArgInfo( ex.getArgInfo() );
            // Nested details get their own try here, so a second failure leaves them unset instead
            // of escaping from the fallback.
            try
            {
                sdkException.setNestedExceptionsDetails( getSDKExceptionDetails( ex.getNestedExceptionsDetails() ) );
            }
            catch( Exception eee )
            {
                // Leave the nested details unset
            }
            return sdkException;
        }

    }


    /**
     * Convert SOAP ExceptionDetails[] to SDK ExceptionDetails[]
     *
     * @param exceptionDetails - Value object to be converted
     * @return converted ValueObject or null if the input is null
     */
    public static ExceptionDetails[] getSDKExceptionDetails( com.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails[] exceptionDetails )
    {
        if( exceptionDetails == null )
            return null;

        // Same length as the input; slots for null inputs stay null, and callers must allow that.
        ExceptionDetails[] result = new ExceptionDetails[exceptionDetails.length];
        // One reference is reused, but each non-null element gets a new ExceptionDetails before it
        // is stored, so no two slots share an object.
        ExceptionDetails exception = null;
        for( int i = 0; i < exceptionDetails.length; i++ )
        {
            // A failure while copying one element is swallowed, which leaves that slot null and
            // lets the loop convert the others.
            try
            {
                if( exceptionDetails[i] != null )
                {
                    exception = new ExceptionDetails();
                    exception.setArgInfo( exceptionDetails[i].getArgInfo() );
                    exception.setExceptionClass( exceptionDetails[i].getExceptionClass() );
                    exception.setMessage( exceptionDetails[i].getMessage() );
                    exception.setMessageID( exceptionDetails[i].getMessageID() );
                    exception.setStringRepresentation( exceptionDetails[i].getStringRepresentation() );
                    result[i] = exception;
                }
            }
            catch( Exception e )
            {
                // continue processing exceptions
            }
        }
        return result;
    }




    /**
     * Convert SDK exception types to SOAP exception type
     *
     * @param ex - Exception type to be converted
     * @return converted exception
     */
    public static com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException getSOAPSDKException( CalendarException ex )
    {
        if( ex == null )
            return null;

        // Same loader as in getSDKException: the SOAP CalendarException class's loader, which here
        // loads a class from its own package.
        ClassLoader loader = ( axisCalendarExceptionClass == null ? ( axisCalendarExceptionClass = classForName( "com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException" ) ) : axisCalendarExceptionClass ).getClassLoader();
        String exClass = ex.getClass().getName();
        int pos = exClass.lastIndexOf( '.' );
        String sdkExClass = new StringBuffer().append( SOAP_SDK_EXCEPTION_PACKAGE ).append( exClass.substring( pos ) ).toString();
        try
        {
            Class dynExceptionClass = loader.loadClass( sdkExClass );
            // The target SOAP class must declare a public constructor taking exactly (String,
            // String, String, ExceptionDetails[], String, String). The array type is named in JVM
            // binary form "[L...;", which Class.forName accepts.
            Class[] argTypes = new Class[]
                                {
                                    ( stringClass == null ? ( stringClass = classForName( "java.lang.String" ) ) : stringClass ),
                                    ( stringClass == null ? ( stringClass = classForName( "java.lang.String" ) ) : stringClass ),
                                    ( stringClass == null ? ( stringClass = classForName( "java.lang.String" ) ) : stringClass ),
                                    ( exceptionDetailsArrayClass == null ? ( exceptionDetailsArrayClass = classForName( "[Lcom.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails;" ) ) : exceptionDetailsArrayClass ),
                                    ( stringClass == null ? ( stringClass = classForName( "java.lang.String" ) ) : stringClass ),
                                    ( stringClass == null ? ( stringClass = classForName( "java.lang.String" ) ) : stringClass )
                                };
            // Each value must sit at the same index as its type in argTypes: exception class,
            // message ID, arg info, converted nested details, message, and null for the last
            // String.
            Object[] arguments = new Object[]
                                 {
                                     ex.getExceptionClass(),
                                     ex.getMessageID(),
                                     ex.getArgInfo(),
                                     getSOAPSDKExceptionDetails( ex.getNestedExceptionsDetails() ),
                                     ex.getMessage(),
                                     null
                                 };
            // getConstructor finds only public constructors. A NoSuchMethodException, and any
            // error thrown inside the constructor, which newInstance wraps in
            // InvocationTargetException, both go to the fallback below.
            Constructor constructor = dynExceptionClass.getConstructor( argTypes );
            com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException sdkException = ( com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException )constructor.newInstance( arguments );

            return sdkException;
        }
        catch( Exception ee )
        {
            // The fallback builds the base SOAP CalendarException with the same arguments, so only
            // the specific subclass is lost.
            com.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails[] exceptionDetails = null;
            try
            {
                // The nested details are converted again under their own try; if this fails, null
                // is passed for them.
                exceptionDetails = getSOAPSDKExceptionDetails( ex.getNestedExceptionsDetails() );
            }
            catch( Exception eee )
            {
                // Leave the nested details unset
            }
            com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException sdkException = new com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException( ex.getExceptionClass(), ex.getMessageID(), ex.getArgInfo(), exceptionDetails, ex.getMessage(), null );

            return sdkException;
        }
    }

    /**
     * Convert SDK ExceptionDetails[] to SOAP ExceptionDetails[]
     *
     * @param exceptionDetails - Value object to be converted
     * @return converted ValueObject or null if the input is null
     */
    public static com.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails[] getSOAPSDKExceptionDetails( ExceptionDetails[] exceptionDetails )
    {
        if( exceptionDetails == null )
            return null;

        // Slots for null input elements stay null, and so do slots whose copy throws, so the array
        // can hold gaps.
        com.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails[] result = new com.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails[exceptionDetails.length];
        com.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails exception = null;
        for( int i = 0; i < exceptionDetails.length; i++ )
        {
            try
            {
                if( exceptionDetails[i] != null )
                {
                    // The same five fields as in getSDKExceptionDetails are copied in the other
                    // direction; a new field must be added in both methods.
                    exception = new com.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails();
                    exception.setArgInfo( exceptionDetails[i].getArgInfo() );
                    exception.setExceptionClass( exceptionDetails[i].getExceptionClass() );
                    exception.setMessage( exceptionDetails[i].getMessage() );
                    exception.setMessageID( exceptionDetails[i].getMessageID() );
                    exception.setStringRepresentation( exceptionDetails[i].getStringRepresentation() );
                    result[i] = exception;
                }
            }
            catch( Exception e )
            {
                // continue processing exceptions
            }
        }
        return result;
    }


    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName( String className )
    {
        try
        {
            // Class.forName uses the loader of this class. ClassNotFoundException becomes
            // NoClassDefFoundError, an Error rather than an Exception, so it is not caught by the
            // catch (Exception) blocks above and reaches the caller.
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
