package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.framework.configurationmanagement.common.StartupConfiguration;
import com.ixmeren.platform.framework.logger.ExceptionLogger;
import com.ixmeren.platform.framework.logger.LoggerStartup;
import com.ixmeren.platform.framework.logger.LoggerTopicReceiver;
import com.ixmeren.platform.util.VistaRuntime;

import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.MessageContext;
import org.apache.axis.server.AxisServer;
import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.log4j.NDC;

/**
 * Stand-in for the logging of the Vista server in WebLogic: WebLogic JMS (an
 * ActiveMQ broker in this JVM, on localhost at the port of the system property
 * ixmeren.jms.port when it is set, which a server started from the command line
 * sets to its HTTP port + 53536 by default: 61616 beside 8080; its connection
 * factory and the logging topic bound in the server's JNDI tree under the names
 * LoggerStartup and LoggerTopicReceiver use), the start-up class LoggerStartup, run with the
 * start-up settings of the domain (serverconfs/systemconfiguration.properties
 * unless ixmeren.config.properties names another file), and the web tier, which
 * records the log events of each request, reports a failed one with
 * ExceptionLogger (logs/exceptions of the domain) and keeps the id of the
 * request's own user on log4j's NDC until the request ends.
 */
public class ServerLogging {

    /** The system property naming the port of the broker on localhost. */
    public static final String JMS_PORT = "ixmeren.jms.port";

    /** The default broker port less the HTTP port of a server started from the command line. */
    private static final int JMS_PORT_OFFSET = 53536;

    private static final String STARTUP_SETTINGS = "serverconfs/systemconfiguration.properties";

    private static final String JMS_APPENDER = "RootJMSAppender";

    private final BrokerService broker;
    private AxisServer engine;

    private ServerLogging(BrokerService broker) {
        this.broker = broker;
    }

    /**
     * Has the broker serve on localhost beside httpPort, unless ixmeren.jms.port names its port.
     */
    static void serveJmsBeside(int httpPort) {
        System.setProperty(JMS_PORT, System.getProperty(JMS_PORT, String.valueOf(httpPort + JMS_PORT_OFFSET)));
    }

    /**
     * Starts the broker named brokerName, binds the JMS names in ctx and runs LoggerStartup.
     */
    static ServerLogging start(Context ctx, String brokerName) throws Exception {
        BrokerService broker = new BrokerService();
        broker.setBrokerName(brokerName);
        broker.setPersistent(false);
        broker.setUseJmx(false);
        if (System.getProperty(JMS_PORT) != null)
            broker.addConnector("tcp://localhost:" + System.getProperty(JMS_PORT));
        broker.start();
        ctx.rebind(LoggerTopicReceiver.JMS_FACTORY, new ActiveMQConnectionFactory("vm://" + brokerName + "?create=false"));
        ctx.rebind(LoggerTopicReceiver.TOPIC, new ActiveMQTopic(LoggerTopicReceiver.TOPIC));
        if (System.getProperty(StartupConfiguration.CONFIG_PROPERTIES) == null)
            System.setProperty(StartupConfiguration.CONFIG_PROPERTIES, VistaRuntime.buildDomainPath(STARTUP_SETTINGS));
        LoggerStartup.init();
        return new ServerLogging(broker);
    }

    /**
     * Puts the id of the request's own user on log4j's NDC, where it stays until the
     * web tier ends the request.
     */
    static void serving(String userId) {
        NDC.clear();
        NDC.push(userId);
    }

    /**
     * @return the Axis engine of the web tier, which reports each failed request
     */
    synchronized AxisServer engine(EngineConfiguration config) {
        if (engine == null) {
            engine = new AxisServer(config) {
                public void invoke(MessageContext msgContext) throws AxisFault {
                    ExceptionLogger reporter = ExceptionLogger.getInstance();
                    reporter.beginRecording();
                    try {
                        super.invoke(msgContext);
                    } catch (AxisFault fault) {
                        reporter.logException(fault);
                        throw fault;
                    } finally {
                        reporter.endRecording();
                        NDC.remove();
                    }
                }
            };
        }
        return engine;
    }

    /**
     * Takes the JMS appender of LoggerStartup off the root logger and stops the broker.
     */
    void stop() {
        Appender appender = Logger.getRootLogger().getAppender(JMS_APPENDER);
        if (appender != null) {
            Logger.getRootLogger().removeAppender(appender);
            appender.close();
        }
        try {
            broker.stop();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot stop the JMS broker: " + e);
        }
    }
}
