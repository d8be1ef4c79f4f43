/*
 * Runs AuthModuleExample once for the whole class with System.out captured, keeps the text in a
 * static field, and lets most tests check lines of that shared output. The class setup must finish
 * before any test reads the field. The last two tests skip the example and call the data-access
 * services directly. After the run, the setup clears the request thread-local, and the
 * current-session test expects no request to be left after the example's own.
 */
package com.ixmeren.platform.examples;

import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequestProvider;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.security.authentication.common.EncryptionUtils;
import com.ixmeren.platform.sdkext.authmoduledata.LearningContextService;
import com.ixmeren.platform.sdkext.authmoduledata.UserService;
import com.ixmeren.platform.sdkext.authmoduledata.VistaDataException;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class AuthModuleExampleTest {

    /**
     * Filled once by runExample and only read by the tests; null if the example failed before any
     * test ran.
     */
    private static String out;

    @BeforeClass
    public static void runExample() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, so the text is complete when it
        // is read at 613.
        System.setOut(new PrintStream(buf, true));
        try {
            AuthModuleExample.main(new String[] {"jdoe", "5711"});
        } finally {
            // Restored in finally so a failing example does not leave the rest of the run writing
            // into the buffer.
            System.setOut(stdout);
            // Clearing the thread-local is what lets the check at 642 see no current request.
            VistaRequestProvider.setVistaRequestLocal(null); // the example's request is over
        }
        out = buf.toString();
    }

    @Test
    public void hostInitializesLogsInAndCommitsTheModule() {
        assertTrue(out, out.contains("login: true\ncommit: false\n"));
        assertTrue(out, out.contains("Request AuthNType=ExampleTool\n"));
    }

    @Test
    public void moduleHelpersReadTheUserTheirLearningContextAndSettings() {
        assertTrue(out, out.contains("Module ExampleTool, mode Outgoing, tool http://localhost:8088/tool/sso\n"));
        assertTrue(out, out.contains(
                "User jdoe (Jane Doe) in learning context 5711 HIST101-S1, sourced id ExampleSIS:HIST101-S1\n"));
    }

    @Test
    public void moduleLeavesPrincipalsAndRedirectCredentialInTheSubject() {
        assertTrue(out, out.contains("VistaPrincipal jdoe\nUserSourcedIdPrincipal ExampleSIS:P70001\n"));
        // The expected mac is computed from the user's sourced id and the shared secret rather
        // than written out, so the assertion follows whatever EncryptionUtils.getMac returns.
        assertTrue(out, out.contains("VistaCredential RedirectFlag=true RedirectUrl=http://localhost:8088/tool/sso"
                + "?user=P70001&mac=" + EncryptionUtils.getMac("P70001", "s3cr3t") + "\n"));
    }

    @Test
    public void currentSessionInsideTheLoginIsThatOfTheRequestAndNoneOutsideOne() throws Exception {
        // Relies on the captured output starting with "Vista session <id> of jdoe": for "Vista
        // session 42 of jdoe" the substring is "42", which the next line expects in the
        // current-session line.
        String sessionId = out.substring("Vista session ".length(), out.indexOf(" of jdoe"));
        assertTrue(out, out.contains("Current session " + sessionId + ": user=jdoe, institution=ExampleU"
                + " (URN:X-IXMEREN-VISTA:ExampleU, lcid 5645), current lcid=5711, subject=70001 (Jane Doe)\n"));
        try {
            // With no request set, this expects the same message that
            // SDKInternalEJB.getCurrentSession throws when VistaRequestProvider has no request.
            new ContextSDK((URL) null).getCurrentSession();
            fail("a current session without a request");
        } catch (IllegalStateException e) {
            assertEquals("This method can only be called from within a deployable component.", e.getMessage());
        }
    }

    @Test
    public void dataAccessReadsUserRolesLearningContextsAndChildrenFromTheDatabase() {
        assertTrue(out, out.contains("User jdoe: Jane Doe, person 70001, roles [SINS]\n"));
        assertTrue(out, out.contains(
                "Learning context 5711 ExampleU/Arts/HIST101/HIST101-S1 (SECTION, History, 2025 Spring)\n"));
        assertTrue(out, out.contains(
                "Learning context 5712 ExampleU/Arts/HIST101/HIST101-S2 (SECTION, History, 2025 Autumn)\n"));
        assertTrue(out, out.contains("Children of ExampleU/Arts/HIST101: [5711, 5712]\n"));
    }

    @Test
    public void unknownLearningContextHasNoInfo() throws Exception {
        // An unknown learning context id yields null rather than an exception.
        assertNull(LearningContextService.getInstance().getLCInfo(new Long(9999)));
    }

    @Test
    public void unknownUserIsNoUserAndNegativeLearningContextIdIsInvalid() throws Exception {
        UserService users = UserService.getInstance();
        // An unknown user name yields null.
        assertNull(users.getUser("nobody", new Long(5711)));
        try {
            // A negative id is rejected with a VistaDataException that wraps a second
            // VistaDataException carrying the message checked below.
            users.getUser("jdoe", new Long(-1));
            fail("a negative learning context id accepted");
        } catch (VistaDataException e) {
            assertTrue(e.getCause() instanceof VistaDataException);
            assertEquals("Learning Context ID -1 invalid.", e.getCause().getMessage());
        }
    }
}
