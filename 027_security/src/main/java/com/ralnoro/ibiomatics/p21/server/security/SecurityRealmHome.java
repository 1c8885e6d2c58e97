package com.ralnoro.ibiomatics.p21.server.security;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The home interface defines the client view of an Enterprise 
 * Bean's life cycle operations.
 */

public interface SecurityRealmHome extends EJBHome {
	
	/**
	 * COMP_NAME is the lookup path in the component environment. JNDI_NAME is the global binding
	 * name.
	 */
	public final static String COMP_NAME = "java:comp/env/ejb/p21/SecurityRealm";
	public final static String JNDI_NAME = "ejb/p21/SecurityRealm";
	
	public SecurityRealm create()
		throws CreateException, RemoteException;
}
