package com.ixmeren.platform.sdk.mail.client;

import com.ixmeren.platform.sdk.mail.MailService;
import com.ixmeren.platform.sdk.mail.adapters.axis.AxisSOAPClientAdapter;
import com.ixmeren.platform.sdk.mail.exceptions.MailException;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * 
 * This factory class provides methods for obtaining instances implementing the MailService interface. The
 * implementation returned proxies the MailService implementation deployed on a Vista server and depending on which
 * method we call, the proxy will either connect to the server via EJB or via a Web Service.
 * 
 */

public class MailSDKFactory {

    // the home interface {@link MailHome} as a string
    private static final String ejbMail = "com.ixmeren.platform.sdk.mail.MailHome";

    /**
     * Loaded on the first EJB lookup and reused afterwards. There is no locking, so two first
     * calls may both load it, but Class.forName gives the same Class through the same loader.
     */
    static Class mailHomeClass;

    static Class mailRemoteClass;

    /**
     * Factory method for getting an instance of MailService through the given JNDI context factory and provider URL.
     * 
     * @return a MailService object.
     * @throws RemoteException
     *             when an error has occurred during remote communication.
     */
    public static MailService getEJBInstance(String sdkContextFactory,
            String sdkProviderURL) throws RemoteException {
        try {

            // Home and remote interface classes are loaded on first use and then cached in the
            // static fields.
            return (MailService) SDKClientEJB.getClientEJBInstance(
                    sdkContextFactory, sdkProviderURL, ejbMail, ((mailHomeClass == null) ? (mailHomeClass = loadClass(ejbMail))
                            : mailHomeClass),
                    ((mailRemoteClass == null) ? (mailRemoteClass = loadClass("com.ixmeren.platform.sdk.mail.MailRemote"))
                            : mailRemoteClass));
        } catch (RuntimeException re) {
            // Runtime and remote exceptions are rethrown as they are, so only other checked
            // exceptions reach the wrapping catch below.
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (Exception e) {
            // Any other checked exception becomes unchecked, keeping its text and its cause.
            throw new RuntimeException(e.toString(), e);
        }

    }

    /**
     * Factory method for getting an instance of MailService without a JNDI context factory or provider URL.
     * 
     * @return a MailService object.
     * @throws RemoteException
     *             when an error has occurred during remote communication.
     */
    public static MailService getEJBInstance() throws RemoteException {
        try {
            // Same lookup as the overload above, but with a null context factory and provider URL.
            return (MailService) SDKClientEJB.getClientEJBInstance(
                    false, 
                    null, 
                    null,
                    ejbMail, ((mailHomeClass == null) ? (mailHomeClass = loadClass(ejbMail))
                            : mailHomeClass),
                    ((mailRemoteClass == null) ? (mailRemoteClass = loadClass("com.ixmeren.platform.sdk.mail.MailRemote"))
                            : mailRemoteClass));
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (Exception e) {
            throw new RuntimeException(e.toString(), e);
        }

    }

    /**
     * Factory method for getting an instance of MailService.
     * 
     * @param url
     *            the url of the service
     * @return a MailService object.
     * @throws MailException
     * @throws RemoteException
     *             when an error has occurred during remote communication.
     */
    public static MailService getSOAPInstance(URL url) throws RemoteException, MailException {

        // Construction may fail with RemoteException or MailException; it never returns null.
        MailService remote = new AxisSOAPClientAdapter(
                url);
        return remote;

    }

    /**
     * A missing class becomes a NoClassDefFoundError. As an Error it passes the callers' Exception
     * catches unwrapped, and it keeps only the message, not the original cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
