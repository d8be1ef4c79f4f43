package com.ixmeren.platform.sdk.gradebook.webservices.axis;

/**
 * The column value as it travels over SOAP: the SDK column value under the
 * type the SOAP stub maps.
 */
public class ColumnValue extends com.ixmeren.platform.sdk.gradebook.ColumnValue {
}
