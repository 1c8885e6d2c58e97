/*
 * Records one task of a job as a container log item whose children are found by tab-separated keys
 * such as "systemfiles\tlog". The process, log and listing setters each put a child under a
 * "systemfiles" container, making a new container in the child's folder when none exists. Log
 * checks are cloned in and scanned once to set the stop-job and bad-check flags. Those flags,
 * together with the ran flag, decide taskRanOK and stopJobTripped. The message getters put check
 * messages ahead of the item's own messages, and can filter them by a minimum type.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TaskLog extends LogItem {

    private final String CLASS_NAME = TaskLog.class.getName();
    /**
     * Transient, so Java serialization does not write it.
     */
    private transient Log logger = LogFactory.getLog(CLASS_NAME);

    protected CodedMessage[] parameterValues = null;
    protected LogCheck[] checks=null;
    protected boolean outputsSaved=false;
    protected boolean requiresDestination=false;
    /**
     * Set by setLogChecks or setStopJob; once true, neither can clear it.
     */
    protected boolean taskStopJob=false;
    protected boolean taskRan=false;
    /**
     * Becomes true when a check used as a return code carries a message; nothing here resets it.
     */
    protected boolean badCheckFound=false;
    protected String taskName=null;

    public TaskLog(String id, String servPath, String label) {
        super(id,servPath,label,"CONTAINER");
    }

    /**
     * The name the job gave the task when it ran it, e.g. "task 2"; null when it ran alone.
     */
    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String name) {
        taskName = name;
    }

    public LogItem getSystemFiles() {
        return getLogItem("systemfiles");
    }

    public LogItem getInputFiles() {
        return getLogItem("inputfiles");
    }

    public LogItem getOutputFiles() {
        return getLogItem("outputfiles");
    }

    /**
     * Input files take the INPUT context, while system and output files both take OUTPUT; any
     * container that is absent is skipped.
     */
    public void updateContexts() {
        if (getInputFiles()!=null) getInputFiles().updateContexts("INPUT");
        if (getSystemFiles()!=null) getSystemFiles().updateContexts("OUTPUT");
        if (getOutputFiles()!=null) getOutputFiles().updateContexts("OUTPUT");
    }

    /**
     * Looks up the "log" entry inside the "systemfiles" container, with the two keys joined by a
     * tab.
     */
    public LogItem getLog() {
        return getLogItem("systemfiles\tlog");
    }

    public LogItem getApp() {
        return getLogItem("process");
    }

    public boolean canRerunOriginal() {
        // The "process" child must be an AppItem, or this cast throws ClassCastException.
        AppItem app = (AppItem) getApp();
        return (app==null) ? false : app.canRerunOriginal();
    }

    public boolean canRerunUpdated() {
        AppItem app = (AppItem) getApp();
        return (app==null) ? false : app.canRerunUpdated();
    }

    public String getLogLocation() {
        LogItem log = getLog();
        return (log!=null) ? log.getServerLocation() : null;
    }

    /**
     * Removes any existing "pgm" entry before adding l, so at most one is kept. The new
     * container's folder is l's server location without the file name. Failures, including a null
     * l, are only logged.
     */
    public void setProcess(LogItem l, String sysLabel) {
        try {
            LogItem sys = getSystemFiles();
            String path = l.getServerLocation();
            if (sys==null) {
                sys = new LogItem(this,"systemfiles",sysLabel,"CONTAINER",FileUtils.removeFileName(path),null);
            } else {
                sys.deleteLogItem("systemfiles\tpgm");
            }
            sys.addToContents(l);
        } catch (Exception ex) {
            logger.error("Exception in setProcess: "+ex);
        }
    }

    public LogItem getProcess() {
        return getLogItem("systemfiles\tpgm");
    }

    /**
     * Same pattern as setProcess, replacing the "log" entry instead.
     */
    public void setLog(LogItem l, String sysLabel) {
        try {
            LogItem sys = getSystemFiles();
            String path = l.getServerLocation();
            if (sys==null) {
                sys = new LogItem(this,"systemfiles",sysLabel,"CONTAINER",FileUtils.removeFileName(path),null);
            } else {
                sys.deleteLogItem("systemfiles\tlog");
            }
            sys.addToContents(l);
        } catch (Exception ex) {
            logger.error("Exception in setLog: "+ex);
        }
    }

    /**
     * Same pattern as setProcess, replacing the "listing" entry instead.
     */
    public void setListing(LogItem l, String sysLabel) {
        try {
            LogItem sys = getSystemFiles();
            String path = l.getServerLocation();
            if (sys==null) {
                sys = new LogItem(this,"systemfiles",sysLabel,"CONTAINER",FileUtils.removeFileName(path),null);
            } else {
                sys.deleteLogItem("systemfiles\tlisting");
            }
            sys.addToContents(l);
        } catch (Exception ex) {
            logger.error("Exception in setListing: "+ex);
        }
    }

    public void setLogChecks(LogCheck[] c) {
        // A null or empty array clears the checks.
        if (c==null || c.length < 1) {
            this.checks=null;
        } else {
            ArrayList a = new ArrayList();
            for (int i=0;i<c.length;i++) {
                a.add(c[i].clone());
            }
            this.checks=(LogCheck[])a.toArray(new LogCheck[a.size()]);
        }
        // Each return-code check sets taskStopJob, and the scan stops once a bad check is known.
        // For example, with checks A (not a return code), B (return code, no message) and C
        // (return code, message), B sets taskStopJob, C sets badCheckFound, and the loop then
        // breaks. If badCheckFound was already true from an earlier call, the loop breaks after
        // its first check.
        for (int i=0;i<((this.checks==null) ? 0 : this.checks.length);i++) {
            if (this.checks[i].useAsReturnCode()) {
                this.taskStopJob=true;
                if (this.checks[i].getCodedMessage()!=null)
                    this.badCheckFound=true;
            }
            if (this.badCheckFound) break;
        }
    }

    public LogCheck[] getLogChecks() {
        return checks;
    }

    public CodedMessage[] getParameterValues() {
        return this.parameterValues;
    }

    public void setParameterValues(CodedMessage[] parmValues) {
        this.parameterValues = parmValues;
    }

    public void setTaskCodeRan() {
        taskRan=true;
    }

    public boolean taskCodeRan() {
        return taskRan;
    }

    public boolean taskRanOK() {
        // True only when the code ran and no bad check was found.
        return (taskRan & !badCheckFound);
    }

    public boolean areOutputsSaved() {
        return outputsSaved;
    }

    public void setOutputsSaved() {
        outputsSaved=true;
    }

    public boolean requiresDestination() {
        return requiresDestination;
    }

    public void setRequiresDestination() {
        requiresDestination=true;
    }

    public void setStopJob(boolean s) {
        // Can only raise the flag, never lower it.
        if (!taskStopJob) taskStopJob=s;
    }

    public boolean stopJobTripped() {
        // & binds tighter than |, so this reads (not ran and stop set) or bad check. A task that
        // ran with the stop flag set but no bad check gives false; one that never ran with the
        // flag set gives true.
        return (!taskRan & taskStopJob | badCheckFound) ? true : false;
    }

    /**
     * Returns null instead of an empty array when no check carries a message.
     */
    public CodedMessage[] getLogCheckMessages() {
        ArrayList a = new ArrayList();
        for (int i=0;i<((checks==null) ? 0 : checks.length);i++) {
            if (checks[i].getCodedMessage()!=null) a.add(checks[i].getCodedMessage());
        }
        if (a.size() <= 0) return null;
        return (CodedMessage[]) a.toArray(new CodedMessage[a.size()]);
    }

    /**
     * Check messages always come first. When recurse is true, the work goes to the appendMessages
     * override below. Returns null when there is nothing to return.
     */
    public CodedMessage[] getMessages(boolean recurse) {
        ArrayList a = new ArrayList();
        if (!recurse) {
            CodedMessage[] logmsgs = getLogCheckMessages();
            for (int i=0;i<((logmsgs==null) ? 0 : logmsgs.length);i++) {
                a.add(logmsgs[i]);
            }
            for (int i=0;i<this.messages.size();i++) {
                a.add(this.messages.get(i));
            }
        } else {
            this.appendMessages(a);
        }
        if (a.size() < 1) return null;
        return (CodedMessage[]) a.toArray(new CodedMessage[a.size()]);
    }

    /**
     * Keeps only messages whose type is at least level; for example, level 2 keeps types 2, 3 and
     * up.
     */
    public CodedMessage[] getMessages(boolean recurse, int level) {
        ArrayList a = new ArrayList();
        if (!recurse) {
            CodedMessage[] logmsgs = getLogCheckMessages();
            for (int i=0;i<((logmsgs==null) ? 0 : logmsgs.length);i++) {
                if (logmsgs[i].getMessageType()>=level) a.add(logmsgs[i]);
            }
            for (int i=0;i<this.messages.size();i++) {
                // This cast requires every entry in messages to be a CodedMessage.
                if (((CodedMessage) this.messages.get(i)).getMessageType()>=level) a.add(this.messages.get(i));
            }
        } else {
            this.appendMessages(a,level);
        }
        if (a.size() < 1) return null;
        return (CodedMessage[]) a.toArray(new CodedMessage[a.size()]);
    }

    /**
     * Adds this task's check messages before the superclass appends its own messages.
     */
    protected void appendMessages(ArrayList a) {
        CodedMessage[] logmsgs = getLogCheckMessages();
        for (int i=0;i<((logmsgs==null) ? 0 : logmsgs.length);i++) {
            a.add(logmsgs[i]);
        }
        super.appendMessages(a);
    }

    protected void appendMessages(ArrayList a, int level) {
        CodedMessage[] logmsgs = getLogCheckMessages();
        for (int i=0;i<((logmsgs==null) ? 0 : logmsgs.length);i++) {
            if (logmsgs[i].getMessageType()>=level) a.add(logmsgs[i]);
        }
        super.appendMessages(a,level);
    }

    /**
     * Creates the container under contentsType if it is missing, then adds file; any exception
     * goes to the caller.
     */
    public void addItemToContainer(String contentsType, String conLabel, String folderPath, LogItem file) throws Exception {
        LogItem folder = getLogItem(contentsType);
        if (folder==null) folder = new LogItem(this, contentsType, conLabel, "CONTAINER", folderPath, null);
        folder.addToContents(file);
    }

    /**
     * Orders items by comparator() without regard to case, so for example "Task2" and "task2"
     * compare as equal. The argument must be a LogItem.
     */
    public int compareTo(Object a) {
        LogItem that = (LogItem) a;
        return this.comparator().compareToIgnoreCase(that.comparator());
    }

    protected String comparator() {
        return this.itemID;
    }

}
