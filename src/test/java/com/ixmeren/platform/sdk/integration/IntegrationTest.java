/*
 * Exercises the integration SDK against the test server. It runs IntegrationExample end to end,
 * checks refused logins through AuthenticationService, checks that ended sessions drop out of
 * heartbeat and ModuleService, and checks that failed logins give back their pool object. Each
 * ticket carries auth properties that point a JNDI factory and the SSO URL at the test server.
 * Building a ticket also sets the weblogic.jndi user and password system properties. The global
 * context and integration pools and the auth properties cache are singletons, so each test ends by
 * shutting down, resetting and flushing them.
 */
package com.ixmeren.platform.sdk.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.examples.IntegrationExample;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.integration.common.AuthProperties;
import com.ixmeren.platform.sdk.integration.common.GlobalContextPoolManager;
import com.ixmeren.platform.sdk.integration.common.GlobalIntegrationPoolManager;
import com.ixmeren.platform.sdk.integration.common.IntegrationTicket;
import com.ixmeren.platform.sdk.integration.common.ModuleType;
import com.ixmeren.platform.sdk.integration.common.SSOProperties;
import com.ixmeren.platform.sdk.integration.exceptions.IntegrationException;
import com.ixmeren.platform.sdk.integration.poolmgt.AuthPropertiesCache;
import com.ixmeren.platform.sdk.integration.service.AuthenticationService;
import com.ixmeren.platform.sdk.integration.service.ModuleService;
import com.ixmeren.platform.sdk.test.StandInServerTest;
import com.ixmeren.platform.stubs.server.StubInitialContextFactory;
import com.ixmeren.platform.stubs.server.VistaFrontEnd;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

public class IntegrationTest extends StandInServerTest {

    /**
     * Each AuthProperties and each direct ContextSDK call names this factory class, so lookups go
     * to the test server.
     */
    private static final String FACTORY = StubInitialContextFactory.class.getName();

    @Test
    public void testIntegrationExampleRunsEveryJob() throws Exception {
        // Only the free port number is used; the socket is closed before the example starts.
        ServerSocket free = new ServerSocket(0); // the example starts a stand-in server in its own JVM
        free.close();
        // The arguments are the port, institution id, user, password, authentication module name,
        // institution number and shared secret.
        String out = run(IntegrationExample.class, "" + free.getLocalPort(), GLCID, "jdoe", "jdoe-pw", "WSAuth", "5645", SECRET);
        assertTrue(out, out.contains("Logged in with a password: jdoe at " + GLCID));
        assertTrue(out, out.contains("Logged in through WSAuth: jdoe at " + GLCID));
        assertTrue(out, out.contains("Signed on, cookie session_id"));
        assertTrue(out, out.contains("channel.name.announcements: [Welcome to HIST101]"));
        assertTrue(out, out.contains("channel.name.courselist: [ExampleU/Arts/HIST101/HIST101-S1, ExampleU/Arts/HIST101/HIST101-S2]"));
        assertTrue(out, out.contains("channel.name.calendarweek: No calendar entries this week"));
        assertTrue(out, out.contains("My feature Mail at /ixmeren/mail.dowebct"));
        assertTrue(out, out.contains("Heartbeat: 2 sessions active"));
        // The heartbeat line above counts 2 sessions, yet this line expects 1 active session. Both
        // are literal strings printed by the example.
        assertTrue(out, out.contains("Integration EJB release 13.0.1.0, compatible with 13.0: true, 3 channels, 2 features, 1 active session"));
        assertTrue(out, out.contains("Vista front end: jdoe logged out"));
    }

    @Test
    public void refusedLoginsGiveTheLoginError() throws Exception {
        // Each refusal must surface as an exception whose message is SDKCTX0008.
        AuthenticationService as = new AuthenticationService();
        assertRefused(as, ticket("wrong", SECRET));
        // A null password takes the login through the shared secret, so a wrong secret is refused
        // too.
        assertRefused(as, ticket(null, "not the secret"));
        // With the right password but a wrong secret, userSSO returns an empty array instead of
        // throwing.
        assertEquals(0, as.userSSO(ticket("jdoe-pw", "not the secret")).length);
    }

    @Test
    public void endedSessionsDropOutOfTheHeartbeatAndGetNoContent() throws Exception {
        AuthenticationService as = new AuthenticationService();
        SessionVO kept = as.login(ticket("jdoe-pw", SECRET));
        // A null password with the right secret logs in as well, which gives a second session to
        // end.
        SessionVO ended = as.login(ticket(null, SECRET));
        // Logging out through ContextSDK ends the session outside AuthenticationService, and
        // heartbeat must still notice it.
        new ContextSDK(FACTORY, "http://localhost:" + port).logout(ended);
        // Heartbeat returns only the sessions that are still active, so just the kept one remains.
        SessionVO[] active = as.heartbeat(new SessionVO[] {kept, ended});
        assertEquals(1, active.length);
        assertEquals(kept.getSessionID(), active[0].getSessionID());

        ModuleService modules = new ModuleService();
        try {
            modules.getContent(ended, new ModuleType[] {new ModuleType(ModuleType.MY_GRADES_MODULE)});
            fail("content of an ended session");
        } catch (IntegrationException e) {
            // Asking an ended session for content throws SDKSDK0003, while getMyFeatures for it
            // returns null.
            assertEquals("SDKSDK0003", e.getMessageID());
        }
        assertNull(modules.getMyFeatures(ended));
        ended.setLoginGlcID("URN:X-IXMEREN-VISTA:Elsewhere");
        // Once the ended session names another institution id, getContent returns null instead of
        // throwing.
        assertNull(modules.getContent(ended, new ModuleType[0]));
    }

    @Test(timeout = 30000)
    public void loginsWithoutAnInstitutionIdGiveTheirPoolObjectBack() throws Exception {
        AuthenticationService as = new AuthenticationService();
        // The pool is limited to one object. If the first failed login kept it, the second attempt
        // would find none free. The 30-second timeout then ends the test instead of letting it
        // hang.
        for (int i = 0; i < 2; i++) {
            try {
                as.login(ticket(null, SECRET, "poolInitCount=1;poolGrowthChunk=1;poolMaxCount=1"));
                fail("login without an institution id accepted");
            } catch (NumberFormatException e) {
                // the auth properties name no instLcid
            }
        }
    }

    @After
    public void endPools() {
        GlobalContextPoolManager.getInstance().shutdown();
        GlobalIntegrationPoolManager.getInstance().shutdown();
        GlobalContextPoolManager.getInstance().reset();
        GlobalIntegrationPoolManager.getInstance().reset();
        AuthPropertiesCache.getInstance().flush();
    }

    /**
     * Any exception counts as a refusal here, as long as its message is SDKCTX0008.
     */
    private static void assertRefused(AuthenticationService as, IntegrationTicket ticket) {
        try {
            as.login(ticket);
            fail("login of " + ticket.getUserId() + " accepted");
        } catch (Exception e) {
            assertEquals("SDKCTX0008", e.getMessage());
        }
    }

    private IntegrationTicket ticket(String password, String secret) {
        // The usual properties name institution number 5645. Pool limits are passed only by the
        // test that needs them.
        return ticket(password, secret, "instLcid=5645");
    }

    private IntegrationTicket ticket(final String password, final String secret, final String properties) {
        // These system properties are set every time a ticket is built, before any login uses
        // them.
        System.setProperty("weblogic.jndi.username", "jdoe");
        System.setProperty("weblogic.jndi.password", "jdoe-pw");
        final String url = "http://localhost:" + port;
        return new IntegrationTicket() {
            public String getInstLcImsId() { return GLCID; }
            public String getPassword() { return password; }
            public String getUserId() { return "jdoe"; }
            public String getSalt() { return null; }
            public AuthProperties getAuthProperties() {
                // The auth properties are semicolon-separated key=value pairs. The extra
                // properties are appended last.
                return new AuthProperties("JndiContainerFactoryClass=" + FACTORY + ";jndiProviderUrl=" + url + ";am=WSAuth;" + properties);
            }
            public SSOProperties getSSOProperties() {
                // The SSO server URL is the test server's address followed by the front end's SSO
                // path.
                return new SSOProperties("sharedSecret=" + secret + ";ssoServerUrl=" + url + VistaFrontEnd.SSO_PATH);
            }
        };
    }
}
