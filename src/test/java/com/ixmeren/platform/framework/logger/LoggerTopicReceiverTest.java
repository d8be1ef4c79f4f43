/*
 * Starts LoggerTopicReceiver as a separate Java process that listens on a JMS port chosen at
 * random. It waits until the process reports it is ready, then logs a warning in this JVM and
 * waits for the process to print that warning. The port is set as a system property before any
 * test runs and cleared after the class. The child process is destroyed after each test.
 */
package com.ixmeren.platform.framework.logger;

import static org.junit.Assert.assertNotNull;

import com.ixmeren.platform.sdk.test.StandInServerTest;
import com.ixmeren.platform.stubs.server.ServerLogging;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoggerTopicReceiverTest extends StandInServerTest {

    private static String jmsPort;
    private Process receiver;

    @BeforeClass
    public static void brokerOnAFreePort() throws Exception {
        // Binding to port 0 makes the system pick an unused port. The socket is closed again so
        // that the broker can take that port.
        ServerSocket free = new ServerSocket(0);
        jmsPort = "" + free.getLocalPort();
        free.close();
        // The receiver process is given the same port through java.naming.provider.url, so both
        // sides meet on it.
        System.setProperty(ServerLogging.JMS_PORT, jmsPort);
    }

    @AfterClass
    public static void brokerInTheServersJvmOnly() {
        // Clearing the property after the class keeps later test classes in this JVM from picking
        // up this port.
        System.clearProperty(ServerLogging.JMS_PORT);
    }

    @After
    public void stopReceiver() {
        // Destroying the process here stops the receiver even when the test fails or hits its
        // timeout, so no Java process is left running.
        if (receiver != null)
            receiver.destroy();
    }

    /**
     * The timeout bounds readUntil, whose readLine would otherwise block forever if the expected
     * text never came.
     */
    @Test(timeout = 60000)
    public void receiverPrintsTheServersLogEventsAsTheyHappen() throws Exception {
        // The child runs on this JVM's own java binary and class path. Its stderr is merged into
        // stdout so that readUntil sees everything it prints.
        receiver = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Dlog4j.configuration=log4j-console.properties", "-Djava.naming.provider.url=tcp://localhost:" + jmsPort,
                "-cp", System.getProperty("java.class.path"), LoggerTopicReceiver.class.getName())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(receiver.getInputStream()));
        // Waiting for the ready line before logging keeps the event from being sent before the
        // receiver is listening.
        readUntil(out, "JMS Ready To Receive Messages");
        // this JVM is the server's
        ClassLogger.getInstance(getClass()).warn("test", "a server event");
        readUntil(out, "a server event");
    }

    /**
     * Reads whole lines until one contains the text. A null line means the process's output ended
     * first, which fails the test with the text that was still awaited.
     */
    private static void readUntil(BufferedReader out, String text) throws Exception {
        String line;
        do {
            line = out.readLine();
            assertNotNull("receiver ended before printing " + text, line);
        } while (line.indexOf(text) < 0);
    }
}
