/*
 * Exposes three issue operations to callers within the same container, each keyed by a path
 * string, where getIssueSummary returns a Vector summary starting at a given path.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue;

import java.util.Vector;

import javax.ejb.EJBLocalObject;

/**
 * <p>Title: IssueLocal</p>
 * <p>Description: Local interface for IssueEJB.</p>
 * 
 */
public interface IssueLocal extends EJBLocalObject {
	
	String getAssignedPersona(String path)
	throws com.ralnoro.ibiomatics.p21.server.scc.issue.IssueException;

	Vector getIssueSummary(
		String startPath)
		throws com.ralnoro.ibiomatics.p21.server.scc.issue.IssueException;
		
	String updateAssignedPersona(String path, String assignto)
	throws com.ralnoro.ibiomatics.p21.server.scc.issue.IssueException;
	
}
