/*
 * Checks the context client programs and the refused-login fault against the server the base class
 * starts for each test. Two tests run TestContextSDK and TestSecureProxyContextSDK in a child JVM
 * and look for expected lines in their combined output. The third test calls ContextSDK.login
 * directly three ways, each with a credential made from the wrong secret, and expects message id
 * SDKCTX0008 each time.
 */
package com.ixmeren.platform.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.coreservice.security.authentication.common.ProxyAuthentication;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.ContextException;
import com.ixmeren.platform.sdk.context.gen.SettingVO;
import com.ixmeren.platform.sdk.security.authentication.common.EncryptionUtils;

import org.junit.Test;

public class ContextProgramsTest extends StandInServerTest {

    /**
     * User name for the proxy login, passed both to the program and to ContextSDK.login. With a
     * ticket made from SECRET, the tests expect it to log in as jdoe of ExampleU.
     */
    private static final String PROXY_USER = "%%VistaProxy$$-ExampleU-CT-InstitutionId=5645#UserId=jdoe";

    @Test
    public void testContextSDKRunsEveryStepIncludingTheAuthModuleLogin() throws Exception {
        // Arguments are positional: host, port (made a String by concatenating with ""), glc id,
        // user, password, a learning-context path and SECRET.
        String out = run(TestContextSDK.class, "localhost", "" + port, GLCID, "jdoe", "jdoe-pw", "ExampleU/Arts", SECRET);
        assertTrue(out, out.contains("Role definition for SINS is SINS"));
        assertTrue(out, out.contains("Got Template 9101"));
        assertTrue(out, out.contains("[Top LC Id: 5712]"));
        assertTrue(out, out.contains("Got session via Authmodule"));
        assertTrue(out, out.contains("Context SDK Tests Completed"));
        // A logged warning fails the test even when every expected line appears.
        assertFalse(out, out.contains("[WARN]"));
    }

    @Test
    public void testSecureProxyContextSDKLogsInWithATicket() throws Exception {
        String out = run(TestSecureProxyContextSDK.class, "localhost", "" + port, PROXY_USER, SECRET);
        assertTrue(out, out.contains("Logged in as user id jdoe in institution ExampleU"));
        assertTrue(out, out.contains("Got LCHIST101-S1"));
        // run merges stderr into the output, so a printed stack trace also fails this check.
        assertFalse(out, out.contains("Exception"));
    }

    @Test
    public void refusedLoginsGiveTheContextFault() throws Exception {
        ContextSDK ctxt = new ContextSDK(url("Context"));
        assertRefused(ctxt, "jdoe", "wrong", GLCID);
        // Proxy logins pass null as glcid. Because the ticket is made from a secret other than
        // SECRET, the login must be refused.
        assertRefused(ctxt, PROXY_USER, ProxyAuthentication.genVistaProxyTicket("not the secret"), null);
        // The three-argument overload logs in through the WSAuth group with a MAC over person id
        // 70001, keyed by the wrong secret.
        assertRefused(ctxt, "WSAuth", EncryptionUtils.getMac("70001", "not the secret"));
    }

    /**
     * Passes only when login throws ContextException with id SDKCTX0008. The AssertionError from
     * fail is not a ContextException, so an accepted login escapes the catch and fails the test.
     */
    private static void assertRefused(ContextSDK ctxt, String user, String password, String glcid) throws Exception {
        try {
            ctxt.login(user, password, glcid);
            fail("login of " + user + " accepted");
        } catch (ContextException e) {
            assertEquals("SDKCTX0008", e.getMessageID());
        }
    }

    private static void assertRefused(ContextSDK ctxt, String authGroup, String mac) throws Exception {
        // The settings carry the person id, the MAC and GLCID. The id 5645 in the call below is
        // the one named in PROXY_USER.
        SettingVO[] settings = {setting("personId", "70001"), setting("MAC", mac), setting("glcid", GLCID)};
        try {
            ctxt.login(authGroup, 5645, settings);
            fail("login through " + authGroup + " accepted");
        } catch (ContextException e) {
            assertEquals("SDKCTX0008", e.getMessageID());
        }
    }

    private static SettingVO setting(String name, String value) {
        SettingVO setting = new SettingVO();
        setting.setName(name);
        setting.setValue(value);
        return setting;
    }
}
