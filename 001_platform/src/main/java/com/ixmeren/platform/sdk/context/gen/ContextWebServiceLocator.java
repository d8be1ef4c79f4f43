/*
 * Builds Axis client stubs for the Context port. Each lookup creates a new ContextSoapBindingStub
 * bound to an endpoint URL and this service, then sets its port name from the mutable WSDD service
 * name, so setContextWSDDServiceName only affects stubs created afterwards. getContext() and
 * getPort use the fixed default address, while the URL overload targets any other endpoint.
 */
package com.ixmeren.platform.sdk.context.gen;

public class ContextWebServiceLocator extends org.apache.axis.client.Service implements com.ixmeren.platform.sdk.context.gen.ContextWebService {

    // Use to get a proxy class for Context
    private final java.lang.String Context_address = "http://localhost:7001/ixmeren/axis/Context";

    public java.lang.String getContextAddress() {
        return Context_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ContextWSDDServiceName = "Context";

    public java.lang.String getContextWSDDServiceName() {
        return ContextWSDDServiceName;
    }

    public void setContextWSDDServiceName(java.lang.String name) {
        ContextWSDDServiceName = name;
    }

    public com.ixmeren.platform.sdk.context.gen.ContextService getContext() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // If the fixed address does not parse, getContext() returns null rather than throwing
            // a ServiceException.
            endpoint = new java.net.URL(Context_address);
        }
        catch (java.net.MalformedURLException e) {
            return null;
        }
        return getContext(endpoint);
    }

    public com.ixmeren.platform.sdk.context.gen.ContextService getContext(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // If stub construction raises AxisFault, the method returns null, so callers must
            // check the result instead of relying on an exception.
            com.ixmeren.platform.sdk.context.gen.ContextSoapBindingStub _stub = new com.ixmeren.platform.sdk.context.gen.ContextSoapBindingStub(portAddress, this);
            _stub.setPortName(getContextWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // isAssignableFrom also accepts supertypes of ContextService, such as java.rmi.Remote,
            // and they get a Context stub too. A null argument throws NullPointerException, which
            // the catch below wraps.
            if (com.ixmeren.platform.sdk.context.gen.ContextService.class.isAssignableFrom(serviceEndpointInterface)) {
                com.ixmeren.platform.sdk.context.gen.ContextSoapBindingStub _stub = new com.ixmeren.platform.sdk.context.gen.ContextSoapBindingStub(new java.net.URL(Context_address), this);
                _stub.setPortName(getContextWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Exception e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        // Reached for interfaces unrelated to ContextService, such as java.lang.Runnable.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // The stub first gets the WSDD-derived port name, and then the caller's QName replaces it.
        // The cast holds because getPort(Class) either returns an Axis stub or throws.
        java.rmi.Remote _stub = getPort(serviceEndpointInterface);
        ((org.apache.axis.client.Stub) _stub).setPortName(portName);
        return _stub;
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/contextv2m0p0", "ContextWebService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The set is built on the first call and reused afterwards. It holds a single QName,
        // Context.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("Context"));
        }
        return ports.iterator();
    }

}
