/*
 * Stand-in for WebLogic's weblogic.logging.LoggingHelper (the WebLogic server
 * is not available here): the server logger is the JDK's root logger.
 */
package weblogic.logging;

public class LoggingHelper {

    public static java.util.logging.Logger getServerLogger() {
        return java.util.logging.Logger.getLogger("");
    }
}
