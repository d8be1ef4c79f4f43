package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * A file or folder as it travels over SOAP: the values of the SDK item under
 * the type the SOAP stub maps; folders and files travel as the subtypes.
 */
public class FileManagerItem extends com.ixmeren.platform.sdk.filemanager.FileManagerItem {
}
