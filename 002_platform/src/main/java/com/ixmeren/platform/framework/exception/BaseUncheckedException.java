package com.ixmeren.platform.framework.exception;

/**
 * Unchecked base exception. It carries a messageId for bundle lookup, a flag saying whether it was
 * logged, and a root flag. The root flag is true only when the cause is null or is not itself a
 * BaseException.
 */
public abstract class BaseUncheckedException
    extends RuntimeException
    implements BaseException {

  /***
   * Flag indicating whether this exception has been logged/reported yet.
   * By default false.
   */
  private boolean isLogged_    = false; 

  /**
   * Set only by validateRootException. The message-only constructor never calls it, so for those
   * exceptions the flag stays false.
   */
  private boolean isRootException_ = false;
  
  /**
   * "N/A" means no messageId. getMsgIdString skips the bundle lookup for this value and returns
   * "".
   */
  private String messageId_ = "N/A";
  
  public BaseUncheckedException(String message){
    super(message);
  }

  /**
   * Base Exception constructor; no cause information is provided
   * @param argMessageId String messageId
   * @param argInfo String descriptive information, regarding the exception
   */
  public BaseUncheckedException(String argMessageId, String argInfo) {
    super(argInfo);
    messageId_ = argMessageId;
    validateRootException(null);
  }

  /**
   * Base Exception constructor; cause may be specified as null
   * @param argMessageId String messageId
   * @param argInfo String descriptive information, regarding the exception
   * @param argThrowable cause of exception
   */
  public BaseUncheckedException(String argMessageId, String argInfo, Throwable argThrowable) {
    super(argInfo, argThrowable);
    messageId_ = argMessageId;
    validateRootException(argThrowable);
  }

  /**
   * Base Exception constructor; 
   * must specify causative exception
   * @param argThrowable cause of exception
   */
  public BaseUncheckedException(Throwable argThrowable) {
    super(argThrowable);
    validateRootException(argThrowable);
  }

  /**
   * Base Exception constructor with a cause and a plain message.
   * @param argThrowable cause of exception
   * @param argMessage message string to use
   */
  public BaseUncheckedException(Throwable argThrowable, String argMessage) {
    super(argMessage, argThrowable);
    validateRootException(argThrowable);
  }

  /****************************************************************************
 * Method to retrieve the "logged" flag for this exception.
 * @return              Whether or not this exception has been logged yet.
 ****************************************************************************/
  public boolean getLogged() {
    return isLogged_;
  } 

  /**
   * Method to set the "logged" flag for this exception.
   * @param value         Whether or not this exception has been logged yet.
   */
  public void setLogged(boolean value) {
    isLogged_ = value;
  }

  public boolean isRootException() {
    return isRootException_;
  }    
  /****************************************************************************
 * Method to retrieve the messageId of this exception.  This identifies
 * the message in the bundle.
 * @return       messageId
 ****************************************************************************/
  public String getMsgId() {
    return messageId_;
  } 

  /**
   * Looks up bundle text only for a real id. It returns "" when the id is null or "N/A".
   */
  public String getMsgIdString() {
    String myMsgId =  (messageId_ != null && messageId_ != "" && 
                       !messageId_.equals("N/A")) ? ExcpUtils.getMsgText(messageId_) : "";
    return myMsgId;
  }

  /**
   * Returns the message text looked up for the messageId, followed by "-" and
   * the descriptive message; only the descriptive message if no text is found.
   */
  public String getMessage() {
    // For example, bundle text "T" and info "I" give "T-I". When no text is found, the result is
    // just "I". When info is "" and text exists, the result is "T-".
    String errorText = getMsgIdString();
    if ( (errorText == null) || ("".equals(errorText.trim())) ) {
      return super.getMessage(); 
    } else {
      return new StringBuffer().append( getMsgIdString() )
                               .append("-")
                               .append( super.getMessage() )
                               .toString();      
    }
  }
  
    /*************************************************************************
  * Function to print this exceptions stack trace to the standard error output
  *
  * @return nothing
  *************************************************************************/
 public void printStackTrace() {
   // With a cause, only this exception's toString line is printed, followed by the cause's full
   // trace. This exception's own stack frames are not printed.
   if (getRootCause() == null) {
     super.printStackTrace();
   } else {
     System.err.println(this);
     getRootCause().printStackTrace();
   }
 }

 /*************************************************************************
  * Function to print this exceptions stack trace to the print stream provided
  *
  * @return nothing
  *************************************************************************/
 public void printStackTrace(java.io.PrintStream ps) {
   if (getRootCause() == null) {
     super.printStackTrace(ps);
   } else {
     // Locks the stream so the header line and the cause's trace are not interleaved with output
     // from other threads using the same stream.
     synchronized(ps) {
       ps.println(this);
       getRootCause().printStackTrace(ps);
     }
   }
 }

 /*************************************************************************
  * Function to print this exceptions stack trace to the print writer provided
  *
  * @return nothing
  *************************************************************************/
 public void printStackTrace(java.io.PrintWriter pw) {
   if (getRootCause() == null) {
     super.printStackTrace(pw);
   } else {
     synchronized(pw) {
       pw.println(this);
       getRootCause().printStackTrace(pw);
     }
   }
 }
 
  /****************************************************************************
 * Method to retrieve the causing exception.
 * null if none
 ****************************************************************************/
 public Throwable getRootCause() { 
   // Returns the immediate cause, not the innermost one in the chain.
   return getCause();
 }
 
 
 /**
  * Checks this exception's id, then walks down the cause chain while each cause is a
  * BaseException. The walk stops at the first cause of any other type. A null messageId throws
  * NullPointerException.
  */
 public boolean containsMessageId(String messageId) {
   if(messageId.equals(messageId_)) {
     return true;
   } else if(getRootCause() instanceof BaseException) {
     return ((BaseException)getRootCause()).containsMessageId(messageId);
   } else {
     return false;
   }
 }
 
 /**
  * Runs after super() in the constructors. A null or non-BaseException cause makes this exception
  * the root. A BaseException cause clears the root flag, and its logged flag is copied so the
  * wrapper starts with the cause's logged state.
  */
 private void validateRootException(Throwable exception) {
   isRootException_ = true;   
   if (exception != null) {
     if (exception instanceof BaseException) {
       isRootException_ = false;
       isLogged_ = ((BaseException)exception).getLogged();
     }
   }
 }
 
}
