/*
 * Stand-in for WebLogic's weblogic.security.services.Authentication (the
 * WebLogic server is not available here): logs in through the JAAS login
 * configuration entry "weblogic", which the host provides, as WebLogic runs
 * its authentication providers.
 */
package weblogic.security.services;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class Authentication {

    public static Subject login(CallbackHandler handler) throws LoginException {
        LoginContext loginContext = new LoginContext("weblogic", handler);
        loginContext.login();
        return loginContext.getSubject();
    }
}
