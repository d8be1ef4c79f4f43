/*
 * Runs an SSO authentication module once, against the service beans and JNDI factory it installs,
 * then reads the same user through the module data services. main installs the services, builds a
 * session and a current request for the given user and learning context, and registers that
 * request before the module exists. The module gets the browser request and its settings only
 * through the callback handler and runs in JAAS order: initialize, login, commit. Its effects are
 * read back from the JAAS Subject's principals and credentials and from the request's attributes.
 */
package com.ixmeren.platform.examples;

import com.ixmeren.platform.coreservice.LearningCtxt.common.LearningCtxtServiceHelper;
import com.ixmeren.platform.coreservice.person.common.Subject;
import com.ixmeren.platform.coreservice.person.factories.ProfileSessionOpsFactory;
import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequest;
import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequestProvider;
import com.ixmeren.platform.coreservice.security.authentication.common.VistaSession;
import com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModuleCallback;
import com.ixmeren.platform.coreservice.security.authentication.module.UserSourcedIdPrincipal;
import com.ixmeren.platform.coreservice.security.authentication.module.VistaCredential;
import com.ixmeren.platform.coreservice.security.authentication.module.VistaPrincipal;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.security.authentication.common.EncryptionUtils;
import com.ixmeren.platform.sdk.security.authentication.module.AuthenticationModule;
import com.ixmeren.platform.sdk.security.authentication.module.WebCTSSOContext;
import com.ixmeren.platform.sdkext.authmoduledata.LearningContextService;
import com.ixmeren.platform.sdkext.authmoduledata.LearningContextVO;
import com.ixmeren.platform.sdkext.authmoduledata.UserService;
import com.ixmeren.platform.sdkext.authmoduledata.UserVO;
import com.ixmeren.platform.sdkext.authmoduledata.VistaDataException;
import com.ixmeren.platform.stubs.server.LearningCtxtServiceBean;
import com.ixmeren.platform.stubs.server.ProfileSessionOpsBean;
import com.ixmeren.platform.stubs.server.StubInitialContextFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.naming.Context;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

/**
 * Does the server's part for an SSO authentication module: a user logged in to
 * a learning context follows the link to an outside tool (Outgoing mode). The
 * host sets the request's Vista session, creates the module, calls initialize,
 * login and commit with a callback handler giving the request and the module
 * settings, and prints what the module left in the Subject and the request;
 * then what the authentication-module data access (003) reads of the user from
 * the server's database.
 * <p>
 * usage: AuthModuleExample &lt;user id&gt; &lt;learning context id&gt;
 */
public class AuthModuleExample {

    /**
     * A minimal institution module: sends a member of the current learning
     * context to the tool URL of its settings, with the user's sourced id and
     * its MAC under the shared secret.
     */
    public static class ExampleModule extends AuthenticationModule {

        /**
         * main passes a component table holding only the type, set to the outgoing mode.
         */
        public ExampleModule(Hashtable component) {
            super(component);
        }

        /**
         * Returns true or throws. RemoteException and VistaDataException become a LoginException
         * holding only the cause's toString, so its stack trace is not kept.
         */
        public boolean login() throws LoginException {
            super.login();
            WebCTSSOContext context = getWebCTSSOContext();
            String userId = context.getIxmeRenId();
            Long lcId = getCurrentLearningContextId();
            // setUserId, setUserSourcedId and setRedirectUrl run only after this check passes and
            // the lookups succeed, so a failed login sets none of them.
            if (!doesUserExist(userId, lcId))
                throw new FailedLoginException("No user " + userId + " in learning context " + lcId);
            // toolUrl and secret are the keys main puts in the settings it gives the callback
            // handler. A missing toolUrl is concatenated as null, and a secret that is not a
            // String fails its cast with ClassCastException.
            Map settings = getSettings();
            System.out.println("Module " + getAuthenticationType() + ", mode " + getCurrentMode()
                    + ", tool " + settings.get("toolUrl"));
            System.out.println("User " + userId + " (" + context.getFormattedName() + ") in learning context "
                    + lcId + " " + context.getLCShortDescription() + ", sourced id " + context.getLCImsId());
            try {
                // inside the server the Context SDK gives the current session without calling a service
                SessionVO session = new ContextSDK((URL) null).getCurrentSession();
                System.out.println("Current session " + session.getSessionID() + ": " + session);
                // This one record supplies the source id and source name of the sourced id, and
                // the id the redirect carries.
                UserVO user = UserService.getInstance().getUser(userId, lcId);
                setUserId(userId);
                setUserSourcedId(user.getsourceId(), user.getsourceName());
                // Builds toolUrl?user=<source id>&mac=<MAC>. With source id 42 and secret k, the
                // URL ends in ?user=42&mac= followed by EncryptionUtils.getMac("42", k). The
                // values are joined as they are, with no URL encoding.
                setRedirectUrl(settings.get("toolUrl") + "?user=" + user.getsourceId()
                        + "&mac=" + EncryptionUtils.getMac(user.getsourceId(), (String) settings.get("secret")));
            } catch (RemoteException e) {
                throw new LoginException(e.toString());
            } catch (VistaDataException e) {
                throw new LoginException(e.toString());
            }
            return true;
        }
    }

    /**
     * Expects a user id and a numeric learning context id. Fewer than two arguments throws
     * ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     */
    public static void main(String[] args) throws Exception {
        final String userId = args[0];
        final long lcId = Long.parseLong(args[1]);

        // the server's JNDI tree with its database, and its services reading that database
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, StubInitialContextFactory.class.getName());
        // Both services are installed before the person lookup below, which goes through the
        // factory set here.
        LearningCtxtServiceHelper.setLearningCtxtService(new LearningCtxtServiceBean());
        ProfileSessionOpsFactory.setInstance(new ProfileSessionOpsBean());

        // the user's Vista session and the current request
        final Subject person = ProfileSessionOpsFactory.getInstance().getPersonByIxmeRenId(userId, new Long(lcId));
        // The user's institution learning context becomes the login institution.
        // SDKInternalEJB.getCurrentSession reads this id back as the institution and looks up its
        // name and global id.
        final long institutionId = UserService.getInstance().getUser(userId, new Long(lcId)).getInstitutionLCId();
        final String sessionId = UUID.randomUUID().toString();
        // Answers only from the final values above, so the session describes one fixed user for
        // the whole run.
        final VistaSession vistaSession = new VistaSession() {
            public String getSessionId() { return sessionId; }
            public Subject getSubject() { return person; }
            public String getUserId() { return userId; }
            public long getLoginInsId() { return institutionId; }
        };
        // One request object serves both the callback handler and the VistaRequest below. An
        // attribute set on it during login is seen by both, and by the AuthNType print.
        final HttpServletRequest request = newRequest();
        // Registered before the module exists, because server-side reads of the current session,
        // such as SDKInternalEJB.getCurrentSession, throw IllegalStateException when no request is
        // registered.
        VistaRequestProvider.setVistaRequestLocal(new VistaRequest() {
            public VistaSession getVistaSession() { return vistaSession; }
            public long getCurrentLcId() { return lcId; }
            public Object getRequestAttribute(String name) { return request.getAttribute(name); }
        });
        System.out.println("Vista session " + sessionId + " of " + userId);

        // the module, as deployed, with its options and its settings for this request
        Hashtable component = new Hashtable();
        // The mode is given three times, in the component, the options and the request settings,
        // and here all three agree.
        component.put("type", AuthenticationModule.OUTGOING_MODE);
        Map options = new HashMap();
        options.put("groupname", "ExampleTool");
        options.put("type", AuthenticationModule.OUTGOING_MODE);
        final Map settings = new HashMap();
        settings.put("currentRequestedMode", AuthenticationModule.OUTGOING_MODE);
        settings.put("toolUrl", "http://localhost:8088/tool/sso");
        settings.put("secret", "s3cr3t");
        // Fills every AuthenticationModuleCallback with the request and the settings. The first
        // callback of any other type aborts the whole call with UnsupportedCallbackException, even
        // after earlier callbacks were filled.
        CallbackHandler handler = new CallbackHandler() {
            public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
                for (int i = 0; i < callbacks.length; i++) {
                    if (!(callbacks[i] instanceof AuthenticationModuleCallback))
                        throw new UnsupportedCallbackException(callbacks[i]);
                    ((AuthenticationModuleCallback) callbacks[i]).setCurrentRequest(request);
                    ((AuthenticationModuleCallback) callbacks[i]).setModuleSettings(settings);
                }
            }
        };
        // The JAAS subject is written out in full because the imported Subject is the person type
        // used for the session.
        javax.security.auth.Subject subject = new javax.security.auth.Subject();
        ExampleModule module = new ExampleModule(component);
        // Called once before login and commit, with an empty shared state map.
        module.initialize(subject, handler, new HashMap(), options);
        System.out.println("login: " + module.login());
        // Each loop below prints nothing when commit left no principal or credential of that type.
        System.out.println("commit: " + module.commit());
        for (Iterator i = subject.getPrincipals(VistaPrincipal.class).iterator(); i.hasNext();)
            System.out.println("VistaPrincipal " + ((VistaPrincipal) i.next()).getName());
        for (Iterator i = subject.getPrincipals(UserSourcedIdPrincipal.class).iterator(); i.hasNext();) {
            UserSourcedIdPrincipal p = (UserSourcedIdPrincipal) i.next();
            System.out.println("UserSourcedIdPrincipal " + p.getSourcedId_Source() + ":" + p.getSourcedId_Id());
        }
        for (Iterator i = subject.getPublicCredentials(VistaCredential.class).iterator(); i.hasNext();) {
            VistaCredential c = (VistaCredential) i.next();
            System.out.println("VistaCredential RedirectFlag=" + c.getProperty("RedirectFlag")
                    + " RedirectUrl=" + c.getProperty("RedirectUrl"));
        }
        System.out.println("Request AuthNType=" + request.getAttribute("AuthNType"));

        // what the data access of authentication modules reads from the server's database
        UserService users = UserService.getInstance();
        // Runs only when login and commit returned without throwing, since main lets their
        // exceptions end the run.
        UserVO user = users.getUser(userId, new Long(lcId));
        System.out.println("User " + user.getUserId() + ": " + user.getFirstname() + " " + user.getLastname()
                + ", person " + user.getPersonId() + ", roles " + user.getUserRoles());
        for (Iterator i = users.getLearningContexts(userId, LearningContextVO.TYPELEVEL_ALL).iterator(); i.hasNext();) {
            LearningContextVO lc = (LearningContextVO) i.next();
            System.out.println("Learning context " + lc.getLcId() + " " + lc.getPath() + " (" + lc.getTypeLabel()
                    + ", " + lc.getOrganizationUnit() + ", " + lc.getAdministrativePeriod() + ")");
        }
        LearningContextService lcs = LearningContextService.getInstance();
        // Two lookups: the given learning context's info yields its parent id, and that id is
        // looked up in turn. The children listed are therefore taken one level above the given
        // learning context.
        LearningContextVO parent = lcs.getLCInfo(new Long(lcs.getLCInfo(new Long(lcId)).getParentLcId()));
        System.out.println("Children of " + parent.getPath() + ": " + lcs.getLCChildren(parent.getLcId()));
    }

    /**
     * A request of the user's browser: it keeps its attributes.
     */
    private static HttpServletRequest newRequest() {
        final Map attributes = new HashMap();
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only getAttribute and setAttribute are served. Every other method throws
                        // UnsupportedOperationException, including toString, equals and hashCode,
                        // which a proxy also routes here, so printing the request or using it as a
                        // map key fails.
                        if (method.getName().equals("getAttribute"))
                            return attributes.get(args[0]);
                        if (method.getName().equals("setAttribute")) {
                            attributes.put(args[0], args[1]);
                            return null;
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
