/*
 * Stand-in for WebLogic's JNDI client factory weblogic.jndi.WLInitialContextFactory
 * (the WebLogic server is not available here): a client's view of the JMS names of
 * the stand-in Vista server. Its context holds the connection factory
 * WebCTJMSConnectionFactoryJNDI, on the server's ActiveMQ broker at the provider URL
 * (java.naming.provider.url, by default tcp://localhost:61616, that of a server on
 * port 8080), and the logging topic IxmeRenLoggerJMSTopicJNDI. Object messages on
 * it may carry log4j events.
 */
package weblogic.jndi;

import com.ixmeren.platform.framework.logger.LoggerTopicReceiver;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.jndi.ActiveMQInitialContextFactory;

public class WLInitialContextFactory extends ActiveMQInitialContextFactory {

    private static final String DEFAULT_PROVIDER_URL = "tcp://localhost:61616";

    public Context getInitialContext(Hashtable environment) throws NamingException {
        Hashtable env = new Hashtable(environment);
        if (env.get(Context.PROVIDER_URL) == null)
            env.put(Context.PROVIDER_URL, DEFAULT_PROVIDER_URL);
        // Only these two names are bound, whatever the caller's environment holds; WebLogic's
        // factory serves the server's whole JNDI tree.
        env.put("connectionFactoryNames", LoggerTopicReceiver.JMS_FACTORY);
        env.put("topic." + LoggerTopicReceiver.TOPIC, LoggerTopicReceiver.TOPIC);
        return super.getInitialContext(env);
    }

    protected ActiveMQConnectionFactory createConnectionFactory(Hashtable environment) throws URISyntaxException {
        ActiveMQConnectionFactory factory = super.createConnectionFactory(environment);
        factory.setTrustedPackages(Arrays.asList(new String[] {"org.apache.log4j", "java.lang", "java.util"}));
        return factory;
    }
}
