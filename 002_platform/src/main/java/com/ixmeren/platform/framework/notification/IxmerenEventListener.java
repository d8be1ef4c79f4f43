package com.ixmeren.platform.framework.notification;

import java.util.EventListener;

/**
 * A listener for events published through the notifier.
 */
public interface IxmerenEventListener extends EventListener {

    /** Called when the notifier stops delivering events. */
    public void onNotifierDown();

    /** Called when the notifier delivers events again. */
    public void onNotifierUp();
}
