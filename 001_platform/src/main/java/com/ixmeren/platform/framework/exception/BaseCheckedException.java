package com.ixmeren.platform.framework.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This class is used as the base exception.
 */
public abstract class BaseCheckedException extends Exception implements
    BaseException {
    /**
     * Copied from a BaseException cause at construction, so an exception chain reports its stack
     * trace only once. Logger sets it after the first full log.
     */
    private boolean isLogged_ = false;

    private boolean isRootException_ = false;

    /**
     * "N/A" means no message id. getMsgIdString treats it the same as null and "".
     */
    private String messageId_ = "N/A";

    public static final String logExceptionsCategory = "Log.Exceptions";

    /**
     * Standard Constructor
     */
    public BaseCheckedException() {
        // No cause is given, so this exception counts as a root exception.
        validateRootException(null);
    }

    /**
     * Standard Constructor
     * 
     * @param argMessageId
     * @param argInfo
     */
    public BaseCheckedException(String argMessageId, String argInfo) {
        this(argMessageId, argInfo, null);
    }

    /**
     * Constructor.
     * 
     * @param argMessageId
     * @param argInfo
     * @param argThrowable
     */
    public BaseCheckedException(String argMessageId, String argInfo,
        Throwable argThrowable) {
        super(argInfo, argThrowable);
        // A null id keeps the "N/A" default.
        if (argMessageId != null)
            messageId_ = argMessageId;
        validateRootException(argThrowable);
    }

    /**
     * Constructor.
     * 
     * @param argThrowable
     */
    public BaseCheckedException(Throwable argThrowable) {
        super(argThrowable);
        validateRootException(argThrowable);
    }

    /**
     * Constructor.
     * 
     * @param argThrowable
     * @param argMessage
     */
    public BaseCheckedException(Throwable argThrowable, String argMessage) {
        // The argument order is the reverse of the (String, Throwable) constructor. The text
        // becomes the detail message, with no message id.
        this(argMessage, argThrowable);
    }

    /**
     * Constructor.
     * 
     * @param message
     * @param rootCause
     */
    public BaseCheckedException(String message, Throwable rootCause) {
        this(null, message, rootCause);
    }

    /**
     * getLogged
     * 
     * @return
     */
    public boolean getLogged() {
        return isLogged_;
    }

    /**
     * setLogged
     * 
     * @param value
     */
    public void setLogged(boolean value) {
        isLogged_ = value;
    }

    /**
     * Tells if the exception is a root most exception
     * 
     * @return
     */
    public boolean isRootException() {
        return isRootException_;
    }

    /**
     * Returns the message id for this exception if one is set.
     * 
     * @return
     */
    public String getMsgId() {
        return messageId_;
    }

    /**
     * Returns a String representation from a message bundle based on the
     * messageId passed into the constructor
     * 
     * @return String
     */
    public String getMsgIdString() {
        // Without a usable id there is no bundle lookup, and the result is empty.
        if (messageId_ == null || messageId_.equals("")
            || messageId_.equals("N/A"))
            return "";
        try {
            return ExcpUtils.getMsgText(messageId_);
        } catch (Exception e) {
            // lookup failures yield an empty string
            return "";
        }
    }

    /**
     * Returns the Message.
     * 
     * @return
     */
    public String getMessage() {
        String msgIdStr = getMsgIdString();
        // With id text "Account locked" and detail "id 42", the result is "Account locked-id 42".
        // With no id text, only the detail message is returned.
        if ((msgIdStr == null) || (msgIdStr.trim().length() == 0))
            return super.getMessage();
        else
            return new StringBuffer().append(getMsgIdString()).append("-")
                .append(super.getMessage()).toString();
    }

    /**
     * Returns only the detail message.
     * 
     * @return
     */
    public String getDetailMessage() {
        // The detail message, without the message-id prefix that getMessage adds.
        return super.getMessage();
    }

    /**
     * Returns the cause of this exception.
     * 
     * @return
     */
    public Throwable getRootCause() {
        return this.getCause();
    }

    /**
     * Search for a message within the exception stack
     * 
     * @param messageId
     * @return
     */
    public boolean containsMessageId(String messageId) {
        return containsMsgId(messageId);
    }

    /**
     * messageId must not be null, because equals is called on it. The search goes down the cause
     * chain only while each cause implements BaseException. A plain Throwable cause ends it with
     * false.
     */
    public boolean containsMsgId(String messageId) {
        if ((messageId_ != null) && (messageId.equals(messageId_))) {
            return true;
        } else {
            if (this.getRootCause() instanceof BaseException) {
                return ((BaseException) this.getRootCause())
                    .containsMessageId(messageId);
            } else {
                return false;
            }
        }
    }

    /**
     * Prints the current exception stack trace
     */
    public void printStackTrace() {
        // With a cause, only this exception's toString is printed, followed by the cause's full
        // trace. This exception's own frames are left out.
        if (this.getRootCause() == null)
            super.printStackTrace();
        else {
            System.err.println(this);
            this.getRootCause().printStackTrace();
        }
    }

    /**
     * Prints the current exception stack trace
     * 
     * @param ps
     */
    public void printStackTrace(PrintStream ps) {
        if (this.getRootCause() == null) {
            super.printStackTrace(ps);
        } else {
            // Holding the stream's lock keeps the header and the cause trace together for other
            // writers that lock the same stream.
            synchronized (ps) {
                ps.println(this);
                this.getRootCause().printStackTrace(ps);
            }
        }
    }

    /**
     * Prints the current exception stack trace
     * 
     * @param pw
     */
    public void printStackTrace(PrintWriter pw) {
        if (this.getRootCause() == null) {
            super.printStackTrace(pw);
        } else {
            synchronized (pw) {
                pw.println(this);
                this.getRootCause().printStackTrace(pw);
            }
        }
    }

    /**
     * validateRootException
     * 
     * @param exception
     */
    private void validateRootException(Throwable exception) {
        // True unless the cause is a BaseException. In that case the logged flag is inherited, so
        // the stack trace is not logged again.
        isRootException_ = true;
        if (exception != null) {
            if (exception instanceof BaseException) {
                isRootException_ = false;
                isLogged_ = ((BaseException) exception).getLogged();
            }
        }
    }
}
