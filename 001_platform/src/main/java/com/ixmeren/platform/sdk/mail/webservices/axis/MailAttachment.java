package com.ixmeren.platform.sdk.mail.webservices.axis;

/**
 * The mail attachment as it travels over SOAP: the SDK mail attachment under the
 * type the SOAP stub maps.
 */
public class MailAttachment extends com.ixmeren.platform.sdk.mail.MailAttachment {
}
