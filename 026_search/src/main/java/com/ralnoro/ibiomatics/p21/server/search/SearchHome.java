/*
 * Remote home that creates Search beans. SearchUtil's lookups without a name argument use
 * COMP_NAME.
 */
package com.ralnoro.ibiomatics.p21.server.search;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface SearchHome extends javax.ejb.EJBHome {

	// the jndi lookup name
	public static final String COMP_NAME = "java:comp/env/ejb/p21/Search";
	public static final String JNDI_NAME = "ejb/p21/Search";

	public Search create() throws RemoteException, CreateException;
}
