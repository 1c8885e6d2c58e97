/*
 * Carries one user's statistics session on the Java side. setResourceSupervisor must run first: it
 * creates the registry application that every property and pool lookup reads, and makes a fresh
 * work folder for temporary files, temporary libraries and fetched files. startSASSession finds a
 * workspace through the metadata server named under PoolingOptions and holds it with its
 * connection until killSASSession or Quit. Log text gathers in a pending buffer that flushLog
 * moves into the per-submission log, the complete log and any directed file, and every call
 * answered by noSession adds an error line to it. Quit ends the session, removes the registry
 * application and deletes the work folder.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.server.FileWorkspaceInterface;
import com.ralnoro.ibiomatics.framework.server.ResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.meta.SASOMI.IOMI;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.selector.sassession.serializable.FormatSearchPath;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.IbioSpooledStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.nio.charset.Charset;
import java.rmi.server.UID;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.CRC32;

import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The statistics session manager: a local resource that the resource supervisor creates per user and
 * application ID. The Java side of a session is done here (pools and settings from the registry,
 * the user's file workspace cache and renditions, submission state and study status messages,
 * temporary files, work folders and encodings). A statistics session is opened through SASServicePools
 * on the pool's logical server; whatever must run in the statistics server needs that session, and without one it
 * is reported in the statistics log (code 90) and answers with an empty result.
 */
public class SASSessionManager
    extends ResourceServerAdapter
    implements SASSessionManagerInterface2 {

  /**
   * Taken from the runtime class, so a subclass logs under its own name.
   */
  private final String CLASS_NAME = getClass().getName();
  private final org.apache.commons.logging.Log logger = LogFactory.getLog(CLASS_NAME);

  private static final String REGISTRY_BRANCH = "/system/sas/ibiomatics/SASSessionManager";
  /**
   * Holds the metadata server's connection keys, the pool names and the WAIT time that
   * startSASSession reads.
   */
  private static final String POOLING_BRANCH = REGISTRY_BRANCH + "/PoolingOptions";
  private static final String SELECTOR_CLASS = "com.ralnoro.ibiomatics.selector.server.SelectorServer";
  /**
   * Created at setup and removed by Quit under this same class name.
   */
  private static final String REGISTRY_CLASS = "com.ralnoro.ibiomatics.registry.RegistryServiceResource";

  /** Read by Catalog and CatalogList. */
  public RegistryInterface registry = null;
  /** The server-side utilities object that Catalog calls; it comes from the statistics session. */
  public IibxUtils ibxUtils = null;

  /**
   * The user's file workspace; it holds the cached copies and renditions under the keys of
   * getFileKey.
   */
  private FileWorkspaceInterface fileWorkspace = null;
  private SASServicePools servicePools = new SASServicePools();
  /**
   * The map the pools returned for the open workspace; it is set only once a workspace was found,
   * and killSASSession disconnects it.
   */
  private Map connection = null;
  /**
   * Non-null exactly while a session is open in the pool that sessionInfo names.
   */
  private IWorkspace workspace = null;
  /**
   * Explains to callers why no session is at hand; startSASSession failures and killSASSession
   * replace it, and noSession reports it.
   */
  private String noSessionReason = "no statistics session was started";
  /**
   * Unique for each instance, so two managers of the same user never share an ID.
   */
  private String sessionID = new UID().toString();
  private SASSessionInfo sessionInfo = new SASSessionInfo();
  private boolean async = false;
  private boolean audit = false;

  /**
   * The folder user plus application ID under WORK or the JVM's temporary folder; e.g. user "u1"
   * with ID "7" gives "u17".
   */
  private File workDir = null;
  /**
   * Library reference in upper case to folder path; the setup puts WORK here, and
   * deallocateLibrary never removes it.
   */
  private Map libraries = Collections.synchronizedMap(new HashMap());
  /**
   * Fileref to file name, filled by allocateFile.
   */
  private Map filerefs = Collections.synchronizedMap(new HashMap());
  /**
   * One counter shared by filerefs, work datasets and temporary libraries, always advanced under
   * this object's lock, so no two generated names reuse a number.
   */
  private int nameCount = 0;

  /**
   * Log text not yet flushed; noSession and failed session starts append to it.
   */
  private StringBuffer pendingLog = new StringBuffer();
  /**
   * Cleared at each submission, while completeLog keeps the text of every submission.
   */
  private Log sasLog = new Log();
  private Log completeLog = new Log();
  private Listing sasListing = new Listing();
  private Listing completeListing = new Listing();
  /**
   * File the log is copied to on each flush, or null; directSASLog sets it.
   */
  private String logFile = null;
  private String outputFile = null;

  // study name -> List of Serializable[] {null, CodedMessage}; a {null, null} entry ends the list
  private Map studyMessages = Collections.synchronizedMap(new HashMap());
  /**
   * Study name to the number of entries already returned by getStudyStatusMessages.
   */
  private Map studyReadIndex = Collections.synchronizedMap(new HashMap());
  /**
   * Study name to Boolean; an absent study counts as not interrupted.
   */
  private Map studyInterrupted = Collections.synchronizedMap(new HashMap());

  public SASSessionManager() {
    // A new manager starts as idle with no submission events.
    sessionInfo.setSubmissionState(SUBMIT_STATE_INITIAL);
    sessionInfo.setSubmissionEvents(new ArrayList());
    // until the first submission the session's start stands for it (the STATS manager lists it)
    sessionInfo.setLastSubmissionStarted(new Date());
  }

  public void setResourceSupervisor(String user, ResourceSupervisorInterface resourceSup, String id) {
    super.setResourceSupervisor(user, resourceSup, id);
    try {
      // The registry must exist before getProperty below, since every property is read through it.
      registry = (RegistryInterface) resourceSup.createApplication(user, REGISTRY_CLASS, id);
      fileWorkspace = (FileWorkspaceInterface) resourceSup.getFileWorkspace(user);
      String base = getProperty("WORK");
      workDir = new File(base != null ? base : System.getProperty("java.io.tmpdir"), user + id);
      // Removes whatever an earlier manager of the same user and ID left there before the folder
      // is made anew.
      FileUtils.deleteFile(workDir);
      workDir.mkdirs();
      // WORK maps to the work folder, so temporary libraries and written files land inside it.
      libraries.put("WORK", workDir.getPath());
    }
    catch (Exception ex) {
      // Failures are only logged; registry, fileWorkspace or workDir can stay null, and later
      // calls that use them fail or log in turn.
      logger.error("Error setting up SASSessionManager for " + user + ":", ex);
    }
  }

  public void Quit() {
    // Closes the session first, while the registry it was opened through is still there.
    killSASSession(false);
    try {
      resourceSupervisor.removeApplication(userID, REGISTRY_CLASS, appID);
    }
    catch (Exception ex) {
      logger.error("Error removing RegistryServiceResource from SASSessionManager:", ex);
    }
    // The work folder goes last, with all temporary files, libraries and fetched copies in it.
    if (workDir != null) FileUtils.deleteFile(workDir);
  }

  /*-------------------------------------------------------------------*
   * Session and pools
   *-------------------------------------------------------------------*/

  public void startSASSession() {
    // Opens the session in the registry's INTERNALPOOL.
    startSASSession(getSasServicePoolInternal());
  }

  /**
   * Connects to the metadata server named under PoolingOptions and opens a workspace on the
   * pool's logical server. A session already open in the same pool is kept.
   */
  public synchronized void startSASSession(String poolname) {
    setLastUsed();
    // A session already open in the same pool is kept; a null pool name always closes and reopens.
    if (workspace != null && poolname != null && poolname.equals(sessionInfo.getSASServicePoolName())) return;
    // Closes any earlier session first, so a failed start leaves no session and a fresh reason.
    killSASSession(false);
    sessionInfo.setSASServicePoolName(poolname);
    Map omr = null;
    try {
      String pwd = getPoolingOption("METADATAPASSWORD");
      // An empty or missing password is passed as is; only a non-empty one goes through the
      // supervisor's decrypt.
      if (pwd != null && pwd.length() > 0) pwd = resourceSupervisor.decrypt(pwd);
      // A missing or non-numeric METADATAPORT throws here and lands in the catch below like any
      // connection failure.
      omr = servicePools.connectToMetadataServer(getPoolingOption("METADATAHOST"),
          Integer.parseInt(getPoolingOption("METADATAPORT")), getPoolingOption("METADATAUSER"), pwd);
      IOMI iOMI = (IOMI) omr.get("IOMI");
      String reposId = servicePools.getRepositoryId(iOMI, getPoolingOption("REPOSITORY"));
      String wait = getPoolingOption("WAIT");
      Map cx = servicePools.getSASConnection(iOMI, reposId, poolname, "SAS Workspace", "", "",
          getPoolingOption("AUTHDOMAIN"), wait == null ? 0 : Long.parseLong(wait));
      workspace = (IWorkspace) cx.get("IWorkspace");
      // Throwing sends the missing workspace through the same catch, so its reason is recorded and
      // logged.
      if (workspace == null) throw new Exception("No workspace server in pool " + poolname);
      // Set only after the workspace check, so connection and workspace are both null or both set.
      connection = cx;
    }
    catch (Exception ex) {
      logger.error("Error starting a statistics session in pool " + poolname + ":", ex);
      // The reason names the pool and the cause, e.g. "pool P: ..." for the noSession messages
      // that follow.
      noSessionReason = "pool " + poolname + ": " + ex.getMessage();
      pendingLog.append("ERROR: No statistics session: " + noSessionReason + "\n");
      // Flushed at once so the failure shows in the session log without waiting for a submission.
      flushLog();
    }
    finally {
      // The metadata connection is needed only to find the workspace, so it is closed whether or
      // not the start worked.
      if (omr != null) {
        try {
          servicePools.disconnectFromConnectionFactory(omr);
        }
        catch (Exception ex) {
          logger.error("Error closing the metadata server connection:", ex);
        }
      }
    }
  }

  public synchronized void killSASSession(boolean wait) {
    // A disconnect error is only logged; the fields below are cleared either way, so the manager
    // always ends without a session.
    if (connection != null) {
      try {
        servicePools.disconnectFromConnectionFactory(connection);
      }
      catch (Exception ex) {
        logger.error("Error closing the statistics session:", ex);
      }
    }
    connection = null;
    workspace = null;
    noSessionReason = "the statistics session was ended";
    // An unfinished submission counts as ended with the session.
    sessionInfo.setSubmissionState(SUBMIT_STATE_INITIAL);
  }

  /**
   * The pools are the branches of PoolingOptions/Pools; DEFAULTPOOL names the system default and
   * INTERNALPOOL the one for the application's own sessions.
   */
  public List getSASServicePools() {
    List ret = new ArrayList();
    try {
      // Each branch under Pools is one pool; a null answer gives an empty list.
      String[] pools = registry.getBranches(POOLING_BRANCH + "/Pools");
      String def = getSystemDefaultPool();
      String internal = getSasServicePoolInternal();
      for (int i = 0; i < (pools == null ? 0 : pools.length); i++)
        ret.add(new PoolItem(pools[i], pools[i].equalsIgnoreCase(def), pools[i].equalsIgnoreCase(internal)));
    }
    catch (Exception ex) {
      // On a registry failure the pools gathered so far, usually none, are returned.
      logger.error("Error reading the statistics service pools:", ex);
    }
    return ret;
  }

  public String getSasServicePoolInternal() {
    return getPoolingOption("INTERNALPOOL");
  }

  public String getSystemDefaultPool() {
    return getPoolingOption("DEFAULTPOOL");
  }

  /**
   * Returns null when the key or the registry fails, so callers treat a failure like an absent
   * key.
   */
  private String getPoolingOption(String key) {
    try {
      return registry.getValue(POOLING_BRANCH, key);
    }
    catch (Exception ex) {
      logger.error("Error reading " + key + " from the registry:", ex);
      return null;
    }
  }

  public void setAsyncSubmission(boolean async) {
    this.async = async;
  }

  public boolean asyncSubmission() {
    return async;
  }

  public String getSubmissionState() {
    return sessionInfo.getSubmissionState();
  }

  public String getSessionID() {
    return sessionID;
  }

  public SASSessionInfo getSASSessionInfo() {
    return sessionInfo;
  }

  /**
   * Records a submission event; the completion event ends the submission.
   */
  public synchronized void updateSubmissionStatus(String text) {
    // Every event is kept; only the completion event stamps the end time and returns the state to
    // idle.
    sessionInfo.getSubmissionEvents().add(text);
    if (SASLanguageEventsListener.SUBMIT_COMPLETE.equals(text)) {
      sessionInfo.setLastSubmissionCompleted(new Date());
      sessionInfo.setSubmissionState(SUBMIT_STATE_INITIAL);
    }
  }

  /*-------------------------------------------------------------------*
   * Study status messages
   *-------------------------------------------------------------------*/

  public void setUpStudyStatusMessages(String studyName) {
    // Replaces any earlier list of the study and starts reading from its first entry again.
    studyMessages.put(studyName, Collections.synchronizedList(new ArrayList()));
    // Must be set alongside the list, since getStudyStatusMessages reads it whenever the list
    // exists.
    studyReadIndex.put(studyName, new Integer(0));
    studyInterrupted.remove(studyName);
  }

  public void removeStudyStatusMessages(String studyName) {
    studyMessages.remove(studyName);
    studyReadIndex.remove(studyName);
    studyInterrupted.remove(studyName);
  }

  /**
   * The entries added since the previous call, or null when the study has no messages set up.
   */
  public List getStudyStatusMessages(String studyName) {
    List msgs = (List) studyMessages.get(studyName);
    if (msgs == null) return null;
    // Read under the list's lock so that the snapshot and the new index agree. With 5 entries and
    // index 2, entries 2 to 4 are returned and the index becomes 5; an immediate second call
    // returns an empty list.
    synchronized (msgs) {
      int from = ((Integer) studyReadIndex.get(studyName)).intValue();
      List ret = new ArrayList(msgs.subList(from, msgs.size()));
      studyReadIndex.put(studyName, new Integer(msgs.size()));
      return ret;
    }
  }

  public void addStudyStatusMessage(String studyName, CodedMessage message) {
    List msgs = (List) studyMessages.get(studyName);
    // Ignored for a study whose messages were not set up or were removed.
    if (msgs != null) msgs.add(new Serializable[] {null, message});
  }

  public void setStudyIsInterrupted(String studyName, boolean isInterrupted) {
    studyInterrupted.put(studyName, Boolean.valueOf(isInterrupted));
  }

  public boolean isStudyInterrupted(String studyName) {
    return Boolean.TRUE.equals(studyInterrupted.get(studyName));
  }

  /**
   * The study's warnings and errors, which tell what an interrupted run left undone; null when the
   * study is not interrupted.
   */
  public CodedMessage[] getStudyInterruptMessages(String studyName) {
    List msgs = (List) studyMessages.get(studyName);
    // Both an uninterrupted study and a study without a list give null.
    if (!isStudyInterrupted(studyName) || msgs == null) return null;
    List ret = new ArrayList();
    synchronized (msgs) {
      for (int i = 0; i < msgs.size(); i++) {
        CodedMessage m = (CodedMessage) ((Serializable[]) msgs.get(i))[1];
        // Skips the end marker, whose message is null, and keeps only warnings and above.
        if (m != null && m.getMessageType() >= CodedMessage.WARNING_MESSAGE) ret.add(m);
      }
    }
    return (CodedMessage[]) ret.toArray(new CodedMessage[0]);
  }

  public void closeStudyStatusMessages(String studyName) {
    List msgs = (List) studyMessages.get(studyName);
    // The end marker {null, null}, which readers of the list take as its close.
    if (msgs != null) msgs.add(new Serializable[2]);
  }

  /*-------------------------------------------------------------------*
   * Submission, log and listing
   *-------------------------------------------------------------------*/

  public synchronized int submitCode(String code, FileInfo streamFile, FileInfo outputFile) {
    setLastUsed();
    // Only the per-submission log and listing are cleared; the complete ones keep earlier
    // submissions.
    sasLog.reset();
    sasListing.reset();
    sessionInfo.setSubmissionState(SUBMIT_STATE_RUNNING);
    sessionInfo.setSubmissionEvents(new ArrayList());
    sessionInfo.setLastSubmissionStarted(new Date());
    sessionInfo.setLastSubmissionCompleted(null);
    // The stream and output files are only recorded in sessionInfo for display.
    sessionInfo.setSubmittedProcess(streamFile);
    sessionInfo.setSubmittedJob(outputFile);
    // Without a statistics session the code is not run: the error is logged, moved into the logs
    // and the submission completed at once, and -1 is returned.
    noSession("submitCode");
    flushLog();
    // Marks the submission complete, which stamps its end time and returns the state to idle.
    updateSubmissionStatus(SASLanguageEventsListener.SUBMIT_COMPLETE);
    return -1;
  }

  public int submitCode(String code) {
    return submitCode(code, null, null);
  }

  public int submitRemote(String code) {
    return submitCode(code, null, null);
  }

  public void setAudit(final boolean branchEnable) {
    audit = branchEnable;
  }

  public Log getSASLog() {
    // Returns a copy so that later flushes and resets don't change the caller's object.
    return (Log) copy(sasLog, new Log());
  }

  public Log getCompleteSASLog() {
    return (Log) copy(completeLog, new Log());
  }

  public Listing getSASListing() {
    return (Listing) copy(sasListing, new Listing());
  }

  public Listing getCompleteSASListing() {
    return (Listing) copy(completeListing, new Listing());
  }

  private SASFile copy(SASFile from, SASFile to) {
    try {
      // On an error it is logged and the new object is still returned.
      from.writeTo(to);
    }
    catch (Exception ex) {
      logger.error("Error copying " + from.name + ":", ex);
    }
    return to;
  }

  /**
   * Directs the log to a file from the next flush on (null directs it back to the session only).
   * Returns the file the log went to before.
   */
  public String directSASLog(String logFileName, boolean appnd) {
    String previous = logFile;
    // A file that isn't appended to is emptied now; a null name leaves the log in the session
    // only.
    logFile = startFile(logFileName, appnd);
    return previous;
  }

  public String directSASOutput(String outputFileName, boolean appnd) {
    String previous = outputFile;
    outputFile = startFile(outputFileName, appnd);
    return previous;
  }

  private String startFile(String name, boolean appnd) {
    try {
      // Failures are logged and the name is still returned, so later flushes still try to write to
      // it.
      if (name != null && !appnd) FileUtils.writeString(new File(name), "");
    }
    catch (Exception ex) {
      logger.error("Error creating " + name + ":", ex);
    }
    return name;
  }

  /**
   * Moves the log text the session has produced since the last flush into the session's log and
   * into the file the log is directed to.
   */
  public void flushLog() {
    String text = flushLogToString();
    // The same text goes into both the per-submission and the complete log.
    append(sasLog, text);
    append(completeLog, text);
    if (logFile != null && text.length() > 0) {
      try {
        // Opened in append mode for each flush and written in the session encoding; empty text
        // never touches the file.
        Writer w = new OutputStreamWriter(new FileOutputStream(logFile, true), getSessionEncoding());
        w.write(text);
        w.close();
      }
      catch (Exception ex) {
        logger.error("Error writing the statistics log to " + logFile + ":", ex);
      }
    }
  }

  /**
   * Reads and clears the buffer under the lock that noSession also takes, so each line is handed
   * out only once.
   */
  public synchronized String flushLogToString() {
    String text = pendingLog.toString();
    pendingLog.setLength(0);
    return text;
  }

  // no listing comes without a statistics session
  public void flushListing() {
  }

  public String flushListingToString() {
    return "";
  }

  private void append(SASFile file, String text) {
    try {
      // Stored as bytes of the session encoding, the same encoding used for the log file.
      file.write(text.getBytes(getSessionEncoding()));
    }
    catch (Exception ex) {
      logger.error("Error adding to " + file.name + ":", ex);
    }
  }

  public boolean checkSASLogForError() {
    // Checks a copy of the per-submission log, not the complete log.
    return getSASLog().checkForError();
  }

  /**
   * Reports in the log that the work needs a statistics session. Returns the message for the callers
   * that pass one on.
   */
  private CodedMessage noSession(String what) {
    logger.debug(what + ": no statistics session: " + noSessionReason);
    synchronized (this) {
      // Appends under this object's lock, the lock flushLogToString reads under, so a line is
      // never half taken.
      pendingLog.append("ERROR: " + what + " needs a statistics session: " + noSessionReason + "\n");
    }
    // Code 90 with the work's name and the reason as the message's two values.
    return new CodedMessage(90, CodedMessage.ERROR_MESSAGE, what, noSessionReason);
  }

  private CodedMessageReturnValue noSessionValue(String what) {
    // A message with no return values, for the calls that answer with a CodedMessageReturnValue.
    return new CodedMessageReturnValue(noSession(what), null);
  }

  /*-------------------------------------------------------------------*
   * Settings, names, temporary files and work folders
   *-------------------------------------------------------------------*/

  /** A key of the SASSessionManager registry branch. */
  public String getProperty(String key) {
    try {
      // Returns null when the key is absent or the registry fails.
      return registry.getValue(REGISTRY_BRANCH, key);
    }
    catch (Exception ex) {
      logger.error("Error reading " + key + " from the registry:", ex);
      return null;
    }
  }

  public String getFileDisplayText() {
    return getProperty("FILEDISPLAYTEXT");
  }

  public String getHostSystem() {
    return System.getProperty("os.name");
  }

  public char getOSFileSeparator() {
    return File.separatorChar;
  }

  /** The session encoding: the registry's ENCODING, else this machine's. */
  public String getSessionEncoding() {
    String enc = getProperty("ENCODING");
    // An empty ENCODING counts as unset and falls back to the JVM's file.encoding.
    return enc != null && enc.length() > 0 ? enc : System.getProperty("file.encoding");
  }

  public boolean isDBCS() {
    // Depends on how many bytes one character may take: UTF-8 encodes up to 3 bytes per character
    // and gives true, ISO-8859-1 gives false. An unknown encoding name throws here.
    return Charset.forName(getSessionEncoding()).newEncoder().maxBytesPerChar() > 1;
  }

  /**
   * Writes the file anew in encodingTo (null means the session encoding) and returns the new
   * file's path, or null when it can't be read or written.
   */
  public String transcodeFile(String fileFrom, String encodingFrom, String encodingTo) {
    try {
      // The copy is a new temporary file in the work folder with the source's extension.
      String to = getTemporaryFilepath(FileUtils.getExtension(fileFrom));
      Reader in = new InputStreamReader(new FileInputStream(fileFrom),
          encodingFrom != null ? encodingFrom : getSessionEncoding());
      Writer out = new OutputStreamWriter(new FileOutputStream(to),
          encodingTo != null ? encodingTo : getSessionEncoding());
      char[] buf = new char[4096];
      // Read returns -1 at the end, which ends the loop; the buffer is never empty, so 0 can't
      // come back.
      for (int n = in.read(buf); n > 0; n = in.read(buf))
        out.write(buf, 0, n);
      in.close();
      out.close();
      return to;
    }
    catch (Exception ex) {
      logger.error("Error transcoding " + fileFrom + ":", ex);
      return null;
    }
  }

  public long getChecksum(File origFile) {
    // -1 stands for no checksum, as for a null path, a folder or a read error; a CRC32 value is
    // never negative, so it can't be confused with one.
    if (origFile == null || !origFile.isFile()) return -1;
    try {
      CRC32 crc = new CRC32();
      FileInputStream in = new FileInputStream(origFile);
      byte[] buf = new byte[4096];
      for (int n = in.read(buf); n > 0; n = in.read(buf))
        crc.update(buf, 0, n);
      in.close();
      return crc.getValue();
    }
    catch (Exception ex) {
      logger.error("Error reading " + origFile + ":", ex);
      return -1;
    }
  }

  public synchronized String getNextFileRef() {
    // E.g. after four names the next fileref is "SDDF5".
    return "SDDF" + (++nameCount);
  }

  public synchronized String getNextWorkDS(String sasTableprefix) {
    // A null prefix gives "SDD", e.g. "WORK.SDD6".
    return "WORK." + (sasTableprefix == null ? "SDD" : sasTableprefix) + (++nameCount);
  }

  /** A new empty file of the given extension in the session's work folder. */
  public String getTemporaryFilepath(String filename) {
    try {
      // The argument is used as the extension of the new file.
      return FileUtils.createTempFile(workDir.getPath(), "sdd", filename);
    }
    catch (Exception ex) {
      logger.error("Error creating a temporary file:", ex);
      return null;
    }
  }

  public String allocateLibrary(String libRef) {
    // Reuses the folder already recorded for libRef, so it succeeds only for a library that is
    // already known.
    return allocateLibrary(libRef, getOSPath(libRef));
  }

  public String allocateLibrary(String libRef, String libPath) {
    return allocateLibref(libRef, libPath) ? libRef : null;
  }

  /** Records the library's folder; it must exist. */
  public boolean allocateLibref(String libRef, String libPath) {
    // Refuses a null reference or path and a path that is not an existing folder.
    if (libRef == null || libPath == null || !new File(libPath).isDirectory()) return false;
    // Stored in upper case, so getOSPath finds it in any case; an existing reference is silently
    // remapped.
    libraries.put(libRef.toUpperCase(), libPath);
    return true;
  }

  public void deallocateLibrary(String libRef) {
    // WORK is never removed, so temporary libraries and written files always keep their folder.
    if (libRef != null && !"WORK".equalsIgnoreCase(libRef)) libraries.remove(libRef.toUpperCase());
  }

  public String getLibraryPath(String libraryName) {
    return getOSPath(libraryName);
  }

  public String getOSPath(String sasLibPath) {
    return sasLibPath == null ? null : (String) libraries.get(sasLibPath.toUpperCase());
  }

  /** Assigns a new fileref to the file and returns it. */
  public String allocateFile(String fileName) {
    String ref = getNextFileRef();
    filerefs.put(ref, fileName);
    return ref;
  }

  public String getFilePath(String filename) {
    // The lookup is upper-cased; generated filerefs such as "SDDF5" are already upper case.
    return filename == null ? null : (String) filerefs.get(filename.toUpperCase());
  }

  /** A new folder in the work folder as a library; returns its path. */
  public String createNewTempLib() {
    // E.g. counter 8 gives library "SDDL8" in the folder "sddl8" under the work folder.
    String libRef = "SDDL" + nameCountNext();
    return allocateNewTempLib(libRef);
  }

  private synchronized int nameCountNext() {
    return ++nameCount;
  }

  public String allocateNewTempLib(String libRef) {
    File dir = new File(workDir, libRef.toLowerCase());
    dir.mkdirs();
    // Returns null if the folder could not be made, since allocateLibref then refuses it.
    return allocateLibref(libRef, dir.getPath()) ? dir.getPath() : null;
  }

  public void removeTempLib(String logicalLibName) {
    deleteWorkFolder(logicalLibName);
  }

  /**
   * Deletes a folder of the work folder, named by its library, its fileref or its path.
   */
  public void deleteWorkFolder(String fileref) {
    if (fileref == null) return;
    String path = getOSPath(fileref);
    if (path == null) path = getFilePath(fileref);
    // Resolved as a library first, then as a fileref, and last taken as a path.
    if (path == null) path = fileref;
    File f = new File(path);
    // Only paths inside the work folder are deleted. The added separator keeps a sibling such as
    // "u17x" from matching "u17", and the work folder itself never matches.
    if (f.getAbsolutePath().startsWith(workDir.getAbsolutePath() + File.separator)) {
      FileUtils.deleteFile(f);
      // Drops one library whose recorded path equals the deleted folder's path.
      libraries.values().remove(f.getPath());
    }
  }

  public String writeFileToWorkLibrary(String filename, IbioSpooledStream sasFileStream) {
    return writeToFolder(workDir, filename, sasFileStream);
  }

  public String writeCatalogToWorkLibrary(String cataloName, IbioSpooledStream catFileStream) {
    return writeToFolder(workDir, cataloName, catFileStream);
  }

  public String writeFileToV6WorkLibrary(String filename, IbioSpooledStream sasFileStream) {
    return writeToFolder(new File(workDir, "v6"), filename, sasFileStream);
  }

  private String writeToFolder(File dir, String name, IbioSpooledStream stream) {
    try {
      dir.mkdirs();
      // Only the last part of name is used, so the file always lands directly in dir.
      File f = new File(dir, new File(name).getName());
      FileOutputStream out = new FileOutputStream(f);
      stream.writeTo(out);
      out.close();
      return f.getPath();
    }
    catch (Exception ex) {
      logger.error("Error writing " + name + " to the work library:", ex);
      return null;
    }
  }

  /*-------------------------------------------------------------------*
   * Files through the user's file workspace
   *-------------------------------------------------------------------*/

  /**
   * The file's key in the user's file workspace, the same key that SelectorServer caches it
   * under: source, system and path, and the version if the file has one.
   */
  public String getFileKey(FileInfo fileInfo) {
    if (fileInfo == null) return null;
    String version = fileInfo.getVersion();
    // Parts are joined with the control character U+001C, e.g. source, system and path of a file
    // without a version give three parts.
    return fileInfo.getSource() + "\u001C" + fileInfo.getSystem() + "\u001C" + fileInfo.getPath()
        + (version == null ? "" : "\u001C" + version);
  }

  public String getLocationText(FileInfo fileRec) {
    return getLocationText(fileRec, true);
  }

  /** The file's path and system; withIndexFile adds its version. */
  public String getLocationText(FileInfo fileRec, boolean withIndexFile) {
    if (fileRec == null) return "";
    String version = fileRec.getVersion();
    // E.g. "/a/b.sas (S1) 3" with a version, or "/a/b.sas (S1)" without one or without
    // withIndexFile.
    return fileRec.getPath() + " (" + fileRec.getSystem() + ")"
        + (withIndexFile && version != null ? " " + version : "");
  }

  public String getFile(FileInfo fileRec) throws Exception {
    return getFile(fileRec, false, null);
  }

  public String getFile(FileInfo fileRec, boolean getLocalFile) throws Exception {
    return getFile(fileRec, getLocalFile, null);
  }

  public String getFile(FileInfo fileRec, String origType) throws Exception {
    return getFile(fileRec, false, origType);
  }

  public String getFile(FileInfo fileRec, boolean getLocalFile, String origType) throws Exception {
    Serializable[] vals = (Serializable[]) getCachedFile(fileRec, getLocalFile, origType).getReturnValues();
    // The first value of getCachedFile is the path; it is null when the fetch failed.
    return vals == null ? null : (String) vals[0];
  }

  /**
   * Returns {server path, FileInfo received}. A SERVERTEMP file is used where it is; any other
   * file is taken from the user's file workspace, and fetched into it (as origType) through the
   * user's SelectorServer when it is not there or its cached copy differs. With getLocalFile the
   * path is a copy in the work folder, which the caller may change.
   */
  public CodedMessageReturnValue getCachedFile(FileInfo fileRec, boolean getLocalFile, String origType)
      throws Exception {
    setLastUsed();
    String path = null;
    FileInfo received = fileRec;
    // A SERVERTEMP file already lies on this server; it is used where it is and never cached.
    if ("SERVERTEMP".equalsIgnoreCase(fileRec.getSource())) {
      path = fileRec.getPath();
    }
    else {
      String key = getFileKey(fileRec);
      path = fileWorkspace.getFilePathFromCache(key);
      // Fetched anew when there is no cached copy or when the file's comparison information no
      // longer matches the cached one's.
      if (path == null || fileWorkspace.compareFileToCache(key, fileRec.getFileComparator()) != 0) {
        // The user's SelectorServer is reached under application ID "1".
        SelectorServerInterface selector = (SelectorServerInterface)
            resourceSupervisor.createApplication(userID, SELECTOR_CLASS, "1");
        // A DOMAIN file needs a domain connection first; a non-null answer from domainConnect
        // counts as failure and gives error 36 with the file's name.
        if ("DOMAIN".equalsIgnoreCase(fileRec.getSource())
            && selector.domainConnect(fileRec.getSystem(), null, true, true) != null)
          return new CodedMessageReturnValue(new CodedMessage(36, CodedMessage.ERROR_MESSAGE, fileRec.getName()),
              new Serializable[] {null, null});
        String fetched = getTemporaryFilepath(fileRec.getExtension());
        CodedMessageReturnValue cmrv = selector.getFileAsType(fileRec, fetched, origType);
        Serializable[] vals = (Serializable[]) cmrv.getReturnValues();
        // When the selector gives no path, its own result and messages go back unchanged.
        if (vals == null || vals[0] == null) return cmrv;
        received = (FileInfo) vals[1];
        // The file the selector wrote, which need not be the requested path, is copied into the
        // cache.
        path = replaceCachedFile(fileRec, (String) vals[0], origType);
        // The temporary path is deleted after caching; the cached copy stays.
        new File(fetched).delete();
      }
    }
    if (getLocalFile && path != null) {
      String local = getTemporaryFilepath(FileUtils.getExtension(path));
      // A copy in the work folder, so the caller's changes never reach the cached file.
      FileUtils.copyFile(path, local);
      path = local;
    }
    return new CodedMessageReturnValue((CodedMessage[]) null, new Serializable[] {path, received});
  }

  /**
   * Puts the file at path into the workspace as the cached copy of file (with file's comparison
   * information); returns the cached copy's path.
   */
  public String replaceCachedFile(FileInfo file, String path, String ext) {
    try {
      String key = getFileKey(file);
      String cached = fileWorkspace.getFilePathFromCache(key);
      if (cached == null) {
        // A new entry takes the file's name, with ext as its extension when ext is given.
        String name = (ext == null ? file.getName() : FileUtils.removeExtension(file.getName()) + "." + ext);
        cached = fileWorkspace.addNewFileToCache(key, name, file.getFileComparator());
      }
      else
        fileWorkspace.updateFileInCache(key, file.getFileComparator());
      // The copy is skipped when path already is the cached file, as when the selector wrote
      // straight into the cache.
      if (!new File(path).equals(new File(cached))) FileUtils.copyFile(path, cached);
      return cached;
    }
    catch (Exception ex) {
      logger.error("Error caching " + path + " for " + file + ":", ex);
      return null;
    }
  }

  public String getRenditionFileFromCache(FileInfo fileRec, String renditionType) {
    try {
      String path = fileWorkspace.getRenditionFilePath(getFileKey(fileRec), renditionType.toUpperCase());
      // A recorded rendition whose file is gone counts as none.
      return (path != null && new File(path).exists()) ? path : null;
    }
    catch (Exception ex) {
      logger.error("Error reading the renditions of " + fileRec + ":", ex);
      return null;
    }
  }

  /** Caches a copy of the file at path as the parent's rendition of the given type. */
  public void putRenditionFileInCache(FileInfo parent, FileInfo[] links, String renditionType, String path) {
    String key = getFileKey(parent);
    try {
      String[] linkKeys = null;
      if (links != null) {
        linkKeys = new String[links.length];
        // Each linked file is recorded by its file key.
        for (int i = 0; i < links.length; i++) linkKeys[i] = getFileKey(links[i]);
      }
      // The workspace records the rendition and returns where it belongs; the file at path is
      // copied there.
      FileUtils.copyFile(path, fileWorkspace.addNewRenditionToCache(key, linkKeys, path, renditionType));
    }
    catch (Exception ex) {
      logger.error("Error caching rendition " + renditionType + " of " + parent + ":", ex);
      try {
        // After a failure the parent's renditions of this type are deleted so no half-recorded one
        // remains.
        fileWorkspace.deleteRenditionsForFile(key, renditionType);
      }
      catch (Exception ex2) {
        logger.debug("Error deleting rendition:", ex2);
      }
    }
  }

  /** The files of a tabledef element: its file, or the files it appends. */
  public FileInfo[] getTableDefDataFiles(Element tdfEl) {
    if (tdfEl == null) return null;
    // An append child takes precedence, so its files are returned instead of the element's own; no
    // file children give an empty array.
    Element parent = tdfEl.getChild("append") != null ? tdfEl.getChild("append") : tdfEl;
    List els = parent.getChildren("file");
    FileInfo[] ret = new FileInfo[els.size()];
    for (int i = 0; i < ret.length; i++)
      ret[i] = FileInfoUtils.elementToFileInfo((Element) els.get(i));
    return ret;
  }

  public void updateHashMapFromAttributes(HashMap map, Element element) {
    if (element == null) return;
    for (Iterator i = element.getAttributes().iterator(); i.hasNext(); ) {
      Attribute a = (Attribute) i.next();
      // Attribute values overwrite entries of the same name already in the map.
      map.put(a.getName(), a.getValue());
    }
  }

  /** The format catalogs that the fmtsearch element lists, in order. */
  public FormatSearchPath initializeFormatSearchPath(Element node) throws Exception {
    // Starts from an empty path and keeps the element's order.
    FormatSearchPath ret = new FormatSearchPath(new FileInfo[0]);
    updateFmtSearchPath(ret, node, false);
    return ret;
  }

  /** Adds the catalogs of the element that the path doesn't hold yet. */
  public void updateFmtSearchPath(FormatSearchPath fmtSearchPath, Element node, boolean updateTableDef)
      throws Exception {
    if (node == null) return;
    List cats = new ArrayList();
    FileInfo[] old = fmtSearchPath.getFormatCatalogs();
    List keys = new ArrayList();
    // The old catalogs come first and keep their order.
    for (int i = 0; i < (old == null ? 0 : old.length); i++) {
      cats.add(old[i]);
      keys.add(getFileKey(old[i]));
    }
    for (Iterator i = node.getChildren("file").iterator(); i.hasNext(); ) {
      FileInfo f = FileInfoUtils.elementToFileInfo((Element) i.next());
      // Duplicates are recognised by file key, also within the element itself: old {A, B} and
      // element {B, C, C} give {A, B, C}.
      if (!keys.contains(getFileKey(f))) {
        cats.add(f);
        keys.add(getFileKey(f));
      }
    }
    fmtSearchPath.setFormatCatalogs((FileInfo[]) cats.toArray(new FileInfo[0]));
  }

  /*-------------------------------------------------------------------*
   * Work done in the statistics server: it needs the statistics session
   *-------------------------------------------------------------------*/

  public org.omg.CORBA.Object getApplication(String appName) {
    // Each of these calls needs the statistics session: it reports code 90 in the log and answers
    // null, false or -1.
    noSession("getApplication " + appName);
    return null;
  }

  public IgdbData getGDBdata() {
    noSession("getGDBdata");
    return null;
  }

  public void setFmterrOption(final String option) {
    noSession("setFmterrOption");
  }

  public Connection getSQLConnection() {
    noSession("getSQLConnection");
    return null;
  }

  /**
   * Same as getSQLConnection.
   */
  public Connection getSQLCon() {
    return getSQLConnection();
  }

  public String getWorkDataset() {
    noSession("getWorkDataset");
    return null;
  }

  public String getWorkCatalog() {
    noSession("getWorkCatalog");
    return null;
  }

  public String getV6WorkDataset() {
    noSession("getV6WorkDataset");
    return null;
  }

  public String getV6WorkCatalog() {
    noSession("getV6WorkCatalog");
    return null;
  }

  public Output getSASOutputFromFileref(String fileref) {
    noSession("getSASOutputFromFileref");
    return null;
  }

  public Output getSASTextOutputFromFileref(String fileref) {
    noSession("getSASTextOutputFromFileref");
    return null;
  }

  public Output getSASOutputFromPath(String sasPath) {
    noSession("getSASOutputFromPath");
    return null;
  }

  public String getMacroValue(String macroString, String variableName) {
    noSession("getMacroValue");
    return null;
  }

  public String resolveSASpath(String sasPath) {
    noSession("resolveSASpath");
    return null;
  }

  public String getSASFilePath(String libraryName, String sasFileName) {
    noSession("getSASFilePath");
    return null;
  }

  public String getNextSASPath(String filename) {
    noSession("getNextSASPath");
    return null;
  }

  public FileInfo printToPDF(String sasProgram, String filename, String orientation) {
    noSession("printToPDF");
    return null;
  }

  public FileInfo writeTextToPDF(String text, String title, String footer) {
    noSession("writeTextToPDF");
    return null;
  }

  public String setFmtSearch(String[] libRefs) {
    noSession("setFmtSearch");
    return null;
  }

  public String[] getFmtSearch() {
    noSession("getFmtSearch");
    return null;
  }

  public String setSASfmtsearch(FormatSearchPath fmtSearchPath) throws Exception {
    noSession("setSASfmtsearch");
    return null;
  }

  public String[][] getLibraryContents(String libref) {
    noSession("getLibraryContents");
    return null;
  }

  public Vector getSASColumnMetaData(String sasTable) {
    noSession("getSASColumnMetaData");
    return null;
  }

  public String[][] getSASColumnMetaDataArray(String sasTable) {
    noSession("getSASColumnMetaDataArray");
    return null;
  }

  /**
   * -1 stands for a count that could not be taken.
   */
  public int getNUniqueValues(String sasTable, String[] columns) {
    noSession("getNUniqueValues");
    return -1;
  }

  public String[] getSASColumnValues(String sasTable, String columnName, boolean getDistinct) {
    noSession("getSASColumnValues");
    return null;
  }

  public String setSASColumnAttributes(String tableName, String[][] cols, boolean createNewDataset) {
    noSession("setSASColumnAttributes");
    return null;
  }

  public String[][] removeUnderscores(String tableName, boolean replaceViaSasCode) {
    noSession("removeUnderscores");
    return null;
  }

  public String[] getSASxDSColumnValues(String[] sasTables, String columnName, boolean getDistinct) {
    noSession("getSASxDSColumnValues");
    return null;
  }

  public Document getSASColumnsXML(String sasTable) {
    noSession("getSASColumnsXML");
    return null;
  }

  public Vector getSASKeyMetaData(String sasTable) {
    noSession("getSASKeyMetaData");
    return null;
  }

  public String[][] getSASKeysArray(String sasTable) {
    noSession("getSASKeysArray");
    return null;
  }

  public Vector getSASIndexMetaData(String sasTable) {
    noSession("getSASIndexMetaData");
    return null;
  }

  public String[][] getSASIndexArray(String sasTable) {
    noSession("getSASIndexArray");
    return null;
  }

  public Vector getSASFormatFromCatalog(String catalog, String formatName, String catalogType) {
    noSession("getSASFormatFromCatalog");
    return null;
  }

  public String[][] getSASFormatArray(String catalog, String formatName, String catalogType) {
    noSession("getSASFormatArray");
    return null;
  }

  public String[][] getSASFormatsDefinedArray(String[] librefs, boolean includeCatalog) {
    noSession("getSASFormatsDefinedArray");
    return null;
  }

  public Vector getSASFormatsDefined(String[] librefs, boolean includeCatalog) {
    noSession("getSASFormatsDefined");
    return null;
  }

  public Vector getCatalogContents(String catalog) {
    noSession("getCatalogContents");
    return null;
  }

  public String[][] getCatalogContentsArray(String catalog) {
    noSession("getCatalogContentsArray");
    return null;
  }

  public long getNCatalogEntries(String catalog) {
    noSession("getNCatalogEntries");
    return -1;
  }

  public String setAutocall(String[] libRefs) {
    // A null beginEnd is passed on unchanged.
    return setAutocall(libRefs, null);
  }

  public String setAutocall(String[] libRefs, String beginEnd) {
    noSession("setAutocall");
    return null;
  }

  public String[][] getCatalogEntryTypes(String catalog) {
    noSession("getCatalogEntryTypes");
    return null;
  }

  public String getCNTLOUTfile(String catalogFile) {
    noSession("getCNTLOUTfile");
    return null;
  }

  public String[][] getSASCatalogFormats(String formatCatalog) {
    noSession("getSASCatalogFormats");
    return null;
  }

  public Document getSASFormatsXML(String formatCatalog) {
    noSession("getSASFormatsXML");
    return null;
  }

  public String[] getCatalogMembers(String catalog, String entryType) {
    noSession("getCatalogMembers");
    return null;
  }

  public String[][] getCatalogTypeMembers(String catalog, String[] types) {
    noSession("getCatalogTypeMembers");
    return null;
  }

  public String getCatalogMemberText(String catalog, String memberName, String entryType) {
    noSession("getCatalogMemberText");
    return null;
  }

  public String[][] getCatalogFormatValues(String formatCatalog, String entryType, String formatName) {
    noSession("getCatalogFormatValues");
    return null;
  }

  public int getNumberOfRows(String sasTable) {
    noSession("getNumberOfRows");
    return -1;
  }

  public int getNumberOfColumns(String table) {
    noSession("getNumberOfColumns");
    return -1;
  }

  public String getSASTableLabel(String table) {
    noSession("getSASTableLabel");
    return null;
  }

  public void setSASTableLabel(String table, String label) {
    noSession("setSASTableLabel");
  }

  public String allocateDataset(String fileName) {
    // A null libRef is passed on unchanged.
    return allocateDataset(fileName, null);
  }

  public String allocateDataset(String fileName, String libRef) {
    noSession("allocateDataset");
    return null;
  }

  public boolean renameSASFile(String libRef, String fileName, String newName) {
    noSession("renameSASFile");
    return false;
  }

  public boolean copySASFile(String libRef, String fileName, String newName) {
    noSession("copySASFile");
    return false;
  }

  public void deleteSASFiles(String[][] files) {
    noSession("deleteSASFiles");
  }

  public boolean deleteSASFile(String libRef, String fileName) {
    noSession("deleteSASFile");
    return false;
  }

  public boolean checkCatalogExists(String catalog) {
    noSession("checkCatalogExists");
    return false;
  }

  public boolean checkSASFileExists(String libRef, String fileName) {
    noSession("checkSASFileExists");
    return false;
  }

  public String getWorkCopy(String tableName, String[] keep, String[] drop, String[] rename, String[] filter) {
    noSession("getWorkCopy");
    return null;
  }

  public String sortData(String table, String[][] columns, boolean noDuplicates, String outputTable,
                         boolean updateTable) {
    noSession("sortData");
    return null;
  }

  public String getTableUniqueness(String table, String[][] keys) {
    noSession("getTableUniqueness");
    return null;
  }

  public String createDSfromFile(String fileName, String type, String libRef, String tableName,
                                 int startLine, int endLine, String[][] columns) {
    noSession("createDSfromFile");
    return null;
  }

  public String[][] getTableAttrComparison(String table1, String table2, String[] attrs) {
    noSession("getTableAttrComparison");
    return null;
  }

  public boolean tablesAreSame(String table1, String table2, String[] attrs) {
    noSession("tablesAreSame");
    return false;
  }

  public String[][] getTableColumnComparison(String table1, String table2, String[] attrs) {
    noSession("getTableColumnComparison");
    return null;
  }

  public boolean tableColumnsAreSame(String table1, String table2, String[] attrs, boolean ignoreCumulative) {
    noSession("tableColumnsAreSame");
    return false;
  }

  public String[] checkTableMetadata(String baseTable, String table2, int maxColDiff, int maxRowDiff,
                                     String[][] keyList, String[][] colList) {
    noSession("checkTableMetadata");
    return null;
  }

  public String convertFile(String fileRef, String origType, String finalType) throws Exception {
    noSession("convertFile");
    return null;
  }

  public boolean getFileAsType(FileInfo fileRec, String returnFileRef, String type, String returnTableName)
      throws Exception {
    noSession("getFileAsType");
    return false;
  }

  public boolean getFileAsType(String startType, String startFileRef, String type, String returnTableName)
      throws Exception {
    noSession("getFileAsType");
    return false;
  }

  public boolean attemptCatalogConversion(String filename) throws Exception {
    noSession("attemptCatalogConversion");
    return false;
  }

  public String appendTables(FileInfo[] sourceRecs, String[] tableNames, String workLibRef,
                             String dsNamePrefix, boolean writeToV6) throws Exception {
    noSession("appendTables");
    return null;
  }

  public String appendTables(String[][] tables, String workLibRef, String dsNamePrefix, boolean writeToV6)
      throws Exception {
    noSession("appendTables");
    return null;
  }

  public FileInfo getTableDefForWorkTable(FileInfo table, String workTableName, String workLibRef,
                                          FileInfo[] compares) {
    noSession("getTableDefForWorkTable");
    return null;
  }

  public String getEmbeddedFile(Element fileEl) throws Exception {
    noSession("getEmbeddedFile");
    return null;
  }

  public String[][] getDataFileContentAsArray(String outputTableName) throws Exception {
    // -1 asks for all rows.
    return getDataFileContentAsArray(outputTableName, -1);
  }

  public String[][] getDataFileContentAsArray(String outputTableName, int maxNRows) throws Exception {
    noSession("getDataFileContentAsArray");
    return null;
  }

  public String[] getDataFileColumnContentAsArray(String outputTableName, int columnNum) throws Exception {
    // -1 asks for all rows of the column.
    return getDataFileColumnContentAsArray(outputTableName, columnNum, -1);
  }

  public String[] getDataFileColumnContentAsArray(String outputTableName, int columnNum, int maxNRows)
      throws Exception {
    noSession("getDataFileColumnContentAsArray");
    return null;
  }

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec, FileInfo predecessorRec) throws Exception {
    // Every initializeTableDef variant answers with the code 90 message and no return values.
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec, FileInfo predecessorRec, boolean force)
      throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec, boolean force) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(FileInfo[] fileRecs) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(FileInfo[] fileRecs, boolean force) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec, FileInfo[] predecessorRecs)
      throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(String fileName, String tableDefPath) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(String fileName, String tableDefPath, boolean force)
      throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(String tableDefPath) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(File tableDef) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(Document tableDefDoc) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(Element node) throws Exception {
    return noSessionValue("initializeTableDef");
  }

  public CodedMessageReturnValue initializeTableDef(FileInfo otfTableRec, Element node) throws Exception {
    // The last variant, like the others, needs the statistics session and answers with its message
    // alone.
    return noSessionValue("initializeTableDef");
  }
}
