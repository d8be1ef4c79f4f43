/*
 * Stand-in for Vista's ProfileSessionOpsFactory (a Vista server internal the
 * project does not hold): hands out the ProfileSessionOps the host registered.
 */
package com.ixmeren.platform.coreservice.person.factories;

import com.ixmeren.platform.coreservice.person.common.ProfileSessionOps;

public class ProfileSessionOpsFactory {

    private static ProfileSessionOps instance;

    public static ProfileSessionOps getInstance() {
        return instance;
    }

    public static void setInstance(ProfileSessionOps ops) {
        instance = ops;
    }
}
