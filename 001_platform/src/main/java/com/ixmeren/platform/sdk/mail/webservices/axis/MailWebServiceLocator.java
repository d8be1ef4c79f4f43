package com.ixmeren.platform.sdk.mail.webservices.axis;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;

public class MailWebServiceLocator extends org.apache.axis.client.Service implements com.ixmeren.platform.sdk.mail.webservices.axis.MailWebService {

    // Use to get a proxy class for Mail
    private final String Mail_address = "http://localhost:7001/ixmeren/axis/Mail";

    /**
     * Fixed default endpoint. Callers that need another host must use getMail(URL).
     */
    public String getMailAddress() {
        return Mail_address;
    }

    // The WSDD service name defaults to the port name.
    private String MailWSDDServiceName = "Mail";

    public String getMailWSDDServiceName() {
        return MailWSDDServiceName;
    }

    public void setMailWSDDServiceName(String name) {
        MailWSDDServiceName = name;
    }

    public MailService getMail() throws javax.xml.rpc.ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(Mail_address);
        }
        catch (java.net.MalformedURLException e) {
            // A malformed address gives null instead of an exception, so callers must check for
            // null.
            return null;
        }
        return getMail(endpoint);
    }

    public MailService getMail(URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MailSoapBindingStub _stub = new MailSoapBindingStub(portAddress, this);
            _stub.setPortName(getMailWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub gives null instead of an exception.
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
            // True for MailService or any subtype of it. A null argument throws here and comes out
            // as a ServiceException.
            if (com.ixmeren.platform.sdk.mail.webservices.axis.MailService.class.isAssignableFrom(serviceEndpointInterface)) {
                // Always the built-in default address, unlike getMail(URL).
                MailSoapBindingStub _stub = new MailSoapBindingStub(new URL(Mail_address), this);
                _stub.setPortName(getMailWSDDServiceName());
                return _stub;
            }
        }
        catch (Exception t) {
            // Any failure, such as a malformed URL or an AxisFault, is rethrown as a
            // ServiceException.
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
        // The given port name replaces the one set by getPort(Class).
        java.rmi.Remote _stub = getPort(serviceEndpointInterface);
        ((org.apache.axis.client.Stub) _stub).setPortName(portName);
        return _stub;
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailWebService");
    }

    /**
     * Built once on first call, with no locking; it always holds the single "Mail" port.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new javax.xml.namespace.QName("Mail"));
        }
        return ports.iterator();
    }

}
