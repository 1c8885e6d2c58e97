/*
 * Wraps a workflow event as a PrivilegedExceptionAction so it can be processed inside a security
 * context. run passes the event to WorkflowEventHandler.processEvent and returns Boolean.TRUE, and
 * any exception from processing propagates to whoever runs the action.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.workflow.handlers;

import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowEvent;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowEventHandler;

import java.security.PrivilegedExceptionAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SecureEvent implements PrivilegedExceptionAction {
	private static Log log = LogFactory.getLog(SecureEvent.class.getName());
	private WorkflowEvent event = null;

	public SecureEvent(WorkflowEvent event) {
		this.event = event;
	}

	public Object run() throws Exception {
		log.debug(">>> run");
		WorkflowEventHandler.processEvent(this.event);
		log.debug("<<< run");
		return Boolean.TRUE;
	}
}
