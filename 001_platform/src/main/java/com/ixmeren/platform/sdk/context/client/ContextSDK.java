package com.ixmeren.platform.sdk.context.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.sdk.context.gen.ContextException;
import com.ixmeren.platform.sdk.context.gen.ContextService;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SettingVO;
import com.ixmeren.platform.sdk.exceptions.SDKRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * <p/>
 * Use this to interact with a Context object, namely to create a session.
 * <p/>
 * This is a client side class. It delegates every call to a Context service located either as an EJB
 * or through a SOAP URL, and turns remote failures carrying an SDK exception into a ContextException.
 * <p/>
 */
public class ContextSDK implements ContextService, ClientVersion {

    /**
     * Make remote SDKs considerably simpler with a local reference
     */
    private ContextService remoteIF;

    /**
     * Locates the service as an EJB with the default lookup settings.
     */
    public ContextSDK() throws RemoteException {
        // The lookup runs once, at construction, and every method below shares this reference. A
        // failed lookup therefore surfaces here as a RemoteException or RuntimeException rather
        // than on the first call.
        remoteIF = ContextSDKFactory.getEJBInstance();
    }

    /**
     * Locates the service as an EJB using the given factory class and URL.
     *
     * @param factoryClass - factory class used for the lookup
     * @param url          - URL used for the lookup
     */
    public ContextSDK(String factoryClass, String url) throws RemoteException {
        remoteIF = ContextSDKFactory.getEJBInstance(factoryClass, url);
    }

    /**
     * Locates the service over SOAP.
     *
     * @param url          - the URL for SOAP access; if null, a default local endpoint is used
     * @throws RemoteException
     * @throws ContextException
     */
    public ContextSDK(URL url) throws RemoteException, ContextException {
        // A null URL falls back to the default local endpoint chosen by the factory.
        remoteIF = ContextSDKFactory.getSOAPInstance(url);
    }

    /**
     * @param user                         - user name
     * @param password                     - the user's password
     * @param institutionLearningContextID - the institution learning context to log in to
     * @return SDKContext - session object that defines the SDK session associated
     *         with the context
     * @throws RemoteException
     * @throws ContextException
     */
    public com.ixmeren.platform.sdk.context.gen.SessionVO login(String user,
                                                              String password,
                                                              String institutionLearningContextID)
            throws RemoteException,
            ContextException {
        // Every delegating method below follows this pattern. It calls the remote interface and
        // passes any RemoteException through adjustException, so SDK faults reach the caller as
        // ContextException.
        com.ixmeren.platform.sdk.context.gen.SessionVO sdkSession = null;
        try {
            sdkSession = remoteIF.login(user, password, institutionLearningContextID);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return sdkSession;
    }

    /**
     * logout - end an SDK session
     *
     * @param session a session returned by login
     */
    public void logout(com.ixmeren.platform.sdk.context.gen.SessionVO session) throws RemoteException, ContextException {
        try {
            remoteIF.logout(session);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }


    /**
     * Only works from inside a server side component, where the internal SDK utilities are available.
     *
     * @return the SDK context for the current user
     * @throws ContextException
     */
    public com.ixmeren.platform.sdk.context.gen.SessionVO getCurrentSession() throws ContextException {

        //Possibly dynamically invoke sdk-utils
        try {
            // The utilities are loaded by name, so this client class compiles and loads without
            // them. Where they are absent, the lookup fails with ClassNotFoundException, which is
            // handled below.
            Class internalUtilitiesClass = Class.forName("com.ixmeren.platform.sdk.utils.SDKInternalEJB");
            if (internalUtilitiesClass == null)
                throw new IllegalStateException("This method can only be called from within a deployable component.");
            Method getCurrentSessionMethod = internalUtilitiesClass.getMethod("getCurrentSession");
            if (getCurrentSessionMethod == null)
                throw new RuntimeException("Incorrect utilities class, as it does not have the expected method");
            // The method is static, so it is invoked with a null target. The result must be a
            // SessionVO, or the cast throws ClassCastException.
            return (com.ixmeren.platform.sdk.context.gen.SessionVO) getCurrentSessionMethod.invoke(null);
        } catch (ClassNotFoundException cnf) {
            //This is the case we are really interested in, with an incorrect client being called
            throw new RuntimeException("This method can only be called from within a deployable component.", cnf);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("No access to invoke the server side utilities", ex);
        } catch (InvocationTargetException ex) {
            // Unwraps what the utilities threw, so callers see the original ContextException or
            // runtime failure rather than the reflection wrapper. Only other checked exceptions
            // are wrapped.
            if (ex.getCause() instanceof ContextException)
                throw (ContextException) ex.getCause();
            if (ex.getCause() instanceof RuntimeException)
                throw (RuntimeException) ex.getCause();
            throw new RuntimeException("Got an exception while accessing server side utilities", ex);
        } catch (NoSuchMethodException ex) {
            throw new RuntimeException("Incorrect utilities class, as it does not have the expected method", ex);
        }
    }

    /**
     * @param sdkSession - The SDK session
     * @return array of learning context id numbers
     */
    public long[] getLearningContextIDs(com.ixmeren.platform.sdk.context.gen.SessionVO sdkSession)
            throws RemoteException, ContextException {
        long[] ids = null;
        try {
            ids = remoteIF.getLearningContextIDs(sdkSession);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return ids;
    }

    /**
     * @param sdkSession        - The SDK session
     * @param forLearningCtxtID - requested context
     * @return array of template id numbers
     */
    public long[] getTemplateIDs(com.ixmeren.platform.sdk.context.gen.SessionVO sdkSession, long forLearningCtxtID)
            throws RemoteException, ContextException {
        long[] ids = null;
        try {
            ids = remoteIF.getTemplateIDs(sdkSession, forLearningCtxtID);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return ids;
    }

    /**
     * @param sdkSession     - The SDK session
     * @param learningCtxtID - requested context
     * @return array of role ids
     */
    public String[] getRoleIDs(com.ixmeren.platform.sdk.context.gen.SessionVO sdkSession,
                               long learningCtxtID) throws RemoteException, ContextException {
        String[] ids = null;
        try {
            ids = remoteIF.getRoleIDs(sdkSession, learningCtxtID);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return ids;
    }

    /**
     * @param sdkSession        - The SDK session
     * @param forLearningCtxtID - requested context
     * @return the Learning Context details
     */
    public com.ixmeren.platform.sdk.context.gen.LearningCtxtVO getLearningContext(com.ixmeren.platform.sdk.context.gen.SessionVO sdkSession, long forLearningCtxtID)
            throws RemoteException, ContextException {
        com.ixmeren.platform.sdk.context.gen.LearningCtxtVO ctxt = null;
        try {
            ctxt = remoteIF.getLearningContext(sdkSession, forLearningCtxtID);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return ctxt;
    }


    /**
     * @return the Learning Context details of the available contexts
     */
    public com.ixmeren.platform.sdk.context.gen.LearningCtxtVO[] getLearningContextList()
            throws RemoteException, ContextException {
        com.ixmeren.platform.sdk.context.gen.LearningCtxtVO[] ctxt = null;
        try {
            ctxt = remoteIF.getLearningContextList();
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return ctxt;
    }


    /**
     * @param sdkSession     - The SDK session
     * @param roleID         - role requested
     * @return the role's details
     */
    public com.ixmeren.platform.sdk.context.gen.RoleVO getRoleDefinition(com.ixmeren.platform.sdk.context.gen.SessionVO sdkSession,
                                                                       String roleID)
            throws RemoteException, ContextException {
        com.ixmeren.platform.sdk.context.gen.RoleVO role = null;
        try {
            role = remoteIF.getRoleDefinition(sdkSession, roleID);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return role;
    }

    /**
     * @param sdkSession     - The SDK session
     * @param learningCtxtID - requested context
     * @return RoleVOs - each representing a role of the context requested
     */
    public com.ixmeren.platform.sdk.context.gen.RoleVO[] getRoles(com.ixmeren.platform.sdk.context.gen.SessionVO sdkSession, long learningCtxtID)
            throws RemoteException, ContextException {
        com.ixmeren.platform.sdk.context.gen.RoleVO[] roles = null;
        try {
            roles = remoteIF.getRoles(sdkSession, learningCtxtID);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return roles;
    }

    /**
     * @param sdkSession       - The SDK session
     * @param learningObjectID - Template requested
     * @return TemplateVO for template requested
     */
    public com.ixmeren.platform.sdk.context.gen.TemplateVO getTemplate(com.ixmeren.platform.sdk.context.gen.SessionVO sdkSession, long learningObjectID)
            throws RemoteException, ContextException {
        com.ixmeren.platform.sdk.context.gen.TemplateVO tmpl = null;
        try {
            tmpl = remoteIF.getTemplate(sdkSession, learningObjectID);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return tmpl;
    }

    /**
     * Unlike the array and object lookups, the result is a primitive long, so it can never be
     * null.
     */
    public long getLearningContextIdByPath(com.ixmeren.platform.sdk.context.gen.SessionVO session, String contextPath)
            throws RemoteException, ContextException {
        long lcId;
        try {
            lcId = remoteIF.getLearningContextIdByPath(session, contextPath);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return lcId;
    }

    /**
     * Resolves a context from an external source and the id it has there. Unlike the other
     * lookups, this call takes no session.
     */
    public long getLearningContextIdBySourcedId(String source, String sourcedId)
            throws RemoteException, ContextException {
        long lcId;
        try {
            lcId = remoteIF.getLearningContextIdBySourcedId(source, sourcedId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return lcId;
    }

    /**
     * Convenience utility to obtain the version of the client side jar loaded.
     */
    public String getSDKClientVersion() {
        // The code source location of this class is the jar it was loaded from, and that jar's
        // manifest is read. getFile returns the raw path part of the URL, so a space in the path
        // appears as %20.
        String jarFileName = getClass().getProtectionDomain().getCodeSource().getLocation().getFile();
        // This reports the version of the loaded client jar, not the server's. getReleaseVersion
        // asks the server.
        return ManifestUtil.getPowerlinksServiceImplementationVersion(jarFileName, "Powerlinks.WebServicesContext");
    }

    /**
     * This is the server side version, as opposed to the client jar version from
     * getSDKClientVersion.
     */
    public String getReleaseVersion() throws RemoteException, ContextException {
        String version = null;
        try {
            version = remoteIF.getReleaseVersion();
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return version;
    }


    /**
     * Compatibility is decided by the remote service, and this only relays its answer.
     */
    public boolean isCompatibleWith(String client) throws RemoteException, ContextException {
        boolean flag = false;
        try {
            flag = remoteIF.isCompatibleWith(client);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return flag;
    }

    /**
     * @param authGroupName - authentication module group name
     * @param envContextID  - learning context id
     * @param otherSettings - component settings
     * @return SDKContext - session object that defines the SDK session associated
     *         with the context
     * @throws RemoteException
     * @throws ContextException
     */
    public com.ixmeren.platform.sdk.context.gen.SessionVO login(String authGroupName, long envContextID,
                                                              SettingVO[] otherSettings)
            throws RemoteException, ContextException {
        // This is a second way to log in: through an authentication module group for a learning
        // context, passing extra component settings.
        com.ixmeren.platform.sdk.context.gen.SessionVO session = null;
        try {
            session = remoteIF.login(authGroupName, envContextID, otherSettings);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return session;
    }

    /**
     * Returns the person ids of the instructors of the given learning context.
     */
    public long[] getInstructorPersonIDs(SessionVO sdkSession, long forLearningCtxtID)
            throws RemoteException, ContextException {
        long[] personId;
        try {
            personId = remoteIF.getInstructorPersonIDs(sdkSession, forLearningCtxtID);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return personId;
    }

    /**
     * Converts a remote failure whose detail is an SDKRuntimeException into a ContextException
     * carrying the same message ID, text, message and fault details. Any other exception is
     * returned unchanged. The caller throws the result, so each wrapper keeps its declared
     * RemoteException signature.
     */
    private RemoteException adjustException(RemoteException ex) {
        // SOAP faults pass through as they are, even when they carry details. Only other
        // RemoteExceptions have their detail inspected.
        if (ex instanceof AxisFault)
            return ex;
        // With no detail there is nothing to convert.
        if (ex.detail == null)
            return ex;
        if (ex.detail instanceof SDKRuntimeException) {
            SDKRuntimeException detail = (SDKRuntimeException) ex.detail;
            return new ContextException(detail.getMessageID(),
                    detail.getMessageText(),
                    detail.getMessage(),
                    detail.getFaultDetails());
        }
        // A detail of any other type leaves the original exception, with its stack trace, intact.
        return ex;
    }

    /**
     * Returns the id of the parent learning context of lcId.
     */
    public long getParent(SessionVO session, long lcId) throws RemoteException, ContextException {
        long parentLcId;
        try {
            parentLcId = remoteIF.getParent(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return parentLcId;
    }

    /**
     * Returns the ids of the direct child learning contexts of lcId.
     */
    public long[] getChildren(SessionVO session, long lcId) throws RemoteException, ContextException {
        long[] childrenLcIds;
        try {
            childrenLcIds = remoteIF.getChildren(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
        return childrenLcIds;
    }
}
