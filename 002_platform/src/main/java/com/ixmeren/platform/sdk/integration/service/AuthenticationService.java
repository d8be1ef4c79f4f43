package com.ixmeren.platform.sdk.integration.service;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.exceptions.ContextException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SettingVO;
import com.ixmeren.platform.sdk.integration.client.IntegrationSDK;
import com.ixmeren.platform.sdk.integration.common.AuthProperties;
import com.ixmeren.platform.sdk.integration.common.ContextPoolManager;
import com.ixmeren.platform.sdk.integration.common.GlobalContextPoolManager;
import com.ixmeren.platform.sdk.integration.common.GlobalIntegrationPoolManager;
import com.ixmeren.platform.sdk.integration.common.IntegrationPoolManager;
import com.ixmeren.platform.sdk.integration.common.IntegrationTicket;
import com.ixmeren.platform.sdk.integration.exceptions.IntegrationException;
import com.ixmeren.platform.sdk.integration.poolmgt.AuthPropertiesCache;
import com.ixmeren.platform.sdk.integration.poolmgt.PoolObject;
import com.ixmeren.platform.sdk.security.authentication.common.EncryptionUtils;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * 
 * Usage:
 * 
 *  // get instance of the service
 *  AuthenticationService as = new AuthenticationService();
 * 
 *  // execute sso operation to get cookies for proper display of the requested content
 *  // returned from the LMS Server
 *  Cookie[] cookies = as.userSSO(integrationTicket);
 * 
 *  // get the content for the given module types
 *  ModuleData[] moduleData = new ModuleService().getContent(sessionVO, moduleTypes);
 *  
 *  // logout the user once done
 *  as.logout(appServerUrl, cookies);
 *	
 * 
 * @see com.ixmeren.platform.sdk.integration.common.IntegrationTicket
 * @see com.ixmeren.platform.sdk.integration.common.ModuleData
 */
public class AuthenticationService {
	
    // attribute variables
    static final String USER_ID = "userid";
    static final String USER_ENC_PWD = "userencpwd";
    static final String INST_IMS_ID = "instimsid";
    static final String MAC = "mac";    
    
    // logging
    private static final SDKLogger SDK_LOG = SDKLogger.getInstance( AuthenticationService.class );
	
	/**
	 * Default Constructor
	 */
	public AuthenticationService() { 	
	}
		
    /**
     * authenticate the user using username and password, return authenticated service Session VO        
     * 
     * @param ticket
     * @return session vo
     */
    public SessionVO login(IntegrationTicket ticket) throws Exception {
    	// Returns null when the ticket has no authentication properties and hands off to
    	// loginWithDC when the password is null; otherwise logs in with user id, password and
    	// institution id through a pooled ContextSDK.
    	final String methodName = "login";
    	SessionVO sessionVO = null;
    	ContextSDK csdk = null;
    	
        // get integration id to be used to retrieve/create proper context sdk pool
        String integrationId = ticket.getInstLcImsId();
        
        // get auth properties from ticket
        AuthProperties ap = ticket.getAuthProperties();
        
        // catch if auth properties missing
        if (null == ap) {
        	SDK_LOG.error(methodName, "Error, integration ticket missing authentication properties.");
        	return null;
        }

        // without a password the user is logged in through the DC login
        if (null == ticket.getPassword()) {
        	// Only a null password takes this path; an empty one still goes through the password
        	// login.
        	return loginWithDC(ticket);
        }
        
        // attempt to get context manager for given integration id
        ContextPoolManager cpm = GlobalContextPoolManager.getPoolManager(integrationId);
        
        // if context sdk pool not found then create a context pool
        if (null == cpm) {
        	
        	// create the context manager
	        cpm = GlobalContextPoolManager.getInstance()
	        			.createContextPoolManager(integrationId, ap);
	        
	        // check if integration already created, if so then simply use that one

	        IntegrationPoolManager ipm = GlobalIntegrationPoolManager.getPoolManager(
	        		integrationId);
	        
	        // if integration sdk pool not found then create an integration pool
	        if (null == ipm) {

		        // This setup only runs when no context pool exists for the id, so with an existing
		        // pool the ticket's properties are not used and the cache is not refreshed. The
		        // cached properties let heartbeat and ModuleService rebuild an integration pool
		        // later from the id alone.
		        ipm = GlobalIntegrationPoolManager.getInstance()
		        	.createIntegrationPoolManager(integrationId, ap);

	        }
	        
	        // store auth props in cache
	        AuthPropertiesCache.getInstance().putAuthProperties(integrationId, ap);
        }
        
        PoolObject poolObject = null;

        // An unavailable pool ends in an IntegrationException with SDKSDK0003.
        if ( cpm.isAvailable() ) {
        	
        	// get pool object
            poolObject = cpm.getPoolObject( true );
            
            // created the generic / opaque object used for the pooled resource
            csdk = (ContextSDK) poolObject.getObject();
            
            // The pool object is taken outside the try, so the finally below only releases an
            // object that was actually obtained.
            try {
		        // login the user using the context sdk
		        sessionVO = csdk.login(ticket.getUserId(), ticket.getPassword(), ticket.getInstLcImsId());
            } catch (RemoteException re) {
            	if (SDK_LOG.isDebugEnabled()) {
            		SDK_LOG.debug(methodName, "login exception", re);
            	}
            	// Only a ContextException found as the cause of the remote detail is inspected;
            	// other remote failures are rethrown unchanged.
            	if (re.detail.getCause() instanceof ContextException) {
		        	// log the context exception
            		if (SDK_LOG.isDebugEnabled()) {
            			SDK_LOG.debug(methodName, "Detected context exception.");
            		}
		        	
		        	ContextException ce = (ContextException) re.detail.getCause();
					// The fault detail under this key must be a String or the cast fails.
					String possibleErrMsgCode = (String) ce.getFaultDetails().get("nested-exception-arg-info-1");
					
					if (null != possibleErrMsgCode){

						if (SDK_LOG.isDebugEnabled()) {
							SDK_LOG.debug(methodName, "Possible error code: " + possibleErrMsgCode);
						}
						
						// rethrow the SVCAS1001 error code as SDKCTX0008
						if (possibleErrMsgCode.endsWith("SVCAS1001")) {
				    		// endsWith lets any prefix match; the mapped failure is a plain
				    		// Exception whose message is the code SDKCTX0008, with the original
				    		// cause not attached.
				    		throw new Exception("SDKCTX0008");
						}
					}
		        }
            	// The finally still releases the pool object on this path and on the mapped one.
            	throw re;
            } finally {
            	// release the pool object
            	cpm.releasePoolObject(poolObject);
            }
        } else {
        	throw new IntegrationException("SDKSDK0003", "Unabled to get access to the ContextSDk", null, null);
        }            

        // Null if the context login itself returned null.
        return sessionVO;
    }

    /**
     * authenticate the user using DC authentication, return authenticated service Session VO        
     * 
     * @param ticket
     * @return session vo
     */
    private SessionVO loginWithDC(IntegrationTicket ticket) throws Exception {
    	// Same pool setup as login, but authenticates with the auth module group and institution
    	// id from the properties plus MAC-signed settings instead of a password.
    	final String methodName = "loginWithDC";
    	SessionVO sessionVO = null;
    	ContextSDK csdk = null;
    	
        // get integration id to be used to retrieve/create proper context sdk pool
        String integrationId = ticket.getInstLcImsId();
        
        // get auth properties from ticket
        AuthProperties ap = ticket.getAuthProperties();
        
        // catch if auth properties missing
        if (null == ap) {
        	SDK_LOG.error(methodName, "Error, integration ticket missing authentication properties.");
        	return null;
        }
        
        // attempt to get context manager for given integration id
        ContextPoolManager cpm = GlobalContextPoolManager.getPoolManager(integrationId);
        
        // if context sdk pool not found then create a context pool
        if (null == cpm) {
        	
        	// create the context manager
	        cpm = GlobalContextPoolManager.getInstance()
	        			.createContextPoolManager(integrationId, ap);
	        
	        // check if integration already created, if so then simply use that one

	        IntegrationPoolManager ipm = GlobalIntegrationPoolManager.getPoolManager(
	        		integrationId);
	        
	        // if integration sdk pool not found then create an integration pool
	        if (null == ipm) {

		        ipm = GlobalIntegrationPoolManager.getInstance()
		        	.createIntegrationPoolManager(integrationId, ap);

	        }
	        
	        // store auth props in cache
	        AuthPropertiesCache.getInstance().putAuthProperties(integrationId, ap);
        }
        
        PoolObject poolObject = null;

        if ( cpm.isAvailable() ) {
        	
        	// get pool object
            poolObject = cpm.getPoolObject( true );
            
            // created the generic / opaque object used for the pooled resource
            csdk = (ContextSDK) poolObject.getObject();
            
            try {
			// pull auth module group and institution id from the auth properties
			String authModuleGroupName = ap.getProperty("am");
			// A missing or non-numeric instLcid throws NumberFormatException, which is not caught
			// here; the finally still releases the pool object.
			long instLcid = Long.parseLong(ap.getProperty("instLcid"));
			
			// build the settings 
			SettingVO[] settings = buildSettings(ticket);
            
		        // login the user using the context sdk
		        sessionVO = csdk.login(authModuleGroupName, instLcid, settings);
		        
            } catch (RemoteException re) {
            	if (SDK_LOG.isDebugEnabled()) {
            		SDK_LOG.debug(methodName, "login exception", re);
            	}
            	if (re.detail.getCause() instanceof ContextException) {
		        	// log the context exception
            		if (SDK_LOG.isDebugEnabled()) {
            			SDK_LOG.debug(methodName, "Detected context exception.");
            		}
		        	
		        	ContextException ce = (ContextException) re.detail.getCause();
					String possibleErrMsgCode = (String) ce.getFaultDetails().get("nested-exception-arg-info-1");
					
					if (null != possibleErrMsgCode){

						if (SDK_LOG.isDebugEnabled()) {
							SDK_LOG.debug(methodName, "Possible error code: " + possibleErrMsgCode);
						}
						
						// rethrow the SVCAS1001 error code as SDKCTX0008
						if (possibleErrMsgCode.endsWith("SVCAS1001")) {
				    		throw new Exception("SDKCTX0008");
						}
					}
		        }
            	throw re;
            } finally {
            	// release the pool object
            	cpm.releasePoolObject(poolObject);
            }
        } else {
        	throw new IntegrationException("SDKSDK0003", "Unabled to get access to the ContextSDk", null, null);
        }            

        return sessionVO;
    }
    
    /**
     * build the settings to send to the VC server
     * @param ticket
     * @return settings
     */
    private SettingVO[] buildSettings(IntegrationTicket ticket) {
    	
    	// Always three settings, in the order userID, InstLcImsId, mac.
    	SettingVO[] settings = new SettingVO[3];
    	
    	settings[0] = new SettingVO();
    	settings[0].setName("userID");
    	settings[0].setValue(ticket.getUserId());
    	
    	settings[1] = new SettingVO();
    	settings[1].setName("InstLcImsId");
    	settings[1].setValue(ticket.getInstLcImsId());
    	
    	settings[2] = new SettingVO();
    	settings[2].setName("mac");
    	// The MAC covers user id and institution id joined with no separator, keyed by the SSO
    	// sharedSecret; for user "u1" and institution "i9" the signed text is "u1i9".
    	settings[2].setValue(EncryptionUtils.getMac(ticket.getUserId()+ticket.getInstLcImsId(), ticket.getSSOProperties().
    			getProperty("sharedSecret")));
    	
    	
    	return settings;
    }
    
    /**
     * Execute SSO call to LMS Server so that authenticated user has proper access to vista content
     * 
     * 
     * @param ticket holds the user and system credentials
     */
    public Cookie[] userSSO(IntegrationTicket ticket) {
    	// Returns null when the request fails with an IOException; the HTTP status is never
    	// checked.
    	final String methodName = "userSSO";
    	
		// Get credentials
      String sharedSecret = ticket.getSSOProperties().getProperty("sharedSecret");
      String ssoServerUrl = ticket.getSSOProperties().getProperty("ssoServerUrl");
      
      // Do the SSO
      ssoServerUrl += "?userid=" + ticket.getUserId();
      // Whole seconds since the epoch; 12345 ms gives "12".
      long currentstamp = (new Date()).getTime()/1000;
      String timestamp = "" + currentstamp;
      // The MAC signs the user id followed by that seconds value, and the same timestamp string
      // goes into the URL.
      String data = ticket.getUserId() + timestamp;
      String mac = EncryptionUtils.getMac(data, sharedSecret);
      ssoServerUrl += "&mac=" + mac;
      ssoServerUrl += "&timestamp=" + timestamp;
      
      if (SDK_LOG.isDebugEnabled()) {
      	SDK_LOG.debug(methodName, "sso server URL: " + ssoServerUrl);
      }
      
      // Fetch the URL - will get Set-Cookie as the response, and automatically
      // keep it in the client.
	  org.apache.commons.httpclient.Cookie[] cookies = null;
      HttpClient httpclient = new HttpClient();
      GetMethod httpget = new GetMethod(ssoServerUrl);
      try {
	      httpclient.executeMethod(httpget);
	      // Cookies come from the client's state after the GET, not from a single response header;
	      // they are returned whatever the status code.
	      cookies = httpclient.getState().getCookies();
	
	      if (SDK_LOG.isDebugEnabled()) {
	      	if (null != cookies && cookies.length > 0) {
	      		SDK_LOG.debug(methodName, "Received cookies from LMS Server. Count=: " + cookies.length);
	        	for( int i = 0; i < cookies.length; i++ ) {
	        	    SDK_LOG.debug(methodName, "Cookie " + i + " " + cookies[i]);
	        	}
	      	}
	      }
      } catch (IOException e) {
    		// Logged only; the caller gets null cookies.
    		SDK_LOG.error(methodName,
    			"Failed to SSO user (cookies) to LMS Server.  Error occurred trying to communicate with LMS Server: " + e);
      } finally {
	      // Need to release the connection to this SSO url.
	      httpget.releaseConnection();
      }
	
      return cookies;
  }
	
    
  /**
   * Execute logout call to LMS Server to logout authenticated user
   * 
   * @param vistaFrontEndUrl
   * @param cookies
   */
  public void logout(String vistaFrontEndUrl, org.apache.commons.httpclient.Cookie[] cookies) {
  	final String methodName = "logout";
  	
  	// The logout path is appended directly to the given base URL.
  	String logoutUrl = vistaFrontEndUrl + "/ixmeren/logout.dowebct";  
  	
      // Fetch the logout URL sending the user's cookies
      HttpClient httpclient = new HttpClient();
      GetMethod httpget = new GetMethod(logoutUrl);
      // Sends the cookies obtained from userSSO so the request acts for that user's session.
      httpclient.getState().addCookies(cookies);
      try {
	      // Failures are logged and not reported to the caller; the status code is ignored.
	      httpclient.executeMethod(httpget);	
      } catch (IOException e) {
    		SDK_LOG.error(methodName,
    			"Failed to logout user on LMS Server.  Error occurred trying to communicate with LMS Server: " + e);
      } finally {
	      // Need to release the connection to the logout url.
	      httpget.releaseConnection();
      }
      
  	
  }
    
    /**
     * heart beat the session information
     * 
     * @param sessionVOs
     * @return session vo array
     */
    public SessionVO[] heartbeat(SessionVO[] sessionVOs) 
    throws RemoteException
    {
    	
    	// Sessions are grouped by getLoginGlcID so each integration id is heartbeated in one call
    	// with one pool object. An empty input returns an empty array.
    	Vector activeSessionVec = new Vector();
    	
    	// create a map of vectors keyed on the integration ID
    	HashMap mapOfVecs = new HashMap();
    	
    	for (int i=0; i < sessionVOs.length; i++) {
    		Vector v = (Vector) mapOfVecs.get(sessionVOs[i].getLoginGlcID());
    		if (null == v) {
    			v = new Vector();
    			mapOfVecs.put(sessionVOs[i].getLoginGlcID(), v);
    		}
    		v.add(sessionVOs[i]);
    	}
    	Iterator it = mapOfVecs.values().iterator();
    	
    	// for each vector in the map get an array of session vos and call get active sessions
    	while (it.hasNext()) {
    		Vector v = (Vector) it.next();
    		// Each group is non-empty by construction, so sessions[0] exists and its id is the
    		// group key.
    		SessionVO[] sessions = (SessionVO[]) v.toArray(new SessionVO[0]);
    		
    		// use the integration id of the first element
			String integrationId = sessions[0].getLoginGlcID(); 
    		// A null result (no cached auth properties) drops that group's sessions from the
    		// result without an error.
    		SessionVO[] vos = getActiveSessions(integrationId, sessions);
    		
    		// append returned session vos to return vector
    		if (null != vos) {
    			for (int i=0; i<vos.length; i++) {
    				activeSessionVec.add(vos[i]);
    			}
    		}
    		
    	}
    	
    	// Result order follows HashMap iteration over the ids, not the input order.
    	return (SessionVO[]) activeSessionVec.toArray(new SessionVO[0]);
    	
    }
    
    /**
     * heartbeat active sessions
     * 
     * @param integrationId
     * @param inputSessions
     * @return session vo array
     * @throws RemoteException
     */
    private SessionVO[] getActiveSessions(String integrationId, SessionVO[] inputSessions) 
		throws RemoteException {
    	    	
    	final String methodName = "getActiveSessions(String integrationId, SessionVO[] inputSessions)";
    	
		// attempt to get pool for given integrationId and if failed to find then create it
		
		IntegrationPoolManager ipm = GlobalIntegrationPoolManager.getPoolManager(
				integrationId);
		
		// With no pool for the id, it is rebuilt from auth properties cached by login.
		if (null == ipm) {
			
			AuthProperties ap = AuthPropertiesCache.getInstance().getAuthProperties(integrationId);
			
			// handle returning error if no auth properties are found, can't initalize pool
			// without proper auth props.
			if (null == ap) {
					SDK_LOG.error(methodName, "Missing auth properties for integration id: " + integrationId
						+ " Unable to retrieve content.");
					// Null makes heartbeat skip this group rather than fail.
					return null;
			} else {
				if (SDK_LOG.isDebugEnabled()) {
					SDK_LOG.debug(methodName, "Successfully got AuthProperties for integrationId = " + integrationId);
				}
			}
			
			// create the Integration Manager
		    ipm = GlobalIntegrationPoolManager.getInstance()
		    	.createIntegrationPoolManager(integrationId, ap);

		}

		PoolObject poolObject = null;
		
        if ( ipm.isAvailable() ) {	// pool is alive
        	
        	try {
	            // allocate pool object
	            poolObject = ipm.getPoolObject(true);
        	} catch (Exception e) {
        		// Any allocation failure becomes SDKSDK0003; the original exception is not
        		// attached.
        		throw new RemoteException("SDKSDK0003");
        	}
        	
            // created the generic / opaque object used for the pooled resource
            IntegrationSDK isdk = (IntegrationSDK) poolObject.getObject();
            
            
            try {
            	
            	// The finally releases the pool object before this value reaches the caller;
            	// remote failures propagate unchanged.
            	return isdk.getActiveSessions(inputSessions);
            	
            } finally {
            	// release the pool object
            	ipm.releasePoolObject(poolObject);
            }

        } else {	// if pool not available throw exception
        	throw new RemoteException("SDKSDK0003");
        }
    	
    }
 }
