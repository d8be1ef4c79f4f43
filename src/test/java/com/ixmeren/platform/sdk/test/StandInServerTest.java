/*
 * Base class of the program tests: it starts a VistaServer before each test and stops it
 * afterwards. It gives subclasses the port, service URLs and a way to run a client program in a
 * child JVM. Subclasses build their login arguments from port, GLCID and SECRET.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.stubs.server.VistaServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;

/**
 * Runs each test against a fresh stand-in Vista server on a free local port.
 */
public abstract class StandInServerTest {

    /**
     * Glc id the tests log in with.
     */
    protected static final String GLCID = "URN:X-IXMEREN-VISTA:ExampleU";
    /**
     * Secret the tests pass to programs and use for proxy tickets; tickets or MACs made from any
     * other secret are expected to be refused.
     */
    protected static final String SECRET = "s3cr3t";

    protected int port;
    private VistaServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the OS choose a free port, which is read and then released so the server
        // can bind it.
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        server = new VistaServer(port);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected URL url(String service) throws Exception {
        return new URL("http://localhost:" + port + "/ixmeren/axis/" + service);
    }

    /** Output of a program run in its own JVM (its main may call System.exit); fails unless it exits with 0. */
    protected String run(Class program, String... args) throws Exception {
        // Uses the java binary and class path of the running JVM, so the child process sees the
        // same classes as the test.
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), program.getName()));
        command.addAll(Arrays.asList(args));
        // stderr is merged into stdout, so stack traces end up in the returned text and only one
        // pipe needs draining.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        InputStream in = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream (read returns -1) before calling waitFor, so a child that
        // fills the pipe buffer is not left blocked.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        // Decoded with the platform default charset.
        String output = out.toString();
        if (process.waitFor() != 0)
            throw new AssertionError(program.getSimpleName() + " failed:\n" + output);
        return output;
    }
}
