/*
 * Holds one learning context's fields as read by LearningContextService and exposes them through
 * public getters. The setters are package-private, so only code in this package fills objects in
 * field by field. The integer typeLevel drives both getTypeLabel and the is... checks, which
 * compare it against the TYPELEVEL_ constants. The two restricted flags are ints that count as set
 * only when equal to 1. lcId and parentLcId start at -1 and typeLevel at 0 until set, and toString
 * prints every field on its own line for logging.
 */
package com.ixmeren.platform.sdkext.authmoduledata;

public class LearningContextVO
{

    /**
     * Type levels as stored in ims_typelevel, rising from server (10) to learning group (95).
     * getTypeLabel and the is... checks compare typeLevel with these values by exact equality.
     */
    public static final int TYPELEVEL_SERVER = 10;
    public static final int TYPELEVEL_DOMAIN = 15;
    public static final int TYPELEVEL_INSTITUTION = 20;
    public static final int TYPELEVEL_DIVISION = 25;
    public static final int TYPELEVEL_GROUP = 30;
    public static final int TYPELEVEL_COURSE = 80;           
    public static final int TYPELEVEL_SECTION = 90;
    public static final int TYPELEVEL_LEARNING_GROUP = 95;
    /**
     * No label case or is... method matches this value, so a typeLevel of 99 is reported as
     * UNKNOWN.
     */
    public static final int TYPELEVEL_ALL = 99;
    
    private String administrativePeriod;
    private String endDate;
    private int endDateRestricted;
    private String fullDescription;
    private String glcId;
    private String imsId;
    private String imsSource;
    /**
     * -1 marks an id that was never set; the service's setLcId replaces it with the queried row's
     * id.
     */
    private long lcId=-1;
    private String longDescription;
    private String name;
    private String organizationName;
    private String organizationType;
    private String organizationUnit;
    /**
     * -1 until set. Objects loaded by the service never keep this default, since getLong always
     * returns a number (0 for NULL).
     */
    private long parentLcId=-1;
    private String path;
    private String startDate;
    private int startDateRestricted;
    /**
     * Filled only for sections, by the service's separate template query; null otherwise.
     */
    private String templateId;
    private String title;
    /**
     * 0 matches no TYPELEVEL_ constant, so an unset object reports UNKNOWN and every is... check
     * returns false.
     */
    private int typeLevel=0;

    /**
     * Leaves every field at its declared default; the service creates objects this way and then
     * fills them through the setters.
     */
    public LearningContextVO()
    {
    }

    /**
     * Sets all twenty fields at once, so callers outside the package can build a complete object
     * without the package-private setters. Parameters follow the alphabetical order of the fields,
     * so adjacent String or int arguments can be swapped without a compile error.
     */
    public LearningContextVO
        (
                String administrativePeriod, String endDate,
                int endDateRestricted, String fullDescription, String glcId,
                String imsId, String imsSource, long lcId,
                String longDescription, String name, String organizationName,
                String organizationType, String organizationUnit, long parentLcId,
                String path, String startDate, int startDateRestricted,
                String templateId, String title, int typeLevel
        )
    {
        this.administrativePeriod = administrativePeriod;
        this.endDate = endDate;
        this.endDateRestricted = endDateRestricted;
        this.fullDescription = fullDescription;
        this.glcId = glcId;
        this.imsId = imsId;
        this.imsSource = imsSource;
        this.lcId = lcId;
        this.longDescription = longDescription;
        this.name = name;
        this.organizationName = organizationName;
        this.organizationType = organizationType;
        this.organizationUnit = organizationUnit;
        this.parentLcId = parentLcId;
        this.path = path;
        this.startDate = startDate;
        this.startDateRestricted = startDateRestricted;
        this.templateId = templateId;
        this.title = title;
        this.typeLevel = typeLevel;
    }

    public String getAdministrativePeriod()
    {
        return administrativePeriod;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public int getEndDateRestricted()
    {
        return endDateRestricted;
    }

    public String getFullDescription()
    {
        return fullDescription;
    }

    public String getGlcId()
    {
        return glcId;
    }

    public String getImsId()
    {
        return imsId;
    }

    public String getImsSource()
    {
        return imsSource;
    }

    public long getLcId()
    {
        return lcId;
    }

    public String getLongDescription()
    {
        return longDescription;
    }

    public String getName()
    {
        return name;
    }

    public String getOrganizationName()
    {
        return organizationName;
    }

    public String getOrganizationType()
    {
        return organizationType;
    }

    public String getOrganizationUnit()
    {
        return organizationUnit;
    }

    public long getParentLcId()
    {
        return parentLcId;
    }

    public String getPath()
    {
        return path;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public int getStartDateRestricted() 
    {
        return startDateRestricted;
    }

    public String getTemplateId()
    {
        return templateId;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Maps typeLevel to a fixed upper-case name, for example 90 to SECTION and 15 to DOMAIN. Any
     * value without a case, such as 0 or TYPELEVEL_ALL, yields UNKNOWN. Case order has no effect
     * because every case ends in break.
     */
    public String getTypeLabel()
    {

        String label = null;

        switch( typeLevel )
        {
            case TYPELEVEL_SERVER:
            {
                label = "SERVER";
                break;
            }
            case TYPELEVEL_DOMAIN:
            {
                label = "DOMAIN";
                break;
            }
            case TYPELEVEL_COURSE:
            {
                label = "COURSE";
                break;
            }
            case TYPELEVEL_DIVISION:
            {
                label = "DIVISION";
                break;
            }
            case TYPELEVEL_GROUP:
            {
                label = "GROUP";
                break;
            }
            case TYPELEVEL_INSTITUTION:
            {
                label = "INSTITUTION";
                break;
            }
            case TYPELEVEL_SECTION:
            {
                label = "SECTION";
                break;
            }
            case TYPELEVEL_LEARNING_GROUP:
            {
                label = "LEARNING_GROUP";
                break;
            }
            default:
            {
                label = "UNKNOWN";
            }
        }

        return label;
    }

    public int getTypeLevel()
    {
        return typeLevel;
    }

    /**
     * Each is... method is an exact equality test on typeLevel, so at most one can be true for an
     * object. There is none for learning group or for all.
     */
    public boolean isServer()
    {
        return typeLevel == TYPELEVEL_SERVER;
    }

    public boolean isDomain()
    {
        return typeLevel == TYPELEVEL_DOMAIN;
    }

    public boolean isInstitution()
    {
        return typeLevel == TYPELEVEL_INSTITUTION;
    }

    public boolean isDivision()
    {
        return typeLevel == TYPELEVEL_DIVISION;
    }

    public boolean isGroup()
    {
        return typeLevel == TYPELEVEL_GROUP;
    }

    public boolean isCourse()
    {
        return typeLevel == TYPELEVEL_COURSE;
    }

    public boolean isSection()
    {
        return typeLevel == TYPELEVEL_SECTION;
    }
    
    /**
     * Only the stored value 1 counts as restricted. A 0, a NULL column read as 0, or any other
     * number such as 2 gives false.
     */
    public boolean isStartDateRestricted()
    {
        return startDateRestricted == 1;
    }
    
    public boolean isEndDateRestricted()
    {
        return endDateRestricted == 1;
    }

    /**
     * Package-private, like every setter below: LearningContextService fills objects through them,
     * and code outside the package can set fields only through the full constructor.
     */
    void setAdministrativePeriod(String value)
    {
        administrativePeriod = value;
    }

    void setEndDate(String value)
    {
        endDate = value;
    }

    void setEndDateRestricted(int value)
    {
        endDateRestricted = value;
    }

    void setFullDescription(String value)
    {
        fullDescription = value;
    }

    void setGlcId(String value)
    {
        glcId = value;
    }

    void setImsId(String value)
    {
        imsId = value;
    }

    void setImsSource(String value)
    {
        imsSource = value;
    }

    void setLcId(long value)
    {
        lcId = value;
    }

    void setLongDescription(String value)
    {
        longDescription = value;
    }

    void setName(String value)
    {
        name = value;
    }

    void setOrganizationName(String value)
    {
        organizationName = value;
    }

    void setOrganizationType(String value)
    {
        organizationType = value;
    }

    void setOrganizationUnit(String value)
    {
        organizationUnit = value;
    }

    void setParentLcId(long value)
    {
        parentLcId = value;
    }

    /**
     * Set by the service after the detail query, from a separate path lookup on the same
     * connection; stays null if that lookup finds no row.
     */
    void setPath(String value)
    {
        path = value;
    }

    void setStartDate(String value) 
    {
        startDate = value;
    }

    void setStartDateRestricted(int value) 
    {
        startDateRestricted = value;
    }

    void setTemplateId(String value) 
    {
        templateId = value;
    }

    void setTitle(String value) 
    {
        title = value;
    }

    /**
     * No range check: any int is stored, and a value outside the constants shows up only later, as
     * UNKNOWN and all is... checks false.
     */
    void setTypeLevel(int value) 
    {
        typeLevel = value;
    }

    /**
     * Builds a multi-line dump that starts with "Learning context:" and adds one "\n - label:
     * value" line per field, then the derived type label and the isSection result. A null String
     * field prints as the text null, as StringBuffer.append does.
     */
    public String toString()
    {

        StringBuffer sb = new StringBuffer("Learning context:");
        sb.append(new StringBuffer()
            .append("\n - LC ID: ")
            .append(this.lcId)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Parent LC ID: ")
            .append(this.parentLcId)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - GLC ID: ")
            .append(this.glcId)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Name: ")
            .append(this.name)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Title: ")
            .append(this.title)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Long Description: ")
            .append(this.longDescription)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Full Description: ")
            .append(this.fullDescription)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Organization Name: ")
            .append(this.organizationName)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Organization Type: ")
            .append(this.organizationType)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Organization Unit: ")
            .append(this.organizationUnit)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Administrative Period: ")
            .append(this.administrativePeriod)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Start Date: ")
            .append(this.startDate)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Start Date Restricted: ")
            .append(this.startDateRestricted)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - End Date: ")
            .append(this.endDate)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - End Date Restricted: ")
            .append(this.endDateRestricted)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - IMS Source: ")
            .append(this.imsSource)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - IMS Id: ")
            .append(this.imsId)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - TypeLevel: ")
            .append(this.typeLevel)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - TypeLabel: ")
            .append(getTypeLabel())
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Path: ")
            .append(this.path)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Template Id: ")
            .append(this.templateId)
            .toString());
        sb.append(new StringBuffer()
            .append("\n - Is section: ")
            .append(this.isSection())
            .toString());
        
        return sb.toString();
    }

}
