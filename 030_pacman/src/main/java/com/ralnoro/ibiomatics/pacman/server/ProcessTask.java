package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

/**
* <p>Title: PaCMan</p>
*
* <p>Description: ProcessTask class defines the process task type of PaCMan.
* Methods in ProcessTask class allow to set/get the process ID and to copy the task.</p>
*/
public class ProcessTask extends Task {
  protected String processID = null;

  /**
   * Create an empty Task instance of process type
   */
  public ProcessTask() {
    type = "process";
  }

  /**
   * Create a Task instance of process type with the given ID
   * @param newID String
   */
  public ProcessTask(String newID) {
    super(newID);
    type = "process";
  }

  /**
   * Create a ProcessTask with a file, process ID, and default log checks
   * @param newFile FileInfo
   * @param newProcessID String
   * @param newDefaultLogChecks LogCheck[]
   */
  public ProcessTask(FileInfo newFile, String newProcessID,
                     LogCheck[] newDefaultLogChecks) {

    // This constructor does not call a Task constructor with arguments, so only the fields set
    // here come from the arguments.
    type = "process";
    file = newFile;
    processID = newProcessID;
    defaultLogChecks = newDefaultLogChecks;
    if (newFile != null)
      label = newFile.getName();
  }

  /**
   * Create a ProcessTask with a newFile
   * @param newFile FileInfo
   */
  public ProcessTask(FileInfo newFile) {
    super(newFile);
    type = "process";
    if (newFile != null)
      label = newFile.getName();
  }

  /**
   * Return the runID property value
   * @return String
   */
  public String getRunID() {
    // The run ID is the process ID; no separate value is kept.
    return processID;
  }

  /**
   * Return the processID property value
   * @return String
   */
  public String getProcessID() {
    return processID;
  }

  /**
   * Set processID property value
   * @param newID String
   */
  public void setProcessID(String newID) {
    processID = newID;
  }

  /**
   * Create a copy of this task
   * @return Task
   */
  public Task getCopy() {
    ProcessTask newTask = new ProcessTask();
    // The copy takes no ID, so it has the empty constructor's state apart from the fields copied
    // here.
    newTask.setDependsOnInitial(dependsOnInitial);
    newTask.setCanRun(canRun);
    newTask.setLabel(label);
    newTask.setStopJob(stopJob);
    // File, default log checks and settings are shared with the original, not copied.
    newTask.setFile(file);
    newTask.setDefaultLogChecks(defaultLogChecks);
    if (logChecks != null && logChecks.length > 0) {
      LogCheck[] newLogs = null;
      newLogs = new LogCheck[logChecks.length];
      for (int i = 0; i < logChecks.length; i++)
        newLogs[i] = (LogCheck) logChecks[i].clone();
      newTask.setLogChecks(newLogs);
    }
    if (settings != null)
      newTask.setSettings(settings);
    newTask.setProcessID(processID);
    return newTask;
  }

}
