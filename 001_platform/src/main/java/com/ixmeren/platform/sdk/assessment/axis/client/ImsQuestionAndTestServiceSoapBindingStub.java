/*
 * Client-side proxy for the assessment question-and-test SOAP service, built on Apache Axis in rpc
 * style with SOAP encoding. The constructors record the bean and array types the service exchanges
 * in four parallel lists. createCall copies the stub's endpoint, credentials, timeout and
 * properties onto a fresh Axis Call and registers those types with it on the first call. Each
 * operation goes through invoke, which puts the session, contextInfoId and ixmeRenObjectId in
 * front of the operation's own arguments, and then through call, which declares the parameters,
 * sends the request and converts the reply. getReleaseVersion and isCompatibleWith use call
 * directly, without that leading trio.
 */
package com.ixmeren.platform.sdk.assessment.axis.client;

import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.framework.util.version.VersionConstants;
import com.ixmeren.platform.sdk.assessment.axis.client.model.AssessmentSummary;
import com.ixmeren.platform.sdk.assessment.axis.common.LogEntry;
import com.ixmeren.platform.sdk.assessment.axis.common.ModificationLog;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;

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
 * SOAP client stub of the ImsQuestionAndTestService (rpc/encoded, namespace assessmentv1p0).
 * Every operation sends the context session, the learning context id and the template id first.
 */
public class ImsQuestionAndTestServiceSoapBindingStub extends Stub implements ImsQuestionAndTestWebService
{
    /**
     * Namespace of every operation name and of the assessment types; only SessionVO and SubjectVO
     * are mapped under CONTEXT_NS.
     */
    private static final String NS = "http://www.ixmeren.com/vista/sdk/assessmentv1p0";

    private static final String CONTEXT_NS = "http://www.ixmeren.com/vista/sdk/contextv1p0";

    /**
     * Kept as constants because each QName is used twice: once in the type registration in the
     * constructor and again as a parameter or return type in invoke, modify, renameCategory or
     * getAssessmentSummaries.
     */
    private static final QName SESSION = new QName(CONTEXT_NS, "SessionVO");
    private static final QName MODIFICATION_LOG = new QName(NS, "ModificationLog");
    private static final QName SUMMARY_ARRAY = new QName(NS, "ArrayOfAssessmentSummary");

    /**
     * Four parallel lists: the entries at one index together describe one mapped type, so addType
     * must append to all four and createCall reads them back by the same index.
     */
    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();

    /**
     * Leaves cachedEndpoint unset, so call throws NoEndPointException for every operation while it
     * stays null.
     */
    public ImsQuestionAndTestServiceSoapBindingStub() throws AxisFault
    {
        this (null);
    }

    public ImsQuestionAndTestServiceSoapBindingStub(URL endpointURL, Service service) throws AxisFault
    {
        // Delegates first so the type mappings are recorded, then stores the endpoint; the URL is
        // not checked here, and a null one only surfaces later as NoEndPointException in call.
        this (service);
        super.cachedEndpoint = endpointURL;
    }

    public ImsQuestionAndTestServiceSoapBindingStub(Service service) throws AxisFault
    {
        // With no Service supplied a new Axis client Service is created, which the no-argument
        // constructor relies on.
        if (service == null)
        {
            super.service = new org.apache.axis.client.Service();
        }
        else {
            super.service = service;
        }

        // Each bean type gets Axis bean factories and each array type gets array factories; these
        // registrations take effect only when createCall passes them to a Call.
        addType(SESSION, SessionVO.class, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        addType(new QName(CONTEXT_NS, "SubjectVO"), SubjectVO.class,
                BeanSerializerFactory.class, BeanDeserializerFactory.class);
        addType(MODIFICATION_LOG, ModificationLog.class, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        addType(new QName(NS, "LogEntry"), LogEntry.class, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        addType(new QName(NS, "ArrayOfLogEntry"), LogEntry[].class,
                ArraySerializerFactory.class, ArrayDeserializerFactory.class);
        addType(new QName(NS, "AssessmentSummary"), AssessmentSummary.class,
                BeanSerializerFactory.class, BeanDeserializerFactory.class);
        addType(SUMMARY_ARRAY, AssessmentSummary[].class, ArraySerializerFactory.class, ArrayDeserializerFactory.class);
    }

    private void addType(QName qName, Class cls, Class serFactory, Class deserFactory)
    {
        cachedSerQNames.add(qName);
        cachedSerClasses.add(cls);
        cachedSerFactories.add(serFactory);
        cachedDeserFactories.add(deserFactory);
    }

    private Call createCall() throws RemoteException
    {
        try
        {
            // A new Call is made for each request, so the per-stub settings below are reapplied
            // every time rather than carried over.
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

            // Copies every property set on the stub onto the call; keys are cast to String, so a
            // non-String key fails here and is wrapped in the AxisFault below.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }

            // Synchronized on the stub so two threads making their first request together do not
            // both take the firstCall() branch; the encoding style and type mappings are set only
            // on the call for which firstCall() returns true.
            synchronized(this)
            {
                if (firstCall())
                {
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
            // Any failure while building the call, checked or not, is rethrown as an AxisFault,
            // which is a RemoteException, so callers see one exception type.
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    /**
     * Invokes one operation with its parameters, each given as {name, XML type, class, value},
     * and the return's XML type and class.
     */
    private Object call(String operation, Object[][] params, QName returnType, Class returnClass)
            throws RemoteException
    {
        // Checked before building the call, so a stub without an endpoint fails at once without
        // touching the Service.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        Object[] args = new Object[params.length];
        // Each row is read as {name, XML type, class, value}, the order param builds; names go out
        // with an empty namespace and the values are collected in the same order for _call.invoke.
        for (int i = 0; i < params.length; i++)
        {
            _call.addParameter(new QName("", (String) params[i][0]), (QName) params[i][1], (Class) params[i][2],
                    ParameterMode.IN);
            args[i] = params[i][3];
        }
        _call.setReturnType(returnType, returnClass);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName(NS, operation));
        Object _resp = _call.invoke(args);
        // A RemoteException returned as the response object is thrown rather than handed back as a
        // value.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        // Primitive classes have no instances, so for boolean.class isInstance is always false and
        // a Boolean reply goes through JavaUtils.convert; a null reply is returned as is.
        if (_resp == null || returnClass.isInstance(_resp)) {
            return _resp;
        }
        return JavaUtils.convert(_resp, returnClass);
    }

    /**
     * The array layout must match the indexes call reads: 0 name, 1 XML type, 2 Java class, 3
     * value.
     */
    private static Object[] param(String name, QName type, Class cls, Object value)
    {
        return new Object[] {name, type, cls, value};
    }

    /**
     * Shorthand for an xsd:string parameter bound to String.
     */
    private static Object[] param(String name, String value)
    {
        return param(name, XMLType.XSD_STRING, String.class, value);
    }

    /**
     * Invokes an operation on a template of a learning context: the session, the learning
     * context id and the template id go before the operation's own parameters.
     */
    private Object invoke(String operation, SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                          Object[][] params, QName returnType, Class returnClass) throws RemoteException
    {
        // Example: with one operation parameter, all has four rows; the three leading rows are
        // built here and params[0] is copied into all[3]. The two longs are boxed as Long and sent
        // as xsd:long.
        Object[][] all = new Object[3 + params.length][];
        all[0] = param("sessionInfo", SESSION, SessionVO.class, sessionInfo);
        all[1] = param("contextInfoId", XMLType.XSD_LONG, long.class, new Long(contextInfoId));
        all[2] = param("ixmeRenObjectId", XMLType.XSD_LONG, long.class, new Long(ixmeRenObjectId));
        System.arraycopy(params, 0, all, 3, params.length);
        return call(operation, all, returnType, returnClass);
    }

    /**
     * Shared by the operations that take exactly one parameter and return a ModificationLog; the
     * cast relies on call having returned that class or null.
     */
    private ModificationLog modify(String operation, SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                   Object[] param) throws RemoteException
    {
        return (ModificationLog) invoke(operation, sessionInfo, contextInfoId, ixmeRenObjectId,
                new Object[][] {param}, MODIFICATION_LOG, ModificationLog.class);
    }

    /**
     * Same as modify, for single-parameter operations whose reply is an xsd:string.
     */
    private String getString(String operation, SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                             Object[] param) throws RemoteException
    {
        return (String) invoke(operation, sessionInfo, contextInfoId, ixmeRenObjectId,
                new Object[][] {param}, XMLType.XSD_STRING, String.class);
    }

    public String getItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String qtiIdent)
            throws RemoteException
    {
        return getString("getItem", sessionInfo, contextInfoId, ixmeRenObjectId, param("qtiIdent", qtiIdent));
    }

    public ModificationLog createItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String xmlData)
            throws RemoteException
    {
        return modify("createItem", sessionInfo, contextInfoId, ixmeRenObjectId, param("xmlData", xmlData));
    }

    public ModificationLog deleteItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String ident)
            throws RemoteException
    {
        return modify("deleteItem", sessionInfo, contextInfoId, ixmeRenObjectId, param("ident", ident));
    }

    public ModificationLog createCategory(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                          String categoryPath) throws RemoteException
    {
        return modify("createCategory", sessionInfo, contextInfoId, ixmeRenObjectId,
                param("categoryPath", categoryPath));
    }

    public ModificationLog deleteCategory(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                          String categoryPath) throws RemoteException
    {
        return modify("deleteCategory", sessionInfo, contextInfoId, ixmeRenObjectId,
                param("categoryPath", categoryPath));
    }

    /**
     * Takes two parameters, so the call is built here directly; categoryPath is sent before
     * newName, in the order of the array.
     */
    public ModificationLog renameCategory(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                          String categoryPath, String newName) throws RemoteException
    {
        return (ModificationLog) invoke("renameCategory", sessionInfo, contextInfoId, ixmeRenObjectId,
                new Object[][] {param("categoryPath", categoryPath), param("newName", newName)},
                MODIFICATION_LOG, ModificationLog.class);
    }

    /**
     * The boolean is boxed and sent as xsd:boolean after name, and the assessment comes back as a
     * string.
     */
    public String getAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String name,
                                boolean includeDetails) throws RemoteException
    {
        return (String) invoke("getAssessment", sessionInfo, contextInfoId, ixmeRenObjectId,
                new Object[][] {param("name", name),
                        param("includeDetails", XMLType.XSD_BOOLEAN, boolean.class, Boolean.valueOf(includeDetails))},
                XMLType.XSD_STRING, String.class);
    }

    /**
     * Passes no operation parameters, so only the three leading values are sent; the reply is
     * mapped through the ArrayOfAssessmentSummary registration.
     */
    public AssessmentSummary[] getAssessmentSummaries(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId)
            throws RemoteException
    {
        return (AssessmentSummary[]) invoke("getAssessmentSummaries", sessionInfo, contextInfoId, ixmeRenObjectId,
                new Object[0][], SUMMARY_ARRAY, AssessmentSummary[].class);
    }

    public ModificationLog createAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                            String xmlData) throws RemoteException
    {
        return modify("createAssessment", sessionInfo, contextInfoId, ixmeRenObjectId, param("xmlData", xmlData));
    }

    public ModificationLog updateAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                            String xmlData) throws RemoteException
    {
        return modify("updateAssessment", sessionInfo, contextInfoId, ixmeRenObjectId, param("xmlData", xmlData));
    }

    public boolean deleteAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String ident)
            throws RemoteException
    {
        // The reply is cast to Boolean and unboxed; the cast depends on call returning a Boolean
        // when asked for boolean.class.
        return ((Boolean) invoke("deleteAssessment", sessionInfo, contextInfoId, ixmeRenObjectId,
                new Object[][] {param("ident", ident)}, XMLType.XSD_BOOLEAN, boolean.class)).booleanValue();
    }

    public String getObjectBank(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                boolean includeDetails) throws RemoteException
    {
        // Uses getString with the boolean includeDetails as its only operation parameter.
        return getString("getObjectBank", sessionInfo, contextInfoId, ixmeRenObjectId,
                param("includeDetails", XMLType.XSD_BOOLEAN, boolean.class, Boolean.valueOf(includeDetails)));
    }

    public ModificationLog updateObjectBank(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                            String xmlData) throws RemoteException
    {
        return modify("updateObjectBank", sessionInfo, contextInfoId, ixmeRenObjectId, param("xmlData", xmlData));
    }

    public ModificationLog updateItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String xmlData)
            throws RemoteException
    {
        return modify("updateItem", sessionInfo, contextInfoId, ixmeRenObjectId, param("xmlData", xmlData));
    }

    public String getAssessmentSettings(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId, String ident)
            throws RemoteException
    {
        return getString("getAssessmentSettings", sessionInfo, contextInfoId, ixmeRenObjectId, param("ident", ident));
    }

    public String getAssessmentWithItemRefs(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
                                            String ident) throws RemoteException
    {
        return getString("getAssessmentWithItemRefs", sessionInfo, contextInfoId, ixmeRenObjectId,
                param("ident", ident));
    }

    public String getReleaseVersion() throws RemoteException
    {
        // Calls call directly, so no session, contextInfoId or ixmeRenObjectId is sent.
        return (String) call("getReleaseVersion", new Object[0][], XMLType.XSD_STRING, String.class);
    }

    public boolean isCompatibleWith(String clientVersionStr) throws RemoteException
    {
        // Also bypasses invoke; the client's version string is the single parameter and the
        // service answers with an xsd:boolean.
        return ((Boolean) call("isCompatibleWith", new Object[][] {param("clientVersionStr", clientVersionStr)},
                XMLType.XSD_BOOLEAN, boolean.class)).booleanValue();
    }

    /**
     * Convenience utility to obtain the version of the client side jar loaded.
     */
    public String getSDKClientVersion()
    {
        // Takes the file path of the jar or directory this class was loaded from and passes it,
        // with the assessment service name, to ManifestUtil; no remote call is made.
        String jarFileName = getClass().getProtectionDomain().getCodeSource().getLocation().getFile();
        return ManifestUtil.getPowerlinksServiceImplementationVersion(jarFileName,
                VersionConstants.POWERLINKS_SERVICE_NAME_ASSESSMENT);
    }
}
