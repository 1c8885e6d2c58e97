/*
 * Base state for notification handlers: process() collects recipient user ids into a shared
 * Vector, and setup() copies the sender, path, event code, description and destination out of the
 * message hashtable. When no description is supplied, setup() builds one from MessagingBundle
 * using the event code as key. Subclasses such as MailHandler read these fields in send(), so
 * setup() and process() must have run first.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class HandlerBase
{
    private static Log log = LogFactory.getLog(HandlerBase.class.getName());

    /**
     * Resolves to this package's name plus ".MessagingBundle", the ListResourceBundle class whose
     * keys are event codes.
     */
    protected static String MESSAGE_BUNDLE = HandlerBase.class.getPackage().getName() +
            "." + "MessagingBundle";

    protected Vector recipients = new Vector();
    protected String username;
    protected String entityPath;
    protected String eventCode;
    protected String description;
    protected String destination;

    public void process(Object objbean)
    {
        if (log.isDebugEnabled()) log.debug(">>> process ");

        // For an XML element only the "userid" attribute is used; a missing attribute or an id
        // already present is skipped.
        if (objbean instanceof Element)
        {
            Element xmlElement = (Element) objbean;
            String listener = xmlElement.getAttributeValue("userid");

            if (log.isDebugEnabled()) log.debug("listener: " + listener);

            if (listener != null && !recipients.contains(listener))
                recipients.addElement(listener);
        }

        // Strings are added without the duplicate check, and any other object type is ignored.
        if (objbean instanceof String)
            recipients.addElement(objbean);
    }

    public void setup(Hashtable msgHash) throws MessagingException
    {
        username = (String) msgHash.get(MessagingConstants.JMS_SENDER);
        entityPath = (String) msgHash.get(MessagingConstants.JMS_PATH);
        eventCode = (String) msgHash.get(MessagingConstants.JMS_EVENTCODE);
        description = (String) msgHash.get(MessagingConstants.JMS_DESCRIPTION);
        destination = (String) msgHash.get(MessagingConstants.JMS_DESTINATION);

        // The arguments fill {0} to {3}; for example eventCode "Moved", user "u1", path "/a" and
        // destination "/b" give: User u1 moved the entity from "/a" to "/b".
        if (description == null || (description != null && description.equals("")))
        {
            Object[] msgArgs = {username, eventCode, entityPath, destination};

            description = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, eventCode,
                    msgArgs);
        }
    }

    public void tearDown() throws MessagingException
    {
    }
}
