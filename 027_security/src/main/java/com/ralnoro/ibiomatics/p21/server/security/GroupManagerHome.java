package com.ralnoro.ibiomatics.p21.server.security;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for Enterprise Bean: Group Manager
 */
public interface GroupManagerHome extends EJBHome {

	/**
	 * Create a stateless session bean.
	 *
	 * To get an instance of this interface, use the following lookup:
	 *
	 *   InitialContext jndiContext = new InitialContext();
	 *   Object ref = jndiContext.lookup("java:comp/env/ejb/p21/GroupManager");
	 *   GroupManagerHome home = (GroupManagerHome)PortableRemoteObject.narrow(ref,GroupManagerHome.class);
	 *
	 * then get a bean instance:
	 *
	 *   GroupManager ejb = home.create();
	 *
	 * you can then access all the 'business methods' defined on this bean using 'ejb':
	 */
	GroupManager create() throws CreateException, RemoteException ;

	/**
	 * This is the environment name that can be used to access the GroupManager
	 * EJB resource.
	 */
	public static String COMP_NAME = "java:comp/env/ejb/p21/GroupManager";

	/**
	 * The bare name, without the java:comp/env prefix used by COMP_NAME.
	 */
	public static String JNDI_NAME = "ejb/p21/GroupManager";
}
