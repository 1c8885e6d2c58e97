package com.ralnoro.ibiomatics.common;

import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * This is a class that represents a message with a unique coded identifier.  The messages are maintained in resource bundles.
 *
 */
@SuppressWarnings("serial")
public class CodedMessage implements Serializable {

  private static final String CLASS_NAME = CodedMessage.class.getName();
  private static final Log logger = LogFactory.getLog(CLASS_NAME);

  /**
   * Transient, so a deserialized instance starts with a null bundle; the text already read is kept
   * in defaultMessage.
   */
  private transient ResourceBundle codedMessageResBundle = null;
  private int code;
  /**
   * Defaults to PLAIN_MESSAGE (0); no constructor or setter checks that a type lies within 0 to 5.
   */
  private int messageType = PLAIN_MESSAGE;
  private String defaultMessage;
  private String packageName;
  /**
   * One inner array per placeholder, each holding a single value, e.g. two values become
   * {{"a"},{"b"}}.
   */
  private String[][] parameters = null;

  /** This is the name of the default bundle used by coded messages. **/
  public static final String BUNDLE_NAME = "CodedMessages";

  public static final int FATAL_MESSAGE = 5;
  public static final int ERROR_MESSAGE = 4;
  public static final int WARNING_MESSAGE = 3;
  public static final int QUESTION_MESSAGE = 2;
  public static final int INFORMATION_MESSAGE = 1;
  public static final int PLAIN_MESSAGE = 0;

  /**
   * This constructor builds a CodedMessage object, but inspects the call stack to determine the
   * calling class to find the correct ResourceBundle
   * 
   * @params code - Unique code used to identify the message
   * @params messageType - One of CodedMessage.FATAL_MESSAGE, CodedMessage.ERROR_MESSAGE, CodedMessage.WARNING_MESSAGE,
   *         CodedMessage.QUESTION_MESSAGE, CodedMessage.INFORMATION_MESSAGE, CodedMessage.PLAIN_MESSAGE
   * @params parameters - String[][] used to supply string substitution values for code placeholders
   */
  public CodedMessage(int code, int messageType, String[][] parameters) {
    this.code = code;
    this.messageType = messageType;
    this.parameters = parameters;
    assignDefaultPackageNameAndMessage();
  }

  /**
   * This constructor builds a CodedMessage object, but inspects the call stack to determine the
   * calling class to find the correct ResourceBundle
   * 
   * @params code - Unique code used to identify the message
   * @params messageType - One of CodedMessage.FATAL_MESSAGE, CodedMessage.ERROR_MESSAGE, CodedMessage.WARNING_MESSAGE,
   *         CodedMessage.QUESTION_MESSAGE, CodedMessage.INFORMATION_MESSAGE, CodedMessage.PLAIN_MESSAGE
   */
  public CodedMessage(int code, int messageType) {
    this.code = code;
    this.messageType = messageType;
    assignDefaultPackageNameAndMessage();
  }

  /**
   * This constructor builds a CodedMessage object, but inspects the call stack to determine the
   * calling class to find the correct ResourceBundle
   * 
   * @params code - Unique code used to identify the message
   * @params messageType - One of CodedMessage.FATAL_MESSAGE, CodedMessage.ERROR_MESSAGE, CodedMessage.WARNING_MESSAGE,
   *         CodedMessage.QUESTION_MESSAGE, CodedMessage.INFORMATION_MESSAGE, CodedMessage.PLAIN_MESSAGE
   * @params parameter - String used to supply string substitution value for a single code placeholder
   */
  public CodedMessage(int code, int messageType, String parameter) {
    this.code = code;
    this.messageType = messageType;
    // A null parameter leaves parameters null rather than holding a one-element array containing
    // null.
    if (parameter != null)
      this.parameters = new String[][] { { parameter } };
    assignDefaultPackageNameAndMessage();
  }

  /**
   * This constructor builds a CodedMessage object, but inspects the call stack to determine the
   * calling class to find the correct ResourceBundle
   * 
   * @params code - Unique code used to identify the message
   * @params messageType - One of CodedMessage.FATAL_MESSAGE, CodedMessage.ERROR_MESSAGE, CodedMessage.WARNING_MESSAGE,
   *         CodedMessage.QUESTION_MESSAGE, CodedMessage.INFORMATION_MESSAGE, CodedMessage.PLAIN_MESSAGE
   * @params parameter1 - String used to supply string substitution value for first code placeholder
   * @params parameter2 - String used to supply string substitution value for second code placeholder
   */
  public CodedMessage(int code, int messageType, String parameter1, String parameter2) {
    this.code = code;
    this.messageType = messageType;
    // If either value is null, neither is kept and parameters stays null.
    if (parameter1 != null && parameter2 != null)
      this.parameters = new String[][] { { parameter1 }, { parameter2 } };
    assignDefaultPackageNameAndMessage();
  }

  /**
   * This constructor builds a CodedMessage object, but inspects the call stack to determine the
   * calling class to find the correct ResourceBundle
   * 
   * @params code - Unique code used to identify the message
   * @params messageType - One of CodedMessage.FATAL_MESSAGE, CodedMessage.ERROR_MESSAGE, CodedMessage.WARNING_MESSAGE,
   *         CodedMessage.QUESTION_MESSAGE, CodedMessage.INFORMATION_MESSAGE, CodedMessage.PLAIN_MESSAGE
   * @params parameter1 - String used to supply string substitution value for first code placeholder
   * @params parameter2 - String used to supply string substitution value for second code placeholder
   * @params parameter3 - String used to supply string substitution value for third code placeholder
   */
  public CodedMessage(int code, int messageType, String parameter1, String parameter2, String parameter3) {
    this.code = code;
    this.messageType = messageType;
    // All three must be non-null; one null drops the whole set and parameters stays null.
    if (parameter1 != null && parameter2 != null && parameter3 != null)
      this.parameters = new String[][] { { parameter1 }, { parameter2 }, { parameter3 } };
    assignDefaultPackageNameAndMessage();
  }

  /**
   * This constructor builds a CodedMessage object, but inspects the call stack to determine the
   * calling class to find the correct ResourceBundle
   * 
   * @params code - Unique code used to identify the message
   * @params messageType - One of CodedMessage.FATAL_MESSAGE, CodedMessage.ERROR_MESSAGE, CodedMessage.WARNING_MESSAGE,
   *         CodedMessage.QUESTION_MESSAGE, CodedMessage.INFORMATION_MESSAGE, CodedMessage.PLAIN_MESSAGE
   * @params parameters - String[] used to supply string substitution values for one or more code placeholders
   */
  public CodedMessage(int code, int messageType, String[] parameters) {
    this.code = code;
    this.messageType = messageType;
    String[][] tmpArr = null;
    // Null or empty input leaves parameters null, so callers see the same null as when no
    // parameters were given.
    if (parameters != null && parameters.length > 0) {
      // Each value goes into its own one-element row, matching the shape built by the two- and
      // three-argument constructors.
      tmpArr = new String[parameters.length][1];
      for (int i = 0; i < parameters.length; i++)
        tmpArr[i][0] = parameters[i];      
    }
    this.parameters = tmpArr;
    assignDefaultPackageNameAndMessage();
  }

   /**
    * Must be called last in every constructor: the stack depth it relies on assumes the call comes
    * straight from a constructor, and code must already be set before the lookup.
    */
   private void assignDefaultPackageNameAndMessage() {
      if(codedMessageResBundle == null) { // the bundle is transient, so it is looked up when not yet set
        Exception e = new Exception();
        StackTraceElement[] elems = e.getStackTrace();
        // Reset to empty first, so a caller in the default package yields the bare bundle name.
        packageName = "";
        if (elems != null && elems.length > 0) {

          // elems[2] is the class that called the constructor
          String callingClassName = elems[2].getClassName();
          if (callingClassName.indexOf('.') >= 0)
            packageName = callingClassName.substring(0, callingClassName.lastIndexOf('.'));

          // For example, a caller in com.x.y gives "com.x.y.CodedMessages", while an empty package
          // gives just "CodedMessages".
          String codedResourceFilename = (packageName == null || packageName.trim().length() <= 0 ? "" : packageName + (packageName.endsWith(".") ? "" : ".")) + BUNDLE_NAME;
          try {
            codedMessageResBundle = ResourceBundle.getBundle(codedResourceFilename);
          } catch (MissingResourceException mre) {
            // A missing bundle is only logged; the bundle stays null and the lookup below fails in
            // turn.
            logger.info("Could not load ResourceBundle from " + codedResourceFilename + ". Exception: " + mre);
          }
        }
      }
      // A null bundle throws NullPointerException here, which this catch also handles, so
      // defaultMessage stays null whenever the bundle or the key is missing.
      try {
        // The message key is the decimal code as text, e.g. code 1203 looks up key "1203".
        defaultMessage = codedMessageResBundle.getString(String.valueOf(code));
      } catch (Exception ex) {
        // drop the bundle when the message code cannot be resolved
        codedMessageResBundle = null;
        logger.debug("Could not load resource " + code + " from ResourceBundle.  Package=" + packageName);
      }
    }

  /**
   * Gets function.
   * 
   * @return Returns the code.
   */
  public int getCode() {
    return code;
  }


  /**
   * Sets value.
   * 
   * @param newVal
   *          The code to set.
   */
  public void setCode(int newVal) {
    // Changing the code does not refresh defaultMessage, which still holds the text looked up at
    // construction.
    this.code = newVal;
  }

  /**
   * Gets function.
   * 
   * @return Returns the packageName.
   */
  public String getPackageName() {
    return this.packageName;
  }

  /**
   * Sets value.
   * 
   * @param newVal
   *          The packageName to set.
   */
  public void setPackageName(String newVal) {
    // This does not reload the bundle or the message; it only replaces the stored name.
    this.packageName = newVal;
  }

  /**
   * Gets function.
   * 
   * @return Returns the messageType.
   */
  public int getMessageType() {
    return messageType;
  }

  /**
   * Sets value.
   * 
   * @param newVal
   *          The messageType to set.
   */
  public void setMessageType(int newVal) {
    this.messageType = newVal;
  }

  /**
   * Gets function.
   * 
   * @return Returns the defaultMessage.
   */
  public String getDefaultMessage() {
    return defaultMessage;
  }

  /**
   * Sets value.
   * 
   * @param message
   *          The defaultMessage to set.
   */
  public void setDefaultMessage(String message) {
    this.defaultMessage = message;
  }

  /**
   * Gets function.
   * 
   * @return Returns the parameters.
   */
  public String[][] getParameters() {
    // Returns the internal array itself, so changes made by the caller affect this message.
    return parameters;
  }

  /**
   * Sets value.
   * 
   * @param newVal
   *          The parameters to set.
   */
  public void setParameters(String[][] newVal) {
    this.parameters = newVal;
  }

}
