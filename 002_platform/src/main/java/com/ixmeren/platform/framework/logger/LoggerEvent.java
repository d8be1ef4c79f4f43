package com.ixmeren.platform.framework.logger;

import java.util.EventObject;

/**
 * An event class designed to notify LoggerListeners of logger events.
 */
public class LoggerEvent extends EventObject {
  /**
   * The level of the logger event, e.g. "Error" or "Info"
   */
  private String level;

  /**
   * The class name of the class which issued the event
   */
  private String className;

  /**
   * The method name of the method which issued the event
   */
  private String methodName;

  /**
   * The actual logged message which prompted this event
   */
  private String message;

  /**
   * Creates a new event of the passed source, and sets its parameters to those
   * passed-in
   * 
   * @param source
   *          The source of this event, preferrable a logger
   * @param className
   *          The class prompting the event
   * @param methodName
   *          Method prompting the event
   * @param message
   *          The message that prompted the event
   */
  LoggerEvent(Logger source, String level, String className, String methodName, String message) {
    // The source is always the Logger that fired the event. level holds the log4j Priority text,
    // such as "ERROR".
    super(source);
    this.level = level;
    this.className = className;
    this.methodName = methodName;
    this.message = message;
  }

  /**
   * @return A String representation of this object, including all instance
   *         variables.
   */
  public String toString() {
    // A level "ERROR", class "Foo", method "run" and message "m" give "LoggerEvent@<hash>[ERROR
    // Foo run: m]". Null fields print as "null".
    StringBuffer buffer = new StringBuffer("LoggerEvent@");
    buffer.append(Integer.toString(hashCode()));
    buffer.append('[');
    buffer.append(this.level);
    buffer.append(' ');
    buffer.append(this.className);
    buffer.append(' ');
    buffer.append(this.methodName);
    buffer.append(": ");
    buffer.append(this.message);
    buffer.append(']');
    return buffer.toString();
  }

  /**
   * @return returns the severity level of this event
   */
  public String getLevel() {
    return level;
  }

  /**
   * @return returns the className of this object that invoked the event.
   */
  public String getClassName() {
    return className;
  }

  /**
   * @return returns the method name of this object that invoked the event.
   */
  public String getMethodName() {
    return methodName;
  }

  /**
   * @return returns the actual message that invoked the event.
   */
  public String getMessage() {
    return message;
  }
}
