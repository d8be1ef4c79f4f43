/*
 * Stand-in for Vista's LearningCtxtService (a Vista server internal the
 * project does not hold): the learning-context look-ups of the authentication
 * context.
 */
package com.ixmeren.platform.coreservice.LearningCtxt.common;

import com.ixmeren.platform.framework.exception.BusinessException;

import java.rmi.RemoteException;

public interface LearningCtxtService {

    SourcedId getSourcedId(long learningContextId) throws BusinessException, RemoteException;

    LearningCtxt getLearningCtxt(long learningContextId) throws BusinessException, RemoteException;

    /**
     * Returns the id of the learning context with this sourced id, null if none.
     */
    Long getIfsId(SourcedId sourcedId) throws BusinessException, RemoteException;

    /**
     * Returns the glc id of the learning context, null if there is no such one.
     */
    String getGlcId(Long learningContextId) throws BusinessException, RemoteException;
}
