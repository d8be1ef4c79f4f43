package com.ixmeren.platform.framework.configurationmanagement.common;

/**
 * State shared by the objects of one serialization: the xml format version
 * of the document being read.
 */
public class SerializationContext {

    /** The xml format version written by this release. */
    public static final int CURRENT_XML_VERSION = 5;

    private int oldXmlVersion = CURRENT_XML_VERSION;

    /**
     * Returns the xml format version of the document being read.
     *
     * @return the xml version, the current one unless set
     */
    public int getOldXmlVersion() {
        return oldXmlVersion;
    }

    /**
     * Sets the xml format version of the document being read.
     *
     * @param oldXmlVersion the xml version
     */
    public void setOldXmlVersion(int oldXmlVersion) {
        this.oldXmlVersion = oldXmlVersion;
    }
}
