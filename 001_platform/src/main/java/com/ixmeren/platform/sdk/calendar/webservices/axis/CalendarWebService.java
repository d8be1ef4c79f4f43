/*
 * JAX-RPC service interface giving the Calendar port's default address and stubs bound to that
 * default or to a supplied URL.
 */
package com.ixmeren.platform.sdk.calendar.webservices.axis;

public interface CalendarWebService extends javax.xml.rpc.Service {
    public String getCalendarAddress();

    public CalendarService getCalendar() throws javax.xml.rpc.ServiceException;

    public CalendarService getCalendar(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
