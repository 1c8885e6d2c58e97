package com.ralnoro.ibiomatics.common;

import java.io.Serializable;

/**
 * The use of this class is to collect a CodedMessage array and a Serializable object (usually a class) and return it
 * from callers for later processing.
 */
@SuppressWarnings("serial")
public class CodedMessageReturnValue implements Serializable{

  /**
   * Stays null when a single-message constructor receives null; callers must check for null before
   * iterating.
   */
  private CodedMessage[] codedMessages = null;
  private Serializable returnValues = null;

  /**
   * This constructor will build a returnValue container that can be used generically to return messages and more
   * substantive return values from various and sundry classes and functions
   * 
   * @params codedMessages - CodedMessage[] of messages used to convey status information
   * @params returnValues - Represents substantive data to convey results of processing in other ways
   */
  public CodedMessageReturnValue(CodedMessage[] codedMessages, Serializable returnValues) {
    this.codedMessages = codedMessages;
    this.returnValues = returnValues;
  }

  /**
   * This constructor will build a returnValue container that can be used generically to return messages and more
   * substantive return values from various and sundry classes and functions
   * 
   * @params codedMessages - CodedMessage[] of messages used to convey status information
   */
  public CodedMessageReturnValue(CodedMessage[] codedMessages) {
    this.codedMessages = codedMessages;
    this.returnValues = null;
  }

  /**
   * This constructor will build a returnValue container that can be used generically to return messages and more
   * substantive return values from various and sundry classes and functions
   * 
   * @params codedMessage - CodedMessage used to convey status information
   */
  public CodedMessageReturnValue(CodedMessage codedMessage) {
    // A null message leaves the array null rather than holding a null element.
    if (codedMessage != null)
      this.codedMessages = new CodedMessage[] { codedMessage };
    this.returnValues = null;
  }

  /**
   * This constructor will build a returnValue container that can be used generically to return messages and more
   * substantive return values from various and sundry classes and functions
   * 
   * @params codedMessage - CodedMessage used to convey status information
   * @params returnValues - Represents substantive data to convey results of processing in other ways
   */
  public CodedMessageReturnValue(CodedMessage codedMessage, Serializable returnValues) {
    if (codedMessage != null)
      this.codedMessages = new CodedMessage[] { codedMessage };
    this.returnValues = returnValues;
  }

  /**
   * Gets function.
   * 
   * @return Returns the codedMessages.
   */
  public CodedMessage[] getCodedMessages() {
    // Returns the stored array itself, with no copy, so edits made by the caller change this
    // container.
    return this.codedMessages;
  }

  /**
   * Clears the codedMessages.
   */
  public void setCodedMessages() {
    // Clears to null rather than to an empty array, so later reads see the same state as a
    // null-message constructor.
    this.codedMessages = null;
  }

  /**
   * Sets value.
   * 
   * @param newVal
   *          The codedMessages to set.
   */
  public void setCodedMessages(CodedMessage[] newVal) {
    this.codedMessages = newVal;
  }

  /**
   * Sets value.
   * 
   * @param newVal
   *          The codedMessage to set.
   */
  public void setCodedMessages(CodedMessage newVal) {
    // Unlike the constructors, a null argument here produces a one-element array holding null.
    this.codedMessages = new CodedMessage[] { newVal };
  }

  /**
   * Gets function.
   * 
   * @return Returns the returnValues.
   */
  public Serializable getReturnValues() {
    return this.returnValues;
  }

  /**
   * Sets value.
   * 
   * @param newVal
   *          The returnValues to set.
   */
  public void setReturnValues(Serializable newVal) {
    this.returnValues = newVal;
  }

}
