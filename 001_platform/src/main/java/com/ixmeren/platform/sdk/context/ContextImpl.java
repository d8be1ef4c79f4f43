/*
 * Server-side ContextService that holds one Context EJB reference, looked up when the object is
 * constructed. Each service method forwards its arguments unchanged to that reference and returns
 * its result. A RemoteException from the EJB is passed through adjustException. That method
 * returns either the same exception or a ContextException built from an SDKRuntimeException found
 * behind it, and the result is thrown. Non-remote exceptions thrown by the EJB pass through
 * untouched.
 */
package com.ixmeren.platform.sdk.context;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.context.gen.ContextException;
import com.ixmeren.platform.sdk.context.gen.ContextService;
import com.ixmeren.platform.sdk.context.gen.LearningCtxtVO;
import com.ixmeren.platform.sdk.context.gen.RoleVO;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SettingVO;
import com.ixmeren.platform.sdk.context.gen.TemplateVO;
import com.ixmeren.platform.sdk.exceptions.SDKRuntimeException;
import com.ixmeren.platform.sdk.utils.SDKInternalEJB;

import java.rmi.RemoteException;

import javax.ejb.EJBException;

/**
 * Server side Context Service behind the SOAP binding: forwards every call to the
 * Context EJB and turns remote failures carrying an SDK exception into a ContextException.
 */
public class ContextImpl implements ContextService {

    /**
     * Used only in adjustException, and only when debug logging is on.
     */
    private static final SDKLogger SDK_LOG = SDKLogger.getInstance(ContextImpl.class);
    /**
     * The lookup key handed to SDKInternalEJB together with the home and remote interface classes.
     */
    private static final String ejbCtx = "com.ixmeren.platform.sdk.context.ContextHome";
    /**
     * Set once in the constructor and used by every method; it is typed as ContextService so each
     * call mirrors the method it is forwarded from.
     */
    private ContextService remoteIF;

    /**
     * A failed lookup becomes an unchecked RuntimeException carrying only the original message, so
     * no instance exists without an EJB reference.
     */
    public ContextImpl() {
        try {
            remoteIF = (ContextService) SDKInternalEJB.getInternalEJBHome(ejbCtx, ContextHome.class, ContextRemote.class);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public SessionVO login(String username, String password, String client) throws RemoteException, ContextException {
        try {
            // Like every method below, this one lets only RemoteException reach adjustException;
            // because ContextException is a RemoteException, one thrown by the EJB is caught here
            // too and returned unchanged.
            return remoteIF.login(username, password, client);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public SessionVO login(String userId, long lcId, SettingVO[] credentials) throws RemoteException, ContextException {
        try {
            return remoteIF.login(userId, lcId, credentials);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public void logout(SessionVO session) throws RemoteException, ContextException {
        try {
            remoteIF.logout(session);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public long[] getLearningContextIDs(SessionVO session) throws RemoteException, ContextException {
        try {
            return remoteIF.getLearningContextIDs(session);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public long[] getTemplateIDs(SessionVO session, long lcId) throws RemoteException, ContextException {
        try {
            return remoteIF.getTemplateIDs(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public String[] getRoleIDs(SessionVO session, long lcId) throws RemoteException, ContextException {
        try {
            return remoteIF.getRoleIDs(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public LearningCtxtVO getLearningContext(SessionVO session, long lcId) throws RemoteException, ContextException {
        try {
            return remoteIF.getLearningContext(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public LearningCtxtVO[] getLearningContextList() throws RemoteException, ContextException {
        try {
            return remoteIF.getLearningContextList();
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public RoleVO getRoleDefinition(SessionVO session, String role) throws RemoteException, ContextException {
        try {
            return remoteIF.getRoleDefinition(session, role);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public RoleVO[] getRoles(SessionVO session, long lcId) throws RemoteException, ContextException {
        try {
            return remoteIF.getRoles(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public TemplateVO getTemplate(SessionVO session, long templateId) throws RemoteException, ContextException {
        try {
            return remoteIF.getTemplate(session, templateId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public long getLearningContextIdByPath(SessionVO session, String path) throws RemoteException, ContextException {
        try {
            return remoteIF.getLearningContextIdByPath(session, path);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public long getLearningContextIdBySourcedId(String sourcedId, String instId) throws RemoteException, ContextException {
        try {
            return remoteIF.getLearningContextIdBySourcedId(sourcedId, instId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    /**
     * Although only RemoteException is declared, adjustException may still return a
     * ContextException, which callers receive as a RemoteException.
     */
    public String getReleaseVersion() throws RemoteException {
        try {
            return remoteIF.getReleaseVersion();
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public boolean isCompatibleWith(String v) throws RemoteException {
        try {
            return remoteIF.isCompatibleWith(v);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public long[] getInstructorPersonIDs(SessionVO session, long lcId) throws RemoteException, ContextException {
        try {
            return remoteIF.getInstructorPersonIDs(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public long getParent(SessionVO session, long lcId) throws RemoteException, ContextException {
        try {
            return remoteIF.getParent(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    public long[] getChildren(SessionVO session, long lcId) throws RemoteException, ContextException {
        try {
            return remoteIF.getChildren(session, lcId);
        } catch (RemoteException ex) {
            throw adjustException(ex);
        }
    }

    /**
     * Example: if the bean throws SDKRuntimeException, the RemoteException's detail is an
     * EJBException whose cause is that SDKRuntimeException, so a new ContextException built from
     * it is returned. If the detail is the SDKRuntimeException itself, the result is the same. A
     * null detail, or one of any other type, returns ex unchanged.
     */
    private RemoteException adjustException(RemoteException ex) {
        // the container hands a system exception of the bean on as the cause of an EJBException
        Throwable cause = ex.detail instanceof EJBException ? ex.detail.getCause() : ex.detail;
        // ContextException is tested first so an exception that is already in the service's own
        // form is never rebuilt, whatever its detail holds.
        if (ex instanceof ContextException || !(cause instanceof SDKRuntimeException))
            return ex;
        SDKRuntimeException detail = (SDKRuntimeException) cause;
        // The guard avoids building the message string when debug logging is off.
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("adjustException", "Context EJB failed with " + detail.getMessageID());
        // The message ID, message text, full message and fault details are copied from the SDK
        // exception in this order, and the original RemoteException is dropped.
        return new ContextException(detail.getMessageID(),
                detail.getMessageText(),
                detail.getMessage(),
                detail.getFaultDetails());
    }
}
