package com.ralnoro.ibiomatics.p21.server.scc.issue;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * <p>Title: IssueLocalHome</p>
 * <p>Description: Local home interface for IssueEJB.</p>
 * 
 */
public abstract interface IssueLocalHome  extends EJBLocalHome {
	/**
	 * Local names are distinct from the remote home's names.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/scc/IssueLocal";
	public static final String JNDI_NAME = "ejb/scc/IssueLocal";

	/**
		* Creates a default instance of Session Bean: IssueLocal
		*/
	com.ralnoro.ibiomatics.p21.server.scc.issue.IssueLocal create()
		throws CreateException;
}
