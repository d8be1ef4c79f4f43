package com.ixmeren.platform.sdk.gradebook;

import com.ixmeren.platform.sdk.gradebook.utils.GradeBookSDKUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The SectionColumnVO is the Value Object which represents the section column
 */
public class SectionColumnVO implements Serializable
{


    /**
     * Column id; 0 until setId is called, unless GradeBookSDKUtils.setDefaultValues assigns it.
     */
    private long id;

    /**
     * the SectionBookId is the parent id for the column.
     * Used to fetch section column.
     */
    private long sectionBookId;

    /**
     * the learningActivityId that ties this section column to a particular learning activity
     */
    private long learningActivityId;

    /**
     * The type of SectionColumn
     * This field provides the logic for the gradebook columns layout
     */
    private String type;

    /**
     * The label of the column. This field displayed onscreen as column header
     * in both author and student view
     * This field can be overridable depending of the column type
     */
    private String label;

    /**
     * The alignment for the column
     * This field can be overridable depending of the column type
     */
    private int alignment;

    /**
     * The isMandatory for the column
     * This field can be overridable depending of the column type
     */
    private boolean mandatory;

    /**
     * The isEditable flag for the column
     * This field can be overridable depending of the column type
     * Indicates if the column attribute can be edited by the author
     */
    private boolean editable;

    /**
     * The isAllowedForEdit flag for the column
     * This flag is used by the author to disallow certain fields of
     * the column based on exported flag.
     */
    private boolean isAllowedForEdit;


    /**
     * The isReleased flag for the column
     * This field can be overridable depending of the column type
     * Indicates if the column attribute values are or not displayed to students
     */
    private boolean released;

    /**
     * The isOverridable flag for the column
     * This field can be overridable depending of the column type
     * Indicates if the column attribut values are overridable
     */
    private boolean overridable;

    /**
     * The logic controlling the column attribute value population.
     * If item is source based then the source will be the field name where the information resides.
     * if Item is Metadata based than the source will be the metadata where the information resides.
     * if Item is manually set then no source will be set
     * This will determine logic how and when to set the column attribute values based on field update
     */
    private String source;

    /**
     * The section column source Id
     */
    private String sourceId;

    /**
     * The section column isGrade flag
     * Determines if the column attribute values are basically DBL values that can be used
     * for grading purpose
     */
    private boolean gradeColumn;

    /**
     * The section column mean release flag
     * Determines if the class release the mean of the class grade
     */
    private boolean meanReleased;

    /**
     * The section histogram released flag
     * Determines if the class release the histogram of the class grade
     */
    private boolean histogramReleased;

    /**
     * The inheritable flag. Indicates if the column
     * is inherited by a section book.
     */
    private boolean inherited;

    /**
     * The flag that determines sort order
     */
    private boolean sortAscending;

    /**
     * Constructor for the Type of SCVO
     */
    public SectionColumnVO()
    {
        // setDefaultValues runs first, so the type assignment below wins over any type it sets.
        // Field initializers run before this body, so the defaults set here would replace any
        // initializer added to a field.
        GradeBookSDKUtils.setDefaultValues(this);
        // set the defaultType
        this.type = GradeBookSDKUtils.getDefaultType();
    }

    /**
     * Returns the section column id
     * @return long
     */
    public long getId()
    {
        return id;
    }

    /**
     * Sets the section column id
     * @param id The id to set
     */
    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * Returns the sectionBookId
     * @return long
     */
    public long getSectionBookId()
    {
        return sectionBookId;
    }

    /**
     * Sets the sectionBookId
     * @param id The id to set
     */
    public void setSectionBookId(long id)
    {
        this.sectionBookId = id;
    }

    /**
     * Returns the learningActivityId
     * @return long
     */
    public long getLearningActivityId()
    {
        return learningActivityId;
    }

    /**
     * Sets the learningActivityId
     * @param id The id to set
     */
    public void setLearningActivityId(long id)
    {
        this.learningActivityId = id;
    }


    /**
     * Returns the section column type
     * Different types of columns are supported
     *{@link com.ixmeren.platform.framework.util.Constants.CAMPUSTOOL_SECTION_COLUMN_TITLE}
     *{@link com.ixmeren.platform.framework.util.Constants.CAMPUSTOOL_SECTION_COLUMN_TYPE}
     *{@link com.ixmeren.platform.framework.util.Constants.CAMPUSTOOL_SECTION_COLUMN_POSSIBLEPOINTS}
     *{@link com.ixmeren.platform.framework.util.Constants.CAMPUSTOOL_SECTION_COLUMN_POINTSEARNED}
     *{@link com.ixmeren.platform.framework.util.Constants.CAMPUSTOOL_SECTION_COLUMN_DUEDATE}
     *{@link com.ixmeren.platform.framework.util.Constants.CAMPUSTOOL_SECTION_COLUMN_AVAILABLEDATE}
     *{@link com.ixmeren.platform.framework.util.Constants.CAMPUSTOOL_SECTION_COLUMN_COMMENTS}
     *{@link com.ixmeren.platform.framework.util.Constants.CAMPUSTOOL_SECTION_COLUMN_VIEW_GRADES_BUTTON}
     * @return String
     */
    public String getType()
    {
        // Starts as GradeBookSDKUtils.getDefaultType() and is only null if setType is given null.
        return type;
    }

    /**
     * Sets the section column type.
     * @param type The type to set
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Returns the section column label.
     * @return String
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Sets the section column label
     * @param label The label to set
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Returns the section column alignment.
     * Values supported:
     * 0 Align Right
     * 1 Align Left
     * @return int
     */
    public int getAlignment()
    {
        // Only 0 (right) and 1 (left) are described. setAlignment stores any int without checking
        // it.
        return alignment;
    }

    /**
     * Sets the section column alignment.
     * Values supported:
     * 0 Align Right
     * 1 Align Left
     * @param alignment The alignment to set
     */
    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    /**
     * Returns the section column mandatory flag
     * @return boolean
     */
    public boolean getMandatory()
    {
        return mandatory;
    }

    /**
     * Sets the section column mandatory flag
     * @param state of mandatory flag
     */
    public void setMandatory(boolean state)
    {
        this.mandatory = state;
    }


    /**
     * Returns the section column editable flag
     * @return boolean
     */
    public boolean getEditable()
    {
        return editable;
    }


    /**
     * Sets the section column isEditable flag
     * @param state the editable flag to set
     */
    public void setEditable(boolean state)
    {
        this.editable = state;
    }

    /**
     * Returns the section column released flag
     * @return boolean
     */
    public boolean getReleased()
    {
        // Independent of meanReleased and histogramReleased; changing one of these flags leaves
        // the others as they are.
        return released;
    }

    /**
     * Sets the section column isReleased flag
     * @param state of the released flag
     */
    public void setReleased(boolean state)
    {
        this.released = state;
    }

    /**
     * Returns the section column overridable flag
     * @return boolean
     */
    public boolean getOverridable()
    {
        return overridable;
    }


    /**
     * Sets the section column isOverrideable flag
     * @param state of the isOverridable flag
     */
    public void setOverridable(boolean state)
    {
        this.overridable = state;
    }

    /**
     * Returns the section column source. This is required to drive the backend logic
     * of updating column values.
     * @return String
     */
    public String getSource()
    {
        return source;
    }

    /**
     * Sets the section column source. This is required to drive the backend logic
     * of updating column values.
     * @param source - the source to set
     */
    public void setSource(String source)
    {
        // The source and sourceId are stored independently; neither setter checks or clears the
        // other.
        this.source = source;
    }


    /**
     * Returns the section column source Id. This is required to drive the backend logic
     * of updating column values for source other than metata based.
     * @return String
     */
    public String getSourceId()
    {
        return sourceId;
    }

    /**
     * Sets the section column source id.
     * @param sourceId - the sourceId to set
     */
    public void setSourceId(String sourceId)
    {
        this.sourceId = sourceId;
    }


    /**
     * Returns the section column isGrade flag
     * @return boolean
     */
    public boolean getGradeColumn()
    {
        return gradeColumn;
    }

    /**
     * Sets the section column isGrade flag
     * @param isGrade - the isGrade flag to set
     */
    public void setGradeColumn(boolean isGrade)
    {
        this.gradeColumn = isGrade;
    }

     /**
     * Returns the section column mean released
     * @return boolean
     */
    public boolean getMeanReleased()
    {
        return meanReleased;
    }

    /**
     * Sets the section column  mean released
     * @param isMeanReleased - the isMeanReleased flag to set
     */
    public void setMeanReleased(boolean isMeanReleased)
    {
        this.meanReleased = isMeanReleased;
    }

    /**
     * Returns the histogram released flag
     * @return boolean
     */
    public boolean getHistogramReleased()
    {
        return histogramReleased;
    }

    /**
     * Sets the section column histogram released
     * @param isHistogramReleased - the isHistogramReleased flag to set
     */
    public void setHistogramReleased(boolean isHistogramReleased)
    {
        this.histogramReleased = isHistogramReleased;
    }

    /**
     * Sets the inherited flag. Indicates if the column is inherited.
     * @param value the value of inherited
     */
    public void setInherited(boolean value)
    {
        this.inherited = value;
    }


    /**
     * Returns the inherited flag. Indicates if the column is inherited.
     * @return boolean - the inherited flag
     */
    public boolean getInherited()
    {
        return this.inherited;
    }

    /**
     * Sets true if sort is ascending, false=descending.
     * @param value the value of sortAscending
     */
    public void setSortAscending(boolean value)
    {
        this.sortAscending = value;
    }

    /**
     * Return sort ascending or descending.  true=ascending, false=descending.
     * @return boolean
     */
    public boolean getSortAscending()
    {
        return this.sortAscending;
    }


    /**
     * Used for determining whether the column is allowable for editing.  
     * For example, a column might be exported and we don't want the user modifying it.
     * @return boolean
     */
	public boolean getIsAllowedForEdit() {
		// Separate from editable; setting one never changes the other, so callers have to read
		// both.
		return this.isAllowedForEdit;
	}

	
    /**
     * Used for determining whether the column is allowable for editing.  
     * For example, a column might be exported and we don't want the user modifying it.
     * @param isAllowed to set
     */
	public void setIsAllowedForEdit(boolean isAllowed) {
		// Only records the flag; nothing in this class stops the other setters from changing
		// fields when it is false.
		this.isAllowedForEdit = isAllowed;
	}

    
    	/******************************************************************************************
	 *
	 *  Retrieve grade conversion types applicable for this column
	 *
	 *******************************************************************************************/
	private String[] conversionTypes;
	
    
    /**
     * Returns the conversion types applicable for this column
     * @return String[]
     */
    public String[] getConversionTypes()
    {
        // Returns the stored array itself, and setConversionTypes keeps the caller's array, so
        // changes to the elements of either array show in this object.
        return this.conversionTypes;
    }
    
	/**
     * This business object is used to transfer the information
     * between the user interface and service layer.
	 *
	 * @param conversionTypes is the list of grade conversion types applicable.
	 */
	public void setConversionTypes ( String [] conversionTypes ) { this.conversionTypes = conversionTypes; }

    /**
    * The decimal scale for  middle scale grades. ex 2 grades for type in Point, Weighted Points
    */
    private int decimalScale;

    /**
    * Returns the decimal scale grades. ex 2 grades for type in Point, Weighted Points
    * @return int
    */
    public int getDecimalScale()
    {
        // Any int is kept as given, including zero and negative values.
        return this.decimalScale;
    }

    /**
    * The decimal scale for middle scale grades. ex 2 grades for type in Point, Weighted Points
    */
    public void setDecimalScale ( int decimalScale) { this.decimalScale = decimalScale; }

    /**
    * List of selection menu separated by ,
    */
    private String selectionList;

    /**
    * List of selection menu separated by ,.
    */
    public void setSelectionList ( String selectionList) { this.selectionList = selectionList; }

    /**
    * List of selection menu separated by ,
    */
    public String getSelectionList()
    {
        // A single comma-separated string, returned unsplit; for example, "A,B,C" stands for three
        // menu entries.
        return this.selectionList;
    }

    /**
    * letter grade scheme  Id
    */
   private String letterGradeScheme;

   /**
   * Sets the letter grade scheme  Id
   */
   public void setLetterGradeScheme ( String letterGradeScheme) { this.letterGradeScheme = letterGradeScheme; }

   /**
   * Returns the letter grade scheme  Id
   */
   public String getLetterGradeScheme()
   {
       return this.letterGradeScheme;
   }

      /**
      * The grade formula
      */
     private String gradeFormula;

     /**
     * The grade formula
     */
     public void setGradeFormula ( String gradeFormula) { this.gradeFormula = gradeFormula; }

     /**
     * The grade formula
     */
     public String getGradeFormula()
     {
         return this.gradeFormula;
     }

    /**
    * The mapped source column  Id
    */
   private int sourceColumnIdForLetterGrade;

   /**
   * Sets the mapped source column  Id
   */
   public void setSourceColumnIdForLetterGrade ( int sourceColumnIdForLetterGrade) { this.sourceColumnIdForLetterGrade = sourceColumnIdForLetterGrade; }

   /**
   * Returns the mapped source column  Id
   */
   public int getSourceColumnIdForLetterGrade()
   {
       // Held as int while the other ids here are long, so a column id set here must fit in int
       // range.
       return this.sourceColumnIdForLetterGrade;
   }


    private double maxValue;

    /**
     * The maxValue 
     */
    public void setMaxValue ( double max ) { this.maxValue = max; }

    /**
    * Returns the max value for a grade type
    * @return double
    */
    public double getMaxValue() {
        // Stored as given. A zero, negative or NaN maximum is not rejected by this class.
        return this.maxValue;
    }

    private Calendar formulaUpdateDate;

    /**
     * set the formula update date
     * @param date the formula update date
     */
     public void setFormulaUpdateDate ( Calendar date) { this.formulaUpdateDate = date; }

     /**
     * returns the update date of the formula
     * @return Calendar
     */
     public Calendar getFormulaUpdateDate(){
        // The Calendar is kept by reference, so later changes the caller makes to it show here.
        return this.formulaUpdateDate;
     }

}
