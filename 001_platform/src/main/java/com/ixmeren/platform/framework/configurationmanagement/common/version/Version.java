/*
 * Holds a list of ApplicationVersion entries that can be loaded from XML (a stream or a JDOM
 * element), loaded from the database_release and database_fix tables, and written back to XML. The
 * stream and Connection constructors call the matching deserialize method with a fresh
 * SerializationContext. The XML path parses the document, upgrades an old xmlVersion in place and
 * records that old version in the context, because Hotfix.xmlDeserialize reads it to handle
 * missing attributes. Both load paths clear the list first and then fill it through add, which
 * rejects nulls and entries already reported by contains.
 */
package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.JDomXmlSerializable;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Category;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Version is an implemenation of JDomXmlSerializable that also reads
 * itself from the database, to allow marshalling and unmarlling of version
 * objects.
 *
 *
 */

public class Version extends ArrayList implements JDomXmlSerializable {

    private static Category log = Category.getInstance(Version.class);

    // XML Attribute and element names.
    public static final String VERSION_FILE = "version.xml";
    public static final String VERSION = "version";
    public static final String XML_VERSION = "xmlVersion";

    /**
     * The left outer join returns one row for a release with no fix, with the fix columns null,
     * and one row for each release and fix pair; jdbcDeserialize(ResultSet) reads columns 1 to 8
     * by position, so their order here must not change.
     */
    private static final String VERSION_SELECT =
            " SELECT r.application, r.major, r.minor, r.patch, r.build, r.date_installed, f.id hotfix, f.date_installed hotfix_date_installed "
            + " FROM database_release r LEFT OUTER JOIN database_fix f "
            + " ON (r.id = f.release_id)";

    /**
     * xmlSerialize writes this value, and xmlDeserialize only changes a local variable of the same
     * name, so output always carries this initial value whatever version was read.
     */
    private int xmlVersion = SerializationContext.CURRENT_XML_VERSION;

    /**
     * Constructor Function.
     *
     */
    public Version() {
    }

    /**
     * Constructor.
     *
     * @param xmlIn Valid xml stream.
     * @throws SerializationException
     */
    public Version(InputStream xmlIn)
            throws SerializationException {
        this();
        // The context created here is not kept, so a caller that needs the old xml version it
        // records must call xmlDeserialize with its own context.
        xmlDeserialize(new SerializationContext(), xmlIn);
    }

    /**
     * Constructor.
     *
     * @param conn Valid database connection.
     * @throws SerializationException
     */
    public Version(Connection conn)
            throws SerializationException {
        this();
        jdbcDeserialize(new SerializationContext(), conn);
    }

    /**
     * Copies by writing this object into a detached element and reading that element into a new
     * Version, so the copy shares no ApplicationVersion objects built by this path; a
     * SerializationException becomes an unchecked RuntimeException.
     */
    public Version copy() {
        try {
            Element rootElement = new Element(VERSION);
            xmlSerialize(new SerializationContext(), rootElement);
            Version ver = new Version();
            ver.xmlDeserialize(new SerializationContext(), rootElement);
            return ver;
        } catch (SerializationException se) {
            throw new RuntimeException("Could not copy version object", se);
        }
    }

    /**
     * A unique element name that is used during xml marsalling.
     *
     * @return String
     */
    public final String getElementName() {
        return VERSION;
    }

    /**
     * @see Collection#add(Object application)
     * @param application
     * @return boolean
     */
    public boolean add(Object application) {

        // The cast runs first, so an argument of another type throws ClassCastException and null
        // reaches assertNotNull as NullPointerException; a duplicate then throws
        // IllegalArgumentException and leaves the list unchanged.
        assertNotNull("application", (ApplicationVersion) application);

        if (this.contains(application)) {
            throw new IllegalArgumentException(
                    new StringBuffer()
                            .append("Application with name [")
                            .append(((ApplicationVersion) application).getName())
                            .append("] exists.  ")
                            .append("No duplicates allowed")
                            .toString());
        }

        return super.add(application);
    }

    /**
     * Retrieves an Application by name.
     *
     * @param name
     * @return ApplicationVersion, possibly null.
     */
    public ApplicationVersion getApplicationVersion(String name) {

        assertNotNull("name", name);

        ApplicationVersion app;

        Iterator iter = iterator();

        while (iter.hasNext()) {

            Object obj = iter.next();

            // Entries of other types are skipped and the first exact, case-sensitive name match
            // wins; null means no entry has that name.
            if (obj != null && obj instanceof ApplicationVersion) {

                app = (ApplicationVersion) obj;

                if (app.getName().equals(name)) {
                    return app;
                }

            }

        }

        return null;

    }

    /**
     * Marshall the object to xml.
     *
     * @param context
     * @param xmlOut
     * @throws SerializationException
     */
    public void xmlSerialize(SerializationContext context, OutputStream xmlOut)
            throws SerializationException {

        assertNotNull("context", context);

        try {

            Element version = new Element(VERSION);

            xmlSerialize(context, version);

            Document document = new Document(version);

            // The stream is not closed here; the caller that opened xmlOut still owns it.
            Format format = Format.getRawFormat();
            format.setIndent(" ");

            XMLOutputter xmlOutputter = new XMLOutputter(format);
            xmlOutputter.output(document, xmlOut);

        } catch (IOException ioe) {
            throw new SerializationException(ioe);
        }

    }

    /**
     * Deserialize object from xml.
     *
     * @param context
     * @param xmlIn
     * @throws SerializationException
     */
    public void xmlDeserialize(SerializationContext context, InputStream xmlIn)
            throws SerializationException {

        assertNotNull("context", context);

        try {

            // A non-validating parser, so no DTD is fetched or checked; parse and I/O failures are
            // both wrapped in SerializationException.
            SAXBuilder saxBuilder = new SAXBuilder(false);
            saxBuilder.setIgnoringElementContentWhitespace(true);

            Document document = saxBuilder.build(xmlIn);

            xmlDeserialize(context, document.getRootElement());

        } catch (JDOMException jde) {
            throw new SerializationException(jde);
        } catch (IOException e) {
            throw new SerializationException(e);
        }

    }

    /**
     * Marshall xml from this object.
     *
     * @param context
     * @param version
     * @throws SerializationException
     */
    public void xmlSerialize(SerializationContext context, Element version)
            throws SerializationException {

        // Each entry must be JDomXmlSerializable, or the cast below throws ClassCastException;
        // every entry writes itself into a child element named by its own getElementName.
        version.setAttribute(XML_VERSION, String.valueOf(xmlVersion));

        // Loop through the applications.
        Iterator iter = this.iterator();

        while (iter.hasNext()) {

            JDomXmlSerializable element = (JDomXmlSerializable) iter.next();

            Element child = new Element(element.getElementName());

            element.xmlSerialize(context, child);

            version.addContent(child);
        }

    }

    /**
     * Unmarshall this object from the given element.  If the object is using
     * a obselete xml version, convert the document to the current version.
     *
     * @param context
     * @param version
     * @throws SerializationException
     */
    public void xmlDeserialize(SerializationContext context, Element version)
            throws SerializationException {

        try {

            // If the attribute is missing, JDOM returns null and this line throws
            // NullPointerException; a non-integer value throws DataConversionException, which is
            // rethrown below as SerializationException.
            int xmlVersion = version.getAttribute(XML_VERSION).getIntValue();

            // Keep the old xmlVersion so that api users can know it.
            context.setOldXmlVersion(xmlVersion);

            // XML VERSION #1 added
            if (xmlVersion == 1) {

                // Only the first application child is upgraded. Its hotfix elements move under its
                // versionId child, and iter.remove detaches each one before addContent, because
                // JDOM refuses to add an element that still has a parent.
                Element app = version.getChild("application");
                Element versionId = app.getChild("versionId");

                // Move all of the hotfixes to the versionId element.
                java.util.Iterator iter = app.getChildren(Hotfix.HOTFIX).iterator();

                while (iter.hasNext()) {
                    Element hotfix = (Element) iter.next();

                    iter.remove();
                    versionId.addContent(hotfix);

                }
                // now we've updated the element upto version so update the version.
                xmlVersion = 2;

            }

            // Versions 2 to 4 need no element changes.
            if (xmlVersion == 2) {
                // The steps run in sequence, so a version 1 document goes 1 to 2 to 3 to 4 to 5 in
                // one call. Versions 2 to 4 change no elements; Hotfix handles their differences
                // through context.getOldXmlVersion, for example defaulting databaseUpdate to false
                // at version 2 or lower.
                xmlVersion = 3;
            }

            if (xmlVersion == 3) {
                xmlVersion = 4;
            }

            if (xmlVersion == 4) {
                xmlVersion = 5;
            }

            // Clear the version's applications.
            clear();

            // Because the list was cleared first, loading into a populated Version replaces its
            // contents. Two application elements that contains treats as equal make add throw
            // IllegalArgumentException.
            Iterator iter = version.getChildren("application").iterator();

            while (iter.hasNext()) {
                add(new ApplicationVersion(context, (Element) iter.next()));
            }

        } catch (DataConversionException dce) {
            throw new SerializationException("Error parsing version document", dce);
        }

    }

    /**
     * This function initializes the version object from the connection
     * provided.
     *
     * @param context
     * @param conn
     * @throws SerializationException
     */
    public void jdbcDeserialize(SerializationContext context, Connection conn)
            throws SerializationException {

        // Each resource is set to null after a normal close, so the finally block only closes what
        // an exception left open; errors from those closes are swallowed so the original exception
        // is the one reported.
        PreparedStatement selStmt = null;
        ResultSet rs = null;

        try {

            // First, get all the rows.
            selStmt = conn.prepareStatement(VERSION_SELECT);

            rs = selStmt.executeQuery();

            jdbcDeserialize(context, rs);

            rs.close();
            rs = null;

            selStmt.close();
            selStmt = null;

        } catch (SQLException se) {
            // The message includes the query text so a failing schema can be traced to the columns
            // expected.
            throw new SerializationException(
                    "Error retrieving version information from db "
                            + VERSION_SELECT, se);
        } finally {

            if (rs != null) {
                
                try {
                    rs.close();
                } catch (Exception e) {
                }
            }

            if (selStmt != null) {
                try {
                    selStmt.close();
                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * Unmarshall this object from the given ResultSet.
     *
     * @param context
     * @param rs
     * @throws SerializationException
     */
    public void jdbcDeserialize(SerializationContext context, ResultSet rs)
            throws SerializationException {

        // Rows are grouped by application name and then by version id, so one application entry
        // collects every release and fix row that belongs to it.
        clear();

        ApplicationVersion app;

        try {

            while (rs.next()) {

                ResultSetMetaData metaData = rs.getMetaData();

                // The name is taken as the ApplicationVersion constructor yields it, so the lookup
                // by getApplicationVersion below compares names in that same form.
                String appName = new ApplicationVersion(rs.getString(1)).getName();

                // Columns 2 to 5 are parsed from strings; a null or non-numeric value throws
                // NumberFormatException, which the SQLException handler below does not catch.
                VersionId id = new VersionId(
                        Integer.parseInt(rs.getString(2)),
                        Integer.parseInt(rs.getString(3)),
                        Integer.parseInt(rs.getString(4)),
                        Integer.parseInt(rs.getString(5)));

                // Could have a date data type.
                if (metaData.getColumnType(6) == Types.DATE) {

                    Timestamp time = rs.getTimestamp(6);

                    if (time != null) {
                        id.setAppliedOn(new Date(time.getTime()));
                    }

                } else {

                    id.setAppliedOn(new Date(rs.getLong(6)));

                }

                // fixStr is null on rows where the outer join found no fix for the release.
                String fixStr = rs.getString(7);
                Date fixTimestamp = null;

                // Could have a date data type.
                if (metaData.getColumnType(8) == Types.DATE) {

                    Timestamp time = rs.getTimestamp(8);

                    if (time != null) {
                        fixTimestamp = new Date(time.getTime());
                    }

                } else {

                    fixTimestamp = new Date(rs.getLong(8));

                }

                if (log.isDebugEnabled()) {

                    log.debug(
                            new StringBuffer()
                                    .append(id)
                                    .append(" hotfix [")
                                    .append(fixStr)
                                    .append("] fix timestamp [")
                                    .append(fixTimestamp)
                                    .append("]")
                                    .toString());
                }

                // A new application is created with the first id seen for its name; later rows for
                // the same name add their ids only when the application does not already contain
                // them.
                app = getApplicationVersion(appName);

                if (app == null) {

                    app = new ApplicationVersion(appName, id);
                    add(app);

                }

                if (!app.contains(id)) {
                    app.add(id);
                }

                // Switches id to the entry the application holds for it, so fixes from several
                // rows of one release are all added to that single object.
                id = app.getVersionId(id);

                // Hotfix equality uses the number only, so a bare Hotfix works as a probe that
                // skips repeated fixes. The stored fix is marked as a database update, and
                // setAppliedOn also rebuilds its note as "applied on" followed by the date.
                if (fixStr != null && !id.containsHotfix(new Hotfix(Integer.parseInt(fixStr)))) {

                    Hotfix hotfix = new Hotfix(Integer.parseInt(fixStr), true);
                    hotfix.setAppliedOn(fixTimestamp);
                    id.addHotfix(hotfix);
                }

            }

        } catch (SQLException se) {
            throw new SerializationException("Error retrieving version information from result set", se);
        }
    }

    /**
     * @see Object#toString()
     * @return String the version as a string
     */
    public String toString() {

        // Entries are appended by their own toString with no separator between them.
        StringBuffer buff = new StringBuffer();

        buff.append("Version xmlVersion [");
        buff.append(xmlVersion);
        buff.append("]\n");

        Iterator iter = iterator();

        while (iter.hasNext()) {
            buff.append(iter.next());
        }

        return buff.toString();
    }

    /**
     * Helper function that asserts the object value is not null.
     *
     * @param objName
     * @param obj
     * @throws NullPointerException
     */
    protected static final void assertNotNull(String objName, Object obj) {

        // Builds a message of the form "[name] cannot be null", the same form as
        // Hotfix.assertNotNull; the method is protected static so subclasses can use it.
        if (obj == null) {
            throw new NullPointerException(
                    new StringBuffer()
                            .append("[")
                            .append(objName)
                            .append("] cannot be null")
                            .toString());
        }
    }
}
