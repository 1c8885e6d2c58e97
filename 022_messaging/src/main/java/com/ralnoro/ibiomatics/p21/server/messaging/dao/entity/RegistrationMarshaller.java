package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;

import org.jdom.Element;

/**
 * <p>Description: To XML marshaller for <code>Registration</code> objects.</p>
 * <p>Transforms <code>Registration</code> objects into XML and vice versa.</p>
 *      
 */
public class RegistrationMarshaller {
  
  /**
   * Converts a collection of Registration objects into registration xml
   * @param registrations a Collection of Registration objects
   * @return the XML Element
   */
  public static Element registrationsToXML(Collection registrations) {
    // The root name comes from RegistrationXML.REGISTRATIONS, so the same constants define the XML
    // in both directions.
    return XMLUtils.toXML(new Element(RegistrationXML.REGISTRATIONS), registrations);
  }
  
  /**
   * Converts registration xml into a collection of Registration objects
   * @param rootNode root node of the registrations xml
   * @return a Collection of Registration objects
   */
  public static Collection registrationsFromXML(Element rootNode) {
    // The blank Registration only gives access to its fromXML, which builds a new object for each
    // element.
    return XMLUtils.fromXML(rootNode, new Registration());
   }
  
  /**
   * Converts a Registration object into a jdom Element.
   * @param registration the Registration object
   * @return the Element
   */
  public static Element toXML(Registration registration) {
    // A null registration yields null rather than an empty element.
    if (registration==null) {
      return null;
    }
    // Element and attribute names come from RegistrationXML. Renaming a constant changes output
    // and input together, but XML already written with the old name will read back with that field
    // null.
    Element node = new Element(RegistrationXML.REGISTRATION);
    node.setAttribute(RegistrationXML.REGISTRATION_ID, XMLUtils.convertToString(registration.getId()));
    node.setAttribute(RegistrationXML.REGISTRATION_USERID, XMLUtils.convertToString(registration.getUserId()));
    node.setAttribute(RegistrationXML.REGISTRATION_METHOD, XMLUtils.convertToString(registration.getMethod()));
    node.setAttribute(RegistrationXML.REGISTRATION_EVENTTYPE, XMLUtils.convertToString(registration.getEventType()));
    node.setAttribute(RegistrationXML.REGISTRATION_ENTITYID, XMLUtils.convertToString(registration.getEntityId()));
    node.setAttribute(RegistrationXML.REGISTRATION_PATH, XMLUtils.convertToString(registration.getPath()));
    return node;
  }
  
  /**
   * Converts a jdom Element into a Registration object
   * @param node the Element containing the Registration XML data
   * @return the Registration object
   */
  public static Registration fromXML(Element node) {
    if (node==null) {
      return null;
    }
    // No attribute is required. An element without attributes yields a Registration whose fields
    // are all null.
    Registration registration = new Registration();
    if (node.getAttributeValue(RegistrationXML.REGISTRATION_ID) != null) {
      registration.setId(node.getAttributeValue(RegistrationXML.REGISTRATION_ID));
    }
    if (node.getAttributeValue(RegistrationXML.REGISTRATION_USERID) != null) {
      registration.setUserId(node.getAttributeValue(RegistrationXML.REGISTRATION_USERID));
    }
    if (node.getAttributeValue(RegistrationXML.REGISTRATION_METHOD) != null) {
      registration.setMethod(node.getAttributeValue(RegistrationXML.REGISTRATION_METHOD));
    }
    if (node.getAttributeValue(RegistrationXML.REGISTRATION_EVENTTYPE) != null) {
      registration.setEventType(node.getAttributeValue(RegistrationXML.REGISTRATION_EVENTTYPE));
    }
    if (node.getAttributeValue(RegistrationXML.REGISTRATION_ENTITYID) != null) {
      registration.setEntityId(node.getAttributeValue(RegistrationXML.REGISTRATION_ENTITYID));
    }
    if (node.getAttributeValue(RegistrationXML.REGISTRATION_PATH) != null) {
      registration.setPath(node.getAttributeValue(RegistrationXML.REGISTRATION_PATH));
    }
    return registration;
  }

}
