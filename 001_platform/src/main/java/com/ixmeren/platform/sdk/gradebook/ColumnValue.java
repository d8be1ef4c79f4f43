package com.ixmeren.platform.sdk.gradebook;

import java.io.Serializable;

/**
 * The value of one gradebook column for a member, as returned by getMemberGradeValues.
 */
public class ColumnValue implements Serializable {

    private long columnId;
    private String value;

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
