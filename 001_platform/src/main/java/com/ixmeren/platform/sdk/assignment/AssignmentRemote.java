package com.ixmeren.platform.sdk.assignment;

import javax.ejb.EJBObject;

/**
 * Remote Interface to the AssignmentService.
 */

public interface AssignmentRemote extends AssignmentService, EJBObject {}
