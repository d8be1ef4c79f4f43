package com.ixmeren.platform.sdk.learninggroup;

import javax.ejb.EJBObject;

/**
* This is an Enterprise Java Bean (EJB) Remote interface.
*/
public interface LearningGroupRemote
        extends EJBObject, LearningGroupService {

}
