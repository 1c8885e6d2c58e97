/*
 * Exercises the resource supervisor running in the shared server that TestServer.get starts once
 * for the JVM. Each test uses its own user name and removes its applications or restores changed
 * registry values in finally blocks, so later tests see the server as before. One test starts a
 * second supervisor on a free port with short timeouts. Others use a local supervisor or the
 * scheduler subclass directly against the same registry.
 */
package com.ralnoro.ibiomatics.framework.server;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.common.EncryptionFacility;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.registry.RegistryService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The supervisor as the start publishes it: applications over RMI, the console, idle cleanup,
 * the per-user file workspace and the encrypted scheduler passwords.
 */
public class ResourceSupervisorTest {

	/**
	 * An application class that creates a real registry resource whose root branch is "/system".
	 */
	private static final String REGISTRY_APP = "com.ralnoro.ibiomatics.registry.RegistryServiceResource";

	/**
	 * Registry branch holding the supervisor's TIMEOUT and TIMEOUTCHECKINTERVAL values and its
	 * SchedulerService settings.
	 */
	private static final String SUPERVISOR_BRANCH = "/system/sas/ibiomatics/ResourceSupervisor";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void applicationsAreCountedAndRemovedOverRmi() throws Exception {
		ResourceSupervisorInterface rs = TestServer.get().getSupervisor();
		RegistryInterface registry = (RegistryInterface) rs.createApplication("rsuser", REGISTRY_APP, "1");
		assertEquals("/system", registry.getRootBranch());
		// The same user, class and id a second time counts as one resource, with the count "2" in
		// column 3 of its first row.
		rs.createApplication("rsuser", REGISTRY_APP, "1");
		assertTrue(Arrays.asList(rs.getUsersWithResources()).contains("rsuser"));
		assertEquals("2", rs.getResourcesForUser("rsuser")[0][3]);
		assertTrue(rs.getAllAppsInactiveTime("rsuser", true) < 60);

		// Each remove lowers the count; after the last one the user has no resources and an
		// inactive time of Integer.MAX_VALUE.
		rs.removeApplication("rsuser", REGISTRY_APP, "1");
		assertEquals("1", rs.getResourcesForUser("rsuser")[0][3]);
		rs.removeApplication("rsuser", REGISTRY_APP, "1");
		assertNull(rs.getResourcesForUser("rsuser"));
		assertEquals(Integer.MAX_VALUE, rs.getAllAppsInactiveTime("rsuser", false));
		try {
			// An application class that does not exist must raise ResourceServerException instead
			// of creating anything.
			rs.createApplication("rsuser", "com.ralnoro.NoSuchApplication", "1");
			fail();
		} catch (ResourceServerException expected) {
		}
	}

	@Test
	public void userWhoseStartFailedStartsAgainAfterCleanup() throws Exception {
		ResourceSupervisorInterface rs = TestServer.get().getSupervisor();
		try {
			rs.createApplication("cleanuser", "com.ralnoro.NoSuchApplication", "1");
			fail();
		} catch (ResourceServerException expected) {
		}
		// The failed start leaves the user behind; forced cleanup clears it so the next create
		// succeeds.
		rs.forceCleanUpForUser("cleanuser");
		assertNotNull(rs.createApplication("cleanuser", REGISTRY_APP, "1"));
		rs.removeApplication("cleanuser", REGISTRY_APP, "1");
	}

	@Test
	public void consoleListsUsersAndApplications() throws Exception {
		ServerStart server = TestServer.get();
		server.getSupervisor().createApplication("consoleuser", REGISTRY_APP, "7");
		try {
			String port = String.valueOf(server.getRmiPort());
			// Runs the console tool against the shared server's RMI port and reads its captured
			// output.
			assertTrue(console("-s", "127.0.0.1", "-p", port, "-userlist").contains("    consoleuser"));
			String apps = console("-s", "127.0.0.1", "-p", port, "-applist", "consoleuser");
			assertTrue(apps, apps.contains("1 application resource for user consoleuser."));
			assertTrue(apps, apps.contains(REGISTRY_APP + "/7"));
		} finally {
			server.getSupervisor().removeApplication("consoleuser", REGISTRY_APP, "7");
		}
	}

	/**
	 * Swaps System.out for an auto-flushing buffer and restores it in finally, so a failing main
	 * never leaves output redirected for later tests.
	 */
	private static String console(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			ResourceSuperConsole.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void idleUserIsCleanedUpAfterTheRegistryTimeout() throws Exception {
		TestServer.get();
		RegistryInterface registry = RegistryService.getInstance("");
		// Binding port 0 and closing the socket gives a free port for a second RMI registry.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		LocateRegistry.createRegistry(port);
		// A 2-unit timeout and a 1-unit check interval apply only while main starts; the test
		// relies on main reading them then, since finally restores the defaults at once.
		registry.setValue(SUPERVISOR_BRANCH, "TIMEOUT", "2");
		registry.setValue(SUPERVISOR_BRANCH, "TIMEOUTCHECKINTERVAL", "1");
		try {
			ResourceSupervisor.main(new String[] {"127.0.0.1", String.valueOf(port)});
		} finally {
			registry.setValue(SUPERVISOR_BRANCH, "TIMEOUT", "2700");
			registry.setValue(SUPERVISOR_BRANCH, "TIMEOUTCHECKINTERVAL", "60");
		}
		ResourceSupervisorInterface rs = (ResourceSupervisorInterface) Naming.lookup("//127.0.0.1:" + port + "/ResourceSupervisor");
		long start = System.currentTimeMillis();
		rs.createApplication("idleuser", REGISTRY_APP, "1");
		// Polls every 100 ms for up to 8 s until the idle user disappears.
		while (rs.getUsersWithResources() != null && System.currentTimeMillis() - start < 8000) {
			Thread.sleep(100);
		}
		long idle = System.currentTimeMillis() - start;
		assertNull(rs.getUsersWithResources());
		// Cleanup must not come before the 2-second timeout, that is 2000 ms after creation.
		assertTrue("cleaned after " + idle + " ms", idle >= 2000);
	}

	@Test
	public void workspaceOfAUserLivesWithItsApplications() throws Exception {
		TestServer.get(); // the server's supervisor stays the JVM's default one
		ResourceSupervisorLocal rs = new ResourceSupervisorLocal();
		rs.createApplication("wsuser", REGISTRY_APP, "1");
		FileWorkspaceInterface workspace = (FileWorkspaceInterface) rs.getFileWorkspace("wsuser");
		// Returns the local path of the cached file; the test writes into it directly and then
		// copies it out, expecting the name "report.txt" from the original path.
		String cached = workspace.addNewFileToCache("f1", "/data/report.txt", null);
		Files.write(new File(cached).toPath(), "content".getBytes());
		File dest = temp.newFolder();
		workspace.getFileFromCache("f1", dest.getPath());
		assertEquals("content", new String(Files.readAllBytes(new File(dest, "report.txt").toPath())));

		// Removing the user's last application drops the workspace and deletes the cached file
		// with it.
		rs.removeApplication("wsuser", REGISTRY_APP, "1");
		assertNull(rs.getFileWorkspace("wsuser"));
		assertFalse(new File(cached).exists());
	}

	@Test
	public void loaderExtendsTheClasspathAndRunsTheMainClass() throws Exception {
		int port = TestServer.get().getRmiPort();
		// The assertion finds this probe only if the loader put its folder on the context class
		// loader.
		File probe = new File("target/loader-probe/loader-probe.txt");
		probe.getParentFile().mkdirs();
		probe.createNewFile();
		File file = new File(temp.getRoot(), "registry.xml");
		Files.copy(getClass().getResourceAsStream("/sdd-registry.xml"), file.toPath());
		// Kept so finally can restore the context class loader the loader replaced, leaving later
		// tests unaffected.
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		System.setProperty("classpathPropFile", "loader-classpath.properties");
		try {
			ResourceSupervisorLoader.main(new String[] {"-f", file.getPath(), "-server", "127.0.0.1", "-p", String.valueOf(port)});
			assertNotNull(Thread.currentThread().getContextClassLoader().getResource("loader-probe.txt"));
		} finally {
			Thread.currentThread().setContextClassLoader(context);
			System.clearProperty("classpathPropFile");
		}
		// The loader must also have published RegistryService on the shared server's port.
		assertEquals("/system", ((RegistryInterface) Naming.lookup("//127.0.0.1:" + port + "/RegistryService")).getRootBranch());
	}

	@Test
	public void plainSchedulerPasswordIsStoredEncrypted() throws Exception {
		TestServer.get(); // the server's supervisor stays the JVM's default one
		RegistryInterface registry = RegistryService.getInstance("");
		String service = SUPERVISOR_BRANCH + "/SchedulerService";
		String parameters = service + "/SchedulerFactoryParameters";
		registry.setValue(service, "ENABLED", "true");
		registry.addKey(parameters, "sdd.test.password", "secret");
		// The passphrase is set before the scheduler supervisor is built, since building it
		// rewrites plain password keys as PBE_PREFIX plus ciphertext.
		EncryptionFacility.setupEncryptionFacility("test".toCharArray());
		try {
			new ResourceSupervisorWithScheduler();
			String stored = registry.getValue(parameters, "sdd.test.password");
			assertTrue(stored, stored.startsWith(ResourceSupervisorInterface.PBE_PREFIX));
			assertEquals("secret", String.valueOf(EncryptionFacility.decrypt(stored.substring(ResourceSupervisorInterface.PBE_PREFIX.length()))));
		} finally {
			registry.setValue(service, "ENABLED", "false");
			registry.removeKey(parameters, "sdd.test.password");
		}
	}

	@Test
	public void schedulerParameterWithoutValueLeavesTheOthersRead() throws Exception {
		TestServer.get(); // the server's supervisor stays the JVM's default one
		RegistryInterface registry = RegistryService.getInstance("");
		String parameters = SUPERVISOR_BRANCH + "/SchedulerService/SchedulerFactoryParameters";
		// Imports a key with no value next to a password key, then calls the private
		// initializeSchedulerFactory by reflection; the password must still be encrypted, so the
		// empty key did not stop the other parameters being read.
		registry.importRegistry("<branch name=\"system\"><branch name=\"sas\"><branch name=\"ibiomatics\">"
			+ "<branch name=\"ResourceSupervisor\"><branch name=\"SchedulerService\"><branch name=\"SchedulerFactoryParameters\">"
			+ "<key name=\"sdd.test.unset\"/><key name=\"sdd.test2.password\" value=\"secret\"/>"
			+ "</branch></branch></branch></branch></branch></branch>");
		EncryptionFacility.setupEncryptionFacility("test".toCharArray());
		try {
			Method init = ResourceSupervisorWithScheduler.class.getDeclaredMethod("initializeSchedulerFactory", StdSchedulerFactory.class);
			init.setAccessible(true);
			init.invoke(new ResourceSupervisorWithScheduler(), new StdSchedulerFactory());
			String stored = registry.getValue(parameters, "sdd.test2.password");
			assertTrue(stored, stored.startsWith(ResourceSupervisorInterface.PBE_PREFIX));
		} finally {
			registry.removeKey(parameters, "sdd.test.unset");
			registry.removeKey(parameters, "sdd.test2.password");
		}
	}
}
