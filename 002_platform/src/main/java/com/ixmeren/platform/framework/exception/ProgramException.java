package com.ixmeren.platform.framework.exception;

/**
 * Concrete application exception. The no-arg form uses messageId FRMWRK1010 with empty info, so
 * getMessage returns that id's bundle text followed by "-".
 */
public class ProgramException
    extends ApplicationException {

  private static final String prgMsgId              = "FRMWRK1010";

  /***************************************************************************
  * Default ProgramException constructor; no exception causing this one
  ***************************************************************************/
  public ProgramException() {
    super(prgMsgId, "");
  }

  /**
   * ProgramException constructor; causative exception must be specified and
   * be non-null.
   */
  public ProgramException(Throwable argThrowable) {
    // The cause should be non-null. The messageId stays "N/A", and the message becomes the cause's
    // toString.
    super(argThrowable);
  }

  /****************************************************************************
  * ProgramException constructor; cause and messageId may be specified or null
  * @param argMessageId messageId, may be specified as null
  * @param argInfo message string to use
  * @param argThrowable cause of exception, may be specified as null
  ***************************************************************************/
  public ProgramException(String argMessageId, String argInfo, Throwable argThrowable) {
    super(argMessageId, argInfo, argThrowable);
  }

  /**
   * Application Exception constructor; no cause information is provided
   * @param argMessageId String messageId
   * @param argInfo String descriptive information, regarding the exception
   */
  public ProgramException(String argMessageId, String argInfo) {
    super(argMessageId, argInfo);
  }
    
  /****************************************************************************
  * ProgramException constructor; no messageId and no cause
  * @param message message string to use
  ***************************************************************************/
  public ProgramException(String message) {
    // Unlike the constructors that take a messageId, this one leaves messageId as "N/A" and
    // isRootException as false.
    super(message);
  }
 
  public ProgramException(Throwable argThrowable, String argMessage) {
    super(argThrowable, argMessage);
  }

}
