package com.ixmeren.platform.util;

import java.io.File;

/**
 * Facts about the runtime the code runs in: the server's name and its domain
 * directory, or standalone when run outside the server.
 */
public class VistaRuntime {

    /** The name given to a runtime outside the server. */
    public static final String STANDALONE = "standalone";

    private static boolean standalone = false;

    /**
     * Marks the code as running outside the server.
     *
     * @param isStandalone true when run outside the server
     */
    public static void setStandalone(boolean isStandalone) {
        standalone = isStandalone;
    }

    /**
     * Returns a path below the domain directory, which is the server's
     * working directory.
     *
     * @param relativePath the path below the domain directory
     * @return the full path
     */
    public static String buildDomainPath(String relativePath) {
        return new File(getDomainDirectory(), relativePath).getPath();
    }

    /**
     * Returns the name of this server, or "standalone" outside the server.
     */
    public static String getServerName() {
        String name = System.getProperty("weblogic.Name");
        return (standalone || name == null) ? STANDALONE : name;
    }

    /**
     * Returns the name of the domain this server runs in.
     */
    public static String getDomainName() {
        String name = System.getProperty("weblogic.Domain");
        return (standalone || name == null) ? getDomainDirectory().getName() : name;
    }

    private static File getDomainDirectory() {
        return new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
    }
}
