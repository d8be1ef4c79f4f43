package com.ixmeren.platform.sdk.gradebook.utils;

import com.ixmeren.platform.sdk.gradebook.ColumnValue;
import com.ixmeren.platform.sdk.gradebook.MemberAttrValueVO;
import com.ixmeren.platform.sdk.gradebook.SectionColumnVO;

import java.util.HashMap;
import java.util.Map;

/**
 * Mostly static helpers. getExistingAlignment and getDisplayValue are instance methods, so calling
 * them needs an instance.
 */
public class GradeBookSDKUtils {


    /**
     * Check if given column type is a valid gradebook external column
     * @param type
     * @return boolean true if it is a valid type
     */
    public static boolean isValidColumnType(String type) {
        boolean valid = false;
        // Null or empty input gives false. Matching ignores case, and Scorm, Survey, Discussion
        // and Rubric are not accepted.
        if (type != null && type.length() > 0) {
            if ( type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_NUMERIC) ||
                    type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_ALPHA) ||
                    type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_LONG_TEXT) ||
                    type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_SELECTION) ||
                    type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_LETTERGRADE) ||
                    type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_CALCULATED) ||
                    type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_ASSIGNMENT) ||
                    type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_QUIZ)
               ) {
                valid = true;
            }
        }
        return valid;
    }


    /**
     * Check if given property id is a valid column property id
     * @param colPropId
     * @return boolean true if it is a valid column property key
     */
    public static boolean isValidColumnPropId(int colPropId) {
        boolean valid = false;
        if (colPropId > GradeBookSDKConstants.START_OF_EDITABLE_COL_PROP &&
                colPropId < GradeBookSDKConstants.END_OF_EDITABLE_COL_PROP) {
            valid = true;
        }
        // Applied after the range check, so the valid ids are 1 to 5 and 7 to 10.
        if (colPropId == GradeBookSDKConstants.STATS_RELEASED) {
            valid = false;
        }
        return valid;
    }

    /**
     * Map columnLabel to columnKey
     * @param label
     * @return the key of the predefined column, or null if the label is not a predefined column
     */
    public static String getColumnLabelKey(String label) {

        // A null label throws NullPointerException. Matching is exact and case-sensitive, so
        // "first name" returns null.
        if(label.equals(GradeBookSDKConstants.FIRST_NAME_COLUMN)) {
            return GradeBookSDKConstants.FIRST_NAME_COLUMN_KEY;
        } else if(label.equals(GradeBookSDKConstants.LAST_NAME_COLUMN)) {
            return GradeBookSDKConstants.LAST_NAME_COLUMN_KEY;
        } else if(label.equals(GradeBookSDKConstants.USER_ID_COLUMN)) {
            return GradeBookSDKConstants.USER_ID_COLUMN_KEY;
        } else if(label.equals(GradeBookSDKConstants.ROLE_COLUMN)) {
            return GradeBookSDKConstants.ROLE_COLUMN_KEY;
        } else if(label.equals(GradeBookSDKConstants.MIDTERM_COLUMN)) {
            return GradeBookSDKConstants.MIDTERM_COLUMN_KEY;
        } else if(label.equals(GradeBookSDKConstants.FINAL_COLUMN)) {
            return GradeBookSDKConstants.FINAL_COLUMN_KEY;
        } else { // not predefined columns
            return null;
        }

    }

    // check if given column type data is required to numeric format
    public static boolean isNumericFormat(String type) {

        // A null type throws NullPointerException. Case is ignored, and only Assign, Calc, Num and
        // Quiz give true.
        if((type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_ASSIGNMENT))
                ||(type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_CALCULATED))
                ||(type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_NUMERIC))
                ||(type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_QUIZ))) {
            return true;
        }
        return false;
    }

    /**
     * Check if given column type supports type conversion
     * @param type
     * @return true if the column type can be converted
     */
    public static boolean isColumnConvertable( String type) {
        // A null type throws NullPointerException. Quiz, Assign and every unlisted type give
        // false.
        if((type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_ALPHA))
                ||(type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_CALCULATED))
                ||(type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_LETTERGRADE))
                ||(type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_NUMERIC))
                ||(type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_LONG_TEXT))
                ||(type.equalsIgnoreCase(GradeBookSDKConstants.COLUMN_TYPE_SELECTION))) {
            return true;
        } else { // Not supported for column type conversion
            return false;
        }
    }

    public static String getDefaultType() {
       return GradeBookSDKConstants.DEFAULT_COLUMN_TYPE;
    }

    /**
     * Get existing Alignment setting for the given Alignment
     * @param alignment
     * @return the given alignment if it is a known value, otherwise left alignment
     */
    public int getExistingAlignment(int alignment) {
        // Out-of-range input falls back to left. For example, 0 or 5 gives 1, while 3 stays 3.
        int existingAlignment = GradeBookSDKConstants.COLUMN_ALIGN_LEFT; // default Alignment
        if((alignment >= GradeBookSDKConstants.COLUMN_ALIGN_LEFT) && (alignment <= GradeBookSDKConstants.COLUMN_ALIGN_RIGHT)) {
            existingAlignment = alignment;
        }

        return existingAlignment;
    }

    /**
     * Update given value with a new value
     * @param value the value to be updated
     * @param newValue the new value
     */
    public static void updateValue(MemberAttrValueVO value, MemberAttrValueVO newValue) {
        // Only value, override value and update date are copied. Other fields of value stay as
        // they were, and neither argument may be null.
        value.setValue(newValue.getValue());
        value.setOverrideValue(newValue.getOverrideValue());
        value.setUpdateDate(newValue.getUpdateDate());
    }

    /**
     * Returns a display value of the give member attribute value, this will look at both the overridden
     * and regular values and then determine which should be returned given the fact that a column might
     * or might not be overridable
     *
     * @param value a MemberAttrValue instance that contains the value (and possibly an overridden value)
     * @param overridable a boolean flag that determines if the column is overridable or not
     * @return the value as a String, this is basically a convenience method
     */
    public String getDisplayValue(MemberAttrValueVO value, boolean overridable) {
        String result = "";

        // The override wins only when the column is overridable and the override is not blank. A
        // whitespace-only override falls back to the regular value, and a returned override is not
        // trimmed. A null value object throws NullPointerException.
        if (overridable && value.getOverrideValue() != null && value.getOverrideValue().trim().length() > 0) {
            result = value.getOverrideValue();
        } else if (value.getValue() == null) {
            // A null regular value is shown as an empty string, never as null.
            result = "";
        } else {
            result = value.getValue();
        }
        return result;
    }

    /**
     * Convert a ColumnValue array to a Map
     * @param values - the ColumnValue array
     * @return - the converted Map
     */
    public static Map convertMemberGradeValues(ColumnValue[] values) {
        // A null array gives an empty map. Keys are column ids boxed as Long. A null element is
        // skipped, and any exception from one element is swallowed, so that entry is just missing.
        // With a duplicate column id, the later value wins.
        Map result = new HashMap();
        if (values == null) return result;

        for (int i = 0; i < values.length; i++) {
            try {
                if (values[i] != null) {
                    result.put(new Long(values[i].getColumnId()), values[i].getValue());
                }
            } catch (Exception e) {
                // do nothing
            }
        } // end of loop
        return result;
    }

    /**
     * Sets the default values of various properties of a column
     *
     * @param column
     */
    public static void setDefaultValues(SectionColumnVO column) {

        // Type, decimal scale, max value, formula and selection list are not touched here, so each
        // create method sets them itself. Source and source id are reset to "", and overridable is
        // reset to true.
        column.setAlignment(GradeBookSDKConstants.COLUMN_ALIGN_LEFT);
        column.setEditable(true);
        column.setGradeColumn(false);
        column.setHistogramReleased(false);
        column.setId(0);
        column.setInherited(true);
        column.setIsAllowedForEdit(true);
        column.setLabel(column.getLabel());
        column.setLearningActivityId(0);
        column.setMandatory(false);
        column.setMeanReleased(false);
        column.setOverridable(true);
        column.setReleased(true);
        column.setSectionBookId(0);
        column.setSortAscending(true);
        column.setSource("");
        column.setSourceId("");

    }

     /**
     * Creates a new Alpha or Text column depending on the boolean parameter isLongText
     *
     * @param isLongText - Specifies if a long text column is to be created or not
     * @return SectionColumn
     */
    public static SectionColumnVO createNewTextColumn(boolean isLongText) {

        SectionColumnVO column = new SectionColumnVO();
        column.setType(isLongText ? GradeBookSDKConstants.COLUMN_TYPE_LONG_TEXT : GradeBookSDKConstants.COLUMN_TYPE_ALPHA);
        setDefaultValues(column);
        // Must come after setDefaultValues, which sets overridable to true.
        column.setOverridable(false);
        return column;

    }

    /**
     * Creates a new Number column
     * Also modifies the properties that need to be modified
     *
     * @return SectionColumn
     */
    public static SectionColumnVO createNewNumericColumn() {

        SectionColumnVO column = new SectionColumnVO();
        column.setType(GradeBookSDKConstants.COLUMN_TYPE_NUMERIC);
        setDefaultValues(column);
        column.setDecimalScale(0);
        column.setMaxValue(GradeBookSDKConstants.DEFAULT_MAX_VALUE);
        // Must come after setDefaultValues, which sets overridable to true.
        column.setOverridable(false);

        return column;

    }

    /**
     * Creates a new Quiz column
     * Also modifies the properties that need to be modified
     *
     * @return SectionColumn
     */
    public static SectionColumnVO createNewQuizColumn() {

        SectionColumnVO column = new SectionColumnVO();
        column.setType(GradeBookSDKConstants.COLUMN_TYPE_QUIZ);
        setDefaultValues(column);
        // Must come after setDefaultValues, which resets the source to "".
        column.setSource(GradeBookSDKConstants.SOURCE_TOOL_QUIZ);

        column.setDecimalScale(0);
        column.setMaxValue(GradeBookSDKConstants.DEFAULT_MAX_VALUE);

        return column;

    }

    /**
     * Creates a new Assignment column
     * Also modifies the properties that need to be modified
     *
     * @return SectionColumn
     */
    public static SectionColumnVO createNewAssignmentColumn() {

        SectionColumnVO column = new SectionColumnVO();
        column.setType(GradeBookSDKConstants.COLUMN_TYPE_ASSIGNMENT);
        setDefaultValues(column);
        // Must come after setDefaultValues, which resets the source to "".
        column.setSource(GradeBookSDKConstants.SOURCE_TOOL_ASSIGN);

        column.setDecimalScale(0);
        column.setMaxValue(GradeBookSDKConstants.DEFAULT_MAX_VALUE);

        return column;

    }

    /**
     * Creates a new Calculated column
     * Also modifies the properties that need to be modified
     *
     * @return SectionColumn
     */
    public static SectionColumnVO createNewCalculatedColumn() {

        SectionColumnVO column = new SectionColumnVO();
        column.setType(GradeBookSDKConstants.COLUMN_TYPE_CALCULATED);
        setDefaultValues(column);

        column.setDecimalScale(0);
        column.setMaxValue(GradeBookSDKConstants.DEFAULT_MAX_VALUE);
        column.setGradeFormula("");

        return column;

    }

    /**
     * Creates a new Letter Grade column
     *
     * @return SectionColumn
     */
    public static SectionColumnVO createNewLetterGradeColumn() {

        SectionColumnVO column = new SectionColumnVO();
        column.setType(GradeBookSDKConstants.COLUMN_TYPE_LETTERGRADE);
        // Only the defaults are applied, so letter grade columns stay overridable and get no
        // decimal scale or max value.
        setDefaultValues(column);

        return column;

    }

     /**
     * Creates a new Selection column, in other words, a select box
     * Also modifies the properties that need to be modified
     *
     * @return SectionColumn
     */
    public static SectionColumnVO createNewSelectionColumn() {

        SectionColumnVO column = new SectionColumnVO();
        column.setType(GradeBookSDKConstants.COLUMN_TYPE_SELECTION);
        setDefaultValues(column);

        column.setSelectionList("");
        // Must come after setDefaultValues, which sets overridable to true.
        column.setOverridable(false);

        return column;

    }

    /**
     * Creates a new generic column, this is to be used only in cases where a more specific type is not mentioned
     *
     * @return SectionColumn
     */
    public static SectionColumnVO createNewGenericColumn() {

        SectionColumnVO column = new SectionColumnVO();
        // Same type as DEFAULT_COLUMN_TYPE, which getDefaultType returns.
        column.setType(GradeBookSDKConstants.COLUMN_TYPE_ALPHA);
        setDefaultValues(column);

        column.setDecimalScale(0);
        column.setMaxValue(GradeBookSDKConstants.DEFAULT_MAX_VALUE);
        column.setGradeFormula("");
        column.setSelectionList("");
        column.setLetterGradeScheme("");
        column.setSourceColumnIdForLetterGrade(0);
        // Must come after setDefaultValues, which sets overridable to true.
        column.setOverridable(false);

        return column;

    }

}
