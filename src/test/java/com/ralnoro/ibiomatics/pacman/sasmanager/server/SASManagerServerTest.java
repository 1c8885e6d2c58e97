package com.ralnoro.ibiomatics.pacman.sasmanager.server;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorManagedSession;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.pacman.server.PaCManServer;
import com.ralnoro.ibiomatics.sasmanager.client.InternalProcessTableModel;
import com.ralnoro.ibiomatics.sasmanager.client.SASManagerController;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.File;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The STATS manager as the start's supervisor creates it: the sessions of the supervisor's users
 * listed, and one of them ended, which interrupts that user's jobs.
 */
public class SASManagerServerTest {

	/**
	 * Class names are passed as strings and createApplication loads them by name.
	 */
	private static final String MANAGER = "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServer";
	private static final String PACMAN = "com.ralnoro.ibiomatics.pacman.server.PaCManServer";

	/** The start's supervisor (the first in this JVM), whatever supervisor an earlier test left on this thread. */
	@Before
	public void theStartsSupervisor() {
		// With the thread's supervisor cleared, getResourceSupervisor returns the start's.
		ResourceSupervisorFactory.clearResourceSupervisor();
	}

	@Test
	public void theSessionListAndAKill() throws Exception {
		ResourceSupervisorInterface rs = TestServer.get().getSupervisor();
		// The application id "7" is what getSasSessionAppID must report for this session later.
		PaCManServer pacman = (PaCManServer) ResourceSupervisorFactory.getResourceSupervisor()
				.createApplication("sasrun", PACMAN, "7");
		// No job file is given; the job only supplies an id whose interrupt flag is checked.
		String jobID = pacman.startJob(null, null);
		File pgm = new File("target/sasmanager-test/step.sas");
		pgm.getParentFile().mkdirs();
		FileUtils.writeString(pgm, "proc print; run;\n");
		// The first return value of startProcess is the process id.
		String processID = (String) ((Serializable[]) pacman.startProcess(
				new FileInfo("SERVERTEMP", "SERVERTEMP", pgm.getAbsolutePath(), "Item", null)).getReturnValues())[0];
		pacman.runTask(processID, null, null);

		SASManagerServerInterface manager = (SASManagerServerInterface) rs.createApplication("sddadmin", MANAGER, "1");
		assertTrue(manager.isAdmin());
		List procs = manager.getProcessList();
		// the sessions in the internal pool, the job manager's among them with the process it ran
		ProcessItem proc = null;
		for (int i = 0; i < procs.size(); i++)
			if ("sasrun".equals(((ProcessItem) procs.get(i)).getUser())) proc = (ProcessItem) procs.get(i);
		assertEquals("step.sas", proc.getName());
		assertEquals("SDD Internal", proc.getPoolName());
		assertEquals("7", proc.getSasSessionAppID());
		assertFalse(pacman.isJobInterrupted(jobID));
		// Ending the session must interrupt the job that ran in it.
		manager.endProcess(proc);
		assertTrue(pacman.isJobInterrupted(jobID));
	}

	/** The registry's admin is sddadmin: the portal's user sdd, whose name is part of it, is no admin. */
	@Test
	public void aUserNamedInsideAnAdminsNameIsNoAdmin() throws Exception {
		SASManagerServerInterface manager = (SASManagerServerInterface) TestServer.get().getSupervisor()
				.createApplication("sdd", MANAGER, "1");
		assertFalse(manager.isAdmin());
	}

	/**
	 * The admin's Pooled Sessions tab as the 032 client fills it: its table model over the sessions
	 * of the internal pool, the manager's own session among them, which has submitted nothing.
	 */
	@Test
	public void theAdminsPooledSessionsTab() throws Exception {
		Map args = new HashMap();
		args.put("username", "sddadmin");
		args.put("connectionType", "RMI");
		args.put("connectionURL", "//127.0.0.1:" + TestServer.get().getRmiPort());
		args.put("connectionID", "tab");
		SASManagerController controller = new SASManagerController(args, null);
		controller.buildPoolList();
		controller.buildDataList();
		controller.createInternalProcessTableModel();
		InternalProcessTableModel model = controller.getInternalTableModel();
		// row stays -1 when sddadmin has no session, and getValueAt(-1, 0) then fails.
		int row = -1;
		for (int i = 0; i < model.getRowCount(); i++)
			if ("sddadmin".equals(model.getValueAt(i, 3))) row = i;
		assertEquals("<application sas session>", model.getValueAt(row, 0));
		for (int c = 0; c < model.getColumnCount(); c++) {
			assertNotNull(model.getValueAt(row, c));
			assertNotNull(model.getColumnClass(c));
		}
		controller.close();
	}

	/**
	 * A supervisor of the cluster mode (one per web node, bound in the cluster's RMI registry,
	 * here the start's) gives its STATS manager the sessions of every supervisor of the cluster.
	 * The node names this machine by its address, and the start's RMI listens on 127.0.0.1 only.
	 */
	@Test
	public void aClusterNodeListsTheSessionsOfTheCluster() throws Exception {
		Assume.assumeTrue(InetAddress.getLocalHost().isLoopbackAddress());
		// Points the cluster's default RMI port at the start's registry.
		PropertyUtils.getProperties("sdd-framework").setProperty("resourcesupervisor.cluster.server.default.rmi.port",
				String.valueOf(TestServer.get().getRmiPort()));
		ResourceSupervisorInterface node = ResourceSupervisorFactory.createResourceSupervisor("node");
		try {
			ResourceSupervisorFactory.clearResourceSupervisor();
			PaCManServer pacman = (PaCManServer) node.createApplication("nodeuser", PACMAN, "1");
			File pgm = new File("target/sasmanager-test/node.sas");
			pgm.getParentFile().mkdirs();
			FileUtils.writeString(pgm, "proc means; run;\n");
			pacman.runTask((String) ((Serializable[]) pacman.startProcess(
					new FileInfo("SERVERTEMP", "SERVERTEMP", pgm.getAbsolutePath(), "Item", null)).getReturnValues())[0], null, null);
			TestServer.get().getSupervisor().createApplication("startuser", MANAGER, "1");

			SASManagerServerInterface manager = (SASManagerServerInterface) node.createApplication("sddadmin", MANAGER, "1");
			List procs = manager.getProcessList();
			boolean nodeUser = false, startUser = false;
			for (int i = 0; i < procs.size(); i++) {
				ProcessItem p = (ProcessItem) procs.get(i);
				// With |=, a flag stays true once any item has matched.
				nodeUser |= "nodeuser".equals(p.getUser()) && "node.sas".equals(p.getName());
				startUser |= "startuser".equals(p.getUser());
			}
			assertTrue("the node's own user", nodeUser);
			assertTrue("a user of the start's supervisor", startUser);
		} finally {
			((ResourceSupervisorManagedSession) node).shutDown();
			ResourceSupervisorFactory.clearResourceSupervisor();
		}
	}
}
