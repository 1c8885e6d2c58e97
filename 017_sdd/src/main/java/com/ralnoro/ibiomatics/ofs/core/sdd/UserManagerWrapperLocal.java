/*
 * Implements the user manager operations by passing each call straight to a reference obtained
 * once in the constructor. No SecurityContext, login or privileged action is involved, and results
 * and exceptions reach the caller unchanged.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;

import java.util.List;

import org.jdom.Document;

public class UserManagerWrapperLocal implements UserManagerWrapper {

	/**
	 * Assigned once by the constructor and never reassigned; every method dereferences it.
	 */
	private UserManagerLocal um;

	/**
	 * A failed lookup makes the constructor throw, so no instance exists without a reference.
	 */
	public UserManagerWrapperLocal() throws Exception {
		um = UserManagerUtil.createLocal("ejb/p21/UserManagerLocal");
	}

	/**
	 * Results are returned as the user manager gives them, with none of the casting or unboxing
	 * the remote implementation needs.
	 */
	public List createUsers(Document propsDoc) throws Exception {
		return um.createUsers(propsDoc);
	}

	public Document create(Document propsDoc) throws Exception {
		return um.create(propsDoc);
	}

	public Document update(Document propsDoc) throws Exception {
		return um.update(propsDoc);
	}

	public Document findByUsername(String username) throws Exception {
		return um.findByUsername(username);
	}

	public boolean userExists(String userid) throws Exception {
		return um.userExists(userid);
	}

	public String[] findAllUsernames() throws Exception {
		return um.findAllUsernames();
	}

	public Document findAll() throws Exception {
		return um.findAll();
	}

	public Account findAccountByUsername(String username) throws Exception {
		return um.findAccountByUsername(username);
	}

	/**
	 * The two overloads differ only in whether the old password is passed; each forwards its
	 * arguments in the same order.
	 */
	public void changePassword(String username, String oldpassword, String newpassword)	throws Exception {
		um.changePassword(username, oldpassword, newpassword);
	}
	
	public void changePassword(String username, String newpassword)	throws Exception {
		um.changePassword(username, newpassword);
	}

	public Document getPolicies(String username) throws Exception {
		return um.getPolicies(username);
	}

	public String[] findUsernamesByPolicy(String policy) throws Exception {
		return um.findUsernamesByPolicy(policy);
	}

	/**
	 * Validation returns nothing, so a rejected value can only be reported by an exception.
	 */
	public void validatePassword(String username, String password, String firstname, String middlename, String lastname) throws Exception {
		um.validatePassword(username, password, firstname, middlename, lastname);
	}
	
	public void validateUsername(String username) throws Exception {
		um.validateUsername(username);
	}
	
	public void setPolicies(String username, String[] policies) throws Exception {
		um.setPolicies(username, policies);
	}
	
	public Document getAuthenticationProviders() throws Exception {
		return um.getAuthenticationProviders();
	}
	
	public boolean hasPolicy(String username, String policy) throws Exception {
		return um.hasPolicy(username, policy);		
	}
	
}
