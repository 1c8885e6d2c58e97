/*
 * String constants for batch loading: the marker for required input fields, the two upload types,
 * the action and state names of the load steps, the LDAP authentication method and version values,
 * and the XML element and attribute names of a user record. The file holds no logic, so any caller
 * must match these strings exactly.
 */
package com.ralnoro.ibiomatics.p21.server.security.batchload;

/**
 * definition class to accomodate XML templates for batch loading
 */
public class BatchLoadXML {

    public static final String INPUT_REQUIRED_FIELD = "*";

    // upload types
    public static final String UPLOADTYPE_USERS = "users";
    public static final String UPLOADTYPE_OBJECTS = "objects";

    // actions and associated states
    public static final String ACTION_INITIATE = "initiate";
    /**
     * These two initiate actions name the source, XML upload or LDAP retrieval, while
     * ACTION_INITIATE names neither.
     */
    public static final String ACTION_INITIATE_XML = "initiateXML";
    public static final String ACTION_INITIATE_LDAP = "initiateLDAP";
    public static final String ACTION_CANCEL = "cancel";

    /**
     * Most steps below come in pairs, a success name and a matching failure name, such as
     * LDAPConnect and LDAPConnectFailure.
     */
    public static final String ACTION_LDAP_CONNECT = "LDAPConnect";
    public static final String ACTION_LDAP_CONNECT_FAILURE = "LDAPConnectFailure";
    public static final String ACTION_XML_UPLOAD = "XMLUpload";
    public static final String ACTION_XML_UPLOAD_FAILURE = "XMLUploadFailure";
    public static final String ACTION_DATA_RETRIEVED = "dataRetrieved";
    public static final String ACTION_PROCESS_FAILURE = "processFailure";
    public static final String ACTION_USERS_SELECTED = "usersSelected";
    public static final String ACTION_NOUSERS_SELECTED = "noUsersSelected";
    public static final String ACTION_USERSELECT_SUCCESS = "usersSelectSuccess";
    public static final String ACTION_GENERAL_FAILURE = "failure";
    
    //ldap authentication method names
    public static final String LDAP_AUTHENTICATION_METHOD_NONE = "none";
    public static final String LDAP_AUTHENTICATION_METHOD_SIMPLE = "simple";
    public static final String LDAP_AUTHENTICATION_METHOD_STRONG = "strong";
    
    //LDAP versions
    public static final String LDAP_VERSION_TWO = "2";
    /**
     * LDAPConnection compares its ldap.version property with the literal "3", the same value as
     * this constant, and only then sets the LDAP context factory and referral following.
     */
    public static final String LDAP_VERSION_THREE = "3";

    /**
     * DOM/XML dependent attributes below
     */
    // jdom elements and common types below
    public static final String JDOM_ELEMENT_USER = "user";
    public static final String JDOM_ELEMENT_PASSWORD = "password";
    public static final String JDOM_ELEMENT_FIRSTNAME = "firstname";
    public static final String JDOM_ELEMENT_LASTNAME = "lastname";
    public static final String JDOM_ELEMENT_EMAILADDR = "email";
    /**
     * Unlike the element names above, username is the name of an attribute on the user element.
     */
    public static final String JDOM_ATTRIBUTE_USERID = "username";
    public static final String USERTYPE_NEW = "new";
    public static final String USERTYPE_SDD = "sdd";
}
