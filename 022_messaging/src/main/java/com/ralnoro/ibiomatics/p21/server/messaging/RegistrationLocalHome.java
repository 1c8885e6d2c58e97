/*
 * Local home for the registration session bean, with its component-environment and global JNDI
 * names; create() returns a local handle.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface RegistrationLocalHome extends EJBLocalHome {

	public static final String COMP_NAME="java:comp/env/ejb/p21/RegistrationLocal";

	public static final String JNDI_NAME="ejb/p21/RegistrationLocal";

    public RegistrationLocal create()
        throws CreateException;

}
