/*
 * Remote EJB view joining MailService operations to the EJBObject lifecycle contract.
 */
package com.ixmeren.platform.sdk.mail;

import javax.ejb.EJBObject;

public interface MailRemote extends MailService, EJBObject {

}
