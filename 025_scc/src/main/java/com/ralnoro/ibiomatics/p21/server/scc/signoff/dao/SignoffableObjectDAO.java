package com.ralnoro.ibiomatics.p21.server.scc.signoff.dao;

import com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject;

import java.util.Date;
import java.util.Vector;

/**
 * Data access contract for signoff records; every operation reports persistence failures as
 * SignoffableObjectDAOException. The Vector parameters and results are untyped, so element types
 * are fixed by the implementation, not by this interface.
 */
public interface SignoffableObjectDAO {
	/**
	 * Persist a Signoffable Object.
	 * @param signoffableObject the SignoffableObject to persist.
	 * @throws SignoffableObjectDAOException
	 */
	public void create(SignoffableObject signoffableObject) throws SignoffableObjectDAOException ;
	
	/**
	 * @param entityId
	 * @return Vector object containing the personas for the specified entity ID.
	 * @throws SignoffableObjectDAOException
	 */
	public Vector getPersonaByEntityId(String entityId) throws SignoffableObjectDAOException;
	
	/**
	 * @param entityIds
	 * @return Vector object containing the personas for the specified entity IDs.
	 * @throws SignoffableObjectDAOException
	 */
	public Vector getPersonaByEntityIds(Vector entityIds) throws SignoffableObjectDAOException;
	
	/**
	 * @param entityId
	 * @param addedManagers
	 * @param removedManagers
	 * @throws SignoffableObjectDAOException
	 */
	public void updatePersonaByEntityId(String entityId, Vector addedManagers, Vector removedManagers) throws SignoffableObjectDAOException;
	
	/**
	 * @param entityId
	 * @return String state.
	 * @throws SignoffableObjectDAOException
	 */
	public String getState(String entityId) throws SignoffableObjectDAOException;
	
	/**
	 * @param entityId
	 * @param username
	 * @return boolean exists.
	 * @throws SignoffableObjectDAOException
	 */
	public boolean exists(String entityId, String username) throws SignoffableObjectDAOException;	
	
	/**
	 * @param entityId
	 * @return boolean status.
	 * @throws SignoffableObjectDAOException
	 */
	public boolean getUpdated(String entityId) throws SignoffableObjectDAOException;
	
	/**
	 * @param id
	 * @param state
	 * @param comments
	 * @param reasons
	 * @param updated
	 * @return String entity ID for the updated SignoffableObject.
	 * @throws SignoffableObjectDAOException
	 */
	public String updateById(String id, String state, String comments, String reasons, Date updated) throws SignoffableObjectDAOException;
		
	/**
	 * @param entityIds
	 * @param reasons
	 * @return Vector entity IDs for the updated.
	 * @throws SignoffableObjectDAOException
	 */
	public Vector updateIndicator(Vector entityIds, String reasons) throws SignoffableObjectDAOException;
	
	/**
	 * Find SignoffableObject by list of entity IDs
	 * @param entityIds
	 * @return Vector array of SignoffableObject objects
	 * @throws SignoffableObjectDAOException
	 */
	public Vector findByEntityIds(Vector entityIds)throws SignoffableObjectDAOException;
	
	/**
	 * Find SignoffableObject by list of entity IDs and username
	 * @param entityIds
	 * @param username
	 * @throws SignoffableObjectDAOException
	 */
	public Vector findByEntityIdsAndUsername(Vector entityIds, String username) throws SignoffableObjectDAOException;
	
	/**
	 * @param ids
	 * @return Vector summary of the specified SignoffableObjects.
	 * @throws SignoffableObjectDAOException
	 */
	public Vector getSignoffableObjectSummary(Vector ids) throws SignoffableObjectDAOException;
	
	/**
	 * Delete the SignoffableObjects with the specified Entity IDs
	 * @param entityIds
	 * @return Vector describing the deleted objects
	 * @throws SignoffableObjectDAOException
	 */
	public Vector deleteObjects(Vector entityIds) throws SignoffableObjectDAOException;
	
	/**
	 * @param username
	 * @return Vector containing the entity IDs assigned to the specified user.
	 * @throws SignoffableObjectDAOException
	 */
	public Vector getEntityIds(String username) throws SignoffableObjectDAOException;
}
