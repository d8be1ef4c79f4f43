/*
 * Keeps a named list of VersionId entries that rejects null and duplicate entries and treats the
 * highest entry as the current version, found by sorting the list itself in reverse order.
 * Equality and hash code depend on the name alone. Entries are written to and read from JDOM child
 * elements, and another version list can be checked for entries this one does not cover.
 */
package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.JDomXmlSerializable;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jdom.Element;

public abstract class AbstractVersion extends ArrayList implements JDomXmlSerializable {

    private static final String PREFIX = "AbstractVersion";

    private static final Logger LOG = Logger.getLogger(AbstractVersion.abstractVersionClass == null ? (AbstractVersion.abstractVersionClass = AbstractVersion.loadClass("com.ixmeren.platform.framework.configurationmanagement.common.version.AbstractVersion"))
            : AbstractVersion.abstractVersionClass);

    private String name;

    // Cached current version id
    VersionId currentVersionCache = null;

    static Class abstractVersionClass;

    protected AbstractVersion() {
        super();
    }

    protected AbstractVersion(String name) {
        super();
        // setName is overridable, so a subclass override such as ApplicationVersion's already runs
        // here; a null name throws NullPointerException.
        setName(name);
    }

    protected AbstractVersion(String name, VersionId versionId) {
        this(name);
        add(versionId);
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        assertNotNull("name", name);
        this.name = name;
    }

    public VersionId getVersionId() {
        return getCurrentVersionId();
    }

    public VersionId getCurrentVersionId() {
        return getCurrentVersionId(false);
    }

    /**
     * Unless caching is allowed and a value is stored, the list is sorted in place in reverse
     * order and its first, largest entry is stored and returned; with caching allowed, a stored
     * value is returned without looking at the list. An empty list throws IllegalStateException.
     * Example: entries a < b < c are reordered to c, b, a and c is returned.
     */
    public VersionId getCurrentVersionId(boolean allowCaching) {

        if ((!allowCaching) || (currentVersionCache == null)) {
            if (size() < 1) {
                throw new IllegalStateException("No version information available");
            }

            // Step 1 - reverse sort the list based on version id's compareTo
            Collections.sort(this, Collections.reverseOrder());

            // Step 2 - return get(0) of the reverse sorted list
            currentVersionCache = (VersionId) get(0);
        }

        return currentVersionCache;
    }

    public boolean equalsCurrentVersion(ApplicationVersion app) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("equalsCurrentVersion:" + " current version [" + getCurrentVersionId() +
                    "] equals supplied current version [" + app.getCurrentVersionId() + "]");
        }
        // Both sides re-sort without caching; an empty list on either side throws
        // IllegalStateException.
        return getCurrentVersionId().equalsVersionId(app.getCurrentVersionId(), true);
    }

    public VersionId getVersionId(VersionId versionId) {
        // Returns the stored element equal to the argument, which may be a different object from
        // the argument, or null.
        if (contains(versionId)) {
            return (VersionId) super.get(indexOf(versionId));
        }
        return null;
    }

    public java.util.List getVersionIdByNote(String note) {
        java.util.List found = new ArrayList();
        Iterator iter = iterator();
        while (iter.hasNext()) {
            VersionId versionId = (VersionId) iter.next();
            // Exact, case-sensitive match; no match gives an empty list.
            if (versionId.getNote().equals(note)) {
                found.add(versionId);
            }
        }
        return found;
    }

    public boolean contains(Object versionId) {
        // A non-VersionId argument throws ClassCastException, here and through add(Object).
        return super.contains((VersionId) versionId);
    }

    public boolean contains(VersionId versionId) {
        return super.contains(versionId);
    }

    public boolean add(Object versionId) {
        // Null throws NullPointerException and an entry equal to a stored one throws
        // IllegalArgumentException, so each id appears at most once.
        assertNotNull("versionId", versionId);
        if (contains(versionId)) {
            throw new IllegalArgumentException("Cannot contain duplicate version Ids " + versionId);
        }
        return super.add(versionId);
    }

    public boolean add(VersionId versionId) {
        assertNotNull("versionId", versionId);
        if (contains(versionId)) {
            throw new IllegalArgumentException("Cannot contain duplicate version Ids " + versionId);
        }
        return super.add(versionId);
    }

    public boolean equals(Object abstractVersion) {
        // Compares names only, so lists with the same name but different entries are equal; an
        // argument of another type throws ClassCastException.
        return ((AbstractVersion) abstractVersion).getName().equals(name);
    }

    public int hashCode() {
        return (new StringBuffer().append(PREFIX).append(name).toString()).hashCode();
    }

    /* @see org.jdom.Element */
    public void xmlSerialize(SerializationContext context, Element parent) throws SerializationException {
        // Entries are written in the list's current order, as left by the last sort; each
        // VersionId names and fills its own element.
        Iterator iter = this.iterator();
        while (iter.hasNext()) {
            VersionId versionId = (VersionId) iter.next();
            Element child = new Element(versionId.getElementName());
            versionId.xmlSerialize(context, child);
            parent.addContent(child);
        }
    }

    public void xmlDeserialize(SerializationContext context, Element parent) throws SerializationException {
        Iterator iter = parent.getChildren("versionId").iterator();
        while (iter.hasNext()) {
            // Only children named versionId are read, each through add, so a duplicate throws
            // IllegalArgumentException midway.
            add(new VersionId(context, (Element) iter.next()));
        }
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("name [" + getName() + "] ");
        Iterator iter = iterator();
        boolean done_first = false;
        while (iter.hasNext()) {
            Object obj = iter.next();
            // Trace: entries A and B give "name [n] ", a newline and indent, A, another newline
            // and indent, then B; a single entry A gives "name [n] A" with no newline.
            if (!done_first && iter.hasNext()) {
                buff.append("\n    ");
                done_first = true;
            }
            buff.append(obj);
            if (iter.hasNext()) {
                buff.append("\n    ");
            }

        }
        return buff.toString();
    }

    /**
     * For each entry of the other list, looks for an entry here whose contains accepts it;
     * unmatched entries are collected as strings, so an empty result means all were matched.
     */
    public Collection contains(AbstractVersion absVersion) {
        Collection versionsNotFound = new ArrayList();
        boolean found = true;
        Iterator absIter = absVersion.iterator();
        while (absIter.hasNext()) {
            VersionId dependVersionId = (VersionId) absIter.next();
            found = false;
            Iterator iter = iterator();
            while (iter.hasNext()) {
                VersionId versionId = (VersionId) iter.next();
                if (versionId.contains(dependVersionId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                versionsNotFound.add(dependVersionId.toString());
            }
        }
        return versionsNotFound;
    }

    public boolean isOlderVersion(VersionId versionId) {
        // False on an empty list; otherwise true only when comparing the current id with the given
        // one, with the flag set to true, returns exactly 1.
        return (!isEmpty()) && getCurrentVersionId().compareTo(versionId, true) == 1;
    }

    public boolean isOlderVersion(VersionId versionId, boolean checkBuild) {
        return (!isEmpty()) && getCurrentVersionId().compareTo(versionId, checkBuild) == 1;
    }


    protected static final void assertNotNull(String objName, Object obj) {
        if (obj == null) {
            throw new NullPointerException("[" + objName + "] cannot be null");
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
