package com.ralnoro.ibiomatics.ofs.core.security.impl;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.Service;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceBase;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceConfig;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationEntry;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

/**
 * A simple authentication service. Users and their passwords are loaded
 * from a properties resource in the classpath.
 */
public class SimpleAuthenticationService
   extends ServiceBase
   implements Service, AuthenticationService {

  /**
   * Static, so one logger is shared by every instance of the service.
   */
  private static Log log
     = LogFactory.getLog(SimpleAuthenticationService.class.getName());

  /**
   * Init parameter naming the classpath resource with the user passwords.
   */
  private static final String USER_FILE = "users";

  /**
   * Savecreds parameter name.
   */
  protected static final String SAVECREDS = "savecreds";

  /**
   * Password parameter name.
   */
  protected static final String PASSWORD = "password";

  /**
   * User parameter name.
   */
  protected static final String USERID = "userid";

  /**
   * Maps each user id to its password. It is filled once by init and only read after that.
   */
  private Properties users;

  /**
   * Construct the service.
   */
  public SimpleAuthenticationService() {
    // Created here so that authenticate finds an empty table, and rejects every user, when no
    // "users" init parameter is set.
    users = new Properties();
  }

  /**
   * Load properties from a classpath resource.
   * 
   * @param props - Properties to populate
   * @param resource - The resource in the classpath to load  
   * 
   * @throws ServiceException Cannot initialize
   */
  private void load(Properties props, String resource)
     throws ServiceException {

    // get the resource
    InputStream in =
       Thread
          .currentThread()
          .getContextClassLoader()
          .getResourceAsStream(resource);

    // getResourceAsStream returns null when the resource is missing, so a wrong name fails here
    // with the resource named in the message.
    if (in == null) {

      throw new ServiceException(
         "Error loading resource '" + resource + "'");

    }
    // Any IOException from reading the properties is wrapped so that init reports a
    // ServiceException only.
    try {

      props.load(in);

    } catch (IOException e) {
      throw new ServiceException(
         "Error initializing authentication service",
         e);
    }
  }

  /* (non-Javadoc)
   * @see Service#init(ServiceConfig)
   */
  public void init(ServiceConfig config) throws ServiceException {

    super.init(config);

    log.info("Simple authentication service initializing");

    // The user resource is optional; without it no user can authenticate.
    if (getInitParam(USER_FILE) != null) {

      // Loaded after super.init, because getInitParam reads the configuration stored there.
      load(users, getInitParam(USER_FILE));

    }

    log.info("Simple authentication service initialized");

  }

  /* (non-Javadoc)
   * @see AuthenticationService#authenticate(AuthenticationToken)
   */
  public Subject authenticate(AuthenticationToken token)
     throws AuthenticationException {

    // get the authentication entries
    Map entries = token.getAuthenticationInfo();

    // get the userid
    AuthenticationEntry userEntry =
       (AuthenticationEntry) entries.get(USERID);

    // A missing "userid" entry fails before any lookup of the users table.
    if (userEntry == null) {

      throw new AuthenticationException("Userid is null");

    }

    // The user id value is cast to String, so a non-String value causes a ClassCastException.
    String password = users.getProperty((String) userEntry.getValue());

    // An unknown user gets a different message from a wrong password.
    if (password == null) {

      throw new AuthenticationException("Invalid username");

    }

    // get the password entry
    AuthenticationEntry passwordEntry =
       (AuthenticationEntry) entries.get(PASSWORD);

    Object suppliedPassword = passwordEntry.getValue();

    // A non-String supplied password is rejected rather than cast, and it is checked before the
    // cast in passwordsMatch.
    if (!(suppliedPassword instanceof String)
       || !passwordsMatch(password, (String) suppliedPassword)) {

      throw new AuthenticationException("Invalid password");

    }

    // initialize the subject object
    Subject subject = new Subject();
    subject.getPrincipals().add(
       new PrincipalImpl((String) userEntry.getValue()));
    // The supplied password bytes are kept as a private credential, in the platform default
    // charset.
    subject.getPrivateCredentials().add(
       ((String) passwordEntry.getValue()).getBytes());

    return subject;

  }

  /**
   * Compares two passwords, examining every character of the shorter one
   * regardless of where the first difference occurs.
   */
  private static boolean passwordsMatch(String expected, String supplied) {

    // Starts non-zero when the lengths differ, so a matching prefix alone can never pass. For
    // example, "abc" against "ab" gives 3^2=1.
    int diff = expected.length() ^ supplied.length();
    // The loop runs over the whole shorter length with no early exit, so the time taken does not
    // show where the first difference is.
    for (int i = 0; i < expected.length() && i < supplied.length(); i++) {
      // OR keeps any difference bit once it is set. For example, 'a'^'b' gives 3, which stays
      // non-zero.
      diff |= expected.charAt(i) ^ supplied.charAt(i);
    }
    return diff == 0;

  }

  /* (non-Javadoc)
   * @see AuthenticationService#getAuthenticationInfo()
   */
  public LinkedHashMap getAuthenticationInfo() {

    // A LinkedHashMap keeps the prompt order: user id, then password, then the save option.
    LinkedHashMap ret = new LinkedHashMap(3);
    // Default values come from optional init parameters, and each is null when that parameter is
    // absent.
    ret.put(USERID,
       new AuthenticationEntry(
          USERID, "User name:",
          "T,30", getInitParam("useridDefault")));
    ret.put(PASSWORD,
       new AuthenticationEntry(
          PASSWORD, "Password:",
          "P,30", getInitParam("passwordDefault")));
    ret.put(SAVECREDS,
       new AuthenticationEntry(
          SAVECREDS, "Save this information",
          "X,30", getInitParam("savecredsDefault")));

    return ret;

  }

  /**
   * There is no email data for users here, so this returns null.
   */
  public String getEmailAddress(DomainToken domainToken) {

    return null;

  }

  /** 
   * @see com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService#loadUserBatch(com.ralnoro.ibiomatics.ofs.core.context.DomainToken, org.jdom.Document)
   */
  public List loadUserBatch(DomainToken domainToken, Document usersDoc)
     throws Exception {

    // Loading users in a batch is not supported here, so this returns null.
    return null;

  }

  /** 
   * @see com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService#loadGroupBatch(com.ralnoro.ibiomatics.ofs.core.context.DomainToken, org.jdom.Document)
   */
  public List loadGroupBatch(DomainToken domainToken, Document groupsDoc)
     throws Exception {

    // Loading groups in a batch is not supported here, so this returns null.
    return null;

  }

  /** 
   * @see com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService#userExists(com.ralnoro.ibiomatics.ofs.core.context.DomainToken, java.lang.String)
   */
  public boolean userExists(DomainToken domainToken, String username)
     throws Exception {

    // A user exists when the users table has a password for it.
    return users.containsKey(username);

  }

}
