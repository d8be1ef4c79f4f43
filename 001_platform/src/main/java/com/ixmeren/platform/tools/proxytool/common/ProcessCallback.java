/*
 * Declares a contract for storing a request's map of values and later getting a map back by a
 * string key, each call carrying the current VistaRequest, plus shared string constants for the
 * entries involved.
 */
package com.ixmeren.platform.tools.proxytool.common;

import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequest;

import java.util.Map;

public interface ProcessCallback {
  public static final String PROXY_TOOL_INSTANCE_NAME = "proxyToolInstanceName";
  public static final String PROXY_TOOL_NAME = "proxyToolName";
  public static final String PROXY_TOOL_VERSION = "proxyToolVersion";
  public static final String PROXY_TOOL_EDIT_ID = "proxyToolEditID";
  public static final String PROXY_TOOL_RETURN_URL = "proxyToolReturnURL";
  public static final String PROXY_TOOL_CALLBACK_ACTION = "proxyToolCallbackAction";
  public static final String PROXY_TOOL_CALLBACK_FLAG = "proxyToolCallbackFlag";
  /**
   * Unlike the constants around it, this holds a value rather than a name; its own name ties it to
   * PROXY_TOOL_CALLBACK_FLAG.
   */
  public static final String PROXY_TOOL_CALLBACK_FLAG_TRUE = "true";
  public static final String PROXY_TOOL_CALLBACK_KEY = "proxyToolCallbackKey";
  public static final String PROXY_TOOL_CALLBACK_GUID = "proxyToolCallbackGUID";
  public static final String PROXY_TOOL_CURRENT_LCID = "proxyToolCurrentLCID";
  /**
   * These two strings drop the proxyTool prefix, so any code matching them must use them exactly
   * as written.
   */
  public static final String PROXY_TOOL_USER_ID = "userId";
  public static final String PROXY_TOOL_TEMPLATE_ID = "proxyToolTemplateId";
  public static final String PROXY_TOOL_NEW_WINDOW_FLAG = "proxyToolNewWindowFlag";
  public static final String PROXY_TOOL_LOGIN_GLCID = "glcid";
  public static final String PROXY_TOOL_TODO = "proxyToolToDo";

  /**
   * Map is a raw type, so the compiler checks neither key nor value types; implementations and
   * callers must agree on them.
   */
  public String saveState(VistaRequest vistaRequest, Map requestMap);
  public Map retrieveState(VistaRequest vistaRequest, String key);
}
