/*
 * Implements the Grade Book port as an Axis rpc/encoded client. Each operation method lists its
 * parameter names, XML types and classes, boxes any primitive arguments and hands both to invoke.
 * invoke gets a new Call from createCall, built from the endpoint, credentials, timeout and
 * properties cached in the Axis Stub base. It then sends the arguments and converts the reply to
 * the declared return class. The bean and array mappings in TYPES are registered under a lock on
 * the stub on its first call only, and later calls do not register them again.
 */
package com.ixmeren.platform.sdk.gradebook.webservices.axis;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;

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
 * Client stub of the Grade Book service (rpc/encoded). A Grade Book fault
 * arrives as the MemberGradeBookException (or subclass) its detail is typed as.
 */
public class GradeBookSoapBindingStub extends Stub implements GradeBookService {

    /**
     * NS qualifies the operation names and the gradebook beans, arrays and faults; CONTEXT_NS
     * qualifies only the two context beans, SessionVO and SubjectVO.
     */
    private static final String NS = "http://www.ixmeren.com/vista/sdk/gradebookv1p0";
    private static final String CONTEXT_NS = "http://www.ixmeren.com/vista/sdk/contextv1p0";

    /**
     * Shorthands for the XML types in the parameter triples; they pair with long.class, int.class,
     * boolean.class, double.class and String.class, and replies of boolean operations are read as
     * Boolean.
     */
    private static final QName LONG = XMLType.XSD_LONG;
    private static final QName INT = XMLType.XSD_INT;
    private static final QName BOOLEAN = XMLType.XSD_BOOLEAN;
    private static final QName DOUBLE = XMLType.XSD_DOUBLE;
    private static final QName STRING = XMLType.XSD_STRING;
    private static final QName SESSION = new QName(CONTEXT_NS, "SessionVO");
    private static final QName SUBJECT = new QName(CONTEXT_NS, "SubjectVO");
    /**
     * The array QNames serve as parameter or return types here and are also bound to array
     * factories in TYPES, so a new array-typed operation needs an entry in both places.
     */
    private static final QName SUBJECTS = new QName(NS, "ArrayOf_tns2_SubjectVO");
    private static final QName LONGS = new QName(NS, "ArrayOf_xsd_long");
    private static final QName COLUMN = new QName(NS, "SectionColumnVO");
    private static final QName COLUMNS = new QName(NS, "ArrayOfSectionColumnVO");
    private static final QName MEMBER_VALUE = new QName(NS, "MemberAttrValueVO");
    private static final QName MEMBER_VALUES = new QName(NS, "ArrayOfMemberAttrValueVO");
    private static final QName DISPLAY_VALUES = new QName(NS, "ArrayOfMemberAttrDisplayValueVO");
    private static final QName COLUMN_VALUES = new QName(NS, "ArrayOfColumnValue");

    /** xml type, class, true for an array: the types this stub maps */
    private static final Object[][] TYPES = {
        {SESSION, SessionVO.class, Boolean.FALSE},
        {SUBJECT, SubjectVO.class, Boolean.FALSE},
        {SUBJECTS, SubjectVO[].class, Boolean.TRUE},
        {LONGS, long[].class, Boolean.TRUE},
        {COLUMN, SectionColumnVO.class, Boolean.FALSE},
        {COLUMNS, SectionColumnVO[].class, Boolean.TRUE},
        {MEMBER_VALUE, MemberAttrValueVO.class, Boolean.FALSE},
        {MEMBER_VALUES, MemberAttrValueVO[].class, Boolean.TRUE},
        {new QName(NS, "MemberAttrDisplayValueVO"), MemberAttrDisplayValueVO.class, Boolean.FALSE},
        {DISPLAY_VALUES, MemberAttrDisplayValueVO[].class, Boolean.TRUE},
        {new QName(NS, "ColumnValue"), ColumnValue.class, Boolean.FALSE},
        {COLUMN_VALUES, ColumnValue[].class, Boolean.TRUE},
        {new QName(NS, "ExceptionDetails"), ExceptionDetails.class, Boolean.FALSE},
        {new QName(NS, "ArrayOfExceptionDetails"), ExceptionDetails[].class, Boolean.TRUE},
        {new QName(NS, "MemberGradeBookException"), MemberGradeBookException.class, Boolean.FALSE},
        {new QName(NS, "GenericGradeBookException"), GenericGradeBookException.class, Boolean.FALSE},
    };

    /**
     * Leaves the endpoint unset, so every operation throws NoEndPointException until one is set;
     * the null service makes the next constructor create a new Axis Service.
     */
    public GradeBookSoapBindingStub() throws AxisFault {
        this(null);
    }

    /**
     * The service constructor must run first because a Java constructor call has to be the first
     * statement; the endpoint is then stored where createCall reads it.
     */
    public GradeBookSoapBindingStub(URL endpointURL, Service service) throws AxisFault {
        this(service);
        super.cachedEndpoint = endpointURL;
    }

    /**
     * A null service is replaced by a new Axis Service, so super.service is never null once a stub
     * is built.
     */
    public GradeBookSoapBindingStub(Service service) throws AxisFault {
        super.service = service == null ? new org.apache.axis.client.Service() : service;
    }

    /**
     * @param params name, xml type and class of each parameter in turn
     * @return a call of the operation, with the type mappings registered on the first call
     */
    private Call createCall(String operation, QName returnType, Class returnClass, Object[] params) throws RemoteException {
        // Checked before any Call is made: without an endpoint the operation fails with
        // NoEndPointException, an AxisFault and so a RemoteException, and nothing is sent.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call call;
        try {
            // Any Throwable from the service, errors included, is wrapped in an AxisFault, so
            // callers only see RemoteException.
            call = (Call) super.service.createCall();
        } catch (Throwable t) {
            throw new AxisFault("Failure trying to get the Call object", t);
        }
        // Session maintenance is passed on only when it was set on the stub; otherwise the Call
        // keeps its own default.
        if (super.maintainSessionSet) {
            call.setMaintainSession(super.maintainSession);
        }
        // Username, password, timeout and port name are copied only when cached, so an unset value
        // never overrides the Call's default.
        if (super.cachedUsername != null) {
            call.setUsername(super.cachedUsername);
        }
        if (super.cachedPassword != null) {
            call.setPassword(super.cachedPassword);
        }
        call.setTargetEndpointAddress(super.cachedEndpoint);
        if (super.cachedTimeout != null) {
            call.setTimeout(super.cachedTimeout);
        }
        if (super.cachedPortName != null) {
            call.setPortName(super.cachedPortName);
        }
        // Every cached property is copied to the Call; the cast means each key must be a String.
        for (Enumeration keys = super.cachedProperties.keys(); keys.hasMoreElements(); ) {
            String key = (String) keys.nextElement();
            call.setProperty(key, super.cachedProperties.get(key));
        }
        // The lock makes the firstCall check and the registration one step, so when threads make
        // their first calls at once, only one of them registers and the others wait.
        synchronized (this) {
            if (firstCall()) {
                // The SOAP 1.1 encoding style is set on the Call only inside this first-call
                // branch.
                call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                for (int i = 0; i < TYPES.length; i++) {
                    // The third column of a row picks the factory pair: for example, the LONGS
                    // row, flagged TRUE, maps long[] with the array factories, while the COLUMN
                    // row maps SectionColumnVO with the bean factories.
                    boolean array = ((Boolean) TYPES[i][2]).booleanValue();
                    call.registerTypeMapping((Class) TYPES[i][1], (QName) TYPES[i][0],
                            array ? ArraySerializerFactory.class : BeanSerializerFactory.class,
                            array ? ArrayDeserializerFactory.class : BeanDeserializerFactory.class, false);
                }
            }
        }
        // params holds triples: createColumn's 9 entries add three parameters at i = 0, 3 and 6.
        // Its length must be a multiple of 3, and the triples must follow the order of the args
        // given to invoke, because Axis pairs them by position.
        for (int i = 0; i < params.length; i += 3) {
            call.addParameter(new QName("", (String) params[i]), (QName) params[i + 1], (Class) params[i + 2], ParameterMode.IN);
        }
        // A null return type marks a void operation: the return type becomes AXIS_VOID, and invoke
        // hands back the raw response.
        if (returnType == null) {
            call.setReturnType(XMLType.AXIS_VOID);
        } else {
            call.setReturnType(returnType, returnClass);
        }
        // SOAPAction is sent but empty, and the body is an rpc element named after the operation
        // and qualified by NS.
        call.setUseSOAPAction(true);
        call.setSOAPActionURI("");
        call.setOperationStyle("rpc");
        call.setOperationName(new QName(NS, operation));
        return call;
    }

    /**
     * Calls the operation.
     *
     * @param params name, xml type and class of each parameter in turn
     * @return the result as the return class
     */
    private Object invoke(String operation, QName returnType, Class returnClass, Object[] params, Object[] args) throws RemoteException {
        // A new Call is built for each invocation, so stub settings changed between calls take
        // effect on the next one.
        Call call = createCall(operation, returnType, returnClass, params);
        Object resp = call.invoke(args);
        // A RemoteException handed back as the response, rather than thrown, is rethrown so
        // callers see it as a failure.
        if (resp instanceof RemoteException) {
            throw (RemoteException) resp;
        }
        // Conversion runs only for a non-null, typed result of another class. For example, if a
        // getSectionMemberIDs reply were deserialized as some other array type, JavaUtils.convert
        // would turn it into long[]. Null replies and void operations pass through unchanged.
        return resp == null || returnClass == null || returnClass.isInstance(resp) ? resp : JavaUtils.convert(resp, returnClass);
    }

    /**
     * Wraps a long id for the Object args array; each call site pairs it with a LONG triple
     * declaring long.class.
     */
    private static Long box(long value) {
        return new Long(value);
    }

    public SectionColumnVO createColumn(SessionVO sessionVO, long sectionId, SectionColumnVO sectionColumnVO) throws RemoteException, MemberGradeBookException {
        // The cast relies on invoke having converted the reply to SectionColumnVO.class; a null
        // reply yields null.
        return (SectionColumnVO) invoke("createColumn", COLUMN, SectionColumnVO.class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnVO", COLUMN, SectionColumnVO.class},
                new Object[] {sessionVO, box(sectionId), sectionColumnVO});
    }

    public void setMemberValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO memberAttrVO) throws RemoteException, MemberGradeBookException {
        // Void operations pass a null type and class, so invoke returns the raw response, which is
        // ignored here.
        invoke("setMemberValue", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "memberAttrVO", MEMBER_VALUE, MemberAttrValueVO.class},
                new Object[] {sessionVO, box(sectionId), memberAttrVO});
    }

    public void setMemberOverriddenValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO memberAttrVO) throws RemoteException, MemberGradeBookException {
        invoke("setMemberOverriddenValue", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "memberAttrVO", MEMBER_VALUE, MemberAttrValueVO.class},
                new Object[] {sessionVO, box(sectionId), memberAttrVO});
    }

    public MemberAttrValueVO getMemberAttrValue(SessionVO sessionVO, long sectionId, long memberId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        return (MemberAttrValueVO) invoke("getMemberAttrValue", MEMBER_VALUE, MemberAttrValueVO.class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "memberId", LONG, long.class, "sectionColumnId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), box(memberId), box(sectionColumnId)});
    }

    public void deleteColumn(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        invoke("deleteColumn", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId)});
    }

    public ColumnValue[] getMemberGradeValues(SessionVO sessionVO, long sectionId, long memberId, long[] sectionColumnIds) throws RemoteException, MemberGradeBookException {
        // sectionColumnIds goes into args as the long[] itself, with no boxing, because the LONGS
        // mapping serializes the whole array.
        return (ColumnValue[]) invoke("getMemberGradeValues", COLUMN_VALUES, ColumnValue[].class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "memberId", LONG, long.class, "sectionColumnIds", LONGS, long[].class},
                new Object[] {sessionVO, box(sectionId), box(memberId), sectionColumnIds});
    }

    public void setMemberValues(SessionVO sessionVO, long sectionId, MemberAttrValueVO[] memberAttrVOs) throws RemoteException, MemberGradeBookException {
        invoke("setMemberValues", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "memberAttrVOs", MEMBER_VALUES, MemberAttrValueVO[].class},
                new Object[] {sessionVO, box(sectionId), memberAttrVOs});
    }

    public MemberAttrValueVO[] getMemberAttrValues(SessionVO sessionVO, long sectionId, long[] memberIds, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        return (MemberAttrValueVO[]) invoke("getMemberAttrValues", MEMBER_VALUES, MemberAttrValueVO[].class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "memberIds", LONGS, long[].class, "sectionColumnId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), memberIds, box(sectionColumnId)});
    }

    public MemberAttrValueVO[] getAllMemberAttrValues(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        return (MemberAttrValueVO[]) invoke("getAllMemberAttrValues", MEMBER_VALUES, MemberAttrValueVO[].class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId)});
    }

    public MemberAttrDisplayValueVO[] getAllMemberAttrDisplayValues(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        return (MemberAttrDisplayValueVO[]) invoke("getAllMemberAttrDisplayValues", DISPLAY_VALUES, MemberAttrDisplayValueVO[].class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId)});
    }

    public void setColumnReleased(SessionVO sessionVO, long sectionId, long sectionColumnId, boolean released) throws RemoteException, MemberGradeBookException {
        // Boolean.valueOf supplies the wrapper the args array needs, while the triple still
        // declares boolean.class for xsd:boolean.
        invoke("setColumnReleased", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class, "released", BOOLEAN, boolean.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId), Boolean.valueOf(released)});
    }

    public void setColumnInherited(SessionVO sessionVO, long sectionId, long sectionColumnId, boolean inherited) throws RemoteException, MemberGradeBookException {
        invoke("setColumnInherited", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class, "inherited", BOOLEAN, boolean.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId), Boolean.valueOf(inherited)});
    }

    public void setColumnLabel(SessionVO sessionVO, long sectionId, long sectionColumnId, String label) throws RemoteException, MemberGradeBookException {
        invoke("setColumnLabel", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class, "label", STRING, String.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId), label});
    }

    public void clearMemberValue(SessionVO sessionVO, long sectionId, MemberAttrValueVO memberAttrVO) throws RemoteException, MemberGradeBookException {
        invoke("clearMemberValue", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "memberAttrVO", MEMBER_VALUE, MemberAttrValueVO.class},
                new Object[] {sessionVO, box(sectionId), memberAttrVO});
    }

    public SectionColumnVO[] getSectionColumns(SessionVO sessionVO, long sectionId, int columnCategory) throws RemoteException, MemberGradeBookException {
        // The int category is wrapped in Integer and declared with INT and int.class.
        return (SectionColumnVO[]) invoke("getSectionColumns", COLUMNS, SectionColumnVO[].class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "columnCategory", INT, int.class},
                new Object[] {sessionVO, box(sectionId), new Integer(columnCategory)});
    }

    public SectionColumnVO getSectionColumn(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        return (SectionColumnVO) invoke("getSectionColumn", COLUMN, SectionColumnVO.class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId)});
    }

    /**
     * On the wire sectionColumnId comes before memberId, the reverse of getMemberAttrValue; args
     * keep that same order so each value reaches the part of its own name.
     */
    public String getMemberAttrDisplayValue(SessionVO sessionVO, long sectionId, long sectionColumnId, long memberId) throws RemoteException, MemberGradeBookException {
        return (String) invoke("getMemberAttrDisplayValue", STRING, String.class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class, "memberId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId), box(memberId)});
    }

    public boolean deleteColumnIfNoMemberValues(SessionVO sessionVO, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
        // The reply is read as Boolean.class and unboxed with booleanValue.
        return ((Boolean) invoke("deleteColumnIfNoMemberValues", BOOLEAN, Boolean.class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId)})).booleanValue();
    }

    public void setColumnReleaseStatistics(SessionVO sessionVO, long sectionId, long sectionColumnId, int releaseStatistics) throws RemoteException, MemberGradeBookException {
        invoke("setColumnReleaseStatistics", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class, "releaseStatistics", INT, int.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId), new Integer(releaseStatistics)});
    }

    public void setColumnMaxValue(SessionVO sessionVO, long sectionId, long sectionColumnId, double maxValue) throws RemoteException, MemberGradeBookException {
        // maxValue travels as xsd:double, wrapped in Double.
        invoke("setColumnMaxValue", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnId", LONG, long.class, "maxValue", DOUBLE, double.class},
                new Object[] {sessionVO, box(sectionId), box(sectionColumnId), new Double(maxValue)});
    }

    public void setColumnMetaData(SessionVO sessionVO, long sectionId, SectionColumnVO sectionColumnVO, int propertyId) throws RemoteException, MemberGradeBookException {
        invoke("setColumnMetaData", null, null,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "sectionColumnVO", COLUMN, SectionColumnVO.class, "propertyId", INT, int.class},
                new Object[] {sessionVO, box(sectionId), sectionColumnVO, new Integer(propertyId)});
    }

    public long[] getSectionMemberIDs(SessionVO sessionVO, long sectionId, long userId) throws RemoteException, MemberGradeBookException {
        // The ids come back through the LONGS mapping, and invoke converts the reply to long[] if
        // it is not one already.
        return (long[]) invoke("getSectionMemberIDs", LONGS, long[].class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class, "userId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId), box(userId)});
    }

    public long[] getSectionStudentIDs(SessionVO sessionVO, long sectionId) throws RemoteException, MemberGradeBookException {
        return (long[]) invoke("getSectionStudentIDs", LONGS, long[].class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "sectionId", LONG, long.class},
                new Object[] {sessionVO, box(sectionId)});
    }

    /**
     * Only sessionVO and memberId are sent; unlike the section operations, there is no sectionId.
     */
    public SubjectVO getMemberDescription(SessionVO sessionVO, long memberId) throws RemoteException, MemberGradeBookException {
        return (SubjectVO) invoke("getMemberDescription", SUBJECT, SubjectVO.class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "memberId", LONG, long.class},
                new Object[] {sessionVO, box(memberId)});
    }

    public SubjectVO[] getMemberDescriptions(SessionVO sessionVO, long[] memberIds) throws RemoteException, MemberGradeBookException {
        // memberIds is sent as one ArrayOf_xsd_long argument, and the SUBJECTS mapping reads the
        // reply as SubjectVO[].
        return (SubjectVO[]) invoke("getMemberDescriptions", SUBJECTS, SubjectVO[].class,
                new Object[] {"sessionVO", SESSION, SessionVO.class, "memberIds", LONGS, long[].class},
                new Object[] {sessionVO, memberIds});
    }

    public String getReleaseVersion() throws RemoteException {
        // Empty params and args make createCall add no parameters, but an endpoint is still
        // required.
        return (String) invoke("getReleaseVersion", STRING, String.class, new Object[0], new Object[0]);
    }

    public boolean isCompatibleWith(String version) throws RemoteException {
        // The single version string is sent as xsd:string, and the reply is unboxed from Boolean.
        return ((Boolean) invoke("isCompatibleWith", BOOLEAN, Boolean.class,
                new Object[] {"version", STRING, String.class}, new Object[] {version})).booleanValue();
    }
}
