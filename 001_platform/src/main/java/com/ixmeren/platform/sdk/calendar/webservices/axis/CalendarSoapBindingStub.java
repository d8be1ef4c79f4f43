/*
 * Client-side SOAP binding for the calendar operations, built on Apache Axis Call objects. The
 * constructors choose the Axis Service and fill four parallel vectors that describe each custom
 * XML type. createCall copies the stub's cached settings onto a fresh Call, and on the stub's
 * first call it registers those type mappings with SOAP encoding. Each operation method checks
 * that an endpoint is set, builds a Call, declares its parameters, return type, rpc style and
 * operation name, and invokes it. A RemoteException returned as the response is thrown again; any
 * other response is cast, or converted with JavaUtils when the cast fails. The static Class fields
 * are filled lazily through loadClass and shared by every stub instance.
 */
package com.ixmeren.platform.sdk.calendar.webservices.axis;

import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP client of the Calendar service (rpc/encoded, namespace
 * http://www.ixmeren.com/vista/sdk/calendarv1p0). A CalendarException the
 * service throws arrives as itself.
 */
public class CalendarSoapBindingStub extends Stub implements CalendarService {
    /**
     * These four vectors are parallel: index i in each one describes the same mapping (Java class,
     * XML name, serializer factory, deserializer factory). createCall reads all four by that
     * shared index, so the constructor must add to each of them in the same order, one entry per
     * block, seven entries in all.
     */
    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();

    /**
     * Lazily filled class caches: each use site tests for null, loads the class by name through
     * loadClass and stores it, so later uses and later stubs reuse the same Class object.
     */
    static Class beanSerializerFactoryClass;
    static Class beanDeserializerFactoryClass;
    static Class arraySerializerFactoryClass;
    static Class arrayDeserializerFactoryClass;
    static Class sessionVOClass;
    static Class subjectVOClass;
    static Class calendarEntryVOClass;
    static Class calendarEntryVOArrayClass;
    static Class exceptionDetailsClass;
    static Class exceptionDetailsArrayClass;
    static Class calendarExceptionClass;
    static Class stringClass;

    /**
     * Passes a null service, so the next constructor creates a new Axis client Service; no
     * endpoint is cached, so every operation throws NoEndPointException until cachedEndpoint gets
     * a value.
     */
    public CalendarSoapBindingStub() throws AxisFault {
         this(null);
    }

    /**
     * Delegates first so the service and the type-mapping vectors are set up, and only then caches
     * the endpoint; a null URL leaves cachedEndpoint null, with the same NoEndPointException
     * result.
     */
    public CalendarSoapBindingStub(URL endpointURL, Service service) throws AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    public CalendarSoapBindingStub(Service service) throws AxisFault {
        // A null service is replaced by a new org.apache.axis.client.Service; any other service is
        // used as given, and createCall later asks it for every Call.
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        // The four Axis factory classes are loaded once and reused below: the bean factories serve
        // the value objects and the exception, and the array factories serve the two array types.
        Class beansf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        Class beandf = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        Class arraysf = arraySerializerFactoryClass == null ? (arraySerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass;
        Class arraydf = arrayDeserializerFactoryClass == null ? (arrayDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass;
    	// Each block from here on appends exactly one mapping: the XML type name, the Java class,
    	// then the serializer and deserializer factories, in that order, to keep the vectors
    	// aligned.
    	QName qName = new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO");
    	cachedSerQNames.add(qName);
        Class cls = sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SubjectVO");
    	cachedSerQNames.add(qName);
        cls = subjectVOClass == null ? (subjectVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SubjectVO")) : subjectVOClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "CalendarEntryVO");
    	cachedSerQNames.add(qName);
        cls = calendarEntryVOClass == null ? (calendarEntryVOClass = loadClass("com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO")) : calendarEntryVOClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "ArrayOfCalendarEntryVO");
    	cachedSerQNames.add(qName);
        // The name uses the JVM array descriptor form "[L...;", so Class.forName returns the array
        // class CalendarEntryVO[] that the ArrayOfCalendarEntryVO type maps to.
        cls = calendarEntryVOArrayClass == null ? (calendarEntryVOArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO;")) : calendarEntryVOArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/exceptionsv1p0", "ExceptionDetails");
    	cachedSerQNames.add(qName);
        cls = exceptionDetailsClass == null ? (exceptionDetailsClass = loadClass("com.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails")) : exceptionDetailsClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// The element type ExceptionDetails lives in the exceptions namespace, while this array
    	// type is named in the calendar namespace; both mappings are needed to read nested
    	// exception details.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "ArrayOf_baseexceptions_ExceptionDetails");
    	cachedSerQNames.add(qName);
        cls = exceptionDetailsArrayClass == null ? (exceptionDetailsArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.calendar.webservices.axis.ExceptionDetails;")) : exceptionDetailsArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	// Registering CalendarException as a bean type is what lets Axis build this class from a
    	// fault's detail element.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0/exceptions", "CalendarException");
    	cachedSerQNames.add(qName);
        cls = calendarExceptionClass == null ? (calendarExceptionClass = loadClass("com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarException")) : calendarExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);
    }

    /**
     * Builds a new Call for one operation; every operation method calls it after its endpoint
     * check, and none reuses a Call between invocations.
     */
    private Call createCall() throws RemoteException {
        try {
            Call _call = (Call) super.service.createCall();
            // Session maintenance is copied only if it was set explicitly on the stub, so
            // otherwise the Call keeps its own default.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Every property cached on the stub is copied onto each new Call, so a property set on
            // the stub applies to all later operations.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            synchronized (this) {
                // The stub's lock makes the firstCall() test and the registration loop atomic, so
                // when threads share this stub only one Call runs the loop. The final false
                // argument asks Axis not to force a mapping over one that is already registered.
                if (firstCall()) {
                    _call.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        Class cls = (Class) cachedSerClasses.get(i);
                        QName qName = (QName) cachedSerQNames.get(i);
                        Class sf = (Class) cachedSerFactories.get(i);
                        Class df = (Class) cachedDeserFactories.get(i);
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }
                }
            }
            return _call;
        }
        catch (Exception t) {
            // Any Exception raised while setting up the Call is wrapped in an AxisFault, which is
            // a RemoteException, with the original as its cause; an Error such as
            // NoClassDefFoundError is not caught here.
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    /**
     * The endpoint check comes before createCall, so no Call is built when no endpoint is known.
     * Parameter names use the empty namespace, and their declaration order must match the order of
     * the argument array passed to invoke.
     */
    public CalendarEntryVO getEntry(SessionVO sdkSession, long entryDetailID) throws RemoteException, CalendarException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "sdkSession"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "entryDetailID"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "CalendarEntryVO"), (calendarEntryVOClass == null ? (calendarEntryVOClass = loadClass("com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO")) : calendarEntryVOClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "getEntry"));

        // The primitive ID is boxed into a Long, since invoke takes an Object array; the array
        // order is session, then ID, as declared above.
        Object _resp = _call.invoke(new Object[] {sdkSession, new Long(entryDetailID)});

        // Axis can hand a fault back as the response object instead of throwing it; it is thrown
        // again here, and a CalendarException is an AxisFault and thus a RemoteException.
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                // A null response passes the cast and is returned as null; only a response of
                // another class fails the cast, and that ClassCastException sends it to
                // JavaUtils.convert with the CalendarEntryVO class as the target.
                return (CalendarEntryVO) _resp;
            } catch (Exception _exception) {
                return (CalendarEntryVO) JavaUtils.convert(_resp, (calendarEntryVOClass == null ? (calendarEntryVOClass = loadClass("com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO")) : calendarEntryVOClass));
            }
        }
    }

    public void deleteEntry(SessionVO sdkSession, long entryDetailID) throws RemoteException, CalendarException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "sdkSession"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "entryDetailID"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        // AXIS_VOID declares that no return value is expected, so the response is only checked for
        // a RemoteException and otherwise dropped.
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "deleteEntry"));

        Object _resp = _call.invoke(new Object[] {sdkSession, new Long(entryDetailID)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    public void updateEntry(SessionVO sdkSession, CalendarEntryVO entryVO) throws RemoteException, CalendarException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "sdkSession"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        // The entry travels as a bean under the CalendarEntryVO XML type, using the bean
        // serializer registered in the constructor.
        _call.addParameter(new QName("", "entryVO"), new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "CalendarEntryVO"), calendarEntryVOClass == null ? (calendarEntryVOClass = loadClass("com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO")) : calendarEntryVOClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "updateEntry"));

        Object _resp = _call.invoke(new Object[] {sdkSession, entryVO});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    public long addEntry(SessionVO sdkSession, CalendarEntryVO entryVO) throws RemoteException, CalendarException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "sdkSession"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "entryVO"), new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "CalendarEntryVO"), calendarEntryVOClass == null ? (calendarEntryVOClass = loadClass("com.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO")) : calendarEntryVOClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "addEntry"));

        // The second argument is the entry object itself and is not copied by this method.
        Object _resp = _call.invoke(new Object[] {sdkSession, entryVO});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                // When the response is not a Long, the cast throws and JavaUtils.convert is asked
                // to coerce it to long.class; the result is cast to Long and unboxed.
                return ((Long) _resp).longValue();
            } catch (Exception _exception) {
                return ((Long) JavaUtils.convert(_resp, long.class)).longValue();
            }
        }
    }

    public CalendarEntryVO[] getEntriesForUser(SessionVO sdkSession, long personID) throws RemoteException, CalendarException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "sdkSession"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "personID"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        // The array type ArrayOfCalendarEntryVO maps to CalendarEntryVO[] through the array
        // deserializer registered in the constructor.
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "ArrayOfCalendarEntryVO"), (calendarEntryVOArrayClass == null ? (calendarEntryVOArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO;")) : calendarEntryVOArrayClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "getEntriesForUser"));

        Object _resp = _call.invoke(new Object[] {sdkSession, new Long(personID)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                // A response of another form fails this cast and goes to JavaUtils.convert with
                // the CalendarEntryVO[] class as its target.
                return (CalendarEntryVO[]) _resp;
            } catch (Exception _exception) {
                return (CalendarEntryVO[]) JavaUtils.convert(_resp, (calendarEntryVOArrayClass == null ? (calendarEntryVOArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.calendar.webservices.axis.CalendarEntryVO;")) : calendarEntryVOArrayClass));
            }
        }
    }

    public boolean canModify(SessionVO sdkSession, long entryDetailID) throws RemoteException, CalendarException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "sdkSession"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "entryDetailID"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "canModify"));

        Object _resp = _call.invoke(new Object[] {sdkSession, new Long(entryDetailID)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                // Same pattern as addEntry: a Boolean is unboxed directly, and any other response
                // is converted to boolean.class first.
                return ((Boolean) _resp).booleanValue();
            } catch (Exception _exception) {
                return ((Boolean) JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
    }

    /**
     * Takes no parameters, so no addParameter calls are made and invoke gets an empty argument
     * array; only RemoteException is declared.
     */
    public String getReleaseVersion() throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"), (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "getReleaseVersion"));

        Object _resp = _call.invoke(new Object[] {});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (String) _resp;
            } catch (Exception _exception) {
                return (String) JavaUtils.convert(_resp, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
            }
        }
    }

    public boolean isCompatibleWith(String version) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        // The version string is sent as an xsd:string in the empty namespace.
        _call.addParameter(new QName("", "version"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/calendarv1p0", "isCompatibleWith"));

        Object _resp = _call.invoke(new Object[] {version});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return ((Boolean) _resp).booleanValue();
            } catch (Exception _exception) {
                return ((Boolean) JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * lazy-load expressions can run inside constructors and methods without a try block, and a
     * missing class surfaces unchecked instead of through createCall's catch of Exception.
     */
    static Class loadClass(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
