package com.ixmeren.platform.sdk.gradebook;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The MemberAttrValueVO is the Member Attribute Value Object, which represents a value for a MemberAtrr column, 
 * such as grades, activity Title and Type.
 */
public class MemberAttrValueVO implements Serializable
{

    /* The id of the value entry in gradebook */
    private long id;

    /**
     * The section column Id that returns the section column
     * MemberId --> SectColumnId --> SectBook. Used to fetch gradebook
     */
    private long sectionColumnId;

    /**
     * The value of the column. This field is set both on student and author view
     */
    private String value;

    /**
     * This field is only used for author
     */
    private String overrideValue;

    /**
     * The time and date the column was last updated / saved
     */
    private Calendar updateDate;

    /**
     * The member Id of owner of the MemberAttrColumn
     */
    private long memberId;

    /**
     * Column label - used to display information to JSPs.  For example,
     * "Quiz Type", "Grade", etc.
     */
    private String label;

    /**
     * Has no default; stays null until setExportStatus is called.
     */
    private String exportStatus;
    
    /**
     * All ids start at 0, and the strings and updateDate start as null until a setter is called.
     */
    public MemberAttrValueVO()
    {
    }

    /**
     * Returns the memberAttrColumn id
     * @return long
     */
    public long getId()
    {
        return id;
    }

    /**
     * Sets the memberAttrColumn id
     * @param id The id to set
     */
    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * Returns the sectionColumnId
     * @return long
     */
    public long getSectionColumnId()
    {
        return sectionColumnId;
    }

    /**
     * Returns the value for the column.
     * @return String
     */
    public String getValue()
    {
        return value;
    }
    /**
     * Returns the label for the column.
     * @return String
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Sets the value for the column.
     * @param value The column value to set
     */
    public void setValue(String value)
    {
        // Setting value does not touch overrideValue; the two are held separately.
        this.value = value;
    }

    /**
     * Sets the override value for the column.
     * @param overrideValue The override column value to set
     */
    public void setOverrideValue(String overrideValue)
    {
        this.overrideValue = overrideValue;
    }

    /**
     * Returns the override value for the column.
     * @return String
     */
    public String getOverrideValue()
    {
        // Null when no override has been set; this getter does not fall back to value.
        return overrideValue;
    }

    /**
     * Sets the date & time the column was last updated / saved.
     * @param value The update date to set
     */
    public void setUpdateDate(Calendar value)
    {
        // The Calendar is kept by reference, so later changes the caller makes to it show here.
        this.updateDate = value;
    }

    /**
     * Returns the date & time the column was last updated / saved.
     * @return Calendar
     */
    public Calendar getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Returns the memberId of the member who has the column.
     * @return long member ID
     */
    public long getMemberId()
    {
        return memberId;
    }

    /**
     * Returns the export status for the column.
     * @return String export status
     */
    public String getExportStatus()
    {
        return exportStatus;
    }

    /**
     * Sets the export status for the column.
     * @param exportStatus The updated export status
     */
    public void setExportStatus(String exportStatus)
    {
        this.exportStatus = exportStatus;
    }

    /**
     * Sets the label for the column.
     * @param label The value to set
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Set the memberId of this value.
     * @param value The memberId value to set
     */
    public void setMemberId(long value)
    {
        this.memberId = value;
    }

    /**
     * Set the sectionColumnId of this value.
     * @param value The Section Column ID value to set
     */
    public void setSectionColumnId(long value)
    {
        this.sectionColumnId = value;
    }

}
