/*
 * Tests the version model in four ways: a version.xml read and written back, the choice of the
 * current version, the order of VersionId, and storing versions and hotfixes through JDBC in an
 * in-memory H2 database built from the shipped version-tables.sql. A last test checks
 * ThirdPartyVersion, which decides whether a move between releases needs a newer WebLogic or Java.
 */
package com.ixmeren.platform.framework.configurationmanagement.common.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Date;

import org.h2.tools.RunScript;
import org.junit.Test;

public class VersionTest {

    /**
     * Parses an xml string as UTF-8 bytes, the same way a version file is read.
     */
    private static Version read(String xml) throws Exception {
        return new Version(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    @Test
    public void versionFileIsReadAndWrittenBackUnchanged() throws Exception {
        // The file is read from the working directory of the test run.
        Version version = new Version(new FileInputStream("version.xml"));
        ApplicationVersion app = version.getApplicationVersion("Powerlinks.AuthenticationModule");
        assertEquals("13.0.1.0", app.getCurrentVersionId().toVersionString());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        version.xmlSerialize(new SerializationContext(), out);
        // Both versions are compared by their toString, so a round trip that drops or changes any
        // entry fails here.
        assertEquals(version.toString(), read(out.toString("UTF-8")).toString());
    }

    @Test
    public void currentVersionIsTheHighestAndOldFormatsIgnoreNotes() throws Exception {
        // The format is xmlVersion 4, where note and appliedOn are given but, as the assertion
        // after next expects, the note is not kept.
        Version version = read("<version xmlVersion=\"4\"><application name=\"IxmeRen\">"
            + "<versionId major=\"13\" minor=\"0\" patch=\"1\" build=\"7\" note=\"n\" appliedOn=\"5\"/>"
            + "<versionId major=\"13\" minor=\"2\" patch=\"0\" build=\"1\"/></application></version>");
        VersionId current = version.getApplicationVersion("IxmeRen").getCurrentVersionId();
        assertEquals("13.2.0.1", current.toVersionString());
        // No versionId is found by note "n" because this format does not keep notes.
        assertTrue(version.getApplicationVersion("IxmeRen").getVersionIdByNote("n").isEmpty());
    }

    @Test
    public void buildNumbersFromAThousandUpRankBelowTheNextPatch() {
        // Patch ranks before build: 13.0.1 build 1000 still sorts below 13.0.2 build 0.
        assertTrue(new VersionId(13, 0, 1, 1000).compareTo(new VersionId(13, 0, 2, 0)) < 0);
    }

    @Test
    public void versionAndHotfixAreWrittenToAndReadFromTheDatabase() throws Exception {
        // A named in-memory database that lasts only while this connection is open, and it is
        // closed in finally.
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:version");
        try {
            RunScript.execute(conn, new InputStreamReader(
                Version.class.getResourceAsStream("version-tables.sql"), "UTF-8"));
            // With autocommit off, the reads below go through the same connection and so see the
            // uncommitted rows.
            conn.setAutoCommit(false);
            ApplicationVersion app = new ApplicationVersion("IxmeRen", new VersionId(13, 0, 1, 4));
            app.jdbcSerialize(new SerializationContext(), conn);
            // The hotfix is written against the application row stored just before, so that row
            // must exist first.
            new Hotfix(12, true).jdbcSerialize(new SerializationContext(), conn, app);

            VersionId stored = new Version(conn).getApplicationVersion("IxmeRen").getCurrentVersionId();
            assertEquals("13.0.1.4", stored.toVersionString());
            assertTrue(stored.containsHotfix(new Hotfix(12)));
            // appliedOn is set when the row is written, so it can be no later than now.
            assertTrue(stored.getAppliedOn().getTime() <= new Date().getTime());
        } finally {
            conn.close();
        }
    }

    @Test
    public void thirdPartyUpgradeIsNeededWhenTheNewReleaseRequiresANewerWeblogic() throws Exception {
        // A template filled with an application name and a WebLogic major version. Every entry
        // requires Java 1.5.
        String app = "<application name=\"%s\"><versionId major=\"%s\" minor=\"0\" patch=\"0\" build=\"0\""
            + " note=\"weblogic\" appliedOn=\"1\"/><versionId major=\"1\" minor=\"5\" patch=\"0\" build=\"0\""
            + " note=\"java\" appliedOn=\"1\"/></application>";
        // Two releases: 13.0.0 requires WebLogic 8 and 13.0.1 requires WebLogic 9, and both
        // require Java 1.5.
        ThirdPartyVersion thirdParty = new ThirdPartyVersion(new ByteArrayInputStream(
            ("<version xmlVersion=\"5\">" + String.format(app, "13.0.0", "8")
                + String.format(app, "13.0.1", "9") + "</version>").getBytes("UTF-8")));
        VersionId oldId = new VersionId(13, 0, 0, 1);
        VersionId newId = new VersionId(13, 0, 2, 1);
        assertTrue(thirdParty.needUpgrade(oldId, newId, ThirdPartyVersion.WEBLOGIC));
        assertFalse(thirdParty.needUpgrade(oldId, newId, ThirdPartyVersion.JAVA));
        assertFalse(thirdParty.needUpgrade(new VersionId(12, 0, 0, 1), newId, ThirdPartyVersion.WEBLOGIC));
    }
}
