package com.ralnoro.ibiomatics.framework.server;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The server of the tests: started once per JVM on free loopback ports, as the start joins it.
 */
public class TestServer {
	private static ServerStart server;

	/**
	 * Synchronized, so two first calls at once still start only one server.
	 */
	public static synchronized ServerStart get() throws Exception {
		if (server == null) {
			Properties ports = new Properties();
			// Port 0 for RMI and HTTP: the ports taken are read back through getRmiPort and
			// getWebURL.
			ports.setProperty("resourcesupervisor.server.port", "0");
			ports.setProperty("http.port", "0");
			server = ServerStart.start(ports);
		}
		return server;
	}

	/** The JNDI context of the server's beans (global names), the server started. */
	public static Context context() throws Exception {
		get();
		Properties env = new Properties();
		// A new context each call, through OpenEJB's local factory in this JVM.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		return new InitialContext(env);
	}
}
