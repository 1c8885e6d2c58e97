package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;

import org.jdom.Element;

/**
 * <p>Title: PaCMan</p>
 *
 * <p>Description: Base of the task runners: keeps the server that started it and reads and
 * writes what every task has in the job XML,
 * <code>&lt;task id=".." type=".." label=".." stopjob="Y|N" dependsoninitial="Y|N"&gt;</code>
 * with the task's <code>file</code> and <code>logchecks</code>. Subclasses add their own
 * content and do the running.</p>
 */
public abstract class TaskRunnerAdapter implements TaskRunnerInterface {

  protected PaCManServer pacmanServer = null;

  public TaskRunnerAdapter() {
  }

  public void start(PaCManServer server) {
    pacmanServer = server;
  }

  public CodedMessage[] setTaskContent(String jobID, Task task, Element elem, boolean load) throws Exception {
    // The label is only set when the attribute is present, so a label already on the task stays.
    String value = elem.getAttributeValue("label");
    if (value != null) task.setLabel(value);
    // Only an exact "Y" sets these flags; a missing attribute or any other value clears them, so
    // they are always overwritten.
    task.setStopJob("Y".equals(elem.getAttributeValue("stopjob")));
    task.setDependsOnInitial("Y".equals(elem.getAttributeValue("dependsoninitial")));
    Element fileEl = elem.getChild("file");
    if (fileEl != null) task.setFile(FileInfoUtils.elementToFileInfo(fileEl));
    Element checksEl = elem.getChild("logchecks");
    if (checksEl != null) task.setLogChecks(PaCManUtils.getLogChecksFromElement(checksEl));
    // Null means no messages, so nothing rejects the task.
    return null;
  }

  public Element getTaskContent(Task task, String rootName) throws Exception {
    // This form always embeds the file, SERVERTEMP included.
    return getTaskContent(task, rootName, true);
  }

  public Element getTaskContent(Task task, String rootName, boolean embedServerFile) throws Exception {
    Element elem = new Element(rootName);
    if (task.getID() != null) elem.setAttribute("id", task.getID());
    if (task.getType() != null) elem.setAttribute("type", task.getType());
    if (task.getLabel() != null) elem.setAttribute("label", task.getLabel());
    elem.setAttribute("stopjob", task.stopJob() ? "Y" : "N");
    // Read from the field, as Task has no getter for it.
    elem.setAttribute("dependsoninitial", task.dependsOnInitial ? "Y" : "N");
    FileInfo file = task.getFile();
    // A file whose source is SERVERTEMP, in any case, is left out only when embedServerFile is
    // false.
    if (file != null && (embedServerFile || !"SERVERTEMP".equalsIgnoreCase(file.getSource())))
      elem.addContent(FileInfoUtils.fileInfoToElement(file));
    LogCheck[] checks = task.getLogChecks();
    // An empty array writes no logchecks element, and reading that back leaves the task's checks
    // as they were.
    if (checks != null && checks.length > 0) elem.addContent(PaCManUtils.setLogChecksToElement(checks));
    return elem;
  }
}
