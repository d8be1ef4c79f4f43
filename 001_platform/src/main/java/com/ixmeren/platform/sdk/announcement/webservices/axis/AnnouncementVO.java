package com.ixmeren.platform.sdk.announcement.webservices.axis;

import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The announcement as it travels over SOAP.
 */
public class AnnouncementVO implements Serializable {

	private long announcementId;
	private Calendar endDate;
	private SourcedIDVO[] targetSourcedIds;
	private String message;
	private boolean messageHTML;
	private boolean popup;
	private Calendar startDate;
	private String[] targetedRoles;
	private String title;
	private SourcedIDVO originSourcedId;

	public long getAnnouncementId() {
		return announcementId;
	}

	public void setAnnouncementId(long announcementId) {
		this.announcementId = announcementId;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	public void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}

	public SourcedIDVO[] getTargetSourcedIds() {
		return targetSourcedIds;
	}

	public void setTargetSourcedIds(SourcedIDVO[] targetSourcedIds) {
		this.targetSourcedIds = targetSourcedIds;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isMessageHTML() {
		return messageHTML;
	}

	public void setMessageHTML(boolean messageHTML) {
		this.messageHTML = messageHTML;
	}

	public boolean isPopup() {
		return popup;
	}

	public void setPopup(boolean popup) {
		this.popup = popup;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}

	public String[] getTargetedRoles() {
		return targetedRoles;
	}

	public void setTargetedRoles(String[] targetedRoles) {
		this.targetedRoles = targetedRoles;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public SourcedIDVO getOriginSourcedId() {
		return originSourcedId;
	}

	public void setOriginSourcedId(SourcedIDVO originSourcedId) {
		this.originSourcedId = originSourcedId;
	}
}
