/*
 * Standalone smoke test that writes ClassLogger messages at debug, info and error, with and
 * without an exception.
 */
package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.util.VistaRuntime;

/**
 * Tests the logging ability of VISTA
 * 
 */
public class LoggerTest {
  /**
   * Stays null until main assigns it, so run() works only when called after main's setup.
   */
  private static ClassLogger LOG = null;

  public static void main(String[] args) {
    VistaRuntime.setStandalone(true);
    System.setProperty("ixmeren.cfgfile", "c:\\webctcobalt\\config\\webct_config.xml");
    System.setProperty("ixmeren.config.properties", "c:\\webctcobalt\\config\\systemconfiguration.properties");

    LOG = ClassLogger.getInstance(LoggerTest.class);

    new LoggerTest().run();
  }

  public void run() {
    LOG.debug("run", "CL debug message");
    LOG.info("run", "CL info message");
    LOG.error("run", "CL error message");
    try {
    	// Thrown and caught at once so the three calls below log an exception with a real stack
    	// trace.
    	throw new IllegalArgumentException("Just for kicks.");
    } catch (Exception e) {
      LOG.debug("run", "CL debug exc", e);
      LOG.info("run", "CL info exc", e);
      LOG.error("run", "CL error exc", e);
    }
     
  }
}
