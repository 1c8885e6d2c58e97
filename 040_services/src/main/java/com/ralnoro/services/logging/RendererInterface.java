package com.ralnoro.services.logging;

import org.apache.log4j.or.ObjectRenderer;

/**
 * Provides a mechanism whereby a client can render a given message object to a
 * specific String prior to logging the message.
 * <p>
 * For message rendering to be activated, two requirements must be met:
 * <ol>
 * <li>An RendererInterface instance must be mapped to the object type.</li>
 * <li>The LoggerInterface class must be informed that the RendererInterface
 * mapping applies to messages at the time the renderer is registered.</li>
 * </ol>
 * The following code shows how to perform both of these steps:
 * <hr><code><pre>
 * SessionContextInterface sc = ServiceFactory.createSessionContext();
 * LoggingServiceInterface ls = ServiceFactory.createLoggingService(sc);
 * LoggerInterface log = ls.getLogger(getClass().getName(), sc);
 * log.setMostSpecificRankingOnMessages(true);
 * log.addRenderer(MyClass.class, new MyRendererImpl());
 * </pre></code></hr>
 */
public interface RendererInterface extends ObjectRenderer {
	/**
	 * This method must be implemented by a client that wishes to render an
	 * object of a specific type.
	 * 
	 * @param o
	 *            Object
	 * @return String
	 */
	String doRender(Object o);
}
