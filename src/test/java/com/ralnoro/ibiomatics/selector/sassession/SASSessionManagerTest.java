/*
 * Tests SASSessionManager as created through the resource supervisor for a separate user in each
 * test, with instance ID 1, removed again at the end. One test reads the two service pools from
 * the registry and shows that a session's submit is refused without a statistics server, leaving a
 * logged error, and that the remote wrapper picks its pool from its ID. Another shows that study
 * status messages are queued only between set-up and removal and drain on each poll. The third
 * shows files moving through the cache shared with a SelectorServer of the same user.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * The statistics session manager as the start's supervisor creates it: pools and sessions, study status
 * messages, and files through the user's file workspace.
 */
public class SASSessionManagerTest {

	private static final String SSM = "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager";

	/**
	 * TestServer.get is called first and its result dropped, so whatever set-up it performs has
	 * happened before the factory's supervisor is used.
	 */
	private static SASSessionManager create(String user) throws Exception {
		TestServer.get();
		return (SASSessionManager) ResourceSupervisorFactory.getResourceSupervisor().createApplication(user, SSM, "1");
	}

	@Test
	public void poolsFromTheRegistryAndNoSessionWithoutAServer() throws Exception {
		SASSessionManager ssm = create("ssmpools");
		List pools = ssm.getSASServicePools();
		// The registry gives exactly two pools, the internal one first and the default batch pool
		// second.
		assertEquals(2, pools.size());
		PoolItem internal = (PoolItem) pools.get(0);
		PoolItem batch = (PoolItem) pools.get(1);
		assertEquals("SDD Internal", internal.getName());
		assertTrue(internal.isInternal() && !internal.isDefault());
		assertTrue(batch.isDefault() && !batch.isInternal());
		assertEquals(batch.getName(), ssm.getSystemDefaultPool());

		// the application's own session goes to the internal pool; the statistics server refuses it
		ssm.startSASSession();
		assertEquals("SDD Internal", ssm.getSASSessionInfo().getSASServicePoolName());
		FileInfo process = new FileInfo("DOMAIN", "SDD", "/p/run.sas", "Item", null);
		// With no statistics server the submit returns -1, yet the process and a completion time
		// are still recorded while the submission state stays initial.
		assertEquals(-1, ssm.submitCode("data x; run;", process, null));
		SASSessionInfo info = ssm.getSASSessionInfo();
		assertEquals(SASSessionManagerInterface2.SUBMIT_STATE_INITIAL, info.getSubmissionState());
		assertEquals(process, info.getSubmittedProcess());
		assertNotNull(info.getLastSubmissionCompleted());
		// The refusal is written into the session log, so the log check reports an error and the
		// log text starts with the refusal naming the pool.
		assertTrue(ssm.checkSASLogForError());
		assertTrue(ssm.getCompleteSASLog().toString().startsWith("ERROR: No statistics session: pool SDD Internal"));

		// the remote wrapper starts its manager in the pool its ID names
		SASSessionManagerRemoteInterface remote = (SASSessionManagerRemoteInterface) TestServer.get().getSupervisor()
				.createApplication("ssmpools", SSM + "Remote", "r_sddpoolingflag_POOLNAME_SDD Batch");
		// The pool name in the ID follows POOLNAME_, so SDD Batch is used instead of the internal
		// pool.
		assertEquals("SDD Batch", remote.getSASSessionInfo().getSASServicePoolName());
		remote.Quit();
		// The remote wrapper was ended with Quit; the plain manager made by create is removed
		// under its own user, class and ID.
		ResourceSupervisorFactory.getResourceSupervisor().removeApplication("ssmpools", SSM, "1");
	}

	@Test
	public void studyStatusMessagesArePolledOnceUntilTheEnd() throws Exception {
		SASSessionManager ssm = create("ssmstatus");
		ssm.addStudyStatusMessage("study", new CodedMessage(100, CodedMessage.INFORMATION_MESSAGE));
		// A message added before setUpStudyStatusMessages is dropped, and polling a study that was
		// never set up gives null rather than an empty list.
		assertNull(ssm.getStudyStatusMessages("study"));

		ssm.setUpStudyStatusMessages("study");
		ssm.addStudyStatusMessage("study", new CodedMessage(100, CodedMessage.INFORMATION_MESSAGE));
		ssm.addStudyStatusMessage("study", new CodedMessage(201, CodedMessage.WARNING_MESSAGE));
		assertEquals(2, ssm.getStudyStatusMessages("study").size());
		// Each poll drains the queue: the two messages come back once, and the next poll finds
		// none.
		assertEquals(0, ssm.getStudyStatusMessages("study").size());
		// Before the study is interrupted there are no interrupt messages, and null is returned.
		assertNull(ssm.getStudyInterruptMessages("study"));

		ssm.setStudyIsInterrupted("study", true);
		assertTrue(ssm.isStudyInterrupted("study"));
		CodedMessage[] interrupt = ssm.getStudyInterruptMessages("study");
		assertEquals(1, interrupt.length);
		// Only the message with code 201 comes back as an interrupt message, although both
		// messages had already been drained from the status queue.
		assertEquals(201, interrupt[0].getCode());

		ssm.closeStudyStatusMessages("study");
		// Closing queues one end marker, a Serializable array whose first two entries are null,
		// which a poller can read as the end of the stream.
		Serializable[] end = (Serializable[]) ssm.getStudyStatusMessages("study").get(0);
		assertNull(end[0]);
		assertNull(end[1]);
		ssm.removeStudyStatusMessages("study");
		// Removing the study's messages also clears its interrupted flag.
		assertFalse(ssm.isStudyInterrupted("study"));
		ResourceSupervisorFactory.getResourceSupervisor().removeApplication("ssmstatus", SSM, "1");
	}

	@Test
	public void filesComeFromTheUsersCache() throws Exception {
		SASSessionManager ssm = create("ssmcache");
		ResourceSupervisorInterface rs = ResourceSupervisorFactory.getResourceSupervisor();
		// The selector runs for the same user as the manager, so both work on one file cache.
		SelectorServerInterface sel = (SelectorServerInterface) rs.createApplication("ssmcache",
				"com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
		FileInfo file = new FileInfo("LOCAL", "LOCAL", "/home/ssmcache/data.txt", "Item",
				new FileComparator(new Date(1000), 2, -1, null));
		// addNewFileToCache only returns the path of the cache entry; the test writes the content
		// there itself.
		String cached = sel.addNewFileToCache(file);
		FileUtils.writeString(new File(cached), "v1");

		// the selector's cached copy is the manager's, and a local copy is the caller's own
		assertEquals(cached, ssm.getFile(file));
		// With true the manager returns a separate copy, so a caller can change it without
		// touching the cache entry.
		String copy = ssm.getFile(file, true);
		assertFalse(cached.equals(copy));
		assertEquals("v1", FileUtils.readFile(new File(copy)));

		File freq = File.createTempFile("freq", ".sas7bdat");
		FileUtils.writeString(freq, "metadata");
		ssm.putRenditionFileInCache(file, null, "gdb_freq", freq.getPath());
		// The rendition is stored under the name gdb_freq and read back as a path whose content
		// matches the source file.
		assertEquals("metadata", FileUtils.readFile(new File(ssm.getRenditionFileFromCache(file, "gdb_freq"))));

		// a replaced file takes the new content and loses its renditions
		File edited = File.createTempFile("edited", ".txt");
		FileUtils.writeString(edited, "v2");
		// The cache entry keeps its path while its content is overwritten from the given file.
		assertEquals(cached, ssm.replaceCachedFile(file, edited.getPath(), "txt"));
		assertEquals("v2", FileUtils.readFile(new File(cached)));
		assertNull(ssm.getRenditionFileFromCache(file, "gdb_freq"));

		FileInfo temp = new FileInfo("SERVERTEMP", "SERVERTEMP", edited.getPath(), "Item", null);
		// A SERVERTEMP file is not cached; getFile returns its own path unchanged.
		assertEquals(edited.getPath(), ssm.getFile(temp));
		freq.delete();
		edited.delete();
		rs.removeApplication("ssmcache", "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
		// Both applications made for this user are removed, the selector first and then the
		// manager.
		rs.removeApplication("ssmcache", SSM, "1");
	}
}
