/*
 * Manages users and global groups in the Bridelin security repository on its default virtual
 * server. Public methods resolve the server lazily through getDefaultVirtualServer and look up
 * users with findUser and groups with findGlobalGroup (by ID, then by unique name). They then call
 * PrincipalManager or the found objects, and every BridelinException is rethrown as
 * SecurityProviderException. Group reads are returned as JDOM documents assembled by
 * groupToElement. createUser has a fixed order: create the unregistered principal, register it,
 * then create or take over its home directory in one committed admin context.
 */
package com.ralnoro.ibiomatics.p21.server.security.spi;

import com.ralnoro.ibiomatics.p21.server.security.SecurityProperties;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.common.api.BridelinException;
import com.bridelin.security.api.Context;
import com.bridelin.security.api.GlobalGroup;
import com.bridelin.security.api.Principal;
import com.bridelin.security.api.PrincipalManager;
import com.bridelin.security.api.UserBase;
import com.bridelin.storageServer.admin.api.AdminUtil;
import com.bridelin.storageServer.api.CreateDirectoryData;
import com.bridelin.storageServer.api.FileSystem;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.Parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Handles the management of Bridelin groups and users.
 */
public class SecurityProviderBridelin implements SecurityProviderInterface{


	/**
	 * The log instance.
	 */
	private static Log log = LogFactory.getLog(SecurityProviderBridelin.class.getName());

	/**
	 * The username for the "nobody" principal in Bridelin.
	 */
	private static final String BRIDELIN_NOBODY_PRINCIPAL = "NOBODY@PUBLIC";

	/**
	 * The Bridelin VirtualServer;
	 */
	private VirtualServer	virtualServer	= null;

	/**
	 * Synchronization object for Virtual Server access.
	 */
	private static Object sync = new Object();

	/**
	 * Default constructor for SecurityProviderBridelin.
	 */
	public SecurityProviderBridelin() {
		super();
	}

	/**
	 * Return the default Bridelin VirtualServer.
	 *
	 * @return	{@link com.bridelin.common.api.VirtualServer}
	 */
	private VirtualServer getDefaultVirtualServer()
		throws	SecurityProviderException {

		// The server is looked up once and cached in the instance field, so later calls return it
		// without taking the lock; the lock object is static, so every instance shares it.
		if	(this.virtualServer == null) {
			synchronized(sync) {
				log.debug("Attempting to locate Bridelin default Virtual Server");
				virtualServer = VirtualServer.getDefaultVirtualServer();
				if	(virtualServer != null) {
					log.debug("Bridelin Virtual Server: " + virtualServer);
				} else {
					String	msg = "Bridelin default virtual server is not available";
					log.fatal(msg);
					// A missing server is not cached, so the next call repeats the lookup instead
					// of failing permanently.
					throw new	SecurityProviderException(msg);
				}
			}
		}

		return	virtualServer;
	}

	/**
	 * Performs a search using the given username and virtual server.
	 *
	 * @param	username	Username
	 * @param	server		Virtual Server
	 *
	 * @return	UserBase
	 *
	 * @exception	SecurityProviderException
	 */
	private UserBase findUser(String username, VirtualServer server)
		throws	SecurityProviderException {

		log.debug("Attempting to locate Bridelin principal '" + username + "'");

		try {
			// The lookup is scoped to the server's name. Both a null result and a Bridelin error
			// end in SecurityProviderException, so callers have one failure type to catch; the
			// member-list methods rely on this to skip unknown users.
			UserBase	user = PrincipalManager.findUser(username, server.getName());

			if	(user != null) {
				return	user;
			} else {
				throw new	SecurityProviderException("Failed to locate Bridelin principal '" +
								username + "'");
			}
		} catch	(BridelinException e) {
			throw new	SecurityProviderException("Failed to locate Bridelin principal '" +
							username + "': " + e.getMessage());
		}

	}

	/**
	 * Searchs the Bridelin repository for users matching the specified parameters.
	 *
	 * @param	username	Username or %
	 * @param	location	Location (Virtual Server) by name or %
	 * @param	name		Name or %
	 * @param	email		Email or %
	 *
	 * @return	UserBase[]
	 *
	 * @exception	SecurityProviderException
	 */
	private UserBase[] findUsers(String username, String location, String name, String email)
		throws	SecurityProviderException {

		// The query string is only used in log and exception messages; the search itself receives
		// the four criteria separately.
		String	query = "username[" + username + "] location[" + location + "] name[" + name + "] email[" + email + "]";

		log.debug("Attempting to locate Bridelin principals matching query: " + query);

		try {
			UserBase[]	users = PrincipalManager.searchForUsers(
						username,
						location,
						name,
						email,
						-1).getUsers();

			// A null or empty result counts as failure, so a successful call never returns an
			// empty array.
			if	(users != null && users.length > 0) {
				return	users;
			} else {
				throw new	SecurityProviderException("Failed to locate Bridelin principals matching query: " +
								query);
			}
		} catch	(BridelinException e) {
			throw new	SecurityProviderException("Failed to locate Bridelin principals matching query: " +
							query);
		}

	}

	/**
	 * Finds a global group by either GroupID or Group Name.
	 *
	 * @param groupid
	 * @return GlobalGroup
	 * @throws SecurityProviderException
	 */
	private GlobalGroup findGlobalGroup(String groupid)
		throws	SecurityProviderException {

		log.debug("Attempting to locate Bridelin global group '" + groupid + "'");

		GlobalGroup	group = null;

		// Errors from the ID lookup are swallowed so that a failed ID lookup falls through to the
		// name search below.
		try {
			log.debug("Attempting to locate by groupid");
			group = PrincipalManager.findGlobalGroup(groupid);
		} catch	(BridelinException e) {}

		if	(group == null) {
			try {
				log.debug("Attempting to locate by name");
				// The value is searched as a group name with "*" as the description criterion on
				// the default server, and the hit is taken only when exactly one group matches.
				// For example, two groups sharing the name give length 2, group stays null, and
				// the method throws.
				GlobalGroup[]	xgroups = (GlobalGroup[]) PrincipalManager.searchForGroups(
							groupid,
							"*",
							getDefaultVirtualServer().getName(),
							-1).getGroups();

				if	(xgroups.length == 1)
					group = xgroups[0];
			} catch	(BridelinException e) {}
		}

		// Reaching here with null means neither the ID lookup nor a unique name match succeeded.
		if	(group != null)	{
			return	group;
		} else {
			throw new	SecurityProviderException("Failed to locate Bridelin global group '" +
							groupid + "'");
		}

	}

	/**
	 * Converts the supplied Bridelin GlobalGroup object to a JDOM element.
	 *
	 * @param group
	 * @return JDOM element representation
	 * @throws SecurityProviderException
	 */
	private Element groupToElement(GlobalGroup group)
		throws	SecurityProviderException {

		// A null group yields a null element rather than an exception.
		if	(group == null)
			return	null;

		try {
			Element		root = new Element("group");
			// Null fields are written as empty strings, so every element has an id attribute and
			// name, description and location children.
			root = root.setAttribute("id",
						(group.getPrincipalID() == null ? ""
										: group.getPrincipalID()));

			root = root.addContent(new Element("name").addContent(
						(group.getName() == null ? ""
										: group.getName())));
			root = root.addContent(new Element("description").addContent(
						(group.getDescription() == null ? ""
										: group.getDescription())));
			root = root.addContent(new Element("location").addContent(
						(group.getLocation() == null ? ""
										: group.getLocation())));

			Element		members = new Element("members");
			// Each member becomes a principal child holding the member's ID; a null member list
			// still produces an empty members element.
			Principal[]	principals = group.getMembers();
			if	(principals != null) {
				for	(int i = 0; i < principals.length; i ++) {
					members = members.addContent(
							new Element("principal").addContent(
								principals[i].getID()));
				}
			}

			root = root.addContent(members);

			return	root;
		} catch	(BridelinException e) {
			throw new	SecurityProviderException("Failed to marshall Bridelin group '" + group +
							"': " + e.getMessage());
		}

	}

	/**
	 * Converts a Bridelin GlobalGroup object to a JDOM document.
	 *
	 * @param xgroup
	 * @return JDOM document representation
	 * @throws SecurityProviderException
	 */
	private Document groupToXML(GlobalGroup xgroup)
		throws	SecurityProviderException {

		if	(xgroup == null)
			return	null;

		// groupToElement is called only with a non-null group here, so the document always has a
		// root.
		return	new Document(groupToElement(xgroup));
	}

	/**
	 * Converts a Bridelin GlobalGroup array to a JDOM document.
	 *
	 * @param xgroups
	 * @return JDOM document representation
	 * @throws SecurityProviderException
	 */
	private Document groupsToXML(GlobalGroup[] xgroups)
		throws	SecurityProviderException {

		if	(xgroups == null)
			return	null;

		// An empty array produces a document with an empty groups root; only a null array returns
		// null.
		Element	root = new Element("groups");

		for	(int i = 0; i < xgroups.length; i ++) {
			root.addContent(groupToElement(xgroups[i]));
		}

		return	new Document(root);
	}

	/**
	 * Returns a string array of usernames belonging to group.
	 *
	 * @param group
	 * @return String[]
	 * @throws BridelinException
	 */
	private String[] getMembers(GlobalGroup group)
		throws	BridelinException {

		log.debug("Attempting to retrieve users from Bridelin global group '" +
				group.getID() + "'");

		// The returned strings are the IDs of the member principals, and setGroupMembers compares
		// them directly with the names it is given.
		Principal[] principals = group.getMembers();

		if	(principals == null)
			return	new String[0];

		String[]	usernames = new String[principals.length];

		for	(int i = 0; i < principals.length; i ++) {
			usernames[i] = principals[i].getID();
		}

		log.debug("Bridelin members of group '" + group.getID() + "': " + usernames);

		return	usernames;
	}

	public void createUser(String username, String password,
				String firstname, String lastname, String email)
		throws	SecurityProviderException {

		log.trace("Entering");

		VirtualServer	server = getDefaultVirtualServer();
		UserBase		xUser = null;
		// The prefix is concatenated without a separator, so it must end with "/" for the later
		// split to work. For example, "/home/" plus "alice" gives "/home/alice", split into parent
		// "/home" and directory "alice".
		String			homeDir = SecurityProperties.getUsersHome() + username;

		String	displayname = "";

		// Handle variances in parameter passing.	
		if	(lastname == null || lastname.equals("")) {
			// Display name rules: both names empty gives the username, only one present gives that
			// one, and both give last then first. For example, first "Ann" and last "Lee" give
			// "Lee,Ann".
			if	(firstname == null || firstname.equals("")) {
				displayname = username;
			} else {
				displayname = firstname;
			}
		} else {
			if	(firstname == null || firstname.equals("")) {
				displayname = lastname;
			} else {
				displayname = lastname + "," + firstname;
			}
		}

		// Create the Bridelin principal.
		try {
			log.debug("Attempting to create Bridelin principal '" + username + "'");

			// The principal is created unregistered with the server name as its location, the
			// password's bytes as authenticator, the display name and the home path; the remaining
			// optional arguments are passed as null.
			xUser = PrincipalManager.createUnregisteredUser(
								username,
								server.getName(),
								password.getBytes(),
								displayname,
								homeDir,
								server,
								null,
								null,
								null,
								email,
								null);
		} catch	(BridelinException e) {
			log.error("Error creating Bridelin principal '" + username + "':  " + e.getMessage(), e);

			throw new	SecurityProviderException("Error creating Bridelin principal '" +
							username + "'");
		}

		// Register the Bridelin principal.
		try {
			log.debug("Attempting to register Bridelin principal '" + xUser.getPrincipalID() + "'");

			// Registration needs the token issued by the creation call above, so it can only run
			// after a successful create.
			PrincipalManager.registerUser(xUser.getPrincipalID(), xUser.getRegisterUserToken());
		} catch	(BridelinException e) {
			log.debug("Error registering Bridelin principal '" + username + "':  " + e.getMessage(), e);

			// If registration fails, the half-created principal is removed so that a retry with
			// the same username can start over. This goes through deleteUser.
			deleteUser(username);

			// This is thrown after the cleanup in deleteUser; if deleteUser itself throws, that
			// exception propagates instead.
			throw new	SecurityProviderException("Error registering Bridelin principal '" + username + "'");
		}

		// Create the Bridelin user's home directory.
		try {
			// Open a Bridelin context so the directory can be created.  Commit the context upon directory creation.
			Context	context = AdminUtil.getContextForAdmin("SDD:PrincipalManagerBridelin:" + System.currentTimeMillis());
			log.debug("Bridelin context: " + context);

			FileSystemEntry	entry = FileSystem.findEntry(server, homeDir, false, context);
			// homeDir must contain a "/"; otherwise lastIndexOf returns -1 and substring(0, -1)
			// throws an unchecked exception that the BridelinException handler does not catch.
			int				finalSlash = homeDir.lastIndexOf("/");
			String			parentDir = homeDir.substring(0,finalSlash);
			String			userDir = homeDir.substring(finalSlash + 1);

			log.debug("Parent directory: " + parentDir);
			log.debug("User directory: " + userDir);

			// A new directory is created with the new principal as owner; an existing one is kept
			// and only its owner is changed, so its contents survive.
			if	(entry == null) {
				log.debug("Attempting to create Bridelin home directory '" + homeDir + "'");

				CreateDirectoryData dirData = new CreateDirectoryData(
									server,
									parentDir,
									userDir,
									xUser.getPrincipalID());
				
				// The quota parameter is in megabytes and is converted to bytes. For example, 100
				// gives 100 × 1024 × 1024 = 104,857,600 bytes.
				dirData.setQuota(Parameters.getNewUserDirectoryQuotaMBytes() * 1024L * 1024L);
				dirData.setQuotaProtectedFlag(true);
				dirData.setTrashcan(homeDir + "/trash");

				FileSystem.createDirectory(dirData, context);
			} else {
				log.debug("Home directory exists, trying to take ownership of '" + homeDir + "'");

				entry.setOwner(xUser.getPrincipalID());
			}

			// The commit runs only after either branch succeeds. Unlike a registration failure, an
			// error in this block leaves the registered principal in place.
			context.commitContext();
		} catch	(BridelinException e) {
			log.error("Error creating Bridelin home directory '" + homeDir + "':  " + e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}

	}

	/**
	 * findUser runs before the try, so an unknown username throws from the lookup and nothing is
	 * deleted.
	 */
	public void deleteUser(String username)
		throws	SecurityProviderException {

		// Find the user with exactly this username
		UserBase[]	users = new UserBase[] { findUser(username, getDefaultVirtualServer()) };

		try {
			// Delete the user.
			for	(int i = 0; i < users.length; i ++) {

				log.debug("Attempting to delete Bridelin principal '" +
					users[i].getPrincipalID() + "'");

				// The array always holds exactly one user, so this runs once.
				PrincipalManager.deleteUser(users[i]);
			}
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public String[] getUserGroups(String username)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();

		UserBase	user = findUser(username, server);

		try {
			log.debug("Attempting to retrieve groups of Bridelin principal '" +
				user.getPrincipalID() + "'");

			// The strings returned here are passed by findGroupsByMember to findGlobalGroup, which
			// tries each first as an ID and then as a name.
			return	user.getGroupMembership();
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public String getUserHomeDirectory(String username)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();
		UserBase	user = findUser(username, server);

		try {
			log.debug("Attempting to retrieve home directory of Bridelin principal '" +
				user.getPrincipalID() + "'");

			return	user.getHomeDirectoryName();
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public void changePassword(String username, String password)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();
		UserBase	user = findUser(username, server);

		try {
			log.debug("Attempting to change authenticator of Bridelin principal '" +
				user.getPrincipalID() + "'");

			// The new authenticator is the password's bytes, the same form createUser passes at
			// creation.
			user.setAuthenticator(password.getBytes());
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public String createGroup(String name, String description, String username)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();
		// The group's owner defaults to the nobody principal constant.
		String			principalID = BRIDELIN_NOBODY_PRINCIPAL;

		try {
			// Any failure to resolve the user, including a null username, is swallowed, so the
			// group is still created with the default owner.
			UserBase	user = findUser(username, server);
			principalID = user.getPrincipalID();
		} catch	(Exception x) {}

		try {
			log.debug("Attempting to create Bridelin global group '" +
				name + "'");

			GlobalGroup		group = PrincipalManager.createGlobalGroup(name, server.getName(), description, principalID);

			// The new group's principal ID is returned, not its name.
			return	group.getPrincipalID();
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public void deleteGroup(String id)
		throws	SecurityProviderException {

		// The group must resolve through findGlobalGroup, by ID or unique name, or the call throws
		// before anything is deleted.
		GlobalGroup		group = findGlobalGroup(id);

		try {
			log.debug("Attempting to delete Bridelin global group '" +
				id + "'");

			PrincipalManager.deleteGlobalGroup(group);
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public void setGroupMembers(String id, String[] usernames)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();
		GlobalGroup		group = findGlobalGroup(id);

		try {
			UserBase	user = null;
			String		username = null;
			// Membership is replaced by a diff, not by clearing the group. For example, old [a, b]
			// and new [b, c] give add [c] and remove [a], leaving b untouched. A null usernames
			// array makes Arrays.asList throw.
			List		oldmembers = Arrays.asList(getMembers(group));
			List		newmembers = Arrays.asList(usernames);
			List		nixmembers = new ArrayList();
			List		addmembers = new ArrayList();

			Iterator	i = newmembers.iterator();

			while	(i.hasNext()) {
				username = (String) i.next();
				// A name repeated in usernames and absent from the group is added to addmembers
				// twice, so addMember is called for it twice.
				if	(!oldmembers.contains(username)) {
					addmembers.add(username);
				}
			}

			i = oldmembers.iterator();

			while	(i.hasNext()) {
				username = (String) i.next();
				if	(!newmembers.contains(username)) {
					nixmembers.add(username);
				}
			}

			log.debug("Attempting to replace members to Bridelin global group '" +
						id + "': " + usernames);
			log.debug("  Old members: " + oldmembers);
			log.debug("  New members: " + newmembers);
			log.debug("  Add members: " + addmembers);
			log.debug("  Nix members: " + nixmembers);

			// Removals run before additions.
			i = nixmembers.iterator();

			while	(i.hasNext()) {
				try {
					// Only unknown users are skipped; a BridelinException from removeMember leaves
					// the outer handler and stops all remaining removals and additions.
					user = findUser((String) i.next(), server);
					group.removeMember(user.getPrincipalID());
				} catch	(SecurityProviderException e) {
					// Users that cannot be found are skipped.
				}
			}

			i = addmembers.iterator();

			while	(i.hasNext()) {
				try {
					user = findUser((String) i.next(), server);
					group.addMember(user);
				} catch	(SecurityProviderException e) {
					// Users that cannot be found are skipped.
				}
			}
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public void addGroupMember(String id, String username)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();
		// The user is resolved before the group, so if both are missing the reported failure names
		// the user.
		UserBase		user = findUser(username, server);
		GlobalGroup		group = findGlobalGroup(id);

		try {
			log.debug("Attempting to add '" + username +
				"' to Bridelin global group '" + id + "'");

			group.addMember(user);
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public void addGroupMembers(String id, String[] usernames)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();
		GlobalGroup		group = findGlobalGroup(id);

		try {
			log.debug("Attempting to add members to Bridelin global group '" +
				id + "': " + usernames);

			UserBase user = null;
			// Unknown users are logged and skipped, but a BridelinException from addMember ends
			// the loop; members added before it stay in the group.
			for	(int i = 0; i < usernames.length; i ++) {
				try {
					user = findUser(usernames[i], server);
					group.addMember(user);
				} catch	(SecurityProviderException e) {
					// log the error but do not throw an exception.
					log.error("Error adding member: " + usernames[i], e);
				}
			}
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public void removeGroupMember(String id, String username)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();
		UserBase		user = findUser(username, server);
		GlobalGroup		group = findGlobalGroup(id);

		try {
			log.debug("Attempting to remove '" + username +
				"' from Bridelin global group '" + id + "'");

			group.removeMember(user.getPrincipalID());
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public void removeGroupMembers(String id, String[] usernames)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();
		GlobalGroup		group = findGlobalGroup(id);

		try {
			log.debug("Attempting to remove members from Bridelin global group '" +
				id + "': " + usernames);

			UserBase user = null;
			for	(int i = 0; i < usernames.length; i ++) {
				try {
					user = findUser(usernames[i], server);
					// Unlike addGroupMembers, unknown users are skipped here without any log
					// entry.
					group.removeMember(user.getPrincipalID());
				} catch	(SecurityProviderException e) {}
			}
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public String[] getGroupMembers(String id)
		throws	SecurityProviderException {

		GlobalGroup		group = findGlobalGroup(id);

		try {
			// getMembers is only declared to throw BridelinException, which is converted here like
			// everywhere else.
			return	getMembers(group);
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public Document getGroup(String id)
		throws	SecurityProviderException {

		GlobalGroup	xgroup = findGlobalGroup(id);

		log.debug("Bridelin global group: " + xgroup);

		// findGlobalGroup never returns null, so the document always has a group root.
		return	groupToXML(xgroup);
	}

	/**
	 * The argument may be a group ID or a name, since findGlobalGroup tries both. This never
	 * throws: not found, an ambiguous name or an unavailable server all return false.
	 */
	public boolean groupExists(String name) {
		GlobalGroup	xgroup = null;

		try {
			xgroup = findGlobalGroup(name);
		} catch	(SecurityProviderException e) {}

		log.debug("Bridelin global group: " + xgroup);

		return	(xgroup != null);
	}

	public Document getGroups()
		throws	SecurityProviderException {

		// "*" for both criteria matches every group on the default server.
		return	findGroups("*", "*");
	}

	public Document findGroups(String name_criteria, String description_criteria)
		throws	SecurityProviderException {

		VirtualServer	server = getDefaultVirtualServer();

		try {
			log.debug("Attempting to find all Bridelin groups matching:");
			log.debug("    Name criteria = " + name_criteria);
			log.debug("    Display name criteria = " + description_criteria);

			// The search is limited to the default server; if it returns a null array, groupsToXML
			// returns null instead of a document.
			GlobalGroup[]	xgroups = (GlobalGroup[]) PrincipalManager.searchForGroups(
						name_criteria,
						description_criteria,
						server.getName(),
						-1).getGroups();

			log.debug("Bridelin global groups: " + xgroups);

			return	groupsToXML(xgroups);
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public Document findGroupsByMember(String username)
		throws	SecurityProviderException {

		// An unknown username throws from getUserGroups before any group is looked up.
		String[]	groups = getUserGroups(username);

		if	(groups != null && groups.length != 0) {
			GlobalGroup[]	xgroups = new GlobalGroup[groups.length];

			for	(int i = 0; i < groups.length; i ++) {
				// Each membership string must resolve to a group; one that fails aborts the whole
				// call.
				xgroups[i] =findGlobalGroup(groups[i]);
			}

			return	groupsToXML(xgroups);
		}

		// A user with no groups gets null, not an empty groups document.
		return	null;
	}

	public void setGroupDescription(String id, String description)
		throws	SecurityProviderException {

		GlobalGroup	xgroup = findGlobalGroup(id);

		try {
			// The description is set on the group object that findGlobalGroup returned.
			xgroup.setDescription(description);
		} catch	(BridelinException e) {
			log.error(e.getMessage(), e);

			throw new	SecurityProviderException(e.getMessage());
		}
	}

	public String getGroupName(String id)
		throws	SecurityProviderException {

		GlobalGroup	xgroup = findGlobalGroup(id);

		log.debug("Bridelin global group: " + xgroup);

		// The name comes from the group object, so looking up by name returns the same name and
		// looking up by ID returns that group's name.
		return	xgroup.getName();
	}

	public String getGroupDescription(String id)
		throws	SecurityProviderException {

		GlobalGroup	xgroup = findGlobalGroup(id);

		log.debug("Bridelin global group: " + xgroup);

		return	xgroup.getDescription();
	}

}
