package com.ixmeren.platform.sdk.mail.webservices.axis;

/**
 * The message target as it travels over SOAP: the SDK message target under the
 * type the SOAP stub maps.
 */
public class MessageTarget extends com.ixmeren.platform.sdk.mail.MessageTarget {
}
