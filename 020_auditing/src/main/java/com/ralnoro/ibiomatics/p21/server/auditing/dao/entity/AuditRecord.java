/*
 * Holds one audit log entry as a plain bean. The constructor fills the fields through the setters,
 * so verbatim text is cut to AuditConstants.VARCHAR_LIMIT even when given at construction. Raw XML
 * too large for the record holds a fixed marker text instead. getRawXml swaps that marker for the
 * value stored as a Property under the record's id, fetched through PropertyDAOFactory. XML
 * conversion in both directions goes through AuditRecordMarshaller.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao.entity;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOFactory;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

import org.jdom.Element;

public class AuditRecord implements XMLSerializable {
    /**
     * Also serves as the entity id for the overflow lookup, so it must be set before getRawXml can
     * find a stored value.
     */
    private String id;
    private String userid;

    /**
     * A primitive, so a record built without a level holds 0.
     */
    private int level;
    private String resourcebundle;
    private String eventtype;
    private String entitytype;
    private String entityid;
    private String path;

    private Date recorddate;

    private String verbatim;
    /**
     * Holds either the raw XML itself or the overflow marker that getRawXml checks for.
     */
    private String rawxml;

    public AuditRecord() {
    }

    public AuditRecord(String userid,
                       int level,
                       String resourcebundle,
                       String eventtype,
                       String entitytype,
                       String entityid,
                       String path,
                       Date timestamp,
                       String verbatim,
						String rawxml) {
        setUserId(userid);
        setLevel(level);
        setResourceBundle(resourcebundle);
        setEventType(eventtype);
        setEntityType(entitytype);
        setEntityId(entityid);
        setPath(path);
        setRecordDate(timestamp);
        setVerbatim(verbatim);
        setRawXml(rawxml);
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userid;
    }
    public void setUserId(String userid) {
        this.userid = userid;
    }

    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    public String getResourceBundle() {
        return resourcebundle;
    }
    public void setResourceBundle(String resourcebundle) {
        this.resourcebundle = resourcebundle;
    }

    public String getEventType() {
        return eventtype;
    }
    public void setEventType(String eventtype) {
        this.eventtype = eventtype;
    }

    public String getEntityType() {
        return entitytype;
    }
    public void setEntityType(String entitytype) {
        this.entitytype = entitytype;
    }

    public String getEntityId() {
        return entityid;
    }
    public void setEntityId(String entityid) {
        this.entityid = entityid;
    }

    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }

    public Date getRecordDate() {
        return recorddate;
    }
    public void setRecordDate(Date recorddate) {
        this.recorddate = recorddate;
    }

    public String getVerbatim() {
        return verbatim;
    }
    public void setVerbatim(String verbatim) {
        //  Need to truncate if over limit
        if (verbatim != null && verbatim.length() > AuditConstants.VARCHAR_LIMIT) {
            // If the limit were 10, "abcdefghijkl" would become "abcdefghij"; null and shorter
            // text pass through unchanged.
            verbatim = verbatim.substring(0, AuditConstants.VARCHAR_LIMIT);
        }
        this.verbatim = verbatim;
    }

    public String getRawXml() {
		try {
			// Oversized XML is kept in the property overflow table
			if(rawxml!=null && rawxml.equals("Size exceeded - stored externally")){
				// The lookup uses this record's id as entity id, TABLE_NAME as namespace and
				// PROPERTY_NAME as name. A found value replaces the field, so later calls return
				// it without another lookup; when no property exists, the marker itself is
				// returned.
				Property p = PropertyDAOFactory.getDAO().find(id, AuditConstants.TABLE_NAME, AuditConstants.PROPERTY_NAME);
				if(p!=null){
					rawxml=p.getValue();
				}
			}
			
		} catch (Exception e) {
			// Any failure in the lookup, including one from the factory or the DAO, surfaces as an
			// unchecked exception, so callers such as the marshaller need not declare it.
			throw new RuntimeException("Failed to get rawxml from the overflow table");
		}
		
        return rawxml;
    }
    public void setRawXml(String rawxml) {
        this.rawxml = rawxml;
    }

    /**
     * Returns XML Element representation of the object
     *
     * @return XML Element representation
     * @see XMLSerializable interface
     */
    public org.jdom.Element toXML() {
        // The marshaller calls getRawXml, so serializing can trigger the overflow lookup.
        return AuditRecordMarshaller.toXML(this);
    }

    /**
     * Creates the object from the XML element representation of the object.  See AuditRecordMarshaller
     * for more information.
     *
     * @param element
     *            XML Element representation
     * @see XMLSerializable interface
     */
    public Object fromXML(org.jdom.Element element) {
        // Builds and returns a new record from the element; this record is left unchanged.
        return AuditRecordMarshaller.fromXML(element);
    }
}
