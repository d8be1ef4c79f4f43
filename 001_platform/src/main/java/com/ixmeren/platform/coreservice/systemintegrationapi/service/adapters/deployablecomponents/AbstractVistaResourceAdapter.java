package com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents;

import com.ixmeren.platform.coreservice.deployablecomponents.baseclass.BaseDeployableComponent;
import com.ixmeren.platform.coreservice.systemintegrationapi.framework.channel.ChannelAdapterSet;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ProcessingRecord;

import java.util.Hashtable;

/**
 * Base resource adapter whose lifecycle methods do nothing and whose getHelp returns null, so
 * subclasses override only what they need; process and postProcess must always be supplied.
 */
public abstract class AbstractVistaResourceAdapter
    extends BaseDeployableComponent
    implements ResourceAdapter {

    private ChannelAdapterSet _channelAdapterSet;


    /**
     * Creates a new <code>AbstractVistaResourceAdapter<code> instance.
     *
     * @param settings hashtable of settings
     */
    public AbstractVistaResourceAdapter(Hashtable settings) {
        // Settings go straight to BaseDeployableComponent; this class keeps no copy of its own.
        super(settings);
    }


    /**
     * include the management of channel adapter set (which contains all "inputOutput"
     * pairs of channels registered in the envronment
     *
     * @param cas channelAdapterSet
     */
    public void setChannelAdapterSet(ChannelAdapterSet cas) {
        // The set is only held here and nothing in this class reads it, so it stays null until
        // someone calls this setter.
        _channelAdapterSet = cas;
    }


    /**
     * get the channel adapter set
     *
     * @return
     */
    public ChannelAdapterSet getChannelAdapterSet() {
        return _channelAdapterSet;
    }


    /**
     * simple default implementation
     *
     * @return null
     */
    public String getHelp() {
        // Callers must allow for null help text unless a subclass overrides this.
        return null;
    }


    /*
     * basic implementation for start()
     * @see com.ixmeren.platform.coreservice.systemintegrationapi.framework.manager.ManagedComponent#start(Context)
     */
    public void start(Context initialContext) {
    }


    /*
     * basic implementation for resume()
     * @see com.ixmeren.platform.coreservice.systemintegrationapi.framework.manager.ManagedComponent#resume()
     */
    public void resume() {
    }


    /*
     * basic implementation for stop()
     * @see com.ixmeren.platform.coreservice.systemintegrationapi.framework.manager.ManagedComponent#stop()
     */
    public void stop() {
    }


    /*
     * basic implementation for suspend()
     * @see com.ixmeren.platform.coreservice.systemintegrationapi.framework.manager.ManagedComponent#suspend()
     */
    public void suspend() {
    }


    /*
     * process() is left to subclasses
     * @see com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.ResourceAdapter#process(com.ixmeren.platform.sdk.systemintegrationapi.common.ProcessingRecord)
     */
    public abstract void process(ProcessingRecord p);


    /*
         * postProcess() is left to subclasses
         * @see com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.ResourceAdapter#postProcess(com.ixmeren.platform.sdk.systemintegrationapi.common.ProcessingRecord)
         */
    public abstract void postProcess(ProcessingRecord p);

}
