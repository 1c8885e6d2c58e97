package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment;

import java.util.Date;
import java.util.Vector;

/**
 * Persistence contract for assessments; every failure surfaces as AssessmentDAOException.
 * Collections are raw Vectors, so callers must know the element types the implementation puts in
 * them.
 */
public interface AssessmentDAO {

	abstract public void create(Assessment anAssessment)
			throws AssessmentDAOException;

	/**
	 * Creates assessment records for one entity, one per assessor listed in the array.
	 */
	abstract public void create(String entityId, String[] assessors)
			throws AssessmentDAOException;

	abstract public Vector getPersonaByControlId(String controlId)
			throws AssessmentDAOException;
	
	abstract public Vector getPersonaByControlIds(Vector controlIds)
									throws AssessmentDAOException;

	abstract public void addAssessors(String controlId, String[] assessors)
									   throws AssessmentDAOException;
	
	abstract public void delete(String controlId, String[] assessors)
		throws AssessmentDAOException;

	abstract public void delete(String controlId) throws AssessmentDAOException;

	abstract public String[] getRecordIdsByEntityId(String entityId)
			throws AssessmentDAOException;

	abstract public String getState(String recordId)
			throws AssessmentDAOException;

	abstract public boolean exists(String controlId, String personaId) throws AssessmentDAOException;

	abstract public String getControlId(String recordId) throws AssessmentDAOException;

	/**
	 * Moves assessments of a control from fromState to toState and returns the affected
	 * identifiers as strings.
	 */
	abstract public String[] updateById(String controlId, String userId, String fromState, String toState, String description, Date eventTimestamp) 
			throws AssessmentDAOException;

	abstract public Vector assessorReAssess(String controlId, String userId, String state, String description) 
			throws AssessmentDAOException;

	abstract public Vector findByControlIds(Vector controlIds) throws AssessmentDAOException; 

	abstract public Vector findByControlIdsAndUsername(Vector controlIds, String userId) throws AssessmentDAOException; 

	/**
	 * Bulk state change across all controls; returns what was reset.
	 */
	abstract public Vector resetStates(String sourceState, String targetState) throws AssessmentDAOException;

	/**
	 * Identifiers and result are raw Vectors; element types depend on the implementation.
	 */
	abstract public Vector deleteObjects(Vector identifiers) throws AssessmentDAOException;

	abstract public Vector getReviewComments(String controlId) throws AssessmentDAOException;

	abstract public Vector getControlSummary(Vector controlIds) throws AssessmentDAOException;
	
	abstract public Vector getEntityIds(String personaId) throws AssessmentDAOException;

}
