package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Reader;

/**
 * This interface is an interface representation of the enterpriseObject schema
 * of the powerlink schema.
 */
public interface EnterpriseObject extends ProcessingMetaData
{
    /**
     * The action and adapter accessors, and later transport, repeat ProcessingMetaData and add no
     * further contract.
     */
    public String getAction();

    public String getAdapter();

    public void setAction(String action);

    public void setAdapter(String adapter);

    /**
     * This object uses the <code>Reader</code> class to keep it generic, so
     * that an entire string or File object can be passed in as the
     * enterpriseObject, e.g. as a <code>StringReader</code> or a
     * <code>FileReader</code>.
     */
    public Reader getXmlEnterpriseObject();

    /**
     * Setter for the enterprise Object
     * 
     * @param reader The XML objects data coming into the system to process
     */

    public void setXmlEnterpriseObject(Reader reader);

    public String getTransport();

    public void setTransport(String transport);

    /**
     * The error holder and the result container are set through separate methods.
     */
    public ImportErrorMsgHolder getErrorHolder();

    public void setErrorHolder(ImportErrorMsgHolder errHolder);

    public void setCorrelationData(String corData);

    public String getCorrelationData();

    public SiapiResultContainer getResultContainer();

    public void setResultContainer(SiapiResultContainer container);
}
