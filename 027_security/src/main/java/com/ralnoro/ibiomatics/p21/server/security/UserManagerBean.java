/*
 * Manages user accounts by coordinating the user DAO, which holds platform records, policies and
 * preferences, with the pluggable security provider, which holds credentials and group
 * memberships. Incoming user, policy and preference documents are validated against user.xsd and
 * unmarshalled into User objects. Callers are checked against roles through a local security realm
 * bean, and changes are persisted and audited under the caller principal taken from the session
 * context. Schema and template XML is cached statically and cloned per call, while the security
 * configuration is re-read on every call. Most failures reach the caller as a
 * SecurityRealmException carrying only the original message.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.common.license.Licenser;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOFactory;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.User;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserCredentialFactory;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserMarshaller;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPolicy;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountExistsException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;
import com.ralnoro.ibiomatics.p21.server.security.spi.SecurityProviderException;
import com.ralnoro.ibiomatics.p21.server.security.spi.SecurityProviderFactory;
import com.ralnoro.ibiomatics.p21.server.security.spi.SecurityProviderInterface;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.security.auth.login.LoginException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class UserManagerBean implements SessionBean
{
	/**
	 * Set by the container through setSessionContext before business calls; every audit field and
	 * role-sensitive branch reads the caller principal from it.
	 */
	private SessionContext ctx;
	/**
	 * Shared by all bean instances; logs at info for expected misses, at error for wrapped
	 * failures and at debug for tracing.
	 */
	private static Log log = LogFactory.getLog(UserManagerBean.class);
	/**
	 * Static, so parsed schema and template documents are shared by all bean instances for the
	 * life of the class; keyed by resource file name and never evicted.
	 */
	private static Map cache = Collections.synchronizedMap(new HashMap());

	/**
	 * The bean keeps no resources beyond the session context, so the container lifecycle callbacks
	 * have nothing to do.
	 */
	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	/**
	 * Sets the session context.
	 */
	public void setSessionContext(SessionContext context)
	{
		ctx = context;
	}

	public void ejbCreate()
	{
	}

	public void ejbRemove()
	{
	}
	
	/**
	 * Turns both a missing user (null from the DAO, logged at info) and a DAO failure (logged at
	 * error) into SecurityRealmException, so callers such as getPolicies(String) and hasPolicy
	 * never see a null user.
	 */
	private User getUser(String username) throws SecurityRealmException {
		try {
			User user = UserDAOFactory.getDAO().findByUsername(username);
			if (user==null) {
				log.info("User does not exist with username '" + username + "'");	
				throw new SecurityRealmException("User does not exist with username '" + username + "'");
			}
			return user;
		} catch (UserDAOException e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Names ending in "xsd" resolve under the XSD directory and all others under the XML
	 * directory, so "user.xsd" becomes getXSDDir() + "/user.xsd". The lookup uses the thread
	 * context class loader, and the result is null when the resource is absent.
	 */
	private URL getResourceURL(String resource)
	{
		String base = resource.endsWith("xsd") ? SecurityProperties.getXSDDir() : SecurityProperties.getXMLDir();
		resource = base + "/" + resource;
		log.debug("Attempting to load: " + resource);
		URL url = Thread.currentThread().getContextClassLoader().getResource(resource);
		log.debug("URL is: " + url);
		return url;
	}

	/**
	 * Parses a resource once and caches it, then hands out a clone on every call so that callers
	 * which detach or edit the root, such as getUserXML, never alter the cached copy.
	 */
	private Document getXML(String resource)
	{
		if (!cache.containsKey(resource))
		{
			Document xml = XMLUtils.convertXmlURL(getResourceURL(resource));
			cache.put(resource, xml);
		}
		return (Document)((Document)cache.get(resource)).clone();
	}

	/**
	 * Unlike getXML, this re-reads and re-parses sdd-security.xml from the class path on every
	 * call, so edits to that file take effect without restarting.
	 */
	private Document getSecurityConfig()
	{
		URL url = Thread.currentThread().getContextClassLoader().getResource("sdd-security.xml");
		return XMLUtils.convertXmlURL(url);
	}

	public Document getAuthenticationProviders()
	{
		// The providers element is cloned because JDOM will not make an element that still has a
		// parent the root of a new Document.
		return new Document((Element)getSecurityConfig().getRootElement().getChild("authentication").getChild("providers").clone());
	}

	public Document getPolicies()
	{
		// Cloning detaches the policies element from the freshly parsed config so it can become a
		// standalone document.
		Document policies = new Document((Element)getSecurityConfig().getRootElement().getChild("authorization").getChild("policies").clone());
		
		// With the e-sign workflow off, the policy whose name attribute is "SignerDesignator" is
		// hidden from callers, including getPolicy and therefore setPolicies(String[]).
		if (!WebDAVProperties.isEsignWorkflowEnabled()) {
			log.debug("esign workflow is not enabled");
			Element root = policies.getRootElement();
	        Element temp = null;
			List children = root.getChildren();
			for (Iterator it = children.iterator(); it.hasNext();) {
				temp = (Element) it.next();
				if ("SignerDesignator".equals(temp.getAttributeValue("name"))) {
					// The loop breaks immediately after removing because the child list is live
					// and further iteration after a removal is not safe; only the first matching
					// child is removed.
					root.removeContent(temp);
					break;
				}
			}
		}
		
		return policies;
	}

	/**
	 * Get a policy element based on the input policy name
	 */
	public Element getPolicy(String policyname)
	{
		// Searches the filtered list from getPolicies, so a name hidden there, such as
		// SignerDesignator with e-sign off, yields null just like an unknown name; policyname must
		// not be null when any policy exists.
		List policies = getPolicies().getRootElement().getChildren("policy");
		Element policy = null;
		for (Iterator i = policies.iterator(); i.hasNext(); )
		{
			policy = (Element)i.next();
			if (policyname.equals(policy.getAttributeValue("name"))) {
				return policy;
			}		
		}
		return null;
	}

	public Document getStatuses()
	{
		return new Document((Element)getSecurityConfig().getRootElement().getChild("principal").getChild("statuses").clone());
	}

	/**
	 * Returns the licensed user limit as the license reports it; getMaxLicensedUsers gives the
	 * integer form of the same limit.
	 */
	public String getMaxLicensedUsersString() throws LicenseException
	{
		return Licenser.getLicense().getUsers();
	}

	public int getMaxLicensedUsers() throws LicenseException
	{
		return Licenser.getLicense().getUsersInt();
	}

	/**
	 * Counts active plus inactive accounts, so retired accounts do not use a license; for example,
	 * 3 active and 2 inactive accounts give 5. The first list returned by the DAO is extended in
	 * place.
	 */
	public int getCurrentLicensedUsers() throws SecurityRealmException
	{
		try {
			long start = System.currentTimeMillis();
			List licensed = UserDAOFactory.getDAO().findAccountsByStatus("active");
			licensed.addAll(UserDAOFactory.getDAO().findAccountsByStatus("inactive"));
			log.debug("Looking up current licensed users took " + (System.currentTimeMillis() - start) + "ms");
			return licensed.size();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * The schema is returned as a cloned Document; the three methods below detach the root of a
	 * fresh clone so the element can be inserted into another document.
	 */
	public Document getUserXSD()
	{
		return getXML("user.xsd");
	}

	public Element getUserXML()
	{
		return (Element)getXML("user.xml").getRootElement().detach();
	}

	public Element getPolicyXML()
	{
		return (Element)getXML("user-policy.xml").getRootElement().detach();
	}

	public Element getPreferenceXML()
	{
		return (Element)getXML("user-preference.xml").getRootElement().detach();
	}

	/**
	 * Creates a user in both back ends. The document is schema-validated, the username is checked
	 * for existence and then validated, and the provider account is created before the DAO record,
	 * which is stamped with the caller and current dates. A ValidationException is rewrapped
	 * without logging; anything else, including AccountExistsException, is logged and rewrapped.
	 */
	public Document create(Document user) throws SecurityRealmException
	{
		try
		{
	
			// Validate XML
			Document validatedDoc = XMLUtils.validate(user, getResourceURL("user.xsd").toString());
			// The validated document, not the input, is unmarshalled, so the User is built from
			// what passed user.xsd.
			User newuser = UserMarshaller.fromXML(validatedDoc.getRootElement());
			String username = newuser.getUsername();

	                Security security = new Security();
			
			// Passing false asks the DAO for a case-insensitive lookup, so a name differing from
			// an existing one only in letter case is refused.
			if (userExists(username, false)) {
        			log.info("User already exists with username '" + username + "'");	
				throw new AccountExistsException("Account already exists with username '" + username + "'");
			}
			security.validateUsername(username);

			// Only users handled by the default authenticator get a generated, validated password;
			// for others a fixed literal is passed to the provider and stored.
			if (security.useDefaultAuthenticator(newuser)) {
				newuser.setPassword(UserCredentialFactory.generateValidatedPassword(newuser, newuser.getPassword()));
			} else {
				newuser.setPassword("NotUsed1!");
			}
			SecurityProviderFactory.getProvider().createUser(newuser.getUsername(),
									 newuser.getPassword(),
				                                         newuser.getFirstname(),
				                                         newuser.getLastname(),
									 newuser.getEmail());		                                         
			
			//saves the password date 
			newuser.setPasswordDate(new Date());

			// Creator and modifier are both the caller, and the three timestamps come from
			// separate new Date() calls, so they may differ by milliseconds.
			newuser.setCreatedBy(ctx.getCallerPrincipal().getName());
			newuser.setCreated(new Date());
			newuser.setModifiedBy(ctx.getCallerPrincipal().getName());
			newuser.setModified(new Date());
			UserDAOFactory.getDAO().create(newuser);
			
			SecurityAudit.userCreated(ctx.getCallerPrincipal().getName(), username);
	
			return new Document(newuser.toXML());
		}
		catch (ValidationException e) {
			throw new SecurityRealmException(e.getMessage());
		} 
		catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
		
	}

	/**
	 * Batch-loads users from one document and returns UserLoadResult entries only for users that
	 * failed or had a group problem. A user who loads and joins every group gets no entry. Only
	 * failures in the document validation, group lookup or outer loop abort the whole call.
	 */
	public List createUsers(Document users)
			throws SecurityRealmException {
		
		log.debug(">>> createUsers()");
		
		Element groupsElement = null;
		Element groupElement = null;
		Element currentUserElement = null;
		String groupid = null;
		String userid = null;
		String groupName = null;
		List successes = new ArrayList();
		List userFailures = new ArrayList();
		String exceptionMsg = null;
		// These two maps let each group element in the batch be resolved by either id or name
		// without another provider call per user.
		HashMap groupIdsNames = new HashMap(); // k=group id, v=group name
		HashMap groupNamesIds = new HashMap(); // k=group name, v=group id
		SecurityProviderInterface securityProvider = null;
		List outcomes = new ArrayList(); // UserLoadResults
		
		try {
			// validate the batch load file
			// users are validated individually by create, but there could
			// be additional errors in the XML, i.e., user-load
			XMLUtils.validate(users, getResourceURL("user.xsd").toString());
		} catch (Exception e) {
			throw new SecurityRealmException("Invalid input document", e);
		}
		
		try {
			// Lookup the current groups and save their names and ids so that
			// lookups don't have to be done 
			securityProvider = SecurityProviderFactory.getProvider();
			// Built once before the user loop, so groups created by another caller during the load
			// are not seen.
			Document groups = securityProvider.getGroups();
			Element currentGroup = null;
			List theGroups = groups.getRootElement().getChildren();
			for (Iterator it = theGroups.iterator(); it.hasNext(); ) {
				currentGroup = (Element)it.next();
				groupid = currentGroup.getAttributeValue("id");
				groupName = currentGroup.getChildText("name");
				groupIdsNames.put(groupid, groupName);
				groupNamesIds.put(groupName, groupid);
				
				log.debug("groupid: " + groupid + " groupName: " + groupName);				
			}
		} catch (Exception e) {
        			log.error(e.getMessage(), e);
			throw new SecurityRealmException("Unable to load existing groups " +
					"information", e);
		}

		try {			
			List children = users.getRootElement().getChildren("user");
			for (Iterator i = children.iterator(); i.hasNext(); ) {
				currentUserElement = (Element)i.next();
				
				// get the user id
				userid = currentUserElement.getChildText("username");
				log.debug("userid: " + userid);				
				// A username that already succeeded earlier in this batch is recorded as a failure
				// and skipped without any lookup.
				if (successes.contains(userid)) {
					// this user has already been loaded
        			exceptionMsg = "User " + userid + " has already been loaded.";
    				log.debug(exceptionMsg);
					userFailures.add(userid);
					outcomes.add(
							new UserLoadResult(userid, false, exceptionMsg));
					continue;
				}
				
				try {					
					// try to find the userid in the platform database
					Document userDoc = null;
					// findByUsername wraps any DAO or marshalling problem in an exception, and
					// this loop treats that exception as "not found"; a document coming back means
					// the user exists.
					try {
						userDoc = this.findByUsername(userid);
					} catch (Exception e) {
						// if userid is not found in the Platform database, an
						// exception is thrown
						log.debug("Caught exception checking if user exists. " +
								"This is ok - user does not exist.");
					}
					
					if (userDoc != null) {
						// the same userid has already been loaded in this 
						// operation or the userid is already associated with 
						// another account
		    			exceptionMsg = "User " + userid + " already exists";
	    				log.debug("Load failed: " + exceptionMsg);
		    			// The first time a username is refused it is added to userFailures; a
		    			// second refusal of the same name gets the duplicate-in-batch wording
		    			// instead.
		    			if (!userFailures.contains(userid)) {
		    				userFailures.add(userid);		    				
		    			} else {
		    				// this is a dup in the batch load
		    				exceptionMsg = exceptionMsg + " and batch load " +
		    						"file contains this user more than once";		    				
		    			}
						outcomes.add(
								new UserLoadResult(userid, false, exceptionMsg));
						continue;
					}
										
					// Contain the call to create in a try/catch so that a
					// failure is recorded for this user only
					try {
						// create the user in the platform and the security provider
				 		create(new Document((Element)currentUserElement.clone()));						
					} catch (Exception e) {
		    			log.error(e.getMessage(), e);						
	        			userFailures.add(userid);	
						outcomes.add(
								new UserLoadResult(userid, false, e.getMessage()));
						continue;						
					}
					
					// Recorded only after create succeeds, so a later copy of this username in the
					// batch is caught by the check at the top of the loop.
					successes.add(userid);
					boolean groupFailed = false;
				    UserLoadResult userLoadResult = 
				    	new UserLoadResult(userid, true, null);

				    // Add user to groups
					groupsElement = currentUserElement.getChild("groups");					
					List usersGroups = null;
					if (groupsElement != null) {
						 usersGroups = groupsElement.getChildren("group");	
					}
					
					if (usersGroups != null) {
						for (Iterator iter = usersGroups.iterator(); iter.hasNext(); ) {
							// get the group id from the group xml element
							groupElement = (Element) iter.next();
							groupid = groupElement.getAttributeValue("id");
							log.debug("groupid: " + groupid);
							if (!(groupIdsNames.containsKey(groupid))) {
								// we have an unknown group id
								// try to get the group id from the group name
								log.debug("Unknown group id, getting group id from group name");
							}
							groupName = groupElement.getText();
							log.debug("groupName: " + groupName);

							// A group fails outright only when its id attribute is unknown and its
							// text is empty; a known id with empty text still proceeds.
							if (!(groupIdsNames.containsKey(groupid)) && ((groupName == null) || (groupName.equals("")))) {
								// the caller has not provided the group name,
								// so we cannot add this user to this group
								log.debug("Group name missing.  " +
										"Cannot add user to group.");	
								exceptionMsg = "Unknown group id and " +
										"group name"; 								
								userLoadResult.setAreGroupsLoaded(false);
								userLoadResult.addGroupFailure(groupName, exceptionMsg);
							}	else {									
								// When the text matches a known group name, the id from the name
								// wins over the id attribute. An unknown name leaves the attribute
								// id in place, and that id is then passed to the provider as it
								// stands.
								if (groupNamesIds.containsKey(groupName)) {
									// since the group name and id match, we 
									// can get the group id this way
									groupid = (String)groupNamesIds.get(groupName);
								}
								log.debug("Groupid based on group name: " + groupid);
								if ((groupid == null) || (groupid.equals(""))) {														
									// could not add user to this 
									// group provided
									exceptionMsg = "Cannot find the group id " +
										"for this group name";
									log.debug(exceptionMsg);
									userLoadResult.addGroupFailure(groupName, exceptionMsg);	
									userLoadResult.setAreGroupsLoaded(false);
								} else {	
									// add member to group
									try {
										securityProvider.addGroupMember(groupid, userid);
										// Uses !groupFailed so that a later successful group
										// cannot reset the flag: if group 1 fails and group 2
										// succeeds, groupFailed is already true and
										// areGroupsLoaded stays false.
										userLoadResult.setAreGroupsLoaded(!groupFailed);
									} catch (Exception e) {
										log.debug("Failed to add user " + userid + " to group " + groupName);
										userLoadResult.setAreGroupsLoaded(false);
										userLoadResult.addGroupFailure(groupName, e.getMessage());
									}																	
								}
							}
							groupFailed = groupFailed || !userLoadResult.areGroupsLoaded();
						} // end of looping over groups
					} // end of checking for groups element
					// Only results whose groups did not all load reach outcomes; users whose
					// groups all loaded add no entry.
					if (!userLoadResult.areGroupsLoaded()) {
						outcomes.add(userLoadResult);
					}										
				} catch (Exception e) {
	        			log.error(e.getMessage(), e);
	        			userFailures.add(userid);	
						outcomes.add(new UserLoadResult(userid, false, e.getMessage()));
				}
			}
		} catch (Exception e) {
        			log.error(e.getMessage(), e);
				throw new SecurityRealmException(e.getMessage());
		}
		log.debug("<<< createUsers()");
		return outcomes;
	}

	/**
	 * Updates a user whose document has been stripped of server-maintained dates. A UserManager
	 * may change any user through adminUpdate, while any other caller may change only their own
	 * record through userUpdate. Setting status "retired" also requires PolicyManager. A retired
	 * user is deleted from the security provider and has all policies cleared. Every failure,
	 * including the role refusals, is logged and rewrapped.
	 */
	public Document update(Document user) throws SecurityRealmException
	{
		try {
			Element root = user.getRootElement();
			if (root != null) {
				//these elements should actually not be present in the user document
				//removing them if they are there
				root.removeChild("password-date");
				root.removeChild("certificate-date");
				root.removeChild("status-date");
				root.removeChild("last-login");
			}
			Document validatedDoc = XMLUtils.validate(user, getResourceURL("user.xsd").toString());
			User updateduser = UserMarshaller.fromXML(validatedDoc.getRootElement());
			String username = updateduser.getUsername();

	                Security security = new Security();
			// Role checks go through the local security realm bean looked up by this JNDI name; a
			// lookup failure lands in the catch below.
			SecurityRealmLocal realm = SecurityRealmUtil.getLocalHome("java:comp/env/ejb/p21/SecurityRealmLocal").create();
			if (realm.isUserInRole("UserManager")) {
				updateduser = security.adminUpdate(updateduser);
			} else {
				if (ctx.getCallerPrincipal().getName().equals(updateduser.getUsername())) {
					updateduser = security.userUpdate(updateduser);
				} else {
					throw new SecurityRealmException("User '" + ctx.getCallerPrincipal().getName() + "' cannot modify user '" + updateduser.getUsername() + "' due to security restrictions");
				}
			}
			// Checked against the status returned by adminUpdate or userUpdate, and done before
			// the DAO write, so a refused retirement changes nothing.
			if (updateduser.getStatus().equals("retired") && !realm.isUserInRole("PolicyManager")) {
				throw new SecurityRealmException("User '" + ctx.getCallerPrincipal().getName() + "' cannot modify user '" + username + "' policies due to security restrictions");
			}
			updateduser.setModifiedBy(ctx.getCallerPrincipal().getName());
			updateduser.setModified(new Date());
			UserDAOFactory.getDAO().update(updateduser);

			// The DAO record is written first; then the provider account is deleted and the
			// policies are emptied. setPolicies repeats the PolicyManager check, which the earlier
			// test already guarantees here.
			if ( updateduser.getStatus().equals("retired") ) {
				log.debug("Deleting '" + username + "' from security provider");
				SecurityProviderFactory.getProvider().deleteUser(username);
				setPolicies(username, new String[0]);
			}

			SecurityAudit.userModified(ctx.getCallerPrincipal().getName(), username);

			Element outdoc = updateduser.toXML();
			return new Document(outdoc);
		} catch (Exception e) {
        			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * The provider account is deleted before the platform record, so if the provider call fails
	 * the DAO record is left untouched. Failures are logged only at info.
	 */
	public void delete(String username) throws SecurityRealmException
	{
		try {
			log.debug("delete:  Deleting '" + username + "' from security provider");
			SecurityProviderFactory.getProvider().deleteUser(username);

			log.debug("delete:  Deleting '" + username + "' from platform");
			UserDAOFactory.getDAO().delete(username);

		} catch (Exception e) {
			log.info(e.getMessage());
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Uses the same active-plus-inactive definition as getCurrentLicensedUsers but returns the
	 * users as XML; the first DAO list is extended in place.
	 */
	public Document findCurrent() throws SecurityRealmException
	{
		try {
			List users = UserDAOFactory.getDAO().findByStatus("active");
			users.addAll(UserDAOFactory.getDAO().findByStatus("inactive"));
			return new Document(UserMarshaller.usersToXML(users));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * This and the following finder methods pass straight through to the DAO, logging and wrapping
	 * any failure.
	 */
	public String[] findCurrentUsernames() throws SecurityRealmException
	{
		try {
			return UserDAOFactory.getDAO().findCurrentUsernames();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public String[] findAllUsernames() throws SecurityRealmException
	{
		try {
			return UserDAOFactory.getDAO().findAllUsernames();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public String[] findUsernamesByStatus(String status) throws SecurityRealmException
	{
		try {
			return UserDAOFactory.getDAO().findUsernamesByStatus(status);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public String[] findUsernamesByPolicy(String policy) throws SecurityRealmException
	{
		try {
			return UserDAOFactory.getDAO().findUsernamesByPolicy(policy);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public Document findAll() throws SecurityRealmException
	{
		try {
			List users = UserDAOFactory.getDAO().findAll();
			return new Document(UserMarshaller.usersToXML(users));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Passes the paging and sort arguments to the DAO unchanged and gives the marshaller the total
	 * record count along with the current page. Failures are rewrapped without logging.
	 */
	public Document find(String findType, String pattern, boolean includeActive, boolean includeInactive, boolean includeRetired, int pageSize, int pageNumber, String sortBy, String sortDirection) throws SecurityRealmException
	{
		try {
			PagingResults results = UserDAOFactory.getDAO().find(findType, pattern, includeActive, includeInactive, includeRetired, pageSize, pageNumber, sortBy, sortDirection);
			Document doc = new Document(UserMarshaller.usersToXML(results.getResults(), results.getTotalRecords()));
			if (log.isDebugEnabled()) {
				XMLUtils.printXMLDoc(doc,"UserManagerBean - find");
			}
			return doc;
		} catch (Exception e) {
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Any failure, including a missing user, comes back as SecurityRealmException without logging;
	 * createUsers depends on that exception to detect an absent user.
	 */
	public Document findByUsername(String username) throws SecurityRealmException
	{
		try {
			User user = UserDAOFactory.getDAO().findByUsername(username);
			return new Document(UserMarshaller.toXML(user));
		} catch (Exception e) {
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public boolean hasCertificate() throws SecurityRealmException {
		return hasCertificate(ctx.getCallerPrincipal().getName());
	}

	/**
	 * A null, empty or whitespace-only certificate counts as none, so "  " gives false.
	 */
	public boolean hasCertificate(String username) throws SecurityRealmException {
		try {
			User user = UserDAOFactory.getDAO().findByUsername(username);
			String cert = user.getCertificate();
			return cert!=null && !cert.trim().equals("");
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public Document findByStatus(String status) throws SecurityRealmException
	{
		try {
			List users = UserDAOFactory.getDAO().findByStatus(status);
			return new Document(UserMarshaller.usersToXML(users));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public Document findByPolicy(String policy) throws SecurityRealmException
	{
		try {
			List users = UserDAOFactory.getDAO().findByPolicy(policy);
			return new Document(UserMarshaller.usersToXML(users));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public String[] getGroups(String username) throws SecurityRealmException
	{
		try {
			return SecurityProviderFactory.getProvider().getUserGroups(username);
		} catch (SecurityProviderException e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public String getHomeDirectory(String username) throws SecurityRealmException
	{
		try {
			return SecurityProviderFactory.getProvider().getUserHomeDirectory(username);
		} catch (SecurityProviderException e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Replaces the user's whole policy set with the one in the document and requires the caller to
	 * hold PolicyManager. The refusal is thrown inside the try block, so it is logged and
	 * rewrapped with the same message like any other failure.
	 */
	public void setPolicies(String username, Document policies) throws SecurityRealmException
	{
		try {
			String caller = ctx.getCallerPrincipal().getName();
			Document validatedDoc = XMLUtils.validate(policies, getResourceURL("user.xsd").toString());

			SecurityRealmLocal realm = SecurityRealmUtil.getLocalHome("java:comp/env/ejb/p21/SecurityRealmLocal").create();
			boolean policymanager = realm.isUserInRole("PolicyManager");
			log.debug("Does user '" + caller + "' have the policy '" + "PolicyManager" + "': " + policymanager);
			if (policymanager) {
				// The policies go into a HashSet before reaching the DAO as the new full set, not
				// a delta.
				Set newpolicies = new HashSet(UserMarshaller.userPoliciesFromXML(validatedDoc.getRootElement()));
				UserDAOFactory.getDAO().updatePolicies(username, newpolicies, caller);
				SecurityAudit.userModified(ctx.getCallerPrincipal().getName(), username);
			} else {
				throw new SecurityRealmException("User '" + caller + "' cannot modify user '" + username + "' policies due to security restrictions");
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Builds a <policies> document holding one <policy> text element for each name that getPolicy
	 * recognizes. Unknown names are dropped silently, so {"A","X"} with X unknown stores only A,
	 * and an empty array clears every policy. The result goes through setPolicies(String,
	 * Document), including its PolicyManager check.
	 */
	public void setPolicies(String username, String[] policies) throws SecurityRealmException
	{
		try {
			Element policy = null;
			Element root = new Element("policies");
			Document doc = new Document(root);
			for (int i=0; i<policies.length; i++) {
				policy = getPolicy(policies[i]);
				if (policy != null) {
					root.addContent(new Element("policy").addContent(policies[i]));
				}
			}
			setPolicies(username, doc);
		} catch (Exception e) {
			log.error(e.getMessage(), e);			
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Makes exactly the given usernames holders of one policy. Each user gains or loses only this
	 * policy and keeps every other one. The caller must hold PolicyManager, and a null policy name
	 * is refused before any lookup.
	 */
	public void setPolicyMembers(String policyname, String[] usernames) throws SecurityRealmException
	{
		if (policyname == null) {
			throw new SecurityRealmException("Policy is null");
		}
		try {
			String caller = ctx.getCallerPrincipal().getName();

			SecurityRealmLocal realm = SecurityRealmUtil.getLocalHome("java:comp/env/ejb/p21/SecurityRealmLocal").create();
			boolean policymanager = realm.isUserInRole("PolicyManager");
			log.debug("Does user '" + caller + "' have the policy '" + "PolicyManager" + "': " + policymanager);
			if (policymanager) {
				UserPolicy policy = UserMarshaller.userPolicyFromXML(getPolicy(policyname));
				// A null result from the policy lookup stops the call; this includes a policy
				// hidden by getPolicies.
				if (policy == null) {
					throw new SecurityRealmException("Policy was not found");
				}
				log.debug("Policy: " + policy);
				List newmembers = new ArrayList();
				List oldmembers = new ArrayList();
				List nixmembers = new ArrayList();
				List addmembers = new ArrayList();
				Set oldpolicies = null;
				Set newpolicies = null;
				String username = null;
				String name = null;
				User user = null;
				Iterator i = null;
				Iterator j = null;
				// A null or empty usernames array leaves newmembers empty, so every current holder
				// loses the policy.
				if (usernames != null && usernames.length>0) {
					newmembers = Arrays.asList(usernames);
				}

				//get current "policy" members
				log.debug("Looking up current policy holders: " + policyname);
				try {
					List oldusers = UserDAOFactory.getDAO().findByPolicy(policyname);
					for (i = oldusers.iterator(); i.hasNext(); ) {
						oldmembers.add(((User)i.next()).getUsername());
					}
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					//in this case we simply have zero "old" members
				}
				

				//determine members that were added
				for (i = newmembers.iterator(); i.hasNext(); ) {
					username = (String)i.next();
					if (!oldmembers.contains(username)) {
						addmembers.add(username);
					}
				}
				//determine members that were removed
				for (i = oldmembers.iterator(); i.hasNext(); ) {
					username = (String)i.next();
					if (!newmembers.contains(username)) {
						nixmembers.add(username);
					}
				}
				log.debug("Attempting to replace policy '" + policyname + "' members: " + usernames);
				log.debug("  Old members: " + oldmembers);
				log.debug("  New members: " + newmembers);
				log.debug("  Add members: " + addmembers);
				log.debug("  Nix members: " + nixmembers);

				//remove the policy from the user
				for (i = nixmembers.iterator(); i.hasNext(); ) 
				{
					// Rebuilds each removed member's set from their current policies without this
					// one; a user with no policies ends up with an empty set.
					newpolicies = new HashSet();
					username = (String)i.next();
					log.debug("Removing policy '" + policyname + "' from member: " + username);
					user = UserDAOFactory.getDAO().findByUsername(username);
					oldpolicies = user.getPolicies();
					if (oldpolicies != null && !oldpolicies.isEmpty()) {
						for (j = oldpolicies.iterator(); j.hasNext(); ) {
							name = ((UserPolicy)j.next()).getValue();
							if (!name.equals(policyname)) {
								newpolicies.add(new UserPolicy(name));
							}
						}
					}
					UserDAOFactory.getDAO().updatePolicies(username, newpolicies, caller);

					SecurityAudit.userModified(ctx.getCallerPrincipal().getName(), username);
				}
				
				//add the policy to the user
				for (i = addmembers.iterator(); i.hasNext(); ) 
				{
					newpolicies = new HashSet();
					username = (String)i.next();
					log.debug("Adding policy '" + policyname + "' to member: " + username);
					user = UserDAOFactory.getDAO().findByUsername(username);
					oldpolicies = user.getPolicies();
					if (oldpolicies != null && !oldpolicies.isEmpty()) {
						for (j = oldpolicies.iterator(); j.hasNext(); ) {
							name = ((UserPolicy)j.next()).getValue();
							newpolicies.add(new UserPolicy(name));
						}
					}
					// Adds this policy to a copy of the member's current policies and writes the
					// full set back.
					newpolicies.add(new UserPolicy(policyname));
					UserDAOFactory.getDAO().updatePolicies(username, newpolicies, caller);
					SecurityAudit.userModified(ctx.getCallerPrincipal().getName(), username);
				}
				
			} else {
				throw new SecurityRealmException("User '" + caller + "' cannot modify policies due to security restrictions");
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Returns the user's own policies as XML. With e-sign off, the first policy whose text is
	 * "SignerDesignator" is removed. The match is on element text here, while getPolicies()
	 * matches the name attribute. A missing user raises getUser's exception directly.
	 */
	public Document getPolicies(String username) throws SecurityRealmException 
	{
		User user = getUser(username);

		Document policies = null;
		try {
			policies = new Document(UserMarshaller.userPoliciesToXML(user.getPolicies()));
			
			if (!WebDAVProperties.isEsignWorkflowEnabled()) {
				Element root = policies.getRootElement();
		        Element temp = null;
				List children = root.getChildren();
				for (Iterator it = children.iterator(); it.hasNext();) {
					temp = (Element) it.next();
					if ("SignerDesignator".equals(temp.getText())) {
						root.removeContent(temp);
						break;
					}
				}
			}
			
        	return policies;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Relies on UserPolicy equality with a newly built instance for the given name; a missing user
	 * raises getUser's exception.
	 */
	public boolean hasPolicy(String username, String policy) throws SecurityRealmException
	{
		User user = getUser(username);

		return user.getPolicies().contains(new UserPolicy(policy));
	}

	/**
	 * The preferences document is schema-validated before the DAO update, and the change is
	 * audited against the caller.
	 */
	public void setPreferences(String username, Document preferences) throws SecurityRealmException
	{
		try {
			String caller = ctx.getCallerPrincipal().getName();
			Document validatedDoc = XMLUtils.validate(preferences, getResourceURL("user.xsd").toString());
			UserDAOFactory.getDAO().updatePreferences(username, UserMarshaller.userPreferencesFromXML(validatedDoc.getRootElement()), caller);
			SecurityAudit.userModified(ctx.getCallerPrincipal().getName(), username);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public Document getPreferences(String username) throws SecurityRealmException
	{
		try {
			List preferences = UserDAOFactory.getDAO().findPreferencesByUsername(username);
			return new Document(UserMarshaller.userPreferencesToXML(preferences));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Sets a password with no check of the old one and records the caller as the one making the
	 * change. The password is masked in the debug log.
	 */
	public void changePassword(String username, String password) throws SecurityRealmException
	{
		try {
			log.debug("Username -> " + username);
			log.debug("Password -> ********");
			new Security().changePassword(username, password.toCharArray(), ctx.getCallerPrincipal().getName());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * The old password must authenticate before the new one is set; an authentication failure
	 * means the password is never changed.
	 */
	public void changePassword(String username, String oldpassword, String newpassword) throws SecurityRealmException
	{
		try {
			log.debug("Username     -> " + username);
			log.debug("Old Password -> ********");
			log.debug("New Password -> ********");
			new Security().authenticate(username, oldpassword.toCharArray());
                        changePassword(username, newpassword);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Succeeds silently; a failed login surfaces as SecurityRealmException carrying the original
	 * message.
	 */
	public void authenticate(String username, String password) throws SecurityRealmException
	{
		try {
			new Security().authenticate(username, password.toCharArray());
		} catch (Exception e) {
			log.error(e.getMessage(), e);	
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public void validateUsername(String username) throws ValidationException
	{
		new Security().validateUsername(username);
	}

	public void validatePassword(String username, String password) throws ValidationException
	{
		new Security().validatePassword(username, password);
	}

	public void validatePassword(String username, String password, String firstname, String middlename, String lastname) throws ValidationException
	{
		new Security().validatePassword(username, password, firstname, middlename, lastname);
	}

	public boolean userExists(String username)
	{
		return userExists(username, true);
	}

	/**
	 * Any exception from the account lookup, whether the account is missing or the DAO fails, is
	 * read as false. The one-argument form matches case-sensitively.
	 */
	public boolean userExists(String username, boolean caseSensitive)
	{
		try {
			UserDAOFactory.getDAO().findAccountByUsername(username, caseSensitive);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String[] getUsernameRules()
	{
		return new Security().getUsernameRules();
	}

	public String[] getPasswordRules()
	{
		return new Security().getPasswordRules();
	}

	/**
	 * Uses the caller principal as the username; isPasswordReset() below follows the same pattern.
	 */
	public boolean hasConsent() throws SecurityRealmException
	{
		return hasConsent(ctx.getCallerPrincipal().getName());
	}

	/**
	 * Unlike most methods here, exceptions from the consent call propagate unwrapped, including
	 * LoginException.
	 */
	public void consent(String username, char[] password) throws SecurityRealmException, LoginException
	{
		if (log.isDebugEnabled()) {
			log.debug("Account '" + username + "' is attempting to consent to the license agreement");
		}

		new Security().consent(username, password);
	}

	public boolean hasConsent(String username) throws SecurityRealmException
	{
		try {
			Account account = UserDAOFactory.getDAO().findAccountByUsername(username);
			return account.getConsent();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public boolean isPasswordReset() throws SecurityRealmException
	{
		return isPasswordReset(ctx.getCallerPrincipal().getName());
	}

	public boolean isPasswordReset(String username) throws SecurityRealmException
	{
		try {
			Account account = UserDAOFactory.getDAO().findAccountByUsername(username);
			return account.getPasswordReset();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public Account findAccountByUsername(String username) throws SecurityRealmException
	{
		try {
			return UserDAOFactory.getDAO().findAccountByUsername(username);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public List findAccountsByStatus(String status) throws SecurityRealmException
	{
		try {
			return UserDAOFactory.getDAO().findAccountsByStatus(status);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	public List findAllAccounts() throws SecurityRealmException
	{
		try {
			return UserDAOFactory.getDAO().findAllAccounts();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}

	/**
	 * Returns the DAO's PagingResults unchanged, while find returns the same query as an XML
	 * document.
	 */
	public PagingResults findAccounts(String findType, String pattern, boolean includeActive, boolean includeInactive, boolean includeRetired, int pageSize, int pageNumber, String sortBy, String sortDirection) throws SecurityRealmException
	{
		try {
			return UserDAOFactory.getDAO().findAccounts(findType, pattern, includeActive, includeInactive, includeRetired, pageSize, pageNumber, sortBy, sortDirection);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SecurityRealmException(e.getMessage());
		}
	}
}
