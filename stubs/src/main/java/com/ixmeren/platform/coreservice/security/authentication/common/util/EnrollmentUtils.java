/*
 * Stand-in for Vista's EnrollmentUtils (a Vista server internal the project
 * does not hold): a request is a domain guest's when its session has no user.
 */
package com.ixmeren.platform.coreservice.security.authentication.common.util;

import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequest;

public class EnrollmentUtils {

    public static boolean isDomainGuest(VistaRequest vistaRequest) {
        return vistaRequest.getVistaSession().getUserId() == null;
    }
}
