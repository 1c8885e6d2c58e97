/*
 * Talks to the HTTP tunnel directly. A servlet helper posts actions to the ProxyServlet path, and
 * a registry client proxy built on that helper creates, calls and destroys a registry on the
 * server. The supervisor's resource list for a user counts the objects that exist. Other tests
 * post an unknown token, and check that a proxy the client drops and the collector reclaims is
 * removed on the server.
 */
package com.ralnoro.ibiomatics.framework.server.remote;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;
import com.ralnoro.ibiomatics.framework.remote.Constants;
import com.ralnoro.ibiomatics.framework.remote.Token;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.registry.RegistryServiceResourceInterface_ClientProxy;

import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.LinkedHashMap;

import org.junit.Test;

/** The HTTP tunnel: client proxy -> IboAppFilter -> RemoterServlet -> ServerProxy -> supervisor. */
public class RemoterServletTest {

	private static Object post(ServletApplicationHelper helper, int action, Serializable arg, Serializable[] objs) throws Exception {
		// The reply is a single serialized object, read once before the stream is closed.
		ObjectInputStream in = helper.postObjects(action, arg, objs);
		Object ret = in.readObject();
		in.close();
		return ret;
	}

	private static int apps(String user) throws Exception {
		String[][] apps = TestServer.get().getSupervisor().getResourcesForUser(user);
		// A user with no resources may get null instead of an empty array, and null counts as 0.
		return apps == null ? 0 : apps.length;
	}

	private static RegistryServiceResourceInterface_ClientProxy registry(ServletApplicationHelper helper, String user) throws Exception {
		LinkedHashMap args = new LinkedHashMap();
		args.put("username", user);
		args.put("connectionClass", "com.ralnoro.ibiomatics.registry.RegistryServiceResource");
		args.put("connectionID", "1");
		RegistryServiceResourceInterface_ClientProxy registry = new RegistryServiceResourceInterface_ClientProxy();
		// init creates the registry on the server through the helper. Afterwards the helper holds
		// a session id.
		registry.init(null, helper, args);
		return registry;
	}

	@Test
	public void createInvokeRemoveRegistry() throws Exception {
		ServletApplicationHelper helper = new ServletApplicationHelper(new URL(TestServer.get().getWebURL() + "/ProxyServlet"), null);
		RegistryServiceResourceInterface_ClientProxy registry = registry(helper, "tunneluser");
		assertNotNull(helper.getSessionId());

		registry.addKey("/system/test/tunnel", "KEY", "through http");
		assertEquals("through http", registry.getValue("/system/test/tunnel", "KEY"));
		assertEquals(1, apps("tunneluser"));

		// action 3: the user's applications have just been used
		Object idle = post(helper, 3, null, new Serializable[] { "tunneluser", "false" });
		// The first element of the reply must be below 60 just after the calls above.
		assertTrue(((int[]) idle)[0] < 60);

		registry.destroy();
		// destroy removes the object on the server, so the user's count drops to 0. A later call
		// fails with a cause saying the object doesn't exist.
		assertEquals(0, apps("tunneluser"));
		try {
			registry.getValue("/system/test/tunnel", "KEY");
			fail("removed object still answers");
		} catch (Exception expected) {
			assertTrue(expected.getCause().getMessage().indexOf("doesn't exist") > 0);
		}
	}

	@Test
	public void unknownTokenFailsAndRemoveIgnoresIt() throws Exception {
		ServletApplicationHelper helper = new ServletApplicationHelper(new URL(TestServer.get().getWebURL() + "/ProxyServlet"), null);
		Token unknown = new Token("no such object");
		// An invoke on a token the server doesn't hold comes back as an Exception object in the
		// reply, whose message names the token. A remove of the same token answers null.
		Object ret = post(helper, Constants.INVOKE_ACTION, unknown, new Serializable[] { new Integer(0) });
		assertTrue(ret instanceof Exception);
		assertTrue(((Exception) ret).getMessage().indexOf("no such object") > 0);
		assertNull(post(helper, Constants.REMOVE_ACTION, unknown, null));
	}

	@Test
	public void collectedProxyIsRemovedOnTheServer() throws Exception {
		// The proxy is not kept in a variable, so it is unreachable as soon as this line ends.
		registry(new ServletApplicationHelper(new URL(TestServer.get().getWebURL() + "/ProxyServlet"), null), "reapuser");
		assertEquals(1, apps("reapuser"));
		// Runs the garbage collector up to 50 times, 100 ms apart, until the server lists no
		// resource for the user.
		for (int i = 0; i < 50 && apps("reapuser") > 0; i++) {
			System.gc();
			Thread.sleep(100);
		}
		assertEquals(0, apps("reapuser"));
	}
}
