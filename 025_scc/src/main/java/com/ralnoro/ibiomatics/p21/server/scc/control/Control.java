/*
 * Remote EJB interface for reading and changing who assesses and reviews a control, and for
 * reading its comments; every method declares RemoteException and ControlException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface Control extends EJBObject
{
	public Vector getAssignedPersona(String entityPath) throws ControlException, RemoteException;
	public Vector updateAssignedPersona(String entityPath, String[] assessors, String[] reviewers) throws ControlException, RemoteException;
	
	public Vector getReviewComments(String id) throws ControlException, RemoteException;
	public Vector getAssessmentComments(String id) throws ControlException, RemoteException;
}
