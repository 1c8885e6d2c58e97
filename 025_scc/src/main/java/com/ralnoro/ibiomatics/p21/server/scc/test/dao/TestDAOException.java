/*
 * Exception raised by the test data-access layer; each constructor passes its message, cause and
 * optional code unchanged to TestException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test.dao;

import com.ralnoro.ibiomatics.p21.server.scc.test.TestException;

public class TestDAOException extends TestException
{


  public TestDAOException() {}

  public TestDAOException(String message)
  {
    super(message);
  }

  public TestDAOException(Throwable cause)
  {
    super(cause);
  }

  public TestDAOException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * The code comes before the message, so swapping the two strings still compiles.
   */
  public TestDAOException(String code, String message)
  {
    super(code, message);
  }

  public TestDAOException(String code, String message, Throwable cause)
  {
    super(code, message, cause);
  }

}
