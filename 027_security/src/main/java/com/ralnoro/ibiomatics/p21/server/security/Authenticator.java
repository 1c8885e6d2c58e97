/*
 * Remote EJB component interface for login and account-state queries; its method signatures match
 * AuthenticatorBean's plus RemoteException, and AuthenticatorHome.create hands out instances.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.security.exceptions.AuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

public interface Authenticator extends EJBObject{
  
  public Subject authenticate(String username, char[] password)
      throws LoginException, RemoteException;

  /**
   * When auditFailure is true, a LoginException also produces a loginFailed audit record before it
   * is rethrown.
   */
  public Subject authenticate(String username, char[] password, boolean auditFailure)
    throws LoginException, RemoteException;

  public boolean isActive(String username)
      throws AuthenticationException, RemoteException;

  public boolean isDeactivated(String username)
      throws AuthenticationException, RemoteException;

  public boolean isRetired(String username)
      throws AuthenticationException, RemoteException;

  public boolean hasConsented(String username)
      throws AuthenticationException, RemoteException;

  public boolean isPasswordReset(String username)
      throws AuthenticationException, RemoteException;

  public boolean isPasswordExpired(String username)
      throws SecurityRealmException, LoginException, RemoteException;

  public String[] getUsernameRules()
      throws SecurityRealmException, RemoteException;

  public String[] getPasswordRules()
      throws SecurityRealmException, RemoteException;

  /**
   * Takes the password along with the username, so consent is tied to the account's credentials.
   */
  public void consent(String username, char[] password)
      throws SecurityRealmException, LoginException, RemoteException;

  /**
   * Takes the old and new passwords together, and can fail on validation as well as on login.
   */
  public void changePassword(String username, char[] oldpassword, char[] newpassword)
    throws SecurityRealmException, ValidationException, LoginException, RemoteException;

}
