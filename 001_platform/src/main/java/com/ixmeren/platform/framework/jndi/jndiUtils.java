package com.ixmeren.platform.framework.jndi;

import com.ixmeren.platform.framework.logger.ClassLogger;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * JNDI helpers: initial contexts and the names services are bound under.
 */
public class jndiUtils {

    private static final ClassLogger LOG = ClassLogger.getInstance(jndiUtils.class);

    private static final String SDK_PACKAGE = "com.ixmeren.platform.sdk.";

    private static final String SERVICE_SUFFIX = "Service";

    /**
     * Returns an initial context built from the system's JNDI settings.
     */
    public static InitialContext getInitialContext() throws NamingException {
        return new InitialContext();
    }

    /**
     * Returns an initial context built from the given environment.
     */
    public static InitialContext getInitialContext(Hashtable env) throws NamingException {
        return new InitialContext(env);
    }

    /**
     * Closes a context; a failure is logged unless quiet is set.
     *
     * @param ctx the context, may be null
     * @param quiet true to ignore failures silently
     */
    public static void closeContext(Context ctx, boolean quiet) {
        if (ctx == null) {
            return;
        }
        try {
            ctx.close();
        } catch (NamingException ne) {
            if (!quiet) {
                LOG.warn("closeContext", "Cannot close the JNDI context", ne);
            }
        }
    }

    /**
     * Returns the name the home of a service is bound under: for
     * "AnnouncementService", com.ixmeren.platform.sdk.announcement.AnnouncementHome.
     *
     * @param serviceName the service name
     * @return the JNDI name of the service's home
     */
    public static String getJNDIURL(String serviceName) {
        String name = serviceName.endsWith(SERVICE_SUFFIX)
            ? serviceName.substring(0, serviceName.length() - SERVICE_SUFFIX.length())
            : serviceName;
        return new StringBuffer().append(SDK_PACKAGE).append(name.toLowerCase())
            .append(".").append(name).append("Home").toString();
    }
}
