package com.ixmeren.platform.sdk.gradebook;

import java.io.Serializable;

/**
 * Helper class for returning information about column values for author tools and students 
 */
public class MemberAttrDisplayValueVO implements Serializable {

    /**
     * The member value that returns the section and column for the member.
     */
    private long memberId;
    /**
     * Together with memberId this names the member and the column that the display string belongs
     * to.
     */
    private long sectionColumnId;
    private String label;
    private String displayValue;

    /**
     * Default Constructor
     */
    public MemberAttrDisplayValueVO() {
    }

    /**
     * Convenience Constructor
     * @param memberId member ID of the user who has the value (not necessarily the current user)
     * @param sectionColumnId  columnID.
     * @param label of the column.
     * @param displayValue the formatted value of the column.
     */
    public MemberAttrDisplayValueVO(long memberId, long sectionColumnId, String label, String displayValue) {

        // Values are stored as given, so label and displayValue may be null.
        this.memberId = memberId;
        this.sectionColumnId = sectionColumnId;
        this.label = label;
        this.displayValue = displayValue;
    }


    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getSectionColumnId() {
        return sectionColumnId;
    }

     public void setSectionColumnId(long sectionColumnId) {
        this.sectionColumnId = sectionColumnId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * The parameter is named value, but it sets displayValue.
     */
    public void setDisplayValue(String value) {
        this.displayValue = value;
    }


}
