/*
 * Session bean behind the registration interfaces. It supplies the lists of event types a user can
 * subscribe to, and delegates subscription create, find, update and delete calls to the
 * registration DAO. The offered lists start as built-in arrays and, on the first list request, may
 * be replaced from the shared properties file, where list entries point to event-code entries that
 * hold the actual event names. Every DAO failure is logged and rethrown wrapped in
 * MessagingException. All configuration is held in static fields, so every bean instance sees the
 * same lists.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.RegistrationDAOFactory;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class RegistrationBean implements SessionBean {

  private SessionContext ctx;
  private static Log log = LogFactory.getLog(RegistrationBean.class);
  
  // properties filename
  private static String MESSAGING_PROPS_CLASSNAME = "sdd-server.properties";
  
  private static String EVENTCODE_PREFIX = "event.code";
  private static String REGISTRATION_CURRENT_EVENT_PREFIX = "registration.object.current.event";
  private static String REGISTRATION_PARENT_EVENT_PREFIX = "registration.object.parent.event";
  /**
   * Maps each full event-code property key to its value; filled once by getEventcodes and read by
   * getEvents and getParentEvents to resolve list entries.
   */
  private static Hashtable eventCodes = new Hashtable();
  private static Object syncObj = new Object();
  private static boolean initialized = false;
  /**
   * Defaults offered for the object itself; getEventsForCurrentObject filters them by type.
   */
  private static String[] events = 
    new String[] { "PropUpdated", "Copied", "Deleted", 
                   "Archived", "Signed", "Documented", "permissionsReportGenerated" };
  /**
   * Defaults offered for the parent container; they are returned unfiltered and, unlike events,
   * include Created.
   */
  private static String[] parentEvents = 
    new String[] { "Created", "PropUpdated", "Copied", "Deleted", 
                   "Archived", "Signed", "Documented", "permissionsReportGenerated" };
  
  /**
   * The bean holds only the session context, so the container callbacks have nothing to acquire or
   * release.
   */
  public void ejbActivate() {}
  public void ejbPassivate() {}
  public void setSessionContext(SessionContext context) {
    ctx = context;
  }
  public void ejbCreate() {      
  }
  public void ejbRemove() {}



  /**
   * Returns a list of event/notification types for both
   * non/-container/-signable objects.
   */
  public Document getEventsForCurrentObject(String typeDefName) throws MessagingException {
    
    // Must run before events is read, since the first call may replace the array.
    loadProperties();

    Element rootElement = new Element("ObjectEvents");

    try {
      TypeDefs typeDefs = TypeDefs.getInstance();

      for (int i = 0; i < events.length; i++) {
        // Signed is offered only for signable types, and Archived, Documented and
        // permissionsReportGenerated only for containers; every other event passes. With the
        // default list, a signable non-container type gets PropUpdated, Copied, Deleted and
        // Signed.
        if ((! events[i].equals("Signed") || typeDefs.isSignableType(typeDefName)) &&
            ((! events[i].equals("Archived") && ! events[i].equals("Documented") && ! events[i].equals("permissionsReportGenerated")) 
             || typeDefs.isContainer(typeDefName))) {
          Element eventElement = new Element("ObjectEvent");
          eventElement.setAttribute("EventType", events[i]);
          rootElement.addContent(eventElement);
        }
      }
    }
    catch (Exception e) {
      // Any failure from TypeDefs surfaces as MessagingException, and no partial document is
      // returned.
      throw new MessagingException(e);
    }
  
    Document xmlDoc = new Document(rootElement);

    return xmlDoc;
  }
  
  /**
   * Returns a list of event/notification types of a parent
   * (container object) of the given non-container/-signable object.
   */
  public Document getEventsForParentObject() throws MessagingException {

    loadProperties();

    Element rootElement = new Element("ParentObjectEvents");
  
    // No type check here: every parent event is listed.
    for (int i = 0; i < parentEvents.length; i++) {
      Element eventElement = new Element("ParentObjectEvent");
      eventElement.setAttribute("EventType", parentEvents[i]);
      rootElement.addContent(eventElement);
    }
  
    Document xmlDoc = new Document(rootElement);
    
    return xmlDoc;
  }


  /**
   *  Saves the User subscriptions into the database repository.
   */
  public void create( String userid, String method, String[] eventtypes, String entityid, String path)
  throws MessagingException { 

     try {
       // Each write and query below is a pass-through to a DAO fetched on every call; the bean
       // adds only logging of the message and wrapping of any exception in MessagingException.
       RegistrationDAOFactory.getDAO().create( userid, method, eventtypes, entityid, path);
     } catch (Exception e) {
      log.error( e.getMessage() );
	  throw new MessagingException( e );
     }

  }

  
  /**
   *  Deletes the User registration with the given 
   *  registration id.
   *  
   */
  public void delete(String registrationid) throws MessagingException {

	  try {
          RegistrationDAOFactory.getDAO().delete( registrationid );
	  } catch (Exception e) {
         log.error( e.getMessage() );
		 throw new MessagingException( e );
	  }

  }

  /**
   *  Deletes all User registrations belonging to the given 
   *  path name.
   *  
   */
  public void deleteByPath(String path) throws MessagingException {

	  try {
          RegistrationDAOFactory.getDAO().deleteByPath( path );
	  } catch (Exception e) {
         log.error( e.getMessage() );
		 throw new MessagingException( e );
	  }

  }
  
  /**
   *  Finds all User registration based on the path name and 
   *  user id.
   *
   */
  public Document findByPathAndUserid(String path, String userid) throws MessagingException {

    Document xmlDoc = null;
		  
    try {
      xmlDoc = RegistrationDAOFactory.getDAO().findByPathAndUserid(path, userid);
	} catch (Exception e) {
		// log there was an exception
       log.error( e.getMessage() );
       throw new MessagingException( e );
    }
    return xmlDoc;
  }

  /**
  *  Finds all User registration based on the path name and 
  *  event type.
  *
  */
  public Document findByPathAndEventType(String path, String eventCode) throws MessagingException {
    Document xmlDoc = null;

    try {
      xmlDoc = RegistrationDAOFactory.getDAO().findByPathAndEventType(path, eventCode);
	} catch (Exception e) {
       log.error( e.getMessage() );
       throw new MessagingException( e );
    }
    return xmlDoc;
  }


  /**
   *  
   *  Updates the user registration record with the user id, 
   *  regid matching.
   *
   */
  public void update( String userid, String[] eventtypes, String[] eventtypesForEmail, String entityid, String path)
  throws MessagingException {

	  try {

      RegistrationDAOFactory.getDAO().update( userid, eventtypes, eventtypesForEmail, entityid, path);

	} catch (Exception e) {
       log.error( e.getMessage() );
	   throw new MessagingException( e );
	}   

  }

  private static void loadProperties() throws MessagingException {
    try {
      // Double-checked: the outer test skips the lock once loading is done, and the inner test
      // stops a thread that waited on the lock from loading a second time.
      if (!initialized) {
        synchronized (syncObj) {
          if (!initialized) {
            Properties props = FileUtils.loadPropertiesAsStream(MESSAGING_PROPS_CLASSNAME);
    
            // A missing or empty file keeps the built-in arrays; initialized is still set, so the
            // file is not read again.
            if (props != null && props.size() > 0) {
              // This order is required: getEvents and getParentEvents resolve their entries
              // through eventCodes, which getEventcodes fills first.
              getEventcodes(props);
              getEvents(props);
              getParentEvents(props);
            }
          
            initialized = true;
          }
        }
      }
    }
    catch (Exception e) {
      // An exception leaves initialized false, so the next call retries the load.
      throw new MessagingException(e);
    }
  }
  
  private static void getEventcodes(Properties props) {
    Enumeration enu = props.propertyNames();
    
    while (enu.hasMoreElements()) {
      String key = (String) enu.nextElement();
      
      if (log.isDebugEnabled())
        log.debug("props key: " + key);
      
      if (key.startsWith(EVENTCODE_PREFIX)) {
        // The full key is stored, prefix included, because the list entries resolved later are
        // matched against full keys.
        eventCodes.put(key, props.get(key));
      
        if (log.isDebugEnabled())
          log.debug("props value: " + props.get(key));
      }
    }
  }
  
  private static void getEvents(Properties props) {
    Enumeration enu = props.propertyNames();
    Vector temp = new Vector();

    while (enu.hasMoreElements()) {
      String key = (String) enu.nextElement();
      
      if (log.isDebugEnabled())
        log.debug("props key: " + key);
      
      // Values collected here are event-code keys, not event names; each is looked up in
      // eventCodes below, and one with no matching entry leaves a null slot.
      if (key.startsWith(REGISTRATION_CURRENT_EVENT_PREFIX)) {
        temp.addElement(props.get(key));
        
        if (log.isDebugEnabled())
          log.debug("props value: " + props.get(key));
      }
    }

    // The array is replaced even when no key matches, which leaves an empty list.
    events = new String[temp.size()];

    for (int i = 0; i < temp.size(); i++) {
      // Fills in reverse of the collected order: with three collected keys, i = 0 reads index 2, i
      // = 1 reads index 1 and i = 2 reads index 0. Properties enumeration order is itself
      // unspecified, so the file's line order does not set the result.
      events[i] = (String) eventCodes.get(temp.elementAt(temp.size() - i - 1));
      
      if (log.isDebugEnabled())
        log.debug("events: " + events[i]);
    }
  }
  
  private static void getParentEvents(Properties props) {
    Enumeration enu = props.propertyNames();
    Vector temp = new Vector();

    while (enu.hasMoreElements()) {
      String key = (String) enu.nextElement();
      
      if (log.isDebugEnabled())
        log.debug("props key: " + key);
      
      if (key.startsWith(REGISTRATION_PARENT_EVENT_PREFIX)) {
        temp.addElement(props.get(key));
        
        if (log.isDebugEnabled())
          log.debug("props value: " + props.get(key));
      }
    }

    // Same resolution as getEvents, applied to the parent list.
    parentEvents = new String[temp.size()];

    for (int i = 0; i < temp.size(); i++) {
      parentEvents[i] = (String) eventCodes.get(temp.elementAt(temp.size() - i - 1));
      
      if (log.isDebugEnabled())
        log.debug("parent events: " + parentEvents[i]);
    }
  }

}
