package com.ixmeren.platform.sdk.gradebook.webservices.axis;

/**
 * The gradebook column as it travels over SOAP: the SDK column under the type
 * the SOAP stub maps, with the boolean properties read as isXxx.
 */
public class SectionColumnVO extends com.ixmeren.platform.sdk.gradebook.SectionColumnVO {

    public boolean isMandatory() {
        return getMandatory();
    }

    public boolean isEditable() {
        return getEditable();
    }

    public boolean isIsAllowedForEdit() {
        return getIsAllowedForEdit();
    }

    public boolean isReleased() {
        return getReleased();
    }

    public boolean isOverridable() {
        return getOverridable();
    }

    public boolean isGradeColumn() {
        return getGradeColumn();
    }

    public boolean isMeanReleased() {
        return getMeanReleased();
    }

    public boolean isHistogramReleased() {
        return getHistogramReleased();
    }

    public boolean isInherited() {
        return getInherited();
    }

    public boolean isSortAscending() {
        return getSortAscending();
    }
}
