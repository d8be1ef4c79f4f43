/*
 * Client-side proxy for a remote announcement service: each public method turns one Java call into
 * one RPC-style SOAP request sent through Apache Axis, and turns the reply back into a Java value.
 * The constructor fills four parallel vectors that pair XML type names with Java classes and with
 * bean or array serializer and deserializer factories. createCall copies the stub's cached
 * settings onto a fresh Call and, when firstCall() reports a first call, registers those pairings.
 * Every operation keeps the same order: require an endpoint, get a Call, declare the parameters
 * and the return type, invoke with values in the declared order, then rethrow a returned
 * RemoteException or cast the result. Class objects are looked up by name once and kept in static
 * fields that all instances share.
 */
package com.ixmeren.platform.sdk.announcement.webservices.axis;

import com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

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
 * Implements AnnouncementService through remote calls; one instance holds the endpoint,
 * credentials, properties and type mappings that every operation it sends reuses.
 */
public class AnnouncementSoapBindingStub extends Stub implements AnnouncementService
{
    /**
     * Four parallel lists: entry i of each describes one wire type, as its Java class, its
     * qualified XML name, its serializer factory class and its deserializer factory class.
     * createCall reads all four by the same index, so an entry must be added to all four together
     * and in the same order, or a class would be registered with another type's name or factory.
     */
    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();

    /**
     * Uses a default Axis Service and caches no endpoint, so every operation throws
     * NoEndPointException until the base Stub's cached endpoint is set.
     */
    public AnnouncementSoapBindingStub() throws AxisFault
    {
        this (null);
    }

    /**
     * The this(service) call must come first in a Java constructor, so the Service and type
     * mappings are set up before the endpoint URL is recorded; that URL is the value every
     * operation checks before sending.
     */
    public AnnouncementSoapBindingStub(URL endpointURL, Service service) throws AxisFault
    {
        this (service);
        super.cachedEndpoint = endpointURL;
    }

    public AnnouncementSoapBindingStub(Service service) throws AxisFault
    {
        // A null service is replaced by a new Axis client Service, so createCall always has a
        // service to create Calls from.
        if (service == null)
        {
            super.service = new org.apache.axis.client.Service();
        }
        else {
            super.service = service;
        }

        // Each factory class is resolved once and stored in a static field: a null field means not
        // loaded yet, and later instances reuse the stored Class without calling Class.forName
        // again. The loads are not synchronized, so two threads may both resolve the same name,
        // which yields the same Class either way.
        Class beansf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        Class beandf = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        Class enumsf = enumSerializerFactoryClass == null ? (enumSerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.EnumSerializerFactory")) : enumSerializerFactoryClass;
        Class enumdf = enumDeserializerFactoryClass == null ? (enumDeserializerFactoryClass= loadClass("org.apache.axis.encoding.ser.EnumDeserializerFactory")) : enumDeserializerFactoryClass;
        Class arraysf = arraySerializerFactoryClass == null ? (arraySerializerFactoryClass=loadClass("org.apache.axis.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass;
        Class arraydf = arrayDeserializerFactoryClass == null ? (arrayDeserializerFactoryClass=loadClass("org.apache.axis.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass;
        Class simplesf = simpleSerializerFactoryClass == null ? (simpleSerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.SimpleSerializerFactory")) : simpleSerializerFactoryClass;
        Class simpledf = simpleDeserializerFactoryClass == null ? (simpleDeserializerFactoryClass=loadClass("org.apache.axis.encoding.ser.SimpleDeserializerFactory")) : simpleDeserializerFactoryClass;
        // Twelve mappings follow, and each appends exactly one item to all four vectors. The five
        // array types (SourcedIDVO[], long[], String[], ExceptionDetails[] and AnnouncementVO[])
        // get the array factories, and the other seven get the bean factories.
        QName qName = new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_tns2_SourcedIDVO");
        cachedSerQNames.add(qName);
        // The name is in the JVM form for array classes, so Class.forName returns the class of
        // SourcedIDVO[] instead of the element class.
        Class cls =  sourcedIdVoArrayClass == null ? (sourcedIdVoArrayClass=loadClass("[Lcom.ixmeren.platform.sdk.context.gen.SourcedIDVO;")) : sourcedIdVoArrayClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(arraysf);
        cachedDeserFactories.add(arraydf);

        qName = new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SourcedIDVO");
        cachedSerQNames.add(qName);
        cls =  sourcedIdVoClass == null ? (sourcedIdVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SourcedIDVO")) : sourcedIdVoClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(beansf);
        cachedDeserFactories.add(beandf);

        qName = new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO");
        cachedSerQNames.add(qName);
        cls =  sessionVoClass == null ? (sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVoClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(beansf);
        cachedDeserFactories.add(beandf);

        qName = new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_long");
        cachedSerQNames.add(qName);
        // "[J" is the JVM name of long[], the Java side of ArrayOf_xsd_long, which the operations
        // below use for id lists in both requests and replies.
        cls =  longArrayClass == null ? (longArrayClass=loadClass("[J")) : longArrayClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(arraysf);
        cachedDeserFactories.add(arraydf);

        qName = new QName("http://exceptions.sdk.platform.ixmeren.com", "ExceptionDetails");
        cachedSerQNames.add(qName);
        cls =  exceptionDetailsClass == null ? (exceptionDetailsClass=loadClass("com.ixmeren.platform.sdk.exceptions.ExceptionDetails")) : exceptionDetailsClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(beansf);
        cachedDeserFactories.add(beandf);

        qName = new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_string");
        cachedSerQNames.add(qName);
        // The JVM array form again, resolving to String[] for ArrayOf_xsd_string.
        cls =  stringArrayClass == null ? (stringArrayClass=loadClass("[Ljava.lang.String;")) : stringArrayClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(arraysf);
        cachedDeserFactories.add(arraydf);

        qName = new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_tns4_ExceptionDetails");
        cachedSerQNames.add(qName);
        cls =  exceptionDetailsArrayClass == null ? (exceptionDetailsArrayClass=loadClass("[Lcom.ixmeren.platform.sdk.exceptions.ExceptionDetails;")) : exceptionDetailsArrayClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(arraysf);
        cachedDeserFactories.add(arraydf);

        qName = new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "AnnouncementVO");
        cachedSerQNames.add(qName);
        cls =  announcementVoClass == null ? (announcementVoClass=loadClass("com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO")) : announcementVoClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(beansf);
        cachedDeserFactories.add(beandf);

        qName = new QName("http://exceptions.sdk.platform.ixmeren.com", "SDKException");
        cachedSerQNames.add(qName);
        cls =  sdkExceptionClass == null ? (sdkExceptionClass=loadClass("com.ixmeren.platform.sdk.exceptions.SDKException")) : sdkExceptionClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(beansf);
        cachedDeserFactories.add(beandf);

        qName = new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SubjectVO");
        cachedSerQNames.add(qName);
        cls =  subjectVoClass == null ? (subjectVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SubjectVO")) : subjectVoClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(beansf);
        cachedDeserFactories.add(beandf);

        qName = new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOfAnnouncementVO");
        cachedSerQNames.add(qName);
        cls =  announcementVoArrayClass == null ? (announcementVoArrayClass=loadClass("[Lcom.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO;")) : announcementVoArrayClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(arraysf);
        cachedDeserFactories.add(arraydf);

        // This is the last of the twelve appends, so each vector holds twelve entries when the
        // constructor returns, and createCall's loop runs twelve times.
        qName = new QName("http://exceptions.announcement.sdk.platform.ixmeren.com", "AnnouncementException");
        cachedSerQNames.add(qName);
        cls =  announcementExceptionClass == null ? (announcementExceptionClass=loadClass("com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException")) : announcementExceptionClass;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(beansf);
        cachedDeserFactories.add(beandf);
    }

    /**
     * Builds a new Call for one operation and copies onto it each setting cached on the stub,
     * skipping those that are null or were never set. Per-stub settings such as the endpoint,
     * credentials, timeout and port name therefore apply to every request without each operation
     * setting them.
     */
    private Call createCall() throws RemoteException
    {
        try
        {
            Call _call = (Call) super.service.createCall();
            // maintainSessionSet separates "never configured" from an explicit false, so the Call
            // keeps its own default unless a session mode was chosen on the stub.
            if (super.maintainSessionSet)
            {
                _call.setMaintainSession(super.maintainSession);
            }

            if (super.cachedUsername != null)
            {
                _call.setUsername(super.cachedUsername);
            }

            if (super.cachedPassword != null)
            {
                _call.setPassword(super.cachedPassword);
            }

            if (super.cachedEndpoint != null)
            {
                // Copying the endpoint here is what sends the request to the cached URL; the
                // operations only check that it is non-null.
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }

            if (super.cachedTimeout != null)
            {
                _call.setTimeout(super.cachedTimeout);
            }

            if (super.cachedPortName != null)
            {
                _call.setPortName(super.cachedPortName);
            }

            // Copies each cached property onto the Call under its key; each key is cast to String,
            // so the property table must hold only String keys or a ClassCastException is raised
            // and then wrapped below.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                if (_call.isPropertySupported(key))
                {
                    _call.setProperty(key, super.cachedProperties.get(key));
                }
                else
                {
                    _call.setProperty(key, super.cachedProperties.get(key));
                }
            }

            // firstCall() comes from the Axis Stub base and reports whether this is the stub's
            // first Call; locking on the stub keeps two threads from checking and acting on that
            // state at the same time.
            synchronized(this)
            {
                if (firstCall())
                {

                    // Sets the SOAP encoding style and then walks the four vectors in step,
                    // registering class, XML name, serializer factory and deserializer factory for
                    // each index, for example index 3 binds long[] to ArrayOf_xsd_long with the
                    // array factories.
                    _call.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
                    for (int i = 0;
                         i < cachedSerFactories.size();
                         ++i)
                    {
                        Class cls = (Class) cachedSerClasses.get(i);
                        QName qName = (QName) cachedSerQNames.get(i);
                        Class sf = (Class) cachedSerFactories.get(i);
                        Class df = (Class) cachedDeserFactories.get(i);
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }


                }

            }

            return _call;
        } catch (Throwable t) {
            throw new AxisFault("Failure trying to get the Call object", t);

        }


    }

				
				
/**
 * Sends getAnnouncementsByLcId with the session and a long and returns the reply as a long[]. The
 * steps here are the pattern every operation below follows, differing only in names, parameter
 * types and return type.
 */
public long[] getAnnouncementsByLcId(SessionVO session, long lcId) throws RemoteException, AnnouncementException
{
        // Fails before any Call is built when no endpoint was cached, so nothing is sent in that
        // case.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        // Parameter names are unqualified and are the element names written into the request; the
        // order of the addParameter calls fixes the order of values in the invoke array below.
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "lcId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        // The reply is declared as ArrayOf_xsd_long mapped to long[], one of the pairs registered
        // in createCall.
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_long"), longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
        // A SOAPAction header is sent with an empty value, so the service identifies the operation
        // by the qualified operation name set next, in rpc style.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "getAnnouncementsByLcId"));
        // invoke takes Object[], so the long is boxed: lcId 42 travels as Long 42 in the second
        // slot, matching lcId, the second declared parameter.
        Object _resp = _call.invoke(new Object[] {session, new Long(lcId)});
        // invoke can return a RemoteException as its result instead of throwing it; it is rethrown
        // here so callers see it as an exception.
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                // The direct cast succeeds when Axis already produced a long[]; when it fails,
                // JavaUtils.convert is asked to turn the value into long[]. If that still is not a
                // long[], the cast in the catch block throws a ClassCastException that nothing
                // here catches.
                return (long[] ) _resp;
            }
            catch (Exception _exception) 
            {
                return (long[] ) JavaUtils.convert(_resp, longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
            }
        }
    
    }

				
				
/**
 * Same flow as getAnnouncementsByLcId, but the second parameter is a SourcedIDVO bean sent under
 * the SourcedIDVO mapping registered in the constructor.
 */
public long[] getAnnouncementsBySourcedID(SessionVO session, SourcedIDVO imsid) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "imsid"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SourcedIDVO"), sourcedIdVoClass==null?(sourcedIdVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SourcedIDVO")):sourcedIdVoClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_long"), longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "getAnnouncementsBySourcedID"));
        // Both values are objects already, so nothing is boxed; they are handed to invoke in the
        // declared order, session then imsid.
        Object _resp = _call.invoke(new Object[] {session, imsid});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                return (long[] ) _resp;
            }
            catch (Exception _exception) 
            {
                return (long[] ) JavaUtils.convert(_resp, longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
            }
        }
    
    }

				
				
/**
 * Fetches one announcement by id; the reply is declared as AnnouncementVO and read back into that
 * bean class through the bean deserializer factory.
 */
public AnnouncementVO getAnnouncement(SessionVO session, long announcementId) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcementId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "AnnouncementVO"), announcementVoClass==null?(announcementVoClass=loadClass("com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO")):announcementVoClass);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "getAnnouncement"));
        // The id is boxed into a Long to fill the second slot of the argument array.
        Object _resp = _call.invoke(new Object[] {session, new Long(announcementId)});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                // A reply that is not already an AnnouncementVO goes through JavaUtils.convert,
                // and the cast after it throws if the conversion cannot produce one.
                return (AnnouncementVO) _resp;
            }
            catch (Exception _exception) 
            {
                return (AnnouncementVO) JavaUtils.convert(_resp, announcementVoClass==null?(announcementVoClass=loadClass("com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO")):announcementVoClass);
            }
        }
    
    }

				
				
/**
 * Batch lookup: the ids go out as one ArrayOf_xsd_long value and the reply comes back as an
 * AnnouncementVO[].
 */
public AnnouncementVO[] getAnnouncements(SessionVO session, long[] announcementIds) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcementIds"), new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_long"), longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOfAnnouncementVO"), announcementVoArrayClass==null?(announcementVoArrayClass=loadClass("[Lcom.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO;")):announcementVoArrayClass);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "getAnnouncements"));
        // The long[] is passed as a single argument; the reply is not checked against it, so its
        // length need not equal announcementIds.length.
        Object _resp = _call.invoke(new Object[] {session, announcementIds});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                return (AnnouncementVO[] ) _resp;
            }
            catch (Exception _exception) 
            {
                return (AnnouncementVO[] ) JavaUtils.convert(_resp, announcementVoArrayClass==null?(announcementVoArrayClass=loadClass("[Lcom.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO;")):announcementVoArrayClass);
            }
        }
    
    }

				
				
/**
 * Sends one AnnouncementVO and returns the single long in the reply, declared as xsd long with
 * Long.TYPE.
 */
public long createAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcement"), new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "AnnouncementVO"), announcementVoClass==null?(announcementVoClass=loadClass("com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO")):announcementVoClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "createAnnouncement"));
        Object _resp = _call.invoke(new Object[] {session, announcement});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                // Axis returns the primitive result wrapped as a Long, which is unwrapped here;
                // any exception from the cast or from a null reply sends control to the convert
                // branch.
                return ((Long) _resp).longValue();
            }
            catch (Exception _exception) 
            {
                return ((Long) JavaUtils.convert(_resp, long.class)).longValue();
            }
        }
    
    }

				
				
/**
 * Batch create: sends an AnnouncementVO[] under the ArrayOfAnnouncementVO mapping and returns the
 * long[] from the reply.
 */
public long[] createAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcements"), new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOfAnnouncementVO"), announcementVoArrayClass==null?(announcementVoArrayClass=loadClass("[Lcom.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO;")):announcementVoArrayClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_long"), longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "createAnnouncements"));
        Object _resp = _call.invoke(new Object[] {session, announcements});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                return (long[] ) _resp;
            }
            catch (Exception _exception) 
            {
                return (long[] ) JavaUtils.convert(_resp, longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
            }
        }
    
    }

				
				
/**
 * The reply is declared void, so the only part of the result this method looks at is a returned
 * RemoteException.
 */
public void updateAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcement"), new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "AnnouncementVO"), announcementVoClass==null?(announcementVoClass=loadClass("com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO")):announcementVoClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "updateAnnouncement"));
        // Any other value invoke returns is dropped.
        Object _resp = _call.invoke(new Object[] {session, announcement});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    
    }

				
				
/**
 * Batch form of updateAnnouncement: the whole AnnouncementVO[] goes out as one
 * ArrayOfAnnouncementVO value, with the same void handling.
 */
public void updateAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcements"), new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOfAnnouncementVO"), announcementVoArrayClass==null?(announcementVoArrayClass=loadClass("[Lcom.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO;")):announcementVoArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "updateAnnouncements"));
        Object _resp = _call.invoke(new Object[] {session, announcements});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    
    }

				
				
/**
 * Sends the whole AnnouncementVO rather than an id, and handles the void reply the same way as
 * updateAnnouncement.
 */
public void deleteAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcement"), new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "AnnouncementVO"), announcementVoClass==null?(announcementVoClass=loadClass("com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO")):announcementVoClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "deleteAnnouncement"));
        Object _resp = _call.invoke(new Object[] {session, announcement});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    
    }

				
				
/**
 * Batch form of deleteAnnouncement, sending one AnnouncementVO[] in a single request.
 */
public void deleteAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcements"), new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOfAnnouncementVO"), announcementVoArrayClass==null?(announcementVoArrayClass=loadClass("[Lcom.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO;")):announcementVoArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "deleteAnnouncements"));
        Object _resp = _call.invoke(new Object[] {session, announcements});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    
    }

				
				
/**
 * Differs from getAnnouncementsByLcId only in the operation name sent; the parameters, return type
 * and result handling are the same.
 */
public long[] getNewAnnouncementsByLcId(SessionVO session, long lcId) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "lcId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_long"), longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "getNewAnnouncementsByLcId"));
        Object _resp = _call.invoke(new Object[] {session, new Long(lcId)});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                return (long[] ) _resp;
            }
            catch (Exception _exception) 
            {
                return (long[] ) JavaUtils.convert(_resp, longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
            }
        }
    
    }

				
				
/**
 * Differs from getAnnouncementsBySourcedID only in the operation name sent.
 */
public long[] getNewAnnouncementsBySourcedID(SessionVO session, SourcedIDVO imsid) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "imsid"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SourcedIDVO"), sourcedIdVoClass==null?(sourcedIdVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SourcedIDVO")):sourcedIdVoClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_long"), longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "getNewAnnouncementsBySourcedID"));
        Object _resp = _call.invoke(new Object[] {session, imsid});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                return (long[] ) _resp;
            }
            catch (Exception _exception) 
            {
                return (long[] ) JavaUtils.convert(_resp, longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass);
            }
        }
    
    }

				
				
/**
 * Sends one id as a boxed long under announcementId, and the reply is declared void.
 */
public void markAnnouncementAsRead(SessionVO session, long announcementId) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcementId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "markAnnouncementAsRead"));
        Object _resp = _call.invoke(new Object[] {session, new Long(announcementId)});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    
    }

				
				
/**
 * Batch form of markAnnouncementAsRead: all ids travel in one ArrayOf_xsd_long value in a single
 * request.
 */
public void markAnnouncementsAsRead(SessionVO session, long[] announcementIds) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcementIds"), new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "ArrayOf_xsd_long"), longArrayClass==null?(longArrayClass=loadClass("[J")):longArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "markAnnouncementsAsRead"));
        Object _resp = _call.invoke(new Object[] {session, announcementIds});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    
    }

				
				
/**
 * Returns the xsd boolean from the reply, declared with Boolean.TYPE; Axis hands back a Boolean
 * that is unwrapped below.
 */
public boolean isOwner(SessionVO session, long announcementId) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcementId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "isOwner"));
        Object _resp = _call.invoke(new Object[] {session, new Long(announcementId)});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                // A reply that is not a Boolean goes through JavaUtils.convert to boolean before
                // unwrapping.
                return ((Boolean) _resp).booleanValue();
            }
            catch (Exception _exception) 
            {
                return ((Boolean) JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
    
    }

				
				
/**
 * Same request shape and boolean handling as isOwner, with another operation name.
 */
public boolean isUpdatable(SessionVO session, long announcementId) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcementId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "isUpdatable"));
        Object _resp = _call.invoke(new Object[] {session, new Long(announcementId)});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                return ((Boolean) _resp).booleanValue();
            }
            catch (Exception _exception) 
            {
                return ((Boolean) JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
    
    }

				
				
/**
 * Same request shape and boolean handling as isOwner, with another operation name.
 */
public boolean isDeletable(SessionVO session, long announcementId) throws RemoteException, AnnouncementException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVoClass==null?(sessionVoClass=loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")):sessionVoClass, ParameterMode.IN);
        _call.addParameter(new QName("", "announcementId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "isDeletable"));
        Object _resp = _call.invoke(new Object[] {session, new Long(announcementId)});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                return ((Boolean) _resp).booleanValue();
            }
            catch (Exception _exception) 
            {
                return ((Boolean) JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
    
    }

				
				
/**
 * Along with getReleaseVersion, one of the two operations here that sends no session: it sends
 * only the version string, as xsd string, and returns the boolean reply.
 */
public boolean isCompatibleWith(java.lang.String version) throws RemoteException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "version"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"), Boolean.TYPE);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "isCompatibleWith"));
        // A one-element argument array that matches the single declared parameter.
        Object _resp = _call.invoke(new Object[] {version});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                return ((Boolean) _resp).booleanValue();
            }
            catch (Exception _exception) 
            {
                return ((Boolean) JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
    
    }

				
				
/**
 * Declares no parameters and invokes with an empty argument array; the reply is an xsd string
 * mapped to String.
 */
public java.lang.String getReleaseVersion() throws RemoteException
{
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/announcementv1p0", "getReleaseVersion"));
        Object _resp = _call.invoke(new Object[] {});
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else
        {
            try 
            {
                // A reply that is not a String goes through JavaUtils.convert before the cast.
                return (java.lang.String) _resp;
            }
            catch (Exception _exception) 
            {
                return (java.lang.String) JavaUtils.convert(_resp, stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
            }
        }
    
    }

    
    /**
     * Static Class caches shared by every instance; each starts null and is filled on first use
     * through loadClass, either in the constructor or in an operation method.
     */
    static Class beanSerializerFactoryClass;
    
    static Class beanDeserializerFactoryClass;
    
    static Class enumSerializerFactoryClass;
    
    static Class enumDeserializerFactoryClass;
    
    static Class arraySerializerFactoryClass;
    
    static Class arrayDeserializerFactoryClass;
    
    static Class simpleSerializerFactoryClass;
    
    static Class simpleDeserializerFactoryClass;
    
    /**
     * Wire-type classes; the array ones are resolved from JVM array names, for example
     * longArrayClass holds the class of long[].
     */
    static Class sourcedIdVoArrayClass;
    
    static Class sourcedIdVoClass;
    
    static Class sessionVoClass;
    
    static Class longArrayClass;
    
    static Class exceptionDetailsClass;
    
    static Class stringArrayClass;
    
    static Class exceptionDetailsArrayClass;
    
    static Class announcementVoClass;
    
    static Class sdkExceptionClass;
    
    static Class subjectVoClass;
    
    static Class announcementVoArrayClass;
    
    static Class announcementExceptionClass;
    
    /**
     * Used only by isCompatibleWith and getReleaseVersion for xsd string values.
     */
    static Class stringClass;

	/**
	 * Resolves a class by name with Class.forName and turns a ClassNotFoundException into
	 * NoClassDefFoundError, an Error, so the constructor and the operation methods need not
	 * declare it.
	 */
	static Class loadClass(String className)
	{
    		try
    		{
			return Class.forName(className);
    		}
    		catch (ClassNotFoundException e)
    		{
			// The ClassNotFoundException's message becomes the error's message.
			throw new NoClassDefFoundError(e.getMessage());
    		}
	}
}
