/*
 * Declares the persistence operations for action plan assignments. They create rows, read and
 * change the executors tied to an action plan id, and read or update one row's state. They also
 * run lookups, counts, summaries and deletions over lists of ids. Each operation reports failure
 * as ActionPlanDAOException, and lists travel as untyped Vectors.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao;

import com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan;

import java.util.Date;
import java.util.Vector;

public interface ActionPlanDAO {
	public void create(ActionPlan actionPlan) throws ActionPlanDAOException;
	public Vector getPersonaByActionPlanId(String actionPlanId) throws ActionPlanDAOException;
	/**
	 * addExes and deleteExes hold the executor names to attach to and detach from the single
	 * action plan id.
	 */
	public void updatePersonaByActionPlanId(String actionPlanId,Vector addExes,Vector deleteExes) throws ActionPlanDAOException;
	public String getState(String id) throws ActionPlanDAOException;
	public boolean exists(String id, String userName) throws ActionPlanDAOException;
	public String updateById(String id, String state, String comments, String reasons, Date lastModifiedDate) throws ActionPlanDAOException;
	public Vector findByActionPlanIds(Vector ids) throws ActionPlanDAOException;
	public Vector findByActionPlanIdsAndUsername(Vector ids, String userName) throws ActionPlanDAOException;
	public int getNumberOfOpenAssignedActionPlan(Vector ids) throws ActionPlanDAOException;
	public Vector getActionPlanSummary(Vector ids) throws ActionPlanDAOException;
	public Vector deleteObjects(Vector ids) throws ActionPlanDAOException;
	public Vector getEntityIds(String userName) throws ActionPlanDAOException;
}
