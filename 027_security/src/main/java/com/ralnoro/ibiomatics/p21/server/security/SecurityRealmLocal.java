package com.ralnoro.ibiomatics.p21.server.security;

import javax.ejb.EJBLocalObject;

/**
 * The SecurityRealm is used to query user authentication
 * information for the purpose of determining security-related
 * role constraints. 
 */

public interface SecurityRealmLocal 
	extends EJBLocalObject {
    	
    /**
     * This method exists only on the local view. The remote SecurityRealm interface does not
     * expose the cached credentials. It returns null if none are cached for the caller principal.
     */
    public Object getCredentials() throws SecurityRealmException;
    
    /**
     * Returns the Username for the current principal.
     * To be used to find UserManager User entries for authorization
     * 
     */
    public String getCurrentUsername();
    
    /**
     * Determines whether an individual is assigned to the given role.
     * @param roleName - the role's name
     * @return true if the individual maps to the given role.
     */
    public boolean isUserInRole(String roleName)
        throws SecurityRealmException;
    
    /**
     * Determines whether an individual is assigned to the given role.
     * @param username - the individual's name
     * @param roleName - the role's name
     * @return true if the individual maps to the given role.
     */
    public boolean isUserInRole(String username, String roleName)
        throws SecurityRealmException;
    
    /**
     * Retrieves roles to which the current individual is assigned.
     * @return a String array containing role names. 
     */
    public String[] getUserRoles()
        throws SecurityRealmException;
    
    /**
     * Retrieves roles to which an individual is assigned.
     * @param name - the individual's name
     * @return a String array containing role names.
     */
    public String[] getUserRoles(String name)
        throws SecurityRealmException;

    /**
     * Performs necessary tasks upon successful login.
     * 
     * @param application - the application name
     */
    public void loginSuccessful(String application)
        throws SecurityRealmException;

    
}
