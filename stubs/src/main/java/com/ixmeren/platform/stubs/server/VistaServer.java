package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.framework.jndi.jndiUtils;
import com.ixmeren.platform.sdk.announcement.AnnouncementHome;
import com.ixmeren.platform.sdk.announcement.AnnouncementRemote;
import com.ixmeren.platform.sdk.assessment.common.AssessmentAuthoringServiceHome;
import com.ixmeren.platform.sdk.assessment.common.AssessmentAuthoringServiceRemote;
import com.ixmeren.platform.sdk.assignment.AssignmentHome;
import com.ixmeren.platform.sdk.assignment.AssignmentRemote;
import com.ixmeren.platform.sdk.calendar.CalendarHome;
import com.ixmeren.platform.sdk.calendar.CalendarRemote;
import com.ixmeren.platform.sdk.context.ContextHome;
import com.ixmeren.platform.sdk.context.ContextRemote;
import com.ixmeren.platform.sdk.filemanager.FileManagerHome;
import com.ixmeren.platform.sdk.filemanager.FileManagerRemote;
import com.ixmeren.platform.sdk.gradebook.GradeBookHome;
import com.ixmeren.platform.sdk.gradebook.GradeBookRemote;
import com.ixmeren.platform.sdk.integration.IntegrationHome;
import com.ixmeren.platform.sdk.integration.IntegrationRemote;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupHome;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupRemote;
import com.ixmeren.platform.sdk.mail.MailHome;
import com.ixmeren.platform.sdk.mail.MailRemote;


import javax.naming.Context;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Stand-in for the Vista server (WebLogic with Vista's EJB beans). Serves
 * http://localhost:PORT/ixmeren/axis/&lt;Service&gt; with Axis 1.4 and the services
 * of stubs/vista-server.wsdd, whose project facades find the stand-in beans
 * through the stand-in JNDI tree. The beans share the data of stubs/vista-seed.xml.
 * The same port serves the pages of the web front end (see {@link VistaFrontEnd}).
 * A service plugs in with a bean, a binding in {@link #bindHomes} and a WSDD service.
 * Logging, JMS and the reporting of failed requests: {@link ServerLogging}.
 * <p>
 * Usage: VistaServer &lt;port&gt;; serves until the process is stopped.
 */
public class VistaServer {

    private static final String WSDD = "/stubs/vista-server.wsdd";
    private static final String SEED = "/stubs/vista-seed.xml";

    private final int port;
    private SimpleAxisServer axis;
    private ServerLogging logging;

    public VistaServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: VistaServer <port>");
            System.exit(1);
        }
        ServerLogging.serveJmsBeside(Integer.parseInt(args[0]));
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
        ctx.rebind("com.ixmeren.platform.sdk.mail.MailHome",
                StubHome.newHome(MailHome.class, MailRemote.class, new MailBean(data)));
        ctx.rebind("com.ixmeren.platform.sdk.assignment.AssignmentHome",
                StubHome.newHome(AssignmentHome.class, AssignmentRemote.class, new AssignmentBean(data)));
        ctx.rebind("com.ixmeren.platform.sdk.learninggroup.LearningGroupHome",
                StubHome.newHome(LearningGroupHome.class, LearningGroupRemote.class, new LearningGroupBean(data)));
        ctx.rebind("com.ixmeren.platform.sdk.gradebook.GradeBookHome",
                StubHome.newHome(GradeBookHome.class, GradeBookRemote.class, new GradeBookBean(data)));
        ctx.rebind("com.ixmeren.platform.sdk.calendar.CalendarHome",
                StubHome.newHome(CalendarHome.class, CalendarRemote.class, new CalendarBean(data)));
        ctx.rebind("com.ixmeren.platform.sdk.filemanager.FileManagerHome",
                StubHome.newHome(FileManagerHome.class, FileManagerRemote.class, new FileManagerBean(data)));
        ctx.rebind("com.ixmeren.platform.sdk.assessment.common.AssessmentAuthoringServiceHome",
                StubHome.newHome(AssessmentAuthoringServiceHome.class, AssessmentAuthoringServiceRemote.class,
                        new AssessmentBean(data)));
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
            logging = ServerLogging.start(ctx, "vista-" + port);
        } finally {
            jndiUtils.closeContext(ctx, true);
        }
        axis = new SimpleAxisServer() {
            public AxisServer getAxisServer() {
                return logging.engine(getMyConfig());
            }
        };
        axis.setMyConfig(new FileProvider(VistaServer.class.getResourceAsStream(WSDD)));
        axis.setServerSocket(new VistaFrontEnd(port, data));
        axis.start(false);
    }

    /**
     * Stops serving.
     */
    public void stop() {
        axis.stop();
        logging.stop();
    }
}
