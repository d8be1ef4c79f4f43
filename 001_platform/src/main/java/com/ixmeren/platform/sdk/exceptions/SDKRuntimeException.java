package com.ixmeren.platform.sdk.exceptions;

import java.util.Hashtable;

public class SDKRuntimeException extends java.lang.RuntimeException {
	
	private Throwable cause				= null;
	private Hashtable faultDetails		= null;
	private String messageText			= null;
	private String messageID			= null;
	private String argInfo				= null;
	private int numberOfNestedExceptions = 0;
	
	public SDKRuntimeException(String messageID,String argInfo) {
		super();
		this.messageID = messageID;
		this.argInfo = argInfo;
	}

	public SDKRuntimeException(String messageID,String argInfo,Throwable nestedException) {
		super(null, nestedException);
		this.messageID = messageID;
		this.argInfo = argInfo;
		this.cause = nestedException;
	}	
	
	public String getMessageID() {
		return messageID;
	}
	
	public String getMessageText(){
		return this.messageText;
	}	
	
	public void setMessageText(String messageText){
		this.messageText = messageText;
	}	
	
	public Throwable getNestedException(){
		return this.cause;
	}		
	
	/**
	 * Set Hashtable containing structure fault details in fname,fvalue format.
	 */
	public void setFaultDetails( Hashtable ht ){
		this.faultDetails = ht;
	}
	
	/**
	 * Get Hashtable containing structure fault details in fname,fvalue format.
	 */
	public Hashtable getFaultDetails(){		
		return faultDetails;
	}
	
	/**
	 * Set the number of nested exceptions to the given level.
	 */
	public void setNumberOfNestedExceptions(int levels) {
		numberOfNestedExceptions = levels;
	}
	
	/** Returns the number of nested exceptions associated with this exception. */
	public int getNumberOfNestedExceptions() {
		return numberOfNestedExceptions;
	}		
}
