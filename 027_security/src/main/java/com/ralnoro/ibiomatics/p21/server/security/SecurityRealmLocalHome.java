package com.ralnoro.ibiomatics.p21.server.security;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * The home interface defines the client view of an Enterprise 
 * Bean's life cycle operations.
 */

public interface SecurityRealmLocalHome extends EJBLocalHome {
	
	/**
	 * These are the local view's names, distinct from the remote SecurityRealmHome names.
	 */
	public final static String COMP_NAME = "java:comp/env/ejb/p21/SecurityRealmLocal";
	public final static String JNDI_NAME = "ejb/p21/SecurityRealmLocal";
	
	public SecurityRealmLocal create()
		throws CreateException;
}
