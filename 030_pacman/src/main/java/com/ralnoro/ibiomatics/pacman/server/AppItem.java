/*
 * A log entry for a program file: the constructors set it up as a saved input item of type FILE,
 * and it carries a Task, a DOM element and two rerun flags.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import org.jdom.Element;

public class AppItem extends LogItem {

  /**
   * Marked transient, so Java serialization skips it and it is null after deserialization.
   */
  private transient Element taskElement = null;
  protected Task appTask = null;
  protected boolean rerunOriginal = false;
  protected boolean rerunUpdated = false;

  public AppItem()
  {
    super();
  }

  public AppItem(String itemID, String servPath, String label, FileInfo fi) {
    // A null itemID is replaced by "process".
    super(itemID == null ? "process" : itemID, servPath, label, "FILE", fi);
    fileType = "sas";
    saveContent = true;
    isInput = true;
  }

  public void setTask(Task newval) {
    appTask = newval;
  }
  public Task getTask() {
    return appTask;
  }

  public void setTaskElement(Element newval) {
    taskElement = newval;
  }
  public Element getTaskElement() {
    return taskElement;
  }

  /**
   * The rerun setters are protected, so only this package or subclasses can change the flags,
   * while anyone can read them.
   */
  protected void setCanRerunOriginal(boolean newval) {
    rerunOriginal = newval;
  }
  public boolean canRerunOriginal() {
    return rerunOriginal;
  }

  protected void setCanRerunUpdated(boolean newval) {
    rerunUpdated = newval;
  }
  public boolean canRerunUpdated() {
    return rerunUpdated;
  }

}
