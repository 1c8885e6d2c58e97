package com.ralnoro.ibiomatics.p21.server.messaging.workflow;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;

import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * <p>Description: <code>WorkflowManager</code> workflow engine manager.</p>
 * <p>The <code>sdd-event-workflow.xml</code> defines the configuration of the
 * workflow processing engine:
 * <ol>
 * <li> the event
 * <li> the handler that it will work under (synchronous, asynchrnous, jms)
 * <li> the target implementation 
 * </ol>
 *      
 */
public class WorkflowManager {

  private static Log log = LogFactory.getLog(WorkflowManager.class);

  /**
   * The manager is built when the class loads. If init fails, the RuntimeException aborts class
   * initialisation, and later uses of WorkflowManager fail with NoClassDefFoundError.
   */
  private static WorkflowManager workflowManager = new WorkflowManager();
  private static final String WORKFLOW_CONFIG_FILE = "sdd-event-workflow.xml";
  private static final String XML_PARSER = "org.apache.xerces.parsers.SAXParser";

  private Map workflow = new HashMap();

  private WorkflowManager() {
    try {
      init();
    } catch (Exception e) {
      log.fatal("Fatal error intitializing workflow engine", e);
      throw new RuntimeException();
    }
  }

  /**
   * Loads the workflow configuration file from the classpath and stores
   * the values in {@link #workflow}.
   * @throws MessagingException if there is an error
   */
  private void init() throws MessagingException {
    log.info("Initializing workflow subsystem");
    // The config file is looked up on the context class loader of the thread that first loads this
    // class.
    URL url = Thread.currentThread().getContextClassLoader().getResource(WorkflowManager.WORKFLOW_CONFIG_FILE);
    if (url == null) {
      log.fatal("Cannot find the workflow config file...");
      throw new MessagingException("Cannot find the workflow config file...");
    }
    // The builder does not validate, and it needs the named Xerces parser class on the classpath.
    SAXBuilder builder = new SAXBuilder(WorkflowManager.XML_PARSER, false);
    try {
      Document doc = builder.build(url.openStream());
      Element events = doc.getRootElement();
      WorkflowEvent wfe = null;
      Element target = null;
      String targetName = null;
      String type = null;
      String handler = null;
      String actionOnError = null;
      Element event = null;
      Element flow = null;
      // Each child of the root is an event, stored under its "type" attribute, and a later event
      // with the same type replaces an earlier one.
      Iterator i = events.getChildren().iterator();
      while (i.hasNext()) {
        event = (Element)i.next();
        if (event == null) {
          continue;
        }
        type = event.getAttributeValue("type");
        log.info("  processing event: " + type);
        handler = event.getAttributeValue("handler");
        wfe = new WorkflowEvent(type, handler);
        Iterator j = event.getChildren().iterator();
        while (j.hasNext()) {
          flow = (Element)j.next();
          // Each child of an event must have a "target" child. Without one, getText throws
          // NullPointerException, and the whole load fails.
          target = flow.getChild("target");
          targetName = target.getText();
          actionOnError = target.getAttributeValue("actionOnError");
          log.info("    processing flow item: " + targetName);
          wfe.addFlow(new Workflow(targetName, actionOnError));
        }
        if (wfe != null) {
          (this.workflow).put(type, wfe);
        }
        wfe = null;
      }
    } catch (Exception e) {
      // Any error loses the whole configuration; events are never partly loaded.
      log.fatal("Cannot read the workflow config file..." + e.toString());
      throw new MessagingException(e.toString());
    }
  }


  /**
   * Retrieves an instance of the <code>WorkflowManager</code>
   * @return the <code>WorkflowManager</code> instance
   */
  public static WorkflowManager getWorkflowManager() {
    return WorkflowManager.workflowManager;
  }

  public static void sendMessage(Hashtable input) throws MessagingException {
    getWorkflowManager().processMessage(input);
  }

  public static WorkflowEvent getEventTemplate(String eventCode) throws MessagingException {
    return getWorkflowManager().getEvent(eventCode);
  }

  /**
   * Returns the workflow flows associated with the event <code>eventCode</code>
   * @param eventCode the type of event to retrieve the flows for 
   * @return the flows associated with the <code>eventCode</code> passed in
   * @throws MessagingException if there is an error retrieving the workflow
   */
  private WorkflowEvent getEvent(String eventCode) throws MessagingException {
    Object o = (this.workflow).get(eventCode);
    if (o == null) {
      log.error("Cannot handle the eventCode -> " + eventCode);
      throw new MessagingException("Cannot handle the eventCode -> " + eventCode);
    }
    // The caller gets a copy with its own flow list and null parameters, so setParameters never
    // changes the stored template.
    WorkflowEvent template = new WorkflowEvent((WorkflowEvent)o);
    return new WorkflowEvent(template);

  }

  /**
   * Processes the <code>input</code> message based on the <code>WORKFLOW_CONFIG_FILE</code>.
   * @param input the input message that needs to be processed
   * @exception MessagingException if there is an error processing the input
   */
  private void processMessage(Hashtable input) throws MessagingException {
    // The input must hold JMS_EVENTCODE. JMS_PATH is only used for logging.
    String eventCode = (String)input.get(MessagingConstants.JMS_EVENTCODE);
    String path = (String)input.get(MessagingConstants.JMS_PATH);
    log.info("Workflow subsystem is handling " + eventCode + " on " + path);
    log.debug(">>> processMessage(" + eventCode + ")");
    // An unknown event code throws here, before any handler is loaded.
    WorkflowEvent event = getEvent(eventCode);
    event.setParameters(input);
    WorkflowEventHandler.handleEvent(event);
    log.debug("<<< processMessage");
  }
}
