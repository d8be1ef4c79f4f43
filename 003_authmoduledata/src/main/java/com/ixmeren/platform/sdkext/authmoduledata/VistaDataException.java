package com.ixmeren.platform.sdkext.authmoduledata;

/**
 * An exception for errors concerning user data.
 */
public class VistaDataException extends Exception{

    /**
     * default constructor
     */
    public VistaDataException() {}

    /**
     * Constructor that takes a String
     */
    public VistaDataException(String message) {
        super(message);
    }
    
   
    /**
     * Constructor that takes a Throwable
     */   
    public VistaDataException(Throwable cause){
        // With only a cause, Throwable sets the message to cause.toString(), or null when cause is
        // null.
        super(cause);
    }
    
    /**
     * Constructor that takes a String and a Throwable
     */
    public VistaDataException(String message, Throwable cause){
        super(message, cause);
        
    }

}
