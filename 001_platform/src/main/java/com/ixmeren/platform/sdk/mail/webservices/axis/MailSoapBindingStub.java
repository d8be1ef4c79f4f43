/*
 * Client-side SOAP proxy for a mail web service: each public method turns one Java call into one
 * RPC-style Axis Call against the endpoint held by the stub, then turns the reply back into a Java
 * value. The constructor fills four parallel vectors that pair XML type names with Java classes
 * and with bean or array serializer factories. createCall copies the stub's session, credential,
 * endpoint, timeout, port and property settings into a fresh Call and registers those pairings on
 * the stub's first call. Every operation declares its parameters in the same order as the argument
 * array it passes to invoke. It then either throws a RemoteException reply or casts the reply,
 * falling back to JavaUtils.convert. An endpoint must be in place before any operation runs, and
 * the static Class fields are filled lazily through loadClass and shared by all instances.
 */
package com.ixmeren.platform.sdk.mail.webservices.axis;

import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.utils.JavaUtils;

/**
 * Implements MailService purely through remote calls; an instance keeps no mail data, only the
 * Axis settings inherited from Stub and the type-mapping vectors declared below.
 */
public class MailSoapBindingStub extends Stub implements MailService {
    /**
     * Element i of this vector and element i of cachedSerQNames, cachedSerFactories and
     * cachedDeserFactories together describe one type mapping. createCall reads all four by the
     * same index, so an entry added to one must be added to the other three in the same position.
     */
    private Vector cachedSerClasses = new Vector();
    /**
     * XML qualified names, one per entry in cachedSerClasses; the namespace is part of the name,
     * so the same local name in another namespace counts as a different type.
     */
    private Vector cachedSerQNames = new Vector();
    /**
     * Holds serializer factory classes rather than instances; Axis receives the class and builds
     * the factory itself. In the constructor, bean types get the bean factory and Java array types
     * get the array factory.
     */
    private Vector cachedSerFactories = new Vector();
    /**
     * Deserializer counterpart of cachedSerFactories, filled in the same steps so each bean or
     * array pairing stays matched on both sides.
     */
    private Vector cachedDeserFactories = new Vector();

    /**
     * Class objects shared by all stub instances. Each is null until first needed and is then
     * filled by the pattern field == null ? (field = loadClass(name)) : field, so in
     * single-threaded use a class is looked up at most once per field.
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
     * Class fields for the mail schema types. Array types are loaded by JVM descriptor names, for
     * example [L…MailItem; for MailItem[] and [J for long[].
     */
    static Class mailFolderClass;
    static Class mailAttachmentArrayClass;
    static Class exceptionDetailsClass;
    static Class exceptionDetailsArrayClass;
    static Class personDataClass;
    static Class mailItemClass;
    static Class sessionVOClass;
    static Class longArrayClass;
    static Class mailExceptionClass;
    static Class mailAttachmentClass;
    static Class mailboxClass;
    static Class mailItemArrayClass;
    static Class messageTargetClass;
    static Class sdkExceptionClass;
    static Class messageTargetArrayClass;
    static Class subjectVOClass;
    static Class messageDataClass;
    static Class personDataArrayClass;
    static Class mailMessageClass;
    static Class mailReceiptClass;
    static Class mailFolderArrayClass;
    /**
     * Used for every xsd:string parameter and for the getReleaseVersion reply type.
     */
    static Class stringClass;
    /**
     * Used only as the getAttachmentContent reply type and as its conversion target.
     */
    static Class dataHandlerClass;

    /**
     * Builds a stub on a new default Axis service with no endpoint. cachedEndpoint stays null, so
     * each operation throws NoEndPointException until an endpoint is set some other way.
     */
    public MailSoapBindingStub() throws AxisFault {
         this(null);
    }

    /**
     * Delegates first, so the service and the type-mapping vectors are ready before the endpoint
     * is stored. Every operation checks this endpoint, and createCall copies it into each Call. A
     * null endpointURL leaves the stub in the same state as the no-argument constructor.
     */
    public MailSoapBindingStub(URL endpointURL, Service service) throws AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    /**
     * A null service is replaced by a new org.apache.axis.client.Service, so super.service is
     * never null once construction finishes; a supplied service is used as given.
     */
    public MailSoapBindingStub(Service service) throws AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        // The factory classes are resolved once here and reused by every entry below. Bean types
        // pair beansf with beandf, and array types pair arraysf with arraydf.
        Class beansf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        Class beandf = beanDeserializerFactoryClass == null ?(beanDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        Class enumsf = enumSerializerFactoryClass == null ? (enumSerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.EnumSerializerFactory")) : enumSerializerFactoryClass;
        Class enumdf = enumDeserializerFactoryClass == null ? (enumDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.EnumDeserializerFactory")) : enumDeserializerFactoryClass;
        Class arraysf = arraySerializerFactoryClass == null ? (arraySerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass;
        Class arraydf = arrayDeserializerFactoryClass == null ? (arrayDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass;
        Class simplesf = simpleSerializerFactoryClass == null ? (simpleSerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.SimpleSerializerFactory")) : simpleSerializerFactoryClass;
        Class simpledf = simpleDeserializerFactoryClass == null ? (simpleDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.SimpleDeserializerFactory")) : simpleDeserializerFactoryClass;
    	// Each block below appends one mapping in the fixed order QName, class, serializer
    	// factory, deserializer factory, which keeps the four vectors the same length after every
    	// block.
    	QName qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailFolder");
    	cachedSerQNames.add(qName);
        Class cls = mailFolderClass == null ? (mailFolderClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder")) : mailFolderClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// Arrays are registered under their own ArrayOf names. A MailAttachment[] argument is
    	// therefore written as ArrayOfMailAttachment, while each element uses the MailAttachment
    	// bean mapping added further down.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfMailAttachment");
    	cachedSerQNames.add(qName);
        cls = mailAttachmentArrayClass == null ? (mailAttachmentArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.MailAttachment;")) : mailAttachmentArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	// ExceptionDetails is in the exceptions schema namespace rather than the mail namespace.
    	// The QName must match what the server writes, or a reply element of this type will not
    	// map to this class.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/exceptionsv1p0", "ExceptionDetails");
    	cachedSerQNames.add(qName);
        cls = exceptionDetailsClass == null ? (exceptionDetailsClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails")) : exceptionDetailsClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// The array type is named in the mail namespace even though its element type sits in the
    	// exceptions namespace, so both namespaces are needed to read such an array.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOf_baseexceptions_ExceptionDetails");
    	cachedSerQNames.add(qName);
        cls = exceptionDetailsArrayClass == null ? (exceptionDetailsArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.ExceptionDetails;")) : exceptionDetailsArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "PersonData");
    	cachedSerQNames.add(qName);
        cls = personDataClass == null ? (personDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.PersonData")) : personDataClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailItem");
    	cachedSerQNames.add(qName);
        cls = mailItemClass == null ? (mailItemClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailItem")) : mailItemClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// SessionVO comes from the context package and schema. It is still the first argument of
    	// every operation except getReleaseVersion and isCompatibleWith, so nearly every call
    	// depends on this mapping.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO");
    	cachedSerQNames.add(qName);
        cls = sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// Maps long[] to ArrayOf_xsd_long. deleteMail, markUnread, moveMail and copyMail send
    	// receipt-id lists in this form, and it is also the listAccounts reply type.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOf_xsd_long");
    	cachedSerQNames.add(qName);
        cls = longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	// MailException uses a third namespace, the exceptions sub-namespace of the mail schema,
    	// and is mapped as an ordinary bean like the data types.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0/exceptions", "MailException");
    	cachedSerQNames.add(qName);
        cls = mailExceptionClass == null ? (mailExceptionClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailException")) : mailExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailAttachment");
    	cachedSerQNames.add(qName);
        cls = mailAttachmentClass == null ? (mailAttachmentClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailAttachment")) : mailAttachmentClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "Mailbox");
    	cachedSerQNames.add(qName);
        cls = mailboxClass == null ? (mailboxClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.Mailbox")) : mailboxClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfMailItem");
    	cachedSerQNames.add(qName);
        cls = mailItemArrayClass == null ? (mailItemArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.MailItem;")) : mailItemArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MessageTarget");
    	cachedSerQNames.add(qName);
        cls = messageTargetClass == null ? (messageTargetClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageTarget")) : messageTargetClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// SDKException shares the exceptions namespace with ExceptionDetails and is likewise
    	// handled by the bean factories.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/exceptionsv1p0", "SDKException");
    	cachedSerQNames.add(qName);
        cls = sdkExceptionClass == null ? (sdkExceptionClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.SDKException")) : sdkExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfMessageTarget");
    	cachedSerQNames.add(qName);
        cls =  messageTargetArrayClass == null ? (messageTargetArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.MessageTarget;")) : messageTargetArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	// SubjectVO is registered under the context namespace next to SessionVO, using the bean
    	// factories.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SubjectVO");
    	cachedSerQNames.add(qName);
        cls =  subjectVOClass == null ? (subjectVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SubjectVO")) : subjectVOClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// MessageData is the reply type of read, update and create, and it is also the data
    	// argument of update.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MessageData");
    	cachedSerQNames.add(qName);
        cls =  messageDataClass == null ? (messageDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageData")) : messageDataClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfPersonData");
    	cachedSerQNames.add(qName);
        cls =  personDataArrayClass == null ? (personDataArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.PersonData;")) : personDataArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailMessage");
    	cachedSerQNames.add(qName);
        cls = mailMessageClass == null ? (mailMessageClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailMessage")) : mailMessageClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailReceipt");
    	cachedSerQNames.add(qName);
        cls =  mailReceiptClass == null ? (mailReceiptClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailReceipt")) : mailReceiptClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// Last entry in the list. A new type appended after it needs only its four add calls to be
    	// picked up by the registration loop in createCall.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfMailFolder");
    	cachedSerQNames.add(qName);
        cls =  mailFolderArrayClass == null ? (mailFolderArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.MailFolder;")) : mailFolderArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    }

    /**
     * Builds a fresh Call for each operation, so parameters, return type and operation name set by
     * one method never carry over to the next; only stub-level settings are shared. Any exception
     * while configuring the Call, including one from service.createCall, is wrapped in an
     * AxisFault, which is a RemoteException, so callers see a single exception type.
     */
    private Call createCall() throws RemoteException {
        try {
            Call _call = (Call) super.service.createCall();
            // Session maintenance is copied only when it was set on the stub; otherwise the Call
            // keeps its own default.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            // Username and password are each applied only when non-null, so a stub without
            // credentials sends none and one without a password sends only the name.
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            // Every public method refuses a null endpoint before calling here, so in practice this
            // branch always runs for operations.
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            // A timeout is applied only when the stub has one; otherwise the Call's default
            // timeout governs the request.
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Both branches below copy the property, so every entry in cachedProperties reaches
            // the Call whether or not isPropertySupported accepts its key.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                if (_call.isPropertySupported(key)) {
                    _call.setProperty(key, super.cachedProperties.get(key));
                }
                else {
                    _call.setProperty(key, super.cachedProperties.get(key));
                }
            }
            // All the type mapping information is registered
            // when the first call is made.
            synchronized (this) {
                // Runs under the stub's monitor so two threads making their first call together
                // cannot both take this branch. Stub.firstCall returns true only once per stub, so
                // later Calls skip the loop.
                if (firstCall()) {
                    // The SOAP encoding style URI is applied to this first Call in the same step
                    // that registers the bean and array mappings.
                    _call.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
                    // Walks the vectors by index. Because all four have the same length, index i
                    // pairs one class with its QName and factories, for example the MailFolder
                    // class with the MailFolder QName, beansf and beandf.
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        Class cls = (Class) cachedSerClasses.get(i);
                        QName qName =
                                (QName) cachedSerQNames.get(i);
                        Class sf = (Class)
                                 cachedSerFactories.get(i);
                        Class df = (Class)
                                 cachedDeserFactories.get(i);
                        // The final false leaves any mapping already registered for the same class
                        // and QName in place instead of forcing a replacement.
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }
                }
            }
            return _call;
        }
        catch (Exception t) {
            // The caught exception is kept as the cause, so the underlying failure can still be
            // inspected from the AxisFault.
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    /**
     * Fetches one message by context and receipt id. Parameters are declared as session,
     * contextId, receiptId, and the invoke array lists the values in that same order. Axis matches
     * them by position, so reordering one list without the other sends values under the wrong part
     * names.
     */
    public MessageData read(SessionVO session, long contextId, long receiptId) throws RemoteException, MailException {
        // Without an endpoint no Call is built and the method fails at once with
        // NoEndPointException, itself an AxisFault and therefore a RemoteException.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        // Part names use an empty namespace, which makes them unqualified RPC parameter elements;
        // the Java class comes from the lazily cached field.
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "receiptId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MessageData"), (messageDataClass == null ? (messageDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageData")) : messageDataClass));
        // A SOAPAction header is sent with an empty value. The rpc style wraps the parameters in
        // an element named by the operation QName set on the next line.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "read"));

        // Primitives are boxed because invoke takes an Object array. For example, contextId 42
        // becomes new Long(42) and is written as xsd:long.
        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), new Long(receiptId)});

        // A reply that is itself a RemoteException is thrown rather than returned, so a caller
        // never receives an exception object as a value.
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            // A direct cast is tried first. If the reply is some other class, the
            // ClassCastException is caught and JavaUtils.convert is asked to produce MessageData.
            // A null reply casts to null and is returned as null.
            try {
                return (MessageData) _resp;
            } catch (Exception _exception) {
                return (MessageData) JavaUtils.convert(_resp, (messageDataClass == null ? (messageDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageData")) : messageDataClass));
            }
        }
    }

    /**
     * Sends a MessageData for the given context and returns the MessageData carried by the reply.
     * The same mapped class serves as the data argument type and the return type, so one bean
     * mapping covers both directions.
     */
    public MessageData update(SessionVO session, long contextId, MessageData data) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "data"), new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MessageData"), messageDataClass == null ? (messageDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageData")) : messageDataClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MessageData"), (messageDataClass == null ? (messageDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageData")) : messageDataClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "update"));

        // data is already an object and goes into the array as is; a null data reaches Axis
        // unchanged, because the stub performs no checks.
        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), data});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (MessageData) _resp;
            } catch (Exception _exception) {
                return (MessageData) JavaUtils.convert(_resp, (messageDataClass == null ? (messageDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageData")) : messageDataClass));
            }
        }
    }

    /**
     * Creates a message from a MailMessage plus target and attachment arrays. The arrays are
     * declared with their ArrayOf types, so Axis applies the array serializer to the array and the
     * bean serializer to each element.
     */
    public MessageData create(SessionVO session, MailMessage message, MessageTarget[] targets, MailAttachment[] attachments) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "message"), new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailMessage"), mailMessageClass == null ? (mailMessageClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailMessage")) : mailMessageClass, ParameterMode.IN);
        _call.addParameter(new QName("", "targets"), new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfMessageTarget"), messageTargetArrayClass == null ? (messageTargetArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.MessageTarget;")) : messageTargetArrayClass, ParameterMode.IN);
        _call.addParameter(new QName("", "attachments"), new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfMailAttachment"), mailAttachmentArrayClass == null ? (mailAttachmentArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.MailAttachment;")) : mailAttachmentArrayClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MessageData"), (messageDataClass == null ? (messageDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageData")) : messageDataClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "create"));

        // The argument order matches the four addParameter calls: session, message, targets,
        // attachments.
        Object _resp = _call.invoke(new Object[] {session, message, targets, attachments});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (MessageData) _resp;
            } catch (Exception _exception) {
                return (MessageData) JavaUtils.convert(_resp, (messageDataClass == null ? (messageDataClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MessageData")) : messageDataClass));
            }
        }
    }

    /**
     * Sends only the session and expects an ArrayOf_xsd_long back, which the long[] mapping
     * registered in the constructor deserializes.
     */
    public long[] listAccounts(SessionVO session) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOf_xsd_long"), (longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "listAccounts"));

        Object _resp = _call.invoke(new Object[] {session});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                // If the deserialized value is not already a long[], the cast fails and
                // JavaUtils.convert is asked to build one; whatever convert returns is then cast
                // again.
                return (long[]) _resp;
            } catch (Exception _exception) {
                return (long[]) JavaUtils.convert(_resp, (longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass));
            }
        }
    }

    /**
     * Sends the folder name as xsd:string through the cached String class and returns the
     * MailFolder from the reply.
     */
    public MailFolder createFolder(SessionVO session, long contextId, String name) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "name"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailFolder"), (mailFolderClass == null ? (mailFolderClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder")) : mailFolderClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "createFolder"));

        // contextId is boxed as a Long, while name is passed as is, so a null name is sent without
        // any check here.
        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), name});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (MailFolder) _resp;
            } catch (Exception _exception) {
                return (MailFolder) JavaUtils.convert(_resp, (mailFolderClass == null ? (mailFolderClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder")) : mailFolderClass));
            }
        }
    }

    /**
     * Void operation: the return type is AXIS_VOID, and after invoke the reply is only checked for
     * a RemoteException. Any other value is discarded.
     */
    public void deleteFolder(SessionVO session, long contextId, long folderId) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "folderId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        // AXIS_VOID tells Axis that no return value is expected, so no return type class is given.
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);

        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "deleteFolder"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), new Long(folderId)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Sends all receipt ids in one call as a single ArrayOf_xsd_long argument rather than one call
     * per id.
     */
    public void deleteMail(SessionVO session, long contextId, long[] receiptIds) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "receiptIds"), new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOf_xsd_long"), longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);

        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "deleteMail"));

        // receiptIds goes in as the long[] object itself, since arrays need no boxing.
        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), receiptIds});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Passes folder, start index, count, unread flag and sort settings through unchanged. The stub
     * checks none of them, so a negative startIndex or count reaches the server exactly as given.
     */
    public MailItem[] getMail(SessionVO session, long contextId, long folderId, int startIndex, int count, boolean unreadOnly, String sortPropertyName, boolean sortDescending) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "folderId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "startIndex"), new QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, ParameterMode.IN);
        _call.addParameter(new QName("", "count"), new QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, ParameterMode.IN);
        _call.addParameter(new QName("", "unreadOnly"), new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, ParameterMode.IN);
        _call.addParameter(new QName("", "sortPropertyName"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.addParameter(new QName("", "sortDescending"), new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfMailItem"), (mailItemArrayClass == null ? (mailItemArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.MailItem;")) : mailItemArrayClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "getMail"));

        // Each primitive is boxed to match its declared XML type: the two longs as xsd:long,
        // startIndex and count as xsd:int, and the two flags as xsd:boolean. For example, count 20
        // becomes new Integer(20).
        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), new Long(folderId), new Integer(startIndex), new Integer(count), new Boolean(unreadOnly), sortPropertyName, new Boolean(sortDescending)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (MailItem[]) _resp;
            } catch (Exception _exception) {
                // The fallback converts a non-array reply through JavaUtils.convert into
                // MailItem[], the class registered for ArrayOfMailItem.
                return (MailItem[]) JavaUtils.convert(_resp, (mailItemArrayClass == null ? (mailItemArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.MailItem;")) : mailItemArrayClass));
            }
        }
    }

    /**
     * Returns the Mailbox for a context; the reply element is read through the Mailbox bean
     * mapping.
     */
    public Mailbox getMailbox(SessionVO session, long contextId) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "Mailbox"), (mailboxClass == null ? (mailboxClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.Mailbox")) : mailboxClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "getMailbox"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (Mailbox) _resp;
            } catch (Exception _exception) {
                return (Mailbox) JavaUtils.convert(_resp, (mailboxClass == null ? (mailboxClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.Mailbox")) : mailboxClass));
            }
        }
    }

    /**
     * Void operation over a receipt-id array; apart from a thrown fault, only a RemoteException
     * reply affects the caller.
     */
    public void markUnread(SessionVO session, long contextId, long[] receiptIds) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "receiptIds"), new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOf_xsd_long"), longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);

        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "markUnread"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), receiptIds});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * The target folder id comes before receiptIds both in the declarations and in the invoke
     * array, and the two must stay aligned.
     */
    public void moveMail(SessionVO session, long contextId, long targetMailFolderId, long[] receiptIds) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "targetMailFolderId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "receiptIds"), new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOf_xsd_long"), longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);

        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "moveMail"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), new Long(targetMailFolderId), receiptIds});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Sends the folder id and the new name and returns the MailFolder from the reply, cast or
     * converted like the other folder operations.
     */
    public MailFolder renameFolder(SessionVO session, long contextId, long folderId, String name) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "folderId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "name"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailFolder"), (mailFolderClass == null ? (mailFolderClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder")) : mailFolderClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "renameFolder"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), new Long(folderId), name});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (MailFolder) _resp;
            } catch (Exception _exception) {
                return (MailFolder) JavaUtils.convert(_resp, (mailFolderClass == null ? (mailFolderClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder")) : mailFolderClass));
            }
        }
    }

    /**
     * Void operation that sends a single receipt id, not an array as the bulk mail operations do.
     */
    public void deliverMail(SessionVO session, long contextId, long receiptId) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "receiptId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);

        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "deliverMail"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), new Long(receiptId)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * The markRead flag is boxed with new Boolean and sent as xsd:boolean; the reply is a
     * MailFolder handled like createFolder's.
     */
    public MailFolder markAllReceiptsForFolder(SessionVO session, long contextId, long folderId, boolean markRead) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "folderId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "markRead"), new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "MailFolder"), (mailFolderClass == null ? (mailFolderClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder")) : mailFolderClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "markAllReceiptsForFolder"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), new Long(folderId), new Boolean(markRead)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (MailFolder) _resp;
            } catch (Exception _exception) {
                return (MailFolder) JavaUtils.convert(_resp, (mailFolderClass == null ? (mailFolderClass = loadClass("com.ixmeren.platform.sdk.mail.webservices.axis.MailFolder")) : mailFolderClass));
            }
        }
    }

    /**
     * Same argument shape as moveMail, but the folder part is named folderId and the operation
     * name is copyMail. The server sees these names, so they must not be swapped for moveMail's.
     */
    public void copyMail(SessionVO session, long contextId, long folderId, long[] receiptIds) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "folderId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.addParameter(new QName("", "receiptIds"), new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOf_xsd_long"), longArrayClass == null ? (longArrayClass = loadClass("[J")) : longArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);

        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "copyMail"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId), new Long(folderId), receiptIds});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Returns an ArrayOfPersonData, read through the PersonData array mapping and converted if the
     * cast fails.
     */
    public PersonData[] getMembers(SessionVO session, long contextId) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "contextId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "ArrayOfPersonData"), (personDataArrayClass == null ? (personDataArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.PersonData;")) : personDataArrayClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "getMembers"));

        Object _resp = _call.invoke(new Object[] {session, new Long(contextId)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (PersonData[]) _resp;
            } catch (Exception _exception) {
                return (PersonData[]) JavaUtils.convert(_resp, (personDataArrayClass == null ? (personDataArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.mail.webservices.axis.PersonData;")) : personDataArrayClass));
            }
        }
    }

    /**
     * Takes no contextId, only the session and attachment id. The reply type is DataHandler in the
     * Apache xml-soap namespace, so the content is handled by Axis's attachment support and
     * returned as a javax.activation.DataHandler.
     */
    public DataHandler getAttachmentContent(SessionVO session, long attachmentId) throws RemoteException, MailException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "attachmentId"), new QName("http://www.w3.org/2001/XMLSchema", "long"), long.class, ParameterMode.IN);
        // This QName is not among the constructor's registrations; it names Axis's own DataHandler
        // type.
        _call.setReturnType(new QName("http://xml.apache.org/xml-soap", "DataHandler"), (dataHandlerClass == null ? (dataHandlerClass = loadClass("javax.activation.DataHandler")) : dataHandlerClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv1p0", "getAttachmentContent"));

        Object _resp = _call.invoke(new Object[] {session, new Long(attachmentId)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (DataHandler) _resp;
            } catch (Exception _exception) {
                return (DataHandler) JavaUtils.convert(_resp, (dataHandlerClass == null ? (dataHandlerClass = loadClass("javax.activation.DataHandler")) : dataHandlerClass));
            }
        }
    }

    /**
     * Takes no arguments and uses the mailv2m0p0 operation namespace, unlike the mailv1p0
     * operations above; it declares only RemoteException.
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
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv2m0p0", "getReleaseVersion"));

        // The array is empty because no parameters were declared; a non-empty array would not
        // match the declared parameter list.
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

    /**
     * Also in the mailv2m0p0 namespace. The version string is the only argument and carries no
     * session.
     */
    public boolean isCompatibleWith(String version) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "version"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/mailv2m0p0", "isCompatibleWith"));

        Object _resp = _call.invoke(new Object[] {version});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                // The boolean reply arrives boxed. If it is null or not a Boolean, the resulting
                // exception is caught and JavaUtils.convert is tried with boolean.class before
                // unwrapping.
                return ((Boolean) _resp).booleanValue();
            } catch (Exception _exception) {
                return ((Boolean) JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
    }
    /**
     * Resolves a class by name with Class.forName, which uses the defining loader of this class. A
     * ClassNotFoundException becomes a NoClassDefFoundError, an unchecked Error carrying the
     * caught exception's message, so the lazy field expressions can call this from constructors
     * and methods without try blocks.
     */
    static Class loadClass(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
