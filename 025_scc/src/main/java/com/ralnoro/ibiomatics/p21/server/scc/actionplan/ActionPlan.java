package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * This is the remote interface for the ActionPlan EJB.
 */
public interface ActionPlan extends EJBObject {
	/**
	 * Return all persona paths associated with entity path of action plan path.
	 * 
	 * @param pEntityPath
	 *            - entity path
	 * 
	 * 
	 * @return Vector
	 */
	public Vector getAssignedPersona(String pEntityPath)
			throws ActionPlanException, RemoteException;

	/**
	 * Updates a list of Persona associated with an action plan
	 * 
	 * 
	 * @param pEntityPath -
	 *            the path of the action plan
	 * 
	 * @param pExecutorPaths -
	 *            the paths of the new executors
	 * 
	 * @return - vector
	 */
	public Vector updateAssignedPersona(String pEntityPath,
			String pExecutorPaths[]) throws ActionPlanException,
			RemoteException;

	/**
	 * Gets the action plan summary table rows.
	 * 
	 * @param pStartPath
	 *            - the path to the folder whose action plans are summarised.
	 * 
	 * @return - vector of all rows for the summary table.
	 */
	public Vector getActionPlanSummary(String pStartPath)
			throws ActionPlanException, RemoteException;

}
