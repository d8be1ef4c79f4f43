/*
 * Stand-in for Vista's calendar entry data (a Vista server internal the project
 * does not hold): the values of a stored calendar entry, as
 * CalendarEntryVO.getCalendarEntryVO reads them, date-times as java.util.Date.
 */
package com.ixmeren.platform.coreservice.calendar.common;

import java.util.Date;

public interface CalendarEntryData {

    long getEntryDetailId();

    long getEntryId();

    long getPersonId();

    long getLearningContextId();

    String getSummary();

    String getDetail();

    String getAccessLevel();

    Date getStartDateTime();

    Date getEndDateTime();

    Date getRecurrenceEndDateTime();

    String getRecurrenceLevel();

    String getInternalLink();

    String getInternalUrl();

    Date getCreatedDateTime();

    boolean getAllDayEventFlag();

    boolean isRecurrenceEnable();

    String getRecurrenceDays();

    String getToolName();

    boolean getDetailHtmlEnable();
}
