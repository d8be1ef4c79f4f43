/*
 * Declares the JAX-RPC service view for the question-and-test endpoint: its default address, plus
 * two ways to obtain the remote interface.
 */
package com.ixmeren.platform.sdk.assessment.axis.client;

public interface ImsQuestionAndTestWebServiceService extends javax.xml.rpc.Service {
    public String getImsQuestionAndTestServiceAddress();

    public ImsQuestionAndTestWebService getImsQuestionAndTestService() throws javax.xml.rpc.ServiceException;

    public ImsQuestionAndTestWebService getImsQuestionAndTestService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
