package com.ixmeren.platform.sdk.announcement.webservices.axis;

/**
 * The announcement as it travels over SOAP: the SDK announcement under the
 * type the SOAP stub maps.
 */
public class AnnouncementVO extends com.ixmeren.platform.sdk.announcement.AnnouncementVO {
}
