/*
 * Serializable name/value pair, sent in arrays to upload, createFile and updateFileProperties and
 * held in FileManagerFile.
 */
package com.ixmeren.platform.sdk.filemanager;

import java.io.Serializable;

/**
 * A named property of a file.
 */
public class FileProperty implements Serializable {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
