/*
 * Exposes the SDK file-manager interface to callers while sending every call over SOAP through a
 * stub created from a FileManagerWebServiceLocator. Data flows in the opposite direction to
 * AxisFileManagerServiceImpl: SDK FileProperty arrays are converted to SOAP arrays before sending,
 * and SOAP file and folder results are converted back to SDK types. A SOAP FileManagerException is
 * rethrown as the SDK exception through AxisConversionUtility, while RemoteException passes
 * through. The stub is created once in the constructor and shared by all methods.
 */
package com.ixmeren.platform.sdk.filemanager.adapters.axis;

import com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerWebServiceLocator;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * AxisSOAPClientAdapter is 
 * an adapter class to transform SDK implementation
 * to SOAP. for SOAP outbound.
 * 
 */
public class AxisSOAPClientAdapter implements com.ixmeren.platform.sdk.filemanager.FileManagerService {

    /**
     * SOAP stub for the remote service; it is set once by the constructor, and every operation
     * goes through it.
     */
    private com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerService remoteIF;

	/**
	 * Constructs an axis soap client adapter
	 * with URL to SDK service. 
	 * @param url - URL to SDK service
	 */
	public AxisSOAPClientAdapter(URL url) throws RemoteException {

		// A null URL is rejected with IllegalArgumentException before the locator is built, not
		// with the RemoteException the constructor declares.
		if(url == null) //exception if null
			throw new IllegalArgumentException("AxisSOAPClientAdapter: URL to XXX SDK service cannot be null");

		// A ServiceException from the locator is rethrown as a RemoteException carrying only its
		// message.
		try { 
			// Get the localator class for the web service
			FileManagerWebServiceLocator locator =
                       new FileManagerWebServiceLocator();

			// Call the getFileManager method and store the service return value in the local variable remoteIF
			remoteIF = locator.getFileManager(url);

		} catch(ServiceException ex) {
			throw new RemoteException(ex.getMessage());
		}


	}		

	/**
	 * The permission array comes back unchanged; only the SOAP FileManagerException is converted
	 * to the SDK one.
	 */
	public java.lang.String[] getPermissions(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
        String[] fileManagerResult = null;
		try {
			fileManagerResult = remoteIF.getPermissions(sessionVO, string);
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
		return fileManagerResult;
	}

	/**
	 * Forwards the arguments in the same order; there is no result to convert.
	 */
	public void copy(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string1, java.lang.String[] string, boolean b) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			remoteIF.copy(sessionVO, string1, string, b);
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * Forwards the path array unchanged; a RemoteException from the stub is not caught here.
	 */
	public void delete(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String[] string) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
    		remoteIF.delete(sessionVO, string);
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * Passes both names straight to the stub.
	 */
	public void rename(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string1, java.lang.String string2) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			remoteIF.rename(sessionVO, string1, string2);
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * Converts the SOAP file to an SDK file with getSDKFileManagerFile; on failure nothing is
	 * converted.
	 */
	public com.ixmeren.platform.sdk.filemanager.FileManagerFile readFile(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			return AxisConversionUtility.getSDKFileManagerFile(remoteIF.readFile(sessionVO, string));
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * Works like readFile, converting the folder with getSDKFileManagerFolder.
	 */
	public com.ixmeren.platform.sdk.filemanager.FileManagerFolder readFolder(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			return AxisConversionUtility.getSDKFileManagerFolder(remoteIF.readFolder(sessionVO, string));
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}

	}

	/**
	 * The DataHandler is returned as received, because both interfaces share that type.
	 */
	public javax.activation.DataHandler getFileContent(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			return remoteIF.getFileContent(sessionVO, string);
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * Properties go out converted with getSOAPFilePropertyArray, and the returned file comes back
	 * converted to SDK form. The DataHandler is sent unchanged, and this side does not delete any
	 * temporary file.
	 */
	public com.ixmeren.platform.sdk.filemanager.FileManagerFile upload(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string, com.ixmeren.platform.sdk.filemanager.FileProperty[] fileProperty, javax.activation.DataHandler dataHandler, boolean b1, boolean b2) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			return AxisConversionUtility.getSDKFileManagerFile(
				remoteIF.upload(sessionVO, string, 
				AxisConversionUtility.getSOAPFilePropertyArray(fileProperty), dataHandler, b1, b2));
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}

	}

	/**
	 * Converts the properties to SOAP form; the call returns nothing.
	 */
	public void updateFileProperties(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string, com.ixmeren.platform.sdk.filemanager.FileProperty[] fileProperty) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			remoteIF.updateFileProperties(sessionVO, string, AxisConversionUtility.getSOAPFilePropertyArray(fileProperty));
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}

	}

	/**
	 * The created folder is converted back to the SDK type before it is returned.
	 */
	public com.ixmeren.platform.sdk.filemanager.FileManagerFolder createFolder(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			return AxisConversionUtility.getSDKFileManagerFolder(remoteIF.createFolder(sessionVO, string));
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}

	}

	/**
	 * Works like updateFileProperties: the properties are converted to SOAP form and there is no
	 * result.
	 */
	public void createFile(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string, com.ixmeren.platform.sdk.filemanager.FileProperty[] fileProperty) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			remoteIF.createFile(sessionVO, string, 
				AxisConversionUtility.getSOAPFilePropertyArray(fileProperty));
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * Forwards its arguments in the same order as copy.
	 */
	public void move(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string1, java.lang.String[] string, boolean b) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			remoteIF.move(sessionVO, string1, string, b);
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * Passes the permission array and flag through unchanged.
	 */
	public void updatePermissions(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string1, java.lang.String[] string, boolean b) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			remoteIF.updatePermissions(sessionVO, string1, string, b);
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * The whole SOAP folder array is converted in one call with getSDKFileManagerFolderArray.
	 */
	public com.ixmeren.platform.sdk.filemanager.FileManagerFolder[] getRootFolders(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			return AxisConversionUtility.getSDKFileManagerFolderArray(remoteIF.getRootFolders(sessionVO));
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}

	}

	/**
	 * Forwards the path array; only FileManagerException is converted.
	 */
	public void duplicate(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String[] string) throws com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException, java.rmi.RemoteException {
		try {
			remoteIF.duplicate(sessionVO, string);
		}
		catch (com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException ex) {
			throw AxisConversionUtility.getSDKException(ex);
		}
	}

	/**
	 * Has no exception conversion; a RemoteException from the stub reaches the caller directly.
	 */
	public String getReleaseVersion() throws RemoteException {
		String fileManagerResult = null;
		fileManagerResult = remoteIF.getReleaseVersion();
		return fileManagerResult;
	}

	/**
	 * Returns the remote service's answer without change.
	 */
	public boolean isCompatibleWith(String string) throws RemoteException {
		boolean fileManagerResult = false;
		fileManagerResult = remoteIF.isCompatibleWith(string);
		return fileManagerResult;
	}
}
