/*
 * Accessor pairs for the adapter, action and transport names and the learning context's SourcedId,
 * shared by EnterpriseObject and ProcessingRecord.
 */
package com.ixmeren.platform.sdk.systemintegrationapi.common;

public interface ProcessingMetaData
{
    public void setAdapter(String adapter);

    public String getAdapter();

    public String getAction();

    public void setAction(String action);

    public void setTransport(String transport);

    public String getTransport();

    public SourcedId getLcId();

    public void setLcId(SourcedId learningContextSourceId);
}
