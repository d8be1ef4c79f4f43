/*
 * Builds GradeBook SOAP stubs on top of Axis's client Service. Each stub is a
 * GradeBookSoapBindingStub bound to this locator and stamped with the current WSDD port name.
 * getGradeBook() parses the fixed localhost address and delegates to getGradeBook(URL). That
 * method returns null rather than throwing when the address is malformed or the stub constructor
 * raises an AxisFault. getPort resolves a stub by interface, and its QName overload renames the
 * port afterwards. A name set through setGradeBookWSDDServiceName affects only stubs created after
 * the call.
 */
package com.ixmeren.platform.sdk.gradebook.webservices.axis;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;

public class GradeBookWebServiceLocator extends org.apache.axis.client.Service implements com.ixmeren.platform.sdk.gradebook.webservices.axis.GradeBookWebService {

    // Use to get a proxy class for GradeBook
    private final String GradeBook_address = "http://localhost:7001/ixmeren/axis/GradeBook";

    public String getGradeBookAddress() {
        return GradeBook_address;
    }

    // The WSDD service name defaults to the port name.
    private String GradeBookWSDDServiceName = "GradeBook";

    public String getGradeBookWSDDServiceName() {
        return GradeBookWSDDServiceName;
    }

    public void setGradeBookWSDDServiceName(String name) {
        GradeBookWSDDServiceName = name;
    }

    public GradeBookService getGradeBook() throws javax.xml.rpc.ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(GradeBook_address);
        }
        catch (java.net.MalformedURLException e) {
            // A malformed address gives null rather than a ServiceException, so callers must check
            // the result for null.
            return null;
        }
        return getGradeBook(endpoint);
    }

    public GradeBookService getGradeBook(URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            GradeBookSoapBindingStub _stub = new GradeBookSoapBindingStub(portAddress, this);
            // The stub takes the WSDD name current at this moment, so a later
            // setGradeBookWSDDServiceName does not reach stubs already handed out.
            _stub.setPortName(getGradeBookWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault from the stub constructor is swallowed and also surfaces as null.
            return null;
        }
    }

    private HashSet ports = null;

    /**
    * For the given interface, get the stub implementation.
    * If this service has no port for the given interface,
    * then ServiceException is thrown.
    */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // The test is isAssignableFrom on the requested interface, so GradeBookService itself
            // or any subinterface of it gets this stub.
            if (com.ixmeren.platform.sdk.gradebook.webservices.axis.GradeBookService.class.isAssignableFrom(serviceEndpointInterface)) {
                GradeBookSoapBindingStub _stub = new GradeBookSoapBindingStub(new URL(GradeBook_address), this);
                _stub.setPortName(getGradeBookWSDDServiceName());
                return _stub;
            }
        }
        catch (Exception t) {
            // Unlike getGradeBook, any exception here is wrapped in a ServiceException, whether it
            // comes from matching the interface, parsing the address or building the stub.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
    * For the given interface, get the stub implementation.
    * If this service has no port for the given interface,
    * then ServiceException is thrown.
    */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // The stub is first built by interface, and then the given QName replaces the WSDD port
        // name that getPort(Class) set.
        java.rmi.Remote _stub = getPort(serviceEndpointInterface);
        ((org.apache.axis.client.Stub) _stub).setPortName(portName);
        return _stub;
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/gradebookv1p0", "GradeBookWebService");
    }

    public Iterator getPorts() {
        // The set is built on the first call and kept. Each later call returns a fresh iterator
        // over the same one-entry set holding the unqualified "GradeBook" QName.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new javax.xml.namespace.QName("GradeBook"));
        }
        return ports.iterator();
    }

}
