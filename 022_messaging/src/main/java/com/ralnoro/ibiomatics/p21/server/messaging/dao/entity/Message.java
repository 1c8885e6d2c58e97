package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

import org.jdom.Element;

/**
 * <p>Description: <code>Message</code> object.</p>
 * <p>Holds one message of a user's message queue: the event code as subject and its
 * description as message.</p>
 */
public class Message implements XMLSerializable {

  private String id;
  private String sender;
  private String recipient;
  private int priority;
  private String entityid;
  private String path;
  private Date created;
  private String subject;
  private String message;

  public Message() {
  }

  /**
   * Constructor
   * @param sender    the user who raised the event
   * @param recipient the user the message is for
   * @param path      the path of the item the event is about
   * @param subject   the event code
   * @param message   the description of the event
   * @param created   the date of the message
   */
  public Message(String sender, String recipient, String path, String subject, String message, Date created) {
    this.setSender(sender);
    this.setRecipient(recipient);
    this.setPath(path);
    this.setSubject(subject);
    this.setMessage(message);
    this.setCreated(created);
  }

  public String getId() {
    return this.id;
  }

  /**
   * The setters are protected, so only subclasses and classes of this package can change a message
   * after it is built.
   */
  protected void setId(String id) {
    this.id = id;
  }

  public String getSender() {
    return this.sender;
  }

  protected void setSender(String sender) {
    this.sender = sender;
  }

  public String getRecipient() {
    return this.recipient;
  }

  protected void setRecipient(String recipient) {
    this.recipient = recipient;
  }

  public int getPriority() {
    return this.priority;
  }

  protected void setPriority(int priority) {
    this.priority = priority;
  }

  public String getEntityId() {
    return this.entityid;
  }

  protected void setEntityId(String entityid) {
    this.entityid = entityid;
  }

  public String getPath() {
    return this.path;
  }

  protected void setPath(String path) {
    this.path = path;
  }

  public Date getCreated() {
    return this.created;
  }

  protected void setCreated(Date created) {
    this.created = created;
  }

  public String getSubject() {
    return this.subject;
  }

  protected void setSubject(String subject) {
    this.subject = subject;
  }

  public String getMessage() {
    return this.message;
  }

  protected void setMessage(String message) {
    this.message = message;
  }

  /**
   * @see XMLSerializable#toXML()
   */
  public Element toXML() {
    // The element's layout is decided by MessageMarshaller, not here.
    return MessageMarshaller.toXML(this);
  }

  /**
   * @see XMLSerializable#fromXML(Element)
   */
  public Object fromXML(Element element) {
    // Returns the object the marshaller builds from element; this instance is not passed, so it is
    // not filled.
    return MessageMarshaller.fromXML(element);
  }
}
