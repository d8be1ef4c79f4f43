/*
 * Command-line check of a remote context web service through ContextSDK. The constructor turns 7
 * or 8 arguments into a service URL and credentials. test() then runs a fixed sequence: version
 * check, institution list, login, enrolled learning contexts, lookups by sourced ID and by path,
 * role and template reads, a recursive parent/children walk, and finally logout plus re-login
 * through an auth module using a MAC. The fields session, id and cleanLogout carry state between
 * these steps. main uses cleanLogout to decide whether the session still needs logging out at the
 * end.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.LearningCtxtVO;
import com.ixmeren.platform.sdk.context.gen.RoleVO;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SettingVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.sdk.context.gen.TemplateVO;
import com.ixmeren.platform.sdk.security.authentication.common.EncryptionUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.impl.SimpleLog;

public class TestContextSDK
{
    /**
     * Logged at error level before every argument failure, so a bad invocation always shows the
     * expected argument order.
     */
    private static final String USAGE =
        "Usage: TestContextSDK [protocol] <host> <port> <glcid> <user> <pwd> <path> <shared secret>" +
        "\n\tWhere [protocol] is optionally either \"http\"(default) or \"https\"" +
        "\n\tLogging is configured using system properties - consult" +
        "\n\thttp://jakarta.apache.org/commons/logging/api/org/apache/commons/logging/impl/SimpleLog.html" +
        "\n\tfor more information";
    /**
     * Service path appended after host and port when the endpoint URL is built.
     */
    private static final String CTX_WS_URI = "/ixmeren/axis/Context";

    private URL serviceUrl;
    private String user;
    private String password;
    private String glcid;
    private String sharedSecret;
    private String path;

    /**
     * Static so that main can log before any instance exists; SimpleLog reads its level and format
     * from system properties.
     */
    private static Log log = new SimpleLog( "TestContextSDK" );
    private ContextSDK ctxt;
    /**
     * Set by the first login in test() and replaced on a successful auth-module login; main reads
     * it through getSession() for the final logout.
     */
    private SessionVO session;
    /**
     * True only between the explicit logout in testAuthmoduleLogin and a successful auth-module
     * login; when true, main skips logging out a session that is already closed.
     */
    private boolean cleanLogout = false;
    /**
     * Learning context ID found by path; it stays 0 if that lookup fails, and test() then skips
     * the tree walk.
     */
    private long id = 0;

    /**
     * Every invalid input is reported as IllegalArgumentException, which main turns into exit code
     * 1.
     */
    public TestContextSDK( String[] args )
        throws IllegalArgumentException
    {
        String protocol = "http";
        int argsOffset = 0;

        if( args == null )
        {
            log.error( USAGE );
            String msg = "No arguments specified";
            throw new IllegalArgumentException( msg );
        }

        // Eight arguments means the first is the protocol, so every later index shifts by one; for
        // example "https h 8443 ..." gives protocol https and host args[1].
        if( args.length == 8 )
        {
            if( ! "http".equals( args[0] ) && ! "https".equals( args[0] ) )
            {
                log.error( USAGE );
                String msg = "Invalid protocol - if specified," +
                    " must be \"http\" or \"https\"";
                throw new IllegalArgumentException( msg );
            }
            else
            {
                protocol = args[0];
                argsOffset = 1;
            }
        }
        else if( args.length != 7 )
        {
            log.error( USAGE );
            String msg = "Incorrect number of arguments specified";
            throw new IllegalArgumentException( msg );
        }

        String host = args[argsOffset];

        int port = 0;
        try
        {
            // A non-numeric port such as "80a" raises NumberFormatException, which is rethrown as
            // IllegalArgumentException.
            port = Integer.parseInt( args[argsOffset + 1] );
        }
        catch( NumberFormatException nfe )
        {
            log.error( USAGE );
            String msg = "Invalid port: " + args[argsOffset + 1] +
                " is not a number";
            throw new IllegalArgumentException( msg );
        }

        try
        {
            // Joins protocol, host, port and CTX_WS_URI into the endpoint that the ContextSDK
            // below is created with.
            serviceUrl = new URL( protocol, host, port, CTX_WS_URI );
        }
        catch( MalformedURLException murle )
        {
            log.debug( murle );
            log.error( USAGE );
            String msg = "Can't construct URL from command line arguments";
            throw new IllegalArgumentException( msg );
        }
        // The remaining five arguments are positional: glcid, user, password, path, shared secret.
        glcid = args[argsOffset + 2];
        user = args[argsOffset + 3];
        password = args[argsOffset + 4];
        path = args[argsOffset + 5];
        sharedSecret = args[argsOffset + 6];
        
        log.trace( "Values in TestContextSDK: " );
        log.trace( " - GLCID : " + glcid );
        log.trace( " - User : " + user );
        // The password and shared secret are masked even at trace level.
        log.trace( " - Password : ********" );
        log.trace( " - path : " + path );
        log.trace( " - sharedSecret : ********" );
        log.trace( " - serviceUrl : " + serviceUrl );

        try
        {
            // Any failure here becomes IllegalArgumentException; the cause is visible only at
            // debug level.
            ctxt = new ContextSDK( serviceUrl );
        }
        catch( Exception e )
        {
            String msg = "Could not create Context Service w. given parameters";
            log.debug( e );
            throw new IllegalArgumentException( msg );
        }
    }

    /**
     * Failures in the version check, institution list, login, context reads and role/template
     * reads propagate to main; the path lookup, tree walk and auth-module steps only log warnings.
     */
    public void test()
        throws Exception
    {
        log.trace( "Getting Version Information..." );
        String version = ctxt.getReleaseVersion();
        log.trace( "Checking Server Compatibility w. version " + version + "..." );
        // The server is asked about the version it just reported; a false answer aborts the whole
        // run.
        boolean comp = ctxt.isCompatibleWith( version );
        if( !comp )
        {
            String msg = "Server reported incompatibility with version " + version;
            throw new Exception( msg );
        }

        log.trace( "Getting list of available institutions..." );
        LearningCtxtVO[] glcList = ctxt.getLearningContextList();
        log.info( "Available Institution GLCIDs:" );
        // A null list is treated like an empty one by the loop guard.
        for( int i = 0;
             glcList != null && i < glcList.length; i++ )
        {
            log.info( glcList[i].getGlcID() );
        }

        log.trace( "Standard login( user, password, glcid )..." );
        // Every later call passes this session, so a login failure ends the run.
        session = ctxt.login( user, password, glcid );

        long institutionId = session.getInstitutionID();

        log.info( "Institution LcId is : " + institutionId );

        log.info( "Session Data: " );
        log.info( session.toString() );
        log.info( session.getLoginInsName() );

        log.trace( "Getting available learning contexts (enrolled contexts)..." );
        // A null or empty result leaves lcList empty, which skips the SourcedID check below.
        long[] lcArray = ctxt.getLearningContextIDs( session );
        ArrayList lcList = new ArrayList();
        for( int i = 0;
             lcArray != null && i < lcArray.length; i++ )
        {
            log.trace( "Getting data for LC " + lcArray[i] + "..." );

            LearningCtxtVO lc = ctxt.getLearningContext( session,
                                                         lcArray[i] );
            lcList.add( lc );
            log.info( "Learning Context " + lc.getName() + " :" );
            log.info( lc );
        }

        // Only the first context is used, and the returned ID is discarded; the step passes if the
        // lookup does not throw.
        if( ! lcList.isEmpty() )
        {
            LearningCtxtVO lc = (LearningCtxtVO)( lcList.get( 0 ) );
            SourcedIDVO sid = lc.getSourcedID();
            log.trace( "Getting LC " + lc.getName() + " by SourcedID..." );
            ctxt.getLearningContextIdBySourcedId( sid.getSource(),
                                                  sid.getMyID() );
            log.info( "Got LC " + lc.getName() + " by SourcedID." );
        }
        else
        {
            log.warn( "No available learning contexts, skipping SourcedID test" );
        }

        // A bad path is not fatal: id keeps its previous value, 0 on a fresh instance.
        try
        {
            id = ctxt.getLearningContextIdByPath( session, path );
        }
        catch (Exception e)
        {
            log.warn("Can't get ID by path -Make sure that you enter a valid path.");
            log.debug(e);
        }

        /*
         * do these tests when at least 1 learning context is available...
         */
        if( (lcArray != null) &&
            (lcArray.length > 0) )
        {
            testRoleRetrieval( lcArray );
            testTemplateRetrieval( lcArray );
        }
        else
        {
            log.warn( "No available learning contexts, skipping Role/Template tests" );
        }

        // Only a positive ID starts the walk, and an exception anywhere in the recursion is
        // logged, not rethrown.
        if(id > 0)
        {
            try
            {
                log.info("Get LC ID for all the learning context.");
                log.info("------------------------------------------");
                log.info("== Top LC Path: " + path + " ==");
                testGetParentAndChildrenLcId( ctxt, session, id );
            }
            catch (Exception e)
            {
                log.warn("Failed to get parent and/or children LC ids using the given context path.");
                log.debug(e);
            }
        }
        else
        {
            log.warn("Failed to get a valid lcid from the given path.");
        }

        // Runs last because it logs out and may replace the session that the earlier steps depend
        // on.
        testAuthmoduleLogin( lcArray );
    }

    /**
     * We need to perform the role retrieval tests in the same section as
     *  they use state (session, lcid) set during previous tests.
     */
    private void testRoleRetrieval( long[] lcArray )
        throws Exception
    {
        log.trace( "Getting roles for LC " + lcArray[0] + "..." );
        ctxt.getRoles( session,
                       lcArray[0] );
        log.info( "Got roles for LC " + lcArray[0] );

        log.trace( "Getting role IDs for LC " + lcArray[0] + "..." );
        String[] roleIds = ctxt.getRoleIDs( session, lcArray[0] );
        log.info( "Got role IDs for LC " + lcArray[0] );

        log.trace( "Getting role definition for " + roleIds[0] );
        RoleVO roleDef = ctxt.getRoleDefinition( session, roleIds[0] );
        log.info( "Role definition for " + roleIds[0] + " is " + roleDef );
    }

    /**
     * We need to perform the template retrieval tests in the same section as
     *  they use state (session) set during previous tests.
     */
    private void testTemplateRetrieval( long[] lcArray )
        throws Exception
    {
        // -1 is the sentinel for no template found, so a real template ID is assumed to be
        // non-negative.
        long selectedTemplate = -1;

        for( int i = 0;
             i < lcArray.length; i++ )
        {
            log.trace( "Getting template IDs for " + lcArray[i] + "..." );
            long[] templateIds = ctxt.getTemplateIDs( session,
                                                      lcArray[i] );
            // The first context with a non-empty template list wins and the loop stops; for
            // example, with lists [], [7, 9] the template 7 is chosen.
            if( ( templateIds != null ) &&
                ( templateIds.length != 0 ) )
            {
                selectedTemplate = templateIds[0];

                break;
            }
            else
            {
                log.info( "No templates available for " + lcArray[i] );
            }
        }

        if( selectedTemplate != -1 )
        {
            log.info( "Got Template ID " + selectedTemplate );

            log.trace( "Getting template for " + selectedTemplate );
            TemplateVO template = ctxt.getTemplate( session,
                                                    selectedTemplate );
            log.info( "Got Template " + template );
        }
        else
        {
            log.warn( "No available templates found. Skipping Template Test" );
        }
    }

    /**
     * Looks for the first context with instructor IDs, then logs out and logs in again through the
     * "WSAuth" module as that instructor. An exception while fetching instructor IDs ends the test
     * early, without logging out.
     */
    private void testAuthmoduleLogin( long[] lcArray )
        throws Exception
    {
        log.trace( "Trying testAuthmoduleLogin..." );
        long[] instIds = null;

        for( int i = 0;
             lcArray != null && i < lcArray.length; i++ )
        {
            try
            {
                instIds =
                    ctxt.getInstructorPersonIDs( session,
                                                 lcArray[i] );
                // A null or empty result moves on to the next context; if none has instructors,
                // instIds holds the last context's result.
                if( ( instIds != null ) &&
                    ( instIds.length > 0 ) )
                {
                    break;
                }
            }
            catch( Exception e )
            {
                log.warn( "Can't get instructor IDs - are you sure that user " +
                          user + " has appropriate permissions?" );
                log.warn( "Skipping Login via Authmodule test" );
                log.debug( e );

                return;
            }
        }

        if( ( instIds != null ) &&
            ( instIds.length != 0 ) )
        {
            log.trace( "Logging out..." );
            // The logout happens before the new login, and cleanLogout is set right away so main
            // does not log out the closed session again if the next login fails.
            ctxt.logout( session );
            cleanLogout = true;
            log.info( "Logged out." );

            // Three settings are sent: the instructor's person ID, a MAC of that ID computed with
            // the shared secret, and the glcid from the command line.
            SettingVO[] settings = new SettingVO[ 3 ];
            String personId = Long.toString( instIds[0] );
            SettingVO svoPersonId = new SettingVO();
            svoPersonId.setName( "personId" );
            svoPersonId.setValue( personId );
            settings[0] = svoPersonId;

            String MAC = EncryptionUtils.getMac( personId, sharedSecret );
            SettingVO svoMAC = new SettingVO();
            svoMAC.setName( "MAC" );
            svoMAC.setValue( MAC );
            settings[1] = svoMAC;

            SettingVO svoGlcId = new SettingVO();
            svoGlcId.setName( "glcid" );
            svoGlcId.setValue( glcid );
            settings[2] = svoGlcId;

            log.trace( "Trying authmodule login..." );
            try
            {
                session =
                    ctxt.login( "WSAuth",
                                session.getCurrentLCID(),
                                settings );
                // The new session is open, so main must log it out at the end.
                cleanLogout = false;
                log.info( "Got session via Authmodule: " );
                log.info( session );
            }
            catch( Exception e )
            {
                log.warn( "Unable to login via Authmodule - " +
                          "check that Deployable Components are enabled on the server, " +
                          "and that SSOV1OutModule is enabled" );
                log.debug( e );
            }
        }
        else
        {
            log.warn( "No instructor IDs available, skipping Authmodule Login" );
            log.warn( "Make sure that the user is enrolled as a Course Instructor and/or a Section Instructor" );
        }
    }

    /**
     * Depth-first walk: each node prints its parent and children before its children are visited,
     * so output follows tree order. The recursion depth equals the tree depth, and a non-positive
     * ID ends a branch.
     */
    private void testGetParentAndChildrenLcId(
        ContextSDK ctxt,
        SessionVO session,
        long topLcId ) throws Exception {

        if( topLcId <= 0 ) // stop when the LC id is not positive.
        {
            return;
        }

        long parentLcId = ctxt.getParent( session, topLcId );
        long[] childrenLcIds = ctxt.getChildren( session, topLcId );

        printParentAndChildrenLcId( topLcId, parentLcId, childrenLcIds );

        // A null children array is treated as a leaf.
        if( childrenLcIds != null ) {
            for( int index = 0; index<childrenLcIds.length; index++ )
            {
                testGetParentAndChildrenLcId( ctxt, session, childrenLcIds[index] );
            }
        }
    }

    /**
     * A null children array is reported as EMPTY, while an empty array prints only the header
     * line.
     */
    private void printParentAndChildrenLcId(
        long topLcId,
        long parentLcId,
        long[] childrenLcIds
        )
    {

        log.info("[Top LC Id: " + topLcId + "]");
        log.info(" Parent LC Id: ");
        log.info("    * " + parentLcId);
        if( childrenLcIds != null ) {
            log.info(" Children LC Ids: ");
            for( int index = 0; index<childrenLcIds.length; index++ )
            {
                log.info("    * " + childrenLcIds[index]);
            }
        } else {
            log.info("Children LC Id is EMPTY!");
        }
        log.info("=============================");
    }

    public static void main( String[] args )
    {
        TestContextSDK testContext = null;
        SessionVO session = null;

        try
        {
            // Any argument problem has already been logged with USAGE by the constructor.
            testContext = new TestContextSDK( args );
        }
        catch( IllegalArgumentException iae )
        {
            log.error( iae.getMessage() );

            // System.exit does not return, so testContext is non-null in the code below.
            System.exit( 1 );
        }

        try
        {
            testContext.test();
        }
        catch( Exception e )
        {
            // System.exit halts the JVM, so after a failed test the finally block does not run and
            // the session is not logged out.
            log.error( e );

            System.exit( 1 );
        }
        finally
        {
            // On success, the session is logged out here unless cleanLogout says it is already
            // closed; a RemoteException from that logout is ignored.
            if( ! testContext.isCleanLogout() )
            {
                try
                {
                    testContext.getContextService().logout( testContext.getSession() );
                }
                catch( RemoteException re )
                {
                    //ignore
                }
            }
        }
        log.info( "Context SDK Tests Completed" );
    }

    /**
     * Accessors that let the static main reach the instance state for the final logout.
     */
    public ContextSDK getContextService()
    {
        return ctxt;
    }

    public SessionVO getSession()
    {
        return session;
    }

    public boolean isCleanLogout()
    {
        return cleanLogout;
    }
}
