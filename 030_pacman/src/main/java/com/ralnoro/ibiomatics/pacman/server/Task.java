package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * <p>Title: PaCMan</p>
 *
 * <p>Description: A task of a job: the file it runs, its label, settings and log checks. The
 * task's type names its task and runner classes in the registry
 * (/system/sas/ibiomatics/PaCMan/JobRunner/tasks/&lt;type&gt;); the runner does the work. Tasks
 * cross the remote boundary by value.</p>
 */
public abstract class Task implements Serializable {
  protected String id = null;
  protected String type = null;
  protected FileInfo file = null;
  protected String label = null;
  protected Hashtable settings = null;
  /**
   * The task's own checks, the ones written to and read from the job XML.
   */
  protected LogCheck[] logChecks = null;
  /**
   * Kept apart from logChecks; getAllLogChecks puts these first.
   */
  protected LogCheck[] defaultLogChecks = null;
  /**
   * Has no getter; TaskRunnerAdapter reads this field directly within the package.
   */
  protected boolean dependsOnInitial = false;
  protected boolean canRun = false;
  protected boolean stopJob = false;
  protected boolean isInitial = false;

  public Task() {
  }

  public Task(String newID) {
    id = newID;
  }

  public Task(FileInfo newFile) {
    file = newFile;
  }

  public String getID() {
    return id;
  }

  public void setID(String newID) {
    id = newID;
  }

  /**
   * The ID under which the runner knows this task's run; the task's own ID unless a subclass
   * has a better one.
   */
  public String getRunID() {
    return id;
  }

  public String getType() {
    return type;
  }

  public void setType(String newType) {
    type = newType;
  }

  public FileInfo getFile() {
    return file;
  }

  public void setFile(FileInfo newFile) {
    file = newFile;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String newLabel) {
    label = newLabel;
  }

  public Hashtable getSettings() {
    return settings;
  }

  public void setSettings(Hashtable newSettings) {
    settings = newSettings;
  }

  public LogCheck[] getLogChecks() {
    return logChecks;
  }

  public void setLogChecks(LogCheck[] checks) {
    logChecks = checks;
  }

  public LogCheck[] getDefaultLogChecks() {
    return defaultLogChecks;
  }

  public void setDefaultLogChecks(LogCheck[] checks) {
    defaultLogChecks = checks;
  }

  /**
   * The default checks followed by the task's own; null when there are none.
   */
  public LogCheck[] getAllLogChecks() {
    ArrayList a = new ArrayList();
    // A null array counts as empty.
    for (int i = 0; i < (defaultLogChecks == null ? 0 : defaultLogChecks.length); i++)
      a.add(defaultLogChecks[i]);
    for (int i = 0; i < (logChecks == null ? 0 : logChecks.length); i++)
      a.add(logChecks[i]);
    // Gives null, not an empty array, when both arrays are null or empty, so callers must check
    // for null. Defaults always come before the task's own checks.
    return a.size() < 1 ? null : (LogCheck[]) a.toArray(new LogCheck[a.size()]);
  }

  public void setDependsOnInitial(boolean depends) {
    dependsOnInitial = depends;
  }

  public boolean canRun() {
    return canRun;
  }

  public void setCanRun(boolean run) {
    canRun = run;
  }

  /**
   * Whether a failing run of this task stops the job.
   */
  public boolean stopJob() {
    return stopJob;
  }

  public void setStopJob(boolean stop) {
    stopJob = stop;
  }

  public void setIsInitial(boolean initial) {
    isInitial = initial;
  }

  /**
   * A copy of this task, without its ID.
   */
  public abstract Task getCopy();

  public String toString() {
    // A null type or ID prints as "null"; the label part is left out when there is no label.
    return type + " task " + id + (label == null ? "" : " (" + label + ")");
  }
}
