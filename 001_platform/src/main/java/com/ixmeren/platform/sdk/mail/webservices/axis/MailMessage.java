package com.ixmeren.platform.sdk.mail.webservices.axis;

/**
 * The mail message as it travels over SOAP: the SDK mail message under the
 * type the SOAP stub maps.
 */
public class MailMessage extends com.ixmeren.platform.sdk.mail.MailMessage {
}
