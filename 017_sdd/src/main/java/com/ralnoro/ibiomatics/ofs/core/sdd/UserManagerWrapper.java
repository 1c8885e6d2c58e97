/*
 * Declares the user account operations, covering creation, lookup, update, validation, password
 * changes and policy queries, that UserManagerWrapperLocal and UserManagerWrapperRemote implement,
 * so callers can switch between direct calls and calls made under a login session.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;

import java.util.List;

import org.jdom.Document;

/**
 * Every method declares throws Exception, letting implementations pass on failures from the user
 * manager and, in the remote case, from login.
 */
public interface UserManagerWrapper {

	List createUsers(Document propsDoc) throws Exception;

	Document create(Document propsDoc) throws Exception;

	Document findByUsername(String username) throws Exception;

	boolean userExists(String userid) throws Exception;

	String[] findAllUsernames() throws Exception;

	Document findAll() throws Exception;

	Account findAccountByUsername(String username) throws Exception;

	void changePassword(String username, String oldpassword, String newpassword)
			throws Exception;

	void changePassword(String username, String newpassword) throws Exception;

	Document getPolicies(String username) throws Exception;

	String[] findUsernamesByPolicy(String policy) throws Exception;

	void validateUsername(String username) throws Exception;

	void validatePassword(String username, String password, String firstname,
			String middlename, String lastname) throws Exception;

	void setPolicies(String username, String[] policies) throws Exception;

	Document update(Document propsDoc) throws Exception;

	Document getAuthenticationProviders() throws Exception;

	boolean hasPolicy(String username, String policy) throws Exception;
	
}
