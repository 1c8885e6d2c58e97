/*
 * Records audit events and loads the catalogue of event types they draw on. On first construction,
 * the event types declared in the resource bundles named by the server properties are loaded once
 * into a shared XML document and static lookup maps. For each type these hold its display name,
 * default level and object type. The create overloads fill in a default level and a default
 * message bundle, then all lead to one method. That method builds an XML audit record, formats a
 * verbatim message from the event type's bundle pattern, and saves both through the DAO factories.
 * If formatting or saving fails, the event details are written to the error log before an
 * AuditingException is thrown.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

import com.ralnoro.ibiomatics.p21.server.auditing.dao.AuditRecordDAOFactory;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOFactory;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.Property;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class AuditTrail {

   private static Log log = LogFactory.getLog(com.ralnoro.ibiomatics.p21.server.auditing.AuditTrail.class.getName());
   /**
    * Fallback bundle for AuditingException texts; init and create look up the message codes at000,
    * at002 and at003 here.
    */
   private static String  MESSAGE_BUNDLE       = com.ralnoro.ibiomatics.p21.server.auditing.AuditTrail.class.getPackage().getName() + ".AuditBundle";
   /**
    * Message bundle used by create when the caller passes a null bundle name; it must hold one
    * pattern per event type key.
    */
   private static String  AUDIT_MESSAGE_BUNDLE = com.ralnoro.ibiomatics.p21.server.auditing.AuditTrail.class.getPackage().getName() + ".AuditMessageBundle";

   public static String AUDIT_PROPS_CLASSNAME = "sdd-server";
   public static String AUDIT_BUNDLE_NAME_PREFIX = "audit.bundle.name";
   public static String AUDIT_TRAIL_DETAIL = "SDD.AUDIT.DETAIL";
   public static String AUDIT_TRAIL_VERBATIM = "SDD.AUDIT.VERBATIM";

   /**
    * Level applied by init to any event type that no level key in any loaded bundle lists.
    */
   public static String DEFAULT_LEVEL = AuditLevel.toString(AuditLevel.DETAIL);
   public static String DEFAULT_OBJECTTYPE = "OBJECT";
   
   /**
    * Built once by init and shared by every instance; getEventTypes returns this same object, so
    * changes a caller makes to it are seen by all callers.
    */
   private static Document eventTypesDoc = null;
   /**
    * Event type to level name, filled by init from level keys; getDefaultLevels hands out this
    * live map, not a copy.
    */
   private static Map defaultLevels = new HashMap();
   /**
    * Event type to object type name, filled by init from type keys; read only by init when it
    * builds the event type elements.
    */
   private static Map defaultTypes = new HashMap();
   private static Object syncObj = new Object();
   private static boolean initialized = false;

	/**
	 * Runs under double-checked locking on syncObj, so concurrent first constructions load the
	 * bundles once. If loading throws, initialized stays false and the next constructor call
	 * retries the whole load.
	 */
	private void init() throws AuditingException{
		if (!initialized) {
			synchronized (syncObj) {
				if (!initialized) {
                    Properties props = PropertyUtils.getProperties(AUDIT_PROPS_CLASSNAME,
                            AuditConstants.AUDIT_BUNDLE_NAME_PREFIX);
                    Element root = new Element(AuditConstants.XML_ELEMENT_EVENTTYPES);
					Document xmlDoc = new Document(root);
                    
                    // Only the property values matter: each one is taken as a resource bundle base
                    // name, and the keys are ignored.
                    Enumeration enu = props.propertyNames();
                    Vector bundles = new Vector();
                    
                    while (enu.hasMoreElements()){
                        String key = (String) enu.nextElement();
                        bundles.addElement(props.get(key));
                    }
                    
					Vector eventTypes = new Vector();
                    Vector thisBundleEventTypes = new Vector();
                    Vector thisBundleDisplayKeys = new Vector();
                    
                    // Maps each event type to its display name, starting as the type key itself
                    // until a matching display key in the same bundle overrides it.
                    Hashtable eventHashtable = new Hashtable();
                    
					Enumeration msgKeys = null;
					try {
                        for (int i = 0; i < bundles.size(); i++){
                            String bundle = (String) bundles.elementAt(i);
                            if (log.isDebugEnabled()) {
                                log.debug("bundle: " + bundle);
                            }
                            ResourceBundle resourceBundle =
                                    ResourceBundle.getBundle(bundle, Locale
                                            .getDefault());
                            msgKeys = resourceBundle.getKeys();
                            thisBundleEventTypes = new Vector();
                            thisBundleDisplayKeys = new Vector();
                            while (msgKeys.hasMoreElements()) {
                                String msgKey = (String) msgKeys.nextElement();
                                if (log.isDebugEnabled()) {
                                    log.debug("msgKey: " + msgKey);
                                }
                                // An event type already found in an earlier bundle is skipped with
                                // a warning, so the first bundle in property enumeration order
                                // wins. Display keys are exempt so they still reach the display
                                // name pass below.
                                if (eventTypes.contains(msgKey)
                                        && !msgKey
                                        .startsWith(AuditConstants.EVENT_DISPLAYNAME_PREFIX)){
                                        log.warn("The eventtype " +msgKey+ " has been defined in other bundle.");
                                    continue;
                                }
                                // Any key without the display, level or type prefix counts as an
                                // event type name in its own right.
                                if (!eventTypes.contains(msgKey)
                                        && !msgKey
                                                .startsWith(AuditConstants.EVENT_DISPLAYNAME_PREFIX)
                                        && !msgKey
                                                .startsWith(AuditConstants.EVENT_LEVEL_PREFIX)
                                        && !msgKey
                                                .startsWith(AuditConstants.EVENT_TYPE_PREFIX)) {
                                    eventTypes.addElement(msgKey);
                                    thisBundleEventTypes.addElement(msgKey);
                                    eventHashtable.put(msgKey, msgKey);
                                }
                                if (msgKey.startsWith(AuditConstants.EVENT_DISPLAYNAME_PREFIX)){
                                        thisBundleDisplayKeys.addElement(msgKey);
                                }
                                // The text after the last dot of a level key is the level, and its
                                // value is a comma-separated list of event types. For example, a
                                // key ending in ".DETAIL" with value "A,B" maps both A and B to
                                // DETAIL. A later bundle listing the same event overwrites the
                                // earlier entry.
                                if (msgKey.startsWith(AuditConstants.EVENT_LEVEL_PREFIX)) {
                                    String levels = resourceBundle
                                    .getString(msgKey);
                                    String level = msgKey.substring(msgKey.lastIndexOf('.') + 1);
									StringTokenizer toker = new StringTokenizer(levels, ",");
									String token = null;
									while (toker.hasMoreTokens()){
										token = toker.nextToken();
										log.debug("Setting default level for " + token + " -> " + level);
										defaultLevels.put(token,level);
									}								
                                }
                                // Works like the level keys: the text after the last dot is the
                                // object type applied to each comma-separated event type in the
                                // value.
                                if (msgKey.startsWith(AuditConstants.EVENT_TYPE_PREFIX)) {
                                    String types = resourceBundle.getString(msgKey);
                                    String type = msgKey.substring(msgKey.lastIndexOf('.') + 1);
                                    StringTokenizer toker = new StringTokenizer(types, ",");
                                    String token = null;
                                    while (toker.hasMoreTokens()){
                                        token = toker.nextToken();
                                        log.debug("Setting default type for " + token + " -> " + type);
                                        defaultTypes.put(token,type);
                                    }                                
                                }
                            }
                            // Display names are matched only against event types first defined in
                            // this same bundle. A display key for a type from another bundle is
                            // collected but never applied.
                            for (int j = 0; j < thisBundleEventTypes.size(); j++){
                                String msgKey = (String) thisBundleEventTypes
                                        .elementAt(j);
                                String disNameKey = AuditConstants.EVENT_DISPLAYNAME_PREFIX
                                        + msgKey;
                                if (thisBundleDisplayKeys
                                        .contains(disNameKey)) {
                                    String displayName = resourceBundle
                                            .getString(disNameKey);
                                    if (displayName != null){
                                        eventHashtable.put(msgKey, displayName);
                                    }
                                }
                            }
                        }
						
					} catch (Exception e) {
						if (log.isErrorEnabled()) {
							log.error("failed to get event types: " + e);
						}
						String exceptionMsg =
							I18nUtils.getI18nMessage(
								MESSAGE_BUNDLE,
								Locale.getDefault(),
								"at000",
								new String[] { e.getMessage() });
						throw new AuditingException("at000", exceptionMsg, e);
					}
					// Builds one element per event type in discovery order, carrying its type,
					// display name, level and object type.
					for (int i = 0; i < eventTypes.size(); i++) {
						Element eventTypeElement = new Element(AuditConstants.XML_ELEMENT_EVENTTYPE);
						String msgKey = (String) eventTypes.elementAt(i);
						eventTypeElement.setAttribute(AuditConstants.XML_ATTR_TYPE, msgKey);
						eventTypeElement.setAttribute(AuditConstants.XML_ATTR_DISPLAYNAME,
                                (String) eventHashtable.get(msgKey));
											
						String level = (String)defaultLevels.get(msgKey);
						if (level == null || level.equals("")){
							level = DEFAULT_LEVEL;
						}
						// The stored level text is passed through AuditLevel.getLevel and then
						// AuditLevel.toString before it is written to the element.
						level = AuditLevel.toString(AuditLevel.getLevel(level));
						eventTypeElement.setAttribute(AuditConstants.XML_ATTR_LEVEL,level);
                        
                        String type = (String)defaultTypes.get(msgKey);
                        if (type == null || type.equals("")){
                            type = DEFAULT_OBJECTTYPE;
                        }
                        eventTypeElement.setAttribute(AuditConstants.XML_ATTR_OBJECTTYPE,type);
											
						root.addContent(eventTypeElement);
					}
					// eventTypesDoc is assigned only after the flag is set and the document is
					// complete.
					initialized = true;
					XMLUtils.printXMLDoc(xmlDoc, "Audit Events");
					eventTypesDoc = xmlDoc;
				}
			}
		}
	}

	public AuditTrail() throws AuditingException {
		super();

		init();
	}

	/**
	 * Returns the shared document built by init, not a per-call copy.
	 */
	public Document getEventTypes() throws AuditingException {
		return eventTypesDoc;
	}
	
	public Map getDefaultLevels(){
		return defaultLevels;
	}
	
	/**
	 * Resolves the level name recorded by init and falls back to DETAIL for unlisted types. This
	 * matches the DEFAULT_LEVEL that init writes into the event type document.
	 */
	public int getDefaultLevel(String eventType){
		if (defaultLevels.containsKey(eventType)){
			return AuditLevel.getLevel((String)defaultLevels.get(eventType));
		}
		return AuditLevel.DETAIL;
	}
	
	/**
	 * Uses the event type's default level and the default message bundle.
	 */
	public String create(
		String eventType,
		String path,
		String userId,
		String id,
		String entityType,
		Object[] messageArgs)
		throws AuditingException {
			return create(getDefaultLevel(eventType),eventType,path,userId,id,entityType,messageArgs);
	}

	public String create(
		int level,
		String eventType,
		String path,
		String userId,
		String id,
		String entityType,
		Object[] messageArgs)
		throws AuditingException {

		return create(
			level,
			eventType,
			path,
			userId,
			id,
			entityType,
			null,
			messageArgs);
	}
	
	/**
	 * Uses the event type's default level but lets the caller name the message bundle.
	 */
	public String create(
		String eventType,
		String path,
		String userId,
		String id,
		String entityType,
		String resourceBundle,
		Object[] messageArgs)
		throws AuditingException {
			return create(getDefaultLevel(eventType),eventType,path,userId,id,entityType,resourceBundle,messageArgs);
	}
	
	/**
	 * Core create path. It requires a non-null messageArgs array with no null elements. A null
	 * there fails in the argument loop before the try block, so no error log entry is written for
	 * it.
	 */
	public String create(
		int level,
		String eventType,
		String path,
		String userId,
		String id,
		String entityType,
		String resourceBundle,
		Object[] messageArgs)
		throws AuditingException {

		Element root = new Element(AuditConstants.XML_ELEMENT_AUDITRECORD);
		Element argXML = null;
		Class argClass = null;
		Object messageArg = null;
		ResourceBundle messages = null;
		XMLOutputter xmlOut = new XMLOutputter();
		String verbatimString = null;
		Element verbatimElement = null;
		if (resourceBundle == null) {
			resourceBundle = AUDIT_MESSAGE_BUNDLE;
		}

		try {
			// Loaded with the JVM default locale, so the verbatim text uses that locale's pattern
			// for the event type.
			messages = ResourceBundle.getBundle(resourceBundle);
		} catch (MissingResourceException e) {
			if (log.isErrorEnabled()) {
				log.error("Cannot find resource bundle: " + e.toString());
			}
			String exceptionMsg =
				I18nUtils.getI18nMessage(
					MESSAGE_BUNDLE,
					Locale.getDefault(),
					"at002",
					new String[] { resourceBundle });
			throw new AuditingException("at002", exceptionMsg, e);
		}

		// Blank strings stand in for a missing user or id, so the attributes, verbatim text and
		// stored record never carry null for them.
		if (userId == null) {
			userId = "";
		}

		if (id == null) {
			id = "";
		}

		// This timestamp goes into the XML and the message arguments. The AuditRecord gets its own
		// new Date() later, so the two can differ slightly.
		String recordDate = XMLUtils.convertToString(new java.util.Date());

        root.setAttribute(AuditConstants.XML_ATTR_EVENTTYPE, eventType);
        root.setAttribute(AuditConstants.XML_ATTR_PATH, path);
        root.setAttribute(AuditConstants.XML_ATTR_USERID, userId);
        root.setAttribute(AuditConstants.XML_ATTR_ID, id);
        root.setAttribute(AuditConstants.XML_ATTR_ENTITYTYPE, entityType);
		root.setAttribute(AuditConstants.XML_ATTR_LEVEL, Integer.toString(level));
		root.setAttribute(AuditConstants.XML_ATTR_RESOURCEBUNDLE, resourceBundle);
		root.setAttribute(AuditConstants.XML_ATTR_RECORDDATE, recordDate);

		int numArgs = messageArgs.length;
		int index = 0;

		// Each argument is recorded with its runtime class name and toString text, in call order.
		for (index = 0; index < numArgs; index++) {
			messageArg = messageArgs[index];
			argClass = messageArg.getClass();

			argXML = new Element(AuditConstants.XML_ELEMENT_ARGUMENT);
			argXML.setAttribute(AuditConstants.XML_ATTR_CLASS, argClass.getName());
			argXML.addContent(messageArg.toString());

			root.addContent(argXML);
		}

		try {
			MessageFormat formatter = new MessageFormat("");
			// A missing pattern for eventType throws here, inside the try, so it is reported as
			// at003 after the error log entry.
			formatter.applyPattern(messages.getString(eventType));
			
			// The first six placeholders are fixed: {0} event type, {1} path, {2} user id, {3} id,
			// {4} bundle name, {5} record date. Caller arguments start at {6}, so two arguments
			// fill an eight-slot array at indexes 6 and 7. The entity type and level are not
			// available to the pattern.
			Object[] msgResourceArgs = new Object[numArgs + 6];
			msgResourceArgs[0] = eventType;
			msgResourceArgs[1] = path;
			msgResourceArgs[2] = userId;
			msgResourceArgs[3] = id;
			msgResourceArgs[4] = resourceBundle;
			msgResourceArgs[5] = recordDate;
			for (int i = 0; i < numArgs; i++) {
				msgResourceArgs[i+6] = messageArgs[i];
			}
			
			verbatimString = formatter.format(msgResourceArgs);
			verbatimElement = new Element(AuditConstants.XML_ELEMENT_VERBATIM);
			verbatimElement.addContent(verbatimString);
			root.addContent(verbatimElement);
			Document xmlDoc = new Document(root);
			String xmlString = xmlOut.outputString(xmlDoc);

			// Reset xmlString if necessary.

			String rawxml = xmlString;
			// XML longer than VARCHAR_LIMIT is replaced in the record by a fixed placeholder, and
			// the full text is saved separately below.
			if ((xmlString != null) && xmlString.length() > AuditConstants.VARCHAR_LIMIT) {
				rawxml = "Size exceeded - stored externally";
			}

			// Save the record.

			AuditRecord auditRecord =
				new AuditRecord(
					userId,
					level,
					resourceBundle,
					eventType,
					entityType,
					id,
					path,
					new Date(),
					verbatimString,
					rawxml);
			// Runs before the property save so that the overflow row can reference
			// auditRecord.getId().
			AuditRecordDAOFactory.getDAO().create(auditRecord);

			// Save the raw xml, if necessary.

			if ((xmlString != null) && xmlString.length() > AuditConstants.VARCHAR_LIMIT) {
				PropertyDAOFactory.getDAO().save(
					new Property(
						auditRecord.getId(),
						AuditConstants.TABLE_NAME,
						AuditConstants.PROPERTY_NAME,
						xmlString));
			}

			return verbatimString;

		} catch (Exception e) {
			// Failures in formatting or either save are written to the error log before the
			// exception is thrown. The message arguments have already been dereferenced by then,
			// so the log method's loop cannot meet a null element on this path.
			writeAuditRecToSystemLog(eventType, path, userId, id, entityType, messageArgs);

			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg =
				I18nUtils.getI18nMessage(
					MESSAGE_BUNDLE,
					Locale.getDefault(),
					"at003",
					new String[] { e.toString()});
			throw new AuditingException("at003", exceptionMsg, e);
		}
	}
	/**
	 * Creates an audit record entry in the system log when a database failure
	 * occurs.
	 * 
	 */
	private void writeAuditRecToSystemLog(
		String action,
		String path,
		String userId,
		String id,
		String typeDefName,
		Object[] auditParams) {

		// Define main body of message

		String auditErrorMsg =
			"\n**********************************************\n"
				+ "**         SDD AUDITING EXCEPTION           **\n\n"
				+ "SAS Drug Development was unable to log\n"
				+ "a change to the audit trail.  Logging the\n"
				+ "details here so that it may be added later\n"
				+ "once the problem has been resolved.\n\n"
				+ "Action:      "
				+ action
				+ "\n"
				+ "Path:        "
				+ path
				+ "\n"
				+ "UserId:      "
				+ userId
				+ "\n"
				+ "Id:          "
				+ id
				+ "\n"
				+ "TypeDefName: "
				+ typeDefName
				+ "\n"
				+ "Parameters: \n";

		// Define audit parameter portion of audit error

		Object param = null;
		// Each parameter is written on its own line as its class name and toString value, in the
		// order the caller passed them.
		for (int i = 0; i < auditParams.length; i++) {
			param = auditParams[i];
			auditErrorMsg =
				auditErrorMsg
					+ "  "
					+ param.getClass().getName()
					+ " = "
					+ param.toString()
					+ "\n";
		}

		// Define final part of error
		auditErrorMsg =
			auditErrorMsg
				+ "**                                          **\n"
				+ "**********************************************\n";

		// Written at error level regardless of the logger's configured threshold checks; the level
		// and resource bundle of the failed record are not included.
		log.error(auditErrorMsg);
	}
}
