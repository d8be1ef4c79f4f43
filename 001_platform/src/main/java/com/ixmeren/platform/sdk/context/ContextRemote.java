/*
 * Remote EJB view combining EJBObject lifecycle methods with ContextService operations, adding
 * nothing.
 */
package com.ixmeren.platform.sdk.context;

import com.ixmeren.platform.sdk.context.gen.ContextService;

import javax.ejb.EJBObject;

public interface ContextRemote extends EJBObject, ContextService {
}
