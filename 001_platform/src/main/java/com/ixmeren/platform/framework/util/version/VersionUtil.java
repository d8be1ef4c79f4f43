package com.ixmeren.platform.framework.util.version;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * This class provides Version information
 */
public class VersionUtil {

    /**
     * Returned when version.xml is missing, unreadable or has no entry for the product.
     */
    public static String DEFAULT_VERSION = "1.0.0.0";

    //XML specific constants
	private static final String VERSION_FILE = "version.xml";
	private static final String WEBLOGIC_DOMAIN = "weblogic.Domain";
	private static final String APPLICATION = "application";
	private static final String NAME = "name";
	private static final String VERSION_ID = "versionId";
	private static final String VERSION_MAJOR = "major";
	private static final String VERSION_MINOR = "minor";
	private static final String VERSION_PATCH = "patch";
	private static final String VERSION_BUILD = "build";

    /**
     * Gets the release version for a product.
     *
     * @param productName The name of the product
     * @return The complete release version for a product
     */
    public static final String getReleaseVersion(String productName) {
    	// null stands for every failure to read a version from version.xml.
    	String version = loadApplicationVersion(productName);
		if (version == null) {
			version = DEFAULT_VERSION;
		}
		return version;
    }

    /**
     * Retrieves whether a component is compatible with the Remote Service.
     * This is calculated by taking the major version of both components;
     * they are considered compatible if the local major version is at most
     * two greater than the given one.
     *
     * @param compatibleVersion The version number to compare against
     * @param productName The product name used to find the local version
     * @return true if the version of the interface matches the
     * version of the implementation.
     */
    public static final boolean isCompatibleWith(int compatibleVersion, String productName) {
        //get the major version#
        String version = getReleaseVersion(productName);
        int vid = Integer.parseInt(version.substring(0,version.indexOf(".")));

        // Only the gap below the local major is limited; any given major above the local one
        // counts as compatible.
        if ((compatibleVersion + 2) >= vid ) {
            //Current version minus 2 is compatible with interface
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Retrieves whether a component is compatible with the current version.
     * This is calculated by taking the major version of both components;
     * they are considered compatible if the local major version is at most
     * two greater than the given one.
     *
     * @param version The version number to compare against
     * @param productName The product name used to find the local version
     * @return true if the version of the interface matches the
     * version of the implementation.
     */
    public static final boolean isCompatibleWith(String version,
                                                 String productName) {
        //get the local and given major versions
        String versionLocal = getReleaseVersion(productName);
        int localVersionid = Integer.parseInt(versionLocal.substring(0,versionLocal.indexOf(".")));

        // A version with no dot makes indexOf return -1, so substring throws; nothing here catches
        // it.
        int givenVersionId = Integer.parseInt(version.substring(0,version.indexOf(".")));

        //compare the major version#
        if ((givenVersionId + 2) >= localVersionid) {
            //Current version minus 2 is compatible with interface
            return true;
        }
        else {
            return false;
        }
 	}


	/**
	 * Loads the version.xml file (optional) and reads out the
	 * version numbers.
	 *
	 * @param applicationName Application name to get the version for.
	 * @return Version for the specified application, or null if it
	 * cannot be read
	 */
	private static String loadApplicationVersion(String applicationName) {
		File baseDir = null;
		FileInputStream verFileIn = null;
        try {
            /**
             * Read the version information from the version file in the
             * working directory. If the version file does not exist
             * return null.
             */

        	baseDir = new File(System.getProperty("user.dir","."));

          // version.xml is read from the working directory in user.dir, or from "." when that
          // property is unset.
          File versionFile = new File(baseDir, VERSION_FILE);

      	  // open the version.xml file
          verFileIn = new FileInputStream(versionFile);

          // Create the SAXBuilder
          SAXBuilder saxBuilder = new SAXBuilder(false);
          saxBuilder.setIgnoringElementContentWhitespace(true);
          // do not resolve external entities
          saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
          saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

          // retrieve the root element
          Document document = saxBuilder.build(verFileIn);
          Element root = document.getRootElement();

          // The first application element whose name matches exactly, case included, wins; later
          // duplicates are ignored.
          for (Iterator iter = root.getChildren(APPLICATION).iterator();
          	 iter.hasNext(); ) {
			Element application = (Element) iter.next();
			String name = application.getAttributeValue(NAME);
			// An application element without a name attribute throws here, and the catch turns the
			// whole lookup into null.
			if (name.equals(applicationName)) {
				Element versionId = application.getChild(VERSION_ID);
				// A missing attribute is appended as the text "null", e.g. "null.0.0.1", which
				// then fails integer parsing in isCompatibleWith.
				String versionStr = new StringBuffer()
				    .append(versionId.getAttributeValue(VERSION_MAJOR))
				    .append(".")
				    .append(versionId.getAttributeValue(VERSION_MINOR))
				    .append(".")
				    .append(versionId.getAttributeValue(VERSION_PATCH))
				    .append(".")
				    .append(versionId.getAttributeValue(VERSION_BUILD))
				    .toString();
				return versionStr;
			}

          }
          // This application did not have an entry
          return null;
        } catch (Exception e) {
        	// Any parse or lookup failure is reported as no version rather than as an error.
        	return null;
        } finally {
			// Closes the stream on every path, including the early return of a matching entry.
			if (verFileIn != null) {
				try {
					verFileIn.close();
				} catch (Exception ioe) {
					//no-op
				}
			}
        }
    }
}
