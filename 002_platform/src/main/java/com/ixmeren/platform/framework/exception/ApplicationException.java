package com.ixmeren.platform.framework.exception;

/**
 * Abstract base for application-level errors. Every constructor passes its arguments unchanged to
 * BaseUncheckedException, which sets the root and logged flags from the cause.
 */
public abstract class ApplicationException extends BaseUncheckedException {

  /**
   * Application Exception constructor; cause must not be null.
   */
  public ApplicationException(Throwable argThrowable) {
    super(argThrowable);
  }
  
  /**
   * Application Exception constructor; cause may be specified as null
   * @param argMessageId  messageId
   * @param argInfo String descriptive information, regarding the exception
   * @param argThrowable cause of exception
   */
  public ApplicationException(String argMessageId, String argInfo,
                                               Throwable argThrowable) {
    super(argMessageId, argInfo, argThrowable);
  }

  /**
   * Application Exception constructor; no cause information is provided
   * @param argMessageId String messageId
   * @param argInfo String descriptive information, regarding the exception
   */
  public ApplicationException(String argMessageId, String argInfo) {
    super(argMessageId, argInfo);
  }
  
  /**
   * The cause comes first, then a plain message. No messageId is set, so getMsgId returns "N/A"
   * and getMessage returns the message alone.
   */
  protected ApplicationException(Throwable argThrowable, String argMessage) {
    super(argThrowable, argMessage);
  }
  
  /**
   * Message only. This path skips the root check, so isRootException returns false.
   */
  protected ApplicationException(String message) {
    super(message);
  }

}
