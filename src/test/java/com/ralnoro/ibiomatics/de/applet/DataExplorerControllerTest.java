/*
 * Drives the data explorer controller against the shared test server. Controllers are built from a
 * property map holding the user, the connection type, an optional URL and the connection ID.
 * Options set through one controller are read back through a later controller for the same user,
 * including across the RMI and servlet modes. A registry entry under a user's ExternalApps branch
 * makes a shell command runnable through the tools action.
 */
package com.ralnoro.ibiomatics.de.applet;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.de.server.DEFunction;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * The data explorer's controller against its server in local mode, as DEAppLoader makes it. Its
 * data tables are the statistics server's: with only the stand-in of that server, a table view
 * can't be opened, and the server says so.
 */
public class DataExplorerControllerTest {

	static DataExplorerController controller(String user) throws Exception {
		// Local mode needs no URL, so passing null leaves connectionURL out of the map.
		return controller(user, "local", null);
	}

	static DataExplorerController controller(String user, String type, String url) throws Exception {
		// This call only ensures the shared server is running before the controller connects.
		TestServer.get();
		Map props = new HashMap();
		props.put("username", user);
		props.put("connectionType", type);
		if (url != null)
			props.put("connectionURL", url);
		props.put("connectionID", "1");
		return new DataExplorerController(props, null, "GDB");
	}

	/** The local mode's supervisor became this thread's: later tests use the start's again. */
	@After
	public void backToTheStartsSupervisor() {
		ResourceSupervisorFactory.clearResourceSupervisor();
	}

	@Test
	public void localModeServesFunctionsButNoDataWithoutAStatisticsServer() throws Exception {
		DataExplorerController c = controller("defunctions");
		DEFunction upcase = null;
		// The loop keeps the last function named upcase. If there is none, upcase stays null and
		// the next assertion fails with a NullPointerException.
		DEFunction[] functions = c.getFunctions();
		for (int i = 0; i < functions.length; i++)
			if ("upcase".equals(functions[i].getName()))
				upcase = functions[i];
		assertEquals("C", upcase.getReturnType());
		assertEquals("RC", upcase.getParameterTypes());
		try {
			// Reading rows needs a statistics session, so this call must throw with a message
			// saying so. Reaching fail() means it returned.
			c.getRowCount();
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("need a statistics session"));
		}
		c.close();
	}

	@Test
	public void optionsStayWithTheUser() throws Exception {
		DataExplorerController c = controller("deoptions");
		// These settings are stored for the user "deoptions", so a new controller for that user
		// must show them. The second round changes round type and precision again, to show that
		// stored values are overwritten and not only set once.
		c.setHoldKeyColumns(false);
		c.setShowToolTips(false);
		c.setPrecision(1, 3);
		c.close();

		DataExplorerController again = controller("deoptions");
		assertFalse(again.getHoldKeyColumns());
		assertFalse(again.getShowToolTips());
		assertEquals(1, again.getRoundType());
		assertEquals(3, again.getPrecision());
		again.setPrecision(2, 4);
		again.close();
		DataExplorerController decimal = controller("deoptions");
		assertEquals(2, decimal.getRoundType());
		assertEquals(4, decimal.getPrecision());
		decimal.close();

		// another user gets the defaults
		DataExplorerController other = controller("deoptions2");
		assertTrue(other.getHoldKeyColumns());
		assertTrue(other.getShowToolTips());
		assertEquals(0, other.getRoundType());
		other.close();
	}

	@Test
	public void rmiAndServletModesReachTheSameServer() throws Exception {
		// RMI mode reaches the loopback address on the port the test server chose. The tool tip
		// option turned off here must read back as off through servlet mode for the same user.
		DataExplorerController rmi = controller("deremote", "RMI", "//127.0.0.1:" + TestServer.get().getRmiPort());
		rmi.setShowToolTips(false);
		int functions = rmi.getFunctions().length;
		assertTrue(functions > 0);
		rmi.close();
		DataExplorerController servlet = controller("deremote", "servlet", TestServer.get().getWebURL());
		assertFalse(servlet.getShowToolTips());
		assertEquals(functions, servlet.getFunctions().length);
		servlet.close();
	}

	/**
	 * If the command did not finish, the 60-second timeout fails the test instead of leaving it
	 * running.
	 */
	@Test(timeout = 60000)
	public void anExternalCommandThatWritesMuchToItsErrorOutputRunsToItsEnd() throws Exception {
		File dir = new File("target/de-extapp").getAbsoluteFile();
		dir.mkdirs();
		File done = new File(dir, "done");
		done.delete();
		File script = new File(dir, "noisy.sh");
		// The script writes 200000 bytes to standard error and only then creates the done file, so
		// the file exists only if the command got past that output.
		FileUtils.writeString(script, "head -c 200000 /dev/zero >&2\ntouch " + done.getPath() + "\n");
		RegistryInterface registry = (RegistryInterface) TestServer.get().getSupervisor()
				.createApplication("deextapp", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
		// The branch sits under the user deextapp, the one the controller below connects as. Its
		// last element, Noisy, is the command name that the action event carries.
		String branch = "/system/sas/ibiomatics/selector/user/deextapp/ExternalApps/Noisy";
		registry.addKey(branch, "COMMAND", "sh " + script.getPath());
		registry.addKey(branch, "PARM", "NONE");

		DataExplorerController c = controller("deextapp");
		// The assertion right after relies on the action returning only once the command has
		// ended.
		c.getDEActions().toolsExternalCommand.actionPerformed(new ActionEvent(this, 0, "Noisy"));
		assertTrue(done.exists());
		c.close();
	}
}
