package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.security.spi.SecurityProviderFactory;
import com.ralnoro.ibiomatics.p21.server.security.spi.SecurityProviderInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Bean implementation class for Enterprise Bean: Group Manager
 */
public class GroupManagerBean implements SessionBean {
	private SessionContext ctx;

	private static Log log = LogFactory.getLog(GroupManagerBean.class);

	public GroupManagerBean() { }
	public void ejbActivate() {}
	public void ejbPassivate() { }
	public void setSessionContext(SessionContext aContext) { ctx = aContext; }
	public void ejbCreate(){ }
	public void ejbRemove() { }

	/**
	 * Creates a group
	 * @param groupname group name
	 * @param description group description
	 */
	public String create (String groupname, String description) throws SecurityRealmException {
		try {
			SecurityProviderInterface provider = SecurityProviderFactory.getProvider();
			if (provider.groupExists(groupname)) {
				throw new SecurityRealmException ("Cannot create group '" + groupname + "':  group already exists");
			}
			// The caller principal is passed as the creator, and the same name is recorded in the
			// audit trail.
			String groupid = provider.createGroup(groupname, description, ctx.getCallerPrincipal().getName());
			// If auditing throws here, the catch below reports the whole create as failed even
			// though the group already exists.
			SecurityAudit.groupCreated(ctx.getCallerPrincipal().getName(), groupid, groupname);
			return groupid ;
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			// Only the message survives the wrap, so callers lose the original exception type and
			// stack.
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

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
	public List createGroups (org.jdom.Document doc)
			   throws SecurityRealmException {

		log.debug(">>> createGroups()") ;

		List outcomes = new ArrayList () ;  // list for returning results of loading each group.

		// Anything thrown outside the per-group and per-member handlers, such as a null document,
		// aborts the whole load.
		try {
			String groupid       = null ;
			String groupName     = null ;
			String userid        = null ;
			Element groupElement   = null ;
			Element membersElement = null ;
			Element root = doc.getRootElement () ;
			List groups = root.getChildren () ;

			// An empty root is treated as an error rather than returning an empty list.
			if (groups.isEmpty () ){
				throw new Exception ("No groups to load.  Document is empty.") ;
			}

			for (Iterator it = groups.iterator () ; it.hasNext () ;) {
				groupElement = (Element)it.next () ;
				// A group without a name element gives a null name, which is passed straight to
				// create.
				groupName = groupElement.getChildText ("name") ;

				GroupLoadResult groupLoadResult = null ;
				// A failed create is recorded and the loop moves on to the next group, so one bad
				// group does not stop the load.
				try {
					//we create the group
					groupid = this.create (groupName, groupElement.getChildText ("description")) ;
					groupLoadResult = new GroupLoadResult (groupid, groupName, true, null) ;
					log.debug ("created group: " + groupElement.getChildText ("name") + " with id: " + groupid) ;
				}
				catch (Exception e){
					// groupid still holds the previous group's id at this point, so the result may
					// carry another group's id.
					outcomes.add (new GroupLoadResult (groupid, groupName, false, e.getMessage ())) ;
					log.error ("Could not create group: " + groupName) ;
					continue ;
				}

				// A group that was created but has no members element is never added to the
				// outcomes.
				if (groupid != null){ //we add members
					membersElement = groupElement.getChild ("members") ;
					if (membersElement != null){
						List members = membersElement.getChildren ("principal") ;
						Element current = null ;
						int failures = 0 ;

						// Each principal is added separately, so a failure only skips that user
						// and the rest are still tried.
						for (Iterator iter = members.iterator () ; iter.hasNext () ;){
							current = (Element)iter.next () ;
							userid = current.getText () ;
							try {
								this.addMember (groupid, userid) ;
								log.debug ("added principal: " + userid + " to group: " + groupName) ;
							}catch(Exception e){
								groupLoadResult.addMemberFailure (userid, e.getMessage ()) ;
								groupLoadResult.setAreMembersLoaded (false) ;
								log.debug ("Could not add user: " + userid + " to group: " + groupName) ;
								failures++ ;
							}
						}
						// A group is reported only when at least one member failed; groups that
						// loaded fully are left out of the list.
						if (failures > 0){
							outcomes.add (groupLoadResult) ;
						}
					}
				}
			}
			log.debug ("<<< createGroups()") ;
			return outcomes ;
		}
		catch (Exception e){
			log.error (e.getMessage (), e);
			throw new SecurityRealmException (e.getMessage ()) ;
		}
	}

	/**
	 * Deletes a group
	 * @param id group id
	 */
	public void delete (String id) throws SecurityRealmException {
		try {
			// The name is read before deletion because it can no longer be looked up afterwards
			// and the audit record needs it.
			String groupname = SecurityProviderFactory.getProvider().getGroupName(id);
			SecurityProviderFactory.getProvider().deleteGroup(id) ;
			SecurityAudit.groupDeleted(ctx.getCallerPrincipal().getName(), id, groupname);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

	/**
	 * Sets group members
	 * @param id group id
	 * @param username an array of usernames
	 */
	public void setMembers (String id, String[] username) throws SecurityRealmException {
		try {
			// The name is read first so the audit record can carry it; a lookup failure also stops
			// the change.
			String groupname = SecurityProviderFactory.getProvider().getGroupName(id);
			SecurityProviderFactory.getProvider().setGroupMembers(id, username) ;
			SecurityAudit.groupModified(ctx.getCallerPrincipal().getName(), id, groupname);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

	/**
	 * Adds a member to a group
	 * @param id group id
	 * @param username username
	 */
	public void addMember (String id, String username) throws SecurityRealmException {
		try {
			String groupname = SecurityProviderFactory.getProvider().getGroupName(id);
			SecurityProviderFactory.getProvider().addGroupMember(id, username);
			SecurityAudit.groupModified(ctx.getCallerPrincipal().getName(), id, groupname);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

	/**
	 * Takes a argument that contains a list of usernames
	 * and adds them to the specified group.
	 * @param id group id
	 * @param username array of users to add to the group
	 */
	public void addMembers(String id, String[] username) throws SecurityRealmException {
		try {
			String groupname = SecurityProviderFactory.getProvider().getGroupName(id);
			SecurityProviderFactory.getProvider().addGroupMembers(id, username);
			SecurityAudit.groupModified(ctx.getCallerPrincipal().getName(), id, groupname);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

	/**
	 * Remove member from a group
	 * @param id the id of the group to remove the member from
	 * @param username the username of the member to remove
	 */
	public void removeMember(String id, String username) throws SecurityRealmException {
		try {
			String groupname = SecurityProviderFactory.getProvider().getGroupName(id);
			SecurityProviderFactory.getProvider().removeGroupMember(id, username);
			SecurityAudit.groupModified(ctx.getCallerPrincipal().getName(), id, groupname);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

	/**
	 * Takes a argument that contains a list of usernames and removes them from the specified group.
	 * @param id the id of the group containing the users to remove
	 * @param username array of users to remove from the specified group.
	 */
	public void removeMembers (String id, String[] username) throws SecurityRealmException {
		try {
			String groupname = SecurityProviderFactory.getProvider().getGroupName(id);
			SecurityProviderFactory.getProvider().removeGroupMembers(id, username);
			SecurityAudit.groupModified(ctx.getCallerPrincipal().getName(), id, groupname);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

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
	public Document findAll () throws SecurityRealmException {
		try {
			return SecurityProviderFactory.getProvider().getGroups();
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

	/**
	 * Find a group by its id
	 * @param id the group id to lookup
	 * @return an XML formatted Document in the following form...
	 *
	 * 	<group id="" name="" description=""/>
	 *
	 * or null if the group could not be found.
	 */
	public org.jdom.Document findById (String id) throws SecurityRealmException {
		try {
			return SecurityProviderFactory.getProvider().getGroup(id);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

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
	public org.jdom.Document findByMember (String username)
			   throws SecurityRealmException {
		try {
			return SecurityProviderFactory.getProvider().findGroupsByMember(username);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

	/**
	 * Sets group description
	 * @param id group id
	 * @param description group description
	 */
	public void setDescription (String id, String description) throws SecurityRealmException {
		try {
			// The returned name is discarded; the lookup only makes an unknown id fail before the
			// description is written. No audit record is written here.
			SecurityProviderFactory.getProvider().getGroupName(id);
			SecurityProviderFactory.getProvider().setGroupDescription(id, description);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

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
	public Document findGroups (String name_criteria, String description_criteria)
			   throws SecurityRealmException {
		try {
			return SecurityProviderFactory.getProvider().findGroups(name_criteria, description_criteria);
		}
		catch (Exception e){
			log.error(e.getMessage(),e) ;
			throw new SecurityRealmException (e.getMessage()) ;
		}
	}

	/**
	 * Check if a group exists.
	 * @param groupname the name of the group to verify.
	 * @return true if the group exists, false otherwise.
	 */
	public boolean exists (String groupname) throws SecurityRealmException {
		try {
			return SecurityProviderFactory.getProvider().groupExists(groupname);
		} catch (Exception e){
			log.error(e.getMessage(),e);
			throw new SecurityRealmException (e.getMessage ());
		}
	}
}
