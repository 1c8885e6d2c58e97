package com.ralnoro.ibiomatics.p21.server.messaging.dao;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * Storage failure in the messaging DAO layer; the constructors accept a message, an identifying
 * code, and a nested cause in any of the combinations below.
 */
public class MessageDAOException extends ChainedException {

  /**
   * Constructor
   */
  public MessageDAOException() {
    super();
  }

  /**
   * Constructor
   * @param message String - describes the exception
   */
  public MessageDAOException(
      String message) {
    super(message);
  }

  /**
   * Constructor
   * @param nestedException Throwable - an external exception
   */
  public MessageDAOException(
      Throwable nestedException) {
    super(nestedException);
  }

  /**
   * Constructor
   *
   * @param message   String    - describes the exception
   * @param nestedException Throwable - an external exception
   */
  public MessageDAOException(
      String message,
      Throwable nestedException) {
    super(message, nestedException);
  }

  /**
   * Constructor
   *
   * @param code String - a code that identifies the exception
   * @param msg  String - describes the exception
   */
  public MessageDAOException(String code,
                             String msg) {
    super(code, msg);
  }

  /**
   * Constructor
   *
   * @param code     String    - a code that identifies the exception
   * @param msg      String    - describes the exception
   * @param nestedException Throwable - an external exception
   */
  public MessageDAOException(String code,
                             String msg,
                             Throwable nestedException) {
    super(code, msg, nestedException);
  }
}
