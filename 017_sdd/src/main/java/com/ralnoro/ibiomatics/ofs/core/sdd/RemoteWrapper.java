/*
 * Supplies credentials and a login-per-call helper for the remote wrappers. A subclass builds it
 * either from a DomainToken, whose cached credential map and domain configuration supply user,
 * password and provider, or from explicit values. runPrivilegedAction then logs in a fresh
 * SecurityContext, runs the action under it and logs out in a finally block.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationEntry;
import com.ralnoro.ibiomatics.security.SecurityContext;

import java.security.PrivilegedExceptionAction;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteWrapper {
	private static Log log = LogFactory.getLog(RemoteWrapper.class
			.getName());

	private static final String PROVIDER = "provider";
	
	protected String username;
	
	private String password;

	private String provider;
	private DomainToken domainToken = null;

	/**
	 * A missing credential map, or a missing userid or password entry, leaves that field null, and
	 * login still builds a SecurityContext with it.
	 */
	protected RemoteWrapper(DomainToken domainToken) {
		this.domainToken = domainToken;
		Map authInfo = (Map) domainToken
				.getAttribute("com.ralnoro.ibiomatics.ofs.context.cachedCredentials");
		if (null != authInfo) {
			AuthenticationEntry userEntry = (AuthenticationEntry) authInfo
					.get("userid");
			if (userEntry != null) {
				username = (String) userEntry.getValue();			
			}
			AuthenticationEntry passwordEntry = (AuthenticationEntry) authInfo
					.get("password");
			if (passwordEntry != null) {
				password = (String) passwordEntry.getValue();
			}
		}
		// The provider is read from the domain configuration even when no credentials were cached.
		provider = domainToken.getDomain().getDomainConfig().getInitParam(PROVIDER);
	}

	protected RemoteWrapper(String username, String password, String provider) {
		this.username = username;
		this.password = password;
		this.provider = provider;
	}

	/**
	 * Failures are logged and swallowed so that, when called from a finally block, they cannot
	 * replace the action's result or exception.
	 */
	protected void logout(SecurityContext ctx) {
		log.debug(">>logout");
		try {
			ctx.logout();
		} catch (Exception e) {
			log.error("Logging out", e);
		}
		log.debug("<<logout");
	}

	protected SecurityContext login() throws Exception {

		log.debug(">>login");
		SecurityContext ret = new SecurityContext(username, password, provider);
		try {
			ret.login();
		} catch (Exception e) {
			log.error("Logging in", e);
			// The wrapping exception names the user and keeps the original as its cause.
			throw new Exception("Logging in with: " + username, e);
		}
		
		log.debug("<<login");
		return ret;
	}

	public String getUsername() throws Exception {
		return this.username;
	}

	/**
	 * Logout runs in finally, so the session opened here is closed whether the action returns or
	 * throws.
	 */
	protected Object runPrivilegedAction(PrivilegedExceptionAction action)
			throws Exception {
		SecurityContext ctx = login();
		try {
			return ctx.run(action);
		} finally {
			logout(ctx);
		}
	}

	protected DomainToken getDomainToken() {
		return domainToken;
	}

}
