/*
 * Authenticates users of a domain and offers user and group helpers through ObjectModelHandler.
 * authenticate picks its path from BeanManager.isRemote. A local domain with no token takes the
 * name from the currentUser thread local. A local domain with a token takes the userid entry and
 * reads no password. A remote domain needs both userid and password and checks them with
 * ObjectModelHandler.authenticate against the domain's "provider" init param. Each path returns a
 * Subject with one principal for the name, plus the password bytes as a private credential when a
 * password was read.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceBase;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceConfig;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationEntry;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationToken;
import com.ralnoro.ibiomatics.ofs.core.security.impl.PrincipalImpl;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

public class ObjectModelAuthenticationService extends
		ServiceBase implements AuthenticationService {

  /**
   * Property "savecreds"
   */
  protected static final String SAVECREDS = "savecreds";
  /**
   * Property "password"
   */
  protected static final String PASSWORD = "password";
  /**
   * Property "userid"
   */
  protected static final String USERID = "userid";
  private static Log log = LogFactory.getLog(ObjectModelAuthenticationService.class
			.getName());
  
  /**
   * Read only on the local path without a token; if nothing was set on the current thread,
   * username stays null and goes into the principal as is.
   */
  public static ThreadLocal currentUser = new ThreadLocal();
  
	/**
	 * Only logs around the base class's init.
	 */
	public void init(ServiceConfig config) throws ServiceException {
		log.info("ObjectModel authentication service initializing");
		super.init(config);
		log.info(
				"ObjectModel authentication service finished initializing");    
	}

	public Subject authenticate(AuthenticationToken key)
			throws AuthenticationException {
		
		String username = null;
		String password = null;
		
		// Local deployment without a token takes the user from the thread local variable;
		// remote deployment also checks the password against the provider
		
		boolean isRemote = BeanManager.isRemote(getDomain());
		
		
		if (!isRemote && key == null) {
			username = (String) currentUser.get();
		} else {
			// Entries are looked up by the same keys that getAuthenticationInfo puts into its map.
			Map entries = key.getAuthenticationInfo();
			
			if (!isRemote){
				
				AuthenticationEntry userEntry = (AuthenticationEntry) entries.get(USERID);
				
				if (userEntry ==  null) {
					throw new AuthenticationException("Userid is null");
				}
				
				// A local domain trusts this name without any password check.
				username = (String) userEntry.getValue();
				
			} else {

				AuthenticationEntry userEntry = (AuthenticationEntry) entries.get(USERID);
				if (userEntry ==  null) {
					throw new AuthenticationException("Userid is null");
				}
				
				username = (String) userEntry.getValue();


				AuthenticationEntry passwordEntry = (AuthenticationEntry) entries.get(PASSWORD);
				if (passwordEntry ==  null) {
					throw new AuthenticationException("Invalid username" );
				}
				
				password = (String) passwordEntry.getValue();

				try {
					// The provider comes from the domain config on each call.
					ObjectModelHandler.authenticate(username, password, getDomain().getDomainConfig().getInitParam("provider"));
				} catch (Exception e) {
					// Any failure from the provider check becomes an AuthenticationException, with
					// the cause kept.
					throw new AuthenticationException("Can't login to SDD", e);	
				}				
			}

		}
	
		Subject subject = new Subject();
		subject.getPrincipals().add(new PrincipalImpl(username));
		if (password!= null){
		  // getBytes uses the platform's default charset.
		  subject.getPrivateCredentials().add(password.getBytes());	
		}
		
		return subject;
	}

	/**
	 * Insertion order (userid, password, savecreds) is kept by the LinkedHashMap; authenticate
	 * never reads savecreds.
	 */
	public LinkedHashMap getAuthenticationInfo() {
		  LinkedHashMap ret = new LinkedHashMap(3);
		  ret.put(USERID, new AuthenticationEntry(USERID, "User name:", "T,30", ""));
		  ret.put(PASSWORD, new AuthenticationEntry(PASSWORD, "Password:", "P,30", ""));
		  ret.put(SAVECREDS, new AuthenticationEntry(SAVECREDS, "Save this information", "X,30", ""));
		  return ret;
	}

	/**
	 * Each helper builds a new ObjectModelHandler from the token per call, so no handler state
	 * carries between calls.
	 */
	public String getEmailAddress(DomainToken token) throws Exception {
		return new ObjectModelHandler(token).getEmailAddress();
	}
	public List loadUserBatch(DomainToken token, Document propertiesDoc) throws Exception {
		return new ObjectModelHandler(token).loadUserBatch(propertiesDoc);
	}

	public List loadGroupBatch(DomainToken token, Document propertiesDoc) throws Exception {
		return new ObjectModelHandler(token).loadGroupBatch(propertiesDoc);
	}

	public boolean userExists(DomainToken token, String username) throws Exception {
		boolean ret = false;
		try{
			ret = new ObjectModelHandler(token).userExists(username);
		}catch(SecurityRealmException e){
			log.debug("User doesn't exist:", e);
			ret = false;
		}
		return ret;
	}

}
