package com.ixmeren.platform.sdk.reporting.common;

import javax.ejb.EJBLocalObject;

/**
 * Interface definition for the ReportingService local interface, the
 * instance ReportingServiceLocalHome creates.
 */
public interface ReportingServiceLocal extends EJBLocalObject {
}
