package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.SerializationException;

import java.io.InputStream;
import java.util.List;

/**
 * The <code>ThirdPartyVersion</code> provides a common 3rd party version relationship checking 
 * interface.  For version checking we need to be able to answer if the old version is different 
 * than the new version for an application.
 */
public class ThirdPartyVersion extends Version {

	private static final long serialVersionUID = 1L;
	public static final String WEBLOGIC   = "weblogic";
	public static final String JAVA       = "java";

	public ThirdPartyVersion( InputStream xmlIn ) throws SerializationException {
		super( xmlIn );
	}

	/**
	 * Returns true only when both versions resolve to an entry holding a version id noted with
	 * field, and the old id sorts before the new one. If either is missing, the result is false.
	 */
	public boolean needUpgrade( VersionId oldVersionId, VersionId newVersionId, String field ) {
		ApplicationVersion oldApplication = getApplicationVersion( oldVersionId );
		ApplicationVersion newApplication = getApplicationVersion( newVersionId );
		VersionId oldId = ( oldApplication == null ) ? null : getVersionId( oldApplication, field );
		VersionId newId = ( newApplication == null ) ? null : getVersionId( newApplication, field );
		return ( oldId != null && newId != null && oldId.compareTo( newId ) < 0  );
	}
	
	// creates the application name "major.minor.patch"
	private String getApplicationName( VersionId versionId ) {
		// Example: 9.2.5 build 3 gives "9.2.5"; the build is not part of the name.
		return new StringBuffer()
					.append( versionId.getMajor() )
					.append( "." )
					.append( versionId.getMinor() )
					.append( "." )
					.append( versionId.getPatch() )
					.toString();
	}
	
	// gets the version with the version note that matches the passed in field description
	private VersionId getVersionId( ApplicationVersion app, String field ) {
		// Only the first version id whose note matches is used.
		List list = app.getVersionIdByNote( field );		
		if ( list.size() > 0 ) {
			return ( VersionId ) list.get( 0 );		
		}
		return null;
	}

	// gets the application based on the passed in version id, if none is found then
	// we go down a patch (patch by patch) and try to find a match
	private ApplicationVersion getApplicationVersion( VersionId versionId ) {		
		ApplicationVersion newAppVersion = getApplicationVersion(getApplicationName( versionId ) );
		if ( newAppVersion == null ) {
			// Falls back patch by patch, for example 9.2.5, then 9.2.4, down to 9.2.0, then
			// returns null. Major and minor are never lowered.
			int newPatch = versionId.getPatch() - 1;
			if ( newPatch >= 0 ) {
				return getApplicationVersion( new VersionId( versionId.getMajor(), 
															 versionId.getMinor(), 
															 newPatch, 
															 versionId.getBuild() ) );
			}
		}
		return newAppVersion;
	}

}
