package com.ixmeren.platform.sdk.exceptions;

/**
 * Every constructor sets the NullPointer fault code; a given msg replaces the default fault
 * string.
 */
public class SDKNullPointerException extends SDKRemoteException {

	// Fault Code
	public static final javax.xml.namespace.QName XML_SER_FAULT_CODE =
			new javax.xml.namespace.QName("http://www.ixmeren.com/vista/sdk/exceptionv1p0",
													"NullPointer"
													);
	// Fault String	
	public static final String XML_SER_FAULT_STRING="Application encountered a null where a value was expected";	 	
	
	public SDKNullPointerException() {
		super();
		setFaultCode(XML_SER_FAULT_CODE);
		setFaultString(XML_SER_FAULT_STRING);
	}
	
	public SDKNullPointerException(String msg) {
		this();		
		setFaultString(msg);
	}

	public SDKNullPointerException(String msg,String detailInfo) {
		this();		
		setFaultString(msg);		
		setFaultDetailString( detailInfo );
	}

	/**
	 * Constructor that has a throwable to be serialized 
	 * using the default fault code
	 */	
	public SDKNullPointerException(Throwable ex) {
		this();		
		// Writes the nested levels and their count. Constructors without a Throwable write no
		// count, and it then reads back as 0.
		setThrowable(ex);
	}
	
	/**
	 * Constructor that has the default fault code, a text description,
	 * and a throwable to be serialized 
	 */	
	public SDKNullPointerException(String msg,Throwable ex) {
		super();
		setFaultCode(XML_SER_FAULT_CODE);	
		setFaultString(msg);		
		setThrowable(ex);
	}
}
