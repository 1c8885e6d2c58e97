package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * The exception thrown when ObjectModel fails.
 *
 *
 *
 */
@SuppressWarnings("serial")
public class ObjectModelException extends ChainedException
{

  /**
   * Creates a new <code>ObjectModelException</code> instance.
   */
  public ObjectModelException()
  {
    // Each constructor passes straight to ChainedException; the code variants carry the key used
    // to look up text in ObjectModelBundle.
    super();
  }

  /**
   * Creates a new <code>ObjectModelException</code> instance.
   *
   * @param pMsg the error message
   */
  public ObjectModelException(String pMsg)
  {
    super(pMsg);
  }

  /**
   * Creates a new <code>ObjectModelException</code> instance.
   *
   * @param pEx the linked exception
   */
  public ObjectModelException(Throwable pEx)
  {
    super(pEx);
  }

  /**
   * Creates a new <code>ObjectModelException</code> instance.
   *
   * @param pMsg the error message
   * @param pEx the linked exception
   */
  public ObjectModelException(String pMsg, Throwable pEx)
  {
    super(pMsg, pEx);
  }

  /**
   * Creates a new <code>ObjectModelException</code> instance.
   *
   * @param pCode the error code
   * @param pMsg the error message
   */
  public ObjectModelException(String pCode, String pMsg)
  {
    // pCode should be a key present in ObjectModelBundle, such as "om021"; this class does not
    // check that it is.
    super(pCode, pMsg);
  }

  /**
   * Creates a new <code>ObjectModelException</code> instance.
   *
   * @param pCode the error code
   * @param pMsg the error message
   * @param pEx the linked exception
   */
  public ObjectModelException(String pCode, String pMsg, Throwable pEx)
  {
    // Carries the code, the message and the cause together, so the original failure stays attached
    // to the localized error.
    super(pCode, pMsg, pEx);
  }
}
