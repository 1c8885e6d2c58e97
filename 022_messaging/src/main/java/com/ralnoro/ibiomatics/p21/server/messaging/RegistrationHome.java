/*
 * Remote home for the registration session bean, with its component-environment and global JNDI
 * names; create() returns a remote handle.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RegistrationHome extends EJBHome {

	public static final String COMP_NAME="java:comp/env/ejb/p21/Registration";

	public static final String JNDI_NAME="ejb/p21/Registration";

    public Registration create()
        throws CreateException, RemoteException;


}
