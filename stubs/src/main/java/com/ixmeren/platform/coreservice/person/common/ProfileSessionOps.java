/*
 * Stand-in for Vista's ProfileSessionOps (a Vista server internal the project
 * does not hold): looks a user up by login id within a learning context.
 */
package com.ixmeren.platform.coreservice.person.common;

import java.rmi.RemoteException;

public interface ProfileSessionOps {

    /**
     * Returns the user, or throws UserNoLongerExistsException if there is none.
     */
    Subject getPersonByIxmeRenId(String ixmerenId, Long learningContextId)
        throws UserNoLongerExistsException, RemoteException;
}
