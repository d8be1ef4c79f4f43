/*
 * Stand-in for Vista's LearningCtxtServiceHelper (a Vista server internal the
 * project does not hold): hands out the LearningCtxtService the host registered.
 */
package com.ixmeren.platform.coreservice.LearningCtxt.common;

public class LearningCtxtServiceHelper {

    private static LearningCtxtService service;

    public static LearningCtxtService getLearningCtxtService() {
        return service;
    }

    public static void setLearningCtxtService(LearningCtxtService learningCtxtService) {
        service = learningCtxtService;
    }
}
