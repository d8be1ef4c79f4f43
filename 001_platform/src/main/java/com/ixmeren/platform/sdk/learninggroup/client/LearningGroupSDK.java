package com.ixmeren.platform.sdk.learninggroup.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupIdentifierVO;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupService;
import com.ixmeren.platform.sdk.learninggroup.exceptions.LearningGroupException;

import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;
import java.security.CodeSource;
import java.security.ProtectionDomain;

/**
*   This is a convenience class for plugin developers to use in order to use
*   the IxmeRen Learning Group Service. It provides methods to interact with
*   the IxmeRen platform in an abstracted manner, independent of the type of connections
*   made.
*/
public class LearningGroupSDK implements LearningGroupService, ClientVersion {

    /**
     * The instance of the Learning Group EJB
     */
    private Object learningGroupService;

    /**
     *   Default Constructor
     */
    public LearningGroupSDK() throws RemoteException {
        // create an EJB remote interface connection
        learningGroupService    =   LearningGroupSDKFactory.getEJBInstance();
    }

    /**
     *   Constuctor
     */
    public LearningGroupSDK(URL wsdlLocation)  {
        // The field then holds the SOAP port object instead of an EJB remote, so every method
        // below reaches the service by reflection rather than through a typed interface.
        learningGroupService    =   LearningGroupSDKFactory.getSOAPInstance(wsdlLocation);
    }

    /**
     * This method will return the sourcedIds for all of a given learningGroup's members.
     *
     * @param sessionVO     Holds session and context data for the session callers.
     * @param lgIdVO        Holds the id list for the learningGroup whose sourcedIds will be returned.
     * @return              Returns an array of SourcedIDVOs containing the sourcedIds for each of the group's members.
     */
    public SourcedIDVO[] getLearningGroupMembers(SessionVO sessionVO, LearningGroupIdentifierVO lgIdVO)
    throws RemoteException, LearningGroupException {

        SourcedIDVO[] returnVO   =   null;
        // getMethod matches parameter types exactly, so this array must list the target's declared
        // types in order. Each Class is loaded once and kept in the static fields below.
        Class[] argsClazz = {
                sessionVOClass == null ? sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO") : sessionVOClass,
                learningGroupIdentifierVOClass == null ? learningGroupIdentifierVOClass = loadClass("com.ixmeren.platform.sdk.learninggroup.LearningGroupIdentifierVO") : learningGroupIdentifierVOClass };

        Object[] args = { sessionVO, lgIdVO };
        try {
            // The method is looked up on the runtime class, so both the EJB remote and the SOAP
            // port work if they declare a public method with this name and signature.
            Method method   =   this.learningGroupService.getClass().getMethod("getLearningGroupMembers", argsClazz);
            // Exceptions thrown by the service arrive wrapped in InvocationTargetException;
            // handleException unwraps them.
            returnVO  =   (SourcedIDVO[])  method.invoke(learningGroupService, args);
        } catch (Exception e) {
            // handleException never returns normally, so the return below is reached only after a
            // successful call.
            handleException(e);
        }

        return returnVO;
    }

    /**
     * This method will return the learningGroupIds for the specified 'choose a group in an institution' section instance.
     * This method is the version for the IMS id namespace.
     *
     * @param sessionVO     Holds session and context data for the session callers.
     * @param imsIDVO       Holds the IMS id list for the 'choose a group in an institution' section instance.
     * @return              Returns an array of LearningGroupIdentifierVOs for the corresponding 'choose a group in an institution' section instance.
     */
    public LearningGroupIdentifierVO[] getLearningGroupsByIMSId(SessionVO sessionVO, SourcedIDVO imsIDVO)
    throws RemoteException, LearningGroupException {

        LearningGroupIdentifierVO[] returnVO   =   null;
        Class[] argsClazz = {
                sessionVOClass == null ? sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO") : sessionVOClass,
                sourcedIDVOClass == null ? sourcedIDVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SourcedIDVO") : sourcedIDVOClass };

        Object[] args = { sessionVO, imsIDVO };

        try {
            Method method   =   this.learningGroupService.getClass().getMethod("getLearningGroupsByIMSId", argsClazz);
            returnVO        =   (LearningGroupIdentifierVO[]) method.invoke(learningGroupService, args);
        } catch (Exception e) {
            handleException(e);
        }

        return returnVO;
    }

    /**
     * This method will return the learningGroupIds for the specified 'choose a group in an institution' section instance.
     * This method is the version for the local course id namespace.
     *
     * @param sessionVO     Holds session and context data for the session callers.
     * @param lcId          Holds the lc id for the 'choose a group in an institution' section instance.
     * @param templateSeq   Holds the template sequence for the 'choose a group in an institution' section instance.
     * @return              Returns an array of LearningGroupIdentifierVOs for the corresponding 'choose a group in an institution' section instance.
     */
    public LearningGroupIdentifierVO[] getLearningGroupsByLCId(SessionVO sessionVO, long lcId, long templateSeq)
    throws RemoteException, LearningGroupException {

        LearningGroupIdentifierVO[] returnVO   =   null;
        // Primitive long parameters are matched with Long.TYPE; invoke unboxes the Long arguments.
        Class[] argsClazz = { sessionVOClass == null ? sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO") : sessionVOClass, Long.TYPE, Long.TYPE };

        Object[] args = { sessionVO, new Long(lcId), new Long(templateSeq) };

        try {
            Method method   =   this.learningGroupService.getClass().getMethod("getLearningGroupsByLCId", argsClazz );
            returnVO        =   (LearningGroupIdentifierVO[]) method.invoke(learningGroupService, args);
        } catch (Exception e) {
            handleException(e);
        }

        return returnVO;
    }

    /**
     * This method returns the sourcedId for a user with a given ixmerenId.
     *
     * @param sessionVO         Holds session and context data for the session callers.
     * @param institutionGlcId  The institution global course ID the userId.
     * @param ixmerenId           The ixmerenId in question.
     * @return                  Returns the SourcedIDVO of the corresponding user.
     */
    public SourcedIDVO getSourcedIdByIxmerenId(SessionVO sessionVO, String institutionGlcId, String ixmerenId)
    throws RemoteException, LearningGroupException {

        SourcedIDVO returnVO   =   null;
        // Both String parameters share one cache field; the second entry reads the value set by
        // the first.
        Class[] argsClazz = {
                sessionVOClass == null ? sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO") : sessionVOClass,
                stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,
                stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass };

        Object[] args = { sessionVO, institutionGlcId, ixmerenId };

        try {
            Method method   =   this.learningGroupService.getClass().getMethod( "getSourcedIdByIxmerenId", argsClazz  );
            returnVO        =   (SourcedIDVO) method.invoke(learningGroupService, args);
        } catch (Exception e) {
            handleException(e);
        }

        return returnVO;
    }

    /**
     * This method returns the ixmerenId for a user with a given sourcedId.
     *
     * @param sessionVO         Holds session and context data for the session callers.
     * @param institutionGlcId  The institution global course ID the userId.
     * @param sourcedIdVO       The sourcedIdVO in question.
     * @return                  Returns the ixmerenId of the corresponding user.
     */
    public String getIxmerenIdBySourcedId(SessionVO sessionVO, String institutionGlcId, SourcedIDVO sourcedIdVO)
    throws RemoteException, LearningGroupException {

        String returnString =   null;
        Class[] argsClazz = {
                sessionVOClass == null ? sessionVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SessionVO") : sessionVOClass,
                stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,
                sourcedIDVOClass == null ? sourcedIDVOClass = loadClass("com.ixmeren.platform.sdk.context.gen.SourcedIDVO") : sourcedIDVOClass };

        Object[] args = { sessionVO, institutionGlcId, sourcedIdVO };

        try {
            Method method       =   this.learningGroupService.getClass().getMethod( "getIxmerenIdBySourcedId", argsClazz  );
            returnString        =   (String) method.invoke(learningGroupService, args);
        } catch (Exception e) {
            handleException(e);
        }

        return returnString;
    }

    /**
     * This method returns the version of IxmeRen facilitated by this webservice.
     *
     * @return              Returns the IxmeRen version facilitated be this webservice.
     */
    public String getReleaseVersion()
    throws RemoteException {
    	String result = null;

    	try {
    	      // A null parameter-type array means a method with no parameters, and a null argument
    	      // array suits a no-argument call.
    	      Method method = this.learningGroupService.getClass().getMethod("getReleaseVersion", null);
    	      result = (String)method.invoke(this.learningGroupService, null);
    	}
    	catch (Exception e) {
        // Only a RemoteException cause is rethrown as is. This method declares no
        // LearningGroupException, so every other failure becomes a RuntimeException.
        Throwable source = e.getCause();
        if (source instanceof RemoteException) {
          throw (RemoteException)source;
        } else {
          throw new RuntimeException(e);
        }
      }
      return result;
    }

    /**
     * Does the EJB or SOAP version of the server side service compatible
     * with the client side SDK
     */
   public boolean isCompatibleWith(String version)
    throws RemoteException  {

    	boolean flag = false;

    	try {
            Method method   =   this.learningGroupService.getClass().getMethod( "isCompatibleWith", new Class[] { String.class }  );
            // invoke returns the boolean boxed; the cast unboxes it.
            flag = (Boolean) method.invoke(this.learningGroupService, new Object[] { version });

         }
          catch (Exception e) {
          Throwable source = e.getCause();
          if (source instanceof RemoteException)
            throw (RemoteException)source;
          else
            throw new RuntimeException(e);
           }
    	return flag;
    }

    /**
     * Return the implementation version from the manifest of the jar
     * this client class was loaded from
     */
   public String getSDKClientVersion() {

       ProtectionDomain pDomain         = getClass().getProtectionDomain();
       CodeSource cSource               = pDomain.getCodeSource();
       URL loc                          = cSource.getLocation();
       // This is the file part of the code-source URL, the path of the jar or directory this class
       // was loaded from.
       String jarFileName               = loc.getFile();

       return ManifestUtil.getPowerlinksServiceImplementationVersion(jarFileName, "Powerlinks.WebServicesLearningGroup");

   }

    /**
     * Always throws. A LearningGroupException or RemoteException cause comes from the service
     * through InvocationTargetException and is rethrown unchanged. Lookup and access failures, and
     * a ClassCastException from a result cast, have no such cause and are wrapped in
     * RuntimeException.
     */
    private void handleException( Exception e )
    throws LearningGroupException, RemoteException {

        Throwable t                =   e.getCause();
        if (t instanceof LearningGroupException) {
            throw (LearningGroupException) t;
        } else if (t instanceof RemoteException) {
            throw (RemoteException) t;
        }
        throw new RuntimeException(e);
    }

    /**
     * Shared by all instances and filled lazily without locking; two threads racing here both
     * store the same Class object.
     */
    static Class sessionVOClass;
    static Class learningGroupIdentifierVOClass;
    static Class sourcedIDVOClass;
    static Class stringClass;

    static Class loadClass( String className )
    {
        // ClassNotFoundException becomes an Error so the inline lookups above need no
        // checked-exception handling.
        try { return Class.forName( className ); }
        catch( ClassNotFoundException e ) { throw new NoClassDefFoundError( e.getMessage() ); }
    }

}
