package com.ralnoro.ibiomatics.p21.server.security;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface for Enterprise Bean: Group Manager
 */
public interface GroupManagerLocalHome extends EJBLocalHome {
	/**
	 * Create a stateless session bean.
	 *
	 * To get an instance of this interface, use the following lookup:
	 *
	 *   InitialContext jndiContext = new InitialContext();
	 *   GroupManagerLocalHome home = (GroupManagerLocalHome)jndiContext.lookup("java:comp/env/ejb/p21/GroupManagerLocal");
	 *
	 * then get a bean instance:
	 *
	 *   GroupManagerLocal ejb = home.create();
	 *
	 * you can then access all the 'business methods' defined on this bean using 'ejb':
	 */
	GroupManagerLocal create() throws CreateException;

	/**
	 * This is the environment name that can be used to access the GroupManagerLocal
	 * EJB resource.
	 */
	public static String COMP_NAME = "java:comp/env/ejb/p21/GroupManagerLocal";

	/**
	 * The bare name, without the java:comp/env prefix used by COMP_NAME.
	 */
	public static String JNDI_NAME = "ejb/p21/GroupManagerLocal";
}
