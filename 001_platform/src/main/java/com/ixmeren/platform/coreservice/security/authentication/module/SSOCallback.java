package com.ixmeren.platform.coreservice.security.authentication.module;

/**
 * Callback through which the server hands the current request and the module
 * settings to a single sign-on (Incoming or Outgoing) authentication module.
 */
public class SSOCallback extends AuthenticationModuleCallback {
}
