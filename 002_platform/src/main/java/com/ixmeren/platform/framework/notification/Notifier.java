package com.ixmeren.platform.framework.notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Delivers published events to the listeners subscribed to their class, in
 * this JVM.
 */
public class Notifier {

    private final List subscriptions = new ArrayList();

    /**
     * Subscribes a listener to the events of a class and its subclasses.
     *
     * @param listener the listener
     * @param eventClass the class of the events
     */
    public synchronized void subscribeListener(IxmerenEventListener listener, Class eventClass) {
        subscriptions.add(new Object[] { listener, eventClass });
    }

    /**
     * Hands an event to each listener subscribed to its class.
     *
     * @param event the event
     */
    public void publish(IxmerenEvent event) {
        List listeners = new ArrayList();
        synchronized (this) {
            for (Iterator iter = subscriptions.iterator(); iter.hasNext();) {
                Object[] subscription = (Object[]) iter.next();
                if (((Class) subscription[1]).isInstance(event)) {
                    listeners.add(subscription[0]);
                }
            }
        }
        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            event.notifyListener((IxmerenEventListener) iter.next());
        }
    }
}
