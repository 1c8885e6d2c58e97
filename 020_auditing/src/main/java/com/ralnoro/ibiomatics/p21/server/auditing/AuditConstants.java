/*
 * Collects the names shared by the audit code: element and attribute names for the audit record
 * and event type XML documents, property key prefixes for event metadata, and storage names. Every
 * value is a literal except VARCHAR_LIMIT, which is read once, when the class is first
 * initialized, from the sdd-server property resource.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

/****************************************************************
 *
 * Constants used by Audit classes.
 *
 ***************************************************************/

public class AuditConstants {

    public static String XML_ELEMENT_AUDITRECORDS = "AuditTrailRecords";
    
    public static String XML_ELEMENT_AUDITRECORD = "AuditRecord";
 
    public static String XML_ATTR_ID = "id";

    public static String XML_ATTR_USERID = "userId";

    public static String XML_ATTR_LEVEL = "level";

    public static String XML_ATTR_OBJECTTYPE = "objecttype";

    public static String XML_ATTR_RESOURCEBUNDLE = "resourceBundle";

    public static String XML_ATTR_EVENTTYPE = "eventType";

    public static String XML_ATTR_ENTITYTYPE = "entityType";

    public static String XML_ATTR_ENTITYID = "entityId";

    public static String XML_ATTR_RECORDDATE = "recordDate";

    public static String XML_ATTR_PATH = "path";
 
    public static String XML_ATTR_NAME = "name";
  
    public static String XML_ATTR_TOTALRECORDS = "totalRecords";

    public static String XML_ELEMENT_VERBATIM = "Verbatim";

    public static String XML_ELEMENT_RAWXML = "rawxml";
 
    public static String XML_ELEMENT_ARGUMENT = "Argument";
 
    public static String XML_ATTR_CLASS = "class";

    public static String XML_ELEMENT_EVENTTYPES = "EventTypes";

    public static String XML_ELEMENT_EVENTTYPE = "EventType";  

    public static String XML_ATTR_TYPE = "type";

    public static String XML_ATTR_DISPLAYNAME = "displayname";
    
    public static String AUDIT_BUNDLE_NAME_PREFIX = "audit.bundle.name";
 
    /**
     * This prefix and the two below it end with a dot, unlike the bundle name key above.
     */
    public static String EVENT_DISPLAYNAME_PREFIX = "audit.event.displayname.";
 
    public static String EVENT_LEVEL_PREFIX = "audit.event.level.";
         
    public static String EVENT_TYPE_PREFIX = "audit.event.type.";
       
    public static String PROPERTIES_RESOURCE = "sdd-server";
     
    /**
     * new Integer parses the property text, so if that text is not a decimal integer, the
     * NumberFormatException stops class initialization and every later use of any constant here
     * fails too.
     */
    public static final int VARCHAR_LIMIT = new Integer(PropertyUtils.getProperty(PROPERTIES_RESOURCE, 
    						"sdd.server.database.varchar.limit")).intValue();
   
    public static String TABLE_NAME = "auditrecords";
 
    public static String PROPERTY_NAME = "rawxml";
    
}
