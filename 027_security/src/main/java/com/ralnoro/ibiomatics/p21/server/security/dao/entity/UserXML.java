/*
 * Holds the names and fixed values of the user XML format as public static final String constants,
 * with no methods or state. The constants are grouped by section: a plural name for each list, a
 * singular name for its item, then one name per field. These are followed by the user status
 * values, the application policy names and a record-count name. Because these are compile-time
 * constants, Java copies their values into any class that uses them, so changing one means
 * recompiling those classes as well.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

/**
* Constants for the User XML format/ API.
*/
public class UserXML {

    //-----------------------------------------------------//
    // XML Service Constants
    //-----------------------------------------------------//

    // root
    public static final String USERS                  = "users";

    // user
    public static final String USER                   = "user";
    /**
     * Plain "id" is reused as the identifier name under password, certificate, mount, link,
     * remote-system, policy, group and preference, so the text alone does not tell which section
     * it belongs to; the enclosing item decides.
     */
    public static final String USER_ID                = "id";
    public static final String USER_CREATED            = "created";
    public static final String USER_CREATEDBY          = "createdby";
    public static final String USER_MODIFIED           = "modified";

    public static final String USER_MODIFIEDBY         = "modifiedby";
    public static final String USER_USERNAME           = "username";
    /**
     * The text "password" is also the value of PASSWORD and GA_PASSWORD, and USER_CERTIFICATE
     * equals CERTIFICATE, so equals() cannot tell these constants apart.
     */
    public static final String USER_PASSWORD           = "password";
    /**
     * Field values mix two spellings: USER_PASSWORDDATE gives "password-date" with a hyphen while
     * USER_FIRSTNAME gives "firstname" run together, so the text cannot be derived from the
     * constant name and should come from the constant.
     */
    public static final String USER_PASSWORDDATE       = "password-date";
    public static final String USER_CERTIFICATE        = "certificate";
    public static final String USER_CERTIFICATEDATE    = "certificate-date";

    public static final String USER_AUTHENTICATION     = "authentication";
    public static final String USER_AUTHENTICATIONPROVIDER = "authentication-provider";
    public static final String USER_PROVIDERUSERNAME       = "provider-username";
    public static final String USER_CONSENT             = "consent";
    public static final String USER_STATUS              = "status";
    public static final String USER_STATUSDATE          = "status-date";
    public static final String USER_STATUSREASON        = "status-reason";
    /**
     * USER_RETIRED and USER_STATUS_RETIRED both hold "retired", one among the field names and one
     * among the status values.
     */
    public static final String USER_RETIRED             = "retired";

    public static final String USER_PASSWORDRESET       = "password-reset";
    public static final String USER_LOGINATTEMPTS       = "login-attempts";
    public static final String USER_LOGINS              = "logins";
    public static final String USER_LASTLOGIN           = "last-login";

    public static final String USER_SALUTATION          = "salutation";
    public static final String USER_FIRSTNAME           = "firstname";
    public static final String USER_MIDDLENAME          = "middlename";

    public static final String USER_LASTNAME            = "lastname";
    public static final String USER_IMAGEURL            = "imageurl";
    public static final String USER_EMPLOYEEID          = "employeeid";
    public static final String USER_COMPANY             = "company";
    public static final String USER_TITLE               = "title";
    public static final String USER_DEPARTMENT          = "department";
    public static final String USER_OFFICE              = "office";
    public static final String USER_STREET              = "street";
    public static final String USER_CITY                = "city";
    public static final String USER_STATE               = "state";
    public static final String USER_POSTALCODE          = "postalcode";
    public static final String USER_COUNTRY             = "country";
    public static final String USER_PHONE               = "phone";
    public static final String USER_FAX                 = "fax";
    public static final String USER_PAGER               = "pager";
    public static final String USER_MOBILE              = "mobile";
    public static final String USER_EMAIL               = "email";

    // password
    public static final String PASSWORDS              = "passwords";
    /**
     * Each nested section keeps one pattern: plural list name, singular item name, then fields
     * prefixed with the item name, e.g. PASSWORDS "passwords", PASSWORD "password", PASSWORD_ID
     * "id".
     */
    public static final String PASSWORD               = "password";
    public static final String PASSWORD_ID            = "id";
    /**
     * PASSWORD_CURRENT and CERTIFICATE_CURRENT share "current", and the password and certificate
     * *_CREATED constants share "created" with USER_CREATED.
     */
    public static final String PASSWORD_CURRENT       = "current";
    public static final String PASSWORD_CREATED        = "created";

    // certificate
    public static final String CERTIFICATES           = "certificates";
    public static final String CERTIFICATE            = "certificate";
    public static final String CERTIFICATE_ID         = "id";
    public static final String CERTIFICATE_CURRENT    = "current";
    public static final String CERTIFICATE_CREATED     = "created";

    // mount
    public static final String MOUNTS                 = "mounts";
    public static final String MOUNT                  = "mount";
    public static final String MOUNT_ID               = "id";
    /**
     * MOUNT_NAME, LINK_NAME, GA_NAME, GROUP_NAME and PREFERENCE_NAME all hold "name", and the
     * mount and link descriptions share "description".
     */
    public static final String MOUNT_NAME             = "name";
    public static final String MOUNT_DESCRIPTION      = "description";

    // link
    public static final String LINKS                  = "links";
    public static final String LINK                   = "link";
    public static final String LINK_ID                = "id";
    public static final String LINK_NAME              = "name";
    public static final String LINK_DESCRIPTION       = "description";

    // remote system
    public static final String GAS                     = "remote-systems";
    /**
     * GAS holds the plural "remote-systems" and GA the singular "remote-system"; the GA_ fields
     * follow the same pattern as the other sections.
     */
    public static final String GA                      = "remote-system";
    public static final String GA_ID                   = "id";
    public static final String GA_GAID                 = "gaid";
    public static final String GA_NAME                 = "name";
    /**
     * GA_USERNAME equals USER_USERNAME ("username"), so a switch listing both as case labels will
     * not compile.
     */
    public static final String GA_USERNAME             = "username";
    public static final String GA_PASSWORD             = "password";

    // policy
    public static final String POLICIES              = "policies";
    public static final String POLICY                 = "policy";
    /**
     * The policy item has only an id field, unlike groups, which also carry a name.
     */
    public static final String POLICY_ID              = "id";

    // group
    public static final String GROUPS                = "groups";
    public static final String GROUP                 = "group";
    public static final String GROUP_ID              = "id";
    public static final String GROUP_NAME            = "name";

    // preference
    public static final String PREFERENCES           = "preferences";
    public static final String PREFERENCE            = "preference";
    public static final String PREFERENCE_ID         = "id";
    public static final String PREFERENCE_NAMESPACE  = "namespace";
    public static final String PREFERENCE_NAME       = "name";
    public static final String PREFERENCE_VALUE      = "value";

    //-----------------------------------------------------//
    // Status Constants
    //-----------------------------------------------------//

    public static final String USER_STATUS_ACTIVE     = "active";
    /**
     * Status values are lowercase while the policy values below are CamelCase; String.equals is
     * case-sensitive, so "Active" would not match USER_STATUS_ACTIVE.
     */
    public static final String USER_STATUS_INACTIVE   = "inactive";
    public static final String USER_STATUS_RETIRED    = "retired";

    //-----------------------------------------------------//
    // Application Policy Constants
    //-----------------------------------------------------//
    
    public static final String USER_POLICY_DEFAULT          = "User";
    /**
     * Policy values are CamelCase with no separator; USER_POLICY_DEFAULT's "User" is also a prefix
     * of "UserManager", so a startsWith test on it matches both.
     */
    public static final String USER_POLICY_ARCHIVER         = "Archiver";
    public static final String USER_POLICY_AUDITOR          = "Auditor";

    public static final String USER_POLICY_USER_MANAGER     = "UserManager";
    public static final String USER_POLICY_GROUP_MANAGER    = "GroupManager";
    public static final String USER_POLICY_POLICY_MANAGER   = "PolicyManager";

    public static final String USER_POLICY_SIGNER           = "Signer";
    public static final String USER_POLICY_SIGNER_DESIGNATOR= "SignerDesignator";

    public static final String USER_POLICY_DOCUMENTER       = "Documenter";

    public static final String USER_POLICY_SYSTEM_MANAGER   = "SystemManager";
    
    public static final String USER_POLICY_VIEW_SUMMARY     = "ViewSummary";
    public static final String USER_POLICY_CONTROL_ASSIGNMENT     = "ControlAssignment";
    public static final String USER_POLICY_ISSUE_ASSIGNMENT       = "IssueAssignment";
    public static final String USER_POLICY_TEST_ASSIGNMENT        = "TestAssignment";
    /**
     * "Assignment" is also the ending of the three values above, so an endsWith or contains check
     * for it matches all four; compare whole values with equals.
     */
    public static final String USER_POLICY_ASSIGNMENT             = "Assignment";
    
    public static final String USER_POLICY_UNDO_CHECKOUT          = "UndoCheckout";

    //-----------------------------------------------------//
    // Miscellaneous Constants
    //-----------------------------------------------------//

    public static final String USER_RECORDCOUNT       = "record-count";
}
