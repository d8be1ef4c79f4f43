/*
 * Remote EJB view of the File Manager, combining FileManagerService with EJBObject.
 */
package com.ixmeren.platform.sdk.filemanager;

import javax.ejb.EJBObject;

public interface FileManagerRemote extends FileManagerService, EJBObject {
}
