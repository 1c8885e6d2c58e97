package com.ralnoro.ibiomatics.p21.server.security.batchload;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * LDAPConnection class provides the batch loader with the actual connection to
 * a LDAP server
 */
public class LDAPConnection {

    /** main class name */
    private static final String CLASS_NAME = LDAPConnection.class.getName();

    /** main resource tag */
    private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

    /** logs things */
    private static final Log log = LogFactory.getLog(CLASS_NAME);

    private String version;
    private String authentication;
    private String schemaFile;
    private String host;
    private String port;
    private String principal;
    private String credentials;
    private String url;

    // key of the array of LDAP attributes to return (for example - sn, givenName)
    public static final String SEARCH_FIELDS = "ldap.search.fields";

    // key of the property holding the group attribute name
    public static final String GROUP_ATTRIBUTE_NAME = "ldap.group.attribute.name";

    /**
     * Set only by search(); searchGroup relies on search() having set it first.
     */
    private String groupAttributeName;

    // key of the property holding the LDAP version
    public static final String VERSION = "ldap.version";

    private Properties prop;
    private DirContext context;

    /**
     * constructor will instantiate the LDAPConnection object and connect to
     * the LDAP source
     *
     * @param prop
     *            Properties containing the attributes of the LDAP source
     */
    public LDAPConnection(Properties prop) throws BatchLoaderException {
        this.prop = prop;
        // If the version property is missing this is null and the equals check below throws a
        // NullPointerException; any value other than "3" skips the factory and referral settings.
        version = (String) prop.get(VERSION);// used to see whether ldap
        // versions 2 or 3
        // if LDAP version 3 then need the following
        if (version.equals("3")) {
            // This mutates the caller's Properties object, so the factory and referral settings
            // remain in it after the constructor returns.
            prop.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            prop.put(javax.naming.Context.REFERRAL, "follow");
        }

        authentication = (String) prop.get(Context.SECURITY_AUTHENTICATION);
        url = (String) prop.get(Context.PROVIDER_URL);
        principal = (String) prop.get(Context.SECURITY_PRINCIPAL);
        credentials = (String) prop.get(Context.SECURITY_CREDENTIALS);

        // flush connection cache
        disconnect();

        // Establish initial context
        try {
            context = new InitialDirContext(prop);
            // Once InitialDirContext returns, context is non-null, so the failure branch below
            // cannot be reached from here.
            if (isConnected()) {
                log.info("connection to LDAP server was successful");
            } else {
                log.info("connection failure");
            }
        } catch (NamingException ex) {
            disconnect();
            log.error(ex.getExplanation(), ex);
            // The NamingException is passed as the cause, so the exception's error code is derived
            // from its type.
            throw new BatchLoaderException(ex);
        }
    }

    /** return whether or not you are connected */
    public boolean isConnected() {
        // Only checks that a context object exists; no call is made to the server.
        if (context == null) {
            return false;
        }
        return true;
    }

    /** disconnect from the ldap server */
    public void disconnect() {
        // Drops the reference only; the DirContext is not closed.
        context = null;
    }

    /** perform search from group objects */
    public Hashtable searchGroup(String base, String filter, int scope) throws BatchLoaderException {
        log.info("the base is " + base);
        log.info("the scope is " + scope);
        int i = 0 ;// counter of returned group objects
        int j = 0 ;// counter used in hashtable numbering of returned users

        Hashtable pathList = new Hashtable();

        // SearchControls object is used to help control the search
        SearchControls searchCtls = new SearchControls();
        searchCtls.setSearchScope(scope);

        try {
            // make the search call
            NamingEnumeration answer = context.search(base, filter, searchCtls);
            boolean objectsFound = answer.hasMoreElements();
            if (objectsFound) {
                while (answer.hasMoreElements()) {
                    i++;
                    SearchResult sr = (SearchResult) answer.nextElement();
                    // j continues across groups, so members of every group get distinct keys
                    // "user1", "user2", and so on.

                    Attributes atts = sr.getAttributes();
                    Attribute attr = atts.get(groupAttributeName);
                    // attr is null when a group lacks the attribute, and such a group is
                    // skipped.
                    if (attr == null) {
                        continue;
                    }
                    NamingEnumeration ne = attr.getAll();
                    while (ne.hasMoreElements()) {
                        j++;
                        log.info("inside values loop and the value of j is " + j);
                        Object value1 = ne.nextElement();
                        String type = value1.getClass().toString();
                        String attval = null;
                        // Attribute values that are not strings are assumed to be byte arrays and
                        // are decoded with the platform default charset.
                        if (!(value1 instanceof String)) {
                            byte[] blah = (byte[]) value1;
                            attval = new String(blah);
                        } else {
                            attval = (String) value1;
                        }
                        // get the attribute values for this object
                        Hashtable attrValues = getAttrs(attval);
                        pathList.put("user" + j, attrValues);

                        log.info("the value being put in the hashtable is " + attval);

                    }
                }
            } else {
                // no objects found
                log.error("No objects found that match the group criteria");
            }
            return pathList;
        } catch (NamingException ne) {
            ne.printStackTrace();
            throw new BatchLoaderException(ne);
        }
    }

    /** perform search from people objects */
    public Hashtable searchPeople(String base, String filter, int scope) throws BatchLoaderException {
        Hashtable pathList = new Hashtable();

        // SearchControls object is used to help control the search
        SearchControls searchCtls = new SearchControls();
        searchCtls.setSearchScope(scope);

        try {
            // make the search call
            NamingEnumeration answer = context.search(base, filter, searchCtls);
            boolean objectsFound = answer.hasMoreElements();
            String entry = null;
            if (objectsFound == false) {
                // no objects found
                log.error("No objects found that match the search criteria");
            } else {
                // The counter starts at 1 and is incremented before use, so keys begin at "user2",
                // and the logged count is one more than the number of results; 3 results give
                // user2 to user4 and a logged count of 4.
                int i = 1 ;// counter used in hashtable numbering of returned
                           // users
                while (answer.hasMoreElements()) {
                    i++;
                    SearchResult sr = (SearchResult) answer.nextElement();
                    entry = sr.getName();
                    // The search result name is relative to the base, so the base is appended to
                    // rebuild the full DN; this assumes the name is not already absolute.
                    String dn = entry + "," + base;
                    log.info("the dn is = " + dn);
                    // get the attribute values for this object
                    Hashtable attrValues = getAttrs(dn);
                    pathList.put("user" + i, attrValues);
                }
                log.info("number of objects found = " + i);
            }
            return pathList;
        } catch (NamingException ne) {
            ne.printStackTrace();
            throw new BatchLoaderException(ne);
        }
    }

    /** perform search for LDAP objects */
    public Hashtable search(String base, String filter, int scope) throws BatchLoaderException {
        // if groupAttributeName is undefined then we have a people object
        // else it's a group object
        groupAttributeName = (String) prop.get(GROUP_ATTRIBUTE_NAME);
        log.debug("groupAttributeName = " + groupAttributeName);
        if (groupAttributeName != null) {
            log.debug("groupAttributeName.length() = " + groupAttributeName.length());
        }
        // An empty group attribute name is treated the same as a missing one, and a people search
        // is run.
        if (groupAttributeName == null || groupAttributeName.length() < 1) {
            return searchPeople(base, filter, scope);
        } else {
            return searchGroup(base, filter, scope);
        }
    }

    /** get the attributes for the dn passed in */
    public Hashtable getAttrs(String path) {
        Hashtable attrValues = new Hashtable();
        // SearchControls object is used to help control the search
        SearchControls searchCtls = new SearchControls();
        // Object scope reads only the entry named by path itself.
        searchCtls.setSearchScope(SearchControls.OBJECT_SCOPE);

        // The search fields must have been stored as a String array through
        // setStringArrayProperty; if they are missing, setReturningAttributes gets null and the
        // loop below throws a NullPointerException.
        String[] attrIDs = (String[]) prop.get(SEARCH_FIELDS);
        searchCtls.setReturningAttributes(attrIDs);
        // do a new search and get only base info - we should do this
        // for each record retrieved from the base search call earlier
        try {
            String filter = "objectclass=*";
            NamingEnumeration baseAnswer = context.search(path, filter, searchCtls);
            boolean objectsFound = baseAnswer.hasMoreElements();
            if (objectsFound == false) {
                log.error("No entries found that match the search criteria");
            } else {
                // only the first entry is read
                SearchResult sr = (SearchResult) baseAnswer.nextElement();
                Attributes atts = sr.getAttributes();
                String val = "";
                for (int i = 0; i < attrIDs.length; i++) {
                    Object value1 = null;
                    Attribute attr = atts.get(attrIDs[i]);
                    if (attr != null) {
                        // Only the first value of a multi-valued attribute is kept; for non-string
                        // values the whole attribute's toString is stored instead.
                        value1 = attr.get();
                        if (value1 instanceof String) {
                            val = (String) attr.get();
                        } else {
                            val = attr.toString();
                        }
                        attrValues.put(attrIDs[i], val);
                    } else {
                        // Attributes that are missing are stored as empty strings, so every
                        // requested field is present as a key whenever the entry is found.
                        attrValues.put(attrIDs[i], "");
                    }
                }
            }
        } catch (NamingException e) {
            // Errors are swallowed here, so the caller gets an empty or partly filled table
            // instead of an exception.
            e.printStackTrace();
        }
        return attrValues;
    }

    /** store a single property in the properties object */
    public void setProperty(String name, String value) {
        // Properties rejects null values, so null is stored as an empty string.
        if (value == null)
            value = "";
        prop.setProperty(name, value);
    }

    /** get a single property's value */
    public String getProperty(String name) {
        return prop.getProperty(name);
    }

    /** store a string array in the properties object */
    public void setStringArrayProperty(String name, String values[]) {
        // Stored with put because setProperty only accepts strings; getProperty returns null for
        // keys set this way.
        prop.put(name, values);
    }

    public String getVersion() {
        return version;
    }

    public DirContext getContext() {
        return context;
    }

}
