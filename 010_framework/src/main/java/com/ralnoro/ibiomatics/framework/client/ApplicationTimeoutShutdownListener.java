package com.ralnoro.ibiomatics.framework.client;

import java.util.EventListener;

/**
 * Listens for the inactivity timeout of the applications an ApplicationFactory created.
 */
public interface ApplicationTimeoutShutdownListener extends EventListener {
	/** The timeout is near. */
	public void timeoutShutdownWarning(ApplicationTimeoutShutdownEvent e);

	/** The timeout is reached; the server releases the applications. */
	public void timeoutShutdown(ApplicationTimeoutShutdownEvent e);
}
