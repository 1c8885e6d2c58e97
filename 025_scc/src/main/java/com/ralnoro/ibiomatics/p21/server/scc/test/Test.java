/*
 * Remote EJB interface for reading and changing a test's assigned personas and for summarising
 * tests under a path; TestBean has the matching methods, and each may throw TestException or
 * RemoteException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface Test extends EJBObject {
    public Vector getAssignedPersona(String entityPath)
            throws TestException, RemoteException;

    public Vector updateAssignedPersona(String entityPath, String[] testers)
            throws TestException, RemoteException;

    public Vector getTestSummary(String startPath)
            throws TestException, RemoteException;
}
