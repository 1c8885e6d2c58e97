package com.ralnoro.ibiomatics.p21.server.security;

import java.util.List;

import javax.ejb.EJBLocalObject;

import org.jdom.Document;

/**
 * Local interface for Enterprise Bean: Group Manager
 */
public interface GroupManagerLocal extends EJBLocalObject {
	/**
	 * Creates a group
	 * @param groupname group name
	 * @param description group description
	 * @return id of created group
	 */
	String create (String groupname, String description) throws SecurityRealmException ;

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
	List createGroups (org.jdom.Document doc) throws SecurityRealmException ;

	/**
	 * Deletes a group
	 * @param groupid id of group to delete
	 */
	void delete (String groupid) throws SecurityRealmException ;

	/**
	 * Sets group members
	 * @param groupid group id
	 * @param username an array of usernames
	 */
	void setMembers (String groupid, String[] username) throws SecurityRealmException ;
	/**
	 * Adds a member to a group
	 * @param groupid group id
	 * @param username username
	 */
	void addMember (String groupid, String username) throws SecurityRealmException ;
	/**
	 * Takes a argument that contains a list of usernames
	 * and adds them to the specified group.
	 * @param groupid group id
	 * @param username array of users to add to the group
	 */
    void addMembers(String groupid, String[] username) throws SecurityRealmException ;

	/**
	 * Remove member from a group
	 * @param groupid the id of the group to remove the member from
	 * @param username the username of the member to remove
	 */
    void removeMember(String groupid, String username) throws SecurityRealmException ;

	/**
	 * Takes a argument that contains a list of usernames and removes them from the specified group.
	 * @param groupid the id of the group containing the users to remove
	 * @param username array of users to remove from the specified group.
	 */
    void removeMembers (String groupid, String[] username) throws SecurityRealmException ;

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
    Document findAll () throws SecurityRealmException ;

	/**
	 * Find a group by its id
	 * @param groupid the group id to lookup
	 * @return an XML formatted Document in the following form...
	 *
	 * 	<group id="" name="" description=""/>
	 *
	 * or null if the group could not be found.
	 */
    org.jdom.Document findById (String groupid) throws SecurityRealmException ;

	/**
	 * Sets group description
	 * @param groupid group id
	 * @param description group description
	 */
    void setDescription (String groupid, String description) throws SecurityRealmException ;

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
    org.jdom.Document findByMember (String username) throws SecurityRealmException ;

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
    Document findGroups (String name_criteria, String description_criteria ) throws SecurityRealmException ;

	/**
	 * Check if a group exists.
	 * @param groupname the name of the group to verify.
	 * @return true if the group exists, false otherwise.
	 */
    boolean exists (String groupname) throws SecurityRealmException ;
}
