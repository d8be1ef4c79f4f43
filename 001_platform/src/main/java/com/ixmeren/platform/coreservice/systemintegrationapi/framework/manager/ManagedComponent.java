package com.ixmeren.platform.coreservice.systemintegrationapi.framework.manager;

import com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.Context;

/**
 * Lifecycle contract: start follows construction, suspend and resume move the component in and out
 * of suspension, and stop ends it.
 */
public interface ManagedComponent {

    /**
     * start is called after construction
     *
     * @param initialContext
     */
    public void start(Context initialContext);

    /**
     * suspend is called to put a component into suspension
     */
    public void suspend();

    /**
     * resume is called to bring a component out of suspension
     */
    public void resume();

    /**
     * stop is called when the component is being shut down
     */
    public void stop();
}
