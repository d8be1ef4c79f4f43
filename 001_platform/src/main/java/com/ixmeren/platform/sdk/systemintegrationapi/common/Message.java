package com.ixmeren.platform.sdk.systemintegrationapi.common;

/**
 * This interface will encapsulate the actual message that was passed into the
 * importManagerProxy
 * 
 * There are several types of message that we would like to support and each
 * of them has particular attributes. We would like to provide a common way for
 * processing all these attributes
 */
public interface Message
{
}
