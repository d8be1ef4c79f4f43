package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.framework.logger.LogPriorityEvent;
import com.ixmeren.platform.framework.notification.NotifierFactory;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Level;

/**
 * Stand-in for the Vista administration page that sets the level of a server
 * logger: the stand-in server serves it as the SOAP service LogLevel
 * (stubs/vista-server.wsdd), whose setLogLevel publishes a LogPriorityEvent on the
 * server's notifier; main calls that service of a running server.
 * <p>
 * Usage: LogLevelAdmin &lt;host&gt; &lt;port&gt; &lt;logger name or root&gt; [&lt;level&gt;];
 * without a level the logger takes its parent's level again.
 */
public class LogLevelAdmin {

    private static final String NAMESPACE = "urn:ixmeren-stubs-loglevel";

    /**
     * Publishes the change of a logger's level (a log4j level name, or null to inherit).
     */
    public void setLogLevel(String loggerName, String level) {
        NotifierFactory.getNotifier().publish(new LogPriorityEvent(loggerName,
                level == null ? null : new Integer(Level.toLevel(level).toInt())));
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("Usage: LogLevelAdmin <host> <port> <logger name or root> [<level>]");
            System.exit(1);
        }
        String level = args.length > 3 ? args[3] : null;
        Call call = (Call) new Service().createCall();
        call.setTargetEndpointAddress(new URL("http://" + args[0] + ":" + args[1] + "/ixmeren/axis/LogLevel"));
        call.setOperationName(new QName(NAMESPACE, "setLogLevel"));
        call.invoke(new Object[] {args[2], level});
        System.out.println("Logger " + args[2] + ": level " + (level == null ? "inherited" : level));
    }
}
