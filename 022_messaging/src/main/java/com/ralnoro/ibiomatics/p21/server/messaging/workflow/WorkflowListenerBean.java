package com.ralnoro.ibiomatics.p21.server.messaging.workflow;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.handlers.JMSHandler;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.handlers.SecureEvent;
import com.ralnoro.ibiomatics.p21.server.security.SecurityCache;
import com.ralnoro.ibiomatics.security.SecurityContext;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: <code>WorkflowListenerBean</code> JMS listener that rebuilds a workflow
 * event from a received <code>MapMessage</code> and runs it as the user named in the message.</p>
 */
public class WorkflowListenerBean implements MessageDrivenBean, MessageListener {

  private static Log log =
      LogFactory.getLog(
          WorkflowListenerBean.class.getName());

  /**
   * @param context the <code>MessageDrivenContext</code> for the <code>WorkflowListenerBean</code>
   */
  public void setMessageDrivenContext(MessageDrivenContext context) throws EJBException {
  }

  public void ejbCreate() {
  }

  public void ejbRemove() {
  }

  /**
   * Invoked whenever a JMS message is received for this Listener.
   * <p>This method recontructs a <code>Hashtable</code> from a <code>MapMessage</code>.</p>
   * <p>The password for the user is taken from the <code>SecurityCache</code> and used to
   * build a secure session for the user.  Then invokes the event through a
   * <code>SecureEvent</code> within a <code>SecurityContext</code> based on the
   * event parameters generated.</p>
   * @param msg  a <code>Message</code> object from the JMS queue
   * @see com.ralnoro.ibiomatics.p21.server.messaging.workflow.handlers.SecureEvent
   * @see com.ralnoro.ibiomatics.security.SecurityContext
   */
  public void onMessage(Message msg) {
    log.debug(">>> onMessage(" + msg + ")");
    try {
      // Any message that is not a MapMessage is skipped without error.
      if (msg instanceof MapMessage) {
        MapMessage mapMsg    = (MapMessage)msg;
        // decode runs before the map is read, so the parameters are built from the map after
        // decoding.
        JMSHandler.decode(mapMsg);
        String name = null;
        String value = null;
        Hashtable parameters = new Hashtable();
        Enumeration e = mapMsg.getMapNames();
        while (e.hasMoreElements()) {
          name = (String)e.nextElement();
          // Every entry is read with getString, so all parameter values are Strings.
          value = mapMsg.getString(name);
          parameters.put(name, value);
        }
        String username = (String)parameters.get("username");
        String password = (String)parameters.get("password");
        // The password passed to runAs is the one stored in SecurityCache under the username.
        password = (String)SecurityCache.get(username);
        String eventCode = (String)parameters.get(MessagingConstants.JMS_EVENTCODE);
        // An unknown event code throws here, and the outer catch handles it, so the event never
        // runs.
        WorkflowEvent event = WorkflowManager.getEventTemplate(eventCode);
        event.setParameters(parameters);
        SecureEvent sa = new SecureEvent(event);
        try {
          // A failing action is logged and not rethrown, so onMessage returns normally.
          SecurityContext.runAs(username, password, sa);
        } catch (Exception e1) {
          // the parameters hold the user's password, so only the event code is logged
          log.error("Error invoking secure action -> " + eventCode);
          log.error("Error invoking secure action", e1);
        }
      }
    } catch (Throwable f) {
      // Catching Throwable keeps every error, including runtime ones, from leaving onMessage.
      FileUtils.printException(f);
    }
    log.debug("<<< onMessage(" + msg + ")");
  }
}
