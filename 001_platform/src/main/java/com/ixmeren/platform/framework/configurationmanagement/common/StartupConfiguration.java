package com.ixmeren.platform.framework.configurationmanagement.common;

import com.ixmeren.platform.framework.logger.ClassLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings the server starts with, read once from the properties file
 * named by the system property <code>ixmeren.config.properties</code>.
 */
public class StartupConfiguration {

    public static final String CONFIG_PROPERTIES = "ixmeren.config.properties";

    private static final ClassLogger LOG = ClassLogger.getInstance(StartupConfiguration.class);

    private static StartupConfiguration instance = null;

    private final Properties values = new Properties();

    private StartupConfiguration() {
        String fileName = System.getProperty(CONFIG_PROPERTIES);
        if (fileName == null) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(fileName);
            values.load(in);
        } catch (IOException ioe) {
            LOG.warn("StartupConfiguration()", "Cannot read " + fileName + ": " + ioe);
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException ignore) { ; }
            }
        }
    }

    /**
     * Returns the startup configuration.
     *
     * @return the single instance
     */
    public static synchronized StartupConfiguration getInstance() {
        if (instance == null) {
            instance = new StartupConfiguration();
        }
        return instance;
    }

    /**
     * Returns the value set for a key.
     *
     * @param key the setting's name
     * @return the value, or null if the key is not set
     */
    public String getValueForKey(String key) {
        return values.getProperty(key);
    }
}
