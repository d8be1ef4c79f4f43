package com.ixmeren.platform.sdk.proxytool.common;

/**
 * ProcessCallback is a transitional interface from com.ixmeren.platform.sdk... to
 * com.ixmeren.platform.tools....
 */

public interface ProcessCallback extends com.ixmeren.platform.tools.proxytool.common.ProcessCallback {
}
