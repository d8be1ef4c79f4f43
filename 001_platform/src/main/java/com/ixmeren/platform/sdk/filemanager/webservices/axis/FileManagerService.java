/*
 * SOAP-side form of the File Manager service. It offers the same operations as the EJB
 * FileManagerService, but uses the types of the webservices.axis package and their
 * FileManagerException. getReleaseVersion and isCompatibleWith are declared here directly.
 */
package com.ixmeren.platform.sdk.filemanager.webservices.axis;

import com.ixmeren.platform.sdk.context.gen.SessionVO;

import javax.activation.DataHandler;

public interface FileManagerService extends java.rmi.Remote {
    /**
     * Every operation down to getRootFolders takes first the SessionVO that a Context login
     * returns.
     */
    String[] getPermissions(SessionVO session, String filePath) throws java.rmi.RemoteException, FileManagerException;
    /**
     * copy and move put each path of itemPaths into destinationFolderPath; overwrite decides
     * whether items with the same name are replaced.
     */
    void copy(SessionVO session, String destinationFolderPath, String[] itemPaths, boolean overwrite) throws java.rmi.RemoteException, FileManagerException;
    void move(SessionVO session, String destinationFolderPath, String[] itemPaths, boolean overwrite) throws java.rmi.RemoteException, FileManagerException;
    void delete(SessionVO session, String[] paths) throws java.rmi.RemoteException, FileManagerException;
    void duplicate(SessionVO session, String[] paths) throws java.rmi.RemoteException, FileManagerException;
    void rename(SessionVO session, String itemPath, String newName) throws java.rmi.RemoteException, FileManagerException;
    FileManagerFile readFile(SessionVO session, String filePath) throws java.rmi.RemoteException, FileManagerException;
    FileManagerFolder readFolder(SessionVO session, String folderPath) throws java.rmi.RemoteException, FileManagerException;
    DataHandler getFileContent(SessionVO session, String path) throws java.rmi.RemoteException, FileManagerException;
    /**
     * As in the EJB interface, allowZipExtraction also unpacks a zip archive's entries into its
     * folder, and allowOverwrite replaces existing files of the same name.
     */
    FileManagerFile upload(SessionVO session, String path, FileProperty[] properties, DataHandler content, boolean allowZipExtraction, boolean allowOverwrite) throws java.rmi.RemoteException, FileManagerException;
    void updateFileProperties(SessionVO session, String path, FileProperty[] properties) throws java.rmi.RemoteException, FileManagerException;
    FileManagerFolder createFolder(SessionVO session, String folderPath) throws java.rmi.RemoteException, FileManagerException;
    void createFile(SessionVO session, String path, FileProperty[] properties) throws java.rmi.RemoteException, FileManagerException;
    /**
     * A null permissions array keeps the current permissions; makePublic chooses public or
     * private.
     */
    void updatePermissions(SessionVO session, String path, String[] permissions, boolean makePublic) throws java.rmi.RemoteException, FileManagerException;
    FileManagerFolder[] getRootFolders(SessionVO session) throws java.rmi.RemoteException, FileManagerException;
    /**
     * These two take no session and declare only RemoteException.
     */
    String getReleaseVersion() throws java.rmi.RemoteException;
    boolean isCompatibleWith(String version) throws java.rmi.RemoteException;
}
