package com.ixmeren.platform.sdk.gradebook.webservices.axis;

/**
 * The member display value as it travels over SOAP: the SDK display value under
 * the type the SOAP stub maps.
 */
public class MemberAttrDisplayValueVO extends com.ixmeren.platform.sdk.gradebook.MemberAttrDisplayValueVO {
}
