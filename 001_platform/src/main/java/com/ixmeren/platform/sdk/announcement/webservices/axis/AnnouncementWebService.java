/*
 * JAX-RPC service contract for the Announcement endpoint, returning AnnouncementService ports
 * either at the fixed address or at a caller-supplied URL.
 */
package com.ixmeren.platform.sdk.announcement.webservices.axis;

public interface AnnouncementWebService extends javax.xml.rpc.Service {

    public java.lang.String getAnnouncementAddress();

    public AnnouncementService getAnnouncement() throws javax.xml.rpc.ServiceException;

    public AnnouncementService getAnnouncement(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
