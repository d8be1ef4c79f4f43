package com.ixmeren.platform.sdk.exceptions;

/**
 * Every constructor sets the IllegalArgument fault code; a given msg replaces the default fault
 * string.
 */
public class SDKIllegalArgumentException extends SDKRemoteException {

	// Fault Code
	public static final javax.xml.namespace.QName XML_SER_FAULT_CODE =
		new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/exceptionv1p0",
														"IllegalArgument"
														);
	// Fault String
	public static final String XML_SER_FAULT_STRING = "Illegal or inappropriate argument";
	 
	
	public SDKIllegalArgumentException() {
		super();
		setFaultCode(XML_SER_FAULT_CODE);
		setFaultString(XML_SER_FAULT_STRING);
	}
	
	public SDKIllegalArgumentException(String msg) {
		this();		
		setFaultString(msg);
	}

	public SDKIllegalArgumentException(String msg,String detailInfo) {
		this();		
		setFaultString(msg);		
		setFaultDetailString(detailInfo);
	}

	/**
	 * Constructor that has a throwable to be serialized 
	 * using the default fault code
	 */	
	public SDKIllegalArgumentException(Throwable ex) {
		this();		
		// Writes the nested levels and their count. Constructors without a Throwable write no
		// count, and it then reads back as 0.
		setThrowable(ex);
	}
	
	/**
	 * Constructor that has the default fault code, a text description,
	 * and a throwable to be serialized 
	 */	
	public SDKIllegalArgumentException(String msg,Throwable ex) {
		super();
		setFaultCode(XML_SER_FAULT_CODE);	
		setFaultString(msg);		
		setThrowable(ex);
	}	
}
