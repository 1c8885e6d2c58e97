package com.ralnoro.ibiomatics.p21.server.security;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

import org.jdom.Document;

/**
 * Remote interface for Enterprise Bean: Group Manager.
 * Provides interface for creating, deleting, and modifying
 * various properties of group objects.
 */
public interface GroupManager extends EJBObject {
	/**
	 * Creates a group
	 * @param groupname group name
	 * @param description group description
	 */
	String create (String groupname, String description) throws SecurityRealmException, RemoteException ;

	/**
	 * Create new groups, given an XML document.
	 *
	 * @param doc the well-formed XML document in the form:
	 *
	 * <groups>
	 *   <group>
	 *     <name>string</name>
	 *     <description>string</description>
	 *     <members>
	 *       <principal>string</principal>
	 *     </members>
	 *   </group>
	 * </groups>
	 *
	 * @return a List of GroupLoadResult objects, one object for each group that could not be loaded completely.
	 */
	List createGroups (org.jdom.Document doc) throws SecurityRealmException, RemoteException ;

	/**
	 * Deletes a group
	 * @param id group id
	 */
	void delete (String id) throws SecurityRealmException, RemoteException ;

	/**
	 * Sets group members
	 * @param id group id
	 * @param username an array of usernames
	 */
	void setMembers (String id, String[] username) throws SecurityRealmException, RemoteException ;

	/**
	 * Adds a member to a group
	 * @param id group id
	 * @param username username
	 */
	void addMember (String id, String username) throws SecurityRealmException, RemoteException ;

	/**
	 * Takes a argument that contains a list of usernames
	 * and adds them to the specified group.
	 * @param id group id
	 * @param username array of users to add to the group
	 */
	void addMembers(String id, String[] username) throws SecurityRealmException, RemoteException ;

	/**
	 * Remove member from a group
	 * @param id the id of the group to remove the member from
	 * @param username the username of the member to remove
	 */
	void removeMember(String id, String username) throws SecurityRealmException, RemoteException ;

	/**
	 * Takes a argument that contains a list of usernames and removes them from the specified group.
	 * @param id the id of the group containing the users to remove
	 * @param username array of users to remove from the specified group.
	 */
	void removeMembers (String id, String[] username) throws SecurityRealmException, RemoteException ;

	/**
	 * Find all groups
	 * @return an XML formatted Document in the following form...
	 *
	 * 	<groups>
	 *    <group id="" name="" description=""/>
	 *    <group id="" name="" description=""/>
	 *    ...
	 *  </groups>
	 */
	Document findAll () throws SecurityRealmException, RemoteException ;

	/**
	 * Find a group by its id
	 * @param id the group id to lookup
	 * @return an XML formatted Document in the following form...
	 *
	 * 	<group id="" name="" description=""/>
	 *
	 * or null if the group could not be found.
	 */
	org.jdom.Document findById (String id) throws SecurityRealmException, RemoteException ;

	/**
	 * Find all the groups a user is a member of
	 * @param username user name to lookup
	 * @return an XML formatted Document in the following form...
	 *
	 * 	<groups>
	 *    <group id="" name="" description=""/>
	 *    <group id="" name="" description=""/>
	 *    ...
	 *  </groups>
	 *
	 * note: groups is the root node
	 */
	org.jdom.Document findByMember (String username) throws SecurityRealmException, RemoteException ;

	/**
	 * Sets group description
	 * @param id group id
	 * @param description group description
	 */
	void setDescription (String id, String description) throws SecurityRealmException, RemoteException ;

	/**
	 * Find specific groups.
	 * @param name_criteria the criteria to search with, or null to not search by this criteria
	 * @param description_criteria the criteria to search with, or null to not search by this criteria
	 * @return an XML formatted Document in the following form...
	 *
	 * 	<groups>
	 *    <group id="" name="" description=""/>
	 *    <group id="" name="" description=""/>
	 *    ...
	 *  </groups>
	 */
	Document findGroups (String name_criteria, String description_criteria) throws SecurityRealmException, RemoteException ;

	/**
	 * Check if a group exists.
	 * @param group the name of the group to verify.
	 * @return true if the group exists, false otherwise.
	 */
	boolean exists (String group) throws SecurityRealmException, RemoteException ;
}
