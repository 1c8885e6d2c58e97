/*
 * Converts audit records to and from JDOM elements. Scalar fields become attributes of an audit
 * record element, while verbatim text and raw XML become child elements. Raw XML is URL-encoded on
 * the way out and decoded on the way in. The collection methods wrap or unwrap many records
 * through XMLUtils, and AuditRecord's own toXML and fromXML call the single-record methods here.
 * Both single-record methods return null for null input.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao.entity;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;

import org.jdom.Element;

public class AuditRecordMarshaller {
	
	
	/**
	 * totalrecords is written as given, not counted from nodes, so a caller can send one page of
	 * records together with the count of the whole result.
	 */
	public static org.jdom.Element auditRecordsToXML(Collection nodes, int totalrecords) {
		org.jdom.Element record = new org.jdom.Element(AuditConstants.XML_ELEMENT_AUDITRECORDS);
		record.setAttribute(AuditConstants.XML_ATTR_TOTALRECORDS, new Integer(totalrecords).toString());
		return XMLUtils.toXML(record, nodes);
	}


	public static Collection auditRecordsFromXML(org.jdom.Element element) {
		// The empty AuditRecord passed to XMLUtils is only a prototype; its fromXML builds records
		// through fromXML below.
		return XMLUtils.fromXML(element, new AuditRecord());
	}


	public static org.jdom.Element toXML(AuditRecord node) {
		if (node == null)
			return null;
		org.jdom.Element record = new org.jdom.Element(AuditConstants.XML_ELEMENT_AUDITRECORD);
		// The order in which attributes are set here does not matter for reading, because fromXML
		// looks each one up by name.
		record.setAttribute(AuditConstants.XML_ATTR_ID, XMLUtils.convertToString(node.getId()));
		record.setAttribute(AuditConstants.XML_ATTR_USERID, XMLUtils.convertToString(node.getUserId()));
		record.setAttribute(AuditConstants.XML_ATTR_LEVEL, XMLUtils.convertToString(node.getLevel()));
		record.setAttribute(AuditConstants.XML_ATTR_RESOURCEBUNDLE, XMLUtils.convertToString(node.getResourceBundle()));
		record.setAttribute(AuditConstants.XML_ATTR_EVENTTYPE, XMLUtils.convertToString(node.getEventType()));
		record.setAttribute(AuditConstants.XML_ATTR_ENTITYTYPE, XMLUtils.convertToString(node.getEntityType()));
		record.setAttribute(AuditConstants.XML_ATTR_ENTITYID, XMLUtils.convertToString(node.getEntityId()));
		record.setAttribute(AuditConstants.XML_ATTR_PATH, XMLUtils.convertToString(node.getPath()));
		record.setAttribute(AuditConstants.XML_ATTR_RECORDDATE, XMLUtils.convertToString(node.getRecordDate()));
		record.addContent(new org.jdom.Element(AuditConstants.XML_ELEMENT_VERBATIM).setText(XMLUtils.convertToString(node.getVerbatim())));
		// getRawXml may fetch overflowed XML from the property table before the text is encoded.
		// The URL-encoded form is what fromXML reverses with URLDecoder.
		record.addContent(new Element(AuditConstants.XML_ELEMENT_RAWXML).setText(URLEncoder.encode(XMLUtils.convertToString(node.getRawXml()))));
		return record;
	}

	public static AuditRecord fromXML(org.jdom.Element element) {
		if (element == null)
			return null;
		AuditRecord record = new AuditRecord();
		// Each field is set only when its attribute is present, so missing attributes leave a new
		// record's defaults: null strings and level 0.
		if (element.getAttributeValue(AuditConstants.XML_ATTR_ID) != null) {
			record.setId(element.getAttributeValue(AuditConstants.XML_ATTR_ID));
		}
		if (element.getAttributeValue(AuditConstants.XML_ATTR_USERID) != null) {
			record.setUserId(element.getAttributeValue(AuditConstants.XML_ATTR_USERID));
		}
		if (element.getAttributeValue(AuditConstants.XML_ATTR_LEVEL) != null) {
			// A level that is not an integer makes this method throw NumberFormatException.
			record.setLevel(Integer.parseInt(element.getAttributeValue(AuditConstants.XML_ATTR_LEVEL)));
		}
		if (element.getAttributeValue(AuditConstants.XML_ATTR_RESOURCEBUNDLE) != null) {
			record.setResourceBundle(element.getAttributeValue(AuditConstants.XML_ATTR_RESOURCEBUNDLE));
		}
		if (element.getAttributeValue(AuditConstants.XML_ATTR_EVENTTYPE) != null) {
			record.setEventType(element.getAttributeValue(AuditConstants.XML_ATTR_EVENTTYPE));
		}
		if (element.getAttributeValue(AuditConstants.XML_ATTR_ENTITYTYPE) != null) {
			record.setEntityType(element.getAttributeValue(AuditConstants.XML_ATTR_ENTITYTYPE));
		}
		if (element.getAttributeValue(AuditConstants.XML_ATTR_ENTITYID) != null) {
			record.setEntityId(element.getAttributeValue(AuditConstants.XML_ATTR_ENTITYID));
		}
		if (element.getAttributeValue(AuditConstants.XML_ATTR_PATH) != null) {
			record.setPath(element.getAttributeValue(AuditConstants.XML_ATTR_PATH));
		}
		if (element.getAttributeValue(AuditConstants.XML_ATTR_RECORDDATE) != null) {
			record.setRecordDate(XMLUtils.convertToDate(element.getAttributeValue(AuditConstants.XML_ATTR_RECORDDATE)));
		}
		if (element.getChildText(AuditConstants.XML_ELEMENT_VERBATIM) != null) {
			// Going through setVerbatim applies the length limit to text read from XML as well.
			record.setVerbatim(element.getChildText(AuditConstants.XML_ELEMENT_VERBATIM));
		}
		if (element.getChildText(AuditConstants.XML_ELEMENT_RAWXML) != null) {
			// The decoded text may itself be the overflow marker, which getRawXml later resolves
			// by the record's id.
			record.setRawXml(URLDecoder.decode(element.getChildText(AuditConstants.XML_ELEMENT_RAWXML)));
		}
		return record;
	}
}
