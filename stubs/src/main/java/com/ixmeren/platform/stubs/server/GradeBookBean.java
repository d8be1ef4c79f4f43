package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.gradebook.ColumnValue;
import com.ixmeren.platform.sdk.gradebook.GradeBookSDKErrorCodes;
import com.ixmeren.platform.sdk.gradebook.GradeBookService;
import com.ixmeren.platform.sdk.gradebook.MemberAttrDisplayValueVO;
import com.ixmeren.platform.sdk.gradebook.MemberAttrValueVO;
import com.ixmeren.platform.sdk.gradebook.SectionColumnVO;
import com.ixmeren.platform.sdk.gradebook.exceptions.GenericGradeBookException;
import com.ixmeren.platform.sdk.gradebook.exceptions.InvalidIxmeRenSessionException;
import com.ixmeren.platform.sdk.gradebook.exceptions.MemberAttrValueNotFoundException;
import com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException;
import com.ixmeren.platform.sdk.gradebook.exceptions.MemberNotFoundException;
import com.ixmeren.platform.sdk.gradebook.exceptions.SectionBookNotFoundException;
import com.ixmeren.platform.sdk.gradebook.exceptions.SectionColumnNotFoundException;
import com.ixmeren.platform.sdk.gradebook.utils.GradeBookSDKConstants;
import com.ixmeren.platform.sdk.gradebook.utils.GradeBookSDKUtils;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Vista's Grade Book EJB bean: the grade books of the sections whose
 * seed has a "gradebook" element, in memory. A grade book has columns and, per
 * column, the values of the section's members; a member is known by the person id
 * of the user, and the students are the members holding one of the roles the seed
 * names. Ids arrive in the places GradeBookSDK passes them. Failures are the SDK's
 * gradebook exceptions.
 */
public class GradeBookBean implements GradeBookService {

    /** The grade book of a section. */
    private static class Book {
        Lc section;
        List<String> studentRoles;
        Map<Long, SectionColumnVO> columns = new LinkedHashMap<Long, SectionColumnVO>();
        /** column id to member id to value */
        Map<Long, Map<Long, MemberAttrValueVO>> values = new LinkedHashMap<Long, Map<Long, MemberAttrValueVO>>();
    }

    private final VistaData data;
    private final Map<Long, Book> books = new LinkedHashMap<Long, Book>();
    private long lastColumnId;
    private long lastValueId;

    public GradeBookBean(VistaData data) {
        this.data = data;
        for (Lc lc : data.lcs.values()) {
            if (lc.seed.getChild("gradebook") != null) {
                Book book = new Book();
                book.section = lc;
                book.studentRoles = Arrays.asList(lc.seed.getChild("gradebook").getAttributeValue("studentRoles").split(" "));
                books.put(lc.id, book);
            }
        }
    }

    private static <E extends MemberGradeBookException> E fail(E e, String messageID, String message) {
        e.setMessageID(messageID);
        e.setMessage(message);
        e.setExceptionClass(e.getClass().getName());
        return e;
    }

    private void user(SessionVO session) throws MemberGradeBookException {
        if (data.callerOf(session) == null)
            throw fail(new InvalidIxmeRenSessionException(), GradeBookSDKErrorCodes.GENERIC_GRADE_BOOK_SDK_EXCEPTION,
                    "The session is not valid; log in again");
    }

    private Book book(SessionVO session, long sectionId) throws MemberGradeBookException {
        user(session);
        Book book = books.get(sectionId);
        if (book == null)
            throw fail(new SectionBookNotFoundException(), GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION,
                    "No grade book in section " + sectionId);
        return book;
    }

    private static SectionColumnVO column(Book book, long columnId) throws MemberGradeBookException {
        SectionColumnVO column = book.columns.get(columnId);
        if (column == null)
            throw fail(new SectionColumnNotFoundException(), GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION,
                    "No column " + columnId + " in the grade book of section " + book.section.id);
        return column;
    }

    private static User member(Book book, long memberId) throws MemberGradeBookException {
        for (User user : book.section.members.keySet())
            if (user.personId == memberId)
                return user;
        throw fail(new MemberNotFoundException(), GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION,
                "No member " + memberId + " in section " + book.section.id);
    }

    private static MemberAttrValueVO copy(MemberAttrValueVO value) {
        MemberAttrValueVO copy = new MemberAttrValueVO();
        copy.setId(value.getId());
        copy.setSectionColumnId(value.getSectionColumnId());
        copy.setMemberId(value.getMemberId());
        copy.setLabel(value.getLabel());
        copy.setExportStatus(value.getExportStatus());
        GradeBookSDKUtils.updateValue(copy, value);
        return copy;
    }

    private static SectionColumnVO copy(SectionColumnVO column) {
        SectionColumnVO copy = new SectionColumnVO();
        copy.setId(column.getId());
        copy.setSectionBookId(column.getSectionBookId());
        copy.setLearningActivityId(column.getLearningActivityId());
        copy.setType(column.getType());
        copy.setLabel(column.getLabel());
        copy.setAlignment(column.getAlignment());
        copy.setMandatory(column.getMandatory());
        copy.setEditable(column.getEditable());
        copy.setIsAllowedForEdit(column.getIsAllowedForEdit());
        copy.setReleased(column.getReleased());
        copy.setOverridable(column.getOverridable());
        copy.setSource(column.getSource());
        copy.setSourceId(column.getSourceId());
        copy.setGradeColumn(column.getGradeColumn());
        copy.setMeanReleased(column.getMeanReleased());
        copy.setHistogramReleased(column.getHistogramReleased());
        copy.setInherited(column.getInherited());
        copy.setSortAscending(column.getSortAscending());
        copy.setConversionTypes(column.getConversionTypes());
        copy.setDecimalScale(column.getDecimalScale());
        copy.setSelectionList(column.getSelectionList());
        copy.setLetterGradeScheme(column.getLetterGradeScheme());
        copy.setGradeFormula(column.getGradeFormula());
        copy.setSourceColumnIdForLetterGrade(column.getSourceColumnIdForLetterGrade());
        copy.setMaxValue(column.getMaxValue());
        copy.setFormulaUpdateDate(column.getFormulaUpdateDate());
        return copy;
    }

    private static long[] longs(List<Long> values) {
        long[] longs = new long[values.size()];
        for (int i = 0; i < longs.length; i++)
            longs[i] = values.get(i);
        return longs;
    }

    /** @return the value shown for the member: the overriding value where the column may be overridden */
    private static String display(SectionColumnVO column, MemberAttrValueVO value) {
        return value == null ? "" : new GradeBookSDKUtils().getDisplayValue(value, column.getOverridable());
    }

    public synchronized SectionColumnVO createColumn(SessionVO session, long sectionId, SectionColumnVO columnVO) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        SectionColumnVO column = copy(columnVO);
        column.setId(++lastColumnId);
        column.setSectionBookId(sectionId);
        book.columns.put(column.getId(), column);
        book.values.put(column.getId(), new LinkedHashMap<Long, MemberAttrValueVO>());
        return copy(column);
    }

    public synchronized void deleteColumn(SessionVO session, long sectionId, long sectionColumnId) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        column(book, sectionColumnId);
        book.columns.remove(sectionColumnId);
        book.values.remove(sectionColumnId);
    }

    public synchronized boolean deleteColumnIfNoMemberValues(SessionVO session, long sectionId, long sectionColumnId) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        column(book, sectionColumnId);
        if (!book.values.get(sectionColumnId).isEmpty())
            return false;
        deleteColumn(session, sectionId, sectionColumnId);
        return true;
    }

    public synchronized SectionColumnVO[] getSectionColumns(SessionVO session, long sectionId, int columnCategory) throws MemberGradeBookException {
        List<SectionColumnVO> columns = new ArrayList<SectionColumnVO>();
        for (SectionColumnVO column : book(session, sectionId).columns.values())
            if (columnCategory != GradeBookSDKConstants.COLUMN_CATEGORY_GRADE || column.getGradeColumn())
                columns.add(copy(column));
        return columns.toArray(new SectionColumnVO[columns.size()]);
    }

    public synchronized SectionColumnVO getSectionColumn(SessionVO session, long sectionId, long sectionColumnId) throws MemberGradeBookException {
        return copy(column(book(session, sectionId), sectionColumnId));
    }

    public synchronized void setColumnLabel(SessionVO session, long sectionId, long sectionColumnId, String label) throws MemberGradeBookException {
        column(book(session, sectionId), sectionColumnId).setLabel(label);
    }

    public synchronized void setColumnReleased(SessionVO session, long sectionId, long sectionColumnId, boolean released) throws MemberGradeBookException {
        column(book(session, sectionId), sectionColumnId).setReleased(released);
    }

    public synchronized void setColumnInherited(SessionVO session, long sectionId, long sectionColumnId, boolean inherited) throws MemberGradeBookException {
        column(book(session, sectionId), sectionColumnId).setInherited(inherited);
    }

    public synchronized void setColumnMaxValue(SessionVO session, long sectionId, long sectionColumnId, double maxValue) throws MemberGradeBookException {
        column(book(session, sectionId), sectionColumnId).setMaxValue(maxValue);
    }

    /** Releases the class mean with RELEASE_STATISTICS_AVERAGE_ONLY, the mean and the histogram with RELEASE_STATISTICS_ALL. */
    public synchronized void setColumnReleaseStatistics(SessionVO session, long sectionId, long sectionColumnId, int releaseStatistics) throws MemberGradeBookException {
        SectionColumnVO column = column(book(session, sectionId), sectionColumnId);
        column.setMeanReleased(releaseStatistics >= GradeBookSDKConstants.RELEASE_STATISTICS_AVERAGE_ONLY);
        column.setHistogramReleased(releaseStatistics >= GradeBookSDKConstants.RELEASE_STATISTICS_ALL);
    }

    /** Copies the one property named by propertyId (GradeBookSDKConstants) from the given column to the stored one. */
    public synchronized void setColumnMetaData(SessionVO session, long sectionId, SectionColumnVO columnVO, int propertyId) throws MemberGradeBookException {
        SectionColumnVO column = column(book(session, sectionId), columnVO.getId());
        if (!GradeBookSDKUtils.isValidColumnPropId(propertyId))
            throw fail(new GenericGradeBookException(), GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION,
                    "Column property " + propertyId + " cannot be set");
        switch (propertyId) {
            case GradeBookSDKConstants.LABEL: column.setLabel(columnVO.getLabel()); break;
            case GradeBookSDKConstants.ALIGN: column.setAlignment(columnVO.getAlignment()); break;
            case GradeBookSDKConstants.RELEASED: column.setReleased(columnVO.getReleased()); break;
            case GradeBookSDKConstants.GRADE_FLAG: column.setGradeColumn(columnVO.getGradeColumn()); break;
            case GradeBookSDKConstants.DECIMAL: column.setDecimalScale(columnVO.getDecimalScale()); break;
            case GradeBookSDKConstants.TYPE: column.setType(columnVO.getType()); break;
            case GradeBookSDKConstants.GRADE_FORMULA: column.setGradeFormula(columnVO.getGradeFormula()); break;
            case GradeBookSDKConstants.INHERITED: column.setInherited(columnVO.getInherited()); break;
            default: column.setMaxValue(columnVO.getMaxValue());
        }
    }

    public synchronized void setMemberValue(SessionVO session, long sectionId, MemberAttrValueVO valueVO) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        column(book, valueVO.getSectionColumnId());
        member(book, valueVO.getMemberId());
        Map<Long, MemberAttrValueVO> values = book.values.get(valueVO.getSectionColumnId());
        MemberAttrValueVO value = copy(valueVO);
        value.setId(values.containsKey(valueVO.getMemberId()) ? values.get(valueVO.getMemberId()).getId() : ++lastValueId);
        values.put(value.getMemberId(), value);
    }

    public void setMemberValues(SessionVO session, long sectionId, MemberAttrValueVO[] valueVOs) throws MemberGradeBookException {
        for (int i = 0; i < valueVOs.length; i++)
            setMemberValue(session, sectionId, valueVOs[i]);
    }

    /** Sets the overriding value of the member's value, keeping the value itself. */
    public synchronized void setMemberOverriddenValue(SessionVO session, long sectionId, MemberAttrValueVO valueVO) throws MemberGradeBookException {
        MemberAttrValueVO value = getMemberAttrValue(session, sectionId, valueVO.getMemberId(), valueVO.getSectionColumnId());
        if (value == null)
            value = valueVO;
        value.setOverrideValue(valueVO.getOverrideValue());
        value.setUpdateDate(valueVO.getUpdateDate());
        setMemberValue(session, sectionId, value);
    }

    public synchronized void clearMemberValue(SessionVO session, long sectionId, MemberAttrValueVO valueVO) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        column(book, valueVO.getSectionColumnId());
        if (book.values.get(valueVO.getSectionColumnId()).remove(valueVO.getMemberId()) == null)
            throw fail(new MemberAttrValueNotFoundException(), GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION,
                    "Member " + valueVO.getMemberId() + " has no value in column " + valueVO.getSectionColumnId());
    }

    /** @return the member's value in the column, null if none */
    public synchronized MemberAttrValueVO getMemberAttrValue(SessionVO session, long sectionId, long memberId, long sectionColumnId) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        column(book, sectionColumnId);
        MemberAttrValueVO value = book.values.get(sectionColumnId).get(memberId);
        return value == null ? null : copy(value);
    }

    /** @return the values the members have in the column */
    public synchronized MemberAttrValueVO[] getMemberAttrValues(SessionVO session, long sectionId, long[] memberIds, long sectionColumnId) throws MemberGradeBookException {
        List<MemberAttrValueVO> values = new ArrayList<MemberAttrValueVO>();
        for (int i = 0; i < memberIds.length; i++) {
            MemberAttrValueVO value = getMemberAttrValue(session, sectionId, memberIds[i], sectionColumnId);
            if (value != null)
                values.add(value);
        }
        return values.toArray(new MemberAttrValueVO[values.size()]);
    }

    public synchronized MemberAttrValueVO[] getAllMemberAttrValues(SessionVO session, long sectionId, long sectionColumnId) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        column(book, sectionColumnId);
        List<MemberAttrValueVO> values = new ArrayList<MemberAttrValueVO>();
        for (MemberAttrValueVO value : book.values.get(sectionColumnId).values())
            values.add(copy(value));
        return values.toArray(new MemberAttrValueVO[values.size()]);
    }

    public synchronized String getMemberAttrDisplayValue(SessionVO session, long sectionId, long sectionColumnId, long memberId) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        SectionColumnVO column = column(book, sectionColumnId);
        return display(column, book.values.get(sectionColumnId).get(memberId));
    }

    public synchronized MemberAttrDisplayValueVO[] getAllMemberAttrDisplayValues(SessionVO session, long sectionId, long sectionColumnId) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        SectionColumnVO column = column(book, sectionColumnId);
        List<MemberAttrDisplayValueVO> values = new ArrayList<MemberAttrDisplayValueVO>();
        for (MemberAttrValueVO value : book.values.get(sectionColumnId).values())
            values.add(new MemberAttrDisplayValueVO(value.getMemberId(), sectionColumnId, column.getLabel(), display(column, value)));
        return values.toArray(new MemberAttrDisplayValueVO[values.size()]);
    }

    /** @return the shown values of the member in those of the columns where the member has a value */
    public synchronized ColumnValue[] getMemberGradeValues(SessionVO session, long sectionId, long memberId, long[] sectionColumnIds) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        List<ColumnValue> values = new ArrayList<ColumnValue>();
        for (int i = 0; i < sectionColumnIds.length; i++) {
            SectionColumnVO column = column(book, sectionColumnIds[i]);
            MemberAttrValueVO value = book.values.get(column.getId()).get(memberId);
            if (value != null) {
                ColumnValue columnValue = new ColumnValue();
                columnValue.setColumnId(column.getId());
                columnValue.setValue(display(column, value));
                values.add(columnValue);
            }
        }
        return values.toArray(new ColumnValue[values.size()]);
    }

    /** @return the member ids of everyone in the section */
    public synchronized long[] getSectionMemberIDs(SessionVO session, long sectionId, long userId) throws MemberGradeBookException {
        List<Long> ids = new ArrayList<Long>();
        for (User user : book(session, sectionId).section.members.keySet())
            ids.add(user.personId);
        return longs(ids);
    }

    public synchronized long[] getSectionStudentIDs(SessionVO session, long sectionId) throws MemberGradeBookException {
        Book book = book(session, sectionId);
        List<Long> ids = new ArrayList<Long>();
        for (Map.Entry<User, List<String>> member : book.section.members.entrySet())
            if (!Collections.disjoint(member.getValue(), book.studentRoles))
                ids.add(member.getKey().personId);
        return longs(ids);
    }

    public synchronized SubjectVO getMemberDescription(SessionVO session, long memberId) throws MemberGradeBookException {
        user(session);
        for (Lc inst : data.institutions) {
            for (User user : inst.users.values()) {
                if (user.personId == memberId) {
                    SubjectVO subject = new SubjectVO();
                    subject.setPersonID(user.personId);
                    subject.setFirstName(user.firstName);
                    subject.setLastName(user.lastName);
                    return subject;
                }
            }
        }
        throw fail(new MemberNotFoundException(), GradeBookSDKErrorCodes.INVALID_PARAMETER_EXCEPTION, "No member " + memberId);
    }

    public SubjectVO[] getMemberDescriptions(SessionVO session, long[] memberIds) throws MemberGradeBookException {
        SubjectVO[] subjects = new SubjectVO[memberIds.length];
        for (int i = 0; i < subjects.length; i++)
            subjects[i] = getMemberDescription(session, memberIds[i]);
        return subjects;
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String version) {
        return data.isCompatibleWith(version);
    }
}
