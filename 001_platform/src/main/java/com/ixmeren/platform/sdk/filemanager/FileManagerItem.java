/*
 * Carries the values that File Manager files and folders share as a serializable bean, and
 * FileManagerFile and FileManagerFolder add their own fields on top of it. Each property is a
 * private field with a plain getter and setter, with no checks or derived values.
 */
package com.ixmeren.platform.sdk.filemanager;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A file or folder of the File Manager.
 */
public class FileManagerItem implements Serializable {

	/**
	 * Primitive fields read 0 or false, and object fields read null, until their setters run.
	 */
	private long id;
	private long containingFolderId;
	private String path;
	private String name;
	private String owner;
	private boolean privateItem;
	/**
	 * The Calendar objects are stored and returned as given, so a caller that changes one also
	 * changes this item.
	 */
	private Calendar created;
	private Calendar lastModified;
	private String type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getContainingFolderId() {
		return containingFolderId;
	}

	public void setContainingFolderId(long containingFolderId) {
		this.containingFolderId = containingFolderId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public boolean isPrivateItem() {
		return privateItem;
	}

	public void setPrivateItem(boolean privateItem) {
		this.privateItem = privateItem;
	}

	public Calendar getCreated() {
		return created;
	}

	public void setCreated(Calendar created) {
		this.created = created;
	}

	public Calendar getLastModified() {
		return lastModified;
	}

	public void setLastModified(Calendar lastModified) {
		this.lastModified = lastModified;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
