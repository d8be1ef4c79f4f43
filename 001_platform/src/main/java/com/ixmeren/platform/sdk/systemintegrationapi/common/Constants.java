package com.ixmeren.platform.sdk.systemintegrationapi.common;

public class Constants
{
    // The value of the action tag for export
    public static final String ACTION_EXPORT = "export";

    // The value of the action tag for import
    public static final String ACTION_IMPORT_PERSON = "importImsPerson";

    public static final String ACTION_IMPORT_GROUP = "importImsGroup";

    public static final String ACTION_IMPORT_MEMBERSHIP = "importImsMembership";

    // The value of the action tag for bulk import(compatibility mode)
    public static final String ACTION_IMPORT_BULK = "import";

    // The value of the action tag for exporting grades
    public static final String ACTION_EXPORT_GRADES = "exportGrades";

    // The value of the action tag for updating grades
    public static final String ACTION_UPDATE_REPLY = "receiveExportGradeResult";

    // error code constants
    public static final int ERROR_OP_NOT_SUPPORTED = ErrorCode.OP_NOT_SUPPORTED.intValue();

    public static final int ERROR_ENTITY_DOES_NOT_EXIST = ErrorCode.ENTITY_DOES_NOT_EXIST
            .intValue();

    public static final int ERROR_INFRASTRUCTURE_FAILURE = ErrorCode.INFRASTRUCTURE_FAILURE
            .intValue();

    public static final int ERROR_XML_NOT_VALID = ErrorCode.XML_NOT_VALID.intValue();

    public static final int ERROR_CONSTRAINT_VIOLATION = ErrorCode.CONSTRAINT_VIOLATION.intValue();

    public static final int ERROR_OTHER = ErrorCode.OTHER.intValue();

    /**
     * These codes start at 1001, clear of the ErrorCode ids 0 to 5. They have no ErrorCode
     * instance, so ErrorCode.lookup returns null for them.
     */
    public static final int ERROR_PERSON_ENTITY_DOES_NOT_EXIST = 1001;

    public static final int ERROR_GROUP_ENTITY_DOES_NOT_EXIST = 1002;

    public static final int ERROR_MEMBER_ENTITY_DOES_NOT_EXIST = 1003;

    // simple return status codes
    public static final int STATUS_UNPROCESSED = StatusCode.UNPROCESSED.intValue();

    public static final int STATUS_SUCCESS = StatusCode.SUCCESS.intValue();

    public static final int STATUS_PARTIAL_FAILURE = StatusCode.PARTIAL_FAILURE.intValue();

    public static final int STATUS_FAILURE = StatusCode.FAILURE.intValue();

    // Transport constants
    /**
     * HTTP message transport
     */
    public static final String TRANSPORT_TYPE_HTTP = "http";

    /**
     * Command Line message transport
     */
    public static final String TRANSPORT_TYPE_CMDLINE = "cmdline";

    /**
     * Messaging(JMS) message transport
     */
    public static final String TRANSPORT_TYPE_MESSAGING = "messaging";

    /**
     * Batch file message transport
     */
    public static final String TRANSPORT_TYPE_BULK = "bulk";

    public static final String UNIQUENAME = "uniquename";
}
