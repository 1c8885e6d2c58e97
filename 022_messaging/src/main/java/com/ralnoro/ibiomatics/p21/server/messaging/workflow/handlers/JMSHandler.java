/*
 * Publishes workflow events and map messages to a JMS topic found through JNDI, and decodes
 * messages read back from it. The factory, topic and connection are static and are created once by
 * init the first time handle or sendMessage runs, guarded by the initialized flag and the sync
 * lock. Each publish opens its own non-transacted, auto-acknowledge session, copies every entry as
 * a string, URL-encodes the values under the keys in encodedKeywords, sets the topic as reply-to,
 * publishes, and then closes the session. decode undoes that encoding in place on a received
 * message.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.workflow.handlers;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowEvent;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowHandler;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JMSHandler implements WorkflowHandler {
	private static Log log = LogFactory.getLog(JMSHandler.class);

	private static String PROPERTIES_RESOURCE = "sdd-server";
	private static String JMS_INIT_FACTORY = "sdd.server.workflow.jms.inital.connection.factory";
	private static String JMS_DEST_NAME = "sdd.server.workflow.jms.destination.name";
	private static String JMS_DEST_USERID = "sdd.server.workflow.jms.destination.userid";
	private static String JMS_DEST_PWD = "sdd.server.workflow.jms.destination.password";

	/**
	 * Filled only by init, so decode called before any message has been sent in this process
	 * decodes nothing.
	 */
	private static Vector encodedKeywords = new Vector();
	private static TopicConnectionFactory factory = null;
	private static Topic topic = null;
	private static TopicConnection connect = null;
	private static Object sync = new Object();
	/**
	 * Set as the last step of init, so an exception during lookup leaves it false and the next
	 * publish tries init again.
	 */
	private static boolean initialized = false;

	public static String getConfigurationProperty(String propName) {
		String propVal = null;
		propVal = PropertyUtils.getProperty(PROPERTIES_RESOURCE, propName);
		return propVal;
	}

	/**
	 * The connection is never started; publishing does not need that, since starting only governs
	 * delivery of incoming messages.
	 */
	public static synchronized void init() throws NamingException, JMSException {
		String jmsInitConnFactory = getConfigurationProperty(JMS_INIT_FACTORY);
		String jmsDestName = getConfigurationProperty(JMS_DEST_NAME);
		String jmsDestUserId = getConfigurationProperty(JMS_DEST_USERID);
		String jmsDestPwd = getConfigurationProperty(JMS_DEST_PWD);

		InitialContext ic = new InitialContext();

		factory = (TopicConnectionFactory) ic.lookup(jmsInitConnFactory);
		connect = factory.createTopicConnection(jmsDestUserId, jmsDestPwd);
		topic = (Topic) ic.lookup(jmsDestName);

		// values under these keys are URL-encoded on send and decoded on receive
		encodedKeywords.addElement(MessagingConstants.JMS_PATH);
		encodedKeywords.addElement(MessagingConstants.JMS_STARTING_FOLDER);
		encodedKeywords.addElement(MessagingConstants.JMS_SAVE_AS_LOCAL);
		encodedKeywords.addElement(MessagingConstants.JMS_SELECTED_ITEM);

		initialized = true;
	}

	public void handle(WorkflowEvent event) throws MessagingException {
		log.debug(">>> handle {" + event + ")");

		TopicSession session = null;
		TopicPublisher publisher = null;
		boolean isTransacted = false;

		try {
			// Checking the flag again inside the lock stops two threads that both saw false from
			// running init twice.
			if (!initialized) {
				synchronized (sync) {
					if (!initialized) {
						init();
					}
				}
			}
			session = connect.createTopicSession(isTransacted, Session.AUTO_ACKNOWLEDGE);
			publisher = session.createPublisher(topic);
			MapMessage mapMsg = null;
			mapMsg = session.createMapMessage();
			mapMsg.setJMSReplyTo(topic);
			Enumeration keys = event.getParameters().keys();
			for (; keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				// Parameter values must be Strings; any other type throws ClassCastException,
				// which is rethrown as MessagingException.
				String encodedValue = (String) event.getParameters().get(key);

				if (encodedKeywords.contains(key)) {
					// For example, a path value under JMS_PATH is sent URL-encoded, and decode
					// restores it on receipt.
					encodedValue = URLEncoder.encode(encodedValue);
				}
				mapMsg.setString(key, encodedValue);
				if (log.isDebugEnabled()) {
					log.debug("key and encoded value: " + key + " and " + encodedValue);
				}
			}
			publisher.publish(mapMsg);
			session.close();
		} catch (Exception e) {
			log.error("Error processing JMS message", e);
			throw new MessagingException(e);
		} finally {
			// The session is closed on both the success and the failure path; a failing close
			// throws a MessagingException that replaces any exception already thrown above.
			try {
				if (session != null) {
					session.close();
				}
			} catch (JMSException e) {
				log.error("Error closing JMS session", e);
				throw new MessagingException(e);
			}
		}
		log.debug("<<< handle");
	}

	/**
	 * Builds a new message from this handler's own session instead of publishing the caller's
	 * message, so the caller's message is left as it was.
	 */
	public static void sendMessage(MapMessage mapMessage) throws MessagingException {
		log.debug(">>> sendMessage (" + mapMessage + ")");

		TopicSession session = null;
		TopicPublisher publisher = null;
		boolean isTransacted = false;

		try {
			if (!initialized) {
				synchronized (sync) {
					if (!initialized) {
						init();
					}
				}
			}
			session = connect.createTopicSession(isTransacted, Session.AUTO_ACKNOWLEDGE);
			publisher = session.createPublisher(topic);
			MapMessage newMapMessage = session.createMapMessage();

			Enumeration enumNames = mapMessage.getMapNames();
			for (; enumNames.hasMoreElements();) {
				String itemName = (String) enumNames.nextElement();
				// getString converts non-string entries by the JMS conversion rules, so every
				// entry is sent as a string.
				String encodedItemValue = mapMessage.getString(itemName);

				if (encodedKeywords.contains(itemName)) {
					encodedItemValue = URLEncoder.encode(encodedItemValue);
				}
				newMapMessage.setString(itemName, encodedItemValue);
			}
			newMapMessage.setJMSReplyTo(topic);
			publisher.publish(newMapMessage);
			session.close();
		} catch (Exception e) {
			log.error("Error sending JMS message", e);
			throw new MessagingException(e);
		} finally {
			try {
				if (session != null) {
					session.close();
				}
			} catch (JMSException e) {
				log.error("Error closing JMS session", e);
				throw new MessagingException(e);
			}
		}
		log.debug("<<< sendMessage");
	}

	/**
	 * Rewrites a received message in place, replacing each encoded value with its decoded form.
	 */
	public static void decode(MapMessage mapMessage) throws JMSException {
		Hashtable htProps = new Hashtable();
		Enumeration enumPropNames = mapMessage.getMapNames();
		for (; enumPropNames.hasMoreElements();) {
			String propName = (String) enumPropNames.nextElement();
			htProps.put(propName, mapMessage.getObject(propName));
		}
		// A received message body is read-only; clearing it makes it writable, so every entry is
		// saved first and written back afterwards.
		mapMessage.clearBody();

		Enumeration enumNames = htProps.keys();
		for (; enumNames.hasMoreElements();) {
			String itemName = (String) enumNames.nextElement();
			// Every entry must be a String, or this cast throws ClassCastException.
			String decodedItemValue = (String) htProps.get(itemName);

			if (encodedKeywords.contains(itemName)) {
				decodedItemValue = URLDecoder.decode(decodedItemValue);
			}
			mapMessage.setString(itemName, decodedItemValue);
		}
	}

}
