package com.ixmeren.platform.framework.exception;

/**
 * Abstract base for system-level errors. The info-only constructor tags them with messageId
 * FRMWRK1080.
 */
public abstract class SystemException
extends BaseUncheckedException {

  private static final String systemMsgId           = "FRMWRK1080";

  public SystemException(Throwable argThrowable) {
    super(argThrowable);
  }

  /**
   * System Exception constructor; cause may be null
   * @param argMessageId String messageId, may be null
   * @param argInfo String descriptive information on this exception
   * @param argThrowable cause of this exception, may be null
   */
  public SystemException(String argMessageId, String argInfo,
                                             Throwable argThrowable) {
    super(argMessageId, argInfo, argThrowable);
  }

  /**
   * System Exception constructor; no cause information
   * @param argMessageId String messageId
   * @param argInfo String descriptive information on this exception
   */
  public SystemException(String argMessageId, String argInfo) {
    super(argMessageId, argInfo);
  }

  /**
   * Unlike ApplicationException's one-String constructor, this sets a messageId and runs the root
   * check, so isRootException is true.
   */
  public SystemException(String argInfo) {
    super(systemMsgId, argInfo);
  }

}
