package com.ixmeren.platform.sdk.filemanager;

import com.ixmeren.platform.framework.util.version.Versioned;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.filemanager.exceptions.FileManagerException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * The File Manager service: the files and folders of the user's file areas,
 * each addressed by its path.
 */
public interface FileManagerService extends Remote, Versioned {

	/** @return the permissions of the file or folder */
	public String[] getPermissions(SessionVO session, String filePath) throws RemoteException, FileManagerException;

	/** Copies the items into the destination folder, replacing items of the same name if overwrite is set. */
	public void copy(SessionVO session, String destinationFolderPath, String[] itemPaths, boolean overwrite) throws RemoteException, FileManagerException;

	/** Moves the items into the destination folder, replacing items of the same name if overwrite is set. */
	public void move(SessionVO session, String destinationFolderPath, String[] itemPaths, boolean overwrite) throws RemoteException, FileManagerException;

	public void delete(SessionVO session, String[] paths) throws RemoteException, FileManagerException;

	/** Copies each item beside itself under a new name. */
	public void duplicate(SessionVO session, String[] paths) throws RemoteException, FileManagerException;

	public void rename(SessionVO session, String itemPath, String newName) throws RemoteException, FileManagerException;

	public FileManagerFile readFile(SessionVO session, String filePath) throws RemoteException, FileManagerException;

	/** @return the folder with the items it contains */
	public FileManagerFolder readFolder(SessionVO session, String folderPath) throws RemoteException, FileManagerException;

	public DataHandler getFileContent(SessionVO session, String path) throws RemoteException, FileManagerException;

	/**
	 * Stores the content as the file at the path.
	 * @param allowZipExtraction if set, the entries of a zip archive are also unpacked into its folder
	 * @param allowOverwrite if set, existing files of the same name are replaced
	 */
	public FileManagerFile upload(SessionVO session, String path, FileProperty[] properties, DataHandler content,
			boolean allowZipExtraction, boolean allowOverwrite) throws RemoteException, FileManagerException;

	public void updateFileProperties(SessionVO session, String path, FileProperty[] properties) throws RemoteException, FileManagerException;

	public FileManagerFolder createFolder(SessionVO session, String folderPath) throws RemoteException, FileManagerException;

	/** Creates an empty file with the properties. */
	public void createFile(SessionVO session, String path, FileProperty[] properties) throws RemoteException, FileManagerException;

	/**
	 * @param permissions the new permissions, or null to keep them
	 * @param makePublic whether the item is public (else private)
	 */
	public void updatePermissions(SessionVO session, String path, String[] permissions, boolean makePublic) throws RemoteException, FileManagerException;

	/** @return the top folders of the user's file areas */
	public FileManagerFolder[] getRootFolders(SessionVO session) throws RemoteException, FileManagerException;
}
