package com.ralnoro.ibiomatics.p21.server.messaging;

/**
 * This class contains Messaging-specific constants.
 */
public class MessagingConstants {

    // object operation events

    /**
     * Operation event code for creating an object.
     */
    public static final String EVENT_CODE_CREATED = "Created";
    /**
     * Operation event code for updating an object.
     */
    public static final String EVENT_CODE_UPDATED = "Updated";
    /**
     * Operation event code for operating on an object's properties.
     */
    public static final String EVENT_CODE_PROPERTIESUPDATED = "PropUpdated";
    /**
     * Operation event code for copying an object.
     */
    public static final String EVENT_CODE_COPIED = "Copied";
    /**
     * Operation event code for deleting an object.
     */
    public static final String EVENT_CODE_DELETED = "Deleted";
    /**
     * Operation event code for moving an object.
     */
    public static final String EVENT_CODE_MOVED = "Moved";
    /**
     * Operation event code for reading an object.
     */
    public static final String EVENT_CODE_READ = "Read";
    /**
     * Operation event code for archiving an object.
     */
    public static final String EVENT_CODE_ARCHIVED = "Archived";
    /**
     * Operation event code for signing an object.
     */
    public static final String EVENT_CODE_SIGNED = "Signed";
    /**
     * Operation event code for signing Failure of an object.
     */
    public static final String EVENT_CODE_SIGNING_FAILED = "Signing Failed";
    /**
     * Operation event code for documenting an object.
     */
    public static final String EVENT_CODE_DOCUMENTED = "Documented";
    /**
     * Operation event code for reporting an object.
     */
    public static final String EVENT_CODE_PERMREPORTED = "permissionsReportGenerated";
    /**
     * Operation event code for checking in an object.
     */
    public static final String EVENT_CODE_CHECKEDIN = "CheckedIn";

    // sendMessage() JMS hashtable

    /**
     * JMS sender hash element name.
     */
    public static String JMS_SENDER = "username";
    /**
     * JMS recipients hash element name.
     */
    public static String JMS_RECIPIENTS = "recipients";
    /**
     * JMS path hash element name.
     */
    public static String JMS_PATH = "path";
    /**
     * JMS event code hash element name.
     */
    public static String JMS_EVENTCODE = "eventCode";
    /**
     * JMS description hash element name.
     */
    public static String JMS_DESCRIPTION = "description";
    /**
     * JMS method hash element name.
     */
    public static String JMS_METHOD = "method";
    /**
     * Destination - target
     */
    public static String JMS_DESTINATION = "destination";

    // xml message table

    /**
     * Root <code>messages</code> element.
     */
    public final static String XML_MESSAGES = "messages";
    /**
     * <code>message</code> element.
     */
    public final static String XML_MESSAGE = "message";
    /**
     * <code>id</code> attribute.
     */
    public final static String XML_MESSAGE_ID = "id";
    /**
     * <code>sender</code> element.
     */
    public final static String XML_MESSAGE_SENDER = "sender";
    /**
     * <code>recipient</code> element.
     */
    public final static String XML_MESSAGE_RECIPIENT = "recipient";
    /**
     * <code>created</code> element.
     */
    public final static String XML_MESSAGE_CREATED = "created";
    /**
     * <code>priority</code> element.
     */
    public final static String XML_MESSAGE_PRIORITY = "priority";
    /**
     * <code>subject</code> element.
     */
    public final static String XML_MESSAGE_SUBJECT = "subject";
    /**
     * <code>message</code> element.
     */
    public final static String XML_MESSAGE_MESSAGE = "message";
    /**
     * <code>entityid</code> element.
     */
    public final static String XML_MESSAGE_ENTITYID = "entityid";
    /**
     * <code>path</code> element.
     */
    public final static String XML_MESSAGE_PATH = "path";

    /**
     * Low message priority.
     */
    public final static int MESSAGE_PRIORITY_LOW = -1;
    /**
     * Medium message priority.
     */
    public final static int MESSAGE_PRIORITY_MEDIUM = 0;
    /**
     * High message priority.
     */
    public final static int MESSAGE_PRIORITY_HIGH = 1;


    // object events xml

    /**
     * Root <code>ObjectEvents</code> element.
     */
    public final static String XML_OBJECT_EVENTS = "ObjectEvents";
    /**
     * <code>ObjectEvent</code> element.
     */
    public final static String XML_OBJECT_EVENT = "ObjectEvent";
    /**
     * <code>EventType</code> element.
     */
    public final static String XML_OBJECT_EVENT_TYPE = "EventType";

    // parent object events xml

    /**
     * Root <code>ParentObjectEvents</code> element.
     */
    public final static String XML_PARENT_OBJECT_EVENTS = "ParentObjectEvents";
    /**
     * <code>ParentObjectEvent</code> element.
     */
    public final static String XML_PARENT_OBJECT_EVENT = "ParentObjectEvent";
    /**
     * <code>EventType</code> element.
     */
    public final static String XML_PARENT_OBJECT_EVENT_TYPE = "EventType";

    // events xml

    /**
     * Root <code>events</code> element.
     */
    public final static String XML_ELEMENT_EVENTS = "events";
    /**
     * <code>event</code> element.
     */
    public final static String XML_ELEMENT_EVENT = "event";
    /**
     * <code>type</code> attribute.
     */
    public final static String XML_ATTR_TYPE = "type";
    /**
     * <code>handler</code> attribute.
     */
    public final static String XML_ATTR_HANDLER = "handler";
    /**
     * <code>flow</code> element.
     */
    public final static String XML_ELEMENT_FLOW = "flow";
    /**
     * <code>target</code> element.
     */
    public final static String XML_ELEMENT_TARGET = "target";
    /**
     * <code>actionOnError</code> attribute.
     */
    public final static String XML_ATTR_ERRORACTION = "actionOnError";
    /**
     * <code>continue</code> <code>actionOnError</code> value.
     */
    public final static String ERRORACTION_CONTINUE = "continue";

    // Admin Xml elements

    /**
     * Code for the event.
     */
    public final static String EVENT_CODE = "eventCode";
    /**
     * JMS StartingFolder hash element name.
     */
    public static String JMS_STARTING_FOLDER = "startingFolder";

    /**
     * JMS saveaslocal hash element name.
     */
    public static String JMS_SAVE_AS_LOCAL = "saveAsLoc";

    /**
     * JMS SELECTED_ITEM name.
     */
    public static String JMS_SELECTED_ITEM = "selectedItem";
    /**
     * Notice text about possible duplicate delivery for users who also subscribed to the same
     * event.
     */
    public static String JMS_MESSAGE_DUPLICATE = "If you have subscribed to this event" +
            " through the Subscribe interface, you may receive a duplicate message.";

    /**
     * Email subject prefix - used in mail notification
     */
    public static String EMAIL_SUBJECT_PREFIX = "Subject.";

    /**
     * Notification types - email or internal
     */
    public static String NOTIFICATION_EMAIL = "email";
    /**
     * Value of the notification type for messages kept in the internal message queue rather than
     * sent as email.
     */
    public static String NOTIFICATION_INTERNAL = "internal";
}
