/*
 * Serves the file-manager web service on the SOAP side by forwarding each call to an EJB-backed
 * SDK file manager, which the constructor obtains once. Calls that carry FileProperty arrays have
 * them converted to SDK arrays on the way in, and SDK file and folder results are converted back
 * to SOAP types on the way out. An SDK FileManagerException is rethrown as the SOAP
 * FileManagerException through AxisConversionUtility, while RemoteException passes through
 * unchanged. Upload also deletes the temporary file named by the attachment's data source after
 * the call, whether or not the call succeeded. The home and remote Class objects are cached in
 * static fields, so later constructions skip loading them again.
 */
package com.ixmeren.platform.sdk.filemanager.adapters.axis;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile;
import com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder;
import com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerService;
import com.ixmeren.platform.sdk.utils.SDKInternalEJB;

import java.io.File;
import java.rmi.RemoteException;

import javax.activation.DataHandler;

public class AxisFileManagerServiceImpl implements FileManagerService {

	/**
	 * Most debug messages are guarded by isDebugEnabled, so their string building is skipped when
	 * debug logging is off.
	 */
	private static final SDKLogger SDK_LOG = SDKLogger.getInstance(AxisFileManagerServiceImpl.class);

	/**
	 * Lookup name handed to SDKInternalEJB.getInternalEJBHome; the constructor also loads this
	 * same string as the home class.
	 */
	public static final String ejbFileManager="com.ixmeren.platform.sdk.filemanager.FileManagerHome";

    /**
     * SDK-side service that every operation delegates to; it is assigned once in the constructor
     * and never replaced afterwards.
     */
    private com.ixmeren.platform.sdk.filemanager.FileManagerService remoteIF;

	/**
	 * Resolves the SDK service before any operation can run. Any Exception thrown here becomes a
	 * RuntimeException that carries only the original message. A NoClassDefFoundError from
	 * loadClass is an Error, so it escapes the catch unwrapped.
	 */
	public AxisFileManagerServiceImpl() {

		// ejb home
		Class ejbFileManagerHomeClass;
		Class ejbFileManagerRemoteClass;

		// Each Class is loaded only while its static field is still null and is then stored there,
		// so later instances reuse it.
		try { 

	    	// get reference to EJBHome of the filemanager service
			ejbFileManagerHomeClass = (fileManagerHomeClass == null
				? (fileManagerHomeClass = loadClass("com.ixmeren.platform.sdk.filemanager.FileManagerHome"))
				: fileManagerHomeClass);

			ejbFileManagerRemoteClass = (fileManagerRemoteClass == null
				? (fileManagerRemoteClass = loadClass("com.ixmeren.platform.sdk.filemanager.FileManagerRemote"))
				: fileManagerRemoteClass);

            // If the returned object does not implement the SDK FileManagerService, the cast
            // throws ClassCastException, and the catch below turns it into a RuntimeException.
            remoteIF = (com.ixmeren.platform.sdk.filemanager.FileManagerService)
			SDKInternalEJB.getInternalEJBHome(ejbFileManager, ejbFileManagerHomeClass, ejbFileManagerRemoteClass);			

		} catch(Exception ex) { //throw  exception      
			throw new RuntimeException(ex.getMessage());      
		}
	}

	/**
	 * Returns the SDK permission array unchanged. Only FileManagerException is converted. A
	 * failure skips the closing debug message.
	 */
	public java.lang.String[] getPermissions(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException {
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("getPermisions", "method start");
	    }

        String[] fileManagerResult = null;
		try {
			fileManagerResult = remoteIF.getPermissions(sessionVO, string);
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			// Maps the SDK exception to the SOAP exception type that this interface declares.
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("getPermissions", "method return");
	    }
		return fileManagerResult;
	}

	/**
	 * Forwards the target, the source array and the flag in the same order. It has no result to
	 * convert.
	 */
	public void copy(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string1, java.lang.String[] string, boolean b) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException {
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("copy", "method start");
	    }
		try {
			remoteIF.copy(sessionVO, string1, string, b);
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("copy", "method return");
	    }
	}

	/**
	 * Forwards the path array as given; any validation happens in the SDK service.
	 */
	public void delete(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String[] string) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("delete", "method start");
	    }
		try {
			remoteIF.delete(sessionVO, string);
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("delete", "method return");
	    }
	}

	/**
	 * Passes both names straight through; the debug message marking the return is logged only if
	 * no exception is thrown.
	 */
	public void rename(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string1, java.lang.String string2) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{		
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("rename", "method start");
	    }
		try {
			remoteIF.rename(sessionVO, string1, string2);
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("rename", "method return");
	    }
	}

	/**
	 * The SDK file returned by the service is converted with getSOAPFileManagerFile before it is
	 * returned; on failure nothing is converted.
	 */
	public com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile readFile(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("readFile", "method start");
	    }

		FileManagerFile fileManagerResult = null;
		try {
			fileManagerResult = AxisConversionUtility.getSOAPFileManagerFile(remoteIF.readFile(sessionVO, string));
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("readFile", "method return");
	    }
		return fileManagerResult;
	}

	/**
	 * Works like readFile but for folders, converting with getSOAPFileManagerFolder.
	 */
	public com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder readFolder(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("readFolder", "method start");
	    }

		FileManagerFolder fileManagerResult = null;
		try {
			fileManagerResult = AxisConversionUtility.getSOAPFileManagerFolder(remoteIF.readFolder(sessionVO, string));
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("readFolder", "method return");
	    }
		return fileManagerResult;
	}

	/**
	 * Both interfaces use javax.activation.DataHandler, so the content is returned without
	 * conversion.
	 */
	public javax.activation.DataHandler getFileContent(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("getFileContent", "method start");
	    }

		DataHandler fileManagerResult = null;
		try {
			fileManagerResult = remoteIF.getFileContent(sessionVO, string);
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("getFileContent", "method return");
	    }
		return fileManagerResult;
	}

	/**
	 * Returns the same result as getFileContent; this class has no separate handling for the DIME
	 * variant.
	 */
	public javax.activation.DataHandler getFileContentThroughDIME(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		return getFileContent(sessionVO, string);
	}

	/**
	 * Converts the properties to SDK form, uploads, and converts the resulting file to SOAP form.
	 * The finally block then tries to delete the attachment's temporary file on success, on
	 * FileManagerException and on any other failure.
	 */
	public com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile upload(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty[] fileProperty, javax.activation.DataHandler dataHandler, boolean b1, boolean b2) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
			if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("upload", "method start");
	    }

		FileManagerFile fileManagerResult = null;
		// The temp file name is captured before the remote call so that cleanup can still find it
		// if the call throws. It stays null when there is no handler or no data source.
		String axisTmpFileName = null;
		if(null != dataHandler && null != dataHandler.getDataSource()){
			axisTmpFileName = dataHandler.getDataSource().getName();
		}
	
		try {
			fileManagerResult = AxisConversionUtility.getSOAPFileManagerFile(remoteIF.upload(sessionVO, string, AxisConversionUtility.getSDKFilePropertyArray(fileProperty), dataHandler, b1, b2));
			// Logged inside the try, so it appears only after a successful upload and conversion.
			if (SDK_LOG.isDebugEnabled())
		    {
				SDK_LOG.debug("upload", "method return");
		    }
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		
		finally {
			// Remove the temporary file backing the uploaded attachment
			// once the upload has been handled.
			if(null == axisTmpFileName){
				if (SDK_LOG.isDebugEnabled())
				{
					SDK_LOG.debug("upload", "Axis tmp file name is null, unable to delete.");
				}
			}else{
				if (SDK_LOG.isDebugEnabled())
				{
					SDK_LOG.debug("upload", "About to delete axis tmp file (if exists): " + axisTmpFileName);
				}
				// The outcome of the deletion is only logged. A failure to delete never replaces
				// the upload result or the exception already in flight.
				boolean isDeleted = removeAxisTempFile(axisTmpFileName);
				if (SDK_LOG.isDebugEnabled())
				{
					SDK_LOG.debug("upload", "tmp file deleted?: " + isDeleted);
				}
			}
        }

		return fileManagerResult;
	}

	/**
	 * Delegates to upload, so the conversions and the temp-file cleanup apply here too.
	 */
	public com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFile uploadThroughDIME(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty[] fileProperty, javax.activation.DataHandler dataHandler, boolean b1, boolean b2) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		return upload(sessionVO, string, fileProperty, dataHandler, b1, b2);
	}

	/**
	 * Converts the SOAP property array with getSDKFilePropertyArray before forwarding; the method
	 * returns nothing.
	 */
	public void updateFileProperties(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty[] fileProperty) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{					
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("updateFileProperties", "method start");
	    }
		try {
			remoteIF.updateFileProperties(sessionVO, string, AxisConversionUtility.getSDKFilePropertyArray(fileProperty));
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("updateFileProperties", "method return");
	    }
	}

	/**
	 * Creates the folder through the SDK service and returns it converted to the SOAP folder type.
	 */
	public com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder createFolder(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string)  throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("createFolder", "method start");
	    }
		FileManagerFolder fileManagerResult = null;
		try {
			fileManagerResult = AxisConversionUtility.getSOAPFileManagerFolder(remoteIF.createFolder(sessionVO, string));
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("createFolder", "method return");
	    }
		return fileManagerResult;
	}

	/**
	 * Like updateFileProperties, the properties are converted to SDK form first and no result is
	 * returned.
	 */
	public void createFile(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileProperty[] fileProperty) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("createFile", "method start");
	    }
		try {
			remoteIF.createFile(sessionVO, string, AxisConversionUtility.getSDKFilePropertyArray(fileProperty));
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("createFile", "method return");
	    }
	}

	/**
	 * Forwards its arguments in the same order as copy; only the operation invoked differs.
	 */
	public void move(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string1, java.lang.String[] string, boolean b) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("move", "method start");
	    }
		try {	       
			remoteIF.move(sessionVO, string1, string, b);
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("move", "method return");
	    }
	}

	/**
	 * Passes the permission array and flag through unchanged.
	 */
	public void updatePermissions(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String string1, java.lang.String[] string, boolean b) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("updatePermissions", "method start");
	    }
		try {
			remoteIF.updatePermissions(sessionVO, string1, string, b);
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("updatePermissions", "method return");
	    }
	}

	/**
	 * The whole SDK folder array is converted in one call with getSOAPFileManagerFolderArray.
	 */
	public com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerFolder[] getRootFolders(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("getRootFolders", "method start");
	    }

		FileManagerFolder[] fileManagerResult = null;
		try {
			fileManagerResult = AxisConversionUtility.getSOAPFileManagerFolderArray(remoteIF.getRootFolders(sessionVO));
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("getRootFolders", "method return");
	    }
		return fileManagerResult;
	}

	/**
	 * Forwards the path array; it returns nothing and logs only on entry and on a successful
	 * return.
	 */
	public void duplicate(com.ixmeren.platform.sdk.context.gen.SessionVO sessionVO, java.lang.String[] string) throws java.rmi.RemoteException, com.ixmeren.platform.sdk.filemanager.webservices.axis.FileManagerException{
		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("duplicate", "method start");
	    }
		try {
			remoteIF.duplicate(sessionVO, string);
		}
		catch(com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException ex) {
			throw AxisConversionUtility.getSOAPSDKException(ex);
		}		

		if (SDK_LOG.isDebugEnabled())
	    {
			SDK_LOG.debug("duplicate", "method return");
	    }
	}

	/**
	 * Has no logging and no exception conversion; a RemoteException reaches the caller as thrown.
	 */
	public String getReleaseVersion() throws RemoteException {
		String fileManagerResult = null;
		fileManagerResult = remoteIF.getReleaseVersion();
		return fileManagerResult;
	}

	/**
	 * Returns the SDK service's answer as is.
	 */
	public boolean isCompatibleWith(String string) throws RemoteException {
		boolean fileManagerResult = false;
		fileManagerResult = remoteIF.isCompatibleWith(string);
		return fileManagerResult;
	}	
	
	/**
	 * Deletes the temporary file that backs an uploaded attachment.
	 * Returns true only if the file existed and was deleted.
	 */
	private boolean removeAxisTempFile(String axisTmpFileName){
		try{
			if(null == axisTmpFileName){
				return false;
			}
			// A null name was already handled above; from here the name is treated as a local
			// filesystem path.
			File f = new File(axisTmpFileName);
			// Missing paths and directories return false without any delete attempt, so a name
			// that points at a folder yields false.
			if(null == f || ! f.exists() || ! f.isFile()){
				return false;
			}
			// File.delete returns false when the file cannot be removed. A SecurityException is a
			// RuntimeException, so it is caught below, logged as an error and reported as false.
			return f.delete();
		}catch(RuntimeException re){
			SDK_LOG.error("removeAxisTempFile", 
				"Unable to remove temporary axis file: " + axisTmpFileName + ".  The administrator should manually remove it.", re);
			return false;
		}
	}	

	// self-defined variables used to prevent redundant class loads when constructor executes
	static Class fileManagerHomeClass = null;
	/**
	 * Static cache fields shared by all instances; each stays null until the first constructor
	 * call that loads it.
	 */
	static Class fileManagerRemoteClass = null;

	// Loads a class by name, turning a missing class into NoClassDefFoundError
	static Class loadClass(String className) {
		// Class.forName resolves the name through the class loader of this class. A
		// ClassNotFoundException becomes a NoClassDefFoundError, which the constructor's
		// catch(Exception) does not intercept.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
