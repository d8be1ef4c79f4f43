/*
 * Declares the JAX-RPC service for the GradeBook port: its default address, plus stubs at that
 * address or at a given one.
 */
package com.ixmeren.platform.sdk.gradebook.webservices.axis;

import java.net.URL;

public interface GradeBookWebService extends javax.xml.rpc.Service {
    public String getGradeBookAddress();

    public GradeBookService getGradeBook() throws javax.xml.rpc.ServiceException;

    public GradeBookService getGradeBook(URL portAddress) throws javax.xml.rpc.ServiceException;
}
