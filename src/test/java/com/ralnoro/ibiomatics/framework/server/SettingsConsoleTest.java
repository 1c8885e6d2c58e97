/*
 * Sets a user's default pool through the manager controller over its servlet connection, then
 * exports the settings with the supervisor console. It then changes the default and checks the
 * change, imports the export, and checks that the first default is back. Every step opens a new
 * controller and closes it, so each check reads what the settings server stored.
 */
package com.ralnoro.ibiomatics.framework.server;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.sasmanager.client.SASManagerController;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The STATS manager client's controller, connected as its registry entry says (servlet), keeps the
 * user's default pool in the settings server; the supervisor console exports the settings and
 * imports them back.
 */
public class SettingsConsoleTest {

	private static SASManagerController connect() throws Exception {
		Map args = new HashMap();
		args.put("username", "pooluser");
		args.put("connectionType", "servlet");
		args.put("connectionURL", TestServer.get().getWebURL());
		args.put("connectionID", "1");
		return new SASManagerController(args, null);
	}

	private static PoolItem pool(List pools, String name) {
		// Returns the first pool with the given name, or null if none matches.
		for (int i = 0; i < pools.size(); i++)
			if (name.equals(((PoolItem) pools.get(i)).getName())) return (PoolItem) pools.get(i);
		return null;
	}

	private static void console(String command, File file) throws Exception {
		// Runs the console in this JVM. It reaches the server over RMI at the loopback address and
		// the test server's port, with the command and the file as its last two arguments.
		ResourceSuperConsole.main(new String[] {"-s", "127.0.0.1", "-p", String.valueOf(TestServer.get().getRmiPort()),
				command, file.getPath()});
	}

	@Test
	public void theUsersDefaultPoolExportedAndImported() throws Exception {
		SASManagerController controller = connect();
		controller.setUserDefaultPool(pool(controller.getPoolList(), "SDD Internal"));
		controller.close();

		File export = new File("target/settings-test/settings.ser");
		export.getParentFile().mkdirs();
		// Deletes any export left from an earlier run, so the length check below sees only this
		// run's file.
		export.delete();
		console("-exportsettings", export);
		assertTrue(export.length() > 0);

		controller = connect();
		controller.setUserDefaultPool(pool(controller.getPoolList(), "SDD Batch"));
		controller.close();
		controller = connect();
		// The pool list is loaded before the selected pool is read, the same order as in the check
		// after the import.
		controller.getPoolList();
		assertEquals("SDD Batch", controller.getSelectedPool().getName());
		controller.close();

		console("-importsettings", export);
		controller = connect();
		List pools = controller.getPoolList();
		assertEquals("SDD Internal", controller.getSelectedPool().getName());
		// Only the restored pool is marked as default; the one set after the export is not.
		assertTrue(pool(pools, "SDD Internal").isDefault());
		assertFalse(pool(pools, "SDD Batch").isDefault());
		controller.close();
	}
}
