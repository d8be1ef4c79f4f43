/*
 * JAX-RPC service interface that yields MailService ports at its own address or a given URL.
 */
package com.ixmeren.platform.sdk.mail.webservices.axis;

import java.net.URL;

public interface MailWebService extends javax.xml.rpc.Service {
    public String getMailAddress();

    public MailService getMail() throws javax.xml.rpc.ServiceException;

    public MailService getMail(URL portAddress) throws javax.xml.rpc.ServiceException;
}
