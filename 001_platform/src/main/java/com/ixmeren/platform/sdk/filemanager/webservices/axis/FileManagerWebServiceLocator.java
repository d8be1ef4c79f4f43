package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * A simple class to locate WebService endpoints
 */
public class FileManagerWebServiceLocator extends org.apache.axis.client.Service implements FileManagerWebService { 


/**
 * The service locator.
 */
public FileManagerWebServiceLocator() {
}

// Use to get a proxy class for FileManager
private final java.lang.String FileManager_address = "http://localhost:7001/ixmeren/axis/FileManager";

/**
 * The address is a final field, so every stub built without an explicit URL targets this one
 * endpoint; pass a URL to getFileManager(URL) to reach another host.
 */
public java.lang.String getFileManagerAddress() {
    return FileManager_address;
}

// The WSDD service name defaults to the port name.
private java.lang.String FileManagerWSDDServiceName = "FileManager";

public java.lang.String getFileManagerWSDDServiceName() {
    return FileManagerWSDDServiceName;
}

/**
 * Only stubs created after this call get the new port name; stubs already handed out keep the old
 * one.
 */
public void setFileManagerWSDDServiceName(java.lang.String name) {
    FileManagerWSDDServiceName = name;
}

public com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerService getFileManager() throws javax.xml.rpc.ServiceException {
   java.net.URL endpoint;
    try {
        endpoint = new java.net.URL(FileManager_address);
    }
    catch (java.net.MalformedURLException e) {
      // A malformed address yields null rather than an exception, so callers must check the result
      // before use.
      return null;
    }
    return getFileManager(endpoint);
}

public com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerService getFileManager(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
    try {
        com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerSoapBindingStub _stub = new com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerSoapBindingStub(portAddress, this);
        _stub.setPortName(getFileManagerWSDDServiceName());
        return _stub;
    }
    catch (org.apache.axis.AxisFault e) {
        // A failure to build the stub also yields null; the AxisFault itself is dropped.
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
        if (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerService.class.isAssignableFrom(serviceEndpointInterface)) {
            com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerSoapBindingStub _stub = new com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerSoapBindingStub(new java.net.URL(FileManager_address), this);
            _stub.setPortName(getFileManagerWSDDServiceName());
            return _stub;
        }
    }
    catch (java.lang.Exception e) {
        // Unlike getFileManager(), failures here, including a malformed fixed address, surface as
        // ServiceException instead of null.
        throw new javax.xml.rpc.ServiceException(e);
    }
    throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
}

/**
 * For the given interface, get the stub implementation.
 * If this service has no port for the given interface,
 * then ServiceException is thrown.
 */
public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
    // The cast holds because getPort(Class) either returns a FileManagerSoapBindingStub or throws.
    // The given port name then replaces the WSDD name set there.
    java.rmi.Remote _stub = getPort(serviceEndpointInterface);
    ((org.apache.axis.client.Stub) _stub).setPortName(portName);
    return _stub;
}

public javax.xml.namespace.QName getServiceName() {
    return new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileManagerWebService");
}

private java.util.HashSet ports = null;

public java.util.Iterator getPorts() {
    // Built on the first call and reused after that; the set only ever holds the FileManager port.
    if (ports == null) {
        ports = new java.util.HashSet();
        ports.add(new javax.xml.namespace.QName("FileManager"));
    }
    return ports.iterator();
}

}
