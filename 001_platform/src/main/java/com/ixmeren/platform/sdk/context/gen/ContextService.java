/*
 * Declares a remote service for signing users in and reading learning contexts with their
 * templates, roles, instructors and parent and child contexts. A caller gets a SessionVO from one
 * of the two login overloads and passes it to most other queries until logout.
 * getLearningContextList, getLearningContextIdBySourcedId, getReleaseVersion and isCompatibleWith
 * take no session. Every method declares RemoteException, as java.rmi.Remote requires, and all but
 * getReleaseVersion and isCompatibleWith also declare ContextException.
 */
package com.ixmeren.platform.sdk.context.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the Context Service.
 */
public interface ContextService extends Remote {

    SessionVO login(String username, String password, String client)
            throws RemoteException, ContextException;

    /**
     * Takes a session that one of the login overloads returned.
     */
    void logout(SessionVO session) throws RemoteException, ContextException;

    long[] getLearningContextIDs(SessionVO session) throws RemoteException, ContextException;

    long[] getTemplateIDs(SessionVO session, long lcId) throws RemoteException, ContextException;

    String[] getRoleIDs(SessionVO session, long lcId) throws RemoteException, ContextException;

    LearningCtxtVO getLearningContext(SessionVO session, long lcId) throws RemoteException, ContextException;

    LearningCtxtVO[] getLearningContextList() throws RemoteException, ContextException;

    RoleVO getRoleDefinition(SessionVO session, String role) throws RemoteException, ContextException;

    RoleVO[] getRoles(SessionVO session, long lcId) throws RemoteException, ContextException;

    TemplateVO getTemplate(SessionVO session, long templateId) throws RemoteException, ContextException;

    long getLearningContextIdByPath(SessionVO session, String path) throws RemoteException, ContextException;

    /**
     * Looks a context up by sourced id within an institution id, with no session.
     */
    long getLearningContextIdBySourcedId(String sourcedId, String instId) throws RemoteException, ContextException;

    String getReleaseVersion() throws RemoteException;

    boolean isCompatibleWith(String v) throws RemoteException;

    /**
     * Login for a user within a learning context, using the given credential settings.
     */
    SessionVO login(String userId, long lcId, SettingVO[] credentials)
            throws RemoteException, ContextException;

    long[] getInstructorPersonIDs(SessionVO session, long lcId) throws RemoteException, ContextException;

    /**
     * Returns a single context id, while getChildren below returns an array.
     */
    long getParent(SessionVO session, long lcId) throws RemoteException, ContextException;

    long[] getChildren(SessionVO session, long lcId) throws RemoteException, ContextException;

}
