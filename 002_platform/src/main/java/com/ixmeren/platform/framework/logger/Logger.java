package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.exception.BaseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Filter;
import java.util.logging.LogRecord;

import org.apache.log4j.Priority;

import weblogic.logging.LoggingHelper;

/**
 * A class for logging system and administrative information about the use of a
 * system. The Logger implements some commonly used methods of logging log4j
 * messages. The Logger also allows 'monitoring' and 'audit' information to be
 * logged - these categories are not part of the log4j definition - but these
 * are defined by the category key - so that they are routed to a separate
 * monitoring and audit log file respectively.
 * 
 */
public class Logger {

  /**
   * Read once at class load: Boolean.getBoolean is true only when the system property equals
   * "true", ignoring case. When true, build() returns the bare message with no CLASS/METHOD
   * header.
   */
  private static final boolean BRIEF_LOGGING = Boolean.getBoolean("vista.brief-logging");

  /**
   * Listener registrations belong to each instance, so listeners added to this shared instance
   * hear only calls made through it.
   */
  private static final Logger _sharedLogger = new Logger();

  private static final String MONITORING_LOG_CATEGORY = "VistaMonitor";

  private static final String AUDIT_LOG_CATEGORY = "VistaAudit";

  private static final String PF_AUDIT_LOG_CATEGORY = "VistaPFAudit";

  private static final String lineSep = "\r\n";

  /**
   * Public flag telling whether the logger has been initialized.
   */
  public static boolean initalized = false;

  /**
   * Provides an array of the proper type to hold the listeners registered
   * with this Logger. Will be <TT>null</TT> until a listener is registered,
   * and never contain more than one element per listener.
   */
  private LoggerListener[] listeners = null;

  /**
   * Provides the number of listeners currently registered to this Logger.
   * Needed since the <TT>listeners</TT> array size is always made to be
   * larger than the number of registered listeners.
   */
  private int listenerCount = 0;

  /**
   * Created lazily by setExpectedExceptions and null until then. Each thread sees only its own
   * list of expected exceptions.
   */
  private static ThreadLocal tl_expectedExceptions = null;

  private static boolean weblogicFilterAdded = false;

  /**
   * Lock for the double-checked creation of the thread-local in addExpectedException.
   */
  private static Boolean syncObject = new Boolean(true);

  /**
   * Shared by all threads and never consumed by a match, unlike the per-thread lists.
   */
  private static List commonExpectedExceptions = new ArrayList();

  static {
    // The common entries are added before the server filter is installed, so the filter can match
    // them from its first record. Any failure, including a missing server logger, is swallowed
    // here. In that case the filter is retried by addExpectedException.
    try {
      // A null errorText matches any log message. The exception message only has to contain the
      // given text.
      commonExpectedExceptions.add(new ExpectedException(javax.servlet.ServletException.class, "Connection reset by peer", null));
      commonExpectedExceptions.add(new ExpectedException(javax.servlet.ServletException.class, "Software caused connection abort", null));
      commonExpectedExceptions.add(new ExpectedException(java.net.SocketException.class, "Connection reset by peer", null));
      commonExpectedExceptions.add(new ExpectedException(java.net.SocketException.class, "Software caused connection abort", null));
      commonExpectedExceptions.add(new ExpectedException(javax.servlet.jsp.JspException.class, "java.net.SocketException: Software caused connection abort", null));
      commonExpectedExceptions.add(new ExpectedException(javax.servlet.jsp.JspException.class, "java.net.SocketException: Connection reset by peer", null));
      setupWeblogicFilter();
    } catch (Throwable t) {
      // Failures here are ignored; the common list may stay incomplete.
    }
  }

  /**
   * Traditionally this class follows the singleton design pattern. <br>
   * To obtain an instance of this class, use Logger.getLogger();
   * 
   * @see #getLogger()
   */
  public Logger() {
  }

  /**
   * Log any error condition that might be of use to the application developer
   * for debugging purposes.
   */
  public void logConfig(String className, String methodName, String message) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.DEBUG, className, methodName, message, null);
  }

  /**
   * Log any error condition that might be of use to the application developer
   * for debugging purposes.
   */
  public void logConfig(String className, String methodName, String message, Throwable exception) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.DEBUG, className, methodName, message, exception);
  }

  /**
   * Log any error condition that might be of use to the application developer
   * for debugging purposes.
   */
  public void logConfig(org.apache.log4j.Logger log, String className, String methodName, String message) {
    logInternal(log, Priority.DEBUG, className, methodName, message, null);
  }

  /**
   * Log any error condition that might be of use to the application developer
   * for debugging purposes.
   */
  public void logConfig(org.apache.log4j.Logger log, String className, String methodName, String message,
      Throwable exception) {
    logInternal(log, Priority.DEBUG, className, methodName, message, exception);
  }

  /**
   * Log summarizing information related to the progress of the application.
   */
  public void logInfo(String className, String methodName, String message) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.INFO, className, methodName, message, null);
  }

  /**
   * With msgOnly true, the message is logged exactly as given, without the CLASS/METHOD header,
   * even when BRIEF_LOGGING is off.
   */
  public void logInfo(String className, String methodName, String message, boolean msgOnly) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.INFO, className, methodName, message, null, msgOnly);
  }

  /**
   * Log summarizing information related to the progress of the application.
   */
  public void logInfo(String className, String methodName, String message, Throwable exception) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.INFO, className, methodName, message, exception);
  }

  /**
   * Log summarizing information related to the progress of the application.
   */
  public void logInfo(org.apache.log4j.Logger log, String className, String methodName, String message) {
    logInternal(log, Priority.INFO, className, methodName, message, null);
  }

  /**
   * Log summarizing information related to the progress of the application.
   */
  public void logInfo(org.apache.log4j.Logger log, String className, String methodName, String message,
      Throwable exception) {
    logInternal(log, Priority.INFO, className, methodName, message, exception);
  }

  /**
   * Log records routine warning information.
   */
  public void logWarn(String className, String methodName, String message) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.WARN, className, methodName, message, null);
  }

  /**
   * Log records routine warning information.
   */
  public void logWarn(String className, String methodName, String message, Throwable exception) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.WARN, className, methodName, message, exception);
  }

  /**
   * Log records routine warning information.
   */
  public void logWarn(org.apache.log4j.Logger log, String className, String methodName, String message) {
    logInternal(log, Priority.WARN, className, methodName, message, null);
  }

  /**
   * Log records routine warning information.
   */
  public void logWarn(org.apache.log4j.Logger log, String className, String methodName, String message,
      Throwable exception) {
    logInternal(log, Priority.WARN, className, methodName, message, exception);
  }

  /**
   * Log records a IxmeRen exception but one that is not unexpected by the
   * application.
   */
  public void logError(String className, String methodName, String message) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.ERROR, className, methodName, message, null);
  }

  /**
   * Log records a IxmeRen exception but one that is not unexpected by the
   * application.
   */
  public void logError(org.apache.log4j.Logger log, String className, String methodName, String message) {
    logInternal(log, Priority.ERROR, className, methodName, message, null);
  }

  /**
   * Log records any unexpected exception.
   */
  public void logFatal(String className, String methodName, String message) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.FATAL, className, methodName, message, null);
  }

  /**
   * Log records any unexpected exception.
   */
  public void logFatal(org.apache.log4j.Logger log, String className, String methodName, String message) {
    logInternal(log, Priority.FATAL, className, methodName, message, null);
  }

  /**
   * Log records a IxmeRen exception but one that is not unexpected by the
   * application.
   */
  public void logError(String className, String methodName, String message, Throwable thrown) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.ERROR, className, methodName, message, thrown);
  }

  /**
   * Log records a IxmeRen exception but one that is not unexpected by the
   * application.
   */
  public void logError(org.apache.log4j.Logger log, String className, String methodName, String message, Throwable thrown) {
    logInternal(log, Priority.ERROR, className, methodName, message, thrown);
  }

  /**
   * Log records any unexpected exception.
   */
  public void logFatal(String className, String methodName, String message, Throwable thrown) {
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
    logInternal(log, Priority.FATAL, className, methodName, message, thrown);
  }

  /**
   * Log records any unexpected exception.
   */
  public void logFatal(org.apache.log4j.Logger log, String className, String methodName, String message, Throwable thrown) {
    logInternal(log, Priority.FATAL, className, methodName, message, thrown);
  }

  /**
   * Supports the Singleton pattern.
   * 
   * @return The logger instance to use
   */
  public static final Logger getLogger() {
    return _sharedLogger;
  }

  /**
   * Builds a string to use for the log message
   * 
   * @param className
   *          The name of the class performing the logging
   * @param methodName
   *          The name of the method performing the logging
   * @param message
   *          The message to be logged
   * @param exception
   *          The exception to be logged (may be null)
   * @return <code>The compiled message
   * String</code> to use for logging the message
   */
  private String build(String className, String methodName, String message, Throwable exception) {
    // This may return null when message is null. Otherwise, for className "A", methodName "m" and
    // message "x", the result is "CLASS: A METHOD: m\r\nx". The exception argument is not used
    // here.
    if (BRIEF_LOGGING) return message;
    StringBuffer buffer = new StringBuffer(512); // Guess a starting buffer
                                                  // size
    buffer.append("CLASS: ");
    buffer.append(className);
    buffer.append(" METHOD: ");
    buffer.append(methodName);
    // Supports the case where the message is null. Makes the code simpler
    if (null != message) {
      buffer.append(lineSep);
      buffer.append(message);
    }
    return buffer.toString();
  }

  /**
   * Builds a string to use for the log message
   * 
   * @param className
   *          The name of the class performing the logging
   * @param message
   *          The message to be logged
   * @return <code>The compiled message
   * String</code> to use for logging the message
   */
  private String build(String className, String message) {
    // With a null className only the message is kept. With both null the result is "".
    StringBuffer buffer = new StringBuffer(512); // Guess a starting buffer
                                                      // size
    if (null != className) {
      buffer.append("CLASS: ");
      buffer.append(className);
      buffer.append(lineSep);
    }
    if (null != message) {
      buffer.append(message);
    }
    return buffer.toString();
  }

  /**
   * Register a listener to be informed about log message events.
   */
  public void addLoggerListener(LoggerListener listener) {
    // The first registration allocates an array of exactly one slot.
    if (listeners == null) {
      listeners = new LoggerListener[] {listener};
      listenerCount = 1;
      return;
    }
    // Duplicates are detected by identity, so the same listener is never held twice.
    for (int i = 0; i < listenerCount; i++) {
      if (listeners[i] == listener) {
        return;
      }
    }
    if (listenerCount == listeners.length) {
      // Listener array is full, so expand it
      LoggerListener[] newListeners = new LoggerListener[2 * listenerCount + 3];
      System.arraycopy(listeners, 0, newListeners, 0, listenerCount);
      listeners = newListeners;
    }
    listeners[listenerCount++] = listener;
  }

  /**
   * Informs any registered listeners about this log message event.
   */
  private void notifyListeners(Priority priority, String className, String methodName, String message) {
    if (listeners == null) {
      return;
    }
    // Create an event based on the important parameters.
    LoggerEvent e = new LoggerEvent(this, priority.toString(), className, methodName, message);
    // Inform all the listeneres.
    for (int i = 0; i < listenerCount; i++) {
      // If a listener throws, the exception reaches the logging caller and the remaining listeners
      // are skipped.
      listeners[i].loggerEvent(e);
    }
  }

  /**
   * Logs a monitoring object
   */
  public void logMonitoringData(String className, int priority, String message) {
    // className is ignored. logData receives null, so these entries carry no CLASS header.
    org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(Logger.MONITORING_LOG_CATEGORY);
    logData(log, null, priority, message);
  }

  /**
   * Logs an audit object
   */
  public void logAuditData(String className, int priority, String message) {
    org.apache.log4j.Logger log = null;
    log = org.apache.log4j.Logger.getLogger(Logger.AUDIT_LOG_CATEGORY);
    logData(log, null, priority, message);
  }

  /**
   * Logs an portfolio audit object
   */
  public void logPortfolioData(String className, int priority, String message) {
    org.apache.log4j.Logger log = null;
    log = org.apache.log4j.Logger.getLogger(Logger.PF_AUDIT_LOG_CATEGORY);
    logData(log, null, priority, message);
  }

  /**
   * Internal logging method for logging audit and monitoring objects
   */
  private void logData(org.apache.log4j.Logger log, String className, int priority, String message) {
    // Only info and debug are checked against the enabled level. Error, warn and fatal go to log4j
    // directly. Any value other than these five logs nothing.
    if (priority == 20000 && log.isInfoEnabled()) {
      log.info(build(className, message));
    } else if (priority == 40000) {
      log.error(build(className, message));
    } else if (priority == 10000 && log.isDebugEnabled()) {
      log.debug(build(className, message));
    } else if (priority == 30000) {
      log.warn(build(className, message));
    } else if (priority == 50000) {
      log.fatal(build(className, message));
    }
  }

  /**
   * Used for error condition that might be of use to the application for
   * debugging purposes on the server side.
   */
  private void logInternal(org.apache.log4j.Logger logger, Priority priority, String className, String methodName,
      String message, Throwable exception) {
    logInternal(logger, priority, className, methodName, message, exception, false);
  }

  /**
   * Used for error condition that might be of use to the application for
   * debugging purposes on the server side.
   */
  private void logInternal(org.apache.log4j.Logger logger, Priority priority, String className, String methodName,
      String message, Throwable exception, boolean msgOnly) {
    // Need to ensure that a log is passed in, or uses the current classname
    if (null == logger) {
      // With a null logger, the category named after className is used.
      logger = org.apache.log4j.Logger.getLogger(className);
    }
    // Short circuit check for whether the logging is enabled for the
    // current, and passed in log & level.
    if (!logger.isEnabledFor(priority)) return;

    if (exception != null) {
      // Matching consumes the thread's entry. Non-common matches are dropped silently, without
      // listener notification. Common ones are rerouted to the "ExpectedExceptions" category at
      // the same level. Enablement was already checked against the original logger.
      if (isExpectedException(exception, message)) {
        if (!isCommonExpectedException(exception, message)) return;
        else logger = org.apache.log4j.Logger.getLogger("ExpectedExceptions");
      }
    }
    // build the message to log.
    String compiledMessage = "";
    if (!msgOnly) compiledMessage = build(className, methodName, message, exception);
    else compiledMessage = message;
    boolean logStackTrace = true;
    // A BaseException gets its stack trace only the first time it is logged, and is then marked.
    // Later logs append its message and a pointer note instead of the trace.
    if (exception != null && exception instanceof BaseException) {
      logStackTrace = ! ((BaseException) exception).getLogged();
      if (logStackTrace) {
        ((BaseException) exception).setLogged(true);
      } else {
        StringBuffer buffer = new StringBuffer(compiledMessage);
        buffer.append(" MESSAGE: ").append(exception.getMessage()).append(lineSep)
            .append("<< Please note: The stack trace is logged with parent exception. Search for the S_ID to locate stack trace.>>");
        compiledMessage = buffer.toString();
      }
    }
    // Log the message at the appropriate level
    if (priority.equals(Priority.DEBUG)) {
      if (null != exception && logStackTrace) {
        logger.debug(compiledMessage, exception);
      } else {
        logger.debug(compiledMessage);
      }
    } else if (priority.equals(Priority.ERROR)) {
      if (null != exception && logStackTrace) {
        logger.error(compiledMessage, exception);
      } else {
        logger.error(compiledMessage);
      }
    } else if (priority.equals(Priority.FATAL)) {
      if (null != exception && logStackTrace) {
        logger.fatal(compiledMessage, exception);
      } else {
        logger.fatal(compiledMessage);
      }
    } else if (priority.equals(Priority.INFO)) {
      if (null != exception && logStackTrace) {
        logger.info(compiledMessage, exception);
      } else {
        logger.info(compiledMessage);
      }
    } else if (priority.equals(Priority.WARN)) {
      if (null != exception && logStackTrace) {
        logger.warn(compiledMessage, exception);
      } else {
        logger.warn(compiledMessage);
      }
    } 
    // let any listeners know of the log event.
    notifyListeners(priority, className, methodName, message);
  }

  private static List getExpectedExceptions() {
    // This stays null until some thread has registered or cleared an expected exception.
    if (tl_expectedExceptions == null) return null;
    return (List) tl_expectedExceptions.get();
  }

  private static void setExpectedExceptions(List expectedExceptions) {
    if (tl_expectedExceptions == null) {
      tl_expectedExceptions = new ThreadLocal();
    }
    tl_expectedExceptions.set(expectedExceptions);
  }

  /**
   * Adds a filter to Weblogic's root logger to exclude exceptions.
   */
  private static void setupWeblogicFilter() {
    // The server logger's filter is replaced, not chained, and only the first successful call
    // installs it.
    if (!Logger.weblogicFilterAdded) {
      // Add filter to weblogic root logger
      java.util.logging.Logger wlLogger = LoggingHelper.getServerLogger();
      wlLogger.setFilter(new WeblogicFilter());
      Logger.weblogicFilterAdded = true;
    }
  }

  /**
   * Adds an object of the type Exception that Logger should ignore.
   */
  public static void addExpectedException(Class c, String exceptionMsgText, String errorText) {
    // The thread-local and filter are created once for the process. The per-thread list below is
    // still created separately for each thread.
    if (tl_expectedExceptions == null) {
      synchronized (Logger.syncObject) {
        if (tl_expectedExceptions == null) {
          Logger.setExpectedExceptions(new ArrayList());
          Logger.setupWeblogicFilter();
        }
      }
    }
    List expectedExceptions = Logger.getExpectedExceptions();
    // This thread may never have had a list, or may have had it cleared when its last entry
    // matched.
    if (expectedExceptions == null) {
      expectedExceptions = new ArrayList();
      Logger.setExpectedExceptions(expectedExceptions);
    }
    expectedExceptions.add(new ExpectedException(c, exceptionMsgText, errorText));
  }

  /**
   * Checks whether any expected exceptions of this thread are still unmatched.
   */
  public static boolean anyExpectedExceptions(boolean clearList) {
    // The result reflects the list before clearing. With clearList, any unmatched entries are
    // dropped as well.
    List expectedExceptions = Logger.getExpectedExceptions();
    boolean result = expectedExceptions != null && expectedExceptions.size() > 0;
    if (clearList) {
      Logger.setExpectedExceptions(null);
    }
    return result;
  }

  private static boolean isCommonExpectedException(Throwable e, String errorMessage) {

    // The given exception is checked here, and its causes are checked through the recursion below.
    Iterator i = commonExpectedExceptions.iterator();
    while (i.hasNext()) {
      ExpectedException ee = (ExpectedException) i.next();
      boolean ignorable = isIgnorable(e, errorMessage, ee);
      if (ignorable) {
        return true;
      }
    }

    // NPEs thrown from dispatchDueToRemoteSession are treated as expected
    if (e instanceof NullPointerException) {
        // Only the top stack frame's method name is inspected.
        StackTraceElement[] st = e.getStackTrace();
        if (st != null && st.length > 0) {
          String methodName = st[0].getMethodName();
          if (methodName != null && methodName.indexOf("dispatchDueToRemoteSession") != -1) {
            return true;
          }
            
        }
    
    }

    Throwable cause = e.getCause();
    if (cause != null) {
      return Logger.isCommonExpectedException(cause, errorMessage);
    }
    return false;

  }

  /**
   * Recursively checks if the passed exception or its causes are on the list
   * of exceptions that we expect (and thus not send to the log).
   */
  private static boolean isExpectedException(Throwable e, String errorMessage) {

    // This guards only the initial call, since causes are checked for null before recursing.
    if (e == null) return false;

    // A common match returns before the thread list is searched, so no per-thread entry is
    // consumed for it.
    if (isCommonExpectedException(e, errorMessage)) {
      return true;
    }
    List expectedExceptions = Logger.getExpectedExceptions();
    if (expectedExceptions == null) {
      return false;
    }
    Iterator i = expectedExceptions.iterator();
    while (i.hasNext()) {
      ExpectedException ee = (ExpectedException) i.next();
      boolean ignorable = isIgnorable(e, errorMessage, ee);
      // Each entry absorbs exactly one occurrence. The iterator removes it so the list is not
      // modified outside the iteration.
      if (ignorable) {
        // Remove it now that we found the match
        i.remove();
        //If the list is zero, then clear this thread's expected exceptions
        if (expectedExceptions.size() == 0) {
          // An emptied list is reset to null so anyExpectedExceptions reports false.
          setExpectedExceptions(null);
        }
        return true;
      }
    }

    Throwable cause = e.getCause();
    if (cause != null) {
      return Logger.isExpectedException(cause, errorMessage);
    }
    return false;
  }

  /**
   * Checks whether the exception and error message match the given expected exception.
   */
  private static boolean isIgnorable(Throwable e, String errorMessage, ExpectedException ee) {
    // The class may be the exception's own class or a superclass. Null text fields match anything.
    // For example, (SocketException, "reset", null) matches a SocketException("Connection reset by
    // peer") whatever the log message.
    boolean ignorable = ee.c.isAssignableFrom(e.getClass())
        && (ee.exceptionMsgText == null || (e.getMessage() != null && e.getMessage().indexOf(ee.exceptionMsgText) != -1))
        && (ee.errorText == null || (errorMessage != null && errorMessage.indexOf(ee.errorText) != -1));
    return ignorable;
  }

  /**
   * Class used to filter common, expected Weblogic exceptions that we don't normally want to log.
   */
  private static class WeblogicFilter implements Filter {
    /**
     * Returning false suppresses the server record. Records without a throwable always pass.
     */
    public boolean isLoggable(LogRecord record) {
      Throwable th = record.getThrown();
      if (th != null) {
        // This call consumes a matching per-thread entry, just as logInternal does.
        boolean result = !Logger.isExpectedException(th, record.getMessage());
        if (!result && Logger.isCommonExpectedException(th, record.getMessage())) {
          // Common expected exceptions are sent to the ExpectedExceptions logger instead.
          Logger.getLogger().logInternal(null, Priority.ERROR, "ExpectedExceptions", "WeblogicFilter",
              record.getMessage(), th);
        }
        return result;
      }
      else {
        return true;
      }
    }
  }

}
