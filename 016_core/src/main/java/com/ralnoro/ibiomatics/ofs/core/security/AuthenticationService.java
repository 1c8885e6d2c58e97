package com.ralnoro.ibiomatics.ofs.core.security;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.Service;

import java.util.LinkedHashMap;
import java.util.List;

import javax.security.auth.Subject;

import org.jdom.Document;

/**
 * Authentication service interface.
 */
public interface AuthenticationService extends Service {

  /**
   * Authenticates the user specified in the token. If authentication is 
   * successful, a Subject with the users as the principals hierarchy in the 
   * token is returned. Authentication is performed using the authentication 
   * entries in the token.
   * 
   * @param token Authentication Token
   * @return A Subject containing the user and roles
   * @throws AuthenticationException Authentication did not authenticate
   */
  public Subject authenticate(AuthenticationToken token)
     throws AuthenticationException;

  /**
   * Retrieves information needed to authenticate the user. This info
   * may define a dialog, a set of cookies, etc.
   * 
   * @return LinkedHashMap of AuthenticationEntry (in order of prompt)
   */
  public LinkedHashMap getAuthenticationInfo();

  /** 
   * Retrieve the email address for the given user in a Domain.
   * 
   * @param domainToken DomainToken context object
   * @return The email address of the user
   * @throws Exception Error getting the email address for the user
   */
  public String getEmailAddress(DomainToken domainToken) throws Exception;

  /**
   * Loads a batch of users into the authentication system from a Document.
   * 
   * @param domainToken DomainToken context object
   * @param usersDoc The Document of the user data from which to load the users
   * @return list of users that failed
   * @throws Exception Error loading a batch of users
   */
  public List loadUserBatch(DomainToken domainToken, Document usersDoc)
     throws Exception;

  /**
   * Loads a batch of groups into the authentication system from a Document.
   * 
   * @param domainToken DomainToken context object
   * @param groupsDoc The Document of the groups data from which to load the groups
   * @return list of group members that failed
   * @throws Exception Error loading a batch of groups
   */
  public List loadGroupBatch(DomainToken domainToken, Document groupsDoc)
     throws Exception;

  /**
   * Tells whether the user exists in the authentication system.
   * 
   * @param domainToken DomainToken context object
   * @param username The name of the user
   * @return true if the user exists
   * @throws Exception Error looking up the user
   */
  public boolean userExists(DomainToken domainToken, String username)
     throws Exception;
}
