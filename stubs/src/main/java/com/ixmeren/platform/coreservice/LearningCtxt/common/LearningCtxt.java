/*
 * Stand-in for Vista's LearningCtxt (a Vista server internal the project does
 * not hold): a learning context, as the authentication context reads it.
 */
package com.ixmeren.platform.coreservice.LearningCtxt.common;

public interface LearningCtxt {

    String getName();
}
