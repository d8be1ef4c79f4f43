package com.ixmeren.platform.sdk.mail.webservices.axis;

/**
 * The mail item as it travels over SOAP: the SDK mail item under the
 * type the SOAP stub maps.
 */
public class MailItem extends com.ixmeren.platform.sdk.mail.MailItem {
}
