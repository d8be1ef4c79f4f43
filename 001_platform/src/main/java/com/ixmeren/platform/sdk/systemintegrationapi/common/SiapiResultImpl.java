package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the errors and warnings of one record of a siapi import.
 */
public class SiapiResultImpl implements SiapiResult, Serializable
{
    private ArrayList errorDetails = new ArrayList();

    private ArrayList warnDetails = new ArrayList();

    /**
     * Creates a result without errors or warnings.
     */
    public SiapiResultImpl()
    {
    }

    /**
     * Creates a copy of the given result.
     * 
     * @param result the result to copy
     */
    public SiapiResultImpl(SiapiResult result)
    {
        SiapiResultImpl that = (SiapiResultImpl)result;
        errorDetails.addAll(that.errorDetails);
        warnDetails.addAll(that.warnDetails);
    }

    public void addErrorDetail(ErrorDatum errDatum)
    {
        errorDetails.add(errDatum);
    }

    public void addWarnDetail(ErrorDatum errDatum)
    {
        warnDetails.add(errDatum);
    }

    public String getResultType()
    {
        return errorDetails.isEmpty() ? StatusCode.SUCCESS.toString() : StatusCode.FAILURE
                .toString();
    }

    /**
     * The return string format:
     * 
     * <pre>
     *   &lt;record status='FAILURE'&gt;
     *     &lt;error errorcode='...' description='...' /&gt;
     *     &lt;warning errorcode='...' description='...' /&gt;
     *   &lt;/record&gt;
     * </pre>
     * 
     * @return the record's part of the siapiresult XML
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("  <record status='").append(getResultType()).append("'>\n");
        Iterator iter = errorDetails.iterator();
        while (iter.hasNext()) {
            buf.append(((ErrorDatum)iter.next()).toXml("error", "    "));
        }
        iter = warnDetails.iterator();
        while (iter.hasNext()) {
            buf.append(((ErrorDatum)iter.next()).toXml("warning", "    "));
        }
        buf.append("  </record>\n");
        return buf.toString();
    }
}
