package com.ralnoro.ibiomatics.p21.server.security.dao;

import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.User;

import java.util.List;
import java.util.Set;

/**
 * A Data Access Object interface class that handles creating, updating, and finding 
 * user information in the persistent store.  
 * 
 * @{tag ibiomatics.component}
 * 
 */
public interface UserDAO 
{
	/**
	 * Checks Connection with Backend.
	 *  
	 * @throws UserDAOException
	 */
	public void checkConnection()
		throws UserDAOException;

	/**
	 * Creates the provided user in persistent store.  
	 * 
	 * @param user The user to create
	 * @throws UserDAOException
	 */
	public void create( User user )
		throws UserDAOException;
	
	/**
	 * Updates the provided user in persistent store.  
	 * 
	 * @param user The user to update
	 * @throws UserDAOException
	 */
	public void update( User user )
		throws UserDAOException;

	/**
	 * Updates user's policies in persistent store. 
	 *  
	 * @param username The username of the user to update
	 * @param policies Set of UserPolicy objects to save
	 * @param modifiedBy The username of the user that modified the account
	 * @throws UserDAOException
	 */
	public void updatePolicies( String username, Set policies, String modifiedBy )
		throws UserDAOException;

	/**
	 * Updates user's password in persistent store.  
	 * 
	 * @param username The user to update
	 * @param password The new user password, encrypted
	 * @param passwords Set of new UserPassword objects
	 * @param modifiedBy The username of the user that modified the account
	 * @throws UserDAOException
	 */
	public void changePassword( String username, String password, Set passwords, String modifiedBy )
		throws UserDAOException;
	
	/**
	 * Flags user as deleted in persistent store.  
	 * 
	 * @param username The user to delete
	 * @throws UserDAOException
	 */
	public void delete( String username )
		throws UserDAOException;
	
	/**
	 * Updates user's preferences in persistent store. 
	 *  
	 * @param username The username of the user to update
	 * @param preferences List of UserPreference objects to save
	 * @param modifiedBy The username of the user that modified the account
	 * @throws UserDAOException
	 */
	public void updatePreferences( String username, List preferences, String modifiedBy )
		throws UserDAOException;
	
	/**
	 * Finds user names in persistent store.  
	 * 
	 * @param status The user status to find
	 * @return String[]
	 * @throws UserDAOException
	 */
	public String[] findUsernamesByStatus( String status )
		throws UserDAOException;
	
	/**
	 * Finds user names in persistent store.  
	 * 
	 * @param policy The user authorization policy to find
	 * @return String[]
	 * @throws UserDAOException
	 */
	public String[] findUsernamesByPolicy( String policy )
		throws UserDAOException;
	
	/**
	 * Finds user names in persistent store.  
	 * 
	 * @return String[]
	 * @throws UserDAOException
	 */
	public String[] findCurrentUsernames()
		throws UserDAOException;
	
	/**
	 * Finds user names in persistent store.  
	 * 
	 * @return String[]
	 * @throws UserDAOException
	 */
	public String[] findAllUsernames()
		throws UserDAOException;
	
	/**
	 * Finds user details in persistent store. 
	 *  
	 * @param username The user to find
	 * @return String[]
	 * @throws UserDAOException
	 */
	public String[] findPoliciesByUsername( String username )
		throws UserDAOException;
	
	/**
	 * Finds user details in persistent store. 
	 *  
	 * @param username The user to find
	 * @return List of UserPreference objects
	 * @throws UserDAOException
	 */
	public List findPreferencesByUsername( String username )
		throws UserDAOException;
	
	/**
	 * Finds users in persistent store.
	 * 
	 * @param findType is 'username', 'firstname', or 'lastname'
	 * @param pattern Find users whose findType field matches this pattern
	 * @param includeActive Include active users if true
	 * @param includeInactive Include inactive users if true
	 * @param includeRetired Include retired users if true
	 * @param numberPerPage Number of records per page
	 * @param currentPage Number of the page to return
	 * @param sortBy Field name to sort by
	 * @param sortDirection Field sort direction
	 * @return Paged list of User objects and the total records before paging is applied
	 * @throws UserDAOException
	 */
	public PagingResults find( String findType, String pattern, boolean includeActive, boolean includeInactive, boolean includeRetired, int numberPerPage, int currentPage, String sortBy, String sortDirection )
		throws UserDAOException;
	
	/**
	 * Finds users in persistent store.  
	 * 
	 * @return List of User objects
	 * @throws UserDAOException
	 */
	public List findAll()
		throws UserDAOException;

	/**
	 * Finds users in persistent store.  
	 * 
	 * @param username The user to find
	 * @return User object
	 * @throws UserDAOException
	 */
	public User findByUsername( String username )
		throws UserDAOException;

	/**
	 * Finds users in persistent store.  
	 * 
	 * @param status The user status to find
	 * @return List of User objects
	 * @throws UserDAOException
	 */
	public List findByStatus( String status )
		throws UserDAOException;

	/**
	 * Finds users in persistent store.  
	 * 
	 * @param consent The user consent to find
	 * @return List of User objects
	 * @throws UserDAOException
	 */
	public List findByConsent( boolean consent )
		throws UserDAOException;
	
	/**
	 * Finds users in persistent store.  
	 * 
	 * @param policy The user authorization policy to find
	 * @return List of User objects
	 * @throws UserDAOException
	 */
	public List findByPolicy( String policy )
		throws UserDAOException;

	/**
	 * Finds user accounts in persistent store.
	 * 
	 * @param findType is 'username', 'firstname', or 'lastname'
	 * @param pattern Find users whose findType field matches this pattern
	 * @param includeActive Include active users if true
	 * @param includeInactive Include inactive users if true
	 * @param includeRetired Include retired users if true
	 * @param numberPerPage Number of records per page
	 * @param currentPage Number of the page to return
	 * @param sortBy Field name to sort by
	 * @param sortDirection Field sort direction
	 * @return Paged list of Account objects and the total records before paging is applied
	 * @throws UserDAOException
	 */
	public PagingResults findAccounts( String findType, String pattern, boolean includeActive, boolean includeInactive, boolean includeRetired, int numberPerPage, int currentPage, String sortBy, String sortDirection )
		throws UserDAOException;
	
	/**
	 * Finds user accounts in persistent store.  
	 * 
	 * @return List of User objects
	 * @throws UserDAOException
	 */
	public List findAllAccounts()
		throws UserDAOException;

	/**
	 * Finds user account in persistent store.  
	 * 
	 * @param username The user to find
	 * @return Account object
	 * @throws UserDAOException
	 */
	public Account findAccountByUsername( String username )
		throws UserDAOException;

	/**
	 * Finds user account in persistent store.  
	 * 
	 * @param username The user to find
	 * @param caseSensitive True to match the username case-sensitively
	 * @return Account object
	 * @throws UserDAOException
	 */
	public Account findAccountByUsername( String username, boolean caseSensitive )
		throws UserDAOException;

	/**
	 * Finds users in persistent store.  
	 * 
	 * @param status The user status to find
	 * @return List of User objects
	 * @throws UserDAOException
	 */
	public List findAccountsByStatus( String status )
		throws UserDAOException;

	/**
	 * Finds user accounts in persistent store.  
	 * 
	 * @param consent The user consent to find
	 * @return List of User objects
	 * @throws UserDAOException
	 */
	public List findAccountsByConsent( boolean consent )
		throws UserDAOException;
	
	/**
	 * Updates user account in persistent store.  
	 * 
	 * @param account The user account to update
	 * @throws UserDAOException
	 */
	public void update( Account account )
		throws UserDAOException;

}
