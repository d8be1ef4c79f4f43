package com.ixmeren.platform.sdk.gradebook.utils;

public class GradeBookSDKConstants {
    // Column categories
    public static final int COLUMN_CATEGORY_GRADE = 1;
    public static final int COLUMN_CATEGORY_ALL = 2;

    // Columns types used in sdk
    public static final String COLUMN_TYPE_NUMERIC = "Num";
    public static final String COLUMN_TYPE_ALPHA = "Alpha"; // Text - Small (200 chars or less)
    /**
     * MAX_LENGTH_FOR_TEXT_COLUMN (200) is the boundary between Alpha and Text.
     */
    public static final String COLUMN_TYPE_LONG_TEXT = "Text"; // 201 chars or more
    public static final String COLUMN_TYPE_SELECTION = "Select";
    public static final String COLUMN_TYPE_LETTERGRADE = "Letter";
    public static final String COLUMN_TYPE_CALCULATED = "Calc";
    public static final String COLUMN_TYPE_ASSIGNMENT = "Assign";
    public static final String COLUMN_TYPE_QUIZ = "Quiz";
    public static final String COLUMN_TYPE_SCORM = "Scorm";
    public static final String COLUMN_TYPE_SURVEY = "Survey";
    public static final String COLUMN_TYPE_DISCUSSION = "Discussion";
    public static final String COLUMN_TYPE_RUBRIC = "Rubric";

    //Source tool for auto created column
    public static final String SOURCE_TOOL_GRADEBOOK = "Gradebook";
    public static final String SOURCE_TOOL_QUIZ = "Quiz";
    public static final String SOURCE_TOOL_SURVEY = "Survey";
    public static final String SOURCE_TOOL_ASSIGN = "Assignment";
    public static final String SOURCE_TOOL_DISCUSSION = "Discussion";

    /**
     * Integer alignment codes. getExistingAlignment treats any value outside 1 to 3 as left.
     */
    public static final int COLUMN_ALIGN_LEFT = 1;
    public static final int COLUMN_ALIGN_CENTRE = 2;
    public static final int COLUMN_ALIGN_RIGHT = 3;

    /**
     * String alignment codes, kept separately from the integer codes above.
     */
    public static final String ALIGN_LEFT = "L";
    public static final String ALIGN_CENTER = "C";
    public static final String ALIGN_RIGHT = "R";

    /**
     *  Column properties
     */
    public static final int START_OF_EDITABLE_COL_PROP = 0; // lower bound (exclusive) of editable column property ids
    /**
     * Editable property ids run from 1 to 10, because both bounds are exclusive.
     */
    public static final int LABEL = 1;
    public static final int ALIGN = 2;
    public static final int RELEASED = 3;
    public static final int GRADE_FLAG = 4;
    public static final int DECIMAL = 5; // decimal scale
    /**
     * This id lies inside the editable range, but isValidColumnPropId still rejects it.
     */
    public static final int STATS_RELEASED = 6; // boolean flag
    public static final int TYPE = 7;        //Type (e.g, Number,Alpha,Text,Letter Grade)
    public static final int GRADE_FORMULA = 8; //Formula

    public static final int INHERITED = 9; // boolean flag
    public static final int MAX_VALUE = 10; // Maximum score
    /**
     * GradeBookSDKUtils.isValidColumnPropId accepts only ids strictly between the two bounds, so a
     * new editable property needs an id below this value, or this value must be raised.
     */
    public static final int END_OF_EDITABLE_COL_PROP = 11; // upper bound (exclusive) of editable column property ids
    // Column properties end

    public static final String DEFAULT_COLUMN_TYPE = COLUMN_TYPE_ALPHA; // use as default column type

    // Maximum length for text type columns
    public static final int MAX_LENGTH_FOR_TEXT_COLUMN = 200;

    // Maximum length for column labels
    public static final int MAX_LENGTH_FOR_COLUMN_LABEL = 30;


    // Labels of predefined columns
    public static final String FIRST_NAME_COLUMN =  "First Name";
    /**
     * getColumnLabelKey matches these labels exactly and case-sensitively, and maps each one to
     * the key with the same position below.
     */
    public static final String LAST_NAME_COLUMN =  "Last Name";
    public static final String USER_ID_COLUMN =  "User Id";
    public static final String ROLE_COLUMN =  "Role";
    public static final String MIDTERM_COLUMN =  "Midterm";
    public static final String FINAL_COLUMN =  "Final";

    // Default value for Max value property for a column
    public static final double DEFAULT_MAX_VALUE = -1.0d;
    /**
     * DEFAULT_MAX_VALUE of -1.0 lies below this minimum, outside the 0 to 100000 range.
     */
    public static final double MINIMUM_MAX_VALUE = 0.0d;
    public static final double MAXIMUM_MAX_VALUE = 100000.0d;

    // keys for predefined columns
    public static final String FIRST_NAME_COLUMN_KEY =  "firstName";
    public static final String LAST_NAME_COLUMN_KEY =  "lastName";
    public static final String USER_ID_COLUMN_KEY =  "userId";
    public static final String ROLE_COLUMN_KEY =  "role";
    public static final String MIDTERM_COLUMN_KEY =  "midterm";
    public static final String FINAL_COLUMN_KEY =  "final";

    // Export status
    public static final String EXPORTABLE =  "Exportable";
    public static final String NON_EXPORTABLE =  "Nonexportable";

    // Default column types for conversion
    public static final String[] DEFAULT_CONVERSION_TYPES = {"Num", "Alpha", "Text"};

    // No conversion columns
    public static final String[] NO_CONVERSION_COLUMN_TYPES = {"Quiz", "Assign"};

    //Export Statuses
    public static final String EXPORT_DONE = "Done";
    public static final String EXPORT_PENDING = "Pending";
    public static final String EXPORT_FAILED = "Failed";

    /**
     * The text names 30 min, so keep it in step with EXPORT_WAIT_LIMIT, which is 30 * 60 * 1000 =
     * 1,800,000 ms. That product is computed as an int and fits.
     */
    public static final String EXPORT_EXCEEDED_TIME_LIMIT = "Failed - exceeded time limit of 30 min";
    
    // Export time limit in milliseconds (30 minutes)
    public static final long EXPORT_WAIT_LIMIT = 30 * 60 * 1000;

    /**
     * Statistics release levels, ordered from 0 (none) to 2 (all).
     */
    public static final int RELEASE_STATISTICS_NONE = 0;
    public static final int RELEASE_STATISTICS_AVERAGE_ONLY = 1;
    public static final int RELEASE_STATISTICS_ALL = 2;

}
