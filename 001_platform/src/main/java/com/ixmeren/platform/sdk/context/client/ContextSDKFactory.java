/*
 * Creates the ContextService implementation that ContextSDK delegates to, either by an EJB lookup
 * through SDKClientEJB or as a SOAP binding stub for a URL. The EJB variants rethrow
 * RuntimeException and RemoteException unchanged and wrap any other checked exception in a
 * RuntimeException, so callers only declare RemoteException.
 */
package com.ixmeren.platform.sdk.context.client;

import com.ixmeren.platform.sdk.context.exceptions.ContextException;
import com.ixmeren.platform.sdk.context.gen.ContextService;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

public class ContextSDKFactory {
    /**
     * Lookup name shared by both EJB variants.
     */
    private static final String ejbCtx = "com.ixmeren.platform.sdk.context.ContextHome";

    /**
     * Passes false and null factory class and URL, unlike the two-argument variant below.
     */
    public static ContextService getEJBInstance() throws RemoteException {
        try {
            return (ContextService) com.ixmeren.platform.sdk.utils.SDKClientEJB.getClientEJBInstance(
                    false,
                    null,
                    null,
                    ejbCtx,
                    com.ixmeren.platform.sdk.context.ContextHome.class,
                    com.ixmeren.platform.sdk.context.ContextRemote.class);
        } catch (java.lang.RuntimeException re) {
            // Caught before the general Exception handler so runtime failures keep their type
            // instead of being wrapped again.
            throw re;
        } catch (java.rmi.RemoteException re) {
            throw re;
        } catch (Exception e) {
            throw new RuntimeException(e.toString(), e);
        }
    }

    public static ContextService getEJBInstance(String factoryClass, String url) throws RemoteException {
        try {
            return (ContextService) com.ixmeren.platform.sdk.utils.SDKClientEJB.getClientEJBInstance(
                    factoryClass,
                    url,
                    ejbCtx,
                    com.ixmeren.platform.sdk.context.ContextHome.class,
                    com.ixmeren.platform.sdk.context.ContextRemote.class);
        } catch (java.lang.RuntimeException re) {
            throw re;
        } catch (java.rmi.RemoteException re) {
            throw re;
        } catch (Exception e) {
            throw new RuntimeException(e.toString(), e);
        }
    }

    public static ContextService getSOAPInstance(URL url) throws RemoteException, ContextException {
        ContextService remoteIF = null;
        try {
            // A null URL falls back to the local default endpoint.
            if (url == null)
                url = new URL("http://localhost:8080/ixmeren/axis/Context");
            remoteIF = new com.ixmeren.platform.sdk.context.gen.ContextSoapBindingStub(url, null);
        } catch (AxisFault e) {
            // AxisFault is already a RemoteException, so it propagates as is; only a malformed URL
            // is wrapped.
            throw e;
        } catch (java.net.MalformedURLException e) {
            throw new java.rmi.RemoteException(e.toString(), e);
        }
        return remoteIF;
    }
}
