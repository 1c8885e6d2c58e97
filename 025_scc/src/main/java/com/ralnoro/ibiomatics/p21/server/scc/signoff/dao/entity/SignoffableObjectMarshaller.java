/*
 * Converts SignoffableObject instances to and from JDOM elements, storing each field as a string
 * attribute on an element named after the entity type. Single objects go through toXML and
 * fromXML, and the collection helpers hand the iteration to XMLUtils. Reading builds a fresh
 * object and sets only the fields whose attributes exist, so the entity's own defaults fill the
 * gaps and its setters apply their length limits.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;

import org.jdom.Element;

/**
 * SignoffableObject Entity Marshaller class.
 *
 */
public class SignoffableObjectMarshaller {

    /**
     * The container element takes the caller's plural name, and XMLUtils.toXML receives both that
     * container and the collection.
     */
    public static Element signoffableObjectsToXML(Collection c, String entitytypeplural) {
        Element e = new Element(entitytypeplural);
        return XMLUtils.toXML(e, c);
    }

    /**
     * The empty SignoffableObject serves as the XMLSerializable handed to XMLUtils; its own
     * fromXML ignores its fields and returns a new instance built by this class.
     */
    public static Collection signoffableObjectsFromXML(Element e) {
        SignoffableObject obj = new SignoffableObject();
        return XMLUtils.fromXML(e, obj);
    }

    public static Element toXML(SignoffableObject signoffableObject) {

        // A null object yields null instead of an element, so callers must handle a null result.
        if (signoffableObject == null) {
            return null;
        }

        // Every value, including the date and both booleans, passes through
        // XMLUtils.convertToString so each attribute is written as text.
        Element e = new Element(XMLUtils.convertToString(signoffableObject.getEntityType()));
        e.setAttribute("id", XMLUtils.convertToString(signoffableObject.getId()));
        e.setAttribute("entityid", XMLUtils.convertToString(signoffableObject.getEntityId()));
        e.setAttribute("timeperiod", XMLUtils.convertToString(signoffableObject.getTimePeriod()));
        e.setAttribute("manager", XMLUtils.convertToString(signoffableObject.getManager()));
        e.setAttribute("entitystate", XMLUtils.convertToString(signoffableObject.getEntityState()));
        e.setAttribute("comments", XMLUtils.convertToString(signoffableObject.getComments()));
        e.setAttribute("reasons", XMLUtils.convertToString(signoffableObject.getReasons()));
        e.setAttribute("lastmodifieddate", XMLUtils.convertToString(signoffableObject.getLastModifiedDate()));
        e.setAttribute("isactive", XMLUtils.convertToString(signoffableObject.getIsActive()));
        e.setAttribute("updated", XMLUtils.convertToString(signoffableObject.getUpdated()));
        e.setAttribute("entityPath", XMLUtils.convertToString(signoffableObject.getEntityPath()));
        return e;
    }

    public static SignoffableObject fromXML(Element e) {

        if (e == null) {
            return null;
        }

        SignoffableObject signoffableObject = new SignoffableObject();

        // Each attribute is copied only when present, so a missing attribute leaves the
        // constructor default; for example, an absent isactive keeps isActive true. Comments and
        // reasons go through their setters, so over-long text is truncated on read.
        if (e.getAttributeValue("id") != null) {
            signoffableObject.setId(e.getAttributeValue("id"));
        }

        if (e.getAttributeValue("entityid") != null) {
            signoffableObject.setEntityId(e.getAttributeValue("entityid"));
        }

        if (e.getAttributeValue("timeperiod") != null) {
            signoffableObject.setTimePeriod(e.getAttributeValue("timeperiod"));
        }

        if (e.getAttributeValue("manager") != null) {
            signoffableObject.setManager(e.getAttributeValue("manager"));
        }

        if (e.getAttributeValue("entitystate") != null) {
            signoffableObject.setEntityState(e.getAttributeValue("entitystate"));
        }

        if (e.getAttributeValue("comments") != null) {
            signoffableObject.setComments(e.getAttributeValue("comments"));
        }

        if (e.getAttributeValue("reasons") != null) {
            signoffableObject.setReasons(e.getAttributeValue("reasons"));
        }

        if (e.getAttributeValue("lastmodifieddate") != null) {
            signoffableObject.setLastModifiedDate(XMLUtils.convertToDate(e.getAttributeValue("lastmodifieddate")));
        }

        if (e.getAttributeValue("lastupdateddate") != null) {
            signoffableObject.setLastUpdatedDate(XMLUtils.convertToDate(e.getAttributeValue("lastupdateddate")));
        }

        if (e.getAttributeValue("isactive") != null) {
            signoffableObject.setIsActive(XMLUtils.convertToBoolean(e.getAttributeValue("isactive")));
        }

        if (e.getAttributeValue("updated") != null) {
            signoffableObject.setUpdated(XMLUtils.convertToBoolean(e.getAttributeValue("updated")));
        }

        if (e.getAttributeValue("entityPath") != null) {
            signoffableObject.setEntityPath(e.getAttributeValue("entityPath"));
        }

        // Set last, from the element name, so the type reflects whatever tag the element had
        // rather than a stored attribute.
        signoffableObject.setEntityType(e.getName());
        return signoffableObject;
    }
}
