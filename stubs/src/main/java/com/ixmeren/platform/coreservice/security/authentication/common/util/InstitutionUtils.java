/*
 * Stand-in for Vista's InstitutionUtils (a Vista server internal the project
 * does not hold): the login institution is the one of the request's session.
 */
package com.ixmeren.platform.coreservice.security.authentication.common.util;

import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequest;

public class InstitutionUtils {

    public static long getLoginInsId(VistaRequest vistaRequest) {
        return vistaRequest.getVistaSession().getLoginInsId();
    }
}
