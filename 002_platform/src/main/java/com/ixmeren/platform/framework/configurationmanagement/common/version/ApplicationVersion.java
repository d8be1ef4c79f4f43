package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.jdom.Element;

/**
 * Contains the version information of a named application.
 *
 * The XML for an application version looks like this:
 * <application name="">
 * </application>
 */
public final class ApplicationVersion extends AbstractVersion {

	/**
	 * Fixed serialization id, so changing the class's fields does not by itself change the
	 * serialized form identity.
	 */
	private static final long serialVersionUID = 5554096758695652810L;

	// xml objects
	public static final String APPLICATION              = "application";

	// xml attributes
	public static final String NAME                     = "name";

	// com.ixmeren application names
	public static final String IXMEREN_VISTA              = "IxmeRen";
	public static final String IXMEREN_VISTA_OLD          = "IxmeRenVista";
	public static final String IXMEREN_ARCHIVE            = "IxmeRenArchive";
	public static final String IXMEREN_CONVERSION         = "IxmeRenConversion";

	// sql
	public static final String VERSION_EXISTS_SELECT  =
		"SELECT build FROM database_release WHERE application = ? and major = ? and minor = ? and patch = ?";

	public static final String VERSION_UPDATE =
		"UPDATE database_release SET id=?, build=?, date_installed=? "
		+ " WHERE application = ? and major = ? and minor = ? and patch = ?";

	public static final String VERSION_INSERT =
		"INSERT INTO database_release "
		+ " (id,application,major,minor,patch,build,date_installed) "
		+ " VALUES (?,?,?,?,?,?,?)";



	/**
	 * Create a new ApplicationVersion
	 */
	public ApplicationVersion( String name ) {
		super( name );
	}

	/**
	 * Create a new ApplicationVersion
	 */
	public ApplicationVersion( String name, VersionId versionId ) {
		super( name, versionId );
	}

	/**
	 * Create a new ApplicationVersion from the given xml document.
	 */
	public ApplicationVersion( SerializationContext context, Element element )
		throws SerializationException
	{
		xmlDeserialize( context, element );
	}

	/**
	 * Returns the element name.  The element name is used by the xmlSerialize
	 * and xmlDeserialize methods.  For instance the element name tag for a
	 * person class may be "person".
	 *
	 * @return the element name.
	 */
	public final String getElementName() {
		return APPLICATION;
	}

	/**
	 * Set the name of this application; the old name "IxmeRenVista" is mapped to "IxmeRen".
	 */
	protected void setName( String name ) {
		assertNotNull( "name", name );
		// The match ignores case, so "IXMERENVISTA" also becomes "IxmeRen"; every other name is
		// kept exactly as given.
		if ( name.equalsIgnoreCase( IXMEREN_VISTA_OLD ) ) {
			name = IXMEREN_VISTA;
		}
		super.setName( name );
	}

	/**
	 * Serializes this ApplicationVersion into the given xml element.
	 *
	 * @param context The current serialization context.
	 * @param application The application element to serialize into.
	 * @throws SerializationException
	 */
	public void xmlSerialize( SerializationContext context, Element application )
		throws SerializationException
	{
		super.xmlSerialize( context, application );
		application.setAttribute( NAME, getName() );
	}

	/**
	 * Deserialize this ApplicationVersion from the given xml document.  This does
	 * not serialize objects included in another class.
	 *
	 * @param context The current serialization context.  The context does not need to
	 *                be shared with nested inclusions.  It should be shared with the
	 *                objects in this class however.
	 * @param application The application element containing the versionId information
	 * @throws SerializationException
	 */
	public void xmlDeserialize( SerializationContext context, Element application )
		throws SerializationException
	{
		super.xmlDeserialize( context, application );
		// The name attribute is required: when it is absent, getAttribute returns null and this
		// line throws NullPointerException rather than SerializationException.
		setName( application.getAttribute( NAME ).getValue() );
	}

	/**
	 * Returns a textual representation of this ApplicationVersion.
	 *
	 * @return a string representation of this object.
	 */
	public String toString() {
		return new StringBuffer().append( "ApplicationVersion: " )
				.append( super.toString() ).append( "\n" ).toString();
	}

	/**
	 * Does another ApplicationVersion match this?
	 *
	 * @param appVersion the other ApplicationVersion
	 * @return a string collection with differences
	 */
	public Collection contains( ApplicationVersion appVersion ) {
		// Names are compared case-sensitively; a different name reports this whole application as
		// one difference without comparing any version ids.
		if ( appVersion.getName().equals( getName() ) ) {
			return super.contains( appVersion );
		} else {
			Collection tmp = new ArrayList();
			tmp.add( toString() );
			return tmp;
		}
	}

	/**
	 * Returns the version id of the current version id for this application in the
	 * version object for the application.
	 *
	 * @return the version id.
	 */
	public String getCurrentId() {
		return getId( getCurrentVersionId() );
	}

	/**
	 * Returns the version id of the passed in VersionId
	 *
	 * @return the version id.
	 */
	public String getId( VersionId version ) {
		// Example: name "IxmeRen" with version 3.1.4 build 27 gives "IxmeRen-3.1.4". The build is
		// left out, so every build of one major.minor.patch shares this id, which Hotfix writes as
		// release_id.
		return new StringBuffer()
					.append( getName() )
					.append( '-' )
					.append( version.getMajor() )
					.append( '.' )
					.append( version.getMinor() )
					.append( '.' )
					.append( version.getPatch() )
					.toString();
	}

	/**
	 * Creates a version entry for this application in the dbase.  The version information for
	 * the current VersionId for this application will be written out.
	 *
	 * @param context the serialization context
	 * @param conn the database connection.  Make sure the Connection is set to require commits.
	 * @exception SQLException
	 */
	public void jdbcSerialize( SerializationContext context, Connection conn )
		throws SQLException
	{
		// Writes only when something changed: an existing row with the same build is left alone
		// and nothing is committed. The caller's connection must have auto-commit off, since
		// commit is called explicitly.
		PreparedStatement selStmt = null;
		PreparedStatement insStmt = null;
		ResultSet rs = null;
		try {
			VersionId version = getCurrentVersionId();

			selStmt = conn.prepareStatement( VERSION_EXISTS_SELECT );
			selStmt.setString( 1, getName() );
			selStmt.setString( 2, String.valueOf( version.getMajor() ) );
			selStmt.setString( 3, String.valueOf( version.getMinor() ) );
			selStmt.setString( 4, String.valueOf( version.getPatch() ) );
			rs = selStmt.executeQuery();

			// Only the first matching row is examined.
			if ( rs.next() ) {
				String buildNumber = rs.getString( 1 );
				// The build is compared as text, so a stored "027" differs from 27 and causes an
				// update.
				if ( !Integer.toString( version.getBuild() ).equals( buildNumber ) ) {
					// build number for this version has changed, so we update the version info
					version.setAppliedOn( new Date() );
					insStmt = conn.prepareStatement( VERSION_UPDATE );
					insStmt.setString( 1, getId( version ) );
					insStmt.setString( 2, String.valueOf( version.getBuild() ) );
					// Stored as milliseconds since the epoch; Version reads this column as a long
					// unless the column type is DATE.
					insStmt.setLong( 3, version.getAppliedOn().getTime() );
					insStmt.setString( 4, getName() );
					insStmt.setString( 5, String.valueOf( version.getMajor() ) );
					insStmt.setString( 6, String.valueOf( version.getMinor() ) );
					insStmt.setString( 7, String.valueOf( version.getPatch() ) );
					insStmt.executeUpdate();

					// The commit covers this update and any earlier uncommitted work on the same
					// connection.
					conn.commit();
				}
			} else {
				// version id under this application does not exist, so we add it
				version.setAppliedOn( new Date() );
				insStmt = conn.prepareStatement( VERSION_INSERT );
				insStmt.setString( 1, getId( version ) );
				insStmt.setString( 2, getName() );
				insStmt.setString( 3, String.valueOf( version.getMajor() ) );
				insStmt.setString( 4, String.valueOf( version.getMinor() ) );
				insStmt.setString( 5, String.valueOf( version.getPatch() ) );
				insStmt.setString( 6, String.valueOf( version.getBuild() ));
				insStmt.setLong( 7, version.getAppliedOn().getTime() );
				insStmt.executeUpdate();

				conn.commit();
			}
		} finally {
			// Close failures are swallowed so that an SQLException from the body is the one that
			// propagates.
			if ( rs != null ) { try { rs.close(); rs = null; } catch ( Exception ignore ) { ; } }
			if ( insStmt != null ) { try { insStmt.close(); insStmt = null; } catch ( Exception ignore ) { ; } }
			if ( selStmt != null ) { try { selStmt.close(); selStmt = null; } catch ( Exception ignore ) { ; } }
		}
	}

}
