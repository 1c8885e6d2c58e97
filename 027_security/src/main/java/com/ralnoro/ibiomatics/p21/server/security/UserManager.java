/*
 * Remote client view of the user manager session bean, obtained through UserManagerHome.create or
 * UserManagerUtil.create. It declares the same operations, with the same signatures, as
 * UserManagerLocal, which gives the arg parameters their names. Each operation adds
 * RemoteException so that transport failures reach the caller. Many queries return JDOM documents
 * or elements, string arrays, lists or PagingResults.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;
import javax.security.auth.login.LoginException;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Remote interface of the user manager
 */
public interface UserManager extends EJBObject {

	/**
	 * In the local interface arg0 is the username and arg1 the password. Because the method
	 * returns nothing, a failed check is reported only by throwing SecurityRealmException.
	 */
	void authenticate(String arg0, String arg1) throws SecurityRealmException, RemoteException;

	void changePassword(String arg0, String arg1) throws SecurityRealmException, RemoteException;

	void changePassword(String arg0, String arg1, String arg2) throws SecurityRealmException, RemoteException;

	/**
	 * The password arrives as a char array rather than a String. A LoginException may be thrown in
	 * addition to SecurityRealmException.
	 */
	void consent(String arg0, char[] arg1) throws SecurityRealmException, LoginException, RemoteException;

	Document create(Document arg0) throws SecurityRealmException, RemoteException;

	List createUsers(Document arg0) throws SecurityRealmException, RemoteException;

	void delete(String arg0) throws SecurityRealmException, RemoteException;

	/**
	 * In the local order the arguments are: find type, pattern, three flags for active, inactive
	 * and retired users, page size, page number, sort field and sort direction. This form returns
	 * the matches as a Document.
	 */
	Document find(String arg0, String arg1, boolean arg2, boolean arg3, boolean arg4, int arg5, int arg6, String arg7, String arg8) throws SecurityRealmException, RemoteException;
    
    Account findAccountByUsername(String username) throws SecurityRealmException, RemoteException;
    
    /**
     * Takes the same nine arguments as find, but wraps the matches in PagingResults.
     */
    PagingResults findAccounts(String arg0, String arg1, boolean arg2, boolean arg3, boolean arg4, int arg5, int arg6, String arg7, String arg8) throws SecurityRealmException, RemoteException;

	List findAccountsByStatus(String arg0) throws SecurityRealmException, RemoteException;

	Document findAll() throws SecurityRealmException, RemoteException;
    
    List findAllAccounts() throws SecurityRealmException, RemoteException; 
	
	String[] findAllUsernames() throws SecurityRealmException, RemoteException;

	Document findByPolicy(String arg0) throws SecurityRealmException, RemoteException;

	Document findByStatus(String arg0) throws SecurityRealmException, RemoteException;

	Document findByUsername(String arg0) throws SecurityRealmException, RemoteException;

	Document findCurrent() throws SecurityRealmException, RemoteException;

	String[] findCurrentUsernames() throws SecurityRealmException, RemoteException;

	String[] findUsernamesByPolicy(String arg0) throws SecurityRealmException, RemoteException;

	String[] findUsernamesByStatus(String arg0) throws SecurityRealmException, RemoteException;

	Document getAuthenticationProviders() throws RemoteException;

	String[] getGroups(String arg0) throws SecurityRealmException, RemoteException;

	String getHomeDirectory(String arg0) throws SecurityRealmException, RemoteException;

	String[] getPasswordRules() throws RemoteException;

	Document getPolicies() throws RemoteException;

	Document getPolicies(String arg0) throws SecurityRealmException, RemoteException;

	Element getPolicy(String arg0) throws RemoteException;

	Element getPolicyXML() throws RemoteException;

	Element getPreferenceXML() throws RemoteException;

	Document getPreferences(String arg0) throws SecurityRealmException, RemoteException;

	Document getStatuses() throws RemoteException;

	Element getUserXML() throws RemoteException;

	Document getUserXSD() throws RemoteException;

	String[] getUsernameRules() throws RemoteException;

	boolean hasCertificate() throws SecurityRealmException, RemoteException;

	/**
	 * In the local interface arg0 is the username. The overload without arguments names no user.
	 */
	boolean hasCertificate(String arg0) throws SecurityRealmException, RemoteException;

	boolean hasConsent() throws SecurityRealmException, RemoteException;

	boolean hasConsent(String arg0) throws SecurityRealmException, RemoteException;

	boolean hasPolicy(String arg0, String arg1) throws SecurityRealmException, RemoteException;

	boolean isPasswordReset() throws SecurityRealmException, RemoteException;

	boolean isPasswordReset(String arg0) throws SecurityRealmException, RemoteException;

	/**
	 * The two overloads take the policies either as a String array or as a Document, and both key
	 * them by the username in arg0.
	 */
	void setPolicies(String arg0, String[] arg1) throws SecurityRealmException, RemoteException;

	void setPolicies(String arg0, Document arg1) throws SecurityRealmException, RemoteException;

	/**
	 * In the local interface arg0 is the policy name and arg1 the members to assign or remove.
	 */
	void setPolicyMembers(String arg0, String[] arg1) throws SecurityRealmException, RemoteException;

	void setPreferences(String arg0, Document arg1) throws SecurityRealmException, RemoteException;

	Document update(Document arg0) throws SecurityRealmException, RemoteException;

	boolean userExists(String arg0) throws RemoteException;

	/**
	 * In the local interface arg1 is the case-sensitivity flag. Neither userExists form declares
	 * SecurityRealmException, so only RemoteException can be thrown.
	 */
	boolean userExists(String arg0, boolean arg1) throws RemoteException;

	void validatePassword(String arg0, String arg1) throws ValidationException, RemoteException;

	/**
	 * The local names are username, password, first name, middle name and last name. A failed
	 * check throws ValidationException rather than SecurityRealmException.
	 */
	void validatePassword(String arg0, String arg1, String arg2, String arg3, String arg4) throws ValidationException, RemoteException;

	void validateUsername(String arg0) throws ValidationException, RemoteException;

	/**
	 * Counting the current licensed users declares SecurityRealmException, while both maximum
	 * queries below declare LicenseException instead.
	 */
	int getCurrentLicensedUsers() throws SecurityRealmException, RemoteException;

	int getMaxLicensedUsers() throws LicenseException, RemoteException;

	String getMaxLicensedUsersString() throws LicenseException, RemoteException;

}
