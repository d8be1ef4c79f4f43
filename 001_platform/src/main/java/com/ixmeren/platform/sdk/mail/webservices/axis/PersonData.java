package com.ixmeren.platform.sdk.mail.webservices.axis;

/**
 * The person data as it travels over SOAP: the SDK person data under the
 * type the SOAP stub maps.
 */
public class PersonData extends com.ixmeren.platform.sdk.mail.PersonData {
}
