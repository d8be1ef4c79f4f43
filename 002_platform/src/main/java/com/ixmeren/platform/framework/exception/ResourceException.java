package com.ixmeren.platform.framework.exception;

/**
 * Concrete system exception for resource failures. The default constructor and the info-only
 * constructor both tag it with messageId FRMWRK1000.
 */
public class ResourceException
    extends SystemException {

  private static final String resMsgId = "FRMWRK1000";

  /***************************************************************************
 * Default ResourceException constructor; no exception causing this one
 ***************************************************************************/
  public ResourceException() {
    super(resMsgId, "");
  }

  /****************************************************************************
  * ResourceException constructor; cause must be specified and non-null
  * @param argThrowable cause of exception
  ***************************************************************************/
  public ResourceException(Throwable argThrowable) {
    // The messageId stays "N/A", and the message is the cause's toString, since only the cause is
    // passed up.
    super(argThrowable);
  }

  /****************************************************************************
  * ResourceException constructor; cause and messageId may be specified or null
  * @param argMessageId messageId, may be specified as null
  * @param argInfo message string to use
  * @param argThrowable cause of exception, may be specified as null
  ***************************************************************************/
  public ResourceException(String argMessageId, String argInfo, Throwable argThrowable) {
    super(argMessageId, argInfo, argThrowable);
  }

  /*************************************************************************
   * ResourceException constructor; no cause information is provided
   * @param argMessageId String messageId
   * @param argInfo String descriptive information, regarding the exception
   ************************************************************************/
  public ResourceException(String argMessageId, String argInfo) {
    super(argMessageId, argInfo);
  }

  /****************************************************************************
 * ResourceException constructor; uses the default resource messageId
 * @param argInfo message string to use
 ***************************************************************************/
  public ResourceException(String argInfo) {
    // Calls the two-argument super constructor, so FRMWRK1000 is used instead of SystemException's
    // own default id. The root check also runs, so isRootException is true.
    super(resMsgId, argInfo);
  }

}
