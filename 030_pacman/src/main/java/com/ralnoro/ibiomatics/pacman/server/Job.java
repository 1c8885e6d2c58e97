/*
 * Loads a job description from an XML file, turns its optional initial task and its ordered task
 * list into Task objects through the server's task registry and runners, runs them one after
 * another into a JobLog, and can write the job back out as XML. The expected order is construct,
 * then initialize (or setInitialTask and setTasks), then run, then cleanUp. While run works, it
 * appends progress entries to a shared status list that another thread drains through
 * getRunStatus. Between tasks it checks an interrupt flag that another thread can set. The
 * PaCManServer supplies the registry, the runners, the view start-up and the run-ID lookup map.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ViewUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class Job
{
    private static final String CLASS_NAME = "com.ralnoro.ibiomatics.pacman.Job";
    private static final Log logger = LogFactory.getLog(CLASS_NAME);
    
    private String jobID = null;
    /**
     * The location used for the job's log item and passed to every task run. initialize prefers an
     * explicit current location over the request file.
     */
    private FileInfo requestFileInfo = null;
    /**
     * Set only through setJobFileInfo. When present, run records it on the job log item as the
     * received file.
     */
    private FileInfo resolveFileInfo = null;
    private String jobServerLocation = null;
    
    /**
     * Becomes true only when initialize accepts at least one regular task. An initial task on its
     * own does not set it.
     */
    private boolean initialized = false;
    
    private Element jobElement = null;
    private Task initialTask = null;
    private Task[] tasks = null;
    private String userID = null;
    
    private PaCManServer pacmanServer = null;
    private SASSessionManagerInterface2 sassessionManager = null;
    
    /**
     * Each entry is a Serializable[2] holding the task index and a CodedMessage. The list stays
     * null until setUpStatusMessages runs, and acceptMessage does nothing before then.
     */
    private List statusMsgs = null;
    /**
     * Read position of the status reader. getRunStatus returns entries from here onward and then
     * moves it to the end of the list.
     */
    private int messageIndex = 0;
    /**
     * Index stamped on each status entry: -1 while the initial task runs, otherwise the 0-based
     * position of the regular task.
     */
    private int currentTask = 0;
    
    /**
     * Held as Boolean objects and replaced, never mutated, inside the synchronized getters and
     * setters, so the run thread and a controlling thread see consistent values.
     */
    private Boolean jobRunning = new Boolean(false);
    private Boolean interruptJob = new Boolean(false);

    private ClinicalDataView jobCDV = null;
    private LogItem cdvLogItem = null;
    
    /**
     * Starts as the session manager's ID. initialize overwrites it with the job file's sessionid
     * attribute, or "old" when that attribute is absent.
     */
    protected String sessionID = null;
    protected FileInfo basePath = null;

    /**
     * Fails at once without a session manager, because the session ID, the temporary file paths
     * and the save output all come from it. The exception is logged and then rethrown to the
     * caller.
     */
    public Job(String jobID, PaCManServer pacman, String user, SASSessionManagerInterface2 sessionMgr) throws Exception
    {
        logger.debug(">> Job: Constructor: jobID="+jobID);
        
        try {
            this.jobID = jobID;
            this.pacmanServer = pacman;
            this.userID = user;
            this.sassessionManager = sessionMgr;
            
            if (this.sassessionManager == null) {
                Exception ex = new Exception("Must be constructed with instantiated SASSessionManagerInterface2");
                
                throw ex;
            }
            
            this.sessionID = sassessionManager.getSessionID();
        } catch (Exception ex) {
            logger.error("Exception in Job Constructor: "+ex);
            throw ex;
        }
        
        logger.debug("<< Job: Constructor");
    }


    public void setCDV(ClinicalDataView cdv)
    {
        this.jobCDV = cdv;
    }
    

    public ClinicalDataView getCDV()
    {
        return this.jobCDV;
    }


    public boolean hasCDV()
    {    
        return (this.jobCDV != null);
    }


    /**
     * Builds the log item lazily on the first call that has a view and caches it afterwards. A
     * later setCDV does not clear the cached item.
     */
    public LogItem getCDVLogItem()
    {
        if (this.cdvLogItem == null && this.jobCDV != null) {
            this.cdvLogItem = this.pacmanServer.createCDVLogItem(this.jobCDV);
        }

        return this.cdvLogItem;
    }


    /**
     * Parses the job XML named by fileName and fills the base path, the clinical data view, the
     * initial task and the regular tasks, collecting runner and validation messages as it goes.
     * The jobID argument, not the field, is what goes to startCDV and setTaskContent. It returns
     * null when nothing was reported. Any parse or reflection failure is logged and rethrown, and
     * messages gathered before the failure are dropped.
     */
    public CodedMessage[] initialize(String jobID, FileInfo requestFile, String fileName, FileInfo currentLocation) throws Exception
    {
        logger.debug(">> Job: initialize: jobID="+jobID+", fileName="+fileName);
        
        this.jobServerLocation = null;
        
        CodedMessage[] msgs = null;
        ArrayList messages = new ArrayList();
        ArrayList taskList = new ArrayList();
        
        // An explicit current location wins over the requested file, so a job that has been moved
        // is logged and run against where it now is.
        this.requestFileInfo = (currentLocation != null)?currentLocation:requestFile;
                                //A file name is required.
        if (fileName == null) {
            throw new Exception("Exception: null fileName");
        }
        
                                //Open and parse XML file.
        try {
            boolean taskAdded = false;
            boolean taskElFound = false;
            SAXBuilder builder = new SAXBuilder();
            // Both entity features are turned off, so entity references in the job file do not
            // load outside content during the build.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document xmlDocument = builder.build(
                new BufferedReader(new InputStreamReader(new FileInputStream(fileName),"utf-8")));
            Element root = xmlDocument.getRootElement();
            Element jobEl = null;
            
            // Any root other than "job" adds code 33 and loads nothing, so initialized stays
            // false.
            if (root.getName().equals("job")) {
                this.sessionID = root.getAttributeValue("sessionid");
                
                if (this.sessionID == null) {
                    this.sessionID = "old";
                }
                
                jobEl = root;
                this.jobElement = jobEl;
                
                JobRunnerRegistryData regInfo = this.pacmanServer.getJobRunnerRegistryInfo();
                Element el;

                                //Read the base path, if any.
                el = jobEl.getChild("basepath");
                if (el != null) {
                    Element fiEl = el.getChild("file");
                    if (fiEl != null) {
                        this.basePath = FileInfoUtils.elementToFileInfo(fiEl);
                    }
                }

                                //Start CDV if any.
                el = jobEl.getChild("clinicaldataview");
                if (el != null) {
                    // startCDV hands back both its messages and the started view. The messages are
                    // merged into this call's result and the return value is cast to the view.
                    CodedMessageReturnValue cmrv = this.pacmanServer.startCDV(jobID, el);
                    
                    msgs = cmrv.getCodedMessages();
                    for (int i=0;i<((msgs==null)?0:msgs.length);i++) {
                        messages.add(msgs[i]);
                    }
                    
                    this.jobCDV = (ClinicalDataView)cmrv.getReturnValues();
                }
                
                                //Get initial task.
                el = jobEl.getChild("inittask");
                // Reaching this element counts as a task element even if it yields no task, which
                // feeds the code 67 check below.
                if (el != null) {
                    taskElFound = true;
                    
                    String type = el.getAttributeValue("type");
                    
                    if (type != null) {
                        String taskClass = regInfo.getTaskClassname(type);
                        
                        if (taskClass != null) {
                            // The type attribute is mapped to a class name through the registry
                            // and instantiated by reflection. An unknown type or a missing
                            // attribute is skipped without adding any message.
                            this.initialTask = (Task)Class.forName(taskClass).newInstance();
                            // The fixed ID keeps the initial task apart from regular tasks, which
                            // setTasks numbers from "0000001" upward.
                            this.initialTask.setID("0000000");
                            this.initialTask.setType(type);
                        
                            TaskRunnerInterface trunner = this.pacmanServer.getRunner(this.initialTask);
                            // When no runner exists, the instance stays assigned as the initial
                            // task but is not counted as added.
                            if (trunner != null) {
                                boolean ok = true;
                                CodedMessage[] tmsgs = trunner.setTaskContent(jobID, this.initialTask, el, true);
                            
                                for (int i=0;i<((tmsgs==null)?0:tmsgs.length);i++) {
                                    messages.add(tmsgs[i]);
                                    
                                    // Any message ranked above a warning marks the task content as
                                    // rejected. Warnings and lower are passed through while the
                                    // task is still accepted.
                                    if (tmsgs[i].getMessageType() > CodedMessage.WARNING_MESSAGE) {
                                        ok = false;
                                    }
                                }
                                
                                if (!ok) {
                                    // A rejected initial task is cleared, which also stops the
                                    // regular tasks below from being synchronised to it.
                                    messages.add(new CodedMessage(66,CodedMessage.ERROR_MESSAGE,"The Initial Task"));
    
                                    this.initialTask = null;
                                } else {
                                    taskAdded = true;
                                }
                            }
                        }
                    }
                }
                
                                //Get all tasks.
                el = jobEl.getChild("tasks");
                if (el != null) {
                    Iterator iter = el.getChildren("task").iterator();
                
                    // The counter advances only when a task has no id attribute. For tasks with no
                    // id, id "A" and no id, the IDs become "1", "A" and "2".
                    int index = 1;
                    while (iter.hasNext()) {
                        taskElFound = true;
                        
                        Element taskEl = (Element)iter.next();
                    
                        String id = taskEl.getAttributeValue("id");
                    
                        if (id == null) {
                            id = new Integer(index++).toString();
                        }
                        
                        String type = taskEl.getAttributeValue("type");
                    
                        if (type != null) {
                            String taskClass = regInfo.getTaskClassname(type);
                        
                            if (taskClass != null) {
                                Task t = (Task)Class.forName(taskClass).newInstance();
                                t.setID(id);
                                t.setType(type);
                            
                                TaskRunnerInterface trunner = this.pacmanServer.getRunner(t);
                                if (trunner != null) {
                                    boolean ok = true;
                                    CodedMessage[] tmsgs = trunner.setTaskContent(jobID, t, taskEl, true);
                                
                                    for (int i=0;i<((tmsgs==null)?0:tmsgs.length);i++) {
                                        messages.add(tmsgs[i]);
                                    
                                        if (tmsgs[i].getMessageType() > CodedMessage.WARNING_MESSAGE) {
                                            ok = false;
                                        }
                                    }
                                
                                    if (!ok) {
                                        messages.add(new CodedMessage(66,CodedMessage.ERROR_MESSAGE,"Task "+id));
    
                                        t = null;
                                    } else {
                                        // Each accepted task is aligned to the initial task before
                                        // it joins the list. Passing false tells the runner this
                                        // is a load and not an update.
                                        if (this.initialTask != null) {
                                            this.syncTaskToInitial(t, false);
                                        }
                                        
                                        taskList.add(t);
                                        taskAdded = true;
                                    }
                                }
                            }
                        }
                    }
                
                    // The array and the initialized flag are set only when at least one regular
                    // task survives. Otherwise tasks keeps its earlier value.
                    if (taskList.size() > 0) {
                        this.tasks = (Task[])(taskList.toArray(new Task[taskList.size()]));
                        
                        this.initialized = true;
                    }
                }
            } else {
                messages.add(new CodedMessage(33,CodedMessage.ERROR_MESSAGE));
            }
            
            // Fatal code 67 signals that the file declared tasks but none of them was accepted.
            if (taskElFound && !taskAdded) {
                messages.add(new CodedMessage(67,CodedMessage.FATAL_MESSAGE));
            }
        } catch (Exception ex) {
            logger.error("Exception in initialize: ",ex);
        
            msgs = new CodedMessage[]{new CodedMessage(32,CodedMessage.ERROR_MESSAGE)};

            throw ex;
        }

        // Returning null instead of an empty array tells callers that nothing was reported.
        if (messages.size() > 0) {
            msgs = (CodedMessage[])(messages.toArray(new CodedMessage[messages.size()]));
        }
        
        logger.debug("<< Job: initialize: initialized = "+this.initialized);
        
        return msgs;
    }
    
    
    public boolean isInitialized()
    {
        logger.debug(">> Job: isInitialized");
        logger.debug("<< Job: isInitialized: "+this.initialized);
        return this.initialized;
    }
    
    
    public FileInfo getJobFileInfo()
    {
        logger.debug(">> Job: getJobFileInfo");
        logger.debug("<< Job: getJobFileInfo: "+this.requestFileInfo);
        return this.requestFileInfo;
    }
    
    
    public void setJobFileInfo(FileInfo resFile)
    {
        logger.debug(">> Job: setJobFileInfo: "+resFile);
        this.requestFileInfo = resFile;
        this.resolveFileInfo = resFile;
        logger.debug("<< Job: setJobFileInfo");
    }


    public void setJobFileInfo(FileInfo reqFile, FileInfo resFile)
    {
        logger.debug(">> Job: setJobFileInfo: "+reqFile);
        this.requestFileInfo = reqFile;
        this.resolveFileInfo = resFile;
        logger.debug("<< Job: setJobFileInfo");
    }
    
    
    public FileInfo getBasePath()
    {
        logger.debug(">> Job: getBasePath");
        logger.debug("<< Job: getBasePath: "+this.basePath);
        return this.basePath;
    }
    
    
    public void setBasePath(FileInfo base)
    {
        logger.debug(">> Job: setBasePath: "+base);
        this.basePath = base;
        logger.debug("<< Job: setBasePath");
    }


    /**
     * Falls back to the job file's location when no base path is set.
     */
    public FileInfo getBaseLocation()
    {
        logger.debug(">> Job: getBasePath");
        logger.debug("<< Job: getBasePath: "+this.basePath);
        return (this.basePath == null)?this.requestFileInfo:this.basePath;
    }

    
    public Task getInitialTask()
    {
        logger.debug(">> Job: getInitialTask");
        logger.debug("<< Job: getInitialTask: "+this.initialTask);
        return this.initialTask;
    }
    
    
    /**
     * Replaces both the initial task and the task array. A new initial task gets the fixed ID and
     * a stop-job setting, and every other task is then synchronised to it with update=true. With
     * no initial task, every task's dependency on it is cleared. The array passed in is returned.
     */
    public Task[] setInitialTask(Task initTask, Task[] otherTasks) throws Exception
    {
        logger.debug(">> Job: setInitialTask: "+initTask);
        this.initialTask = initTask;
        this.tasks = otherTasks;
        
        if (this.initialTask != null) {
            this.initialTask.setID("0000000");
            this.initialTask.setStopJob(true);
            
            for (int i=0;i<(this.tasks==null?0:this.tasks.length);i++) {
                this.syncTaskToInitial(this.tasks[i]);
            }
        } else {
            for (int i=0;i<(this.tasks==null?0:this.tasks.length);i++) {
                this.tasks[i].setDependsOnInitial(false);
            }
        }
        
        logger.debug("<< Job: setInitialTask");
        return this.tasks;
    }


    public Task syncTaskToInitial(Task t) throws Exception
    {
        logger.debug(">> Job: syncTaskToInitial: "+t);
        logger.debug("<< Job: syncTaskToInitial");
        return this.syncTaskToInitial(t, true);
    }
    
    
    /**
     * Settings are copied only when the initial task is a runnable ProcessTask and t is also a
     * ProcessTask. In every other case t is marked as not depending on the initial task. The
     * update flag is handed to the runner unchanged: false from initialize, true from the
     * one-argument overload.
     */
    public Task syncTaskToInitial(Task t, boolean update) throws Exception
    {
        logger.debug(">> Job: syncTaskToInitial: "+t);
        if (this.initialTask != null && this.initialTask instanceof ProcessTask && this.initialTask.canRun() &&
            t instanceof ProcessTask) {
            
            TaskRunnerInterface runner = this.pacmanServer.getRunner(t);
            
            runner.syncSettings(this.initialTask, t, update);
            
        } else {
            t.setDependsOnInitial(false);
        }
        
        logger.debug("<< Job: syncTaskToInitial");
        
        return t;
    }
    

    public Task[] getTasks()
    {
        logger.debug(">> Job: getTasks");
        logger.debug("<< Job: getTasks");
        return this.tasks;
    }
    
    
    /**
     * Assigning tasks renumbers them by position, discarding any IDs read from the file.
     */
    public void setTasks(Task[] t)
    {
        logger.debug(">> Job: setTasks");
        this.tasks = t;
        
        // Task IDs are zero-padded to 7 digits.
        for (int i=0;i<(this.tasks==null?0:this.tasks.length);i++) {
            // Adding the index to 10000001 and dropping the leading digit gives the padding. i=0
            // gives "10000001" and then "0000001"; i=11 gives "10000012" and then "0000012".
            String id = (new Integer(10000001+i)).toString().substring(1);
            this.tasks[i].setID(id);
        }

        logger.debug("<< Job: setTasks");
    }
    
    
    /**
     * Writes to a fresh temporary path from the session manager with the "jobxml" kind.
     */
    public CodedMessageReturnValue save()
    {
        logger.debug(">> Job: save");
        logger.debug("<< Job: save");
        return this.save(this.sassessionManager.getTemporaryFilepath("jobxml"));
    }
    
    
    /**
     * Builds the same element layout that initialize reads back, plus a filedomains list that the
     * static getFileDomains reads. Failures never throw. They become code 36 (exception) or code
     * 42 (file missing after writing), and the returned file is then null.
     */
    public CodedMessageReturnValue save(String filePath)
    {
        logger.debug(">> Job: save: "+filePath);
        
        CodedMessage[] msgs = null;
        ArrayList messages = new ArrayList();
        FileInfo savedFile = null;
        
        try {
            Element root = new Element("job");
            
            // Writes the session manager's current ID, not the sessionID field, so a reloaded job
            // is tagged with the session that saved it.
            root.setAttribute("sessionid", this.sassessionManager.getSessionID());
            root.setAttribute("sddversion", "3.4");

            if (this.basePath != null) {
                Element baseEl = new Element("basepath");
                
                baseEl.addContent(FileInfoUtils.fileInfoToElement(this.basePath));
                
                root.addContent(baseEl);
            }
            
            if (this.jobCDV != null) {
                Element cdvEl = ViewUtils.createViewRootElement(this.jobCDV, true, this.sassessionManager.getSessionID());
                
                if (cdvEl != null) {
                    root.addContent(cdvEl);
                }
            }
            
            // The initial task is written only when it has a file. One without a file is not
            // saved.
            if (this.initialTask != null && this.initialTask.getFile() != null) {
                root.addContent(this.pacmanServer.getRunner(this.initialTask).getTaskContent(this.initialTask, "inittask"));
            }
            
            if (this.tasks != null && this.tasks.length > 0) {
                Element tasksEl = new Element("tasks");
                
                for (int i=0;i<this.tasks.length;i++) {
                    tasksEl.addContent(this.pacmanServer.getRunner(this.tasks[i]).getTaskContent(this.tasks[i], "task"));
                }
                
                root.addContent(tasksEl);
            }
            
            Set domains = this.getFileDomains();
            if (domains != null && domains.size()>0) {
                Element domainsEl = new Element("filedomains");
                
                Iterator iter = domains.iterator();
                
                while(iter.hasNext()) {
                    Element domainEl = new Element("filedomain");
                
                    domainEl.setAttribute("value", (String)iter.next());
                
                    domainsEl.addContent(domainEl);
                }
                
                root.addContent(domainsEl);
            }
            
            PaCManUtils.saveXML(filePath, root);
            if ((new File(filePath)).exists()) {
                // The saved file is described as an item in the server temporary area, using the
                // literal filePath as its path.
                savedFile = new FileInfo("SERVERTEMP", "SERVERTEMP", filePath, "Item", null);
            } else {
                messages.add(new CodedMessage(42,CodedMessage.ERROR_MESSAGE));
            }
        } catch (Exception ex) {
            messages.add(new CodedMessage(36,CodedMessage.ERROR_MESSAGE));
            
            ex.printStackTrace();
        }
        
        if (messages.size() > 0) {
            msgs = (CodedMessage[])(messages.toArray(new CodedMessage[messages.size()]));
        }

        logger.debug("<< Job: save");
        
        return new CodedMessageReturnValue(msgs, savedFile);
    }
    
    
    /**
     * Runs one regular task by array position, with no job file and no task name. It posts no
     * status messages. An out-of-range position or a null task array returns null without running
     * anything.
     */
    public TaskLog runTask(int pos) throws Exception
    {
        logger.debug(">> Job: runTask: "+pos);
        TaskLog tLog = null;
        
        if (this.tasks != null && pos >= 0 && pos < this.tasks.length) {
            try {
                TaskRunnerInterface trunner = this.pacmanServer.getRunner(this.tasks[pos]);
            
                tLog = trunner.run(this.tasks[pos], null, null);
            
                if (tLog != null) {
                    String label = this.tasks[pos].getLabel();
                    
                    if (label != null) {
                        tLog.setLabel(label);
                    }
                }
            } catch (Exception ex) {
                logger.error("Exception in runTask: "+ex);
        
                ex.printStackTrace();
                
                throw ex;
            }
        }
            
        logger.debug("<< Job: runTask");
        
        return tLog;
    }


    /**
     * Posts code 1001 before the run. Afterwards it posts fatal code 1002 when the log reports
     * that stop-job was tripped, and code 1003 otherwise. The runner's label, when set, is copied
     * onto the log. Runner exceptions are logged and rethrown.
     */
    public TaskLog runTask(Task t, FileInfo job, String taskName) throws Exception
    {
        logger.debug(">> Job: runTask");
        TaskLog tLog = null;
        
        if (t != null) {
            try {
                this.acceptMessage(new CodedMessage(1001,CodedMessage.INFORMATION_MESSAGE));
                
                TaskRunnerInterface trunner = this.pacmanServer.getRunner(t);
            
                tLog = trunner.run(t, job, taskName);
            
                if (tLog != null) {
                    String label = t.getLabel();
                    
                    if (label != null) {
                        tLog.setLabel(label);
                    }
                }
                
                if (tLog != null && tLog.stopJobTripped()) {
                    this.acceptMessage(new CodedMessage(1002,CodedMessage.FATAL_MESSAGE));
                } else {
                    this.acceptMessage(new CodedMessage(1003,CodedMessage.INFORMATION_MESSAGE));
                }
            } catch (Exception ex) {
                logger.error("Exception in runTask: "+ex);
        
                ex.printStackTrace();
                
                throw ex;
            }
        }
            
        logger.debug("<< Job: runTask");

        return tLog;
    }
    
    
    /**
     * Resets the status list and read position before a run, and records each task's run ID
     * against this job ID in the server's lookup map so that a run ID can be traced back to its
     * job. Tasks without a run ID are left out of the map.
     */
    public synchronized void setUpStatusMessages()
    {
        logger.debug(">> Job: setUpStatusMessages");
        this.messageIndex = 0;
    
        this.statusMsgs = Collections.synchronizedList(new ArrayList());
    
        // create map runId to jobId
        if (initialTask != null && initialTask.getRunID() != null) {
          this.pacmanServer.jobRunIDLookUp.put( initialTask.getRunID(), this.jobID );
        }
    
        for (int i=0;i<(this.tasks == null?0:this.tasks.length);i++) {
          if ( tasks[i] != null && tasks[i].getRunID() != null) {
            this.pacmanServer.jobRunIDLookUp.put( tasks[i].getRunID(), this.jobID );
          }
        }

        logger.debug("<< Job: setUpStatusMessages");
    }
    
    
    protected synchronized void endStatusMessages()
    {
        logger.debug(">> Job: endStatusMessages");
    
        // An entry with no task number and no message marks the end.
        this.statusMsgs.add(new Serializable[2]);
        
        logger.debug("<< Job: endStatusMessages");
    }
    
    
    /**
     * Creates the job log at a temporary "jlgxml" path, adds the job file and view items, then
     * runs the initial task followed by the regular tasks in order. Status messages and the
     * running flag are updated along the way. Problems are recorded as coded messages in the log
     * rather than thrown. Runner exceptions are rethrown, and then the setRunning(false) below is
     * skipped.
     */
    public JobLog run() throws Exception
    {
        logger.debug(">> Job: run");
        JobLog jLog = null;
        
        setUpStatusMessages();
        
        try {
            String serverFile = this.sassessionManager.getTemporaryFilepath("jlgxml");
            jLog = new JobLog(this.jobID, null, serverFile, null);
            
            if (this.requestFileInfo != null) {
                LogItem jobLI = new LogItem("job", this.jobServerLocation, this.requestFileInfo.getName(),
                                            "FILE", this.requestFileInfo);

                if (this.resolveFileInfo != null) {
                    jobLI.setReceivedFileInfo(this.resolveFileInfo);
                }

                jLog.addToContents(jobLI);
            }

            if (this.jobCDV != null) {
                jLog.setCDV(this.jobCDV);
                jLog.addToContents(this.pacmanServer.createCDVLogItem(this.jobCDV));
            }

            // An interrupt requested before anything starts returns a log with code 73 and no task
            // logs.
            if (this.getInterrupt()) {
                jLog.addMessage(new CodedMessage(73,CodedMessage.FATAL_MESSAGE));
                
                this.endStatusMessages();
                
                this.setRunning(false);
                
                return jLog;
            }
        
            ArrayList taskLogs = new ArrayList();
            boolean stopJob = false;
            
            this.setRunning(true);
            
            if (initialTask != null) {
                // -1 marks status entries for the initial task, so readers can tell them apart
                // from regular task 0.
                this.currentTask = -1;
                
                this.acceptMessage(new CodedMessage(1001,CodedMessage.INFORMATION_MESSAGE));

                // The task name passed to the runner is "the initial task" when no regular tasks
                // exist, and "the task" otherwise.
                TaskLog tLog = this.runTask(this.initialTask,this.requestFileInfo,(this.tasks==null||this.tasks.length<1)?
                                                      "the initial task":
                                                      "the task");
                taskLogs.add(tLog);

                // A tripped stop-job here keeps all regular tasks from running, which is reported
                // below as code 46.
                stopJob = tLog.stopJobTripped();

                if (stopJob) {
                    this.acceptMessage(new CodedMessage(1002,CodedMessage.FATAL_MESSAGE));
                } else {
                    this.acceptMessage(new CodedMessage(1003,CodedMessage.INFORMATION_MESSAGE));
                }
            }
            
            // An interrupt during the initial task adds code 53 when regular tasks were pending,
            // and code 74 when there were none.
            if (this.getInterrupt()) {
                if (this.tasks != null && this.tasks.length > 0) {
                    jLog.addMessage(new CodedMessage(53,CodedMessage.FATAL_MESSAGE));
                } else {
                    jLog.addMessage(new CodedMessage(74,CodedMessage.FATAL_MESSAGE));
                }
            } else if (this.tasks != null && this.tasks.length > 0) {
                if (!stopJob) {
                    // Counts tasks started, and it is used as the reported count. With 5 tasks and
                    // stop-job tripped in the third (i=2), lastRan is 3, so code 47 carries "3".
                    // An interrupt noticed after two tasks gives code 54 with "2". Nothing is
                    // added when all 5 ran.
                    int lastRan = 0;

                    // The interrupt is checked only between tasks, so a task that is running
                    // always finishes.
                    for (int i=0;i<this.tasks.length && !this.getInterrupt();i++) {
                        this.currentTask = i;

                        TaskLog tLog = this.runTask(this.tasks[i], this.requestFileInfo,
                                                    "task "+(new Integer(i+1)).toString());
                        taskLogs.add(tLog);
                        
                        lastRan = i+1;
                        
                        if (tLog.stopJobTripped()) {
                            break;
                        }
                    }
                    
                    if (lastRan < this.tasks.length) {
                        if (this.getInterrupt()) {
                            jLog.addMessage(new CodedMessage(54,CodedMessage.FATAL_MESSAGE, (new Integer(lastRan)).toString()));
                        } else {
                            jLog.addMessage(new CodedMessage(47,CodedMessage.FATAL_MESSAGE, (new Integer(lastRan)).toString()));
                        }
                    }
                } else {
                    jLog.addMessage(new CodedMessage(46,CodedMessage.FATAL_MESSAGE));
                }
            }

            if (taskLogs.size() > 0) {
                // Task logs are added in run order, with the initial task's log first when it ran.
                jLog.addToContents((TaskLog[])taskLogs.toArray(new TaskLog[taskLogs.size()]));
            }
        } catch (Exception ex) {
            logger.error("Exception in run: "+ex);
            
            throw ex;
        }


        this.setRunning(false);
        
        logger.debug("<< Job: run");
        
        return jLog;
    }
    
    
    /**
     * Returns only the entries added since the previous call and moves the read position to the
     * end. If the list holds 5 entries and the position is 3, entries 3 and 4 are returned and the
     * position becomes 5. It returns null when there is nothing new or before setup. It locks the
     * list, as acceptMessage does.
     */
    public List getRunStatus()
    {
        List ret = new ArrayList();
        
        if (this.statusMsgs != null) {
            synchronized (this.statusMsgs) {
                if (this.statusMsgs.size() > this.messageIndex) {
                    for (int i=this.messageIndex;i<this.statusMsgs.size();i++) {
                        ret.add((Serializable[])(this.statusMsgs.get(i)));
                    }
                    
                    this.messageIndex = this.statusMsgs.size();
                }
            }
        }
        
        return ((ret.size()>0)?ret:null);
    }
    

    /**
     * Each entry is stamped with currentTask as it stands at the moment of the call, so run must
     * update currentTask before posting for a task.
     */
    protected void acceptMessage(CodedMessage msg)
    {
        logger.debug(">> Job: acceptMessage");
        if (this.statusMsgs != null) {
            Serializable[] statusEntry = new Serializable[]{new Integer(this.currentTask), msg};
            
            synchronized (this.statusMsgs) {
                this.statusMsgs.add(new Serializable[]{new Integer(this.currentTask), msg});
            }
        }
        logger.debug("<< Job: acceptMessage");
    }
    
    
    /**
     * Collects every file system named by the initial and regular tasks' own files, plus whatever
     * their runners report. The TreeSet removes duplicates and keeps them sorted. Runner
     * exceptions are logged and rethrown.
     */
    public Set getFileDomains() throws Exception
    {
        logger.debug(">> Job: getFileDomains");
        Set domains = new TreeSet();
        
        try {
            if (this.initialTask != null) {
                FileInfo f = this.initialTask.getFile();
                
                if (f != null) {
                    domains.add(f.getSystem());
                }
                
                TaskRunnerInterface runner = this.pacmanServer.getRunner(this.initialTask);
                Set tDomains = runner.getFileDomains(this.initialTask);
                
                if (tDomains != null && tDomains.size() > 0) {
                    Iterator iter = tDomains.iterator();
                    
                    while (iter.hasNext()) {
                        domains.add((String)iter.next());
                    }
                }
            }
            
            for (int i=0;i<(this.tasks == null?0:this.tasks.length);i++) {
                FileInfo f = this.tasks[i].getFile();
                
                if (f != null) {
                    domains.add(f.getSystem());
                }
                
                TaskRunnerInterface runner = this.pacmanServer.getRunner(this.tasks[i]);
                Set tDomains = runner.getFileDomains(this.tasks[i]);
                
                if (tDomains != null && tDomains.size() > 0) {
                    Iterator iter = tDomains.iterator();
                    
                    while (iter.hasNext()) {
                        domains.add((String)iter.next());
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("Exception in getFileDomains: "+ex);

            throw ex;
        }
        
        logger.debug("<< Job: getFileDomains");
        
        return domains;
    }
    
    
    /**
     * Reads the domain list written by save without building any tasks. A root other than "job",
     * or a file with no filedomains element, gives an empty set. A null file name throws before
     * the file is opened.
     */
    public static Set getFileDomains(String fileName) throws Exception
    {
        logger.debug(">> Job: getFileDomains: fileName="+fileName);
        Set domains = new TreeSet();
 
        if (fileName == null) {
            throw new Exception("Exception: null fileName");
        }

        try {
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document xmlDocument = builder.build(
                new BufferedReader(new InputStreamReader(new FileInputStream(fileName),"utf-8")));
            Element root = xmlDocument.getRootElement();
            Element el;
            
            if (root.getName().equals("job")) {
                el = root.getChild("filedomains");
                if (el != null) {
                    Iterator iter = el.getChildren("filedomain").iterator();
                    
                    while (iter.hasNext()) {
                        domains.add(((Element)iter.next()).getAttributeValue("value"));
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("Exception in getFileDomains: ",ex);

            throw ex;
        }
        
        logger.debug("<< Job: getFileDomains");
        
        return domains;
    }


    /**
     * Polled by run between steps. Setting it does not stop the task that is currently running.
     */
    protected synchronized boolean getInterrupt()
    {
        return this.interruptJob.booleanValue();
    }
    
    
    protected synchronized void setInterrupt(boolean interrupt)
    {
        this.interruptJob = new Boolean(interrupt);
    }
    
    
    protected synchronized boolean getRunning()
    {
        return this.jobRunning.booleanValue();
    }
    

    protected synchronized void setRunning(boolean running)
    {
        this.jobRunning = new Boolean(running);
    }
    
    
    /**
     * Asks each task's runner to close that task, starting with the initial task. Tasks without a
     * runner are skipped, and a failure to close one task is logged and does not stop the others
     * from being closed.
     */
    public void cleanUp()
    {
        logger.debug(">> Job: cleanUp");
        
        if (this.initialTask != null) {
            TaskRunnerInterface runner = this.pacmanServer.getRunner(this.initialTask);

            if (runner != null) {
                try {
                    runner.closeTask(this.initialTask);
                } catch (Exception ex) {
                    logger.error("Exception closing task: "+ex);
                }
            }
        }
        
        for (int i=0;i<(this.tasks == null?0:this.tasks.length);i++) {
            TaskRunnerInterface runner = this.pacmanServer.getRunner(this.tasks[i]);

            if (runner != null) {
                try {
                    runner.closeTask(this.tasks[i]);
                } catch (Exception ex) {
                    logger.error("Exception closing task: "+ex);
                }
            }
        }

        logger.debug("<< Job: cleanUp");
    }
}
