package com.ixmeren.platform.sdk.announcement.webservices.axis;

public class AnnouncementWebServiceLocator extends org.apache.axis.client.Service implements AnnouncementWebService {

    // Use to get a proxy class for Announcement
    private final java.lang.String Announcement_address = "http://localhost:7001/ixmeren/axis/Announcement";

    /**
     * This is a fixed default with no setter. A different endpoint needs getAnnouncement(URL).
     */
    public java.lang.String getAnnouncementAddress() {
        return Announcement_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String AnnouncementWSDDServiceName = "Announcement";

    public java.lang.String getAnnouncementWSDDServiceName() {
        return AnnouncementWSDDServiceName;
    }

    /**
     * This affects only stubs created afterwards, since each new stub copies the name as its port
     * name.
     */
    public void setAnnouncementWSDDServiceName(java.lang.String name) {
        AnnouncementWSDDServiceName = name;
    }

    /**
     * Callers get null rather than an exception if the address fails to parse.
     */
    public AnnouncementService getAnnouncement() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(Announcement_address);
        }
        catch (java.net.MalformedURLException e) {
            return null;
        }
        return getAnnouncement(endpoint);
    }

    /**
     * An AxisFault while building the stub also yields null, so callers must check the result.
     */
    public AnnouncementService getAnnouncement(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            AnnouncementSoapBindingStub _stub = new AnnouncementSoapBindingStub(portAddress, this);
            _stub.setPortName(getAnnouncementWSDDServiceName());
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
        // A null interface makes isAssignableFrom throw NullPointerException, which is wrapped
        // here like any other Throwable.
        try {
            if (AnnouncementService.class.isAssignableFrom(serviceEndpointInterface)) {
                AnnouncementSoapBindingStub _stub = new AnnouncementSoapBindingStub(new java.net.URL(Announcement_address), this);
                _stub.setPortName(getAnnouncementWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation and set its port name.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // The cast relies on getPort returning only AnnouncementSoapBindingStub instances. The
        // given portName then replaces the WSDD service name.
        java.rmi.Remote _stub = getPort(serviceEndpointInterface);
        ((org.apache.axis.client.Stub) _stub).setPortName(portName);
        return _stub;
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "AnnouncementWebService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built on the first call and reused. It always holds the single port "Announcement".
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("Announcement"));
        }
        return ports.iterator();
    }
}
