/*
 * Publishes gradebook operations through the axis GradeBookService interface by handing each call
 * to a remote gradebook EJB that is looked up once, when the object is built. Most methods convert
 * axis value objects into the SDK's own types with AxisConversionUtility, call the remote
 * reference, then convert the result back. They also rethrow the SDK's MemberGradeBookException as
 * the axis exception of the same simple name. Types shared by both sides, such as SessionVO,
 * SubjectVO, strings, primitives and id arrays, pass through unchanged. The single remote
 * reference is the only instance state and every forwarding method reads it, so a failed lookup
 * stops construction instead of leaving a half-built object.
 */
package com.ixmeren.platform.sdk.gradebook.adapters.axis;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.ColumnValue;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.GradeBookService;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrDisplayValueVO;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberAttrValueVO;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.MemberGradeBookException;
import com.ixmeren.platform.sdk.gradebook.webservices.axis.SectionColumnVO;
import com.ixmeren.platform.sdk.utils.SDKInternalEJB;

import java.rmi.RemoteException;

/**
 * Adapter between the axis web-service contract and the SDK gradebook EJB. It keeps no per-call
 * state, so each method's result depends only on its arguments and on what the remote reference
 * returns.
 */
public class AxisGradeBookServiceImpl implements GradeBookService {
    /**
     * The SDK logger object
     */
    private static final SDKLogger SDK_LOG =
            SDKLogger.getInstance(AxisGradeBookServiceImpl.class);
    /**
     * Lookup name handed to SDKInternalEJB.getInternalEJBHome, together with the home and remote
     * interface classes, when the constructor resolves the remote gradebook service.
     */
    private static final String ejbGradeBook =
            "com.ixmeren.platform.sdk.gradebook.GradeBookHome";
    /**
     * Written with its full package name because the simple name GradeBookService already refers
     * to the imported axis interface this class implements. It is assigned only in the
     * constructor.
     */
    private com.ixmeren.platform.sdk.gradebook.GradeBookService remoteIF;

    public AxisGradeBookServiceImpl() {
        try {
            // The lookup result is cast straight to the SDK service interface, so an object of
            // another type fails here with a ClassCastException, which the catch below also
            // handles.
            remoteIF = (com.ixmeren.platform.sdk.gradebook.GradeBookService) SDKInternalEJB.getInternalEJBHome(ejbGradeBook,
                    com.ixmeren.platform.sdk.gradebook.GradeBookHome.class,
                    com.ixmeren.platform.sdk.gradebook.GradeBookRemote.class);
        } catch (Exception e) {
            // Any lookup failure, checked or not, becomes a RuntimeException that keeps only the
            // original message; the original exception is not attached as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * in1 and in2 go to the remote call as they are, with no checks here. Only the SDK
     * MemberGradeBookException is translated; RemoteException and unchecked exceptions from the
     * remote call reach the caller unchanged.
     */
    public void deleteColumn(SessionVO in0, long in1, long in2) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("deleteColumn", "method start");
        try {
            remoteIF.deleteColumn(in0, in1, in2);
            // Reached only if the remote call returned normally, so a logged start with no
            // matching return marks a call that threw.
            if (SDK_LOG.isDebugEnabled())
                SDK_LOG.debug("deleteColumn", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            // The converted exception is thrown here, so web-service callers see the axis
            // MemberGradeBookException type named in the signature rather than the SDK one.
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * Returns the constant 3 without touching the remote reference. It does no logging and never
     * throws.
     */
    public long testException() throws RemoteException, MemberGradeBookException {
        return 3;
    }

    /**
     * The input column is converted to the SDK form before the call. The value returned is the
     * column the remote service sends back, not the object that was passed in.
     */
    public SectionColumnVO createColumn(SessionVO in0, long in1, SectionColumnVO in2) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("createColumn", "method start");
        try {
            // Conversion runs in both directions inside one expression. If converting the input
            // throws, the remote call never happens; only an SDK MemberGradeBookException is
            // caught below.
            SectionColumnVO rValue = AxisConversionUtility.getSOAPSDKColumn(remoteIF.createColumn(in0, in1, AxisConversionUtility.getSDKColumn(in2)));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("createColumn", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * Sends one member value to the remote service after converting it with getSDKMemberValue, the
     * same converter used by setMemberOverriddenValue and clearMemberValue.
     */
    public void setMemberValue(SessionVO in0, long in1, MemberAttrValueVO in2) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setMemberValue", "method start");
        try {
            remoteIF.setMemberValue(in0, in1, AxisConversionUtility.getSDKMemberValue(in2));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setMemberValue", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public void setMemberOverriddenValue(SessionVO in0, long in1, MemberAttrValueVO in2) throws RemoteException, MemberGradeBookException {
        // The log tag is spelled setMemberOverridenValue, which differs from the method name, so
        // log searches for this call must use that spelling.
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setMemberOverridenValue", "method start");
        try {
            // Same flow as setMemberValue. The only difference is which remote operation receives
            // the converted value.
            remoteIF.setMemberOverriddenValue(in0, in1, AxisConversionUtility.getSDKMemberValue(in2));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setMemberOverridenValue", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public MemberAttrValueVO getMemberAttrValue(SessionVO in0, long in1, long in2, long in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberAttrValue", "method start");
        try {
            // The three ids are forwarded unchanged, and the single SDK value that comes back is
            // turned into the axis MemberAttrValueVO.
            MemberAttrValueVO rValue = AxisConversionUtility.getSOAPSDKMemberValue(remoteIF.getMemberAttrValue(in0, in1, in2, in3));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberAttrValue", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * The boolean flag goes through as is; this layer does not check the section or column ids.
     */
    public void setColumnReleased(SessionVO in0, long in1, long in2, boolean in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnReleased", "method start");
        try {
            remoteIF.setColumnReleased(in0, in1, in2, in3);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnReleased", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * Same pass-through pattern as setColumnReleased, with a different remote operation.
     */
    public void setColumnInherited(SessionVO in0, long in1, long in2, boolean in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnInherited", "method start");
        try {
            remoteIF.setColumnInherited(in0, in1, in2, in3);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnInherited", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * The int argument is forwarded without a range check, so any value the remote side rejects
     * comes back as a translated MemberGradeBookException.
     */
    public void setColumnReleaseStatistics(SessionVO in0, long in1, long in2, int in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnReleaseStatistics", "method start");
        try {
            remoteIF.setColumnReleaseStatistics(in0, in1, in2, in3);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnReleaseStatistics", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * The label string, including null, is passed through unchanged.
     */
    public void setColumnLabel(SessionVO in0, long in1, long in2, String in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnLabel", "method start");
        try {
            remoteIF.setColumnLabel(in0, in1, in2, in3);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnLabel", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * Takes a whole value object rather than ids and converts it the same way as setMemberValue
     * before the remote call.
     */
    public void clearMemberValue(SessionVO in0, long in1, MemberAttrValueVO in2) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("clearMemberValue", "method start");
        try {
            remoteIF.clearMemberValue(in0, in1, AxisConversionUtility.getSDKMemberValue(in2));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("clearMemberValue", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public SectionColumnVO[] getSectionColumns(SessionVO in0, long in1, int in2) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getSectionColumns", "method start");
        try {
            // The whole array from the remote call is converted by getSOAPSDKColumns, so each SDK
            // column becomes an axis SectionColumnVO. in2 is forwarded without interpretation.
            SectionColumnVO[] rValue = AxisConversionUtility.getSOAPSDKColumns(remoteIF.getSectionColumns(in0, in1, in2));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getSectionColumns", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public SectionColumnVO getSectionColumn(SessionVO in0, long in1, long in2) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getSectionColumn", "method start");
        try {
            // Single-column version of getSectionColumns, using getSOAPSDKColumn on the one
            // returned object.
            SectionColumnVO rValue = AxisConversionUtility.getSOAPSDKColumn(remoteIF.getSectionColumn(in0, in1, in2));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getSectionColumn", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public String getMemberAttrDisplayValue(SessionVO in0, long in1, long in2, long in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberAttrDisplayValue", "method start");
        try {
            // A String is the same type on both sides, so the remote result is returned without
            // conversion.
            String rValue = remoteIF.getMemberAttrDisplayValue(in0, in1, in2, in3);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberAttrDisplayValue", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public boolean deleteColumnIfNoMemberValues(SessionVO in0, long in1, long in2) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("deleteColumnIfNoMemberValues", "method start");
        try {
            // The boolean decided by the remote service is returned as is; no deletion logic runs
            // in this layer.
            boolean rValue = remoteIF.deleteColumnIfNoMemberValues(in0, in1, in2);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("deleteColumnIfNoMemberValues", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public ColumnValue[] getMemberGradeValues(SessionVO in0, long in1, long in2, long[] in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberGradeValues", "method start");
        try {
            // The long[] of ids is passed to the remote call as it is. Only the returned values
            // are converted, by getSOAPSDKColumnValues.
            ColumnValue[] rValue = AxisConversionUtility.getSOAPSDKColumnValues(remoteIF.getMemberGradeValues(in0, in1, in2, in3));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberGradeValues", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * The double is forwarded unchanged; this layer checks neither its sign nor its size.
     */
    public void setColumnMaxValue(SessionVO in0, long in1, long in2, double in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnMaxValue", "method start");
        try {
            remoteIF.setColumnMaxValue(in0, in1, in2, in3);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnMaxValue", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public void setColumnMetaData(SessionVO in0, long in1, SectionColumnVO in2, int in3) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnMetaData", "method start");
        try {
            // The column is converted with getSDKColumn, as in createColumn, and the int is passed
            // through with it.
            remoteIF.setColumnMetaData(in0, in1, AxisConversionUtility.getSDKColumn(in2), in3);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setColumnMetaData", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public void setMemberValues(SessionVO session, long sectionId, MemberAttrValueVO[] memberValueVOs) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setMemberValues", "method start");
        try {
            // The whole array is converted with getSDKMemberValues and sent in a single remote
            // call, rather than one call per value.
            remoteIF.setMemberValues(session, sectionId, AxisConversionUtility.getSDKMemberValues(memberValueVOs));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("setMemberValues", "method return");
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public long[] getSectionStudentIDs(SessionVO session, long sectionId) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getSectionStudentIDs", "method start");
        try {
            // The long[] from the remote call is returned directly, with no copy or conversion.
            long[] rValue = remoteIF.getSectionStudentIDs(session, sectionId);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getSectionStudentIDs", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public long[] getSectionMemberIDs(SessionVO session, long sectionId, long userId) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getSectionMemberIDs", "method start");
        try {
            // Same as getSectionStudentIDs, with userId as an extra filter argument forwarded to
            // the remote side.
            long[] rValue = remoteIF.getSectionMemberIDs(session, sectionId, userId);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getSectionMemberIDs", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public SubjectVO getMemberDescription(SessionVO session, long memberId) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberDescription", "method start");
        try {
            // SubjectVO comes from the shared context package used by both interfaces, so the
            // remote result needs no conversion.
            SubjectVO rValue = remoteIF.getMemberDescription(session, memberId);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberDescription", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public SubjectVO[] getMemberDescriptions(SessionVO session, long[] memberIds) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberDescriptions", "method start");
        try {
            // Batch form of getMemberDescription. The id array and the returned array both pass
            // through unchanged.
            SubjectVO[] rValue = remoteIF.getMemberDescriptions(session, memberIds);
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberDescriptions", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public MemberAttrValueVO[] getAllMemberAttrValues(SessionVO session, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getAllMemberAttrValues", "method start");
        try {
            // Every value for one section column comes back in SDK form and is converted as an
            // array by getSOAPSDKMemberValues.
            MemberAttrValueVO[] rValue = AxisConversionUtility.getSOAPSDKMemberValues(remoteIF.getAllMemberAttrValues(session, sectionId, sectionColumnId));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getAllMemberAttrValues", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public MemberAttrDisplayValueVO[] getAllMemberAttrDisplayValues(SessionVO session, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getAllMemberAttrDisplayValues", "method start");
        try {
            // Uses the display-value converter, getSOAPSDKMemberDisplayValues, which returns axis
            // MemberAttrDisplayValueVO objects instead of raw values.
            MemberAttrDisplayValueVO[] rValue = AxisConversionUtility.getSOAPSDKMemberDisplayValues(remoteIF.getAllMemberAttrDisplayValues(session, sectionId, sectionColumnId));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getAllMemberAttrDisplayValues", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    public MemberAttrValueVO[] getMemberAttrValues(SessionVO session, long sectionId, long[] memberIds, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberAttrValues", "method start");
        try {
            // Restricts the lookup to the given member ids; the id array is forwarded unchanged
            // and the results are converted as in getAllMemberAttrValues.
            MemberAttrValueVO[] rValue = AxisConversionUtility.getSOAPSDKMemberValues(remoteIF.getMemberAttrValues(session, sectionId, memberIds, sectionColumnId));
        if (SDK_LOG.isDebugEnabled())
            SDK_LOG.debug("getMemberAttrValues", "method return");
            return rValue;
        } catch (com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException e) {
            throw AxisConversionUtility.getSOAPSDKException(e);
        }
    }

    /**
     * Has no debug logging and no exception translation. The signature declares only
     * RemoteException, and the remote string is returned unchanged.
     */
    public java.lang.String getReleaseVersion() throws java.rmi.RemoteException {
        String rValue = remoteIF.getReleaseVersion();
        return rValue;
    }

    public boolean isCompatibleWith(java.lang.String version) throws java.rmi.RemoteException {
        // The version string is forwarded as is, so the compatibility answer comes entirely from
        // the remote service.
        boolean rValue = remoteIF.isCompatibleWith(version);
        return rValue;
    }
}
