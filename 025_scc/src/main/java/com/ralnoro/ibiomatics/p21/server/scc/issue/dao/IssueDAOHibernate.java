/*
 * Implements IssueDAO with Hibernate 2 over a single SessionFactory that is built lazily and
 * shared by all instances. Each public method opens its own session, runs an HQL query or a load
 * by primary key, flushes when it writes, and commits directly on the session's JDBC connection,
 * reads included. On any exception it rolls back that connection, prints the exception and
 * rethrows it as IssueDAOException. The session is closed in finally. Bulk methods take a Vector
 * of issue ids and hand it to QueryUtils, which binds it to the named list parameter "issueids".
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IssueDAOHibernate implements IssueDAO {
  private static Log log =
    LogFactory.getLog(IssueDAOHibernate.class);

  /**
   * HQL uses the "from alias in class X" form; "?" is a positional parameter bound with
   * setString(0, ...), and names such as ":issueids" are named parameters.
   */
  private static final String FIND_OWNER_BY_ISSUE_ID =
    "select issue.owner from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue where  issue.issueId = ?";

  private static final String FIND_BY_ISSUE_ID =
    "from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue where  issue.issueId = ?";

  private static final String FIND_BY_ISSUE_IDS = 
    "from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue where  issue.issueId in (:issueids)";

  /**
   * Ends after "in " with no value list; only deleteObjects uses it, passing it to
   * QueryUtils.doDelete together with the ids and Hibernate.STRING.
   */
  private static final String FIND_BY_ISSUE_IDS_QUESTION = 
    "from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue where  issue.issueId in ";

  private static final String FIND_BY_ISSUE_IDS_AND_OWNER = 
    "from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue where  issue.issueId in (:issueids) and issue.owner = :owner";

  /**
   * Counts the given ids' records that are in one state; getNumberOfOpenAssignedIssue binds that
   * state to "closed".
   */
  private static final String COUNT_BY_ISSUE_IDS_AND_STATE = 
    "select count(*) from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue " +
    "where  issue.issueId in (:issueids) and issue.issueState = :issuestate";

  private static final String FIND_OWNERS_BY_ISSUE_IDS = 
    "select distinct issue.owner from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue where  issue.issueId in (:issueids)";

  /**
   * Used when getEntityIds gets a null username; the next query restricts the result to one owner.
   */
  private static final String FIND_ENTITY_IDS = 
    "select distinct issue.issueId from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue";

  private static final String FIND_ENTITY_IDS_BY_USERNAME = 
    "select distinct issue.issueId from issue in class com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue where issue.owner = ?";
   
  /**
   * Static, so all DAO instances share one factory; it is guarded by sync when first built.
   */
  private static SessionFactory sessionFactory = null;
  private static Object sync = new Object();

  /**
   * The second null check inside the lock stops two threads that both saw null from each building
   * a factory. The factory maps only Issue and takes HibernateProperties, and every call opens a
   * new Session that the caller must close.
   */
  private Session getSession()
    throws MappingException, SQLException, HibernateException {

    if (sessionFactory == null) {

      synchronized (sync) {
        if (sessionFactory == null) {
          net.sf.hibernate.cfg.Configuration datastore = new net.sf.hibernate.cfg.Configuration();
          datastore.addClass(Issue.class);
          sessionFactory =
            datastore.setProperties(
              HibernateProperties.getProperties()).buildSessionFactory();
        }
      }
    }
    return sessionFactory.openSession();
  }

  /**
   * Skips a null session, which is left when getSession failed. Callers run this in finally, so an
   * exception thrown here replaces whatever the try block was throwing.
   */
  private void close(Session session) throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug("Closing hibernate session");
    }
    try {
      if (session != null) {
        session.close();
      }
    } catch (Exception e) {
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    }
  }

  /**
   * Rolls back the raw JDBC connection, matching the commits made on that connection elsewhere; a
   * null session is skipped.
   */
  private void rollback(Session session) throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug("Rolling back hibernate commit");
    }
    try {
      if (session != null) {
        session.connection().rollback();
      }
    } catch (Exception e) {
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    }
  }

  public void create(Issue record) throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> create");
    }
    Session session = null;
    // A null record is rejected before any session is opened.
    if (record == null) {
      if (log.isErrorEnabled()) {
        log.error("Issue is null");
      }
      throw new IssueDAOException("Issue is null");
    }
    try {
      session = getSession();
      session.save(record);
      // Flushing first sends the pending insert to the connection, so the commit that follows
      // includes it.
      session.flush();
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< create");
    }
  }

  /**
   * Acts on the first record found for issueId. With no record and a non-empty owner, it saves a
   * new record in state "assigned". With a record and a non-empty owner, it reassigns it, sets
   * state "assigned", the reasons and the current date. With a record and a null or empty owner,
   * it deletes the record. For example, owner "" with an existing record removes it.
   */
  public void updatePersonaByIssueId(
    String issueId,
    String newOwner,
    String reasons)
    throws IssueDAOException {

    if (log.isDebugEnabled()) {
      log.debug(">>> updatePersonaByIssueId");
    }
    Session session = null;
    try {
      session = getSession();
      String queryString = FIND_BY_ISSUE_ID;
      Query query = session.createQuery(queryString);
      query.setString(0, issueId);
      List list = query.list();
      if (list.size() == 0) {
        if (newOwner != null && !newOwner.equals("")) {
          Issue issue =
            new Issue(issueId, null, newOwner, "assigned", null, null, null);

          session.save(issue);
        }
      } else {
        Issue issue = (Issue) list.get(0);
        // The condition amounts to newOwner being non-null and non-empty.
        if ((newOwner != null)
          && !((newOwner == null) || newOwner.equals(""))) {
          // The record is persistent in this session, so these setter changes are written by the
          // flush below without an explicit update call.
          issue.setOwner(newOwner);
          issue.setIssueState("assigned");
          issue.setReasons(reasons);
          issue.setLastModifiedDate(new Date());
        } else {
          session.delete(issue);
        }
      }
      session.flush();
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< addOwners");
    }
  }

  /**
   * Returns "" both when no record matches and when the matching record has a null owner.
   */
  public String getPersonaByIssueId(String issueId)
    throws IssueDAOException {

    if (log.isDebugEnabled()) {
      log.debug(">>> getPersonaByIssueId");
    }
    Session session = null;
    String persona = "";
    try {
      session = getSession();
      String queryString = FIND_OWNER_BY_ISSUE_ID;
      Query query = session.createQuery(queryString);
      query.setString(0, issueId);
      List list = query.list();
      if (list.size() != 0) {
        persona = (String) list.get(0);
      }
      if (persona == null) {
        if (log.isDebugEnabled()) {
          log.debug(
            "The owner does not assigned for the issue: " + issueId);
        }
        persona = "";
      }
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< getPersonaByIssueId");
    }
    return persona;
  }

  /**
   * Looks up by primary key id; an id with no record makes load or the first access throw, which
   * surfaces as IssueDAOException.
   */
  public String getState(String id) throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> getState");
    }
    String state = "";
    Session session = null;
    try {
      session = getSession();
      Issue issue =
        (Issue) session.load(
          Issue.class,
          id);
      state = issue.getIssueState();
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    return state;
  }

  /**
   * Loads by primary key, so a missing id throws instead of returning false. A record whose owner
   * is null makes getOwner().equals throw, and that too becomes IssueDAOException.
   */
  public boolean exists(String id, String owner)
    throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> exists");
    }
    boolean exist = false;
    Session session = null;
    try {
      session = getSession();
      Issue issue =
        (Issue) session.load(
          Issue.class,
          id);
      if (issue.getOwner().equals(owner)) {
        exist = true;
      }
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    return exist;
  }

  /**
   * Overwrites state, comments, reasons and modification date on the record with primary key id,
   * then returns that record's issueId property.
   */
  public String updateById(
    String id,
    String nextState,
    String comments,
    String reasons,
    Date lastModifiedDate)
    throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> updateById");
    }
    String issueId = "";
    Session session = null;
    try {
      session = getSession();
      Issue issue =
        (Issue) session.load(
        	Issue.class,
          id);
      issue.setIssueState(nextState);
      issue.setComments(comments);
      issue.setReasons(reasons);
      issue.setLastModifiedDate(lastModifiedDate);
      issueId = issue.getIssueId();
      session.flush();
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< updateById");
    }
    return issueId;
  }

  /**
   * Maps a primary key to the record's issueId property.
   */
  public String getIssueId(String id) throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> getIssueId");
    }
    String issueId = "";
    Session session = null;
    try {
      session = getSession();
      Issue issue =
        (Issue) session.load(
          Issue.class,
          id);
      issueId = issue.getIssueId();
      session.flush();
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< getIssueId");
    }
    return issueId;
  }

  public Vector findByIssueIds(Vector ids) throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> findByIssueIds");
    }
    Session session = null;
    Vector result = new Vector();
    // A null or empty list returns an empty Vector without opening a session.
    if ((ids == null) || ((ids != null) && (ids.size() == 0))) {
      return result;
    }
    try {
      
      String queryString = FIND_BY_ISSUE_IDS;

      session = getSession();

      List list = QueryUtils.doQuery(session, queryString, "issueids", ids);
      result.addAll(list);
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< findByIssueIds");
    }
    return result;
  }

  public Vector findByIssueIdsAndUsername(Vector ids, String username) throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> findByIssueIdsAndUsername");
    }
    Session session = null;
    Vector result = new Vector();
    // A null or empty list returns an empty Vector without opening a session.
    if ((ids == null) || ((ids != null) && (ids.size() == 0))) {
      return result;
    }
    try {
      
      String queryString = FIND_BY_ISSUE_IDS_AND_OWNER;

      session = getSession();

      // Binds username to ":owner"; only records that are both in the list and owned by that user
      // come back.
      List list = QueryUtils.doQuery(session, queryString, "issueids", ids, "owner", username);
      result.addAll(list);
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< findByIssueIdsAndUserName");
    }
    return result;
  }

  public int getNumberOfOpenAssignedIssue(Vector issueIds) throws IssueDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> getNumberOfOpenAssignedIssue");
    }
    Session session = null;
    int result = 0;

    // issueIds must be non-null, since size() is called before the try block.
    if (issueIds.size() == 0) {
      return result;
    }
      
    try {    	  	
      String queryString = COUNT_BY_ISSUE_IDS_AND_STATE;
      
      session = getSession();

      List list = QueryUtils.doQuery(session, queryString, "issueids", issueIds, "issuestate", "closed");

      // count(*) returns one row holding an Integer.
      int closed = ((Integer) list.get(0)).intValue();
      if (log.isDebugEnabled()) {
        log.debug("closed issue: " + closed);
      }
      // The result is the number of ids given, not of records found. For example, 5 ids with 2
      // closed records give 3, even if one of those ids has no record; an id listed twice counts
      // twice.
      result = issueIds.size() - closed;
      if (log.isDebugEnabled()) {
        log.debug("open issues: " + result);
      }
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< getNumberOfOpenAssignedIssue");
    }
    return result;
  }

  public Vector deleteObjects(
    Vector deletedObjects)
    throws IssueDAOException {

    if (log.isDebugEnabled()) {
      log.debug(">>> deleteObjects");
    }
    // An empty list returns an empty Vector without opening a session; the list must be non-null.
    if (deletedObjects.size() == 0) {
      return new Vector();
    }
    Session session = null;
    Vector mailto = new Vector();
    try {
      String queryString = FIND_OWNERS_BY_ISSUE_IDS;
      session = getSession();

      // Distinct owners are read before the delete, because afterwards the records are gone; the
      // returned Vector may hold a null owner.
      List list = QueryUtils.doQuery(session, queryString, "issueids", deletedObjects);
      mailto.addAll(list);

      QueryUtils.doDelete(session, FIND_BY_ISSUE_IDS_QUESTION, deletedObjects, Hibernate.STRING);
        
      // The owner query and the delete are committed together, or rolled back together on failure.
      session.flush();
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< deleteObjects");
    }
    return mailto;
  }

  public Vector getEntityIds(String username) throws IssueDAOException {
  	  
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getEntityIds");
  	}
  	Session session = null;
  	Vector result = new Vector();
  	  
  	try {
  	  String queryString = FIND_ENTITY_IDS;
  	  
  	  // A null username lists every distinct issue id; otherwise only ids owned by that user are
  	  // listed, with the username bound to the "?" parameter.
  	  if (username != null) {
  	  	queryString = FIND_ENTITY_IDS_BY_USERNAME;	
  	  }
  	      
  	  session = getSession();
  	  Query query = session.createQuery(queryString);
  	  
  	  if (username != null) {
  	  	query.setString(0,username);
  	  }

      List list = query.list();
      result.addAll(list);
      session.connection().commit();
    } catch (Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new IssueDAOException(e);
    } finally {
      close(session);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< getEntityIds");
    }
    return result;	
  }

}
