package com.ixmeren.platform.sdk.systemintegrationapi.common;

/**
 * The base SimpleXMLEnterpriseObject class. All the EntrepriseObjects
 * which require a simple unmarshalling will extend from this class.
 * <p>
 *
 */
public class SimpleXMLEnterpriseObject extends com.ixmeren.platform.coreservice.systemintegrationapi.framework.message.SimpleXMLEnterpriseObject implements EnterpriseObject {
}
