package com.ralnoro.ibiomatics.security.server;

import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

/**
 * This is a JBoss specific implementation of the generic ServerContext implementation.
 * Actions are run directly in the caller's context; the given subject is not used.
 * 
 */
public class ServerContextJBoss extends ServerContextBase {

    public Object runAs(Subject subject, PrivilegedAction action)
    throws Exception {
		// The action runs with the caller's current identity; subject is ignored.
		return action.run();
	}

    public Object runAs(Subject subject, PrivilegedExceptionAction action)
    throws Exception {
		return action.run();
	}

}
