/*
 * Implements AssignmentService by forwarding each assignment and submission call through Java
 * reflection to a delegate object held in one field. The delegate comes from AssignmentSDKFactory:
 * the no-argument constructor takes an EJB instance and the URL constructor a SOAP instance. Each
 * call builds a Class[] of parameter types and a matching Object[] of arguments, then looks up the
 * same-named public method on the delegate's runtime class, invokes it and casts the result.
 * Service-call failures go to handleException, which unwraps the target's exception. The two
 * version queries use the same lookup with their own handling, and getSDKClientVersion reads the
 * jar manifest instead of calling the delegate.
 */
package com.ixmeren.platform.sdk.assignment.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.sdk.assignment.AssignmentService;
import com.ixmeren.platform.sdk.assignment.AssignmentVO;
import com.ixmeren.platform.sdk.assignment.CommentVO;
import com.ixmeren.platform.sdk.assignment.SubmissionIdentifierVO;
import com.ixmeren.platform.sdk.assignment.SubmissionVO;
import com.ixmeren.platform.sdk.assignment.exceptions.AssignmentException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.sdk.utils.SDKUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;

/**
 * This class is the SDK for the Assignment service.
 */
public class AssignmentSDK implements AssignmentService, ClientVersion {

    /**
     * Delegate that receives every reflective call, set once by a constructor and shared by all
     * methods. It is typed Object, so no compile-time check ties it to AssignmentService. Each
     * call finds its method by name and parameter types at run time. If the delegate lacks a
     * matching public method, getMethod throws NoSuchMethodException, which reaches the caller as
     * a RuntimeException.
     */
    private Object assignmentService;

    /**
     * Binds the SDK to the EJB-backed delegate. Nothing here checks what the factory returned. A
     * null delegate only shows up at the first call, as a NullPointerException from getClass
     * inside the try, which is then wrapped in a RuntimeException.
     */
    public AssignmentSDK() throws RemoteException {
       super();
       assignmentService = AssignmentSDKFactory.getEJBInstance();
    }

    /**
     * Binds the SDK to a SOAP-backed delegate for the given service URL; later calls behave
     * exactly as with the EJB delegate, since only the delegate object differs.
     */
    public AssignmentSDK( URL serviceURL ) {
       super();
       assignmentService = AssignmentSDKFactory.getSOAPInstance( serviceURL );
    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public AssignmentVO getAssignment( SessionVO session, long learningContextId, long templateId,
                                       long assignmentId )
            throws RemoteException, AssignmentException {

        // Stays null only if the delegate itself returns null. handleException always throws, so a
        // failed call never reaches the return with this initial value.
        AssignmentVO returnValue = null;

        // Long.TYPE is the primitive long class, so getMethod matches a delegate method declared
        // with long parameters. Listing Long.class instead would find no method and fail with
        // NoSuchMethodException.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                Long.TYPE

        };

        // Arguments must line up one-to-one with classes1. Method.invoke unboxes each Long to the
        // primitive long the target declares.
        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                new Long( assignmentId )
        };

        Method method;
        try {
            // The lookup runs on every call, with no caching. It searches the delegate's runtime
            // class, so only public methods, declared or inherited, can match.
            method = assignmentService.getClass().getMethod( "getAssignment", classes1 );
            // Any exception the delegate throws arrives wrapped in InvocationTargetException. A
            // result of another type fails the cast with ClassCastException, which is also caught
            // below.
            returnValue = ( AssignmentVO ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            // Never returns normally: every branch of handleException throws, so the exception
            // always leaves this method.
            handleException( e );
        }

        return returnValue;

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public AssignmentVO[] getAssignments( SessionVO session, long learningContextId, long templateId,
                                          long[] assignmentIds )
            throws RemoteException, AssignmentException {

        AssignmentVO[] returnValue = null;

        // long[].class is a single parameter type. The whole id array is therefore passed as one
        // element of obj1, not spread into separate arguments.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                long[].class
        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                assignmentIds
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "getAssignments", classes1 );
            // The cast covers the array type itself. A delegate returning a differently typed
            // array fails here with ClassCastException, not later at the caller.
            returnValue = ( AssignmentVO[] ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public long createAssignment( SessionVO session, long learningContextId, long templateId,
                                  AssignmentVO assignmentVO )
            throws RemoteException, AssignmentException {

        // The -1 cannot reach the caller on failure, because handleException always throws; it is
        // only a definite-assignment placeholder.
        long returnValue = -1L;

        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                AssignmentVO.class
        };

        // The trailing comma after assignmentVO is legal in a Java array initializer and adds no
        // element, so obj1 still holds four arguments matching classes1.
        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                assignmentVO,
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "createAssignment", classes1 );
            // The delegate's long return comes back boxed as a Long and is unboxed here. A null
            // return would throw NullPointerException inside the try, which handleException wraps
            // in a RuntimeException.
            returnValue = ( ( Long ) method.invoke( assignmentService, obj1 ) ).longValue();

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;
    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public long[] createAssignments( SessionVO session, long learningContextId, long templateId,
                                     AssignmentVO[] assignmentVOs )
            throws RemoteException, AssignmentException {

        long[] returnValue = null;

        // AssignmentVO[].class must match the delegate's array parameter type exactly; getMethod
        // does no widening to Object[] or similar.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                AssignmentVO[].class
        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                assignmentVOs
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "createAssignments", classes1 );
            // The returned long[] is passed through as is, so its length and order are whatever
            // the delegate produced.
            returnValue = ( long[] ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;
    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public long[] getAssignmentIds( SessionVO session, long learningContextId, long templateId )
            throws RemoteException, AssignmentException {

        long[] returnValue = null;

        // Only three parameter types here. A delegate method taking extra arguments would not
        // match and would fail the lookup.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE
        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId )
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "getAssignmentIds", classes1 );
            returnValue = ( long[] ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void updateAssignment( SessionVO session, long learningContextId, long templateId,
                                  AssignmentVO assignment )
            throws RemoteException, AssignmentException {

        // Void operations follow the same pattern, but invoke's result is simply discarded; for a
        // void target it is null.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                AssignmentVO.class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                assignment
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "updateAssignment", classes1 );
            // Only failures are observable here: a completed invoke means the delegate method
            // returned without throwing.
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void updateAssignments( SessionVO session, long learningContextId,
                                   long templateId, AssignmentVO[] assignments )
            throws RemoteException, AssignmentException {

        // The batch update passes the AssignmentVO array as one argument, as with the other
        // array-taking calls.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                AssignmentVO[].class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                assignments
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "updateAssignments", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void deleteAssignment( SessionVO session, long learningContextId, long templateId,
                                  long assignmentId )
            throws RemoteException, AssignmentException {

        // Same four-parameter shape as getAssignment, but the result is discarded because the
        // operation returns nothing.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                Long.TYPE

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                new Long( assignmentId )

        };

        Method method;
        try {
            // Deletion is forwarded by name alone. Whatever the delegate does for an unknown
            // assignmentId shows up here only as its return or its exception.
            method = assignmentService.getClass().getMethod( "deleteAssignment", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void deleteAssignments( SessionVO session, long learningContextId,
                                   long templateId, long[] assignmentIds )
            throws RemoteException, AssignmentException {

        // As in getAssignments, long[].class lets the id array travel as a single argument.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                long[].class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                assignmentIds

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "deleteAssignments", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void submitSubmissionForGrading( SessionVO session, long learningContextId, long templateId,
                                            SubmissionIdentifierVO submissionIdentifier )
            throws RemoteException, AssignmentException {

        // The submission identifier is passed as an object reference; a null identifier is
        // accepted by invoke for a non-primitive parameter and reaches the delegate unchanged.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionIdentifierVO.class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissionIdentifier

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "submitSubmissionForGrading", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public SubmissionVO getSubmission( SessionVO session, long learningContextId, long templateId,
                                       SubmissionIdentifierVO submissionIdVO )
            throws RemoteException, AssignmentException {

        // Null is returned only when the delegate returns null; failures always throw from
        // handleException.
        SubmissionVO returnValue = null;

        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionIdentifierVO.class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissionIdVO
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "getSubmission", classes1 );
            returnValue = ( SubmissionVO ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public SubmissionVO getSubmissionForCurrentUser( SessionVO session, long learningContextId,
                                                     long templateId, long assignmentId )
            throws RemoteException, AssignmentException {

        SubmissionVO returnValue = null;

        // Uses the same primitive-long signature as getAssignment. There is no user argument, so
        // the only per-user input the delegate receives is the session.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                Long.TYPE

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                new Long( assignmentId )
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "getSubmissionForCurrentUser", classes1 );
            returnValue = ( SubmissionVO ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public SubmissionVO[] getSubmissions( SessionVO session, long learningContextId,
                                          long templateId, SubmissionIdentifierVO[] submissionIdVOs )
            throws RemoteException, AssignmentException {

        SubmissionVO[] returnValue = null;

        // The identifier array is one argument; an empty array is forwarded as is, and the
        // delegate decides what that yields.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionIdentifierVO[].class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissionIdVOs
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "getSubmissions", classes1 );
            returnValue = ( SubmissionVO[] ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void returnSubmissionToStudent( SessionVO session, long learningContextId, long templateId,
                                           SubmissionIdentifierVO submissionIdentifier )
            throws RemoteException, AssignmentException {

        // Each submission workflow step (return, take back, publish, unpublish) below uses this
        // same signature of session, two longs and one identifier, differing only in the method
        // name looked up.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionIdentifierVO.class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissionIdentifier

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "returnSubmissionToStudent", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void takeBackSubmission( SessionVO session, long learningContextId, long templateId,
                                    SubmissionIdentifierVO submissionIdentifier )
            throws RemoteException, AssignmentException {

        // As with returnSubmissionToStudent, the name string is the only thing that selects the
        // delegate operation. A misspelt name fails at run time with NoSuchMethodException, not at
        // compile time.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionIdentifierVO.class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissionIdentifier

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "takeBackSubmission", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void gradeSubmission( SessionVO session, long learningContextId, long templateId,
                                 SubmissionIdentifierVO submissionIdentifier, String grade, CommentVO comment )
            throws RemoteException, AssignmentException {

        // Six parameter types, the widest signature here. grade and comment are reference types,
        // so either may be null and is passed through without any check.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionIdentifierVO.class,
                String.class,
                CommentVO.class

        };

        // Order matters: grade must sit at index 4 and comment at index 5 to match String.class
        // and CommentVO.class, or invoke throws IllegalArgumentException.
        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissionIdentifier,
                grade,
                comment

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "gradeSubmission", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void publishSubmission( SessionVO session, long learningContextId, long templateId,
                                   SubmissionIdentifierVO submissionIdentifier )
            throws RemoteException, AssignmentException {

        // Same signature shape as the other submission workflow calls; only the looked-up name
        // differs.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionIdentifierVO.class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissionIdentifier

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "publishSubmission", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void unpublishSubmission( SessionVO session, long learningContextId, long templateId,
                                     SubmissionIdentifierVO submissionIdentifier )
            throws RemoteException, AssignmentException {

        // Mirrors publishSubmission; both must exist on the delegate with identical parameter
        // lists.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionIdentifierVO.class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissionIdentifier

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "unpublishSubmission", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public SubmissionIdentifierVO[] getSubmissionIds( SessionVO session,
                                                      long learningContextId,
                                                      long templateId, long assignmentId,
                                                      int queryType )
            throws RemoteException, AssignmentException {

        SubmissionIdentifierVO[] returnValue = null;

        // Integer.TYPE matches a primitive int parameter. queryType is boxed into an Integer below
        // and unboxed again by invoke; its meaning is left entirely to the delegate.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                Long.TYPE,
                Integer.TYPE

        };

        // Five arguments in the same order as classes1: the session, three longs, then the int.
        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                new Long( assignmentId ),
                new Integer( queryType )
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "getSubmissionIds", classes1 );
            returnValue = ( SubmissionIdentifierVO[] ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;
    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public SubmissionIdentifierVO getSubmissionId( SessionVO session, long learningContextId,
                                                   long templateId, long assignmentId,
                                                   SourcedIDVO sourcedIDVO )
            throws RemoteException, AssignmentException {

        SubmissionIdentifierVO returnValue = null;

        // The lookup key mixes primitive long types with SourcedIDVO, a type from the context
        // package, alongside the assignment id.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                Long.TYPE,
                SourcedIDVO.class
        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                new Long( assignmentId ),
                sourcedIDVO
        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "getSubmissionId", classes1 );
            returnValue = ( SubmissionIdentifierVO ) method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

        return returnValue;
    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void updateSubmission( SessionVO session, long learningContextId, long templateId,
                                  SubmissionVO submission )
            throws RemoteException, AssignmentException {

        // Single-submission update; SubmissionVO.class must match the delegate's declared
        // parameter exactly.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionVO.class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submission

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "updateSubmission", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * @throws AssignmentException if a problem occurs
     * @throws RemoteException     if a problem occurs
     */
    public void updateSubmissions( SessionVO session, long learningContextId, long templateId,
                                   SubmissionVO[] submissions )
            throws RemoteException, AssignmentException {

        // Batch counterpart of updateSubmission, taking the whole SubmissionVO array as one
        // argument.
        Class[] classes1 = {
                SessionVO.class,
                Long.TYPE,
                Long.TYPE,
                SubmissionVO[].class

        };

        Object[] obj1 = {
                session,
                new Long( learningContextId ),
                new Long( templateId ),
                submissions

        };

        Method method;
        try {
            method = assignmentService.getClass().getMethod( "updateSubmissions", classes1 );
            method.invoke( assignmentService, obj1 );

        } catch ( Exception e ) {
            handleException( e );
        }

    }

    /**
     * Retrieves the version information concerning this implementation.  This method examines the
     * manifest category name Powerlinks.WebServicesAssignment of the JAR file that holds this class.
     *
     * @return Returns the version information of the JAR file for this implementation
     */
    public String getSDKClientVersion() {
        // The path comes from the code source of the runtime class. For a subclass loaded from
        // another jar, it names that jar rather than the one holding AssignmentSDK. getFile
        // returns only the path part of the location URL.
        String jarPath = this.getClass().getProtectionDomain().getCodeSource().getLocation().getFile();
        // The manifest section name is fixed, so the version always comes from that one section;
        // the result is returned without any further processing.
        String version = ManifestUtil.getPowerlinksServiceImplementationVersion( jarPath, "Powerlinks.WebServicesAssignment" );
        return version;
    }

    /**
     * Retrieves the version information concerning the webservice this sdk is calling.
     *
     * @return Returns the release version reported by the webservice
     */
    public String getReleaseVersion() throws RemoteException {
        String version = null;
        try {
            // A null parameter-type array is treated by getMethod as an empty one, so this matches
            // a no-argument getReleaseVersion; invoke likewise accepts null arguments for a
            // zero-parameter method.
            Method method = assignmentService.getClass().getMethod( "getReleaseVersion", null );
            version = ( String ) method.invoke( assignmentService, null );
        } catch ( Exception e ) {
            // For an InvocationTargetException, getCause is the delegate's own exception, so a
            // RemoteException thrown by the delegate is rethrown unchanged. A lookup failure such
            // as NoSuchMethodException usually has no cause and falls through.
            Throwable exception = e.getCause( );
            if ( exception instanceof RemoteException ) {
                throw ( RemoteException ) exception;
            }
            // Wraps the original exception e, not its cause. For a delegate failure that is not
            // remote, the RuntimeException's cause is therefore the InvocationTargetException, and
            // the real error sits one level deeper.
            throw new RuntimeException( e );
        }
        return version;
    }

    /**
     * Asks the webservice this sdk is calling whether it is compatible.
     *
     * @return true if backwards compatible
     */
    public boolean isCompatibleWith( String version ) throws RemoteException {
        // false is never returned after a failure, since the catch always throws. A null Boolean
        // from the delegate would throw NullPointerException inside the try and end up wrapped in
        // a RuntimeException.
        boolean compatible = false;
        try {
            // The parameter list is built inline with String.class. version may be null, and it is
            // forwarded as a null argument without a check.
            Method method = assignmentService.getClass().getMethod( "isCompatibleWith", new Class[] { String.class } );
            compatible = ( ( Boolean ) method.invoke( assignmentService, new Object[] { version } ) ).booleanValue( );
        } catch ( Exception e ) {
            // Same unwrapping as getReleaseVersion: only a RemoteException thrown by the delegate
            // keeps its type; everything else becomes unchecked.
            Throwable exception =   e.getCause( );
            if( exception instanceof RemoteException ) {
               throw ( RemoteException ) exception;
            }
            throw new RuntimeException( e );
        }
        return compatible;
    }

    /**
     * Handle the "InvocationTargetException" thrown when the target method of this SDK call throws an exception.
     *
     * @throws AssignmentException the target's AssignmentException, or a wrapper for any other target exception
     * @throws RemoteException     if the call itself failed remotely
     */
    private void handleException( Exception e )
            throws AssignmentException, RemoteException {
        // Called only from the catch blocks of the service methods. It always throws, whichever
        // branch is taken, which is what lets those methods fall through to their return
        // statements only on success.
        if ( e instanceof InvocationTargetException ) {
            // getTargetException returns the exception the delegate method threw, the same object
            // getCause would return here.
            Throwable e2 = ( ( InvocationTargetException ) e ).getTargetException( );
            if ( e2 instanceof AssignmentException ) {
                // The delegate's own AssignmentException is rethrown as the same object, so its
                // details reach the caller unchanged.
                throw ( AssignmentException ) e2;
            } else {
                // Any other target exception becomes a new AssignmentException built from its
                // class name, its message, the fixed code SDKAssignmentN0000 and
                // SDKUtils.serialize of the exception. For example, an IllegalStateException("x")
                // yields class name java.lang.IllegalStateException and message x. A
                // RemoteException thrown by the delegate also arrives via
                // InvocationTargetException, so it takes this branch too.
                throw new AssignmentException( null, e2.getClass( ).getName( ), e2.getMessage( ), "SDKAssignmentN0000", SDKUtils.serialize( e2 ) );
            }
        } else if ( e instanceof RemoteException ) {
            // A RemoteException that was not wrapped by reflection keeps its type and is thrown as
            // is.
            throw ( RemoteException ) e;
        } else {
            // Reflection and casting failures, such as NoSuchMethodException,
            // IllegalAccessException, IllegalArgumentException from mismatched arguments,
            // ClassCastException or NullPointerException, are wrapped in an unchecked
            // RuntimeException. They therefore bypass the declared checked exceptions.
            throw new RuntimeException( e );
        }
    }

}
