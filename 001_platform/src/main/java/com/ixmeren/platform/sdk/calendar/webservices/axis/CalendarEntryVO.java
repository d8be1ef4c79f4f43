package com.ixmeren.platform.sdk.calendar.webservices.axis;

/**
 * The calendar entry as it travels over SOAP: the SDK calendar entry under
 * the type the SOAP stub maps.
 */
public class CalendarEntryVO extends com.ixmeren.platform.sdk.calendar.CalendarEntryVO {
}
