/*
 * Local counterpart of Authenticator for callers in the same container. It has the same operations
 * and signatures but without RemoteException, and it is handed out by
 * AuthenticatorLocalHome.create and AuthenticatorUtil.createLocal.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.security.exceptions.AuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import javax.ejb.EJBLocalObject;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

public interface AuthenticatorLocal extends EJBLocalObject{

  public Subject authenticate(String username, char[] password)
      throws LoginException;

  /**
   * Passing true makes the bean write a loginFailed audit record when a LoginException occurs, and
   * the exception is still rethrown to the caller.
   */
  public Subject authenticate(String username, char[] password, boolean auditFailure)
    throws LoginException;
  
  public boolean isActive(String username)
      throws AuthenticationException;

  public boolean isDeactivated(String username)
      throws AuthenticationException;

  public boolean isRetired(String username)
      throws AuthenticationException;

  public boolean hasConsented(String username)
      throws AuthenticationException;

  public boolean isPasswordReset(String username)
      throws AuthenticationException;

  /**
   * Declares realm and login exceptions instead of AuthenticationException, unlike the other state
   * checks.
   */
  public boolean isPasswordExpired(String username)
      throws SecurityRealmException, LoginException;

  public String[] getUsernameRules()
      throws SecurityRealmException;

  public String[] getPasswordRules()
      throws SecurityRealmException;
  
  /**
   * The same consent and password-change operations as the remote view, called in-process without
   * RMI.
   */
  public void consent(String username, char[] password)
      throws SecurityRealmException, LoginException;

  public void changePassword(String username, char[] oldpassword, char[] newpassword)
    throws SecurityRealmException, ValidationException, LoginException;
}
