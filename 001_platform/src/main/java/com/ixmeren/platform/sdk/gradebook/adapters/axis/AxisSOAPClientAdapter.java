package com.ixmeren.platform.sdk.gradebook.adapters.axis;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.gradebook.ColumnValue;
import com.ixmeren.platform.sdk.gradebook.GradeBookSDKErrorCodes;
import com.ixmeren.platform.sdk.gradebook.GradeBookService;
import com.ixmeren.platform.sdk.gradebook.MemberAttrDisplayValueVO;
import com.ixmeren.platform.sdk.gradebook.MemberAttrValueVO;
import com.ixmeren.platform.sdk.gradebook.SectionColumnVO;
import com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.GradeBookWebServiceLocator;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * This class supplies a SOAP client side implementation
 * of the gradebook SDK.  It provides direct access to the
 * gradebook SDK stubs.
 */
public class AxisSOAPClientAdapter implements GradeBookService {

    /**
     * This stub is assigned once, in the constructor, and every method here delegates to it. The
     * fully qualified name is needed because its simple name clashes with the SDK GradeBookService
     * interface that this class implements.
     */
    private com.ixmeren.platform.sdk.gradebook.webservices.axis.GradeBookService remoteIF;

    /**
     * Create a new instance of the SDK client proxy to the grade book service
     *
     * @param serviceURL the URL to use to connect to the web service
     * @throws RemoteException if the service endpoint cannot be obtained
     */
    public AxisSOAPClientAdapter(URL serviceURL) throws RemoteException {
        // The null check runs before the locator is created, so a missing URL fails at once with
        // IllegalArgumentException rather than surfacing later as a service error.
        if (serviceURL == null) {
            // throw illegal argument exception
            throw new IllegalArgumentException("AxisSOAPClientAdapter: URL to Grade Book SDK service cannot be null");
        }

        // get the locator in order to get the reference to the soap server endpoint
        GradeBookWebServiceLocator loc = new GradeBookWebServiceLocator();

        try {
            // A ServiceException from the locator is rethrown as a RemoteException that carries
            // only its message, so the constructor exposes a single checked exception type. The
            // ServiceException itself is not attached as the cause, so its stack trace does not
            // carry over.
            this.remoteIF = loc.getGradeBook(serviceURL);
        } catch (ServiceException se) {
            // convert to remote exception
            throw new RemoteException(se.getMessage());
        }
    }

    /**
     * This method is used to delete a <code>SectionColumnVO</code> from the
     * grade book
     *
     * @param sessionVO       a <code>SessionVO</code>
     * @param sectionId       the section ID
     * @param sectionColumnId the <code>sectionColumnId</code> to delete
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public void deleteColumn(SessionVO sessionVO, long sectionId, long sectionColumnId)
            throws RemoteException, MemberGradeBookException {
        try {
            // Only the SOAP-layer MemberGradeBookException is translated to the SDK type. A
            // RemoteException from the stub propagates unchanged, and every delegating method in
            // this class follows the same pattern.
            remoteIF.deleteColumn(sessionVO, sectionId, sectionColumnId);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to create an instance of a <code>SectionColumnVO</code>
     * in the grade book
     *
     * @param sessionVO        a <code>SessionVO</code>
     * @param sectionColumnVO  the new column to save
     * @param sectionId the <code>sectionId</code>
     * @return the new <code>SectionColumnVO</code>
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public SectionColumnVO createColumn(SessionVO sessionVO, long sectionId, SectionColumnVO sectionColumnVO)
            throws RemoteException, MemberGradeBookException {
        try {
            // The steps run in order: the SDK column is converted to its SOAP form, sent, and the
            // column the service returns is converted back. Callers get the converted service
            // result, not the argument they passed in.
            return AxisConversionUtility.getSDKColumn(remoteIF.createColumn(sessionVO, sectionId, AxisConversionUtility.getSOAPSDKColumn(sectionColumnVO)));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to set the <code>value</code> for a particular column
     * attribute for a particular <code>member</code> in the grade book
     *
     * @param sessionVO     a <code>SessionVO</code> associated with user. This will contain
     *                      the user's token.
     * @param sectionId    the section ID
     * @param memberAttrVO  the member's attribute value to set
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public void setMemberValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO memberAttrVO) throws RemoteException, MemberGradeBookException {
        try {
            // The SDK value is converted to its SOAP form inside the try, so only a SOAP gradebook
            // exception from the remote call is wrapped.
            remoteIF.setMemberValue(sessionVO, sectionId, AxisConversionUtility.getSOAPSDKMemberValue(memberAttrVO));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to set the <code>value</code> for a particular
     * <code>member</code> for a particular column
     * <p/>
     * attribute in the grade book
     *
     * @param sessionVO the <code>SessionVO</code>
     * @param sectionId the section ID
     * @param value     the value to set
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public void setMemberOverriddenValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO value)
            throws RemoteException, MemberGradeBookException {
        try {
            // This uses the same value conversion as setMemberValue. The only difference between
            // setting and overriding is which remote operation is called.
            remoteIF.setMemberOverriddenValue(sessionVO, sectionId, AxisConversionUtility.getSOAPSDKMemberValue(value));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to get the <code>value</code> for a particular
     * <code>member</code> for a particular attribute
     * <p/>
     * in the grade book
     *
     * @param sessionVO       the <code>SessionVO</code>
     * @param sectionId      the section ID
     * @param memberId        the member u_id
     * @param sectionColumnId the attribute id
     * @return the value for that member for that attribute
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public MemberAttrValueVO getMemberAttrValue(SessionVO sessionVO, long sectionId, long memberId, long sectionColumnId)
            throws RemoteException, MemberGradeBookException {
        try {
            // The single value from the service is converted back to the SDK type before it is
            // returned.
            return AxisConversionUtility.getSDKMemberValue(remoteIF.getMemberAttrValue(sessionVO, sectionId, memberId, sectionColumnId));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to set the <code>released</code> flag for a particular
     * attribute in the grade book
     *
     * @param sessionVO a <code>SessionVO</code>
     * @param sectionId the section ID
     * @param sectionColumnId    the attribute id
     * @param released  the released flag
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public void setColumnReleased(SessionVO sessionVO, long sectionId, long sectionColumnId, boolean released)
            throws RemoteException, MemberGradeBookException {
        try {
            // The released flag is forwarded unchanged, so the stored state is whatever the
            // service applies.
            remoteIF.setColumnReleased(sessionVO, sectionId, sectionColumnId, released);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to set the <code>inherited</code> status of an
     * attribute in the gradebook
     *
     * @param sessionVO   a <code>SessionVO</code>
     * @param sectionId   the section ID
     * @param sectionColumnId      the sectionColumn id
     * @param isInherited flag indicating whether attribute should be inherited
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public void setColumnInherited(SessionVO sessionVO, long sectionId, long sectionColumnId, boolean isInherited)
            throws RemoteException, MemberGradeBookException {
        try {
            // The inherited flag is forwarded unchanged, just like the released flag.
            remoteIF.setColumnInherited(sessionVO, sectionId, sectionColumnId, isInherited);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to set whether the statistics from a column are to be
     * released.
     *
     * @param sessionVO         a <code>SessionVO</code>
     * @param sectionId         the section ID
     * @param sectionColumnId            the attribute id
     * @param releaseStatistics an int with the value of either
     *                          <code>SectionColumn.STATS_RELEASE_ON</code>
     *                          <code>SectionColumn.STATS_RELEASE_OFF</code>
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public void setColumnReleaseStatistics(SessionVO sessionVO, long sectionId, long sectionColumnId, int releaseStatistics)
            throws RemoteException, MemberGradeBookException {
        try {
            // The statistics flag is forwarded without a range check, so only the service
            // validates it.
            remoteIF.setColumnReleaseStatistics(sessionVO, sectionId, sectionColumnId, releaseStatistics);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to set the column label for a particular column
     * attribute in the grade book
     *
     * @param sessionVO a <code>SessionVO</code>
     * @param sectionId the section ID
     * @param columnId  the id of the attribute id
     * @param label     the new label
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public void setColumnLabel(SessionVO sessionVO, long sectionId, long columnId, String label)
            throws RemoteException, MemberGradeBookException {
        try {
            // The label string is forwarded unchanged, so any validation of it happens in the
            // service.
            remoteIF.setColumnLabel(sessionVO, sectionId, columnId, label);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to clear the <code>displayValue</code> for a particular
     * <code>member</code> for a particular attribute
     * <p/>
     * in the grade book
     *
     * @param sessionVO     the <code>SessionVO</code>
     * @param sectionId    the section ID
     * @param memberAttrVO attribute id
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public void clearMemberValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO memberAttrVO)
            throws RemoteException, MemberGradeBookException {
        try {
            // Clearing takes the whole value object, converted the same way as for setting, rather
            // than just the ids.
            remoteIF.clearMemberValue(sessionVO, sectionId, AxisConversionUtility.getSOAPSDKMemberValue(memberAttrVO));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to get all the <code>SectionColumnVO</code>'s for the
     * given section in the grade book
     *
     * @param sessionVO     a <code>SessionVO</code>
     * @param sectionId    the section ID
     * @param filterFlag    one of <code>SectionColumnFilter.xxxx</code> values to
     *                      use as a filter
     * @return an array of <code>SectionColumnVO</code>
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     * @see com.ixmeren.platform.sdk.gradebook.SectionColumnFilter
     */
    public SectionColumnVO[] getSectionColumns(SessionVO sessionVO, long sectionId, int filterFlag)
            throws RemoteException, MemberGradeBookException {
        try {
            // convert from the soap section columns to the SDK section columns
            return AxisConversionUtility.getSDKColumns(remoteIF.getSectionColumns(sessionVO, sectionId, filterFlag));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to get a particular <code>SectionColumnVO</code> from
     * the grade book
     *
     * @param sessionVO       a <code>SessionVO</code>
     * @param sectionId      the section ID
     * @param sectionColumnId a <code>sectionColumnId</code>
     * @return the <code>SectionColumnVO</code> which matches the id
     * @throws RemoteException          if the service call fails
     * @throws MemberGradeBookException if there is a problem in the gradebook
     */
    public SectionColumnVO getSectionColumn(SessionVO sessionVO, long sectionId, long sectionColumnId)
            throws RemoteException, MemberGradeBookException {
        try {
            // The single column returned by the service is converted back to the SDK type before
            // being handed to the caller.
            return AxisConversionUtility.getSDKColumn(remoteIF.getSectionColumn(sessionVO, sectionId, sectionColumnId));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to return the <code>displayValue</code> for a
     * particular <code>member</code> for a particular column
     * attribute in the grade book
     *
     * @param sessionVO        a <code>SessionVO</code> associated with user. This will
     *                         contain the user's token.
     * @param sectionId       the section ID
     * @param memberId         the u_id of a member in the grade book.
     * @param sectionColumnId  the id of the attribute
     * @return the display value for the <code>member</code> for the given
     *         <code>attribute</code>
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public String getMemberAttrDisplayValue(SessionVO sessionVO, long sectionId, long memberId, long sectionColumnId)
            throws RemoteException, MemberGradeBookException {
        try {
            // The display string is returned exactly as the stub delivers it. Unlike
            // getMemberAttrValue, it needs no conversion step.
            return remoteIF.getMemberAttrDisplayValue(sessionVO, sectionId, memberId, sectionColumnId);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }


    /**
     * This method is used to delete a column if there are no member values
     * for that column in the gradebook
     *
     * @param sessionVO        the <code>SessionVO</code>
     * @param sectionId       the section ID
     * @param sectionColumnId the id of the attribute
     * @return true if the column was deleted
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public boolean deleteColumnIfNoMemberValues(SessionVO sessionVO, long sectionId, long sectionColumnId)
            throws RemoteException, MemberGradeBookException {
        try {
            // Whether member values exist is decided by the service, and its boolean answer is
            // returned unchanged.
            return remoteIF.deleteColumnIfNoMemberValues(sessionVO, sectionId, sectionColumnId);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }


    /**
     * Get values for the specified column for the specified members and return them in an array
     *
     * @param sessionVO        the <code>SessionVO</code>
     * @param sectionId       the id of the section
     * @param sectionColumnId the id of the section column
     * @param memberIds        the array of member IDs to get the values for
     * @return the array of column values for the specified column for the specified members
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public ColumnValue[] getMemberGradeValues(SessionVO sessionVO, long sectionId, long sectionColumnId, long[] memberIds)
            throws RemoteException, MemberGradeBookException {
        try {
            // make the service call and convert the array of classes
            return AxisConversionUtility.getSDKColumnValues(remoteIF.getMemberGradeValues(sessionVO, sectionId, sectionColumnId, memberIds));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to set the maximum value for a particular column
     * in the grade book
     *
     * @param sessionVO       a <code>SessionVO</code> associated with user. This
     *                        will contain the user's token.
     * @param sectionId      the section ID
     * @param sectionColumnId the attribute m_id
     * @param maxValue        the max value to be set
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public void setColumnMaxValue(SessionVO sessionVO, long sectionId, long sectionColumnId, double maxValue)
            throws RemoteException, MemberGradeBookException {
        try {
            // The maximum value is forwarded without any check on sign or range, so the service
            // alone validates it.
            remoteIF.setColumnMaxValue(sessionVO, sectionId, sectionColumnId, maxValue);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap the excption and rethrow it
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to change the metadata field contents for a Section Column
     *
     * @param sessionVO         a <code>SessionVO</code> associated with user. This will
     *                          contain the user's token.
     * @param sectionId        the section ID
     * @param sectionColumnVO   a <code>SectionColumnVO</code>
     * @param modificationFlags a mask showing the modified fields.  The following values
     *                          can be OR'd together
     *                          <code>
     *                          SectionColumn.MODIFY_LABEL
     *                          SectionColumn.MODIFY_DISPLAY_TYPE
     *                          SectionColumn.MODIFY_WEIGHT
     *                          SectionColumn.MODIFY_WEIGHT_VALUE
     *                          SectionColumn.MODIFY_TEST_ID
     *                          SectionColumn.MODIFY_EXT_REF_TYPE
     *                          SectionColumn.MODIFY_MAX_VALUE
     *                          SectionColumn.MODIFY_STATUS
     *                          SectionColumn.MODIFY_VALID_VALUE
     *                          SectionColumn.MODIFY_ALTERNATE_DISPLAY_VALUE
     *                          SectionColumn.MODIFY_RELEASED_STATUS
     *                          SectionColumn.MODIFY_TOTALLING
     *                          SectionColumn.MODIFY_ALL
     *                          </code>
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public void setColumnMetaData(SessionVO sessionVO,
                                  long sectionId,
                                  SectionColumnVO sectionColumnVO,
                                  int modificationFlags)
            throws RemoteException, MemberGradeBookException {
        try {
            // The modification mask is forwarded unchanged. The service decides which fields of
            // the converted column it applies.
            remoteIF.setColumnMetaData(sessionVO, sectionId, AxisConversionUtility.getSOAPSDKColumn(sectionColumnVO), modificationFlags);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member grade book exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * Gets the member IDs of the given section
     *
     * @param sessionVO the session context
     * @param sectionId the section ID
     * @param memberId  the ID of the user
     * @return the array of member IDs
     * @throws MemberGradeBookException
     * @throws RemoteException
     */
    public long[] getSectionMemberIDs(SessionVO sessionVO, long sectionId, long memberId)
            throws MemberGradeBookException, RemoteException {
        try {
            // Primitive long arrays need no conversion and are returned as the stub provides them.
            return remoteIF.getSectionMemberIDs(sessionVO, sectionId, memberId);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member gradebook exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }


    /**
     * This method is used to get an array of<code>MemberAttrValueVO</code>,
     * given an array of <code>member</code>'s for a particular attribute
     * in the grade book
     *
     * @param sessionVO        the <code>SessionVO</code>
     * @param sectionId       the section ID
     * @param memberIds        the u_id's of member in a section
     * @param sectionColumnId a <code>sectionColumnId</code>
     * @return an array of <code>MemberAttrValueVO</code>'s
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public MemberAttrValueVO[] getMemberAttrValues(SessionVO sessionVO, long sectionId, long[] memberIds, long sectionColumnId)
            throws MemberGradeBookException, RemoteException {
        try {
            // The member ids go out unchanged, and the returned SOAP values are converted back to
            // SDK value objects.
            return AxisConversionUtility.getSDKMemberValues(remoteIF.getMemberAttrValues(sessionVO, sectionId, memberIds, sectionColumnId));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member gradebook exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * This method is used to get an array of all <code>MemberAttrValueVO</code>,
     * for a particular attribute in the grade book
     *
     * @param sessionVO        the <code>SessionVO</code>
     * @param sectionId       the section ID
     * @param sectionColumnId a <code>sectionColumnId</code>
     * @return an array of <code>MemberAttrValueVO</code>'s
     * @throws MemberGradeBookException
     * @throws RemoteException
     */
    public MemberAttrValueVO[] getAllMemberAttrValues(SessionVO sessionVO, long sectionId,
                                                      long sectionColumnId)
            throws MemberGradeBookException, RemoteException {
        try {
            // The returned SOAP values are converted to SDK value objects, the same conversion
            // getMemberAttrValues uses.
            return AxisConversionUtility.getSDKMemberValues(remoteIF.getAllMemberAttrValues(sessionVO, sectionId, sectionColumnId));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member gradebook exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }

    }

    /**
     * This method is used to get an array of all <code>MemberAttrDisplayValueVO</code>,
     * for a particular attribute in the grade book
     *
     * @param sessionVO        the <code>SessionVO</code>
     * @param sectionId       the section ID
     * @param sectionColumnId a <code>sectionColumnId</code>
     * @return an array of <code>MemberAttrDisplayValueVO</code>'s
     * @throws MemberGradeBookException
     * @throws RemoteException
     */
    public MemberAttrDisplayValueVO[] getAllMemberAttrDisplayValues(SessionVO sessionVO,
                                                                    long sectionId,
                                                                    long sectionColumnId)
            throws MemberGradeBookException, RemoteException {
        try {
            // Display values need their own conversion, separate from the one for plain member
            // values.
            return AxisConversionUtility.getSDKMemberDisplayValues(remoteIF.getAllMemberAttrDisplayValues(sessionVO, sectionId, sectionColumnId));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member gradebook exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }

    }

    /**
     * This method is used to set an array of <code>MemberAttrValueVO</code>'s
     * in the grade book
     *
     * @param sessionVO      the <code>SessionVO</code>
     * @param sectionId     the section ID
     * @param valueVOs       an array of <code>MemberAttrValueVO</code>'s
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public void setMemberValues(SessionVO sessionVO, long sectionId, MemberAttrValueVO[] valueVOs)
            throws MemberGradeBookException, RemoteException {
        // reject batches of more than 1000 values
        if (null != valueVOs && valueVOs.length > 1000) {
            // Batches of more than 1000 values are refused here, before any conversion or remote
            // call, so an oversized batch never reaches the network. Exactly 1000 values passes
            // and 1001 is refused. A null array skips this check and goes straight to the
            // conversion below. The SOAP exception is built locally with an empty message and the
            // INVALID_PARAMETER_EXCEPTION code. It then goes through the same getSDKException
            // conversion as errors raised by the service, so a rejection here reaches callers the
            // same way a server-side one does.
            throw AxisConversionUtility.getSDKException(new com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException("", GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION, null, null, null, null));
        }
        try {
            // The size check above has already run by this point. A null array is handed to the
            // conversion as it is, and only a SOAP MemberGradeBookException from the remote call
            // is caught and wrapped.
            remoteIF.setMemberValues(sessionVO, sectionId, AxisConversionUtility.getSOAPSDKMemberValues(valueVOs));
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member gradebook exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }


    /**
     * Get the array of student IDs for all students in this section.
     *
     * @param sessionVO the session context for identifying user
     * @param sectionId the section id
     * @return the full array of Student IDs for this section.
     * @throws MemberGradeBookException if the request failed
     * @throws RemoteException          if there was a problem connecting to the
     *                                  gradebook service
     */
    public long[] getSectionStudentIDs(SessionVO sessionVO, long sectionId)
            throws MemberGradeBookException, RemoteException {
        try {
            // As with getSectionMemberIDs, the long array is returned without conversion.
            return remoteIF.getSectionStudentIDs(sessionVO, sectionId);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // wrap and throw member gradebook exception
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * Get a SubjectVO for the specified member.
     *
     * @param sessionVO the <code>SessionVO</code>
     * @param memberId  the id of a member
     * @return a <code>SubjectVO</code> describing the member
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public SubjectVO getMemberDescription(SessionVO sessionVO, long memberId)
            throws MemberGradeBookException, RemoteException {
        try {
            // SubjectVO is the shared context type used by both the stub and the SDK interface, so
            // the result is returned without conversion.
            return remoteIF.getMemberDescription(sessionVO, memberId);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            // This wraps the SOAP exception the same way as the other methods, so callers only
            // ever see the SDK MemberGradeBookException type.
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }


    /**
     * Get a list of SubjectVO's for the specified member ids.
     * Return the array of SubjectVO's in the same order as the array passed in
     *
     * @param sessionVO  the <code>SessionVO</code>
     * @param memberIds the array of member ids to get description for
     * @return an array of <code>SubjectVO</code>'s describing the members
     * @throws RemoteException
     * @throws MemberGradeBookException
     */
    public SubjectVO[] getMemberDescriptions(SessionVO sessionVO, long[] memberIds) throws MemberGradeBookException, RemoteException {
        try {
            // The descriptions are returned without reordering or conversion. Whether they line up
            // with memberIds depends on the service.
            return remoteIF.getMemberDescriptions(sessionVO, memberIds);
        } catch (com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException mgbe) {
            throw AxisConversionUtility.getSDKException(mgbe);
        }
    }

    /**
     * There is no try block because the stub call throws no gradebook exception, so only a
     * RemoteException can escape.
     */
    public String getReleaseVersion() throws RemoteException {
        String releaseVersion;
        releaseVersion = this.remoteIF.getReleaseVersion();
        return releaseVersion;
    }

    /**
     * The version string is forwarded unchecked, and the compatibility decision is made entirely
     * by the service.
     */
    public boolean isCompatibleWith(String version) throws RemoteException {
        boolean retVal = remoteIF.isCompatibleWith(version);
        return retVal;
    }

}
