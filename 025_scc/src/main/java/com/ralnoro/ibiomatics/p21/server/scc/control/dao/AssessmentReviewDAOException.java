package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

import com.ralnoro.ibiomatics.p21.server.scc.control.ControlException;

/**
 * AssessmentReviewDAOException is a ControlException thrown by methods on the
 * AssessmentReviewDAO and other classes in the DAO package.
 */

public class AssessmentReviewDAOException extends ControlException {

	// constructors

	public AssessmentReviewDAOException() {
		// Every constructor passes its arguments straight to ControlException, which keeps the
		// message and cause.
		super();
	}

	public AssessmentReviewDAOException(String message) {
		super(message);
	}

	public AssessmentReviewDAOException(Throwable cause) {
		super(cause);
	}

	public AssessmentReviewDAOException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The name and message pair takes the ControlException form that carries a name.
	 */
	public AssessmentReviewDAOException(String name, String message) {
		super(name, message);
	}

	public AssessmentReviewDAOException(String name, String message, Throwable cause) {
		super(name, message, cause);
	}

}
