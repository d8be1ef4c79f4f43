/*
 * Carries one IMS Enterprise XML document together with the settings and sinks its processing
 * needs, as plain get/set pairs with no checks. Each getter returns null until its setter is
 * called, and nothing here enforces an order of calls or requires any field to be set.
 */
package com.ixmeren.platform.coreservice.systemintegrationapi.framework.message;

import com.ixmeren.platform.sdk.systemintegrationapi.common.ImportErrorMsgHolder;
import com.ixmeren.platform.sdk.systemintegrationapi.common.SiapiResultContainer;
import com.ixmeren.platform.sdk.systemintegrationapi.common.SourcedId;

import java.io.Reader;

/**
 * An IMS Enterprise XML document to process, with its processing data: the
 * action, adapter, transport, correlation data, learning context, and where
 * the errors and results of its processing go.
 */
public class SimpleXMLEnterpriseObject {

    private String _action;

    private String _adapter;

    /**
     * Held as the same Reader object the caller passed in, not a copy, so any code that reads
     * through getXmlEnterpriseObject advances the one shared stream and a later reader sees only
     * what is left.
     */
    private Reader _xmlEnterpriseObject;

    private String _transport;

    private ImportErrorMsgHolder _errorHolder;

    private String _correlationData;

    private SiapiResultContainer _resultContainer;

    /**
     * Typed as the SDK's SourcedId interface, so any implementation of it, such as the core
     * service's SourcedId class, can be stored here.
     */
    private SourcedId _lcId;

    public String getAction() {
        return _action;
    }

    public void setAction(String action) {
        _action = action;
    }

    public String getAdapter() {
        return _adapter;
    }

    public void setAdapter(String adapter) {
        _adapter = adapter;
    }

    public Reader getXmlEnterpriseObject() {
        return _xmlEnterpriseObject;
    }

    public void setXmlEnterpriseObject(Reader reader) {
        _xmlEnterpriseObject = reader;
    }

    public String getTransport() {
        return _transport;
    }

    public void setTransport(String transport) {
        _transport = transport;
    }

    public ImportErrorMsgHolder getErrorHolder() {
        return _errorHolder;
    }

    public void setErrorHolder(ImportErrorMsgHolder errHolder) {
        _errorHolder = errHolder;
    }

    public String getCorrelationData() {
        return _correlationData;
    }

    public void setCorrelationData(String corData) {
        _correlationData = corData;
    }

    public SiapiResultContainer getResultContainer() {
        return _resultContainer;
    }

    public void setResultContainer(SiapiResultContainer container) {
        _resultContainer = container;
    }

    public SourcedId getLcId() {
        return _lcId;
    }

    public void setLcId(SourcedId learningContextSourceId) {
        _lcId = learningContextSourceId;
    }
}
