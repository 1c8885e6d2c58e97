/*
 * Provides static helpers for the scc server code: it composes and sends localized notification
 * mail, finds entity types and children through the object model and WebDAV beans, and serves
 * type-definition metadata. The type metadata covers notify-up levels, plural and singular names,
 * handler classes, and the stateful and signoffable type lists. getSCCTypeDef loads it once from
 * the object model into shared static maps, and every accessor triggers that load on first use.
 * The copy-assignments flag is loaded lazily in the same way under its own lock. Mail flows from
 * message codes to a built body, then to a per-user address lookup, then to the messaging bean.
 */
package com.ralnoro.ibiomatics.p21.server.scc;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocalHome;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocalHome;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.User;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserMarshaller;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocalHome;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class SCCUtils {

	private static Log log = LogFactory.getLog(SCCUtils.class.getName());
	/**
	 * Separate logger category, used here to log child counts in getStatefulEntity.
	 */
	private static Log p_log = LogFactory.getLog("performance");

	private static String PROPERTIES_RESOURCE = "sdd-server";

	private static String mailHost = "";
	private static String mailFrom = "";
	/**
	 * The initial value is built from the hostname system property, but the static block below
	 * replaces it with the configured property, so mails use the configured value.
	 */
	public static String portalUrl = "https://" + System.getProperty("hostname") + "/p21/portal";

	static {
		// Read once at class load from the sdd-server property resource; mailHost and mailFrom
		// feed every outgoing message.
		mailHost = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.email.hostname");
		mailFrom = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.email.admin.address");
		portalUrl = PropertyUtils.getProperty(PROPERTIES_RESOURCE, "sdd.server.email.portal.url");
	}

	// the cache for parent types to notify up
	private static Hashtable upLevelApplyCache;
	/**
	 * Filled only for stateful types: pluralMap maps singular to plural name and singularMap maps
	 * the reverse, both from the same typedef entries.
	 */
	private static Hashtable pluralMap;
	private static Hashtable singularMap;
	/**
	 * Maps a stateful type name to its handler class name string, as read from the typedef.
	 */
	private static Hashtable handlerMap;
	/**
	 * Stateful types in containment order, top type first and then children depth-first; the array
	 * and the vector hold the same order.
	 */
	private static String[] statefulObjectTypes;
	private static Vector statefulObjectTypesVector;
	/**
	 * Stateful types minus control, issue, test and actionplan, in the same order as the stateful
	 * list.
	 */
	private static String[] signoffableObjectTypes;

	/**
	 * Flag for the double-checked load in getSCCTypeDef; it is set only after all the maps above
	 * are filled.
	 */
	private static volatile boolean initialized = false;
	private static Object synObj = new Object();
	
	// for copy assignments configuration
	private static Object copySyncObj = new Object();
	/**
	 * Guarded by copySyncObj; copyAssignments stays at its default true until getCopyAssignments
	 * loads the configured value.
	 */
	private static boolean copyInitialized = false;
	private static boolean copyAssignments = true;

	/**
	 * Name of the special-copy configuration section and of the child element read from it.
	 */
	private static String XML_SCC = "scc";
	private static String XML_COPY_ASSIGNMENTS = "copyAssignments";

	/*
	 * send mail with subject code and title from message bundle, no local string
	 */
	public static void sendMail(Object[] mailto, String[] mailcc, String subjectcode, String titlecode, Object[] titleparms,
			String warningcode, String mailContent) throws SCCObjectModelException {
		// Builds the body as a blank line and the title. If mailContent is non-empty,
		// contentstart, the content and contentend follow, then the warning text if warningcode is
		// non-empty. The ending text with portalUrl and a timestamp of now close it. mailContent
		// and warningcode must be non-null, since equals is called on them.
		try {
			// In this overload the subject takes no parameters.
			String mailSubject = I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, subjectcode, new Object[] {});
			String mailbody = "\n"
					+ I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, titlecode, titleparms);
			if (!mailContent.equals("")) {
				mailbody = mailbody + "\n\n" + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, "contentstart",
						new Object[] {});
				mailbody = mailbody + "\n\n" + mailContent;
				// No separator is added before contentend, so any spacing must come from
				// mailContent or the bundle text.
				mailbody = mailbody + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, "contentend", new Object[] {});
			}
			if (!warningcode.equals("")) {
				mailbody = mailbody + "\n\n" + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, warningcode, new Object[] {});
			}
			mailbody = mailbody + "\n\n" + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, "ending", new Object[] {portalUrl});
			mailbody = mailbody + "\n" + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, "time", new Object[] {new Date()});

			sendMail(mailto, mailcc, mailSubject, mailbody);
		} catch (Exception e) {
			throw new SCCObjectModelException("Failed in sending mail.", e);
		}
	}

	/*
	 * send mail with subject code and title code from message bundle, no local
	 * string
	 */
	public static void sendMail(Object[] mailto, String[] mailcc, String subjectcode, Object[] subjectparms, String titlecode,
			Object[] titleparms, String warningcode, String mailContent) throws SCCObjectModelException {
		try {
			// Same body layout as the overload above; only the subject differs, being formatted
			// with subjectparms.
			String mailSubject = I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, subjectcode, subjectparms);
			String mailbody = "\n"
					+ I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, titlecode, titleparms);
			if (!mailContent.equals("")) {
				mailbody = mailbody + "\n\n" + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, "contentstart", new Object[] {});
				mailbody = mailbody + "\n\n" + mailContent;
				mailbody = mailbody + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, "contentend", new Object[] {});
			}
			if (!warningcode.equals("")) {
				mailbody = mailbody + "\n\n" + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, warningcode, new Object[] {});
			}
			mailbody = mailbody + "\n\n" + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, "ending", new Object[] {portalUrl});
			mailbody = mailbody + "\n" + I18nUtils.getI18nMessage(SCCConstants.MAIL_MESSAGE_BUNDLE, "time",new Object[] {new Date()});
			sendMail(mailto, mailcc, mailSubject, mailbody);
		} catch (Exception e) {
			throw new SCCObjectModelException("Failed in sending mail.", e);
		}
	}

	/*
	 * send mail all String
	 */
	public static void sendMail(Object[] mailTo, String[] mailCC, String mailSubject, String mailBody)
			throws SCCObjectModelException {
		// Nothing is sent when both lists are null; a non-null list whose entries are all empty
		// also ends without sending, via the flags below.
		if ((mailTo == null) && (mailCC == null)) {
			return;
		}
		try {
			// log mail server
			if (log.isDebugEnabled()) {
				log.debug("hostname: " + mailHost);
			}
			// mail to user
			ArrayList newMailTo = new ArrayList();
			boolean hasMailTo = false;
			if (mailTo != null) {
				for (int i = 0; i < mailTo.length; i++) {
					// Empty usernames are skipped. Entries are usernames, not addresses: each is
					// cast to String and resolved through the user manager, so one failed lookup
					// aborts the whole send.
					if (!mailTo[i].equals("")) {
						newMailTo.add(getMailAddress((String) mailTo[i]));
						hasMailTo = true;
					}
				}
			}
			ArrayList newMailCC = new ArrayList();
			boolean hasMailCC = false;
			if (mailCC != null) {
				for (int i = 0; i < mailCC.length; i++) {
					if (!mailCC[i].equals("")) {
						newMailCC.add(getMailAddress(mailCC[i]));
						hasMailCC = true;
					}
				}
			}
			// Sends only when at least one address was collected; the messaging bean gets the
			// configured host and sender and an empty attachment list.
			if (hasMailCC || hasMailTo) {
				// send email
				MessagingLocal msg = MessagingUtil.getLocalHome(
						"java:comp/env/ejb/p21/MessagingLocal").create();
				msg.sendMail(mailHost, newMailTo, newMailCC, mailFrom, mailSubject, mailBody, new ArrayList());
			}
		} catch (Exception e) {
			throw new SCCObjectModelException("Failed in sending mail.", e);
		}
	}

	/**
	 * get mail address using user manager
	 */
	public static String getMailAddress(String username) throws SCCObjectModelException {
		String email = "";

		try {
			// Looks up the user record as XML by username, unmarshals it and returns its email; a
			// lookup failure throws rather than returning the initial value.
			UserManagerLocal bean = getUserObject();
			Document xml = bean.findByUsername(username);
			User user = UserMarshaller.fromXML(xml.getRootElement());
			email = user.getEmail();
		} catch (SecurityRealmException e) {
			throw new SCCObjectModelException("Failed to get email.", e);
		}
		return email;
	}

	/**
	 * To check entity Type with full Path
	 */
	public static String getEntityTypeByPath(String fullPath) throws SCCObjectModelException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getEntityTypeByPath - fullPath: " + fullPath);
		}
		// The bean is obtained outside the try, so a lookup failure propagates as its own
		// SCCObjectModelException.
		ObjectModelLocal bean = getOMObject();
		String type = "";
		try {
			Document propDocs = bean.getEntityPropsByPath(fullPath);
			Element propRoot = propDocs.getRootElement();
			// Takes the first typeDefName child whose trimmed text is non-empty. If there is none,
			// the result falls back to folder, so a path with no type props gives folder.
			List children = propRoot.getChildren("typeDefName");
			Iterator iter = children.iterator();
			while (iter.hasNext()) {
				Element next = (Element) iter.next();
				type = next.getTextTrim();
				if ((type != null) && (!type.equals(""))) {
					break;
				}
			}
			if (log.isDebugEnabled()) {
				log.debug("entity type: " + type);
			}
			if ((type == null) || ((type != null) && (type.equals("")))) {
				type = "folder";
			}
			// Prints the props document after the type is chosen; this does not affect the result.
			XMLUtils.printXMLDoc(propDocs, "props");
		} catch (ObjectModelException e) {
			throw new SCCObjectModelException("Failed to get entity type.", e);
		}
		return type;
	}

	/**
	 * To find children under the scp path
	 */
	public static Vector getChildrenIds(String startPath, String entityType, boolean recursive, boolean security)
			throws SCCObjectModelException {
		Vector result = new Vector();
		try {
			// getChildren returns parallel vectors: element 0 holds types, element 1 ids and
			// element 2 paths (read in getStatefulEntity), and index i in each describes the same
			// child.
			Vector children = getWebDAVObject().getChildren(startPath, recursive, security);
			Vector types = (Vector) children.elementAt(0);
			Vector ids = (Vector) children.elementAt(1);
			for (int i = 0; i < types.size(); i++) {
				String type = (String) types.elementAt(i);
				// Exact string match on the type; ids of other types are dropped and order is
				// preserved.
				if (type.equals(entityType)) {
					result.addElement(ids.elementAt(i));
				}
			}
		} catch (WebDAVException e) {
			// The cause is not kept in the wrapped exception.
			throw new SCCObjectModelException("Failed to get children ids.");
		}
		return result;
	}

	/**
	 * To find children and walk through
	 */
	public static Hashtable getStatefulChildren(String startPath, boolean recursive, boolean security)
			throws SCCObjectModelException {
		// Uses the typedef-derived stateful list, loading the type metadata first if needed.
		return getStatefulChildren(startPath, getStatefulObjectTypes(), recursive, security);
	}

	/**
	 * To find children and walk through
	 */
	public static Hashtable getStatefulChildren(String startPath, String[] statefulObjectTypes, boolean recursive,
			boolean security) throws SCCObjectModelException {
		Hashtable result = new Hashtable();
		try {
			Vector children = getWebDAVObject().getChildren(startPath, recursive, security);			
			// Filtering uses the stateful types passed in by the caller.
			result = getStatefulEntity(children, statefulObjectTypes);
		} catch (WebDAVException e) {
			 throw new SCCObjectModelException("Failed to get stateful children ids.");
		}
		return result;
	}

	/**
	 * To get children ids and paths for stateful entities only
	 */
	public static Hashtable getStatefulEntity(Vector children){
		// Filters with the static statefulObjectTypes field directly rather than through
		// getStatefulObjectTypes, so getSCCTypeDef must already have run.
		return getStatefulEntity(children, statefulObjectTypes);
	}

	/**
	 * The result maps each requested type to a two-element Vector of ids and paths. Every
	 * requested type gets an entry even with no children, and children of unlisted types are
	 * dropped. For example, types [control, folder, issue] with ids [1,2,3], filtered by control
	 * and issue, map control to [[1],[p1]] and issue to [[3],[p3]].
	 */
	private static Hashtable getStatefulEntity(Vector children, String[] statefulObjectTypes){
		Hashtable result = new Hashtable();
		Vector types = (Vector) children.elementAt(0);
		Vector ids = (Vector) children.elementAt(1);
		Vector paths = (Vector) children.elementAt(2);
		
		if(p_log.isDebugEnabled()){
			p_log.debug(" number of children "+ids.size());
		}

		// initialize the map
		for (int i = 0; i < statefulObjectTypes.length; i++) {
			Vector temp = new Vector();
			temp.addElement(new Vector()); // id
			temp.addElement(new Vector()); // path
			result.put(statefulObjectTypes[i], temp);
		}

		// Pre-created entries make the lookup double as a membership test: a null entry means the
		// child's type was not requested, so the child is skipped.
		for (int i = 0; i < types.size(); i++) {
			Vector temp = (Vector) result.get(types.elementAt(i));
			if (temp != null) {
				Vector tempIds = (Vector) temp.elementAt(0);
				Vector tempPaths = (Vector) temp.elementAt(1);
				tempIds.addElement(ids.elementAt(i));
				tempPaths.addElement(paths.elementAt(i));
			}
		}
		return result;
	}

	/**
	 * Each call does a fresh JNDI lookup and create, and nothing is cached; the user, audit and
	 * WebDAV helpers below follow the same pattern, wrapping any failure.
	 */
	public static ObjectModelLocal getOMObject() throws SCCObjectModelException {
		ObjectModelLocal omLocal = null;
		try {
			ObjectModelLocalHome omLocalHome = ObjectModelUtil
					.getLocalHome("java:comp/env/ejb/p21/ObjectModelLocal");
			omLocal = omLocalHome.create();
		} catch (Exception e) {
			throw new SCCObjectModelException(
					"Failed to get object model local object", e);
		}
		return omLocal;
	}

	private static UserManagerLocal getUserObject()
			throws SCCObjectModelException {
		UserManagerLocal user = null;
		try {
			UserManagerLocalHome userHome = UserManagerUtil
					.getLocalHome("java:comp/env/ejb/p21/UserManagerLocal");
			user = userHome.create();
		} catch (Exception e) {
			throw new SCCObjectModelException(
					"Failed to get user manager local object", e);
		}
		return user;
	}

	public static AuditLocal getAuditObject() throws SCCObjectModelException {
		AuditLocal audit = null;
		try {
			AuditLocalHome auditHome = AuditUtil
					.getLocalHome("java:comp/env/ejb/p21/AuditLocal");
			audit = auditHome.create();
		} catch (Exception e) {
			throw new SCCObjectModelException(
					"Failed to get audit local object", e);
		}
		return audit;
	}

	public static WebDAVLocal getWebDAVObject() throws SCCObjectModelException {
		WebDAVLocal wdLocal = null;
		try {
			WebDAVLocalHome wdLocalHome = WebDAVUtil
					.getLocalHome("java:comp/env/ejb/p21/WebDAVLocal");
			wdLocal = wdLocalHome.create();
		} catch (Exception e) { 
			// Unlike the other bean helpers, the wrapped exception here carries no message.
			throw new SCCObjectModelException(e);
		}
		return wdLocal;
	}

	/**
	 * Returns v1 followed by the elements of v2 not present in v1, so [a,b] and [b,c] give
	 * [a,b,c]. Duplicates already inside v1 remain. When either argument is empty, the other
	 * argument itself is returned rather than a clone, so modifying the result modifies that
	 * argument.
	 */
	public static Vector union(Vector v1, Vector v2) {
		if (v1.size() == 0) {
			return v2;
		} else if (v2.size() == 0) {
			return v1;
		} else {
			Vector union = (Vector) v1.clone();
			Vector temp = (Vector) v2.clone();

			temp.removeAll(v1);
			union.addAll(temp);
			return union;
		}
	}
	
	/**
	 * Rewrites element 0 of each entry vector in place, replacing the id with the path at the same
	 * index in the parallel ids and paths vectors. Every id must be present in ids, otherwise
	 * indexOf gives -1 and elementAt throws.
	 */
	public static void replaceIdsByPaths(Vector input, Vector ids, Vector paths){
		for(int i = 0; i < input.size(); i++){
			Vector entry = (Vector)input.elementAt(i);
			Object id = entry.elementAt(0);
			int index = ids.indexOf(id);
			entry.set(0, paths.elementAt(index));			
		}
	}
	
	/**
	 * Does the same as the overload above, then appends types.elementAt(i), where i is the entry's
	 * position in input rather than the id's index, so types must line up with input.
	 */
	public static void replaceIdsByPaths(Vector input, Vector ids, Vector paths, Vector types){
		for(int i = 0; i < input.size(); i++){
			Vector entry = (Vector)input.elementAt(i);
			Object id = entry.elementAt(0);
			int index = ids.indexOf(id);
			entry.set(0, paths.elementAt(index));
			entry.add(types.elementAt(i));
		}
	}

	/**
	 * Drops the last slash and what follows, so /a/b gives /a, and /a gives / because the empty
	 * remainder maps to root. The path must contain a slash, or substring(0, -1) throws.
	 */
	public static String getParent(String path) {
		path = path.substring(0, path.lastIndexOf("/"));
		if (path.equals("")) {
			path = "/";
		}
		return path;
	}
	
	/**
	 * Returns the text after the last slash, so /a/b gives b; a path with no slash is returned
	 * whole, and one ending in a slash gives an empty name.
	 */
	public static String getName(String path) {
		path = path.substring(path.lastIndexOf("/")+1, path.length());
		return path;
	}

	/**
	 * Get the notify up level for an entity
	 */
	public static int getUpLevel(String fullPath, String entityType) throws SCCObjectModelException {
		if(log.isDebugEnabled()){
			log.debug(">>> getUpLevel "+entityType);
		}
		// Unsynchronized check; getSCCTypeDef repeats it under the lock.
		if (!initialized) {
			getSCCTypeDef();
		}
		// Levels are stored as strings and parsed on each call; a type with no typedef entry
		// yields null, and parsing then fails with NumberFormatException.
		int result = new Integer((String) upLevelApplyCache.get(entityType)).intValue();
		// test and issue are derived from control's level rather than their own. For example, with
		// control at 2, test gets 3, an issue whose parent is a test gets 4, and any other issue
		// gets 3.
		if (entityType.equals("test")) {
			result = new Integer((String) upLevelApplyCache.get("control")).intValue() + 1;
		} 
		if (entityType.equals("issue")) {
			result = new Integer((String) upLevelApplyCache.get("control")).intValue();
			// Typing the parent path costs one object model call per issue.
			String parentType = getEntityTypeByPath(getParent(fullPath));
			if (parentType.equals("test")) {
				result = result + 2;
			} else {
				result = result + 1;
			}
		}
		if(log.isDebugEnabled()){
			log.debug("Notify up level " + result + " for " + entityType);
		}
		return result;
	}

	/**
	 * Get the notify up level for an entity with its parent path
	 */
	public static int getUpLevelWithParentPath(String parentPath, String entityType) throws SCCObjectModelException {
		if(log.isDebugEnabled()){
			log.debug(">>> getUpLevelWithParentPath "+entityType);
		}
		if (!initialized) {
			getSCCTypeDef();
		}
		// Same computation as getUpLevel, except that the caller passes the issue's parent path
		// directly instead of having getParent derive it.
		int result = new Integer((String) upLevelApplyCache.get(entityType)).intValue();
		if (entityType.equals("test")) {
			result = new Integer((String) upLevelApplyCache.get("control")).intValue() + 1;
		} 
		if (entityType.equals("issue")) {
			result = new Integer((String) upLevelApplyCache.get("control")).intValue();
			String parentType = getEntityTypeByPath(parentPath);
			if (parentType.equals("test")) {
				result = result + 2;
			} else {
				result = result + 1;
			}
		}
		if(log.isDebugEnabled()){
			log.debug("Notify up level " + result + " for " + entityType);
		}
		return result;
	}

	/**
	 * Get the notify up level for an apply entity -which is used for residual computation
	 */
	public static int getUpLevelForApply(String fullPath, String entityType) throws SCCObjectModelException {
		if(log.isDebugEnabled()){
			log.debug(">>> getUpLevelForApply");
		}
		if (!initialized) {
			getSCCTypeDef();
		}
		
		// Issues use a fixed 1, or 2 under a test, independent of control's level; every other
		// type returns its own cached level.
		int value = 1;
		
		if (entityType.equals("issue")) {
			String parentType = getEntityTypeByPath(getParent(fullPath));
			if (parentType.equals("test")) {
				value = 2;
			}
		} else {
			value = new Integer((String) upLevelApplyCache.get(entityType)).intValue();
		}
		
		return value;
	}

	/**
	 * Get the same entity type in plurual
	 */
	public static String getPlural(String entitytype) throws SCCObjectModelException {
		if (!initialized) {
			getSCCTypeDef();
		}
		// Returns null for a type that is not stateful, since only stateful typedefs are entered
		// in these maps.
		return (String) pluralMap.get(entitytype);
	}

	/**
	 * Get the same entity type in singular
	 */
	public static String getSingular(String entitytypes) throws SCCObjectModelException {
		if (!initialized) {
			getSCCTypeDef();
		}
		return (String) singularMap.get(entitytypes);
	}

	/**
	 * Get the handler's class for the entity type
	 */
	public static String getHandlerClass(String entitytype) throws SCCObjectModelException {
		if (!initialized) {
			getSCCTypeDef();
		}
		return (String) handlerMap.get(entitytype);
	}

	/**
	 * Get all the stateful abstract types
	 */
	public static String[] getStatefulObjectTypes() throws SCCObjectModelException {
		if (!initialized) {
			getSCCTypeDef();
		}
		// Returns the shared array itself, so any caller that changes it changes it for everyone.
		return statefulObjectTypes;
	}

	/**
	 * Get all the signoffable abstract types
	 */
	public static String[] getSignoffableObjectTypes() throws SCCObjectModelException {
		if (!initialized) {
			getSCCTypeDef();
		}
		return signoffableObjectTypes;
	}

	/**
	 * Check the abstract type is signoffable or not
	 */
	public static boolean isSignoffableObject(String entityType) throws SCCObjectModelException {
		if (!initialized) {
			getSCCTypeDef();
		}
		for (int i = 0; i < signoffableObjectTypes.length; i++) {
			if (entityType.equals(signoffableObjectTypes[i])) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Check the abstract type is stateful or not
	 */
	public static boolean isStatefulObject(String entityType) throws SCCObjectModelException {
		if (!initialized) {
			getSCCTypeDef();
		}
		// Membership is checked against the containment-ordered vector built by getSCCTypeDef.
		return statefulObjectTypesVector.contains(entityType);
	}
	
	/**
	 * Get stateful object types in Vector format
	 */
	public static Vector getStatefulObjectTypesVector() throws SCCObjectModelException{
		if (!initialized) {
			getSCCTypeDef();
		}
		return statefulObjectTypesVector;
	}
	
	/**
	 * Get the scc typedefs for initialization
	 */
	public static void getSCCTypeDef() throws SCCObjectModelException {
		if(log.isDebugEnabled()){
			log.debug(">>> getSCCTypeDef");
		}
		try {
			// Double-checked locking on the volatile flag: only the first thread through the inner
			// check loads the typedefs, and others wait on synObj and then see initialized set.
			if (!initialized) {
				synchronized (synObj) {
					if (!initialized) {
						// New maps on each load attempt, so a retry after a failed attempt starts
						// from empty maps.
						upLevelApplyCache = new Hashtable();
						singularMap = new Hashtable();
						pluralMap = new Hashtable();
						handlerMap = new Hashtable();
						Vector statefulObjectTypesVectorTmp = new Vector();
						statefulObjectTypesVector = new Vector();
						ObjectModelLocal bean = getOMObject();
						Document typeDefsXml = bean.getAllTypeDefs();
						Element eTds = typeDefsXml.getRootElement();
						Element eTd;
						Element eTdName, eTdNamePlural, eTdNotifyUpLevel, eTdIsStateful, eTdHandlerClass;
						// Every typedef gets a notify-up level, defaulting to 0 when the element
						// is missing or empty. Only those whose isStateful text is exactly true go
						// on to plural, singular and handler entries, whose elements are then
						// expected to be present.
						Iterator iterTds = eTds.getChildren().iterator();
						while (iterTds.hasNext()) {
							eTd = (Element) iterTds.next();
							eTdName = eTd.getChild("typeName");
							String name = eTdName.getText();
							if(log.isDebugEnabled()){
								log.debug("typedef name: " + name);
							}
							eTdNotifyUpLevel = eTd.getChild("notifyUpLevel");
							if ((eTdNotifyUpLevel != null) && ((eTdNotifyUpLevel == null) || !eTdNotifyUpLevel.getText().equals(""))) {
								upLevelApplyCache.put(name, eTdNotifyUpLevel.getText());
							} else {
								upLevelApplyCache.put(name, "0");
							}
							eTdIsStateful = eTd.getChild("isStateful");
							if(eTdIsStateful == null || !eTdIsStateful.getText().equals("true")){
								continue;
							}else {
								statefulObjectTypesVectorTmp.addElement(name);
								eTdNamePlural = eTd.getChild("typeNamePlural");
								String namePlural = eTdNamePlural.getText();
								pluralMap.put(name, namePlural);
								singularMap.put(namePlural, name);
								eTdHandlerClass = eTd.getChild("handlerClass");
								handlerMap.put(name, eTdHandlerClass.getText());
							}
						}
						
						// find the highest containment relationship
						String topType = ""; 
						// Picks the top stateful type: the first one with no parents, with only
						// itself as parent, or whose parents include no other stateful type. If
						// none qualifies, topType is left as the last type scanned.
						boolean foundit = false;
						for(int i = 0; i < statefulObjectTypesVectorTmp.size(); i++){
							topType = (String)statefulObjectTypesVectorTmp.elementAt(i);
							String[] parentTypes = bean.getAllowableParentTypesByName(topType);
							if(parentTypes == null || (parentTypes != null && parentTypes.length == 0) || (parentTypes.length == 1 && parentTypes[0].equals(topType))){
								break;
							}else{
								foundit = true;
								for(int j = 0; j< parentTypes.length; j++){
									String parentType = parentTypes[j];
									if(statefulObjectTypesVectorTmp.contains(parentType) && !parentType.equals(topType)){
										foundit = false;
										break;
									}
								}
								if(foundit){
									break;
								}
							}
						}
						// Rebuilds statefulObjectTypesVector in containment order starting from
						// the top type, so parents come before their children.
						walkContainmentRelationship(topType, bean, statefulObjectTypesVectorTmp);		
						
						if(log.isDebugEnabled()){
							log.debug("statefulObjectTypesVectorTmp: " + statefulObjectTypesVectorTmp);
						}
						if(log.isDebugEnabled()){
							log.debug("statefulObjectTypesVector: " + statefulObjectTypesVector);
						}
						
						// The walk must reach every stateful type, giving equal sizes with each
						// walked type present in the original list. Otherwise loading fails and
						// initialized stays false, so the next call retries.
						if(statefulObjectTypesVector.size() != statefulObjectTypesVectorTmp.size()){
							throw new SCCObjectModelException("Failed to get all stateful object types - size is different.");
						}else{
							for(int i = 0; i < statefulObjectTypesVector.size(); i++){
								if(!statefulObjectTypesVectorTmp.contains(statefulObjectTypesVector.elementAt(i))){
									throw new SCCObjectModelException("The derived stateful objects are not the same as the original.");
								}
							}
						}
					
						if(log.isDebugEnabled()){
							log.debug("upLevelApplyCache: " + upLevelApplyCache);
						}
						if(log.isDebugEnabled()){
							log.debug("singularMap: " + singularMap);
						}
						if(log.isDebugEnabled()){
							log.debug("pluralMap: " + pluralMap);
						}
						if(log.isDebugEnabled()){
							log.debug("handlerMap: " + handlerMap);
						}
						
						statefulObjectTypes = new String[statefulObjectTypesVector.size()];
						// Sized for exactly four excluded types, so control, issue, test and
						// actionplan are all expected among the stateful types; slots are filled
						// in stateful order.
						signoffableObjectTypes = new String[statefulObjectTypesVector.size()-4]; // control, issue, test, actionplan
						int si = 0;
						for(int i = 0; i < statefulObjectTypes.length; i++){
							String type = (String)statefulObjectTypesVector.elementAt(i);
							statefulObjectTypes[i] = type;
							if(log.isDebugEnabled()){
								log.debug("statefulObjectTypes " + statefulObjectTypes[i]);
							}
							if(!type.equals("control") &&
							   !type.equals("issue")   && 
							   !type.equals("test")    &&
							   !type.equals("actionplan")){
								signoffableObjectTypes[si++] = type;
								if(log.isDebugEnabled()){
									log.debug("signoffableObjectTypes " + signoffableObjectTypes[si-1]);
								}
							}							
						}
						
						// Set last, after every shared field is filled, so the unsynchronized
						// checks elsewhere only skip loading once the maps are populated. The flag
						// is volatile, so a thread that sees it set also sees the filled fields.
						initialized = true;
					}
				}
			}
		} catch (ObjectModelException e) {
			throw new SCCObjectModelException("Failed to initialize scc typedef information.", e);
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getSCCTypeDef");
		}
	}
		
	/**
	 * Walks depth-first, adding each type to statefulObjectTypesVector on its first visit. Child
	 * types are read as element names under the element named after topType in the allowable-child
	 * document. Recursion is limited to stateful types not yet visited and other than the current
	 * one, which keeps cycles in the containment graph from looping.
	 */
	private static void walkContainmentRelationship(String topType, ObjectModelLocal bean, Vector statefulObjectTypesVectorTmp) throws  ObjectModelException{
		if(log.isDebugEnabled()){
			log.debug(">>>walkContainmentRelationship for " + topType + " - " + statefulObjectTypesVector);
		}
		if(!statefulObjectTypesVector.contains(topType)){
			statefulObjectTypesVector.addElement(topType);
		}
		Vector result = new Vector();
		Document docs = bean.getAllowableChildTypesByName(topType);
		Element root = docs.getRootElement();
		List children = root.getChild(topType).getChildren();
		Iterator iter = children.iterator();
		while (iter.hasNext()) {
			Element nextElement = (Element) iter.next();
			result.addElement(nextElement.getName());
		}
		for(int i = 0; i < result.size(); i++){
			String childType = (String)result.elementAt(i);
			if(!childType.equals(topType) && !statefulObjectTypesVector.contains(childType) && statefulObjectTypesVectorTmp.contains(childType)){
				walkContainmentRelationship(childType, bean, statefulObjectTypesVectorTmp);
			}
		}
		
	}
	
	/**
	 * Get the copy assignments configuration
	 */
	public static boolean getCopyAssignments() throws SCCObjectModelException{
		if(log.isDebugEnabled()){
			log.debug(">>> getCopyAssignments");
		}
		try {
			// Double-checked load of the flag, as in getSCCTypeDef but on copySyncObj; once
			// loaded, the value is kept for the life of the class.
			if (!copyInitialized) {
				synchronized (copySyncObj) {
					if (!copyInitialized) {
						ObjectModelLocal bean = getOMObject();
						// Reads the copyAssignments child text from the scc special-copy section
						// and converts it to a boolean with XMLUtils.
						Element ext = bean.getSpecialCopyConfiguration(XML_SCC);
						String copy = ext.getChildText(XML_COPY_ASSIGNMENTS);	
						if(log.isDebugEnabled()){
							log.debug("copy " + copy);
						}
						copyAssignments = XMLUtils.convertToBoolean(copy);
						copyInitialized = true;
					}
				}
			}
		} catch (ObjectModelException e) {
			throw new SCCObjectModelException("Failed to initialize special copy config.", e);
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getCopyAssignments");
		}
		return copyAssignments;
	}
}
