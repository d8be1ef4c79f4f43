package com.ixmeren.platform.sdk.mail.webservices.axis;

/**
 * The mail receipt as it travels over SOAP: the SDK mail receipt under the
 * type the SOAP stub maps.
 */
public class MailReceipt extends com.ixmeren.platform.sdk.mail.MailReceipt {
}
