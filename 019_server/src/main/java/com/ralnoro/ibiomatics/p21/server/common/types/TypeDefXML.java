/*
 * Collects the XML element and attribute names for type-definition documents. It has collection
 * element names, generic attributes, and name groups for type definitions, attribute definitions,
 * their localized text, validation definitions and entities. Many values repeat across groups and
 * match names in QueryConstants, so one string can stand behind several constant names.
 */
package com.ralnoro.ibiomatics.p21.server.common.types;

public class TypeDefXML {
	// xml elements
	public static final String XML_ELEMENT_CHILDREN = "Children";
	/**
	 * Plural collection element names. The collection matching the ValidationDef element is
	 * ValDefs, so the singular and plural names do not share a stem.
	 */
	public static final String XML_ELEMENT_TYPEDEFS = "TypeDefs";
	public static final String XML_ELEMENT_ATTRDEFS = "AttrDefs";
	public static final String XML_ELEMENT_ENTITIES = "Entities";
	public static final String XML_ELEMENT_ENTITYATTRS = "EntityAttrs";
	public static final String XML_ELEMENT_VALDEFS = "ValDefs";
	public static final String XML_ELEMENT_RELATIONSHIPDEFS = "RelationshipDefs";
	public static final String XML_ELEMENT_RELATIONSHIPS = "Relationships";
	public static final String XML_ELEMENT_VERSIONS = "Versions";
	public static final String XML_ELEMENT_SIGNATURES = "Signatures";
    public static final String XML_ELEMENT_FILEEXTS   = "FileExtensions";
    public static final String XML_ELEMENT_ISAS = "IsAs";

	// xml attributes
	public static final String XML_ATTR_ID = "id";
	public static final String XML_ATTR_HREF = "href";
	public static final String XML_ATTR_LOCKED = "locked";
	public static final String XML_ATTR_LOCKEDBY = "lockedBy";
    /**
     * The locale, desc and shortDesc strings here equal TYPEDEFI18N_LOCALE, TYPEDEFI18N_DESC,
     * ATTRDEFI18N_DESCLONG and ATTRDEFI18N_DESCSHORT below, so either constant matches the same
     * attribute name.
     */
    public static final String XML_ATTR_LOCALE = "locale";
	public static final String XML_ATTR_DESC   = "desc";
    public static final String XML_ATTR_SHORTDESC = "shortDesc";
	// entity attrs
	public static final String XML_ATTR_PATH = "path";
	public static final String XML_ATTR_TYPEDEFID = "typeDefId";
    public static final String XML_ATTR_TYPEDEFNAME = "typeDefName";
	public static final String XML_ATTR_ATTRDEFID = "attrDefId";
	public static final String XML_ATTR_ISSIGNED = "isSigned";
	public static final String XML_ATTR_SIGNINGSTATUS = "signingStatus";
	public static final String XML_ATTR_MUSTSIGN = "mustSign";
	public static final String XML_ATTR_HAVESIGNED = "haveSigned";
	public static final String XML_ATTR_DESCRIPTION = "description";
    public static final String XML_ATTR_NAME = "name";
    public static final String XML_ATTR_CREATEDBY = "createdBy";
	public static final String XML_ATTR_MODIFIEDBY = "modifiedBy";
	/**
	 * Unlike the modifiedBy pair, modifiedDate differs from ENTITY_MODIFIEDDATE, which is
	 * getlastmodified, so the two modification-date constants are not interchangeable.
	 */
	public static final String XML_ATTR_MODIFIEDDATE = "modifiedDate";
	public static final String XML_ATTR_LASTUPLOADEDBY = "lastUploadedBy";
	public static final String XML_ATTR_LASTUPLOADDATE = "lastUploadDate";
    /**
     * The constant name says related standard entity, but the value is the lower-case standardid;
     * match on the value as written.
     */
    public static final String XML_ATTR_RELATED_STANDARD_ENTITY = "standardid";
    public static final String XML_ATTR_DISPLAYNAME = "displayname";

	// typedef
	public static final String XML_ELEMENT_TYPEDEF = "TypeDef";
	/**
	 * The type name attribute is typeName, not the typeDefName held by XML_ATTR_TYPEDEFNAME.
	 */
	public static final String TYPEDEF_NAME = "typeName";
	public static final String TYPEDEF_ISCONTAINER = "isContainer";
	public static final String TYPEDEF_DYNAMICATTRFROMFILE = "dynamicAttrFromFile";
	public static final String TYPEDEF_ATTRTOUSEFORENTITYHREF = "attrToUseForEntityHref";
	public static final String TYPEDEF_ISSIGNABLETYPE = "isSignable";
    public static final String TYPEDEF_ISSTANDARDTYPE = "isStandardType";
	public static final String TYPEDEF_CONCRETETYPE = "concreteType";
	public static final String TYPEDEF_STANDARDTYPE = "standardType";
	public static final String TYPEDEF_VALIDATIONCLASS = "validationClass";

	// typedef i18n
	public static final String XML_ELEMENT_TYPEDEFI18N = "TypeDefI18n";
	public static final String TYPEDEFI18N_LOCALE = "locale";
	public static final String TYPEDEFI18N_DESC   = "desc";

	// attr def
	public static final String XML_ELEMENT_ATTRDEF = "AttrDef";
	/**
	 * Attribute-definition names use the prefixed forms aName, aType and aLength, distinct from
	 * the plain name used for entities.
	 */
	public static final String ATTRDEF_NAME = "aName";
	public static final String ATTRDEF_TYPE = "aType";
	public static final String ATTRDEF_LENGTH = "aLength";

	// attr def i18n
	public static final String XML_ELEMENT_ATTRDEFI18N = "AttrDefI18n";
	public static final String ATTRDEFI18N_DESCLONG    = "desc";
	public static final String ATTRDEFI18N_DESCSHORT   = "shortDesc";
	public static final String ATTRDEFI18N_LABEL       = "label";

	// validation def
	public static final String XML_ELEMENT_VALDEF = "ValidationDef";

	// entity
	public static final String XML_ELEMENT_ENTITY = "Entity";
	/**
	 * Several entity names reuse generic attribute strings above: path, name, modifiedBy,
	 * isSigned, signingStatus, mustSign and haveSigned equal their XML_ATTR_ counterparts.
	 */
	public static final String ENTITY_PATH = "path";
	public static final String ENTITY_NAME = "name";
	public static final String ENTITY_HASCHILDCONTAINERS = "hasChildContainers";
	/**
	 * The getcontentlength value and the getlastmodified value below equal the matching keys in
	 * QueryConstants.
	 */
	public static final String ENTITY_CONTENTLENGTH = "getcontentlength";
	public static final String ENTITY_CREATIONDATE = "creationdate";
	public static final String ENTITY_KEYWORDS = "keywords";
	public static final String ENTITY_MODIFIEDBY = "modifiedBy";
	public static final String ENTITY_MODIFIEDDATE = "getlastmodified";
	public static final String ENTITY_ISSIGNED = "isSigned";
	public static final String ENTITY_SIGNINGSTATUS = "signingStatus";
	public static final String ENTITY_MUSTSIGN = "mustSign";
	public static final String ENTITY_HAVESIGNED = "haveSigned";
	public static final String ENTITY_LASTUPLOADHOST = "lastUploadHost";
	public static final String ENTITY_LASTUPLOADPATH = "lastUploadPath";
	public static final String ENTITY_REMOTEREFRESHABLE = "remoteRefreshable";
}
