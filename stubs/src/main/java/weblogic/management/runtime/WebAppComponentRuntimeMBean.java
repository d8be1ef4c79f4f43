/*
 * Stand-in for WebLogic's weblogic.management.runtime.WebAppComponentRuntimeMBean
 * (the WebLogic server is not available here): the runtime view of a web
 * application and its HTTP sessions.
 */
package weblogic.management.runtime;

public interface WebAppComponentRuntimeMBean {

    /**
     * Returns the session with this id, null if there is none.
     */
    ServletSessionRuntimeMBean getServletSession(String sessionId);

    int getOpenSessionsCurrentCount();

    int getSessionsOpenedTotalCount();

    String getStatus();

    boolean isSessionMonitoringEnabled();
}
