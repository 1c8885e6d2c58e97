/*
 * Exception used by the issue data-access layer; each constructor passes its arguments unchanged
 * to the matching IssueException constructor.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue.dao;

import com.ralnoro.ibiomatics.p21.server.scc.issue.IssueException;

public class IssueDAOException extends IssueException {

  public IssueDAOException() {
    super();
  }

  public IssueDAOException(String message) {
    super(message);
  }

  public IssueDAOException(Throwable throwable) {
    super(throwable);
  }

  public IssueDAOException(String message, Throwable throwable) {
    super(message, throwable);
  }

  /**
   * The two-string form takes a message code and a full message, not a message and a cause.
   */
  public IssueDAOException(String messageCode, String fullMessage) {
    super(messageCode, fullMessage);
  }

  public IssueDAOException(
    String messageCode,
    String fullMessage,
    Throwable throwable) {
    super(messageCode, fullMessage, throwable);
  }

}
