package com.ralnoro.ibiomatics.p21.server.scc.signoff.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.type.Type;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An class that implements the DAO interface SignoffableObjectDAO.
 * Handles the persistent storage and retrieval of SignoffableObject business objects from the Signoff database tables.
 * The class relies on a SessionFactory to handle the low level mechanics
 * of database connection and transaction management.
 **/
public class SignoffableObjectDAOHibernate implements SignoffableObjectDAO {
  private static Log log = LogFactory.getLog(SignoffableObjectDAOHibernate.class); 

  private static final String FIND_MANAGER_BY_ENTITY_ID =
    "select signoffableObject.manager " +
    "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
    "where " + 
    " signoffableObject.entityId = ?";
   
  private static final String FIND_BY_ENTITY_ID =
    "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
    "where " + 
    " signoffableObject.entityId = ?";

  private static final String FIND_BY_ENTITY_ID_AND_MANAGER =
    "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
      "where " + 
      " signoffableObject.entityId = ?" +
      " and signoffableObject.manager = ?";

  private static final String FIND_BY_ENTITY_IDS =
    "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
    "where " + 
    " signoffableObject.entityId in (:entityIds)";

  private static final String FIND_BY_ENTITY_IDS_QUESTION =
    "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
    "where " + 
    " signoffableObject.entityId in ";

  private static final String FIND_BY_ENTITY_IDS_AND_MANAGER =
      "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
      "where " + 
      " signoffableObject.entityId in (:entityIds)" +
      " and signoffableObject.manager = :manager";

  private static final String COUNT_BY_ENTITY_IDS_AND_STATE =
      "select count(*) from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
      "where " + 
      " signoffableObject.entityId in (:entityIds)" +
      " and signoffableObject.entityState = :entityState";

  private static final String FIND_MANAGERS_BY_ENTITY_IDS =
      "select distinct signoffableObject.manager " +
      "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
      "where " + 
      " signoffableObject.entityId in (:entityIds)";

  private static final String FIND_ENTITY_IDS_BY_USERNAME =
      "select distinct signoffableObject.entityId " +
      "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject " +
      "where signoffableObject.manager = ?";

  private static final String FIND_ENTITY_IDS =
    "select distinct signoffableObject.entityId " +
    "from signoffableObject in class com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject";
  
  // Variables
  private static SessionFactory sessionFactory = null;
  private static Object sync = new Object();
  
  /**
   * Get the session to the persistent store.
   */
  private Session getSession() throws MappingException, SQLException, HibernateException {
    if (sessionFactory == null) {
      synchronized (sync) {
        // Second null check inside the lock: a thread that waited on sync while another built the
        // factory must not build a second one. The field is not volatile, so the check outside the
        // lock may see a stale null, which only costs an extra trip through the lock.
        if (sessionFactory == null) {
          net.sf.hibernate.cfg.Configuration datastore = new net.sf.hibernate.cfg.Configuration();
          // The entity class must be registered with the datastore before the factory is built;
          // queries naming SignoffableObject depend on this mapping.
          datastore.addClass(SignoffableObject.class); 
          sessionFactory = datastore.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
        }
      }
    }
    // A new session is opened per call and never shared. Every public method closes it in its
    // finally block, so a caller must not keep it across calls.
    return sessionFactory.openSession(); 
  }

  /**
   * Close the hibernate session to the persistent store.
   */
  private void close(Session session) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug("Closing hibernate session");
    }
    try {
      if (session != null) {
        session.close();
      }
    }
    catch(Exception e) {
      FileUtils.printException(e);
      // A failed close throws from the finally block of each caller, which replaces any exception
      // already in flight from that method.
      throw new SignoffableObjectDAOException(e);
    }
  }

  /**
   * Rollback the hibernate commit to the persistent store.
   */
  private void rollback(Session session) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug("Rolling back hibernate commit");
    }
    try {
      if (session != null) {
        // A session can be null when getSession failed, and then there is nothing to roll back.
        session.connection().rollback();
      }
    }
    catch(Exception e) {
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    }
  }
  
  /**
   * Creates a signoffable object.
   * 
   * @param record does <b>not</b> accept <code>null</code>.
   * 
   * @exception SignoffableObjectDAOException
   */
  public void create(SignoffableObject record) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> create");
    }
	  Session session = null;
    if (record == null) {
      if (log.isErrorEnabled()) {
        log.error("SignoffableObject is null");
      }
      throw new SignoffableObjectDAOException("SignoffableObject is null");
    }
    try {
      session = getSession();
	    session.save(record);
      session.flush();
      // The commit goes straight to the JDBC connection, so the flush before it must send the
      // insert first or nothing is stored.
      session.connection().commit();
    }
    catch(Exception e) {
      // Rollback runs before close in finally. If rollback itself throws, its exception replaces
      // the original one, and close still runs.
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< create");
    }
  }

  /**
   * Update the persona of an entity id.
   * 
   * @param entityId does <b>not</b> accept <code>null</code>.
   * @param addedManagers does <b>not</b> accept <code>null</code>.
   * @param removedManagers does <b>not</b> accept <code>null</code>.
   * 
   * @exception SignoffableObjectDAOException
   */
  public void updatePersonaByEntityId(String entityId, Vector addedManagers, Vector removedManagers) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> updatePersonaByEntityId");
    }
	  Session session = null;
    try {
      session = getSession();
	    
      // create an object for each added persona
      for (int i=0; i<addedManagers.size(); i++) {
        // Each added manager gets a new row in state "notactioned". An added manager that already
        // has a row for this entity id gets a second row.
        SignoffableObject signoffableObject = new SignoffableObject(entityId, null, (String)addedManagers.elementAt(i), "notactioned", null, null, null);
        session.save(signoffableObject);
      }

      // remove all rows for each removed persona
      for (int k=0; k<removedManagers.size(); k++) {
        // The delete removes every row for the entity id and manager pair, including any row saved
        // just above for the same manager in this call.
        session.delete(
          FIND_BY_ENTITY_ID_AND_MANAGER,
          new Object[] {
            entityId,
            (String)removedManagers.elementAt(k)
          },
          new Type[] {
            Hibernate.STRING,
            Hibernate.STRING
          }
        );
	    }
      // Saves and deletes are committed together, so one failure rolls back the whole persona
      // change.
      session.flush();
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< updatePersonaByEntityId");
    }
  }

  /**
   * Gets the persona for an entity id.
   * 
   * @param entityId does <b>not</b> accept <code>null</code>.
   * @return the persona as a vector of username.
   * 
   * @exception SignoffableObjectDAOException
   */
  public Vector getPersonaByEntityId(String entityId) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> getPersonaByEntityId");
    }
	  Session session = null;
    Vector persona = new Vector();
    try {
      session = getSession();
      Query query = session.createQuery(FIND_MANAGER_BY_ENTITY_ID);
      query.setString(0, entityId);
	    List list = query.list();
      persona.addAll(list);
      // Commit on a read ends the transaction the query opened on the connection before the
      // session is closed.
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< getPersonaByEntityId");
    }
    return persona;
  }

  /**
   * Gets the persona for a vector of entity ids.  Unique id's are returned.
   * 
   * @param entityIds a <code>null</code> or empty vector gives an empty result.
   * @return the persona as a vector of username.
   * 
   * @exception SignoffableObjectDAOException
   */
  public Vector getPersonaByEntityIds(Vector entityIds) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> getPersonaByEntityIds");
    }
	  Session session = null;
    Vector persona = new Vector();
    // A null or empty vector returns an empty result without opening a session.
    if (entityIds == null || (entityIds != null && entityIds.size() == 0)) {
      return persona;
    }
    try {
      session = getSession();
	    List list = QueryUtils.doQuery(session, FIND_MANAGERS_BY_ENTITY_IDS, "entityIds", entityIds);
      persona.addAll(list);
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< getPersonaByEntityIds");
    }
    return persona;
  }

  /**
   * Gets the state for a signoffable object id.
   * Note that the state is available regardless of the manager id.
   * 
   * @param id does <b>not</b> accept <code>null</code>.
   * @return the state of the object.
   * 
   * @exception SignoffableObjectDAOException
   */
  public String getState(String id) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> getState");
    }
	  // The empty default is never returned on failure, because every error path throws.
	  String state = "";
    Session session = null;
    try {
      session = getSession();
	    // the load method will throw an ObjectNotFoundException if id doesn't exist
      SignoffableObject signoffableObject = (SignoffableObject)session.load(SignoffableObject.class, id);
	    state = signoffableObject.getEntityState();
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
    return state;
  }

  /**
   * Gets the updated for a signoffable object id.
   * Note that the updated is available regardless of the manager id.
   * 
   * @param id <b>not</b> accept <code>null</code>.
   * @return the updated indicator of the object.
   * 
   * @exception SignoffableObjectDAOException
   */
  public boolean getUpdated(String id) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> getUpdated");
    }
	  boolean updated = false;
    Session session = null;
    try {
      session = getSession();
	    // the load method will throw an ObjectNotFoundException if id doesn't exist
      SignoffableObject signoffableObject = (SignoffableObject)session.load(SignoffableObject.class, id);
	    updated = signoffableObject.getUpdated();
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
    return updated;
  }

  /**
   * Checks existence of a signoffable object in the signoff persistent store in the 
   * manager bucket.
   * 
   * @param id does <b>not</b> accept <code>null</code>.
   * @param manager does <b>not</b> accept <code>null</code>.
   * @return true if a signoffableobject exists, false if not.
   * 
   * @exception SignoffableObjectDAOException
   */
  public boolean exists(String id, String manager) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> exists");
    }
	  boolean exist = false;
    Session session = null;
    try {
      session = getSession();
	    // the get method returns null if id doesn't exist
      SignoffableObject signoffableObject = (SignoffableObject)session.get(SignoffableObject.class, id);
	    // The row is found by id alone, and manager only decides the result. A missing id or a
	    // null stored manager gives false.
	    if (signoffableObject != null && signoffableObject.getManager() != null && signoffableObject.getManager().equals(manager)) {
        exist = true;
      }
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
    return exist;
  }
    
  /**
   * Updates a signoffable object using its id as the search key.
   * 
   * @param id id of business object.
   * @param nextState state value.
   * @param comments comments value.
   * @param reasons reasons value.
   * @param lastModifiedDate lastModifiedDate value.
   * @returns entityId of the object in a string or empty for failure.
   * 
   * @exception SignoffableObjectDAOException
   */
  public String updateById(String id, String nextState, String comments, String reasons, Date lastModifiedDate) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> updateById");
    }
    String entityId = "";
	  Session session = null;
    try {
      session = getSession();
	    // the load method will throw an ObjectNotFoundException if id doesn't exist
      SignoffableObject signoffableObject = (SignoffableObject)session.load(SignoffableObject.class, id);
      signoffableObject.setEntityState(nextState);
      signoffableObject.setComments(comments);
      signoffableObject.setReasons(reasons);
      signoffableObject.setLastModifiedDate(lastModifiedDate);
      // An explicit state change clears the updated indicator that updateIndicator sets, so the
      // summary counts the row by its state again.
      signoffableObject.setUpdated(false); 
      entityId = signoffableObject.getEntityId();
      // Flush before commit so the changed fields of the loaded object are written on the
      // connection being committed.
      session.flush();
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< updateById");
    }
    return entityId;
  }

  /**
   * Updates a vector of signoffable objects, setting their lastUpdatedDate to now,
   * their updating indicator to true, and the reasons to reasons, using their entityId
   * as the search key.
   * Returns a vector of manager ids for those business objects that exist in the database.
   * 
   * @param entityIds entityId of business object.
   * @returns a Vector of managers that were summarily updated.
   * 
   * @exception SignoffableObjectDAOException
   */
  public Vector updateIndicator(Vector entityIds, String reasons) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> updateIndicator");
    }
    Vector mailto = new Vector();
    String entityId = "";
	  Session session = null;
    try {
      session = getSession();
      // No null or empty guard here, unlike findByEntityIds, so an empty or null entityIds vector
      // is passed straight to the query helper.
      List list = QueryUtils.doQuery(session, FIND_BY_ENTITY_IDS, "entityIds", entityIds);
      // for each of the found entity ids, get the manager, and mark the object as updated
      for (int i=0; i<list.size(); i++) {
        SignoffableObject signoffableObject = (SignoffableObject)list.get(i);
        signoffableObject.setUpdated(true);        
        signoffableObject.setReasons(reasons);        
        signoffableObject.setLastUpdatedDate(new Date()); 
        // One manager is added per matching row, so the result may hold the same manager more than
        // once when it owns rows for several entity ids.
        mailto.addElement(signoffableObject.getManager());
      }
      session.flush();
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< updateIndicator");
    }
    return mailto;
  }
  
  /**
   * Gets an Entity Id for an id.
   * 
   * @param id id of business object.
   * @returns entityId of the object in a string.
   * 
   * @exception SignoffableObjectDAOException
   */
  public String getEntityId(String id) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> getEntityId");
    }
    String entityId = "";
	  Session session = null;
    try {
      session = getSession();
	    // the load method will throw an ObjectNotFoundException if id doesn't exist
      SignoffableObject signoffableObject = (SignoffableObject)session.load(SignoffableObject.class, id);
      entityId = signoffableObject.getEntityId();
      session.flush();
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< getEntityId");
    }
    return entityId;
  }

  /**
   * Return business objects given a vector of entityIds
   * 
   * @param ids a vector of entityIds.
   * @returns a vector of business objects.
   * 
   * @exception SignoffableObjectDAOException
   */
  public Vector findByEntityIds(Vector ids) throws SignoffableObjectDAOException {
	  if (log.isDebugEnabled()) {
      log.debug(">>> findByEntityIds");
    }
	  Session session = null;
    Vector result = new Vector();
    if (ids == null || (ids != null && ids.size() == 0)) {
      return result;
    }
    try {
      session = getSession();
      List list = QueryUtils.doQuery(session, FIND_BY_ENTITY_IDS, "entityIds", ids);
      result.addAll(list);
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< findByEntityIds");
    }
    return result;
  }

  /**
   * Return business objects given a vector of entityIds and a username
   * 
   * @param ids a vector of entityIds.
   * @param username a string.
   * @returns a vector of business objects.
   * 
   * @exception SignoffableObjectDAOException
   */
  public Vector findByEntityIdsAndUsername(Vector ids, String username) throws SignoffableObjectDAOException {
	  if (log.isDebugEnabled()) {
      log.debug(">>> findByEntityIdsAndUsername");
    }
	  Session session = null;
    Vector result = new Vector();
    if (ids == null || (ids != null && ids.size() == 0)) {
      return result;
    }
    try {
      session = getSession();
      List list = QueryUtils.doQuery(session, FIND_BY_ENTITY_IDS_AND_MANAGER, "entityIds", ids, "manager", username);
      result.addAll(list);
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< findByEntityIdsAndUserName");
    }
    return result;
  }

  /**
   * Return a summary assessment of a vector of signoffable objects given a vector of entityIds
   * 
   * @param ids a vector of entityIds.
   * @returns a vector of business objects.
   * 
   * @exception SignoffableObjectDAOException
   */
  public Vector getSignoffableObjectSummary(Vector ids) throws SignoffableObjectDAOException {
	  if (log.isDebugEnabled()) {
      log.debug(">>> getSignoffableObjectSummary");
    }
	  Session session = null;
    Vector result = new Vector();
    if (ids == null || (ids != null && ids.size() == 0)) {
      return result;
    }
    try {
      session = getSession();
      List list = QueryUtils.doQuery(session, FIND_BY_ENTITY_IDS, "entityIds", ids);
      if (log.isDebugEnabled()) {
        log.debug("list.size() "+list.size());
      }
      Hashtable idMap = new Hashtable();
      for (int i=0; i<list.size(); i++) {
        SignoffableObject signoffableObject = (SignoffableObject)list.get(i);
        String entityId = signoffableObject.getEntityId();
        if (log.isDebugEnabled()) {
          log.debug("entityId "+entityId);
        }
        Object counter = idMap.get(entityId);
        int[] counterArray = null;
        if (counter != null) {
          counterArray = (int[])counter;
        } else {
          // Counter slots: 0 notactioned, 1 signoff, 2 rejected, 3 updated. For example, three
          // rows for one entity id with states notactioned, signoff and an updated row give {1, 1,
          // 0, 1}.
          counterArray = new int[] {0, 0, 0, 0};
          idMap.put(entityId, counterArray);
        }
        // The updated flag takes priority over state: an updated row counts only in slot 3,
        // whatever its state. Rows whose state matches none of the three names are counted
        // nowhere. A null state throws NullPointerException and fails the whole call.
        if (signoffableObject.getUpdated()) {
          counterArray[3]++;
        }
        else if (signoffableObject.getEntityState().equals("notactioned")) {
          counterArray[0]++;
        }
        else if (signoffableObject.getEntityState().equals("signoff")) {
          counterArray[1]++;
        }
        else if (signoffableObject.getEntityState().equals("rejected")) {
          counterArray[2]++;
        }
      }
      // Hashtable order is unspecified, so the summary rows come back in no fixed order. Entity
      // ids with no rows produce no entry.
      Enumeration keys = idMap.keys();
      while (keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        int[] counterArray = (int[])idMap.get(key);
        // Each entry is [entityId, notactioned, signoff, rejected, updated], with every count as a
        // string.
        Vector entry = new Vector();
        entry.addElement(key);
        entry.addElement(String.valueOf(counterArray[0]));
        entry.addElement(String.valueOf(counterArray[1]));
        entry.addElement(String.valueOf(counterArray[2]));
        entry.addElement(String.valueOf(counterArray[3]));
        if (log.isDebugEnabled()) {
          log.debug("entry "+entry);
        }
        result.addElement(entry);
      }
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< getSignoffableObjectSummary");
    }
    return result;
  }

  /**
   * Delete entity id vectors of data.  Return valid manager ids list.
   * Delete all the objects identified as deleted.
   * 
   * @param deletedObjects the data.
   * @returns email ids.
   * 
   * @exception SignoffableObjectDAOException
   */
  public Vector deleteObjects(Vector deletedObjects) throws SignoffableObjectDAOException {
    if (log.isDebugEnabled()) {
      log.debug(">>> deleteObjects");
    }
    // An empty vector returns at once, before a session is opened, so an empty "in ()" list never
    // reaches the query. A null vector throws NullPointerException here.
    if (deletedObjects.size() == 0) {
      return new Vector();
    }
	  Session session = null;
    Vector mailto = new Vector();
    try {
      session = getSession();
      // Managers come back distinct, so each manager appears once even when it owns rows for
      // several deleted entity ids.
      List list = QueryUtils.doQuery(session, FIND_MANAGERS_BY_ENTITY_IDS, "entityIds", deletedObjects);
	    mailto.addAll(list);
      // Managers are read before the rows are deleted; reversed, the query would find nothing and
      // no manager ids would be returned. Both steps share one session and commit together, so a
      // failure in either rolls back both.
      QueryUtils.doDelete(session, FIND_BY_ENTITY_IDS_QUESTION, deletedObjects, Hibernate.STRING);
      session.flush();
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< deleteObjects");
    }
    return mailto;
  }

  /**
   * Get the entity ids from the persistent store.
   * 
   * @param username when not <code>null</code>, only entity ids of this manager are returned.
   * @return entityIds.
   * 
   * @exception SignoffableObjectDAOException
   */
  public Vector getEntityIds(String username) throws SignoffableObjectDAOException {
	  if (log.isDebugEnabled()) {
      log.debug(">>> getEntityIds");
    }
	  Session session = null;
    Vector result = new Vector();
    try {
      String query = FIND_ENTITY_IDS;
      // A null username selects the query with no parameter, so setString must be skipped in that
      // case; the two checks must stay in step.
      if (username != null) {
        query = FIND_ENTITY_IDS_BY_USERNAME;
      }
      session = getSession();
	    Query q = session.createQuery(query);
      if (username != null) {
        q.setString(0, username);
      }
	    List list = q.list();
      result.addAll(list);
      session.connection().commit();
    }
    catch(Exception e) {
      rollback(session);
      FileUtils.printException(e);
      throw new SignoffableObjectDAOException(e);
    } 
    finally {
      close(session);
    }
	  if (log.isDebugEnabled()) {
      log.debug("<<< getEntityIds");
    }
    return result;
  }
}
