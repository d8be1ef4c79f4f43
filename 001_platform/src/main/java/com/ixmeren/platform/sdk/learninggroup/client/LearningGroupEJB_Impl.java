/*
 * Implements LearningGroupService as a SOAP client built on Axis dynamic calls. The outer object
 * only normalizes an address by stripping any query, so a WSDL location ending in "?wsdl" becomes
 * the endpoint. getLearningGroupEJBPort then hands out a new port bound to that endpoint. Each
 * port operation goes through invoke, which builds a fresh Call and registers bean mappings for
 * every value object in TYPES. It then sends the arguments, converts the reply to the declared
 * type, and rethrows any LearningGroupException found in a fault's detail.
 */
package com.ixmeren.platform.sdk.learninggroup.client;

import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupIdentifierVO;
import com.ixmeren.platform.sdk.learninggroup.LearningGroupService;
import com.ixmeren.platform.sdk.learninggroup.exceptions.LearningGroupException;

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
 * SOAP client of the Learning Group web service ("LearningGroupEJB"), which
 * LearningGroupSDKFactory loads by name. Its port calls the service through
 * Axis (rpc/encoded) and throws a LearningGroupException that arrives as the
 * detail of a fault as itself.
 */
public class LearningGroupEJB_Impl {

    /** Namespace of the service's operations and value objects */
    public static final String NAMESPACE = "http://www.ixmeren.com/vista/sdk/learninggroupv1p0";

    /**
     * The no-argument constructor uses this address; it has no query, so it becomes the endpoint
     * unchanged.
     */
    private static final String DEFAULT_LOCATION = "http://localhost:8080/ixmeren/axis/LearningGroup";

    private static final String CONTEXT_NAMESPACE = "http://www.ixmeren.com/vista/sdk/contextv1p0";

    /** The value objects and the QNames they travel under */
    private static final Object[][] TYPES = {
        { SessionVO.class, new QName( CONTEXT_NAMESPACE, "SessionVO" ) },
        { SubjectVO.class, new QName( CONTEXT_NAMESPACE, "SubjectVO" ) },
        { SourcedIDVO.class, new QName( CONTEXT_NAMESPACE, "SourcedIDVO" ) },
        { LearningGroupIdentifierVO.class, new QName( NAMESPACE, "LearningGroupIdentifierVO" ) },
        { ExceptionDetails.class, new QName( "http://exceptions.sdk.platform.ixmeren.com", "ExceptionDetails" ) },
        { LearningGroupException.class, new QName( "http://exceptions.learninggroup.sdk.platform.ixmeren.com", "LearningGroupException" ) }
    };

    /**
     * Holds the address without its query; every port from getLearningGroupEJBPort receives this
     * same string.
     */
    private final String endpoint;

    public LearningGroupEJB_Impl() {
        this( DEFAULT_LOCATION );
    }

    /**
     * @param wsdlUrl the address of the service, or its WSDL location (the address and a query)
     */
    public LearningGroupEJB_Impl( String wsdlUrl ) {
        int query = wsdlUrl.indexOf( '?' );
        endpoint = query < 0 ? wsdlUrl : wsdlUrl.substring( 0, query );
    }

    /**
     * Each call returns a new port with its own Axis Service; ports share nothing but the endpoint
     * string.
     */
    public LearningGroupEJBPort getLearningGroupEJBPort() {
        return new LearningGroupEJBPort( endpoint );
    }

    /**
     * The port: each operation of the Learning Group service, called at the address.
     */
    public static class LearningGroupEJBPort implements LearningGroupService {

        /**
         * There is one Service per port, and invoke asks it for a new Call on every operation, so
         * no Call settings carry over between operations.
         */
        private final Service service = new Service();
        private final String endpoint;

        LearningGroupEJBPort( String endpoint ) {
            this.endpoint = endpoint;
        }

        private Object invoke( String operation, Class returnType, Object[] args ) throws RemoteException, LearningGroupException {
            Call call;
            try {
                call = ( Call ) service.createCall();
            } catch ( ServiceException e ) {
                throw new RemoteException( e.getMessage(), e );
            }
            call.setTargetEndpointAddress( endpoint );
            call.setOperationName( new QName( NAMESPACE, operation ) );
            // All six value-object mappings are registered on every call, whatever the operation.
            // This lets the bean serializers handle the request arguments, the reply, and a
            // LearningGroupException sent as fault detail.
            for ( int i = 0; i < TYPES.length; i++ ) {
                Class type = ( Class ) TYPES[i][0];
                QName qName = ( QName ) TYPES[i][1];
                call.registerTypeMapping( type, qName, new BeanSerializerFactory( type, qName ), new BeanDeserializerFactory( type, qName ) );
            }
            try {
                // JavaUtils.convert adapts the deserialized reply to returnType, for instance an
                // Object[] of SourcedIDVO into a SourcedIDVO[], so the casts in the operations
                // below hold.
                return JavaUtils.convert( call.invoke( args ), returnType );
            } catch ( AxisFault f ) {
                // A LearningGroupException deserialized as fault detail is thrown as itself. Any
                // other fault propagates as the AxisFault, which is a RemoteException.
                if ( f.detail instanceof LearningGroupException ) {
                    throw ( LearningGroupException ) f.detail;
                }
                throw f;
            }
        }

        public SourcedIDVO[] getLearningGroupMembers( SessionVO sessionVO, LearningGroupIdentifierVO lgIdVO ) throws RemoteException, LearningGroupException {
            return ( SourcedIDVO[] ) invoke( "getLearningGroupMembers", SourcedIDVO[].class, new Object[] { sessionVO, lgIdVO } );
        }

        public LearningGroupIdentifierVO[] getLearningGroupsByIMSId( SessionVO sessionVO, SourcedIDVO imsIDVO ) throws RemoteException, LearningGroupException {
            return ( LearningGroupIdentifierVO[] ) invoke( "getLearningGroupsByIMSId", LearningGroupIdentifierVO[].class, new Object[] { sessionVO, imsIDVO } );
        }

        public LearningGroupIdentifierVO[] getLearningGroupsByLCId( SessionVO sessionVO, long lcId, long templateSeq ) throws RemoteException, LearningGroupException {
            // The long arguments are boxed because Call.invoke takes an Object array.
            return ( LearningGroupIdentifierVO[] ) invoke( "getLearningGroupsByLCId", LearningGroupIdentifierVO[].class, new Object[] { sessionVO, new Long( lcId ), new Long( templateSeq ) } );
        }

        public SourcedIDVO getSourcedIdByIxmerenId( SessionVO sessionVO, String institutionGlcId, String ixmerenId ) throws RemoteException, LearningGroupException {
            return ( SourcedIDVO ) invoke( "getSourcedIdByIxmerenId", SourcedIDVO.class, new Object[] { sessionVO, institutionGlcId, ixmerenId } );
        }

        public String getIxmerenIdBySourcedId( SessionVO sessionVO, String institutionGlcId, SourcedIDVO sourcedIdVO ) throws RemoteException, LearningGroupException {
            return ( String ) invoke( "getIxmerenIdBySourcedId", String.class, new Object[] { sessionVO, institutionGlcId, sourcedIdVO } );
        }

        /**
         * The interface lets this method and isCompatibleWith throw only RemoteException, so a
         * LearningGroupException from invoke is wrapped as the cause of one.
         */
        public String getReleaseVersion() throws RemoteException {
            try {
                return ( String ) invoke( "getReleaseVersion", String.class, new Object[0] );
            } catch ( LearningGroupException e ) {
                throw new RemoteException( e.getMessage(), e );
            }
        }

        public boolean isCompatibleWith( String version ) throws RemoteException {
            try {
                return ( ( Boolean ) invoke( "isCompatibleWith", Boolean.class, new Object[] { version } ) ).booleanValue();
            } catch ( LearningGroupException e ) {
                throw new RemoteException( e.getMessage(), e );
            }
        }
    }
}
