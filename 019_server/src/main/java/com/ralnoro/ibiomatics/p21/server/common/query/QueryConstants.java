/*
 * Holds string keys shared by query code: XML attribute and element names for entity results,
 * entity property names, search-mode labels and operator names. Query uses ENTITY_DISPLAYNAME as
 * the initial value of its sort attribute. Every value is compared as an exact string, so spelling
 * and case matter.
 */
package com.ralnoro.ibiomatics.p21.server.common.query;

public class QueryConstants {
	public static final String XML_ATTR_ID = "id";
	public static final String XML_ATTR_PATH = "path";
	public static final String XML_ATTR_DESCRIPTION = "description";
	public static final String XML_ATTR_ISSIGNED = "isSigned";
	public static final String XML_ATTR_SIGNINGSTATUS = "signingStatus";
	public static final String XML_ATTR_VERSIONED = "versioned";
	public static final String XML_ATTR_TYPEDEFID = "typeDefId";
    public static final String XML_ATTR_TYPEDEFNAME = "typeDefName";
	public static final String XML_ATTR_HREF = "href";

	public static final String XML_ELEMENT_ENTITY = "Entity";
	public static final String ENTITY_NAME = "name";
	public static final String ENTITY_HASCHILDCONTAINERS = "hasChildContainers";
	public static final String ENTITY_HASCHILDDOCUMENTS = "hasChildDocuments";
	/**
	 * The content-length and last-modified keys are the lower-case getcontentlength and
	 * getlastmodified, not the camel case used by neighbouring keys.
	 */
	public static final String ENTITY_CONTENTLENGTH = "getcontentlength";
	public static final String ENTITY_MODIFIEDBY = "modifiedBy";
	public static final String ENTITY_MODIFIEDDATE = "getlastmodified";
	public static final String ENTITY_DISPLAYNAME = "displayname";
    public static final String ENTITY_CHECKEDOUT = "checkedOut";
    public static final String ENTITY_CHECKEDOUTBY = "checkedOutBy";
    public static final String ENTITY_CHECKEDOUTDATE = "checkedOutDate";

    /**
     * The three search modes are full English phrases, unlike the short lower-case QUERY_ALL and
     * QUERY_ANY keys below.
     */
    public static final String SEARCH_ALL_WORDS = "All of the words";
    public static final String SEARCH_ANY_WORDS = "Any of the words";
    public static final String SEARCH_EXACT_PHRASE = "This exact phrase";

    public static final String QUERY_ALL = "all";
    public static final String QUERY_ANY = "any";
    /**
     * Ten, the same number as the pageSize field initializer in Query.
     */
    public static final int    QUERY_PAGE_SIZE = 10;
    /**
     * Same value as QUERY_ANY, so a plain string comparison cannot tell the two apart.
     */
    public static final String QUERY_ENTITY_TYPE_ANY = "any";
    /**
     * Same value as XML_ATTR_TYPEDEFNAME above.
     */
    public static final String QUERY_ATTR_TYPEDEFNAME = "typeDefName";
    /**
     * QueryItem stores its operator as an unchecked String, so these constants are the spelled-out
     * operator names to pass there; QueryItem does not reject a misspelled value.
     */
    public static final String QUERY_OPERATOR_EQUALS = "exactEquals";
    public static final String QUERY_OPERATOR_CONTAINS = "contains";
    public static final String QUERY_OPERATOR_NOT_CONTAINS = "notContains";
    public static final String QUERY_OPERATOR_GREATER = "greater";
    public static final String QUERY_OPERATOR_LESS = "less";
    public static final String QUERY_OPERATOR_BEFORE = "before";
    public static final String QUERY_OPERATOR_AFTER = "after";
}
