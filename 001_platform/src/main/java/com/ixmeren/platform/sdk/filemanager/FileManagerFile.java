package com.ixmeren.platform.sdk.filemanager;

/**
 * A file of the File Manager with its properties and the size of its content.
 */
public class FileManagerFile extends FileManagerItem {

	private FileProperty[] properties;
	private long contentSize;

	public FileProperty[] getProperties() {
		return properties;
	}

	public void setProperties(FileProperty[] properties) {
		this.properties = properties;
	}

	public long getContentSize() {
		return contentSize;
	}

	public void setContentSize(long contentSize) {
		this.contentSize = contentSize;
	}
}
