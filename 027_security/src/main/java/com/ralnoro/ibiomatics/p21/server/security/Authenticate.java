/*
 * Runs one login end to end: it validates the license, initializes configuration, probes the user
 * database until a probe first succeeds, loads the account, and runs a fixed chain of account and
 * password checks. Each failing check writes its own audit record, logs at info level and throws
 * its own exception type. Once every check passes, it builds a new Subject whose principals depend
 * on the configured application server name, caches the password, and records the success.
 * Auditing and realm errors raised along the way are turned into SystemFailureException.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.common.Configuration;
import com.ralnoro.ibiomatics.p21.server.common.license.Licenser;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOFactory;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountConsentException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountDeactivatedException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountRetiredException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordExpiredException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordResetException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordValidationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.SystemFailureException;
import com.ralnoro.ibiomatics.security.auth.SimpleGroup;
import com.ralnoro.ibiomatics.security.auth.SimplePrincipal;

import java.security.Principal;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.principal.WLSUserImpl;

public class Authenticate{
  
  private static Log log = LogFactory.getLog(Authenticate.class);
  private static final String APPSERVER_JBOSS     = "jboss";
  private static final String APPSERVER_WEBLOGIC  = "weblogic";

  /**
   * Static flag shared by every call. It is set only after checkConnection succeeds, so the
   * database probe repeats on each login until one probe succeeds and is skipped from then on.
   */
  private static boolean checkedConnection = false;

  
  /**
   * The check order matters: retired and deactivated are tested before the credential check, and
   * consent, reset, expiry and password validity after it. For example, a retired account is
   * rejected with AccountRetiredException before security.authenticate ever sees the password.
   */
  public static Subject authenticate(String username, char[] password)
      throws LoginException {
    boolean debug = log.isDebugEnabled();
    long start = System.currentTimeMillis();
    // License and configuration run before the try block, so exceptions from them are not
    // converted by the catch handlers at the end.
    Licenser.validateLicense();
    Configuration.initialize();
    if (debug) {
      log.debug("Authenticating account -> " + username);
    }
    Security security = new Security();
    try {
      // FailedLoginException is caught by neither handler below, so it reaches the caller
      // unchanged.
      if (username == null || password == null) {
        log.error("Username or password is null");
        throw new FailedLoginException("Username or password is null");
      }
      if(!checkedConnection){
        try{
          UserDAOFactory.getDAO().checkConnection();
          checkedConnection = true;
        }catch(UserDAOException e){
          if (debug) {
            log.debug(e.getMessage());
          }
          throw new SystemFailureException("Database is not available");
        }
      }
      Account account = Security.findAccount(username);
      if (debug) {
        log.debug("Running account checks on -> " +  username);
      }
      boolean flag = security.isRetired(account);
      if (debug) {
        log.debug("  Account '" + username + "' is retired -> " +  flag);
      }
      if (flag) {
        String message = "Authentication failed for '" + username
            + "' - account has been retired";
        SecurityAudit.authFailureRetired(username);
        log.info(message);
        throw new AccountRetiredException(message);
      }
      flag = security.isDeactivated(account);
      if (debug) {
     log.debug("  Account '" + username + "' is deactivated -> " +  flag);
      }
      if (flag) {
        String message = "Authentication failed for '" + username
            + "' - account has been deactivated";
        SecurityAudit.authFailureDeactivated(username);
        log.info(message);
        throw new AccountDeactivatedException(message);
      }
      if (debug) {
        log.debug("Account checks passed, running authentication check for -> " +  username);
      }
      // The credential check sits between the account-state checks above and the consent and
      // password-state checks below.
      Subject subject = security.authenticate(account, password);
      flag = security.hasConsented(account);
      if (debug) {
     log.debug("  Account '" + username + "' has consented -> " +  flag);
      }
      if (!flag) {
        String message = "Authentication failed for '" + username
            + "' - user has not consented to the licensing agreement";
        SecurityAudit.authFailureConsent(username);
        log.info(message);
        throw new AccountConsentException(message);
      }
      flag = security.isPasswordReset(account);
      if (debug) {
     log.debug("  Account '" + username + "' is password reset -> " +  flag);
      }
      if (flag) {
        String message = "Authentication failed for '" + username
            + "' - password has been reset";
        SecurityAudit.authFailurePasswordReset(username);
        log.info(message);
        throw new PasswordResetException(message);
      }
      flag = security.isPasswordExpired(account);
      if (debug) {
        log.debug("  Account '" + username + "' is password expired -> " +  flag);
      }
      if (flag) {
        String message = "Authentication failed for '" + username
            + "' - password has expired";
        SecurityAudit.authFailurePasswordExpired(username);
        log.info(message);
        throw new PasswordExpiredException(message);
      }
      
      // The char[] password is turned into a String so it can be tested against the current
      // password criteria.
      flag = security.isPasswordValid(account, new String(password));
      if (debug) {
        log.debug("  Account '" + username + "' is password valid -> " +  flag);
      }
      if (!flag) {
        String message = "Authentication failed for '" + username
            + "' - password no longer meets criteria";
        SecurityAudit.authFailurePasswordInvalid(username);
        log.info(message);
        throw new PasswordValidationException(message);
      }

      // The name is trimmed and then compared case-sensitively with the two constants. For
      // example, " jboss " takes the JBoss branch, while "JBoss" matches neither branch, and the
      // new Subject then gets no principals.
      String appserver           = Security.getAppServer().trim();
      String appservergroup      = SecurityProperties.getAuthenticationAppServerRole();
      // The default role is granted to every authenticated user in both server branches, in
      // addition to any stored policies.
      String defaultrole         = "User";
      if (debug) {
        log.debug("Application server: " + appserver);
      }
      if (debug) {
        log.debug("Application server group: " + appservergroup);
      }
      if (debug) {
        log.debug("Application default role: " + defaultrole);
      }

      subject = new Subject();
      // JBoss layout: one user principal, plus one group named by the configured server role whose
      // members are the default role and each policy. For example, policies {"Admin","Reports"}
      // give a group whose members are User, Admin and Reports.
      if(APPSERVER_JBOSS.equals(appserver)){
        SimplePrincipal principal = new SimplePrincipal(username);
        SimpleGroup group = new SimpleGroup(appservergroup);
          group.addMember(new SimplePrincipal(defaultrole));
          if (debug) {
            log.debug("Retrieving authorization policies for: " + username);
          }
          // A null or empty policy array leaves the group holding only the default role.
          String[] policies = Security.getUserPolicies(username);
          if(policies!=null && policies.length>0){
            for(int i=0; i<policies.length; i++){
              if (debug) {
                log.debug("  Granted -> " + policies[i]);
              }
              group.addMember(new SimplePrincipal(policies[i]));
            }
          }
        subject.getPrincipals().add(principal);
        subject.getPrincipals().add(group);
        // Debug-only walk over the principals, printing each group and the principals inside it.
        if (debug) {
          log.debug("Subject principals -> " + subject.getPrincipals());
          for(Iterator i=subject.getPrincipals().iterator(); i.hasNext();){
            Object o = i.next();
            if(o instanceof SimpleGroup){
              SimpleGroup g = (SimpleGroup)o;
              log.debug("    group -> " + g.getName());
              for(Enumeration e=g.members(); e.hasMoreElements();){
                Principal p = (Principal)e.nextElement();
                log.debug("        principal -> " + p.getName());
              }
            }else{
              Principal p = (Principal)o;
              log.debug("    principal -> " + p.getName());
            }
          }
        }
      }else if(APPSERVER_WEBLOGIC.equals(appserver)){
        // WebLogic layout is flat: one user principal and one group principal each for the default
        // role and every policy, and the configured server role is not used. For example, policies
        // {"Admin"} give the principals user, group User and group Admin.
        Vector principals = new Vector();
        principals.add(new WLSUserImpl(username));
        principals.add(new WLSGroupImpl(defaultrole));
        if (debug) {
          log.debug("Retrieving authorization policies for: " + username);
        }
        if (debug) {
          log.debug("Retrieving authorization policies for: " + username);
        }
        String[] policies = Security.getUserPolicies(username);
        if(policies!=null && policies.length>0){
          for(int i=0; i<policies.length; i++){
            if (debug) {
              log.debug("  Granted -> " + policies[i]);
            }
            principals.add(new WLSGroupImpl(policies[i]));
          }
        }
        subject.getPrincipals().addAll(principals);
      }
      // The password is cached only after every check has passed. Because this write comes before
      // the success audit, an AuditingException from that audit leaves the entry in place while
      // the caller gets SystemFailureException.
      SecurityCache.put(username, new String(password));
      if (debug) {
        log.debug("Authentication successful -> " + username);
      }
      SecurityAudit.authSuccessful(username);
      // The success audit runs before the account is told of the success.
      security.authSuccessful(account);
      log.debug("Authentication for "+username+" took "+(System.currentTimeMillis()-start)+"ms");
      return subject;
    }catch(AuditingException e){
      if (debug) {
        log.debug(e.getMessage());
      }
      throw new SystemFailureException("Auditing service is not available");
    }catch(SecurityRealmException e){
      if (debug) {
        log.debug(e.getMessage());
      }
      throw new SystemFailureException(e.getMessage());
    }
  }
}
