/*
 * Turns permission changes into audit records: each helper picks an event name and packs its
 * details into a parameter array, then calls audit(), which passes them to a new AuditTrail.
 * Entries and lists are recorded through their list() text. Failures from the audit trail are
 * logged as errors and not rethrown, so callers carry on when auditing fails. Debug logging marks
 * the entry and exit of each helper.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.permissions;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditTrail;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PermissionsAudit {

	private static Log log = LogFactory.getLog(PermissionsAudit.class.getName());
	
	public static final String AUDIT_ACTION_CREATEDPERMISSIONS = "Permissions_Created";
	public static final String AUDIT_ACTION_UPDATEDPERMISSIONS = "Permissions_Updated";
	public static final String AUDIT_ACTION_REMOVEDPERMISSIONS = "Permissions_Removed";
	public static final String AUDIT_ACTION_OVERWROTEPERMISSIONS = "overwrotePermissions";
	public static final String AUDIT_ACTION_CHANGEOWNER = "Owner_Changed";
	public static final String AUDIT_ACTION_CHANGEOWNERS = "Owners_Changed";
	
	public static void auditCreate(String path, String user, String id, String type, String principal, Ace ace) {
		log.debug(">>> auditCreate");

		String event = AUDIT_ACTION_CREATEDPERMISSIONS;
		// Parameters are the principal and the entry's flag text, e.g. {"alice", "rw--"}; ace must
		// be non-null since its list() is called.
		Object[] params = {principal,ace.list()};
		audit(event,path,user,id,type,params);
		
		log.debug("<<< auditCreate");
	}

	public static void auditUpdate(String path, String user, String id, String type, String principal, Ace oldAce, Ace newAce) {
		log.debug(">>> auditUpdate");
		
		String event = AUDIT_ACTION_UPDATEDPERMISSIONS;
		// Records both flag texts so the record shows before and after, e.g. "r---" then "rw--".
		Object[] params = {principal,oldAce.list(),newAce.list()};
		audit(event,path,user,id,type,params);
		
		log.debug("<<< auditUpdate");
	}
	
	public static void auditUpdate(String path, String user, String id, String type, String principal, Ace ace) {
		log.debug(">>> auditUpdate");
		
		// The previous permissions are unknown here
		String event = AUDIT_ACTION_UPDATEDPERMISSIONS;
		Object[] params = {principal,"<Not Available>",ace.list()};
		audit(event,path,user,id,type,params);
		
		log.debug("<<< auditUpdate");
	}	
	
	public static void auditRemove(String path, String user, String id, String type, String principal) {

		// Defaults to a non-recursive removal, so the second parameter is empty.
		auditRemove(path, user, id, type, principal, false);
		
	}
	
	public static void auditRemove(String path, String user, String id, String type, String principal, boolean recursive) {
		log.debug(">>> auditRemove");
		
		String event = AUDIT_ACTION_REMOVEDPERMISSIONS;
		Object[] params;
		
		if (recursive) {
			
			// The second parameter is " <Recursive Action>" when recursive is true and empty when
			// it is false.
			params = new Object[]{principal," <Recursive Action>"};
		
		} else {
		
			params = new Object[]{principal,""};
		
		}
		
		
		audit(event,path,user,id,type,params);
		
		log.debug("<<< auditRemove");

	}
	
	public static void auditOverwrite(String path, String user, String id, String type, Acl acl) {
		log.debug(">>> auditOverwrite");
		
		String event = AUDIT_ACTION_OVERWROTEPERMISSIONS;
		// Records only the new listing of the whole list; the previous entries are not captured.
		Object[] params = {acl.list()};
		audit(event,path,user,id,type,params);
		
		log.debug("<<< auditOverwrite");
	}
	
	public static void auditChangeOwner(String path, String user, String id, String type, String previousOwner, String newOwner, int updated, int depth) {
		log.debug(">>> auditChangeOwner");
		
		String event;
		Object[] params;
		// Depth zero gives Owner_Changed with the new then the previous owner; any other depth,
		// including a negative one, gives Owners_Changed.
		if (depth == 0) { 
			event = AUDIT_ACTION_CHANGEOWNER;
			params = new Object[]{newOwner,previousOwner};
		} else {
			// Depth above zero also records how many items were updated
			event = AUDIT_ACTION_CHANGEOWNERS;
		 	// The updated count is passed as text, e.g. 12 becomes "12".
		 	params = new Object[]{newOwner,previousOwner,String.valueOf(updated)};
		}
		audit(event,path,user,id,type,params);
		
		log.debug("<<< auditChangeOwner");
	}
	
	public static void audit(String event, String path, String user, String id, String type, Object[] params) {
		
		// Reading the debug flag once keeps the level check out of each log call.
		boolean debug = log.isDebugEnabled();

		if (debug) 
			log.debug(">>> audit");

		if (debug) {
			log.debug("Generating audit record:");		
			log.debug("  Event     - " + event);
			log.debug("  Path      - " + path);
			log.debug("  User      - " + user);
			log.debug("  Id        - " + id);
			log.debug("  Type      - " + type);
			log.debug("  Params    - " + params);
		}
		
		try {
			// A fresh AuditTrail is made for every record; exceptions from construction or from
			// create are caught here.
			AuditTrail audit = new AuditTrail();
			audit.create(event,path,user,id,type,params);
		}
		catch (Exception exc) {
			log.error("Auditing service is not available", exc);
		}
		
		if (debug)
			log.debug("<<< audit");
	}

}
