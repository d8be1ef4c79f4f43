/*
 * Builds SOAP clients for the Assignment service on Apache Axis. The outer class only fixes the
 * endpoint address, cutting any query off a WSDL URL, and hands that address to each port it
 * creates. A port implements AssignmentService by sending every method as one Axis Call. invoke
 * builds a fresh Call, points it at the address, names the operation in NAMESPACE, registers bean
 * mappings for each type in TYPES, and then converts the reply to the declared return type. The
 * two version checks wrap any AssignmentException in a RemoteException instead of throwing it.
 */
package com.ixmeren.platform.sdk.assignment.client;

import com.ixmeren.platform.sdk.assignment.AssignmentService;
import com.ixmeren.platform.sdk.assignment.AssignmentVO;
import com.ixmeren.platform.sdk.assignment.CommentVO;
import com.ixmeren.platform.sdk.assignment.SubmissionIdentifierVO;
import com.ixmeren.platform.sdk.assignment.SubmissionVO;
import com.ixmeren.platform.sdk.assignment.exceptions.AssignmentException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP client of the Assignment web service ("AssignmentEJB"), which
 * AssignmentSDKFactory loads by name. Its port calls the service through Axis
 * (rpc/encoded) and throws an AssignmentException that arrives as the detail
 * of a fault as itself.
 */
public class AssignmentEJB_Impl {

    /** Namespace of the service's operations and value objects */
    public static final String NAMESPACE = "http://www.ixmeren.com/vista/sdk/assignmentv1p0";

    /**
     * Used by the no-argument constructor. It points at localhost port 8080, so any other host
     * needs the one-argument constructor.
     */
    private static final String DEFAULT_LOCATION = "http://localhost:8080/ixmeren/axis/Assignment";

    /**
     * Namespace of the shared context value objects, which differs from NAMESPACE. TYPES maps
     * SessionVO, SubjectVO and SourcedIDVO under it.
     */
    private static final String CONTEXT_NAMESPACE = "http://www.ixmeren.com/vista/sdk/contextv1p0";

    /** The value objects and the QNames they travel under */
    private static final Object[][] TYPES = {
        { SessionVO.class, new QName( CONTEXT_NAMESPACE, "SessionVO" ) },
        { SubjectVO.class, new QName( CONTEXT_NAMESPACE, "SubjectVO" ) },
        { SourcedIDVO.class, new QName( CONTEXT_NAMESPACE, "SourcedIDVO" ) },
        { AssignmentVO.class, new QName( NAMESPACE, "AssignmentVO" ) },
        { SubmissionVO.class, new QName( NAMESPACE, "SubmissionVO" ) },
        { SubmissionIdentifierVO.class, new QName( NAMESPACE, "SubmissionIdentifierVO" ) },
        { CommentVO.class, new QName( NAMESPACE, "CommentVO" ) },
        { ExceptionDetails.class, new QName( "http://exceptions.sdk.platform.ixmeren.com", "ExceptionDetails" ) },
        { AssignmentException.class, new QName( "http://exceptions.assignment.sdk.platform.ixmeren.com", "AssignmentException" ) }
    };

    /**
     * Fixed at construction with any query already removed. Every port from getAssignmentEJBPort
     * gets this same address.
     */
    private final String endpoint;

    /**
     * Delegates to the one-argument constructor, so the default address passes through the same
     * query stripping.
     */
    public AssignmentEJB_Impl() {
        this( DEFAULT_LOCATION );
    }

    /**
     * @param wsdlUrl the address of the service, or its WSDL location (the address and a query)
     */
    public AssignmentEJB_Impl( String wsdlUrl ) {
        // indexOf returns -1 when there is no '?', and the URL is kept whole. Otherwise everything
        // from the '?' on is dropped, so a URL ending in Assignment?wsdl keeps only the part
        // before the '?'. A null URL throws NullPointerException here.
        int query = wsdlUrl.indexOf( '?' );
        endpoint = query < 0 ? wsdlUrl : wsdlUrl.substring( 0, query );
    }

    /**
     * Returns a new port on each call. Ports share nothing but the address string, since each has
     * its own Axis Service.
     */
    public AssignmentEJBPort getAssignmentEJBPort() {
        return new AssignmentEJBPort( endpoint );
    }

    /**
     * The port: each operation of the Assignment service, called at the address.
     */
    public static class AssignmentEJBPort implements AssignmentService {

        /**
         * One Axis Service per port. invoke asks it for a new Call each time, so no Call settings
         * carry over between operations.
         */
        private final Service service = new Service();
        private final String endpoint;

        /**
         * Package-private, so code outside this package gets ports only through
         * getAssignmentEJBPort.
         */
        AssignmentEJBPort( String endpoint ) {
            this.endpoint = endpoint;
        }

        /**
         * Runs one operation and returns the reply converted to returnType. The void methods pass
         * null as returnType and ignore whatever comes back.
         */
        private Object invoke( String operation, Class returnType, Object[] args ) throws RemoteException, AssignmentException {
            Call call;
            try {
                // createCall throws the checked ServiceException, which is rethrown as a
                // RemoteException with its message and cause, so callers see only the interface's
                // exceptions.
                call = ( Call ) service.createCall();
            } catch ( ServiceException e ) {
                throw new RemoteException( e.getMessage(), e );
            }
            // The address and the operation QName must be set before invoke. The operation is the
            // method's name in NAMESPACE, for example getAssignment.
            call.setTargetEndpointAddress( endpoint );
            call.setOperationName( new QName( NAMESPACE, operation ) );
            // Registers a bean serializer and deserializer on this Call for each of the nine TYPES
            // entries. Without these, Axis would have no mapping between the value-object classes,
            // including the fault detail classes, and their QNames.
            for ( int i = 0; i < TYPES.length; i++ ) {
                Class type = ( Class ) TYPES[i][0];
                QName qName = ( QName ) TYPES[i][1];
                call.registerTypeMapping( type, qName, new BeanSerializerFactory( type, qName ), new BeanDeserializerFactory( type, qName ) );
            }
            try {
                // Call.invoke sends args in order as the operation's parameters. JavaUtils.convert
                // then turns the reply into returnType, so the callers' casts, such as to long[]
                // or AssignmentVO[], match what comes back.
                return JavaUtils.convert( call.invoke( args ), returnType );
            } catch ( AxisFault f ) {
                // AxisFault is a RemoteException. When its detail is an AssignmentException, that
                // detail is thrown so callers can catch the service's own exception; otherwise the
                // fault itself propagates.
                if ( f.detail instanceof AssignmentException ) {
                    throw ( AssignmentException ) f.detail;
                }
                throw f;
            }
        }

        /**
         * Builds the four-element argument list that most operations share: the session, the two
         * ids boxed as Long, then the one operation-specific argument. Operations with a different
         * shape build their arrays inline.
         */
        private static Object[] args( SessionVO session, long learningContextId, long templateId, Object arg ) {
            return new Object[] { session, new Long( learningContextId ), new Long( templateId ), arg };
        }

        /**
         * Primitive ids are boxed as Long because Call.invoke takes an Object array.
         */
        public AssignmentVO getAssignment( SessionVO session, long learningContextId, long templateId, long assignmentId ) throws RemoteException, AssignmentException {
            return ( AssignmentVO ) invoke( "getAssignment", AssignmentVO.class, args( session, learningContextId, templateId, new Long( assignmentId ) ) );
        }

        public AssignmentVO[] getAssignments( SessionVO session, long learningContextId, long templateId, long[] assignmentIds ) throws RemoteException, AssignmentException {
            return ( AssignmentVO[] ) invoke( "getAssignments", AssignmentVO[].class, args( session, learningContextId, templateId, assignmentIds ) );
        }

        public long createAssignment( SessionVO session, long learningContextId, long templateId, AssignmentVO assignmentVO ) throws RemoteException, AssignmentException {
            // The reply is converted to Long and unboxed, so a null reply would throw
            // NullPointerException here.
            return ( ( Long ) invoke( "createAssignment", Long.class, args( session, learningContextId, templateId, assignmentVO ) ) ).longValue();
        }

        public long[] createAssignments( SessionVO session, long learningContextId, long templateId, AssignmentVO[] assignmentVOs ) throws RemoteException, AssignmentException {
            return ( long[] ) invoke( "createAssignments", long[].class, args( session, learningContextId, templateId, assignmentVOs ) );
        }

        public long[] getAssignmentIds( SessionVO session, long learningContextId, long templateId ) throws RemoteException, AssignmentException {
            // Has no operation-specific argument, so it builds a three-element array instead of
            // using args.
            return ( long[] ) invoke( "getAssignmentIds", long[].class, new Object[] { session, new Long( learningContextId ), new Long( templateId ) } );
        }

        public void updateAssignment( SessionVO session, long learningContextId, long templateId, AssignmentVO assignment ) throws RemoteException, AssignmentException {
            // Void operation: returnType is null and the result is discarded, so only an exception
            // signals failure.
            invoke( "updateAssignment", null, args( session, learningContextId, templateId, assignment ) );
        }

        public void updateAssignments( SessionVO session, long learningContextId, long templateId, AssignmentVO[] assignments ) throws RemoteException, AssignmentException {
            invoke( "updateAssignments", null, args( session, learningContextId, templateId, assignments ) );
        }

        public void deleteAssignment( SessionVO session, long learningContextId, long templateId, long assignmentId ) throws RemoteException, AssignmentException {
            invoke( "deleteAssignment", null, args( session, learningContextId, templateId, new Long( assignmentId ) ) );
        }

        public void deleteAssignments( SessionVO session, long learningContextId, long templateId, long[] assignmentIds ) throws RemoteException, AssignmentException {
            invoke( "deleteAssignments", null, args( session, learningContextId, templateId, assignmentIds ) );
        }

        public void submitSubmissionForGrading( SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier ) throws RemoteException, AssignmentException {
            invoke( "submitSubmissionForGrading", null, args( session, learningContextId, templateId, submissionIdentifier ) );
        }

        public SubmissionVO getSubmission( SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdVO ) throws RemoteException, AssignmentException {
            return ( SubmissionVO ) invoke( "getSubmission", SubmissionVO.class, args( session, learningContextId, templateId, submissionIdVO ) );
        }

        public SubmissionVO getSubmissionForCurrentUser( SessionVO session, long learningContextId, long templateId, long assignmentId ) throws RemoteException, AssignmentException {
            return ( SubmissionVO ) invoke( "getSubmissionForCurrentUser", SubmissionVO.class, args( session, learningContextId, templateId, new Long( assignmentId ) ) );
        }

        public SubmissionVO[] getSubmissions( SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO[] submissionIdVOs ) throws RemoteException, AssignmentException {
            return ( SubmissionVO[] ) invoke( "getSubmissions", SubmissionVO[].class, args( session, learningContextId, templateId, submissionIdVOs ) );
        }

        public void returnSubmissionToStudent( SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier ) throws RemoteException, AssignmentException {
            invoke( "returnSubmissionToStudent", null, args( session, learningContextId, templateId, submissionIdentifier ) );
        }

        public void takeBackSubmission( SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier ) throws RemoteException, AssignmentException {
            invoke( "takeBackSubmission", null, args( session, learningContextId, templateId, submissionIdentifier ) );
        }

        public void gradeSubmission( SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier, String grade, CommentVO comment ) throws RemoteException, AssignmentException {
            // Has six arguments, so the array is built inline with the identifier, then the grade,
            // then the comment.
            invoke( "gradeSubmission", null, new Object[] { session, new Long( learningContextId ), new Long( templateId ), submissionIdentifier, grade, comment } );
        }

        public void publishSubmission( SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier ) throws RemoteException, AssignmentException {
            invoke( "publishSubmission", null, args( session, learningContextId, templateId, submissionIdentifier ) );
        }

        public void unpublishSubmission( SessionVO session, long learningContextId, long templateId, SubmissionIdentifierVO submissionIdentifier ) throws RemoteException, AssignmentException {
            invoke( "unpublishSubmission", null, args( session, learningContextId, templateId, submissionIdentifier ) );
        }

        public SubmissionIdentifierVO[] getSubmissionIds( SessionVO session, long learningContextId, long templateId, long assignmentId, int queryType ) throws RemoteException, AssignmentException {
            // Boxes queryType as an Integer, the only int argument the port sends, after the
            // assignment id as a Long.
            return ( SubmissionIdentifierVO[] ) invoke( "getSubmissionIds", SubmissionIdentifierVO[].class, new Object[] { session, new Long( learningContextId ), new Long( templateId ), new Long( assignmentId ), new Integer( queryType ) } );
        }

        public SubmissionIdentifierVO getSubmissionId( SessionVO session, long learningContextId, long templateId, long assignmentId, SourcedIDVO sourcedIDVO ) throws RemoteException, AssignmentException {
            // Five arguments: the assignment id as a Long, then the SourcedIDVO, which TYPES maps
            // under the context namespace.
            return ( SubmissionIdentifierVO ) invoke( "getSubmissionId", SubmissionIdentifierVO.class, new Object[] { session, new Long( learningContextId ), new Long( templateId ), new Long( assignmentId ), sourcedIDVO } );
        }

        public void updateSubmission( SessionVO session, long learningContextId, long templateId, SubmissionVO submission ) throws RemoteException, AssignmentException {
            invoke( "updateSubmission", null, args( session, learningContextId, templateId, submission ) );
        }

        public void updateSubmissions( SessionVO session, long learningContextId, long templateId, SubmissionVO[] submissions ) throws RemoteException, AssignmentException {
            invoke( "updateSubmissions", null, args( session, learningContextId, templateId, submissions ) );
        }

        /**
         * Sends no arguments. The method is declared to throw only RemoteException, so an
         * AssignmentException is wrapped in one with its message and cause.
         */
        public String getReleaseVersion() throws RemoteException {
            try {
                return ( String ) invoke( "getReleaseVersion", String.class, new Object[0] );
            } catch ( AssignmentException e ) {
                throw new RemoteException( e.getMessage(), e );
            }
        }

        public boolean isCompatibleWith( String version ) throws RemoteException {
            try {
                // The version string is the sole argument. The reply is converted to Boolean and
                // unboxed, and an AssignmentException is wrapped as in getReleaseVersion.
                return ( ( Boolean ) invoke( "isCompatibleWith", Boolean.class, new Object[] { version } ) ).booleanValue();
            } catch ( AssignmentException e ) {
                throw new RemoteException( e.getMessage(), e );
            }
        }
    }
}
