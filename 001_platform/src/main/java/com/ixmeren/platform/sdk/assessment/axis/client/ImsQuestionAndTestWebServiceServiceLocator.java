/*
 * Builds Axis SOAP binding stubs that implement the question-and-test remote interface, either at
 * a fixed endpoint address or at a URL the caller supplies. Every stub-creating path builds a new
 * stub, passes this locator as its service and stamps it with the current WSDD service name, so
 * renaming affects only stubs created afterwards. The generic getPort methods back the JAX-RPC
 * Service contract and throw ServiceException, while the direct getters return null on failure.
 */
package com.ixmeren.platform.sdk.assessment.axis.client;

public class ImsQuestionAndTestWebServiceServiceLocator extends org.apache.axis.client.Service
        implements ImsQuestionAndTestWebServiceService {
    // Use to get a proxy class for ImsQuestionAndTestService
    private final String ImsQuestionAndTestService_address = "http://localhost:7001/ixmeren/axis/ImsQuestionAndTestService";

    public String getImsQuestionAndTestServiceAddress() {
        return ImsQuestionAndTestService_address;
    }

    // The WSDD service name defaults to the port name.
    private String ImsQuestionAndTestServiceWSDDServiceName = "ImsQuestionAndTestService";

    public String getImsQuestionAndTestServiceWSDDServiceName() {
        return ImsQuestionAndTestServiceWSDDServiceName;
    }

    public void setImsQuestionAndTestServiceWSDDServiceName(String name) {
        ImsQuestionAndTestServiceWSDDServiceName = name;
    }

    /**
     * Parses the fixed address into a URL and delegates to the URL overload; a malformed address
     * yields null instead of an exception.
     */
    public ImsQuestionAndTestWebService getImsQuestionAndTestService() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ImsQuestionAndTestService_address);
        }
        catch (java.net.MalformedURLException e) {
            return null;
        }
        return getImsQuestionAndTestService(endpoint);
    }

    /**
     * Returns a fresh stub bound to portAddress; an AxisFault from the stub constructor is
     * swallowed and null is returned, so callers must check for null.
     */
    public ImsQuestionAndTestWebService getImsQuestionAndTestService(java.net.URL portAddress)
            throws javax.xml.rpc.ServiceException {
        try {
            ImsQuestionAndTestServiceSoapBindingStub _stub =
                    new ImsQuestionAndTestServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getImsQuestionAndTestServiceWSDDServiceName());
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
            // Accepts the service interface itself or any subtype; other classes fall through to
            // the ServiceException below, while a null argument makes isAssignableFrom throw,
            // which the catch wraps.
            if (ImsQuestionAndTestWebService.class.isAssignableFrom(serviceEndpointInterface)) {
                ImsQuestionAndTestServiceSoapBindingStub _stub =
                        new ImsQuestionAndTestServiceSoapBindingStub(new java.net.URL(ImsQuestionAndTestService_address),
                                                                     this);
                _stub.setPortName(getImsQuestionAndTestServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (Exception e) {
            // Wraps any failure here, such as a malformed address or a stub construction error, in
            // a ServiceException.
            throw new javax.xml.rpc.ServiceException(e);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " +
                (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation and set its port name.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface)
            throws javax.xml.rpc.ServiceException {
        // Resolves the stub by interface first, then replaces the WSDD-derived port name with the
        // caller's QName; the cast holds because getPort only returns Axis stubs.
        java.rmi.Remote _stub = getPort(serviceEndpointInterface);
        ((org.apache.axis.client.Stub) _stub).setPortName(portName);
        return _stub;
    }

    /**
     * Builds a new QName on each call from the assessment namespace and the service's local name.
     */
    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/assessmentv1p0",
                                             "ImsQuestionAndTestWebServiceService");
    }

    private java.util.HashSet ports = null;

    /**
     * Builds the set on first use, holding the single unqualified port name, and returns an
     * iterator over it.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("ImsQuestionAndTestService"));
        }
        return ports.iterator();
    }

}
