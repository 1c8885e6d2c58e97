package com.ralnoro.ibiomatics.common.exception;

/**
 * Base of the project's checked exceptions: a message, an optional error code (the key its
 * subclasses use to look up text in their bundles) and the exception that caused it.
 */
@SuppressWarnings("serial")
public class ChainedException extends Exception
{
  /** The error code, or null when none was given. */
  private String code = null;

  public ChainedException()
  {
    super();
  }

  public ChainedException(String pMsg)
  {
    super(pMsg);
  }

  public ChainedException(Throwable pEx)
  {
    super(pEx);
  }

  public ChainedException(String pMsg, Throwable pEx)
  {
    super(pMsg, pEx);
  }

  /**
   * The code comes first, then the message; two Strings are always read in that order.
   */
  public ChainedException(String pCode, String pMsg)
  {
    super(pMsg);
    // Only this constructor and the next set a code; all others leave it null.
    code = pCode;
  }

  public ChainedException(String pCode, String pMsg, Throwable pEx)
  {
    super(pMsg, pEx);
    code = pCode;
  }

  /**
   * @return the error code, or null when none was given
   */
  public String getCode()
  {
    return code;
  }
}
