package com.ixmeren.platform.sdk.announcement.exceptions;

import com.ixmeren.platform.sdk.exceptions.ExceptionDetails;
import com.ixmeren.platform.sdk.exceptions.SDKException;

/**
 * <p>Title: AnnouncementException</p>
 * <p>Description: This Exception is thrown if a failure occurs
 * during an operation in the AnnouncementService</p>
 */
public class AnnouncementException extends SDKException {

  public AnnouncementException() {
  }   //end of constructor()

  public AnnouncementException(String messageID,
          String message,
          String argInfo,
          ExceptionDetails[] nestedExceptionsDetails) {
    this.messageID = messageID;
    this.message = message;
    this.argInfo = argInfo;
    this.nestedExceptionsDetails = nestedExceptionsDetails;
  }   // end of constuctor()

}
