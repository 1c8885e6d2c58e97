/*
 * Declares the persistence operations for assessments: creating them from an entity id and
 * assessor list, adding or removing assessors, looking up record ids, states and control ids,
 * moving an assessment to its next state or re-assessing it, and querying summaries, comments and
 * entity ids. Callers get an implementation from AssessmentDAOFactory, which instantiates a
 * Hibernate-backed class by name. Every operation reports failure as AssessmentDAOException.
 * Collections are raw Vectors, so their element types are set by the implementation, not by this
 * interface.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment;

import java.util.Date;
import java.util.Vector;

public interface AssessmentDAO {

	abstract public void create(Assessment anAssessment)
			throws AssessmentDAOException;

	/**
	 * Creates from an entity id plus assessor strings instead of from a prepared Assessment
	 * entity.
	 */
	abstract public void create(String entityId, String[] assessors)
			throws AssessmentDAOException;

	abstract public Vector getPersonaByControlId(String controlId)
			throws AssessmentDAOException;
	
	abstract public Vector getPersonaByControlIds(Vector controlIds)
									throws AssessmentDAOException;

	abstract public void addAssessors(String controlId, String[] assessors)
									   throws AssessmentDAOException;
	
	/**
	 * Removes only the listed assessors of a control; the single-argument overload below takes no
	 * assessor list.
	 */
	abstract public void delete(String controlId, String[] assessors)
		throws AssessmentDAOException;

	abstract public void delete(String controlId) throws AssessmentDAOException;

	abstract public String[] getRecordIdsByEntityId(String entityId)
			throws AssessmentDAOException;

	abstract public String getState(String recordId)
			throws AssessmentDAOException;

	abstract public boolean exists(String id, String assessor) throws AssessmentDAOException;

	abstract public String getControlId(String recordId) throws AssessmentDAOException;

	/**
	 * Sets nextState, assessmentValue, comments, reasons and lastAssessedDate on the assessment
	 * with the given id and returns its reviewers as strings.
	 */
	abstract public String[] updateById(String id, String nextState, String assessmentValue, String comments, String reasons, Date lastAssessedDate) 
			throws AssessmentDAOException;

	abstract public Vector assessorReAssess(String id, String assessmentValue, String comments, String reasons) 
			throws AssessmentDAOException;

	abstract public Vector findByControlIds(Vector controlIds) throws AssessmentDAOException; 

	/**
	 * Takes the same Vector of control ids as findByControlIds, plus a user id.
	 */
	abstract public Vector findByControlIdsAndUsername(Vector controlIds, String userId) throws AssessmentDAOException; 

	/**
	 * Resets the states of one control's assessments, recording the reasons; returns what was reset.
	 */
	abstract public Vector resetStates(String controlId, String reasons) throws AssessmentDAOException;

	abstract public Vector deleteObjects(Vector identifiers) throws AssessmentDAOException;

	abstract public Vector getReviewComments(String controlId) throws AssessmentDAOException;

	abstract public Vector getControlSummary(Vector controlIds) throws AssessmentDAOException;
	
	abstract public Vector getEntityIds(String userName) throws AssessmentDAOException;

}
