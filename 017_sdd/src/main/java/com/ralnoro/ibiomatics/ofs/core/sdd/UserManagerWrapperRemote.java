/*
 * Implements the user manager operations so that each call runs under an explicit login. The
 * constructors gather credentials through RemoteWrapper and then look up the user manager once
 * under a login. Afterwards each method wraps its single call in a PrivilegedExceptionAction and
 * passes it to runPrivilegedAction, which logs in, runs it and logs out. Object results are cast
 * to the declared type, Boolean results are unboxed and void operations return null from the
 * action.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.p21.server.security.UserManager;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;

import java.security.PrivilegedExceptionAction;
import java.util.List;

import org.jdom.Document;

/**
 * Offers the same methods as UserManagerWrapperLocal; the difference is that each call opens and
 * closes its own security session, so userExists followed by create costs two logins.
 */
public class UserManagerWrapperRemote extends RemoteWrapper implements
		UserManagerWrapper {

	/**
	 * Set inside initBean's privileged action and reused across later sessions.
	 */
	private UserManager um;

	/**
	 * Relies on the token's cached credentials; if they are absent, the login in initBean runs
	 * with a null username or password.
	 */
	public UserManagerWrapperRemote(DomainToken domainToken) throws Exception {
		super(domainToken);
		initBean();
	}

	/**
	 * Explicit credentials; the inherited domain token stays null.
	 */
	public UserManagerWrapperRemote(String username, String password,
			String provider) throws Exception {
		super(username, password, provider);
		initBean();
	}

	/**
	 * Constructing the wrapper performs one complete login and logout just for the lookup; a login
	 * failure surfaces as the exception from login that names the user.
	 */
	private void initBean() throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				um = UserManagerUtil.create("ejb/p21/UserManager");
				return null;
			}
		});
	}

	/**
	 * Parameters are final so the anonymous action can capture them, as in every method below.
	 */
	public List createUsers(final Document propsDoc) throws Exception {
		return (List) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.createUsers(propsDoc);
			}
		});
	}

	public Document create(final Document propsDoc) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.create(propsDoc);
			}
		});
	}

	public Document update(final Document propsDoc) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.update(propsDoc);
			}
		});
	}

	public Document findByUsername(final String username) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.findByUsername(username);
			}
		});
	}

	/**
	 * ret is unboxed, so the user manager must return a non-null Boolean; hasPolicy depends on the
	 * same rule.
	 */
	public boolean userExists(final String userid) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.userExists(userid);
			}
		});
		return ret.booleanValue();
	}

	public Document findAll() throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.findAll();
			}
		});
	}

	public String[] findAllUsernames() throws Exception {
		return (String[]) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.findAllUsernames();
			}
		});
	}

	public Account findAccountByUsername(final String username) throws Exception {
		return (Account) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.findAccountByUsername(username);
			}
		});

	}

	/**
	 * The action returns null because changePassword has no result; any failure propagates after
	 * logout.
	 */
	public void changePassword(final String username, final String oldpassword,
			final String newpassword) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				um.changePassword(username, oldpassword, newpassword);
				return null;
			}
		});

	}

	public void changePassword(final String username, final String newpassword) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				um.changePassword(username, newpassword);
				return null;
			}
		});

	}

	public Document getPolicies(final String username) throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.getPolicies(username);
			}
		});
	}

	public String[] findUsernamesByPolicy(final String policy) throws Exception {
		return (String[]) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.findUsernamesByPolicy(policy);
			}
		});
	}

	/**
	 * Validation gives no return value; failures arrive as exceptions thrown through
	 * runPrivilegedAction.
	 */
	public void validatePassword(final String username, final String password, final String firstname, final String middlename, final String lastname) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				um.validatePassword(username, password, firstname, middlename, lastname); 
				return null;
			}
		});
	}
	
	public void validateUsername(final String username) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				um.validateUsername(username); 
				return null;
			}
		});
	}
	
	/**
	 * The policies array is handed over as given, with no checks in the wrapper.
	 */
	public void setPolicies(final String username, final String[] policies) throws Exception {
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				um.setPolicies(username, policies); 
				return null;
			}
		});
	}
	
	public Document getAuthenticationProviders() throws Exception {
		return (Document) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.getAuthenticationProviders();
			}
		});
	}
			
	/**
	 * Follows the same login-per-call pattern as userExists: checking two different policies opens
	 * two sessions.
	 */
	public boolean hasPolicy(final String username, final String policy) throws Exception {
		final Boolean ret = (Boolean) runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return um.hasPolicy(username, policy);
			}
		});
		return ret.booleanValue();
	}
		
}
