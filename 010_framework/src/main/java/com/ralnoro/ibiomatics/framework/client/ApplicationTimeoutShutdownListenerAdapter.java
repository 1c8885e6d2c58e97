/*
 * Lets a listener override only the timeout callback it needs, since both interface methods here
 * do nothing.
 */
package com.ralnoro.ibiomatics.framework.client;

/**
 * An ApplicationTimeoutShutdownListener whose methods do nothing.
 */
public class ApplicationTimeoutShutdownListenerAdapter implements ApplicationTimeoutShutdownListener {
	public void timeoutShutdownWarning(ApplicationTimeoutShutdownEvent e) {
	}

	public void timeoutShutdown(ApplicationTimeoutShutdownEvent e) {
	}
}
