/*
 * Declares the remote Learning Group operations: listing a group's members as sourced ids, finding
 * groups by a user's IMS sourced id or by an lc id and template sequence, and mapping between
 * sourced ids and ixmeren ids within an institution. Every operation takes the caller's SessionVO
 * first, and the release checks come from Versioned.
 */
package com.ixmeren.platform.sdk.learninggroup;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.sdk.learninggroup.exceptions.LearningGroupException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The Learning Group service: the learning groups of a section, their members,
 * and the users' sourced ids.
 */
public interface LearningGroupService extends Remote, Versioned {

    public SourcedIDVO[] getLearningGroupMembers(SessionVO sessionVO, LearningGroupIdentifierVO lgIdVO) throws RemoteException, LearningGroupException;

    public LearningGroupIdentifierVO[] getLearningGroupsByIMSId(SessionVO sessionVO, SourcedIDVO imsIDVO) throws RemoteException, LearningGroupException;

    /**
     * lcId and templateSeq are plain longs here; the SOAP client boxes them as Long before
     * sending.
     */
    public LearningGroupIdentifierVO[] getLearningGroupsByLCId(SessionVO sessionVO, long lcId, long templateSeq) throws RemoteException, LearningGroupException;

    public SourcedIDVO getSourcedIdByIxmerenId(SessionVO sessionVO, String institutionGlcId, String ixmerenId) throws RemoteException, LearningGroupException;

    public String getIxmerenIdBySourcedId(SessionVO sessionVO, String institutionGlcId, SourcedIDVO sourcedIdVO) throws RemoteException, LearningGroupException;
}
