/*
 * Logs into the Context SOAP service as a proxy user, using a ticket generated from a shared
 * secret as the password. It then lists the user's learning context IDs, reads the name of the
 * first context, and logs out in a finally block. The session's string form is returned. main
 * switches the runtime to standalone mode before calling getSessionString, and the public fields
 * keep the parsed arguments and the values derived from them.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.LearningCtxtVO;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.security.authentication.common.SecureProxyTicketGenerator;
import com.ixmeren.platform.util.VistaRuntime;

import java.net.URL;

 //*****************************************************************************
 //
 //  proxy test
 //
 
 public class TestSecureProxyContextSDK
 {
   public String host;
   public String port;
   public String secret;
   public String serviceURL;
   public String user;
   public String pwd;   //  generated
   
   //--------------------------------------------------------------------------//

   public String getSessionString( String[] args )
   throws Exception
   {
     // With fewer than four arguments the JVM exits with status 1 instead of throwing, so main's
     // catch block never runs; arguments beyond the fourth are ignored.
     if( args==null || args.length < 4 ) {
       System.err.println( "Usage: TestSecureProxyContextSDK <host> <port> <proxy user> <secret>" );
       System.err.println( "<proxy user> had the syntax %%VistaProxy$$-<ExampleU>-CT-InstitutionId=5645#UserId=JDoe" );
       System.exit(1);
     }
       
     //
     //  get args
     //
     
     host   = args[0];
     port   = args[1];
     user   = args[2];
     secret = args[3];
     
     //
     //  generate ticket
     //
     
     pwd = SecureProxyTicketGenerator.genVistaProxyTicket(secret);
      
     serviceURL = "http://" + host + ":" + port + "/ixmeren/axis/" + "Context";
     ContextSDK ctxt = new ContextSDK( new URL(serviceURL) );

     System.out.println( "******************************** trying to proxy log in with soap..." );

     // The third argument is null, so no glcid is supplied for this login.
     SessionVO session = ctxt.login(user, pwd, null);
     System.out.println( "Logged in as user id " +
         session.getUser() + " in institution " +
         session.getLoginInsName() );

     try {
       System.out.println( "******************************** Available learning context IDs" );
       long[] ids = ctxt.getLearningContextIDs(session);
       // This loop and the check below both allow a null ID array, and only the first context is
       // read in detail.
       for( int i = 0; ids != null && i < ids.length; i++ ) {
         System.out.println( "LC " + i + " lcid: " + ids[i] );
       }

       if( ids != null && ids.length > 0 ) {
         System.out.println( "******************************** Receive learning context description for ID " + ids[0] );
         LearningCtxtVO lctxt = ctxt.getLearningContext( session, ids[0] );
         System.out.println( "**************** Got LC" + lctxt.getName() );
       }

     }
     finally 
     {
       //
       //  Logout NOW!
       //
       ctxt.logout(session);
     }

     // The session is turned into a string after logout has already been called on it.
     return session.toString();
   }
   
   //-------------------------------------------------------------------------//
   public static void main( String[] args )
   {
     try {
       TestSecureProxyContextSDK test = new TestSecureProxyContextSDK();
       // Standalone mode is set before any SDK call is made.
       VistaRuntime.setStandalone(true);
       String val = test.getSessionString(args);
       System.out.println( "session:\n" + val );
     }
     catch( Exception e ) {
       e.printStackTrace();
     }

   }


 }
