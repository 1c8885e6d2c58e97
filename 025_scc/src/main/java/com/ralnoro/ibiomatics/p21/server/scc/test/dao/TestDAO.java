/*
 * Declares the persistence operations for test records: creating a record, managing the testers
 * tied to a test id, reading and resetting states, updating one record by id, and bulk lookups and
 * deletes. Every operation reports failure as TestDAOException. Collection parameters and results
 * are raw Vectors, so callers must cast elements themselves.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test.dao;

import com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test;

import java.util.Date;
import java.util.Vector;

public interface  TestDAO {

  public void create(Test test)
      throws TestDAOException;
  
  public Vector getPersonaByTestId(String testid) 
      throws TestDAOException;
  
  /**
   * addedTesters and removedTesters are passed as two separate Vectors.
   */
  public void updatePersonaByTestId(String testid, Vector addedTesters, Vector removedTesters) 
      throws TestDAOException;

  public void addTesters(String testid, String[] testers)
      throws TestDAOException;

  /**
   * Overloaded below by a form that takes only the test id and no tester array.
   */
  public void removeTesters(String testid, String[] testers)
      throws TestDAOException;


  public void removeTesters(String testid)
      throws TestDAOException;
    
  public String getState(String testId)
      throws TestDAOException;

  public boolean exists(String testId, String tester)
    throws TestDAOException;
  
  public String getTestId(String id)  
    throws TestDAOException; 
  
  public void updateById(String id, String nextState, String testResult, String comments, String reasons, Date testDate)
      throws TestDAOException;
  
  public Vector findByTestIds(Vector testIds) 
    throws TestDAOException;
  
  public Vector findByTestIdsAndUsername(Vector testIds, String username) 
    throws TestDAOException;
  
  public Vector resetStates(String testId, String reasons) 
    throws TestDAOException;
  
  public Vector getTestSummary(Vector testIds) 
    throws TestDAOException;
  
  public Vector isAllTestPerformed(Vector testIds) 
    throws TestDAOException;
  
  public Vector deleteObjects(Vector deletedObjects) 
    throws TestDAOException;

  public Vector getEntityIds(String username)
      throws TestDAOException;

}
