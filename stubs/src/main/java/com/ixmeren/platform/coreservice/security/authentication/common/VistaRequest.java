/*
 * Stand-in for Vista's server-side request wrapper (a host piece the project
 * does not hold). ProcessCallback only names the type.
 */
package com.ixmeren.platform.coreservice.security.authentication.common;

public interface VistaRequest {
}
