/*
 * Client-side SOAP proxy for the Context Service. Each public operation packs its parameter names,
 * XML types, Java classes and argument values into parallel arrays and hands them to invoke, which
 * builds an Axis Call through createCall, sends it rpc-style and converts the reply. The
 * constructor fills four parallel Vectors with bean and array type mappings. createCall registers
 * those mappings on a Call only when firstCall() reports true, under a lock on the stub.
 * Connection settings cached in the Stub superclass (endpoint, credentials, timeout, port name,
 * session flag and properties) are copied onto every new Call.
 */
package com.ixmeren.platform.sdk.context.gen;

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
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP client stub of the Context Service (rpc/encoded, namespace contextv1p0).
 */
public class ContextSoapBindingStub extends Stub implements ContextService
{
    /**
     * Namespace of every registered XML type, and the namespace invoke uses to qualify each
     * operation name.
     */
    private static final String NS = "http://www.ixmeren.com/vista/sdk/contextv1p0";

    /**
     * XML type names of the types that operations send or receive directly; SubjectVO, SourcedIDVO
     * and SettingVO get inline QNames in the constructor because they only appear nested inside
     * these types.
     */
    private static final QName SESSION = new QName(NS, "SessionVO");
    private static final QName LEARNING_CTXT = new QName(NS, "LearningCtxtVO");
    private static final QName ROLE = new QName(NS, "RoleVO");
    private static final QName TEMPLATE = new QName(NS, "TemplateVO");
    private static final QName LONG_ARRAY = new QName(NS, "ArrayOf_xsd_long");
    private static final QName STRING_ARRAY = new QName(NS, "ArrayOf_xsd_string");
    private static final QName LEARNING_CTXT_ARRAY = new QName(NS, "ArrayOfLearningCtxtVO");
    private static final QName ROLE_ARRAY = new QName(NS, "ArrayOfRoleVO");
    private static final QName SETTING_ARRAY = new QName(NS, "ArrayOfSettingVO");

    /**
     * Four parallel lists in which index i of each describes one type mapping: Java class, XML
     * name, serializer factory and deserializer factory. addBean and addArray always append to all
     * four, so the indexes stay aligned for the loop in createCall.
     */
    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();

    /**
     * Passes a null service, so the constructor below creates a fresh Axis Service; no endpoint is
     * set, so invoke throws NoEndPointException until one is.
     */
    public ContextSoapBindingStub() throws AxisFault
    {
        this (null);
    }

    /**
     * The endpoint is stored after the delegating constructor has registered the type mappings;
     * every operation is sent to it.
     */
    public ContextSoapBindingStub(URL endpointURL, Service service) throws AxisFault
    {
        this (service);
        super.cachedEndpoint = endpointURL;
    }

    public ContextSoapBindingStub(Service service) throws AxisFault
    {
        // A null service is replaced by a new Axis client Service, so createCall always has a
        // service to build Calls from.
        if (service == null)
        {
            super.service = new org.apache.axis.client.Service();
        }
        else {
            super.service = service;
        }

        // The nested beans are registered as well (SubjectVO inside SessionVO, SourcedIDVO inside
        // LearningCtxtVO, SettingVO as the element of ArrayOfSettingVO), so the fields and array
        // elements that hold them also have a mapping.
        addBean(SESSION, SessionVO.class);
        addBean(new QName(NS, "SubjectVO"), SubjectVO.class);
        addBean(new QName(NS, "SourcedIDVO"), SourcedIDVO.class);
        addBean(LEARNING_CTXT, LearningCtxtVO.class);
        addBean(new QName(NS, "SettingVO"), SettingVO.class);
        addBean(ROLE, RoleVO.class);
        addBean(TEMPLATE, TemplateVO.class);
        addArray(LONG_ARRAY, long[].class);
        addArray(STRING_ARRAY, String[].class);
        addArray(LEARNING_CTXT_ARRAY, LearningCtxtVO[].class);
        addArray(ROLE_ARRAY, RoleVO[].class);
        addArray(SETTING_ARRAY, SettingVO[].class);
    }

    /**
     * Mapping for a JavaBean class whose properties are handled by the Axis bean factories.
     */
    private void addBean(QName qName, Class cls)
    {
        cachedSerQNames.add(qName);
        cachedSerClasses.add(cls);
        cachedSerFactories.add(BeanSerializerFactory.class);
        cachedDeserFactories.add(BeanDeserializerFactory.class);
    }

    /**
     * Mapping for an array type, handled by the Axis array serializer and deserializer factories.
     */
    private void addArray(QName qName, Class cls)
    {
        cachedSerQNames.add(qName);
        cachedSerClasses.add(cls);
        cachedSerFactories.add(ArraySerializerFactory.class);
        cachedDeserFactories.add(ArrayDeserializerFactory.class);
    }

    /**
     * Builds a new Call for one operation. Any Throwable raised on the way, including a
     * RuntimeException, is wrapped in an AxisFault, which is itself a RemoteException.
     */
    private Call createCall() throws RemoteException
    {
        try
        {
            Call _call = (Call) super.service.createCall();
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

            // Stub-level properties are copied onto each new Call so that they apply to every
            // operation.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }

            // The lock makes the firstCall() check and the registration one step, so two threads
            // calling at the same moment do not both register the mappings.
            synchronized(this)
            {
                if (firstCall())
                {
                    // SOAP encoding is set together with the mappings, which gives the rpc/encoded
                    // style.
                    _call.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
                    for (int i = 0; i < cachedSerFactories.size(); ++i)
                    {
                        _call.registerTypeMapping((Class) cachedSerClasses.get(i), (QName) cachedSerQNames.get(i),
                                (Class) cachedSerFactories.get(i), (Class) cachedDeserFactories.get(i), false);
                    }
                }
            }

            return _call;
        } catch (Throwable t) {
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    /**
     * Invokes one operation: names, XML types and classes of the parameters,
     * then the return's XML type and class (null for void).
     */
    private Object invoke(String operation, String[] names, QName[] types, Class[] classes,
                          QName returnType, Class returnClass, Object[] args) throws RemoteException
    {
        // Checked before any Call is built, so a stub without an endpoint fails at once.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        // names, types and classes are parallel arrays read by the same index, and args must give
        // the values in that order. For an operation without parameters all four arrays are empty
        // and the loop does nothing. Parameter names are unqualified (empty namespace).
        for (int i = 0; i < names.length; i++)
        {
            _call.addParameter(new QName("", names[i]), types[i], classes[i], ParameterMode.IN);
        }
        // A null returnType marks a void operation such as logout; returnClass is then null as
        // well.
        if (returnType == null)
        {
            _call.setReturnType(XMLType.AXIS_VOID);
        }
        else
        {
            _call.setReturnType(returnType, returnClass);
        }
        // A SOAPAction header is sent, with an empty value.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        // The operation element is qualified by NS, for example {NS}getParent.
        _call.setOperationName(new QName(NS, operation));
        Object _resp = _call.invoke(args);
        // A RemoteException delivered as the response object is thrown instead of returned.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        // A reply is converted only when it is non-null and not already an instance of
        // returnClass. For a primitive returnClass such as long.class, isInstance is false for any
        // object, so a Long reply goes through JavaUtils.convert and the caller unboxes it.
        if (returnClass == null || _resp == null || returnClass.isInstance(_resp)) {
            return _resp;
        }
        return JavaUtils.convert(_resp, returnClass);
    }

    /**
     * Shorthand for operations whose first parameter is the session and which take exactly one
     * more. For example, getParent(s, 42) becomes invoke("getParent", {"session","lcId"},
     * {SESSION, XSD_LONG}, {SessionVO.class, long.class}, XSD_LONG, long.class, {s, Long 42}).
     */
    private Object invokeWithSession(String operation, SessionVO session, String name, QName type, Class cls,
                                     Object arg, QName returnType, Class returnClass) throws RemoteException
    {
        return invoke(operation, new String[] {"session", name}, new QName[] {SESSION, type},
                new Class[] {SessionVO.class, cls}, returnType, returnClass, new Object[] {session, arg});
    }

    /**
     * Login with three xsd:string parameters; the SessionVO it returns is the session that later
     * operations take.
     */
    public SessionVO login(String username, String password, String client) throws RemoteException, ContextException
    {
        return (SessionVO) invoke("login", new String[] {"username", "password", "client"},
                new QName[] {XMLType.XSD_STRING, XMLType.XSD_STRING, XMLType.XSD_STRING},
                new Class[] {String.class, String.class, String.class},
                SESSION, SessionVO.class, new Object[] {username, password, client});
    }

    /**
     * Same operation name as the other login, told apart by its parameter names and types. lcId is
     * boxed for the Object[] argument list, and the settings travel as ArrayOfSettingVO.
     */
    public SessionVO login(String userId, long lcId, SettingVO[] credentials) throws RemoteException, ContextException
    {
        return (SessionVO) invoke("login", new String[] {"userId", "lcId", "credentials"},
                new QName[] {XMLType.XSD_STRING, XMLType.XSD_LONG, SETTING_ARRAY},
                new Class[] {String.class, long.class, SettingVO[].class},
                SESSION, SessionVO.class, new Object[] {userId, new Long(lcId), credentials});
    }

    /**
     * Void operation, so both the return type and the return class are null.
     */
    public void logout(SessionVO session) throws RemoteException, ContextException
    {
        invoke("logout", new String[] {"session"}, new QName[] {SESSION}, new Class[] {SessionVO.class},
                null, null, new Object[] {session});
    }

    /**
     * The only parameter is the session, so the general invoke is used instead of
     * invokeWithSession.
     */
    public long[] getLearningContextIDs(SessionVO session) throws RemoteException, ContextException
    {
        return (long[]) invoke("getLearningContextIDs", new String[] {"session"}, new QName[] {SESSION},
                new Class[] {SessionVO.class}, LONG_ARRAY, long[].class, new Object[] {session});
    }

    public long[] getTemplateIDs(SessionVO session, long lcId) throws RemoteException, ContextException
    {
        return (long[]) invokeWithSession("getTemplateIDs", session, "lcId", XMLType.XSD_LONG, long.class,
                new Long(lcId), LONG_ARRAY, long[].class);
    }

    public String[] getRoleIDs(SessionVO session, long lcId) throws RemoteException, ContextException
    {
        return (String[]) invokeWithSession("getRoleIDs", session, "lcId", XMLType.XSD_LONG, long.class,
                new Long(lcId), STRING_ARRAY, String[].class);
    }

    public LearningCtxtVO getLearningContext(SessionVO session, long lcId) throws RemoteException, ContextException
    {
        return (LearningCtxtVO) invokeWithSession("getLearningContext", session, "lcId", XMLType.XSD_LONG,
                long.class, new Long(lcId), LEARNING_CTXT, LearningCtxtVO.class);
    }

    /**
     * Takes no session, so all four arrays are empty.
     */
    public LearningCtxtVO[] getLearningContextList() throws RemoteException, ContextException
    {
        return (LearningCtxtVO[]) invoke("getLearningContextList", new String[0], new QName[0], new Class[0],
                LEARNING_CTXT_ARRAY, LearningCtxtVO[].class, new Object[0]);
    }

    public RoleVO getRoleDefinition(SessionVO session, String role) throws RemoteException, ContextException
    {
        return (RoleVO) invokeWithSession("getRoleDefinition", session, "role", XMLType.XSD_STRING, String.class,
                role, ROLE, RoleVO.class);
    }

    public RoleVO[] getRoles(SessionVO session, long lcId) throws RemoteException, ContextException
    {
        return (RoleVO[]) invokeWithSession("getRoles", session, "lcId", XMLType.XSD_LONG, long.class,
                new Long(lcId), ROLE_ARRAY, RoleVO[].class);
    }

    public TemplateVO getTemplate(SessionVO session, long templateId) throws RemoteException, ContextException
    {
        return (TemplateVO) invokeWithSession("getTemplate", session, "templateId", XMLType.XSD_LONG, long.class,
                new Long(templateId), TEMPLATE, TemplateVO.class);
    }

    /**
     * The xsd:long reply arrives as a Long and is unboxed here.
     */
    public long getLearningContextIdByPath(SessionVO session, String path) throws RemoteException, ContextException
    {
        return ((Long) invokeWithSession("getLearningContextIdByPath", session, "path", XMLType.XSD_STRING,
                String.class, path, XMLType.XSD_LONG, long.class)).longValue();
    }

    /**
     * Takes no session, only the sourced id and instId as two xsd:string parameters.
     */
    public long getLearningContextIdBySourcedId(String sourcedId, String instId) throws RemoteException, ContextException
    {
        return ((Long) invoke("getLearningContextIdBySourcedId", new String[] {"sourcedId", "instId"},
                new QName[] {XMLType.XSD_STRING, XMLType.XSD_STRING}, new Class[] {String.class, String.class},
                XMLType.XSD_LONG, long.class, new Object[] {sourcedId, instId})).longValue();
    }

    /**
     * Takes no parameters and declares only RemoteException.
     */
    public String getReleaseVersion() throws RemoteException
    {
        return (String) invoke("getReleaseVersion", new String[0], new QName[0], new Class[0],
                XMLType.XSD_STRING, String.class, new Object[0]);
    }

    /**
     * The xsd:boolean reply arrives as a Boolean and is unboxed here.
     */
    public boolean isCompatibleWith(String v) throws RemoteException
    {
        return ((Boolean) invoke("isCompatibleWith", new String[] {"v"}, new QName[] {XMLType.XSD_STRING},
                new Class[] {String.class}, XMLType.XSD_BOOLEAN, boolean.class, new Object[] {v})).booleanValue();
    }

    public long[] getInstructorPersonIDs(SessionVO session, long lcId) throws RemoteException, ContextException
    {
        return (long[]) invokeWithSession("getInstructorPersonIDs", session, "lcId", XMLType.XSD_LONG, long.class,
                new Long(lcId), LONG_ARRAY, long[].class);
    }

    /**
     * Sends one xsd:long and gets one back; the boxed reply is unboxed the same way as in
     * getLearningContextIdByPath.
     */
    public long getParent(SessionVO session, long lcId) throws RemoteException, ContextException
    {
        return ((Long) invokeWithSession("getParent", session, "lcId", XMLType.XSD_LONG, long.class,
                new Long(lcId), XMLType.XSD_LONG, long.class)).longValue();
    }

    public long[] getChildren(SessionVO session, long lcId) throws RemoteException, ContextException
    {
        return (long[]) invokeWithSession("getChildren", session, "lcId", XMLType.XSD_LONG, long.class,
                new Long(lcId), LONG_ARRAY, long[].class);
    }
}
