package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.nls.MessageBundle;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOFactory;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.User;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserCredentialFactory;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPassword;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ExternalAuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.SystemFailureException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;
import com.ralnoro.ibiomatics.p21.server.security.spi.SecurityProviderException;
import com.ralnoro.ibiomatics.p21.server.security.spi.SecurityProviderFactory;
import com.ralnoro.ibiomatics.security.auth.callback.SimpleCallbackHandler;
import com.ralnoro.ibiomatics.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides authentication, validation and account maintenance functionality.
 *
 * <p />
 *
 * In general, this class should be used as a general entry point to the security service. The
 * object itself should remain stateless as much as possible - only storing configuration
 * information that contributes to the overall security service.
 *
 */
public class Security {
  private static Log log = LogFactory.getLog(com.ralnoro.ibiomatics.p21.server.security.Security.class);
  private static final String RESOURCE_BUNDLE = "com.ralnoro.ibiomatics.p21.server.security.resources";
  /**
   * Cached application server name; null until getAppServer first runs.
   */
  private static String APPSERVER = null;

  public static User findUser(String username) throws AuthenticationException {
		boolean debug = log.isDebugEnabled();
    try {
			// Any DAO failure, not only a missing row, is reported as a missing account. The cause
			// is logged at debug level only.
			return UserDAOFactory.getDAO().findByUsername(username);
    } catch (UserDAOException e) {
	    if (debug) log.debug(e.getMessage());
      throw new AuthenticationException("Account does not exist: " + username);
    }
	}

  public static Account findAccount(String username) throws AuthenticationException {
		boolean debug = log.isDebugEnabled();
    try {
			// Same mapping as findUser: every DAO failure reads as a missing account.
			return UserDAOFactory.getDAO().findAccountByUsername(username);
    } catch (UserDAOException e) {
	    if (debug) log.debug(e.getMessage());
      throw new AuthenticationException("Account does not exist: " + username);
    }
	}

  public static String[] getUserPolicies(String username) throws AuthenticationException {
		boolean debug = log.isDebugEnabled();
    try {
			return UserDAOFactory.getDAO().findPoliciesByUsername(username);
    } catch (UserDAOException e) {
	    if (debug) log.debug(e.getMessage());
      throw new AuthenticationException("Account does not exist: " + username);
    }
	}
  public static String getAppServer() {
    // Set to "unknown" before the lookup, so a failed lookup or an unrecognised factory is cached
    // and never retried.
    if (APPSERVER == null) {
      APPSERVER = "unknown";
      try {
        Hashtable ctxEnv = new InitialContext().getEnvironment();
        // The server is recognised from the JNDI initial context factory class name; any other
        // factory leaves "unknown".
        String ctxFactory = (String) ctxEnv.get(Context.INITIAL_CONTEXT_FACTORY);
        if (ctxFactory != null) {
          if (ctxFactory.equals("weblogic.jndi.WLInitialContextFactory")) APPSERVER = "weblogic";
          else if (ctxFactory.equals("com.ibm.websphere.naming.WsnInitialContextFactory")) APPSERVER = "websphere";
          else if (ctxFactory.equals("org.jnp.interfaces.NamingContextFactory")) APPSERVER = "jboss";
        }
      } catch (Exception e) {
        log.error("Error determining application server", e);
      }
    }
    return APPSERVER;
  }
  /**
   * Determines if this security layer should perform the authentication, or if it should defer to
   * an external authentication service.
   *
   * <p />
   *
   * Returns <code>true</code> if the account has no provider or uses the default provider.
   */
	public boolean useDefaultAuthenticator(Account account) {
		return useDefaultAuthenticator(account.getAuthenticationProvider());
  }
  /**
   * Determines if this security layer should perform the authentication, or if it should defer to
   * an external authentication service.
   *
   * <p />
   *
   * Returns <code>true</code> if the user has no provider or uses the default provider.
   */
	public boolean useDefaultAuthenticator(User user) {
		return useDefaultAuthenticator(user.getAuthenticationProvider());
  }
  /**
   * Determines if this security layer should perform the authentication, or if it should defer to
   * an external authentication service.
   *
   * <p />
   *
   * Returns <code>true</code> if the provider is empty or equals the default provider.
   */
	public boolean useDefaultAuthenticator(String provider) {
    // When no default provider is configured, only a null or empty provider selects the local hash
    // check.
    String defaultProvider = SecurityProperties.getAuthenticationProvider();
    return (provider == null || provider.equals("") || provider.equals(defaultProvider));
  }
  /**
   * Authenticates a user by performing the following tasks:
   * <p />
   * <ul>
   * <li>Authenticates the username and password of the user.</li>
   * <li>Returns the JAAS subject that represents the user that was authenticated.</li>
   * </ul>
   *
   * @param username Username of the user.
   * @param password Password of the user in an un-encrypted array.
   * @return Subject of the user that was authenticated.
   * @throws LoginException Thrown if the login fails.
   */
	 public Subject authenticate(String username, char[] password) throws LoginException {
		return authenticate(findAccount(username), password);
  }
  /**
   * Authenticates a user by performing the following tasks:
   * <p />
   * <ul>
   * <li>Authenticates the username and password of the user.</li>
   * <li>Returns the JAAS subject that represents the user that was authenticated.</li>
   * </ul>
   *
   * @param account ACcount of the user.
   * @param password Password of the user in an un-encrypted array.
   * @return Subject of the user that was authenticated.
   * @throws LoginException Thrown if the login fails.
   */
	public Subject authenticate(Account account, char[] password) throws LoginException {
		boolean debug = log.isDebugEnabled();
    // The default path returns this empty Subject; only the external path replaces it with the
    // subject from the JAAS login.
    Subject subject = new Subject();

		String username = account.getUsername();
		String provider = account.getAuthenticationProvider();
		
		if (debug)
			log.debug("Attempting to authenticate account '" + username
	            + "' with authentication provider '" + provider + "'");

		String message = null;

    try {
	    if (useDefaultAuthenticator(account)) {
	      /* check password by comparing hashed passwords */
	      String hash = UserCredentialFactory.generatePassword(new String(password));
	      // A wrong password is counted through loginFailed before it is audited and thrown, so
	      // the attempt counter and any deactivation are stored even though the caller sees an
	      // exception. A correct password does not clear the counter here; authSuccessful does
	      // that.
	      if (!account.getPassword().equals(hash)) {
	        loginFailed(account);
	        message = "Authentication failed for account '" + username + "' - incorrect password";
					log.info(message);
          SecurityAudit.authFailurePasswordIncorrect(username);
	        throw new AuthenticationException(message);
	      }
	    } else {
				subject = authenticateExternally(account, password);
			}
      // Change Password in Bridelin
      long start = System.currentTimeMillis();
      // Reached only after either path succeeded. The password is pushed to the provider on every
      // successful login. Any failure there is logged and swallowed, so it never blocks the login.
      try {
	      SecurityProviderFactory.getProvider().changePassword(username, new String(password));
	      log.debug(">>>>> propagating password to Bridelin took ->"+ (System.currentTimeMillis() -  start) );
      } catch (Exception e) {
	      log.error(e.getMessage(), e);
      }
    } catch (SecurityRealmException e) {
	    // Store and audit failures from the steps above reach the caller as
	    // SystemFailureException.
	    log.error(e.getMessage(), e);
      throw new SystemFailureException(e.getMessage());
    } catch (AuditingException e) {
	    log.error(e.getMessage(), e);
      throw new SystemFailureException(e.getMessage());
    }
    return subject;
  }
  /**
   * Authenticates a user by using an external authentication system.
   * 
   * <p />
   * 
   * The default behavior is to just perform JAAS authentication using a LoginContext.
   * 
   * @param password Password of the user in an un-encrypted array.
   * @throws LoginException
   */
	public Subject authenticateExternally(Account account, char[] password)
    throws SecurityRealmException, com.ralnoro.ibiomatics.p21.server.auditing.AuditingException, LoginException {
  	String username = account.getUsername();
  	String providerUsername = account.getProviderUsername();
  	String provider = account.getAuthenticationProvider();

    // A missing or empty provider username falls back to the local username.
    if (providerUsername == null || providerUsername.equals("")) {
      log.debug("Provider username was not provided - using username");
      providerUsername = username;
    } else {
      log.debug("Provider username was provided - " + providerUsername);
    }
    
    try {
      // The account's provider name selects the JAAS login configuration entry. The callback
      // handler answers with providerUsername and the password.
      LoginContext lc = new LoginContext(provider, new SimpleCallbackHandler(providerUsername, password));
      lc.login();
      return lc.getSubject();
    } catch (LoginException e) {
			String message = "external " + e.getClass().getName() + " caught - " + e.getMessage();
      // Only a LoginException from the external login counts as a failed attempt and is audited.
      // Exceptions thrown by loginFailed or the audit call inside this block propagate as they
      // are, because the sibling catch below does not cover them.
      loginFailed(account);
			message = "Authentication failed for account [" + provider + "]:" + providerUsername + " - " + message;
			log.info(message);
      SecurityAudit.authFailureExternal(username, message);
      throw new ExternalAuthenticationException(e);
    } catch (Exception e) {
    	// Any other error becomes an AuthenticationException and leaves the attempt counter
    	// untouched.
    	log.error(e.getMessage());
    	throw new AuthenticationException(e.getMessage());
    }
  }
  /**
   * Defines the actions which take place if a user fails to authenticate with the system.
   *
   * <p />
   *
   * This method handles the incrementing of the overall counter for login attempts for a user. It
   * also checks to see if the maximum number of login attempts has been reached and will deactivate
   * the account when appropriate.
   *
   * @param account User that has failed to login.
   * @exception SecurityRealmException Thrown within the scope of a serious system error.
   */
	public void loginFailed(Account account) throws SecurityRealmException {
    // The counter is raised on the passed object and persisted by the single update below,
    // together with any status change.
    try {
      /* increment the number of failed logins */
      account.setLoginAttempts(account.getLoginAttempts() + 1);

      /* check to see if we have reached the max number of attempts or not */
      int maxLogins = SecurityProperties.getAuthenticationAttempts();
      // Deactivates once the count reaches the limit. Example: with a limit of 3, the third
      // failure sets the account inactive. A limit of zero or less deactivates on the first
      // failure. Every failure past the limit sets the status date again.
      if (account.getLoginAttempts() >= maxLogins) {
        account.setStatus("inactive");
        account.setStatusReason(getMessage("s001"));
        account.setStatusDate(new Date());
      }

			log.info("Login failed for '" + account.getUsername() + "' -> " + account.getLoginAttempts()
               + " of " + maxLogins + " allowed");

      UserDAOFactory.getDAO().update(account);
		} catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
			log.debug(e.getMessage());
			throw new SecurityRealmException(e.getMessage());
		}
	}
  /**
   * Defines the actions which take place if a user successfully authenticates with the system.
   *
   * <p />
   *
   * This method handles the clearing of the overall counter for login attempts for a user.
   *
   * @param account User that has successfully logged in.
   * @exception SecurityRealmException Thrown within the scope of a serious system error.
   */
	public void authSuccessful(Account account) throws SecurityRealmException {
		// Only the failed-attempt counter is cleared; the successful-login count is kept by
		// loginSuccessful.
		try {
      /* reset the number of login attempts */
      account.setLoginAttempts(0);

			log.debug("Authentication successful for '" + account.getUsername());

      UserDAOFactory.getDAO().update(account);
		} catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
			log.debug(e.getMessage());
			throw new SecurityRealmException(e.getMessage());
		}
  }
  /**
   * Defines the actions which take place if a user successfully logs in with the system.
   *
   * <p />
   *
   * This method handles incrementing the successful number of login attempts for a user. It also
   * handles setting the last the login that was performed as well.
   *
   * @param username Username/ID of the user who successfully logged in.
   * @throws Exception Thrown within the scope of a serious system error.
   */
  public void loginSuccessful(String username) throws Exception {
    loginSuccessful(findAccount(username));
  }
  /**
   * Defines the actions which take place if a user successfully logs in with the system.
   *
   * <p />
   *
   * This method handles incrementing the successful number of login attempts for a user. It also
   * handles setting the last the login that was performed as well.
   *
   * @param account Account of the user who successfully logged in.
   * @throws Exception Thrown within the scope of a serious system error.
   */
	public void loginSuccessful(Account account) throws Exception {
    // Leaves the failed-attempt counter alone; callers that also want it cleared call
    // authSuccessful.
    try {
      /* increment the number of successful logins */
      account.setLogins(account.getLogins() + 1);

      /* set the last login data */
      account.setLastLogin(new Date());

			log.debug("Login successful for '" + account.getUsername()
                     + "' -> " + account.getLogins());

			UserDAOFactory.getDAO().update(account);
		} catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
			log.debug(e.getMessage());
			throw new SecurityRealmException(e.getMessage());
		}
  }
  /**
   * Validates that the username is valid or not.
   *
   * <p />
   *
   * This method checks the username to verify that its length falls between the minimum and maximum
   * specified by this security service. Additionally, the method checks to verify that the username
   * only contains letters, digits and the allowable characters provided by this service.
   *
   * <p />
   *
   * The type of rules that can be specified are labeled with the prefix 'ur'.
   * For information that applies to all of the rules, the prefix is followed by three zeros '000'.
   * For information that pertains to a specific rule, only leading zeros are used, followed by the
   * rule number. A working example would look like 'ur001', 'ur002', etc.
   *
   * @param username The username to validate.
   * @exception ValidationException Thrown if the username does not meet the requirements of the
	 * service.
   * @see #getUsernameRules()
   */
	public void validateUsername(String username) throws ValidationException {
		boolean debug = log.isDebugEnabled();
    if (debug) log.debug("Validating username -> " + username);

    // A limit of zero or less switches that length check off.
    int minLength = SecurityProperties.getUsernameRulesMin();
    int maxLength = SecurityProperties.getUsernameRulesMax();

    // Surrounding whitespace is ignored by every check below.
    if (username != null) username = username.trim();

    /* test minimum length of username */
    if (minLength > 0) {
	    if (debug) log.debug("Validating minimum username length -> " + minLength);
      // A null username is rejected here only when a minimum length is set; the later checks call
      // length() on it directly.
      if (username == null || username.length() < minLength)
        throw new ValidationException(getAllUsernameRules().getProperty("ur001"));
    }
    
    /* test maximum length of username */
    if (maxLength > 0) {
	    if (debug) log.debug("Validating maximum username length -> " + maxLength);
      if (username.length() > maxLength)
        throw new ValidationException(getAllUsernameRules().getProperty("ur002"));
    }

    /* test characters allowed in username */
    Vector<Character> allowableCharacters = new Vector<Character>();
    char[] chars = SecurityProperties.getUsernameRulesAllowable();
    for (int i=0; i<chars.length; i++)
      allowableCharacters.add(new Character(chars[i]));
    
    // Letters and digits of any script pass Character.isLetterOrDigit. Every other character must
    // be in the configured allowable list. Example: with allowable "._", "j.doe_2" passes and
    // "j-doe" fails with ur000.
    for (int i=0; i<username.length(); i++) {
      if (!Character.isLetterOrDigit(username.charAt(i))
          && !allowableCharacters.contains(new Character(username.charAt(i)))) {
        throw new ValidationException(getAllUsernameRules().getProperty("ur000"));
      }
    }
  }
  /**
   * Validates that the password of the specified user is valid or not.
   *
   * <p />
   *
   * This method validates the password of the user that is associated with the <code>username</code>
   * provided. The user that is referenced in this method must exist in the system.
   *
   * @param username The username to validate the password for.
   * @param password The password to validate.
   * @exception ValidationException Thrown if the password does not meet the requirements of the
	 * service or the account does not exist.
   * @see #validatePassword(Account acount, String password)
   */
	public void validatePassword(String username, String password)
      throws ValidationException {

    if (log.isDebugEnabled()) log.debug("Validating password for -> " + username);

    try {
      // DAO failures become a ValidationException, so to callers a lookup error looks like a rule
      // failure.
      Account account = UserDAOFactory.getDAO().findAccountByUsername(username);
      validatePassword(account, password);
    } catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException re) {
      log.debug(re.getMessage());
      throw new ValidationException("Account does not exist: " + username);
    }
  }
  /**
   * Validates that the password of the specified account is valid or not.
   *
   * @param account The account to validate the password for.
   * @param password The password to validate.
   * @exception ValidationException Thrown if the password does not meet the requirements of the
   * service.
   * @see #validatePassword(String username, String password)
   */
  public void validatePassword(Account account, String password)
      throws ValidationException {
    validatePassword(account.getUsername(),
    		         password, 
    		         account.getFirstname(),
    		         account.getMiddlename(),
    		         account.getLastname());
  }
  /**
   * Validates that the password of the specified user is valid or not.
   *
   * <p />
   *
   * This method validates the password of the user.
   *
   * <p />
   *
   * @param user The user whose password should be validated.
   * @param password The password to validate.
   * @exception ValidationException Thrown if the password does not meet the requirements of the
   * service.
   * @see #validatePassword(String username, String password)
   */
  public void validatePassword(User user, String password)
      throws ValidationException {
    validatePassword(user.getUsername(),
    		         password, 
    		         user.getFirstname(),
    		         user.getMiddlename(),
    		         user.getLastname());
  }
  /**
   * Validates that the password of the specified user is valid or not.
   *
   * <p />
   *
   * This method checks the password that is provided by matching it against all of the rules that
   * are associated for passwords.
   *
   * <p />
   *
   * The following types of rules are currently applied for passwords:
   *
   * <p />
   *
   * <ul>
   * <li>Only ASCII characters</li>
   * <li>Minimum password length</li>
   * <li>Maximum password length</li>
   * <li>Minimum number of uppercase letters</li>
   * <li>Minimum number of lowercase letters</li>
   * <li>Minimum number of numeric characters</li>
   * <li>Minimum number of special characters</li>
   * <li>Whether the username and names may be contained in the password</li>
   * </ul>
   *
   * The type of rules that can be specified are labeled with the prefix 'pr'.
   * For information that applies to all of the rules, the prefix is followed by three zeros '000'.
   * For information that pertains to a specific rule, only leading zeros are used, followed by the
   * rule number. A working example would look like 'pr001', 'pr002', etc.
   *
   * @param password The password whose strength should be validated.
   * @exception ValidationException Thrown if the password does not meet the requirements of the
   * service.
   * @see SecurityProperties#getPasswordMin()
   * @see SecurityProperties#getPasswordMax()
   * @see SecurityProperties#getPasswordUpper()
   * @see SecurityProperties#getPasswordLower()
   * @see SecurityProperties#getPasswordNumeric()
   * @see SecurityProperties#getPasswordSpecial()
   * @see #getPasswordRules()
   */
  public void validatePassword(String username,
                               String password,
                               String firstname,
                               String middlename,
                               String lastname)
      throws ValidationException {

  	// Return immediately if default behavior is not to check password
  	if (!SecurityProperties.checkPasswordValid()) return;
  	
		// Checks stop at the first broken rule, and the message is taken from getAllPasswordRules.
		// The history rule pr007 is not checked here; changePassword enforces it against stored
		// hashes.
		boolean debug = log.isDebugEnabled();
    if (debug) log.debug("Validating password for -> " + username);

    int minLength = SecurityProperties.getPasswordMin();
    int maxLength = SecurityProperties.getPasswordMax();
    int minUppercase = SecurityProperties.getPasswordUpper();
    int minLowercase = SecurityProperties.getPasswordLower();
    int minNumeric = SecurityProperties.getPasswordNumeric();
    int minSpecial = SecurityProperties.getPasswordSpecial();
    boolean allowUsername = SecurityProperties.getPasswordAllowUsername();
    boolean allowFirstname = SecurityProperties.getPasswordAllowFirstname();
    boolean allowMiddlename = SecurityProperties.getPasswordAllowMiddlename();
    boolean allowLastname = SecurityProperties.getPasswordAllowLastname();

    // Leading and trailing spaces are trimmed, so they count neither toward length nor as special
    // characters.
    if (password != null) password = password.trim();

    /* only allow simple ascii chars for password */
  	if (debug) log.debug("Validating password characters");
  	if (!StringUtils.isAscii(password))
  		throw new ValidationException(getAllPasswordRules().getProperty("pr000"));

    /* test minimum length of password */
    if (minLength > 0) {
  		if (debug) log.debug("Validating minimum password length -> " + minLength);
      // A null password fails only when a minimum length is set; the checks after this use it
      // directly.
      if (password == null || password.length() < minLength)
        throw new ValidationException(getAllPasswordRules().getProperty("pr001"));
    }

    /* test maximum length of password */
    if (maxLength > 0) {
  		if (debug) log.debug("Validating maximum password length -> " + maxLength);
      if (password.length() > maxLength)
        throw new ValidationException(getAllPasswordRules().getProperty("pr002"));
    }

    // Each character falls into exactly one class. Anything that is not an upper-case letter,
    // lower-case letter or digit counts as special, including an inner space. Example: "Abc 12#"
    // gives 1 upper, 2 lower, 2 numeric and 2 special.
    int uppercaseCount = 0;
    int lowercaseCount = 0;
    int numericCount = 0;
    int specialCount = 0;

    /* counter characters for rules */
    for (int i=0; i<password.length(); i++) {
      if (Character.isUpperCase(password.charAt(i))) {
        ++uppercaseCount;
      } else if (Character.isLowerCase(password.charAt(i))) {
        ++lowercaseCount;
      } else if (Character.isDigit(password.charAt(i))) {
        ++numericCount;
      } else {
        ++specialCount;
      }
    }

    /* test minimum uppercase characters */
    if (minUppercase > 0) {
  		if (debug) log.debug("Validating minimum password uppercase characters -> " + minUppercase);

      if (uppercaseCount < minUppercase)
        throw new ValidationException(getAllPasswordRules().getProperty("pr003"));         
    }

    /* test minimum lowercase characters */
    if (minLowercase > 0) {
	    if (debug) log.debug("Validating minimum password lowercase characters -> " + minLowercase);
	    
      if (lowercaseCount < minLowercase)
        throw new ValidationException(getAllPasswordRules().getProperty("pr004"));          
    }

    /* test minimum number characters */
    if (minNumeric > 0) {
	    if (debug) log.debug("Validating minimum password numeric characters -> " + minNumeric);
	    
      if (numericCount < minNumeric)
        throw new ValidationException(getAllPasswordRules().getProperty("pr005"));          
    }

    /* test minimum special characters */
    if (minSpecial > 0) {
			if (debug) log.debug("Validating minimum password special characters -> " + minSpecial);

			if (specialCount < minSpecial)
        throw new ValidationException(getAllPasswordRules().getProperty("pr006"));          
    }

    /* convert password to lowercase to test identified matches */
    password = password.toLowerCase();

    /* test if allowed to use username in password */
    if (!allowUsername) {
	    // Name checks run on a lower-cased copy and match substrings. With username "jdoe", the
	    // password "XJDoe99!" is rejected. Null or empty names are skipped.
	    if (debug) log.debug("Validating password does not contain username");
	    
      if (username != null && !username.equals("") && password.indexOf(username.toLowerCase()) > -1)
        throw new ValidationException(getAllPasswordRules().getProperty("pr008"));
    }

    /* test if allowed to use first name in password */
    if (!allowFirstname) {
	    if (debug) log.debug("Validating password does not contain first name");
	    
      if (firstname != null && !firstname.equals("") && password.indexOf(firstname.toLowerCase()) > -1)
        throw new ValidationException(getAllPasswordRules().getProperty("pr009"));
    }

    /* test if allowed to use middle name in password */
    if (!allowMiddlename) {
	    if (debug) log.debug("Validating password does not contain middle name");
	    
      if (middlename != null && !middlename.equals("") && password.indexOf(middlename.toLowerCase()) > -1)
        throw new ValidationException(getAllPasswordRules().getProperty("pr010"));
    }

    /* test if allowed to use last name in password */
    if (!allowLastname) {
	    if (debug) log.debug("Validating password does not contain last name");
	    
      if (lastname != null && !lastname.equals("") && password.indexOf(lastname.toLowerCase()) > -1)
        throw new ValidationException(getAllPasswordRules().getProperty("pr011"));
    }
  }
  /**
   * Checks to see if a user is Retired or not.
   *
   * @param username Username of the user to check.
   * @return True if the user is Retired; false otherwise.
   * @throws AuthenticationException Thrown if the attempted user does not exist.
   */
  public boolean isRetired(String username)
      throws AuthenticationException  {
    return isRetired(findAccount(username));
  }
  /**
   * Checks to see if a user is Retired or not.
   *
   * <p />
   *
   * Returns false if retirement is not checked by this service.
   *
   * @param account Account of the user to check.
   * @return True if the user is Retired; false otherwise.
   */
  public boolean isRetired(Account account) {
  	// With the retirement check off, no account is treated as retired.
  	if (!SecurityProperties.checkRetired()) return false;
  	return account.isRetired();
  }
  /**
   * Checks to see if a user has consented or not.
   *
   * <p />
   *
   * A user can be set to consent via a data driven rule. If the rule is specified to require
   * user consent, then all users must consent in order to login to the system.
   *
   * @param username Username of the user to check.
   * @return True if the user has consented; false otherwise.
   * @throws AuthenticationException Thrown if the attempted user does not exist.
   */
  public boolean hasConsented(String username)
      throws AuthenticationException  {
    return hasConsented(findAccount(username));
  }
  /**
   * Checks to see if a user has consented or not.
   *
   * <p />
   *
   * A user can be set to consent via a data driven rule. If the rule is specified to require
   * user consent, then all users must consent in order to login to the system.
   *
   * @param account Account of the user to check.
   * @return True if the user has consented; false otherwise.
   */
  public boolean hasConsented(Account account) {
  	// return true if we should not be checking user consents
  	if (!SecurityProperties.checkConsent()) return true;
  	return account.hasConsented();
  }
  /**
   * Checks to see if a user is Active or not.
   *
   * @param username Username of the user to check.
   * @return True if the user is Active; false otherwise.
   * @throws AuthenticationException Thrown if the attempted user does not exist.
   */
  public boolean isActive(String username) throws AuthenticationException {
    return isActive(findAccount(username));
  }
  /**
   * Checks to see if a user is Active or not.
   *
   * <p />
   *
   * Returns true if deactivation is not checked by this service.
   *
   * @param account Account of the user to check.
   * @return True if the user is Active; false otherwise.
   */
  public boolean isActive(Account account) {
  	// isActive and isDeactivated share the checkDeactivated switch. With it off, every account is
  	// active and none is deactivated.
  	if (!SecurityProperties.checkDeactivated()) return true;
  	return account.isActive();
  }
  /**
   * Checks to see if a user is Deactivated or not.
   *
   * @param username Username of the user to check.
   * @return True if the user is Deactivated; false otherwise.
   * @throws AuthenticationException Thrown if the attempted user does not exist.
   */
  public boolean isDeactivated(String username) throws AuthenticationException {
    return isDeactivated(findAccount(username));
  }
  /**
   * Checks to see if a user is Deactivated or not.
   *
   * <p />
   *
   * Returns false if deactivation is not checked by this service.
   *
   * @param account Account of the user to check.
   * @return True if the user is Deactivated; false otherwise.
   */
  public boolean isDeactivated(Account account) {
  	if (!SecurityProperties.checkDeactivated()) return false;
  	return account.isDeactivated();
  }
  /**
   * Checks to see if the password of a user is set to be reset or not.
   *
   * <p />
   *
   * A password of a given user can be set to be reset if it has expired by age, it is invalid due
   * to a configuration change, or it is reset by an administrator.
   *
   * @param username Username of the user to check.
   * @return True if the user account's password needs to be reset; false otherwise.
   * @throws AuthenticationException Thrown if the attempted user does not exist.
   */
  public boolean isPasswordReset(String username)
      throws AuthenticationException {
    return isPasswordReset(findAccount(username));
  }
  /**
   * Checks to see if the password of a user is set to be reset or not.
   *
   * <p />
   *
   * Accounts using external authentication are never reported as reset.
   *
   * @param account Account of the user to check.
   * @return True if the user account's password needs to be reset; false otherwise.
   */
  public boolean isPasswordReset(Account account) {
  	// External accounts are excluded before the configuration switch is consulted.
  	if (!useDefaultAuthenticator(account)) {
	    log.debug("Not checking if password is reset since account is using external authentication");
  		return false;
  	}
  	if (!SecurityProperties.checkPasswordReset()) return false;
  	return account.isPasswordReset();
  }
	/**
   * Checks to see if the password of a user has expired.
   *
   * @param username Username of the user to check.
   * @return True if the user account's password has expired; false otherwise.
   * @throws SecurityRealmException Thrown if changing the password fields fails.
	 * @throws LoginException Thrown if the attempted user does not exist.
   */
	public boolean isPasswordExpired(String username)
      throws SecurityRealmException, LoginException  {
    return isPasswordExpired(findAccount(username));
  }
  /**
   * Checks to see if the password of a user has expired.
   *
   * <p />
   * This algorithm compares the current date of today with the configurable password time out and
   * the last set date of the password. An expired password is marked to be reset.
   *
   * @param account Account of the user to check.
   * @throws SecurityRealmException Thrown if changing the password fields fails.
   * @return True if the user account's password has expired; false otherwise.
   */
	public boolean isPasswordExpired(Account account) throws SecurityRealmException {
  	// External accounts are excluded before the configuration switch, so they are never flagged
  	// for reset here.
  	if (!useDefaultAuthenticator(account)) {
	    log.debug("Not checking if password is expired since account is using external authentication");
  		return false;
  	}
  	boolean debug = log.isDebugEnabled();
  	if (!SecurityProperties.checkPasswordExpired()) return false;

    /* create a formatter if we want to use one for the logging */
    SimpleDateFormat formatter = new SimpleDateFormat();

    /* get the date from the user in order to use it for the algorithm */
    Date passworddate = account.getPasswordDate();

    /* set the maximum time out for the password in seconds */
    int maximum = new Long(SecurityProperties.getPasswordExpiration() / 1000L).intValue();

    /* define the credential birth date and death dates for the algorithm */
    Calendar today = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    // The configured expiration is in milliseconds and is truncated to whole seconds before it is
    // added. Example: 90 days is 7,776,000,000 ms, giving 7,776,000 s. An int holds up to about 68
    // years of seconds.
    today.setTime(new Date());
    Calendar birth = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    birth.setTime(passworddate);
    Calendar death = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    death.setTime(passworddate);
    // Death is the password date plus the limit. Because after() is strict, a check at exactly
    // that instant is not yet expired.
    death.add(Calendar.SECOND, maximum);

    /* complete calculation by comparing today to the death/expiration date */
    boolean dead = (today.after(death)) ? true : false;

    if (debug) log.debug("Calculating if password has expired");
    if (debug) log.debug("   Today            -> " + formatter.format(today.getTime()));
    if (debug) log.debug("   Password birth   -> " + formatter.format(birth.getTime()));
    if (debug) log.debug("   Password death   -> " + formatter.format(death.getTime()));
    if (debug) log.debug("   Password dead?   -> " + dead);
    if (debug) log.debug("   Password maximum -> " + maximum + "s");

    /* update a user that their credential is no longer valid */
    if (dead) {
      // Every call that finds the password expired flags it, stores it and audits it again, not
      // only the first.
      try {
        if (debug) log.debug("Password is dead - resetting password");
        account.setPasswordReset(true);
	      UserDAOFactory.getDAO().update(account);
        SecurityAudit.userPasswordExpired(account.getUsername());
      } catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
        log.debug(e.getMessage());
        throw new SecurityRealmException("Error updating user object "
              + account.getUsername() + ": " + e.getMessage());
      } catch (com.ralnoro.ibiomatics.p21.server.auditing.AuditingException e) {
        log.debug(e.getMessage());
	      throw new SecurityRealmException("Auditing service is not available:" + e.getMessage());
      }
    }
    return dead;
  }
	/**
   * Checks to see if the specified password is in-line with the current password strength policy.
   *
   * @param username Username of the user to check.
   * @param password Password of the user to check.
   * @throws SecurityRealmException Thrown if changing the password fields fails.
 	 * @throws LoginException Thrown if the attempted user does not exist.
   * @return True if the stored password is valid; false otherwise. True is also returned if the
   * account uses external authentication.
   */
	public boolean isPasswordValid(String username, String password)
      throws SecurityRealmException, LoginException  {
    return isPasswordValid(findAccount(username), password);
  }
	/**
   * Checks to see if the specified password is in-line with the current password strength policy.
   * An invalid password is marked to be reset.
   *
   * @param account Account of the user to check.
   * @param password Password of the user to check.
   * @return True if the stored password is valid; false otherwise. True is also returned if the
   * account uses external authentication.
   * @throws SecurityRealmException Thrown if changing the password fields fails.
   */
	public boolean isPasswordValid(Account account, String password) throws SecurityRealmException {
  	if (!useDefaultAuthenticator(account)) {
	    log.debug("Not checking if password is valid since account is using external authentication");
  		return true;
  	}
    // A password that breaks any current rule flags the account for reset, is stored and audited,
    // and then false is returned. The argument must be the plain text, since the rules inspect its
    // characters.
    try {
      validatePassword(account, password);
      return true;
    } catch (ValidationException ve) {
      try {
        account.setPasswordReset(true);
	      UserDAOFactory.getDAO().update(account);
        SecurityAudit.userPasswordInvalid(account.getUsername());
      } catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
        log.debug(e.getMessage());
        throw new SecurityRealmException("Error updating user object "
              + account.getUsername() + ": " + e.getMessage());
      } catch (com.ralnoro.ibiomatics.p21.server.auditing.AuditingException e) {
        log.debug(e.getMessage());
	      throw new SecurityRealmException("Auditing service is not available:" + e.getMessage());
      }
    }
    return false;
  }
  /**
   * Consents a user's access to the system. This is simply a user acknowledging that they are aware
   * of the implications of logging in to the system, and that they have been informed of
   * such implications.
   * 
   * <p />
   *
   * To Consent, the user must first be able to authenticate, and then agree-to the consent. If any
   * part of this step fails, the user will not be able to consent.
   *
   * @param username Username of the user that agrees to consent.
   * @param password Password of the user that agrees to consent.
   * @throws SecurityRealmException Thrown if the system encounters a failure when
   * trying to activate the users consent.
	 * @throws LoginException Thrown if the system encounters a failure due to invalid password.
   */
	public void consent(String username, char[] password) 
      throws SecurityRealmException, LoginException {
    consent(findAccount(username), password);
  }
  /**
   * Consents a user's access to the system. This is simply a user acknowledging that they are aware
   * of the implications of logging in to the system, and that they have been informed of
   * such implications.
   * <p />
   * To Consent, the user must first be able to authenticate, and then agree-to the consent. If any
   * part of this step fails, the user will not be able to consent.
   *
   * @param account User that agrees and consents.
   * @param password Password of the user that agrees to consent.
   * @throws SecurityRealmException Thrown if the system encounters a failure when
   * trying to activate the users consent.
   * @throws LoginException Thrown if the system encounters a failure due to invalid password.
   */
	public void consent(Account account, char[] password) 
      throws SecurityRealmException, LoginException {
    /* verify the user's credentials before recording the consent */
    authenticate(account.getUsername(), password);

		// authenticate above loads the account again by username, so consent is set on the passed
		// object, not on the one authenticate used. A wrong password throws before consent is set
		// and counts as a failed attempt.
		try {
      account.setConsent(true);
	    UserDAOFactory.getDAO().update(account);
      SecurityAudit.userConsented(account.getUsername());
      } catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
        log.debug(e.getMessage());
        throw new SecurityRealmException("Error updating user object "
              + account.getUsername() + ": " + e.getMessage());
      } catch (com.ralnoro.ibiomatics.p21.server.auditing.AuditingException e) {
        log.debug(e.getMessage());
	      throw new SecurityRealmException("Auditing service is not available:" + e.getMessage());
      }
  }
	/**
   * Changes a user's password after authenticating with the old password.
   *
   * <p />
   * An exception will be thrown if the new password does not meet the criteria of the security
   * service, matches the current password or has been used recently.
   * <p />
   * An audit message is also created in the user's name.
   *
   * @param username Username of the user whose password is to be changed.
   * @param oldpassword Old password of the user.
   * @param newpassword New password of the user.
   * @throws ValidationException Thrown if changing the password does not meet the configured
   * criteria for password strength.
   * @throws LoginException Thrown if the system encounters a failure due to invalid password.
   * @throws SecurityRealmException Thrown if changing the password fields fails 
   */
  public void changePassword(String username, char[] oldpassword, char[] newpassword)
      throws SecurityRealmException, ValidationException, LoginException {
    /* change the user's password and associate an audit in the altering user's name */
    authenticate(username, oldpassword);
    // authenticate has already pushed the old password to the provider; this call pushes the new
    // one. The user is recorded as the one who made the change.
    changePassword(username, newpassword, username);
  }
	/**
   * Changes a user's password. This is a method that should only be used by an administrator,
   * without knowledge of the user's current password. This is necessary when administering
   * access to the system for multiple users, and is NOT the normal password lifecycle of the system.
   * <p />
   * If an administrator is changing the password of a user, then the validity
   * of the password should be tested to ensure its security strength.
   *
   * @param username Username of the user whose password is to be changed.
   * @param password The new password for the user.
   * @param modifiedBy The administrator changing the password.
	 * @throws ValidationException Thrown if the new password is not accepted.
	 * @throws LoginException Thrown if the attempted user does not exist.
	 * @throws SecurityRealmException Thrown if changing the password fields fails.
	 * @see #changePassword(String username, char[] oldpassword, char[] newpassword)
   */
  public void changePassword(String username, char[] password, String modifiedBy)
      throws SecurityRealmException, ValidationException, LoginException {
    // No old password is checked on this path.
    changePassword(findUser(username), password, modifiedBy);
  }
	/**
   * <p>Changes a user's password. This is a method that should only be used by an administrator,
   * without knowledge of the user's current password. This is necessary when administering
   * access to the system for multiple users, and is NOT the normal password lifecycle of the system.
   * <p>If an administrator is changing the password of a user, then the validity
   * of the password should be tested to ensure its security strength.</p>
   *
   * @param user The user with the attributes related to the fields that are being changed.
   * @param password The new password for the user.
   * @param modifiedBy The administrator changing the password.
   * @throws SecurityRealmException Thrown if changing the password fields fails.
	 * @throws ValidationException Thrown if the new password is not accepted.
	 * @see #changePassword(String username, char[] oldpassword, char[] newpassword)
   */
  public void changePassword(User user, char[] password, String modifiedBy)
    throws SecurityRealmException, ValidationException {
    // Order: reject the current password, trim the history, reject a reused password, push to the
    // provider, then store, cache and audit. Any ValidationException is thrown before the provider
    // or the store is touched.
    try {
			boolean debug = log.isDebugEnabled();
			String username = user.getUsername();

			if (debug) log.debug("Changing password for account '" + username + "'");
			
      /* check if current password has been used
       */
      String hash = UserCredentialFactory.generateValidatedPassword(user, new String(password));
      // The current hash is checked on its own because it only enters the history further down,
      // after this check.
      if (hash.equals(user.getPassword())) {
        String message = "User '" + user.getUsername()
        			+ "' failed to change password because password matches current password";
				log.debug(message);
        throw new ValidationException(message);
      }

      /* trim the password cache that is stored with the user below the max number allowed
       */
      Set passwords = user.getPasswords();
      // cycle is the configured length of the password history.
      int cycle = SecurityProperties.getPasswordCycle();

			if (debug) log.debug("Inspecting password cache");
			if (debug) log.debug("Cache limit -> " + cycle);
			if (debug) log.debug("Cache size  -> " + passwords.size());
			
      // Trimming leaves at most cycle - 1 old hashes, so adding the outgoing password below brings
      // the history back to cycle entries. Example: with cycle 5 and 7 stored hashes, trimming
      // leaves 4 and the outgoing hash makes 5 again. A cycle of zero or less matches every size,
      // so the loop empties the history.
      if (passwords.size() >= cycle) {
        Object o = null;
				if (debug) log.debug("Password cache is over the limit");
        /* remove stored passwords that are the oldest -- starting with the first in the treeset
         */
        TreeSet tree = new TreeSet(passwords);
        // Removal follows the natural ordering of UserPassword, and the first element of the
        // TreeSet is taken as the oldest.
        while (!tree.isEmpty() && tree.size() >= cycle) {
        	if (debug) log.debug("Removing oldest cached password for account '" + username + "'");
          o = tree.first();
          tree.remove(o);
        }
        passwords = new HashSet(tree);
      }
      /* test to see if password has been used, and make sure we don't store that password since it
       * has been used before and sould not be added again
       */
      if (passwords.contains(new UserPassword(hash, new Date()))) {
	      String message = "User '" + user.getUsername()
					+ "' failed to change password because password has already been used";
				log.debug(message);
				throw new ValidationException(message);
      }

      // Change Password in Bridelin
      SecurityProviderFactory.getProvider().changePassword(username, new String(password));
      
      // save existing password to password cache
      String oldpassword = user.getPassword();
      // By now the provider already holds the new password, so a DAO or auditing failure below
      // leaves the provider changed. With no stored password there is nothing to keep in the
      // history. When the history was not trimmed, passwords is still the set returned by
      // user.getPasswords() and is modified in place.
      if (oldpassword != null) {
        passwords.add(new UserPassword(oldpassword, new Date()));
        user.setPasswords(passwords);
      }

			if (debug) {
        UserPassword p = null;
			  log.debug("New cache size -> " + passwords.size());
        for (Iterator i = passwords.iterator(); i.hasNext();) {
          p = (UserPassword) i.next();
          log.debug("  Cached password -> " + p.getCreated());
        }
      }
      
      // The DAO receives the new hash and the history together. The plain text goes to
      // SecurityCache only after the store succeeds. The audit is written last, so an auditing
      // failure is reported after the change is already stored.
      UserDAOFactory.getDAO().changePassword(user.getUsername(), hash, passwords, modifiedBy);
			SecurityCache.put(username, new String(password));
			SecurityAudit.userChangedPassword(modifiedBy, username);
		} catch (SecurityProviderException e) {
			log.error(e.getMessage());
      throw new SecurityRealmException("Error updating webdav user "
            + user.getUsername() + ": " + e.getMessage());
		} catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
			log.error(e.getMessage());
      throw new SecurityRealmException("Error updating user object "
            + user.getUsername() + ": " + e.getMessage());
		} catch (com.ralnoro.ibiomatics.p21.server.auditing.AuditingException e) {
			log.error(e.getMessage());
			throw new SecurityRealmException("Auditing service is not available:" + e.getMessage());
		}
  }
  private boolean notEmpty(String value) {
  	return (value != null && value.trim().length() > 0);
  }
  /**
   * Provides to an administrator, the ability to update a user's account.
   *
   * <p />
   *
   * Providing this ability effectively gives the administrator the capabilities of the user. The
   * administrator should be able to perform all of the same tasks that the user themself can
   * perform.
   *
   * <p />
   *
   * Additionally, the security administrator can change a user's security settings, status,
   * salutation, firstname, middlename, lastname and image.
   *
   * @param user User object whose account is being changed.
   * @return The user that was updated.
   * @throws SecurityRealmException Thrown if the user cannot be updated.
   */
  public User adminUpdate(User user)
      throws SecurityRealmException {
    // Changes are applied to the freshly loaded object and returned. Nothing here stores it, so
    // the caller must persist the result. Retired accounts are refused before any field is
    // touched.
    try {
			boolean newStatusReason = false;
			User current = UserDAOFactory.getDAO().findByUsername(user.getUsername());
      if (current.isRetired()) {
        String message = 	"Error updating user object "
                      + user.getUsername() + ": "
                      + "the account is retired and cannot be modified";
				log.info(message);
        throw new SecurityRealmException(message);
      }
      // all security related items
      if (notEmpty(user.getAuthentication())) current.setAuthentication(user.getAuthentication());
      // Null or blank values are ignored, so these security fields can be changed here but never
      // cleared.
      if (notEmpty(user.getAuthenticationProvider())) current.setAuthenticationProvider(user.getAuthenticationProvider());
      if (notEmpty(user.getProviderUsername())) current.setProviderUsername(user.getProviderUsername());
      // Null-safe change test. The certificate date is set only when the certificate really
      // changes, and clearing it counts as a change.
      if ((current.getCertificate() == null && user.getCertificate() != null)
	        || (current.getCertificate() != null && user.getCertificate() == null)
	        || (current.getCertificate() != null && !current.getCertificate().equals(user.getCertificate()))) {
        current.setCertificate(user.getCertificate());
        current.setCertificateDate(new Date());
      }
      // check for change in reason for status change, but don't update date
      if ((current.getStatusReason() == null && user.getStatusReason() != null)
            || (current.getStatusReason() != null && user.getStatusReason() == null)
            || (current.getStatusReason() != null && !current.getStatusReason().equals(user.getStatusReason()))) {
        // A changed reason is taken without setting the status date. newStatusReason keeps the
        // status change below from blanking it.
        current.setStatusReason(user.getStatusReason());
				newStatusReason = true;
      }
			// check for change in status
      if (user.getStatus() != null && !current.getStatus().equals(user.getStatus())) {
        // A null incoming status leaves the status alone, and the stored status must not be null
        // for this comparison. Moving to "active" clears the failed-attempt counter. Any other
        // change blanks the reason unless a new one was just set.
        current.setStatus(user.getStatus());
        current.setStatusDate(new Date());
        // if active, reset login attempts
        if (current.getStatus().equals("active")) current.setLoginAttempts(0);
        // don't clear the reason if one was just set above (from passed in user object)
        if (!newStatusReason) current.setStatusReason("");
      }
      // if changing reset - reset login attempts
			if (current.getPasswordReset() != user.getPasswordReset()) {
	      // Changing the reset flag in either direction clears the failed-attempt counter.
	      current.setPasswordReset(user.getPasswordReset());
	      current.setLoginAttempts(0);
			}
      // Name/ID - Fields that can only be set by an administrator
      current.setSalutation(user.getSalutation());
      // Name, address and contact fields are copied as given, so a null in the incoming object
      // clears the stored value.
      current.setFirstname(user.getFirstname());
      current.setMiddlename(user.getMiddlename());
      current.setLastname(user.getLastname());
      current.setImageUrl(user.getImageUrl());
      current.setEmployeeId(user.getEmployeeId());
      // Business Address
      current.setCompany(user.getCompany());
      current.setTitle(user.getTitle());
      current.setOffice(user.getOffice());
      current.setDepartment(user.getDepartment());
      current.setStreet(user.getStreet());
      current.setCity(user.getCity());
      current.setState(user.getState());
      current.setPostalCode(user.getPostalCode());
      current.setCountry(user.getCountry());
      // Communication
      current.setPhone(user.getPhone());
      current.setFax(user.getFax());
      current.setPager(user.getPager());
      current.setMobile(user.getMobile());
      current.setEmail(user.getEmail());
      return current;
    } catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
      log.debug(e.getMessage());
      throw new SecurityRealmException(e.getMessage());
    }
  }
  /**
   * Provides to a user, the ability to update their own account.
   *
   * @param user User object whose account is being changed.
   * @return The user that was updated.
   * @throws SecurityRealmException Thrown if the user cannot be updated.
   */
	public User userUpdate(User user)
      throws SecurityRealmException {
    try {
			// Users cannot change status, names, security settings or the reset flag here. Only
			// the certificate, employee id, address and contact fields are copied, and nulls clear
			// them. As with adminUpdate, the result is not stored here.
			User current = UserDAOFactory.getDAO().findByUsername(user.getUsername());
      if (current.isRetired()) {
        String message = 	"Error updating user object "
                      + user.getUsername() + ": "
                      + "the account is retired and cannot be modified";
				log.info(message);
        throw new SecurityRealmException(message);
      }
			if ((current.getCertificate() == null && user.getCertificate() != null)
	        || (current.getCertificate() != null && user.getCertificate() == null)
	        || (current.getCertificate() != null && !current.getCertificate().equals(user.getCertificate()))) {
        current.setCertificate(user.getCertificate());
        current.setCertificateDate(new Date());
      }
      // Business Address
      current.setEmployeeId(user.getEmployeeId());
      current.setCompany(user.getCompany());
      current.setTitle(user.getTitle());
      current.setOffice(user.getOffice());
      current.setDepartment(user.getDepartment());
      current.setStreet(user.getStreet());
      current.setCity(user.getCity());
      current.setState(user.getState());
      current.setPostalCode(user.getPostalCode());
      current.setCountry(user.getCountry());
      // Communication
      current.setPhone(user.getPhone());
      current.setFax(user.getFax());
      current.setPager(user.getPager());
      current.setMobile(user.getMobile());
      current.setEmail(user.getEmail());
      return current;
    } catch (com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOException e) {
      log.debug(e.getMessage());
      throw new SecurityRealmException(e.getMessage());
    }
  }
  private static String[] toArray(Properties properties) {
    // Names are pushed and then popped, so values come out in reverse enumeration order. Since
    // Properties is hash-based, the order of the rules is unspecified. Only the message texts are
    // returned; the keys are dropped.
    Stack stack = new Stack();
    List values = new ArrayList();
    Enumeration e = properties.propertyNames();
    while (e.hasMoreElements()) stack.push(e.nextElement());
    try {
      while (!stack.isEmpty()) values.add(properties.getProperty((String) stack.pop()));
    } catch (EmptyStackException es) {}
    return (String[]) values.toArray(new String[properties.size()]);
  }
  /**
   * Returns the descriptions of the configured password rules.
   */
	public String[] getPasswordRules() {
		return toArray(getAllPasswordRules());
  }
	private Properties getAllPasswordRules() {
    int cycle = SecurityProperties.getPasswordCycle();
    int minLength = SecurityProperties.getPasswordMin();
    int maxLength = SecurityProperties.getPasswordMax();
    int minUppercase = SecurityProperties.getPasswordUpper();
    int minLowercase = SecurityProperties.getPasswordLower();
    int minNumeric = SecurityProperties.getPasswordNumeric();
    int minSpecial = SecurityProperties.getPasswordSpecial();
    boolean allowUsername = SecurityProperties.getPasswordAllowUsername();
    boolean allowFirstname = SecurityProperties.getPasswordAllowFirstname();
    boolean allowMiddlename = SecurityProperties.getPasswordAllowMiddlename();
    boolean allowLastname = SecurityProperties.getPasswordAllowLastname();

    // A rule key is present only when its limit is configured. validatePassword looks a key up
    // only after the matching limit check passes, so the lookup always finds a message. pr000 is
    // always present.
    Properties rules = new Properties();
    
    // all rules
    rules.setProperty("pr000", getMessage("pr000"));
    // minimum length
    if (minLength > 0) rules.setProperty("pr001", getMessage("pr001", new Integer(minLength)));
		// maximum length
    if (maxLength > 0) rules.setProperty("pr002", getMessage("pr002", new Integer(maxLength)));
    // minimum upper case characters
    if (minUppercase > 0) rules.setProperty("pr003", getMessage("pr003", new Integer(minUppercase)));
    // minimum lower case characters
    if (minLowercase > 0) rules.setProperty("pr004", getMessage("pr004", new Integer(minLowercase)));
    // minimum numeric characters
    if (minNumeric > 0) rules.setProperty("pr005", getMessage("pr005", new Integer(minNumeric)));
    // minimum special characters
    if (minSpecial > 0) rules.setProperty("pr006", getMessage("pr006", new Integer(minSpecial)));
    // cycle
    if (cycle > 0) rules.setProperty("pr007", getMessage("pr007", new Integer(cycle)));
    // username
    if (!allowUsername) rules.setProperty("pr008", getMessage("pr008"));
    // firstname
    if (!allowFirstname) rules.setProperty("pr009", getMessage("pr009"));
    // middlename
    if (!allowMiddlename) rules.setProperty("pr010", getMessage("pr010"));
    // lastname
    if (!allowLastname) rules.setProperty("pr011", getMessage("pr011"));
    return rules;
  }
  /**
   * Returns the descriptions of the configured username rules.
   */
	public String[] getUsernameRules() {
		return toArray(getAllUsernameRules());
  }
	private Properties getAllUsernameRules() {
    char[] chars = SecurityProperties.getUsernameRulesAllowable();
    int minLength = SecurityProperties.getUsernameRulesMin();
    int maxLength = SecurityProperties.getUsernameRulesMax();

    // ur000 and ur003 are always present, and both take the allowable characters as their
    // argument.
    Properties rules = new Properties();

    // minimum length
    if (minLength > 0) rules.setProperty("ur001", getMessage("ur001", new Integer(minLength)));
    // maximum length
    if (maxLength > 0) rules.setProperty("ur002", getMessage("ur002", new Integer(maxLength)));
    // all rules
    rules.setProperty("ur000", getMessage("ur000", new String(chars)));
    // allowed characters
    rules.setProperty("ur003", getMessage("ur003", new String(chars)));
    return rules;
  }
  /**
   * Looks up a message from the security resource bundle.
   */
  public String getMessage(String key) {
  	return MessageBundle.formatString(RESOURCE_BUNDLE, key);
  }
  /**
   * Looks up and formats a message from the security resource bundle.
   */
  public String getMessage(String key, Object arg) {
  	return MessageBundle.formatString(RESOURCE_BUNDLE, key, arg);
  }
  /**
   * Looks up and formats a message from the security resource bundle.
   */
  public String getMessage(String key, Object arg1, Object arg2) {
    Object[] args = {arg1, arg2};
  	return MessageBundle.formatString(RESOURCE_BUNDLE, key, args);
  }
	/**
   * Looks up and formats a message from the security resource bundle.
   */
  public String getMessage(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {arg1, arg2, arg3};
  	return MessageBundle.formatString(RESOURCE_BUNDLE, key, args);
  }
}
