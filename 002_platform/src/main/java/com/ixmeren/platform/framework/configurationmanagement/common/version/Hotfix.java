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
 * A hotfix record
 */
public class Hotfix implements JDomXmlSerializable, Comparable {

    // xml objects
    public static final String HOTFIX             = "hotfix";

    // xml attributes
    public static final String NUMBER             = "number";
    public static final String APPLIED_ON         = "appliedOn";
    public static final String NOTE               = "note";
    public static final String DATABASE_UPDATE    = "databaseUpdate";

    // hotfix sql
    public static final String DATABASE_INSERT =
        " insert into database_fix (id, release_id, date_installed) values (?,?,?) ";

    private int number;
    private boolean databaseUpdate;
    /**
     * Defaults to the construction time; the note stays null until getNote builds the default from
     * this date.
     */
    private Date appliedOn = new Date();
    private String note;

    /**
     * Code for Oracle unique key constraint violation
     */
    private final static int UNIQUE_KEY_CONSTRAINT_VIOLATION_CODE_ORACLE = 1;

    /**
     * Code for MS SQL Server unique key constraint violation
     */
    private final static int UNIQUE_KEY_CONSTRAINT_VIOLATION_CODE_MSSQL = 2627;

    /**
     * Code for MS SQL Server unique index key constraint violation
     */
    private final static int UNIQUE_INDEX_CONSTRAINT_VIOLATION_CODE_MSSQL = 2601;

    /**
     * Create a new Hotfix.
     *
     * @param number the hotfix number
     */
    public Hotfix( int number ) {
        this.number = number;
    }

    /**
     * Create a new Hotfix.
     *
     * @param number the hotfix number
     */
    public Hotfix( int number, boolean databaseUpdate ) {
        this.number = number;
        this.databaseUpdate = databaseUpdate;
    }

    /**
     * Create a new Hotfix object with the given xml document
     */
    public Hotfix( SerializationContext context, Element hotfix )
        throws SerializationException
    {
        xmlDeserialize( context, hotfix );
    }

    /**
     * Returns the element name.  The element name is used by the xmlSerialize and xmlDeserialize
     * methods.  For instance the element name tag for a person class may be "person".
     *
     * @return the element name.
     */
    public final String getElementName() {
        return HOTFIX;
    }

    /**
     * Get the hotfix number
     *
     * @return the hotfix number
     */
    public int getNumber() {
        return number;
    }

    /**
     * True indicates that the hotfix is a database schmema update, false indicates it was a
     * data update or this information was unavailable.
     *
     * @return a boolean
     */
    public boolean isDatabaseUpdate() {
        return databaseUpdate;
    }

    /**
     * Get the date this fix was applied on.
     *
     * @return a date
     */
    public Date getAppliedOn() {
        return appliedOn;
    }

    /**
     * Set the applied on date.  The note is reset to the default note for that date.
     *
     * @param appliedOn the date the fix was applied
     */
    public void setAppliedOn( Date appliedOn ) {
        assertNotNull( APPLIED_ON, appliedOn );
        this.appliedOn = appliedOn;
        // The note is cleared and rebuilt, so any custom note set earlier is replaced by "applied
        // on " plus this date's toString.
        this.note = null;
        getNote();
    }

    /**
     * Returns the note associated with this hotfix.
     *
     * @return the note
     */
    public String getNote() {
        // The default note is built lazily; toString reads the field directly and prints null
        // until this has run.
        if ( note == null ) {
            note = new StringBuffer()
                        .append( "applied on " )
                            .append( getAppliedOn() )
                        .toString();
        }
        return note;
    }

    /**
     * Sets the note associated with this hotfix.  A notnull constraint applies.
     *
     * @param note the note
     */
    public void setNote( String note ) {
        assertNotNull( NOTE, note );
        this.note = note;
    }

    /**
     * Serializes this Hotfix into the given xml document.  This does not serialize classes included
     * in another class.
     *
     * @param context The current serialisization context.  The context does not need to be
     *                shared with nested inclusions.  It should be shared with the objects
     *                in this class however.
     * @param hotfix The xml element to serialise this object into.
     * @throws SerializationException
     */
    public void xmlSerialize( SerializationContext context, Element hotfix )
        throws SerializationException
    {
        hotfix.setAttribute( NUMBER, String.valueOf( number ) );
        hotfix.setAttribute( DATABASE_UPDATE, String.valueOf( databaseUpdate ) );
        // Written as a millisecond count, which xmlDeserialize reads back with getLongValue.
        hotfix.setAttribute( APPLIED_ON, String.valueOf( getAppliedOn().getTime() ) );
        hotfix.setAttribute( NOTE, getNote() );
    }

    /**
     * Deserializes this Hotfix into the given xml document.  This does not serialize
     * objects included in this class.
     *
     * @param context The current serialization context.  The context does not need to be
     *                shared with nested inclusions.  It should be shared with the objects
     *                in this class however.
     * @param hotfix The xml element to deserialize this object from.
     * @throws SerializationException
     */
    public void xmlDeserialize( SerializationContext context, Element hotfix )
        throws SerializationException
    {
        try {
            // The number is required: a missing attribute throws NullPointerException, and a
            // non-integer throws DataConversionException, which is wrapped below.
            number = hotfix.getAttribute( NUMBER ).getIntValue();

            // documents of xmlVersion 2 or lower may lack the databaseUpdate attribute
            if ( context.getOldXmlVersion() <= 2 ) {
                // default to false when the attribute is missing
                databaseUpdate = false;
                if ( hotfix.getAttribute( DATABASE_UPDATE ) != null ) {
                    databaseUpdate = hotfix.getAttribute( DATABASE_UPDATE ).getBooleanValue();
                }
            } else {
                // From xmlVersion 3 on, databaseUpdate is required.
                databaseUpdate = hotfix.getAttribute( DATABASE_UPDATE ).getBooleanValue();
            }

            // documents of xmlVersion 4 or lower have no note and applied on date
            if ( context.getOldXmlVersion() <= 4 ) {
                // Old documents get the current time and the default note.
                setAppliedOn( new Date() );
            } else {
                setNote( hotfix.getAttribute( NOTE ).getValue() );

                long appliedOnLong = hotfix.getAttribute( APPLIED_ON ).getLongValue();
                if ( appliedOnLong == 0 ) {
                    // A zero date is replaced by the current time through setAppliedOn, which also
                    // replaces the note read above with the default.
                    setAppliedOn( new Date() );
                } else {
                    // Assigned directly rather than through setAppliedOn, so the note read above
                    // is kept.
                    appliedOn = new Date( appliedOnLong );
                }
            }
        } catch ( DataConversionException dce ) {
            throw new SerializationException( dce );
        }
    }

    /**
     * Returns a textual representation of this Hotfix.
     *
     * @return a string representation of this object.
     */
    public String toString() {
        return new StringBuffer()
            .append( " Hotfix [" )
            .append( number )
            .append( "] databaseUpdate [" )
            .append( databaseUpdate )
            .append( "] applied on [" )
            .append( appliedOn )
            .append( "] note [" )
            .append( note )
            .append( "]" )
            .toString();
    }

    /**
     * Compare another object to this.  Hotfixes are equal when their numbers are equal.
     * @param hotfix the other hotfix object.
     * @return true if the hotfix numbers match
     */
    public boolean equals( Object hotfix ) {
        // Only the number counts; the date, note and databaseUpdate are ignored. hashCode follows
        // the same rule.
        Hotfix v = ( Hotfix ) hotfix;
        if ( getNumber() == v.getNumber() ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Return the number; hotfixes are assumed to be unique by the number
     *
     * @return the number
     */
    public int hashCode() {
        return number;
    }

    /**
     * Compares two Hotfixes for order.  Returns a negative integer, zero, or a positive integer
     * if this object is less than, equal to, or greater than the specified object.
     *
     * @param obj the hotfix to be compared.
     * @return a negative integer, zero, or a positive integer if this hotfix is less than, equal
     *         to, or greater than the specified hotfix.
     */
    public int compareTo( Object obj ) {
        // Hotfixes sort by ascending number, for example 5 before 7, matching equals.
        Hotfix hot = ( Hotfix ) obj;
        if ( hot.equals( this ) ) {
            return 0;
        } else if ( hot.number < number ) {
            return 1;
        } else {
            return -1;
        }
    }


    /**
     * Writes the hotfix version to the dbase.
     *
     * @param context The current serialization context
     * @param conn the database connection
     * @param application the application whose current version id the fix belongs to
     *                    (FK constraint on DATABASE_FIX table).
     */
    public void jdbcSerialize( SerializationContext contex, Connection conn,
                               ApplicationVersion application )
        throws SQLException
    {
        PreparedStatement insStmt = null;

        // The current time replaces any date read from XML, and the note is reset to the default
        // for that time.
        setAppliedOn( new Date() );

        try {
            insStmt = conn.prepareStatement( DATABASE_INSERT );
            // release_id is the current version's id, for example "IxmeRen-3.1.4". Because of the
            // foreign key, that database_release row must already exist, so
            // ApplicationVersion.jdbcSerialize has to run first.
            insStmt.setString( 1, String.valueOf( getNumber() ) );
            insStmt.setString( 2, application.getCurrentId() );
            insStmt.setLong( 3, getAppliedOn().getTime() );
            insStmt.executeUpdate();
            // Each hotfix is committed on its own.
            conn.commit();

            // This is closed inside the try so that a close failure propagates; the finally only
            // cleans up after an earlier failure.
            insStmt.close();
            insStmt = null;
        } finally {
            if ( insStmt != null ) { try { insStmt.close(); } catch ( Exception ignore ) { ; } }
        }
    }

    /**
     * Assertion; obj cannot be null.
     *
     * @param name the object name.
     * @param obj the actual object.
     */
    private static final void assertNotNull( String name, Object obj ) {
        if ( obj == null ) {
            throw new NullPointerException( new StringBuffer().append( "[" )
                        .append( name ).append( "] cannot be null" ).toString() );
        }
    }

}
