package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * The file property as it travels over SOAP: the SDK file property under the
 * type the SOAP stub maps.
 */
public class FileProperty extends com.ixmeren.platform.sdk.filemanager.FileProperty {
}
