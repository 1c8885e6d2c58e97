package com.ralnoro.ibiomatics.p21.server.messaging.workflow;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;

import java.util.Hashtable;

/**
 * <p>Description: <code>WorkflowAction</code> interface for workflow actions.</p>
 * <p>Implementers are invoked by the <code>WorkflowEventHandler</code> while
 * processing an event.</p>
 *      
 */
public interface WorkflowAction {
  
  /**
   * Performs an action based on the <code>parameters</code> passed to it.
   * @param parameters any parameters to pass to the action
   * @throws MessagingException if there was an error performing the action
   */
  public void perform(Hashtable parameters) throws MessagingException;
}
