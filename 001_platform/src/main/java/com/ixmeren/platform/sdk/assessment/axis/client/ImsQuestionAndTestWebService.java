package com.ixmeren.platform.sdk.assessment.axis.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.sdk.assessment.axis.client.model.AssessmentSummary;
import com.ixmeren.platform.sdk.assessment.axis.common.ModificationLog;

/**
 * Remote SOAP contract for the assessment service. Every operation takes the caller's session, a
 * context id and an ixmeRenObjectId, and exchanges items, assessments and object banks as IMS QTI
 * XML strings. Write operations return a ModificationLog describing what changed, except
 * deleteAssessment, which returns a boolean. As a java.rmi.Remote interface, every method declares
 * RemoteException, so callers must handle transport and server faults on each call. Any change to
 * a signature here changes the wire contract, so the stub, the locator and the server side have to
 * change with it.
 */
public interface ImsQuestionAndTestWebService extends java.rmi.Remote, ClientVersion {

    // Item operations =========================================================
    
    /**
     * Gets the item in IMS QTI format.
     *
     * @param qtiIdent <code>String</code> ident of the item.
     * @return <code>String</code> containing the item.
     */
    public String getItem(com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String qtiIdent)

        throws java.rmi.RemoteException;
    
    /**
     * Creates a new <code>TestItem</code> from an IMS compliant XML string.
     *
     * @param xmlData <code>String</code> containing the XML.
     * @return ModificationLog modifications 
     */
    public ModificationLog createItem(com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, long contextInfoId, 
                                      long ixmeRenObjectId, String xmlData)

        throws java.rmi.RemoteException;
    
    /**
     * Deletes a <code>TestItem</code> with the specified IMS identifier.
     *
     * @param ident <code>String</code> identifier of the item.
     * @return ModificationLog modifications 
     */
    public ModificationLog deleteItem(com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, long contextInfoId, 
                                      long ixmeRenObjectId, String ident)

        throws java.rmi.RemoteException;
    
    
    // Category operations =========================================================


    /**
     * Creates a new category.
     *
     */
    public ModificationLog createCategory(com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                                   long contextInfoId, long ixmeRenObjectId, String categoryPath)

        throws java.rmi.RemoteException;


    /**
     * Deletes a category with the specified name.
     *
     */
    public ModificationLog deleteCategory(com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                                   long contextInfoId, long ixmeRenObjectId, String categoryPath)

        throws java.rmi.RemoteException;


    /**
     * Renames an existing category.
     *
     */
    public ModificationLog renameCategory(com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                                   long contextInfoId, long ixmeRenObjectId, String categoryPath, String newName)

        throws java.rmi.RemoteException;

    
    // Assessment operations =========================================================
    
    
    /**
     * Gets an assessment by name. Whether the detailed XML representation is
     * included is determined by the includeDetails param.
     * 
     * @param contextInfoId <code>long</code> id identifying the context.
     * @param ixmeRenObjectId <code>long</code> id identifying the context.
     * @param name <code>String</code> identifying assessment.
     * @param includeDetails <code>boolean</code> indicate whether or not to 
     *                                include detailed XML.
     * @return assessment as a <code>String</code>
     * @throws java.rmi.RemoteException
     */
    public String getAssessment(
            com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
            long contextInfoId, long ixmeRenObjectId, String name, boolean includeDetails)
        throws java.rmi.RemoteException;

    /**
    * Gets an array of summary information for all the assessments
    * in the context.
    *
    * @return assessments.
    *
    */
    public AssessmentSummary[] getAssessmentSummaries(
            com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
            long contextInfoId, long ixmeRenObjectId)

        throws java.rmi.RemoteException;

    
  /**
   * Creates a new <code>Assessment</code> or <code>AssessmentSection</code> 
   * from an IMS compliant XML string.
   *
   * @param xmlData <code>String</code> containing the XML.
   * @return ModificationLog 
   */
  public ModificationLog createAssessment(
            com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
            long contextInfoId, long ixmeRenObjectId, String xmlData)

        throws java.rmi.RemoteException;

    /**
   * Updates an existing <code>Assessment</code> or <code>AssessmentSection</code> 
   * from an IMS compliant XML string.
   *
   * @param xmlData <code>String</code> containing the XML.
   * @return ModificationLog 
   */
  public ModificationLog updateAssessment(
            com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
            long contextInfoId, long ixmeRenObjectId, String xmlData)

        throws java.rmi.RemoteException;

    
    /**
     * Deletes an Assessment.
     * 
     * @param sessionInfo <code>SessionVO</code> identifying user
     * @param contextInfoId <code>long</code> id identifying the context.
     * @param ixmeRenObjectId <code>long</code> id identifying the context.
     * @param ident <code>String</code> ident
     * @throws java.rmi.RemoteException
     */
    public boolean deleteAssessment(
            com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                long contextInfoId, long ixmeRenObjectId, String ident)
    throws java.rmi.RemoteException;
    
    
   /**
    * Gets the object bank.
    *
    * @param includeDetails <code>boolean</code> indicate whether or not to 
    *                               include the detailed XML.
    * @return object bank as a <code>String</code>
    */

   public String getObjectBank(com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                               long contextInfoId, long ixmeRenObjectId, boolean includeDetails)

       throws java.rmi.RemoteException;

    /**
    * Updates the object bank.
    *
    * @see   com.ixmeren.platform.sdk.assessment.axis.common.ModificationLog
    * @param xmlData <code>String</code> containing the item object bank.
    * @return ModificationLog object.
    */
   public ModificationLog updateObjectBank(com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                                           long contextInfoId, long ixmeRenObjectId, String xmlData)

        throws java.rmi.RemoteException;


    /**
     * Updates an item.
     *
     */
    public ModificationLog updateItem(
                com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                long contextInfoId, long ixmeRenObjectId, String xmlData)

        throws java.rmi.RemoteException;
    
    
    /**
     * Gets assessment settings.
     */
    public String getAssessmentSettings(
                com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                long contextInfoId, long ixmeRenObjectId, String ident)
    throws java.rmi.RemoteException;
    
    
    /**
     * Gets an assessment by ident, with item and section refs - the assessment
     * xml contains item refs.
     */
    public String getAssessmentWithItemRefs(
                com.ixmeren.platform.sdk.context.gen.SessionVO sessionInfo, 
                long contextInfoId, long ixmeRenObjectId, String ident)
    throws java.rmi.RemoteException;
    

    // ClientVersion methods ===================================

    public String getReleaseVersion()
        throws java.rmi.RemoteException;

    /**
     * The ClientVersion methods are declared again here with RemoteException so that they can be
     * called through the remote stub like every other operation. A client can check compatibility
     * before it calls the QTI operations.
     */
    public boolean isCompatibleWith(String clientVersionStr)
    throws java.rmi.RemoteException;

}
