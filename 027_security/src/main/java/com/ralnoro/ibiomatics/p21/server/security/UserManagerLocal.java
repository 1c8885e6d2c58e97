package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import java.util.List;

import javax.ejb.EJBLocalObject;
import javax.security.auth.login.LoginException;

import org.jdom.Document;
import org.jdom.Element;

/** 
 * Local interface of the user manager.
 */
public interface UserManagerLocal extends EJBLocalObject
{
	/** Authenticate a user
	 */
    void authenticate(String username, String password) throws SecurityRealmException;

    /** Create user
     * @param userRequest - user data
     * @return Document - user response
     * @throws SecurityRealmException
     */
    Document create(Document userRequest) throws SecurityRealmException;

    /**
     * Bulk creation from one document, returning a list instead of a response document.
     */
    List createUsers(Document document) throws SecurityRealmException;

    /**
     * Two-argument form takes no old password, unlike the three-argument overload below.
     */
    void changePassword(String username, String password) throws SecurityRealmException;

    /** Change password
     * @param username - username
     * @param oldPassword - old password
     * @param newPassword - new password
     * @throws SecurityRealmException
     */
    void changePassword(String username, String oldPassword, String newPassword) throws SecurityRealmException;

    /**
     * Give consent on behalf of the user
     * @param username - the user
     */
    void consent(String username, char password[]) throws SecurityRealmException, LoginException;

    /** Delete a user from the repository
     * @param username - the user
     * @throws SecurityRealmException
     */
    void delete(String username) throws SecurityRealmException;

    /**
     * Find users
     * @param findType java.lang.String
     * @param pattern java.lang.String
     * @return Document
     */
    Document find(String findType, String pattern, boolean includeActive, boolean includeInactive, boolean includeRetired, int pageSize, int pageNumber, String sortBy, String sortDirection) throws SecurityRealmException;

    /**
     * Returns the entity directly, not an XML document.
     */
    Account findAccountByUsername(String username) throws SecurityRealmException;

    /**
     * Same arguments as find, but the result is paged instead of a Document; pageSize and
     * pageNumber choose the page, and sortBy and sortDirection the order.
     */
    PagingResults findAccounts(String findType, String pattern, boolean includeActive, boolean includeInactive, boolean includeRetired, int pageSize, int pageNumber, String sortBy, String sortDirection) throws SecurityRealmException;

    /**
     * Find users by status
     * @return List
     */
    List findAccountsByStatus(String status) throws SecurityRealmException;

    /**
     * Returns every user as a single document; findAllAccounts returns the same set as entities.
     */
    Document findAll() throws SecurityRealmException;

    /**
     * Get all user accounts
     * @return List
     * @throws SecurityRealmException
     */
    List findAllAccounts() throws SecurityRealmException;

    /**
     * Find user by username
     * @param username java.lang.String
     * @return Document
     */
    Document findByUsername(String username) throws SecurityRealmException;

    /**
     * Get the current authenticated user
     * @return Document
     */
    Document findCurrent() throws SecurityRealmException;

    /** Get the usernames of the current authenticated user
     * @return String[] - usernames
     * @throws SecurityRealmException
     */
    String[] findCurrentUsernames() throws SecurityRealmException;

    /** Find usernames by policy
     * @param policy - policy name
     * @return String[] - usernames
     * @throws SecurityRealmException
     */
    String[] findUsernamesByPolicy(String policy) throws SecurityRealmException;

    /**
     * Find users by status
     * @param status java.lang.String
     * @return Document
     */
    Document findByStatus(String status) throws SecurityRealmException;

    /** Find usernames by status
     * @param status - status
     * @return String[] - usernames
     * @throws SecurityRealmException
     */
    String[] findUsernamesByStatus(String status) throws SecurityRealmException;

    /** Find all usernames
     * @return String[] - usernames
     * @throws SecurityRealmException
     */
    String[] findAllUsernames() throws SecurityRealmException;

    /**
     * Document counterpart of findUsernamesByPolicy.
     */
    Document findByPolicy(String policyName) throws SecurityRealmException;

    /**
     * Get authentication providers
     * @return Document
     */
    Document getAuthenticationProviders();

    /** Get the groups for the user
     * @param username - the user
     * @return String[] - an array of groups
     * @throws SecurityRealmException
     */
    String[] getGroups(String username) throws SecurityRealmException;

    /** Get user home directory
     * @param username - username
     * @return String - directory path
     * @throws SecurityRealmException
     */
    String getHomeDirectory(String username) throws SecurityRealmException;

    /**
     * Get password rules
     * @return java.lang.String[]
     */
    String[] getPasswordRules();

    /**
     * Get policies
     * @return Document
     */
    Document getPolicies();

    /**
     * Get user policies
     * @return Document
     */
    Document getPolicies(String username) throws SecurityRealmException;

    /**
     * Get policy element
     * @param name java.lang.String
     * @return Element
     */
    Element getPolicy(String name);

    /**
     * Get policy xml element
     * @return Element
     */
    Element getPolicyXML();

    /**
     * Get user preference xml element
     * @return Element
     */
    Element getPreferenceXML();

    /** Get user preference xml document
     * @param username - username
     * @return Document
     * @throws SecurityRealmException
     */
    Document getPreferences(String username) throws SecurityRealmException;

    /**
     * Get statuses
     * @return Document
     */
    Document getStatuses();

    /**
     * Get user xml element
     * @return Element
     */
    Element getUserXML();

    /**
     * Get user schema
     * @return Document
     */
    Document getUserXSD();

    /**
     * Get username rules
     * @return java.lang.String[]
     */
    String[] getUsernameRules();

    /** Has a certificate
     * @return boolean - true if a certificate exists, otherwise false
     * @throws SecurityRealmException
     */
    boolean hasCertificate() throws SecurityRealmException;

    /** Has a certificate
     * @param username - the user
     * @return boolean - true if a certificate exists, otherwise false
     * @throws SecurityRealmException
     */
    boolean hasCertificate(String username) throws SecurityRealmException;

    /**
     * Determine if the user has viewed the consent document
     * @return true if the user has read the consent document, otherwise false
     */
    boolean hasConsent() throws SecurityRealmException;

    /**
     * Determine if the user has viewed the consent document
     * @return true if the user has read the consent document, otherwise false
     */
    boolean hasConsent(String username) throws SecurityRealmException;

    /**
     * Has user policy
     * @param username java.lang.String
     * @param policy java.lang.String
     * @return boolean
     */
    boolean hasPolicy(String username, String policy) throws SecurityRealmException;

    /**
     * A flag that indicates if the password has been reset.
     * @return true if the password has been reset, otherwise false
     */
    boolean isPasswordReset() throws SecurityRealmException;

    /**
     * A flag that indicates if the password has been reset.
     * @return true if the password has been reset, otherwise false
     */
    boolean isPasswordReset(String username) throws SecurityRealmException;

    /**
     * Set user policies.
     * @param username java.lang.String
     * @param policies java.lang.String[]
     */
    void setPolicies(String username, String[] policies) throws SecurityRealmException;

    /**
     * Set user policies.
     * @param username java.lang.String
     * @param policies Document
     */
    void setPolicies(String username, Document policies) throws SecurityRealmException;

    /**
     * Assign or remove members from a policy
     * @param policyName java.lang.String
     * @param members java.lang.String[]
     */
    void setPolicyMembers(String policyName, String[] members) throws SecurityRealmException;

    /**
     * Replaces the user's preferences with the given document; getPreferenceXML describes the
     * element shape.
     */
    void setPreferences(String username, Document preferences) throws SecurityRealmException;

    /**
     * Document counterpart of create, for an existing user.
     */
    Document update(Document document) throws SecurityRealmException;

    /**
     * Password validation
     * @param username java.lang.String
     * @param password java.lang.String
     */
    void validatePassword(String username, String password) throws ValidationException;

    /**
     * Password validation
     * @param username java.lang.String
     * @param password java.lang.String
     * @param firstname java.lang.String
     * @param middlename java.lang.String
     * @param lastname java.lang.String
     */
    void validatePassword(String username, String password, String firstname, String middlename, String lastname) throws ValidationException;

    /**
     * User existence
     * @param username java.lang.String
     * @return boolean
     */
    boolean userExists(String username);

    /**
     * User existence
     * @param username java.lang.String
     * @return boolean
     */
    boolean userExists(String username, boolean caseSensitive);

    /**
     * Username validation
     * @param username java.lang.String
     */
    void validateUsername(String username) throws ValidationException;

    /**
     * Can fail with a realm error, unlike the max-licence calls below, which fail only on licence
     * errors.
     */
    int getCurrentLicensedUsers() throws SecurityRealmException;

    /**
     * Numeric limit; getMaxLicensedUsersString returns the same limit as text.
     */
    int getMaxLicensedUsers() throws LicenseException;

    /**
     * Text form of the limit, for display.
     */
    String getMaxLicensedUsersString() throws LicenseException;

}
