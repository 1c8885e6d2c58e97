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
     * The option methods all take the category first and the registry path second; getOption,
     * setOption and resetOption then take the option name. All of these are Strings, so a swapped
     * argument still compiles.
     */
    public String getOption(String category,String path,String optionName) throws Exception;
    public void setOptions(String category,String path,String[][] nameValuePairs) throws Exception;
    /**
     * The argument order here is category, path, optionName, optionValue: getOption's three
     * arguments followed by the value. All four are Strings, so a swapped argument still compiles.
     */
    public void setOption(String category,String path,String optionName,String optionValue) throws Exception;
    public String[][] resetOptions(String category,String path) throws Exception;
    public String resetOption(String category,String path,String optionName) throws Exception;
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
    public CodedMessageReturnValue startProcess(String jobID, FileInfo location) throws Exception;
    public CodedMessageReturnValue startProcess(FileInfo location, boolean isInprocess) throws Exception;
    public void stopProcess(String processID) throws Exception;
    public String getProcessDescription(String processID) throws Exception;
    /**
     * processID comes first and the description second, as in setSource(processID, FileInfo). Both
     * are Strings, so a swap is not caught by the compiler.
     */
    public void setProcessDescription(String processID, String description) throws Exception;
    public String getProcessCDVUse(String processID) throws Exception;
    public void setProcessCDVUse(String processID, String cdvUse) throws Exception;
    public String getParserOption(String processID) throws Exception;
    public void setParserOption(String processID, String option) throws Exception;
    public LogCheck[] getLogChecks(String processID) throws Exception;
    public void setLogChecks(String processID, LogCheck[] logChecks) throws Exception;
    public FileInfo[] getAutocallCatalogs(String processID)  throws Exception;
    public CodedMessage[] setAutocallCatalogs(String processID, FileInfo[] catalogs) throws Exception;    
    public String getSource(String processID) throws Exception;
    /**
     * This overload takes (processID, source), processID first like the two below. Swapping the
     * two compiles, because both arguments are Strings.
     */
    public void setSource(String processID, String source)  throws Exception;
    /**
     * This overload returns a String, unlike the void setSource above.
     */
    public String setSource(String processID, FileInfo location, boolean embed) throws Exception;
    public String setSource(String processID, FileInfo location) throws Exception;    
    public boolean isSourceEmbedded(String processID)  throws Exception;
    public boolean isPoolingEnabled()  throws Exception;
    public String getPool()  throws Exception;
    public void setPool(String poolID)  throws Exception;
    public String startInputProcess(String processID, String parmID, FileInfo file)  throws Exception;
    
    public void clearPartialSettings(String processID) throws Exception;
    public String startPartialProcess(String processID, int startByte,int endByte) throws Exception;
    
    public CodedMessageReturnValue getParameters(String processID) throws Exception; 
    public String getDefType(String processID,String name)  throws Exception;
    public Hashtable[] getFields(String processID) throws Exception;
    public Hashtable[] getFields(String processID,boolean includeDisabledParms) throws Exception;
    public Hashtable getField(String processID, String parmID) throws Exception;  	
    /**
     * The Hashtable passed in is a serialized copy. Callers should use the returned table rather
     * than expect the argument to change.
     */
    public Hashtable setField(String processID, String parmID, Hashtable field) throws Exception;
    public Hashtable setFields(String processID, Hashtable results) throws Exception;
    /**
     * These setFields overloads differ only in how many boolean flags they take. Adding a flag
     * changes which overload binds.
     */
    public Hashtable setFields(String processID, Hashtable results, boolean callGetField) throws Exception;
    public Hashtable setFields(String processID, Hashtable results, boolean callGetField, boolean updateDefaults) throws Exception;
    public Hashtable getSettings(String processID) throws Exception;      
    public void clearSettings(String processID) throws Exception;
    public boolean setParameters(String processID,Hashtable[] fields) throws Exception;
    public String getWindowSize(String processID)  throws Exception;
    public void setWindowSize(String processID,String size)  throws Exception;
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
    public CodedMessageReturnValue saveTextToFile(String text) throws Exception;
    public void setProcessRootname(FileInfo location, String processID, String rootName)    throws Exception;

    public void startSASSession(String poolName) throws Exception;

    public JobRunnerRegistryData getJobRunnerRegistryInfo() throws Exception;
    
    public String startJob(FileInfo requestFile, FileInfo currentLocation) throws Exception;
    public void setJobIsRunning(String jobID,boolean isRunning)throws Exception;
    public boolean isJobCDVDirty(String jobID) throws Exception;
    public CodedMessageReturnValue initializeJob(String jobID) throws Exception;
    public String getJobSessionID(String jobID) throws Exception;
    public void setJobBasePath(String jobID,FileInfo basePath)throws Exception;
    public FileInfo getJobBasePath(String jobID)throws Exception;
    public FileInfo getJobBaseLocation(String jobID) throws Exception;
    public Set getJobFileDomains(String jobID) throws Exception;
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
     * These runTask overloads take a processID, while stopJob and the job task methods take a
     * jobID. Both are plain Strings, so the two kinds of ID are not distinguished by type.
     */
    public TaskLog runTask(String processID,LogCheck[] logChecks,FileInfo job) throws Exception;
    public TaskLog runTask(String processID, LogCheck[] logChecks, FileInfo job,String taskName) throws Exception;
    public TaskLog runTask(Task task) throws Exception;
    public TaskLog runTask(Task task, boolean saveResults) throws Exception;

    /**
     * The two runJob overloads differ only in arity. Both take the jobID and the saveResults flag;
     * the longer one adds the showWork flag.
     */
    public JobLog runJob(String jobID,boolean saveResults)throws Exception;
    public JobLog runJob(String jobID,boolean saveResults,boolean showWork) throws Exception;
    public void setUpStatusMessages(String jobID) throws Exception;
    public List getJobRunStatus(String jobID) throws Exception;
    public List getJobRunStatus(String jobID, boolean jobIsRunning) throws Exception;
    public void setJobRunInterruptFlag(String jobID,boolean interrupt) throws Exception;
    public void interruptAllJobs() throws Exception;
    
    public CodedMessageReturnValue startJobLog(FileInfo requestFile)throws Exception;
    public CodedMessageReturnValue startJobLog(String serverPath) throws Exception;
    public void stopJobLog(JobLog jobLog)throws Exception;
    public CodedMessageReturnValue saveJobLog(JobLog jobLog)throws Exception;
    /**
     * The TaskLog comes back as a new object. Callers should keep the returned instance, since the
     * argument is not updated on the client.
     */
    public TaskLog saveTaskLogFiles(TaskLog taskLog) throws Exception;
    public TaskLog saveTaskLogFiles(TaskLog taskLog,FileInfo savePath) throws Exception;
    public TaskLog rerun(TaskLog taskLog, boolean useOriginal) throws Exception;
    public FileInfo writeTextToPDF(String logText,String title, String footer) throws Exception;
    public boolean isDBCS()throws Exception; 
        
    /**
     * startCDV and startJobCDV have identical signatures. startJobCDV works only for an existing
     * job and also sets the new view on it.
     */
    public CodedMessageReturnValue startCDV(String jobID,FileInfo cdvFile,FileInfo[] sdfFiles) throws Exception;
    public CodedMessageReturnValue startJobCDV(String jobID,FileInfo cdvFile,FileInfo[] sdfFiles) throws Exception;    
    public ClinicalDataView getJobCDV(String jobID) throws Exception;
    public boolean jobHasCDV(String jobID) throws Exception;    
    public void setJobCDV(String jobID,ClinicalDataView cdv) throws Exception;

    /**
     * These two overloads differ only in the third argument's type, a FileInfo procFile or a
     * String processID. Passing null there is ambiguous at compile time without a cast.
     */
    public CodedMessageReturnValue createJobFileForProcess(FileInfo cdvFile,FileInfo[] files,FileInfo procFile,String label)  throws Exception;
    public CodedMessageReturnValue createJobFileForProcess(FileInfo cdvFile,FileInfo[] files,String processID,String label)  throws Exception;

    public CodedMessageReturnValue createJobForProcess(FileInfo cdvFile,FileInfo[] files,FileInfo procFile,String label)  throws Exception;
    public CodedMessageReturnValue createJobForProcess(FileInfo cdvFile,FileInfo[] files,String processID,String label)  throws Exception;
    /**
     * This overload matches the one above plus a trailing save flag, which the one above passes
     * as true. The same pairing holds for the ClinicalDataView variants below.
     */
    public CodedMessageReturnValue createJobForProcess(FileInfo cdvFile,FileInfo[] files,String processID,String label,boolean save)  throws Exception;
    /**
     * Passing null as cdv is ambiguous with the FileInfo cdvFile overloads unless it is cast.
     */
    public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv,String processID,String label) throws Exception;
    public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv,String processID,String label,boolean save) throws Exception;
    public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv,FileInfo procFile,FileInfo basePath,Hashtable newFields,String label)  throws Exception;
    public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv, AppItem appItem, String label) throws Exception;
}
