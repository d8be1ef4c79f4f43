/*
 * JAX-RPC service interface that exposes the Context port's default address and ContextService
 * proxies for the default or a caller-given URL.
 */
package com.ixmeren.platform.sdk.context.gen;

public interface ContextWebService extends javax.xml.rpc.Service {

    public java.lang.String getContextAddress();

    public ContextService getContext() throws javax.xml.rpc.ServiceException;

    public ContextService getContext(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
