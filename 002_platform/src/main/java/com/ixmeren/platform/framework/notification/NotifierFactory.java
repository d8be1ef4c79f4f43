package com.ixmeren.platform.framework.notification;

/**
 * Gives the notifier of this JVM.
 */
public class NotifierFactory {

    private static final Notifier notifier = new Notifier();

    /**
     * Returns the notifier.
     */
    public static Notifier getNotifier() {
        return notifier;
    }
}
