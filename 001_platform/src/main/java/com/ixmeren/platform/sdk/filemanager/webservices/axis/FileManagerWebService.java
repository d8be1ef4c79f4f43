/*
 * JAX-RPC service for the file manager port: its address, and a FileManagerService at that or a
 * given URL.
 */
package com.ixmeren.platform.sdk.filemanager.webservices.axis;

public interface FileManagerWebService extends javax.xml.rpc.Service {
    public String getFileManagerAddress();

    public FileManagerService getFileManager() throws javax.xml.rpc.ServiceException;

    public FileManagerService getFileManager(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
