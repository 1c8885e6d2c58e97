/*
 * Dispatches a messaging event to notification handlers chosen by destination type. perform()
 * first loads, once per class, a map from destination type to handler class name. It then takes
 * one of two paths: when the parameters carry a recipients entry, the event goes straight to one
 * or two handlers; otherwise the registration store is queried for subscribers to the entity path
 * and event code. Every handler is created reflectively from that map and driven through setup,
 * process, send and tearDown in that order. For registered events, a Deleted or Moved code also
 * deletes or re-paths the stored registrations after all notifications have been sent.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.messaging.dao.RegistrationDAOException;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.RegistrationDAOFactory;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowAction;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Concrete implementation of WorkflowAction interface.
 * Gets and instantiates the classNames required for processing
 * notifications. Sets up, processes, sends and tears down notifications.
 */
 public class NotifierAction implements WorkflowAction { 
   
  private static Log log = LogFactory.getLog(NotifierAction.class);

  // private static Hashtable to hold the classNames to be instantiated (externalized)
  private static Hashtable classNames = new Hashtable();
  /**
   * Guards the one-time load in init(); a load that throws leaves initialized false, so the next
   * perform() tries again.
   */
  private static Object syncObj = new Object();
  private static boolean initialized = false;

  // properties filename
  private static String MESSAGING_PROPS_CLASSNAME = "sdd-server.properties";

  public static String EVENTCODE_PREFIX = "event.code";
  /**
   * Handler keys in the properties file are this prefix, one separator character, then the
   * destination type.
   */
  public static String CLASSNAME_PREFIX = "event.handler.class";

  // populate the classNames map
  static {
    // These defaults stay in use until init() runs, and also when the properties file is missing
    // or empty.
    classNames.put(MessagingConstants.NOTIFICATION_INTERNAL, "com.ralnoro.ibiomatics.p21.server.messaging.SDDMessageHandler"); 
    classNames.put(MessagingConstants.NOTIFICATION_EMAIL, "com.ralnoro.ibiomatics.p21.server.messaging.MailHandler");
    }

  //
  // Retrieve classnames external parameters 
  // stored as: event.handler.class.<destType> = className
  // replacing the classNames populated by default above
  //           
  private static void init() throws MessagingException {
    try {
    //   load the classnames for each destination type 
      synchronized (syncObj) {
        // Rechecked under the lock because perform() tests the flag without holding it, so two
        // threads can both enter init().
        if (!initialized) {
          Properties props = FileUtils.loadPropertiesAsStream(MESSAGING_PROPS_CLASSNAME);
          // A non-empty file replaces the defaults entirely, so a destination type with no handler
          // entry in the file has no handler even if it had a default.
          if (props != null && props.size() > 0) {
            classNames = getClassnames(props);
          } 
          initialized = true;
        }
      }
    } catch (Exception e) {
        // Any load failure, including one from the properties loader, surfaces as
        // MessagingException.
        throw new MessagingException("Failed to initialized", e);
    }
  }

  //
  // method to load classNames into hashtable
  //
  private static Hashtable getClassnames(Properties props) {
      // Only keys with the handler prefix are kept; all other properties in the shared file are
      // ignored.
      Enumeration enu = props.propertyNames();
      Hashtable ht = new Hashtable();

      while (enu.hasMoreElements()) {
          String key = (String) enu.nextElement();
          if (log.isDebugEnabled())
            log.debug("props key: " + key);
          if (key.startsWith(CLASSNAME_PREFIX)) {
              // The +1 skips the separator after the prefix, so key event.handler.class.fax gives
              // hashKey fax. A key equal to the bare prefix makes the start index exceed the
              // length, and substring throws.
              String hashKey = key.substring(CLASSNAME_PREFIX.length()+1, key.length()); 
              String value = (String) props.get(key);
              ht.put(hashKey, value);
            if (log.isDebugEnabled())
              log.debug("hashkey and value: " + hashKey + " and " + value);
          }
      }
      return ht;
  }
 
  /**
  * Impelements notification interface method perform()
  * Parameters are contained in hashtable which are defined
  * in MessagingConstants
  */
  public void perform(Hashtable parameters) throws MessagingException {
    log.debug(">>> perform(" + parameters + "}");
    // The presence of a recipients entry, not its value, selects the path: any non-null entry
    // means the caller named the listeners itself.
    Object listeners = parameters.get(MessagingConstants.JMS_RECIPIENTS);
    // Cheap unsynchronized check; init() repeats it under the lock.
    if (!initialized){
      init();}

    if (listeners != null) {
      processUnRegisteredEvent(parameters);
    } else {
      processRegisteredEvent(parameters);
    }
    log.debug("<<< perform");	
  }

   public void processUnRegisteredEvent(Hashtable msgHash) throws MessagingException {
     if (log.isDebugEnabled())
        log.debug(">>> processedUnRegisteredEvent ");
     
     // get parameters from hashtable  
     String destType = (String) msgHash.get(MessagingConstants.JMS_METHOD);
     // A destination type made of the internal and email constants joined by an ampersand fans out
     // to both handlers, internal first, each with its own instance and full lifecycle. Any other
     // value is treated as a single destination type.
     if (destType.equals(MessagingConstants.NOTIFICATION_INTERNAL + "&" + 
			     MessagingConstants.NOTIFICATION_EMAIL)) {

        processMessage(MessagingConstants.NOTIFICATION_INTERNAL, msgHash);
        processMessage(MessagingConstants.NOTIFICATION_EMAIL, msgHash);
      } else {
        processMessage(destType, msgHash);
      }
   }

   public void processMessage(String destType, Hashtable msgHash) throws MessagingException {
     if (log.isDebugEnabled())
       log.debug(">>> processMessage ");

     String listeners = (String) msgHash.get(MessagingConstants.JMS_RECIPIENTS);
     NotificationInterface newInstance = null;
     String className = null;
     try {
       // instantiate appropriate class  
       className = (String)classNames.get(destType);
       newInstance = (NotificationInterface) Class.forName(className).newInstance();

     } catch (Exception e) {
        if (log.isErrorEnabled()){		  
		  	log.error("Can not get instance of the class" +": "+ className +  " with destType " + destType + " " + e);
        }
		throw new MessagingException("Failed to create new handler instance");
     }

     // Order matters here: setup gets the whole parameter table, process gets the recipients
     // string, then send and tearDown run. An exception in any step propagates and skips the later
     // steps.
     newInstance.setup(msgHash);
     newInstance.process(listeners);
     newInstance.send();
     newInstance.tearDown();
  }
   
   public void processRegisteredEvent(Hashtable msgHash) throws MessagingException {
     if (log.isDebugEnabled())
       log.debug(">>> ");

     // get parameters from hashtable  
     String entityPath = (String) msgHash.get(MessagingConstants.JMS_PATH);
     String eventCode = (String) msgHash.get(MessagingConstants.JMS_EVENTCODE);
     String destination = (String) msgHash.get(MessagingConstants.JMS_DESTINATION);
     
     Document xmlDoc = null;
     try {
         // PropUpdated events are looked up under the event type Updated. eventCode itself stays
         // unchanged for the Deleted and Moved checks below.
         String event =  eventCode.equals("PropUpdated") ? "Updated" : eventCode;
         xmlDoc =  RegistrationDAOFactory.getDAO().findByPathAndEventType(entityPath, event);

         XMLUtils.printXMLDoc(xmlDoc, "registration doc."); 

	 } catch (RegistrationDAOException e) {
       if (log.isErrorEnabled())
               log.error("failed to get xml registration document");
	   throw new MessagingException();
     }

     NotificationInterface newInstance = null;
     Element root = xmlDoc.getRootElement();
     // Only event-registration children are considered; each one names its notification method in
     // the method attribute.
     List children = root.getChildren("event-registration");
    
     Iterator iter = children.iterator();
     // One handler per method: the first registration with a given method creates and sets up the
     // handler, and every later registration with that method goes to the same instance, so each
     // method is sent once.
     Hashtable classInstance = new Hashtable();

     while(iter.hasNext()) {
	    Object next = iter.next();
	    if (next instanceof Element) {
          Element nextElement = (Element)next;
	      //destType is the notification method
		  String destType = nextElement.getAttributeValue("method");
	      // check if a class instance has already been created for the specified desttype
		  newInstance = (NotificationInterface)classInstance.get(destType);
	
	      if (newInstance == null) { 
			  try {
				  String className = (String)classNames.get(destType);
                  newInstance = (NotificationInterface) Class.forName(className).newInstance();

			  } catch (Exception e) {
                  // perform failed, log error
				  if (log.isErrorEnabled())
			            log.error(e);
				  throw new MessagingException("Failed to create new handler instance");
			  }
             newInstance.setup(msgHash);
             classInstance.put(destType, newInstance);
	      } 

          // necessary to process XML file   
          newInstance.process(nextElement);
		} 

	 }
      
     // Sending starts only after every registration has been processed. Hashtable enumeration
     // order is unspecified, so the order in which methods are sent is not fixed.
     Enumeration instances = classInstance.elements();     
	 while (instances.hasMoreElements()) {
     	NotificationInterface instance = (NotificationInterface)instances.nextElement();
        instance.send();
        instance.tearDown();
     }
	 // Registration cleanup runs after all sends, so subscribers of a deleted entity are still
	 // notified first.
	 if (eventCode.equals("Deleted")) {
          try {
            RegistrationDAOFactory.getDAO().deleteByStartPath(entityPath);
		  } catch ( Exception e) {
            if (log.isErrorEnabled())
			    log.error(e.getMessage());
            throw new MessagingException ("Failed to delete registration record");
	      }

      }
      // For Moved, the stored registrations are updated from entityPath to the destination
      // parameter.
      if (eventCode.equals("Moved")) {
	     try {
		   RegistrationDAOFactory.getDAO().update(entityPath, destination);

	       if (log.isDebugEnabled()) {
		     log.debug("entityPath: " + entityPath);
	       }
	       if (log.isDebugEnabled()) {
		     log.debug("destination: " + destination); 
	       }
        } catch ( Exception e) {
              if (log.isErrorEnabled())
 			  log.error(e.getMessage());
              throw new MessagingException ("Failed to update registration record");
	    }

      }

   }
}
