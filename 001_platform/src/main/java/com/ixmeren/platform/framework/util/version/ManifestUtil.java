package com.ixmeren.platform.framework.util.version;

import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ManifestUtil {

    public static String MANIFEST_ATTRIBUTE_IMPLEMENTATION_VERSION = "Implementation-Version";
    public static String MANIFEST_ATTRIBUTE_SPECIFICATION_VERSION = "Specification-Version";
    public static String DEFAULT_VERSION = "1.0.0.0";

    /**
     * A missing jar, manifest or section makes the lookup throw, and the catch turns that into
     * DEFAULT_VERSION, so callers never see an exception.
     */
    private static String getManifestAttributeValueFromSection(String jarFileName, String sectionName, String attributeName) {
    	JarFile jar = null;
    	try {
    		jar = new JarFile(jarFileName);

    		Manifest manifest = jar.getManifest();
    		String value = manifest.getAttributes(sectionName).getValue(attributeName);
    		if (value != null) {
    			return value;
    		}
    	} catch (Exception e) {
            //... eat this exception - do nothing
    	} finally {
    		// Closes the jar on every path, including the early return of a found value.
    		try {
    			if (jar != null) {
    				jar.close();
    			}
    		} catch (IOException ie) {
                //... eat this exception - do nothing
            }
    	}
		return DEFAULT_VERSION;
    }


    /*
     * @param jarFileName The name of the Jar file containing the service.
     * @param serviceName The name of the service, e.g. 'Powerlinks.WebServicesGradebook'
     * @return The implementation-version for a given jar file. If no version is set in the jar manifest,
     * DEFAULT_VERSION is returned. Only capable of supporting jar files that contain a single service.
     * Therefore mulitple services in one jar file are not supported.
     */
    public static String getPowerlinksServiceImplementationVersion(String jarFileName, String serviceName) {

    	// Section names use the manifest entry-path form, e.g. Powerlinks.WebServicesGradebook
    	// becomes com/ixmeren/platform/sdk/gradebook.
    	String sectionName = "com/ixmeren/platform/sdk/";
        //Setup the section to use for each service.

        if (serviceName.equalsIgnoreCase(VersionConstants.POWERLINKS_SERVICE_NAME_AUTHENTICATIONMODULE)) {
        	sectionName += "authenticationmodule";
        } else if (serviceName.equalsIgnoreCase(VersionConstants.POWERLINKS_SERVICE_NAME_TRANSLATIONADAPTER)) {
        	sectionName += "translationadapter";
        } else if (serviceName.startsWith("Powerlinks.WebServices")) {
        	// Only the two module names match case-insensitively; this prefix test is
        	// case-sensitive. Names matching no rule look up the bare prefix section.
        	sectionName += serviceName.substring("Powerlinks.WebServices".length()).toLowerCase();
        }

        //The attribute name we are interested in.
		return getManifestAttributeValueFromSection(jarFileName, sectionName, MANIFEST_ATTRIBUTE_IMPLEMENTATION_VERSION);
    }


	/**
	 * Not currently used.
	 */
    private static String getPowerlinksServiceSpecificationVersion(String jarFileName, String serviceName) {
    	// Builds the section name exactly as the implementation-version lookup does; only the
    	// attribute read differs.
    	String sectionName = "com/ixmeren/platform/sdk/";
        //Setup the section to use for each service.

        if (serviceName.equalsIgnoreCase(VersionConstants.POWERLINKS_SERVICE_NAME_AUTHENTICATIONMODULE)) {
        	sectionName += "authenticationmodule";
        } else if (serviceName.equalsIgnoreCase(VersionConstants.POWERLINKS_SERVICE_NAME_TRANSLATIONADAPTER)) {
        	sectionName += "translationadapter";
        } else if (serviceName.startsWith("Powerlinks.WebServices")) {
        	sectionName += serviceName.substring("Powerlinks.WebServices".length()).toLowerCase();
        }
        //The attribute name we are interested in.
		return getManifestAttributeValueFromSection(jarFileName, sectionName, MANIFEST_ATTRIBUTE_SPECIFICATION_VERSION);
    }


}
