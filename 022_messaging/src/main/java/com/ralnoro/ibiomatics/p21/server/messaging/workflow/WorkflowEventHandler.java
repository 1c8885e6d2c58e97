package com.ralnoro.ibiomatics.p21.server.messaging.workflow;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.handlers.SynchronousHandler;

import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: <code>WorkflowEventHandler</code> machine that handles and processes 
 * workflow event coming through the messaging subsystem.</p>
 * <p>
 * Events can be defined using the
 * <code>sdd-event-workflow.xml</code> and can be further extended using the
 * <code>com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowAction</code> interface.
 * </p>
 * <p>
 * <code>com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowHandler</code> interface is used
 * by this machine to process the events.  By default events are handled by the
 * <code>SynchronousHandler</code>.
 * </p>
 * <p>
 * To use an alternate event handler:
 * <ol>
 *  <li> define a class that implements the
 *  <code>com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowHandler</code> interface
 *
 *  <li> add the following attribute to the <B>&lt;event&gt;</B> element
 *  in <code>sdd-event-workflow.xml</code>
 *  <B>handler="my.java.class.harness.Handler"</B>
 * </ol>
 * </p>
 *      
 */
public class WorkflowEventHandler {

  /**
   * handleEvent lets the event's handler decide how the event is processed, while processEvent
   * runs the flows directly in the calling thread.
   */
  private static Log log = LogFactory.getLog(WorkflowEventHandler.class);

  /**
   * Static method that handles an event using the handler configured for it.
   * @param event <code>WorkflowEvent</code> event object to handle
   */
  public static void handleEvent(WorkflowEvent event) throws MessagingException {
    (new WorkflowEventHandler()).handle(event);
  }

  /**
   * <p>Static method that actually processes an event by running each of its flows.</p>
   * @param event <code>WorkflowEvent</code> event object to handle
   */
  public static void processEvent(WorkflowEvent event) throws MessagingException {
    (new WorkflowEventHandler()).process(event);
  }

  /**
   * Handles the event passed in.
   * @param event  <code>WorkflowEvent</code> event object to handle
   */
  public void handle(WorkflowEvent event) throws MessagingException {
    if (event == null) {
      throw new MessagingException("Event object is null");
    }
    log.debug(">>> handle (" + event.getType() + ")");
    // A null handler name falls back to SynchronousHandler.
    WorkflowHandler handler = loadHandler(event.getHandler());
    handler.handle(event);
    log.debug("<<< handle");
  }

  /**
   * Processes the workflow based upon the event passed in.
   * @param event the <code>WorkflowEvent</code> event object
   */
  public void process(WorkflowEvent event) throws MessagingException {
    // A null event is rejected before any flow runs.
    if (event == null) {
      throw new MessagingException("Event object is null");
    }
    log.debug(">>> process (" + event.getType() + ")");
    Workflow flow = null;
    log.debug("Processing event -> " + event);
    // Flows run in list order, and an event without flows does nothing.
    Iterator i = event.getFlows().iterator();
    while (i.hasNext()) {
      flow = (Workflow)i.next();
      log.debug("Processing flow -> " + flow);
      try {
        invokeAction(flow.getTarget(), event.getParameters());
      } catch (Exception e) {
        String msg = "Error handling event: " + event + "[" + flow.getTarget() + "]";
        // A failed flow whose actionOnError is exactly "continue" (case-sensitive) is logged and
        // skipped. Any other value stops processing, and the later flows do not run.
        if (flow.getActionOnError().equals("continue")) {
          log.error(msg, e);
          log.error("Continuing to process flow");
        } else {
          throw new MessagingException(msg);
        }
      }
    }
    log.debug("<<< process");
  }

  /**
   * <p>Used to invoke a <code>WorkflowAction</code> for the
   * workflow event.
   * <p>The <code>WorkflowAction</code> is invoked and passed 
   * the <I>parameters</I> object.
   * @param target the class name of the <code>WorkflowAction</code> to 
   * instantiate and perform
   * @param parameters the parameters used by the event that will be passed to the action
   */
  private void invokeAction(String target, Hashtable parameters) throws MessagingException {
    log.debug(">>> invokeAction{" + target + ", " + parameters + ")");
    try {
      // A new action instance is created for every invocation and needs a no-argument constructor.
      // A missing class, a class that is not a WorkflowAction, or a failure in perform all become
      // a MessagingException.
      WorkflowAction action = (WorkflowAction)Class.forName(target).newInstance();
      action.perform(parameters);
    } catch (Exception e) {
      throw new MessagingException(e);
    }
    // The exit message is logged only when the action succeeds.
    log.debug("<<< invokeAction{" + target + ", " + parameters + ")");
  }

  /**
   * Instantiates the handler to use to process the event.
   * @return the <code>WorkflowHandler</code> implementation
   */
  private WorkflowHandler loadHandler(String className) throws MessagingException {
    
    WorkflowHandler handler = null;
    try {
      if (className == null) {
        className = SynchronousHandler.class.getName();
      }
      // A new handler instance is created for every event, so it must have a no-argument
      // constructor and cannot keep state between events.
      handler = (WorkflowHandler)Class.forName(className).newInstance();
    } catch (Exception e) {
      log.error("Cannot load class " + className, e);
      throw new MessagingException("Cannot load class " + className, e);
    }
    return handler;
  }
}
