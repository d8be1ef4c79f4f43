/*
 * Declares the remote authoring operations. Every one takes the caller's session, a learning
 * context id and an ixmeRen object id, and may throw RemoteException. Reads return strings or
 * AssessmentSummary beans, while most writes return a ModificationLog whose ident names the object
 * touched and whose entries report what happened. Through Versioned it also carries the
 * release-version and compatibility checks, as AssignmentService does.
 */
package com.ixmeren.platform.sdk.assessment.common;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.assessment.axis.client.model.AssessmentSummary;
import com.ixmeren.platform.sdk.assessment.axis.common.ModificationLog;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.rmi.RemoteException;

/**
 * Business interface of the Assessment Authoring Service: IMS QTI items, categories,
 * assessments and the object bank of a template of a learning context, behind the
 * ImsQuestionAndTestService web service.
 *
 * @see com.ixmeren.platform.sdk.assessment.axis.client.ImsQuestionAndTestWebService
 */
public interface AssessmentAuthoringService extends Versioned {

    /**
     * Looks an item up by its QTI ident and returns it as a string rather than as a bean.
     */
    String getItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String qtiIdent)
            throws RemoteException;

    /**
     * createItem and updateItem both take the item in xmlData. The returned log's ident is the
     * item created or changed, or null if none.
     */
    ModificationLog createItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String xmlData)
            throws RemoteException;

    ModificationLog updateItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String xmlData)
            throws RemoteException;

    /**
     * Deletion addresses the item by ident and still returns a ModificationLog, unlike
     * deleteAssessment.
     */
    ModificationLog deleteItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String ident)
            throws RemoteException;

    /**
     * Categories are addressed by a path string rather than an ident. renameCategory takes the
     * existing path plus newName.
     */
    ModificationLog createCategory(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String categoryPath) throws RemoteException;

    ModificationLog deleteCategory(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String categoryPath) throws RemoteException;

    ModificationLog renameCategory(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String categoryPath, String newName) throws RemoteException;

    /**
     * Selects the assessment by name, where the next two reads select by ident. includeDetails is
     * passed along with it.
     */
    String getAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String name,
            boolean includeDetails) throws RemoteException;

    String getAssessmentWithItemRefs(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String ident)
            throws RemoteException;

    String getAssessmentSettings(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String ident)
            throws RemoteException;

    /**
     * Returns AssessmentSummary beans in an array, the only read here that does not return a
     * string.
     */
    AssessmentSummary[] getAssessmentSummaries(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId)
            throws RemoteException;

    ModificationLog createAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String xmlData) throws RemoteException;

    ModificationLog updateAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String xmlData) throws RemoteException;

    /**
     * Unlike the other writes, deletion reports only a boolean and no ModificationLog.
     */
    boolean deleteAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String ident)
            throws RemoteException;

    /**
     * The object bank belongs to the object id itself, so no ident or name is passed.
     */
    String getObjectBank(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, boolean includeDetails)
            throws RemoteException;

    /**
     * Writes the object bank from xmlData and reports the change in a ModificationLog, as the
     * other updates do.
     */
    ModificationLog updateObjectBank(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String xmlData) throws RemoteException;
}
