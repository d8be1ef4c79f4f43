package com.ixmeren.platform.framework.logger;

/**
 * SDKLogger
 * Logging class for use by SDK users.
 * This is intended to simplify or enforce the way that we write log messages.
 */
public class SDKLogger
{
    private org.apache.log4j.Logger logger;
    private String className;
    private static Logger ixmerenLogger = Logger.getLogger();
    /**
     * Every SDKLogger logs to this one category, whatever the class. The class name appears only
     * in the message header.
     */
    private static String SDK_LOG_CATEGORY = "VistaSDK";

    /**
     * Retrieve a new instance of this class
     * @param clazz
     * @return
     */
    public static SDKLogger getInstance(Class clazz)
    {
        // A new instance is returned on every call.
        return new SDKLogger(clazz);
    }

    /**
     * Constructor -- intentionally prevented
     * @param clazz
     */
    private SDKLogger(Class clazz)
    {
        className = clazz.getName();
        // The category logger is shared by all instances. className is kept separately for the
        // message header.
        logger = org.apache.log4j.Logger.getLogger(SDK_LOG_CATEGORY);
    }

    /**
     * Error-level logging with just a string for the message
     * @param methodName
     * @param message
     */
    public void error(String methodName, Object message)
    {
        // Messages go through the shared Logger with the VistaSDK category logger.
        ixmerenLogger.logError(logger,className, methodName, cvToString(message));
    }

    /**
     * Error-level logging with a string message and a throwable
     * @param methodName
     * @param message
     * @param exception
     */
    public void error(String methodName, Object message, Throwable exception)
    {
        ixmerenLogger.logError(logger,className, methodName, cvToString(message),exception);
    }

    /**
     * Fatal-level logging with just a string for the message
     * @param methodName
     * @param message
     */
    public void fatal(String methodName, Object message)
    {
        ixmerenLogger.logFatal(logger, className, methodName, cvToString(message));
    }

    /**
     * Fatal-level logging with a string message and a throwable
     * @param methodName
     * @param message
     * @param exception
     */
    public void fatal(String methodName, Object message, Throwable exception)
    {
        ixmerenLogger.logFatal(logger,className, methodName,cvToString(message),exception);
    }

    /**
     * Debug-level logging with just a string for the message
     * @param methodName
     * @param message
     */
    public void debug(String methodName, Object message)
    {
        ixmerenLogger.logConfig(logger,className, methodName,cvToString(message));
    }

    /**
     * Debug-level logging with a string message and a throwable
     * @param methodName
     * @param message
     * @param exception
     */
    public void debug(String methodName, Object message, Throwable exception)
    {
        ixmerenLogger.logConfig(logger,className, methodName,cvToString(message),exception);
    }

    /**
     * Info-level logging with just a string for the message
     * @param methodName
     * @param message
     */
    public void info(String methodName, Object message)
    {
        ixmerenLogger.logInfo(logger,className, methodName,cvToString(message));
    }

    /**
     * Info-level logging with a string message and a throwable
     * @param methodName
     * @param message
     * @param exception
     */
    public void info(String methodName, Object message, Throwable exception)
    {
        ixmerenLogger.logInfo(logger, className,methodName,cvToString(message),exception);
    }
    
    /**
     * Warn-level logging with a string message
     * @param methodName
     * @param message
     */
    public void warn(String methodName, Object message)
    {
        // The warn overloads pass no logger, so they log to the category named after the class,
        // not VistaSDK.
        ixmerenLogger.logWarn(className,methodName,cvToString(message));
    }
    
    /**
     * Warn-level logging with a string message and a throwable
     * @param methodName
     * @param message
     * @param exception
     */
    public void warn(String methodName, Object message, Throwable exception)
    {
        // Like the other warn overload, this one uses the per-class category and not VistaSDK.
        ixmerenLogger.logWarn(className, methodName, cvToString(message),exception);
    }
    
    /**
     * Some logging calls need to be massaged so that expensive code in generating the call can be avoided.
     * @return
     */
    public boolean isDebugEnabled()
    {
        // Reflects the VistaSDK category only. The warn calls use a different category.
        return logger.isDebugEnabled();
    }
    
    /**
     * Some logging calls need to be massaged so that expensive code in generating the call can be avoided.
     * @return
     */
    public boolean isInfoEnabled()
    {
        return logger.isInfoEnabled();
    }
    
    /* Helper method to generate the string. */
    private String cvToString(Object message)
    {
        // String.valueOf turns null into "null" instead of throwing.
        return String.valueOf(message);
    }
}
