package com.ralnoro.ibiomatics.p21.server.security;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The SecurityRealm is used to query user authentication
 * information for the purpose of determining security-related
 * role constraints. 
 */

public interface SecurityRealm extends EJBObject {

    /**
     * Returns the Username for the current principal.
     * To be used to find UserManager User entries for authorization
     * 
     */
    public String getCurrentUsername() throws RemoteException;
    
    /**
     * Determines whether an individual is assigned to the given role.
     * @param roleName - the role's name
     * @return true if the individual maps to the given role.
     */
    public boolean isUserInRole(String roleName)
        throws SecurityRealmException, RemoteException;
    
    /**
     * Determines whether an individual is assigned to the given role.
     * @param username - the individual's name
     * @param roleName - the role's name
     * @return true if the individual maps to the given role.
     */
    public boolean isUserInRole(String username, String roleName)
        throws SecurityRealmException, RemoteException;
    
    /**
     * Retrieves roles to which the current individual is assigned.
     * @return a String array containing role names. 
     */
    public String[] getUserRoles()
        throws SecurityRealmException, RemoteException;
    
    /**
     * Retrieves roles to which an individual is assigned.
     * @param username - the individual's name
     * @return a String array containing role names.
     */
    public String[] getUserRoles(String username)
        throws SecurityRealmException, RemoteException;

    /**
     * Performs necessary tasks upon successful login.
     * 
     * @param application - the application name
     */
    public void loginSuccessful(String application)
        throws SecurityRealmException, RemoteException;

}
