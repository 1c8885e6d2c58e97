/*
 * Declares the persistence operations for assessment reviews: creating them, adding or removing a
 * control's reviewers, checking a reviewer and reading states, recording a reviewer's acceptance
 * or rejection, and reading comments and entity ids. Implementations come from
 * AssessmentReviewDAOFactory, which instantiates a Hibernate-backed class by name. Lookups by
 * control ids return a JDOM Element rather than a Vector, so callers receive an XML tree.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

import com.ralnoro.ibiomatics.p21.server.scc.control.ControlException;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview;

import java.util.Vector;

import org.jdom.Element;

public interface AssessmentReviewDAO {

	abstract public void create(AssessmentReview anAssessmentReview)
			throws AssessmentReviewDAOException;
	
	/**
	 * Adds reviewers to a control and records the reasons; returns the changed records.
	 */
	abstract public Vector addReviewers(String controlId, String[] reviewers, String reasons)
			throws AssessmentReviewDAOException;
	
	abstract public Vector removeReviewers(String controlId, String[] reviewers, String description)
			throws AssessmentReviewDAOException;
	
	abstract public Element findByControlIds(Vector controlIds) throws AssessmentReviewDAOException;
	
	abstract public Element findByControlIdsAndUsername(Vector controlIds, String username) throws AssessmentReviewDAOException;
	
	abstract public String[] getStates(String assessmentReviewId) throws AssessmentReviewDAOException;

	abstract public boolean exists(String assessmentReviewId, String reviewer) throws AssessmentReviewDAOException;

	/**
	 * Accept and reject declare the broader ControlException, the parent of
	 * AssessmentReviewDAOException, so callers must catch the parent type.
	 */
	abstract public Vector reviewerAccept(String assessmentReviewId, String comments, String reasons) 
			throws ControlException; 

	abstract public Vector reviewerReject(String assessmentReviewId, String comments, String reasons) 
			throws ControlException; 

	abstract public Vector getAssessmentComments(String assessmentReviewId) throws AssessmentReviewDAOException;
	
	abstract public Vector getEntityIds(String username) throws AssessmentReviewDAOException;

}
