package com.ixmeren.platform.sdk.announcement.utils;

/**
 * Collection of role constants.
 */
public class AnnouncementSDKConstants {
    /** Role constant for Student. */
    public static final String ROLE_SDES = "SDES";
    /** Role constant for Teacher-lite Student. */
    public static final String ROLE_STEA = "STEA";
    /** Role constant for Teacher-lite Instructor. */
    public static final String ROLE_SINS = "SINS";
    /** Role constant for Student-Facilitator. */
    public static final String ROLE_SSTU = "SSTU";
    /** Role constant for Student-Auditor. */
    public static final String ROLE_SAUD = "SAUD";

    /** Role constant for Instance Administrator. */
    public static final String ROLE_IADM = "IADM";
    /** Role constant for Instance Designer. */
    public static final String ROLE_IDES = "IDES";
    /** Role constant for Instance Member. */
    public static final String ROLE_IMEM = "IMEM";

    /** Role constant for Course-Node Administrator. */
    public static final String ROLE_NADM = "NADM";
    /** Role constant for Course-Node Designer. */
    public static final String ROLE_NDES = "NDES";

    /** Role constant for Course-Instructor. */
    public static final String ROLE_CINS = "CINS";
    /** Role constant for Course-Designer. */
    public static final String ROLE_CDES = "CDES";

    /** Role constant for System Administrator. */
    public static final String ROLE_KADM = "KADM";
    /** Role constant for System Designer. */
    public static final String ROLE_KDES = "KDES";

}
