package com.ixmeren.platform.coreservice.security.authentication.module;

/**
 * Callback through which the server hands the current request and the module
 * settings to a custom authentication module (type CustomAuthentication).
 */
public class CustomAuthenticationCallback extends AuthenticationModuleCallback {
}
