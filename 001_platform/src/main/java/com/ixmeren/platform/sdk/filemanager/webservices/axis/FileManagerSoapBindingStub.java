/*
 * Acts as a client proxy for the remote file manager operations over SOAP through Apache Axis. The
 * constructor fills four parallel lists that pair Java classes with XML type names and serializer
 * factories, and createCall copies the Stub's cached settings into a fresh Call, registering those
 * mappings once per stub. Every public operation follows the same path: refuse without an
 * endpoint, declare parameters and return type, invoke with positional arguments, rethrow a
 * returned RemoteException, then cast or convert the result. The static Class fields are a lazy
 * cache shared by all instances and filled through loadClass. An endpoint must be supplied, for
 * example through the URL constructor, before any operation will run.
 */
package com.ixmeren.platform.sdk.filemanager.webservices.axis;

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
 * SOAP client of the File Manager service (rpc/encoded, namespace
 * http://www.ixmeren.com/vista/sdk/filemanagerv1p0). File content travels as
 * an attachment; folder contents arrive as folders and files; a
 * FileManagerException the service throws arrives as itself, subtype included.
 */
public class FileManagerSoapBindingStub extends Stub implements FileManagerService {
    /**
     * These four lists are read in parallel: entry i of each describes one mapping (Java class,
     * XML type name, serializer factory class, deserializer factory class). The constructor
     * appends to all four in the same order, and createCall reads them by a shared index bounded
     * by cachedSerFactories.size(), so they must stay the same length and order; appending to only
     * one list would shift every later mapping onto the wrong class.
     */
    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    /**
     * Holds factory classes rather than factory instances; registerTypeMapping receives the
     * classes as they are.
     */
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();

    /**
     * Static lazy cache shared by every instance: each field stays null until the first expression
     * of the form x == null ? (x = loadClass(...)) : x assigns it, after which the stored Class is
     * reused. Two threads may both see null and both load; loadClass uses Class.forName from this
     * class, so they get the same Class and either assignment leaves the same value.
     */
    static Class beanSerializerFactoryClass;
    static Class beanDeserializerFactoryClass;
    /**
     * The array factories are paired only with Java array types and the ArrayOf... XML names; the
     * bean factories are paired with the structured types.
     */
    static Class arraySerializerFactoryClass;
    static Class arrayDeserializerFactoryClass;
    static Class sessionVOClass;
    static Class subjectVOClass;
    static Class fileManagerItemClass;
    static Class fileManagerFolderClass;
    static Class fileManagerFileClass;
    static Class filePropertyClass;
    /**
     * These array fields, with stringArrayClass and exceptionDetailsArrayClass, are filled from
     * JVM binary names of the form "[L<element class>;".
     */
    static Class fileManagerItemArrayClass;
    static Class fileManagerFolderArrayClass;
    static Class filePropertyArrayClass;
    static Class stringArrayClass;
    static Class exceptionDetailsClass;
    static Class exceptionDetailsArrayClass;
    static Class fileManagerExceptionClass;
    static Class fileManagerFolderNotFoundExceptionClass;
    static Class fileManagerFileNotFoundExceptionClass;
    static Class fileManagerItemNotFoundExceptionClass;
    static Class fileManagerRequiredParameterExceptionClass;
    static Class fileManagerServiceExceptionClass;
    /**
     * stringClass and dataHandlerClass are used only to declare operation parameters and return
     * types; the constructor never adds them to the mapping lists.
     */
    static Class stringClass;
    static Class dataHandlerClass;

    /**
     * Passes null so that the default Axis Service is created; no endpoint is set, so every
     * operation throws NoEndPointException until cachedEndpoint gets a value.
     */
    public FileManagerSoapBindingStub() throws AxisFault {
         this(null);
    }

    /**
     * The endpoint is assigned after this(service) has registered the type mappings; createCall
     * later copies this URL into each Call as the target address.
     */
    public FileManagerSoapBindingStub(URL endpointURL, Service service) throws AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    /**
     * Builds only the in-memory mapping lists: 18 entries in all, with no contact with the
     * service. Index 0 is SessionVO and index 17 is FileManagerServiceException, in the order the
     * blocks below appear.
     */
    public FileManagerSoapBindingStub(Service service) throws AxisFault {
        // A null service is replaced by a fresh Axis client Service, so createCall always has a
        // service to create Calls from.
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        // Loads the four factory classes by name, caching each in its static field; the results
        // are reused in every block below.
        Class beansf = beanSerializerFactoryClass == null ? (beanSerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.BeanSerializerFactory")) : beanSerializerFactoryClass;
        Class beandf = beanDeserializerFactoryClass == null ? (beanDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.BeanDeserializerFactory")) : beanDeserializerFactoryClass;
        Class arraysf = arraySerializerFactoryClass == null ? (arraySerializerFactoryClass = loadClass("org.apache.axis.encoding.ser.ArraySerializerFactory")) : arraySerializerFactoryClass;
        Class arraydf = arrayDeserializerFactoryClass == null ? (arrayDeserializerFactoryClass = loadClass("org.apache.axis.encoding.ser.ArrayDeserializerFactory")) : arrayDeserializerFactoryClass;
    	// Each block appends one entry to all four lists in the same order: QName, class,
    	// serializer factory, deserializer factory. The two context types use the contextv1p0
    	// namespace, unlike the file manager types.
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

    	// The local part of each QName is what gets matched against the XML type names in
    	// messages, so it has to match the service's names exactly, namespace included.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileManagerItem");
    	cachedSerQNames.add(qName);
        cls = fileManagerItemClass == null ? (fileManagerItemClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerItem")) : fileManagerItemClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileManagerFolder");
    	cachedSerQNames.add(qName);
        cls = fileManagerFolderClass == null ? (fileManagerFolderClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder")) : fileManagerFolderClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileManagerFile");
    	cachedSerQNames.add(qName);
        cls = fileManagerFileClass == null ? (fileManagerFileClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile")) : fileManagerFileClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileProperty");
    	cachedSerQNames.add(qName);
        cls = filePropertyClass == null ? (filePropertyClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty")) : filePropertyClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// Array types are loaded by binary name; "[Lcom...FileManagerItem;" yields
    	// FileManagerItem[].class, which Class.forName accepts.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOfFileManagerItem");
    	cachedSerQNames.add(qName);
        cls = fileManagerItemArrayClass == null ? (fileManagerItemArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerItem;")) : fileManagerItemArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOfFileManagerFolder");
    	cachedSerQNames.add(qName);
        cls = fileManagerFolderArrayClass == null ? (fileManagerFolderArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder;")) : fileManagerFolderArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOfFileProperty");
    	cachedSerQNames.add(qName);
        cls = filePropertyArrayClass == null ? (filePropertyArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty;")) : filePropertyArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	// Maps String[] to ArrayOf_xsd_string, the type used by getPermissions, copy, move,
    	// delete, duplicate and updatePermissions.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOf_xsd_string");
    	cachedSerQNames.add(qName);
        cls = stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	// ExceptionDetails lives in the exceptionsv1p0 namespace, while its array type below is
    	// declared under filemanagerv1p0; both QNames must keep their own namespaces.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/exceptionsv1p0", "ExceptionDetails");
    	cachedSerQNames.add(qName);
        cls = exceptionDetailsClass == null ? (exceptionDetailsClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails")) : exceptionDetailsClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOf_baseexceptions_ExceptionDetails");
    	cachedSerQNames.add(qName);
        cls = exceptionDetailsArrayClass == null ? (exceptionDetailsArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.ExceptionDetails;")) : exceptionDetailsArrayClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(arraysf);
    	cachedDeserFactories.add(arraydf);

    	// FileManagerException and the five exception types after it are each registered as a bean
    	// under the .../filemanagerv1p0/exceptions namespace with its own QName, so each XML
    	// exception type has its own Java class entry.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0/exceptions", "FileManagerException");
    	cachedSerQNames.add(qName);
        cls = fileManagerExceptionClass == null ? (fileManagerExceptionClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException")) : fileManagerExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0/exceptions", "FileManagerFolderNotFoundException");
    	cachedSerQNames.add(qName);
        cls = fileManagerFolderNotFoundExceptionClass == null ? (fileManagerFolderNotFoundExceptionClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolderNotFoundException")) : fileManagerFolderNotFoundExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0/exceptions", "FileManagerFileNotFoundException");
    	cachedSerQNames.add(qName);
        cls = fileManagerFileNotFoundExceptionClass == null ? (fileManagerFileNotFoundExceptionClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFileNotFoundException")) : fileManagerFileNotFoundExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0/exceptions", "FileManagerItemNotFoundException");
    	cachedSerQNames.add(qName);
        cls = fileManagerItemNotFoundExceptionClass == null ? (fileManagerItemNotFoundExceptionClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerItemNotFoundException")) : fileManagerItemNotFoundExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0/exceptions", "FileManagerRequiredParameterException");
    	cachedSerQNames.add(qName);
        cls = fileManagerRequiredParameterExceptionClass == null ? (fileManagerRequiredParameterExceptionClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerRequiredParameterException")) : fileManagerRequiredParameterExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);

    	// FileManagerServiceException extends FileManagerException and offers a no-argument
    	// constructor, which the bean deserializer uses to create instances before it fills in
    	// properties.
    	qName = new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0/exceptions", "FileManagerServiceException");
    	cachedSerQNames.add(qName);
        cls = fileManagerServiceExceptionClass == null ? (fileManagerServiceExceptionClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerServiceException")) : fileManagerServiceExceptionClass;
    	cachedSerClasses.add(cls);
    	cachedSerFactories.add(beansf);
    	cachedDeserFactories.add(beandf);
    }

    /**
     * Builds a new Call for every operation, so the parameters, return type and operation name set
     * by one operation never carry over into the next.
     */
    private Call createCall() throws RemoteException {
        try {
            Call _call = (Call) super.service.createCall();
            // The session flag is copied only when it was explicitly set; otherwise the Call keeps
            // its own default.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            // Each cached setting is copied only when it is non-null, so settings left unset on
            // the stub leave the Call's defaults in place.
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            // Every public operation rejects a null cachedEndpoint before calling createCall, so
            // on those paths this branch always sets the target address.
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Copies every entry of cachedProperties onto the Call; a non-String key would fail
            // the cast and leave through the catch below as an AxisFault.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            synchronized (this) {
                if (firstCall()) {
                    // The encoding style and the mappings are set only on the Call built when
                    // firstCall() returns true; later Calls skip this block.
                    _call.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
                    // Walks the four lists by shared index; for example, i = 6 registers
                    // FileManagerItem[] under ArrayOfFileManagerItem with the array serializer and
                    // deserializer factories.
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
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    /**
     * Sets the pattern every operation below repeats: check endpoint, new Call, declare
     * parameters, declare return type, set SOAPAction and rpc style, name the operation, invoke,
     * rethrow a returned RemoteException, then cast or convert.
     */
    public String[] getPermissions(SessionVO session, String filePath) throws RemoteException, FileManagerException {
        // Fails before building a Call; NoEndPointException is an AxisFault, so it reaches callers
        // as a RemoteException without any request being sent.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        // Parameters are declared in the same order as the invoke array below; their element names
        // are unqualified (empty namespace), while their types are qualified XML types.
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "filePath"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        // Declares the result as ArrayOf_xsd_string, which the registered mapping turns into
        // String[].
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOf_xsd_string"), (stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass));
        // A SOAPAction header is used but with an empty URI; rpc style wraps the arguments in an
        // element named by the operation QName.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "getPermissions"));

        // Arguments are positional: element k of this array is sent as the parameter declared k-th
        // above, so session must come first and filePath second.
        Object _resp = _call.invoke(new Object[] {session, filePath});

        // invoke can hand back a RemoteException as a value instead of throwing it; rethrowing
        // keeps it from reaching the cast below.
        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                // A null response passes the cast and is returned as null; a value of another type
                // makes the cast throw ClassCastException, which sends control to the conversion
                // below.
                return (String[]) _resp;
            } catch (Exception _exception) {
                // JavaUtils.convert tries to coerce the value, for example a List or another array
                // type, into String[]; if it cannot, the cast here throws to the caller.
                return (String[]) JavaUtils.convert(_resp, (stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass));
            }
        }
    }

    /**
     * Same pattern with a void result: copies the items at itemPaths into destinationFolderPath,
     * with overwrite sent as xsd:boolean.
     */
    public void copy(SessionVO session, String destinationFolderPath, String[] itemPaths, boolean overwrite) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "destinationFolderPath"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.addParameter(new QName("", "itemPaths"), new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, ParameterMode.IN);
        // The primitive boolean.class pairs with xsd:boolean; the value itself must be boxed
        // because invoke takes an Object array.
        _call.addParameter(new QName("", "overwrite"), new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, ParameterMode.IN);
        // AXIS_VOID declares no return value, so only a returned RemoteException is checked below.
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "copy"));

        // Boxes overwrite as the fourth argument to match the fourth declared parameter.
        Object _resp = _call.invoke(new Object[] {session, destinationFolderPath, itemPaths, new Boolean(overwrite)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Same parameter list as copy; only the operation name differs, so the two must be changed
     * together to stay aligned with the service.
     */
    public void move(SessionVO session, String destinationFolderPath, String[] itemPaths, boolean overwrite) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "destinationFolderPath"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.addParameter(new QName("", "itemPaths"), new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, ParameterMode.IN);
        _call.addParameter(new QName("", "overwrite"), new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "move"));

        Object _resp = _call.invoke(new Object[] {session, destinationFolderPath, itemPaths, new Boolean(overwrite)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Sends paths as given: no client-side check is made, so a null or empty array goes to the
     * service unchanged.
     */
    public void delete(SessionVO session, String[] paths) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "paths"), new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "delete"));

        Object _resp = _call.invoke(new Object[] {session, paths});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Same shape as delete, differing only in operation name.
     */
    public void duplicate(SessionVO session, String[] paths) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "paths"), new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "duplicate"));

        Object _resp = _call.invoke(new Object[] {session, paths});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * itemPath and newName are both xsd:string, so swapping them in the invoke array would raise
     * no type error; the service would simply receive each value under the other's name.
     */
    public void rename(SessionVO session, String itemPath, String newName) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "itemPath"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.addParameter(new QName("", "newName"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "rename"));

        Object _resp = _call.invoke(new Object[] {session, itemPath, newName});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Returns the FileManagerFile bean, deserialized through the mapping registered at index 4.
     */
    public FileManagerFile readFile(SessionVO session, String filePath) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "filePath"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileManagerFile"), (fileManagerFileClass == null ? (fileManagerFileClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile")) : fileManagerFileClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "readFile"));

        Object _resp = _call.invoke(new Object[] {session, filePath});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (FileManagerFile) _resp;
            } catch (Exception _exception) {
                return (FileManagerFile) JavaUtils.convert(_resp, (fileManagerFileClass == null ? (fileManagerFileClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile")) : fileManagerFileClass));
            }
        }
    }

    /**
     * Returns the FileManagerFolder bean for folderPath, deserialized through the mapping at index
     * 3.
     */
    public FileManagerFolder readFolder(SessionVO session, String folderPath) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "folderPath"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileManagerFolder"), (fileManagerFolderClass == null ? (fileManagerFolderClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder")) : fileManagerFolderClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "readFolder"));

        Object _resp = _call.invoke(new Object[] {session, folderPath});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (FileManagerFolder) _resp;
            } catch (Exception _exception) {
                return (FileManagerFolder) JavaUtils.convert(_resp, (fileManagerFolderClass == null ? (fileManagerFolderClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder")) : fileManagerFolderClass));
            }
        }
    }

    /**
     * Returns a DataHandler, from which the caller reads the file bytes; its XML type lives in the
     * Apache xml-soap namespace and is declared here per call, not in the constructor lists.
     */
    public DataHandler getFileContent(SessionVO session, String path) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "path"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        // The Java side of this return type is javax.activation.DataHandler, loaded and cached
        // like the other classes.
        _call.setReturnType(new QName("http://xml.apache.org/xml-soap", "DataHandler"), (dataHandlerClass == null ? (dataHandlerClass = loadClass("javax.activation.DataHandler")) : dataHandlerClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "getFileContent"));

        Object _resp = _call.invoke(new Object[] {session, path});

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
     * Takes six arguments: properties go out as ArrayOfFileProperty and content as a DataHandler,
     * and the resulting FileManagerFile bean comes back.
     */
    public FileManagerFile upload(SessionVO session, String path, FileProperty[] properties, DataHandler content, boolean allowZipExtraction, boolean allowOverwrite) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "path"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.addParameter(new QName("", "properties"), new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOfFileProperty"), filePropertyArrayClass == null ? (filePropertyArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty;")) : filePropertyArrayClass, ParameterMode.IN);
        // content uses the same xml-soap DataHandler type that getFileContent returns.
        _call.addParameter(new QName("", "content"), new QName("http://xml.apache.org/xml-soap", "DataHandler"), dataHandlerClass == null ? (dataHandlerClass = loadClass("javax.activation.DataHandler")) : dataHandlerClass, ParameterMode.IN);
        _call.addParameter(new QName("", "allowZipExtraction"), new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, ParameterMode.IN);
        _call.addParameter(new QName("", "allowOverwrite"), new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileManagerFile"), (fileManagerFileClass == null ? (fileManagerFileClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile")) : fileManagerFileClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "upload"));

        // allowZipExtraction and allowOverwrite are both boxed booleans, in declared order;
        // swapping them would silently invert both settings.
        Object _resp = _call.invoke(new Object[] {session, path, properties, content, new Boolean(allowZipExtraction), new Boolean(allowOverwrite)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (FileManagerFile) _resp;
            } catch (Exception _exception) {
                return (FileManagerFile) JavaUtils.convert(_resp, (fileManagerFileClass == null ? (fileManagerFileClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile")) : fileManagerFileClass));
            }
        }
    }

    /**
     * Void operation that sends a new FileProperty[] for path.
     */
    public void updateFileProperties(SessionVO session, String path, FileProperty[] properties) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "path"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.addParameter(new QName("", "properties"), new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOfFileProperty"), filePropertyArrayClass == null ? (filePropertyArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty;")) : filePropertyArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "updateFileProperties"));

        Object _resp = _call.invoke(new Object[] {session, path, properties});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * Returns the created folder as a FileManagerFolder bean.
     */
    public FileManagerFolder createFolder(SessionVO session, String folderPath) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "folderPath"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "FileManagerFolder"), (fileManagerFolderClass == null ? (fileManagerFolderClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder")) : fileManagerFolderClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "createFolder"));

        Object _resp = _call.invoke(new Object[] {session, folderPath});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (FileManagerFolder) _resp;
            } catch (Exception _exception) {
                return (FileManagerFolder) JavaUtils.convert(_resp, (fileManagerFolderClass == null ? (fileManagerFolderClass = loadClass("com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder")) : fileManagerFolderClass));
            }
        }
    }

    /**
     * Sends only path and properties, with no content parameter, and expects no result.
     */
    public void createFile(SessionVO session, String path, FileProperty[] properties) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "path"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.addParameter(new QName("", "properties"), new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOfFileProperty"), filePropertyArrayClass == null ? (filePropertyArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty;")) : filePropertyArrayClass, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "createFile"));

        Object _resp = _call.invoke(new Object[] {session, path, properties});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * permissions goes out as ArrayOf_xsd_string and makePublic as a boxed xsd:boolean in fourth
     * position.
     */
    public void updatePermissions(SessionVO session, String path, String[] permissions, boolean makePublic) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.addParameter(new QName("", "path"), new QName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, ParameterMode.IN);
        _call.addParameter(new QName("", "permissions"), new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOf_xsd_string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, ParameterMode.IN);
        _call.addParameter(new QName("", "makePublic"), new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, ParameterMode.IN);
        _call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "updatePermissions"));

        Object _resp = _call.invoke(new Object[] {session, path, permissions, new Boolean(makePublic)});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
    }

    /**
     * The only parameter is session; the result is FileManagerFolder[], deserialized through the
     * array mapping at index 7.
     */
    public FileManagerFolder[] getRootFolders(SessionVO session) throws RemoteException, FileManagerException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.addParameter(new QName("", "session"), new QName("http://www.ixmeren.com/vista/sdk/contextv1p0", "SessionVO"), sessionVOClass == null ? (sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO")) : sessionVOClass, ParameterMode.IN);
        _call.setReturnType(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "ArrayOfFileManagerFolder"), (fileManagerFolderArrayClass == null ? (fileManagerFolderArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder;")) : fileManagerFolderArrayClass));
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setOperationStyle("rpc");
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "getRootFolders"));

        Object _resp = _call.invoke(new Object[] {session});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                return (FileManagerFolder[]) _resp;
            } catch (Exception _exception) {
                return (FileManagerFolder[]) JavaUtils.convert(_resp, (fileManagerFolderArrayClass == null ? (fileManagerFolderArrayClass = loadClass("[Lcom.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder;")) : fileManagerFolderArrayClass));
            }
        }
    }

    /**
     * Sends no session and no parameters, and declares only RemoteException.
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
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "getReleaseVersion"));

        // The empty argument array matches the absence of addParameter calls above.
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
     * Sends no session; the result is declared as primitive boolean with xsd:boolean.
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
        _call.setOperationName(new QName("http://www.ixmeren.com/vista/sdk/filemanagerv1p0", "isCompatibleWith"));

        Object _resp = _call.invoke(new Object[] {version});

        if (_resp instanceof RemoteException) {
            throw (RemoteException)_resp;
        }
        else {
            try {
                // Unboxes the response; a null response throws NullPointerException here, which
                // the catch turns into the conversion path.
                return ((Boolean) _resp).booleanValue();
            } catch (Exception _exception) {
                // Converts to boolean.class, then unboxes the returned Boolean.
                return ((Boolean) JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
    }

    /**
     * Resolves a class by name with Class.forName, using this class's loader; it accepts array
     * binary names such as "[Ljava.lang.String;".
     */
    static Class loadClass(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		// Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the
    		// constructor and operations need no extra throws clause, and a missing class shows up
    		// as an Error.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
