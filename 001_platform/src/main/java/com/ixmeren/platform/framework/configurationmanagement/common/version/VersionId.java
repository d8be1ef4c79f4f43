/*
 * Models a four-part version number (major.minor.patch.build) along with the date it was applied,
 * a note and a list of Hotfix objects, and converts it to and from a JDOM element. A version can
 * be built from a dotted string, from four ints or from an XML element; the XML path resets the
 * hotfix list and rebuilds it from "hotfix" children. The comparison methods differ in scope:
 * equals and compareTo look at all four numbers, while equalsIgnoreHotfixes and equalsVersionId
 * skip build, and contains and equalsVersionId also check hotfix coverage through containsHotfix.
 * The branded-string methods succeed only when major, minor and patch are 13, 0 and 1 and the
 * branding code is one of the two constants.
 */
package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.JDomXmlSerializable;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class VersionId implements com.ixmeren.platform.framework.configurationmanagement.common.JDomXmlSerializable, java.lang.Comparable
{
    /**
     * Element name returned by getElementName, which callers use to create the element passed to
     * xmlSerialize.
     */
    public final static String VERSION_ID = "versionId";

    /**
     * Attribute names that xmlSerialize writes and xmlDeserialize reads on the version element.
     */
    public final static String MAJOR = "major";
    public final static String MINOR = "minor";
    public final static String PATCH = "patch";
    public final static String BUILD = "build";
    public final static String APPLIED_ON = "appliedOn";
    public final static String NOTE = "note";

    public final static String VERSION_MAJOR = "VERSION_MAJOR";
    public final static String VERSION_MINOR = "VERSION_MINOR";
    public final static String VERSION_PATCH = "VERSION_PATCH";
    public final static String VERSION_BUILD = "VERSION_BUILD";

    /**
     * Branding codes accepted by the branded-string methods; any other int makes them throw
     * IllegalArgumentException.
     */
    public static final int VISTA = 1;
    public static final int CE = 2;

    public static final String PREFIX_FOR_CE_VERSION_ID = "Blackboard Learning System - CE Enterprise License ";
    public static final String PREFIX_FOR_VISTA_VERSION_ID = "Blackboard Learning System - Vista Enterprise License ";

    private static org.apache.log4j.Category log = org.apache.log4j.Category
            .getInstance(VersionId.class);

    protected int major;
    protected int minor;
    protected int patch;
    protected int build;
    /**
     * Defaults to the moment of construction; xmlDeserialize and setAppliedOn may replace it.
     */
    private java.util.Date appliedOn = new java.util.Date();
    /**
     * Stays null until getNote fills it lazily or a setter or deserialization assigns it.
     */
    private String note;
    /**
     * Holds Hotfix objects; addHotfix keeps entries unique under Hotfix.equals, and containsHotfix
     * sorts this list in place.
     */
    private List hotfixes;

    protected VersionId()
    {
    }

    public VersionId(String versionStr)
    {
        // assumes that the version number uses this format X.Y.Z.B
        java.util.StringTokenizer st = new java.util.StringTokenizer(
                versionStr, ".");
        this.major = Integer.parseInt(st.nextToken());
        this.minor = Integer.parseInt(st.nextToken());
        this.patch = Integer.parseInt(st.nextToken());
        this.build = Integer.parseInt(st.nextToken());
        this.hotfixes = new java.util.ArrayList();
    }

    public VersionId(int major, int minor, int patch, int build)
    {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
        this.hotfixes = new java.util.ArrayList();
    }

    public VersionId(
            SerializationContext context,
            Element versionId)
        throws SerializationException
    {
        // The list must exist before xmlDeserialize runs, even though deserialization then swaps
        // in a fresh list.
        this.hotfixes = new java.util.ArrayList();
        xmlDeserialize(context, versionId);
    }

    public int getMajor()
    {
        return this.major;
    }

    public int getMinor()
    {
        return this.minor;
    }

    public int getPatch()
    {
        return this.patch;
    }

    public int getBuild()
    {
        return this.build;
    }

    /** Get the {@link java.util.Date} this Version was applied on.
     * 
     * @return Date that this version was applied.
     */
    public java.util.Date getAppliedOn()
    {
        return this.appliedOn;
    }

    /**
     * Rejects null, then clears the note and calls getNote so the note is regenerated as "applied
     * on" followed by the new date. A custom note set earlier is therefore lost.
     */
    public void setAppliedOn(java.util.Date appliedOn)
    {
        assertNotNull("appliedOn", appliedOn);
        this.appliedOn = appliedOn;
        this.note = null;
        getNote();
    }

    /**
     * With no hotfixes this returns the version's own date. Otherwise it returns the latest hotfix
     * date, even if the version's own date is later. It sorts a copy because getHotfixes returns
     * an unmodifiable view.
     */
    public java.util.Date getLatestAppliedOn()
    {
        List hotfixes = getHotfixes();
        if(hotfixes.size() < 1)
        {
            return getAppliedOn();
        }
        java.util.Comparator cmp = new java.util.Comparator()
        {
            public int compare(Object h1, Object h2)
            {
                return ((Hotfix)h1).getAppliedOn().compareTo(((Hotfix)h2).getAppliedOn());
            }
        };
        
        List tmp = new java.util.ArrayList(hotfixes);
        java.util.Collections.sort(tmp, cmp);
        // The comparator sorts by ascending date, so the last element holds the latest date.
        return ((Hotfix)tmp.get(tmp.size() - 1)).getAppliedOn();
    }
    
    /**
     * Get the note explaining the version
     * 
     * @return Note
     */
    public String getNote()
    {
        // Lazily builds a default note from the current appliedOn, so getNote never returns null.
        if(this.note == null)
        {
            this.note = new StringBuffer().append("applied on ").append(getAppliedOn())
                    .toString();
        }
        return this.note;
    }

    public void setNote(String note)
    {
        assertNotNull("note", note);
        this.note = note;
    }

    public String getElementName()
    {
        return VERSION_ID;
    }

    public java.util.List getHotfixes()
    {
        // Callers get a read-only view; changes must go through addHotfix.
        return java.util.Collections.unmodifiableList(this.hotfixes);
    }

    /**
     * If an equal hotfix (by Hotfix.equals) is already present, it is replaced in place and the
     * old one is returned. Otherwise the hotfix is appended and null is returned.
     */
    public Hotfix addHotfix(Hotfix hotfix)
    {
        int index = this.hotfixes.indexOf(hotfix);
        if(index == -1)
        {
            this.hotfixes.add(hotfix);
            return null;
        }

        return (Hotfix)this.hotfixes.set(index, hotfix);
    }

    /**
     * Sorts the stored list in place and tests only against its largest element. It returns true
     * when that element compares at or above the given hotfix, so it checks coverage by order
     * rather than exact membership. For example, a stored set {3, 7} would report a hotfix
     * numbered 5 as contained if Hotfix orders by number. An empty list gives false.
     */
    public boolean containsHotfix(Hotfix hotfix)
    {
        if(this.hotfixes == null || this.hotfixes.size() < 1)
        {
            return false;
        }

        java.util.Collections.sort(this.hotfixes);
        Hotfix largestHotfixNumber = (Hotfix)this.hotfixes
                .get(this.hotfixes.size() - 1);

        boolean containsHotfix = largestHotfixNumber.compareTo(hotfix) >= 0;

        return containsHotfix;
    }

    /**
     * Returns the argument itself, not the stored instance, when an equal hotfix is present.
     */
    public Hotfix getHotfix(Hotfix hotfix)
    {
        if(this.hotfixes.contains(hotfix))
        {
            return hotfix;
        }

        return null;
    }

    public void xmlSerialize(SerializationContext context, Element versionId)
        throws SerializationException
    {
        versionId.setAttribute(MAJOR, String.valueOf(this.major));
        versionId.setAttribute(MINOR, String.valueOf(this.minor));
        versionId.setAttribute(PATCH, String.valueOf(this.patch));
        versionId.setAttribute(BUILD, String.valueOf(this.build));
        // appliedOn is written as epoch milliseconds. The note comes from getNote, so the
        // attribute is never null.
        versionId.setAttribute(APPLIED_ON, String.valueOf(getAppliedOn().getTime()));
        versionId.setAttribute(NOTE, getNote());
        // add the hotfixes
        java.util.Iterator iteratorHotfixes = this.hotfixes.iterator();
        JDomXmlSerializable serializable;
        Element child;
        while(iteratorHotfixes.hasNext())
        {
            // Each hotfix writes itself into a new child element named by its own getElementName.
            serializable = (JDomXmlSerializable)iteratorHotfixes.next();
            child = new Element(serializable.getElementName());
            serializable.xmlSerialize(context, child);
            versionId.addContent(child);
        }
    }

    public void xmlDeserialize(SerializationContext context, Element versionId)
        throws SerializationException
    {
        try
        {
            // JDOM's getAttribute returns null for a missing attribute, so a missing number
            // attribute leads to a NullPointerException. Non-numeric values raise
            // DataConversionException, which is wrapped below.
            this.major = versionId.getAttribute(MAJOR).getIntValue();
            this.minor = versionId.getAttribute(MINOR).getIntValue();
            this.patch = versionId.getAttribute(PATCH).getIntValue();
            this.build = versionId.getAttribute(BUILD).getIntValue();
            // the note and appliedOn attributes are only read for xml versions above 4
            if(context.getOldXmlVersion() <= 4)
            {
                // For old XML versions the stored date and note are not read; both are set from
                // the current time.
                setAppliedOn(new java.util.Date());
            }
            else
            {
                Attribute noteAttr = versionId.getAttribute(NOTE);
                assertNotNull("note", noteAttr);
                this.note = noteAttr.getValue();
                long appliedOnLong = versionId.getAttribute(APPLIED_ON).getLongValue();
                // A stored value of 0 is treated as unset. setAppliedOn then uses the current time
                // and also replaces the note just read with the generated one.
                if(appliedOnLong == 0)
                {
                    setAppliedOn(new java.util.Date());
                }
                else
                {
                    this.appliedOn = new java.util.Date(appliedOnLong);
                }
            }

            // Replaces any earlier list, so deserializing twice does not accumulate hotfixes.
            this.hotfixes = new ArrayList();
            // add the hotfixes
            java.util.Iterator iteratorHotfixes = versionId.getChildren("hotfix").iterator();
            while(iteratorHotfixes.hasNext())
            {
                addHotfix(new Hotfix(context, (Element)iteratorHotfixes.next()));
            }
        }
        catch(DataConversionException dce)
        {
            throw new SerializationException(dce);
        }
    }

    /**
     * Same as toVersionString()
     */
    public String getVersionString()
    {
        return toVersionString();
    }

    public String toVersionString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("").append(this.major);
        buff.append('.').append(this.minor);
        buff.append('.').append(this.patch);
        buff.append('.').append(this.build);
        String versionStr = buff.toString();
        return versionStr;
    }

    /**
     * Evaluates getBranding first. For a version other than 13.0.1.x this throws
     * IllegalStateException before the branding code is checked.
     */
    public String toBrandedVersionString(int branding)
    {
        return toBrandedVersionString(branding, getBranding(branding));
    }

    public String toBrandedVersionString(int branding, String localizedReleaseVersionNumber)
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getBrandingPrefix(branding))
        .append(localizedReleaseVersionNumber)
        .append(" [")
        .append(toVersionString())
        .append("]");

        return buff.toString();
    }

    public String getBranding(int branding)
    {
        StringBuffer buff = new StringBuffer();
        buff.append("(Release ").append(getBrandingVersionNumber(branding)).append(")");
        return buff.toString();
    }

    private String getBrandingPrefix(int branding)
    {
        String brandingPrefix = null;

        if(branding == CE)
        {
            brandingPrefix = PREFIX_FOR_CE_VERSION_ID;
        }
        else if(branding == VISTA)
        {
            brandingPrefix = PREFIX_FOR_VISTA_VERSION_ID;
        }
        else
        {
            throw new IllegalArgumentException(new StringBuffer()
                .append("Branding value ")
                .append(branding)
                .append(" is not valid.  Supported values are: ")
                .append(CE)
                .append(" or ")
                .append(VISTA)
                .toString());
        }

        return brandingPrefix;
    }

    /**
     * Ignores build, so any 13.0.1.x version passes the guard. Any other version throws
     * IllegalStateException even when the branding code is valid, because the guard runs first.
     */
    public String getBrandingVersionNumber(int branding)
    {
        if(!equals(13,0,1))
        {
            throw new IllegalStateException(
                "Please update VersionId with the correct version mapping for this release.");
        }

        String versionNumber = null;

        if(branding == CE)
        {
            versionNumber = "6.1.1";
        }
        else if(branding == VISTA)
        {
            versionNumber = "4.1.1";
        }
        else
        {
            throw new IllegalArgumentException(new StringBuffer()
                .append("Branding value ")
                .append(branding)
                .append(" is not valid.  Supported values are: ")
                .append(CE)
                .append(" or ")
                .append(VISTA)
                .toString());
        }

        return versionNumber;
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("VersionId [");
        buff.append(toVersionString());
        buff.append("] applied on [");
        buff.append(this.appliedOn);
        buff.append("] note [");
        buff.append(this.note);
        buff.append("]");
        java.util.Iterator iter = this.hotfixes.iterator();
        while(iter.hasNext())
        {
            buff.append("\n \t \t");
            buff.append(iter.next());
        }
        return buff.toString();
    }

    public boolean equals(Object versionId)
    {
        // Compares all four numbers but not hotfixes, appliedOn or note. The cast throws
        // ClassCastException for a non-VersionId argument.
        VersionId ver = (VersionId)versionId;
        return equals(ver.getMajor(), ver.getMinor(), ver.getPatch()) &&
                ver.getBuild() == this.getBuild();
    }

    public boolean equals(int major, int minor)
    {
        return getMajor() == major && getMinor() == minor;
    }

    public boolean equals(int major, int minor, int patch)
    {
        return equals(major, minor) && getPatch() == patch;
    }

    /**
     * Compares major, minor and patch only, ignoring build and hotfixes.
     */
    public boolean equalsIgnoreHotfixes(VersionId ver)
    {
        return equals(ver.getMajor(), ver.getMinor(), ver.getPatch());
    }

    public boolean equalsVersionId(final VersionId ver)
    {
        return equalsVersionId(ver, false);
    }

    /**
     * Build is ignored. Hotfixes are matched in both directions through containsHotfix. When
     * checkDatabaseHotfixesOnly is true, the size check is skipped and only hotfixes whose
     * isDatabaseUpdate is true on either side must be covered by the other side.
     */
    public boolean equalsVersionId(final VersionId ver, boolean checkDatabaseHotfixesOnly)
    {
        boolean equals = true;
        if(!equals(ver.getMajor(), ver.getMinor(), ver.getPatch()))
        {
            return false;
        }

        // Sizes are only compared when all hotfixes are checked.
        if(!checkDatabaseHotfixesOnly && this.hotfixes.size() != ver.getHotfixes().size())
        {
            return false;
        }

        Hotfix hotfix;
        for(Iterator iter = this.hotfixes.iterator(); iter.hasNext();)
        {
            hotfix = (Hotfix)iter.next();
            if(
                    // If we are checking database hotfixes only, make sure this is a
                    // database hotfix before we try to compare here.  Otherwise, skip.
                    ((checkDatabaseHotfixesOnly && hotfix.isDatabaseUpdate()) ||
                            // If we are checking all hotfixes, no need to check the
                            // database update condition.
                            !checkDatabaseHotfixesOnly) &&
                        // Compare this hotfix with what is in the other version
                        !ver.containsHotfix(hotfix))
            {
                return false;
            }
        }

        // Now flip the tables and confirm that we didn't go one-way only.
        for(Iterator iter = ver.getHotfixes().iterator(); iter.hasNext();)
        {
            hotfix = (Hotfix)iter.next();
            if(
                    // If we are checking database hotfixes only, make sure this is a
                    // database hotfix before we try to compare here.  Otherwise, skip.
                    ((checkDatabaseHotfixesOnly && hotfix.isDatabaseUpdate()) ||
                            // If we are checking all hotfixes, no need to check the
                            // database update condition.
                            !checkDatabaseHotfixesOnly) &&
                        // Compare this hotfix with what is in this version
                        !containsHotfix(hotfix))
            {
                return false;
            }
        }

        return equals;
    }

    public int hashCode()
    {
        // Hashes the dotted string of all four numbers, matching the fields that equals(Object)
        // compares.
        return toVersionString().hashCode();
    }

    /**
     * Checks fields from most to least significant and decides at the first field that differs.
     * When all are equal, or build is excluded, it returns false.
     */
    private boolean isLowerThan(VersionId ver, boolean includeBuild)
    {
        if(this.major != ver.major)
        {
            return this.major < ver.major;
        }
        if(this.minor != ver.minor)
        {
            return this.minor < ver.minor;
        }
        if(this.patch != ver.patch)
        {
            return this.patch < ver.patch;
        }
        return includeBuild && this.build < ver.build;
    }

    /**
     * Orders by all four numbers, giving -1, 0 or 1.
     */
    public int compareTo(Object versionId)
    {
        return compareTo(versionId, true);
    }

    public int compareTo(Object versionId, boolean includeBuild)
    {
        VersionId ver = (VersionId)versionId;
        if(includeBuild && ver.equals(this) ||
            !includeBuild && ver.equalsIgnoreHotfixes(this))
        {
            return 0;
        }

        if(isLowerThan(ver, includeBuild))
        {
            return -1;
        }

        return 1;
    }

    /**
     * True only when both versions have the same four numbers and every hotfix of the argument is
     * covered by this version's containsHotfix check. The loop runs through all hotfixes even
     * after one fails.
     */
    public boolean contains(VersionId versionId)
    {
        boolean found = false;
        if(equals(versionId))
        {
            found = true;
            Hotfix hf;
            for(Iterator iter = versionId.getHotfixes().iterator(); iter.hasNext();)
            {
                hf = (Hotfix)iter.next();
                if(!containsHotfix(hf))
                {
                    // once it is false, it cannot be true again
                    found = false;
                }
            }
        }

        return found;
    }

    /**
     * Lists hotfix numbers in list order, for example "[3, 5]". Returns an empty string when there
     * are no hotfixes.
     */
    public String getHotfixString()
    {
        StringBuffer sb = new StringBuffer();
        if(this.hotfixes.size() > 0)
        {
            sb.append("[");
            Hotfix hotfix;
            for(java.util.Iterator iter = this.hotfixes.iterator(); iter.hasNext();)
            {
                hotfix = (Hotfix)iter.next();
                sb.append(hotfix.getNumber());
                if(iter.hasNext())
                {
                    sb.append(", ");
                }
            }
            sb.append("]");
        }

        return sb.toString();
    }

    /**
     * Throws a NullPointerException whose message names the offending value, for example "[note]
     * cannot be null".
     */
    private static final void assertNotNull(String name, Object obj)
    {
        if(obj == null)
        {
            throw new NullPointerException(new StringBuffer()
                .append("[").append(name).append("] cannot be null")
                .toString());
        }
    }
}
