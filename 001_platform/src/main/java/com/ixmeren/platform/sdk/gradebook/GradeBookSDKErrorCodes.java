package com.ixmeren.platform.sdk.gradebook;

/**
 * This class declares all the exception error codes to be used by gBook
 */
public class GradeBookSDKErrorCodes {
    /**
     * Private so the class is never instantiated; it only holds error code constants.
     */
    private GradeBookSDKErrorCodes() {

    }

    /**
     * GenericGradeBookSDKException error code
     */
    public static final String GENERIC_GRADE_BOOK_SDK_EXCEPTION = "SDKGBK0001"; 

    /**
     * Invalid Parameter error code
     */
    public static final String INVALID_PARAMETER_EXCEPTION = "SDKSDK0001";   
    
    /**
     * Too Many Members error code
     */
    public static final String TOO_MANY_MEMBERS_EXCEPTION = "SDKSDK0002";

}
