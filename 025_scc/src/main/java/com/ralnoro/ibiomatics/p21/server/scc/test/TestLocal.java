package com.ralnoro.ibiomatics.p21.server.scc.test;

import java.util.Vector;

public interface TestLocal extends javax.ejb.EJBLocalObject 
{
	
	// Business methods

    public Vector getAssignedPersona(String testid) throws com.ralnoro.ibiomatics.p21.server.scc.test.TestException;
    
    /**
     * Business methods of the local Test bean; each wraps failures in TestException.
     */
    public Vector getTestSummary(String testId) throws com.ralnoro.ibiomatics.p21.server.scc.test.TestException;
    
    public Vector updateAssignedPersona(String testId, String[] usernames) throws com.ralnoro.ibiomatics.p21.server.scc.test.TestException;
}
