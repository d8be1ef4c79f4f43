/*
 * Configures log4j at startup from the watched domain properties file, creates the priority event
 * listener, and, unless disabled, attaches a JMS appender to the root logger.
 */
package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.configurationmanagement.common.StartupConfiguration;
import com.ixmeren.platform.util.VistaRuntime;

import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.net.JMSAppender;

public class LoggerStartup {

  private static final ClassLogger LOG = ClassLogger.getInstance(LoggerStartup.class);

  /**
   * Static so the appender stays referenced after init() returns.
   */
  private static JMSAppender appender = null;

  /**
   * Initialize the logger for IxmeRen.
   */
  public static void init() {
    String methodSignature = "init()";

    // Make sure log4j's environment is watching our config files.
    PropertyConfigurator.configureAndWatch(VistaRuntime.buildDomainPath("serverconfs/log4j.properties"), 60000);

    // create instance of listener.
    new LogPriorityEventListenerImpl();

    String enabled = StartupConfiguration.getInstance().getValueForKey("LOGGING_JMS");
    // A missing key (null) still counts as enabled; any present value other than "true", ignoring
    // case, skips the JMS setup.
    if (enabled != null && !enabled.equalsIgnoreCase("true")) {
      LOG.debug(methodSignature, "JMS Logging is disabled.");
      return;
    }

    // set up the jms appender.
    org.apache.log4j.Logger root = org.apache.log4j.Logger.getRootLogger();
    appender = new JMSAppender();
    appender.setName("RootJMSAppender");
    appender.setTopicConnectionFactoryBindingName("WebCTJMSConnectionFactoryJNDI");
    appender.setTopicBindingName("IxmeRenLoggerJMSTopicJNDI");
    // Applies the settings above before the appender joins the root logger.
    appender.activateOptions();
    root.addAppender(appender);
    LOG.info(methodSignature, "JMS Appender initialized.");
  }

}
