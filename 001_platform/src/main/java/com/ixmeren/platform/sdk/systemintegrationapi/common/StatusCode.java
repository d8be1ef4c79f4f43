package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The Type-safe Enumerated Status Type.<p>
 * Since there are no publicly accessible constructors of this
 * class, StatusCode instances can be compared using the "=="
 * identity operator.
 *
 */
public class StatusCode implements Serializable, Cloneable {


    /**
     *  This represents the value as an int for Status.UNPROCESSED
     */
    public static final int UNPROCESSED_ID = 0;

    /**
     *  This represents the value as an int for Status.SUCCESS
     */
    public static final int SUCCESS_ID = 1;

    /**
     *  This represents the value as an int for Status.PARTIAL_FAILURE
     */
    public static final int PARTIAL_FAILURE_ID = 2;

    /**
     *  This represents the value as an int for Status.FAILURE
     */
    public static final int FAILURE_ID = 3;

    /**
     * Left without an initializer. The constants below are created during class initialization,
     * and their constructor fills these maps. An initializer placed after those constants would
     * run later and empty the maps again.
     */
    private static HashMap intMapping;
    private static HashMap stringMapping;

    /**
     *  Look up the Status instance from the int
     *
     * @param  value  The int representation of this type
     * @return  The Status matching the int
     */
    public static StatusCode lookup(int value) {
        // Returns null for an int that matches none of the four constants.
        return (StatusCode)intMapping.get(new Integer(value));
    }

    /**
     *  Look up the Status instance from the String
     *
     * @param  value  The String used in XML to represent this type
     * @return  The Status matching the String
     */
    public static StatusCode lookup(String value) {
        // The label must match exactly, case included: "SUCCESS" is found but "success" is not.
        // Unknown strings return null.
        return (StatusCode)stringMapping.get(value);
    }

    //--------------------------------------------------------------------
    // Operations on the Status type
    //--------------------------------------------------------------------


    /**
     *  Gets the int representation
     *
     * @return  The int representation
     */
    public final int intValue() {
        return value;
    }


    /**
     *  Gets the String representation
     *
     * @return  The String representation
     */
    public final String toString() {
        return String.valueOf(label);
    }


    /**
     *  A Status value
     */
    private final int value;

    /**
     *  A Status label
     */
    private final String label;


    /**
     *  Default implementation of this
     *
     * @return  the hashCode for this
     */
    public int hashCode() {
        // A status is identified by its int value, and equals and hashCode both use it. Cloned or
        // deserialized copies are distinct objects, so they compare equal through equals but not
        // through ==.
        return intValue();
    }


    /**
     *  Default implementation of this
     *
     * @param  obj  Object
     * @return  true is they are equal
     */
    public boolean equals(Object obj) {
        if (obj instanceof StatusCode) {
            return intValue() == ((StatusCode) obj).intValue();
        }

        return false;
    }


    //--------------------------------------------------------------------
    // Static instance creation
    //--------------------------------------------------------------------

    /**
     *  This represents the Status type UNPROCESSED
     */
    public static final StatusCode UNPROCESSED =
            new StatusCode(UNPROCESSED_ID, "UNPROCESSED");

    /**
     *  This represents the Status type SUCCESS
     */
    public static final StatusCode SUCCESS =
            new StatusCode(SUCCESS_ID, "SUCCESS");


    /**
     *  This represents the Status type PARTIAL_FAILURE
     */
    public static final StatusCode PARTIAL_FAILURE =
            new StatusCode(PARTIAL_FAILURE_ID, "PARTIAL_FAILURE");

    /**
     *  This represents the Status type FAILURE
     */
    public static final StatusCode FAILURE =
            new StatusCode(FAILURE_ID, "FAILURE");


    /**
     *  This will create a Status
     *
     * @param  iValue  An int representation of the status
     * @param  iLabel  A String representation of the status
     */
    private StatusCode(int iValue, String iLabel) {

        // The maps are created here because this constructor runs from the static field
        // initializers, before any other static setup.
        if (intMapping == null) {
            intMapping = new HashMap();
        }
        if (stringMapping == null) {
            stringMapping = new HashMap();
        }

        value = iValue;
        label = iLabel;

        // A repeated int or label would replace the earlier map entry, so each constant needs a
        // unique pair.
        intMapping.put(new Integer(value), this);
        stringMapping.put(label, this);

    }


    //--------------------------------------------------------------------
    //                        Object Cloning
    //--------------------------------------------------------------------

    /**
     * Method to Clone the Object as it would result from a shallow clone.
     *
     * @return a copy of this object
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
