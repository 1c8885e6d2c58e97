/*
 * Creates the issue DAO by instantiating the Hibernate implementation reflectively by class name,
 * so each call returns a new instance.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue.dao;

public class IssueDAOFactory {
  private static final String ISSUE_DAO =
    "com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOHibernate";

  public static IssueDAO getDAO() throws IssueDAOException {
    try {
      return (IssueDAO) Class.forName(ISSUE_DAO).newInstance();
    } catch (Exception e) {
      // Retries through the thread's context class loader; only this second failure is printed and
      // wrapped, and the first exception is dropped.
      try {
    	ClassLoader loader = Thread.currentThread().getContextClassLoader();  
    	return (IssueDAO) loader.loadClass(ISSUE_DAO).newInstance();
      } catch (Exception e1) {
        e1.printStackTrace();
        throw new IssueDAOException(e1);
      }
    }
  }
}
