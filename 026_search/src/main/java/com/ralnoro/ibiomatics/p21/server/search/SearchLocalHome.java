/*
 * Local home that creates SearchLocal beans. SearchUtil looks it up by COMP_NAME when no name is
 * given.
 */
package com.ralnoro.ibiomatics.p21.server.search;

public interface SearchLocalHome extends javax.ejb.EJBLocalHome {
	// the jndi lookup name
	public static final String COMP_NAME = "java:comp/env/ejb/p21/SearchLocal";
	public static final String JNDI_NAME = "ejb/p21/SearchLocal";

	public SearchLocal create() throws javax.ejb.CreateException;
}
