/*
 * Adds to the ManagedComponent lifecycle of start, suspend, resume and stop the handling of
 * ProcessingRecord objects through process and postProcess, a help text and a settable
 * ChannelAdapterSet.
 */
package com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents;

import com.ixmeren.platform.coreservice.systemintegrationapi.framework.channel.ChannelAdapterSet;
import com.ixmeren.platform.coreservice.systemintegrationapi.framework.manager.ManagedComponent;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ProcessingRecord;

public interface ResourceAdapter extends ManagedComponent {
    public void process(ProcessingRecord p);

    public void postProcess(ProcessingRecord p);

    public String getHelp();

    public void setChannelAdapterSet(ChannelAdapterSet cas);

    public ChannelAdapterSet getChannelAdapterSet();


}
