/*
 * Portal-side wrapper around the messaging registration bean: each public method creates a
 * RegistrationLocal from RegistrationUtil's local home, makes one call on it, and removes it once
 * that call succeeds. Read calls get a JDOM document back and turn it either into a two-column
 * string array of event types or, through RegistrationMarshaller, into a list of Registration
 * objects. The write call hands the user's chosen event types straight to the bean. Every failure
 * is logged and rethrown as ActionHandlerException with a localized message, code 0002 for
 * MessagingException and 0003 for anything else.
 */
package com.ralnoro.ibiomatics.p21.portal.messaging;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.RegistrationLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.RegistrationUtil;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.RegistrationMarshaller;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class RegistrationServiceHandler extends ServiceHandler {

	private static Log log =
		LogFactory.getLog(RegistrationServiceHandler.class.getName());

  /**
   * Gets the list of events for a given target.
   */
	public String[][] getEventsForThis(String typeDefName) throws ActionHandlerException { 
		log.debug(">>> getEvents()");
		System.out.println("RegistrationServiceHandler: in getEventsForThis");
		String[][] events = null;
		try {
			// A fresh bean is created for each call and is removed only after the results have
			// been copied out, at the end of the try block.
			RegistrationLocal bean = RegistrationUtil.getLocalHome().create();
			Document eventsXmlDoc = bean.getEventsForCurrentObject(typeDefName);
			XMLUtils.printXMLDoc(eventsXmlDoc,"<<<<<<<<<<XML doc from registrationBean getEventsForCurrentObject passed to RegistrationMashaller registrationsFromXML in RegistrationServiceHandler");
			Element root = eventsXmlDoc.getRootElement();
			List children = root.getChildren();
			// There is one row per child of the root and two columns, but only column 0 is filled
			// below, so column 1 of every row stays null; a root with three children yields a 3x2
			// array like {{type,null},{type,null},{type,null}}, and a root with no children yields
			// an empty array.
			events = new String[children.size()][2];
			Element element = null;
			for (int i = 0; i < events.length; i++) {
				element = (Element) children.get(i);
				// JDOM returns null when a child has no EventType attribute, so column 0 can hold
				// null too.
				events[i][0] =
					element.getAttributeValue("EventType");
			}			
			XMLUtils.printXMLDoc(eventsXmlDoc,"children");
			bean.remove();
		} catch (MessagingException e) {
			// MessagingException is matched before the general Exception clause so that it maps to
			// code 0002 instead of 0003.
			log.error(e.toString());
			// The locale is inherited from ServiceHandler, and the two arguments fill the message
			// template with an exception label and the cause's message.
			String exceptionMsg =
				I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0002",
					new String[] { "MessageException", e.getMessage()});
			// The caught exception is kept as the cause, so callers can still reach the underlying
			// failure.
			throw new ActionHandlerException(
				"0002",
				exceptionMsg,
				e);

		} catch (Exception e) {
			// Any other failure, including a failing bean lookup or creation, ends here with code
			// 0003.
			log.error(e.toString());
			String exceptionMsg =
				I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0003",
					new String[] { "Exception", e.getMessage()});
			throw new ActionHandlerException(
				"0003",
				exceptionMsg,
				e);
		}

		log.debug("<<< getEvents()");
		return events;
	}//getEvents
	
  /**
   * Gets the list of events for a parent object of the given target object. This is the list of events that can be registered for.
   */
	public String[][] getEventsForParent() throws ActionHandlerException { 
		log.debug(">>> getEvents()");
		
		String[][] events = null;
		try {
			RegistrationLocal bean = RegistrationUtil.getLocalHome().create();
			// Unlike getEventsForThis, this takes no argument, so which object counts as the
			// parent is decided entirely by the bean.
			Document eventsXmlDoc = bean.getEventsForParentObject();
			Element root = eventsXmlDoc.getRootElement();
			List children = root.getChildren();
			// This uses the same layout as getEventsForThis, with column 1 of each row left null.
			events = new String[children.size()][2];
			Element element = null;
			for (int i = 0; i < events.length; i++) {
				element = (Element) children.get(i);
				events[i][0] =
					element.getAttributeValue("EventType");
			}			
			
			bean.remove();
		} catch (MessagingException e) {
			log.error(e.toString());
			String exceptionMsg =
				I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0002",
					new String[] { "MessageException", e.getMessage()});
			throw new ActionHandlerException(
				"0002",
				exceptionMsg,
				e);

		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg =
				I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0003",
					new String[] { "Exception", e.getMessage()});
			throw new ActionHandlerException(
				"0003",
				exceptionMsg,
				e);
		}

		log.debug("<<< getEvents()");
		return events;
	}//getEvents

  /**
   * Gets the registrations of the given user for a given target.
   */
	public List getRegisteredEvents(String entityPath, String userid) throws ActionHandlerException { 
		log.debug(">>> getEvents()");
		//the registrations unmarshalled from the returned document
		Collection registeredEvents = null;
		//the non-null registrations passed back to the front end
		List events = new ArrayList();
		try {
			RegistrationLocal bean = RegistrationUtil.getLocalHome().create();
			Document registrationsXmlDoc = bean.findByPathAndUserid(entityPath,userid);
			Element root = registrationsXmlDoc.getRootElement();
			// The loop below drops null entries from the unmarshalled collection, so the returned
			// list holds only Registration objects and is empty rather than null when nothing
			// matches.
			registeredEvents = RegistrationMarshaller.registrationsFromXML(root);
			//keep only the non-null registrations
			Iterator iter = registeredEvents.iterator();
			while (iter.hasNext()) {
				Registration registration = (Registration) iter.next();
				if(registration != null) {
					events.add(registration);
				}
				
			}	
			XMLUtils.printXMLDoc(registrationsXmlDoc,"children");	
			
			
			bean.remove();
		} catch (MessagingException e) {
			log.error(e.toString());
			String exceptionMsg =
				I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0002",
					new String[] { "MessageException", e.getMessage()});
			throw new ActionHandlerException(
				"0002",
				exceptionMsg,
				e);

		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg =
				I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0003",
					new String[] { "Exception", e.getMessage()});
			throw new ActionHandlerException(
				"0003",
				exceptionMsg,
				e);
		}

		log.debug("<<< getEvents()");
		return events;
	}//getEvents	
	
  /**
   * Sets the list of events that the given user is registered for for a given target.
   */	
	public void setRegisteredEvents(String userid, String[] eventtypes, String[] eventtypesForEmail, String entityid, String  path) throws ActionHandlerException {
			log.debug(">>> setRegisteredEvents()");
			
			try {
				RegistrationLocal bean = RegistrationUtil.getLocalHome().create();
				// The identifiers and both arrays are passed on unchanged, and no checks are done
				// here, so null or empty arrays reach the bean as they are.
				bean.update(userid, eventtypes, eventtypesForEmail, entityid,path);
				// This is reached only when update returns normally; a failing update skips remove
				// and goes to the handlers below.
				bean.remove();
			} catch (MessagingException e) {
				log.error(e.toString());
				String exceptionMsg =
					I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
						locale,
						"0002",
						new String[] { "MessageException", e.getMessage()});
				throw new ActionHandlerException(
					"0002",
					exceptionMsg,
					e);

			} catch (Exception e) {
				log.error(e.toString());
				String exceptionMsg =
					I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
						locale,
						"0003",
						new String[] { "Exception", e.getMessage()});
				throw new ActionHandlerException(
					"0003",
					exceptionMsg,
					e);
			}

			log.debug("<<< setRegisteredEvents()");
	}//setRegisteredEvents

	

}
