package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.ejb.JMSBase;
import com.ixmeren.platform.framework.jndi.jndiUtils;
import com.ixmeren.platform.lib.dataaccess.common.SchemaContext;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Category;
import org.apache.log4j.spi.LoggingEvent;

/**
 * This class implements javax.jms.MessageListener to receive
 * JMS messages that represent log4j logging events. This class unwraps
 * a LoggingEvent from a JMS Message and then delegates the concrete
 * dispatching of the event to log4j classes.
 */
public class LoggerTopicReceiver implements MessageListener {

    private static final ClassLogger LOG = ClassLogger.getInstance(LoggerTopicReceiver.class);
    public final static String JNDI_FACTORY = "weblogic.jndi.WLInitialContextFactory";
    public final static String JMS_FACTORY = "WebCTJMSConnectionFactoryJNDI";
    public final static String TOPIC = "IxmeRenLoggerJMSTopicJNDI";
    private TopicConnectionFactory tconFactory;
    private TopicConnection tcon;
    private TopicSession tsession;
    private TopicSubscriber tsubscriber;
    private Topic topic;
    private boolean quit = false;

    /**
     * This method receives LoggingEvents from the logging sender.
     * <p/>
     * The body of the message contains a LoggingEvent object that is sent
     * to log4j for delegation. The log4j Category object of the initial
     * logging event is retrieved using the logger name attached to the event.
     * Then, all appenders of this particular category are used to log
     * the event.
     *
     * @param msg JMS message
     */
    public void onMessage(Message msg) {

        // Messages of any other type are dropped without a log entry.
        if (msg instanceof ObjectMessage) {
            try {
                // Set schema context to ixmeren on every message
                SchemaContext.setSchemaContext(SchemaContext.IXMEREN_SCHEMA);

                ObjectMessage obm = (ObjectMessage) msg;
                // The payload must be a log4j LoggingEvent. Only JMSException is handled below.
                LoggingEvent event = (LoggingEvent) obm.getObject();

                // The category is looked up by the sender's logger name. The event therefore
                // passes through whatever appenders this JVM configures for that name and its
                // ancestors.
                Category remoteCategory = Category.getInstance(event.getLoggerName());
                remoteCategory.callAppenders(event);

                if (LOG.isDebugEnabled()) {
                    LOG.debug("onMessage", "Message : " + event.getMessage());
                }

            } catch (JMSException jmse) {
                LOG.error("onMessage", jmse);
            }
        }
    }

    /**
     * init
     *
     * @param ctx        Initial Context
     * @param topicName  JMS topic name
     * @throws NamingException for naming service errors/exception
     * @throws JMSException    for JMS service errors/exception
     */
    public void init(Context ctx, String topicName) throws NamingException, JMSException {
        tconFactory = (TopicConnectionFactory) ctx.lookup(JMS_FACTORY);
        tcon = tconFactory.createTopicConnection();

        // A client ID is assigned only when the connection factory did not already supply one, and
        // it is set before any session is created.
        if (tcon.getClientID() == null) {
            tcon.setClientID(JMSBase.generateUniqueClientId(getClass()));
        }

        // The session is not transacted, and each message is acknowledged once onMessage returns.
        tsession = tcon.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

        topic = (Topic) ctx.lookup(topicName);
        tsubscriber = tsession.createSubscriber(topic);
        // The listener is registered before start() so that no message is delivered before it is
        // in place.
        tsubscriber.setMessageListener(this);

        tcon.start();
    }

    /**
     * Closes in reverse order of creation: subscriber, then session, then connection.
     */
    public void close() throws JMSException {
        tsubscriber.close();
        tsession.close();
        tcon.close();
    }

    public static void main(String args[]) throws Exception {
        InitialContext ic = null;
        try {
            ic = getInitialContext();

            LoggerTopicReceiver tr = new LoggerTopicReceiver();
            tr.init(ic, TOPIC);

            LOG.debug("main", "JMS Ready To Receive Messages (To quit, send a \"quit\" message).");

            // Blocks on this receiver's monitor. The loop re-checks quit after every wakeup or
            // interrupt, so main continues only once quit is true.
            synchronized (tr) {
                while (!tr.quit) {
                    try {
                        tr.wait();
                    } catch (InterruptedException ie) {
                        // Do Nothing
                    }
                }
            }

            tr.close();

        } finally {
            // Runs even when lookup or init fails, so the JNDI context is always closed.
            jndiUtils.closeContext(ic, true);
        }
    }

    private static InitialContext getInitialContext() throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, JNDI_FACTORY);
        env.put("weblogic.jndi.createIntermediateContexts", "true");
        return jndiUtils.getInitialContext(env);
    }
}
