package com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents;

/**
 * The context the server hands a managed component when it starts it.
 */
public class Context {
}
