package com.ralnoro.ibiomatics.p21.server.scc.issue;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Title: IssueHome</p>
 * <p>Description: Home interface for IssueEJB.</p>
 * 
 */
public interface IssueHome extends EJBHome {
	/**
	 * COMP_NAME is the component-scoped name; JNDI_NAME is the global binding.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/scc/Issue";
	public static final String JNDI_NAME = "ejb/scc/Issue";

	/**
		* Creates a default instance of Session Bean: Issue
		*/
	com.ralnoro.ibiomatics.p21.server.scc.issue.Issue create()
		throws CreateException, RemoteException;
}
