package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditTrail;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowManager;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  This class is where all webdav property auditing occurs and is
 *  where the logic for auditing and messaging should be maintained.
 */
public class WebDAVEvents
{
	/** Log for this class */
	private static Log log = 
        LogFactory.getLog(WebDAVEvents.class.getName());

    /**
     * Create audit types for property creation, updating and deletion.
     */
    private static final String CREATED_PROPERTY    = "Property_Created";
    private static final String UPDATED_PROPERTY    = "Property_Updated";
    private static final String DELETED_PROPERTY    = "Property_Deleted";

    /**
     * Audit types for creating, updating, and deleting entities.
     */
    private static final String CREATED_ENTITY      = "Entity_Created";
    private static final String UPDATED_ENTITY      = "Entity_Updated";
    private static final String UPDATED_FILE        = "File_Updated";
    private static final String DELETED_ENTITY      = "Entity_Deleted";
    private static final String MOVED_ENTITY        = "Entity_Moved_Renamed";
    /**
     * Audit types for check in/out data.
     */
    private static final String CHECKED_OUT_ENTITY 		= "Entity_Checked_Out";
    private static final String UNCHECKED_OUT_ENTITY 	= "Entity_Unchecked_Out";
    private static final String CHECKED_IN_ENTITY		= "Entity_Checked_In";
    /**
     * Set versioning to true or false
     */
    private static final String VERSIONED_ENTITY  		= "Entity_Versioning_Enabled";
	private static final String DEFAULT_VERSIONING_ENTITY  	= "Default_Versioning_Update";

    /**
     * Audit types for trashcan updates
     */
    private static final String CREATED_TRASHCAN    = "Trashcan_Created";
    private static final String UPDATED_TRASHCAN    = "Trashcan_Updated";
    private static final String DELETED_TRASHCAN    = "Trashcan_Deleted";
	private static final String CHANGED_TRASHCANS   = "Trashcans_Changed";
	private static final String DELETED_TRASHCANS   = "Trashcans_Deleted";
	
	/**
	 * These are constant strings that are used throughout this class.
	 */
	private static final String EVENTCODE       = "eventCode";
	private static final String ID              = "id";
	private static final String PATH            = "path";
	private static final String USER            = "username";
	private static final String DESTINATION     = "destination";
	

    /** Holds all properties that are to be audited */
	private static Properties propsToAudit = null;
	
    /** Holds all properties that are to be skipped */
	private static Properties propsToSkip = null;


	/** string of properties that are dates for export properties */
	private static String dateProps = null;
	
	/** Caching for audit checks */
	private static Map auditCache = Collections.synchronizedMap(new HashMap());

	/**
	 * Flag for the lazy load in isAuditable; it starts false and is set true once the property
	 * tables have been read.
	 */
	private static volatile Boolean init = new Boolean(false);


	/**
	 * Decides whether a namespace:name pair is audited. The answer is cached per key, so a later
	 * change to the property tables has no effect on keys already seen.
	 */
	private boolean isAuditable (String namespace, String name) {

		if (!init.booleanValue()) {
			// This locks the class object, so only one thread loads the tables.
			// The null check on propsAfter is what keeps the load to a single pass.
			synchronized (WebDAVEvents.class) {
				if (propsToAudit == null) {
					propsToAudit = WebDAVProperties.getAuditableProperties();
					propsToSkip = WebDAVProperties.getNonAuditableProperties();
					dateProps = WebDAVProperties.getAuditableDates();
					init = new Boolean(true);
				}
			}
		}
		
		// A trailing colon is dropped so that "ns:" and "ns" give the same key and cache entry.
		// For example, "dav:" plus "owner" becomes "dav:owner".
		if (namespace.endsWith(":")) {
			namespace = namespace.substring(0, namespace.length()-1);
		}

		String key = namespace + ":" + name;
		String names = null;
		boolean audit = false;

        // The cache is a synchronized map, so each read and write is locked.
        if (auditCache.containsKey(key)) {
			return ((Boolean)auditCache.get(key)).booleanValue();
		}
		// A namespace mapped to "*" matches every name. Otherwise this is a substring search, so
		// "name" also matches inside "displayname".
		if (propsToAudit.containsKey(namespace)) {
			names = propsToAudit.getProperty(namespace);
			audit = ((names.equals("*")) || (names.indexOf(name) > -1)) ? true : false;
		}
		// The skip list is checked second and replaces the audit result whenever the namespace
		// appears in it. A namespace found in the skip list but not naming this property is
		// audited even if the audit list never named it.
		if (propsToSkip.containsKey(namespace)) {
			names = propsToSkip.getProperty(namespace);
			audit = ((names.equals("*")) || (names.indexOf(name) > -1)) ? false : true;
		}

		auditCache.put(key, new Boolean(audit));

		return audit;
	}

	private void sendMessage(String event, String path, String id, String userId) 
		throws MessagingException {
		
		// Most events have no destination, so this overload passes null and no destination key is
		// put into the message.
		sendMessage(event, path, null, id, userId);

	}

	/**
	 * Method for sending messages into the workflow subsystem.
	 * 
	 * @param event			the SDD event code that corresponds to this message
	 * @param path			the webdav path to the entity upon which the operation
	 * 						was performed
	 * @param destination	the destination of the object; this could be the new 
	 * 						path of the entity for move/copy operations
	 * @param id			the id of the entity upon which the operation was
	 * 						performed
	 * @param userId		the id of the user who performed the operation
	 * @throws MessagingException
	 */
	private void sendMessage(String event, 
						  String path, 
						  String destination, 
						  String id, 
						  String userId) throws MessagingException {
		
		// The message is a Hashtable, so a null value makes put throw NullPointerException. Path,
		// id and userId must therefore be non-null, and only destination is guarded.
		Hashtable msgProps = new Hashtable();
		msgProps.put(EVENTCODE, event);
		msgProps.put(PATH, path);
		if (destination != null) {
			msgProps.put(DESTINATION, destination);
		}
		msgProps.put(ID, id);
		msgProps.put(USER, userId);

		try {
			WorkflowManager.sendMessage(msgProps);
		} catch (Exception e) {
			String errorMsg = "\n**********************************************\n"
				+             "**         SDD WORKFLOW EXCEPTION           **\n"
				+             "\n"
				+             "SAS Drug Development was unable to send a \n"
				+             "message into the workflow subsystem.\n"
				+             "Details are printed so that the issue may be\n"
				+             "corrected.\n" 
				+             "\n"
				+             "Event code:  " + (String)msgProps.get("eventCode") + "\n"
				+             "Path:        " + (String)msgProps.get("path") + "\n"
				+             "UserId:      " + (String)msgProps.get("username") + "\n"
				+             "Id:          " + (String)msgProps.get("id") + "\n"
				+             "**                                          **\n"
				+             "**********************************************\n";
			
			log.error(errorMsg, e);
			// The failure is logged in full here and then rethrown. Callers that send a message
			// before writing to the audit trail make no audit entry when sending fails.
			throw new MessagingException("Failed to send message", e);
		}

	}

	/**
	 * Describes what has changed in the properties of a file/ or folder.
	 * Makes audit trail entries for all properties changed in the supplied
	 * maps.
	 * 
	 * @param path			webdav path of the entity upon which the property 
	 * 						changes took effect
	 * @param userId		id of the user who made the update(s)
	 * @param propsBefore	a Map where keys store the name of the entity's property 
	 * 						and the values of the Map hold the value of that property 
	 * 						before the update
	 * @param propsAfter	a Map where keys store the name of the entity's property 
	 * 						and the values of the Map hold the value of that property 
	 * 						after the update
	 * @throws AuditingException
	 */
	public void auditProps(
		String    path,
		String    userId,
		Map      propsBefore,
		Map      propsAfter
	) throws AuditingException {

		log.debug("Auditing property changes");

		// Only changes to auditable properties get this far. Each property in the diff produces
		// one audit trail entry.
		Set diffs = diffProps(propsBefore, propsAfter);
		String id = WebDAVHelper.getId(propsAfter);
		String typeDefName = WebDAVHelper.getType(propsAfter);
		String oldValue = null;
		String newValue = null;

        AuditTrail trail = new AuditTrail();
        PropertyAudit audit = null;
        Object[] auditParams = null;


		for (Iterator i = diffs.iterator(); i.hasNext(); ) {
			audit = (PropertyAudit)i.next();
			auditParams = null;
			// Both values go through format, so date properties are logged in long form.
			newValue = format(audit.getNamespace(), audit.getName(), audit.getNewValue());
			oldValue = format(audit.getNamespace(), audit.getName(), audit.getOldValue());
			
			// Create and delete entries carry three parameters and update entries carry four. For
			// a delete, the third parameter is the new value, which is null.
			if (audit.getAction().equals(CREATED_PROPERTY) || 
				audit.getAction().equals(DELETED_PROPERTY)) {
				auditParams = new Object[] {
					audit.getNamespace(),
					audit.getName(),
					newValue
				};
			} else {
				auditParams = new Object[] {
					audit.getNamespace(),
					audit.getName(),
					oldValue,
					newValue 
				};
			}
			
			if (log.isDebugEnabled()) {
				log.debug(audit.describe());
			}
			// A failure on a single property is logged and skipped so the other properties are
			// still audited. Because of this, the method itself never throws AuditingException
			// from this loop.
			try {
				trail.create(audit.getAction(), path, userId, id, typeDefName, auditParams);
			} catch (AuditingException e) {
				log.error(e.getMessage(), e);
			}
		}

	}
	
	/**
	 * Returns a formatted version of the value based on the type of property.
	 * 
	 * @param namespace The namespace of this property.
	 * @param name The name of this property.
	 * @param value The property value.
	 * @return String The formatted value.
	 */
	private String format(String namespace, String name, String value) {
		// Null or empty values are returned unchanged and are never parsed as dates.
		if (namespace == null ||
			name == null ||
			value == null ||
			value.equals("")) {
			return value;
			}
			
		if (name.equalsIgnoreCase("creationdate")) {
			// The short zone name in effect on that date is appended so that the "z" in the pattern can
			// parse it. For example, "2004-01-01 10:00" becomes "2004-01-01 10:00EST".
			SimpleDateFormat parser = new SimpleDateFormat(WebDAVProperties.getCreatedDateFormat(), Locale.getDefault());
			parser.setTimeZone(WebDAVProperties.getTimeZone());
			Date created = parser.parse(value, new ParsePosition(0));
			value = (value + 
			WebDAVProperties.getTimeZone().getDisplayName(created == null || WebDAVProperties.getTimeZone().inDaylightTime(created), TimeZone.SHORT));
			value = DateUtils.convertToLongString(value, 
				WebDAVProperties.getCreatedDateFormat() + "z", 
				WebDAVProperties.getTimeZone(), 
				Locale.getDefault());
		} else if (dateProps.indexOf(name) > -1) {
				value = DateUtils.convertToLongString(
					value,
					WebDAVProperties.getModifiedDateFormat(), 
					WebDAVProperties.getTimeZone(), 
					Locale.getDefault());
		}
		return value;
	}

	/**
	 * Returns one PropertyAudit for each auditable property that was changed, deleted or added.
	 * Each map value must be a Hashtable holding "namespace", "name" and "value".
	 */
	private Set diffProps(Map propsBefore, Map propsAfter) {

		Set diffs = new HashSet();

		String key = null;
		Hashtable propTable = null;
		PropertyAudit audit = null;

		// The first pass covers keys in propsBefore. A key missing from propsAfter keeps a null
		// new value, which makes it a deletion.
		for (Iterator i = propsBefore.keySet().iterator(); i.hasNext(); ) {
			audit = new PropertyAudit();
			key = (String)i.next();

			propTable = (Hashtable)propsBefore.get(key);

			audit.setNamespace(WebDAVProperties.getNamespacePrefix((String)propTable.get("namespace")));
			audit.setName((String)propTable.get("name"));
			audit.setOldValue((String)propTable.get("value"));
			
			//
			// If this namespace and property are not auditable, then skip
			//
			if (!isAuditable(audit.getNamespace(), audit.getName())) continue;

			//
			// This namspace and property are auditable, if we made it this
			// far.  However, the property might be deleted if propsAfter does not
			// contain a corresponding property to compare.  If it is a deleted
			// property, the audit.getNewValue() will return null and the
			// audit class will report it as deleted.
			//
			if (propsAfter.containsKey(key)) {
				propTable = (Hashtable)propsAfter.get(key);
				audit.setNewValue((String)propTable.get("value"));
			}
			
			//
			// If the old value of this property is different than the new value
			// then this change is audit worthy, otherwise skip.
			//
			if (audit.isChanged()) {
				diffs.add(audit);
			}
		}

		//
		// We need to catch the new properties as well so we have to walk
		// the propsAfter map looking for properties that do not yet exist
		// in propsBefore.
		//
		for (Iterator i = propsAfter.keySet().iterator(); i.hasNext(); ) {
			audit = new PropertyAudit();
			key = (String)i.next();

			if (propsBefore.containsKey(key)) {
				continue;
			}

			propTable = (Hashtable)propsAfter.get(key);

			audit.setNamespace(WebDAVProperties.getNamespacePrefix((String)propTable.get("namespace")));
			audit.setName((String)propTable.get("name"));
			audit.setNewValue((String)propTable.get("value"));

			if (!isAuditable(audit.getNamespace(), audit.getName())) continue;

			diffs.add(audit);
		}

		return diffs;

	}

	/**
	 * @param path
	 * @param userId
	 * @param props
	 * @throws AuditingException
	 * @throws MessagingException
	 */
	public static void createdEntity(
		String path, 
		String userId, 
		Map props) throws AuditingException, MessagingException {
		
		String id = WebDAVHelper.getId(props);
		String typeDefName = WebDAVHelper.getType(props);

		// Every event sends its workflow message first. If sending fails, the method throws before
		// any audit trail entry is written.
		WebDAVEvents events = new WebDAVEvents();

		events.sendMessage("Created", path, id, userId);

        AuditTrail trail = new AuditTrail();
        trail.create(CREATED_ENTITY, path, userId, id, typeDefName, new Object[]{typeDefName});


        // An empty before-map makes every auditable property show up as created.
        events.auditProps(path, userId, new HashMap(), props);

	}

	/**
	 * @param path
	 * @param userId
	 * @param propsBefore
	 * @param propsAfter
	 * @throws AuditingException
	 * @throws MessagingException
	 */
	public static void updatedEntity(
		String    path,
		String    userId,
		Map      propsBefore,
		Map      propsAfter
	) throws AuditingException, MessagingException {

		String id = WebDAVHelper.getId(propsAfter);
		String typeDefName = WebDAVHelper.getType(propsAfter);

		WebDAVEvents events = new WebDAVEvents();
		events.sendMessage("PropUpdated", path, id, userId);

        AuditTrail trail = new AuditTrail();
        trail.create(UPDATED_ENTITY, path, userId, id, typeDefName, new Object[0]);

		events.auditProps(path, userId, propsBefore, propsAfter);

	}

	/**
	 * @param path
	 * @param userId
	 * @param propsBefore
	 * @param propsAfter
	 * @throws AuditingException
	 * @throws MessagingException
	 */
	public static void updatedFileEntity(
		String    path,
		String    userId,
		Map      propsBefore,
		Map      propsAfter
	) throws AuditingException, MessagingException {

		String id = WebDAVHelper.getId(propsAfter);
		String typeDefName = WebDAVHelper.getType(propsAfter);

		WebDAVEvents events = new WebDAVEvents();
		events.sendMessage("Updated", path, id, userId);

        AuditTrail trail = new AuditTrail();
        trail.create(UPDATED_FILE, path, userId, id, typeDefName, new Object[]{typeDefName});

        events.auditProps(path, userId, propsBefore, propsAfter);

	}

	public static void updatedFileEntityAndProps(
		String    path,
		String    userId,
		Map      propsBefore,
		Map      propsAfter
	) throws AuditingException, MessagingException {

		String id = WebDAVHelper.getId(propsAfter);
		String typeDefName = WebDAVHelper.getType(propsAfter);

		WebDAVEvents events = new WebDAVEvents();
		events.sendMessage("Updated", path, id, userId);
		// Two messages and two audit entries are made because this single call covers both a
		// content change and a property change.
		events.sendMessage("PropUpdated", path, id, userId);

        AuditTrail trail = new AuditTrail();
        trail.create(UPDATED_ENTITY, path, userId, id, typeDefName, new Object[0]);
        new AuditTrail().create(UPDATED_FILE, path, userId, id, typeDefName, new Object[]{typeDefName});

        events.auditProps(path, userId, propsBefore, propsAfter);

	}

	/**
	 * @param path
	 * @param userId
	 * @param propsBefore
	 * @param propsAfter
	 * @throws AuditingException
	 */
	public static void createdProps(String path,
                                    String userId,
                                    Map propsBefore,
                                    Map propsAfter)
	throws AuditingException {

        WebDAVEvents events = new WebDAVEvents();

        events.auditProps(path, userId, propsBefore, propsAfter);

	}


	/**
	 * @param path
	 * @param userId
	 * @param id
	 * @param entityTypeId
	 * @throws AuditingException
	 * @throws MessagingException
	 */
	public static void deletedEntity(
		String path, 
		String userId, 
		String id,
		String entityTypeId) throws AuditingException, MessagingException {

		WebDAVEvents events = new WebDAVEvents();
		events.sendMessage("Deleted", path, id, userId);

        AuditTrail trail = new AuditTrail();
        trail.create(DELETED_ENTITY, path, userId, id, entityTypeId, new Object[0]);

	}

	/**
	 * @param source
	 * @param destination
	 * @param userId
	 * @param id
	 * @param typeDefName
	 * @throws AuditingException
	 * @throws MessagingException
	 */
	public static void movedEntity(
		String source, 
		String destination, 
		String userId, 
		String id, 
		String typeDefName) throws AuditingException, MessagingException {

		WebDAVEvents events = new WebDAVEvents();
		events.sendMessage("Moved", source, destination, id, userId);

		// The extensions are taken after the last "/" of each path and are compared to detect a
		// change of file type caused by the move.
		String sourceExt = FileUtils.getFileExtension(source, "/");
		String destExt = FileUtils.getFileExtension(destination, "/");


		//
		// If the move turns the entity into a datatable or into a
		// format catalog, then we need to fire an updated event
		// for the destination.
		//
		if ((!FileUtils.isDatatable(sourceExt) && FileUtils.isDatatable(destExt)) || 
			(!FileUtils.isFormatCatalog(sourceExt) && FileUtils.isFormatCatalog(destExt))) {
			// If the move makes the entity a datatable or a format catalog, an extra "Updated"
			// message is sent for the destination path.
			new WebDAVEvents().sendMessage("Updated", destination, id, userId);
		}

        AuditTrail trail = new AuditTrail();
        trail.create(MOVED_ENTITY, source, userId, id, typeDefName, new Object[]{destination});


	}

	/**
	 * @param source
	 * @param destination
	 * @param userId
	 * @param id
	 * @throws MessagingException
	 */
	public static void copiedEntity(
		String source, 
		String destination, 
		String userId, 
		String id) throws MessagingException {

		WebDAVEvents events = new WebDAVEvents();
		// Copy sends a message only and writes no audit trail entry.
		events.sendMessage("Copied", source, destination, id, userId);
	}

	/**
	 * @param path
	 * @param userId
	 * @param id
	 * @param typeDefName
	 * @throws AuditingException
	 */
	public static void checkedOutEntity(
		String path, 
		String userId, 
		String id, 
		String typeDefName) throws AuditingException {

        AuditTrail trail = new AuditTrail();
        trail.create(CHECKED_OUT_ENTITY, path, userId, id, typeDefName, new Object[0]);

	}


	/**
	 * @param path
	 * @param userId
	 * @param id
	 * @param typeDefName
	 * @throws AuditingException
	 */
	public static void unCheckedOutEntity(
		String path, 
		String userId, 
		String id, 
		String typeDefName) throws AuditingException {

        AuditTrail trail = new AuditTrail();
        trail.create(UNCHECKED_OUT_ENTITY, path, userId, id, typeDefName, new Object[0]);

	}



	/**
	 * @param path
	 * @param userId
	 * @param propsBefore
	 * @param propsAfter
	 * @throws AuditingException
	 * @throws MessagingException
	 */
	public static void checkedInEntity(
		String    path,
		String    userId,
		Map      propsBefore,
		Map      propsAfter
	) throws AuditingException, MessagingException {

		String id = WebDAVHelper.getId(propsAfter);
		String typeDefName = WebDAVHelper.getType(propsAfter);

		WebDAVEvents events = new WebDAVEvents();
		// The property update message is sent before the check-in message.
		events.sendMessage("PropUpdated", path, id, userId);
		events.sendMessage("CheckedIn", path, id, userId);

        AuditTrail trail = new AuditTrail();
        trail.create(CHECKED_IN_ENTITY, path, userId, id, typeDefName, new Object[0]);

        events.auditProps(path, userId, propsBefore, propsAfter);

	}

	/**
	 * @param path
	 * @param userId
	 * @param id
	 * @param typeDefName
	 * @throws AuditingException
	 */
	public static void enabledVersioningOnEntity(
		String path, 
		String userId, 
		String id, 
		String typeDefName, 
		boolean versioned) throws AuditingException {

        AuditTrail trail = new AuditTrail();
        trail.create(VERSIONED_ENTITY, path, userId, id, typeDefName, new Object[]{versioned});

	}

	/**
	 * @param path
	 * @param userId
	 * @param id
	 * @param typeDefName
	 * @throws AuditingException
	 */
	public static void updatedDefaultVersioningOnEntity(
		String path, 
		String userId, 
		String id, 
		String typeDefName, 
		boolean versioned) throws AuditingException {

        AuditTrail trail = new AuditTrail();
        trail.create(DEFAULT_VERSIONING_ENTITY, path, userId, id, 
		typeDefName, new Object[]{versioned});

	}

	/**
	 * @param path
	 * @param userId
	 * @param id
	 * @param type
	 * @param previousTrashcan
	 * @param newTrashcan
	 * @param updated
	 * @param depth
	 * @throws AuditingException
	 */
	public static void updatedTrashcan(
		String path, 
		String userId, 
		String id, 
		String type, 
		String previousTrashcan, 
		String newTrashcan, 
		int updated, 
		int depth) throws AuditingException {

		// A depth of 0 means the change was made on this folder directly. An empty string means no
		// trashcan, so previousTrashcan and newTrashcan must not be null.
		if (depth == 0) {
			if (previousTrashcan.equals("")) {

				// trashcan creation event
				new AuditTrail().create(
					CREATED_TRASHCAN, path, userId, id, type, 
					new Object[]{newTrashcan}
				);

			} else if (newTrashcan.equals("")) {

				// trashcan deletion event
				new AuditTrail().create(
					DELETED_TRASHCAN, path, userId, id, type, 
					new Object[]{previousTrashcan}
				);

			} else {

				// trashcan update event
				new AuditTrail().create(
					UPDATED_TRASHCAN, path, userId, id, type, 
					new Object[]{newTrashcan, previousTrashcan}
				);
	
			}

		} else {

			// Depth greater than 0 is a change cascading down from a parent folder. The updated
			// count is recorded as a string.
			if (newTrashcan.equals("")) {

				// trashcan deletion cascading down from higher folder
				new AuditTrail().create(
					DELETED_TRASHCANS, path, userId, id, type,
					new Object[]{newTrashcan, previousTrashcan, String.valueOf(updated)}
				);

			} else {

				// trashcan change cascading down from higher folder
				new AuditTrail().create(
					CHANGED_TRASHCANS, path, userId, id, type,
					new Object[]{newTrashcan, previousTrashcan, String.valueOf(updated)}
				);

			}

		}

	}

	/**
	 * Holds one property's namespace, name and old and new values. Null for the old value means
	 * the property was created, and null for the new value means it was deleted.
	 */
	private class PropertyAudit {

		String namespace = null;
		String name = null;
		String oldValue = null;
		String newValue = null;

		public PropertyAudit() {
			super();
		}

		public PropertyAudit(String namespace, String name, String oldValue, String newValue) {
			super();
			this.namespace = namespace;
			this.name = name;
			this.oldValue = oldValue;
			this.newValue = newValue;
		}

		/**
		 * Both null, or equal values, count as unchanged.
		 */
		public boolean isChanged() {
			if (oldValue == null && newValue == null) {
				return false;
			}
			
			if (oldValue == null && newValue != null) {
				return true;
			}
			
			if (oldValue != null && newValue == null) {
				return true;
			}
			
			if (oldValue.equals(newValue)) {
				return false;
			}
			
			return true;
		}
		
		/**
		 * Returns null when nothing changed, so callers must check isChanged first or handle null.
		 */
		public String getAction() {
			if (oldValue == null && newValue == null) {
				return null;
			}
			
			if (oldValue == null && newValue != null) {
				return CREATED_PROPERTY;
			}
			
			if (oldValue != null && newValue == null) {
				return DELETED_PROPERTY;
			}
			
			if (oldValue.equals(newValue)) {
				return null;
			}
			
			return UPDATED_PROPERTY;
		}

		public String getName() {
			return name;
		}

		public String getNamespace() {
			return namespace;
		}

		public String getNewValue() {
			return newValue;
		}

		public String getOldValue() {
			return oldValue;
		}

		public void setName(String value) {
			name = value;
		}

		public void setNamespace(String value) {
			namespace = value;
		}

		public void setNewValue(String value) {
			newValue = value;
		}

		public void setOldValue(String value) {
			oldValue = value;
		}

		public String toString() {
			// The closing brace is left off the output.
			return "{" + getAction() + "," + namespace + "," + name + "," + oldValue + "," + newValue;
		}
		
		public String describe() {

			String description = null;

			// The order of these checks matters, because getAction returns null when nothing
			// changed.
			if (!isChanged()) {
				description = " was not changed";
			} else if (getAction().equals(CREATED_PROPERTY)) {
				description = " was created with an initial value of '" + newValue + "'";
			} else if (getAction().equals(UPDATED_PROPERTY)) {
				description = " was changed from '" + oldValue + "' to '" + newValue + "'";
			} else if (getAction().equals(DELETED_PROPERTY)) {
				description = " was deleted";
			}

			return namespace + ":" + name + description;

		}
	}

}
