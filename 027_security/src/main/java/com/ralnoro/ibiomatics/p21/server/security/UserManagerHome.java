package com.ralnoro.ibiomatics.p21.server.security;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** 
 * Remote home interface of the user manager.
 */
public interface UserManagerHome extends EJBHome
{
    /**
     * Name under the component environment; UserManagerUtil looks up this same string by default.
     */
    String COMP_NAME="java:comp/env/ejb/p21/UserManager";
    /**
     * Short form of the reference name, without the java:comp/env prefix.
     */
    String JNDI_NAME="ejb/p21/UserManager";

    /** Creates a default instance of Session Bean: UserManager
     * @throws CreateException
     * @throws RemoteException
     */
    public UserManager create()
        throws CreateException,RemoteException;

}
