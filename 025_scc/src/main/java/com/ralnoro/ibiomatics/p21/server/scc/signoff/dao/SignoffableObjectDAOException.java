/*
 * Gives the data access layer its own exception type, a subclass of SignoffableObjectException
 * whose six constructors each pass their arguments unchanged to the matching superclass
 * constructor.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff.dao;

import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectException;

/**
 * Extend the SignoffableObjectException for data access object layer
 */
public class SignoffableObjectDAOException extends SignoffableObjectException {
	
	public SignoffableObjectDAOException() {
		super();
    }

    public SignoffableObjectDAOException(String message) {
    	super(message);
    }

    public SignoffableObjectDAOException(Throwable t) {
    	super(t);
    }

    public SignoffableObjectDAOException(String message, Throwable t) {
    	super(message, t);
    }

    /**
     * In the two-string forms the message code comes first and the message second, the same order
     * the superclass receives.
     */
    public SignoffableObjectDAOException(String messageCode, String message) {
    	super(messageCode, message);
    }

    public SignoffableObjectDAOException(String messageCode, String message, Throwable t) {
    	super(messageCode, message, t);
    }
}
