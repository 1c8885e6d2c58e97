package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

import com.ralnoro.ibiomatics.p21.server.scc.control.ControlException;

/**
 * AssessmentDAOException is a ControlException thrown by methods on the
 * AssessmentDAO and other classes in the DAO package.
 */

public class AssessmentDAOException extends ControlException {

	// constructors

	public AssessmentDAOException() {
		// Every constructor passes its arguments straight to ControlException.
		super();
	}

	public AssessmentDAOException(String message) {
		super(message);
	}

	public AssessmentDAOException(Throwable cause) {
		super(cause);
	}

	public AssessmentDAOException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The name and message pair takes the ControlException form that carries a name.
	 */
	public AssessmentDAOException(String name, String message) {
		super(name, message);
	}

	public AssessmentDAOException(String name, String message, Throwable cause) {
		super(name, message, cause);
	}

}
