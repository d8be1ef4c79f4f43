package com.ixmeren.platform.framework.notification;

import java.io.Serializable;

/**
 * An event published through the notifier to its subscribed listeners.
 */
public abstract class IxmerenEvent implements Serializable {

    /**
     * Marks the event to be handled on this node, in the publishing thread;
     * the notifier of this JVM handles every event so.
     */
    protected void setLocalNodeSyncProcessing() {
    }

    /**
     * Hands the event to a listener.
     *
     * @param listener a listener subscribed to this event's class
     */
    public abstract void notifyListener(IxmerenEventListener listener);
}
