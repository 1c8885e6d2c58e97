/*
 * Local EJB business view of tests: reading and updating assigned persona by entity path, and
 * summarising tests under a start path.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

import java.util.Vector;

public interface TestLocal extends javax.ejb.EJBLocalObject 
{
	
	// Business methods

    public Vector getAssignedPersona(String entityPath) throws com.ralnoro.ibiomatics.p21.server.scc.test.TestException;
    
    public Vector getTestSummary(String startPath) throws com.ralnoro.ibiomatics.p21.server.scc.test.TestException;
    
    public Vector updateAssignedPersona(String entityPath, String[] usernames) throws com.ralnoro.ibiomatics.p21.server.scc.test.TestException;
}
