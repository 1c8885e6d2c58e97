package com.ralnoro.ibiomatics.p21.server.security.batchload;

import javax.naming.directory.DirContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * BatchLoader class holds the LDAP connection used to retrieve user data for
 * batch loading
 * 
 */
public class BatchLoader {

    /** main class name */
    private static final String CLASS_NAME = BatchLoader.class.getName();

    /** main resource tag */
    private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

    /** logs things */
    private static final Log log = LogFactory.getLog(CLASS_NAME);

    /**
     * Holds the connection passed to the constructor; it stays null when the no-argument
     * constructor is used.
     */
    private LDAPConnection ldap = null;
    /**
     * Never assigned in this class, so it is always null here.
     */
    private DirContext ctx = null;

    /**
     * Leaves the connection null, so getLDAPConnection returns null until a connection is supplied
     * some other way.
     */
    public BatchLoader() {
        // do nothing
    }

    /**
     * constructor will instantiate the BatchLoader object with the given
     * LDAPConnection
     * 
     * @param ldap
     *            the object that represents the connection to the ldap
     *            source
     */
    public BatchLoader(LDAPConnection ldap) {
        this.ldap = ldap;
    }

    /**
     * Returns the object that was used in the connection to the LDAP server
     * 
     * @return ldap LDAPConnection object which represents the connection to
     *         the LDAP server
     */
    public LDAPConnection getLDAPConnection() {
        // May return null when the object was built with the no-argument constructor.
        return ldap;
    }
}
