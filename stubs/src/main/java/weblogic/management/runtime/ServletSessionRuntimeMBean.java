/*
 * Stand-in for WebLogic's weblogic.management.runtime.ServletSessionRuntimeMBean
 * (the WebLogic server is not available here): the runtime view of one HTTP
 * session.
 */
package weblogic.management.runtime;

public interface ServletSessionRuntimeMBean {

    void invalidate();

    long getTimeLastAccessed();
}
