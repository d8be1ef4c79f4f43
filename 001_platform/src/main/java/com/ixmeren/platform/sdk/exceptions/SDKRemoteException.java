package com.ixmeren.platform.sdk.exceptions;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/*
 * A Throwable class that extends AxisFault. Methods are provided to 
 * store exception data in the fault details and to read it back.
 *
 * The fields are stored as follows:
 *
 * -	argInfo -> custom-exception-arg-info
 * -	exceptionClass -> custom-exception-class
 * For nested exceptions:
 * -	messageID -> nested-exception-message-id-[depth]
 * -	message -> nested-exception-message-[depth]
 * -	exceptionClass -> nested-exception-class-[depth]
 * -	argInfo -> nested-exception-arg-info-[depth]
 * -	[string representation of the nested throwable] -> nested-exception-string-representation-[depth]		
 *
 * The faultDetails element will also include an extra entry to encode
 * the number of nested exceptions as follows
 * -	number-of-nested-exceptions
 * 
 * Each field is an element under the fault details whose tag is the name above
 * and whose inner text is the String value.
 */
public class SDKRemoteException extends AxisFault {

	// Statics to store the names of the detail fields that will be serialized.

	public static String ARG_INFO = "custom-exception-arg-info";
	public static String EXCEPTION_CLASS = "custom-exception-class";
	public static String NESTED_EXCEPTION_MESSAGE_ID = "nested-exception-message-id";
	public static String NESTED_EXCEPTION_MESSAGE = "nested-exception-message";
	public static String NESTED_EXCEPTION_CLASS = "nested-exception-class";
	public static String NESTED_EXCEPTION_ARG_INFO = "nested-exception-arg-info";
	public static String NESTED_EXCEPTION_STRING_REPRESENTATION = "nested-exception-string-representation";

	/**
	 * Holds the level count as decimal text; readers treat a missing or unparsable value as 0.
	 */
	public static String NUMBER_OF_NESTED_EXCEPTIONS = "number-of-nested-exceptions";
	/** The full class name of the exception that was thrown. */
	protected java.lang.String exceptionClass;

	/**
	 * This is the symbolic name for an error message. This
	 * symbolic name corresponds to an entry in a message bundle.
	 */
	protected java.lang.String messageID;

	/** This is the description of the error. */
	protected java.lang.String message;

	/** Optional information about the exception. */
	protected java.lang.String argInfo;

	/** Details about nested exceptions. */
	protected ExceptionDetails[] nestedExceptionsDetails;

	/**
	 * Will keep the number of nested exceptions encoded in this object, -1 means it hasn't been
	 * serialized or deserialized yet.
	 */
	private int numberOfNestedExceptions = -1;

	/**
	 * Leaves numberOfNestedExceptions at -1, so the count is looked up in the fault details on
	 * first request.
	 */
	public SDKRemoteException() {
		super();
	}

	public SDKRemoteException(String messageID, String message, String argInfo) {
		this(messageID, message, argInfo, (Throwable) null);
	}

	public SDKRemoteException(String message, Throwable t) {
		super();
		this.message = message;
		this.setFaultString(message);
		// Writes one message and string-representation pair per level from 0, then the count. For
		// example, a RemoteException whose detail is an IOException writes levels 0 and 1 and a
		// count of 2.
		numberOfNestedExceptions = serializeException(t, 0);
		addFaultDetail(NUMBER_OF_NESTED_EXCEPTIONS, "" + numberOfNestedExceptions);
	}

	public SDKRemoteException(
		String messageID,
		String message,
		String argInfo,
		Throwable nestedEx) {

		this.messageID = messageID;
		// The message ID doubles as the fault code, which getMessageID falls back to while its
		// field is null.
		this.setFaultCode(messageID);
		this.message = message;
		this.setFaultString(message);
		this.argInfo = argInfo;
		addFaultDetail(ARG_INFO, argInfo);

		numberOfNestedExceptions = serializeException(nestedEx, 0);
		addFaultDetail(NUMBER_OF_NESTED_EXCEPTIONS, "" + numberOfNestedExceptions);
	}

	public SDKRemoteException(
		String messageID,
		String message,
		String argInfo,
		ExceptionDetails[] nestedExceptionsDetails) {
		super();
		
		this.messageID = messageID;
		this.setFaultCode(messageID);
		this.message = message;
		this.setFaultString(message);
		this.argInfo = argInfo;
		this.nestedExceptionsDetails = nestedExceptionsDetails;
		addFaultDetail(ARG_INFO, argInfo);		
		
		// Array entry i is written under the suffix -i; the count is the array length, null
		// entries included.
		numberOfNestedExceptions = processSerializedFaultDetails(nestedExceptionsDetails);
		addFaultDetail(NUMBER_OF_NESTED_EXCEPTIONS, "" + numberOfNestedExceptions);				
	}		

	public SDKRemoteException(
		java.lang.String messageID,
		java.lang.String message,
		java.lang.String argInfo,
		java.lang.String exceptionClass,
		ExceptionDetails[] nestedExceptionsDetails) {
		super();
		
		this.messageID = messageID;
		this.setFaultCode(messageID);
		this.message = message;
		this.argInfo = argInfo;
		addFaultDetail(ARG_INFO, argInfo);
		this.setFaultString(message);
		this.exceptionClass = exceptionClass;
		addFaultDetail(EXCEPTION_CLASS, exceptionClass);
		this.nestedExceptionsDetails = nestedExceptionsDetails;
		
		numberOfNestedExceptions = processSerializedFaultDetails(nestedExceptionsDetails);
		addFaultDetail(NUMBER_OF_NESTED_EXCEPTIONS, "" + numberOfNestedExceptions);

	}		

	public SDKRemoteException(String messageID, String message, String argInfo, Map m) {
		super();		
		this.messageID = messageID;
		this.setFaultCode(messageID);
		this.message = message;
		this.setFaultString(message);
		this.argInfo = argInfo;
		addFaultDetail(ARG_INFO, argInfo);		
		

		// No count element is written here. Unless the map supplies number-of-nested-exceptions,
		// the count reads back as 0.
		processSerializedFaultDetails(m);
		
		
	}	
	
	protected void setThrowable(Throwable t) {
		// Also caches the count, so getNumberOfNestedExceptions on this object returns it without
		// reading the details.
		numberOfNestedExceptions = serializeException(t, 0);
		addFaultDetail(NUMBER_OF_NESTED_EXCEPTIONS, "" + numberOfNestedExceptions);
	}
	
	// Serialize the data in this map into the fault details element
	private void processSerializedFaultDetails(Map ht) {
		// Nothing is written when faultDetails has not been created or the map is null.
		if ( faultDetails == null || ht == null )
			return;
			
		Iterator i = ht.entrySet().iterator();
		while ( i.hasNext() ){
			Map.Entry e = (Map.Entry) i.next();
			// Keys and values are cast before the try, so a non-String entry throws
			// ClassCastException out of the caller; only failures while adding are ignored.
			String key = (String) e.getKey();
			String value = (String) e.getValue();
			try {
				addFaultDetail( key, value);
			} catch(Exception ex) {/*ignore*/}						
		}
	}	
	
	public void addFaultDetail(String name, String value) {
		// Null names or values are skipped, so absent fields simply have no element.
		if (name == null || value == null)
			return;

		try {
			// Each element gets its own owner document: the tag is the detail name and the only
			// child is a text node with the value. Any failure here is ignored.
			Document auxDoc = XMLUtils.newDocument();
			Element encodedElement = auxDoc.createElement(name);
			encodedElement.appendChild(auxDoc.createTextNode(value));
			faultDetails.add(encodedElement);
		}
		catch (Exception ignore) {
		}
	}	

	/**
	 * @return Returns the message ID of this exception. */
	public java.lang.String getMessageID() {
		if ( messageID != null )
			return messageID;
		
		// Caches the fault code's local part so later calls skip the lookup.
		messageID = getFaultCode().getLocalPart();
		return messageID;
	}

	/** Set the message ID of this exception. */
	public void setMessageID(java.lang.String messageID) {
		this.messageID = messageID;
		this.setFaultCode(messageID);
	}

	/** @return Returns the message of this exception. */
	public java.lang.String getMessage() {
		if ( message != null)
			return message;
		message = this.getFaultString();
		return message;
	}

	/** Set the message of this exception. */
	public void setMessage(java.lang.String message) {
		this.message = message;
		this.setFaultString(message);
	}

	/** Returns optional information about the exception. */
	public java.lang.String getArgInfo() {
		if ( argInfo != null)
			return argInfo;
		
		argInfo = getStringValue(ARG_INFO);
		return argInfo;
	}

	/** Set optional information about the exception. */
	public void setArgInfo(java.lang.String argInfo) {
		this.argInfo = argInfo;
		// getArgInfo on this object returns the field set above, not what is read back from the
		// details.
		addFaultDetail(ARG_INFO, argInfo);
	}

	/** @return Returns fully qualified class name of the exception. */
	public java.lang.String getExceptionClass() {
		if ( exceptionClass != null)
			return exceptionClass;
		
		exceptionClass = getStringValue(EXCEPTION_CLASS);		
		return exceptionClass;
	}

	/** Set the fully qualified class name of the exception. */
	public void setExceptionClass(java.lang.String exceptionClass) {
		this.exceptionClass = exceptionClass;
		addFaultDetail(EXCEPTION_CLASS, exceptionClass);
	}

	public ExceptionDetails[] getNestedExceptionDetails(){
		if ( nestedExceptionsDetails != null )
			return nestedExceptionsDetails;		
		
		// Rebuilt from the fault details one level at a time. With no levels the result is null,
		// not an empty array, and is rebuilt on the next call.
		ExceptionDetails[] details = null;		
		int levels = this.getNumberOfNestedExceptions();
		if ( levels > 0 )
			details = new ExceptionDetails[levels];
		for (int i = 0; i < levels; i++ ) {
			// A failure leaves that level partly filled and moves on to the next.
			try {
				details[i] = new ExceptionDetails();
				details[i].setArgInfo( this.getNestedExceptionArgInfo(i) );
				details[i].setExceptionClass( this.getNestedExceptionClass(i) );
				details[i].setMessage( this.getNestedExceptionMessage(i) );
				details[i].setMessageID( this.getNestedExceptionMessageID(i) );
				details[i].setStringRepresentation( this.getNestedExceptionStringRepresentation(i) );			
			} catch(Exception ignore) {}
		}
		
		nestedExceptionsDetails = details;		
		return details;
	}
	
	public void setNestedExceptionDetails(ExceptionDetails[] details){
		this.nestedExceptionsDetails = details;
		// The count becomes the array length, null entries included, and is cached.
		numberOfNestedExceptions = processSerializedFaultDetails(details);
		addFaultDetail(NUMBER_OF_NESTED_EXCEPTIONS, "" + numberOfNestedExceptions);		
	}	

	/** Get it from the array*/
	public String getNestedExceptionMessageID(int level) {
		if (level < 0)
			return null;
		// Keys are the base name, a hyphen and the level, e.g. nested-exception-message-id-2 for
		// level 2.
		return getStringValue(NESTED_EXCEPTION_MESSAGE_ID + "-" + level);
	}

	/** Get it from the array*/
	public String getNestedExceptionClass(int level) {
		if (level < 0)
			return null;
		return getStringValue(NESTED_EXCEPTION_CLASS + "-" + level);
	}

	/** Get it from the array*/
	public String getNestedExceptionMessage(int level) {
		if (level < 0)
			return null;
		return getStringValue(NESTED_EXCEPTION_MESSAGE + "-" + level);
	}

	/** Get it from the array*/
	public String getNestedExceptionArgInfo(int level) {
		if (level < 0)
			return null;
		return getStringValue(NESTED_EXCEPTION_ARG_INFO + "-" + level);
	}

	/** Get it from the array*/
	public String getNestedExceptionStringRepresentation(int level) {
		if (level < 0)
			return null;
		return getStringValue(NESTED_EXCEPTION_STRING_REPRESENTATION + "-" + level);
	}

	/** Returns the number of nested exceptions encoded in this object. */
	public int getNumberOfNestedExceptions() {
		if (numberOfNestedExceptions >= 0)
			return numberOfNestedExceptions;

		// A missing count returns 0 without caching, so a count added later is still found; an
		// unparsable one is cached as 0.
		String levels = getStringValue(NUMBER_OF_NESTED_EXCEPTIONS);
		if (levels == null)
			return 0;
		try {
			numberOfNestedExceptions = Integer.parseInt(levels);
		}
		catch (Exception e) {
			numberOfNestedExceptions = 0;
		}
		return numberOfNestedExceptions;
	}

	// Serialize the data related to this level
	private int serializeException(Throwable t, int depth) {
		// depth is the level this throwable is written under. The result is the number of levels
		// written, so a null throwable at depth 0 gives 0.
		if ( depth < 0 )
			return 0;

		if ( t == null )
			return depth;

		Throwable nested = t;
		int retval = depth+1; // Precalculate for any of the cases below

		// Only RemoteException chains are followed, through the detail field; any other throwable
		// ends the chain, even if it has a cause.
		if ( t instanceof RemoteException ) {
			RemoteException re = (RemoteException) t;
			// Only the message and toString text are written per level; message ID, class and arg
			// info are not.
			addFaultDetail(NESTED_EXCEPTION_MESSAGE + "-" + depth,re.getMessage() );
			addFaultDetail(NESTED_EXCEPTION_STRING_REPRESENTATION + "-" + depth,re.toString() );
			nested = re.detail;
			if ( nested != null )
				retval = serializeException(nested, depth+1);

		} else {
			addFaultDetail(NESTED_EXCEPTION_MESSAGE + "-" + depth,t.getMessage() );
			addFaultDetail(NESTED_EXCEPTION_STRING_REPRESENTATION + "-" + depth,t.toString() );
		}
		return retval;
	}

	private int processSerializedFaultDetails(ExceptionDetails[] nestedExceptionsDetails) {

		// Null and empty arrays both report 0 levels.
		if ( nestedExceptionsDetails == null || nestedExceptionsDetails.length == 0 )
			return 0;

		int nestedDepth = nestedExceptionsDetails.length;
		int retVal = nestedDepth;
		for (int i=0; i < nestedDepth; i++ ) {
			// A null entry still counts toward the length; it has no elements, so its level
			// getters return null.
			if ( nestedExceptionsDetails[i] == null )
				continue;

			if ( nestedExceptionsDetails[i].getMessage() != null )
				addFaultDetail(NESTED_EXCEPTION_MESSAGE + "-" + i,nestedExceptionsDetails[i].getMessage() );

			if ( nestedExceptionsDetails[i].getStringRepresentation() != null )
				addFaultDetail(NESTED_EXCEPTION_STRING_REPRESENTATION + "-" + i,nestedExceptionsDetails[i].getStringRepresentation() );

			if ( nestedExceptionsDetails[i].getArgInfo() != null )
				addFaultDetail(NESTED_EXCEPTION_ARG_INFO + "-" + i,nestedExceptionsDetails[i].getArgInfo() );

			if ( nestedExceptionsDetails[i].getMessageID() != null )
				addFaultDetail(NESTED_EXCEPTION_MESSAGE_ID + "-" + i,nestedExceptionsDetails[i].getMessageID() );				

			if ( nestedExceptionsDetails[i].getExceptionClass() != null )
				addFaultDetail(NESTED_EXCEPTION_CLASS + "-" + i,nestedExceptionsDetails[i].getExceptionClass() );						
		}
		return retVal;
	}	
	
	public String getStringValue(String name) {
		if (name == null)
			return null;

		Element[] fd = getFaultDetails();

			for (int i = 0; i < fd.length; i++) {
				if (fd[i] != null) {
					try {
						// Tag names match ignoring case and the first matching element wins. Its
						// first Text child is the value, and an element with no text yields null.
						if (name.equalsIgnoreCase(fd[i].getTagName())) {
							NodeList nl = fd[i].getChildNodes();
							if (nl == null)
								return null;

							int length = nl.getLength();
							for (int j = 0; j < length; j++) {
								Node n = nl.item(j);
								if ((n != null) && (n instanceof Text)) {
									try {
										Text t = (Text)n;
										String data = t.getData();
										return data;
									}
									catch (Exception e) {}
								}
							}
							// End of this Node, not found
							return null;
						} 
					}
					catch (Exception e) {
						return null;
					}
				}
			}
			return null;
	}

}
