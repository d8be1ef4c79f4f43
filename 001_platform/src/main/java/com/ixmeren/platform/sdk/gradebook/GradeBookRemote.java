package com.ixmeren.platform.sdk.gradebook;

import javax.ejb.EJBObject;

/**
 * The GradeBookRemote interface is the Remote interface that extends the
 * GradeBookService interface and the EJBObject
 */
public interface GradeBookRemote extends GradeBookService, EJBObject
{

}
