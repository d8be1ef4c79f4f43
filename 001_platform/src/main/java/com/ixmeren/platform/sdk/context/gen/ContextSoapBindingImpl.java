package com.ixmeren.platform.sdk.context.gen;

import com.ixmeren.platform.sdk.context.ContextImpl;

/**
 * SOAP binding class for the Context Service; all behaviour comes from ContextImpl.
 */
public class ContextSoapBindingImpl extends ContextImpl {
}
