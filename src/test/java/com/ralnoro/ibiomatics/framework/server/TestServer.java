package com.ralnoro.ibiomatics.framework.server;

import java.util.Properties;

/**
 * The server of the tests: started once per JVM on free loopback ports, as the start joins it.
 */
public class TestServer {
	private static ServerStart server;

	public static synchronized ServerStart get() throws Exception {
		if (server == null) {
			Properties ports = new Properties();
			ports.setProperty("resourcesupervisor.server.port", "0");
			ports.setProperty("http.port", "0");
			server = ServerStart.start(ports);
		}
		return server;
	}
}
