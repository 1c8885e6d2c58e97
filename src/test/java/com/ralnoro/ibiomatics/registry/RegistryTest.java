/*
 * Tests the registry three ways. RegistryService.getInstance in local mode hands out one shared
 * instance whose writes reach target/registry/sdd-registry.xml. RegistrySimple on a private
 * temporary copy is used for the rules of branch and key paths. RegistrySimple.main serves such a
 * copy over RMI, and RegistryService reaches it from RMI settings. The only test that writes to
 * the shared file removes its branch in a finally block, while the other two work on copies of the
 * classpath resource that the temporary folder deletes after each test.
 */
package com.ralnoro.ibiomatics.registry;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.framework.server.ServerStart;
import com.ralnoro.ibiomatics.framework.server.TestServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The registry in its local mode (one shared RegistrySimple per file) and through RegistrySimple's
 * own RMI server, with the rules of its branch and key paths.
 */
public class RegistryTest {

	/**
	 * A fresh folder for each test, so every call to copyOfRegistryData starts from an empty
	 * directory.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void localModeSharesOneRegistryPerFile() throws Exception {
		ServerStart.loadRegistryData();
		// Both lookups use the same argument, and the assertSame below shows that local mode
		// returns one cached instance rather than a new registry per call.
		RegistryInterface first = RegistryService.getInstance("");
		RegistryInterface second = RegistryService.getInstance("");
		assertSame(first, second);
		try {
			first.addKey("/system/test/local", "written", "yes");
			assertEquals("yes", second.getValue("/system/test/local", "written"));
			RegistrySimple fromFile = new RegistrySimple();
			// A separate RegistrySimple reading the file from disk sees the value, which shows
			// that addKey on the shared instance wrote through to the file and did not only change
			// memory.
			fromFile.initialize(new String[] {"target/registry/sdd-registry.xml", ""});
			assertEquals("yes", fromFile.getValue("/system/test/local", "written"));
		} finally {
			// Runs even when an assertion fails, so the shared registry file never keeps the test
			// branch for later tests or runs.
			first.removeBranch("/system/test");
		}
	}

	@Test
	public void branchAndKeyPaths() throws Exception {
		RegistrySimple registry = new RegistrySimple();
		registry.initialize(new String[] {copyOfRegistryData().getPath(), ""});
		registry.addKeys("/system/test/Paths/A", new String[][] {{"k1", "v1"}, {"k2", "v2"}});
		// Branch segments and key names are matched without regard to case: system/TEST/paths/a
		// and K1 reach the branch and key written as system/test/Paths/A and k1.
		assertEquals("v1", registry.getValue("/system/TEST/paths/a", "K1"));
		// A backslash-separated path that leaves out system resolves to the same branch as the
		// full slash path.
		assertEquals("v2", registry.getValue("test\\Paths\\A", "k2"));
		// Only the direct children of the branch are listed, with the name in the case it was
		// written.
		assertArrayEquals(new String[] {"A"}, registry.getBranches("/system/test/Paths"));
		assertEquals(2, registry.getValues("/system/test/Paths/A").length);
		registry.setValue("/system/test/Paths/A", "k3", "v3");
		// setValue does not create a key that is not there yet, so k3 is still missing afterwards.
		assertFalse(registry.keyExists("/system/test/Paths/A", "k3"));
		// A missing branch yields null rather than an exception.
		assertNull(registry.getValue("/system/test/None", "k1"));
		String export = registry.exportRegistry("/system/test/Paths/A");
		// The export of a deep branch starts at the top-level system branch, so it carries the
		// ancestors around the requested branch.
		assertTrue(export, export.startsWith("<branch name=\"system\">"));
		assertTrue(export, export.contains("<key name=\"k1\" value=\"v1\" />"));
		registry.removeBranch("/system/test/Paths");
		// Removing a branch takes its children with it but leaves its parent in place.
		assertFalse(registry.branchExists("/system/test/Paths/A"));
		assertTrue(registry.branchExists("/system/test"));
	}

	@Test
	public void rmiModeReachesTheRegistryServer() throws Exception {
		int port = TestServer.get().getRmiPort();
		File file = copyOfRegistryData();
		// Starts RegistrySimple as an RMI server for the copied file on the test server's RMI
		// port; main returns, so the client calls below run in the same thread.
		RegistrySimple.main(new String[] {"-f", file.getPath(), "-server", "127.0.0.1", "-p", String.valueOf(port)});
		Properties settings = new Properties();
		settings.setProperty("connectionType", "RMI/servlet");
		settings.setProperty("RMIHost", "127.0.0.1");
		settings.setProperty("RMIPort", String.valueOf(port));
		RegistryInterface registry = RegistryService.getInstance(settings);
		registry.addKey("/system/test/rmi", "k", "v");
		assertEquals("v", registry.getValue("/system/test/rmi", "k"));
		assertArrayEquals(new String[] {"rmi"}, registry.getBranches("/system/test"));
		// The server wrote the new branch into the file it was started with, not only into memory.
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("name=\"rmi\""));
	}

	/**
	 * Files.copy fails if the target already exists, so this is called at most once per test, and
	 * the per-test folder keeps the fixed name free.
	 */
	private File copyOfRegistryData() throws Exception {
		File file = new File(temp.getRoot(), "registry.xml");
		InputStream in = getClass().getResourceAsStream("/sdd-registry.xml");
		Files.copy(in, file.toPath());
		in.close();
		return file;
	}
}
