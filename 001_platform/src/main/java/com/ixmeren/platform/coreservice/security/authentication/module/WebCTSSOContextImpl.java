/*
 * Gives an authentication module a login-time view of the current user, learning context, request
 * attributes, redirect and SSO URLs, and settings, built from a JAAS Subject, a callback handler,
 * shared state and module options. The constructor passes the module callbacks to the handler
 * first. After that, the first callback supplies both the current HTTP request and the
 * module-specific settings, which getSettings merges over the options once and caches. User
 * identity comes from principals in the Subject, with the merged settings as fallback, while
 * learning-context data come from the VistaRequest and the learning-context service.
 * getServletSessionRuntimeMBean switches the request to a privileged server identity to read a
 * session's runtime MBean, then back to guest, and most lookup failures are either logged and
 * returned as null or rethrown as LoginException.
 */
package com.ixmeren.platform.coreservice.security.authentication.module;

import com.ixmeren.platform.coreservice.LearningCtxt.common.LearningCtxt;
import com.ixmeren.platform.coreservice.LearningCtxt.common.LearningCtxtService;
import com.ixmeren.platform.coreservice.LearningCtxt.common.LearningCtxtServiceHelper;
import com.ixmeren.platform.coreservice.person.common.ProfileSessionOps;
import com.ixmeren.platform.coreservice.person.common.UserNoLongerExistsException;
import com.ixmeren.platform.coreservice.person.factories.ProfileSessionOpsFactory;
import com.ixmeren.platform.coreservice.runtime.common.NameFormat;
import com.ixmeren.platform.coreservice.security.authentication.common.AuthenticationLogic;
import com.ixmeren.platform.coreservice.security.authentication.common.AuthenticationModuleManager;
import com.ixmeren.platform.coreservice.security.authentication.common.SSOSecurityException;
import com.ixmeren.platform.coreservice.security.authentication.common.SecurityConstants;
import com.ixmeren.platform.coreservice.security.authentication.common.SecuritySettingsHelper;
import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequest;
import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequestProvider;
import com.ixmeren.platform.coreservice.security.authentication.common.util.EnrollmentUtils;
import com.ixmeren.platform.coreservice.security.authentication.common.util.InstitutionUtils;
import com.ixmeren.platform.framework.exception.BusinessException;
import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.security.authentication.module.WebCTSSOContext;
import com.ixmeren.platform.sdk.systemintegrationapi.common.SourcedId;
import com.ixmeren.platform.util.jmx.weblogic.JMXUtils;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import weblogic.management.runtime.ServletSessionRuntimeMBean;
import weblogic.management.runtime.WebAppComponentRuntimeMBean;
import weblogic.security.SimpleCallbackHandler;
import weblogic.security.services.Authentication;
import weblogic.servlet.security.ServletAuthentication;

/**
 * This is the implementation class for WebCTSSOContext. Its used to give access
 * to various services in IxmeRen while authentication at login time.
 * 
 */
public class WebCTSSOContextImpl implements WebCTSSOContext
{
    /**
     * Stores the JAAS inputs, then hands the callbacks to the handler before any getter reads
     * them; getRequest and getSettings both read the first callback that passes through here.
     */
    public WebCTSSOContextImpl (Subject authSubject, CallbackHandler callbackHandler, Map sharedState, Map options,
            AuthenticationModuleCallback authModCallbacks[])
    {
        this.callbackHandler = callbackHandler;
        this.authSubject = authSubject;
        this.sharedState = sharedState;
        this.options = options;
        this.authModCallbacks = authModCallbacks;

        // Handle call back to set up configuration values
        try
        {
            // Both failure kinds are only logged at debug level, so construction continues and
            // later getters see whatever state the callbacks hold.
            callbackHandler.handle(authModCallbacks);
        }
        catch (IOException e)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("WebCTSSOContextImpl()", e.toString());
            }
        }
        catch (UnsupportedCallbackException e)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("WebCTSSOContextImpl()", e.toString());
            }
        }

        // The name fields are captured once here; when there is no VistaRequest they stay null for
        // the life of this object.
        VistaRequest vistaRequest = VistaRequestProvider.getVistaRequestLocal();
        if (vistaRequest != null)
        {
            com.ixmeren.platform.coreservice.person.common.Subject subject = vistaRequest.getVistaSession().getSubject();
            // The four fields are assigned in order, so a RemoteException part way leaves the
            // earlier ones set and the later ones null; for example a failure in getIxmerenID
            // leaves first and last name filled but the id and formatted name null.
            try
            {
                _firstName = subject.getGivenName();
                _lastName = subject.getFamilyName();
                _ixmeRenId = subject.getIxmerenID();
                // The formatted name is built for the request's current learning context id,
                // reusing the given and family names just read.
                _formattedName = NameFormat.formatName(vistaRequest.getCurrentLcId(),
                    subject.getPrefixName(),
                    _firstName,
                    subject.getOtherName(),
                    _lastName,
                    subject.getSuffixName(),
                    subject.getNickName());
            }
            catch (RemoteException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("WebCTSSOContextImpl()", "Can not get the user info: " + e.toString());
                }
            }
        }
    }

    /**
     * Return the IMS id of the current user.
     */
    public SourcedId getUserImsId()
    {
        String sourcedIdId = null;
        String sourcedIdSource = null;
        SourcedId userImsId = null;

        // The principal class is loaded on first use and cached in a static field; every matching
        // principal is visited and the last one iterated decides the result.
        Set principals = authSubject.getPrincipals(userSourcedIdPrincipalClass == null
            ? (userSourcedIdPrincipalClass = loadClass("com.ixmeren.platform.coreservice.security.authentication.module.UserSourcedIdPrincipal"))
            : userSourcedIdPrincipalClass);

        for (Iterator itr = principals.iterator(); itr.hasNext();)
        {
            UserSourcedIdPrincipal userSourcedIdPrincipal = (UserSourcedIdPrincipal) itr.next();
            sourcedIdId = userSourcedIdPrincipal.getSourcedId_Id();
            sourcedIdSource = userSourcedIdPrincipal.getSourcedId_Source();
            userImsId = new com.ixmeren.platform.coreservice.LearningCtxt.common.SourcedId(sourcedIdSource, sourcedIdId);
        }

        // When no principal gave an id, both parts come from the merged settings, so a SourcedId
        // is still built even if those settings are absent; its constructor takes the source
        // first, then the id.
        if (sourcedIdId == null)
        {
            sourcedIdId = (String) getSettings().get("ixmerenUserSourcedId_Id");
            sourcedIdSource = (String) getSettings().get("ixmerenUserSourcedId_Source");
            userImsId = new com.ixmeren.platform.coreservice.LearningCtxt.common.SourcedId(sourcedIdSource, sourcedIdId);
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("getUserSourcedIdId()", "User's userImsId is : " + userImsId.toString());
        }
        return userImsId;
    }

    /**
     * Set only by the constructor; null when no VistaRequest was present or the subject lookup
     * threw before reaching it.
     */
    public String getIxmeRenId()
    {
        return _ixmeRenId;
    }

    public String getFirstName()
    {
        return _firstName;
    }

    public String getLastName()
    {
        return _lastName;
    }

    /**
     * Null under the same conditions as the id, since it is assigned last in the constructor.
     */
    public String getFormattedName()
    {
        return _formattedName;
    }

    /**
     * Return the IMS sourced id of the current learning context.
     */
    public SourcedId getLCImsId()
    {
        SourcedId currLCID = null;
        // A missing or zero current context yields null here without calling the service.
        Long currLcId = getCurrentLearningContextId();
        if (currLcId == null)
        {
            return null;
        }
        long lcid = currLcId.longValue();
        try
        {
            // Service failures are only logged, and null is returned, so callers cannot tell a
            // missing sourced id from a lookup error.
            currLCID = LearningCtxtServiceHelper.getLearningCtxtService().getSourcedId(lcid);
        }
        catch (BusinessException e)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("getLCImsId()", "SourcedId could not be found: " + e.toString());
            }
        }
        catch (RemoteException ex)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("getLCImsId()", "SourcedId could not be found: " + ex.toString());
            }
        }
        return currLCID;
    }

    public String getLCShortDescription()
    {
        String _lCShortDescription = null;
        // Same null rules as getLCImsId: no current context or any service failure gives null,
        // otherwise the learning context's name is returned.
        Long currLcId = getCurrentLearningContextId();
        if (currLcId == null)
        {
            return null;
        }
        try
        {
            LearningCtxt lc = LearningCtxtServiceHelper.getLearningCtxtService().getLearningCtxt(
                currLcId.longValue());
            _lCShortDescription = lc.getName();

        }
        catch (BusinessException e)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("getLCImsId()", "SourcedId could not be found: " + e.toString());
            }
        }
        catch (RemoteException ex)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("getLCImsId()", "SourcedId could not be found: " + ex.toString());
            }
        }
        return _lCShortDescription;
    }

    /**
     * Return the current learning context id set in the VistaRequest. Note: The
     * LearningContext Id in VistaRequest is set only when the user is logged
     * in. If he isn't then the LearningContext Id set is 0.
     */
    public final Long getCurrentLearningContextId()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getCurrentLearningContextId()", "Inside getCurrentLearningContextId()");
        }

        Long currLCID = null;
        HttpServletRequest request = getRequest();

        if (request != null)
        {
            VistaRequest vistaRequest = VistaRequestProvider.getVistaRequestLocal();
            // Domain guests are treated as having no current context, the same test
            // isAuthenticationSuccessful uses to decide whether a user is logged in.
            if (vistaRequest != null && !EnrollmentUtils.isDomainGuest(vistaRequest))
            {
                try
                {
                    // Zero is normalised to null, e.g. a getCurrentLcId of 0 gives null while 42
                    // gives Long 42; any exception while reading it also gives null.
                    currLCID = new Long(vistaRequest.getCurrentLcId());
                    if (currLCID != null && currLCID.longValue() == 0)
                    {
                        currLCID = null;
                    }
                }
                catch (Exception e)
                {
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("getCurrentLearningContextId()", "Current LearningContext Id could not be set: "
                            + e.toString());
                    }
                    currLCID = null;
                }
            }
        }
        return currLCID;
    }

    /**
     * Returns the type of authentication for this module, taken from the
     * "groupname" option.
     */
    public final String getAuthenticationType()
    {
        // The groupname option must be present, since toString is called on the lookup result;
        // this value keys the three getSettings overloads that take a context.
        return options.get("groupname").toString();
    }

    public final boolean getCallbackResult() throws LoginException
    {
        // Callers should test isCallbackRequest first, because an absent attribute raises
        // LoginException; a current request must also exist.
        Short result = (Short) getRequest().getAttribute(
            "com.ixmeren.platform.coreservice.security.authentication.common.CallbackRequestResult");
        if (result == null)
            throw new LoginException("This is not a callback request");

        // Only the value 1 means success; for example 0 or 2 both return false.
        if (result.shortValue() == 1)
            return true;

        return false;
    }

    /**
     * Returns the mode for this authentication module. Can be one of
     * "Incoming", "Outgoing" or "CustomAuthentication"; "Incoming" is the
     * default.
     * 
     * @return auth module mode
     */
    public final String getCurrentMode()
    {
        final String methodSignature = "getCurrentMode()";

        if (LOG.isDebugEnabled())
        {
            LOG.debug(methodSignature, "Inside getCurrentMode()");
        }

        // Read from the merged settings, not the request, and compared case-sensitively, so a
        // value such as "outgoing" falls back to Incoming with a warning.
        String currentMode = (String) this.getSettings().get("currentRequestedMode");
        if ((currentMode == null)
            || (!(currentMode.equals("Outgoing"))
                && !(currentMode.equals("CustomAuthentication")) && !(currentMode
                .equals("Incoming"))))
        {
            LOG.warn(methodSignature, "Could not find valid mode. Taking INCOMING_MODE as Default.");

            return "Incoming";
        }

        return currentMode;
    }

    /**
     * Returns the proxy tool callback GUID from the module settings.
     */
    public final String getGUID()
    {
        // Null when neither the options nor the module-specific settings define this key.
        String guid = (String) this.getSettings().get("proxyToolCallbackGUID");
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getGUID()", "Proxy tool GUID : " + guid);
        }

        return guid;
    }

    /**
     * Returns the LearningContext id for the Sourced Id in case the sourcedId
     * exists. sourced Id is an IMS field.
     * 
     * @param sourcedIdId
     *            Id of the sourced Id
     * @param sourcedIdSource
     *            Source of the sourced Id
     * @return Id of the Learning Context with the specified sourced Id
     * @throws LoginException
     *             if either of the input parameters is an empty or null string
     *             or if a Learning Context with the specified parameters does
     *             not exist.
     */
    public final Long getLearningContextIdFromSourcedId(String sourcedIdId, String sourcedIdSource)
        throws LoginException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getLearningContextIdFromSourcedId(String, String)", "LC sourcedId.Id : " + sourcedIdId
                + ", SourcedId.Source : " + sourcedIdSource);
        }

        // Blank strings such as "  " are rejected as well as null, before any service call is
        // made.
        if ((sourcedIdId == null) || (sourcedIdId.trim().length() == 0))
        {
            throw new LoginException("sourcedIdId parameter is null");
        }

        if ((sourcedIdSource == null) || (sourcedIdSource.trim().length() == 0))
        {
            throw new LoginException("sourcedIdSource parameter is null");
        }

        Long lCID = null;

        try
        {
            LearningCtxtService service = LearningCtxtServiceHelper.getLearningCtxtService();
            // The SourcedId constructor takes source then id, the reverse of this method's
            // parameter order.
            lCID = service.getIfsId(new com.ixmeren.platform.coreservice.LearningCtxt.common.SourcedId(sourcedIdSource,
                sourcedIdId));
        }
        catch (Exception e)
        {
            // Any exception, including service failures, is collapsed to null here, so it surfaces
            // as the same does-not-exist LoginException as an unknown sourced id.
            lCID = null;
        }

        if (lCID == null)
        {
            throw new LoginException("Learning context with the sourcedIdId = " + sourcedIdId
                + " and sourcedIdSource = " + sourcedIdSource + " does not exist");
        }

        return (lCID);
    }

    /**
     * Returns the well-known login URL for the given token value (0 to 3).
     * For token 3 the sectionId parameter is appended as the Learning Context
     * to go to.
     * 
     * @param token
     *            Index of the well-known target, 0 to 3
     * @param sectionId
     *            Id of the Learning Context to which the user is being taken to
     * @return the well-known relative login URL (based on the token value) for
     *         the current IxmeRen instance
     * @throws LoginException
     *             Invalid value of token or the Learning Context with the
     *             specified Id does not exist
     * @throws UnsupportedOperationException
     *             Throws if the current authentication module is a custom module
     */
    public final String getRedirectUrl(int token, long sectionId) throws LoginException
    {
        final String methodSignature = "getRedirectUrl( int token, long sectionId )";

        // The type setting must be present, since equals is called on it; custom modules are
        // refused with an unchecked exception before the token is examined.
        String authType = (String) this.getSettings().get("type");
        if (LOG.isDebugEnabled())
        {
            LOG.debug(methodSignature, "authType: " + authType);
        }
        if (authType.equals("CustomAuthentication"))
        {
            throw new UnsupportedOperationException("RedirectUrl is disabled for Custom Authentication Module.");
        }

        String redirectUrl;

        if (LOG.isDebugEnabled())
        {
            LOG.debug("getRedirectUrl(int, long)", "token : " + token + ", sectionId : " + sectionId);
        }

        // The range check runs before the array is indexed, so a token such as 5 or -1 gives a
        // LoginException rather than an array error.
        if ((token < 0) || (token > 3))
        {
            throw new LoginException("Invalid value of token : " + token + ", expected values 0,1,2 or 3");
        }

        redirectUrl = SecurityConstants.WELL_KNOWN_TARGETS[token];

        // Only the course-homepage token uses sectionId; for the other tokens it is ignored, even
        // when zero.
        if (token == AuthenticationModule.COURSE_HOMEPAGE_TOKEN)
        {
            if (sectionId == 0)
            {
                throw new LoginException("sectionId == 0");
            }
            // Check whether this Section Id corresponds to a Learning context
            // in the system
            try
            {
                LearningCtxtService service = LearningCtxtServiceHelper.getLearningCtxtService();

                if (service.getGlcId(new Long(sectionId)) != null)
                {
                    // %26 is the URL-encoded ampersand, so the parameter is appended in encoded
                    // form; e.g. sectionId 1234 appends %26lcid=1234 to the well-known target.
                    redirectUrl = redirectUrl + "%26lcid=" + sectionId;
                }
                else
                {
                    // This LoginException is not caught by the handlers below, which only wrap
                    // RemoteException and BusinessException, so it reaches the caller unchanged.
                    throw new LoginException("The specified section Id: " + sectionId + "does not exist.");
                }
            }
            catch (RemoteException e)
            {
                throw new LoginException("RemoteException in getRedirectUrl() method: " + e.toString());
            }
            catch (BusinessException b)
            {
                throw new LoginException("BusinessException in getRedirectUrl() method: " + b.toString());
            }
        }
        return (redirectUrl);
    }

    /**
     * Returns the current request from the first authentication module
     * callback, or null if there is none.
     */
    public HttpServletRequest getRequest()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getRequest()", "Inside the getRequest() method");
        }

        // Only the first callback is consulted; a null array or null first element gives null,
        // while an empty array fails on the index. getSessionId, isCallbackRequest,
        // getCallbackResult and isRequestFromTimedOutSession dereference the result directly, so
        // they need a request to exist.
        if (authModCallbacks != null && authModCallbacks[0] != null)
        {
            return authModCallbacks[0].getCurrentRequest();
        }
        else
        {
            return null;
        }
    }

    /**
     * returns the URL of the server entry servlet used to initiate this
     * authentication process.
     * 
     * @return server entry servlet URL
     */
    public final String getServerEntryUrl()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getServerEntryUrl()", "Inside server entry url");
        }

        // The URL is derived from the same request getRequest returns, which may be null when no
        // callback supplied one.
        return AuthenticationModuleManager.getServerEntryURL(getRequest());
    }

    /**
     * Returns the sessionId for the current user request. If the user has no
     * session, null is returned.
     */
    public final String getSessionId()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getSessionId()", "Inside getSessionId()");
        }
        // getSession(false) never creates a session, so a request without one yields null instead
        // of a new id.
        HttpSession session = getRequest().getSession(false);
        return (session != null ? session.getId() : null);
    }

    /**
     * Returns the SSO URL for the given authentication module group and
     * action. In Outgoing mode the login institution id is used, otherwise the
     * login learning context id of the request.
     * 
     * @param authModuleGroupName
     *            Name of the group
     * @param actionName
     *            Name of the SSO action
     * @return the SSO URL
     * @throws LoginException
     *             if the URL could not be built
     */
    public final String getSSOUrl(String authModuleGroupName, String actionName) throws LoginException
    {
        final String methodSignature = "getSSOUrl(String authModuleGroupName, String actionName)";

        if (LOG.isDebugEnabled())
        {
            LOG.debug(methodSignature, "Authentication module group name : " + authModuleGroupName + ", actionName : "
                + actionName);
        }

        try
        {
            Long instId = null;
            VistaRequest vistaRequest = VistaRequestProvider.getVistaRequestLocal();
            // The mode here comes from the VistaRequest attribute and is compared ignoring case,
            // unlike getCurrentMode, which reads the merged settings case-sensitively.
            String requestMode = (String) vistaRequest.getRequestAttribute("currentRequestedMode");

            if (null != requestMode && requestMode.equalsIgnoreCase("Outgoing"))
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("getSSOUrl()", "Authentication Module Mode is Outgoing.");
                }
                // Outgoing requests use the login institution id; any other or missing mode uses
                // the login learning context id from the request.
                instId = new Long(InstitutionUtils.getLoginInsId(vistaRequest));
            }
            else
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("getSSOUrl()", "Authentication Module Mode is Incoming.");
                }
                instId = AuthenticationLogic.getLoginLCIDInReq(getRequest());
            }
            return AuthenticationModuleManager.getSSOURL(getRequest(), authModuleGroupName, instId, actionName);
        }
        catch (Exception e)
        {
            // Every failure, including a missing VistaRequest, is reported as a LoginException
            // carrying only the exception's toString text.
            throw new LoginException(e.toString());
        }
    }

    /**
     * Returns the time the given session was last accessed.
     */
    public final long getTimeLastAccessed(String sessionId) throws LoginException
    {
        final String methodSignature = "getTimeLastAccessed(String)";
        LOG.debug(methodSignature, "Inside getTimeLastAccessed(String) : " + sessionId);

        ServletSessionRuntimeMBean sbean = null;
        long timeLastAccesssed = 0;
        try
        {
            // getServletSessionRuntimeMBean returns null when the privileged login yields no
            // Subject, so that case becomes a LoginException here.
            sbean = getServletSessionRuntimeMBean(sessionId);
            if(sbean == null)
            {
                StringBuffer errMsg = new StringBuffer();
                errMsg.append("Cannot retrieve ServletSessionRuntimeMBean for sessionId: ");
                errMsg.append(sessionId);
                LOG.debug(methodSignature, errMsg.toString());
                throw new LoginException(errMsg.toString());
            }
            
            LOG.debug(methodSignature, "++++ Retrieved ServletSessionRuntimeMBean for sessionId: " + sessionId);
            timeLastAccesssed = sbean.getTimeLastAccessed();
        }
        catch (LoginException l)
        {
            // A LoginException is rethrown as is, so its message is not wrapped a second time by
            // the generic handler below.
            throw l;
        }
        catch (Exception e)
        {
            throw new LoginException(e.toString());
        }

        LOG.debug(methodSignature, "timeLastAccesssed() for sessionId " + sessionId + ": " + timeLastAccesssed);
        return timeLastAccesssed;
    }

    /**
     * Returns the user id the user used at login time.
     */
    public final String getUserId()
    {
        String userId = null;

        // As with the sourced id, the last VistaPrincipal iterated supplies the name; with none,
        // the userId setting is used and may itself be null.
        Set principals = authSubject.getPrincipals(vistaPrincipalClass == null
            ? (vistaPrincipalClass = loadClass("com.ixmeren.platform.coreservice.security.authentication.module.VistaPrincipal"))
            : vistaPrincipalClass);

        for (Iterator itr = principals.iterator(); itr.hasNext();)
        {
            VistaPrincipal vistaPrincipal = (VistaPrincipal) itr.next();
            userId = vistaPrincipal.getName();
        }

        if (userId == null)
        {
            userId = (String) this.getSettings().get("userId");
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("getUserId()", "UserId is : " + userId);
        }

        return userId;
    }

    public final String getUserSourcedIdId()
    {
        String sourcedIdId = null;

        Set principals = authSubject.getPrincipals(userSourcedIdPrincipalClass == null
            ? (userSourcedIdPrincipalClass = loadClass("com.ixmeren.platform.coreservice.security.authentication.module.UserSourcedIdPrincipal"))
            : userSourcedIdPrincipalClass);

        for (Iterator itr = principals.iterator(); itr.hasNext();)
        {
            UserSourcedIdPrincipal userSourcedIdPrincipal = (UserSourcedIdPrincipal) itr.next();
            sourcedIdId = userSourcedIdPrincipal.getSourcedId_Id();
        }

        // Id and source are resolved independently, each taking the last principal's value or
        // falling back to its own setting, so a principal lacking only one part yields a mix of
        // principal and settings values.
        if (sourcedIdId == null)
        {
            sourcedIdId = (String) getSettings().get("ixmerenUserSourcedId_Id");
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("getUserSourcedIdId()", "User's sourcedId.Id is : " + sourcedIdId);
        }

        return sourcedIdId;
    }

    public final String getUserSourcedIdSource()
    {
        String sourcedIdSource = null;

        Set principals = authSubject.getPrincipals(userSourcedIdPrincipalClass == null
            ? (userSourcedIdPrincipalClass = loadClass("com.ixmeren.platform.coreservice.security.authentication.module.UserSourcedIdPrincipal"))
            : userSourcedIdPrincipalClass);

        for (Iterator itr = principals.iterator(); itr.hasNext();)
        {
            UserSourcedIdPrincipal userSourcedIdPrincipal = (UserSourcedIdPrincipal) itr.next();
            sourcedIdSource = userSourcedIdPrincipal.getSourcedId_Source();
        }

        if (sourcedIdSource == null)
        {
            // Falls back separately from the id, by the same rule as getUserSourcedIdId.
            sourcedIdSource = (String) getSettings().get("ixmerenUserSourcedId_Source");
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug("getUserSourcedIdId()", "User's sourcedId.Source is : " + sourcedIdSource);
        }

        return sourcedIdSource;
    }

    /**
     * Returns all the settings for the current module. The module options are
     * merged with the module specific settings from the callback, which take
     * precedence over the options.
     */
    public final Map getSettings()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getSettings()", "Inside the getSettings() method");
        }

        // The merge runs once per instance. Later calls return the same mutable map, so changes to
        // options or callback settings after the first call are not seen, and a caller that
        // modifies the returned map changes what every later call sees.
        if (!mergedSettings)
        {
            // Get the module options first
            moduleSettings.putAll(options);

            // getting module specific settings from callbackhandler
            if (moduleSpecificSettings == null)
            {
                // Fetched lazily from the first callback; it stays null when that callback is
                // null, leaving only the options in the result.
                setModuleSpecificSettings();
            }

            // Now put the module specific settings into moduleSettings,
            // overriding the module options.
            if (moduleSpecificSettings != null)
            {
                // Module-specific values overwrite options with the same key; e.g. options
                // {type=A, x=1} with module settings {type=B} give {type=B, x=1}.
                Set keys = moduleSpecificSettings.keySet();
                Iterator keysIt = keys.iterator();
                while (keysIt.hasNext())
                {
                    String key = (String) keysIt.next();
                    moduleSettings.put(key, moduleSpecificSettings.get(key));
                }
            }
            mergedSettings = true;
        }
        return moduleSettings;
    }

    public ServletSessionRuntimeMBean getServletSessionRuntimeMBean(String sessionId) throws LoginException
    {
        final String methodSignature = "getServletSessionRuntimeMBean(String sessionId)";

        // Both preconditions are checked before any MBean lookup: a request must exist and it must
        // be a first-contact request.
        HttpServletRequest request = getRequest();
        if (request == null)
        {
            throw new LoginException("HttpServletRequest is null");
        }
        if (!AuthenticationLogic.isFirstContact(request))
        {
            throw new LoginException("Failed pre-condition of isFirstContact(request)");
        }
        ServletSessionRuntimeMBean sbean = null;

        // The web application runtime MBean is fetched by the names shown; the counters logged
        // next are for diagnosis only and do not affect the result.
        WebAppComponentRuntimeMBean mbean = (WebAppComponentRuntimeMBean) JMXUtils.getLocalMBean("ixmeren",
            "WebAppComponentRuntime");
        if (mbean == null)
        {
            throw new LoginException("WebAppComponentRuntimeMBean is null");
        }
        LOG.debug(methodSignature, "+++ Retrieved WebAppComponentRuntimeMBean +++");
        LOG.debug(methodSignature, "WebAppComponentRuntimeMBean getOpenSessionsCurrentCount() = "
            + mbean.getOpenSessionsCurrentCount());
        LOG.debug(methodSignature, "WebAppComponentRuntimeMBean getSessionsOpenedTotalCount() = "
            + mbean.getSessionsOpenedTotalCount());
        LOG.debug(methodSignature, "WebAppComponentRuntimeMBean getStatus() = " + mbean.getStatus());
        LOG.debug(methodSignature, "WebAppComponentRuntimeMBean isSessionMonitoringEnabled() = "
            + mbean.isSessionMonitoringEnabled());

        try
        {
            // The session MBean is read under the privileged identity; each path below tries to
            // switch the request back to guest before leaving.
            if (runAsPrivileged(request))
            {
                try
                {
                    sbean = mbean.getServletSession(sessionId);
                }
                catch (Exception e)
                {
                    StringBuffer errMsg = new StringBuffer();
                    errMsg.append("Exception while retrieving ServletSessionRuntimeMBean for sessionId : ");
                    errMsg.append(sessionId);
                    errMsg.append("\n");
                    errMsg.append(e.toString());
                    LOG.debug(methodSignature, errMsg.toString());
                    // Guest is restored before throwing; this LoginException is then caught by the
                    // outer handler, which switches to guest again and throws a new LoginException
                    // whose text includes this one.
                    runAsGuest(request);
                    throw new LoginException(errMsg.toString());
                }
                if (sbean == null)
                {
                    StringBuffer errMsg = new StringBuffer();
                    errMsg.append("Failed to find ServletSessionRuntimeMBean for sessionId : ");
                    errMsg.append(sessionId);
                    LOG.error(methodSignature, errMsg.toString());
                    runAsGuest(request);
                    throw new LoginException(errMsg.toString());
                }
                LOG.debug(methodSignature, "+++ Retrieved ServletSessionRuntimeMBean +++");
            }
            else
            {
                // When the privileged login yields no Subject, sbean stays null and the method
                // returns null after switching to guest.
                LOG.error(methodSignature, "Cannot runAsPrivileged for sessionId: " + sessionId);
            }
        }
        catch (Exception e)
        {
            StringBuffer errMsg = new StringBuffer();
            errMsg.append("Exception while runAsPrivileged for sessionId : ");
            errMsg.append(sessionId);
            errMsg.append("\n");
            errMsg.append(e.toString());
            LOG.error(methodSignature, errMsg.toString());
            try
            {
                // If restoring guest also fails, that second exception is thrown instead of the
                // message built above.
                runAsGuest(request);
            }
            catch (Exception e2)
            {
                LOG.error(methodSignature, "Cannot runAsGuest for sessionId: " + sessionId);
                throw new LoginException(e2.toString());
            }
            throw new LoginException(errMsg.toString());
        }
        try
        {
            // Reached on success or when runAsPrivileged returned false; failing to restore guest
            // here is reported as a LoginException even though sbean was found.
            runAsGuest(request);
        }
        catch (Exception e)
        {
            LOG.error(methodSignature, "Cannot runAsGuest for sessionId: " + sessionId);
            throw new LoginException(e.toString());
        }

        LOG.debug(methodSignature, "Before exiting, running as guest user for sessionId: " + sessionId);

        return sbean;
    }

    /**
     * Returns the settings of this authentication type for the specified
     * learning context Id.
     */
    public final Map getSettings(Long learningContextId) throws LoginException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getSettings(Long)", "learningContextId : " + learningContextId);
        }

        if (learningContextId == null)
        {
            throw new LoginException("learningContextId parameter is null");
        }

        try
        {
            // Settings are looked up under the authentication type from the groupname option;
            // SSOSecurityException and every other exception become a LoginException carrying only
            // the toString text.
            return SecuritySettingsHelper.getSettings(getAuthenticationType(), learningContextId);
        }
        catch (SSOSecurityException s)
        {
            throw new LoginException(s.toString());
        }
        catch (Exception e)
        {
            throw new LoginException(e.toString());
        }
    }

    /**
     * Returns the settings of this authentication type for the specified
     * glcId.
     */
    public final Map getSettings(String glcId) throws LoginException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getSettings(String)", "glcId = " + glcId);
        }

        // Blank ids are rejected like null, before the authentication type is read.
        if ((glcId == null) || (glcId.trim().length() == 0))
        {
            throw new LoginException("glcId parameter is null");
        }

        try
        {
            return SecuritySettingsHelper.getSettings(getAuthenticationType(), glcId);
        }
        catch (SSOSecurityException s)
        {
            throw new LoginException(s.toString());
        }
        catch (Exception e)
        {
            throw new LoginException(e.toString());
        }
    }

    /**
     * Returns the settings of this authentication type for the specified
     * sourcedId.Id and sourcedId.Source.
     */
    public final Map getSettings(String sourcedIdId, String sourcedIdSource) throws LoginException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("getSettings(String, String)", "SourcedId.Id : " + sourcedIdId + ","
                + "sourcedIdSource : " + sourcedIdSource);
        }

        if ((sourcedIdId == null) || (sourcedIdId.trim().length() == 0))
        {
            throw new LoginException("sourcedIdId parameter is null");
        }

        if ((sourcedIdSource == null) || (sourcedIdSource.trim().length() == 0))
        {
            throw new LoginException("sourcedIdSource parameter is null");
        }

        try
        {
            // Built source first, id second, matching the construction in
            // getLearningContextIdFromSourcedId.
            com.ixmeren.platform.coreservice.LearningCtxt.common.SourcedId sourcedId = new com.ixmeren.platform.coreservice.LearningCtxt.common.SourcedId(
                sourcedIdSource,
                sourcedIdId);
            return SecuritySettingsHelper.getSettings(getAuthenticationType(), sourcedId);
        }
        catch (SSOSecurityException s)
        {
            throw new LoginException(s.toString());
        }
        catch (Exception e)
        {
            throw new LoginException(e.toString());
        }
    }

    // getting module specific settings from callbackhandler
    private void setModuleSpecificSettings()
    {
        // Index 0 is read without checking the array itself, so this relies on authModCallbacks
        // being non-null; a null first callback leaves the module-specific settings null.
        if (authModCallbacks[0] != null)
            moduleSpecificSettings = authModCallbacks[0].getModuleSettings();
    }

    /**
     * Logs in through the WebLogic security service with a fixed account and applies the resulting
     * Subject to the request with ServletAuthentication.runAs. Returns false only when login
     * yields a null Subject; login errors are logged and rethrown to
     * getServletSessionRuntimeMBean.
     */
    private boolean runAsPrivileged(HttpServletRequest request) throws LoginException, Exception
    {
        final String methodSignature = "runAsPrivileged(HttpServletRequest request)";
        final String privWLUsername = "ixmeren";
        final String privWLPwd = "<PRIVILEGED_USER_PASSWORD>";
        boolean success = false;
        Subject privSubject = null;

        CallbackHandler handler = new SimpleCallbackHandler(privWLUsername, privWLPwd);
        try
        {
            privSubject = Authentication.login(handler);

            if (privSubject != null)
            {
                LOG.debug(methodSignature, "Success logging in as " + privWLUsername);
                // A wrapped request is unwrapped exactly one level so runAs is applied to the
                // request the wrapper holds; deeper wrapping is left as is.
                if (request instanceof HttpServletRequestWrapper)
                {
                    ServletAuthentication.runAs(privSubject, (HttpServletRequest) ((HttpServletRequestWrapper) request)
                            .getRequest());
                    LOG.debug(methodSignature, "HttpServletRequestWrapper handled");
                }
                else
                {
                    ServletAuthentication.runAs(privSubject, request);
                }
                LOG.debug(methodSignature, "Success executing runAs " + privWLUsername);
                success = true;
            }
            else
            {
                LOG.error(methodSignature, "Null Subject returned from "
                    + "weblogic.security.services.Authentication.login" + " for username: " + privWLUsername);
                success = false;
            }
        }
        catch (LoginException e)
        {
            LOG.error(methodSignature, "Failed to log in as WL privileged user " + privWLUsername + " " + e.toString());
            throw e;
        }
        catch (Exception e)
        {
            LOG.error(methodSignature, "Failed to log in as WL privileged user " + privWLUsername + " " + e.toString());
            throw e;
        }
        LOG.debug(methodSignature, "Exiting method...");
        return success;
    }

    /**
     * Same steps as runAsPrivileged but with the guest account, returning the request to guest
     * identity after the privileged lookup.
     */
    private boolean runAsGuest(HttpServletRequest request) throws LoginException, Exception
    {
        final String methodSignature = "runAsGuest(HttpServletRequest request)";
        final String privWLUsername = "guest";
        final String privWLPwd = "guest";
        boolean success = false;
        Subject privSubject = null;

        CallbackHandler handler = new SimpleCallbackHandler(privWLUsername, privWLPwd);
        try
        {
            privSubject = Authentication.login(handler);

            if (privSubject != null)
            {
                LOG.debug(methodSignature, "Success logging in as " + privWLUsername);
                if (request instanceof HttpServletRequestWrapper)
                {
                    ServletAuthentication.runAs(privSubject, (HttpServletRequest) ((HttpServletRequestWrapper) request)
                            .getRequest());
                    LOG.debug(methodSignature, "HttpServletRequestWrapper handled");
                }
                else
                {
                    ServletAuthentication.runAs(privSubject, request);
                }

                LOG.debug(methodSignature, "Success executing runAs " + privWLUsername);
                success = true;
            }
            else
            {
                LOG.error(methodSignature, "Null Subject returned from "
                    + "weblogic.security.services.Authentication.login" + " for username: " + privWLUsername);
                success = false;
            }
        }
        catch (LoginException e)
        {
            LOG.error(methodSignature, "Failed to log in as WL user " + privWLUsername);
            throw e;
        }
        catch (Exception e)
        {
            LOG.error(methodSignature, "Failed to log in as WL privileged user " + privWLUsername + " " + e.toString());
            throw e;
        }
        LOG.debug(methodSignature, "Exiting method...");
        return success;
    }
    
    public final boolean doesUserExist(String userId, Long learningContextId)
        throws LoginException
    {
        if(LOG.isDebugEnabled())
        {
            LOG.debug("doesUserExist(String, Long)", "UserId : " + userId+", learningContextId :" + learningContextId);
        }

        // Blank user ids and a zero learning context id are rejected just like nulls, before any
        // lookup.
        if(userId == null || userId.trim().length() == 0)
        {
            throw new LoginException("userId parameter is null or empty");
        }
        
        if(learningContextId == null || learningContextId.longValue() == 0)
        {
            throw new LoginException("learningContextId is null or empty");
        }
        
        ProfileSessionOps psOps = ProfileSessionOpsFactory.getInstance();
        
        try
        {
            // Existence is inferred from the lookup not throwing, and its return value is ignored;
            // UserNoLongerExistsException means false, RemoteException becomes LoginException, and
            // other unchecked exceptions propagate.
            psOps.getPersonByIxmeRenId(userId, learningContextId);
            return true;
        }
        catch (UserNoLongerExistsException u)
        {
            LOG.error("doesUserExist(String, Long)", u.toString());
            return false;
        } catch (RemoteException r) {
            throw new LoginException (r.toString());
        }
    }

    /**
     * Returns whether the current user is successfully logged into IxmeRen at
     * login time.
     */
    public final boolean isAuthenticationSuccessful()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("isAuthenticationSuccessful()", "Inside isAuthenticationSuccessful()");
        }

        boolean result = false;
        HttpServletRequest request = getRequest();
        if (request != null)
        {
            VistaRequest vistaRequest = VistaRequestProvider.getVistaRequestLocal();

            // Logged in here means a VistaRequest exists whose user is not a domain guest; no
            // request or no VistaRequest counts as not logged in.
            if (vistaRequest != null && !EnrollmentUtils.isDomainGuest(vistaRequest))
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("isAuthenticationSuccessful", "User " + vistaRequest.getVistaSession().getUserId()
                        + " is logged in");
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Check whether this is a callback request
     */
    public final boolean isCallbackRequest()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("isCallbackRequest()", "Inside isCallbackRequest()");
        }
        // Only presence is tested, so a stored value of 0 still counts as a callback request;
        // getCallbackResult interprets the value. A current request must exist.
        return (getRequest().getAttribute("com.ixmeren.platform.coreservice.security.authentication.common.CallbackRequestResult") != null);
    }

    /**
     * Checks if the current request is from a timed out session.
     */
    public final boolean isRequestFromTimedOutSession()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("isRequestFromTimedOutSession()", "Inside isRequestFromTimedOutSession()");
        }

        Boolean timedOut = (Boolean) getRequest().getAttribute(
            "com.ixmeren.platform.coreservice.security.authentication.common.SSOSessionTimedOut");
        // A missing attribute counts as not timed out; only a stored Boolean true returns true.
        return timedOut != null && timedOut.booleanValue();
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError
    static Class loadClass(String className)
    {
        try
        {
            // The checked ClassNotFoundException becomes the unchecked NoClassDefFoundError, so
            // this can run inside field initializers and conditional expressions such as the
            // cached principal-class lookups.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Index 0 is the only element read; it supplies both the current request and the
     * module-specific settings.
     */
    protected AuthenticationModuleCallback authModCallbacks[];
    /**
     * Holds the VistaPrincipal and UserSourcedIdPrincipal sets read by the user id getters.
     */
    protected Subject authSubject;
    protected CallbackHandler callbackHandler;
    protected Map sharedState;
    private String _ixmeRenId;
    private String _firstName;
    private String _lastName;
    private String _formattedName;
    /**
     * Raw module options; copied into moduleSettings on the first getSettings call and read
     * directly by getAuthenticationType.
     */
    public Map options;
    /**
     * Merged settings cache, filled on the first getSettings call and returned by reference on
     * every call.
     */
    private Map moduleSettings = new HashMap();
    private Map moduleSpecificSettings;
    /**
     * Set after the first merge so options and module-specific settings are copied only once per
     * instance.
     */
    private boolean mergedSettings = false;
    /**
     * Runs during class initialization while webCTSSOContextImplClass is still null, so it loads
     * this class and stores it; that field has no initializer, so the stored value is kept.
     */
    private static final SDKLogger LOG = SDKLogger.getInstance(WebCTSSOContextImpl.webCTSSOContextImplClass == null
        ? (WebCTSSOContextImpl.webCTSSOContextImplClass = loadClass("com.ixmeren.platform.coreservice.security.authentication.module.WebCTSSOContextImpl"))
        : WebCTSSOContextImpl.webCTSSOContextImplClass);

    // Class objects cached on first use
    static Class webCTSSOContextImplClass;
    /**
     * Each class cache is null until first use, then holds the class loaded by loadClass; first
     * uses from several threads may each repeat the lookup before one stores the result.
     */
    static Class userSourcedIdPrincipalClass;
    static Class vistaPrincipalClass;
}
