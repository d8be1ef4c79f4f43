package com.ixmeren.platform.sdk.integration.service;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.integration.client.IntegrationSDK;
import com.ixmeren.platform.sdk.integration.common.AuthProperties;
import com.ixmeren.platform.sdk.integration.common.GlobalIntegrationPoolManager;
import com.ixmeren.platform.sdk.integration.common.IntegrationPoolManager;
import com.ixmeren.platform.sdk.integration.common.ModuleData;
import com.ixmeren.platform.sdk.integration.common.ModuleType;
import com.ixmeren.platform.sdk.integration.common.MyFeaturesLink;
import com.ixmeren.platform.sdk.integration.exceptions.IntegrationException;
import com.ixmeren.platform.sdk.integration.poolmgt.AuthPropertiesCache;
import com.ixmeren.platform.sdk.integration.poolmgt.PoolObject;

import java.rmi.RemoteException;

public class ModuleService {
	
	// logging
    private static final SDKLogger SDK_LOG = SDKLogger.getInstance( ModuleService.class );

	public ModuleService() {
		
	}
	
    /**
     * Returns an array of moduledata given a sessionVO and an array of Module Type enums. 
     * Returns null if no auth properties are cached for the session's integration id.
     * 
     * @param sessionVO
     * @param moduleTypes
     * @return moduleData
     * @throws IntegrationException
     */
    public ModuleData[] getContent(SessionVO sessionVO, ModuleType[] moduleTypes)
		throws IntegrationException 
    {
       	final String methodName = "getContent(SessionVO, ModuleType[])";

      	ModuleData[] moduleData = new ModuleData[moduleTypes.length];
    
		String integrationId = sessionVO.getLoginGlcID();
		
		PoolObject poolObject = null;
				
		if (SDK_LOG.isDebugEnabled()) {
			SDK_LOG.debug(methodName, "Fetching module content for integrationId = " + integrationId);	
		}
		
		// attempt to get pool for given integrationId and if failed to find then create it
		
		IntegrationPoolManager ipm = GlobalIntegrationPoolManager.getPoolManager(
				integrationId);

		// A missing pool is rebuilt from auth properties cached by a prior login for this id.
		if (null == ipm) {
			
			AuthProperties ap = AuthPropertiesCache.getInstance().getAuthProperties(integrationId);
			
			// handle returning error if no auth properties are found, can't initalize pool
			// without proper auth props.
			if (null == ap) {
					SDK_LOG.error(methodName, "Missing auth properties for integration id: " + integrationId
						+ " Unable to retrieve content.");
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

        // The pool object is taken outside the try, so only an object actually obtained is
        // released below.
        if ( ipm.isAvailable() ) {

            // allocate pool object
            poolObject = ipm.getPoolObject( true );
            
            // created the generic / opaque object used for the pooled resource
            IntegrationSDK isdk = (IntegrationSDK) poolObject.getObject();
            
            try {
            	// The SDK may return null; that is only logged at debug level and passed on to the
            	// caller.
            	moduleData = isdk.getContent(sessionVO, moduleTypes);
        		if (SDK_LOG.isDebugEnabled()) {
    				if (moduleData != null)
    					SDK_LOG.debug(methodName, "Successfully got moduleData for integrationId = " + integrationId);	
    				else
    					SDK_LOG.debug(methodName, "Failure unable to get moduleData for integrationId = " + integrationId);
    			}
            } catch (RemoteException re) {
				// log remote exception
				SDK_LOG.error(methodName, re, re);
				// Remote failures become SDKSDK0003 after logging; the remote exception is not
				// chained.
				throw new IntegrationException("SDKSDK0003", "Unabled to get access to the IntegrationSDK", null, null);
            } catch (IntegrationException ce) {
            	// log integration exception
            	SDK_LOG.error(methodName, ce, ce);
            	// SDK integration errors are logged and rethrown unchanged.
            	throw ce;
			} finally {
            	// release the pool object
            	ipm.releasePoolObject(poolObject);
			}
        } else {
        	throw new IntegrationException("SDKSDK0003", "Unabled to get access to the IntegrationSDK", null, null);
        }            

        return moduleData;
    }
    
    /**
     * Unlike getContent, SDK failures here are logged and swallowed: the method returns null for
     * missing auth properties and for remote or integration errors alike. Only an unavailable pool
     * throws.
     */
    public MyFeaturesLink[] getMyFeatures(SessionVO sessionVO)
		throws IntegrationException 
    {
       	final String methodName = "getMyFeatures";

		String integrationId = sessionVO.getLoginGlcID();
		
		PoolObject poolObject = null;
				
		// attempt to get pool for given integrationId and if failed to find then create it
		
		IntegrationPoolManager ipm = GlobalIntegrationPoolManager.getPoolManager(
				integrationId);
		
		// Same cache-based rebuild as getContent.
		if (null == ipm) {
			
			AuthProperties ap = AuthPropertiesCache.getInstance().getAuthProperties(integrationId);
			
			// handle returning error if no auth properties are found, can't initalize pool
			// without proper auth props.
			if (null == ap) {
					SDK_LOG.error(methodName, "Missing auth properties for integration id: " + integrationId
						+ " Unable to retrieve content.");
					return null;
			}

			// create the Integration Manager
		    ipm = GlobalIntegrationPoolManager.getInstance()
		    	.createIntegrationPoolManager(integrationId, ap);

		}

        if ( ipm.isAvailable() ) {

            // allocate pool object
            poolObject = ipm.getPoolObject( true );
            
            // created the generic / opaque object used for the pooled resource
            IntegrationSDK isdk = (IntegrationSDK) poolObject.getObject();
            MyFeaturesLink[] features = null;
            
            try {
            	// Exceptions from this call are caught below and leave features null.
            	features = isdk.getMyFeatures(sessionVO);
            } catch (RemoteException re) {
				// log remote exception
				SDK_LOG.error(methodName, re, re);
            } catch (IntegrationException ce) {
            	// log integration exception
            	SDK_LOG.error(methodName, ce, ce);
			} finally {
            	// release the pool object
            	ipm.releasePoolObject(poolObject);
			}

            // Null here means either an SDK failure or that the SDK itself returned null; callers
            // cannot tell them apart.
            return features;
        } else {
        	throw new IntegrationException("SDKSDK0003", "Unabled to get access to the IntegrationSDK", null, null);
        }            
    }
    
}
