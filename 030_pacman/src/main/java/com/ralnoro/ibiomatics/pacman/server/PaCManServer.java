/*
 * Acts as the per-user server facade for PaCMan work. It keeps SASProcess objects under generated
 * "P" ids and Job objects under generated "J" ids, and many remote calls refresh the last-used
 * time, look one of them up and delegate to it. setResourceSupervisor has to run first: it creates
 * the session manager, transform utilities, registry and selector server that the rest of the
 * class calls, and it loads the registry metadata (parameter types, log checks, file types, runner
 * data) that later calls cache. Jobs are built from process definitions through a chain of
 * createJobForProcess overloads, run through Job.run, and have their output files written back by
 * saveJobLogFiles and saveLogItemFiles. Job logs are read from and written to XML, the SAS WORK
 * library is shown as a LogItem tree, and Quit releases everything.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.DomainView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ServerFile;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableDef;
import com.ralnoro.ibiomatics.selector.server.RegistryFileUtils;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.SASutils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * All state is per instance and tied to the userID and appID handed to setResourceSupervisor.
 * getRemotedInterface names PaCManServerInterface as the remoted interface.
 */
public class PaCManServer extends RemoteResourceServerAdapter implements PaCManServerInterface
{
   private final String CLASS_NAME = getClass().getName();
   private final Log logger = LogFactory.getLog(CLASS_NAME);
   /**
    * File names looked for in the session's WORK directory by getSASWorkLogItem; each file found
    * is listed under a Command Facility Logs container.
    */
   private static final String CF_JAVA_LOG = "commandfacilityjava.log";
   private static final String CF_RESULTS_LOG = "commandfacilityresults.log";

   /**
    * Maps a process id to the id of the job it runs under. acceptMessage uses it to route a
    * process message to its Job; a process with no entry here has its messages dropped.
    */
   public Hashtable jobRunIDLookUp = new Hashtable();

   /**
    * Created in setResourceSupervisor. It stays null if that creation throws, and the
    * registry-backed methods below then cannot work.
    */
   private RegistryInterface reg = null;
   protected TransformUtils transformUtils = null;
   protected SASSessionManagerInterface2 sassessionManager = null;
   protected SelectorServerInterface selectorServer = null;

   /**
    * Filled by initializeRegistryMetadata with the TABLE and VIEW types. saveLogItemFiles looks up
    * a requested extension here in upper case to decide whether a sas7bdat table must be converted
    * before saving.
    */
   protected Hashtable tableTypes = null;   //file types registered as TABLEs
   protected Hashtable catalogTypes = null; //file types registered as CATALOGs
   protected Hashtable outFileTypes = null; //registry list of file extensions for output parameter values
   //lowerCaseFileTypes contains registry list of SAS file types for root forcing to lower case
   protected Hashtable lowerCaseFileTypes = null;
   //lowerCaseCategories contains registry list of SAS file domain ids for root forcing to lower case
   protected HashSet lowerCaseCategories = null;

   /**
    * Built by initializeRegistryMetadata from the registry's LogChecks branch. When that branch
    * yields no usable check, two case-sensitive startswith checks for ERROR and WARNING are used
    * instead.
    */
   protected LogCheck[] logChecks = null;
   /**
    * Registry attributes per upper-case parameter type, each including a fully upper-case "type"
    * key. getParameterInterface reads the class_server entry from here to build a fresh instance
    * on request.
    */
   private Hashtable typeAttrs = new Hashtable();
   /**
    * Shared ParameterInterface instance per type. It stays null until a registry load yields at
    * least one type, and that null state is what makes initializeRegistryMetadata try the load
    * again on its next call.
    */
   private Hashtable typeInstances = null;
   /**
    * Rows of {type, default label} in ascending type order, because they are filled from a
    * TreeMap. getParameterDefaults returns one defaults table per row in the same order.
    */
   private String[][] typeList = null;
   /**
    * Upper-case parameter type mapped to the set of upper-case parent types it may link to, read
    * from each type's link sub-branch. A type with no link sub-branch has no entry.
    */
   private Hashtable linkParents = new Hashtable();
   /**
    * Built once by buildPredefinedLists: mnemonic mapped to a table holding label, use and the
    * values array.
    */
   private Hashtable predefinedLists = null;
   /**
    * Built on the first getDefaultLabel call. Keys are system file tokens such as _LOG_ and
    * container ids such as inputfiles.
    */
   protected Hashtable systemFileLabels = null;

   /**
    * Task branch data from the JobRunner registry branch. getRunner and startJobLog ask it for
    * runner and task class names, so it has to be loaded before tasks are run or job logs are
    * read.
    */
   protected JobRunnerRegistryData runnerRegInfo = null;
   /**
    * System file branch name mapped to its nested attribute table as built by getAttributes.
    */
   protected Hashtable systemFileInfo = new Hashtable();

   /**
    * Next process number. It is only ever incremented, so ids P1, P2 and so on are not reused
    * within one instance, even after stopProcess.
    */
   private int processIndex = 1;
   /**
    * Live processes by id. getProcess reads it, stopProcess and Quit clean its entries up.
    */
   private Hashtable processList = new Hashtable();
   /**
    * Next job number; like processIndex it only moves forward, so J ids are not reused.
    */
   private int jobIndex = 1;
   private Hashtable jobList = new Hashtable();
   /**
    * Jobs created by startJob but not yet initialised, mapped to {requestFile, currentLocation}.
    * initializeJob consumes the entry once the job reports itself initialised, and stopJob drops
    * it.
    */
   private Hashtable jobHoldingList = new Hashtable();

   /**
    * TaskRunnerInterface per runner class name. getRunner starts each runner once and hands back
    * the same instance afterwards.
    */
   private Hashtable runners = new Hashtable();

   /**
    * Read and incremented by getNextTaskLogID.
    */
   protected int taskLogCounter = 0;

   /**
    * Display format handed to selectorServer.parseFileHashForDisplay. setResourceSupervisor
    * replaces it with the session manager's display text when that text is non-null.
    */
   private String fileParseString = "%N (%P) from %S dated %D";
   protected ClinicalDataView currentCDV = null;

   /**
    * Pairs of column id and display label for the columns of a parameter file.
    */
   protected String[][] parmFileCols = {
      {"level",      "Parameter Level"},
      {"id",         "Parameter ID"},
      {"label",      "Parameter Label"},
      {"parmtype",   "Parameter Type"},
      {"valtype",    "Value Type"},
      {"value",      "Value"},
      {"update",     "Update"}
      };

   /**
    * Fallback answer of hideInvalidParms when the process is unknown. It is set true when the
    * registry's hideinvalidparms value is Y, and every setHideInvalidParms call overwrites it,
    * whichever process that call names.
    */
   protected boolean hideInvalidDefault = false;

   /**
    * Pool name stored by setPool and returned by getPool(). It is separate from the per-process
    * pool chosen in getPool(SASProcess).
    */
   private String pool = null;

   /**
    * Built on the first getParser call and returned unchanged by later calls.
    */
   public SASCodeParser codeParser = null;

   /**
    * Only records the last-used time. The collaborators are wired later in setResourceSupervisor,
    * so no other method works before that call.
    */
   public PaCManServer() throws Exception
   {
      logger.trace(">> PaCManServer: Constructor");

      setLastUsed();

      logger.trace("<< PaCManServer: Constructor");
   }

   /**
    * Creates the four collaborating applications for this user through the supervisor, then loads
    * registry metadata. The order matters: the session manager has to exist before its display
    * text is read, and the registry before initializeRegistryMetadata and getLowerCaseFileTypes
    * query it. A failure at any step skips the steps after it and is only logged, so the later
    * fields stay null.
    */
   public void setResourceSupervisor(String userID,
                                     ResourceSupervisorInterface resourceSupervisor,
                                     String appID)
   {
      super.setResourceSupervisor(userID, resourceSupervisor, appID);

      try
      {
         sassessionManager = (SASSessionManagerInterface2)
            resourceSupervisor.createApplication(
               userID,
               "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager",
               appID);

         transformUtils = (TransformUtils)
            resourceSupervisor.createApplication(
               userID,
               "com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils",
               appID);

         reg = (RegistryInterface)
            resourceSupervisor.createApplication(
               userID,
               "com.ralnoro.ibiomatics.registry.RegistryServiceResource",
               appID);

         // The selector server is created under the fixed application id "1" rather than appID,
         // and Quit removes it under that same id.
         selectorServer = (SelectorServerInterface)
            resourceSupervisor.createApplication(
               userID,
               "com.ralnoro.ibiomatics.selector.server.SelectorServer",
               "1");

         String filestring = sassessionManager.getFileDisplayText();
            if (filestring != null) fileParseString = filestring;

         // The boolean result is not used here. If the load throws, the lower-case file type
         // lookup below is skipped too, because both share the surrounding try.
         initializeRegistryMetadata();

         //get file types registered for lower case root processing
         getLowerCaseFileTypes();
      }
      catch (Exception ex)
      {
         logger.error("Error creating Registry from PaCManServer:", ex);
      }
   }

   /**
    * Builds a ClinicalDataView from a view file and study definition files by delegating to
    * transformUtils with the fixed string "PPV". The return value holds the view, or null when
    * none was built, together with any messages.
    */
   public CodedMessageReturnValue startCDV(String jobID,
                                           FileInfo cdvFile,
                                           FileInfo[] sdfFiles) throws Exception
   {
      logger.debug(">> PaCManServer: startCDV");
      setLastUsed();
      logger.debug("<< PaCManServer: startCDV");
      return transformUtils.startTableView(jobID, "PPV", cdvFile, sdfFiles);
   }

   /**
    * Rebuilds a ClinicalDataView from its XML element. startJobLog uses this form for the
    * clinicaldataview child of a saved job log.
    */
   public CodedMessageReturnValue startCDV(String jobID, Element cdvEl) throws Exception
   {
      logger.debug(">> PaCManServer: startCDV");
      setLastUsed();
      logger.debug("<< PaCManServer: startCDV");
      return transformUtils.startTableViewFromElement(jobID, cdvEl);
   }

   /**
    * Builds the view and attaches it to the job only when a view came back. An unknown job id
    * returns null without building anything, and any failure is logged and rethrown.
    */
   public CodedMessageReturnValue startJobCDV(String jobID,
                                              FileInfo cdvFile,
                                              FileInfo[] sdfFiles) throws Exception
   {
      logger.debug(">> PaCManServer: startJobCDV: " + jobID);
      setLastUsed();

      CodedMessageReturnValue ret = null;
      Job job = getJob(jobID);
      if (job != null)
      {
         try
         {
            //create CDV
            ret = startCDV(jobID, cdvFile, sdfFiles);
            ClinicalDataView cdv = (ClinicalDataView) ret.getReturnValues();

            if (cdv != null)
            {
               job.setCDV(cdv);
            }
         }
         catch (Exception ex)
         {
            logger.error("Exception in getInitialJobTask: " + ex);
            throw ex;
         }
      }
      logger.debug("<< PaCManServer: startJobCDV");
      return ret;
   }

   //  Create Job from pre-existing Process Definition
   //  -- use process FileInfo to bypass lookup
   //  -- saves the Job definition
   //
   public CodedMessageReturnValue createJobFileForProcess(FileInfo cdvFile,
                                                          FileInfo[] sdfFiles,
                                                          FileInfo procFile,
                                                          String label) throws Exception
   {
      // Builds a job around the process file, saves the job definition and then stops the job, so
      // the caller gets only the saved job FileInfo. Messages from creation come first, then those
      // from saving. When creation yields no job id nothing is saved, and the result carries only
      // the creation messages with a null file.
      logger.debug(">> PaCManServer: createJobFileForProcess (1) (FileInfo, FileInfo[], FileInfo)");
      setLastUsed();

      FileInfo savedJob = null;
      ArrayList a = new ArrayList();
      CodedMessage[] msgs = null;

      //create job
      CodedMessageReturnValue cmrv =
         createJobForProcess(cdvFile, sdfFiles, procFile, label);

      msgs = cmrv.getCodedMessages();
      // The loop bound turns a null message array into zero iterations, the same guard used
      // throughout this class.
      for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
      {
         a.add(msgs[i]);
      }

      String jobID = (String) cmrv.getReturnValues();

      if (jobID != null)
      {
         //save job
         cmrv = saveJob(jobID);
         // Stopping right after the save removes the in-memory job and its holding entry; only the
         // saved file outlives this call.
         stopJob(jobID);

         if (a.size() < 0) return cmrv;

         savedJob = (FileInfo) cmrv.getReturnValues();
         msgs = cmrv.getCodedMessages();
         for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
         {
            a.add(msgs[i]);
         }
      }
      // The message array stays null rather than empty when nothing was collected.
      if (a.size() > 0)
      {
         msgs = (CodedMessage []) a.toArray(new CodedMessage[a.size()]);
      }

      logger.debug("<< PaCManServer: createJobFileForProcess (1) (FileInfo, FileInfo[], FileInfo)");
      return new CodedMessageReturnValue(msgs, savedJob);
   }

   //  Create Job from pre-existing Process Definition
   //  -- use process ID instead of process FileInfo; therefore
   //  need to resolve process FileInfo
   //  -- saves the Job definition

   public CodedMessageReturnValue createJobFileForProcess(FileInfo cdvFile,
                                                          FileInfo[] sdfFiles,
                                                          String processID,
                                                          String label) throws Exception
   {
      // Same flow as the FileInfo variant, but the process is found by id. The four-argument
      // createJobForProcess it calls uses save = true, so the process definition is written before
      // the job is built.
      logger.debug(">> PaCManServer: createJobFileForProcess (2) (FileInfo, FileInfo[], String)");
      setLastUsed();

      FileInfo savedJob = null;
      ArrayList a = new ArrayList();
      CodedMessage[] msgs = null;

      //create job
      CodedMessageReturnValue cmrv =
         createJobForProcess(cdvFile, sdfFiles, processID, label);

      msgs = cmrv.getCodedMessages();
      for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
      {
         a.add(msgs[i]);
      }
      String jobID = (String) cmrv.getReturnValues();
      if (jobID != null)
      {
         //save job
         cmrv = saveJob(jobID);
         stopJob(jobID);

         if (a.size() < 0) return cmrv;

         savedJob = (FileInfo) cmrv.getReturnValues();
         msgs = cmrv.getCodedMessages();
         for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
         {
            a.add(msgs[i]);
         }
      }
      if (a.size() > 0)
      {
         msgs = (CodedMessage []) a.toArray(new CodedMessage[a.size()]);
      }

      logger.debug("<< PaCManServer: createJobFileForProcess (2) (FileInfo, FileInfo[], String)");
      return new CodedMessageReturnValue(msgs, savedJob);
   }

   /**
    * Starts a ClinicalDataView when either a view file or study definition files are given, then
    * builds the job with procFile serving both as the process input and as the base path. A view
    * that fails to build ends the call with its messages and a null job id, so no job is started.
    */
   public CodedMessageReturnValue createJobForProcess(FileInfo cdvFile,
                                                      FileInfo[] sdfFiles,
                                                      FileInfo procFile,
                                                      String label) throws Exception
   {
      logger.debug(">> PaCManServer: createJobForProcess (3) (FileInfo, FileInfo[], FileInfo)");
      setLastUsed();

      ArrayList a = new ArrayList();
      ClinicalDataView cdv = null;

      //create CDV
      CodedMessageReturnValue cmrv = null;
      CodedMessage[] msgs = null;
      String jobID = null;

      if (cdvFile != null || sdfFiles != null)  //CDV defined
      {
         cmrv = startCDV(null, cdvFile, sdfFiles);
         msgs = cmrv.getCodedMessages();
         cdv = (ClinicalDataView) cmrv.getReturnValues();
         if (cdv == null) return new CodedMessageReturnValue(msgs, jobID);

         for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
         {
            a.add(msgs[i]);
         }
      }
      //create job; the process file also serves as base path
      cmrv = createJobForProcess(cdv, procFile, procFile, null, label);

      // When the view step collected no messages, the inner result is returned as it is; otherwise
      // the job's messages are appended after the view's.
      if (a.size() < 1) return cmrv;

      msgs = cmrv.getCodedMessages();
      for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
      {
         a.add(msgs[i]);
      }
      jobID = (String) cmrv.getReturnValues();

      logger.debug("<< PaCManServer: createJobForProcess (3) (FileInfo, FileInfo[], FileInfo)");
      return new CodedMessageReturnValue((CodedMessage [])
         a.toArray(new CodedMessage[a.size()]), jobID);
   }

   public CodedMessageReturnValue createJobForProcess(FileInfo cdvFile,
                                                      FileInfo[] sdfFiles,
                                                      String processID,
                                                      String label) throws Exception
   {
      // Defaults save to true, so the process definition is written out before the job is built.
      return createJobForProcess(cdvFile, sdfFiles, processID, label, true);
   }

   /**
    * Same view handling as the FileInfo variant above, but the process is looked up by id and the
    * save flag is passed through to the ClinicalDataView overload.
    */
   public CodedMessageReturnValue createJobForProcess(FileInfo cdvFile,
                                                      FileInfo[] sdfFiles,
                                                      String processID,
                                                      String label,
                                                      boolean save) throws Exception
   {
      logger.debug(">> PaCManServer: createJobForProcess (4) (FileInfo, FileInfo[], String)");
      setLastUsed();

      ArrayList a = new ArrayList();
      ClinicalDataView cdv = null;

      //create CDV
      CodedMessageReturnValue cmrv = null;
      CodedMessage[] msgs = null;
      String jobID = null;

      if (cdvFile != null || sdfFiles != null)  //CDV defined
      {
         cmrv = startCDV(null, cdvFile, sdfFiles);
         msgs = cmrv.getCodedMessages();
         cdv = (ClinicalDataView) cmrv.getReturnValues();
         if (cdv == null) return new CodedMessageReturnValue(msgs, jobID);

         for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
         {
            a.add(msgs[i]);
         }
      }
      //create job
      cmrv = createJobForProcess(cdv, processID, label, save);

      // With no view messages, the inner result goes back unchanged; otherwise both message lists
      // are merged, view messages first.
      if (a.size() < 1) return cmrv;

      msgs = cmrv.getCodedMessages();
      for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
      {
         a.add(msgs[i]);
      }
      jobID = (String) cmrv.getReturnValues();

      logger.debug("<< PaCManServer: createJobForProcess (4) (FileInfo, FileInfo[], String)");
      return new CodedMessageReturnValue((CodedMessage [])
         a.toArray(new CodedMessage[a.size()]), jobID);
   }

   public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv,
                                                      String processID,
                                                      String label) throws Exception
   {
      // Defaults save to true.
      return createJobForProcess(cdv, processID, label, true);
   }

   /**
    * Looks the process up by id and, when it has no saved file yet or saving was requested, writes
    * it first so the written file can be the job's input. Warning 59 follows a successful save and
    * error 60 a failed one. A partial process, one with a parent id, gets the parent's partial
    * settings applied to the new job task. An unknown process id yields error 56 and a null job
    * id.
    */
   public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv,
                                                      String processID,
                                                      String label,
                                                      boolean save) throws Exception
   {
      logger.debug(">> PaCManServer: createJobForProcess (5) (ClinicalDataView, String): processID=" +
         processID + ", save=" + save + ", label=" + label);
      setLastUsed();

      ArrayList a = new ArrayList();
      CodedMessage[] msgs = null;
      FileInfo procFile = null;
      CodedMessageReturnValue cmrv = null;
      String jobID = null;


      //find process file
      SASProcess proc = getProcess(processID);
      if (proc == null)
      {
         a.add(new CodedMessage(56, CodedMessage.ERROR_MESSAGE));
      }
      else
      {
         procFile =  proc.getFileLocation();

         FileInfo procBase = null;
         // When the process was never saved, procBase stays null and the job is then built without
         // a base override.
         if (procFile != null)
         {
            //create basepath before possible resetting of procFile
            procBase = new FileInfo(procFile);
         }
         if (procFile == null || save)
         {
            //not previously saved, or saving requested; do this now
            //so the process definition file can serve as the
            //job's input file

            cmrv = saveProcess(processID);
            msgs = cmrv.getCodedMessages();

            for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
            {
               a.add(msgs[i]);
            }
            // From here on procFile is the freshly written SERVERTEMP file, not the process's
            // earlier location.
            procFile = (FileInfo) cmrv.getReturnValues();
            if (procFile != null)
            {
               a.add(new CodedMessage(59, CodedMessage.WARNING_MESSAGE));
            }
            else
            {
               a.add(new CodedMessage(60, CodedMessage.ERROR_MESSAGE));
            }
         }
         if (procFile != null)
         {
            Hashtable settings = null;
            String parentProc = proc.getParentProcID();
            // Partial settings are stored on the parent by runTask after each run of a partial
            // process, so a job built here starts from the values last run.
            if (parentProc != null)
            {
               //Partial Process; use parent's settings
               SASProcess pProc = getProcess(parentProc);
               if (pProc != null)
               {
                  settings = pProc.getPartialSettings();
               }
            }
            // settings is null for a regular process, in which case the task is created with no
            // applied settings.
            cmrv = createJobForProcess(cdv, procFile, procBase, settings,
               label);

            // With no messages collected so far the inner result is returned directly. After a
            // save there is always at least message 59 or 60, so the merge path below is taken.
            if (a.size() < 1) return cmrv;

            msgs = cmrv.getCodedMessages();
            for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
            {
               a.add(msgs[i]);
            }
            jobID = (String) cmrv.getReturnValues();
         }
      }
      logger.debug("<< PaCManServer: createJobForProcess (5) (ClinicalDataView, String)");
      return new CodedMessageReturnValue((CodedMessage [])
         a.toArray(new CodedMessage[a.size()]), jobID);
   }

   /**
    * Starts and initialises a fresh job, attaches the view (possibly null), loads procFile as a
    * new process under that job and wraps it as the job's initial, runnable ProcessTask. Returns
    * null when no job id could be generated. If the process cannot be started, error 58 is
    * returned and the half-built job is stopped.
    */
   public CodedMessageReturnValue createJobForProcess(ClinicalDataView cdv, FileInfo procFile,
                                                      FileInfo basePath,
                                                      Hashtable settings,
                                                      String label) throws Exception
   {
      logger.debug(">> PaCManServer: createJobForProcess (6)");
      setLastUsed();

      ArrayList a = new ArrayList();
      CodedMessageReturnValue cmrv = null;
      String jobID = null;

      // Starting with no request file leaves the holding entry without files, so initializeJob
      // below returns at once without caching anything.
      String jID = startJob(null, null);
      if (jID == null) return cmrv;

      initializeJob(jID);
      setJobCDV(jID, cdv);

      //set process
      cmrv = startProcess(jID, procFile);

      // startProcess returns {processID, resolvedFile}; element 0 is null when the file could not
      // be cached or initialised.
      String processID = (String) ((Serializable [])
         cmrv.getReturnValues())[0];

      if (processID == null)
      {
         a.add(new CodedMessage(58, CodedMessage.ERROR_MESSAGE));
      }
      else
      {
         SASProcess proc = getProcess(processID);
         //override basepath
         if (basePath != null && proc != null)
         {
            // Resetting the process file info makes the process report basePath as its location,
            // and procFile is refreshed from it so the task points at the same place.
            proc.resetProcessFileInfo(basePath);
            procFile = proc.getFileLocation();
         }


         //create Task from this process
         ProcessTask pTask =
            new ProcessTask(procFile, processID,
                           getLogChecks(processID));

         pTask.setIsInitial(true);
         pTask.setCanRun(true);

         //if settings - apply them
         if (settings != null)
         {
            pTask.setSettings(settings);
            // The settings go on both the task and the live process, with callGetField and
            // updateDefaults both true.
            proc.setFields(settings, true, true);
         }

         //set label for Task/TaskLog
         if (label == null)
         {
            // For a SERVERTEMP source the process's taskLabel is used; otherwise the label is the
            // session manager's location text for the file.
            if ("SERVERTEMP".equalsIgnoreCase(procFile.getSource()))
            {
               label = proc.taskLabel;
            }
            else
            {
               label = sassessionManager.getLocationText(procFile, false);
            }
         }
         if (label != null)
         {
            pTask.setLabel(label);
         }

         //set as the job's initial task
         setInitialJobTask(jID, pTask, null);

         jobID = jID;
      }
      // A job that ended without an initial task is stopped so it does not stay in jobList.
      if (jobID == null && jID != null)
      {
         stopJob(jID);
      }

      CodedMessage[] msgs = null;
      if (a.size() > 0)
      {
         msgs = (CodedMessage []) a.toArray(new CodedMessage[a.size()]);
      }
      logger.debug("<< PaCManServer: createJobForProcess (6)");
      return new CodedMessageReturnValue(msgs, jobID);
   }

   /**
    * Rebuilds a job from an AppItem: the item's task file is loaded as a process, falling back to
    * the item's own file, the task's stored settings are applied, and a ProcessTask carrying the
    * task's log checks becomes the initial task. No messages are collected here, so the returned
    * messages are always null and a null job id signals that the job could not be built.
    */
   public CodedMessageReturnValue createJobForProcess(
                                        ClinicalDataView cdv,
                                        AppItem appItem,
                                        String label) throws Exception
   {
      logger.debug(">> PaCManServer: createJobForProcess (7)");
      setLastUsed();

      ArrayList a = new ArrayList();
      CodedMessageReturnValue cmrv = null;
      String jobID = null;

      String jID = startJob(null, null);
      if (jID == null) return cmrv;

      initializeJob(jID);
      setJobCDV(jID, cdv);

      FileInfo rpFile = appItem.getFile();
      Task t = appItem.getTask();

      if (t != null)
      {
         FileInfo procFile = t.getFile();
         // The task's own file wins; the AppItem's file is used only when the task has none.
         if (procFile == null) procFile = rpFile;

         if (procFile != null)
         {
            cmrv = startProcess(jID, procFile);

            String processID = (String) ((Serializable [])
               cmrv.getReturnValues())[0];

            if (processID != null)
            {
               //apply the task's settings to the process
               Serializable settings = t.getSettings();
               if (settings != null)
               {
                  // The stored settings are applied with callGetField and updateDefaults both
                  // true, as in the process-file variant.
                  setFields(processID, (Hashtable) settings, true, true);
               }
               //create Task from this process
               ProcessTask pTask =
                  new ProcessTask(procFile, processID, t.getLogChecks());
               pTask.setIsInitial(true);

               //set label for Task/TaskLog
               if (label == null)
               {
                  label = sassessionManager.getLocationText(procFile, false);
               }
               if (label != null)
               {
                  pTask.setLabel(label);
               }

               //set as the job's initial task
               setInitialJobTask(jID, pTask, null);

               jobID = jID;
            }
         }
      }
      if (jobID == null && jID != null)
      {
         stopJob(jID);
      }

      CodedMessage[] msgs = null;
      if (a.size() > 0)
      {
         msgs = (CodedMessage []) a.toArray(new CodedMessage[a.size()]);
      }
      logger.debug("<< PaCManServer: createJobForProcess (7)");
      return new CodedMessageReturnValue(msgs, jobID);
   }

   /**
    * Returns the job's sessionID field, or null for an unknown job id.
    */
   public String getJobSessionID(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobSessionID: " + jobID);
      setLastUsed();

      Job job = getJob(jobID);
      if (job != null)
      {
         return job.sessionID;
      }
      logger.debug("<< PaCManServer: getJobSessionID");
      return null;
   }

   /**
    * Returns the view attached to the job, or null when the job is unknown or has none.
    */
   public ClinicalDataView getJobCDV(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobCDV: " + jobID);
      setLastUsed();

      Job job = getJob(jobID);
      if (job != null)
      {
         return job.getCDV();
      }
      logger.debug("<< PaCManServer: getJobCDV");
      return null;
   }

   /**
    * False both for a job without a view and for an unknown job id.
    */
   public boolean jobHasCDV(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobCDV: " + jobID);
      setLastUsed();

      Job job = getJob(jobID);
      if (job != null)
      {
         return job.hasCDV();
      }
      logger.debug("<< PaCManServer: getJobCDV");
      return false;
   }

   /**
    * Replaces the job's view; an unknown job id is ignored.
    */
   public void setJobCDV(String jobID, ClinicalDataView cdv) throws Exception
   {
      logger.debug(">> PaCManServer: setJobCDV: " + jobID);
      setLastUsed();

      Job job = getJob(jobID);
      Task[] tasks = null;
      if (job != null)
      {
         job.setCDV(cdv);
      }
      logger.debug("<< PaCManServer: setJobCDV");
   }

   /**
    * Reads the view held by the process itself, which is separate from the view held by a job.
    */
   public ClinicalDataView getCDV(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getCDV: " + processID);
      setLastUsed();

      ClinicalDataView cdv = null;
      SASProcess proc = getProcess(processID);
      if (proc != null)
      {
         cdv = proc.getCDV();
      }
      logger.debug("<< PaCManServer: getCDV");
      return cdv;
   }

   public void setCDV(String processID, ClinicalDataView cdv) throws Exception
   {
      logger.debug(">> PaCManServer: setCDV: " + processID);
      setLastUsed();

      SASProcess proc = getProcess(processID);
      if (proc != null)
      {
         proc.setCDV(cdv);
      }
      logger.debug("<< PaCManServer: setCDV");
   }

   /**
    * Returns "N" when the process is unknown; otherwise the process's own option, which is not
    * checked against any set of values here.
    */
   public String getProcessCDVUse(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getProcessCDVUse: " + processID);
      setLastUsed();

      String opt = "N";  //default is do not use CDV
      SASProcess proc = getProcess(processID);
      if (proc != null)
      {
         opt = proc.getCDVOption();
      }
      logger.debug("<< PaCManServer: getProcessCDVUse: " + opt);
      return opt;
   }

   public void setProcessCDVUse(String processID, String opt) throws Exception
   {
      logger.debug(">> PaCManServer: setProcessCDVUse: " + processID + ", use = " +
         opt);
      setLastUsed();

      SASProcess proc = getProcess(processID);
      if (proc != null)
      {
         proc.setCDVOption(opt);
      }
      logger.debug("<< PaCManServer: setProcessCDVUse");
   }

   /**
    * Same pattern as getProcessCDVUse: "N" for an unknown process, otherwise whatever the process
    * reports.
    */
   public String getParserOption(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getParserOption: " + processID);
      setLastUsed();

      String opt = "N";  //default: do not use parser's results
      SASProcess proc = getProcess(processID);
      if (proc != null)
      {
         opt = proc.getParserOption();
      }
      logger.debug("<< PaCManServer: getParserOption: " + opt);
      return opt;
   }

   public void setParserOption(String processID, String opt) throws Exception
   {
      logger.debug(">> PaCManServer: setParserOption: " + processID + ", use = " +
         opt);
      setLastUsed();

      SASProcess proc = getProcess(processID);
      if (proc != null)
      {
         proc.setParserOption(opt);
      }
      logger.debug("<< PaCManServer: setParserOption");
   }

   /**
    * Failures from the session manager are logged and swallowed, so this method does not pass them
    * to the caller.
    */
   public void setAudit(boolean doAudit) throws Exception
   {
      logger.debug(">> PaCManServer: setAudit: " + doAudit);
      setLastUsed();

      try
      {
         sassessionManager.setAudit(doAudit);
      }
      catch (Exception ex)
      {
         logger.error("Exception caught in setAudit", ex);
      }

      logger.debug("<< PaCManServer: setAudit");
   }

   /**
    * Publishes the URL as the SAS macro variable _SDDURL_ and, for a URL ending in /p21, also
    * publishes _SDDDAV_ with those last three characters replaced by webdav, so a value ending
    * /p21 yields the same prefix ending /webdav. Null or empty input does nothing, and failures
    * are logged, not thrown.
    */
   public void setURL(String url) throws Exception
   {
      logger.debug(">> PaCManServer: setURL: "+ url);
      setLastUsed();

      if (url != null && url.length() > 0)
      {
         try
         {
            sassessionManager.submitCode("%LET _SDDURL_=" + url + ";");
            if (url.endsWith("/p21"))
            {
               url = url.substring(0, url.length() - 3) + "webdav";
               sassessionManager.submitCode("%LET _SDDDAV_=" + url + ";");
            }
            sassessionManager.flushLog();
         }
         catch (Exception ex)
         {
            logger.error("Exception caught in setURL", ex);
         }
      }
      logger.debug("<< PaCManServer: setURL");
   }

   /**
    * Reads one option from this user's registry branch: the fixed PaCMan user root, then userID,
    * then the optional sub-path. category plays no part in the path. A null path reads the user
    * branch itself.
    */
   public String getOption(String category, String path, String optionName) throws Exception
   {
      logger.debug(">> PaCManServer: getOption");
      setLastUsed();
      logger.debug("<< PaCManServer: getOption");
      try
      {
         return reg.getValue(
            "/system/sas/ibiomatics/PaCMan/user/" + userID +
            (path == null ? "" : path), optionName);
      }
      catch (Exception ex)
      {
         throw ex;
      }
   }

   /**
    * Writes all option pairs into this user's branch, built the same way as in getOption.
    */
   public void setOptions(String category, String path, String[][] options) throws Exception
   {
      logger.debug(">> PaCManServer: setOptions");
      setLastUsed();
      try
      {
         reg.addKeys(
            "/system/sas/ibiomatics/PaCMan/user/" + userID +
            (path == null ? "" : path), options);
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setOptions");
   }

   /**
    * Writes a single option into this user's branch, built the same way as in getOption.
    */
   public void setOption(String category, String path, String optionName, String optionValue) throws Exception
   {
      logger.debug(">> PaCManServer: setOption");
      setLastUsed();
      try
      {
         reg.addKey(
            "/system/sas/ibiomatics/PaCMan/user/" + userID +
            (path == null ? "" : path), optionName, optionValue);
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setOption");
   }

   /**
    * Copies every value found under the default user branch, at the same sub-path, into this
    * user's branch and returns the copied values.
    */
   public String[][] resetOptions(String category, String path) throws Exception
   {
      logger.debug(">> PaCManServer: resetOptions");
      setLastUsed();
      logger.debug("<< PaCManServer: resetOptions");
      try
      {
         String[][] defOpts = reg.getValues(
            "/system/sas/ibiomatics/PaCMan/user/default" +
            (path == null ? "" : path));
         reg.addKeys(
            "/system/sas/ibiomatics/PaCMan/user/" + userID +
            (path == null ? "" : path), defOpts);
         return defOpts;
      }
      catch (Exception ex)
      {
         throw ex;
      }
   }

   /**
    * Copies one option from the default user branch to this user's branch and returns the default
    * value that was written.
    */
   public String resetOption(String category, String path, String optionName) throws Exception
   {
      logger.debug(">> PaCManServer: resetOption");
      setLastUsed();
      logger.debug("<< PaCManServer: resetOption");
      try
      {
         String defOpt = reg.getValue(
            "/system/sas/ibiomatics/PaCMan/user/default" +
            (path == null ? "" : path), optionName);
         reg.addKey(
            "/system/sas/ibiomatics/PaCMan/user/" + userID +
            (path == null ? "" : path), optionName, defOpt);
         return defOpt;
      }
      catch (Exception ex)
      {
         throw ex;
      }
   }

   //Process handling methods (applications)
   public CodedMessageReturnValue startProcess() throws Exception
   {
      // Creates an empty process with no job and no file, registers it and returns {processID,
      // null}. startPartialProcess uses this form to host the extracted source.
      logger.debug(">> PaCManServer: startProcess");
      setLastUsed();

      CodedMessage[] msgs = null;
      String processID = null;

      try
      {
         // Process ids are P followed by the counter, e.g. P1 on the first call and P2 on the
         // next; the counter moves on even if construction then throws.
         processID = "P" + new Integer(processIndex++).toString();

         SASProcess proc =
            new SASProcess(null, processID, this, userID, sassessionManager, null,
                           null, null);
         if (proc != null)
         {
            processList.put(processID, proc);
         }
         else
         {
            processID = null;
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: startProcess: " + processID);
      return new CodedMessageReturnValue(msgs, new Serializable [] {processID, null});
   }

   public CodedMessageReturnValue startProcess(FileInfo requestFile) throws Exception
   {
      logger.debug(">> PaCManServer: startProcess: " + requestFile);
      logger.debug("<< PaCManServer: startProcess");
      // Delegates with no job and isInprocess false, so a RELATIVE file cannot be resolved through
      // this form.
      return startProcess(null, requestFile, false);
   }

   public CodedMessageReturnValue startProcess(FileInfo requestFile,
                                               boolean isInprocess) throws Exception
   {
      logger.debug(">> PaCManServer: startProcess: " + requestFile);
      logger.debug("<< PaCManServer: startProcess");
      // Delegates with no job, so a RELATIVE file cannot be resolved through this form.
      return startProcess(null, requestFile, isInprocess);
   }

   public CodedMessageReturnValue startProcess(String jobID, FileInfo requestFile) throws Exception
   {
      logger.debug(">> PaCManServer: startProcess: " + requestFile);
      logger.debug("<< PaCManServer: startProcess");
      // Delegates with isInprocess false.
      return startProcess(jobID, requestFile, false);
   }

   /**
    * Caches the requested file on the server, creates a SASProcess around it and initialises it
    * from the cached path and the resolved file's extension; only a process whose initialise
    * returns no messages is registered. RELATIVE sources are first resolved against the job's base
    * location. Returns {processID, resolvedFile}, with processID null on failure, plus any
    * collected messages.
    */
   public CodedMessageReturnValue startProcess(String jobID, FileInfo selectedFile,
                                               boolean isInprocess) throws Exception
   {
      logger.debug(">> PaCManServer: startProcess: " + selectedFile);
      setLastUsed();

      String processID = null;
      FileInfo resolveFile = null;
      ArrayList a = new ArrayList();

      try
      {
         //handle for relative path
         FileInfo requestFile = selectedFile;
         // A RELATIVE file without a job id, or whose job has no base location, cannot be resolved
         // and yields error 64.
         if (requestFile != null &&
             requestFile.getSource().equalsIgnoreCase("RELATIVE"))
         {
            FileInfo jobBase = null;
            if (jobID != null)
            {
               jobBase = getJobBaseLocation(jobID);
            }
            if (jobBase != null)
            {
               requestFile = requestFile.resolveRelativePathToBase(jobBase);
            }
            else
            {
               requestFile = null;
            }
            if (requestFile == null)
            {
               a.add(new CodedMessage(64, CodedMessage.ERROR_MESSAGE));
            }
         }

         if (requestFile != null)
         {
            String serverPath = null;

            // getCachedFile returns {serverPath, resolvedFile}; both stay null when it returns no
            // values.
            CodedMessageReturnValue ret =
               sassessionManager.getCachedFile(requestFile, false, null);
            Serializable[] retValue = (Serializable[]) ret.getReturnValues();
            if (retValue != null)
            {
               serverPath = (String) retValue[0];
               resolveFile = (FileInfo) retValue[1];
            }

            // Only a cached copy that exists on disk is loaded; otherwise error 65 names the
            // requested file.
            if (serverPath != null &&  new File(serverPath).exists())
            {
               //create process

               //set process ID
               processID = "P" + new Integer(processIndex++).toString();

               // The selected file, its RELATIVE-resolved form and the cached resolution are all
               // handed to the process.
               SASProcess proc =
                  new SASProcess(jobID, processID, this, userID, sassessionManager, selectedFile,
                                 requestFile, resolveFile);
               if (proc != null)
               {
                  //initialize process
                  String fileType = resolveFile.getExtension();

                  CodedMessage[] m =
                     proc.initialize(serverPath, fileType, isInprocess);

                  // A null message array means success. Any messages mean the process is discarded
                  // and its id returned as null, even though the counter has already advanced.
                  if (m == null)
                  {
                     processList.put(processID, proc);
                  }
                  else
                  {
                     processID = null; //problem with initialising
                                       //don't add to processList

                     for (int i = 0; i < m.length; i++)
                     {
                        a.add(m[i]);
                     }
                  }
               }
            }
            else
            {
               a.add(new CodedMessage(65,
                  CodedMessage.ERROR_MESSAGE, requestFile.getName()));
            }
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: startProcess: " + processID);
      return new CodedMessageReturnValue(
         (a.size() < 1 ? null : (CodedMessage[]) a.toArray(new CodedMessage[a.size()])),
         new Serializable [] {processID, resolveFile});
   }

   /**
    * Unknown ids are ignored. A known process is cleaned up before removal, so if cleanUp throws
    * the process stays registered.
    */
   public void stopProcess(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: stopProcess: " + processID);
      setLastUsed();

      try
      {
         if (processList.containsKey(processID))
         {
            SASProcess proc = (SASProcess) processList.get(processID);
            proc.cleanUp();
            processList.remove(processID);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: stopProcess");
   }

   /**
    * Like the other per-process accessors below, an unknown id yields null rather than an
    * exception.
    */
   public String getProcessDescription(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getProcessDescription: " + processID);
      setLastUsed();

      String desc = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            desc = proc.getDescription();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getProcessDescription");
      return desc;
   }

   public void setProcessDescription(String processID, String desc) throws Exception
   {
      logger.debug(">> PaCManServer: setProcessDescription: " + processID);
      setLastUsed();

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.setDescription(desc);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setProcessDescription");
   }

   /**
    * The process's own checks are returned; the registry defaults in logChecks are not consulted
    * here.
    */
   public LogCheck[] getLogChecks(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getLogChecks: " + processID);
      setLastUsed();

      LogCheck[] checks = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            checks = proc.getLogChecks();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getLogChecks");
      return checks;
   }

   public void setLogChecks(String processID, LogCheck[] checks) throws Exception
   {
      logger.debug(">> PaCManServer: setLogChecks: " + processID);
      setLastUsed();

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.setLogChecks(checks);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setLogChecks");
   }

   public FileInfo[] getAutocallCatalogs(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getAutocallCatalogs: " + processID);
      setLastUsed();

      FileInfo[] cats = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            cats = proc.getAutocallCatalogs();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getAutocallCatalogs");
      return cats;
   }

   /**
    * Returns the messages the process produced while accepting the catalogs, or null for an
    * unknown process.
    */
   public CodedMessage[] setAutocallCatalogs(String processID, FileInfo[] cats) throws Exception
   {
      logger.debug(">> PaCManServer: setAutocallCatalogs: " + processID);
      setLastUsed();

      CodedMessage[] msgs = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            msgs = proc.setAutocallCatalogs(cats);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setAutocallCatalogs");
      return msgs;
   }

   /**
    * Forces the registry metadata load and returns one defaults table per registered parameter
    * type, in the ascending type order of typeList, each tagged with level <MAIN>. Throws when no
    * parameter type could be loaded.
    */
   public Hashtable [] getParameterDefaults() throws Exception
   {
      logger.debug(">> PaCManServer: getParameterDefaults");
      setLastUsed();

      Hashtable [] h = null;
      try
      {
         if (!initializeRegistryMetadata())
         {
            Exception ex = new Exception("Initialization of Registry metadata failed");
            throw ex;
         }

         int nTypes = typeList.length;

         h = new Hashtable[nTypes];

         for (int i = 0; i < nTypes; i++)
         {
            ParameterInterface pType = (ParameterInterface) typeInstances.get(typeList[i][0]);
            h[i] = pType.getDefaults();
            h[i].put("level", "<MAIN>");
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("****************************************************");
      PaCManUtils.showHashArray(">>", h);
      logger.debug("****************************************************");
      logger.debug("<< PaCManServer: getParameterDefaults");

      return h;
   }

   /**
    * Returns one row {mnemonic, label, use} per list, sorted by label because the TreeMap is keyed
    * by label; two lists with the same label keep only the one iterated last. Returns null when
    * there are no lists.
    */
   public String[][] getPredefinedLists() throws Exception
   {
      logger.debug(">> PaCManServer: getPredefinedLists");
      setLastUsed();
      String[][] list = null;

      try
      {
         buildPredefinedLists();
         if (predefinedLists != null)
         {
            TreeMap prelists = new TreeMap();
            Iterator iter = predefinedLists.keySet().iterator();
            while (iter.hasNext())
            {
               String mnemonic = (String) iter.next();
               Hashtable h = (Hashtable) predefinedLists.get(mnemonic);
               String label = (String) h.get("label");
               String use = (String) h.get("use");
               // Mnemonic and use are packed into one tab-separated string and split again at the
               // first tab below; e.g. mnemonic ABC with use D is stored as ABC, tab, D. A null
               // use becomes the text "null" through string concatenation.
               prelists.put(label, mnemonic + "\t" + use);
            }
            int nLists = 0;
            if (prelists != null) nLists = prelists.size();
            if (nLists > 0)
            {
               list = new String[nLists][3];
               int index = 0;
               Iterator iter1 = prelists.keySet().iterator();
               while (iter1.hasNext())
               {
                  // Column 1 is the label (the TreeMap key), column 0 the mnemonic before the tab
                  // and column 2 the use after it.
                  list[index][1] = (String) iter1.next();
                  String s = (String) prelists.get(list[index][1]);
                  int pos = s.indexOf("\t");
                  list[index][0] = s.substring(0, pos);
                  list[index++][2] = s.substring(pos + 1);
               }
            }
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getPredefinedLists");
      return list;
   }

   /**
    * Returns the values array registered for the mnemonic, as the pairs read from the list's
    * values branch, or null when the mnemonic is unknown. The first call builds the lists and
    * throws if the registry has none.
    */
   public String[][] getPredefinedList(String mnemonic) throws Exception
   {
      logger.debug(">> PaCManServer: getPredefinedList: " + mnemonic);
      setLastUsed();
      String[][] list = null;

      try
      {
         buildPredefinedLists();
         if (predefinedLists != null)
         {
            Hashtable h = (Hashtable) predefinedLists.get(mnemonic);
            if (h != null)
            {
               list = (String[][]) h.get("values");
            }
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getPredefinedList");
      return list;
   }

   public String getSource(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getSource: " + processID);
      setLastUsed();

      String source = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            source = proc.getSource();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getSource");
      return source;
   }

   public void setSource(String processID, String source) throws Exception
   {
      logger.debug(">> PaCManServer: setSource (String): " + processID);
      setLastUsed();

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.setSource(source);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setSource");
   }

   /**
    * Loads the source from a file without embedding it in the process definition.
    */
   public String setSource(String processID, FileInfo file) throws Exception
   {
      logger.debug(">> PaCManServer: setSource (FileInfo): " + processID);
      setLastUsed();

      String source = null;
      try
      {
         //not embedded
         source = setSource(processID, file, false);
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setSource");
      return source;
   }

   /**
    * With embed true the source is kept inside the process definition. Returns what the process's
    * setSourceFile returns, or null for an unknown process.
    */
   public String setSource(String processID, FileInfo file, boolean embed) throws Exception
   {
      logger.debug(">> PaCManServer: setSource: " + processID);
      setLastUsed();

      String source = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            source = proc.setSourceFile(file, embed);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setSource");
      return source;
   }
   //is source embedded in process definition?
   public boolean isSourceEmbedded(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: isSourceEmbedded: " + processID);
      setLastUsed();

      boolean embedded = false;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            embedded = proc.isSourceEmbedded();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: isSourceEmbedded: " + embedded);
      return embedded;
   }

   /**
    * Scans the session manager's registry branch for usepooling in any case. Only Y, in any case,
    * enables pooling, and if the key appears more than once the last entry decides.
    */
   public boolean isPoolingEnabled() throws Exception
   {
      logger.debug(">> PaCManServer: isPoolingEnabled: ");
      setLastUsed();

      boolean usePooling = false;
      String[][] vals = reg.getValues("/system/sas/ibiomatics/SASSessionManager");
      for (int i = 0; i < (vals == null ? 0 : vals.length); i++)
      {
         if (vals[i][0].equalsIgnoreCase("usepooling"))
         {
            usePooling = "Y".equalsIgnoreCase(vals[i][1]);
         }
      }
      logger.debug("<< PaCManServer: isPoolingEnabled:" + usePooling);
      return usePooling;
   }

   /**
    * Returns the id the process reports for the input process it started for the parameter, or
    * null for an unknown process.
    */
   public String startInputProcess(String processID, String parmID, FileInfo file) throws Exception
   {
      logger.debug(">> PaCManServer: startInputProcess: " + processID +
         ", parm=" + parmID);
      setLastUsed();

      String inP = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            inP = proc.startInputProcess(parmID, file);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: startInputProcess: " + inP);
      return inP;
   }

   public void clearPartialSettings(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: clearPartialSettings: " + processID);
      setLastUsed();

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.clearPartialSettings();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: clearPartialSettings");
   }

   /**
    * Copies a slice of the process source into a new child process that inherits the parameters
    * found up to endByte, the log checks, the autocall catalogs and both options, and records the
    * parent's id so runs feed settings back. Returns null for a negative start, an end not after
    * start, an end beyond the source, or an unknown process.
    */
   public String startPartialProcess(String processID,
                                     int startByte,
                                     int endByte) throws Exception
   {
      logger.debug(">> PaCManServer: startPartialProcess: " + processID +
         ", start=" + startByte + ", end=" + endByte);
      setLastUsed();

      if (startByte < 0 || endByte <= startByte) return null;

      String pP = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            String source = proc.getSource();
            if (endByte > source.length()) return null;
            // endByte is included when it lies inside the source: with length 100, start 10 and
            // end 20 give characters 10 to 20 (11 characters), while end 100 gives characters 10
            // to 99.
            String partSource = source.substring(startByte,
               (endByte < source.length() ? endByte+1 : endByte));
            // Only the parameters the parent lists up to endByte become the child's parameter
            // definitions.
            Hashtable [] pParms = proc.getPartialParameterList(endByte);
            // The child comes from startProcess(), so it has its own P id but no job and no file.
            CodedMessageReturnValue cmrv = startProcess();
            Serializable[] res = (Serializable[]) cmrv.getReturnValues();
            pP = (String) res[0];
            SASProcess pProc = getProcess(pP);
            pProc.setParentProcID(processID);
            pProc.setSource(partSource);
            pProc.setParameters(pParms);
            pProc.setLogChecks(proc.getLogChecks());
            pProc.setAutocallCatalogs(proc.getAutocallCatalogs());
            pProc.setCDVOption(proc.getCDVOption());
            pProc.setParserOption(proc.getParserOption());
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: startPartialProcess: " + pP);
      return pP;

   }

   public CodedMessageReturnValue getParameters(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getParameters: " + processID);
      setLastUsed();

      CodedMessageReturnValue cmrv = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            cmrv = proc.getParameters();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getParameters");
      return cmrv;
   }

   public Set getProcessFileDomains(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getProcessFileDomains: " + processID);
      setLastUsed();

      Set domains = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            domains = proc.getFileDomains();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getProcessFileDomains");
      return domains;
   }

   public String getWindowSize(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getWindowSize: " + processID);
      setLastUsed();

      String winSize = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            winSize = proc.getWindowSize();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getWindowSize: " + winSize);
      return winSize;
   }

   public void setWindowSize(String processID, String winSize) throws Exception
   {
      logger.debug(">> PaCManServer: setWindowSize: " + processID + ", " +
         winSize);
      setLastUsed();

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.setWindowSize(winSize);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setWindowSize: " + winSize);
   }

   /**
    * Falls back to hideInvalidDefault when the process is unknown.
    */
   public boolean hideInvalidParms(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: hideInvalidParms: " + processID);
      setLastUsed();

      boolean hide = hideInvalidDefault;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            hide = proc.hideInvalidParms();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: hideInvalidParms: " + hide);
      return hide;
   }

   public void setHideInvalidParms(String processID, boolean hide) throws Exception
   {
      logger.debug(">> PaCManServer: hideInvalidParms: " + processID + ", " + hide);
      setLastUsed();

      // The shared default changes before the lookup, so it is updated even when processID is
      // unknown.
      hideInvalidDefault = hide;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.setHideInvalidParms(hide);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setHideInvalidParms");
   }

   public boolean canDisplay(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: canDisplay: " + processID);
      setLastUsed();

      boolean display = false;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            display = proc.canDisplay();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: canDisplay: " + display);
      return display;
   }

   public CodedMessageReturnValue getDisplayErrors(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getDisplayErrors: " + processID);
      setLastUsed();

      CodedMessageReturnValue msgs = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            msgs = proc.getDisplayErrors();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getDisplayErrors");
      return msgs;
   }

   public String getSessionID() throws Exception
   {
      logger.debug(">> PaCManServer: getSessionID");
      setLastUsed();

      // The session id is fetched twice, once for the log line and once for the result.
      logger.debug("<< PaCManServer: getSessionID: " + sassessionManager.getSessionID());
      return sassessionManager.getSessionID();
   }

   /**
    * Builds the SASCodeParser on the first call from three registry branches: system macros and
    * interactive procedure names, both as upper-cased sets, and site reserved names. The parser is
    * then cached, so later registry edits are not seen by this instance.
    */
   public SASCodeParser getParser() throws Exception
   {
      logger.debug(">> PaCManServer: getParser");
      setLastUsed();

      if (codeParser == null)
      {
         //create SASCodeParser

         codeParser = new SASCodeParser();

         //get system macros from the Registry
         String[][] sasMacs = reg.getValues(
            "/system/sas/ibiomatics/PaCMan/common/SystemMacros/");

         if (sasMacs != null)
         {
            HashSet macs = new HashSet();
            for (int i = 0; i < (sasMacs == null ? 0 : sasMacs.length); i++)
            {
               macs.add(sasMacs[i][0].toUpperCase());
            }

            //assign system macros to SASCodeParser
            codeParser.setSystemMacros(macs);
         }

         //get interactive procs from the Registry
         String[][] intProcs = reg.getValues(
            "/system/sas/ibiomatics/PaCMan/common/InteractiveProcs/");

         if (intProcs != null)
         {
            HashSet procs = new HashSet();
            for (int i = 0; i < (intProcs == null ? 0 : intProcs.length); i++)
            {
               procs.add(intProcs[i][0].toUpperCase());
            }

            //assign interactive procs to SASCodeParser
            codeParser.setInteractiveProcs(procs);
         }

         // Each reserved-name branch becomes either an omit entry {id, pattern} or a reserved
         // entry {id, pattern, definition}. Plain names get a null pattern; names containing * or
         // ? get a regular expression.
         String resNameBranch =
            "/system/sas/ibiomatics/PaCMan/common/SiteReservedNames/";
         String[] resNames = reg.getBranches(resNameBranch);
         if (resNames != null)
         {
            ArrayList resHash = new ArrayList();
            ArrayList omitList = new ArrayList();

            for (int i = 0; i < resNames.length; i++)
            {
               boolean add = true;
               String id = resNames[i].toUpperCase();
               String patternID = null;
               Pattern rP = null;
               // ? stands for one word character and * for up to 31. Examples: A??B becomes
               // A\w{2}B, AB* becomes AB\w{0,31}, a trailing ? as in AB? becomes AB\w{0,1}, and
               // A?*B becomes A\w{0,31}B. Characters other than letters, digits, underscore, * and
               // ? add nothing to the pattern.
               if (id.indexOf("*") > -1 || id.indexOf("?") > -1)
               {
                                       //obtain Regex-safe pattern string for
                                       //SAS wildcards
                  StringBuffer b = new StringBuffer();
                  int sCounter = 0;
                  char lastChar = ' ';
                  boolean starFound = false;
                  for (int j = 0; j < id.length(); j++)
                  {
                     char c = id.charAt(j);
                     if (c == '*') starFound = true;
                     // A ? that follows a * in the same run is not counted, because the star's
                     // range already covers it; e.g. A*?B gives A\w{0,31}B.
                     if (!starFound && c == '?')
                     {
                        sCounter++;
                        if (j == id.length() - 1)
                        {
                           b.append("\\w{0,").append(sCounter).append('}');
                        }
                     }
                     else
                     {
                        //dump any previous ?'s as appropriate
                        //if there are more than 31 ?'s
                        //count will be capped at 31
                        if (c != '*' && sCounter > 0)
                        {
                           if (sCounter > 31) sCounter = 31; //cap of length question
                           // With starFound set, the pending count came from a ?* pair and is
                           // emitted as a range from zero; otherwise n question marks become
                           // exactly n characters.
                           if (starFound)
                           {
                              b.append("\\w{0,").append(sCounter).append('}');
                           }
                           else
                           {
                              b.append("\\w{").append(sCounter).append('}');
                           }
                           sCounter = 0;
                        }
                        if (c == '_' || Character.isLetterOrDigit(c))
                        {
                           b.append(c);
                        }
                        else if (c == '*')
                        {
                           //two *'s together add nothing more;
                           //a * after a ? caps the pending count
                           if (lastChar == '?' && j < id.length() - 1)
                           {
                              // For ?* inside the name the star appends nothing itself; the
                              // pending count becomes 31 and is emitted as \w{0,31} at the next
                              // ordinary character. When ?* ends the name, the star appends
                              // \w{0,31} and the pending ? count is dropped, e.g. A??* gives
                              // A\w{0,31}.
                              sCounter = 31;
                           }
                           else if (lastChar != '*')
                           {
                                       //31 characters is longest SAS name
                                       //make this the cap on the length of
                                       //name
                              b.append("\\w{0,31}");
                           }
                        }
                     }
                     if (c != '*' && c != '?')
                     {
                        starFound = false;
                     }
                     lastChar = c;
                  }
                  if (b.length() > 0)
                  {
                     patternID = b.toString();
                     try
                     {
                        logger.debug("reserved name=" + id +
                           " becomes " + patternID);
                        // A name whose expression fails to compile is logged and skipped entirely.
                        rP = Pattern.compile(patternID);
                     }
                     catch (Exception ex)
                     {
                        logger.debug("Pattern for " + id +
                           " (" + patternID + ") could not be constructed.");
                        rP = null;
                     }
                     if (rP == null) add = false;
                           //unable to make a match pattern for id
                           //skip it
                  }
                  else
                  {
                     add = false;
                           //don't make match patterns that cover everything
                  }
               }
               if (add)
               {
                  // Attributes are read from the registry under the name as stored, not under the
                  // upper-cased id.
                  String[][] attrs = reg.getValues(resNameBranch + resNames[i]);
                  if (attrs != null && attrs.length > 0)
                  {
                     Hashtable def = null;
                     boolean found = false;
                     for (int k = 0; k < attrs.length; k++)
                     {
                        // Only the first TYPE attribute is used. A name without TYPE gets no
                        // definition and is skipped, and OMIT also leaves the definition null, so
                        // an omitted name appears only in the omit list.
                        if ("TYPE".equalsIgnoreCase(attrs[k][0]))
                        {
                           found = true;
                           String type = attrs[k][1].toUpperCase();
                           if (type == null) type = "TEXT";
                           if ("OMIT".equalsIgnoreCase(type))
                           {
                              omitList.add(new Object[] {id, rP});
                           }
                           else
                           {
                              // A type that is neither IGNORE nor a registered parameter type is
                              // treated as IGNORE, so the name gets resolution INTERNAL with type
                              // TEXT instead of resolution INPUT.
                              if (!"IGNORE".equalsIgnoreCase(type) &&
                                  !typeInstances.containsKey(type))
                              {
                                 type = "IGNORE";
                              }
                              if ("IGNORE".equalsIgnoreCase(type))
                              {
                                 def = new Hashtable();
                                 def.put("resolution", "INTERNAL");
                                 def.put("type", "TEXT");
                              }
                              else
                              {
                                 def = new Hashtable();
                                 def.put("resolution", "INPUT");
                                 def.put("type", attrs[k][1].toUpperCase());
                              }
                              def.put("level", "<MAIN>");
                           }
                        }
                        if (found) break;
                     }
                     if (def != null)
                     {
                        // The remaining attributes are collected with lower-cased keys under ATTRS
                        // only when there is more than one attribute; e.g. TYPE plus LABEL gives
                        // ATTRS holding label.
                        if (attrs.length > 1)
                        {
                           //collect all attributes except TYPE
                           Hashtable attrsHash = new Hashtable();
                           for (int k = 0; k < attrs.length; k++)
                           {
                              if (!"TYPE".equalsIgnoreCase(attrs[k][0]))
                              {
                                 attrsHash.put(attrs[k][0].toLowerCase(),
                                              attrs[k][1]);
                              }
                           }
                           def.put("ATTRS", attrsHash);
                        }
                        //add Entry to resHash list
                        resHash.add(new Object [] {id, rP, def});
                     }
                  }
               }
            }
            //assign reserved names to SASCodeParser
            if (resHash.size() > 0)
            {
               // Each list is handed to the parser only when it has entries, leaving the parser's
               // own state untouched otherwise.
               codeParser.setReservedNamesList(resHash);
            }

            if (omitList.size() > 0)
            {
               codeParser.setOmitMacros(omitList);
            }
         }
      }
      logger.debug("<< PaCManServer: getParser");
      return codeParser;
   }

   public Hashtable [] getFields(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getFields: " + processID);
      setLastUsed();
      logger.debug("<< PaCManServer: getFields");
      // Disabled parameters are excluded by default.
      return getFields(processID, false);
   }

   public Hashtable [] getFields(String processID, boolean includeDisabledParms)
           throws Exception
   {
      logger.debug(">> PaCManServer: getFields: " + processID +
                   ", includeDisabledParms" + includeDisabledParms);
      setLastUsed();

      Hashtable [] fields = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            fields = proc.getFields(includeDisabledParms);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("*************** print getFields() Hashtable[]:");
      PaCManUtils.showHashArray(">>", fields);
      logger.debug("**********************************************");
      logger.debug("<< PaCManServer: getFields");
      return fields;
   }

   public Hashtable getField(String processID, String parmID) throws Exception
   {
      logger.debug(">> PaCManServer: getField: " + processID + "\t" + parmID);
      setLastUsed();

      Hashtable hash = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            hash = proc.getField(parmID);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getField");
      return hash;
   }

   public String getDefType(String processID, String parmID) throws Exception
   {
      logger.debug(">> PaCManServer: getDefType: " + processID + "\t" + parmID);
      setLastUsed();

      String defType = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            defType = proc.getDefType(parmID);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getDefType");
      return defType;
   }

   public Hashtable setField(String processID, String parmID, Hashtable result) throws Exception
   {
      logger.debug(">> PaCManServer: setField: " + processID + "\t" + parmID);
      setLastUsed();

      // The incoming values are printed for debugging before the process sees them.
      PaCManUtils.printHashtable(">>", result);
      Hashtable hash = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            hash = proc.setField(parmID, result);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setField");
      return hash;
   }

   public Hashtable setFields(String processID, Hashtable results) throws Exception
   {
      logger.debug(">> PaCManServer: setFields: " + processID);
      setLastUsed();
      logger.debug(">> PaCManServer: setFields: " + processID);
      // Delegates with callGetField and updateDefaults both false.
      return setFields(processID, results, false, false);
   }

   public Hashtable setFields(String processID,
                              Hashtable results, boolean callGetField) throws Exception
   {
      logger.debug(">> PaCManServer: setFields: " + processID);
      setLastUsed();
      logger.debug(">> PaCManServer: setFields: " + processID);
      // Delegates with updateDefaults false.
      return setFields(processID, results, callGetField, false);
   }

   public Hashtable setFields(String processID, Hashtable results,
                              boolean callGetField,
                              boolean updateDefaults) throws Exception
   {
      logger.debug(">> PaCManServer: setFields: " + processID);
      setLastUsed();

      Hashtable hash = null;

      logger.debug("*************** print setFields() Hashtable:");
      // Printing is guarded by the debug level because it walks the whole table.
      if (logger.isDebugEnabled()) PaCManUtils.printHashtable(">>", results);
      logger.debug("********************************************");
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            hash = proc.setFields(results, callGetField, updateDefaults);
         }
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
         throw ex;
      }
      logger.debug("<< PaCManServer: setFields");
      return hash;
   }

   public Hashtable getSettings(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getSettings: " + processID);
      setLastUsed();

      Hashtable settings = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            settings = proc.getSettings();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("*************** print getSettings() Hashtable:");
      if (logger.isDebugEnabled()) PaCManUtils.printHashtable(">>", settings);
      logger.debug("********************************************");
      logger.debug("<< PaCManServer: getSettings");
      return settings;
   }

   public void clearSettings(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: clearSettings: " + processID);
      setLastUsed();

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.clearSettings();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: clearSettings");
   }

   /**
    * Returns true only when the process exists and accepted the parameter array without throwing.
    */
   public boolean setParameters(String processID, Hashtable [] parms) throws Exception
   {
      logger.debug(">> PaCManServer: setParameters: " + processID);
      setLastUsed();

      logger.debug("************************************************************");
      if (logger.isDebugEnabled()) PaCManUtils.showHashArray("--", parms);
      logger.debug("************************************************************");
      boolean set = false;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.setParameters(parms);
            set = true;
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setParameters: " + set);
      return set;
   }

   /**
    * False for an unknown process; otherwise the process's own run check, whose reasons
    * getRunCheckErrors reports.
    */
   public boolean canRun(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: canRun: " + processID);
      setLastUsed();

      boolean run = false;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            run = proc.canRun();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: canRun: " + run);
      return run;
   }

   public boolean displayUI(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: displayUI: " + processID);
      setLastUsed();

      boolean display = false;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            display = proc.displayUI();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: displayUI: " + display);
      return display;
   }

   public String getRunCheckErrors(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: getRunCheckErrors: " + processID);
      setLastUsed();

      String error = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            error = proc.getRunCheckErrors();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: getRunCheckErrors: " + error);
      return error;
   }

   /**
    * Uses the process's own pool if one is set; otherwise returns the name of the first pool the
    * session manager marks as default, or null when none is marked.
    */
   private String getPool(SASProcess proc) throws Exception
   {
      String selectedPool     = proc.getPool();    //may be null; fall back to the default pool


      if ( selectedPool == null )
      {
         List poolList = sassessionManager.getSASServicePools();

         for (int i = 0; i < poolList.size(); i++)
         {
            PoolItem pool = (PoolItem) poolList.get(i);

            if (pool.isDefault()) //get default pool
            {
                selectedPool = pool.getName();
                break;
            }
         }
      }

      return selectedPool;
   }

   public TaskLog runTask(String processID, LogCheck[] checks,
                          FileInfo job) throws Exception
   {
      logger.debug(">> PaCManServer: runTask (1): " + processID);
      setLastUsed();
      logger.debug("<< PaCManServer: runTask (1)");
      // Delegates with no task name.
      return runTask(processID, checks, job, null);
   }

   /**
    * Runs the process directly, then stores its current settings as partial settings: on the
    * parent for a partial process, otherwise on the process itself. createJobForProcess reads the
    * parent's partial settings, so a job built for a partial process starts from the values last
    * run.
    */
   public TaskLog runTask(String processID, LogCheck[] checks,
                          FileInfo job, String taskName) throws Exception
   {
      logger.debug(">> PaCManServer: runTask (2): " + processID);
      setLastUsed();

      TaskLog tLog = null;
      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            tLog = proc.runTask(checks, job, taskName);
            //check parentProcID
            //if null, then this is a regular process
            //if not null, this is a partial process; need to
            //replace values in parent's partialSettings
            //with values from proc's parms (partial)
            String parentProc = proc.getParentProcID();
            if (parentProc != null)
            {
               SASProcess pProc = getProcess(parentProc);
               if (pProc != null)
               {
                  pProc.setPartialSettings(
                     proc.getSettings());
               }
            }
            else
            {
               proc.setPartialSettings(proc.getSettings());
            }
         }
      }
      catch (Exception ex)
      {
         tLog = null;
         throw ex;
      }
      logger.debug("<< PaCManServer: runTask (2)");

      return tLog;
   }

   public TaskLog runTask(Task task) throws Exception
   {
      logger.debug(">> PaCManServer: runTask (3): " + task);
      logger.debug("<< PaCManServer: runTask (3)");
      // Saves the task's output files by default.
      return runTask(task, true);
   }

   /**
    * Finds or starts the runner registered for the task and runs it, passing null for the other
    * two arguments. With saveResults the log's system and output files are written back through
    * saveTaskLogFiles. Any failure is rethrown.
    */
   public TaskLog runTask(Task task, boolean saveResults) throws Exception
   {
      logger.debug(">> PaCManServer: runTask (4): " + task +", saveResults=" + saveResults);
      setLastUsed();

      TaskLog tLog = null;
      try
      {
         TaskRunnerInterface trunner = getRunner(task);
         tLog = trunner.run(task, null, null);
         if (tLog != null && saveResults)
         {
            //save the task's output files
            tLog = saveTaskLogFiles(tLog);
         }
      }
      catch (Exception ex)
      {
         tLog = null;
         throw ex;
      }
      logger.debug("<< PaCManServer: runTask (4)");

      return tLog;
   }

   public JobLog saveJobLogFiles(JobLog jLog, Job job) throws Exception
   {
      // Saves without a default destination, so only items with their own destination or an
      // original file are written.
      return saveJobLogFiles(jLog, null, job);
   }

   /**
    * Writes back the files of each TaskLog child in order and stops after the first task that
    * tripped its stop-job flag, so later tasks' outputs are not saved. If the job was interrupted
    * nothing is saved; the log instead gains the session's interrupt messages and warning 101.
    */
   public JobLog saveJobLogFiles(JobLog jLog, FileInfo destination, Job job) throws Exception
   {
      logger.debug(">> PaCManServer: saveJobLogFiles");
      setLastUsed();

      if (jLog != null)
      {
         boolean interrupted = false;
         String jobID = jLog.getJobID();
         if (jobID != null)
         {
            interrupted = isJobInterrupted(jobID);
         }

         if (!interrupted)
         {
            //log items are TaskLogs
            Enumeration enumer = jLog.children();
            while (enumer.hasMoreElements())
            {
               LogItem child = (LogItem) enumer.nextElement();
               if (child instanceof TaskLog)
               {
                  TaskLog tLog = (TaskLog) child;
                  saveTaskLogFiles(tLog, destination, job);
                  if (tLog.stopJobTripped())
                  {
                     logger.debug("<< PaCManServer: saveJobLogFiles");
                     return jLog;
                  }
               }
            }
         }
         else
         {
            jLog.addMessages(getJobInterruptedMessages(jobID));
            jLog.addMessage(new CodedMessage(101,
                              CodedMessage.WARNING_MESSAGE));
         }
      }
      logger.debug("<< PaCManServer: saveJobLogFiles");
      return jLog;
   }

   public TaskLog saveTaskLogFiles(TaskLog tLog) throws Exception
   {
      // Saves with no default destination and no job to notify.
      return saveTaskLogFiles(tLog, null, null);
   }

   public TaskLog saveTaskLogFiles(TaskLog tLog, FileInfo destination) throws Exception
   {
      return saveTaskLogFiles(tLog, destination, null);
   }

   /**
    * Saves system files first, then output files, and marks the log saved so a second call returns
    * at once. A task that did not run OK gets warning 1008 naming it, or "task" when it has no
    * name, and is left unmarked.
    */
   public TaskLog saveTaskLogFiles(TaskLog tLog,
                                   FileInfo destination, Job job) throws Exception
   {
      logger.debug(">> PaCManServer: saveTaskLogFiles");
      setLastUsed();

      if (tLog.areOutputsSaved()) return tLog;

      if (!tLog.taskRanOK())
      {
         tLog.addMessage(
            new CodedMessage(1008, CodedMessage.WARNING_MESSAGE,
               (tLog.getTaskName() == null ? "task" : tLog.getTaskName())));
         return tLog;
      }

      ArrayList a = new ArrayList();

      saveLogItemFiles(tLog.getSystemFiles(), destination, job);

      saveLogItemFiles(tLog.getOutputFiles(), destination, job);

      tLog.setOutputsSaved();

      logger.debug("<< PaCManServer: saveTaskLogFiles: " + tLog);
      return tLog;
   }

   /**
    * Walks the LogItem tree and, for each leaf whose server file exists, either saves it to its
    * destination or, when no destination is defined, writes it back to the file it came from if
    * the content changed. Results land on the leaf: the received FileInfo and the selector
    * server's messages. Exceptions while saving are logged and do not stop the walk.
    */
   private void saveLogItemFiles(LogItem l, FileInfo destination, Job job)
   {
      logger.debug(">> PaCManServer: saveLogItemFiles: " + l);
      if (l == null) return;

      if (!l.isLeaf())
      {
         Enumeration enumer = l.children();
         while (enumer.hasMoreElements())
         {
            saveLogItemFiles((LogItem) enumer.nextElement(), destination, job);
         }
      }
      else
      {
         String serverLocation = l.getServerLocation();
         if (serverLocation != null && new File(serverLocation).exists())
         {
            //use DestinationInfo
            DestinationInfo dest = l.getDestinationInfo();
            // An item without its own destination falls back to the default destination folder,
            // keeping the server file's base name and extension; e.g. a server file ae.sas7bdat
            // gives name ae and extension sas7bdat.
            if (dest == null && destination != null)
            {
               //create a destination from default
               String filename = FileUtils.removePath(serverLocation);
               String extension = FileUtils.getExtension(filename);
               filename = FileUtils.removeExtension(filename);
               dest = new DestinationInfo(destination, filename, extension);
            }
            CodedMessageReturnValue cmrv = null;

            if (dest != null && dest.isDefined())
            {
               String fileName = FileUtils.removePath(serverLocation);
               if (l instanceof SASTableItem) //table asset; data file
               {
                  //extension requested by the destination
                  String extension = dest.getDestinationExtension();

                  //get extension of file
                  String servExtension = FileUtils.getExtension(serverLocation);
                  // A sas7bdat table is converted only when the destination asks for a different
                  // extension registered as a TABLE or VIEW type. A failed or missing conversion
                  // clears serverLocation, so nothing is saved for that item.
                  if (servExtension.equalsIgnoreCase("sas7bdat") &&
                     extension != null &&
                     !extension.equalsIgnoreCase("sas7bdat") &&
                     tableTypes.containsKey(extension.toUpperCase()))
                  {
                     //convert table
                     try
                     {
                        String convFile = sassessionManager.convertFile(serverLocation, "sas7bdat", extension);
                        if (convFile != null && new File(convFile).exists())
                        {
                           serverLocation = convFile;
                        }
                        else
                        {
                           serverLocation = null;
                        }
                     }
                     catch (Exception ex)
                     {
                        serverLocation = null;
                     }
                  }
               }
               if (serverLocation != null && new File(serverLocation).exists())
               {
                  try
                  {
                     // The job gets an information message naming the file before the save starts.
                     if (job != null)
                     {
                        job.acceptMessage(
                           new CodedMessage(1009,
                              CodedMessage.INFORMATION_MESSAGE, fileName));
                     }

                     cmrv = selectorServer.saveServerFile(serverLocation, dest, true);
                  }
                  catch (Exception ex)
                  {
                     logger.error("Exception saving " + l + " to Dest " +
                        dest + "\n" + ex);
                  }
               }
            }
            else  //destination is unspecified
            {
               FileInfo origfile = l.getItemFileInfo();
               String cacheFile = l.getCachedLocation();
               // Only items read from an original file and still cached locally are considered;
               // any other leaf without a destination is left unsaved.
               if (origfile != null && cacheFile != null && new File(cacheFile).exists())
               {
                  //check if serverlocation is same as cached location
                  //if so, do not ask to save (complete file has already been saved)
                  File sFile = new File(serverLocation);
                  File cFile = new File(cacheFile);
                  boolean recopy = false;
                  String fileName = FileUtils.removePath(serverLocation);

                  // Files of different length are recopied at once. Equal lengths are compared by
                  // checksum, and a checksum of -1 on the server copy forces a recopy.
                  if (sFile.length() != cFile.length())
                  {
                     recopy = true;
                  }
                  else
                  {
                     if (job != null)
                     {
                        job.acceptMessage(
                           new CodedMessage(1010,
                              CodedMessage.INFORMATION_MESSAGE, fileName));
                     }
                     long ssum = sassessionManager.getChecksum(sFile);
                     if (ssum == -1 || ssum != sassessionManager.getChecksum(cFile))
                     {
                        //recopy if computation of checksum fails
                        recopy = true;
                     }
                  }
                  if (recopy)
                  {
                     try
                     {
                        String extension = origfile.getExtension();
                        // The original file's extension decides whether a sas7bdat table is
                        // converted back to that registered table type before the write.
                        if (l instanceof SASTableItem) //table asset; data file
                        {
                           //get extension of file
                           String servExtension = FileUtils.getExtension(serverLocation);
                           if (servExtension.equalsIgnoreCase("sas7bdat") &&
                               extension != null &&
                              !extension.equalsIgnoreCase("sas7bdat") &&
                              tableTypes.containsKey(extension.toUpperCase()))
                           {
                              try
                              {
                                 String convFile = sassessionManager.convertFile(serverLocation, "sas7bdat", extension);
                                 if (convFile != null && new File(convFile).exists())
                                 {
                                    serverLocation = convFile;
                                 }
                                 else
                                 {
                                    serverLocation = null;
                                 }
                              }
                              catch (Exception ex)
                              {
                                 serverLocation = null;
                              }
                           }
                        }
                        if (serverLocation != null)
                        {
                           if (job != null)
                           {
                              job.acceptMessage(
                                 new CodedMessage(1009,
                                    CodedMessage.INFORMATION_MESSAGE, fileName));
                           }
                           // Writes the server copy back over the original file reference.
                           cmrv = selectorServer.saveServerFile(serverLocation,
                                                                origfile, null, true);
                        }
                        else  //file could not be converted to server file
                        {
                           l.addMessage(new CodedMessage(50, CodedMessage.ERROR_MESSAGE, fileName,
                              (String)tableTypes.get(extension.toUpperCase())));
                        }
                     }
                     catch (Exception ex)
                     {
                        logger.error("Exception saving " + l + " to Dest " +
                           dest + "\n" + ex);
                     }
                  }
                  else           //files are identical; why bother saving?
                  {
                     l.addMessage(new CodedMessage(48, CodedMessage.INFORMATION_MESSAGE, serverLocation));
                  }
               }
            }
            // cmrv stays null when nothing was saved, so the leaf keeps its previous received
            // FileInfo and gets no new messages.
            if (cmrv != null)
            {
               FileInfo savedFile = (FileInfo) cmrv.getReturnValues();
               if (savedFile != null)
               {
                  l.setReceivedFileInfo(savedFile);
               }
               l.addMessages(cmrv.getCodedMessages());
            }
         }
      }
      logger.debug("<< PaCManServer: saveLogItemFiles");
   }

   public void updateDefaults(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: updateDefaults: " + processID);
      setLastUsed();

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.updateDefaults();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: updateDefaults");
   }

   /**
    * Writes the process definition and wraps the written path as a SERVERTEMP FileInfo. Error 15
    * is given when no file appears and error 43 when saving throws, which is caught here rather
    * than rethrown. An unknown process id returns neither a file nor messages.
    */
   public CodedMessageReturnValue saveProcess(String processID) throws Exception
   {
      logger.debug(">> PaCManServer: saveProcess: " + processID);
      setLastUsed();

      CodedMessage[] msgs = null;
      ArrayList a = new ArrayList();
      FileInfo savedFile = null;

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            String filePath = proc.save();

            if (new File(filePath).exists())
            {
               savedFile = new FileInfo("SERVERTEMP",
                                        "SERVERTEMP", filePath, "Item", null);
            }
            else
            {
               a.add(new CodedMessage(15, CodedMessage.ERROR_MESSAGE));
            }
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in saveProcess: " + ex);
         a.add(new CodedMessage(43, CodedMessage.ERROR_MESSAGE));
         ex.printStackTrace();
      }
      if (a.size() > 0)
      {
         msgs = (CodedMessage []) a.toArray(new CodedMessage[a.size()]);
      }
      logger.debug("<< PaCManServer: saveProcess");
      return new CodedMessageReturnValue(msgs, savedFile);
   }

   /**
    * Points the process at the new file location before setting its root name.
    */
   public void setProcessRootname(FileInfo fileInfo, String processID,
                                  String rootName) throws Exception
   {
      logger.debug(">> PaCManServer: setProcessRootname: " + fileInfo + ", " +
         processID + ", " + rootName);
      setLastUsed();

      try
      {
         SASProcess proc = getProcess(processID);
         if (proc != null)
         {
            proc.resetProcessFileInfo(fileInfo);
            proc.setRootname(rootName);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setProcessRootname");
   }

   public JobRunnerRegistryData getJobRunnerRegistryInfo() throws Exception
   {
      // Returns the data loaded by initializeRegistryMetadata, or null if that load has not
      // succeeded.
      return runnerRegInfo;
   }

   //job methods
   public String startJob(FileInfo requestFile, FileInfo currentLocation) throws Exception
   {
      // Creates a Job under the next J id (J1 first) and parks its request file and current
      // location in jobHoldingList until initializeJob.
      logger.debug(">> PaCManServer: startJob");
      setLastUsed();

      String jobID = "J" + new Integer(jobIndex++).toString();

      try
      {
         Job job = new Job(jobID, this, userID, sassessionManager);
         if (job != null)
         {
            jobList.put(jobID, job);
            jobHoldingList.put(jobID, new FileInfo [] {requestFile, currentLocation});
         }
         else
         {
            jobID = null;
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in startJob", ex);
      }
      logger.debug("<< JobRunner: startJob: " + jobID);
      return jobID;
   }

   /**
    * Completes a job started with a request file: caches the file, initialises the Job from the
    * server path and sets the job file to the current location when one was given, or to the
    * request file and its resolved form otherwise. The id comes back null when the job is missing
    * or already initialised, and error 31 is returned when the file could not be cached. A null
    * request file returns the id at once, leaving the holding entry in place.
    */
   public CodedMessageReturnValue initializeJob(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: initializeJob: " + jobID);
      setLastUsed();

      if (jobID == null) return null;

      CodedMessage[] msgs = null;

      FileInfo []files = (FileInfo []) jobHoldingList.get(jobID);
      if (files == null) return new CodedMessageReturnValue(msgs, jobID);
      FileInfo requestFile = files[0];
      FileInfo currentLocation = files[1];

      if (requestFile == null) return new CodedMessageReturnValue(msgs, jobID);

      try
      {
         String serverPath = null;
         CodedMessageReturnValue ret =
            sassessionManager.getCachedFile(requestFile, false, null);

         FileInfo resolveFile = null;

         Serializable[] retValue = (Serializable[]) ret.getReturnValues();

         if (retValue != null)
         {
            serverPath = (String) retValue[0];
            resolveFile = (FileInfo) retValue[1];
         }

         if (serverPath != null)
         {
            Job job = (Job) jobList.get(jobID);
            if (job != null && !job.isInitialized())
            {

               //initialize Job
               msgs = job.initialize(jobID, requestFile, serverPath, currentLocation);
               if (currentLocation == null)
               {
                  //no current location; use requestFile
                  job.setJobFileInfo(requestFile, resolveFile);
               }
               else
               {
                  setJobFileInfo(jobID, currentLocation);
               }

               // The holding entry is dropped only after a successful initialise, so a failed
               // attempt can be retried with the same files.
               if (job.isInitialized())
               {
                  //no longer waiting for initialization
                  jobHoldingList.remove(jobID);
               }

            }
            else  //job is initialized or not found
            {
               jobID = null;
            }
         }
         else
         {
            msgs = new CodedMessage [] {new CodedMessage(31, CodedMessage.ERROR_MESSAGE)};
         }
      }
      catch (Exception ex)
      {
         jobID = null;
         throw ex;
      }
      logger.debug("<< PaCManServer: initializeJob: " + jobID);
      return new CodedMessageReturnValue(msgs, jobID);
   }

   /**
    * Cleans up and removes the job, then its holding entry; unknown ids are ignored. If cleanUp
    * throws, both entries stay.
    */
   public void stopJob(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: stopJob: " + jobID);
      setLastUsed();

      try
      {
         if (jobList.containsKey(jobID))
         {
            Job job = (Job) jobList.get(jobID);
            job.cleanUp();
            jobList.remove(jobID);
         }
         if (jobHoldingList.containsKey(jobID))
         {
            jobHoldingList.remove(jobID);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: stopJob");
   }

   public void setJobBasePath(String jobID, FileInfo basePath) throws Exception
   {
      logger.debug(">> PaCManServer: setJobBasePath: " + jobID);
      setLastUsed();

      FileInfo jobFile = null;
      if (jobList.containsKey(jobID))
      {
         Job job = (Job) jobList.get(jobID);
         job.setBasePath(basePath);
      }
      logger.debug("<< PaCManServer: setJobBasePath");
   }

   public FileInfo getJobBasePath(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobBasePath: " + jobID);
      setLastUsed();

      FileInfo jobFile = null;
      if (jobList.containsKey(jobID))
      {
         Job job = (Job) jobList.get(jobID);
         jobFile = job.getBasePath();
      }
      logger.debug("<< PaCManServer: getJobBasePath");
      return jobFile;
   }

   /**
    * startProcess resolves RELATIVE file references against this location.
    */
   public FileInfo getJobBaseLocation(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobBaseLocation: " + jobID);
      setLastUsed();

      FileInfo jobFile = null;
      if (jobList.containsKey(jobID))
      {
         Job job = (Job) jobList.get(jobID);
         jobFile = job.getBaseLocation();
      }

      logger.debug("<< PaCManServer: getJobBaseLocation");
      return jobFile;
   }

   public FileInfo getJobFileInfo(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobFileInfo: " + jobID);
      setLastUsed();

      FileInfo jobFile = null;
      if (jobList.containsKey(jobID))
      {
         Job job = (Job) jobList.get(jobID);
         jobFile = job.getJobFileInfo();
      }
      logger.debug("<< PaCManServer: getJobFileInfo");
      return jobFile;
   }

   public void setJobFileInfo(String jobID, FileInfo file) throws Exception
   {
      logger.debug(">> PaCManServer: setJobFileInfo: " + jobID);
      setLastUsed();

      try
      {
         if (jobList.containsKey(jobID))
         {
            Job job = (Job) jobList.get(jobID);
            job.setJobFileInfo(file);
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setJobFileInfo");
   }

   public void setUpStatusMessages(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: setUpStatusMessages: " + jobID);
      setLastUsed();

      try
      {
         if (jobList.containsKey(jobID))
         {
            Job job = (Job) jobList.get(jobID);
            job.setUpStatusMessages();
         }
      }
      catch (Exception ex)
      {
         throw ex;
      }
      logger.debug("<< PaCManServer: setUpStatusMessages");
   }

   public Task getInitialJobTask(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getInitialJobTask: " + jobID);
      setLastUsed();

      Task t = null;
      Job job = getJob(jobID);
      if (job != null)
      {
         try
         {
            t = job.getInitialTask();
         }
         catch (Exception ex)
         {
            logger.error("Exception in getInitialJobTask: " + ex);
            throw ex;
         }
      }
      logger.debug("<< PaCManServer: getInitialJobTask");
      return t;
   }

   /**
    * Returns whatever tasks the Job reports after the change; an unknown job id gives null.
    */
   public Task[] setInitialJobTask(String jobID, Task initTask, Task [] otherTasks)
          throws Exception
   {
      logger.debug(">> PaCManServer: setInitialJobTask: " + jobID);
      setLastUsed();

      Job job = getJob(jobID);
      Task[] tasks = null;
      if (job != null)
      {
         try
         {
            tasks = job.setInitialTask(initTask, otherTasks);
         }
         catch (Exception ex)
         {
            logger.error("Exception in setInitialJobTask: " + ex);
            throw ex;
         }
      }
      logger.debug("<< PaCManServer: setInitialJobTask");
      return tasks;
   }

   /**
    * For an unknown job the task passed in is returned unchanged.
    */
   public Task syncJobTaskToInitial(String jobID, Task t) throws Exception
   {
      logger.debug(">> PaCManServer: syncJobTaskToInitial: " + jobID);
      setLastUsed();

      Job job = getJob(jobID);
      if (job != null)
      {
         try
         {
            t = job.syncTaskToInitial(t);
         }
         catch (Exception ex)
         {
            logger.error("Exception in syncJobTaskToInitial: " + ex);
            throw ex;
         }
      }
      logger.debug("<< PaCManServer: syncJobTaskToInitial");
      return t;
   }

   public Task[] getJobTasks(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobTasks: " + jobID);
      setLastUsed();

      Task[] t = null;
      Job job = getJob(jobID);
      if (job != null)
      {
         try
         {
            t = job.getTasks();
         }
         catch (Exception ex)
         {
            logger.error("Exception in getJobTasks: " + ex);
            throw ex;
         }
      }
      logger.debug("<< PaCManServer: getJobTasks");
      return t;
   }

   /**
    * Unlike the getters, an unknown job id throws here.
    */
   public void setJobTasks(String jobID, Task[] t) throws Exception
   {
      logger.debug(">> PaCManServer: setJobTasks: " + jobID);
      setLastUsed();

      Job job = getJob(jobID);
      if (job == null)
      {
         throw new Exception("Exception: setTasks: Job " + jobID + " not found.");
      }
      else
      {
         try
         {
            job.setTasks(t);
         }
         catch (Exception ex)
         {
            logger.error("Exception: setJobTasks: " + ex);
            throw ex;
         }
      }

      logger.debug("<< PaCManServer: setJobTasks");
   }

   public String getPool() throws Exception
   {
      // Returns the pool stored by setPool, or null if none was set.
      logger.debug("<< PaCManServer: getPool returning: " + pool);
      setLastUsed();
      return pool;
   }

   public void setPool(String pool) throws Exception
   {
      logger.debug(">> PaCManServer: setPool: " + pool);
      setLastUsed();
      this.pool = pool;
      logger.debug("<< PaCManServer: setPool");
   }

   public JobLog runJob(String jobID, boolean saveResults) throws Exception
   {
      logger.debug(">> PaCManServer: runJob: " + jobID);
      setLastUsed();
      logger.debug("<< PaCManServer: runJob");
      // Runs without adding the WORK library listing.
      return runJob(jobID, saveResults, false);
   }

   /**
    * A job interrupted before it received a ClinicalDataView is not run; the caller gets a JobLog
    * holding only fatal message 73. Otherwise the job runs, its files are optionally saved and the
    * WORK listing optionally attached, then the interrupt flag is cleared through
    * setJobRunInterruptFlag with false, which does not kill the session, and status messages are
    * ended. The session's status messages are closed on every path that does not throw, including
    * an unknown job id.
    */
   public JobLog runJob(String jobID, boolean saveResults, boolean showWork) throws Exception
   {
      logger.debug(">> PaCManServer: runJob: " + jobID);
      setLastUsed();

      JobLog jLog = null;

      try
      {
         Job job = getJob(jobID);
         if (job != null && job.getInterrupt() && !job.hasCDV()) //job was interrupted before it got a CDV
         {
            //return a JobLog with a message
            jLog = new JobLog();
            jLog.addMessage(new CodedMessage(73, CodedMessage.FATAL_MESSAGE));
                           //job canceled
         }
         else if (job != null)
         {
            jLog = job.run();
            if (jLog != null)
            {
               if (saveResults)
               {
                  jLog = saveJobLogFiles(jLog, job);
               }
               if (showWork)
               {
                  jLog.addToContents(getSASWorkLogItem());
               }
            }
            //clear the interrupt state after the run
            setJobRunInterruptFlag(jobID, false);
            job.endStatusMessages();
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in run: " + ex);
         throw ex;
      }
      // Runs after the try, so an exception above leaves the session's status messages open.
      sassessionManager.closeStudyStatusMessages(jobID);
      logger.debug("<< PaCManServer: runJob");

      return jLog;
   }

   public List getJobRunStatus(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobRunStatus");
      logger.debug("<< PaCManServer: getJobRunStatus");
      // Treats the job as running, so a trailing termination entry is removed.
      return getJobRunStatus(jobID, true);
   }

   public void setJobIsRunning(String jobID, boolean running) throws Exception
   {
      logger.debug(">> PaCManServer: setJobIsRunning: " + jobID + ", running=" +
         running);
      setLastUsed();

      Set domains = null;
      if (jobID != null)
      {
         Job job = getJob(jobID);
         if (job != null)
         {
            job.setRunning(running);
         }
      }
      logger.debug("<< PaCManServer: setJobIsRunning");
   }

   /**
    * Asks transformUtils about the view's DEID; a job without a view or without a DEID counts as
    * clean.
    */
   public boolean isJobCDVDirty(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: isJobCDVDirty: " + jobID);
      setLastUsed();

      boolean dirty = false;
      if (jobID != null)
      {
         Job job = getJob(jobID);
         if (job != null)
         {
            ClinicalDataView cdv = job.getCDV();
            if (cdv != null)
            {
               String deID = cdv.getDEID();
               if (deID != null)
               {
                  dirty = transformUtils.isDirty(deID);
               }
            }
         }
      }
      logger.debug("<< PaCManServer: isJobCDVDirty: " + dirty);
      return dirty;
   }

   //jobIsRunning is true when an in-progress
   //job status list is needed
   public List getJobRunStatus(String jobID, boolean jobIsRunning) throws Exception
   {
      // Starts from the session manager's status messages for the job; with jobIsRunning false
      // those are returned as they are, even when null, and the job's own entries are not added.
      logger.debug(">> PaCManServer: getJobRunStatus");
      setLastUsed();

      List recent = null;
      try
      {
         Job job = getJob(jobID);
         if (job != null)
         {
            //insert SASSessionManager messages that
            //may also have been logged for the Job
            recent = sassessionManager.getStudyStatusMessages(jobID);

            if (jobIsRunning)
            {
               if (recent != null && recent.size() > 0)
               {
                     //remove a trailing termination entry
                     //-- but only when job is running
                  Serializable [] lastMsgs =
                     (Serializable []) recent.get(recent.size() - 1);
                  // A trailing entry counts as termination when its first two elements are both
                  // null.
                  if (lastMsgs != null &&
                     lastMsgs[0] == null && lastMsgs[1] == null)
                  {
                     recent.remove(recent.size() - 1);
                  }
               }
               // The job's entries are appended after the session's; when no session entries
               // remain, the job's own list is returned instead.
               if (recent != null && recent.size() >= 1)
               {
                  List recent2 = job.getRunStatus();
                  for (int i = 0; i < (recent2 == null ? 0 : recent2.size()); i++)
                  {
                     recent.add((Serializable []) recent2.get(i));
                  }
               }
               else
               {
                  recent = job.getRunStatus();
               }
            }
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in getJobRunStatus: " + ex);
         throw ex;
      }
      logger.debug("<< PaCManServer: getJobRunStatus");
      return recent;
   }

   /**
    * Interrupting first kills the SAS session via killSASSession(false), then marks the study
    * interrupted in the session manager and on the job; clearing only resets both flags. The job
    * has to be registered under jobID.
    */
   public void setJobRunInterruptFlag(String jobID, boolean interruptRun) throws Exception
   {
      logger.debug(">> PaCManServer: setJobRunInterruptFlag: " + jobID + ", interrupt=" +
         interruptRun);
      setLastUsed();

      Job job = getJob(jobID);
      if (interruptRun)
      {
         //kill the SAS session running the Job
         sassessionManager.killSASSession(false);
      }
      sassessionManager.setStudyIsInterrupted(jobID, interruptRun);
      job.setInterrupt(interruptRun);
      logger.debug("<< PaCManServer: setJobRunInterruptFlag");
   }

   /**
    * Errors for one job are swallowed so the rest are still marked. Each call with true repeats
    * the session kill request.
    */
   public void interruptAllJobs() throws Exception
   {
      logger.debug(">> PaCManServer: interruptAllJobs");
      setLastUsed();

      //run through setJobRunInterruptFlag
      //so that each job is marked interrupted in the session
      Iterator iter = jobList.keySet().iterator();
      while (iter.hasNext())
      {
         String jobID = (String) iter.next();
         try
         {
            setJobRunInterruptFlag(jobID, true);
         }
         catch (Exception ex) {}
      }
      logger.debug("<< PaCManServer: interruptAllJobs");
   }

   /**
    * The session manager's flag is checked first; the job's own flag only matters when the session
    * reports no interrupt.
    */
   public boolean isJobInterrupted(String jobID)
   {
      logger.debug(">> PaCManServer: isJobInterrupted: " + jobID);
      setLastUsed();

      boolean interrupted = sassessionManager.isStudyInterrupted(jobID);
      if (!interrupted && jobID != null)
      {
         Job job = getJob(jobID);
         if (job != null)
         {
            interrupted = job.getInterrupt();
         }
      }
      logger.debug("<< PaCManServer: isJobInterrupted: " + interrupted);
      return interrupted;
   }

   public CodedMessage[] getJobInterruptedMessages(String jobID)
   {
      logger.debug(">> PaCManServer: getJobInterruptedMessages: " + jobID);
      setLastUsed();

      CodedMessage[] msgs = null;
      if (jobID != null)
      {
         msgs = sassessionManager.getStudyInterruptMessages(jobID);
      }
      logger.debug("<< PaCManServer: getJobInterruptedMessages");
      return msgs;
   }

   /**
    * pos goes to Job.runTask as given; an unknown job yields null.
    */
   public TaskLog runJobTask(String jobID, int pos) throws Exception
   {
      logger.debug(">> PaCManServer: runJobTask: " + jobID + "\t" +
         pos);
      setLastUsed();

      TaskLog tLog = null;
      try
      {
         Job job = getJob(jobID);
         if (job != null)
         {
            tLog = job.runTask(pos);
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in runTask: " + ex);
         throw ex;
      }
      logger.debug("<< PaCManServer: runJobTask");
      return tLog;
   }

   /**
    * Throws for an unknown job id; otherwise returns the Job's save result, whose value is the
    * saved FileInfo used by createJobFileForProcess.
    */
   public CodedMessageReturnValue saveJob(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: saveJob: " + jobID);
      setLastUsed();

      CodedMessageReturnValue ret = null;
      Job job = getJob(jobID);
      if (job == null)
      {
         throw new Exception("Exception: saveJob: Job " + jobID + " not found.");
      }
      else
      {
         ret = job.save();
      }
      logger.debug("<< PaCManServer: saveJob");
      return ret;
   }

   public Set getJobFileDomains(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobFileDomains: " + jobID);
      setLastUsed();

      Set domains = null;
      Job job = getJob(jobID);
      if (job != null)
      {
         try
         {
            domains = job.getFileDomains();
         }
         catch (Exception ex)
         {
            logger.error("Exception in getJobFileDomains: " + ex);
            throw ex;
         }
      }
      logger.debug("<< PaCManServer: getJobFileDomains");
      return domains;
   }

   /**
    * Fetches the job file into the file system and reads its domains with the static
    * Job.getFileDomains, so no Job object has to exist.
    */
   public Set getJobFileDomains(FileInfo file) throws Exception
   {
      logger.debug(">> PaCManServer: getJobFileDomains");
      setLastUsed();

      Set domains = null;
      try
      {
         String filepath = sassessionManager.getFile(file, false);
         if (filepath != null)
         {
            domains = Job.getFileDomains(filepath);
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in getJobFileDomains: " + ex);
         throw ex;
      }
      logger.debug("<< PaCManServer: getJobFileDomains");
      return domains;
   }

   /**
    * Throws for an unknown job id.
    */
   public LogItem getJobCDVLogItem(String jobID) throws Exception
   {
      logger.debug(">> PaCManServer: getJobCDVLogItem: " + jobID);
      setLastUsed();

      LogItem lI = null;
      Job job = getJob(jobID);
      if (job == null)
      {
         throw new Exception("Exception: getJobCDVLogItem: Job " + jobID + " not found.");
      }
      else
      {
         lI = job.getCDVLogItem();
      }
      logger.debug("<< PaCManServer: getJobCDVLogItem");
      return lI;
   }

   /**
    * A null file gives an empty JobLog. Otherwise the extension must be jlgxml, prbxml or prbzip
    * in any case: error 200 when it has none, 201 for any other. The cached server copy is then
    * loaded by the path form, and the log records the requested file and its resolved form.
    * Caching messages are kept even when the type check fails.
    */
   public CodedMessageReturnValue startJobLog(FileInfo requestFile) throws Exception
   {
      logger.debug(">> PaCManServer: startJobLog (FileInfo)");
      setLastUsed();

      CodedMessage[] msgs = null;
      JobLog jLog = null;
      ArrayList a = new ArrayList();

      try
      {
         if (requestFile == null)
         {
            jLog = new JobLog();
         }
         else
         {
            //create file locally
            CodedMessageReturnValue ret =
               sassessionManager.getCachedFile(requestFile, false, null);
            PaCManUtils.appendMessages(a, ret.getCodedMessages());

            String fileType = requestFile.getExtension();
            if (fileType == null)
            {
               a.add(new CodedMessage(200, CodedMessage.ERROR_MESSAGE));
            }
            else if (!fileType.equalsIgnoreCase("jlgxml") &&
                     !fileType.equalsIgnoreCase("prbxml") &&
                     !fileType.equalsIgnoreCase("prbzip"))
            {
               a.add(new CodedMessage(201, CodedMessage.ERROR_MESSAGE, fileType));
            }
            else
            {
               FileInfo resolveFile = null;
               String serverPath = null;
               Serializable[] retValue =
                  (Serializable[]) ret.getReturnValues();
               if (retValue != null)
               {
                  serverPath = (String) retValue[0];
                  resolveFile = (FileInfo) retValue[1];
               }

               if (serverPath != null &&  new File(serverPath).exists())
               {
                  //create JobLog
                  ret = startJobLog(serverPath);
                  PaCManUtils.appendMessages(a, ret.getCodedMessages());
                  jLog = (JobLog) ret.getReturnValues();
                  if (jLog != null)
                  {
                     jLog.setItemFileInfo(requestFile);
                     jLog.setReceivedFileInfo(resolveFile);
                  }
               }
               else
               {
                  a.add(new CodedMessage(18, CodedMessage.ERROR_MESSAGE, fileType));
               }
            }
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in startJobLog: " + ex);
         throw ex;
      }
      if (a.size() > 0)
      {
         msgs = (CodedMessage []) a.toArray(new CodedMessage[a.size()]);
      }
      logger.debug("<< PaCManServer: startJobLog (FileInfo): " + jLog);
      return new CodedMessageReturnValue(msgs, jLog);
   }

   /**
    * Loads a job log from a server file. A jlgxml file is parsed as XML into a JobLog with its
    * view, job item and task logs, and each task is rebuilt from its saved task element; prbxml
    * and prbzip files each yield one TaskLog wrapped in a new JobLog. Every leaf then gets server
    * file info. Any exception adds error 38, and the log built so far is still returned.
    */
   public CodedMessageReturnValue startJobLog(String serverPath) throws Exception
   {
      logger.debug(">> PaCManServer: startJobLog (server file)");
      setLastUsed();

      CodedMessage[] msgs = null;
      JobLog jLog = null;
      ArrayList a = new ArrayList();
      ClinicalDataView cdv = null;

      //get type
      try
      {
         String fileType = FileUtils.getExtension(serverPath);

         if (fileType == null)
         {
            a.add(new CodedMessage(200, CodedMessage.ERROR_MESSAGE));
         }
         else if (!fileType.equalsIgnoreCase("jlgxml") &&
                  !fileType.equalsIgnoreCase("prbxml") &&
                  !fileType.equalsIgnoreCase("prbzip"))
         {
            a.add(new CodedMessage(201, CodedMessage.ERROR_MESSAGE, fileType));
         }
         else if (fileType.equalsIgnoreCase("jlgxml"))
         {
            // External entities and external DTD loading are switched off before the file is
            // parsed.
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document xmlDocument = builder.build(
               new BufferedReader(new InputStreamReader(
                  new FileInputStream(serverPath), "utf-8")));

            Element root = xmlDocument.getRootElement();

            // A root other than joblog gives error 37 and no log.
            if (!root.getName().equals("joblog"))
            {
               a.add(new CodedMessage(37,
                  CodedMessage.ERROR_MESSAGE));
            }
            else
            {
               //create a JobLog from the root Element

               //get attributes of root Element
               String label = root.getAttributeValue("itemlabel");
               String sessionID = root.getAttributeValue("sessionid");
               String sddversion = root.getAttributeValue("sddversion");
               // Logs written by saveJobLog carry sddversion 3.4, which is mapped to _CURRENT_
               // before items are parsed; a missing sessionid becomes "old".
               if ("3.4".equalsIgnoreCase(sddversion)) sddversion = "_CURRENT_";
               if (sessionID == null) sessionID = "old";

               //create new JobLog
               jLog = new JobLog(null, serverPath, label);

               //set any CDVs
               Element cdvEl = root.getChild("clinicaldataview");
               if (cdvEl != null)
               {
                  // The view is rebuilt from its XML and also added to the log as the container
                  // item built by createCDVLogItem.
                  CodedMessageReturnValue cmrv = startCDV(null, cdvEl);
                  msgs = cmrv.getCodedMessages();
                  for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
                  {
                     a.add(msgs[i]);
                  }
                  cdv = (ClinicalDataView) cmrv.getReturnValues();
                  if (cdv != null)
                  {
                     jLog.setCDV(cdv);

                     //add CDV to log items

                     LogItem cdvItem = createCDVLogItem(cdv);
                     jLog.addToContents(cdvItem);
                  }
               }
               //get item
               Element jobItemEl = root.getChild("item");
               if (jobItemEl != null)
               {
                  String id = jobItemEl.getAttributeValue("itemid");
                  // Only an item whose itemid is job is read as the job-level item.
                  if (id != null && id.equals("job"))
                  {
                     PaCManUtils.addLogItemFromElement(jLog, jobItemEl, sddversion);
                  }
               }
                  //add any tasks
               Element tLogsEl = root.getChild("tasklogs");
               // Warning 39 is given both when the tasklogs element is missing and when it has no
               // tasklog children.
               if (tLogsEl == null)
               {
                  a.add(new CodedMessage(39, CodedMessage.WARNING_MESSAGE));
               }
               else
               {
                  boolean taskfound = false;
                  Iterator iter = tLogsEl.getChildren("tasklog").iterator();
                  while (iter.hasNext())
                  {
                     taskfound = true;
                     PaCManUtils.addLogItemFromElement(jLog, (Element) iter.next(), sddversion);
                  }
                  if (!taskfound)
                  {
                     //no tasks found
                     a.add(new CodedMessage(39, CodedMessage.WARNING_MESSAGE));
                  }
                  else
                  {
                     Enumeration enumer = jLog.children();
                     while (enumer.hasMoreElements())
                     {
                        LogItem l = (LogItem) enumer.nextElement();
                        if (l instanceof TaskLog)
                        {
                           TaskLog t = (TaskLog) l;
                           t.setSessionID(sessionID);
                           //handle for any DE Tables
                           LogItem inFiles = t.getInputFiles();
                           // For each table input with a domain label, the matching DomainView's
                           // export dataset is used, exported once and stored on the view when it
                           // does not yet exist, and the input is pointed at that dataset as a
                           // SERVERTEMP file. Export failures are logged and leave the input
                           // unchanged.
                           if (cdv != null)
                           {
                              Enumeration en = inFiles.children();
                              while (en.hasMoreElements())
                              {
                                 LogItem inFile = (LogItem) en.nextElement();
                                 if (inFile instanceof SASTableItem)
                                 {
                                    String domain = ((SASTableItem) inFile).getDomainLabel();
                                    if (domain != null)
                                    {
                                       DomainView dom = transformUtils.getDomainView(cdv, domain);
                                       if (dom != null)
                                       {
                                          try
                                          {
                                             String deExportDS = null;
                                             ServerFile exportDS = dom.getExportDS();
                                             if (exportDS != null)
                                             {
                                                deExportDS = exportDS.getLocation();
                                             }
                                             else
                                             {
                                                deExportDS = transformUtils.exportDataTable(dom);
                                                dom.setExportDS(new ServerFile(deExportDS));
                                             }
                                             if (deExportDS != null)
                                             {
                                                deExportDS = sassessionManager.getSASFilePath(deExportDS, "sas7bdat");
                                                FileInfo serverFile =
                                                   new FileInfo("SERVERTEMP",
                                                                "SERVERTEMP", deExportDS, "Item", null);
                                                inFile.setServerFileInfo(serverFile);
                                             }
                                          }
                                          catch (Exception ex)
                                          {
                                             logger.error("Exception exporting DE Table: " + ex);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                           //re-create task from app file
                           AppItem aI = (AppItem) t.getApp();
                           // The task is re-created from its saved element: the type attribute
                           // selects the task class through the runner registry, the runner fills
                           // the task from the element, and when the element has no file child the
                           // app item's own server file becomes the task file.
                           if (aI != null)
                           {
                              Element taskEl = aI.getTaskElement();
                              if (taskEl != null)
                              {
                                 //read task element as XML and set task
                                 String id = taskEl.getAttributeValue("id");
                                 String type = taskEl.getAttributeValue("type");
                                 if (type != null)
                                 {
                                    String taskClass = runnerRegInfo.getTaskClassname(type);
                                    if (taskClass != null)
                                    {
                                       Task task = (Task)
                                          Class.forName(taskClass).newInstance();
                                       //set from XML and process file
                                       task.setID(id);
                                       task.setType(type);

                                       TaskRunnerInterface trunner = getRunner(task);
                                       if (trunner != null)
                                       {
                                          Element fileEl = taskEl.getChild("file");
                                          if (fileEl == null)
                                          {
                                             updateLogItemServerInfo(aI);
                                             task.setFile(aI.getServerFileInfo());
                                          }
                                          // The last argument is false, as is the one saveJobLog
                                          // passes to getTaskContent when writing the element.
                                          trunner.setTaskContent(null, task, taskEl, false);
                                                   //not saved
                                       }
                                       aI.setTask(task);
                                    }
                                 }
                              }
                              // The task element is cleared whether or not a task was built;
                              // saveJobLog regenerates it from the task before writing.
                              aI.setTaskElement(null);
                           }
                        }
                     }
                  }
               }
            }
         }
         else if (fileType.equalsIgnoreCase("prbxml"))
         {
            CodedMessageReturnValue cmrv = PaCManUtils.openPRBXML(serverPath, null, sassessionManager.getSessionEncoding());
            PaCManUtils.appendMessages(a, cmrv.getCodedMessages());
            TaskLog tLog = (TaskLog) cmrv.getReturnValues();
            if (tLog != null)
            {
               //task log loaded
               jLog = new JobLog(null, null, null);

               jLog.addToContents(tLog);
            }
         }
         else if (fileType.equalsIgnoreCase("prbzip"))
         {
            // The archive is opened with a newly created temporary library path, with backslashes
            // turned into forward slashes, and the session encoding.
            CodedMessageReturnValue cmrv = PaCManUtils.openPRBZIP(serverPath, sassessionManager.createNewTempLib().replace('\\','/'), sassessionManager.getSessionEncoding());
            PaCManUtils.appendMessages(a, cmrv.getCodedMessages());
            TaskLog tLog = (TaskLog) cmrv.getReturnValues();
            if (tLog != null)
            {
               //task log loaded
               jLog = new JobLog(null, null, null);

               jLog.addToContents(tLog);
            }
         }
         //now add serverFileInfo as needed
         if (jLog != null)
         {
            // Walks the whole tree so every leaf with content but no server file gets one written.
            updateLogItemServerInfo(jLog);
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in startJobLog: " + ex);
         a.add(new CodedMessage(38, CodedMessage.ERROR_MESSAGE));
         ex.printStackTrace();
      }
      if (a.size() > 0)
      {
         msgs = (CodedMessage []) a.toArray(new CodedMessage[a.size()]);
      }
      logger.debug("<< PaCManServer: startJobLog (server file): " + jLog);
      return new CodedMessageReturnValue(msgs, jLog);
   }

   public void stopJobLog(JobLog jLog) throws Exception
   {
      // Only refreshes the last-used time; the log itself is left untouched.
      logger.debug(">> PaCManServer: stopJobLog");
      setLastUsed();
      logger.debug("<< PaCManServer: stopJobLog");
   }

   public CodedMessageReturnValue saveJobLog(JobLog jLog) throws Exception
   {
      logger.debug(">> PaCManServer: saveJobLog");
      setLastUsed();
      logger.debug("<< PaCManServer: saveJobLog");
      // Writes to a fresh temporary jlgxml path on the server.
      return saveJobLog(jLog,
                        sassessionManager.getTemporaryFilepath("jlgxml"));
   }

   /**
    * Before writing, each TaskLog's task is converted back to XML by its runner and stored on the
    * app item, which is the element startJobLog later reads. The root gets the current session id
    * and sddversion 3.4, and the view's XML is appended when the log holds the view item from
    * createCDVLogItem. Returns the written file as a SERVERTEMP FileInfo; error 40 when no file
    * appears, 41 when anything throws.
    */
   public CodedMessageReturnValue saveJobLog(JobLog jLog, String serverFilePath) throws Exception
   {
      logger.debug(">> PaCManServer: saveJobLog: " + serverFilePath);
      setLastUsed();

      CodedMessage[] msgs = null;
      ArrayList a = new ArrayList();
      FileInfo savedFile = null;
      try
      {
         //get task elements as needed
         Enumeration enumer = jLog.children();
         while (enumer.hasMoreElements())
         {
            LogItem child = (LogItem) enumer.nextElement();
            if (child instanceof TaskLog)
            {
               AppItem appItem = (AppItem) ((TaskLog) child).getApp();
               if (appItem != null)
               {
                  Task pTask = appItem.getTask();
                  if (pTask != null)
                  {

                     TaskRunnerInterface runner = getRunner(pTask);
                     if (runner != null)
                     {
                        appItem.setTaskElement(
                           runner.getTaskContent(pTask, "task", false));
                     }
                  }
               }
            }
         }

         Element root = PaCManUtils.JobLogToElement(jLog, sassessionManager.getSessionEncoding());
         if (root != null)
         {
            String sessionID = sassessionManager.getSessionID();
            root.setAttribute("sessionid", sessionID);
            root.setAttribute("sddversion", "3.4");

            //append Element representation of ClinicalDataView (if present)
            LogItem cdvItem = jLog.getLogItem("ClinicalDataView\tview");
            // The lookup key is the ClinicalDataView container id and its view child id joined by
            // a tab, as assigned in createCDVLogItem.
            if (cdvItem != null)
            {
               String serverLoc = cdvItem.getServerLocation();
               if (serverLoc != null)
               {
                  CodedMessageReturnValue cmrv = transformUtils.getRootElementFromViewFile(serverLoc);
                  msgs = cmrv.getCodedMessages();
                  for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++)
                  {
                     a.add(msgs[i]);
                  }
                  Element cdvRoot = (Element) cmrv.getReturnValues();
                  if (cdvRoot != null)
                  {
                     root.addContent(cdvRoot);
                  }
               }
            }

            PaCManUtils.saveXML(serverFilePath, root);

            if (new File(serverFilePath).exists())
            {
               savedFile = new FileInfo("SERVERTEMP",
                                        "SERVERTEMP", serverFilePath, "Item", null);
            }
            else
            {
               a.add(new CodedMessage(40,
                  CodedMessage.ERROR_MESSAGE));
            }
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in saveJobLog: ", ex);
         a.add(new CodedMessage(41,
            CodedMessage.ERROR_MESSAGE));
         ex.printStackTrace();
      }
      if (a.size() > 0)
      {
         msgs = (CodedMessage []) a.toArray(new CodedMessage[a.size()]);
      }
      logger.debug("<< PaCManServer: saveJobLog");
      return new CodedMessageReturnValue(msgs, savedFile);
   }

                     //rerunning a TaskLog is not supported; always returns null
   public TaskLog rerun(TaskLog tLog, boolean useOriginal) throws Exception
   {
      logger.debug(">> PaCManServer: rerun: " + tLog);
      setLastUsed();

      TaskLog newLog = null;
      logger.debug("<< PaCManServer: rerun");
      return newLog;
   }

   //UI methods

   public LogItem createCDVLogItem(ClinicalDataView cdv)
   {
      // Builds a container tree for a view: a view file item, then a studies container holding one
      // branch per study with its Study Definition file and, when present, a Domain Tables
      // container of SASTableItems. Returns null for a null view.
      logger.debug(">> PaCManServer: createCDVLogItem");
      setLastUsed();

      LogItem cdvItem = null;
      if (cdv != null)
      {
         //save the view to obtain its server location
         String viewFile = null;
         try
         {
            // The view is saved to learn its file path; a failure there is ignored and the view
            // item then has no server location.
            CodedMessageReturnValue cmrv =
               transformUtils.saveTableView(cdv, true);
            if (cmrv != null) viewFile = (String) cmrv.getReturnValues();
         }
         catch (Exception ex)
         {
         }
         cdvItem =
            new LogItem("ClinicalDataView", null, "Clinical Data View", "CONTAINER");

         LogItem viewItem =
            new LogItem("view", viewFile, "View", "FILE");
         updateLogItemServerInfo(viewItem);
         cdvItem.addToContents(viewItem);
         Hashtable[] studyInfo = cdv.getStudyInfo();

         //create a log item for each study
         if (studyInfo != null && studyInfo.length > 0)
         {
            LogItem stdiesItem =
               new LogItem("studies", null, "Studies", "CONTAINER");

            for (int i = 0; i < studyInfo.length; i++)
            {
               // Each study entry is read by its keys label, serverlocation, contributingfile,
               // receivedfile and tables.
               LogItem studyBranch =
                  new LogItem(null, null, (String) studyInfo[i].get("label"), "CONTAINER");

               LogItem studyItem =
                  new LogItem(null, (String) studyInfo[i].get("serverlocation"),
                     "Study Definition", "FILE", (FileInfo) studyInfo[i].get("contributingfile"));
               studyItem.setReceivedFileInfo((FileInfo) studyInfo[i].get("receivedfile"));
               updateLogItemServerInfo(studyItem);
               studyBranch.addToContents(studyItem);

               TableDef[] tables = (TableDef[]) studyInfo[i].get("tables");
               if (tables != null && tables.length > 0)
               {
                  LogItem tablesBranch =
                     new LogItem(null, null, "Domain Tables", "CONTAINER");
                  for (int j = 0; j < tables.length; j++)
                  {
                     // Each table item carries its server file, label and contributing file, and
                     // records the returned file as received.
                     SASTableItem tableItem =
                        new SASTableItem(null, tables[j].getServerFile(),
                           tables[j].getLabel(), tables[j].getContributingFile());
                     tableItem.setReceivedFileInfo(tables[j].getReturnedFile());
                     updateLogItemServerInfo(tableItem);
                     tablesBranch.addToContents(tableItem);
                  }
                  studyBranch.addToContents(tablesBranch);
               }
               stdiesItem.addToContents(studyBranch);
            }
            cdvItem.addToContents(stdiesItem);
         }
      }
      logger.debug("<< PaCManServer: createCDVLogItem");
      return cdvItem;
   }

   /**
    * Lists the SAS WORK library as a container marked not to be saved: the command facility log
    * files when they exist, then the DATA and CATALOG members. Data members become SASTableItems
    * with sas7bdat paths and catalogs plain file items with sas7bcat paths.
    */
   public LogItem getSASWorkLogItem() throws Exception
   {
      logger.debug(">> PaCManServer: getSASWorkLogItem");
      setLastUsed();

      LogItem swLI = new LogItem("SASwork", null, "Work Library", "CONTAINER");
      swLI.setSaveNode(false);
      LogItem logFileContainer = null;

                  //Command Facility Logs
      String workPath = sassessionManager.getOSPath("WORK");
      String cfJavaLogFile = workPath + File.separator + CF_JAVA_LOG;
      if (new File(cfJavaLogFile).exists())
      {
         logFileContainer =
            new LogItem("CFLogs", null, "Command Facility Logs", "CONTAINER");

         FileInfo file = new FileInfo("SERVERTEMP",
                                      "SERVERTEMP", cfJavaLogFile, "Item", null);

         LogItem cfJavaLog = new SASTableItem(CF_JAVA_LOG, cfJavaLogFile,
            CF_JAVA_LOG, file);
         logFileContainer.addToContents(cfJavaLog);
      }
      String cfJavaResultsFile = workPath + File.separator + CF_RESULTS_LOG;
      if (new File(cfJavaResultsFile).exists())
      {
         if (logFileContainer == null)
         {
            logFileContainer =
               new LogItem("CFLogs", null, "Command Facility Logs", "CONTAINER");
         }
         FileInfo file = new FileInfo("SERVERTEMP",
                                      "SERVERTEMP", cfJavaResultsFile, "Item", null);

         LogItem cfResultsLog = new SASTableItem(CF_RESULTS_LOG, cfJavaResultsFile,
            CF_RESULTS_LOG, file);
         logFileContainer.addToContents(cfResultsLog);
      }
      if (logFileContainer != null)
      {
         swLI.addToContents(logFileContainer);
      }

      String[][] workContents = sassessionManager.getLibraryContents("WORK");

      for (int i = 0; i < (workContents == null ? 0 : workContents.length); i++)
      {
         LogItem fileLog = null;
         // Names starting _IBX, _DB or _PPV are left out, and only DATA and CATALOG members are
         // listed. The label WORK.<name> set here is what deleteSASWorkFile, copySASWorkFile and
         // renameSASWorkFile later parse.
         if (!workContents[i][0].startsWith("_IBX") &&
             !workContents[i][0].startsWith("_DB") &&
             !workContents[i][0].startsWith("_PPV"))
         {
            String sasName = "WORK." + workContents[i][0];
            if ("DATA".equalsIgnoreCase(workContents[i][1]))
            {
               String serverFile = sassessionManager.getSASFilePath(sasName, "sas7bdat");

               FileInfo file = new FileInfo("SERVERTEMP",
                                      "SERVERTEMP", serverFile, "Item", null);

               fileLog = new SASTableItem(workContents[i][0], serverFile,
                  sasName, file);
            }
            else if ("CATALOG".equalsIgnoreCase(workContents[i][1]))
            {
               String serverFile = sassessionManager.getSASFilePath(sasName, "sas7bcat");

               FileInfo file = new FileInfo("SERVERTEMP",
                                      "SERVERTEMP", serverFile, "Item", null);

               fileLog = new LogItem(workContents[i][0], serverFile,
                  sasName, "FILE", file);
            }
            if (fileLog != null)
            {
               swLI.addToContents(fileLog);
            }
         }
      }
      logger.debug("<< PaCManServer: getSASWorkLogItem");
      return swLI;
   }

   /**
    * Accepts only a leaf whose label has the WORK.<name> form and whose file type is SAS7BDAT or
    * SAS7BCAT; the full label, WORK. prefix included, goes to the session manager. Errors are
    * logged and reported as false.
    */
   public boolean deleteSASWorkFile(LogItem l) throws Exception
   {
      logger.debug(">> PaCManServer: deleteSASWorkFile: " + l);
      setLastUsed();

      boolean deleted = false;
      if (l != null && l.isLeaf())
      {
         try
         {
            String sasName = l.getLabel();
            if (sasName != null && sasName.length() > 5 && sasName.startsWith("WORK."))
            {
               String type = l.getFileType();
               String fileType = null;
               if ("SAS7BDAT".equalsIgnoreCase(type))
               {
                  fileType = "DATA";
               }
               else if ("SAS7BCAT".equalsIgnoreCase(type))
               {
                  fileType = "CATALOG";
               }
               if (fileType != null)
               {
                  deleted = sassessionManager.deleteSASFile(sasName, fileType);
                  sassessionManager.flushLog();
               }
            }
         }
         catch (Exception ex)
         {
            logger.error("Exception in deleteSASWorkFile", ex);
         }
      }
      logger.debug("<< PaCManServer: deleteSASWorkFile: deleted=" + deleted);
      return deleted;
   }

   /**
    * Applies the same name and type filter as getSASWorkLogItem and deletes every matching member
    * in one batch call; errors are logged only.
    */
   public void deleteAllSASWorkFiles() throws Exception
   {
      logger.debug(">> PaCManServer: deleteAllSASWorkFiles");
      setLastUsed();

      try
      {
         ArrayList a = new ArrayList();
         String[][] workContents = sassessionManager.getLibraryContents("WORK");
         for (int i = 0; i < (workContents == null ? 0 : workContents.length); i++)
         {
            LogItem fileLog = null;
            if (!workContents[i][0].startsWith("_IBX") &&
                !workContents[i][0].startsWith("_DB") &&
                !workContents[i][0].startsWith("_PPV"))
            {
               if ("DATA".equalsIgnoreCase(workContents[i][1]))
               {
                  a.add(new String[] {
                     "WORK." + workContents[i][0], "DATA"});
               }
               else if ("CATALOG".equalsIgnoreCase(workContents[i][1]))
               {
                  a.add(new String[] {
                     "WORK." + workContents[i][0], "CATALOG"});
               }
            }
         }
         if (a.size() > 0)
         {
            sassessionManager.deleteSASFiles((String [][])
               a.toArray(new String [0] []));
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in deleteAllSASWorkFiles", ex);
      }
      logger.debug("<< PaCManServer: deleteAllSASWorkFiles");
   }

   /**
    * Requires a leaf and a valid SAS name. The new name is upper-cased and prefixed, e.g. ae2
    * becomes WORK.AE2, while the source is passed without its WORK. prefix. Returns a table item
    * for the copy, or null if anything fails.
    */
   public LogItem copySASWorkFile(LogItem l, String newName)
      throws Exception
   {
      logger.debug(">> PaCManServer: copySASWorkFile");
      setLastUsed();

      if (l == null || !l.isLeaf() ||
          newName == null || !SASutils.isValidSASName(newName))
      {
         return null;
      }
      LogItem newL = null;

      String newSasName = "WORK." + newName.toUpperCase();
      try
      {
         String type = l.getFileType();
         String sasName = l.getLabel();
         if (sasName != null && sasName.length() > 5 && sasName.startsWith("WORK."))
         {
            sasName = sasName.substring(5);
            String sasType = null;
            if ("SAS7BDAT".equalsIgnoreCase(type))
            {
               sasType = "DATA";
            }
            else if ("SAS7BCAT".equalsIgnoreCase(type))
            {
               sasType = "CATALOG";
            }
            if (sasType != null &&
               sassessionManager.copySASFile(sasName, newSasName, sasType))
            {
               String serverFile = sassessionManager.getSASFilePath(newSasName, "sas7bdat");

               FileInfo file = new FileInfo("SERVERTEMP",
                                      "SERVERTEMP", serverFile, "Item", null);

               newL = new SASTableItem(newName.toUpperCase(), serverFile,
                  newSasName, file);
            }
            sassessionManager.flushLog();
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in copySASWorkFile", ex);
      }
      logger.debug("<< PaCManServer: copySASWorkFile");
      return newL;
   }

   /**
    * Same checks and name handling as copySASWorkFile; returns a table item for the renamed
    * member, or null if anything fails.
    */
   public LogItem renameSASWorkFile(LogItem l, String newName)
      throws Exception
   {
      logger.debug(">> PaCManServer: renameSASWorkFile");
      setLastUsed();

      if (l == null || !l.isLeaf() ||
          newName == null || !SASutils.isValidSASName(newName))
      {
         return null;
      }

      LogItem newL = null;

      String newSasName = "WORK." + newName.toUpperCase();
      try
      {
         String type = l.getFileType();
         String sasName = l.getLabel();
         if (sasName != null && sasName.length() > 5 && sasName.startsWith("WORK."))
         {
            sasName = sasName.substring(5);
            String sasType = null;
            if ("SAS7BDAT".equalsIgnoreCase(type))
            {
               sasType = "DATA";
            }
            else if ("SAS7BCAT".equalsIgnoreCase(type))
            {
               sasType = "CATALOG";
            }
            if (sasType != null &&
                sassessionManager.renameSASFile(sasName, newName, sasType))
            {
               String serverFile = sassessionManager.getSASFilePath(newSasName, "sas7bdat");

               FileInfo file = new FileInfo("SERVERTEMP",
                                      "SERVERTEMP", serverFile, "Item", null);

               newL = new SASTableItem(newName.toUpperCase(), serverFile,
                  newSasName, file);
            }
            sassessionManager.flushLog();
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in renameSASWorkFile", ex);
      }
      logger.debug("<< PaCManServer: renameSASWorkFile");
      return newL;
   }

   public boolean isDBCS() throws Exception
   {
      logger.debug(">> PaCManServer: isDBCS");
      setLastUsed();
      logger.debug("<< PaCManServer: isDBCS");
      return sassessionManager.isDBCS();
   }

   /**
    * Failures are logged and reported as a null file rather than thrown.
    */
   public FileInfo writeTextToPDF(String text, String title, String footer) throws Exception
   {
      logger.debug(">> PaCManServer: writeTextToPDF");
      setLastUsed();

      FileInfo pdfFile = null;
      try
      {
         pdfFile = sassessionManager.writeTextToPDF(text, title, footer);
      }
      catch (Exception ex)
      {
         logger.error("Exception in writeTextToPDF", ex);
         pdfFile = null;
      }
      logger.debug("<< PaCManServer: writeTextToPDF");
      return pdfFile;
   }

   //non-remoted methods
   protected void acceptMessage(String processID, CodedMessage msg)
   {
      // Routes a process's message to its job through jobRunIDLookUp; messages from processes
      // without an entry, or whose job is gone, are dropped.
      String jobID = (String) jobRunIDLookUp.get(processID);
      if (jobID != null)
      {
         Job job = getJob(jobID);
         if (job != null)
         {
            job.acceptMessage(msg);
         }
      }
   }

   /**
    * Null for an unknown process; otherwise the process's base path for the given base id.
    */
   protected FileInfo getDefaultBasepath(String processID, String baseID)
   {
      logger.debug(">> PaCManServer: getDefaultBasepath: " + processID);

      FileInfo bpath = null;
      SASProcess proc = getProcess(processID);
      if (proc != null)
      {
         bpath = proc.getDefaultBasepath(baseID);
      }
      logger.debug("<< PaCManServer: getDefaultBasepath: " + bpath);
      return bpath;
   }

   /**
    * With create true a fresh instance is built from the type's class_server attribute and
    * initialised with its attributes; with create false the shared instance from typeInstances is
    * returned. The type is upper-cased first, and any failure yields null.
    */
   protected ParameterInterface getParameterInterface(String type, boolean create)
   {
      logger.debug(">> PaCManServer: getParameterInterface: " +
         type + "\t" + create);

      ParameterInterface pType = null;

      if (type != null)
      {
         type = type.toUpperCase();

         try
         {
            initializeRegistryMetadata();

            if (typeInstances.containsKey(type))
            {
               if (create)
               {
                  Hashtable attrs = (Hashtable) typeAttrs.get(type);
                  attrs.put("type", type.toUpperCase());
                  if (attrs != null)
                  {
                     String className = (String) attrs.get("class_server");
                     if (className != null)
                     {
                        pType = (ParameterInterface) Class.forName(className).newInstance();
                        if (pType != null)
                        {
                           pType.initialize(type, this, userID, sassessionManager, attrs);
                        }
                     }
                  }
               }
               else
               {
                  pType = (ParameterInterface) typeInstances.get(type);
               }
            }
         }
         catch (Exception ex)
         {
         }
      }
      logger.debug("<< PaCManServer: getParameterInterface: " +
         (pType == null ? "NOT created!!" : "created"));
      return pType;
   }

   /**
    * A type with no registered link parents is valid only with no parent; a type with parents is
    * valid only when the given parent is among them. Valid is false when the metadata load fails
    * or throws.
    */
   protected boolean isLinkValid(String parmType, String parentType)
   {
      logger.debug(">> PaCManServer: isLinkValid: " + parmType +
         "\t" + parentType);

      boolean valid = false;
      try
      {
         if (initializeRegistryMetadata())
         {
            HashSet l = (HashSet) linkParents.get(parmType);
            if (l == null & parentType == null)
            {
               valid = true;
            }
            else if (l != null && parentType != null)
            {
               if (l.contains(parentType)) valid = true;
            }
         }
      }
      catch(Exception ex)
      {
      }
      logger.debug("<< PaCManServer: isLinkValid: " + valid);
      return valid;
   }

   /**
    * Falls back to the FileInfo's toString when the selector server call fails; a null file gives
    * null.
    */
   protected String parseFileHashForDisplay(FileInfo f)
   {
      String ret = null;
      if (f != null)
      {
         try
         {
            ret = selectorServer.parseFileHashForDisplay(f, fileParseString);
         }
         catch (Exception ex)
         {
            ret = f.toString();
         }
      }
      return ret;
   }

   /**
    * On the first call the built-in labels are set, then overridden from the SYSFILELABELS and
    * RLABELS predefined lists, but only for keys already present, so those lists cannot add new
    * keys. A failure while reading the lists keeps the built-in labels.
    */
   protected String getDefaultLabel(String type)
   {
      //handles labels for system files, files from Process UI
      if (systemFileLabels == null) //initialize hashtable
      {
         systemFileLabels = new Hashtable();
         systemFileLabels.put("_LOG_", "SAS log");
         systemFileLabels.put("_PGM_", "Submitted SAS program");
         systemFileLabels.put("_OUTPUT_", "SAS output");
         systemFileLabels.put("_PROCESS_", "PaCMan process");
         systemFileLabels.put("_PARMS_", "Process parameter values");

         systemFileLabels.put("systemfiles", "System files");
         systemFileLabels.put("inputfiles", "Input files");
         systemFileLabels.put("outputfiles", "Output files");
         systemFileLabels.put("inputprocesses", "Input processes");

         try
         {
            String[][] labels = getPredefinedList("SYSFILELABELS");
            for (int i = 0; i < (labels == null ? 0 : labels.length); i++)
            {
               if (systemFileLabels.containsKey(labels[i][0]))
               {
                  systemFileLabels.put(labels[i][0], labels[i][1]);
               }
            }

            labels = getPredefinedList("RLABELS");
            for (int i = 0; i < (labels == null ? 0 : labels.length); i++)
            {
               if (systemFileLabels.containsKey(labels[i][0]))
               {
                  systemFileLabels.put(labels[i][0], labels[i][1]);
               }
            }
         }
         catch (Exception ex)
         {
         }
      }
      return (String) systemFileLabels.get(type);
   }

   /**
    * Cleans up every process and job, then removes the four applications created in
    * setResourceSupervisor under the same ids. A failure stops the remaining steps and is only
    * logged.
    */
   public void Quit()
   {
      //now close all processes
      try
      {

         Iterator i = processList.values().iterator();
         while (i.hasNext())
         {
            SASProcess proc = (SASProcess) i.next();
            proc.cleanUp();
         }
         //close all jobs
         Iterator i1 = jobList.values().iterator();
         while (i1.hasNext())
         {
            Job job = (Job) i1.next();
            job.cleanUp();
         }

         resourceSupervisor.removeApplication(userID,
            "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager", appID);
         resourceSupervisor.removeApplication(userID,
            "com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils", appID);
         resourceSupervisor.removeApplication(userID,
            "com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID);
         resourceSupervisor.removeApplication(userID,
            "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
      }
      catch (Exception ex)
      {
         logger.error("Error removing RegistryServiceResource from PaCManServer:", ex);
      }
   }

   protected String encrypt(String clearText)
   {
      // Null text gives null, and a supervisor failure also gives null instead of an exception.
      if (clearText == null) return null;
      try
      {
         return resourceSupervisor.encrypt(clearText);
      }
      catch (Exception ex)
      {
         return null;
      }
   }


   protected String decrypt(String encryptedText)
   {
      // Null input gives null, and a supervisor failure also gives null.
      if (encryptedText == null) return null;
      try
      {
         return resourceSupervisor.decrypt(encryptedText);
      }
      catch (Exception ex)
      {
         return null;
      }
   }


   //internal methods
   protected boolean initializeRegistryMetadata() throws Exception
   {
      // Loads and caches registry metadata: lower-case categories, task runner data, the
      // hide-invalid default, system files, log checks, parameter types with their links and file
      // lists, and the registered table and catalog types. Returns true when parameter types are
      // loaded, now or on an earlier call; it throws when the system file or parameter branches
      // are empty, leaving typeInstances null so a later call retries.
      logger.debug(">> PaCManServer: initializeRegistryMetadata");
      boolean initialized = false;

      // Collects categories whose LOWERCASEOPTION is exactly Y; built once per instance.
      if (lowerCaseCategories == null)
      {
         lowerCaseCategories = new HashSet();

         String[] branches = reg.getBranches(
            "/system/sas/ibiomatics/Common/Category");
         for (int i = 0; i < (branches == null ? 0 : branches.length); i++)
         {
            String lcOption = reg.getValue(
               "/system/sas/ibiomatics/Common/Category/" + branches[i],
               "LOWERCASEOPTION");
            if (lcOption != null && lcOption.equals("Y"))
            {
               lowerCaseCategories.add(branches[i]);
            }
         }
      }

      // Each task branch becomes a table of its values plus, when it has a filetypes sub-branch,
      // that branch's pairs with the second column replaced by the file list for the type.
      // Failures are swallowed, leaving runnerRegInfo null so the load is tried again on the next
      // call.
      if (runnerRegInfo == null)
      {
         Hashtable h = new Hashtable();
         try
         {
            String fileBranch = "/system/sas/ibiomatics/PaCMan/JobRunner/tasks/";
            String[] branches = reg.getBranches(fileBranch);
            for (int i = 0; i < (branches == null ? 0 : branches.length); i++)
            {
               Hashtable r = new Hashtable();
               String taskBranch = fileBranch + branches[i];
               String[][] values = reg.getValues(taskBranch);
               for (int j = 0; j < (values == null ? 0 : values.length); j++)
               {
                  r.put(values[j][0], values[j][1]);
               }
               String fileTypesBranch = taskBranch + "/filetypes";
               String [][] ftypes = reg.getValues(fileTypesBranch);
               if (ftypes != null && ftypes.length > 0)
               {
                  String [] f = new String [ftypes.length];
                  for (int k = 0; k < (ftypes == null ? 0 : ftypes.length); k++)
                  {
                     f[k] = ftypes[k][0];
                  }
                  Hashtable ft = RegistryFileUtils.getFileListFromTypes(reg, f);
                  if (ft != null)
                  {
                     for (int k = 0; k < (ftypes == null ? 0 : ftypes.length); k++)
                     {
                        // ftypes rows are changed in place, so the stored array holds each type
                        // name with its resolved list.
                        ftypes[k][1] = (String) ft.get(ftypes[k][0]);
                     }
                  }
                  r.put("filetypes", ftypes);
               }
               h.put(branches[i], r);
            }
            runnerRegInfo = new JobRunnerRegistryData(h);
         }
         catch (Exception ex) {}
      }

                  //get hideInvalidDefault
      String hideInvalid = reg.getValue("/system/sas/ibiomatics/PaCMan/common/ProcessSettings/",
                                           "hideinvalidparms");
      // Read on every call, but it can only switch the default on, never back off.
      if (hideInvalid != null && hideInvalid.equals("Y"))
      {
         hideInvalidDefault = true;
      }
      if (typeInstances == null)
      {
                  //get System File Metadata
         ArrayList c = new ArrayList();
         try
         {
            String fileBranch = "/system/sas/ibiomatics/PaCMan/common/SystemFiles/";
            String[] branches = reg.getBranches(fileBranch);
            // An empty system file branch is treated as a failed registry read and thrown.
            if (branches.length < 1)
            {
               Exception ex = new Exception("Accessing system file metadata from the Registry failed");
               throw ex;
            }
            for (int i = 0; i < branches.length; i++)
            {
               branches[i].toUpperCase();
               systemFileInfo.put(branches[i],
                  getAttributes(fileBranch + branches[i]));
            }
                  //get Log Checks
            String logBranch = "/system/sas/ibiomatics/PaCMan/common/LogChecks/";
            branches = reg.getBranches(logBranch);
            for (int i = 0; i < (branches == null ? 0 : branches.length); i++)
            {
               String[][] check = reg.getValues(logBranch + branches[i] + "/");
               Hashtable chk = new Hashtable();
               for (int j = 0; j < check.length; j++)
               {
                  chk.put(check[j][0], check[j][1]);
               }
               String text = (String) chk.get("text");
               // A log check without a text entry is skipped.
               if (text != null)
               {
                  c.add(new LogCheck(text,
                                 (String) chk.get("operator"),
                                 (String) chk.get("casesensitive"),
                                 (String) chk.get("msgtype")));
               }
            }
            // The defaults apply only when no registered check had text.
            if (c.size() < 1)
            {
               c.add(new LogCheck("ERROR", "startswith", true, CodedMessage.ERROR_MESSAGE, false));
               c.add(new LogCheck("WARNING", "startswith", true, CodedMessage.WARNING_MESSAGE, false));
            }
            logChecks = (LogCheck[]) c.toArray(new LogCheck[c.size()]);

                  //get Parameter Attribute Metadata
            String parmBranch = "/system/sas/ibiomatics/PaCMan/common/parameters/";
            branches = reg.getBranches(parmBranch);
            if (branches.length < 1)
            {
               Exception ex = new Exception("Accessing parameter attribute metadata from the Registry failed");
               throw ex;
            }
                  //map parameter type to an instance of ParameterInterface
            TreeMap p = new TreeMap();
            for (int i = 0; i < branches.length; i++)
            {
               String type = branches[i].toUpperCase();
               ParameterInterface pType = null;
               String className = reg.getValue(
                  parmBranch + branches[i] + "/", "class_server");
               String expandFiletypes = reg.getValue(
                  parmBranch + branches[i] + "/", "expandfiletypes");
               // expandfiletypes defaults to Y; only an exact N keeps a type's filetypes table as
               // registered.
               if (expandFiletypes == null || !expandFiletypes.equals("N"))
               {
                  expandFiletypes = "Y";
               }
               if (className != null)
               {
                  try
                  {
                     // A class that fails to load only drops that type; the other types still
                     // load.
                     pType = (ParameterInterface)
                        Class.forName(className).newInstance();

                     //get link information as well from the Registry
                     //as text attribute keys
                     String[][] links = reg.getValues(
                        parmBranch + branches[i] + "/link/");
                     if (links != null && links.length > 0)
                     {
                        HashSet l = new HashSet();
                        for (int j = 0; j < links.length; j++)
                        {
                           l.add(links[j][0].toUpperCase());
                        }
                        linkParents.put(type, l);
                     }
                  }
                  catch (Exception ex)
                  {
                     logger.debug("parameter type class did not instantiate: " + type);
                     ex.printStackTrace();
                  }
               }
               if (pType != null)
               {
                  p.put(type, pType);
                  Hashtable h = getAttributes(parmBranch + branches[i]);

                        //must be fully uppercased string
                  h.put("type", type);
                  typeAttrs.put(type, h);
                  //if filetypes are defined - get the list
                  Hashtable ft = (Hashtable) h.get("filetypes");
                  // The type's filetypes sub-branch is expanded into file lists, applying its
                  // converttype; an empty expansion removes the filetypes entry so the type
                  // behaves as if none were defined.
                  if (ft != null && ft.size() > 0  &&
                      expandFiletypes.equals("Y")) //don't bother if no filetypes defined
                  {
                        //need to get filelist
                     String[] fts = new String[ft.size()];
                     int index = 0;
                     Iterator iter = ft.keySet().iterator();
                     while (iter.hasNext())
                     {
                        fts[index++] = (String) iter.next();
                     }
                     String convertType = (String) h.get("converttype");
                     ft = RegistryFileUtils.getFileListFromTypes(reg, fts,
                                                convertType);
                     if (ft != null && ft.size() > 0)
                     {
                        h.put("filetypes", ft);
                     }
                     else //remove filetypes altogether
                     {
                        h.remove("filetypes");
                     }
                  }
                  // Each instance is initialised with its attribute table after expansion, so it
                  // sees the resolved file lists.
                  pType.initialize(type, this, userID, sassessionManager, h);
               }
            }
            int nTypes = p.size();
            if (nTypes > 0)
            {
               // typeInstances is keyed by each instance's getTypeName, while typeList follows the
               // TreeMap's ascending key order.
               initialized = true;
                  //get Typelist from keys of pTypes
                  //will be in sorted order (thanks to TreeMap)
               typeInstances = new Hashtable();
               typeList = new String[nTypes][2];

               int index = 0;
               Iterator iter = p.values().iterator();
               while (iter.hasNext())
               {
                  ParameterInterface pType = (ParameterInterface) iter.next();
                  String type = pType.getTypeName();
                  typeInstances.put(type, pType);
                  typeList[index][0] = type;
                  typeList[index++][1] = pType.getDefaultLabel();
               }
            }
                  //get registered file types (for input/output)
            tableTypes = RegistryFileUtils.getFileListFromTypes(reg, new String [] {"TABLE", "VIEW"});
            catalogTypes = RegistryFileUtils.getFileListFromTypes(reg, new String [] {"CATALOG"});
         }
         catch (Exception ex)
         {
            throw ex;
         }
      }
      else
      {
         // Later calls find typeInstances set and report success without reloading the types.
         initialized = true;
      }
      logger.debug("<< PaCManServer: initializeRegistryMetadata");
      return initialized;
   }

   //retrieve hashtable of attributes of a registry branch
   private Hashtable getAttributes(String branch)
   {
      // Reads a branch's values into a table and each sub-branch recursively as a nested table
      // under its name; a sub-branch named like a value replaces it. Errors are swallowed,
      // returning what was read so far.
      Hashtable hash = new Hashtable();
      try
      {
         String[][] values = reg.getValues(branch + "/");
         if (values != null)
         {
            for (int i = 0; i < values.length; i++)
            {
               hash.put(values[i][0], values[i][1]);
            }
         }
         String[] subBranches = reg.getBranches(branch + "/");
         if (subBranches != null)
         {
            for (int i = 0; i < subBranches.length; i++)
            {
               hash.put(subBranches[i],
                  getAttributes(branch + "/" + subBranches[i]));
            }
         }
      }
      catch (Exception ex)
      {
      }
      return hash;
   }

   /**
    * Null for a null or unknown id; the per-process methods rely on this to skip their work.
    */
   protected SASProcess getProcess(String processID)
   {
      SASProcess proc = null;
      if (processID != null && processList.containsKey(processID))
      {
         proc = (SASProcess) processList.get(processID);
      }
      return proc;
   }

   /**
    * Built once. The branch name is the list label and the mnemonic attribute the key; lists
    * without a mnemonic or without values are skipped. Throws when the registry has no list
    * branches.
    */
   private void buildPredefinedLists() throws Exception
   {
      if (predefinedLists == null)
      {
         try
         {
            String parmBranch = "/system/sas/ibiomatics/PaCMan/common/PreDefined Lists/";
            String[] branches = reg.getBranches(parmBranch);
            if (branches.length < 1)
            {
               Exception ex = new Exception("Accessing pre-defined list metadata from the Registry failed");
               throw ex;
            }
            predefinedLists = new Hashtable();
            for (int i = 0; i < branches.length; i++)
            {
               String label = branches[i];
               String mnemonic = reg.getValue(
                  parmBranch + branches[i] + "/", "mnemonic");
               String use = reg.getValue(
                  parmBranch + branches[i] + "/", "use");
               if (label != null && mnemonic != null)
               {
                  String[][] values = reg.getValues(parmBranch +
                     branches[i] + "/values/");
                  if (values != null && values.length > 0)
                  {
                     Hashtable h = new Hashtable();
                     h.put("label", label);
                     h.put("use", use);
                     h.put("values", values);
                     predefinedLists.put(mnemonic, h);
                  }
               }
            }
         }
         catch (Exception ex)
         {
            throw ex;
         }
      }
   }

   protected String getNextTaskLogID()
   {
      // Produces seven zero-padded digits by dropping the leading 1: counter 0 gives 10000001,
      // hence 0000001, and counter 41 gives 0000042.
      return new Integer(10000001 + taskLogCounter++).
         toString().substring(1);
   }

   /**
    * Looks up the runner class for the task in runnerRegInfo, then returns the cached runner or
    * creates, starts and caches a new one. Returns null when no class is registered or creation
    * fails.
    */
   protected TaskRunnerInterface getRunner(Task task)
   {
      logger.debug(">> PaCManServer: getRunner: " + task);

      String runnerClass = runnerRegInfo.getRunnerClassname(task);
      TaskRunnerInterface trunner = null;

      if (runnerClass != null)
      {
         trunner = (TaskRunnerInterface) runners.get(runnerClass);
         if (trunner == null)
         {
            try
            {
               trunner = (TaskRunnerInterface) Class.forName(runnerClass).newInstance();
               if (trunner != null)
               {
                  //initialized
                  trunner.start(this);

                  //add to set of TaskRunnners
                  runners.put(runnerClass, trunner);
               }
            }
            catch (Exception ex)
            {
               logger.error("Exception in getRunner: " + ex);
            }
         }
      }
      logger.debug("<< PaCManServer: getRunner");
      return trunner;
   }

   /**
    * For each leaf that has content but no server file, writes the content to the server: an xml
    * file element is turned into its embedded file, and other content goes to a temporary file,
    * using the session encoding for sas, log and lst files. Every leaf with a server location then
    * gets a SERVERTEMP FileInfo; on failure that link is cleared. Containers are handled by
    * recursing into their children.
    */
   protected void updateLogItemServerInfo(LogItem l)
   {
      logger.debug(">> PaCManServer: updateLogItemServerInfo: " +
         (l == null ? "" : l.getID()));

      if (l != null)
      {
         if (l.isLeaf())
         {
            try
            {
               if (l.getServerLocation() == null &&
                   l.getContent() != null &&
                   l.getContent().length() > 0)
               {
                  String serverPath = null;
                  String fileType = l.getFileType();
                  //test if xml file
                  if (fileType != null && fileType.equals("xml"))
                  {
                     // Only an xml document whose root element is file is treated as an embedded
                     // file; other xml content is left without a server file.
                     Document fileDoc = XMLUtils.convertXmlString(l.getContent());
                     if (fileDoc != null)
                     {
                        Element fileEl = fileDoc.getRootElement();
                        if (fileEl != null && fileEl.getName().equals("file"))
                        {
                           serverPath = sassessionManager.getEmbeddedFile(fileEl);
                           if (serverPath != null)
                           {
                              l.setServerLocation(sassessionManager.getSASFilePath(serverPath, "sas7bdat"));
                           }
                        }
                     }
                  }
                  else
                  {
                     //create a file with its content somewhere on server
                     serverPath = l.getServerLocation();
                     // A leaf without a server location gets a temporary path with its own file
                     // type, or txt when it has none.
                     if (serverPath == null)
                     {
                        //get a temporary file
                        serverPath = sassessionManager.getTemporaryFilepath(
                           (l.getFileType() == null ? "txt" : l.getFileType()));
                        l.setServerLocation(serverPath);
                     }
                     File sFile = new File(serverPath);
                     // Content is written only when the file is missing or empty, so an existing
                     // file is not overwritten.
                     if (!sFile.exists() || sFile.length() < 1)
                     {
                        String sessionEncoding = sassessionManager.getSessionEncoding();

                        if (l.getFileType().equalsIgnoreCase("sas") ||
                            l.getFileType().equalsIgnoreCase("log") ||
                            l.getFileType().equalsIgnoreCase("lst"))
                        {
                           if (sessionEncoding != null)
                           {
                              FileUtils.writeStringWithEncoding(sFile, l.getContent(), sessionEncoding);
                           }
                           else
                           {
                              FileUtils.writeString(sFile, l.getContent());
                           }
                        }
                        else
                        {
                           FileUtils.writeString(sFile, l.getContent());
                        }
                     }
                  }
               }
               if (l.getServerLocation() != null &&
                   l.getServerFileInfo() == null)
               {
                  l.setServerFileInfo(
                     new FileInfo("SERVERTEMP",
                                  "SERVERTEMP", l.getServerLocation(), "Item", null));
               }
            }
            catch (Exception ex)
            {
               logger.error("Exception in updateLogItemServerInfo: " + ex);
               //leave file link blank
               l.setServerFileInfo(null);
            }
         }
         else
         {
            Enumeration enumer = l.children();
            while (enumer.hasMoreElements())
            {
               updateLogItemServerInfo((LogItem) enumer.nextElement());
            }
         }
      }
      logger.debug("<< PaCManServer: updateLogItemServerInfo");
   }

   /**
    * Hashtable.get throws NullPointerException for a null jobID.
    */
   private Job getJob(String jobID)
   {
      logger.debug(">> PaCManServer: getJob: " + jobID);
      logger.debug("<< PaCManServer: getJob");
      return (Job) jobList.get(jobID);
   }

   /**
    * Maps each registered file extension, lower-cased, to V6 or V7 from its LOWERCASEROOT option;
    * other options are left out. Built once; a failure is logged and leaves the map partly filled.
    */
   protected Hashtable getLowerCaseFileTypes()
   {
      logger.debug(">> PaCManServer: getFileTypesForLowerCasing");
      if (lowerCaseFileTypes == null)
      {
         lowerCaseFileTypes = new Hashtable();
         try
         {
            String[] filetypes = reg.getBranches("/system/sas/ibiomatics/common/file");
            for (int i = 0; i < (filetypes == null ? 0 : filetypes.length); i++)
            {
               String extension = reg.getValue(
                  "/system/sas/ibiomatics/common/file/" +
                  filetypes[i], "EXTENSION");
               String lcOption = reg.getValue(
                  "/system/sas/ibiomatics/common/file/" +
                  filetypes[i], "LOWERCASEROOT");
               if (extension != null &&
                   ("V6".equalsIgnoreCase(lcOption) ||
                    "V7".equalsIgnoreCase(lcOption)))
               {
                  lowerCaseFileTypes.put(extension.toLowerCase(),
                     lcOption.toUpperCase());
               }
            }
         }
         catch (Exception ex)
         {
            logger.error("Exception in getFileTypesForLowerCasing", ex);
         }
      }
      logger.debug("<< PaCManServer: getFileTypesForLowerCasing");
      return lowerCaseFileTypes;
   }

   /**
    * Fetches the table into the file system when it has no server location, then records {label,
    * rows, columns}: counts at or above -1 are stored as text, lower ones leave the slot null.
    * Column metadata is added only when the column count is at most 1000. Any failure is logged
    * and leaves the item as it was.
    */
   protected void appendSASMetadataToSASTableItem(SASTableItem sItem)
   {
      logger.debug(">> PaCManServer: appendSASMetadataToSASTableItem: " + sItem);

      try
      {
         String serverFile = sItem.getServerLocation();
         if (serverFile == null)
         {
            //get FileInfo
            FileInfo file = sItem.getFile();

            //bring into file system
            if (file != null)
            {
               try
               {
                  CodedMessageReturnValue ret =
                     sassessionManager.getCachedFile(file, false, "sas7bdat");
                  Serializable[] retValue = (Serializable[]) ret.getReturnValues();
                  if (retValue != null)
                  {
                     serverFile = (String) retValue[0];
                  }
               }
               catch (Exception ex)
               {
                  logger.error("Exception in appendSASMetadataToSASTableItem", ex);
                  serverFile = null;
               }
            }
         }

         //get metadata from sassessionManager
         if (serverFile != null && new File(serverFile).exists())
         {
            //get label, number of rows and number of columns
            String[] tab = new String[3];
            tab[0] = sassessionManager.getSASTableLabel(serverFile);
            int nRows = sassessionManager.getNumberOfRows(serverFile);
            if (nRows > -2)
            {
               tab[1] = new Integer(nRows).toString();
            }
            int nCols = sassessionManager.getNumberOfColumns(serverFile);
            if (nCols > -2)
            {
               tab[2] = new Integer(nCols).toString();
            }
            sItem.setTableMetadata(tab);

            //add column metadata
            if (nCols <= 1000)
            {
               String[][] cols = sassessionManager.getSASColumnMetaDataArray(serverFile);
               if (cols != null)
               {
                  sItem.setColumnMetadata(cols);
               }
            }
         }
      }
      catch (Exception ex)
      {
         logger.error("Exception in PaCManServer: appendSASMetadataToSASTableItem: " + ex);
      }
      logger.debug("<< PaCManServer: appendSASMetadataToSASTableItem");
   }

   /**
    * Writes the text to a temporary sas file, in the session encoding when one is set, and returns
    * it as a SERVERTEMP FileInfo. The result carries error 15 until the file exists, so null or
    * empty text returns that error with no file.
    */
   public CodedMessageReturnValue saveTextToFile(String text) throws Exception
   {
      logger.debug(">> PaCManServer: saveTextToFile");
      setLastUsed();

      CodedMessage[] msgs = new CodedMessage [] {new CodedMessage(15, CodedMessage.ERROR_MESSAGE)};
      FileInfo savedFile = null;

      if (text != null && text.length() > 0)
      {
         String filePath = sassessionManager.getTemporaryFilepath("sas");

         String sessionEncoding = sassessionManager.getSessionEncoding();

         if (sessionEncoding != null)
         {
            //write text as specified by session encoding
            FileUtils.writeStringWithEncoding(
               new File(filePath), text, sessionEncoding);
         }
         else
         {
            //no encoding for session;
            //use default charset to write result
            FileUtils.writeString(
               new File(filePath), text);
         }
         if (new File(filePath).exists())
         {
            savedFile = new FileInfo("SERVERTEMP",
                                     "SERVERTEMP", filePath, "Item", null);
            msgs = null;
         }
      }
      logger.debug("<< PaCManServer: saveTextToFile");
      return new CodedMessageReturnValue(msgs, savedFile);
   }

//remoted methods from RemoteResourceServerAdapter
   public String getRemotedInterface() throws Exception
   {
      // Names the interface remote callers are served through.
      return "com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface";
   }

   public void startSASSession(String poolName) throws Exception
   {
       setLastUsed();
       // A null pool name starts the session manager's default session; otherwise the named pool
       // is used.
       if(poolName == null)
       {
          sassessionManager.startSASSession();
       }
       else
           sassessionManager.startSASSession(poolName);
   }

}
