package com.ralnoro.ibiomatics.p21.server.security.spi;

import org.jdom.Document;

/**
 * This interface represents the security service provider and defines all of
 * the methods that must be implemented for any security provider.
 */
public interface SecurityProviderInterface {

    //-----------------------------------------------------//
    // user services
    //-----------------------------------------------------//

	/**
	 * Create the user.
	 * @param userName
	 * @param password
	 * @param firstName
	 * @param lastName
	 * @param email
	 * @throws SecurityProviderException
	 */
    public void createUser(String userName, String password, String firstName, String lastName, String email) throws SecurityProviderException;

    
	/**
	 * Delete the specific user.
	 * @param name
	 * @throws SecurityProviderException
	 */
    public void deleteUser(String name) throws SecurityProviderException;
    
    /**
     * Return the groups that this user is a member of.
     * @param userName
     * @return
     * @throws SecurityProviderException
     */
    public String[] getUserGroups(String userName) throws SecurityProviderException;
    
    
    /**
     * Return the users virtual home directory.
     * @param userName
     * @return
     */
    public String getUserHomeDirectory(String userName) throws SecurityProviderException;
    
    //-----------------------------------------------------//
    // password services
    //-----------------------------------------------------//
    
	/**
	 * Change the password of the User.
	 * @param userName
	 * @param password		 
	 */
    public void changePassword(String userName, String password) 
    	throws SecurityProviderException;

    //-----------------------------------------------------//
    // group services
    //-----------------------------------------------------//

	/**
	 * Create a group.
	 * @param groupName
	 * @param description
	 * @param username
	 * @return
	 * @throws SecurityProviderException
	 */
    public String createGroup(String groupName, String description, String username) throws SecurityProviderException;

    
	/**
	 * Delete the specific group.
	 * @param id
	 * @throws SecurityProviderException
	 */
    public void deleteGroup(String id) throws SecurityProviderException;
    
    
	/**
	 * Set the member of the designated group to the passed list of users.
	 * @param id
	 * @param userNames
	 * @throws SecurityProviderException
	 */
    public void setGroupMembers(String id, String[] userNames) throws SecurityProviderException;

    
	/**
	 * Add the user to the designated group.
	 * @param id
	 * @param userName
	 * @throws SecurityProviderException
	 */
    public void addGroupMember(String id, String userName) throws SecurityProviderException;
    
    
	/**
	 * Add the users to the designated group.
	 * @param id
	 * @param userNames
	 * @throws SecurityProviderException
	 */
    public void addGroupMembers(String id, String[] userNames) throws SecurityProviderException;
    

	/**
	 * Remove the user from the designated group.
	 * @param id
	 * @param userName
	 * @throws SecurityProviderException
	 */
    public void removeGroupMember(String id, String userName) throws SecurityProviderException;
    
    
	/**
	 * Remove the users from the designated group.
	 * @param id
	 * @param userNames
	 * @throws SecurityProviderException
	 */
    public void removeGroupMembers(String id, String[] userNames) throws SecurityProviderException;
    
	/**
	 * Return the details of the designated group.
	 * @param id
	 * @return
	 * @throws SecurityProviderException
	 */
    Document getGroup(String id) throws SecurityProviderException;
    
    
	/**
	 * Return all of the groups in the system.
	 * @return
	 * @throws SecurityProviderException
	 */
    Document getGroups() throws SecurityProviderException;
    
    
	/**
	 * Return groups that match the specified name and description clauses.
     * @param nameClause
     * @param descriptionClause
	 * @return
	 * @throws SecurityProviderException
	 */
    Document findGroups(String nameClause, String descriptionClause) throws SecurityProviderException;
    
    
	/**
	 * Return all of the groups in the system which have the passed user
	 * as a member.
	 * @param userName
	 * @return
	 * @throws SecurityProviderException
	 */
    Document findGroupsByMember(String userName) throws SecurityProviderException;    
    
    /**
    * Set the description of the designated group.
    * @param id
    * @param description
    * @throws SecurityProviderException
    */
    
    public void setGroupDescription(String id, String description) throws SecurityProviderException;
    /**
 	 * Return the name of the designated group.
	 * @param id
	 * @return
	 * @throws SecurityProviderException
	 */
    String getGroupName(String id) throws SecurityProviderException;
    
    
	/**
	 * Return the description of the designated group.
	 * @param groupName
	 * @return
	 * @throws SecurityProviderException
	 */
    String getGroupDescription(String groupName) throws SecurityProviderException;

	/**
	 * Return true if the group exists
	 * @param id
	 * @return
	 */
	boolean groupExists(String id);
}
