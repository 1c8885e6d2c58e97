package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import org.jdom.Element;

/**
 * <p>Description: <code>Registration</code> object.</p>
 * <p>Holds an entry of event registration for a user.</p>
 *      
 */
public class Registration implements XMLSerializable {
  
  private String id;
  private String userid;
  private String method;
  private String eventtype;
  private String entityid;
  private String path;
  
  /**
   * @see #Registration(String, String, String, String, String)
   */
  public Registration() {
  }
  
  /**
   * Constructor
   * @param userid    the userId to register for event notification
   * @param method    the notification method for the registration
   * @param eventtype the type of event the user is interested in 
   * @param entityid  the id of the entity to register for
   * @param path      the path of an item to register for
   */
  public Registration(String userid, String method, String eventtype, String entityid, String path) {
    // The id is left null here; only fromXML or a subclass assigns it.
    this.setUserId(userid);
    this.setMethod(method);
    this.setEventType(eventtype);
    this.setEntityId(entityid);
    this.setPath(path);
  }
  
  public String getId() {
    return this.id;
  }

  /**
   * Every setter except setPath is protected, so only this package and subclasses can change those
   * fields. RegistrationMarshaller.fromXML relies on sharing the package.
   */
  protected void setId(String id) {
    this.id = id;
  }

  public String getUserId() {
    return this.userid;
  }

  protected void setUserId(String userid) {
    this.userid = userid;
  }
  
  public String getMethod() {
    return this.method;
  }

  protected void setMethod(String method) {
    this.method = method;
  }
  
  public String getEventType() {
    return this.eventtype;
  }

  protected void setEventType(String eventtype) {
    this.eventtype = eventtype;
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

  public void setPath(String path) {
    this.path = path;
  }

  /**
   * @see XMLSerializable#toXML()
   */
  public Element toXML() {
    return RegistrationMarshaller.toXML(this);
  }
  
  /**
   * @see XMLSerializable#fromXML(Element)
   */
  public Object fromXML(Element element) {
    // This instance is ignored, and a new Registration is returned, so callers must use the return
    // value.
    return RegistrationMarshaller.fromXML(element);
  }
  
}
