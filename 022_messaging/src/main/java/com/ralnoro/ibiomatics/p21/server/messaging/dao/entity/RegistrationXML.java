package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

/**
 * <p>Description: XML constants for event registration data.</p>
 * <p>Holds the xml constants for event registration data.</p>
 *      
 */
public class RegistrationXML {
  
 /**
  * These names are written by RegistrationMarshaller.toXML and matched by its fromXML. Changing
  * one makes XML that uses the old name read as missing data.
  */
 public static final String REGISTRATIONS = "event-registrations";
 public static final String REGISTRATION = "event-registration";
  
 public static final String REGISTRATION_ID = "id";
 public static final String REGISTRATION_USERID = "userid";
 public static final String REGISTRATION_METHOD = "method";
 public static final String REGISTRATION_EVENTTYPE = "eventtype";
 public static final String REGISTRATION_ENTITYID = "entityid";
 public static final String REGISTRATION_PATH = "path";
  
}
