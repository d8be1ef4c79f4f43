/*
 * Joins the announcement service methods with EJBObject for remote clients.
 */
package com.ixmeren.platform.sdk.announcement;

import javax.ejb.EJBObject;

public interface AnnouncementRemote extends AnnouncementService, EJBObject {
	
}
