/*
 * Checks that a request the server refuses leaves exactly one new report file under the domain's
 * logs/exceptions directory. The file must name the exception class and hold an event logged while
 * the request was served. The test first lists the files already present. It then raises the
 * VistaSDK logger to DEBUG with a LogPriorityEvent and makes a login it expects to fail. It resets
 * the logger and counts only the file names that were not there before.
 */
package com.ixmeren.platform.framework.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.framework.notification.NotifierFactory;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.ContextException;
import com.ixmeren.platform.sdk.test.StandInServerTest;
import com.ixmeren.platform.util.VistaRuntime;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Level;
import org.junit.Test;

public class ExceptionReportTest extends StandInServerTest {

    @Test
    public void failedRequestIsReportedWithTheEventsLoggedWhileServingIt() throws Exception {
        File dir = new File(VistaRuntime.buildDomainPath("logs/exceptions"));
        // Taking this snapshot first lets reports left by earlier tests be ignored, so only files
        // written by this request are counted.
        List<String> before = reports(dir);
        // The DEBUG level is needed for the asserted adjustException event to be logged at all
        // while the login is served.
        NotifierFactory.getNotifier().publish(new LogPriorityEvent("VistaSDK", new Integer(Level.DEBUG_INT)));
        try {
            new ContextSDK(url("Context")).login("jdoe", "wrong", GLCID);
            fail("login with a wrong password accepted");
        } catch (ContextException e) {
            // reported by the server
        } finally {
            // A null level undoes the DEBUG setting. It sits in finally so that later tests run
            // with the usual level even if the login assertions fail.
            NotifierFactory.getNotifier().publish(new LogPriorityEvent("VistaSDK", null));
        }
        List<String> written = reports(dir);
        written.removeAll(before);
        // Exactly one new report is expected. Two would mean the single failed request was
        // reported more than once.
        assertEquals(written.toString(), 1, written.size());
        String report = new String(Files.readAllBytes(new File(dir, written.get(0)).toPath()), "UTF-8");
        assertTrue(report, report.contains("<exception class=\"com.ixmeren.platform.sdk.context.gen.ContextException\">"));
        assertTrue(report, report.contains("method-name=\"adjustException\">Context EJB failed with SDKCTX0008</event>"));
    }

    private static List<String> reports(File dir) {
        String[] names = dir.list();
        // File.list returns null when the directory does not exist yet, which counts as no
        // reports. The list is copied into an ArrayList because the list from Arrays.asList is
        // fixed-size, and removeAll on it would throw once it had to remove something.
        return names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
    }
}
