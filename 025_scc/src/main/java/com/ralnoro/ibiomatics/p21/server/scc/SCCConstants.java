/*
 * Holds the shared string constants of the package: XML element and attribute names, audit action
 * and role labels, message bundle names built from the package name, type definition property keys
 * and action names. Nearly all are compile-time literals; the bundle names are computed from this
 * class's package, and VARCHAR_LIMIT is read from the server properties when the class is first
 * loaded.
 */
package com.ralnoro.ibiomatics.p21.server.scc;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

/**
 * SCCConstants declares some constants used within the SCC.
 */
public class SCCConstants {

   /**
    * Names of XML elements, written exactly as they must appear, including case and hyphens.
    */
   public static final String XML_ELEMENT_PERFORM_ASSIGNMENTS_RESULTS = "Performassignments-results";
   public static final String XML_ELEMENT_EXCEPTIONS = "Exceptions";
   public static final String XML_ELEMENT_ASSIGNMENTS = "Assignments";
   public static final String XML_ELEMENT_CONTROLS = "Controls";
   public static final String XML_ELEMENT_ASSESSMENTS = "Assessments";
   public static final String XML_ELEMENT_ASSESSMENT_REVIEWS = "Assessment-reviews";
   public static final String XML_ELEMENT_TESTS = "Tests";
   public static final String XML_ELEMENT_ISSUES = "Issues";
   public static final String XML_ELEMENT_ACTIONPLANS = "ActionPlans";

	public static final String XML_ATTR_TIME_PERIOD = "timeperiod";
   public static final String XML_ATTR_USER = "user";
   public static final String XML_ATTR_START_LOCATION = "startlocation";
   public static final String XML_ATTR_DEPTH = "depth";
   public static final String XML_ATTR_COMMENTS = "comments";
	public static final String XML_ATTR_REASONS = "reasons";
   public static final String XML_ATTR_ID = "id";
   public static final String XML_ATTR_ERROR = "error";

	public static final String XML_ATTR_IS_ACTIVE = "isactive";
	public static final String XML_ATTR_ENTITY_PATH = "entityPath";
   public static final String XML_ATTR_ENTITY_TYPE = "entitytype";

   /**
    * Attribute values are plain text, so booleans are stored as the literal strings "true" and
    * "false".
    */
   public static final String XML_ATTR_VALUE_TRUE = "true";
   public static final String XML_ATTR_VALUE_FALSE = "false";



    /** Package prefix of the SCC class names */
    public static final String SCC_CLASSNAME_PREFIX = "com.ralnoro.ibiomatics.p21.server.scc.";

    public static final String COMMENTS_ASSIGNMENT_TEST ="Tester is assigned or un-assigned.";
    public static final String COMMENTS_ASSIGNMENT_ISSUE ="Issue owner is assigned, changed or unassigned.";
    public static final String COMMENTS_STATE_CHANGE_ISSUE ="Issue state is changed to assigned.";
    public static final String COMMENTS_DELETE_ISSUE ="Issue is deleted.";
    public static final String COMMENTS_DELETE_TEST ="Test is deleted.";
    public static final String COMMENTS_ADD_ISSUE ="Issue is added.";
    public static final String COMMENTS_ADD_TEST ="Test is added.";

	/**
	 * Type definition names are lower case and must match the stored names exactly.
	 */
	public static final String TYPE_DEF_NAME_CONTROL = "control";
	public static final String TYPE_DEF_NAME_TEST = "test";
	public static final String TYPE_DEF_NAME_ISSUE = "issue";
	public static final String TYPE_DEF_NAME_ACTIONPLAN = "actionplan";

	/**
	 * The query depth is kept as the string "1", not as an int.
	 */
	public static final String DASL_QUERY_DEPTH = "queryDepth";
	public static final String DASL_QUERY_DEPTH_VALUE = "1";

	/**
	 * Audit action names, used as plain string values.
	 */
	public static final String AUDIT_ACTION_PERSONA_UPDATE = "Resource_Assigned";
	public static final String AUDIT_ACTION_ASSESSOR_ASSESS = "Assessor_Assessed";
	public static final String AUDIT_ACTION_REVIEWER_REVIEW = "Reviewer_Reviewed";
	public static final String AUDIT_ACTION_TESTER_TEST = "Tester_Tested";
	public static final String AUDIT_ACTION_ISSUE_OWNER_UPDATE = "Issue_Owner_Performed";
	public static final String AUDIT_ACTION_ACTIONPLAN_EXECUTOR_UPDATE = "Action_Plan_Executor_Performed";
	public static final String AUDIT_ACTION_SIGNOFFABLEOBJECT_MANAGER_UPDATE = "Owner_Signed_Off";
	public static final String AUDIT_ACTION_SIGNOFFABLEOBJECT_MANAGER_UPDATE_SELECTED_OBJECTS = "Owner_Signed_Off_Selected_Object";
	public static final String AUDIT_ACTION_ASSESSMENT_STATE_CHANGE = "assessmentStateChange";
	/**
	 * Holds the same text as AUDIT_ACTION_ASSESSMENT_STATE_CHANGE, so comparing by value cannot
	 * tell these two actions apart.
	 */
	public static final String AUDIT_ACTION_STATE_RESET = "assessmentStateChange";

	public static final String AUDIT_PERSONA_ADDED = "added";
	public static final String AUDIT_PERSONA_REMOVED = "removed";
	public static final String AUDIT_PERSONA_CHANGED = "changed";

	/**
	 * Singular role labels for audit entries.
	 */
	public static final String AUDIT_ROLE_ASSESSOR = "Assessor";
	public static final String AUDIT_ROLE_REVIEWER = "Reviewer";
	public static final String AUDIT_ROLE_TESTER = "Tester";
	public static final String AUDIT_ROLE_OWNER = "Owner";
	public static final String AUDIT_ROLE_EXECUTOR = "Executor";
	/**
	 * Holds the same text as AUDIT_ROLE_OWNER, so the manager and owner roles give the same label.
	 */
	public static final String AUDIT_ROLE_MANAGER = "Owner";

	/**
	 * Plural role labels; like the singular ones, managers are labelled "Owners".
	 */
	public static final String AUDIT_ROLE_ASSESSORS = "Assessors";
	public static final String AUDIT_ROLE_REVIEWERS = "Reviewers";
	public static final String AUDIT_ROLE_TESTERS = "Testers";
	public static final String AUDIT_ROLE_EXECUTORS = "Executors";
	public static final String AUDIT_ROLE_MANAGERS = "Owners";

	/**
	 * Bundle names are this package's name plus a suffix, so this one is
	 * "com.ralnoro.ibiomatics.p21.server.scc.AuditMessageBundle".
	 */
	public static final String AUDIT_MESSAGE_BUNDLE = SCCConstants.class.getPackage().getName() + ".AuditMessageBundle";

	/**
	 * Built like AUDIT_MESSAGE_BUNDLE, so the value is the package name followed by
	 * ".EmailMessageBundle".
	 */
	public static final String MAIL_MESSAGE_BUNDLE = SCCConstants.class.getPackage().getName() + ".EmailMessageBundle";

    /**
     * Resolves to the package name followed by ".SCCMessage".
     */
    public static final String SCC_MESSAGE = SCCConstants.class.getPackage().getName() + ".SCCMessage";

	/**
	 * Keys of properties on a type definition.
	 */
	public static final String TYPEDEF_NOTIFY_UP_LEVEL = "notifyUpLevel";
	public static final String TYPEDEF_NAME_PLURAL = "typeNamePlural";
	public static final String TYPEDEF_HANDLER_CLASS = "handlerClass";
	public static final String TYPEDEF_IS_STATEFUL = "isStateful";

   /**
    * Name of the log used for performance output.
    */
   public final static String PERFORMANCE_LOG = "performance";

    /**
     * Static fields are set in the order they are declared, so this one must stay above
     * VARCHAR_LIMIT, which reads it; moved below, it would still be null when read. It is not
     * final, but changing it after the class has loaded does not change VARCHAR_LIMIT. If the
     * varchar limit property is missing or not a whole number, parsing it fails and the class
     * cannot be loaded.
     */
    public static String PROPERTIES_RESOURCE = "sdd-server";
   /**
    * The max number of Varchar chars that the database supports,
    * read from the server properties.
    */
    public static final int VARCHAR_LIMIT = new Integer(PropertyUtils.getProperty(PROPERTIES_RESOURCE,"sdd.server.database.varchar.limit")).intValue();

   public static final String PROPERTY_HASCHILDDOCUMENTS = "hasChildDocuments";

   /**
    * Property and type names used when handling documents.
    */
   public static final String PROPERTY_TYPEDEFNAME = "typeDefName";
   public static final String DOCUMENT_TYPE = "document";
   /**
    * Action names; a move is written as "cut-paste" and a copy as "copy-paste".
    */
   public static final String ACTION_IMPORT = "import";
   public static final String ACTION_DELETE = "delete";
   public static final String ACTION_COPY_PASTE = "copy-paste";
   public static final String ACTION_MOVE = "cut-paste";

}
