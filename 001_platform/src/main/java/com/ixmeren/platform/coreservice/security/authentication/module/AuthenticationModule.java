package com.ixmeren.platform.coreservice.security.authentication.module;

import com.ixmeren.platform.coreservice.deployablecomponents.baseclass.BaseDeployableComponent;
import com.ixmeren.platform.coreservice.deployablecomponents.manager.CustomClassLoader;
import com.ixmeren.platform.coreservice.person.common.ProfileSessionOps;
import com.ixmeren.platform.coreservice.person.common.UserNoLongerExistsException;
import com.ixmeren.platform.coreservice.person.factories.ProfileSessionOpsFactory;
import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.security.authentication.module.WebCTSSOContext;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import weblogic.management.runtime.ServletSessionRuntimeMBean;

/**
 * Base for JAAS login modules that run inside deployable components. Queries go through the
 * WebCTSSOContext built in authModuleInitialize, each under the loader chosen by
 * getOriginalClassLoader. Results reach the platform in three forms: principals on the subject,
 * properties on a VistaCredential, and attributes on the current request.
 */
public abstract class AuthenticationModule extends BaseDeployableComponent
    implements LoginModule {
    protected CallbackHandler callbackHandler;
    protected Subject subject;
    protected Map sharedState;

    // Tokens accepted by getRedirectUrl
    protected static final int MYWEBCT_TOKEN = 0;
    protected static final int ENTRY_PAGE_TOKEN = 1;
    protected static final int LOGIN_PAGE_TOKEN = 2;
    protected static final int COURSE_HOMEPAGE_TOKEN = 3;

    // callbackFlag can have one of the values from CALLBACK_ON_ERROR, CALLBACK_ON_SUCCESS, CALLBACK_ON_ERROR_AND_SUCCESS
    protected static final short CALLBACK_ON_ERROR = 1;
    protected static final short CALLBACK_ON_SUCCESS = 2;
    /**
     * setCallbackFlag accepts the range from CALLBACK_ON_ERROR up to this value, so the three
     * flags must stay contiguous.
     */
    protected static final short CALLBACK_ON_ERROR_AND_SUCCESS = 3;

    public static final String INCOMING_MODE    = "Incoming";
    public static final String OUTGOING_MODE    = "Outgoing";
    /**
     * Compared with getType() using equals, so spelling and case must match exactly.
     * CUSTOMAUTH_MODE blocks the assisted-configuration setters and getSSOUrl, and selects
     * CustomAuthenticationCallback in authModuleLogin.
     */
    public static final String CUSTOMAUTH_MODE  = "CustomAuthentication";

    protected AuthenticationModuleCallback[] authModCallbacks;
    private Map moduleSpecificSettings;
    /**
     * Null until authModuleInitialize builds it. Every delegating method dereferences it, so
     * calling any of them before initialize throws NullPointerException.
     */
    private WebCTSSOContext context = null;

    /**
     * logger instance
     */
    private static final SDKLogger LOG = SDKLogger.getInstance( AuthenticationModule.class );

    /**
     * Constructor.
     */
    public AuthenticationModule() {
        // The no-argument form hands the base class an empty Hashtable rather than null.
        super( new Hashtable() );
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "AuthenticationModule()", "Inside the constructor of the Authentication module" );
        }
    }

    /***
     * Override the superclass's constructor to handle initialization.
     *
     * @param componentHash
     */
    public AuthenticationModule( Hashtable componentHash ) {
        super( componentHash );
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "AuthenticationModule(Hashtable)", "Inside the constructor of the Authentication module" );
        }
    }

    /**
     * This method is called if the LoginContext's overall authentication failed.
     * This method is called by a LoginContext's abort() method.
     *
     * @return boolean always returns false
     *
     * @throws LoginException
     */
    public boolean abort()
        throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "abort()", "Inside the abort method" );
        }

        // Under the JAAS contract, false means this module is ignored during abort. Nothing added
        // to the subject is undone here.
        return false;
    }

    /**
     * This method is called if the LoginContext's overall authentication
     * succeeded.
     * This method is called by a LoginContext's commit() method.
     *
     * @return boolean always returns false
     *
     * @throws LoginException
     */
    public boolean commit()
        throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "commit()", "Inside the commit() method" );
        }

        // Under the JAAS contract, false means this module is ignored during commit. Principals
        // and credentials are added by the setters, not here.
        return false;
    }

    /**
     * Initializes this <code>LoginModule</code>.
     *
     * @param subject
     * @param callbackHandler
     * @param sharedState
     * @param options
     */
    public void initialize( Subject subject,
        CallbackHandler callbackHandler,
        Map sharedState,
        Map options ) {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "initialize()", "Inside the initialize method" );
        }

        // Initialize the required parameters.
        this.authModuleInitialize( subject, callbackHandler, sharedState, options );
    }

    /**
     * Method to authenticate the user.
     * <p>
     * This method is called by a LoginContext.login() method.  The LoginContext's login() method asks the vender's LoginModule to authenticate a Subject.
     *
     * @return returns true in all cases since this LoginModule should not be ignored.
     *
     * @throws LoginException
     */
    public boolean login()
        throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "login()", "Inside the login() method" );
        }

        // Returns whatever authModuleLogin returns: true once the callback handler completes,
        // otherwise an exception.
        return authModuleLogin();
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.isAuthenticationSuccessful
     *
     * @return Returns true in case of authentication success and false in case
     * of authentication failure
     */
    protected final boolean isAuthenticationSuccessful() {

        // Pattern shared by every call into context. Remember the thread's loader, and switch only
        // when an original loader was found. In finally, restore under the same null test, so a
        // thread that was never switched is left untouched. Because the restore sits in finally,
        // it also runs when context throws.
        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.isAuthenticationSuccessful();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getCurrentLearningContextId
     *
     * @return returns learningContextId Id of the current session
     */
    protected final Long getCurrentLearningContextId() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getCurrentLearningContextId();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Logout method to clear the subject's principals and credentials.
     *
     * @return true in all cases since this LoginModule should not be ignored.
     *
     * @throws LoginException
     */
    public boolean logout()
        throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "logout()", "Inside the logout() method" );
        }

        // Clears only principals and public credentials; private credentials stay on the subject.
        // A null subject, or any exception from clearing, becomes a LoginException carrying that
        // exception's toString text.
        try {
            // clear subject
            subject.getPrincipals().clear();
            subject.getPublicCredentials().clear();

            return true;
        } catch( Exception e ) {
            throw new LoginException( e.toString() );
        }
    }

    /**
     * Validates this LoginModule.
     *
     * @return The validate method always returns true.
     */
    public boolean validate() {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "validate()", "Inside the validate() method" );
        }

        return true;
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getRequest
     *
     * @return Returns request made to LoginModule
     */
    protected HttpServletRequest getRequest() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            // Can return null, which authModuleLogin allows for. The setters dereference the
            // result directly and so require a request.
            return context.getRequest();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Gets the properties for the login authentication module.
     *
     * @return the properties for the authentication module as a Map
     */
    protected final Map getSettings() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            // A LoginException from the context is swallowed, so this overload returns null on
            // that failure and callers must check for null. The other getSettings overloads let
            // the exception through.
            Map settings = null;
            try {
                settings = context.getSettings();
            } catch( LoginException l ) {
                //do nothing
            }

            return settings;
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Overloaded getSettings( .. ) method.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getSettings(Long learningContextId)
     *
     * @return Returns the learning context's properties for the
     * authentication module as a Map
     */
    protected final Map getSettings( Long learningContextId ) throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getSettings( learningContextId );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Overloaded getSettings( .. ) method.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getSettings
     *
     * @return Returns the learning context's properties for the
     * authentication module as a Map
     */
    protected final Map getSettings( String glcId ) throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getSettings( glcId );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Overloaded getSettings( .. ) method.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getSettings
     *
     * @param  sourcedIdId     User's sourcedIdId
     * @param  sourcedIdSource User's sourcedIdSource
     *
     * @return Returns the learning context's properties for the
     * authentication module as a Map
     *
     * @throws LoginException
     */
    protected final Map getSettings( String sourcedIdId, String sourcedIdSource ) throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getSettings( sourcedIdId, sourcedIdSource );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Method to obtain the User Id of the authenticated user from the SSO tool call back implementation.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getUserId
     *
     * @return Returns the User Id or null if no user has been
     * authenticated
     */
    protected final String getUserId() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getUserId();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getUserSourcedIdId
     *
     * @return Returns the SourcedId.Id of the authenticated user
     * from the SSO tool call back implementation.
     */
    protected final String getUserSourcedIdId() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getUserSourcedIdId();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getUserSourcedIdSource
     *
     * @return Returns the SourcedId.Source of the authenticated
     * user from the SSO tool call back implementation.
     */
    protected final String getUserSourcedIdSource() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getUserSourcedIdSource();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getGUID
     *
     * @return Returns the GUID of User from the SSO tool call back
     * implementation.
     */
    protected final String getGUID() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getGUID();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Method to set the User Id of the authenticated user from the SSO tool call back implementation.
     *
     * @param userId User's Id to be set
     *
     * @exception LoginException Thrown if error occured while setting
     *                           the user Id
     */
    protected final void setUserId( String userId )
        throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setupUserId(String)", new StringBuffer().append( "User Id : " ).append( userId ).toString() );
        }

        // Blank ids such as "  " are rejected as well as null. An accepted id is stored untrimmed.
        if( ( userId == null ) || ( userId.trim().length() == 0 ) ) {
            throw new LoginException( "userId parameter is null or empty" );
        }

        VistaPrincipal vistaPrincipal = new VistaPrincipal( userId );

        // Adds only when the subject holds no VistaPrincipal equal to the new one, so repeated
        // calls with the same id do not stack principals.
        if( !subject.getPrincipals( VistaPrincipal.class ).contains( vistaPrincipal ) ) {
            subject.getPrincipals().add( vistaPrincipal );
        }
    }

    /**
     * Method to set the UserSourcedId of the authenticated user from the SSO tool call back implementation.
     *
     * @param sourcedIdId     Sourcedid.id value to be set
     * @param sourcedIdSource Sourcedid.Source value to be set
     *
     * @exception LoginException Thrown if error occured while setting
     *                           the user UserSourcedId
     */
    protected final void setUserSourcedId( String sourcedIdId, String sourcedIdSource )
        throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setUserSourcedId(String, String)", new StringBuffer().append( "User SourcedId.Id : " ).append( sourcedIdId )
                .append( ", SourcedId.Source : " ).append( sourcedIdSource ).toString() );
        }

        // Both parts must be non-blank. The first failing check decides the message.
        if( ( sourcedIdId == null ) || ( sourcedIdId.trim().length() == 0 ) ) {
            throw new LoginException( "sourcedIdId parameter is null or empty" );
        }

        if( ( sourcedIdSource == null ) || ( sourcedIdSource.trim().length() == 0 ) ) {
            throw new LoginException( "sourcedIdSource parameter is null or empty" );
        }

        UserSourcedIdPrincipal userSrcdIdPrincipal = new UserSourcedIdPrincipal( sourcedIdId, sourcedIdSource );

        // Same duplicate guard as setUserId, here for UserSourcedIdPrincipal.
        if( !subject.getPrincipals( UserSourcedIdPrincipal.class ).contains( userSrcdIdPrincipal ) ) {
            subject.getPrincipals().add( userSrcdIdPrincipal );
        }
    }


    /**
     * Method to set the Redirect URL in the SSO tool call back implementation.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setRedirectUrl
     *
     * @param url Url to be redirected
     *
     * @exception LoginException Thrown if url is null or error
     * occured during redirection
     */
    protected final void setRedirectUrl( String url )
        throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setRedirectUrl(String)", new StringBuffer().append( "Url : " ).append( url ).toString() );
        }

        // The blank check runs first so that validateURL never receives null.
        if( ( url == null ) || ( url.trim().length() == 0 ) ) {
            throw new LoginException( "url parameter is null or empty" );
        }

        // validate url for proper format
        validateURL( url );

        // store flag and return url as public credential
        addCredential( "RedirectFlag", Boolean.TRUE.toString() );
        // The flag is stored as the string "true" because credential properties take String
        // values. The request attributes use Boolean.TRUE instead.
        addCredential( "RedirectUrl", url );
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setRedirectUrl
     *
     * @param url     Url to be redirected
     * @param cookies Cookies to be sent to client in the header of
     *                redirection URL
     *
     * @exception LoginException Thrown if url is null or error
     * occured during redirection
     */
    protected final void setRedirectUrl( String url, Cookie[] cookies )
        throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setRedirectUrl(String, Cookie[])", new StringBuffer().append( "Url : " ).append( url ).toString() );
        }

        if( ( url == null ) || ( url.trim().length() == 0 ) ) {
            throw new LoginException( "url parameter is null or empty" );
        }

        // validate url for proper format
        validateURL( url );

        // store flag and return url as public credential
        addCredential( "RedirectFlag", Boolean.TRUE.toString() );
        addCredential( "RedirectUrl", url );

        // store flag and cookies in the request
        getRequest().setAttribute( "RedirectFlag", Boolean.TRUE );
        // This overload records the redirect twice: as subject credentials and as request
        // attributes. Cookies are stored as given, null included, and replace any set by an
        // earlier call.
        getRequest().setAttribute( "ResponseCookies", cookies );
    }

    /**
     * Method to set the Redirect URL in the SSO tool call back implementation. Also sets the request
     * attribute if the vista session creation is required.
     *
     * @param url            Url to be redirected
     * @param cookies        Cookies to be sent to client in the header of
     *                       redirection URL
     * @param doNotcreateSession if set to <code>true</code> a vista session is not created .
     *
     * @throws LoginException Thrown if url is null or error occurs during
     *                        redirection
     *
     */
    protected final void setRedirectUrl( String url, Cookie[] cookies, boolean doNotcreateSession )
        throws LoginException {
        final String methodSignature = "setRedirectUrl( String url, Cookie[] cookies, boolean doNotcreateSession )";

        // Logging the required information.
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setRedirectUrl(String, Cookie[], boolean)", new StringBuffer()
                .append( "Url : " )
                .append( url )
                .append( ", doNotCreateSession : " )
                .append( doNotcreateSession )
                .toString() );
        }

        if( LOG.isDebugEnabled() ) {
            LOG.debug( methodSignature, new StringBuffer()
                .append( "Authentication Type: " )
                .append( this.getType() )
                .toString() );
        }

        // Checked before the url is examined, so a CustomAuthentication module always gets
        // UnsupportedOperationException from this overload.
        if( this.getType().equals( CUSTOMAUTH_MODE ) ) {
            // Custom Authentication Modules are not supported by this method.
            throw new UnsupportedOperationException( "Assisted configuration is disabled for Custom Authentication Module" );
        }

        // Only this overload checks the mode. The one- and two-argument forms it delegates to
        // accept any module type.
        this.setRedirectUrl( url, cookies );

        // flag the request so that no vista session is created
        if( doNotcreateSession ) {
            // Set only after setRedirectUrl succeeded, so a rejected url never leaves this flag on
            // the request.
            getRequest().setAttribute( "donotPerformVistaAuthentication", Boolean.TRUE );
        }
    }


    /**
     * Method used to set the complete set of URL parameter/value pairs to be added to the IxmeRen Vista entry page URL.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setUrlParameters
     *
     * @param params Map
     *
     * @throws LoginException
     */
    protected final void setUrlParameters( Map params ) throws LoginException {

        final String methodSignature = "setUrlParameters( Map params )";

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setURLParameters()", new StringBuffer( "URL params : " ).append( params ).toString() );
        }

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setUrlParameters( Map params )", new StringBuffer()
                .append( "Authentication Type: " )
                .append( this.getType() )
                .toString() );
        }

        // The mode check precedes the null check, so a CustomAuthentication module gets
        // UnsupportedOperationException even for a null map.
        if( this.getType().equals( this.CUSTOMAUTH_MODE ) ) {
            // Custom Authentication Modules are not supported by this method.
            throw new UnsupportedOperationException( "Assisted configuration is disabled for Custom Authentication Module" );
        }

        if( params == null ) {
            throw new LoginException( "parameter map is null" );
        }

        // Stored by reference, replacing any earlier map. An empty map is allowed.
        getRequest().setAttribute( "URL_Params", params );
    }

    /**
     * Method to set the content string of an HTML page to send to the client as the login authentication screen.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setResponseContent
     *
     * @param response String
     *
     * @throws LoginException
     */
    protected final void setResponseContent( String response ) throws LoginException {

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setResponseContent(String)", "Inside setResponseContent(String)" );
        }

        // Only null is rejected here; an empty string is accepted, unlike in
        // setResponseContentOnError. All setResponseContent forms write the same ResponseContent
        // attribute, so the last call wins.
        if( response == null ) {
            throw new LoginException( "response parameter is null" );
        }

        getRequest().setAttribute( "ResponseFlag", Boolean.TRUE );
        getRequest().setAttribute( "ResponseContent", response );
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setResponseContent
     *
     * @param response String[]
     *
     * @throws LoginException
     */
    protected final void setResponseContent( String[] response ) throws LoginException {

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setResponseContent(String[])", "Inside setResponseContent(String[])" );
        }

        if( response == null ) {
            throw new LoginException( "response parameter is null" );
        }

        getRequest().setAttribute( "ResponseFlag", Boolean.TRUE );
        getRequest().setAttribute( "ResponseContent", response );
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setResponseContent
     *
     * @param response String
     * @param cookies  Cookie[]
     *
     * @throws LoginException
     */
    protected final void setResponseContent( String response, Cookie[] cookies ) throws LoginException {

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setResponseContent(String, Cookie[])", "Inside setResponseContent(String[], Cookie[])" );
        }

        if( response == null ) {
            throw new LoginException( "response parameter is null" );
        }

        getRequest().setAttribute( "ResponseFlag", Boolean.TRUE );
        getRequest().setAttribute( "ResponseContent", response );
        // Cookies may be null and are stored as given.
        getRequest().setAttribute( "ResponseCookies", cookies );
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setResponseContent
     *
     * @param response String[]
     * @param cookies  Cookie[]
     *
     * @throws LoginException
     */
    protected final void setResponseContent( String[] response, Cookie[] cookies ) throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setResponseContent(String[], Cookie[])", "Inside setResponseContent(String[], Cookie[])" );
        }

        if( response == null ) {
            throw new LoginException( "response parameter is null" );
        }

        getRequest().setAttribute( "ResponseFlag", Boolean.TRUE );
        getRequest().setAttribute( "ResponseContent", response );
        getRequest().setAttribute( "ResponseCookies", cookies );
    }


    /**
     * Method to set the content string of an HTML page to send to the client as the login authentication screen.
     * Also sets the request attribute if the vista session creation is not required.
     *
     * @param response       String[]
     * @param cookies        Cookie[]
     * @param doNotcreateSession boolean
     *
     * @throws LoginException
     */
    protected final void setResponseContent( String[] response, Cookie[] cookies, boolean doNotcreateSession ) throws LoginException {


        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setResponseContent(String[], Cookie[], boolean)", "Inside setResponseContent(String[], Cookie[], boolean)" );
        }

        // All argument checks happen in the delegated call, and the flag below is set only if that
        // call succeeds. Unlike the matching setRedirectUrl overload, there is no mode check.
        this.setResponseContent( response, cookies );

        // flag the request so that no vista session is created
        if( doNotcreateSession ) {
            getRequest().setAttribute( "donotPerformVistaAuthentication", Boolean.TRUE );
        }
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setResponseContentOnError
     *
     * @param response String
     *
     * @throws LoginException
     */
    protected final void setResponseContentOnError( String response ) throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setResponseContentOnError(String)", "Inside setResponseContent(String)" );
        }

        // Blank content is rejected here. ResponseFlag is shared with the success content, but the
        // text goes to its own OnErrorResponseContent attribute.
        if( ( response == null ) || ( response.trim().length() == 0 ) ) {
            throw new LoginException( "response parameter is null or empty" );
        }

        getRequest().setAttribute( "ResponseFlag", Boolean.TRUE );
        getRequest().setAttribute( "OnErrorResponseContent", response );
    }

    /**
     * Set the login learning context for the authentication module
     *
     * @param learningContextId of the user.
     *
     * @exception LoginException Thrown if learning context Id paramenter
     *                           is null
     */
    protected final void setLearningContextId( Long learningContextId ) throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setLearningContextId(Long)", new StringBuffer().append( "Login Learning context Id : " ).append( learningContextId )
                .toString() );
        }

        if( learningContextId == null ) {
            throw new LoginException( "learningContextId parameter is null" );
        }

        // Zero is accepted here; only null is rejected.
        getRequest().setAttribute( "sso_login_lcid", learningContextId );
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setProxyToolConfiguredValues
     *
     * @param guid                GUID of instance being configured
     * @param configurationValues Map containing assisted configuration
     *                            values
     */
    protected final void setProxyToolConfiguredValues( String guid, Map configurationValues ) throws LoginException {
        final String methodSignature = "setProxyToolConfiguredValues( String guid, Map configurationValues )";

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setProxyToolConfiguredValues( String guid, Map configurationValues )", new StringBuffer()
                .append( "Authentication Type: " )
                .append( this.getType() )
                .toString() );
        }

        // The mode check comes before the argument checks, so a CustomAuthentication module gets
        // UnsupportedOperationException even when its arguments are invalid.
        if( this.getType().equals( this.CUSTOMAUTH_MODE ) ) {
            // Custom Authentication Modules are not supported by this method.
            throw new UnsupportedOperationException( "Assisted configuration is disabled for Custom Authentication Module" );
        }
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setProxyToolConfiguredValues(String, Map)", new StringBuffer().append( "Proxy Tool Guid : " ).append( guid ).
                toString() );
        }

        if( ( guid == null ) || ( guid.trim().length() == 0 ) ) {
            throw new LoginException( "guid parameter is null or empty" );
        }
        if( configurationValues == null ) {
            throw new LoginException( "configurationValues parameter is null" );
        }

        Iterator itKeys;
        String settingName;
        Set keys;

        Map proxyToolSettings = ( Map ) getRequest().getAttribute( "proxyToolInstanceSettingsMap" );

        // With a settings map on the request, the guid must match the map's proxyToolCallbackGUID
        // ignoring case. Every key of configurationValues must also already be a key of that map,
        // and an empty configurationValues passes. Keys are cast to String, so a non-String key
        // throws ClassCastException.
        if( proxyToolSettings != null ) {

            // A missing proxyToolCallbackGUID entry also fails this test, since
            // equalsIgnoreCase(null) is false.
            if( !guid.equalsIgnoreCase( ( String ) proxyToolSettings.get( "proxyToolCallbackGUID" ) ) ) {

                throw new LoginException( new StringBuffer().append( "Value of GUID is incorrect " ).append( guid ).toString() );

            }

            keys = configurationValues.keySet();

            itKeys = keys.iterator();

            while( itKeys.hasNext() ) {
                settingName = ( String ) itKeys.next();
                if( !proxyToolSettings.containsKey( settingName ) ) {
                    throw new LoginException( new StringBuffer().append( "Incorrect setting element name : " ).append( settingName ).
                        toString() );
                }
            }

        } else {

            // check GUID of module versus guid stored in the request
            String storedGUID = ( String ) getRequest().getAttribute( "proxyToolInstanceOperationalId" );
            // Without a settings map the comparison is case-sensitive. When no
            // proxyToolInstanceOperationalId is stored, any non-blank guid is accepted.
            if( ( storedGUID != null ) && !storedGUID.equals( guid ) ) {
                throw new LoginException( new StringBuffer().append( "Value of GUID is incorrect " ).append( guid ).toString() );
            }

        }

        // set callback guid and configuration values
        getRequest().setAttribute( "proxyToolCallbackGUID", guid );
        // Both attributes are written only after every check has passed. The configuration map is
        // stored by reference.
        getRequest().setAttribute( "proxyToolCallbackKey", configurationValues );
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getRedirectUrl
     *
     * @param token One of following values
     *              MYWEBCT_TOKEN- 0, ENTRY_PAGE_TOKEN - 1, LOGIN_PAGE_TOKEN - 2, COURSE_HOMEPAGE_TOKEN - 3
     * @param sectionId
     *
     * @return a redirect URL will be returned corresponding to the token specified. Please note that the Section Id of the Course
     * should be passed in order to get the redirect Url to the course home page.
     *
     * @exception LoginException
     */
    protected final String getRedirectUrl( int token, long sectionId ) throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            if( LOG.isDebugEnabled() ) {
                LOG.debug( "getRedirectUrl", "Test code to check whether the libraries conflict is resolved" );
            }

            // token and sectionId are passed to the context unchecked. Values outside 0 to 3 are
            // not rejected here.
            return context.getRedirectUrl( token, sectionId );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }


    /*
     * This method is used to obtain the SSO_Entry URL for a particular Authentication Module group.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getSSOUrl
     *
     * @param authModuleGroupName String
     * @return String
     * */
    protected final String getSSOUrl( String authModuleGroupName, String actionName ) throws LoginException {

        final String methodSignature = "getSSOUrl(String authModuleGroupName, String actionName)";

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "getSSOUrl(String authModuleGroupName, String actionName)", new StringBuffer()
                .append( "Authentication module group name : " )
                .append( authModuleGroupName )
                .append( ", actionName : " )
                .append( actionName )
                .toString() );
        }

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "getSSOUrl(String authModuleGroupName, String actionName)", new StringBuffer()
                .append( "Authentication Type: " )
                .append( this.getType() )
                .toString() );
        }

        // The mode check runs before the loader switch, so this exception leaves the thread
        // context loader untouched.
        if( this.getType().equals( AuthenticationModule.CUSTOMAUTH_MODE ) ) {
            // Custom Authentication Modules are not supported by this method.
            throw new UnsupportedOperationException( "SSOUrl is disabled for Custom Authentication Module." );
        }

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getSSOUrl( authModuleGroupName, actionName );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }


    /*
     * This method is used to obtain the SSO_Entry URL for the Vista Server.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getServerEntryUrl
     * @return String
     * */
    protected final String getServerEntryUrl() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getServerEntryUrl();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method to set the URL to redirect to on error.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setRedirectUrlOnError
     *
     * @param errorUrl Url to be set
     *
     * @exception LoginException Thrown if url is null or error
     *                           occured
     */
    protected final void setRedirectUrlOnError( String errorUrl )
        throws LoginException {
        final String methodSignature = "setRedirectUrlOnError(String errorUrl)";

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setRedirectUrlOnError(String errorUrl)", new StringBuffer().append( "URL : " ).append( errorUrl ).toString() );
        }

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setRedirectUrlOnError(String errorUrl)", new StringBuffer()
                .append( "Authentication Type: " )
                .append( this.getType() )
                .toString() );
        }

        if( this.getType().equals( this.CUSTOMAUTH_MODE ) ) {
            // Custom Authentication Modules are not supported by this method.
            throw new UnsupportedOperationException( "Assisted configuration is disabled for Custom Authentication Module" );
        }

        if( ( errorUrl == null ) || ( errorUrl.trim().length() == 0 ) ) {
            throw new LoginException( "errorURL is null or empty" );
        }

        // validate errorUrl for proper format
        validateURL( errorUrl );

        // Kept only as a request attribute. Unlike setRedirectUrl, nothing is added to the
        // subject's credentials.
        getRequest().setAttribute( "OnErrorReturnURL", errorUrl );
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getCurrentMode
     *
     * @return Is the mode of Authentication Module. It can be
     * Ingoing, Outgoing or CustomAuthentication
     */
    protected final String getCurrentMode() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getCurrentMode();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getLearningContextIdFromSourcedId
     *
     * @param sourcedIdId     User's sourcedIdId
     * @param sourcedIdSource User's sourcedIdSource
     *
     * @return Returns the learning context of the user repersented
     * by the UserSourcedId
     */
    protected final Long getLearningContextIdFromSourcedId( String sourcedIdId, String sourcedIdSource )
        throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getLearningContextIdFromSourcedId( sourcedIdId, sourcedIdSource );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method to get the current session id associated with the request.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getSessionId
     *
     * @return Returns the session id associated with the request
     */
    protected final String getSessionId() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getSessionId();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method to get the last time the session was accessed.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getTimeLastAccessed
     *
     * @return Last time in ms since 1/1/1970 that the session was used
     *
     * @exception LoginException thrown if the session has invalidated
     */
    protected final long getTimeLastAccessed( String sessionId ) throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getTimeLastAccessed( sessionId );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.logout(String sessionId)
     *
     * @param sessionID to be logged out
     *
     * @exception LoginException Any exception thrown by the AM layer
     */
    protected final void logout( String sessionId ) throws LoginException {
        final String methodSignature = "logout(String sessionId)";
        ServletSessionRuntimeMBean sbean = null;
        LOG.debug( "logout(String sessionId)", new StringBuffer().append( "Inside logout(String) " ).append( sessionId ).toString() );
        try {
            // Order matters. The MBean is looked up first, so an unknown session fails before this
            // module's subject is touched. The subject is cleared before the session is
            // invalidated.
            sbean = getServletSessionRuntimeMBean( sessionId );
            if( sbean == null ) {
                throw new LoginException( new StringBuffer()
                    .append( "Cannot retrieve ServletSessionRuntimeMBean to logout sessionId: " )
                    .append( sessionId )
                    .toString() );
            }
            LOG.debug( "logout(String sessionId)", "Retrieved ServletSessionRuntimeMBean" );
            this.logout();
            sbean.invalidate();
        } catch( LoginException l ) {
            // LoginException passes through unchanged, including the one for a missing MBean and
            // any from logout(). Anything else, such as a failure inside invalidate, is wrapped
            // using its toString text.
            throw l;
        } catch( Exception e ) {
            throw new LoginException( e.toString() );
        }

    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.isRequestFromTimedOutSession
     *
     * @return true if the request was made by a session that timed out, otherwise false
     */
    protected final boolean isRequestFromTimedOutSession() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.isRequestFromTimedOutSession();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setCallbackFlag
     *
     * @param callbackFlag set to one of CALLBACK_ON_ERROR, CALLBACK_ON_SUCCESS, CALLBACK_ON_ERROR_AND_SUCCESS
     *
     * @exception LoginException Thrown if callbackFlag is out of range
     */
    protected final void setCallbackFlag( short callbackFlag ) throws LoginException {
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "setCallbackFlag(short)",
                new StringBuffer().append( "Inside setCallbackFlag(short), callbackFlag : " ).append( callbackFlag ).toString() );
        }

        // Accepts exactly 1, 2 and 3, the three CALLBACK_ constants. For example, 0 or 4 throws.
        // The value is stored as a Short under the fully qualified attribute name.
        if( ( callbackFlag < CALLBACK_ON_ERROR ) || ( callbackFlag > CALLBACK_ON_ERROR_AND_SUCCESS ) ) {
            throw new LoginException( new StringBuffer()
                .append( "Invalid value of callbackFlag : " )
                .append( callbackFlag )
                .append( ", expected values are 1,2 or 3" )
                .toString() );
        }

        getRequest().setAttribute( "com.ixmeren.platform.coreservice.security.authentication.common.CallbackToAuthModuleRequired",
            new Short( callbackFlag ) );
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.isCallbackRequest
     *
     * @return True if this Authmod is being invoked as a callback,
     * false otherwise
     */
    protected final boolean isCallbackRequest() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.isCallbackRequest();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getCallbackResult
     *
     * @return true indicates success, false indicates failure
     *
     * @exception LoginException
     */
    protected final boolean getCallbackResult() throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getCallbackResult();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.doesUserExist
     *
     * @param userId          User's Id
     * @param learningContextId learningContextId
     *
     * @return true if the user exists, false otherwise
     *
     * @exception LoginException if a parameter is null or empty or the lookup fails
     */
    protected final boolean doesUserExist( String userId, Long learningContextId ) throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            if( LOG.isDebugEnabled() ) {
                LOG.debug( "doesUserExist(String, Long)", new StringBuffer()
                    .append( "UserId : " ).append( userId )
                    .append( ", learningContextId :" ).append( learningContextId )
                    .toString() );
            }

            // Argument checks run after the loader switch but inside the try, so the finally still
            // restores the loader when an argument is rejected.
            if( ( userId == null ) || ( userId.trim().length() == 0 ) ) {
                throw new LoginException( "userId parameter is null or empty" );
            }

            // A learningContextId of 0 counts as empty here, although setLearningContextId accepts
            // 0.
            if( ( learningContextId == null ) || ( learningContextId.longValue() == 0 ) ) {
                throw new LoginException( "learningContextId is null or empty" );
            }

            ProfileSessionOps psOps = ProfileSessionOpsFactory.getInstance();

            // Existence is judged only by whether the lookup throws; the returned person is
            // ignored. UserNoLongerExistsException means false, RemoteException becomes
            // LoginException, and any other exception propagates unchanged.
            try {
                // if the user does not exist exception will be thrown
                psOps.getPersonByIxmeRenId( userId, learningContextId );
            } catch( UserNoLongerExistsException u ) {
                LOG.error( "doesUserExist(String, Long)", u.toString() );

                return false;
            } catch( RemoteException r ) {
                throw new LoginException( r.toString() );
            }

            return true;
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method to get the Authentication Type.
     * Any one of the following values will be returned :
     * CustomAuthentication
     * Incoming
     * Outgoing
     *
     * @return Authentication Type
     */
    protected final String getAuthenticationType() {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getAuthenticationType();
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method to set the module specific values from the module callback.
     *
     */
    private void setModuleSpecificSettings() {
        if( authModCallbacks[0] != null ) {
            // set module specific settings from callback
            moduleSpecificSettings = authModCallbacks[0].getModuleSettings();
        }
    }

    /**
     * Method to add credential to the subject.
     *
     * @param key credential name
     * @param value credential value
     */
    private final void addCredential( String key, String value ) {
        // Extract the public credentials
        Set credentials = this.subject.getPublicCredentials( VistaCredential.class );
        // Keeps the last VistaCredential the iteration yields and reuses it. RedirectFlag and
        // RedirectUrl therefore end up as properties of one credential rather than one credential
        // each. A new credential is created only when the subject has none.
        VistaCredential vistaCred = null;

        if( credentials != null ) {
            Iterator crItr = credentials.iterator();
            while( crItr.hasNext() ) {
                vistaCred = ( VistaCredential ) crItr.next();
            }
        }

        if( vistaCred == null ) {
            vistaCred = new VistaCredential();
        }

        // The property is set before the add. For a reused credential the set already holds that
        // object, so the add leaves it unchanged and only a newly created credential is actually
        // inserted.
        vistaCred.setProperty( key, value );

        // add credential to subject
        this.subject.getPublicCredentials().add( vistaCred );
    }

    /**
     * Method to perform basic validation of the redirection URL.
     *
     * @param url invpked as a basic validation of the Url to ensure it beings with either a "/" or "http://" or "https://"
     *
     * @exception LoginException Thrown if the URL is malformed
     */
    private void validateURL( String url ) throws LoginException {
        if( !( url.startsWith( "/" ) ) &&
            !( url.startsWith( "http://" ) ) &&
            !( url.startsWith( "https://" ) ) ) {
            throw new LoginException( new StringBuffer()
                .append( "Invalid url format : " )
                .append( url )
                .toString() );
        }
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getServletSessionRuntimeMBean
     *
     * @return ServletSessionRuntimeMBean for the given Session Id
     *
     * @throws LoginException thrown if the session has invalidated
     */
    private ServletSessionRuntimeMBean getServletSessionRuntimeMBean( String sessionId )
        throws LoginException {

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            return context.getServletSessionRuntimeMBean( sessionId );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }

    }

    /**
     * Method to set the response content to send to the client as a Map.
     * <p>
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.setResponseContent
     *
     * @param response Map
     *
     */
    final void setResponseContent( Map response ) {
        // Map variant with no null check. It shares ResponseContent with the public overloads, so
        // whichever is called last wins.
        getRequest().setAttribute( "ResponseFlag", Boolean.TRUE );
        getRequest().setAttribute( "ResponseContent", response );
    }


    /**
     * Initializes this <code>LoginModule</code>.
     *
     * @param subject
     * @param callbackHandler
     * @param sharedState
     * @param options
     */
    final void authModuleInitialize( Subject subject,
        CallbackHandler callbackHandler,
        Map sharedState,
        Map options ) {

        // Stored before the context is built, because WebCTSSOContextImpl receives the same
        // subject, handler, shared state and callback array.
        this.callbackHandler = callbackHandler;
        this.subject         = subject;
        this.sharedState     = sharedState;
        // The initial callback array is always an SSOCallback, whatever the module type.
        // authModuleLogin swaps it for the type-specific one on each login.
        authModCallbacks     = new SSOCallback[1];
        authModCallbacks[0]  = new SSOCallback();

        ClassLoader originalCL               = this.getOriginalClassLoader();
        ClassLoader currentContextClassLoader = Thread.currentThread().getContextClassLoader();

        try {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( originalCL );
            }

            // Constructed while the original loader is the context loader, so anything it loads
            // through the thread context loader comes from that loader rather than a
            // CustomClassLoader.
            context = new WebCTSSOContextImpl(
                subject,
                callbackHandler,
                sharedState,
                options,
                authModCallbacks );
        } finally {
            if( originalCL != null ) {
                Thread.currentThread().setContextClassLoader( currentContextClassLoader );
            }
        }
    }

    /**
     * Method to authenticate the user.
     * <p>
     * This method is called by a LoginContext.login() method.  The LoginContext's login() method asks the vender's LoginModule to authenticate a Subject.
     *
     * @return returns true in all cases since this LoginModule should not be ignored.
     *
     * @throws LoginException
     */
    final boolean authModuleLogin()
        throws LoginException {

        final String methodSignature = "authModuleLogin()";

        boolean succeeded = false;

        if( LOG.isDebugEnabled() ) {
            LOG.debug( "authModuleLogin()", new StringBuffer()
                .append( "Authentication Type: " )
                .append( this.getType() )
                .toString() );
        }

        // A fresh callback array is built on every login, chosen by getType().
        // CustomAuthentication modules get a CustomAuthenticationCallback, every other type an
        // SSOCallback. This replaces the array built in authModuleInitialize.
        if( this.getType().equals( AuthenticationModule.CUSTOMAUTH_MODE ) ) {
            authModCallbacks    = new CustomAuthenticationCallback[1];
            authModCallbacks[0] = new CustomAuthenticationCallback();
        } else {
            authModCallbacks    = new SSOCallback[1];
            authModCallbacks[0] = new SSOCallback();
        }

        // Checked after the array is replaced, so a login that fails here has still swapped
        // authModCallbacks.
        if( this.callbackHandler == null ) {
            throw new LoginException( "Error: no CallbackHandler available to garner authentication information from the user" );
        }

        // succeeded becomes true only after handle returns. IOException and
        // UnsupportedCallbackException are turned into LoginException, so this method either
        // returns true or throws. Other runtime exceptions propagate unchanged.
        try {
            callbackHandler.handle( authModCallbacks );
            succeeded = true;
        } catch( IOException e ) {
            throw new LoginException( e.toString() );
        } catch( UnsupportedCallbackException e ) {
            throw new LoginException( e.toString() );
        }

        // The request can be null at this point. AuthNType is written, and getAuthenticationType
        // is called, only when a request exists.
        if( getRequest() != null ) {
            // set authentication type in request
            getRequest().setAttribute( "AuthNType", this.getAuthenticationType() );
        }

        return succeeded;
    }

    /**
     * Returns the WebCTSSOContext instance.
     *
     * @return WebCTSSOContext call back instance.
     */
    public WebCTSSOContext getWebCTSSOContext() {
        // Null until initialize has run.
        return this.context;
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getOriginalClassLoader
     *
     * @return ClassLoader.
     */
    private ClassLoader getOriginalClassLoader() {
        // Decides which loader the delegating methods switch to. Null means leave the thread as it
        // is. That happens when the context loader is an ordinary loader, when the walk up the
        // custom chain fails, or when the walk ends at the current loader itself. Only a
        // CustomClassLoader as context loader ever leads to a switch.
        ClassLoader threadContextClassLoader = Thread.currentThread().getContextClassLoader();

        if( ( threadContextClassLoader != null ) && !( threadContextClassLoader instanceof CustomClassLoader ) ) {

            // The context class loader is not a custom class loader, so no switch is needed.
            return null;
        } else {
            // The context class loader is a custom class loader (or null).
            // Walk up its custom parents to find the original classloader on which
            // the call has to be made.
            ClassLoader originalClassLoader = this.getOriginalClassLoader( threadContextClassLoader );

            // Example: the thread loader is custom loader A, whose custom parent B has the
            // application loader L as its parent. The walk returns L, which differs from A, so the
            // call runs with L as context loader.
            if( ( originalClassLoader != null ) && ( originalClassLoader != threadContextClassLoader ) ) {

                // If the original classloader is not the same as the threadContext class loader, then return this as the original classloader.
                // Otherwise, there is no need for any set context class loader call to be made.
                return originalClassLoader;
            }
        }

        return null;
    }

    /**
     * Method com.ixmeren.platform.coreservice.security.authentication.module.AuthenticationModule.getOriginalClassLoader
     *
     * @param currentClassLoader The current class loader
     *
     * @return ClassLoader.
     */
    private ClassLoader getOriginalClassLoader( ClassLoader currentClassLoader ) {
        // Recursive walk through getCustomClassLoaderParent. It returns the first loader in the
        // chain that is not a CustomClassLoader. A null loader anywhere in the chain ends the walk
        // with null and an error log.
        if( currentClassLoader != null ) {
            if( currentClassLoader instanceof com.ixmeren.platform.coreservice.deployablecomponents.manager.CustomClassLoader ) {
                ClassLoader parent = ( ( CustomClassLoader ) currentClassLoader ).getCustomClassLoaderParent();

                // A loader that names itself as parent would recurse without end, so the walk
                // stops with null and the caller skips the switch.
                if( parent == currentClassLoader ) {
                    LOG.error( "getOriginalClassLoader", "A custom class loader refers to itself as a parent " );

                    return null;
                } else {
                    return this.getOriginalClassLoader( parent );
                }
            } else {
                // Do not do anything here. We might get a sun Launcher$AppClassLoader here.
                return currentClassLoader;
            }
        } else {
            // Reached both for a custom loader whose parent is null and for a null thread context
            // loader passed in by the no-argument overload. Both cases log this message and yield
            // no switch.
            LOG.error( "getOriginalClassLoader", "A custom class loader does not have a parent " );
        }

        return null;
    }

}
