package com.ixmeren.platform.sdk.learninggroup.client;

import com.ixmeren.platform.sdk.learninggroup.LearningGroupService;
import com.ixmeren.platform.sdk.utils.SDKClientEJB;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;

/**
 *   This is a convenience class for plugin developers to use in order to use
 *   the IxmeRen Learning Group Web Service. It provides methods to interact with
 *   the IxmeRen platform in an abstracted manner, independent of the type of connection
 *   made.
 */
public class LearningGroupSDKFactory {

    /**
     * The Home interface's fully qualified name, passed to SDKClientEJB alongside the Home and
     * Remote classes.
     */
    private static final String ejbLearningGroup        =   "com.ixmeren.platform.sdk.learninggroup.LearningGroupHome";

    /**
     * This method returns a connection to the LearningGroup Remote interface
     * The client (session) should then use this Remote interface reference
     * to talk to the service on the IxmeRen platform, over the EJB interface.
     *
     * @return              Returns the LearningGroupService interface to
     *                      access the service from the IxmeRen platform, over RMI.
     */
    public static LearningGroupService getEJBInstance()
        throws RemoteException {

        LearningGroupService learningGroupService;

        try {
        // The result is cast to LearningGroupService, which LearningGroupRemote extends.
        learningGroupService =  (LearningGroupService)  SDKClientEJB.getClientEJBInstance(false, null, null,
                                             ejbLearningGroup ,
                                             learningGroupHomeClass == null ? learningGroupHomeClass = loadClass("com.ixmeren.platform.sdk.learninggroup.LearningGroupHome") : learningGroupHomeClass,
                                             learningGroupRemoteClass == null ? learningGroupRemoteClass = loadClass("com.ixmeren.platform.sdk.learninggroup.LearningGroupRemote") : learningGroupRemoteClass);
        }
        catch (RuntimeException re) {
            // Rethrown before the catch-all below so unchecked exceptions are not wrapped a second
            // time.
            throw re ;
        }catch (RemoteException re) {
            throw re;
        }
        catch( Exception e )  {
            throw new RuntimeException( e.toString(), e );
        }

        return learningGroupService;
  }

    /**
     * This method returns the stub for the WebServices connection.  This allows the client (session) to interact
     * with Remote interface using SOAP.
     *
     * @param wsdlLocation  The location of the WSDL, or null to use the stub's default location.
     * @return              The stub instance of the LearningGroup web services.
     */
    public static Object getSOAPInstance(URL wsdlLocation) {

        // Stays null if any reflective step fails; those failures are only printed, never thrown.
        Object learningGroupService = null;

        try {
            // Generated web service client, loaded by its fully qualified name
            Class learningGroupEJB_Impl = Class.forName("com.ixmeren.platform.sdk.learninggroup.client.LearningGroupEJB_Impl");

            Constructor constructor;
            Object[] constructorArgs;
            // Null selects the stub's no-argument constructor; otherwise the stub must declare one
            // taking the WSDL location as a String.
            if( wsdlLocation == null ) {
                constructor = learningGroupEJB_Impl.getConstructor( );
                constructorArgs = new Object[0];
            } else {
                constructor = learningGroupEJB_Impl.getConstructor( stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass );
                // A String[] is accepted where newInstance expects Object[], supplying the single
                // String argument.
                constructorArgs = new String[] { wsdlLocation.toExternalForm() };
            }
            Object soap = constructor.newInstance( constructorArgs );

            // Null parameter types and arguments select the no-argument port accessor.
            Method method = soap.getClass().getMethod( "getLearningGroupEJBPort", null );
            learningGroupService = method.invoke( soap, null );

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return learningGroupService;
    }

    /**
     * Used to find each class once
     */
    static Class learningGroupHomeClass;
    /**
     * Lazily filled caches, as in LearningGroupSDK; racing threads store the same Class.
     */
    static Class learningGroupRemoteClass;
    static Class stringClass;

    static Class loadClass( String className )
    {
        try { return Class.forName( className ); }
        catch( ClassNotFoundException e ) { throw new NoClassDefFoundError( e.getMessage() ); }
    }

}
