package com.ixmeren.platform.sdk.gradebook.webservices.axis;

/**
 * The member value as it travels over SOAP: the SDK member value under the
 * type the SOAP stub maps.
 */
public class MemberAttrValueVO extends com.ixmeren.platform.sdk.gradebook.MemberAttrValueVO {
}
