/*
 * Holds string constants that portal code uses as property keys, session keys, action names, XML
 * node names, image paths, message keys, attribute names, handler keys and menu labels. Each field
 * is a public static final String set from a literal or from a join of other constants, so each is
 * a compile-time constant that the Java compiler copies into every class that refers to it. After
 * a value changes, those classes must be recompiled or they keep the old text. Several fields in
 * different groups share one value, so code that compares against one of them also matches the
 * others.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

/** Constants contains the following:
 * <p><ul>
 * <li>Application constants 
 * <li>Session constants 
 * <li>Known class.handler constants 
 * <li>Default value constants 
 * </ul><p>
 */ 
public class Constants {
    /* Application constants */
	public static final String APPL_PROPERTIES = "sdd-portal";
	/**
	 * These APPL_ fields hold key names, not setting values. Lookups must use the exact text,
	 * because String.equals is case-sensitive: "searchPageSize" and "searchpagesize" would be two
	 * different keys.
	 */
	public static final String APPL_ERROR_MESSAGE_FILE = "errorMessageFile";
	public static final String APPL_XML_FILE_DIR = "xmlFileDir";
	public static final String APPL_SHARED_TEMP_DIR = "sharedTempDir";
	public static final String APPL_PAGE_ACTION_MANAGER = "pageActionManager";
	public static final String APPL_SEARCH_PAGE_SIZE = "searchPageSize";
        public static final String APPL_SETTING_REFRESH_RATE = "refreshRate";
        public static final String APPL_SETTING_USE_RESOURCE_SUPERVISOR = "useResourceSupervisor";
	public static final String APPL_USER_ROLES = "userRoles";
	public static final String APPL_PLATFORM_PRODUCTNAME = "ibiomatics.platformui.productname";
        
	public static final String APPL_MENU_CONFIGURATION = "menuConfiguration";
	/**
	 * Holds the key for the input date format of the getlastmodified value, which is the same
	 * property name that OBJECT_ATTRIBUTE_MODIFIED_DATE holds further down.
	 */
	public static final String APPL_GETLASTMODIFIED_DATEFORMAT_INPUT = "sdd.server.om.webdav.getlastmodified.dateformat.input";
	public static final String APPL_PREFERENCES = "preferences";
	public static final String APPL_MAINCONTENT_COLUMNS = "columns";
	public static final String APPL_MAINCONTENT_COLUMNS_PAIR = "columnsPair";
	/**
	 * The value "allColumnsString" shares no words with the field name, so a text search for the
	 * key must use the value.
	 */
	public static final String APPL_MAINCONTENT_DEFAULT_COLUMNS_IN_ORDER = "allColumnsString"; 

	/**
	 * "menuConfiguration.xml" is APPL_MENU_CONFIGURATION plus ".xml", but it is written as its own
	 * literal. Renaming one of them leaves the other unchanged.
	 */
	public static final String MENU_CONFIG_FILE = "menuConfiguration.xml";
	public static final String POLICY_SIGNER_DESIGNATOR = "SignerDesignator";
	
	/* Session constants */
	public static final String SESSION_NAVIGATION_TREE = "navigationTree";
	public static final String SESSION_CURRENT_SELECTED_OBJECT = "currentSelectedObject";
	public static final String SESSION_P21_CONTEXT = "p21Context";
	public static final String SESSION_TIMEOUT = "ibiomatics.platformui.timeout";
	public static final String SESSION_CURRENT_BATCHLOAD_OBJECT = "currentBatchloadObject";
        public static final String SESSION_SECURITYALERT = "ibiomatics.platformui.securityAlert";
        
        /**
         * Like SESSION_TIMEOUT and SESSION_SECURITYALERT, the search keys share the
         * "ibiomatics.platformui." prefix, while the keys above them are bare words. All SESSION_
         * values are distinct from one another, and any new key must keep them so.
         */
        public static final String SESSION_ISSEARCH = "ibiomatics.platformui.issearch";
        public static final String SESSION_SEARCH_CONTEXT = "ibiomatics.platformui.searchContext";
        public static final String SESSION_SEARCH_TEXTTOFIND = "ibiomatics.platformui.textToFind";
        public static final String SESSION_SEARCH_NAME = "ibiomatics.platformui.searchName";
        public static final String SESSION_SEARCH_KEYWORD = "ibiomatics.platformui.searchKeyword";
        public static final String SESSION_SEARCH_DESC = "ibiomatics.platformui.searchDesc";
        public static final String SESSION_SEARCH_WORDSTOUSE = "ibiomatics.platformui.wordsToUse";
        public static final String SESSION_SEARCH_CASESENSITIVE = "ibiomatics.platformui.caseSensitive";
        public static final String SESSION_SEARCH_IBOTYPEFILTER = "ibiomatics.platformui.iboTypeFilter";
        public static final String SESSION_SEARCH_SCOPE = "ibiomatics.platformui.searchScope";
        public static final String SESSION_SEARCH_OBJECTNAME = "ibiomatics.platformui.objectName";
        public static final String SESSION_SEARCH_PAGENUMBER = "ibiomatics.platformui.pageNumber";
         
	public static final String PARM_GROUPACTION = "groupAction";
	public static final String PARM_CHILDIDS = "childIds";
	
	/**
	 * Each ATTR_ value begins with "ibiomatics.doid.". The ".type" and ".times" keys repeat their
	 * base key as literal text rather than building on it, so renaming ATTR_IBIOMATICS_CUT does
	 * not rename ATTR_IBIOMATICS_CUT_TYPE.
	 */
	public static final String ATTR_IBIOMATICS_CUT = "ibiomatics.doid.cut";
	public static final String ATTR_IBIOMATICS_COPY = "ibiomatics.doid.copy";
	public static final String ATTR_IBIOMATICS_PASTED = "ibiomatics.doid.pasted";
	public static final String ATTR_IBIOMATICS_PASTED_TIMES = "ibiomatics.doid.pasted.times";
	public static final String ATTR_IBIOMATICS_EXPORT = "ibiomatics.doid.export";
	public static final String ATTR_IBIOMATICS_ESIGN = "ibiomatics.doid.esign";
	public static final String ATTR_IBIOMATICS_ASSIGNSIGNERS = "ibiomatics.doid.assignSigners";
	public static final String ATTR_IBIOMATICS_CUT_TYPE = "ibiomatics.doid.cut.type";
	public static final String ATTR_IBIOMATICS_COPY_TYPE = "ibiomatics.doid.copy.type";
	public static final String ATTR_IBIOMATICS_VERSION = "ibiomatics.doid.version";
	
	/**
	 * These action names are matched by exact text. UNLOCK is lower case ("unlock") while the rest
	 * start with a capital, so a case-sensitive comparison with "Unlock" fails.
	 */
	public static final String CUT = "Cut";
	public static final String COPY = "Copy";
	public static final String PASTE = "Paste";
	public static final String SPECIAL_PASTE = "SpecialPaste";
	public static final String DELETE = "Delete";
	public static final String EXPORT = "Export";
	public static final String ESIGN = "ESign";
	public static final String ASSIGN_SIGNERS = "AssignSigners";
	public static final String UNLOCK = "unlock";
	public static final String VERSION = "Version";
	
	public static final String DISPLAY = "display";
	
	/**
	 * FALSE and TRUE are upper case. String.equals("true") does not match them, but
	 * Boolean.parseBoolean ignores case and returns true for "TRUE".
	 */
	public static final String FALSE = "FALSE";
	
        public static final String TRUE = "TRUE";
        
	/* Explore XML node names */
	public static final String ACTION_XML_NAME = "nameString";
	public static final String ACTION_XML_URL = "url";
	public static final String ACTION_XML_TARGET_FRAME = "targetFrame";
	public static final String ACTION_XML_REFRESH_FRAME = "refreshFrame";
	public static final String ACTION_XML_REFRESH_URL = "refreshURL";
	public static final String ACTION_XML_RESIZE_FRAMESETID = "resizeFramesetId";
	public static final String ACTION_XML_RESIZE_PARM = "resizeParm";
	public static final String ACTION_XML_MENU_TYPE = "menuType";
	public static final String ACTION_XML_ICON = "icon";
	public static final String ACTION_XML_OPEN_ICON = "openIcon";
	/**
	 * Holds "explore.xml", the same value as ACTION_EXPLORE_XML further down. The two are separate
	 * fields, so a change to one leaves the other on the old name.
	 */
	public static final String ACTION_XML_EXPLORE = "explore.xml";
	
	/* Graphics constants */
	public static final String GRAPHICS_LOCATION = "/p21/portal/common/images/default/graphics/";
	/**
	 * Joining two constants still gives a compile-time constant. For example, GRAPHICS_PLUS_NODE
	 * becomes "/p21/portal/common/images/default/graphics/plusNode.gif". Changing
	 * GRAPHICS_LOCATION moves all ten image paths together.
	 */
	public static final String GRAPHICS_MISSING_ROOT_PLUS_NODE = GRAPHICS_LOCATION + "missingRootPlusNode.gif";
	public static final String GRAPHICS_MISSING_ROOT_MINUS_NODE = GRAPHICS_LOCATION + "missingRootMinusNode.gif";
	public static final String GRAPHICS_PLUS_NODE = GRAPHICS_LOCATION + "plusNode.gif";
	public static final String GRAPHICS_PLUS_LAST_NODE = GRAPHICS_LOCATION + "plusLastNode.gif";
	public static final String GRAPHICS_MINUS_NODE = GRAPHICS_LOCATION + "minusNode.gif";
	public static final String GRAPHICS_MINUS_LAST_NODE = GRAPHICS_LOCATION + "minusLastNode.gif";
	public static final String GRAPHICS_NODE_ICON = GRAPHICS_LOCATION + "node.gif";
	public static final String GRAPHICS_LAST_NODE_ICON = GRAPHICS_LOCATION + "lastNode.gif";
	public static final String GRAPHICS_VERTLINE = GRAPHICS_LOCATION + "vertLine.gif";
	public static final String GRAPHICS_SPACER = GRAPHICS_LOCATION + "spacer.gif";
	
	/* Tree Constants */
	public static final String TREE_HOME = "Home";
	public static final String TREE_MESSAGE_PREFIX = "explore.tree.";
	/**
	 * Built from the prefix, so TREE_MESSAGE_COLLAPSE is "explore.tree.collapse" and
	 * TREE_MESSAGE_EXPAND is "explore.tree.expand".
	 */
	public static final String TREE_MESSAGE_COLLAPSE = TREE_MESSAGE_PREFIX + "collapse";
	public static final String TREE_MESSAGE_EXPAND = TREE_MESSAGE_PREFIX + "expand";
	
	/* Display Attribute Name Constants */
	public static final String DISPLAY_ATTRIBUTE_NAME = "name";
	/**
	 * Display names do not always match the OBJECT_ATTRIBUTE_ names below. "modifiedDate" pairs
	 * with "getlastmodified" and "signed" pairs with "isSigned", so one set cannot stand in for
	 * the other.
	 */
	public static final String DISPLAY_ATTRIBUTE_SIZE = "size";
	public static final String DISPLAY_ATTRIBUTE_TYPE = "type";
	public static final String DISPLAY_ATTRIBUTE_MODIFIED_DATE = "modifiedDate";
	public static final String DISPLAY_ATTRIBUTE_MODIFIED_BY = "modifiedBy";
	public static final String DISPLAY_ATTRIBUTE_SIGNED = "signed";
	public static final String DISPLAY_ATTRIBUTE_SIGNINGSTATUS = "signingStatus";
	public static final String DISPLAY_ATTRIBUTE_LOCKED = "locked";
	public static final String DISPLAY_ATTRIBUTE_VERSIONED = "versioned";
	public static final String DISPLAY_ATTRIBUTE_HASCHILDDOCUMENTS = "hasChildDocuments";
	public static final String DISPLAY_ATTRIBUTE_CHECKEDOUT = "checkedOut";
	
	/* Content Attribute Name Constants */
	public static final String CONTENT_ATTRIBUTE_COPY = "explore.content.copy";
	
	/* Known class handler constants */
	public static final String CLASS_HANDLER_EXPLORE = "class.handler.explore";
	/**
	 * Each handler key repeats "class.handler." as literal text, with no shared prefix constant,
	 * unlike the tree message keys.
	 */
	public static final String CLASS_HANDLER_COMMON = "class.handler.common";
	public static final String CLASS_HANDLER_ESIGN = "class.handler.esign";
	public static final String CLASS_HANDLER_MESSAGE = "class.handler.message";
	public static final String CLASS_HANDLER_OBJPERMISSION = "class.handler.objpermission";
	public static final String CLASS_HANDLER_ARCHIVE = "class.handler.archive";
	public static final String CLASS_HANDLER_REGISTRATION = "class.handler.registration";
	
	/* Standard Message Bundle */
	public static final String MESSAGE_BUNDLE = "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages";
	
	/* Object attribute constants */
	public static final String OBJECT_ATTRIBUTE_NAME = "name";
	public static final String OBJECT_ATTRIBUTE_DISPLAY_NAME = "displayname";
	/**
	 * "id" is also the value of OBJECT_ATTRIBUTE_TYPEDEF_ID, so the two cannot be told apart by
	 * value.
	 */
	public static final String OBJECT_ATTRIBUTE_ENTITYID = "id";
	public static final String OBJECT_ATTRIBUTE_PATH = "path";
	public static final String OBJECT_ATTRIBUTE_SIZE = "size";
	public static final String OBJECT_ATTRIBUTE_TYPE = "type";
	public static final String OBJECT_ATTRIBUTE_DESCRIPTION = "description";
	/**
	 * "getlastmodified", "getcontentlength" and "creationdate" are the WebDAV property names,
	 * spelled in lower case as that protocol does. The other object attributes here use camel
	 * case.
	 */
	public static final String OBJECT_ATTRIBUTE_MODIFIED_DATE = "getlastmodified";
	public static final String OBJECT_ATTRIBUTE_MODIFIED_BY = "modifiedBy";
	public static final String OBJECT_ATTRIBUTE_CONTENT_LENGTH = "getcontentlength";
	public static final String OBJECT_ATTRIBUTE_HAS_CHILD_CONTAINERS = "hasChildContainers";
	public static final String OBJECT_ATTRIBUTE_HASCHILDDOCUMENTS = "hasChildDocuments";
	public static final String OBJECT_ATTRIBUTE_SIGNED = "isSigned";
	public static final String OBJECT_ATTRIBUTE_SIGNINGSTATUS = "signingStatus";
	public static final String OBJECT_ATTRIBUTE_MUSTSIGN = "mustSign";
	public static final String OBJECT_ATTRIBUTE_HAVESIGNED = "haveSigned";
	public static final String OBJECT_ATTRIBUTE_ISCONTAINER = "isContainer";
	public static final String OBJECT_ATTRIBUTE_LOCKED = "locked";
	public static final String OBJECT_ATTRIBUTE_VERSIONED = "versioned";
	public static final String OBJECT_ATTRIBUTE_LOCKED_BY = "lockedBy";	
	public static final String OBJECT_ATTRIBUTE_TYPE_DEF_NAME = "typeDefName";
	public static final String OBJECT_ATTRIBUTE_TYPE_DEF_ID = "typeDefId";
	public static final String OBJECT_ATTRIBUTE_HREF = "href";
	public static final String OBJECT_ATTRIBUTE_OWNER = "owner";
	public static final String OBJECT_ATTRIBUTE_CREATE_DATE = "creationdate";
	public static final String OBJECT_ATTRIBUTE_KEYWORDS = "keywords";
	public static final String OBJECT_ATTRIBUTE_SDDPATH = "sddPath";
	public static final String OBJECT_ATTRIBUTE_CHECKEDOUT = "checkedOut";
	public static final String OBJECT_ATTRIBUTE_CHECKEDOUTBY = "checkedOutBy";
	public static final String OBJECT_ATTRIBUTE_CHECKEDOUT_DATE = "checkedOutDate";

	/**
	 * Three of these four values repeat earlier fields: "isContainer" is
	 * OBJECT_ATTRIBUTE_ISCONTAINER, "id" is OBJECT_ATTRIBUTE_ENTITYID, and "typeName" is
	 * TYPEDEF_NAME below.
	 */
	public static final String OBJECT_ATTRIBUTE_TYPEDEF_IS_CONTAINER = "isContainer";
	public static final String OBJECT_ATTRIBUTE_TYPEDEF_ID = "id";
	public static final String OBJECT_ATTRIBUTE_TYPEDEF_NAME = "typeName";
	public static final String OBJECT_ATTRIBUTE_TYPEDEF_IS_SIGNABLE = "isSignable";
	public static final String XML_ELEMENT_TYPEDEF = "TypeDef";
	public static final String TYPEDEF_NAME = "typeName";
	
	/**
	 * "explore.tree.Home" is the same text as TREE_MESSAGE_PREFIX plus TREE_HOME, but it is
	 * written as a literal. Changing the prefix does not update it.
	 */
	public static final String TREE_HOME_DISPLAY_NAME = "explore.tree.Home";
	public static final String TREE_HOME_TYPE_DEF_NAME = "explore.tree.typedefname";
	public static final String TREE_HOME_DESCRIPTION = "explore.tree.description";
    
	public static final String USER_XML_FIRSTNAME = "firstname";
	public static final String USER_XML_LASTNAME = "lastname";
	public static final String USER_XML_IMAGEURL = "imageurl";
	
	/**
	 * Menu values are display text with capitals and spaces, such as "Audit Trail" and "View
	 * Signatures". A comparison must include the space.
	 */
	public static final String MENU_TOOLS = "Tools";
	public static final String MENU_ADMIN = "Admin";
	public static final String MENU_AUDIT = "Audit";
	public static final String MENU_AUDIT_TRAIL = "Audit Trail";
	public static final String MENU_HIERARCHY = "Hierarchy";
	public static final String MENU_GROUPS = "Groups";
	public static final String MENU_USERS = "Users";
	public static final String MENU_POLICIES = "Policies";
	public static final String MENU_ARCHIVE = "Archive";
	public static final String MENU_EVIEW = "View Signatures";
	public static final String MENU_ECREATE = "ESign";
	public static final String MENU_ESIGNERS = "Assign ESigners";
	public static final String MENU_EVERIFY = "Verify";
	public static final String MENU_SYSTEM = "System";
	public static final String MENU_CREATE_NEW_OBJECT = "New";
	public static final String MENU_IMPORT_NEW_OBJECT = "Loader";
	public static final String MENU_DOCUMENTER = "Documenter";
	public static final String MENU_LOCKS = "Locks";
	public static final String MENU_CONTROL_ASSIGNMENT = "Assign";
	/**
	 * The four assignment labels differ only in trailing spaces: "Assign" with none, then one, two
	 * and three spaces. Trimming them would collapse the four into one value and mix their menus.
	 */
	public static final String MENU_ISSUE_ASSIGNMENT = "Assign " ;
	public static final String MENU_TEST_ASSIGNMENT = "Assign  " ;
	public static final String MENU_ACTIONPLAN_ASSIGNMENT = "Assign   " ;
	public static final String MENU_VIEW_SUMMARY = "All Assignments";
	/**
	 * MENU_ASSIGNMENT has the same value as MENU_CONTROL_ASSIGNMENT, so code cannot tell them
	 * apart by text.
	 */
	public static final String MENU_ASSIGNMENT = "Assign";
	public static final String FILTER_OBJECT_HIERARCHY_NEW = "objectHierarchyNew";
	public static final String FILTER_OBJECT_HIERARCHY_IMPORT = "objectHierarchyImport";
	public static final String FILTER_GROUP_ACTIONS = "groupActions";
	public static final String ACTION_EXPLORE_XML = "explore.xml";

	public static final String SEARCH_ALL_OBJECT = "all";
	/**
	 * The word-matching choices are full English phrases compared by exact text. Any change in
	 * case or spacing stops a match with SESSION_SEARCH_WORDSTOUSE values built from them.
	 */
	public static final String SEARCH_ALL_WORDS = "All of the words";
	public static final String SEARCH_ANY_WORDS = "Any of the words";
	public static final String SEARCH_EXACT_PHRASE = "This exact phrase";
	public static final String FLOW_BACKTOURL = "backToUrl";
	/**
	 * FLOW_DEFAULT_BACKTOURL holds the literal word "history" as the fallback value paired with
	 * the FLOW_BACKTOURL key.
	 */
	public static final String FLOW_DEFAULT_BACKTOURL = "history";
	public static final String FLOW_IS_BACKTOURL_ENCODED = "isBackToUrlEncoded";
	
	public static final String SDD_OBJECT_TYPE_SHORTCUT = "shortcut";
	public static final String SDD_OBJECT_TYPE_TRASHCAN = "trashcan";       
	public static final String SDD_SEARCH_SCOPE_ERROR = "Search0000";
	public static final String VALIDATION_TYPES_INFO = "validationTypesInfo";	
	public static final String EJB_HOME_OBJECTMODEL = "ejb.home.objectmodel";
	/**
	 * The document type value uses the dotted "ibiomatics.object.type." form, unlike the bare
	 * "shortcut" and "trashcan" object types above.
	 */
	public static final String DOCUMENT_TYPE = "ibiomatics.object.type.document";
	public static final String CAN_BOOKMARK = "canBookmark";
}
