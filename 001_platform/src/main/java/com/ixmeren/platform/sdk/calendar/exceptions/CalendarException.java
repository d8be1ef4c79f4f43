package com.ixmeren.platform.sdk.calendar.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.exceptions.SDKException;

/**
 * <p>Title: CalendarException</p>
 * <p>Description: This Exception is thrown if a failure occurs
 * during an operation in the CalendarService</p>
 */
public class CalendarException extends SDKException {

  /**
   * Leaves every inherited field unset.
   */
  public CalendarException() {
  }   //end of constructor()

  /**
   * Assigns the inherited SDKException fields directly. The details array is kept as the caller
   * passed it.
   */
  public CalendarException(String messageID,
          String message,
          String argInfo,
          ExceptionDetails[] nestedExceptionsDetails) {
    this.messageID = messageID;
    this.message = message;
    this.argInfo = argInfo;
    this.nestedExceptionsDetails = nestedExceptionsDetails;
  }   // end of constuctor()

}
