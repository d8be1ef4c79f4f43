/*
 * Declares what a single sign-on login module can ask of its context: the signing-in user's names
 * and sourced ids, the current learning context, the HTTP request and session, redirect and SSO
 * URLs, and settings maps. Lookups that may fail throw LoginException, so a module can end the
 * login with that exception.
 */
package com.ixmeren.platform.sdk.security.authentication.module;

import com.ixmeren.platform.sdk.systemintegrationapi.common.SourcedId;

import java.util.Map;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

import weblogic.management.runtime.ServletSessionRuntimeMBean;

public interface WebCTSSOContext
{
    /**
     * Fields in an interface are implicitly public static final, so options is one shared constant
     * that is always null.
     */
    public Map options = null;

    public SourcedId getUserImsId();

    public String getIxmeRenId();

    public String getFirstName();

    public String getLastName();

    public String getFormattedName();

    public Long getCurrentLearningContextId();

    public SourcedId getLCImsId();

    public String getLCShortDescription();

    public String getAuthenticationType();

    public boolean getCallbackResult() throws LoginException;

    public String getCurrentMode();

    public String getGUID();

    public Long getLearningContextIdFromSourcedId(String sourcedIdId, String sourcedIdSource)
            throws LoginException;

    public String getRedirectUrl(int token, long sectionId) throws LoginException;

    public HttpServletRequest getRequest();

    public String getServerEntryUrl();

    public String getSessionId();

    public String getSSOUrl(String authModuleGroupName, String actionName) throws LoginException;

    public long getTimeLastAccessed(String sessionId) throws LoginException;

    public String getUserId();

    public String getUserSourcedIdId();

    public String getUserSourcedIdSource();

    public boolean isAuthenticationSuccessful();

    public boolean isCallbackRequest();

    public boolean isRequestFromTimedOutSession();

    /**
     * The getSettings overloads choose the learning context by none, by numeric id, by a string
     * id, or by a sourced id and source pair.
     */
    public Map getSettings() throws LoginException;

    public ServletSessionRuntimeMBean getServletSessionRuntimeMBean(String sessionId)
        throws LoginException;

    public Map getSettings(Long learningContextId) throws LoginException;

    public Map getSettings(String glcId) throws LoginException;

    public Map getSettings(String sourcedIdId, String sourcedIdSource) throws LoginException;

    public boolean doesUserExist(String externalUserId, Long learningContextId)
            throws LoginException;
}
