/*
 * Declares the remote Grade Book operations, which GradeBookSoapBindingStub sends as rpc calls of
 * the same names with parameters named like the Java arguments. Every gradebook operation takes
 * the caller's SessionVO first, and most take a section id next. Ids are longs, and columns and
 * member values travel as SectionColumnVO and MemberAttrValueVO beans. Service faults surface as
 * MemberGradeBookException and transport failures as RemoteException. The two version methods take
 * no session and throw only RemoteException.
 */
package com.ixmeren.platform.sdk.gradebook.webservices.axis;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;

import java.rmi.RemoteException;

/**
 * The port of the Grade Book service over SOAP: the operations of the SDK's
 * GradeBookService, with its arguments in the same places, on the SOAP beans.
 */
public interface GradeBookService extends java.rmi.Remote {
    public SectionColumnVO createColumn(SessionVO sessionVO, long sectionId, SectionColumnVO sectionColumnVO) throws RemoteException, MemberGradeBookException;
    public void setMemberValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO memberAttrVO) throws RemoteException, MemberGradeBookException;
    public void setMemberOverriddenValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO memberAttrVO) throws RemoteException, MemberGradeBookException;
    /**
     * Takes memberId before sectionColumnId, while getMemberAttrDisplayValue takes them the other
     * way round; both are longs, so the compiler cannot catch a swap.
     */
    public MemberAttrValueVO getMemberAttrValue(SessionVO sessionVO, long sectionId, long memberId, long sectionColumnId) throws RemoteException, MemberGradeBookException;
    public void deleteColumn(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException;
    /**
     * Each ColumnValue in the reply names its column by columnId, so callers can match results by
     * id rather than by position in sectionColumnIds.
     */
    public ColumnValue[] getMemberGradeValues(SessionVO sessionVO, long sectionId, long memberId, long[] sectionColumnIds) throws RemoteException, MemberGradeBookException;
    /**
     * Sends a whole array of member values in one round trip instead of one setMemberValue call
     * per value.
     */
    public void setMemberValues(SessionVO sessionVO, long sectionId, MemberAttrValueVO[] memberAttrVOs) throws RemoteException, MemberGradeBookException;
    public MemberAttrValueVO[] getMemberAttrValues(SessionVO sessionVO, long sectionId, long[] memberIds, long sectionColumnId) throws RemoteException, MemberGradeBookException;
    public MemberAttrValueVO[] getAllMemberAttrValues(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException;
    public MemberAttrDisplayValueVO[] getAllMemberAttrDisplayValues(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException;
    public void setColumnReleased(SessionVO sessionVO, long sectionId, long sectionColumnId, boolean released) throws RemoteException, MemberGradeBookException;
    public void setColumnInherited(SessionVO sessionVO, long sectionId, long sectionColumnId, boolean inherited) throws RemoteException, MemberGradeBookException;
    public void setColumnLabel(SessionVO sessionVO, long sectionId, long sectionColumnId, String label) throws RemoteException, MemberGradeBookException;
    public void clearMemberValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO memberAttrVO) throws RemoteException, MemberGradeBookException;
    /**
     * columnCategory is a plain int sent as xsd:int; the client does not check its value.
     */
    public SectionColumnVO[] getSectionColumns(SessionVO sessionVO, long sectionId, int columnCategory) throws RemoteException, MemberGradeBookException;
    public SectionColumnVO getSectionColumn(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException;
    public String getMemberAttrDisplayValue(SessionVO sessionVO, long sectionId, long sectionColumnId, long memberId) throws RemoteException, MemberGradeBookException;
    /**
     * The only gradebook operation that returns a boolean; the stub unboxes it from the reply.
     */
    public boolean deleteColumnIfNoMemberValues(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException;
    public void setColumnReleaseStatistics(SessionVO sessionVO, long sectionId, long sectionColumnId, int releaseStatistics) throws RemoteException, MemberGradeBookException;
    public void setColumnMaxValue(SessionVO sessionVO, long sectionId, long sectionColumnId, double maxValue) throws RemoteException, MemberGradeBookException;
    /**
     * Sends the full column bean together with an int propertyId rather than a single changed
     * field.
     */
    public void setColumnMetaData(SessionVO sessionVO, long sectionId, SectionColumnVO sectionColumnVO, int propertyId) throws RemoteException, MemberGradeBookException;
    /**
     * The returned long ids can be passed to getMemberDescriptions to fetch their SubjectVO beans
     * in one further call.
     */
    public long[] getSectionMemberIDs(SessionVO sessionVO, long sectionId, long userId) throws RemoteException, MemberGradeBookException;
    public long[] getSectionStudentIDs(SessionVO sessionVO, long sectionId) throws RemoteException, MemberGradeBookException;
    public SubjectVO getMemberDescription(SessionVO sessionVO, long memberId) throws RemoteException, MemberGradeBookException;
    public SubjectVO[] getMemberDescriptions(SessionVO sessionVO, long[] memberIds) throws RemoteException, MemberGradeBookException;
    /**
     * Takes no session, so it can be called before any SessionVO exists.
     */
    public String getReleaseVersion() throws RemoteException;
    public boolean isCompatibleWith(String version) throws RemoteException;
}
