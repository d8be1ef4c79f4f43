/*
 * Gives callers one file manager API whose calls go either to a remote EJB or to a SOAP web
 * service, chosen once by which constructor is used. Each constructor asks FileManagerSDKFactory
 * for a FileManagerService and keeps it as the delegate. Every file, folder, permission and upload
 * call is passed to that delegate unchanged, with the same arguments in the same order, and its
 * result or exception is returned as is. Version checks split: the client version is read locally
 * from this class's own jar, while the release version and the compatibility test come from the
 * delegate.
 */
package com.ixmeren.platform.sdk.filemanager.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.filemanager.FileManagerFile;
import com.ixmeren.platform.sdk.filemanager.FileManagerFolder;
import com.ixmeren.platform.sdk.filemanager.FileManagerService;
import com.ixmeren.platform.sdk.filemanager.FileProperty;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException;

import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * The delegate is set once in a constructor and never replaced, so the transport cannot change for
 * the life of an instance.
 */
public class FileManagerSDK
implements FileManagerService, ClientVersion {

    //Private variables
    //--------------------------------------------------------------------------
    private FileManagerService _wrapped;


    //Constructors
    //--------------------------------------------------------------------------

    /**
     * EJB constructor
     * @param initialContextFactory the initial context factory to pass to the name server
     * @param providerUrl the provider url of the name server
     * @throws RemoteException
     */
    public FileManagerSDK(String initialContextFactory, String providerUrl)
            throws RemoteException {
        // The factory rethrows RemoteException and RuntimeException as they are and wraps any
        // other checked failure in a RuntimeException, so a failed lookup can surface unchecked.
        _wrapped = FileManagerSDKFactory.getEJBInstance(initialContextFactory, providerUrl);
    }

    /**
     * Constructor for *use with remote access only*
     * This constructor will automatically call getEJBInstance()
     * @throws RemoteException
     */    
    public FileManagerSDK() throws RemoteException {
        // No naming parameters are given here, so the lookup relies on the default naming
        // properties.
        _wrapped = FileManagerSDKFactory.getEJBInstance();
    }

    /**
     * Constructor for *use with remote access only*
     * This constructor will automatically call getSOAPInstance()
     * @param url the URL the file manager service will use to connect to the controller
     * @throws RemoteException
     */    
    public FileManagerSDK(URL url) throws RemoteException {
        // If url is null, the factory substitutes a default local address; a malformed URL is
        // rethrown as a RemoteException.
        _wrapped = FileManagerSDKFactory.getSOAPInstance(url);
    }

    // FileManager interface methods
    //--------------------------------------------------------------------------

    public String[] getPermissions(SessionVO session, String filePath)
            throws RemoteException, FileManagerException {
        // No argument checks are done here; null or bad input reaches the delegate, and its
        // FileManagerException reaches the caller unchanged.
        return _wrapped.getPermissions(session, filePath);
    }

    public void copy(SessionVO session, String destinationFolderPath,
            String[] itemPaths, boolean overwrite)
            throws RemoteException, FileManagerException {
        // The overwrite flag is forwarded as given, so the delegate alone decides how name clashes
        // in the destination are handled.
        _wrapped.copy(session, destinationFolderPath, itemPaths, overwrite);
    }

    public void delete(SessionVO session, String[] paths)
            throws RemoteException, FileManagerException {
        _wrapped.delete(session, paths);
    }

    public void rename(SessionVO session, String itemPath, String newName)
            throws RemoteException, FileManagerException {
        _wrapped.rename(session, itemPath, newName);
    }

    public void duplicate(SessionVO session, String[] paths)
            throws RemoteException, FileManagerException {
        _wrapped.duplicate(session, paths);
    }

    public FileManagerFile readFile(SessionVO session, String filePath)
            throws RemoteException, FileManagerException {
        return _wrapped.readFile(session, filePath);
    }

    public FileManagerFolder readFolder(SessionVO session, String folderPath)
            throws RemoteException, FileManagerException {
        return _wrapped.readFolder(session, folderPath);
    }

    public DataHandler getFileContent(SessionVO session, String path)
            throws RemoteException, FileManagerException {
        return _wrapped.getFileContent(session, path);
    }

    public FileManagerFile upload(SessionVO session, String path,
            FileProperty[] properties, DataHandler content, boolean allowZipExtraction,
            boolean allowOverwrite) throws RemoteException, FileManagerException {
        // Both flags are forwarded unchanged and in declaration order, zip extraction before
        // overwrite, so swapping them here would invert their meaning.
        return _wrapped.upload(session, path, properties, content, allowZipExtraction, 
                allowOverwrite);
    }

    public void updateFileProperties(SessionVO session, String path,
            FileProperty[] properties) throws RemoteException, FileManagerException {
        _wrapped.updateFileProperties(session, path, properties);
    }

    public FileManagerFolder createFolder(SessionVO session, String folderPath)
            throws RemoteException, FileManagerException {
        return _wrapped.createFolder(session, folderPath);
    }

    public void createFile(SessionVO session, String path, FileProperty[] properties)
            throws RemoteException, FileManagerException {
        _wrapped.createFile(session, path, properties);
    }

    public void move(SessionVO session, String destinationFolderPath,
            String[] itemPaths, boolean overwrite)
            throws RemoteException, FileManagerException {
      // Takes the same arguments as copy and forwards them in the same order.
      _wrapped.move(session, destinationFolderPath, itemPaths, overwrite);
    }

    public void updatePermissions(SessionVO session, String path,
            String[] permissions, boolean makePublic)
            throws RemoteException, FileManagerException {
        _wrapped.updatePermissions(session, path, permissions, makePublic);
    }

    public FileManagerFolder[] getRootFolders(SessionVO session)
            throws RemoteException, FileManagerException {
        return _wrapped.getRootFolders(session);
    }

    // ClientVersion interface methods
    //--------------------------------------------------------------------------

    public String getSDKClientVersion() {
        // Finds the location this class was loaded from and takes the path part of that URL, the
        // jar whose manifest holds the client version.
        String jarFileName = this.getClass().getProtectionDomain().
                getCodeSource().getLocation().getFile();
        // Read locally from that manifest, with no call to the delegate, so it reports the SDK
        // build on the client side.
        return ManifestUtil.getPowerlinksServiceImplementationVersion(jarFileName,
                "Powerlinks.WebServicesFilemanager");
    }

    public String getReleaseVersion() throws RemoteException {
        // A remote call, so it can fail with RemoteException even though the version text comes
        // from the service.
        String version = _wrapped.getReleaseVersion();
        return version;
    }

    public boolean isCompatibleWith(String version) throws RemoteException {
        // The service side decides compatibility; comparing its answer with getSDKClientVersion is
        // left to the caller.
        boolean flag = _wrapped.isCompatibleWith(version);
        return flag;
    }

}
