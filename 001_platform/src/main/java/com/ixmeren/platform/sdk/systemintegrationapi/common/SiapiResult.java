package com.ixmeren.platform.sdk.systemintegrationapi.common;

/**
 * The result of processing one record of a siapi import: the errors and
 * warnings raised for that record. Its <code>toString()</code> gives the
 * record's part of the &lt;siapiresult&gt; XML.
 */
public interface SiapiResult
{
    /**
     * Adds an error raised for the record.
     * 
     * @param errDatum the error
     */
    public void addErrorDetail(ErrorDatum errDatum);

    /**
     * Adds a warning raised for the record.
     * 
     * @param errDatum the warning
     */
    public void addWarnDetail(ErrorDatum errDatum);

    /**
     * Gets the result type of the record.
     * 
     * @return "FAILURE" when an error was raised for the record, else "SUCCESS"
     */
    public String getResultType();
}
