package com.ralnoro.ibiomatics.p21.server.scc.issue;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 *  The <B>Issue</B> bean manages the assigned resource of an <I>issue</I>
 *  and summarizes the issues found under a given path.
 */

public interface Issue extends EJBObject {

    /**
     * Return the assigned resource for a specified entity.
     *
     * @param path the entity path
     *
     * @return the assigned resource
     *
     * @exception IssueException
     * @exception RemoteException
     */
    public String getAssignedPersona(String path)
        throws IssueException, RemoteException;

    /**
     * Set the assigned resource for a specified entity provided.
     *
     * @param path the entity path
     * @param persona the assigned resource
     *
     * @return the assigned resource after the update
     *
     * @exception IssueException
     * @exception RemoteException
     */
    public String updateAssignedPersona(String path, String persona)
        throws IssueException, RemoteException;

    /**
     * Get an issue's state for all issues in a given scope.
     *
     * @param startPath, the path to the root of the entity you want to get issue info about
     *
     * @return Vector with one entry per issue, each holding the issue,
     *         its state and the number of open assigned action plans
     *
     * @exception IssueException
     * @exception RemoteException
     */
    public Vector getIssueSummary(String startPath)
        throws IssueException, RemoteException;

}
