package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.util.RequestUtils;

import org.apache.log4j.Priority;

/**
 * ClassLogger
 * Logging class for use by other services.  This is intended to simplify or enforce the way that we write log messages.
 */
public class ClassLogger
{
    /**
     * Replaced by the shared Logger singleton in the static block below.
     */
    private static Logger sharedLogger = new NullLogger(null);
    
    static
    {
        Logger tmp = Logger.getLogger();
        sharedLogger = tmp;
    }

    /**
     * Named after the class given to getInstance. The level checks and most log calls use it.
     */
    private org.apache.log4j.Logger logger;
    private String className;
    
    /**
     * Retrieve a new instance of this class
     * @param clazz The class that will be generating the log messages
     * @return An instance of this class for that clazz
     */
    public static ClassLogger getInstance(Class clazz)
    {
        // A new instance is returned on every call. Nothing is cached.
        return new ClassLogger(clazz);
    }
    
    /**
     * Constructor -- intentionally prevented
     * @param clazz
     */
    private ClassLogger(Class clazz)
    {
        logger = org.apache.log4j.Logger.getLogger(clazz);
        className = clazz.getName();
    }
    
    /**
     * Lets callers skip building expensive log messages when the level is disabled.
     * 
     * @return <code>true</code> if the logger will log any debug messages, 
     *		   or <code>false</code> otherwise
     */
    public boolean isDebugEnabled()
    {
        return logger.isDebugEnabled();
    }
    
    /**
     * @see #isDebugEnabled
     * @return <code>true</code> if the logger will log any info messages, 
     *		   or <code>false</code> otherwise
     */
    public boolean isInfoEnabled()
    {
        return logger.isInfoEnabled();
    }
    
    /**
     * @see #isDebugEnabled
     * @return <code>true</code> if the logger will log any error messages, 
     *		   or <code>false</code> otherwise
     */
    public boolean isErrorEnabled()
    {
        // log4j 1.2 has no isErrorEnabled or isWarnEnabled, so the level is checked through
        // isEnabledFor.
        return logger.isEnabledFor(Priority.ERROR);
    }

    /**
     * @see #isDebugEnabled
     * @return <code>true</code> if the logger will log any warn messages, 
     *		   or <code>false</code> otherwise
     */
    public boolean isWarnEnabled()
    {
        return logger.isEnabledFor(Priority.WARN);
    }
    
    
    
    //
    // CONFIG - Verbose output of config and flow.
    //
    /**
     * Debug-level logging with just a string for the message
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     */
    public void debug(String methodName, Object message)
    {
        // Debug maps to logConfig, which logs at log4j DEBUG.
        sharedLogger.logConfig(logger, className, methodName, cvToString(message));
    }
    
    /**
     * Debug-level logging with a string and a throwable
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     * @param exception The exception that might be thrown
     */
    public void debug(String methodName, Object message, Throwable exception)
    {
        sharedLogger.logConfig(logger, className, methodName, cvToString(message), exception);
    }
    
    //
    // INFO - OK.
    //
    /**
     * Info-level logging with just a string for the message
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     */
    public void info(String methodName, Object message)
    {
        sharedLogger.logInfo(logger, className, methodName, cvToString(message));
    }
    
    /**
     * Info-level logging with a string and a throwable
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     * @param exception The exception that might be thrown
     */
    public void info(String methodName, Object message, Throwable exception)
    {
        sharedLogger.logInfo(logger, className, methodName, cvToString(message), exception);
    }
    
    /**
     * Info-level logging with the ability to turn off everything but the message
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     * @param msgOnly true to log only the message, without class and method details
     */
    public void info(String methodName, Object message, boolean msgOnly)
    {
        // This overload passes className instead of the held logger. The shared Logger looks the
        // category up by that same name. msgOnly skips the CLASS/METHOD header.
        sharedLogger.logInfo(className, methodName, cvToString(message), msgOnly);
    }
    
    //
    // ERROR - This is a handled/caught error.
    //
    /**
     * Error-level logging with just a string for the message
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     */
    public void error(String methodName, String message)
    {
        // Unlike the throwable overload, the message does not pass through
        // RequestUtils.appendContext.
        sharedLogger.logError(logger, className, methodName, message);
    }
    
    /** 
     * Error-level logging with a string message and a throwable
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     * @param exception The exception that might be thrown
     */ 
    public void error(String methodName, String message, Throwable exception)
    {
        // The message is a String here and is not run through cvToString.
        sharedLogger.logError(logger, className, methodName, 
                                        RequestUtils.appendContext(message), exception);
    }
    
    /**
     * Error-level logging with just a throwable; logs it with the message 'UnexpectedException'
     * @param methodName The name of the method that is logging this
     * @param exception The exception that might be thrown
     */
    public void error(String methodName, Throwable exception)
    {
        // The fixed text "UnexpectedException" is used as the message.
        error(methodName, "UnexpectedException", exception);
    }
    
    //
    // WARN - WARNING!
    //
    /**
     * Warn-level logging with just a string for the message
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     */
    public void warn(String methodName, Object message)
    {
        sharedLogger.logWarn(logger, className, methodName, cvToString(message));
    }
    
    /**
     * Warn-level logging with a string and a throwable
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     * @param exception The exception that might be thrown
     */
    public void warn(String methodName, Object message, Throwable exception)
    {
        sharedLogger.logWarn(logger, className, methodName, cvToString(message), exception);
    }

    
    //
    // FATAL -- The Server is too fragged to be useful.
    //
    /**
     * Fatal-level logging with just a string for the message
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     */
    public void fatal(String methodName, Object message)
    {
        sharedLogger.logFatal(logger, className, methodName, cvToString(message));
    }
    
    /**
     * Fatal-level logging with a string and a throwable
     * @param methodName The name of the method that is logging this
     * @param message The message to log
     * @param exception The exception that might be thrown
     */
    public void fatal(String methodName, Object message, Throwable exception)
    {
        // Only the fatal overload with a throwable runs the message through appendContext.
        sharedLogger.logFatal(logger, className, methodName,
                                        RequestUtils.appendContext(cvToString(message)), exception);
    }

    /* Helper method to generate the string. */
    private String cvToString(Object message)
    {
        // String.valueOf turns null into "null" instead of throwing.
        return String.valueOf(message);
    }
}
