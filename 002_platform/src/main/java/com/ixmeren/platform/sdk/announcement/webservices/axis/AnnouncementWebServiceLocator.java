/*
 * Builds Axis client stubs for the announcement SOAP service and describes that service to JAX-RPC
 * callers. Each stub is an AnnouncementSoapBindingStub bound to an endpoint URL and to this
 * locator. Its port name is set from the WSDD service name field, which
 * setAnnouncementWSDDServiceName can change for stubs created later. Stubs from the no-argument
 * getAnnouncement and from getPort use a fixed localhost endpoint.
 */
package com.ixmeren.platform.sdk.announcement.webservices.axis;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

public class AnnouncementWebServiceLocator extends org.apache.axis.client.Service implements com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementWebService {

    // Use to get a proxy class for Announcement
    private final String Announcement_address = "http://localhost:7001/ixmeren/axis/Announcement";

    public String getAnnouncementAddress() {
        return Announcement_address;
    }

    // The WSDD service name defaults to the port name.
    private String AnnouncementWSDDServiceName = "Announcement";

    public String getAnnouncementWSDDServiceName() {
        return AnnouncementWSDDServiceName;
    }

    public void setAnnouncementWSDDServiceName(String name) {
        AnnouncementWSDDServiceName = name;
    }

    public AnnouncementService getAnnouncement() throws ServiceException {
       URL endpoint;
        try {
            // Same address as Announcement_address. If the URL were malformed, this method would
            // return null rather than throw.
            endpoint = new URL("http://localhost:7001/ixmeren/axis/Announcement");
        }
        catch (MalformedURLException e) {
            return null;
        }
        return getAnnouncement(endpoint);
    }

    public AnnouncementService getAnnouncement(URL portAddress) throws ServiceException {
        try {
            AnnouncementSoapBindingStub _stub = new AnnouncementSoapBindingStub(portAddress, this);
            _stub.setPortName(getAnnouncementWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // A stub construction failure is reported as null rather than as a ServiceException,
            // so callers must check the result.
            return null;
        }
    }

 private HashSet ports = null;

    /**
     * Gets an instance of the stub for the specified port.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
           // Any interface that the Axis AnnouncementService is assignable to gets the
           // announcement stub, including AnnouncementService itself and its supertypes such as
           // Remote. Other interfaces fall through to the exception below.
           if (AnnouncementService.class.isAssignableFrom(serviceEndpointInterface)) {
                AnnouncementSoapBindingStub _stub = new AnnouncementSoapBindingStub(new URL(Announcement_address), this);
                _stub.setPortName(getAnnouncementWSDDServiceName());
                return _stub;                
            }
        }
        catch (Throwable t) {
            // Unlike getAnnouncement, failures here, including a bad URL or an Axis fault, are
            // wrapped in a ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
       }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Gets an instance of the stub for the specified port and sets its port name.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // The port name set inside getPort is then replaced by the given QName. The cast holds
        // because getPort only returns Axis stubs or throws.
        java.rmi.Remote _stub = getPort(serviceEndpointInterface);
        ((org.apache.axis.client.Stub) _stub).setPortName(portName);
        return _stub;
    }

    /**
     * Returns the QName for this service (namespace and name).
     */
    public QName getServiceName() {
        return new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "AnnouncementWebService");
    }

    /**
     * Returns the QNames of the ports of this service.
     */
    public Iterator getPorts() {
        // The port set is built lazily on the first call and then reused. It holds a single QName
        // with no namespace.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("Announcement"));
        }
        return ports.iterator();
    }
}
