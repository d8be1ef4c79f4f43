package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.exception.BaseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Priority;

import weblogic.logging.LoggingHelper;

/**
 * Supports logging to properties log4j logging and generic to all by raising an
 * event.
 */
public class Logger {
    
    /**
     * Read once at class load. It is true only when the system property equals "true", ignoring
     * case. When true, build leaves out the CLASS/METHOD header.
     */
    private static final boolean BRIEF_LOGGING =
    Boolean.getBoolean("vista.brief-logging");
    /**
     * The singleton that ClassLogger and SDKLogger route all their calls through.
     */
    private static final Logger _sharedLogger = new Logger();

    private static final String MONITORING_LOG_CATEGORY = "VistaMonitor";
    private static final String AUDIT_LOG_CATEGORY = "VistaAudit";
    private static final String PF_AUDIT_LOG_CATEGORY = "VistaPFAudit";

    /**
     * CRLF separates the CLASS/METHOD header from the message text.
     */
    private static final String lineSep = "\r\n";

    public static boolean initalized = false;
    /**
     * Only the first listenerCount entries are in use. The rest of the array is spare capacity.
     */
    private LoggerListener[] listeners = null;
    private int listenerCount = 0;

    /**
     * Created on the first addExpectedException call. While it is null, logInternal skips the
     * expected-exception check.
     */
    private static ThreadLocal tl_expectedExceptions = null;
    private static boolean weblogicFilterAdded = false;
    /**
     * Lock that guards the first creation of tl_expectedExceptions and the one-time filter
     * install.
     */
    private static Boolean syncObject = new Boolean(true);

    /**
     * Logs debug level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance (METHOD:)
     * @param message The debug message data.
     */
    public void logConfig(String className, String methodName, String message) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.DEBUG, className, methodName, message, null);
    }

    /**
     * Logs debug level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The debug message data (MESSAGE:)
     * @param exception An exception object (MESSAGE:)
     */
    public void logConfig(String className, String methodName, String message,
        Throwable exception) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.DEBUG, className, methodName, message, exception);
    }

    /**
     * Logs debug level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance (METHOD:)
     * @param message The debug message data.
     */
    public void logConfig(org.apache.log4j.Logger log, String className, String methodName,
        String message) {
        logInternal(log, Priority.DEBUG, className, methodName, message, null);
    }

    /**
     * Logs debug level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The debug message data (MESSAGE:)
     * @param exception An exception object (MESSAGE:)
     */
    public void logConfig(org.apache.log4j.Logger log, String className, String methodName,
        String message, Throwable exception) {
        logInternal(log, Priority.DEBUG, className, methodName, message, exception);
    }

    /**
     * Logs info level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance (METHOD:)
     * @param message The info message data.
     */
    public void logInfo(String className, String methodName, String message) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.INFO, className, methodName, message, null);
    }

    /**
     * Logs info level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance (METHOD:)
     * @param message The info message data.
     * @param msgOnly if true then do not write any Class Info to the logs
     */
    public void logInfo(String className, String methodName, String message,
        boolean msgOnly) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.INFO, className, methodName, message, null, msgOnly);
    }

    /**
     * Logs info level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The info message data (MESSAGE:)
     * @param exception An exception object (MESSAGE:)
     */
    public void logInfo(String className, String methodName, String message,
        Throwable exception) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.INFO, className, methodName, message, exception);
    }

    /**
     * Logs info level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance (METHOD:)
     * @param message The info message data.
     */
    public void logInfo(org.apache.log4j.Logger log, String className, String methodName,
        String message) {
        logInternal(log, Priority.INFO, className, methodName, message, null);
    }

    /**
     * Logs info level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The info message data (MESSAGE:)
     * @param exception An exception object (MESSAGE:)
     */
    public void logInfo(org.apache.log4j.Logger log, String className, String methodName,
        String message, Throwable exception) {
        logInternal(log, Priority.INFO, className, methodName, message, exception);
    }

    /**
     * Logs warn level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance (METHOD:)
     * @param message The warn message data.
     */
    public void logWarn(String className, String methodName, String message) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.WARN, className, methodName, message, null);
    }

    /**
     * Logs warn level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The warn message data (MESSAGE:)
     * @param exception An exception object (MESSAGE:)
     */
    public void logWarn(String className, String methodName, String message,
        Throwable exception) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.WARN, className, methodName, message, exception);
    }

    /**
     * Logs warn level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance (METHOD:)
     * @param message The warn message data.
     */
    public void logWarn(org.apache.log4j.Logger log, String className, String methodName,
        String message) {
        logInternal(log, Priority.WARN, className, methodName, message, null);
    }

    /**
     * Logs warn level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The warn message data (MESSAGE:)
     * @param exception An exception object (MESSAGE:)
     */
    public void logWarn(org.apache.log4j.Logger log, String className, String methodName,
        String message, Throwable exception) {
        logInternal(log, Priority.WARN, className, methodName, message, exception);
    }

    /**
     * Logs error level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param message The error message data.
     */
    public void logError(String className, String methodName, String message) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.ERROR, className, methodName, message, null);
    }

    /**
     * Logs error level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param message The error message data.
     */
    public void logError(org.apache.log4j.Logger log, String className,
        String methodName, String message) {
        logInternal(log, Priority.ERROR, className, methodName, message, null);
    }
    /**
     * Logs fatal level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param message The fatal message data.
     */
    public void logFatal(String className, String methodName, String message) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.FATAL, className, methodName, message, null);
    }
    /**
     * Logs fatal level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param message The fatal message data.
     */
    public void logFatal(org.apache.log4j.Logger log, String className,
        String methodName, String message) {
        logInternal(log, Priority.FATAL, className, methodName, message, null);
    }

    /**
     * Logs error level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The error message data.
     * @param thrown An exception derived objected to report with this msg.
     */
    public void logError(String className, String methodName, String message,
        Throwable thrown) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.ERROR, className, methodName, message, thrown);
    }

    /**
     * Logs error level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The error message data.
     * @param thrown An exception derived objected to report with this msg.
     */
    public void logError(org.apache.log4j.Logger log, String className,
        String methodName, String message, Throwable thrown) {
        logInternal(log, Priority.ERROR, className, methodName, message, thrown);
    }
    /**
     * Logs fatal level message with no step information.
     * 
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The fatal message data.
     * @param thrown An exception derived objected to report with this msg.
     */
    public void logFatal(String className, String methodName, String message,
        Throwable thrown) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(className);
        logInternal(log, Priority.FATAL, className, methodName, message, thrown);
    }
    /**
     * Logs fatal level message with no step information.
     * 
     * @param log A specific log4j log handler.
     * @param className The class name for this logger instance (CLASS:)
     * @param methodName The method name for this logger instance
     * @param message The fatal message data.
     * @param thrown An exception derived objected to report with this msg.
     */
    public void logFatal(org.apache.log4j.Logger log, String className,
        String methodName, String message, Throwable thrown) {
        logInternal(log, Priority.FATAL, className, methodName, message, thrown);
    }

    /**
     * Returns the instance of this singleton.
     * 
     * @return the instance of this singleton.
     */
    public static final Logger getLogger() {
        return _sharedLogger;
    }

    /**
     * Assemble a message from given class, method and message details. In
     * brief logging mode only the message is returned.
     */
    private String build(String className, String methodName, String message,
        Throwable exception) {
        // Class "a.B", method "run" and message "x" give "CLASS: a.B METHOD: run\r\nx". A null
        // message also drops the separator. The exception argument is not used.
        if (BRIEF_LOGGING) {
            return message;
        } else {
            StringBuffer buffer = new StringBuffer(512);

            buffer.append("CLASS: ");
            buffer.append(className);
            buffer.append(" METHOD: ");
            buffer.append(methodName);
            if (null != message) {
                buffer.append(lineSep);
                buffer.append(message);
            }

            return buffer.toString();
        }
    }

    /** Assemble a message from given class and message details. */
    private String build(String className, String message) {
        // This variant ignores BRIEF_LOGGING. logData passes a null className, so its output is
        // only the message.
        StringBuffer buffer = new StringBuffer(512);

        if (null != className) {
            buffer.append("CLASS: ");
            buffer.append(className);
            buffer.append(lineSep);
        }
        if (message != null) {
            buffer.append(message);
        }

        return buffer.toString();
    }

    /**
     * Adds a listener to the list notified with every log operation.
     */
    public void addLoggerListener(LoggerListener listener) {
        // A listener already present, compared by identity, is ignored. When full, capacity grows
        // to 2n+3: 1 to 5, then 5 to 13.
        if (listeners == null) {
            listeners = new LoggerListener[] { listener };
            listenerCount = 1;
        } else {
            // Make sure we don't have a duplicate
            for (int i = 0; i < listenerCount; i++) {
                if (listeners[i] == listener) return;
            }
            if (listenerCount == listeners.length) {
                // allocate new listeners array
                LoggerListener[] newListeners = new LoggerListener[2 * listenerCount + 3];
                System.arraycopy(listeners, 0, newListeners, 0, listenerCount);
                listeners = newListeners;
            }
            listeners[listenerCount++] = listener;
        }
    }

    /**
     * Notify any observers of a logger event happening.
     */
    private void notifyListeners(Priority priority, String className,
        String methodName, String message) {
        // Listeners get the raw message, not the compiled one. They are called only after a
        // message passed the level and expected-exception checks.
        if (listeners == null) {
            return;
        }
        LoggerEvent e = new LoggerEvent(this, priority.toString(), className,
            methodName, message);
        for (int i = 0; i < listenerCount; i++) {
            listeners[i].loggerEvent(e);
        }
    }

    /**
     * className is ignored. Data goes to a fixed category with no class header.
     */
    public void logMonitoringData(String className, int priority, String message) {
        org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(MONITORING_LOG_CATEGORY);
        logData(log, null, priority, message);
    }

    public void logAuditData(String className, int priority, String message) {
        org.apache.log4j.Logger log = null;
        log = org.apache.log4j.Logger.getLogger(AUDIT_LOG_CATEGORY);
        logData(log, null, priority, message);
    }

    public void logPortfolioData(String className, int priority, String message) {
        org.apache.log4j.Logger log = null;
        log = org.apache.log4j.Logger.getLogger(PF_AUDIT_LOG_CATEGORY);
        logData(log, null, priority, message);
    }

    private void logData(org.apache.log4j.Logger log, String className, int priority, String message) {
        // The numbers are log4j's int levels: DEBUG 10000, INFO 20000, WARN 30000, ERROR 40000,
        // FATAL 50000. Any other value logs nothing. Only INFO and DEBUG are checked before the
        // message is built.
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
     * Base method used by all other log methods.
     */
    private void logInternal(org.apache.log4j.Logger logger, Priority priority, 
        String className, String methodName, String message, Throwable exception) {

        logInternal(logger,priority,className,methodName,message,exception,false);
    }
    
    /**
     * Base method used by all other log methods. Unless msgOnly is set, the
     * message is prefixed with its class and method.
     */
    private void logInternal(org.apache.log4j.Logger logger, Priority priority, 
        String className, String methodName, String message, Throwable exception, boolean msgOnly) {
        // A null logger falls back to the category named by className.
        if (null == logger) {
            logger = org.apache.log4j.Logger.getLogger(className);
        }

        // Level check
        if (!logger.isEnabledFor(priority)) {
            // A disabled level returns before any message is built. The expected list is not
            // consumed, the logged flag is not set, and listeners are not notified.
            return;
        }

        // We won't want to log an exception if we are expecting it
          if(tl_expectedExceptions != null && exception != null && isExpectedException(exception, message)) {
              // yup, expected.  return
              return;
          }
      
        // compile a meaningful log statement
        String compiledMessage = "";
        // msgOnly bypasses build entirely, including its BRIEF_LOGGING handling.
        if (!msgOnly)
            compiledMessage = build(className, methodName, message, exception);
        else
            compiledMessage = message;
        
        // A BaseException's stack trace goes out with its first log only. Later logs of it, or of
        // a wrapper that copied its flag, add its message and a note instead.
        boolean logStackTrace = true;
        if (exception != null && exception instanceof BaseException)
        {
            logStackTrace = !((BaseException) exception).getLogged();
            if (logStackTrace)
            {
                ((BaseException) exception).setLogged(true);
            }
            else
            {
                // in this case we don't log the stack trace but we should at least log the message text.
                StringBuffer buffer = new StringBuffer(
                        compiledMessage);
                        // The note points readers to the earlier entry that holds the stack trace.
                        buffer.append(" MESSAGE: ").append(exception.getMessage())
                              .append("\r\n<< Please note: The stack trace is logged " +
                    		"with parent exception. Search for the S_ID to locate stack trace.>>");
                compiledMessage = buffer.toString();
            }
        } 
        
        // Handle logging, based on class, method, message and optional throwable.
        if (priority.equals(Priority.DEBUG))
        {
           // A priority other than these five writes nothing, but listeners are still notified.
           if (null != exception && logStackTrace) { logger.debug(compiledMessage, exception); }
           else { logger.debug(compiledMessage); }
        }
        else if (priority.equals(Priority.ERROR))
        {
           if (null != exception && logStackTrace) { logger.error(compiledMessage, exception); }
           else { logger.error(compiledMessage);  }
        }
        else if (priority.equals(Priority.FATAL))
        {
           if (null != exception && logStackTrace) { logger.fatal(compiledMessage, exception); }
           else { logger.fatal(compiledMessage);  }
        }
        else if (priority.equals(Priority.INFO))
        {
           if (null != exception && logStackTrace) { logger.info(compiledMessage, exception); }
           else { logger.info(compiledMessage); }
        }
        else if (priority.equals(Priority.WARN))
        {
           if (null != exception && logStackTrace) { logger.warn(compiledMessage, exception); }
           else { logger.warn(compiledMessage); }
        }

        // Notify anyone interested in tapping into the logging system
        notifyListeners(priority, className, methodName, message);
    }

    /**
     * Null when the ThreadLocal was never created or this thread holds no list.
     */
    private static List getExpectedExceptions() {
        if(tl_expectedExceptions == null) {
            return null;
        } else {
            return (List)tl_expectedExceptions.get();
        }
    }
    
    /**
     * Passing null clears this thread's list.
     */
    private static void setExpectedExceptions(List expectedExceptions) {
        if(tl_expectedExceptions == null) {
            tl_expectedExceptions = new ThreadLocal();
        }
        tl_expectedExceptions.set(expectedExceptions);
    }
    
    /**
     * The expectation applies to the calling thread only. The first call in the JVM also installs
     * WeblogicFilter on the WebLogic server logger, once. A null text matches anything.
     */
    public static void addExpectedException(Class c, String exceptionMsgText, String errorText) {
        // Are we initialized?  if not, do so in a threadsafe way.
        if(tl_expectedExceptions == null) {
            synchronized(syncObject) {
                if(tl_expectedExceptions == null) {
                    setExpectedExceptions(new ArrayList());
                
                    if(!weblogicFilterAdded) {
                        java.util.logging.Logger wlLogger = LoggingHelper.getServerLogger();
                        wlLogger.setFilter(new WeblogicFilter());
                        weblogicFilterAdded = true;
                    }
                }
            }
        }
        
        // The ThreadLocal can exist while this thread has no list yet, or had it cleared.
        List expectedExceptions = getExpectedExceptions();
        if(expectedExceptions == null) {
            expectedExceptions = new ArrayList();
            setExpectedExceptions(expectedExceptions);
        }
        
        ExpectedException ee = new ExpectedException(c, exceptionMsgText, errorText);
        expectedExceptions.add(ee);
    }
    
    /**
     * True if this thread still has expectations that no logged exception has used up. clearList
     * drops them either way.
     */
    public static boolean anyExpectedExceptions(boolean clearList) {
        List expectedExceptions = getExpectedExceptions();
        boolean result = expectedExceptions != null && expectedExceptions.size()>0;
        
        if(clearList) {
            setExpectedExceptions(null);
        }
        
        return result;
    }
    
    /**
     * A match needs c to be e's class or a supertype, exceptionMsgText to appear in e's message,
     * and errorText to appear in the log message. Each match consumes one entry.
     */
    private static boolean isExpectedException(Throwable e, String errorMessage) {
        List expectedExceptions = getExpectedExceptions();
        if(expectedExceptions == null) {
            return false;
        }
        
        Iterator i = expectedExceptions.iterator();
        
        while(i.hasNext()) {
            ExpectedException ee = (ExpectedException) i.next();
            
            // if the exception matches the expected exception
            if( ee.c.isAssignableFrom(e.getClass())
                && (ee.exceptionMsgText==null || (e.getMessage()!=null && e.getMessage().indexOf(ee.exceptionMsgText) != -1))
                && (ee.errorText==null || (errorMessage!=null && errorMessage.indexOf(ee.errorText) != -1))) {

                // we can remove it now
                i.remove();
                
                // if that emptied the list, drop it
                if(expectedExceptions.size() == 0) {
                    // The emptied list is dropped so anyExpectedExceptions reports false.
                    setExpectedExceptions(null);
                }

                // we are an expected exception
                return true;
            }
        }
        
        // if there is a cause, lets check that too
        Throwable cause = e.getCause();
        
        // The cause chain is walked until getCause is null, using the same log message at each
        // level.
        if(cause != null) {
            return isExpectedException(cause, errorMessage);
        }
        
        // we have explored all possible exceptions -- there were no expected exceptions
        return false;
    }
}
