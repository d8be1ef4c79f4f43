package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.util.RequestUtils;

import org.apache.log4j.Priority;

/**
 * Wrapper for traditional logger class.
 */
public class ClassLogger {
    
    /**
     * Starts as a NullLogger and is replaced by the shared Logger in the static block below. Every
     * ClassLogger sends its output through this one static object.
     */
    private static Logger sharedLogger = new NullLogger();
    static {
        // Read into a local first, so the field is assigned only after getLogger returns.
        Logger tmp = Logger.getLogger();
        sharedLogger = tmp;
    }
    
    /**
     * The per-class log4j logger. It is passed into each shared call and answers the level checks
     * below.
     */
    private org.apache.log4j.Logger logger;
    private String className;
    
    /**
     * @param   clazz   create an instance for this class logger
     */
    public static ClassLogger getInstance(Class clazz) {
        // Creates a new instance on every call and caches nothing. Callers that want one logger
        // per class must hold it themselves, as ExceptionLogger does in a static field.
        return new ClassLogger(clazz);
    }
    
    /**
     * the other static getInstance method should be used so that the
     * object instantiation can be completed before the object is
     * accessable by other threads
     *
     * @param   clazz   create an instance for this class logger
     */
    private ClassLogger(Class clazz) {
        // Both fields are set here, before getInstance hands the instance out. The class name is
        // also passed to every shared call.
        logger = org.apache.log4j.Logger.getLogger(clazz);
        className = clazz.getName();
    }
    
    /**
     * returns true is debug logging level enabled.
     *
     * @return <code>true</code> if logging level at or above debug -
     *         <code>false</code>, otherwise.
     */
    public boolean isDebugEnabled() {
        // Level checks use the per-class log4j logger, not sharedLogger. Use them to guard the
        // building of costly messages.
        return logger.isDebugEnabled();
    }
    
    /**
     * returns true is info logging level enabled.
     *
     * @return <code>true<code> if logging level at or above INFO, else
     *         <code>false</code>.
     */
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }
    
    /**
     * returns true is error logging level enabled.
     *
     * @return <code>true</code> if logging level at or above error,
     *         <code>false</code> otherwise.
     */
    public boolean isErrorEnabled() {
        // ERROR and WARN are checked through isEnabledFor, because the log4j Logger has no
        // isErrorEnabled or isWarnEnabled methods.
        return logger.isEnabledFor(Priority.ERROR);
    }
    
    /**
     * returns true is warn logging level enabled.
     *
     * @return <code>true<code> if logging level at or above warn, else
     *         <code>false</code>.
     */
    public boolean isWarnEnabled() {
        return logger.isEnabledFor(Priority.WARN);
    }
    
    /**
     * Debug logging method.
     *
     * Debug information about the internal state of the application.  This
     * information is mostly used by developers and should only appear when the
     * logging level to debug.  This information is generally not monitored when
     * LIVE.
     *
     *
     * @param methodName the name of the method issuing the message.
     * @param message a message to log.
     */
    public void debug(final String methodName, final Object message) {
        // Debug output goes to Logger.logConfig. The message is converted with String.valueOf, so
        // a null message logs as "null".
        sharedLogger.logConfig(logger, className, methodName, cvToString(message));
    }
    
    /**
     * Debug logging method.
     *
     * Debug information about the internal state of the application.  This
     * information is mostly used by developers and should only appear when the
     * logging level to debug.  This information is generally not monitored when
     * LIVE.
     *
     *
     * @param message a message to log.
     * @param exception an exception to log.
     */
    public void debug(final String methodName, final Object message, final Throwable exception) {
        // Same as above, with the throwable passed through unchanged. Request context is not
        // appended.
        sharedLogger.logConfig(logger, className, methodName, cvToString(message), exception);
    }
    
    /**
     * Info logging method.
     *
     * Informational messages about the state of the platform.  Used mostly by
     * administrators, such as booting the application, user logins, logouts, etc.
     *
     *
     * @param message a message to log.
     */
    public void info(final String methodName, final Object message) {
        // Info output goes to Logger.logInfo. The message is converted with String.valueOf, so a
        // null message logs as "null".
        sharedLogger.logInfo(logger, className, methodName, cvToString(message));
    }
    
    /**
     * Info logging method.
     *
     * Informational messages about the state of the platform.  Used mostly by
     * administrators, such as booting the application, user logins, logouts, etc.
     *
     *
     * @param message a message to log.
     * @param exception an exception to log.
     */
    public void info(final String methodName, final Object message, final Throwable exception) {
        sharedLogger.logInfo(logger, className, methodName, cvToString(message), exception);
    }
    
    /**
     * Info logging method.  If msgOnly is set to true, the class is not logged out.
     *
     * Informational messages about the state of the platform.  Used mostly by
     * administrators, such as booting the application, user logins, logouts, etc.
     *
     *
     * @param message a message to log.
     * @param msgOnly a flag indicating if method should log the full message or
     * only the message.
     */
    public void info(final String methodName, final Object message, final boolean msgOnly) {
        // This form passes no log4j logger, only the class name. msgOnly is forwarded as given.
        // This overload is not overridden in NullLogger.
        sharedLogger.logInfo(className, methodName, cvToString(message), msgOnly);
    }
    
    /**
     * Error logging method.
     *
     * Error messages about the state of the platform.  Used for handling errors.
     *
     *
     * @param methodName the name of the method issuing the message.
     * @param message a message to log.
     */
    public void error(final String methodName, final String message) {
        // Unlike the three-argument error form, the message is a String, is not converted, and
        // gets no request context.
        sharedLogger.logError(logger, className, methodName, message);
    }
    
    /**
     * Error logging method.
     *
     * Error messages about the state of the platform.  Used for handling errors.
     * The request context is appended to the message.
     *
     *
     * @param methodName the name of the method issuing the message.
     * @param message a message to log.
     * @param exception an optional exception to log.
     */
    public void error(final String methodName, final String message, final Throwable exception) {
        // The request context is appended to the message before it reaches the shared Logger.
        sharedLogger.logError(logger, className, methodName, RequestUtils.appendContext(message), exception);
    }
    
    /**
     * Logs with the fixed message "UnexpectedException" plus the request context.
     */
    public void error(final String methodName, final Throwable exception) {
        error(methodName, "UnexpectedException", exception);
    }
    
    
    /**
     * Warning logging method.
     *
     * Contains warning information about the application. This is information
     * that might be some sort of non-fatal error that should be investigated.
     * This information is generally not monitored when LIVE.
     *
     *
     * @param methodName the name of the method issuing the message.
     * @param message a message to log.
     */
    public void warn(final String methodName, final Object message) {
        // Warn output goes to Logger.logWarn with the log4j logger. NullLogger does not override
        // this overload.
        sharedLogger.logWarn(logger, className, methodName, cvToString(message));
    }
    
    /**
     * Warning logging method.
     *
     * Contains warning information about the application. This is information
     * that might be some sort of non-fatal error that should be investigated.
     * This information is generally not monitored when LIVE.
     *
     *
     * @param methodName the name of the method issuing the message.
     * @param message a message to log.
     * @param exception an optional exception to log.
     */
    public void warn(final String methodName, final Object message, final Throwable exception) {
        sharedLogger.logWarn(logger, className, methodName, cvToString(message), exception);
    }
    
    /**
     * Fatal logging method.
     *
     * A fatal error occurred in the application.  This should
     * typically be a serious error and should always be investigated.
     *
     *
     * @param methodName the name of the method issuing the message.
     * @param message a message to log.
     */
    public void fatal(final String methodName, final Object message) {
        sharedLogger.logFatal(logger, className, methodName, cvToString(message));
    }
    
    /**
     * Fatal logging method.
     *
     * A fatal error occurred in the application.  This should
     * typically be a serious error and should always be investigated.
     *
     *
     * @param methodName the name of the method issuing the message.
     * @param message a message to log.
     */
    public void fatal(final String methodName, final Object message, final Throwable exception) {
        // Only this fatal form appends request context. fatal(methodName, message) does not.
        sharedLogger.logFatal(logger, className, methodName, RequestUtils.appendContext(cvToString(message)), exception);
    }
    
    /**
     * String.valueOf never throws on null; it returns the text "null".
     */
    private String cvToString(Object message) {
        return String.valueOf(message);
    }
    
    /**
     * Placeholder whose methods do nothing, except the two logFatal forms that take a throwable,
     * which call Logger's own versions. Overloads not listed here, such as logWarn with a log4j
     * logger, also keep Logger's behaviour.
     */
    private static class NullLogger extends Logger {
        public void addLoggerListener(LoggerListener listener) {}
        public void logAuditData(String className, int priority, String message) {}
        public void logConfig(org.apache.log4j.Logger log,
                String className,
                String methodName,
                String message,
                Throwable exception) {
        }
        public void logConfig(org.apache.log4j.Logger log,
                String className,
                String methodName,
                String message) {
        }
        public void logConfig(String className,
                String methodName,
                String message,
                Throwable exception) {
        }
        public void logConfig(String className, String methodName, String message) {}
        public void logError(org.apache.log4j.Logger log,
                String className,
                String methodName,
                String message,
                Throwable thrown) {
        }
        public void logError(org.apache.log4j.Logger log,
                String className,
                String methodName,
                String message) {
        }
        public void logError(String className,
                String methodName,
                String message,
                Throwable thrown) {
        }
        public void logError(String className, String methodName, String message) {}
        public void logFatal(org.apache.log4j.Logger log,
                String className,
                String methodName,
                String message,
                Throwable thrown) {
            super.logFatal(log, className, methodName, message, thrown);
        }
        public void logFatal(org.apache.log4j.Logger log,
                String className,
                String methodName,
                String message) {
        }
        public void logFatal(String className,
                String methodName,
                String message,
                Throwable thrown) {
            super.logFatal(className, methodName, message, thrown);
        }
        public void logFatal(String className, String methodName, String message) {}
        public void logInfo(org.apache.log4j.Logger log,
                String className,
                String methodName,
                String message,
                Throwable exception) {
        }
        public void logInfo(org.apache.log4j.Logger log,
                String className,
                String methodName,
                String message) {
        }
        public void logInfo(String className,
                String methodName,
                String message,
                Throwable exception) {
        }
        public void logInfo(String className, String methodName, String message) {}
        public void logMonitoringData(String className, int priority, String message) {}
        public void logWarn(String className,
                String methodName,
                String message,
                Throwable exception) {
        }
        public void logWarn(String className, String methodName, String message) {}
    }
}
