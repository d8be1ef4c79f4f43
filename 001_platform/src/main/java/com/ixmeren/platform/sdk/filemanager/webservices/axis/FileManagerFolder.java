/*
 * Serializable bean for a folder in SOAP replies, extending FileManagerItem with its contents and
 * three flags. readFolder and createFolder return it, and getRootFolders returns an array of it.
 */
package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * A folder as it travels over SOAP, with the items it contains.
 */
public class FileManagerFolder extends FileManagerItem {

    /**
     * Typed as FileManagerItem, so subfolders, which are FileManagerItems too, can appear in the
     * array beside other items.
     */
    private FileManagerItem[] contents;
    private boolean homeFolder;
    private boolean modifiable;
    private boolean topLevel;

    public FileManagerItem[] getContents() {
        return contents;
    }

    public void setContents(FileManagerItem[] contents) {
        this.contents = contents;
    }

    public boolean isHomeFolder() {
        return homeFolder;
    }

    public void setHomeFolder(boolean homeFolder) {
        this.homeFolder = homeFolder;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public void setModifiable(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean isTopLevel() {
        return topLevel;
    }

    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }
}
