package com.ixmeren.platform.examples;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.integration.client.IntegrationSDK;
import com.ixmeren.platform.sdk.integration.common.AuthProperties;
import com.ixmeren.platform.sdk.integration.common.GlobalContextPoolManager;
import com.ixmeren.platform.sdk.integration.common.GlobalIntegrationPoolManager;
import com.ixmeren.platform.sdk.integration.common.IntegrationTicket;
import com.ixmeren.platform.sdk.integration.common.ModuleData;
import com.ixmeren.platform.sdk.integration.common.ModuleType;
import com.ixmeren.platform.sdk.integration.common.MyFeaturesLink;
import com.ixmeren.platform.sdk.integration.common.SSOProperties;
import com.ixmeren.platform.sdk.integration.service.AuthenticationService;
import com.ixmeren.platform.sdk.integration.service.ModuleService;
import com.ixmeren.platform.stubs.server.StubInitialContextFactory;
import com.ixmeren.platform.stubs.server.VistaFrontEnd;
import com.ixmeren.platform.stubs.server.VistaServer;

import org.apache.commons.httpclient.Cookie;

/**
 * Does a portal's part with the integration SDK: logs a user in to Vista with a
 * password and through an authentication module group, signs the user on to
 * the Vista front end, shows the user's channels and features, checks the
 * sessions with a heartbeat, asks the Integration EJB directly and logs the
 * user out of the front end; at the end it shuts the SDK's pools down.
 * <p>
 * The SDK finds the server's EJB homes through JNDI; the stand-in's JNDI tree
 * lives in the JVM of the stand-in server, so this example starts the stand-in
 * Vista server on the given port first.
 * <p>
 * usage: IntegrationExample &lt;port&gt; &lt;institution glcid&gt; &lt;user&gt; &lt;password&gt;
 * &lt;authentication module group&gt; &lt;institution lcid&gt; &lt;shared secret&gt;
 */
public class IntegrationExample {

    /** The portal's ticket for a user of an institution. */
    static class Ticket implements IntegrationTicket {
        private final String instLcImsId, userId, password;
        private final AuthProperties authProperties;
        private final SSOProperties ssoProperties;

        Ticket(String instLcImsId, String userId, String password, AuthProperties ap, SSOProperties sso) {
            this.instLcImsId = instLcImsId;
            this.userId = userId;
            this.password = password;
            this.authProperties = ap;
            this.ssoProperties = sso;
        }

        public String getInstLcImsId() { return instLcImsId; }
        public String getPassword() { return password; }
        public String getUserId() { return userId; }
        public String getSalt() { return null; }
        public AuthProperties getAuthProperties() { return authProperties; }
        public SSOProperties getSSOProperties() { return ssoProperties; }
    }

    public static void main(String[] args) throws Exception {
        VistaServer server = new VistaServer(Integer.parseInt(args[0]));
        server.start();
        // a WebLogic JNDI tree wants an account; the stand-in's does not check it
        System.setProperty("weblogic.jndi.username", args[2]);
        System.setProperty("weblogic.jndi.password", args[3]);
        String factory = StubInitialContextFactory.class.getName();
        String url = "http://localhost:" + args[0];
        AuthProperties ap = new AuthProperties("JndiContainerFactoryClass=" + factory + ";jndiProviderUrl=" + url
                + ";am=" + args[4] + ";instLcid=" + args[5]);
        SSOProperties sso = new SSOProperties("sharedSecret=" + args[6] + ";ssoServerUrl=" + url + VistaFrontEnd.SSO_PATH);
        try {
            AuthenticationService as = new AuthenticationService();
            Ticket ticket = new Ticket(args[1], args[2], args[3], ap, sso);
            SessionVO session = as.login(ticket);
            System.out.println("Logged in with a password: " + session.getUser() + " at " + session.getLoginGlcID());
            SessionVO amSession = as.login(new Ticket(args[1], args[2], null, ap, sso));
            System.out.println("Logged in through " + args[4] + ": " + amSession.getUser() + " at " + amSession.getLoginGlcID());

            Cookie[] cookies = as.userSSO(ticket);
            for (int i = 0; i < cookies.length; i++)
                System.out.println("Signed on, cookie " + cookies[i].getName());

            ModuleService modules = new ModuleService();
            ModuleType[] types = {new ModuleType(ModuleType.ANNOUNCEMENT_MODULE), new ModuleType(ModuleType.COURSE_LIST_MODULE),
                    new ModuleType(ModuleType.CALENDAR_WEEK_MODULE)};
            ModuleData[] content = modules.getContent(session, types);
            for (int i = 0; i < content.length; i++)
                System.out.println(types[i].getChannelLookupName() + ": "
                        + (content[i].isEmptyList() ? content[i].getEmptyListMessage() : "" + content[i].getModuleDataItems()));
            MyFeaturesLink[] features = modules.getMyFeatures(session);
            for (int i = 0; i < features.length; i++)
                System.out.println("My feature " + features[i].getName() + " at " + features[i].getUrl());

            SessionVO[] active = as.heartbeat(new SessionVO[] {session, amSession});
            System.out.println("Heartbeat: " + active.length + " sessions active");

            IntegrationSDK sdk = new IntegrationSDK(factory, url);
            System.out.println("Integration EJB release " + sdk.getReleaseVersion() + ", compatible with 13.0: "
                    + sdk.isCompatibleWith("13.0") + ", " + sdk.getContent(amSession, types).length + " channels, "
                    + sdk.getMyFeatures(amSession).length + " features, "
                    + sdk.getActiveSessions(new SessionVO[] {amSession}).length + " active session");

            as.logout(url, cookies);
        } finally {
            GlobalContextPoolManager.getInstance().shutdown();
            GlobalIntegrationPoolManager.getInstance().shutdown();
            server.stop();
        }
    }
}
