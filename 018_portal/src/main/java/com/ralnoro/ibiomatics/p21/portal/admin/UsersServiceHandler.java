/*
 * Wraps the user manager bean so the portal's admin pages can look up accounts and license seat
 * counts, and build lists of users as HTML entries of the form "First Last&nbsp;&nbsp;&nbsp;(id)".
 * Each entry carries the user id in parentheses, and stripUserId reads it back out, so the
 * assigned and unassigned lists are matched by id rather than by the full text. The class keeps no
 * instance state. Methods that are not handed a bean create one through UserManagerUtil. Most
 * methods catch failures and return null, an empty vector, 0 or -1 instead of throwing.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class UsersServiceHandler {

  /**
   * Shared by all instances; entry and exit messages are written only when debug logging is
   * enabled.
   */
  private static Log log = LogFactory.getLog(UsersServiceHandler.class.getName());

  /**
   * Retrieves the bean.
   */
  public UserManagerLocal getBean() {
	
    if (log.isDebugEnabled()) {
      log.debug(">>> getBean()");
    }

    // Stays null if creating the bean fails; the exception is printed through FileUtils and the
    // null is returned to the caller.
    UserManagerLocal bean = null;
    
    try {
      bean = UserManagerUtil.getLocalHome().create();
    }
    catch (Exception ex) {
      FileUtils.printException(ex);
    }
    
    if (log.isDebugEnabled()) {
      log.debug("<<< getBean(): bean = " + bean);
    }
    
    return bean;
    
  }

  /**
   * Retrieves the users based on the retrieval type and retrieval pattern.
   */
  public PagingResults getUsers(UserManagerLocal bean, 
                                String retrievalType, 
                                String retrievalPattern,
                                boolean includeActiveUsers,
                                boolean includeInactiveUsers,
                                boolean includeRetiredUsers,
                                int pageSize,
                                int pageNumber,
                                String sortBy,
                                String sortDirection) {

    if (log.isDebugEnabled()) {
      log.debug(">>> getUsers()");
      log.debug(">>> getUsers(): retrievalType = " + retrievalType);
      log.debug(">>> getUsers(): retrievalPattern = " + retrievalPattern);
      log.debug(">>> getUsers(): includeActiveUsers = " + includeActiveUsers);
      log.debug(">>> getUsers(): includeInactiveUsers = " + includeInactiveUsers);
      log.debug(">>> getUsers(): includeRetiredUsers = " + includeRetiredUsers);
      log.debug(">>> getUsers(): pageSize = " + pageSize);
      log.debug(">>> getUsers(): pageNumber = " + pageNumber);
    }
    
    // Any exception from the lookup leaves this null, including a NullPointerException from a null
    // bean, because the catch below takes every Exception.
    PagingResults results = null;

    try {
      
      results = bean.findAccounts(retrievalType, 
                                  retrievalPattern, 
                                  includeActiveUsers, 
                                  includeInactiveUsers, 
                                  includeRetiredUsers,
                                  pageSize,
                                  pageNumber, 
                                  sortBy, 
                                  sortDirection);
    
    }
    catch (Exception ex) {
      FileUtils.printException(ex);
    }
    
    if (log.isDebugEnabled()) {
      log.debug("<<< getUsers()");
    }
    return results;
    
  }
  
  /**
   * Retrieves the total available seats for the current Portal license.
   */
  public int getTotalLicensedUsers() {
	  
	log.debug(">>> getTotalLicensedUsers()");
	UserManagerLocal bean=getBean();
	// Returned as 0 when the bean raises LicenseException; only that exception is caught, so other
	// failures propagate, including a NullPointerException when getBean returned null.
	int totalLicensedUsers = 0;
	try {
		totalLicensedUsers = bean.getMaxLicensedUsers();
	} catch (LicenseException e) {
		log.error("License exception", e);
		
	}
    log.debug("<<< getTotalLicensedUsers(): totalLicensedUsers = " + totalLicensedUsers);
    return totalLicensedUsers;
    
  }
  
  /**
   * Retrieves the number of currently licensed users.
   */
  public int getCurrentLicensedUsers() {
    
    if (log.isDebugEnabled()) {
      log.debug(">>> getCurrentLicensedUsers()");
    }
    UserManagerLocal bean=getBean();
    // Starts at -1 so a failed lookup (SecurityRealmException) can be told apart from a real count
    // of zero.
    int currentLicensedUsers = -1;
    
    try {
    	currentLicensedUsers = bean.getCurrentLicensedUsers();
    }
    catch (SecurityRealmException e) {
      log.error("Error looking up licensed users", e);
    }
    
    if (log.isDebugEnabled()) {
      log.debug("<<< getCurrentLicensedUsers(): currentLicensedUsers = " 
                 + currentLicensedUsers);
    }
    return currentLicensedUsers;
    
  }
  
  /**
   * Strips the unassigned users so that assigned users aren't listed.
   */
  public Vector getUnassignedUsersHTML(String retrievalType,
                                       String retrievalPattern,
                                       boolean includeActiveUsers,
                                       boolean includeInactiveUsers,
                                       boolean includeRetiredUsers,
                                       Vector assigned) {
  
  	// Read once so the many guarded log lines below do not each query the logger.
  	boolean debug=log.isDebugEnabled();
    if (debug) {
      log.debug(">>> getUnassignedUsers()");
    }      
    if (debug) log.debug("retrievalType :       " + retrievalType);
    if (debug) log.debug("retrievalPattern :    " + retrievalPattern);
    if (debug) log.debug("includeActiveUsers :  " + includeActiveUsers);
    if (debug) log.debug("includeInactiveUsers: " + includeInactiveUsers);
    if (debug) log.debug("includeRetiredUsers : " + includeRetiredUsers);
    if (debug) log.debug("assigned: " + assigned);
    
    // Every match is fetched as one page of 999999 entries, page 1, sorted descending by the
    // retrieval type. Assigned entries are then removed by id, and the rest are re-sorted
    // case-insensitively, which replaces that descending order.
    Vector unassignedUsers = null;
    
    // Only the empty string gets the default; a null retrievalType throws NullPointerException
    // here. The same value is also passed on as the sort column.
    if (retrievalType.equals("")) {
    	//set the default retrieval type
    	retrievalType="username";
    }
	
    //go through the retrieval pattern for the user name or in this case the user id
    Vector allUsers = getAllUsersHTMLVector(retrievalType, 
                                            retrievalPattern, 
                                            includeActiveUsers, 
                                            includeInactiveUsers, 
                                            includeRetiredUsers, 
                                            999999, 
                                            1, 
                                            retrievalType, 
                                            "desc");

    //now take out all users that have been previously assigned  
    unassignedUsers = cullAssignedFromUnassigned(allUsers, assigned);

    //sort the list of unassigned users
    if (unassignedUsers != null) Collections.sort(unassignedUsers, String.CASE_INSENSITIVE_ORDER);
    
	if (debug) {
	  log.debug("<<< getUnassignedUsers()");
	}
	
    // Can be null: cullAssignedFromUnassigned gives null when assigned is non-null and every
    // fetched user was assigned or none matched.
    return unassignedUsers;
  
  }

 /**
  * Strips the unassigned users so that assigned users aren't listed.
  */
 public Vector getUnassignedUsersHTML(String retrievalType,
                                      String retrievalPattern,
                                      boolean includeActiveUsers,
                                      boolean includeInactiveUsers,
                                      boolean includeRetiredUsers,
                                      String[] assigned) {
  
   // Each element must be an HTML entry or some other text containing "(id)", because the cull
   // strips the id from every assigned element before comparing.
   Vector assignedVector;
   if (assigned != null) {
     assignedVector = new Vector(Arrays.asList(assigned));
   }
   else {
     // A null array becomes an empty vector, so no user is removed from the unassigned list.
     assignedVector = new Vector();
   }
   
   return getUnassignedUsersHTML(retrievalType, 
                                 retrievalPattern, 
                                 includeActiveUsers, 
                                 includeInactiveUsers, 
                                 includeRetiredUsers,
                                 assignedVector);
  
 }

  /**
   * Returns assigned users as a sorted list of HTML entries.
   */
  public Vector getAssignedUsersHTML(String[] users) {
    
    // Stays empty when users is null; otherwise it holds one entry for each username that resolves
    // to an account.
    Vector usersVector = new Vector();
	boolean debug=log.isDebugEnabled();
	
    if (debug) {
      log.debug(">>> getAssignedUsersHTML()");
    }
    
    if (debug) log.debug("users: " + users);
    
    if (users != null) {
      
      Account account = null;
      
      // The empty catch stops the loop at the first exception, including one from a null bean, and
      // keeps the entries built so far. Those entries are still sorted case-insensitively below.
      try {
        UserManagerLocal userBean = getBean();
        
        for (int i = 0; i < users.length; i++) {
          if(debug) log.debug("user[" + i + "]: " + users[i]);
          
          account = userBean.findAccountByUsername(users[i]);
          
          // Usernames with no account are skipped silently, so the result can be shorter than the
          // input.
          if (account != null) {
            usersVector.add(createUserHTMLEntry(account.getFirstname(),
                                                account.getLastname(),
                                                account.getUsername()));
          }
        
        }
        
      }
      catch (Exception ex) {
      }
      
      //sort the list of assigned users
      Collections.sort(usersVector, String.CASE_INSENSITIVE_ORDER);
      
    }
    
    if (debug) log.debug("usersVector: " + usersVector);
	if (debug) {
	  log.debug("<<< getAssignedUsersHTML()");
    }
	
    return usersVector;
  }
  
  /**
   * Maps each HTML entry back to its id, for example "Ann Lee&nbsp;&nbsp;&nbsp;(alee)" becomes
   * "alee". A null array returns null, and every element must contain both parentheses.
   */
  public String[] getUserIds(String[] users) {
    
    String[] userIds = null;
    
    if (users != null) {
      userIds = new String[users.length];
      
      for (int i = 0; i < users.length; i++) {
        userIds[i] = stripUserId(users[i]);
      }
      
    }
    
    return userIds;
      
  }

  /**
   * Retrieves the users based on the retrieval type and retrieval pattern.
   */
  private Vector getAllUsersHTMLVector (String retrievalType, 
                                        String retrievalPattern, 
                                        boolean includeActiveUsers, 
                                        boolean includeInactiveUsers, 
                                        boolean includeRetiredUsers, 
                                        int pageSize, 
                                        int pageNumber, 
                                        String sortBy, 
                                        String sortDirection) {

    if (log.isDebugEnabled()) {
      log.debug(">>> getUsers()");
      log.debug(">>> getUsers(): retrievalType = " + retrievalType);
      log.debug(">>> getUsers(): retrievalPattern = " + retrievalPattern);
      log.debug(">>> getUsers(): includeActiveUsers = " + includeActiveUsers);
      log.debug(">>> getUsers(): includeInactiveUsers = " + includeInactiveUsers);
      log.debug(">>> getUsers(): includeRetiredUsers = " + includeRetiredUsers);
      log.debug(">>> getUsers(): pageSize = " + pageSize);
      log.debug(">>> getUsers(): pageNumber = " + pageNumber);
    }

    // Never null. It is empty if the lookup fails, and it keeps the entries built before a failure
    // partway through.
    Vector allUsers = new Vector();
    Account account = null;
    
    try {

      // Creates its own bean rather than calling getBean, so a creation failure is caught and
      // printed by the catch below.
      UserManagerLocal bean = 
        UserManagerUtil.getLocalHome().create();
      
      PagingResults results = bean.findAccounts(retrievalType, 
                                                retrievalPattern, 
                                                includeActiveUsers, 
                                                includeInactiveUsers, 
                                                includeRetiredUsers,
                                                pageSize,
                                                pageNumber, 
                                                sortBy, 
                                                sortDirection);
      // Every element of the results collection is expected to be an Account; any other type
      // throws ClassCastException, which the catch also takes.
      Iterator i = results.getResults().iterator();
      
      while (i.hasNext()) {
        account = (Account)i.next();
        allUsers.add(createUserHTMLEntry(account.getFirstname(),
                                         account.getLastname(),
                                         account.getUsername()));
      
      }

    } 
    catch (Exception ex) {
      FileUtils.printException(ex);
    }
    
    return allUsers;
    
  }
  
  /**
   * Strips the HTML fragment of the user id.
   */
  private String stripUserId(String s) {
    // The id is the text between the last "(" and the last ")"; entries are built as "First
    // Last&nbsp;&nbsp;&nbsp;(id)", so an id containing "(" shifts the bounds. A string without
    // both parentheses throws StringIndexOutOfBoundsException.
    return s.substring(s.lastIndexOf("(") + 1, s.lastIndexOf(")"));
  }
  
  /**
   * Strips any user ids found in the assigned list in the unassigned list.
   * @param unassigned Unassigned users.
   * @param assigned assigned users
   */
  private Vector cullAssignedFromUnassigned(Vector unassigned, Vector assigned) {

    if (log.isDebugEnabled()) {
      log.debug(">>> cullAssignedFromUnassigned()");
      log.debug("unassigned: " + unassigned);
      log.debug("assigned: " + assigned);
    }

    Vector newUnassigned = null;
    
    if (assigned != null) {
      
      if (unassigned != null) {

        // Keys each unassigned entry by its stripped id. If two entries share an id, only the
        // later one survives.
        Hashtable uTable = new Hashtable(unassigned.size());

        for (int i = 0; i < unassigned.size(); i++) {
          uTable.put(stripUserId((String)unassigned.get(i)), unassigned.get(i));
        }
        
        // Ids in the assigned list that are not in the table are ignored.
        for (Iterator j = assigned.iterator(); j.hasNext(); ) {
          String key = stripUserId((String)j.next());

          if (uTable.containsKey(key)) {
            uTable.remove(key);
          }

        }

        // An emptied table gives null rather than an empty vector. Hashtable values come out in no
        // defined order, which is why the caller sorts afterwards.
        if (uTable.size() != 0) {
          Collection values = uTable.values();
          newUnassigned = new Vector(Arrays.asList(values.toArray(new String[0])));
        }

      }

    }
    else {

      if (unassigned != null) {
        // With no assigned list, the result is a new vector with the same entries. The input
        // vector is not returned directly.
        newUnassigned = new Vector(unassigned);
      }

    }
    
    if (log.isDebugEnabled()) {
      log.debug("<<< cullAssignedFromUnassigned()");
    }
    
    return newUnassigned;
  }

  // return formatted string for user entry
  private String createUserHTMLEntry(String firstName, String lastName, String userId) {
    // Only the names are escaped. The id is appended as given so that stripUserId returns it
    // unchanged. For example "Ann", "O'Neil" and "aoneil" give "Ann
    // O&#39;Neil&nbsp;&nbsp;&nbsp;(aoneil)". A null name shows up as the text "null".
    return escapeHtml(firstName) + " " + escapeHtml(lastName) + "&nbsp;&nbsp;&nbsp;(" + userId + ")";
  }

  // encode plain text for inclusion in an HTML fragment
  private static String escapeHtml(String s) {
    // Null passes through unchanged, which leaves the caller's concatenation to turn it into
    // "null".
    if (s == null) {
      return null;
    }
    // Sized to the input length; the buffer grows when a character expands into an entity such as
    // "&amp;".
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // The five characters that matter in HTML text and in quoted attributes are replaced by
      // entities; every other character is copied unchanged.
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
}
