package com.ixmeren.platform.sdk.reporting.common;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Interface definition for the ReportingService Home Interface.
 * <p>
 * Provides the ability to create an instance of the ReportingService
 * component. Create is the only method for this interface.
 * </p>
 */
public interface ReportingServiceLocalHome extends EJBLocalHome {

    /**
     * Creates an instance of the ReportingService component.
     * 
     * @return ReportingService The instance of the ReportingService.
     * @exception javax.ejb.CreateException
     */
    ReportingServiceLocal create() throws CreateException;
}
