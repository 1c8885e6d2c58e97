/*
 * Session bean behind the Authenticator and AuthenticatorLocal interfaces. Both authenticate forms
 * funnel into Authenticate.authenticate, and the only extra work is an optional failure audit.
 * Every other method creates a new Security, delegates the call to it, and wraps it in debug
 * logging. Apart from the session context it holds no fields, so the lifecycle callbacks have
 * nothing to do.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.security.exceptions.AuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AuthenticatorBean implements SessionBean{
  
  private SessionContext ctx;
  private static Log log = LogFactory.getLog(AuthenticatorBean.class);

  public void ejbActivate(){}

  public void ejbPassivate(){}

  /**
   * The container calls this to hand over the context, which is kept for the life of the instance.
   */
  public void setSessionContext(SessionContext context){
    ctx = context;
  }

  public void ejbCreate(){}

  public void ejbRemove(){}
  
  public Subject authenticate(String username, char[] password)
      throws LoginException{
    // The short form never writes a failure audit record.
    return authenticate(username, password, false);
  }

  /**
   * Only a LoginException triggers the optional loginFailed audit, and other exceptions pass
   * through without one. Errors from the audit itself are logged and swallowed, so the caller
   * always receives the original LoginException.
   */
  public Subject authenticate(String username, char[] password, boolean auditFailure)
    throws LoginException{
    try{
      return Authenticate.authenticate(username, password);
    }catch(LoginException le){
      try{ 
        if(auditFailure){
          SecurityAudit.loginFailed(username);
        }
      }catch(Exception e){
        log.error("Failed to audit loging failure for "+username,e);
      }
      throw le;
    }
  }
  
  public boolean isActive(String username)
      throws AuthenticationException{
    if (log.isDebugEnabled()) {
      log.debug("Checking if account '" + username + "' is active");
    }
    // A new Security is made for each call, so no Security object is shared between calls or
    // between methods of this bean.
    boolean active = (new Security()).isActive(username);
    if (log.isDebugEnabled()) {
      log.debug("Account '" + username + "' is active -> " + active);
    }
    return active;
  }

  public boolean isDeactivated(String username)
      throws AuthenticationException{
    if (log.isDebugEnabled()) {
      log.debug("Checking if account '" + username + "' is deactivated");
    }
    boolean deactivated = (new Security()).isDeactivated(username);
    if (log.isDebugEnabled()) {
      log.debug("Account '" + username + "' is deactivated -> " + deactivated);
    }
    return deactivated;
  }

  public boolean isRetired(String username)
      throws AuthenticationException{
    if (log.isDebugEnabled()) {
      log.debug("Checking if account '" + username + "' is retired");
    }
    boolean retired = (new Security()).isRetired(username);
    if (log.isDebugEnabled()) {
      log.debug("Account '" + username + "' is retired -> " + retired);
    }
    return retired;
  }

  public boolean hasConsented(String username)
      throws AuthenticationException{
    if (log.isDebugEnabled()) {
      log.debug("Checking if account '" + username + "' has consented");
    }
    boolean consented = (new Security()).hasConsented(username);
    if (log.isDebugEnabled()) {
      log.debug("Account '" + username + "' has consented -> " + consented);
    }
    return consented;
  }

  public boolean isPasswordReset(String username)
      throws AuthenticationException{
    if (log.isDebugEnabled()) {
      log.debug("Checking if account '" + username + "' password is reset");
    }
    boolean reset = (new Security()).isPasswordReset(username);
    if (log.isDebugEnabled()) {
      log.debug("Account '" + username + "' password is reset -> " + reset);
    }
    return reset;
  }

  /**
   * Unlike the other state checks, this one declares SecurityRealmException and LoginException,
   * matching the Security method it delegates to.
   */
  public boolean isPasswordExpired(String username)
    throws SecurityRealmException, LoginException{
    if (log.isDebugEnabled()) {
      log.debug("Checking if account '" + username + "' password is expired");
    }
    boolean expired = (new Security()).isPasswordExpired(username);
    if (log.isDebugEnabled()) {
      log.debug("Account '" + username + "' password is expired -> " + expired);
    }
    return expired;
  }

  /**
   * The rule strings come straight from Security, without changes or caching here.
   */
  public String[] getUsernameRules()
    throws SecurityRealmException{
    if (log.isDebugEnabled()) {
      log.debug("Retrieving username rules");
    }
    return (new Security()).getUsernameRules();
  }

  public String[] getPasswordRules()
    throws SecurityRealmException{
    if (log.isDebugEnabled()) {
      log.debug("Retrieving password rules");
    }
    return (new Security()).getPasswordRules();
  }

  /**
   * Only the attempt is logged here. Whether consent is accepted, and any exception, comes from
   * Security.consent.
   */
  public void consent(String username, char[] password)
    throws SecurityRealmException, LoginException{
    if (log.isDebugEnabled()) {
      log.debug("Account '" + username + "' is attempting to consent to the license agreement");
    }
    (new Security()).consent(username, password);
  }

  /**
   * Validation of the new password and checking of the old one both happen inside
   * Security.changePassword. Its exceptions reach the caller unchanged.
   */
  public void changePassword(String username, char[] oldpassword, char[] newpassword)
    throws SecurityRealmException, ValidationException, LoginException{
    if (log.isDebugEnabled()) {
      log.debug("Account '" + username + "' is attempting to change its password");
    }
    (new Security()).changePassword(username, oldpassword, newpassword);
  }
}
