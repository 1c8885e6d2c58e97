/*
 * Creates the registry through ApplicationFactory in local, RMI and servlet modes, writing a key
 * and reading it back in each mode. Another test lowers the supervisor's timeout settings in the
 * registry. It then registers a timeout listener and waits for a warning followed by a shutdown.
 * Afterwards it puts the saved settings back and releases the registry.
 */
package com.ralnoro.ibiomatics.framework.client;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** ApplicationFactory in its three modes gets the registry through the supervisor. */
public class ApplicationFactoryTest {
	private static final String REGISTRY = "com.ralnoro.ibiomatics.registry.RegistryServiceResource";

	private static ApplicationFactory factory(String type, String url) throws Exception {
		Map args = new HashMap();
		// The user name carries the mode, so each mode's applications belong to their own user.
		args.put("username", "factory" + type);
		args.put("connectionType", type);
		args.put("connectionURL", url);
		return new ApplicationFactory(args);
	}

	private static void writeAndReadBack(ApplicationFactory factory, String mode) throws Exception {
		RegistryInterface registry = (RegistryInterface) factory.createApplication(REGISTRY, "1");
		// Each mode writes under its own key path, so the value read back can only come from this
		// mode's write.
		registry.addKey("/system/test/" + mode, "KEY", "written in " + mode + " mode");
		assertEquals("written in " + mode + " mode", registry.getValue("/system/test/" + mode, "KEY"));
		// Released with the same class name and ID it was created with.
		factory.releaseApplication(registry, REGISTRY, "1");
	}

	@Test
	public void localMode() throws Exception {
		TestServer.get(); // the server's supervisor is the JVM's first, as in the start
		writeAndReadBack(factory("local", null), "local");
	}

	@Test
	public void rmiMode() throws Exception {
		// The URL uses the RMI port that the test server picked, because it starts on port 0, a
		// free port.
		writeAndReadBack(factory("RMI", "//127.0.0.1:" + TestServer.get().getRmiPort()), "RMI");
	}

	@Test
	public void servletMode() throws Exception {
		writeAndReadBack(factory("servlet", TestServer.get().getWebURL()), "servlet");
	}

	@Test
	public void timeoutWarningThenShutdown() throws Exception {
		ApplicationFactory factory = factory("servlet", TestServer.get().getWebURL());
		RegistryInterface registry = (RegistryInterface) factory.createApplication(REGISTRY, "timeout");
		String[][] saved = registry.getValues("/system/sas/ibiomatics/ResourceSupervisor");
		// Small TIMEOUT and TIMEOUTCHECKINTERVAL values make the idle time run out within the wait
		// below. The earlier values were saved just above so they can be restored.
		registry.setValues("/system/sas/ibiomatics/ResourceSupervisor", new String[][] { { "TIMEOUT", "3" }, { "TIMEOUTCHECKINTERVAL", "1" } });
		final List events = new ArrayList();
		try {
			factory.addApplicationTimeoutShutdownListener(new ApplicationTimeoutShutdownListenerAdapter() {
				public void timeoutShutdownWarning(ApplicationTimeoutShutdownEvent e) {
					// The event data is an int array, and its second element is recorded with the
					// event kind. For the shutdown event, that element must be 0.
					synchronized (events) { events.add("warning " + ((int[]) e.getData())[1]); }
				}
				public void timeoutShutdown(ApplicationTimeoutShutdownEvent e) {
					synchronized (events) { events.add("shutdown " + ((int[]) e.getData())[1]); }
				}
			});
			// Polls up to 100 times at 100 ms, about ten seconds, and stops as soon as two events
			// have arrived.
			for (int i = 0; i < 100 && events.size() < 2; i++)
				Thread.sleep(100);
		} finally {
			// saved is null when the branch held no values, and then nothing is written back.
			if (saved != null)
				registry.setValues("/system/sas/ibiomatics/ResourceSupervisor", saved);
			factory.releaseApplication(registry, REGISTRY, "timeout");
		}
		// Exactly two events, the warning first, then the shutdown.
		assertEquals(2, events.size());
		assertTrue(((String) events.get(0)).startsWith("warning"));
		assertEquals("shutdown 0", events.get(1));
	}
}
