package com.ixmeren.platform.framework.ejb;

import com.ixmeren.platform.util.VistaRuntime;

/**
 * Helpers for JMS clients.
 */
public class JMSBase {

    private static int counter = 0;

    /**
     * Returns a JMS client id no other client of this or another server
     * uses: the class name, the server name, the time and a counter.
     *
     * @param clientClass the class of the client
     * @return the client id
     */
    public static synchronized String generateUniqueClientId(Class clientClass) {
        return new StringBuffer().append(clientClass.getName()).append("_")
            .append(VistaRuntime.getServerName()).append("_")
            .append(System.currentTimeMillis()).append("_").append(++counter).toString();
    }
}
