/*
 * Fixed set of six import error codes, ids 0 to 5, each labelled with its constant name. Each
 * constructor call registers the new instance in two static maps, by int id and by label, which
 * the lookup methods read; the private constructor keeps the set closed.
 */
package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Error codes used by the Import.
 */
public class ErrorCode implements Serializable
{
    private final int value;

    private final String label;

    public static final int OP_NOT_SUPPORTED_ID = 0;

    public static final int ENTITY_DOES_NOT_EXIST_ID = 1;

    public static final int INFRASTRUCTURE_FAILURE_ID = 2;

    public static final int XML_NOT_VALID_ID = 3;

    public static final int CONSTRAINT_VIOLATION_ID = 4;

    public static final int OTHER_ID = 5;

    public static final ErrorCode OP_NOT_SUPPORTED = new ErrorCode(OP_NOT_SUPPORTED_ID,
            "OP_NOT_SUPPORTED");

    public static final ErrorCode ENTITY_DOES_NOT_EXIST = new ErrorCode(ENTITY_DOES_NOT_EXIST_ID,
            "ENTITY_DOES_NOT_EXIST");

    public static final ErrorCode INFRASTRUCTURE_FAILURE = new ErrorCode(INFRASTRUCTURE_FAILURE_ID,
            "INFRASTRUCTURE_FAILURE");

    public static final ErrorCode XML_NOT_VALID = new ErrorCode(XML_NOT_VALID_ID, "XML_NOT_VALID");

    public static final ErrorCode CONSTRAINT_VIOLATION = new ErrorCode(CONSTRAINT_VIOLATION_ID,
            "CONSTRAINT_VIOLATION");

    public static final ErrorCode OTHER = new ErrorCode(OTHER_ID, "OTHER");

    public static ErrorCode lookup(int id)
    {
        // Returns null for an id outside 0 to 5; lookup(2) gives INFRASTRUCTURE_FAILURE.
        return (ErrorCode)intMapping.get(new Integer(id));
    }

    public static ErrorCode lookup(String id)
    {
        // Matches the exact label, so lookup("OTHER") gives OTHER while lowercase or unknown text
        // gives null.
        return (ErrorCode)stringMapping.get(id);
    }

    public final int intValue()
    {
        return value;
    }

    public final String toString()
    {
        return String.valueOf(label);
    }

    public int hashCode()
    {
        return intValue();
    }

    public boolean equals(Object obj)
    {
        // Equality and hashCode rest on the int id alone, so a separate instance with the same id,
        // such as one made by deserialization, still compares equal.
        if (obj instanceof ErrorCode) return (intValue() == ((ErrorCode)obj).intValue());
        else
            return false;
    }

    // Lazily created in the constructor, since the constants above are built
    // before any later static initializer would run
    private static HashMap intMapping;

    private static HashMap stringMapping;

    private ErrorCode(int value, String label)
    {
        // Giving either map an initializer at its declaration would run after the constants and
        // replace the filled map with an empty one.
        if (intMapping == null) {
            intMapping = new HashMap();
        }
        if (stringMapping == null) {
            stringMapping = new HashMap();
        }
        this.value = value;
        this.label = label;
        intMapping.put(new Integer(this.value), this);
        stringMapping.put(this.label, this);
    }
}
