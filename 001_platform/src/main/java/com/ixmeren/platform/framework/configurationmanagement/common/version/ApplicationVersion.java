/*
 * Names an application's version list and adds two outputs: an "application" XML element carrying
 * the name as an attribute, and a row in the database_release table for the current version. A
 * legacy application name is mapped to its current one whenever a name is set, and the id used as
 * the row key joins the name with major, minor and patch. jdbcSerialize writes the row only when
 * no row for that application, major, minor and patch exists yet.
 */
package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.jdom.Element;

public final class ApplicationVersion extends AbstractVersion {

    private static final String PREFIX = "ApplicationVersion";

    public static final String APPLICATION = "application";
    public static final String NAME = "name";
    // replace references to "IxmeRenVista" with IxmeRen
    public static final String IXMEREN_VISTA = "IxmeRen";
    public static final String IXMEREN_VISTA_OLD = "IxmeRenVista";
    public static final String IXMEREN_ARCHIVE = "IxmeRenArchive";
    public static final String IXMEREN_CONVERSION = "IxmeRenConversion";

    // Constraints
    private static final int UNIQUE_KEY_CONSTRAINT_VIOLATION_CODE_ORACLE = 1;
    private static final int UNIQUE_KEY_CONSTRAINT_VIOLATION_CODE_MSSQL = 2627;
    private static final int UNIQUE_INDEX_CONSTRAINT_VIOLATION_CODE_MSSQL = 2601;

    // SQL

    public static final String VERSION_EXISTS_SELECT =
            "SELECT 1 " +
                    "FROM database_release " +
                    "WHERE application = ? and major = ? and minor = ? and patch = ?";

    /**
     * The seven placeholders are bound in column order by jdbcSerialize; date_installed receives
     * epoch milliseconds.
     */
    public static final String VERSION_INSERT =
            "INSERT INTO database_release " +
                    " (id," +
                    "application," +
                    "major," +
                    "minor," +
                    "patch," +
                    "build," +
                    "date_installed) " +
                    " VALUES (?,?,?,?,?,?,?)";

    public ApplicationVersion(String name) {
        super(name);
    }

    public ApplicationVersion(String name, VersionId versionId) {
        super(name, versionId);
    }

    /**
     * Leaves the name to xmlDeserialize, which takes it from the XML.
     */
    public ApplicationVersion(SerializationContext context, Element element) throws SerializationException {
        xmlDeserialize(context, element);
    }

    public final String getElementName() {
        return APPLICATION;
    }


    /**
     * The match is case-insensitive, so "ixmerenvista" is also replaced by IxmeRen; any other name
     * is kept unchanged.
     */
    protected void setName(String name) {
        assertNotNull("name", name);
        // Hack for backwards compatibility with IxmeRen
        if (name.equalsIgnoreCase(IXMEREN_VISTA_OLD)) {
            // replace references to "IxmeRenVista" with "IxmeRen"
            name = IXMEREN_VISTA;
        }
        super.setName(name);
    }

    /* @see org.jdom.Element */
    public void xmlSerialize(SerializationContext context, Element application) throws SerializationException {
        super.xmlSerialize(context, application);
        application.setAttribute(NAME, getName());
    }

    public void xmlDeserialize(SerializationContext context, Element application) throws SerializationException {
        super.xmlDeserialize(context, application);
        // Entries are read before the name is set; a missing name attribute throws
        // NullPointerException here, after the entries were added.
        setName(application.getAttribute(NAME).getValue());
    }

    public String toString() {
        return new StringBuffer().append("ApplicationVersion: ").append(super.toString()).append("\n").toString();
    }

    public Collection contains(ApplicationVersion appVersion) {
        // A different name yields a one-element collection holding this object's toString, so a
        // non-empty result covers both a name mismatch and unmatched entries.
        if (appVersion.getName().equals(getName())) {
            return super.contains(appVersion);
        } else {
            Collection tmp = new ArrayList();
            tmp.add(this.toString());
            return tmp;
        }
    }

    public String getCurrentId() {
        return getId(getCurrentVersionId());
    }

    // prepend the application name, used as unique id.
    // eg IxmeRen-4.0.0, IxmeRenArchive-1.0.1
    public String getId(VersionId version) {
        // The build number is left out, so versions differing only in build share an id; e.g. name
        // A with 2, 3, 1 gives "A-2.3.1".
        StringBuffer newId = new StringBuffer();
        newId.append(getName());
        newId.append('-');
        newId.append(version.getMajor());
        newId.append('.');
        newId.append(version.getMinor());
        newId.append('.');
        newId.append(version.getPatch());
        return newId.toString();
    }

    public void jdbcSerialize(SerializationContext context, Connection conn) throws SQLException {

        PreparedStatement selStmt = null;
        PreparedStatement insStmt = null;
        ResultSet rs = null;

        try {
            // An empty list throws IllegalStateException here before any statement is prepared;
            // the current version is found by re-sorting.
            VersionId version = getCurrentVersionId();
            boolean patched = false;

            // VERSION_EXISTS_SQL
            selStmt = conn.prepareStatement(VERSION_EXISTS_SELECT);
            selStmt.setString(1, getName());
            // Numbers are bound as strings, and build is not part of the lookup, so an existing
            // row for the same major, minor and patch blocks the insert whatever its build.
            selStmt.setString(2, String.valueOf(version.getMajor()));
            selStmt.setString(3, String.valueOf(version.getMinor()));
            selStmt.setString(4, String.valueOf(version.getPatch()));
            rs = selStmt.executeQuery();
            if (rs.next()) {
                // exists
                patched = true;
            } else {
                // does not exists - insert record
                patched = false;
            }
            rs.close();
            // Nulled after closing so the finally block skips it; selStmt below is handled the
            // same way.
            rs = null;

            // close out
            selStmt.close();
            selStmt = null;

            // Only when no row exists: the VersionId's applied date is set to now, the row is
            // inserted and the connection is committed; otherwise nothing is written or committed.
            if (!patched) {

                // Apply date applied
                version.setAppliedOn(new Date());

                // Create insert statement
                insStmt = conn.prepareStatement(VERSION_INSERT);
                // bind version data
                insStmt.setString(1, getId(version));
                insStmt.setString(2, getName());
                insStmt.setString(3, String.valueOf(version.getMajor()));
                insStmt.setString(4, String.valueOf(version.getMinor()));
                insStmt.setString(5, String.valueOf(version.getPatch()));
                insStmt.setString(6, String.valueOf(version.getBuild()));
                // Stored as epoch milliseconds from the applied date set just above.
                insStmt.setLong(7, version.getAppliedOn().getTime());
                // insert
                insStmt.executeUpdate();
                // clean up
                insStmt.close();

                conn.commit();
            }
        } finally {
            // Closes whatever is still open and ignores close errors, so an SQLException from the
            // work itself is the one that propagates.
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ignore) {
                }
            }

            if (insStmt != null) {
                try {
                    insStmt.close();
                } catch (Exception ignore) {
                }
            }
            if (selStmt != null) {
                try {
                    selStmt.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
