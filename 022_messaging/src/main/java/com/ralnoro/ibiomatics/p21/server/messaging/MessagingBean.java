/*
 * Session bean behind the Messaging and MessagingLocal views. It holds no per-instance state, only
 * the static confirmMail flag. sendMessage passes the hashtable to WorkflowManager. The message
 * queries and deletes go through the DAO that MessageDAOFactory returns on each call. Failures are
 * logged and rethrown as MessagingException.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.messaging.dao.MessageDAOFactory;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowManager;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

public class MessagingBean implements SessionBean {
    private static Log log = LogFactory.getLog(MessagingBean.class.getName());

    private static String PROPERTIES_RESOURCE = "sdd-server";

    /**
     * Email during Entity moves, copy, update and etc
     */
    public static String confirmMail = PropertyUtils.getProperty(PROPERTIES_RESOURCE,
            "sdd.server.email.confirm");

    public MessagingBean() {
    }


    /**
     * Sends a message
     */
    public void sendMessage(Hashtable input) throws MessagingException {

        // No exception handling here, so any MessagingException from WorkflowManager reaches the
        // caller unchanged.
        WorkflowManager.sendMessage(input);
    }


    public void sendMail(String mailHost, ArrayList mailTo, ArrayList mailCC,
                         String mailFrom, String mailSubject, String mailBody,
                         ArrayList mailAttachments) throws MessagingException {
        try {
            if (log.isDebugEnabled())
                log.debug(">>> sendMail() " + confirmMail);

            // Mail goes out only when the property reads "true" in any case, such as "TRUE".
            // Otherwise the method returns normally without sending.
            if (confirmMail.equalsIgnoreCase("true"))
                SDDMail.sendMail(mailHost, mailTo, mailCC, mailFrom, mailSubject, mailBody,
                        mailAttachments);

            if (log.isDebugEnabled())
                log.debug("<<< sendMail()");

        } catch (MailException me) {
            throw new MessagingException(me);
        }
    }

    /**
     * Has Message
     */
    public boolean hasMessage(String userid)
            throws MessagingException {
        try {
            return MessageDAOFactory.getDAO().hasMessage(userid);
        } catch (Exception e) {
            log.error(e.getMessage());
            throw new MessagingException(e);
        }

    }


    /**
     * Returns messages for the given recipient
     */
    public Document findByRecipient(String userid)
            throws MessagingException {
        try {
            return MessageDAOFactory.getDAO().findByRecipient(userid);
        } catch (Exception e) {
            log.error(e.getMessage());
            throw new MessagingException(e);
        }

    }


    /**
     * Removes messages with the given messageids
     */
    public void delete(String[] messageids) throws MessagingException {
        try {
            MessageDAOFactory.getDAO().delete(messageids);
        } catch (Exception e) {
            log.error(e.getMessage());
            throw new MessagingException(e);
        }
    }


    /**
     * Removes messages with the given messageids and returns the current message queue
     */
    public Document deleteAndFindByRecipient(String[] messageids, String userid)
            throws MessagingException {
        try {
            // Deleting first makes the returned document show the queue without the removed ids.
            // If delete throws, the lookup is skipped.
            delete(messageids);
            return findByRecipient(userid);
        } catch (Exception e) {
            log.error(e.getMessage());
            throw new MessagingException(e);
        }

    }

    // --- Javax.ejb.SessionBean implementation required methods

    public void ejbActivate() {
    }


    public void ejbPassivate() {
    }


    /**
     * The container's context is not kept, because no method here uses it.
     */
    public void setSessionContext(SessionContext sessioncontext) {
    }


    public void ejbCreate() {
    }


    public void ejbRemove() {
    }

}
