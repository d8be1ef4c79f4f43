/*
 * Remote EJB interface that joins CalendarService's operations with EJBObject and declares nothing
 * new.
 */
package com.ixmeren.platform.sdk.calendar;

import javax.ejb.EJBObject;

public interface CalendarRemote extends CalendarService, EJBObject {
}
