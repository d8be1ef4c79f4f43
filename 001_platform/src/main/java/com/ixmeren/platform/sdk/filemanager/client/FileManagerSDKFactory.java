package com.ixmeren.platform.sdk.filemanager.client;

import com.ixmeren.platform.sdk.filemanager.FileManagerService;
import com.ixmeren.platform.sdk.filemanager.adapters.axis.AxisSOAPClientAdapter;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

/**
 * Use the <code>FileManagerSDKFactory</code> to connect to the
 * FileManager SDK using either web services or EJB.
 * <P>
 * Calling the {@link #getSOAPInstance(URL)} method with a suitable
 * web services URL returns a web services client that connects to the
 * FileManager SDK.
 * <P>
 * Calling the {@link #getEJBInstance(String, String)} method with
 * an initial context factory and a provider URL returns a client
 * that connects to the FileManager SDK.
 * Alternatively call the {@link #getEJBInstance()} method.
 * The Factory will use the default naming properties.
 * <P>
 */
public class FileManagerSDKFactory {

// ========== Static Public Constants ========================================
//
    /**
     * Constant String referring to the JNDI name of
     * the <code>FileManagerService</code> EJB home.
     */
    public static final String JNDI_NAME =
            "com.ixmeren.platform.sdk.filemanager.FileManagerHome";

// ========== Constructor ====================================================
//
    // Private constructor to prevent instantiation
    // of a FileManagerSDKFactory instance
    private FileManagerSDKFactory() {
    }

// ========== Static Variables ===============================================
//
            static Class fileManagerHomeClass;
            /**
             * Together with the field above, caches the home and remote interface classes. They
             * are loaded on the first EJB lookup and reused afterwards.
             */
            static Class fileManagerRemoteClass;

// ========== Public Methods =================================================
//

    /**
     * Get a web service client that connects to the
     * FileManager SDK.
     * @param url the URL the file manager service will use to connect to the controller, defaults to
     * http://localhost:8080/ixmeren/axis/FileManager if null
     * @return the <code>FileManager</code> service client.
     * @throws RemoteException
     */
    public static FileManagerService getSOAPInstance(URL url) throws RemoteException  {
        try {
            // A null url falls back to a fixed local endpoint rather than failing.
            if (url == null) {
                url = new URL("http://localhost:8080/ixmeren/axis/FileManager");
            }
            return new AxisSOAPClientAdapter(url);
        } catch (MalformedURLException mue) {
            // The checked MalformedURLException is rewrapped, so callers only handle the
            // RemoteException this method declares. The original stays attached as the cause.
            throw new RemoteException(mue.toString(), mue);
        }
    }

    /**
     * Get an EJB client that connects to the
     * FileManager SDK.
     * Specify the naming provider factory and the provider URL.
     * <P>
     * Alternatively call the {@link #getEJBInstance()} method.
     * The Factory will use the default naming properties.
     * @param providerUrl the URL of the naming provider
     * @param jndiFactory the JNDI initial name service factory class
     * @return the <code>FileManager</code> remote EJB client
     * @throws RemoteException if initial context lookup fails
     */
    public static FileManagerService getEJBInstance(String jndiFactory,
            String providerUrl) throws RemoteException  {
        try {
            // Each class is loaded only while its field is still null. The assignment inside the
            // conditional stores it for later calls, which skip the load.
            return (FileManagerService) SDKClientEJB.getClientEJBInstance(
                    jndiFactory, providerUrl, JNDI_NAME,
                    fileManagerHomeClass == null ?
                        (fileManagerHomeClass = loadClass("com.ixmeren.platform.sdk.filemanager.FileManagerHome")) :
                            fileManagerHomeClass,
                    fileManagerRemoteClass == null ?
                        (fileManagerRemoteClass = loadClass("com.ixmeren.platform.sdk.filemanager.FileManagerRemote")) :
                            fileManagerRemoteClass);
        } catch (RuntimeException e) {
            // RuntimeException and RemoteException are rethrown as they are rather than wrapped
            // below. Both catches must stay above the catch of Exception, or the compiler rejects
            // them.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Any other checked exception from the lookup becomes unchecked, because the method
            // declares only RemoteException. The original is kept as the cause.
            throw new RuntimeException(e.toString(), e);
        }
    }

    /**
     * Get an EJB client that connects to the
     * FileManager SDK.
     * The Factory will use the default naming properties.
     * @return the <code>FileManager</code> remote EJB client
     * @throws RemoteException if initial context lookup fails
     */
    public static FileManagerService getEJBInstance() throws RemoteException  {
        try {
            // Passes false with no factory or URL, so the default naming properties are used.
            // Class caching and exception handling match the two-argument version.
            return (FileManagerService) SDKClientEJB.getClientEJBInstance(false,
                    null, null, JNDI_NAME,
                    fileManagerHomeClass == null ?
                        (fileManagerHomeClass = loadClass("com.ixmeren.platform.sdk.filemanager.FileManagerHome")) :
                            fileManagerHomeClass,
                    fileManagerRemoteClass == null ?
                        (fileManagerRemoteClass = loadClass("com.ixmeren.platform.sdk.filemanager.FileManagerRemote")) :
                            fileManagerRemoteClass);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e.toString(), e);
        }
    }

    /**
     * A missing class becomes NoClassDefFoundError. Being an Error rather than an Exception, it
     * passes through the catch blocks of getEJBInstance without being wrapped.
     */
    static Class loadClass(String tmpClass) {
        try {
            return Class.forName(tmpClass);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
