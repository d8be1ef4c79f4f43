package com.ixmeren.platform.coreservice.security.authentication.common;

/**
 * Constants of the authentication layer.
 */
public class SecurityConstants {

    /**
     * The well-known relative login URLs an authentication module may redirect
     * to, by token: 0 My IxmeRen, 1 entry page, 2 login page, 3 course home
     * page. The last one ends in an encoded query, to which "%26lcid=" and the
     * section id are appended.
     */
    public static final String[] WELL_KNOWN_TARGETS = {
        "/ixmeren/logon.dowebct?redirect=%2Fixmeren%2FmyIxmeRen.dowebct",
        "/ixmeren/entryPage.dowebct",
        "/ixmeren/logon.dowebct",
        "/ixmeren/logon.dowebct?redirect=%2Fixmeren%2FcourseHome.dowebct%3Ftab%3Dhome"
    };
}
