/*
 * Axis locator that builds CalendarSoapBindingStub proxies for the Calendar port. getCalendar()
 * parses the fixed default address and hands it to getCalendar(URL), which creates the stub and
 * names its port after the current WSDD service name. getPort does the same for any interface that
 * is CalendarService or extends it. setCalendarWSDDServiceName affects only stubs created after
 * the call.
 */
package com.ixmeren.platform.sdk.calendar.webservices.axis;

import java.rmi.Remote;

public class CalendarWebServiceLocator extends org.apache.axis.client.Service implements CalendarWebService {

    // Use to get a proxy class for CalendarService
    private final java.lang.String Calendar_address = "http://localhost:7001/ixmeren/axis/Calendar";

    public java.lang.String getCalendarAddress() {
        return Calendar_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String CalendarWSDDServiceName = "Calendar";

    public java.lang.String getCalendarWSDDServiceName() {
        return CalendarWSDDServiceName;
    }

    public void setCalendarWSDDServiceName(java.lang.String name) {
        CalendarWSDDServiceName = name;
    }

    public CalendarService getCalendar() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(Calendar_address);
        }
        catch (java.net.MalformedURLException e) {
            return null; // unlikely, the address is a fixed URL
        }
        return getCalendar(endpoint);
    }

    public CalendarService getCalendar(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            CalendarSoapBindingStub _stub = new CalendarSoapBindingStub(portAddress, this);
            // The port name defaults to "Calendar" unless setCalendarWSDDServiceName changed it
            // earlier.
            _stub.setPortName(getCalendarWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault from stub construction is swallowed, so callers get null instead of an
            // exception.
            return null;
        }
    }

    
    public Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // The CalendarService class is loaded on first use and cached in the static field. A
            // null argument makes isAssignableFrom throw NullPointerException, which the catch
            // below wraps as ServiceException.
            if ((calendarServiceClass == null ? (calendarServiceClass = loadClass("com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarService")) : calendarServiceClass).isAssignableFrom(serviceEndpointInterface)) {
                // This stub always uses the fixed default address, never a custom endpoint.
                CalendarSoapBindingStub _stub = new CalendarSoapBindingStub(new java.net.URL(Calendar_address), this);
                _stub.setPortName(getCalendarWSDDServiceName());
                return _stub;
            }
        }
        catch (Exception e) {
            // A malformed address or an AxisFault arrives here and is rethrown as
            // ServiceException.
            throw new javax.xml.rpc.ServiceException(e);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    static Class calendarServiceClass;

    
    public Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // The cast below holds because getPort either returns a stub or throws. The given QName
        // then replaces the WSDD port name.
        Remote _stub = getPort(serviceEndpointInterface);
        ((org.apache.axis.client.Stub) _stub).setPortName(portName);
        return _stub;
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "CalendarWebService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The set is built on the first call and reused; it holds one unqualified "Calendar"
        // QName.
        if (ports == null) {
            ports = new java.util.HashSet();
            
            ports.add(new javax.xml.namespace.QName("Calendar"));
        }
        return ports.iterator();
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error that getPort's catch of Exception
     * does not wrap.
     */
    static Class loadClass(String className) {
	  
	    try {
	      return Class.forName(className);
	    }// try 
	    catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	    } // catch
	  
	  }// end of loadClass() 
}
