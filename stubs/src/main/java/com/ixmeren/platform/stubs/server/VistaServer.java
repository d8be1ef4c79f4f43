package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.framework.jndi.jndiUtils;
import com.ixmeren.platform.sdk.announcement.AnnouncementHome;
import com.ixmeren.platform.sdk.announcement.AnnouncementRemote;
import com.ixmeren.platform.sdk.context.ContextHome;
import com.ixmeren.platform.sdk.context.ContextRemote;
import com.ixmeren.platform.sdk.integration.IntegrationHome;
import com.ixmeren.platform.sdk.integration.IntegrationRemote;

import javax.naming.Context;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Stand-in for the Vista server (WebLogic with Vista's EJB beans). Serves
 * http://localhost:PORT/ixmeren/axis/&lt;Service&gt; with Axis 1.4 and the services
 * of stubs/vista-server.wsdd, whose project facades find the stand-in beans
 * through the stand-in JNDI tree. The beans share the data of stubs/vista-seed.xml.
 * The same port serves the pages of the web front end (see {@link VistaFrontEnd}).
 * A service plugs in with a bean, a binding in {@link #bindHomes} and a WSDD service.
 * <p>
 * Usage: VistaServer &lt;port&gt;; serves until the process is stopped.
 */
public class VistaServer {

    private static final String WSDD = "/stubs/vista-server.wsdd";
    private static final String SEED = "/stubs/vista-seed.xml";

    private final int port;
    private SimpleAxisServer axis;

    public VistaServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: VistaServer <port>");
            System.exit(1);
        }
        new VistaServer(Integer.parseInt(args[0])).start();
        System.out.println("Stand-in Vista server at http://localhost:" + args[0] + "/ixmeren/axis/");
    }

    /**
     * Binds the homes of the stand-in beans under the names the services look them up by.
     */
    private static void bindHomes(Context ctx, VistaData data) throws Exception {
        ctx.rebind("com.ixmeren.platform.sdk.context.ContextHome",
                StubHome.newHome(ContextHome.class, ContextRemote.class, new ContextBean(data)));
        ctx.rebind(jndiUtils.getJNDIURL("AnnouncementService"),
                StubHome.newHome(AnnouncementHome.class, AnnouncementRemote.class, new AnnouncementBean(data)));
        ctx.rebind("com.ixmeren.platform.sdk.integration.IntegrationHome",
                StubHome.newHome(IntegrationHome.class, IntegrationRemote.class, new IntegrationBean(data)));
    }

    /**
     * Reads the seed, binds the homes and starts serving on localhost.
     */
    public void start() throws Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, StubInitialContextFactory.class.getName());
        Context ctx = jndiUtils.getInitialContext();
        VistaData data = VistaData.load(VistaServer.class.getResourceAsStream(SEED));
        try {
            bindHomes(ctx, data);
        } finally {
            jndiUtils.closeContext(ctx, true);
        }
        axis = new SimpleAxisServer();
        axis.setMyConfig(new FileProvider(VistaServer.class.getResourceAsStream(WSDD)));
        axis.setServerSocket(new VistaFrontEnd(port, data));
        axis.start(false);
    }

    /**
     * Stops serving.
     */
    public void stop() {
        axis.stop();
    }
}
