/*
 * Serializable holder for one calendar entry, with plain getters and setters and no validation, so
 * any value, null included, is kept exactly as given. The static getCalendarEntryVO builds one
 * from a CalendarEntryData by copying each field across. It hands the four date fields to
 * date2Cal, which turns each java.util.Date into a Calendar. CalendarService methods take and
 * return this type.
 */
package com.ixmeren.platform.sdk.calendar;

import com.ixmeren.platform.coreservice.calendar.common.CalendarEntryData;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarEntryVO implements Serializable {

	/**
	 * Ids are primitive longs, so an id that was never set reads as 0 rather than null.
	 */
	private long entryDetailId;
	private long entryId;
	private long personId;
	private long learningContextId;
	private String summary;
	private String detail;
	private String accessLevel;
	/**
	 * The four date fields are held as Calendar, not Date, and getCalendarEntryVO fills them
	 * through date2Cal; null means no date was given.
	 */
	private Calendar startDateTime;
	private Calendar endDateTime;
	private Calendar recurrenceEndDateTime;
	private String recurrenceLevel;
	private String internalLink;
	private String internalUrl;
	private Calendar createdDateTime;
	/**
	 * Primitive flags default to false on a new instance.
	 */
	private boolean allDayEventFlag;
	private boolean recurrenceEnable;
	private String recurrenceDays;
	private String toolName;
	private boolean detailHtmlEnable;

	public long getEntryDetailId() {
		return entryDetailId;
	}

	public void setEntryDetailId(long entryDetailId) {
		this.entryDetailId = entryDetailId;
	}

	public long getEntryId() {
		return entryId;
	}

	public void setEntryId(long entryId) {
		this.entryId = entryId;
	}

	public long getPersonId() {
		return personId;
	}

	public void setPersonId(long personId) {
		this.personId = personId;
	}

	public long getLearningContextId() {
		return learningContextId;
	}

	public void setLearningContextId(long learningContextId) {
		this.learningContextId = learningContextId;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getAccessLevel() {
		return accessLevel;
	}

	public void setAccessLevel(String accessLevel) {
		this.accessLevel = accessLevel;
	}

	public Calendar getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(Calendar startDateTime) {
		// The setter keeps the caller's Calendar reference, as do the other Calendar setters, so
		// changing that Calendar later also changes this entry.
		this.startDateTime = startDateTime;
	}

	public Calendar getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(Calendar endDateTime) {
		this.endDateTime = endDateTime;
	}

	public Calendar getRecurrenceEndDateTime() {
		return recurrenceEndDateTime;
	}

	public void setRecurrenceEndDateTime(Calendar recurrenceEndDateTime) {
		this.recurrenceEndDateTime = recurrenceEndDateTime;
	}

	public String getRecurrenceLevel() {
		return recurrenceLevel;
	}

	public void setRecurrenceLevel(String recurrenceLevel) {
		this.recurrenceLevel = recurrenceLevel;
	}

	public String getInternalLink() {
		return internalLink;
	}

	public void setInternalLink(String internalLink) {
		this.internalLink = internalLink;
	}

	public String getInternalUrl() {
		return internalUrl;
	}

	public void setInternalUrl(String internalUrl) {
		this.internalUrl = internalUrl;
	}

	public Calendar getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(Calendar createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public boolean isAllDayEventFlag() {
		return allDayEventFlag;
	}

	public void setAllDayEventFlag(boolean allDayEventFlag) {
		this.allDayEventFlag = allDayEventFlag;
	}

	public boolean isRecurrenceEnable() {
		return recurrenceEnable;
	}

	public void setRecurrenceEnable(boolean recurrenceEnable) {
		this.recurrenceEnable = recurrenceEnable;
	}

	public String getRecurrenceDays() {
		return recurrenceDays;
	}

	public void setRecurrenceDays(String recurrenceDays) {
		this.recurrenceDays = recurrenceDays;
	}

	public String getToolName() {
		return toolName;
	}

	public void setToolName(String toolName) {
		this.toolName = toolName;
	}

	public boolean isDetailHtmlEnable() {
		return detailHtmlEnable;
	}

	public void setDetailHtmlEnable(boolean detailHtmlEnable) {
		this.detailHtmlEnable = detailHtmlEnable;
	}

	/**
	 * Copies all nineteen fields of ced into a new VO. The four date fields go through date2Cal
	 * and the rest are copied directly. A null ced throws NullPointerException at the first getter
	 * call.
	 */
	public static CalendarEntryVO getCalendarEntryVO(CalendarEntryData ced) {
		CalendarEntryVO vo = new CalendarEntryVO();
		vo.setAccessLevel(ced.getAccessLevel());
		vo.setAllDayEventFlag(ced.getAllDayEventFlag());
		// Each date goes through date2Cal, so a null Date stays null here instead of reaching
		// setTime.
		vo.setCreatedDateTime(date2Cal(ced.getCreatedDateTime()));
		vo.setDetail(ced.getDetail());
		vo.setDetailHtmlEnable(ced.getDetailHtmlEnable());
		vo.setEndDateTime(date2Cal(ced.getEndDateTime()));
		vo.setEntryDetailId(ced.getEntryDetailId());
		vo.setEntryId(ced.getEntryId());
		vo.setInternalLink(ced.getInternalLink());
		vo.setInternalUrl(ced.getInternalUrl());
		vo.setLearningContextId(ced.getLearningContextId());
		vo.setPersonId(ced.getPersonId());
		vo.setRecurrenceDays(ced.getRecurrenceDays());
		vo.setRecurrenceEnable(ced.isRecurrenceEnable());
		vo.setRecurrenceEndDateTime(date2Cal(ced.getRecurrenceEndDateTime()));
		vo.setRecurrenceLevel(ced.getRecurrenceLevel());
		vo.setStartDateTime(date2Cal(ced.getStartDateTime()));
		vo.setSummary(ced.getSummary());
		vo.setToolName(ced.getToolName());
		return vo;
	}

	/**
	 * Builds a new GregorianCalendar in the default zone and locale, then sets it to d's instant.
	 * For a Date of 0 ms, getTimeInMillis() on the result is also 0, whatever the zone.
	 */
	private static Calendar date2Cal(Date d) {
		// Null maps to null, so a missing date stays missing in the VO.
		if (d == null)
			return null;
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(d);
		return cal;
	}

}
