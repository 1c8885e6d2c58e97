/*
 * Converts Message objects to and from JDOM elements named message. Seven scalar fields become
 * attributes, while the subject and body become child element text. The collection methods hand a
 * root element or a new Message to XMLUtils, and fromXML reads back the same names that toXML
 * writes, so the two methods must be changed together.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;

import org.jdom.Element;

public class MessageMarshaller {

  public static Element messagesToXML(Collection messages) {
    return XMLUtils.toXML(new Element("messages"), messages);
  }

  public static Collection messagesFromXML(Element rootNode) {
    return XMLUtils.fromXML(rootNode, new Message());
  }

  /**
   * Null input returns null. Every value passes through XMLUtils.convertToString, and the body
   * goes into a nested child that is also named message.
   */
  public static Element toXML(Message message) {
    if (message == null) {
      return null;
    }
    Element node = new Element("message");
    node.setAttribute("id", XMLUtils.convertToString(message.getId()));
    node.setAttribute("sender", XMLUtils.convertToString(message.getSender()));
    node.setAttribute("recipient", XMLUtils.convertToString(message.getRecipient()));
    node.setAttribute("priority", XMLUtils.convertToString(message.getPriority()));
    node.setAttribute("entityid", XMLUtils.convertToString(message.getEntityId()));
    node.setAttribute("path", XMLUtils.convertToString(message.getPath()));
    node.setAttribute("created", XMLUtils.convertToString(message.getCreated()));
    node.addContent(new Element("subject").setText(XMLUtils.convertToString(message.getSubject())));
    node.addContent(new Element("message").setText(XMLUtils.convertToString(message.getMessage())));
    return node;
  }

  public static Message fromXML(Element node) {
    if (node == null) {
      return null;
    }
    Message message = new Message();
    // A field is set only when its attribute is present, so a missing attribute leaves that field
    // as a new Message holds it.
    if (node.getAttributeValue("id") != null) {
      message.setId(node.getAttributeValue("id"));
    }
    if (node.getAttributeValue("sender") != null) {
      message.setSender(node.getAttributeValue("sender"));
    }
    if (node.getAttributeValue("recipient") != null) {
      message.setRecipient(node.getAttributeValue("recipient"));
    }
    if (node.getAttributeValue("priority") != null) {
      // A priority that is not a decimal integer, such as "high", makes Integer.parseInt throw
      // NumberFormatException, which is not caught here.
      message.setPriority(Integer.parseInt(node.getAttributeValue("priority")));
    }
    if (node.getAttributeValue("entityid") != null) {
      message.setEntityId(node.getAttributeValue("entityid"));
    }
    if (node.getAttributeValue("path") != null) {
      message.setPath(node.getAttributeValue("path"));
    }
    if (node.getAttributeValue("created") != null) {
      message.setCreated(XMLUtils.convertToDate(node.getAttributeValue("created")));
    }
    if (node.getChildText("subject") != null) {
      message.setSubject(node.getChildText("subject"));
    }
    if (node.getChildText("message") != null) {
      message.setMessage(node.getChildText("message"));
    }
    return message;
  }

}
