package com.ixmeren.platform.sdk.mail.webservices.axis;

/**
 * The mail folder as it travels over SOAP: the SDK mail folder under the
 * type the SOAP stub maps.
 */
public class MailFolder extends com.ixmeren.platform.sdk.mail.MailFolder {
}
