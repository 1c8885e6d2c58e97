package com.ralnoro.ibiomatics.pacman.server;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.client.CodedMessageHelper;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;

import org.junit.Test;

/**
 * The job manager as the start's supervisor creates it: a job file of process tasks is read and
 * run through the session manager (no statistics server here, so each task's log holds the
 * refusal, which the registry's log checks find), its job log saved and read back.
 */
public class PaCManServerTest {

	private static final String PACMAN = "com.ralnoro.ibiomatics.pacman.server.PaCManServer";

	/**
	 * Builds one process task that runs pgm by its absolute path. The id and label turn up again
	 * in Task and TaskLog.
	 */
	private static String task(String id, String label, File pgm) {
		return "<task id=\"" + id + "\" type=\"process\" label=\"" + label + "\"><file source=\"SERVERTEMP\""
				+ " system=\"SERVERTEMP\" id=\"" + pgm.getAbsolutePath() + "\" displayname=\"" + pgm.getName()
				+ "\" itemtype=\"Item\" type=\"sas\"/></task>";
	}

	/**
	 * True when some message has both the code and the type. A null array counts as no messages.
	 */
	private static boolean has(CodedMessage[] msgs, int code, int type) {
		for (int i = 0; msgs != null && i < msgs.length; i++)
			if (msgs[i].getCode() == code && msgs[i].getMessageType() == type) return true;
		return false;
	}

	@Test
	public void aJobOfTasksRunsAndItsLogIsSavedAndRead() throws Exception {
		PaCManServerInterface pacman = (PaCManServerInterface) TestServer.get().getSupervisor()
				.createApplication("pacjob", PACMAN, "1");
		File dir = new File("target/pacman-test");
		dir.mkdirs();
		File pgm = new File(dir, "first.sas");
		FileUtils.writeString(pgm, "data first; x = 1; run;\n");
		File jobFile = new File(dir, "twotasks.xml");
		FileUtils.writeString(jobFile, "<job><tasks>" + task("1", "First", pgm) + task("2", "Second", pgm)
				+ "</tasks></job>");
		FileInfo job = new FileInfo("SERVERTEMP", "SERVERTEMP", jobFile.getAbsolutePath(), "Item", null);

		String jobID = pacman.startJob(job, null);
		CodedMessageReturnValue init = pacman.initializeJob(jobID);
		assertNull(init.getCodedMessages());
		// Initializing the job returns the job id as its value.
		assertEquals(jobID, init.getReturnValues());
		Task[] tasks = pacman.getJobTasks(jobID);
		assertEquals(2, tasks.length);
		assertEquals("Second", tasks[1].getLabel());
		assertTrue(tasks[0].canRun());

		JobLog log = pacman.runJob(jobID, false);
		TaskLog second = (TaskLog) log.getChildAt(1);
		assertEquals("Second", second.getLabel());
		// The task name comes from the id: id "2" gives "task 2".
		assertEquals("task 2", second.getTaskName());
		assertTrue(second.taskCodeRan());
		assertTrue(FileUtils.readFile(new File(second.getLogLocation())).startsWith("ERROR: submitCode needs a statistics session"));
		CodedMessage[] msgs = second.getMessages(true);
		// Code 52 (ERROR) comes from the log check, and 500 (FATAL) from the refused submit.
		assertTrue("the log check found the error", has(msgs, 52, CodedMessage.ERROR_MESSAGE));
		assertTrue("the refused submit", has(msgs, 500, CodedMessage.FATAL_MESSAGE));

		CodedMessageReturnValue saved = pacman.saveJobLog(log);
		assertNull(saved.getCodedMessages());
		// saved beside the run's files, in the session's work folder
		String name = ((FileInfo) saved.getReturnValues()).getName();
		// The saved name is resolved against the folder of the run's server location.
		File savedFile = new File(new File(log.getServerLocation()).getParentFile(), name);
		CodedMessageReturnValue read = pacman.startJobLog(savedFile.getPath());
		JobLog back = (JobLog) read.getReturnValues();
		assertEquals(3, back.getChildCount());
		TaskLog first = (TaskLog) back.getChildAt(0);
		assertEquals("First", first.getLabel());
		assertEquals(FileUtils.readFile(new File(((TaskLog) log.getChildAt(0)).getLogLocation())),
				FileUtils.readFile(new File(first.getLogLocation())));
		// a file of another type is refused, the message's text (its package's bundle) naming the type
		CodedMessage[] refused = pacman.startJobLog(jobFile.getPath()).getCodedMessages();
		// The refusal's text names the file's type, here xml.
		assertEquals("Files of type xml cannot be read as a job log.", CodedMessageHelper.getMessage(refused[0]));
		pacman.stopJob(jobID);
	}

	/** A string that ends in a percent sign ends there: the statements after it stand alone. */
	@Test
	public void aQuotedStringEndingInAPercentSign() throws Exception {
		PaCManServerInterface pacman = (PaCManServerInterface) TestServer.get().getSupervisor()
				.createApplication("pacparse", PACMAN, "1");
		// The % before the closing quote must not keep the string open: title, proc print and run
		// give three statements.
		SourceInfo info = pacman.getParser().parseSource("STRING", "title \"Growth 50%\"; proc print; run;");
		assertEquals(3, info.getStatements().size());
		assertNull(info.getCodedMessages());
	}
}
