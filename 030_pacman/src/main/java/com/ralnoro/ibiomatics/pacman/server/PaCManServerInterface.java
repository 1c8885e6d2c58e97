package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;

import java.rmi.Remote;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * Extends java.rmi.Remote, so callers may reach this across JVMs through RMI. Non-remote arguments
 * and results are serialized and passed by value. Changes the server makes to a passed Task,
 * Hashtable, LogItem or ClinicalDataView are not seen by the caller unless the method returns
 * them. Every method declares Exception, which covers the RemoteException that RMI requires.
 */
public interface PaCManServerInterface extends Remote, Remotable 
{   
    /**
     * The processID position differs between methods. getOption puts it third, while setOption and
     * resetOptions take it second. All of these are Strings, so a swapped argument still compiles.
     */
    public String getOption(String name,String serverPort,String processID) throws Exception;
    public void setOptions(String name,String serverPort,String[][] nameValuePairs) throws Exception;
    /**
     * The argument order here is name, processID, value, section. Calls copied from setOptions or
     * getOption will silently pass the wrong strings.
     */
    public void setOption(String name,String processID,String value,String section) throws Exception;
    public String[][] resetOptions(String serverPort,String processID) throws Exception;
    public String resetOption(String name,String serverPort,String processID) throws Exception;
    public void setAudit(boolean audit) throws Exception;
    public void setURL(String url) throws Exception;
    
    /**
     * Hashtable is used raw here, so keys and values are not type-checked at compile time.
     * Anything placed in these tables must be serializable to cross the remote boundary.
     */
    public Hashtable[] getParameterDefaults() throws Exception;
    public String[][] getPredefinedLists() throws Exception;
    public String[][] getPredefinedList(String name) throws Exception;
    
    public String getSessionID() throws Exception;
    public SASCodeParser getParser() throws Exception;
    
    public LogItem getSASWorkLogItem() throws Exception;
    public boolean deleteSASWorkFile(LogItem logItem) throws Exception;
    public void deleteAllSASWorkFiles() throws Exception;
    public LogItem copySASWorkFile(LogItem logItem, String copyName)throws Exception;
    public LogItem renameSASWorkFile(LogItem logItem, String copyName)throws Exception;
    
    public CodedMessageReturnValue startProcess() throws Exception;
    public CodedMessageReturnValue startProcess(FileInfo location) throws Exception;
    public CodedMessageReturnValue startProcess(String source, FileInfo location) throws Exception;
    public CodedMessageReturnValue startProcess(FileInfo location, boolean editMode) throws Exception;
    public void stopProcess(String processID) throws Exception;
    public String getProcessDescription(String processID) throws Exception;
    /**
     * The description comes before processID, the reverse of setSource(processID, FileInfo). Both
     * are Strings, so a swap is not caught by the compiler.
     */
    public void setProcessDescription(String description, String processID) throws Exception;
    public String getProcessCDVUse(String processID) throws Exception;
    public void setProcessCDVUse(String cdvUse, String processID) throws Exception;
    public String getParserOption(String processID) throws Exception;
    public void setParserOption(String name, String processID) throws Exception;
    public LogCheck[] getLogChecks(String processID) throws Exception;
    public void setLogChecks(String processID, LogCheck[] logChecks) throws Exception;
    public FileInfo[] getAutocallCatalogs(String processID)  throws Exception;
    public CodedMessage[] setAutocallCatalogs(String processID, FileInfo[] catalogs) throws Exception;    
    public String getSource(String processID) throws Exception;
    /**
     * This overload takes (source, processID), while the two below take processID first. Mixing
     * them up compiles, because both leading arguments are Strings.
     */
    public void setSource(String source, String processID)  throws Exception;
    /**
     * This overload returns a String, unlike the void setSource above.
     */
    public String setSource(String processID, FileInfo location, boolean editMode) throws Exception;
    public String setSource(String processID, FileInfo location) throws Exception;    
    public boolean isSourceEmbedded(String processID)  throws Exception;
    public boolean isPoolingEnabled()  throws Exception;
    public String getPool()  throws Exception;
    public void setPool(String poolID)  throws Exception;
    public String startInputProcess(String source, String section, FileInfo jobBasePath)  throws Exception;
    
    public void clearPartialSettings(String processID) throws Exception;
    public String startPartialProcess(String source, int startLine,int linesToSkip) throws Exception;
    
    public CodedMessageReturnValue getParameters(String processID) throws Exception; 
    public String getDefType(String processID,String name)  throws Exception;
    public Hashtable[] getFields(String processID) throws Exception;
    public Hashtable[] getFields(String processID,boolean ignorePatterns) throws Exception;
    public Hashtable getField(String fieldName, String processID) throws Exception;  	
    /**
     * The Hashtable passed in is a serialized copy. Callers should use the returned table rather
     * than expect the argument to change.
     */
    public Hashtable setField(String processID, String type, Hashtable field) throws Exception;
    public Hashtable setFields(String processID, Hashtable code) throws Exception;
    /**
     * These setFields overloads differ only in how many boolean flags they take. Adding a flag
     * changes which overload binds.
     */
    public Hashtable setFields(String processID, Hashtable code, boolean checkForParameters) throws Exception;
    public Hashtable setFields(String processID, Hashtable code, boolean checkForFramework, boolean checkForParameters) throws Exception;
    public Hashtable getSettings(String processID) throws Exception;      
    public void clearSettings(String processID) throws Exception;
    public boolean setParameters(String processID,Hashtable[] fields) throws Exception;
    public String getWindowSize(String processID)  throws Exception;
    public void setWindowSize(String size,String processID)  throws Exception;
    public boolean hideInvalidParms(String processID) throws Exception;     
    public void setHideInvalidParms(String processID,boolean hide) throws Exception;
    
    public boolean canDisplay(String processID) throws Exception;
    public Set getProcessFileDomains(String processID)   throws Exception;
    public CodedMessageReturnValue getDisplayErrors(String processID) throws Exception;
    public boolean canRun(String processID) throws Exception;
    public boolean displayUI(String processID) throws Exception;
    public String getRunCheckErrors(String processID) throws Exception;
    public void updateDefaults(String processID) throws Exception;
    
    public CodedMessageReturnValue saveProcess(String processID) throws Exception;
    public CodedMessageReturnValue saveTextToFile(String processID) throws Exception;
    public void setProcessRootname(FileInfo location, String source, String processID)    throws Exception;

    public void startSASSession(String sessionID) throws Exception;

    public JobRunnerRegistryData getJobRunnerRegistryInfo() throws Exception;
    
    public String startJob(FileInfo location, FileInfo basePath) throws Exception;
    public void setJobIsRunning(String sessionID,boolean isRunning)throws Exception;
    public boolean isJobCDVDirty(String sessionID) throws Exception;
    public CodedMessageReturnValue initializeJob(String sessionID) throws Exception;
    public String getJobSessionID(String sessionID) throws Exception;
    public void setJobBasePath(String sessionID,FileInfo basePath)throws Exception;
    public FileInfo getJobBasePath(String sessionID)throws Exception;
    public FileInfo getJobBaseLocation(String sessionID) throws Exception;
    public Set getJobFileDomains(String sessionID) throws Exception;
    public Set getJobFileDomains(FileInfo location) throws Exception;

    public void stopJob(String jobID) throws Exception;
    
    public Task getInitialJobTask(String jobID) throws Exception;
    /**
     * The Task and Task[] arguments are copies. Callers should use the returned array to see what
     * the server now holds.
     */
    public Task[] setInitialJobTask(String jobID,Task task,Task[] requiredTasks) throws Exception;
    /**
     * The returned Task replaces the caller's copy, because the argument is not updated remotely.
     */
    public Task syncJobTaskToInitial(String jobID,Task task) throws Exception;
    public Task[] getJobTasks(String jobID) throws Exception;
    public void setJobTasks(String jobID,Task[] tasks) throws Exception;
    public CodedMessageReturnValue saveJob(String jobID) throws Exception;

    public FileInfo getJobFileInfo(String jobID) throws Exception;
    public void setJobFileInfo(String jobID,FileInfo location) throws Exception;
    public LogItem getJobCDVLogItem(String jobID) throws Exception;
    
    /**
     * These runTask overloads take a sessionID, while stopJob and the job task methods take a
     * jobID. Both are plain Strings, so the two kinds of ID are not distinguished by type.
     */
    public TaskLog runTask(String sessionID,LogCheck[] logChecks,FileInfo basePath) throws Exception;
    public TaskLog runTask(String sessionID, LogCheck[] logChecks, FileInfo basePath,String nextTaskID) throws Exception;
    public TaskLog runTask(Task task) throws Exception;
    public TaskLog runTask(Task task, boolean incrementFileRoot) throws Exception;

    /**
     * The two runJob overloads differ only in arity. Both start with a String, but it is a job
     * name in one and a job type in the other.
     */
    public JobLog runJob(String jobName,boolean writeLogFile)throws Exception;
    public JobLog runJob(String jobType,boolean useExistingChecks,boolean runInitial) throws Exception;
    public void setUpStatusMessages(String taskID) throws Exception;
    public List getJobRunStatus(String jobID) throws Exception;
    public List getJobRunStatus(String jobID, boolean resetPeekFirst) throws Exception;
    public void setJobRunInterruptFlag(String jobID,boolean interrupt) throws Exception;
    public void interruptAllJobs() throws Exception;
    
    public CodedMessageReturnValue startJobLog(FileInfo notifyEmail)throws Exception;
    public CodedMessageReturnValue startJobLog(String jobID) throws Exception;
    public void stopJobLog(JobLog jobLog)throws Exception;
    public CodedMessageReturnValue saveJobLog(JobLog jobLog)throws Exception;
    /**
     * The TaskLog comes back as a new object. Callers should keep the returned instance, since the
     * argument is not updated on the client.
     */
    public TaskLog saveTaskLogFiles(TaskLog taskLog) throws Exception;
    public TaskLog saveTaskLogFiles(TaskLog taskLog,FileInfo savePath) throws Exception;
    public TaskLog rerun(TaskLog taskLog, boolean editMode) throws Exception;
    public FileInfo writeTextToPDF(String logText,String outputFile, String stylesheet) throws Exception;
    public boolean isDBCS()throws Exception; 
        
    /**
     * startCDV takes a sessionID and startJobCDV takes a jobID, with otherwise identical
     * signatures.
     */
    public CodedMessageReturnValue startCDV(String sessionID,FileInfo uploadLog,FileInfo[] storeLogs) throws Exception;
    public CodedMessageReturnValue startJobCDV(String jobID,FileInfo uploadLog,FileInfo[] storeLogs) throws Exception;    
    public ClinicalDataView getJobCDV(String jobID) throws Exception;
    public boolean jobHasCDV(String jobID) throws Exception;    
    public void setJobCDV(String jobID,ClinicalDataView cdv) throws Exception;

    /**
     * These two overloads differ only in the third argument's type, a FileInfo dest or a String
     * channel. Passing null there is ambiguous at compile time without a cast.
     */
    public CodedMessageReturnValue createJobFileForProcess(FileInfo origin,FileInfo[] files,FileInfo dest,String highestDomain)  throws Exception;
    public CodedMessageReturnValue createJobFileForProcess(FileInfo origin,FileInfo[] files,String channel,String highestDomain)  throws Exception;

    public CodedMessageReturnValue createJobForProcess(FileInfo origin,FileInfo[] files,FileInfo dest,String highestDomain)  throws Exception;
    public CodedMessageReturnValue createJobForProcess(FileInfo origin,FileInfo[] files,String channel,String highestDomain)  throws Exception;
    /**
     * This overload matches the one above plus a trailing dryRun flag. The same pairing holds for
     * the ClinicalDataView variants below.
     */
    public CodedMessageReturnValue createJobForProcess(FileInfo origin,FileInfo[] files,String channel,String highestDomain,boolean dryRun)  throws Exception;
    /**
     * Passing null as cdv is ambiguous with the FileInfo origin overloads unless it is cast.
     */
    public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv,String dbFolder,String channel) throws Exception;
    public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv,String dbFolder,String channel,boolean dryRun) throws Exception;
    public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv,FileInfo repository,FileInfo policyFile,Hashtable newFields,String highestDomain)  throws Exception;
    public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv, AppItem output, String highestDomain) throws Exception;
}
