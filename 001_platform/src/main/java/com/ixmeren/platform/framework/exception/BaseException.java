package com.ixmeren.platform.framework.exception;

import java.io.Serializable;

/**
 * This interface provides consistent behavior for expanding on standard
 * exception functionality.
 */
public interface BaseException extends Serializable {
    /**
     * Returns the RootCause.
     * 
     * @return
     */
    public Throwable getRootCause();

    /**
     * Tells if the exception is a root most exception
     * 
     * @return
     */
    public boolean isRootException();

    /**
     * getLogged
     * 
     * @return
     */
    public boolean getLogged();

    /**
     * setLogged
     * 
     * @param argLogged
     */
    public void setLogged(boolean argLogged);

    /**
     * Search for a message within the exception stack
     * 
     * @param messageId
     * @return
     */
    public boolean containsMessageId(String messageId);

}
