package com.ralnoro.ibiomatics.p21.server.security;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/** 
 * Local home interface of the user manager.
 */
public interface UserManagerLocalHome extends EJBLocalHome
{
    /**
     * Local reference name; UserManagerUtil.getLocalHome looks up this same string by default.
     */
    String COMP_NAME="java:comp/env/ejb/p21/UserManagerLocal";
    /**
     * Short form without the java:comp/env prefix.
     */
    String JNDI_NAME="ejb/p21/UserManagerLocal";

    /**
     * Creates a default instance of Session Bean: UserManager
     */
    public UserManagerLocal create()
        throws CreateException;
}
