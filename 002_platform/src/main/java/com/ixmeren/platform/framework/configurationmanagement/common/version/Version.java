package com.ixmeren.platform.framework.configurationmanagement.common.version;

import com.ixmeren.platform.framework.configurationmanagement.common.JDomXmlSerializable;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationContext;
import com.ixmeren.platform.framework.configurationmanagement.common.SerializationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Category;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * A collection of application versions, which can be read from and written to
 * xml and read from the database.
 *
 * The XML looks like this:
 * <version xmlVersion="5">
 *   <application name="...">
 *     ...
 *   </application>
 * </version>
 */
public class Version extends ArrayList implements JDomXmlSerializable {

    public static final String VERSION_FILE             = "version.xml";

    // xml objects
    public static final String VERSION                  = "version";

    // xml attributes
    public static final String XML_VERSION              = "xmlVersion";

	// sql
	private static final String VERSION_SELECT =
		" SELECT r.application, r.major, r.minor, r.patch, r.build, r.date_installed" +
		", f.id hotfix, f.date_installed hotfix_date_installed " +
		" FROM database_release r LEFT OUTER JOIN database_fix f " +
		" ON (r.id = f.release_id)";

    private static Category log = Category.getInstance( Version.class );

    // the version of this object's xml format
    private int xmlVersion = SerializationContext.CURRENT_XML_VERSION;

    /**
     * Create a new Version
     */
    public Version() {
    }

    /**
     * Create a new version
     */
    public Version( InputStream xmlIn ) throws SerializationException {
        this();
        // A fresh context per document keeps the old xmlVersion it records from leaking between
        // reads.
        xmlDeserialize( new SerializationContext(), xmlIn );
    }

    /**
     * Create a new version
     */
    public Version( Connection conn ) throws SerializationException {
        this();
        jdbcDeserialize( new SerializationContext(), conn );
    }

    /**
     * Returns a copy of this object.  This is acheived by serialising this object
     * in xml and then passing that into a new version object.
     *
     * @return A new copy of this object.
     * @throws RuntimeException if the underlying serialisization mechanism fails.
     */
    public Version copy() {
        // The copy is made by an XML round trip, so it holds only what xmlSerialize writes and
        // xmlDeserialize reads back.
        try {
            Element rootElement = new Element( VERSION );
            xmlSerialize( new SerializationContext(), rootElement );
            Version ver = new Version();
            ver.xmlDeserialize( new SerializationContext(), rootElement );
            return ver;
        } catch ( SerializationException se ) {
            throw new RuntimeException( "Could not copy version object", se );
        }
    }

    /**
     * Returns the element name.  The element name is used by the xmlSerialize
     * and xmlDeserialize methods. For instance the element name tag for a
     * person class may be "person".
     *
     * @return the element name.
     */
    public final String getElementName() {
        return VERSION;
    }

    /**
     * Appends the given applicationVersion to the collection.
     *
     * @param application The application version to add
     * @throws NullPointerException if application is null.
     * @throws IllegalArgumentException if an application with the same name already exists.
     */
    public boolean add( Object application ) {
        // Only ApplicationVersion objects are accepted: null throws NullPointerException and other
        // types throw ClassCastException. Duplicates are checked with ArrayList.contains, which
        // uses ApplicationVersion.equals.
        assertNotNull( "application", ( ApplicationVersion ) application );
        if ( contains( application ) ) {
            throw new IllegalArgumentException(
                new StringBuffer().append( "Application with name [" )
                    .append( ( ( ApplicationVersion ) application ).getName() )
                    .append( "] exists.  No duplicates allowed" ).toString() );
        }
        return super.add( application );
    }

    /**
     * Returns the applicationVersion with the given name from the collection
     *
     * @param name The application name
     * @return the application version, or null if none has that name
     */
    public ApplicationVersion getApplicationVersion( String name ) {
        // Matching is exact and case-sensitive, returns the first hit, and skips entries that are
        // not ApplicationVersion.
        assertNotNull( "name", name );
        for ( Iterator iter = iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            if ( obj != null && obj instanceof ApplicationVersion ) {
                ApplicationVersion app = ( ApplicationVersion ) obj;
                if ( app.getName().equals( name ) ) {
                    return app;
                }
            }
        }
        return null;
    }

    /**
     * Serializes this Version into the given stream in xml format.
     *
     * @param context The current serialisization context.
     * @param xmlOut the output stream to serialise this object to.
     * @throws SerializationException
     */
    public void xmlSerialize( SerializationContext context, OutputStream xmlOut )
        throws SerializationException
    {
        assertNotNull( "context", context );
        try {
            Element version = new Element( VERSION );
            xmlSerialize( context, version );
            // create document
            Document document = new Document( version );
            // Raw format with a single-space indent.
            Format format = Format.getRawFormat();
            // set the indent characters/white space
            format.setIndent( " " );
            // create outputter with the format
            XMLOutputter xmlOutputter = new XMLOutputter( format );
            // output
            xmlOutputter.output( document, xmlOut );
        } catch ( IOException ioe ) {
            throw new SerializationException( ioe );
        }
    }

    /**
     * Deserialize this Version from the given stream in xml from.
     *
     * @param context The current serialization context. The context does not
     *                need to be shared with nested inclusions. It should be
     *                shared with the objects in this class however.
     * @param xmlIn the input stream to deserialize this object from.
     *
     * @throws SerializationException
     */
    public void xmlDeserialize( SerializationContext context, InputStream xmlIn )
        throws SerializationException
    {
        assertNotNull( "context", context );
        try {
            SAXBuilder saxBuilder = new SAXBuilder( false );
            // do not resolve external entities or load external DTDs
            saxBuilder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            saxBuilder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            saxBuilder.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            // we want to ignore whitespace in the document
            saxBuilder.setIgnoringElementContentWhitespace( true );
            // now build the document
            Document document = saxBuilder.build( xmlIn );
            xmlDeserialize( context, document.getRootElement() );
        } catch ( JDOMException jde ) {
            throw new SerializationException( jde );
        } catch ( IOException e ) {
            throw new SerializationException( e );
        }
    }

    /**
     * Serializes this Version into the given xml document. This does not
     * serialize classes included in another class.
     *
     * @param context The current serialisization context. The context does not
     *                need to be shared with nested inclusions. It should be 
     *		          shared with the objects in this class however.
     * @param version The xml element to serialise this object into.
     * @throws SerializationException
     */
    public void xmlSerialize( SerializationContext context, Element version )
        throws SerializationException
    {
        // Writes the field, which is only ever set to CURRENT_XML_VERSION, so output always
        // declares the current format even when it was read from an older one. Children are
        // written in list order.
        version.setAttribute( XML_VERSION, String.valueOf( xmlVersion ) );
        // for each item in this collection we call serialize
        for ( Iterator iter = iterator(); iter.hasNext(); ) {
            JDomXmlSerializable element = ( JDomXmlSerializable ) iter.next();
            Element child = new Element( element.getElementName() );
            element.xmlSerialize( context, child );
            version.addContent( child );
        }
    }

    /**
     * Deserialize this Version from the given xml document.  This does not
     * serialize objects included in another class.
     *
     * @param context The current serialization context.  The context does not 
	 *                need to be shared with nested inclusions.  It should be 
     *		          shared with the objects in this class however.
     *
     * @param version The xml element to deserialize this object from.
     * @throws SerializationException
     */
    public void xmlDeserialize( SerializationContext context, Element version )
        throws SerializationException
    {
        try {
            // This local shadows the field, which therefore keeps the current format. A missing
            // xmlVersion attribute throws NullPointerException.
            int xmlVersion = version.getAttribute( XML_VERSION ).getIntValue();
            // The original version is recorded before upgrading, so ApplicationVersion and Hotfix
            // can still read the old layouts (Hotfix checks for 2 or lower and 4 or lower).
            context.setOldXmlVersion( xmlVersion );

            // version 1 to 2 moves the hotfix elements under the versionId element
            if ( xmlVersion == 1 ) {
                // Only the first application element is migrated, and it must contain a versionId
                // element.
                Element app = version.getChild( ApplicationVersion.APPLICATION );
                Element versionId = app.getChild( VersionId.VERSION_ID );
                for ( Iterator iter = app.getChildren( Hotfix.HOTFIX ).iterator();
                        iter.hasNext(); ) {
                    Element hotfix = ( Element ) iter.next();
                    // The hotfix is detached before being added, because a JDOM element can have
                    // only one parent.
                    iter.remove();
                    versionId.addContent( hotfix );
                }
                // Each step hands over to the next, so a version 1 document passes through every
                // step. The steps must stay in ascending order.
                xmlVersion = 2;
            }

            // the later steps need no changes to the elements here
            if ( xmlVersion == 2 ) {
                xmlVersion = 3;
            }

            if ( xmlVersion == 3 ) {
                xmlVersion = 4;
            }

            if ( xmlVersion == 4 ) {
                xmlVersion = 5;
            }

            // Deserializing replaces the current contents; a duplicate application makes add throw
            // IllegalArgumentException.
            clear();
            for ( Iterator iter = version.getChildren( ApplicationVersion.APPLICATION ).iterator();
                iter.hasNext(); ) {
                add( new ApplicationVersion( context, ( Element ) iter.next() ) );
            }
        } catch ( DataConversionException dce ) {
            throw new SerializationException( "Error parsing version document", dce );
        }
    }

	/**
	 * Reads in the application/version/hotfix information from the dbase.
	 *
	 * @param context The current serialisization context.
	 * @param conn The jdbc transaction connection
	 * @throws SerializationException
	 */
	public void jdbcDeserialize( SerializationContext context, Connection conn )
		throws SerializationException
	{
		PreparedStatement selStmt = null;
		ResultSet rs = null;

		try {
			// The outer join yields one row per release and hotfix pair. A release with no fixes
			// yields one row whose hotfix columns are null.
			selStmt = conn.prepareStatement( VERSION_SELECT );
			rs = selStmt.executeQuery();
			jdbcDeserialize( context, rs );
			// These are closed inside the try so close failures become SerializationException.
			rs.close();
			rs = null;
			selStmt.close();
			selStmt = null;
		} catch ( SQLException se ) {
			throw new SerializationException( "Error retrieving version " +
											  "information from db " +
											  VERSION_SELECT, se );
		} finally {
			if ( rs != null ) { try { rs.close(); } catch ( Exception ignore ) { ; } }
			if ( selStmt != null ) { try { selStmt.close(); } catch ( Exception ignore ) { ; } }
		}
	}

	/**
	 * Reads in the application/version/hotfix information from the dbase
	 *
	 * @param context The current serialisization context.
	 */
	public void jdbcDeserialize( SerializationContext context, ResultSet rs )
		throws SerializationException
	{
		// A failure partway through leaves the list partly filled.
		clear();
		try {
			while ( rs.next() ) {
				ResultSetMetaData metaData = rs.getMetaData();

				String appName = new ApplicationVersion( rs.getString( 1 ) ).getName();
				// Numbers are read as strings and parsed. Non-numeric values throw
				// NumberFormatException, which is not wrapped.
				VersionId id = new VersionId(
						Integer.parseInt( rs.getString( 2 ) ), Integer.parseInt( rs.getString( 3 ) ),
						Integer.parseInt( rs.getString( 4 ) ), Integer.parseInt( rs.getString( 5 ) ) );

				// date_installed may be a DATE column or a millisecond count as written with
				// setLong. A null DATE leaves appliedOn unchanged, while a null numeric value
				// reads as 0, which is the epoch.
				if ( metaData.getColumnType( 6 ) == Types.DATE ) {
					Timestamp time = rs.getTimestamp( 6 );
					if ( time != null ) {
						id.setAppliedOn( new Date( time.getTime() ) );
					}
				} else {
					id.setAppliedOn( new Date( rs.getLong( 6 ) ) );
				}

				String fixStr = rs.getString( 7 );
				Date fixTimestamp = null;
				// Without a hotfix, a DATE column gives null and a numeric column gives the epoch.
				// Neither value is used, because fixStr is then null.
				if ( metaData.getColumnType( 8 ) == Types.DATE ) {
					Timestamp time = rs.getTimestamp( 8 );
					if ( time != null ) {
						fixTimestamp = new Date( time.getTime() );
					}
				} else {
					fixTimestamp = new Date( rs.getLong( 8 ) );
				}

				if ( log.isDebugEnabled() ) {
					log.debug( id + " hotfix [" + fixStr + "] fix timestamp [" + fixTimestamp + "]" );
				}

				// does the ApplicationVersion exist yet?
				ApplicationVersion app = getApplicationVersion( appName );
				if ( app == null ) {
					app = new ApplicationVersion( appName, id );
					add( app );
				}

				// Later rows for the same release repeat the version id, so it is added only once.
				if ( !app.contains( id ) ) {
					app.add( id );
				}

				// Switches to the instance held by the application so that hotfixes attach to it
				// rather than to this row's copy.
				id = app.getVersionId( id );
				if ( fixStr != null ) {
					// Hotfix equality uses only the number, so a repeated row adds nothing.
					// Hotfixes read from the database are marked as database updates.
					if ( !id.containsHotfix( new Hotfix( Integer.parseInt( fixStr ) ) ) ) {
						Hotfix hotfix = new Hotfix( Integer.parseInt( fixStr ), true );
						// This also resets the note to the default for this date.
						hotfix.setAppliedOn( fixTimestamp );
						id.addHotfix( hotfix );
					}
				}
			}
		} catch ( SQLException se ) {
			throw new SerializationException( "Error retrieving version " +
											  "information from result set", se );
		}
	}

    /**
     * Returns a textual representation of this Version.
     *
     * @return a string representation of this object.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append( "Version xmlVersion [" );
        buff.append( xmlVersion );
        buff.append( "]\n" );
        for ( Iterator iter = iterator(); iter.hasNext(); ) {
            buff.append( iter.next() );
        }
        return buff.toString();
    }

    // assertNotNull.
    protected static final void assertNotNull( String objName, Object obj ) {
        if ( obj == null ) {
            throw new NullPointerException( new StringBuffer().append( "[" )
                .append( objName ).append( "] cannot be null" ).toString() );
        }
    }

}
