/*
 * Checks the version helpers. A plug-in's release version is read from the version file, with a
 * default for unknown names. Compatibility is judged by the major release, both from version
 * strings and from bare major numbers. A service's implementation version is read from the
 * manifest of the single jar built into target.
 */
package com.ixmeren.platform.framework.util.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class VersionUtilTest {

    @Test
    public void releaseVersionOfAPlugInComesFromTheVersionFile() {
        assertEquals("13.0.1.0", VersionUtil.getReleaseVersion(VersionConstants.POWERLINKS_SERVICE_NAME_TRANSLATIONADAPTER));
        // A name that is not in the version file gives DEFAULT_VERSION rather than an error.
        assertEquals(VersionUtil.DEFAULT_VERSION, VersionUtil.getReleaseVersion("Powerlinks.Unknown"));
    }

    @Test
    public void versionsUpToTwoMajorReleasesBackAreCompatible() {
        String product = VersionConstants.POWERLINKS_SERVICE_NAME_AUTHENTICATIONMODULE;
        assertTrue(VersionUtil.isCompatibleWith("11.2.0.0", product));
        assertFalse(VersionUtil.isCompatibleWith("10.9.9.9", product));
        assertTrue(VersionUtil.isCompatibleWith(11, product));
        assertFalse(VersionUtil.isCompatibleWith(10, product));
    }

    @Test
    public void serviceVersionIsReadFromTheBuiltJarsManifest() {
        // listFiles returns null if target is missing, which makes this test throw. The filter
        // keeps only names ending in .jar.
        File[] jars = new File("target").listFiles((dir, name) -> name.endsWith(".jar"));
        assertEquals(1, jars.length);
        String jar = jars[0].getPath();
        assertEquals("13.0.1.0", ManifestUtil.getPowerlinksServiceImplementationVersion(jar,
            VersionConstants.POWERLINKS_SERVICE_NAME_CONTEXT));
        assertEquals("13.0.1.0", ManifestUtil.getPowerlinksServiceImplementationVersion(jar,
            VersionConstants.POWERLINKS_SERVICE_NAME_TRANSLATIONADAPTER));
        // A service the manifest has no version for gives ManifestUtil.DEFAULT_VERSION.
        assertEquals(ManifestUtil.DEFAULT_VERSION, ManifestUtil.getPowerlinksServiceImplementationVersion(jar,
            VersionConstants.POWERLINKS_SERVICE_NAME_ASSESSMENT));
    }
}
