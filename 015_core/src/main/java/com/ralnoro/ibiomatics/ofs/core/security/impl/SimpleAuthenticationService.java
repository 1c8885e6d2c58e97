/*
 * Checks a user id and password against a properties resource read once during init, where each
 * key is a user id and each value is that user's password. init must run before authenticate or
 * userExists. Until then the users table is empty, so authenticate fails with "Invalid username"
 * and userExists returns false. authenticate reads the USERID and PASSWORD entries from the
 * token's map. On success it returns a Subject holding a PrincipalImpl for the user id and the
 * password bytes as a private credential. getAuthenticationInfo describes the fields a caller
 * collects, under the same keys authenticate reads.
 */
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
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

public class SimpleAuthenticationService extends ServiceBase
    implements Service, AuthenticationService 
{
  private static Log log = LogFactory.getLog(SimpleAuthenticationService.class.getName());
  /**
   * Init parameter whose value names the classpath resource holding the users; when it is absent
   * the users table stays empty.
   */
  private static final String USER_FILE = "users";
  
  // Constants
  protected static final String SAVECREDS ="savecreds";
  protected static final String PASSWORD="password";
  protected static final String USERID="userid";
  
  
  /**
   * Maps user id to password; filled only by init and read by authenticate and userExists.
   */
  private Properties users = new Properties();
  
  private void load(Properties props, String resource) throws ServiceException
  {
    // Resolved through the thread's context class loader, so the name is a classpath resource path
    // rather than a file system path.
    InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
    if (in == null)
    {
      throw new ServiceException("Error loading resource '" + resource + "'");
    }
    
    try
    {
      // Each key=value line becomes one user; if a user id appears twice, the later line wins.
      props.load(in);
    }
    catch(IOException e)
    {
      throw new ServiceException("Error initializing authentication service", e);
    }
    
  }
  
  public void init(ServiceConfig config) 
    throws ServiceException
  {
    super.init(config);
    
    log.info("Simple authentication service initializing");
    
    // The users resource is optional, so init succeeds without it.
    if (getInitParam(USER_FILE) != null)
    {
      load(users, getInitParam(USER_FILE));
    }
    
    log.info("Simple authentication service initialized");
  }
  
  /**
   * Authenticate user credentials. 
   * 
   * @param key 
   *   The authentication token.
   * @return 
   *   A subject containing the user information.
   * @throws 
   *   <code>AuthenticationException</code> - if an error occurs during authentication
   */
  public Subject authenticate(AuthenticationToken key) 
    throws AuthenticationException
  {
    // Entries are keyed by the USERID and PASSWORD constants, the same keys getAuthenticationInfo
    // uses.
    Map entries = key.getAuthenticationInfo();;
      
    AuthenticationEntry userEntry = (AuthenticationEntry)entries.get(USERID);
    if (userEntry == null)
    {
      throw new AuthenticationException("Userid is null");
    }
    
    // An unknown user id fails here with "Invalid username", before the password is looked at.
    String password = users.getProperty((String)userEntry.getValue());
    if (password == null)
    {
      throw new AuthenticationException("Invalid username");
    }
    
    AuthenticationEntry passwordEntry = (AuthenticationEntry)entries.get(PASSWORD);
    Object supplied = passwordEntry.getValue();
    // A supplied value that is not a String is rejected with the same message as a wrong password.
    if (!(supplied instanceof String) || !passwordMatches(password, (String)supplied))
    {
      throw new AuthenticationException("Invalid password");
    }
    
    Subject subject = new Subject();
    subject.getPrincipals().add(new PrincipalImpl((String)userEntry.getValue()));
    subject.getPrivateCredentials().add(((String)passwordEntry.getValue()).getBytes());
    return subject;
  }

  private static boolean passwordMatches(String expected, String supplied)
  {
    Charset utf8 = Charset.forName("UTF-8");
    // Compares the UTF-8 bytes of both strings with MessageDigest.isEqual, whose running time does
    // not depend on where the first differing byte lies.
    return MessageDigest.isEqual(expected.getBytes(utf8), supplied.getBytes(utf8));
  }

  /**
   * getAuthenticationInfo returns a map of AuthenticationEntry objects
   * that contain the information need to authenticate a user.
   * 
   * @return LinkedHashMap that contains authentication information.
   */
  public LinkedHashMap getAuthenticationInfo()
  {
    // Insertion order is kept, so callers iterate user name, password, then the save option, each
    // with its default from an init parameter, or null if that parameter is unset.
    LinkedHashMap ret = new LinkedHashMap(3);
    ret.put(USERID, new AuthenticationEntry(USERID, "User name:", "T,30", getInitParam("useridDefault")));
    ret.put(PASSWORD, new AuthenticationEntry(PASSWORD, "Password:", "P,30", getInitParam("passwordDefault")));
    ret.put(SAVECREDS, new AuthenticationEntry(SAVECREDS, "Save this information", "X,30", getInitParam("savecredsDefault")));
    return ret;
  }

  /**
   * Get the email address for the user
   * 
   * @param 
   *   token - A valid domain token
   *   
   * @return 
   *   Always null; this service holds no email addresses.
   */
  public String getEmailAddress(DomainToken token)
  {
    return null;
  }

	@Override
	public List loadUserBatch(DomainToken token, Document usersDoc)
		throws Exception {
		return null;
	}

	@Override
	public List loadGroupBatch(DomainToken token, Document groupsDoc)
			throws Exception {
		return null;
	}

	@Override
	public boolean userExists(DomainToken domainToken, String username)
			throws Exception {
		// Only tests whether the user id is a key in the loaded table; the token is not consulted.
		return users.containsKey(username);
	}
  
}
