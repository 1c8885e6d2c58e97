package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.util.Set;

import org.jdom.Element;

/**
 * <p>Title: PaCMan</p>
 *
 * <p>Description: Runs the tasks of one type for a PaCManServer. The registry names the runner
 * class of each task type (runnerClass); the server creates one runner per class and starts it
 * with itself.</p>
 */
public interface TaskRunnerInterface {

  /**
   * The server starts one runner per runner class, and that one instance serves every task of its
   * types, so state of a single task belongs in the Task.
   */
  public void start(PaCManServer server);

  /**
   * Reads the task from its job XML element; with load, the task is also made ready to run.
   * Messages of a type above 3 reject the task.
   */
  public CodedMessage[] setTaskContent(String jobID, Task task, Element elem, boolean load) throws Exception;

  /**
   * In TaskRunnerAdapter, this form embeds the server file.
   */
  public Element getTaskContent(Task task, String rootName) throws Exception;

  /**
   * The task as a job XML element named rootName; without embedServerFile, a file that exists
   * only on the server for this session (SERVERTEMP) is left out.
   */
  public Element getTaskContent(Task task, String rootName, boolean embedServerFile) throws Exception;

  /**
   * Gives the task the settings it shares with the job's initial task; returns whether it
   * depends on the initial task.
   */
  public boolean syncSettings(Task initTask, Task task, boolean update) throws Exception;

  public TaskLog run(Task task, FileInfo job, String taskName) throws Exception;

  /**
   * The file domains the task's files come from.
   */
  public Set getFileDomains(Task task) throws Exception;

  public void closeTask(Task task) throws Exception;
}
