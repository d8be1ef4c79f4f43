package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.coreservice.person.common.ProfileSessionOps;
import com.ixmeren.platform.coreservice.person.common.Subject;
import com.ixmeren.platform.coreservice.person.common.UserNoLongerExistsException;
import com.ixmeren.platform.sdkext.authmoduledata.UserService;
import com.ixmeren.platform.sdkext.authmoduledata.UserVO;
import com.ixmeren.platform.sdkext.authmoduledata.VistaDataException;

import java.rmi.RemoteException;

/**
 * Stand-in for Vista's ProfileSessionOps bean (a Vista server internal the
 * project does not hold): reads the users from the server's database
 * (IxmeRenDataSource) through the 003 UserService.
 */
public class ProfileSessionOpsBean implements ProfileSessionOps {

    public Subject getPersonByIxmeRenId(String ixmerenId, Long learningContextId)
            throws UserNoLongerExistsException, RemoteException {
        final UserVO user;
        try {
            user = UserService.getInstance().getUser(ixmerenId, learningContextId);
        } catch (VistaDataException e) {
            throw new RemoteException(e.getMessage(), e);
        }
        if (user == null)
            throw new UserNoLongerExistsException("No user " + ixmerenId);
        return new Subject() {
            public String getIxmerenID() { return user.getUserId(); }
            public long getPersonId() { return user.getPersonId(); }
            public String getPrefixName() { return user.getNamePrefix(); }
            public String getGivenName() { return user.getFirstname(); }
            public String getOtherName() { return user.getOtherName(); }
            public String getFamilyName() { return user.getLastname(); }
            public String getSuffixName() { return user.getNameSuffix(); }
            public String getNickName() { return null; }
        };
    }
}
