/*
 * Describes one record in processing: its name, the callback, retry and abort flags, the incoming
 * and response messages, its EnterpriseObject and the SourcedId of the executing user, on top of
 * the shared metadata.
 */
package com.ixmeren.platform.sdk.systemintegrationapi.common;

/**
 * This interface represents the actual record that is being processed.
 */
public interface ProcessingRecord extends ProcessingMetaData
{
    public void setRecordName(String recordName);

    public String getRecordName();

    public void setCallbackRequired(boolean cBack);

    public boolean isCallbackRequired();

    public boolean shouldRetry();

    public void setRetry(boolean retry);

    public boolean shouldAbort();

    public void setAbort(boolean abort);

    public Message getMessageToProcess();

    public void setMessageToProcess(Message messageToProcess);

    public Message getResponseMessage();

    public void setResponseMessage(Message responseMessage);

    public EnterpriseObject getEnterpriseObject();

    public void setEnterpriseObject(EnterpriseObject enterpriseObject);

    public SourcedId getCurrentExecutingUser();

    public void setCurrentExecutingUser(SourcedId sourcedId);

}
