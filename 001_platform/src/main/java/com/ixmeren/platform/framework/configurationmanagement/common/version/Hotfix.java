package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.JDomXmlSerializable;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * This is a model class that represents a hotfix installed on a database
 * release.
 *
 */
public class Hotfix
        implements JDomXmlSerializable, Comparable {

    // XML Attribute and element names.
    public static final String HOTFIX = "hotfix";
    public static final String NUMBER = "number";
    public static final String APPLIED_ON = "appliedOn";
    public static final String NOTE = "note";

    public static final String DATABASE_UPDATE = "databaseUpdate";

    /**
     * The id column takes the hotfix number, release_id the application's current release id, and
     * date_installed the applied time as epoch milliseconds.
     */
    public static final String DATABASE_INSERT =
            " insert into database_fix (id, release_id, date_installed) values (?,?,?) ";

    private int number;
    private boolean databaseUpdate;

    /**
     * Defaults to the time the object is built, so a new hotfix's generated note reports that
     * moment until a date is set.
     */
    private Date appliedOn = new Date();

    private String note;

    private static final int UNIQUE_KEY_CONSTRAINT_VIOLATION_CODE_ORACLE = 1;
    private static final int UNIQUE_KEY_CONSTRAINT_VIOLATION_CODE_MSSQL = 2627;
    private static final int UNIQUE_INDEX_CONSTRAINT_VIOLATION_CODE_MSSQL = 2601;

    /**
     * Constructor Function.
     *
     * @param number
     */
    public Hotfix(int number) {
        this.number = number;
    }

    /**
     * Constructor Function.
     *
     * @param number
     * @param databaseUpdate
     */
    public Hotfix(int number, boolean databaseUpdate) {
        this.number = number;
        this.databaseUpdate = databaseUpdate;
    }

    /**
     * Constructor Function.
     *
     * @param context
     * @param hotfix
     * @throws SerializationException
     */
    public Hotfix(SerializationContext context, Element hotfix)
            throws SerializationException {
        xmlDeserialize(context, hotfix);
    }

    /**
     * @see JDomXmlSerializable
     * @return String
     */
    public final String getElementName() {
        return HOTFIX;
    }

    /**
     * Returns the hotfix number.
     *
     * @return hotfix number
     */
    public int getNumber() {
        return number;
    }

    /**
     * Returns true if this hotfix is a database specific update.
     *
     * @return true if database specific update.
     */
    public boolean isDatabaseUpdate() {
        return databaseUpdate;
    }

    /**
     * Returns an approximate timestamp of when this hotfix was applied.
     *
     * @return when hotfix was applied to the database
     */
    public Date getAppliedOn() {
        return appliedOn;
    }

    /**
     * Sets the date of when the hotfix was applied to the database.
     *
     * @param appliedOn
     */
    public void setAppliedOn(Date appliedOn) {

        assertNotNull("appliedOn", appliedOn);
        this.appliedOn = appliedOn;
        // Clearing the note before calling getNote rebuilds it from the new date, so any note set
        // earlier is replaced.
        note = null;
        getNote();

    }

    /**
     * Returns a note about when the hotfix was installed on the database.
     *
     * @return the note, built from the applied date if none was set
     */
    public String getNote() {

        // The note is built once and cached. It is rebuilt only after setAppliedOn clears it, so a
        // note set through setNote stays until then.
        if (note == null) {

            note = new StringBuffer()
                    .append("applied on ")
                    .append(getAppliedOn())
                    .toString();

        }

        return note;

    }

    /**
     * A note about the hotfix.
     *
     * @param note
     */
    public void setNote(String note) {

        assertNotNull("note", note);
        this.note = note;

    }

    /**
     * @see JDomXmlSerializable
     * @param context
     * @param hotfix
     * @throws SerializationException
     */
    public void xmlSerialize(SerializationContext context, Element hotfix)
            throws SerializationException {

        hotfix.setAttribute(NUMBER, String.valueOf(number));
        hotfix.setAttribute(DATABASE_UPDATE, String.valueOf(databaseUpdate));
        // Written as the epoch millisecond count from getTime, and read back with getLongValue in
        // xmlDeserialize.
        hotfix.setAttribute(APPLIED_ON, String.valueOf(getAppliedOn().getTime()));
        hotfix.setAttribute(NOTE, getNote());
    }

    /**
     * @see JDomXmlSerializable
     * @param context
     * @param hotfix
     * @throws SerializationException
     */
    public void xmlDeserialize(SerializationContext context, Element hotfix)
            throws SerializationException {

        try {

            number = hotfix.getAttribute(NUMBER).getIntValue();

            // #1 Need to add DATABASE_UPDATE property.
            if (context.getOldXmlVersion() <= 2) {

                databaseUpdate = false;

                if (hotfix.getAttribute(DATABASE_UPDATE) != null) {
                    databaseUpdate = hotfix.getAttribute(DATABASE_UPDATE).getBooleanValue();
                }

            } else {

                // From version 3 on the attribute is required. If it is absent, getAttribute
                // returns null and this line throws NullPointerException.
                databaseUpdate = hotfix.getAttribute(DATABASE_UPDATE).getBooleanValue();

            }

            // #2 Need to add NOTE and APPLIED_ON properties.
            if (context.getOldXmlVersion() <= 4) {

                // Documents at version 4 or earlier carry no date or note, so the load time is
                // used and the note is derived from it.
                setAppliedOn(new Date());

            } else {

                // The note is set before the date on purpose. The zero branch below calls
                // setAppliedOn, which discards this note and regenerates it.
                setNote(hotfix.getAttribute(NOTE).getValue());

                long appliedOnLong = hotfix.getAttribute(APPLIED_ON).getLongValue();

                // A stored value of 0 is taken as no recorded date and is replaced with the
                // current time.
                if (appliedOnLong == 0) {

                    setAppliedOn(new Date());

                } else {

                    // Assigning the field directly, not through setAppliedOn, keeps the note just
                    // read from the document.
                    this.appliedOn = new Date(appliedOnLong);

                }

            }

        } catch (DataConversionException dce) {
            throw new SerializationException(dce);
        }
    }

    /**
     * @see Object#toString()
     * @return String
     */
    public String toString() {

        return new StringBuffer()
                .append(" Hotfix [")
                .append(number)
                .append("] ")
                .append("databaseUpdate [")
                .append(databaseUpdate)
                .append("] ")
                .append("applied on [")
                .append(appliedOn)
                .append("] ")
                .append("note [")
                .append(note)
                .append("]")
                .toString();
    }

    /**
     * Equivelence for HotFixes is based on their hotfix number only.
     *
     * @see Object#equals(Object)
     * @param hotfix
     * @return boolean
     */
    public boolean equals(Object hotfix) {

        // Only Hotfix arguments are accepted. A null argument throws NullPointerException and any
        // other type throws ClassCastException.
        Hotfix that = (Hotfix) hotfix;

        if (this.getNumber() == that.getNumber()) {
            return true;
        }

        return false;
    }

    /**
     * @see Object#hashCode()
     * @return int
     */
    public int hashCode() {
        // Uses the number alone, matching equals, so hotfixes equal by number share a hash.
        return number;
    }

    /**
     * @see Comparable#compareTo(Object)
     * @param obj
     * @return int
     */
    public int compareTo(Object obj) {

        Hotfix hot = (Hotfix) obj;

        // Equal numbers.
        if (hot.equals(this)) {
            return 0;
        }

        // Is object less than this?
        if (hot.hashCode() < this.hashCode()) {
            return 1;
        }

        return -1;
    }

    /**
     * Inserts this hotfix for the current release of the given application
     * and commits.
     *
     * @param contex
     * @param conn
     * @param application
     * @throws SQLException
     */
    public void jdbcSerialize(SerializationContext contex, Connection conn, ApplicationVersion application)
            throws SQLException {

        PreparedStatement insStmt = null;

        // The applied time is reset to now before inserting, overwriting any earlier date and the
        // note derived from it.
        setAppliedOn(new Date());

        try {

            insStmt = conn.prepareStatement(DATABASE_INSERT);

            insStmt.setString(1, String.valueOf(getNumber()));
            insStmt.setString(2, application.getCurrentId());
            insStmt.setLong(3, getAppliedOn().getTime());

            insStmt.executeUpdate();
            // The commit applies to the caller's connection, so any uncommitted work already on
            // conn is committed with this insert.
            conn.commit();
            insStmt.close();
            // Nulling after close keeps the finally block from closing twice. On failure the
            // finally block closes the statement and swallows close errors, so the SQLException
            // from the insert propagates.
            insStmt = null;

        } finally {

            if (insStmt != null) {
                try {
                    insStmt.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Helper function that asserts the object value is not null.
     *
     * @param name
     * @param obj
     * @throws NullPointerException
     */
    private static final void assertNotNull(String name, Object obj) {

        if (obj == null) {
            throw new NullPointerException(
                    new StringBuffer()
                    .append("[")
                    .append(name)
                    .append("] cannot be null")
                    .toString());
        }
    }

}
