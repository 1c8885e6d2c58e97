/*
 * Hands each workflow event to a shared thread pool, so handle returns before the event is
 * processed. A static initializer builds the pool once, when the class loads, from the
 * event.handler.asynchronous.thread.pool properties of the sdd-server resource, and falls back to
 * built-in defaults. Each event is wrapped in an EventHandlerThread whose run takes the password
 * for the event's username from SecurityCache and then processes the event through SecureEvent
 * under SecurityContext.runAs. Failures while queuing or while processing are logged and never
 * reach the caller of handle.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.workflow.handlers;

import EDU.oswego.cs.dl.util.concurrent.BoundedBuffer;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowEvent;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowHandler;
import com.ralnoro.ibiomatics.p21.server.security.SecurityCache;
import com.ralnoro.ibiomatics.security.SecurityContext;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AsynchronousHandler implements WorkflowHandler {
	private static Log log = LogFactory.getLog(AsynchronousHandler.class);
	private static final String RESOURCE = "sdd-server";
	private static final String BRANCH = "event.handler.asynchronous.thread.pool";
	private static final String POOL_QUEUE = "event.handler.asynchronous.thread.pool.queue";
	private static final String POOL_MIN = "event.handler.asynchronous.thread.pool.min";
	private static final String POOL_MAX = "event.handler.asynchronous.thread.pool.max";
	private static final String POOL_START = "event.handler.asynchronous.thread.pool.start";
	private static final String POOL_TIMEOUT = "event.handler.asynchronous.thread.pool.timeout";
	private static PooledExecutor pool;

	public void handle(WorkflowEvent event)
			throws MessagingException {
		log.debug(">>> handle {" + event + ")");
		String name = "AsynchronousHandler." + event.getType();
		if ((name == null) || (name.equals(""))) {
			name = "AsynchronousHandler";
		}
		// The pool calls run on one of its own worker threads; this Thread object is only used as
		// the task, so its name appears in the debug log.
		EventHandlerThread t = new EventHandlerThread(this, name, event);

		try {
			// A failure to queue the task is logged and the event is dropped without throwing
			// MessagingException.
			pool.execute(t);
		} catch (Exception e) {
			log.error("Failed to pool thread", e);
		}
		log.debug("<<< handle");
	}

	static {
		log.info("Initializing thread pool");
		Properties props = PropertyUtils.getProperties("sdd-server",
				"event.handler.asynchronous.thread.pool");
		// A missing property branch gives an empty Properties, so every setting below takes its
		// default.
		if (props == null) {
			log.info("Thread pool parameters were not provided, using defaults");
			props = new Properties();
		}
		// Defaults are queue 5, min 2, max 10, start 2, timeout 5; a non-numeric value throws
		// NumberFormatException here, which makes class loading fail.
		Integer queue = new Integer(props.getProperty("event.handler.asynchronous.thread.pool.queue", "5"));
		Integer min = new Integer(props.getProperty("event.handler.asynchronous.thread.pool.min", "2"));
		Integer max = new Integer(props.getProperty("event.handler.asynchronous.thread.pool.max", "10"));
		Integer start = new Integer(props.getProperty("event.handler.asynchronous.thread.pool.start", "2"));
		Integer timeout = new Integer(props.getProperty("event.handler.asynchronous.thread.pool.timeout", "5"));

		log.info("Thread pool settings:");
		log.info("  pool queue -> " + queue + " buffered requests");
		log.info("  pool minimum -> " + min + " threads");
		log.info("  pool maximum -> " + max + " threads");
		log.info("  pool starting size -> " + start + " threads");
		log.info("  pool timeout -> " + timeout + " minutes");

		BoundedBuffer buffer = new BoundedBuffer(queue.intValue());
		pool = new PooledExecutor(buffer);
		pool.setMinimumPoolSize(min.intValue());
		pool.setMaximumPoolSize(max.intValue());
		// Starts this many workers at once rather than waiting for the first tasks.
		pool.createThreads(start.intValue());
		// timeout is configured in minutes
		pool.setKeepAliveTime(60000 * timeout.intValue());
	}

	/**
	 * Carries one event to the pool and runs it as the user named in the event's username
	 * parameter.
	 */
	private static class EventHandlerThread extends Thread {
		WorkflowEvent event;
		private final AsynchronousHandler handler;

		public EventHandlerThread(AsynchronousHandler handler, String name, WorkflowEvent event) {
			super(name);
			this.handler = handler;
			this.event = null;
			AsynchronousHandler.log.debug("Creating EventHandlerThread [" + name + "." + hashCode() + "]");
			this.event = event;
		}

		public void run() {
			String username = (String) this.event.getParameters().get("username");
			String password = (String) this.event.getParameters().get("password");
			
			// Taking the password out keeps it from being passed on to processing and out of the
			// error log below.
			this.event.getParameters().remove("password");
			
			// credentials for the secure action come from the security cache
			password = (String) SecurityCache.get(username);
			SecureEvent sa = new SecureEvent(this.event);
			try {
				// Any failure is only logged, because no caller is waiting on this pool thread to
				// receive it.
				SecurityContext.runAs(username, password, sa);
			} catch (Exception e) {
				AsynchronousHandler.log.error("Error invoking secure action -> " + this.event.getParameters());
				AsynchronousHandler.log.error("Error invoking secure action", e);
			}
		}
	}
}
