package com.ixmeren.platform.sdk.filemanager.webservices.axis;

/**
 * The details of a nested exception as they travel over SOAP: the SDK
 * exception details under the type the SOAP stub maps.
 */
public class ExceptionDetails extends com.ixmeren.platform.sdk.exceptions.ExceptionDetails {
}
