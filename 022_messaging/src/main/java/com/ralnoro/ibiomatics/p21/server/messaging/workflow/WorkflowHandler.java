package com.ralnoro.ibiomatics.p21.server.messaging.workflow;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;

/**
 * <p>Description: <code>WorkflowHandler</code> interface for handling workflow events.</p>
 * <p>Implementers are responsible for determining how the event is to be processed (the default implementation
 * is synchronous but other implementers can be framed into existence, such as asynchronous).</p>
 * <p>By default the <code>com.ralnoro.ibiomatics.p21.server.messaging.workflow.handlers.SynchronousHandler</code> is used.</p>
 * <p>Implementing a <I>asynchronous</I> event handler requires:
 * <ol>
 * <li>determining how the event is passed to the implementation <I>(e.g. EJBContext, JMS, etc)</I>
 * <li>a component that listens for method calls or messages 
 * <li>a component that will process the event (<I>e.g. a workflow processor</I>)  
 * <li>implementing the {@link #handle(WorkflowEvent)} method to notify the components
 * </ol>
 *      
 */
public interface WorkflowHandler {

  /**
   * The event passed in is a copy of a configured template. Its parameters are already set by the
   * caller, and the implementation decides where and when its flows run.
   */
  public void handle(WorkflowEvent event) throws MessagingException;

}
