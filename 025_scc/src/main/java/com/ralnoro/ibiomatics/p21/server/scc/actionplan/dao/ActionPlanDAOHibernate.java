/*
 * Keeps action plan assignments as ActionPlan rows, each carrying an action plan id, an executor
 * and a state such as "assigned" or "closed". It serves creation, executor changes, state updates,
 * lookups, counts and deletions through Hibernate HQL. Every public method opens its own session
 * from one lazily built, class-wide SessionFactory, does its work, then commits that session's
 * JDBC connection directly. On any exception it rolls the connection back and rethrows the cause
 * wrapped in ActionPlanDAOException. The finally block closes the session, so no session outlives
 * a call.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.type.Type;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionPlanDAOHibernate implements ActionPlanDAO {

	private static Log log = LogFactory.getLog(ActionPlanDAOHibernate.class);
	
	/**
	 * Queries with ? are bound by position from index 0. Those with named parameters such as
	 * :actionplanids get a whole list of ids through QueryUtils.doQuery.
	 */
	private static final String FIND_EXECUTOR_BY_ACTIONPLAN_ID = "select actionplan.executor from actionplan in class " + ActionPlan.class.getName() + " where " + " actionplan.actionPlanId = ?";

	private static final String FIND_BY_ACTIONPLAN_ID = "from actionPlan in class " + ActionPlan.class.getName() + " where " + " actionPlan.actionPlanId = ?";
	private static final String FIND_BY_ACTIONPLAN_ID_AND_EXECUTOR = "from actionPlan in class " + ActionPlan.class.getName() + " where " + " actionPlan.actionPlanId = ? and actionPlan.executor = ?";
	private static final String FIND_BY_ACTIONPLAN_IDS = "from actionPlan in class " + ActionPlan.class.getName() + " where " + " actionPlan.actionPlanId in (:actionplanids)";
	/**
	 * Ends right after "in" so that QueryUtils.doDelete can complete the clause from the ids it is
	 * given, as deleteObjects does.
	 */
	private static final String FIND_BY_ACTIONPLAN_IDS_QUESTION = "from actionPlan in class " + ActionPlan.class.getName() + " where " + " actionPlan.actionPlanId in ";
	private static final String FIND_BY_ACTIONPLAN_IDS_AND_EXECUTOR = "from actionPlan in class " + ActionPlan.class.getName() + " where " + " actionPlan.actionPlanId in (:actionplanids) and actionPlan.executor = :executor";
	private static final String COUNT_BY_ACTIONPLAN_IDS_AND_STATE = "select count(*) from actionPlan in class " + ActionPlan.class.getName() + " where " + " actionPlan.actionPlanId in (:actionplanids) and actionPlan.actionPlanState = :actionplanstate";
    private static final String COUNT_BY_ACTIONPLAN_ID_AND_STATE = "select count(*) from actionPlan in class " + ActionPlan.class.getName() + " where " + " actionPlan.actionPlanId = ? and actionPlan.actionPlanState = ?";
	private static final String FIND_EXECUTORS_BY_ACTIONPLAN_IDS = "select distinct actionplan.executor from actionplan in class " + ActionPlan.class.getName() + " where " + " actionplan.actionPlanId in (:actionplanids)";
	/**
	 * Yields, once each, every requested id that has at least one stored row;
	 * getNumberOfOpenAssignedActionPlan uses only its size.
	 */
	private static final String SELECT_DISTINCT_ACTIONPLAN_IDS_AND_BY_ACTIONPLAN_IDS = "select distinct actionplan.actionPlanId from actionplan in class " + ActionPlan.class.getName() + " where actionplan.actionPlanId in (:actionplanids)";
	private static final String FIND_ENTITY_IDS_BY_USERNAME = "select distinct actionplan.actionPlanId from actionplan in class " + ActionPlan.class.getName() + " where actionplan.executor = ?";
	private static final String FIND_ENTITY_IDS = "select distinct actionplan.actionPlanId from actionplan in class " + ActionPlan.class.getName();
	/**
	 * Shared by all instances and built on the first getSession call; sync guards that one-time
	 * build.
	 */
	private static SessionFactory sessionFactory = null;
	private static Object sync = new Object();

	/**
	 * Double-checked locking means only early callers contend for sync, and the factory is built
	 * once, mapped for ActionPlan only and configured from HibernateProperties. Each call opens a
	 * new session that the caller owns and must pass to close.
	 */
	private Session getSession() throws MappingException, SQLException, HibernateException
	{
		if (sessionFactory == null)
		{
			synchronized (sync)
			{
				if (sessionFactory == null)
				{
					net.sf.hibernate.cfg.Configuration datastore = new net.sf.hibernate.cfg.Configuration();
					datastore.addClass(ActionPlan.class);
					sessionFactory = datastore.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
				}
			}
		}
		return sessionFactory.openSession();
	}

	/**
	 * Accepts null because callers reach it from finally even when getSession failed before the
	 * session was assigned. A failing close is rethrown as ActionPlanDAOException, which replaces
	 * any exception already leaving the caller.
	 */
	private void close(Session session) throws ActionPlanDAOException
	{
		if (log.isDebugEnabled())
		{
			log.debug("Closing hibernate session");
		}
		try
		{
			if (session != null)
			{
				session.close();
			}
		} catch (Exception e)
		{
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		}
	}

	/**
	 * Rolls back on the raw JDBC connection, matching the commits in the public methods, which use
	 * no Hibernate Transaction. Null is accepted for the same reason as in close.
	 */
	private void rollback(Session session) throws ActionPlanDAOException
	{
		if (log.isDebugEnabled())
		{
			log.debug("Rolling back hibernate commit");
		}
		try
		{
			if (session != null)
			{
				session.connection().rollback();
			}
		} catch (Exception e)
		{
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		}
	}

	/**
	 * A null record is rejected before any session is opened. flush sends the pending INSERT to
	 * the connection, so the commit that follows includes it.
	 */
	public void create(ActionPlan record) throws ActionPlanDAOException {

		if (log.isDebugEnabled()) {
			log.debug(">>> create");
		}

		Session session = null;
		if (record == null) {
			if (log.isErrorEnabled()) {
				log.error("ActionPlan is null");
			}
			throw new ActionPlanDAOException("ActionPlan is null");
		}
		try {
			session = getSession();
			session.save(record);
			session.flush();
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< create");
		}
	}

	/**
	 * Inserts one "assigned" row per added executor, then deletes the rows matching this id and
	 * each removed executor. Everything shares one commit, so a failure anywhere rolls back the
	 * whole change. For example, added [a, b] and removed [c] gives two saves and one delete
	 * query. Neither Vector may be null: the loop would throw, and the call ends in
	 * ActionPlanDAOException.
	 */
	public void updatePersonaByActionPlanId(String entityId, Vector addedExecutors, Vector removedExecutors) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> addExecutors");
		}
		Session session = null;

		try {
			session = getSession();
			for (int i=0; i<addedExecutors.size(); i++) {
				ActionPlan actionPlan = new ActionPlan(entityId, null, (String)addedExecutors.elementAt(i), "assigned", null, null, null);
				session.save(actionPlan);
			}
			for (int k=0; k<removedExecutors.size(); k++) {
				// This query form of delete loads the matching rows and deletes each; an executor
				// with no row for this id deletes nothing.
				session.delete("from actionPlan in class " + ActionPlan.class.getName() + " where " + " actionPlan.actionPlanId = ? and actionPlan.executor = ?", new Object[] { entityId, (String)removedExecutors.elementAt(k) }, new Type[] { Hibernate.STRING, Hibernate.STRING });
			}
			session.flush();
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< addExecutors");
		}
	}

	/**
	 * Returns the executor of every row for this action plan id, or an empty Vector when there are
	 * none. Committing after a read ends the transaction on the connection before the session
	 * closes.
	 */
	public Vector getPersonaByActionPlanId(String actionPlanId) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getPersonaByActionPlanId");
		}
		Session session = null;
		Vector persona = new Vector();
		try {
			session = getSession();
			String queryString = FIND_EXECUTOR_BY_ACTIONPLAN_ID;
			Query query = session.createQuery(queryString);
			query.setString(0,actionPlanId);
			List list = query.list();
			persona.addAll(list);
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getPersonaByActionPlanId");
		}
		return persona;
	}

	/**
	 * Fetches the row by the key given as id. A missing row raises a Hibernate exception that
	 * comes back as ActionPlanDAOException rather than an empty string.
	 */
	public String getState(String id) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getState");
		}
		String state = "";
		Session session = null;
		try {
			session = getSession();
			
			ActionPlan actionPlan = (ActionPlan) session.load(ActionPlan.class, id);
			state = actionPlan.getActionPlanState();
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		return state;
	}

	/**
	 * True only when the row keyed by id exists and its executor equals the given name; an unknown
	 * id ends in ActionPlanDAOException rather than false.
	 */
	public boolean exists(String id, String executor) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> exists");
		}
		boolean exist = false;
		Session session = null;
		try {
			session = getSession();
			
			ActionPlan actionPlan = (ActionPlan) session.load(ActionPlan.class, id);
			if (actionPlan.getExecutor().equals(executor)) {
				exist = true;
			}
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		return exist;
	}

	/**
	 * The loaded object is persistent in this session, so the setters only mark it dirty, and
	 * flush writes them as an UPDATE before the commit. Returns the row's actionPlanId, naming the
	 * plan the changed row belongs to.
	 */
	public String updateById(String id, String nextState, String comments, String reasons, Date actionPlanDate) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> updateById");
		}
		String actionPlanId = "";
		Session session = null;
		try {
			session = getSession();
			
			ActionPlan actionPlan = (ActionPlan) session.load(ActionPlan.class, id);
			actionPlan.setActionPlanState(nextState);
			actionPlan.setComments(comments);
			actionPlan.setReasons(reasons);
			actionPlan.setLastModifiedDate(actionPlanDate);
			actionPlanId = actionPlan.getActionPlanId();
			session.flush();
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< updateById");
		}
		return actionPlanId;
	}

	/**
	 * Loads every row whose action plan id is in ids, one element per executor row, so an id with
	 * three executors contributes three entities.
	 */
	public Vector findByActionPlanIds(Vector ids) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> findByActionPlanIds");
		}
		Session session = null;
		Vector result = new Vector();
		try {
			String queryString = FIND_BY_ACTIONPLAN_IDS;
			session = getSession();
			List list = QueryUtils.doQuery(session, queryString, "actionplanids", ids);
			result.addAll(list);
			if (log.isDebugEnabled()) {
				log.debug("list " + list.size() + " " + list);
			}
			if (log.isDebugEnabled()) {
				log.debug("result " + result.size() + " " + result);
			}
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< findByActionPlanIds");
		}
		return result;
	}

	/**
	 * Works like findByActionPlanIds but keeps only rows whose executor equals username.
	 */
	public Vector findByActionPlanIdsAndUsername(Vector ids, String username) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> findByActionPlanIdsAndUsername");
		}
		Session session = null;
		Vector result = new Vector();
		try {
			String queryString = FIND_BY_ACTIONPLAN_IDS_AND_EXECUTOR;
			session = getSession();
			List list = QueryUtils.doQuery(session, queryString, "actionplanids", ids, "executor", username);
			result.addAll(list);
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< findByActionPlanIdsAndUserName");
		}
		return result;
	}

	/**
	 * Combines two queries in one session: the count of rows in state "assigned", and the number
	 * of requested ids that have any stored row at all.
	 */
	public int getNumberOfOpenAssignedActionPlan(Vector actionPlanIds) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getNumberOfOpenAssignedActionPlan");
		}
		Session session = null;
		int result = 0;
		List list = null;
		try {
			session = getSession();
			
			String queryString = COUNT_BY_ACTIONPLAN_IDS_AND_STATE;
			list = QueryUtils.doQuery(session, queryString, "actionplanids", actionPlanIds, "actionplanstate", "assigned");
			int assigned = ((Integer)list.get(0)).intValue();
			if (log.isDebugEnabled()) {
				log.debug("number of action plans in assigned state "+ assigned);
			}
			// Example: ids [A, B, C], where A has two assigned rows, B one closed row and C none,
			// gives assigned 2 and 2 distinct stored ids, so the result is 3 - 2 + 2 = 3. The
			// arithmetic presumes ids holds no duplicates, since a repeat raises ids.size() but
			// not the distinct count.
			queryString = SELECT_DISTINCT_ACTIONPLAN_IDS_AND_BY_ACTIONPLAN_IDS;
			list = QueryUtils.doQuery(session, queryString, "actionplanids", actionPlanIds);
			int notassignedactionplans = list.size();
			if (log.isDebugEnabled()) {
				log.debug("number of action plans that has no executors " + notassignedactionplans);
			}
			// ids without any stored executor row count as open, plus all assigned rows
			result = actionPlanIds.size() - notassignedactionplans + assigned;
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getNumberOfOpenAssignedActionPlan");
		}
		return result;
	}

	/**
	 * Builds, per requested id and in input order, a four-element Vector: the id, "open" or
	 * "assigned", the assigned row count and the closed row count, both as Integer.
	 */
	public Vector getActionPlanSummary(Vector actionPlanIds) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getActionPlanSummary");
		}
		Session session = null;
		Vector result = new Vector();
		try {
			String queryString = COUNT_BY_ACTIONPLAN_ID_AND_STATE;
			session = getSession();
			for (int i=0; i < actionPlanIds.size(); i++) {
				Vector oneVector = new Vector();
				oneVector.addElement(actionPlanIds.elementAt(i));
				// Each id runs the same count query twice, once per state, binding the id at index
				// 0 and the state at index 1.
				Query query = session.createQuery(queryString);
				query.setString(0,(String)actionPlanIds.elementAt(i));
				query.setString(1,"assigned");
				Integer assigned = (Integer)query.list().get(0);
				query = session.createQuery(queryString);
				query.setString(0,(String)actionPlanIds.elementAt(i));
				query.setString(1,"closed");
				Integer closed = (Integer)query.list().get(0);
				// Only an id with no assigned and no closed rows is "open". For instance, 0
				// assigned and 2 closed still reads "assigned", and rows in any other state are
				// not counted.
				if(assigned.intValue() == 0  && closed.intValue() == 0) {
					oneVector.addElement("open");
				} else {
					oneVector.addElement("assigned");
				} 
				oneVector.addElement(assigned);
				oneVector.addElement(closed);
				result.addElement(oneVector);
			}
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getActionPlanSummary");
		}
		return result;
	}

	/**
	 * Collects the distinct executors of the listed plans before deleting, because the rows
	 * holding them are gone afterwards, and returns them. Both steps share one commit, so if the
	 * delete fails no row is removed.
	 */
	public Vector deleteObjects(Vector actionPlanIds) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> deleteObjects");
		}
		if (log.isDebugEnabled()) {
			log.debug("action plan ids: "+ actionPlanIds);
		}
		Session session = null;
		Vector mailto = new Vector();
		try {
			String queryString = FIND_EXECUTORS_BY_ACTIONPLAN_IDS;
			session = getSession();
			List list = QueryUtils.doQuery(session, queryString, "actionplanids", actionPlanIds);
			mailto.addAll(list);
			QueryUtils.doDelete(session, FIND_BY_ACTIONPLAN_IDS_QUESTION, actionPlanIds, Hibernate.STRING);
			session.flush();
			session.connection().commit();
		} catch (Exception e) {
			rollback(session);
			FileUtils.printException(e);
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< deleteObjects");
		}
		return mailto;
	}

	/**
	 * With a null username the unfiltered query returns every distinct action plan id; otherwise
	 * it returns only ids with a row for that executor. The parameter is bound only in the
	 * filtered case, since the unfiltered query has none.
	 */
	public Vector getEntityIds(String username) throws ActionPlanDAOException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getEntityIds");
		}
		Session session = null;
		Vector result = new Vector();
		try {
			String queryString = FIND_ENTITY_IDS;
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
			throw new ActionPlanDAOException(e);
		} finally {
			close(session);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getEntityIds");
		}
		return result;
	}
}
