/*
 * Declares the storage operations on Issue records: creating a record, assigning or clearing an
 * owner, reading state, owner and issue id, updating state with comments and reasons, bulk
 * lookups, counting open issues, bulk deletion and listing issue ids. Each operation reports
 * failure as IssueDAOException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue.dao;

import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue;

import java.util.Date;
import java.util.Vector;

public interface IssueDAO {

  public void create(Issue record) throws IssueDAOException;

  public void updatePersonaByIssueId(String issueId, String owner, String reasons) throws IssueDAOException;

  public String getPersonaByIssueId(String issueId) throws IssueDAOException;

  public String getState(String id) throws IssueDAOException;

  public boolean exists(String id, String owner) throws IssueDAOException;

  public String updateById(
    String id,
    String nextState,
    String comments,
    String reasons,
    Date lastModifiedDate)
    throws IssueDAOException;

  public String getIssueId(String id) throws IssueDAOException;

  public Vector findByIssueIds(Vector ids) throws IssueDAOException;

  public Vector findByIssueIdsAndUsername(Vector ids, String username) throws IssueDAOException;

  /**
   * The implementation returns the number of given ids minus those whose record is in state
   * "closed".
   */
  public int getNumberOfOpenAssignedIssue(Vector issueIds) throws IssueDAOException;
  
  public Vector deleteObjects(Vector deletedObjects) throws IssueDAOException;

  public Vector getEntityIds(String username) throws IssueDAOException;
}
