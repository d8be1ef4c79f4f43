package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Serializable;

/**
 * An instance of the class represents an error which occurred during a siapi
 * import.
 */

public class ErrorDatum implements Serializable
{
    /** Sourced Id of the record containing the error. */
    private SourcedId sourcedid = null;

    /** Error code. */
    private ErrorCode errCode = null;

    /** Error description. */
    private String description;

    /** Type of import, 0 by default. */
    private int importType = 0;

    /**
     * Creates an instance.
     * 
     * @param sourcedid The sourcedid of the failing object.
     * @param errCode The status code of the failing object.
     */
    public ErrorDatum(SourcedId sourcedid, ErrorCode errCode)
    {
        this.sourcedid = sourcedid;
        this.errCode = errCode;
        // The description defaults to an empty string, and importType stays 0.
        this.description = "";
    }

    /**
     * Creates an instance.
     * 
     * @param sourcedid The sourcedid of the failing object.
     * @param errCode The status code of the failing object.
     * @param description The error description.
     */
    public ErrorDatum(SourcedId sourcedid, ErrorCode errCode, String description)
    {
        this.sourcedid = sourcedid;
        this.errCode = errCode;
        // The description may be null here. Both toString and toXml then write the text "null".
        this.description = description;
    }

    /**
     * Creates an instance.
     * 
     * @param sourcedid The sourcedid of the failing object.
     * @param errCode The status code of the failing object.
     * @param description The error description.
     * @param importType The type of import.
     */
    public ErrorDatum(SourcedId sourcedid, ErrorCode errCode, String description, int importType)
    {
        this.sourcedid = sourcedid;
        this.errCode = errCode;
        this.description = description;
        this.importType = importType;
    }

    /**
     * Gets the Sourcedid for the record with problems.
     * 
     * @return the sourcedid.
     */
    public SourcedId getSourcedId()
    {
        return sourcedid;
    }

    /**
     * Gets the ErrorCode.
     * 
     * @return the ErrorCode.
     */
    public ErrorCode getErrorCode()
    {
        return errCode;
    }

    /**
     * Gets the Description. The description provides additional information
     * about the error that occurred.
     * 
     * @return the error description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Gets the import type.
     * 
     * @return the type of import.
     */
    public int getImportType()
    {
        return importType;
    }

    /**
     * Gets the id from the sourcedid for the record with problems.
     * 
     * @return the id
     */
    public String getId()
    {
        // A null sourcedid or id becomes "", so toString does not fail on a missing sourcedid.
        if (sourcedid == null || sourcedid.getId() == null) return "";
        return sourcedid.getId();
    }

    /**
     * Gets the source from the sourcedid for the record with problems.
     * 
     * @return the source
     */
    public String getSource()
    {
        if (sourcedid == null || sourcedid.getSource() == null) return "";
        return sourcedid.getSource();
    }

    /**
     * The return string format:
     * 
     * <pre>
     *      sourcedid: (id, source) 
     *      ErrorCode: [some error code] 
     *      Description: [some info] 
     *      ImportType: [import type]
     * </pre>
     * 
     * @return a description for this ErrorDatum
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("sourcedid: (");
        buf.append(getId());
        buf.append(", ");
        buf.append(getSource());
        buf.append(") ");

        buf.append("ErrorCode: ");
        // Requires a non-null error code; a null code throws NullPointerException here and in
        // toXml.
        buf.append(errCode.toString());
        buf.append(" ");

        buf.append("Description: ");
        buf.append(description);
        buf.append(" ");

        buf.append("ImportType: ");
        buf.append(importType);
        buf.append("\n\n");

        return buf.toString();
    }

    /**
     * 
     * @return The string ' <type errorcode='errCode' description='desc' /> '
     */
    public String toXml(String type, String indent)
    {
        StringBuffer rToReturn = new StringBuffer();
        rToReturn.append(indent);
        rToReturn.append("<");
        rToReturn.append(type);
        rToReturn.append(" errorcode='");
        rToReturn.append(errCode.toString());
        rToReturn.append("' description='");
        rToReturn.append(escapeXml(description));
        rToReturn.append("' />\n");
        return rToReturn.toString();
    }

    /**
     * Escapes the characters that are special in an XML attribute value.
     * 
     * @param s The text to escape, may be null.
     * @return the escaped text, or null if s is null.
     */
    private static String escapeXml(String s)
    {
        // Returns null, which StringBuffer.append writes as the text "null".
        if (s == null) return null;
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                // Each character is escaped on its own, so an input that already contains "&amp;"
                // becomes "&amp;amp;".
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                // The apostrophe must be escaped because toXml delimits the attribute with single
                // quotes.
                case '\'': out.append("&apos;"); break;
                case '"': out.append("&quot;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
