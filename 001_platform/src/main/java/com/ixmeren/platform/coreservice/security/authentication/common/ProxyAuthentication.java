package com.ixmeren.platform.coreservice.security.authentication.common;

import java.security.MessageDigest;

/**
 * Secure proxy tickets. A proxy client proves it knows the shared secret by
 * sending, as its password, the time it made the ticket and the MD5 hash of
 * that time and the secret: "&lt;millis&gt;-&lt;hex hash&gt;". The server makes
 * the ticket again from the time it carries and compares.
 */
public class ProxyAuthentication {

    /**
     * @param secret the shared secret
     * @return a ticket made now
     */
    public static String genVistaProxyTicket(String secret) {
        return genVistaProxyTicket(secret, System.currentTimeMillis());
    }

    /**
     * @param secret the shared secret
     * @param time the time the ticket is made at, in milliseconds
     * @return the ticket made at that time
     */
    public static String genVistaProxyTicket(String secret, long time) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest((time + secret).getBytes("UTF-8"));
            StringBuffer ticket = new StringBuffer().append(time).append('-');
            for (int i = 0; i < hash.length; i++) {
                ticket.append(Integer.toHexString((hash[i] & 0xff) | 0x100).substring(1));
            }
            return ticket.toString();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make a proxy ticket: " + e);
        }
    }
}
