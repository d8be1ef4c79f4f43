package com.ixmeren.platform.sdk.gradebook;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The GradeBookService is the Service interface which contains
 * methods for the manipulation of GradeBooks for a given user.
 */
public interface GradeBookService extends Remote, Versioned
{

    /**
     * Creates a column in a gradebook.
     * 
     * @param sessionVO - this session ValueObject is used for authentication
     * @param groupId - The ID of the gradebook
     * @param sectionColumnVO - The column to create
     * @return SectionColumnVO - the created column
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @throws java.rmi.RemoteException  
     */
    public SectionColumnVO createColumn( SessionVO sessionVO, long groupId, SectionColumnVO sectionColumnVO ) throws MemberGradeBookException, RemoteException;

    /**
     * Sets the value of a column in a gradebook for a given user.
     * 
     * @param sessionVO - this session ValueObject is used for authentication
     * @param groupId - The ID of the gradebook
     * @param memAttrVO - The ValueObject which represents the column value attribute
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @throws java.rmi.RemoteException  
     */
    void setMemberValue( SessionVO sessionVO, long groupId, MemberAttrValueVO memAttrVO ) throws MemberGradeBookException, RemoteException;
    
    /**
     * Sets the value of the overridden column in a gradebook for a given user.
     * 
     * @param sessionVO - this session ValueObject is used for authentication
     * @param groupId - The ID of the gradebook
     * @param memAttrVO - The ValueObject which represents the column value attribute
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @throws java.rmi.RemoteException  
     */
    void setMemberOverriddenValue( SessionVO sessionVO, long groupId, MemberAttrValueVO memAttrVO ) throws MemberGradeBookException, RemoteException;

    /**
     * Gets the member column value for an overridable column 
     * @param sessionVO Session
     * @param sectionBookId Gradebook ID
     * @param sectionColumnId  Section COlumn ID
     * @param memberId  Member Id
     * @return MemberAttrValueVO  Member attribute value
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException 
     */
    public MemberAttrValueVO getMemberAttrValue( SessionVO sessionVO, long sectionBookId, long sectionColumnId, long memberId ) throws MemberGradeBookException, RemoteException;
    
    /**
     * Delete a gradebook column. 
     * @param sessionVO Session
     * @param groupId Gradebook ID
     * @param colId  Section COlumn ID
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException
     */
    public void deleteColumn( SessionVO sessionVO, long groupId, long colId) throws MemberGradeBookException, RemoteException;
    
    /**
     * Get the user Member column values for all distinct member Id the MemberId[] array 
     * @param sessionVO Session
     * @param sectionBookId  Section Gradebook Id
     * @param sectionColId  Gradebook Section Column Id
     * @param memberId  Members Id array
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException 
     */
    public ColumnValue[] getMemberGradeValues( SessionVO sessionVO, long sectionBookId, long sectionColId, long[] memberId ) throws MemberGradeBookException, RemoteException;
    
    /**
     * Create and add a new MemberAttrValue to a Gradebook
     * @param sessionVO Session
     * @param groupId Gradebook Id
     * @param memAttrVO Member attribute Value
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException 
     */
    public void setMemberValues( SessionVO sessionVO, long groupId, MemberAttrValueVO[] memAttrVO ) throws MemberGradeBookException, RemoteException ;

    /**
     * This method brings all Member Attribues by SectionColumnId
     * @param sessionVO Session
     * @param csbId  The gradebook ID
     * @param csbcId  The gradebook columm ID
     * @param memberId Member Id 
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException 
     */
    public MemberAttrValueVO[] getMemberAttrValues( SessionVO sessionVO, long csbId, long[] csbcId, long memberId ) throws MemberGradeBookException, RemoteException;

    /**
     * This method brings all Member Attribues value for all members of a sectionBookId and SectionBookCoulmnId
     * @param sessionVO Session
     * @param csbId   Gradebook Id
     * @param csbcId   Gradebook column Id
     * @return MemberAttrValueVO[]
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException 
     */
    public MemberAttrValueVO[] getAllMemberAttrValues( SessionVO sessionVO, long csbId, long csbcId ) throws MemberGradeBookException, RemoteException;
    
    /**
     * This method brings all Member Attribues display values for all members of a sectionBookId and SectionBookCoulmnId
     * @param sessionVO Session
     * @param csbId   Gradebook Id
     * @param csbcId   Gradebook column Id
     * @return MemberAttrDisplayValueVO[]
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException 
     */
    public MemberAttrDisplayValueVO[] getAllMemberAttrDisplayValues( SessionVO sessionVO, long csbId, long csbcId ) throws MemberGradeBookException, RemoteException;

    /**
     * This method sets the release flag for sectionColumn. If true all grades will 
     * be released for that column. If false the column and all grades are set to unreleased.
     * @param sessionVO Session
     * @param csbId   Gradebook Id
     * @param csbcId   Gradebook column Id
     * @param released  Released flag
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException 
     */
    public void setColumnReleased( SessionVO sessionVO, long csbId, long csbcId, boolean released ) throws MemberGradeBookException, RemoteException;

    /**
     * This method will tooglle a Gradebook column to inherited when set to true and to non
     * inherited when column is set false.
     * @param sessionVO Session
     * @param csbId   Gradebook Id
     * @param csbcId   Gradebook column Id
     * @param inherited  inherited flag true to set the column to inherited and false to unset a column
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @exception java.rmi.RemoteException 
     */
    public void setColumnInherited( SessionVO sessionVO, long csbId, long csbcId, boolean inherited ) throws MemberGradeBookException, RemoteException;

    /**
     * Sets the attribute label for a gradebook column.
     * 
     * @param sessionVO - this session ValueObject is used for authentication
     * @param gbId is the gradebookId
     * @param columnId is the column to be updated
     * @param label is the new label for the column
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @throws java.rmi.RemoteException  
     */
    public void setColumnLabel( SessionVO sessionVO, long gbId, long columnId, String label ) throws MemberGradeBookException, RemoteException;

    /**
     * Clears the value of a column in a gradebook for a given user.
     * 
     * @param sessionVO - this session ValueObject is used for authentication
     * @param groupId - The ID of the gradebook
     * @param memAttrVO - The ValueObject which represents the column value attribute
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @throws java.rmi.RemoteException  
     */
    void clearMemberValue( SessionVO sessionVO, long groupId, MemberAttrValueVO memAttrVO ) throws MemberGradeBookException, RemoteException;  

    /**
     * Get all the columns associated to a gradebook for a given type.
     * 
     * @param sessionVO - this session ValueObject is used for authentication
     * @param groupId - The ID of the gradebook
     * @param type - The SectionColumnVO type to fetch
     * @return SectionColumnVO - an array of all columns for the gradebook and type
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @throws java.rmi.RemoteException  
     */
    public SectionColumnVO[] getSectionColumns( SessionVO sessionVO, long groupId, int type ) throws MemberGradeBookException, RemoteException;

    /**
     * Gets the SectionColumnVO for a given gradebook and colId.
     * 
     * @param sessionVO - this session ValueObject is used for authentication
     * @param colId - The ID of the column
     * @param groupId - The ID of the gradebook
     * @return SectionColumnVO - the corresponding SectionColumnVO 
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @throws java.rmi.RemoteException  
     */
    public SectionColumnVO getSectionColumn( SessionVO sessionVO, long colId, long groupId ) throws MemberGradeBookException, RemoteException;
    
    /**
     * Fetches a formated gradebook column value for a member.
     * 
     * @param sessionVO sessionVO
     * @param csbId section book id
     * @param csbcId section book column id
     * @param memberId member id
     * @throws MemberGradeBookException mgbe
     * @throws RemoteException re
     * @return the formated String value of a column.
     */
    public String getMemberAttrDisplayValue( SessionVO sessionVO, long csbId, long csbcId, long memberId )
    	throws MemberGradeBookException, RemoteException;
    
    /**
     * Deletes a gradebook column only if no grades have been entered. Returns true if deleted.
     * 
     * @param sessionVO - this session ValueObject is used for authentication
     * @param groupId - The ID of the gradebook
     * @param colId - The ID of the column
     * @return boolean - true if the column has been deleted or false oitherwise
     * @exception com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException
     * @throws java.rmi.RemoteException  
     */
    public boolean deleteColumnIfNoMemberValues(SessionVO sessionVO, long groupId, long colId )
        throws MemberGradeBookException, RemoteException;
    
 
    /**
     * This method sets the column grade release statistics for a section column.
     * This will rebuild the histogram values and set the release flag value for
     * the histogram and the class mean. 
     *
     * if releaseStatistics is true then release the Class Mean and Histogram.
     * if releaseStatistics is false then do not release the Class Mean and Histogram.
     *   
     * @param session - this session ValueObject is used for authentication
     * @param sectionBookId - The ID of the gradebook
     * @param sectionColumnId - The ID of the column
     * @param releaseStatistics - The release statistics flag
     * 
     * @throws java.rmi.RemoteException
     * @throws MemberGradeBookException
     */
    public void setColumnReleaseStatistics(SessionVO session, long sectionBookId, long sectionColumnId, 
            int releaseStatistics) throws MemberGradeBookException, java.rmi.RemoteException;
    
    /**
     * This method sets the max value for a section column.  
     *
     * @param session - this session ValueObject is used for authentication
     * @param sectionBookId - The ID of the gradebook
     * @param sectionColumnId - The ID of the column
     * @param maxValue - The max value 
     * 
     * @throws java.rmi.RemoteException
     * @throws MemberGradeBookException
     */
    public void setColumnMaxValue(SessionVO session, long sectionBookId, long sectionColumnId, 
            double maxValue) throws MemberGradeBookException, java.rmi.RemoteException;
    
    
    /**
     * Sets the meta data for a section column.
     * 
     * @param session the session
     * @param sectionBookId the section book id (gradebook id)
     * @param sectionColumn the section book column
     * @param memberAttrValue the member attr value
     * @throws MemberGradeBookException the member gradebook exception
     * @throws RemoteException the remote exception
     */
    public void setColumnMetaData(SessionVO session, long sectionBookId, SectionColumnVO sectionColumn, 
            int memberAttrValue) throws MemberGradeBookException, RemoteException;
    
    /**
     * Obtain the IDs of all the ARTIFACTVO members in the specified section.
     * @param sessionVO the session
     * @param sectionbookId the gradebook ID of the section
     * @param sectionId the ID of the section
     * @return Array of Ids
     * @throws MemberGradeBookException for errors
     * @throws RemoteException thrown through remote call
     */
    public long[] getSectionMemberIDs(SessionVO sessionVO, long sectionbookId, long sectionId)
                                                               throws MemberGradeBookException, RemoteException;
    
    /**
     * Obtain the IDs of all the ARTIFACTVO members in the specified section that
     * are also students.
     * @param sessionVO the session
     * @param sectionbookId the gradebook ID of the section
     * @return Array of Ids of member students
     * @throws MemberGradeBookException for errors
     * @throws RemoteException thrown through remote call
     */
    public long[] getSectionStudentIDs(SessionVO sessionVO, long sectionbookId)
                                                               throws MemberGradeBookException, RemoteException;
                                                               
    /**
     * Obtain the userName and fullName fields for the the user or artifact specified by
     * the memberId parameter
     * 
     * @param sessionVO the session
     * @param memberId the member id
     * @return the SubjectVO for the artifact or user
     * @throws MemberGradeBookException for errors
     * @throws RemoteException thrown through remote call
     */
    public SubjectVO getMemberDescription(SessionVO sessionVO, long memberId)
                                                               throws MemberGradeBookException, RemoteException;

    /**
     * Obtain the userName and fullName fields for the the users or artifacts specified by
     * the memberIds parameter
     * 
     * @param sessionVO the session
     * @param memberIds the member ids
     * @return Array of SubjectVO for the artifact or user
     * @throws MemberGradeBookException for errors
     * @throws RemoteException thrown through remote call
     */
    public SubjectVO[] getMemberDescriptions(SessionVO sessionVO, long [] memberIds)
                                                               throws MemberGradeBookException, RemoteException;
}
