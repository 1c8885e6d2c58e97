package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SecurityRealm is used to query user authentication
 * information for the purpose of determining security-related
 * role constraints. 
 */
 
public class SecurityRealmBean implements SessionBean {
	
	private SessionContext ctx;
	private static Log log = LogFactory.getLog( SecurityRealmBean.class );

	public SecurityRealmBean() {}

	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void setSessionContext( SessionContext c ) { ctx = c; }
	public void ejbCreate() {}
	public void ejbRemove() {}
 
	/**
	 * Uses the caller principal's name as the cache key. The result is null when no credentials
	 * were cached under that name.
	 */
	public Object getCredentials() throws SecurityRealmException {
		return (SecurityCache.get( ctx.getCallerPrincipal().getName() ));
	}




    public boolean isUserInRole(String roleName) throws SecurityRealmException
    {
		// This will call the isUserInRole method below
        return isUserInRole(ctx.getCallerPrincipal().getName(), roleName);
    }
    

    /**
     * Returns the Username for the current principal.
     * To be used to find UserManager User entries for authorization
     * 
     */
    public String getCurrentUsername() {
    	return ctx.getCallerPrincipal().getName();
    }
    
    
    /**
     * Determines whether an individual is assigned to the given role.
     * 
     * @param roleName - the role's name
     * @return True if the individual maps to the given role.
     */
    public boolean isUserInRole(String username, String roleName) 
    	throws SecurityRealmException
    {
    	try {
            // When the esign workflow is off, SignerDesignator is refused before any role lookup,
            // even if the user holds it.
            if (!WebDAVProperties.isEsignWorkflowEnabled() 
            	&& "SignerDesignator".equalsIgnoreCase(roleName) ) {
            	return false;
            }

    		List roles = Arrays.asList(getUserRoles(username));
			log.debug("Checking if user '"+username+"' has role '"+roleName+"'");
			log.debug("Roles assigned to user '"+username+"': "+roles);
    		
    		// Every user has the "User" role, ignoring case, without needing any policy. All other
    		// role names are matched case-sensitively against the list.
    		if (roleName.equalsIgnoreCase("User")) {
    			return true;
            } else if( (roles == null) || roles.isEmpty() ) {
                return false;
            } else {
            	return( roles.contains(roleName) );
            }
        } catch (Exception e) { 			
			log.error(e.getMessage());
			// Only the message is kept. The original exception and its stack trace are not chained
			// into the new exception.
			throw new SecurityRealmException(e.getMessage());
        }
    }
	
	
	
	/**
	 * Retrieves roles to which the current individual is assigned.
	 * 
	 * @return A String array containing role names. 
	 */
	public String[] getUserRoles() 
		throws SecurityRealmException
	{
	    // This will call the getUserRoles method below
	    return getUserRoles(ctx.getCallerPrincipal().getName());
	}
	
	/**
	 * Retrieves roles to which an individual is assigned.
	 * Always adds "User" role.
	 * 
	 * @param username - the individual's name
	 * @return A String array containing role names. 
	 */
	public String[] getUserRoles(String username) 
		throws SecurityRealmException
	{
	    try {
    		// Policies come from the user DAO. A null array would throw in the loop below and be
    		// reported as a SecurityRealmException.
    		String[] policies = UserDAOFactory.getDAO().findPoliciesByUsername(username);
    		
           List roles = new ArrayList();
           // "User" is always first, so the returned array is never empty.
           roles.add("User");
           for( int i = 0; i < policies.length; i++ ) {
        	   //If esign workflow is not enabled, disallow SignerDesignator
        	   if( WebDAVProperties.isEsignWorkflowEnabled() || 
        		   !"SignerDesignator".equalsIgnoreCase(policies[i])) {
            	   // Policies are added as stored, so duplicates and case are preserved.
            	   roles.add(policies[i]);
        	   }
           }
          
            return (String[])roles.toArray(new String[roles.size()]);
        } catch (Exception e) {
			log.error(e.getMessage());
			throw new SecurityRealmException(e.getMessage());
        }
	}
	
    
	/**
	 * Performs necessary tasks upon successful login.
	 * 
	 * @param applicationName - the application name
	 */
	public void loginSuccessful(String applicationName) 
			throws SecurityRealmException {
		try {		
			Security sec = new Security();
			String username = ctx.getCallerPrincipal().getName();
			sec.loginSuccessful( username );
		} catch (Exception e){
			e.printStackTrace();
			// The cause is kept through the throwable constructor, which has no message of its
			// own.
			throw new SecurityRealmException(e);
		}
	}
	
}
