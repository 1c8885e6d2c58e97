/*
 * Receives remote calls for a PaCManServer object through Java RMI's skeleton protocol and turns
 * each one into an ordinary local method call. The static operations table lists 126 remote method
 * signatures, and a signature's position in that table is the operation number that dispatch
 * switches on. dispatch first settles which operation is meant, either from the number the caller
 * sent or, when that number is negative, from a per-method hash. It then reads the arguments from
 * the call's input stream in declared order, releases that stream, invokes the matching server
 * method, and writes any return value to the call's result stream. Calls share no state except the
 * read-only operations table.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;

/**
 * Skeleton for PaCManServer. The class is final and has only static fields, so one instance can
 * serve any number of calls. All per-call values live in locals of dispatch, and the server object
 * arrives as a parameter on every call rather than being stored here.
 */
public final class PaCManServer_Skel implements java.rmi.server.Skeleton
{
  /**
   * Signature strings listed in the same order as the switch cases in dispatch, so operations[n]
   * describes case n. For example, index 0 is canDisplay and index 125 is writeTextToPDF. Each
   * overload gets its own entry and number, including the seven createJobForProcess forms at
   * indices 7 to 13. Adding, removing or reordering an entry shifts every later index, and the
   * hash chain and switch must shift with it, or calls land on the wrong method.
   */
  private static final java.rmi.server.Operation[] operations = {
    new java.rmi.server.Operation("boolean canDisplay(java.lang.String)"),
    new java.rmi.server.Operation("boolean canRun(java.lang.String)"),
    new java.rmi.server.Operation("void clearPartialSettings(java.lang.String)"),
    new java.rmi.server.Operation("void clearSettings(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.LogItem copySASWorkFile(com.ralnoro.ibiomatics.pacman.server.LogItem, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobFileForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobFileForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], java.lang.String, java.lang.String, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView, com.ralnoro.ibiomatics.pacman.server.AppItem, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.util.Hashtable, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue createJobForProcess(com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView, java.lang.String, java.lang.String, boolean)"),
    new java.rmi.server.Operation("void deleteAllSASWorkFiles()"),
    new java.rmi.server.Operation("boolean deleteSASWorkFile(com.ralnoro.ibiomatics.pacman.server.LogItem)"),
    new java.rmi.server.Operation("boolean displayUI(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getAutocallCatalogs(java.lang.String)[]"),
    new java.rmi.server.Operation("java.lang.String getDefType(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getDisplayErrors(java.lang.String)"),
    new java.rmi.server.Operation("java.util.Hashtable getField(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.util.Hashtable getFields(java.lang.String)[]"),
    new java.rmi.server.Operation("java.util.Hashtable getFields(java.lang.String, boolean)[]"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.Task getInitialJobTask(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getJobBaseLocation(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getJobBasePath(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView getJobCDV(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.LogItem getJobCDVLogItem(java.lang.String)"),
    new java.rmi.server.Operation("java.util.Set getJobFileDomains(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.util.Set getJobFileDomains(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getJobFileInfo(java.lang.String)"),
    new java.rmi.server.Operation("java.util.List getJobRunStatus(java.lang.String)"),
    new java.rmi.server.Operation("java.util.List getJobRunStatus(java.lang.String, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.JobRunnerRegistryData getJobRunnerRegistryInfo()"),
    new java.rmi.server.Operation("java.lang.String getJobSessionID(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.Task getJobTasks(java.lang.String)[]"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.LogCheck getLogChecks(java.lang.String)[]"),
    new java.rmi.server.Operation("java.lang.String getOption(java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.util.Hashtable getParameterDefaults()[]"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getParameters(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.SASCodeParser getParser()"),
    new java.rmi.server.Operation("java.lang.String getParserOption(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getPool()"),
    new java.rmi.server.Operation("java.lang.String getPredefinedList(java.lang.String)[][]"),
    new java.rmi.server.Operation("java.lang.String getPredefinedLists()[][]"),
    new java.rmi.server.Operation("java.lang.String getProcessCDVUse(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getProcessDescription(java.lang.String)"),
    new java.rmi.server.Operation("java.util.Set getProcessFileDomains(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getRemotedInterface()"),
    new java.rmi.server.Operation("java.lang.String getRunCheckErrors(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.LogItem getSASWorkLogItem()"),
    new java.rmi.server.Operation("java.lang.String getSessionID()"),
    new java.rmi.server.Operation("java.util.Hashtable getSettings(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getSource(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getWindowSize(java.lang.String)"),
    new java.rmi.server.Operation("boolean hideInvalidParms(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue initializeJob(java.lang.String)"),
    new java.rmi.server.Operation("void interruptAllJobs()"),
    new java.rmi.server.Operation("boolean isDBCS()"),
    new java.rmi.server.Operation("boolean isJobCDVDirty(java.lang.String)"),
    new java.rmi.server.Operation("boolean isPoolingEnabled()"),
    new java.rmi.server.Operation("boolean isSourceEmbedded(java.lang.String)"),
    new java.rmi.server.Operation("boolean jobHasCDV(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.LogItem renameSASWorkFile(com.ralnoro.ibiomatics.pacman.server.LogItem, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.TaskLog rerun(com.ralnoro.ibiomatics.pacman.server.TaskLog, boolean)"),
    new java.rmi.server.Operation("java.lang.String resetOption(java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String resetOptions(java.lang.String, java.lang.String)[][]"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.JobLog runJob(java.lang.String, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.JobLog runJob(java.lang.String, boolean, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.TaskLog runTask(com.ralnoro.ibiomatics.pacman.server.Task)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.TaskLog runTask(com.ralnoro.ibiomatics.pacman.server.Task, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.TaskLog runTask(java.lang.String, com.ralnoro.ibiomatics.pacman.server.LogCheck[], com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.TaskLog runTask(java.lang.String, com.ralnoro.ibiomatics.pacman.server.LogCheck[], com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveJob(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveJobLog(com.ralnoro.ibiomatics.pacman.server.JobLog)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveProcess(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.TaskLog saveTaskLogFiles(com.ralnoro.ibiomatics.pacman.server.TaskLog)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.TaskLog saveTaskLogFiles(com.ralnoro.ibiomatics.pacman.server.TaskLog, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveTextToFile(java.lang.String)"),
    new java.rmi.server.Operation("void setAudit(boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessage setAutocallCatalogs(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[])[]"),
    new java.rmi.server.Operation("java.util.Hashtable setField(java.lang.String, java.lang.String, java.util.Hashtable)"),
    new java.rmi.server.Operation("java.util.Hashtable setFields(java.lang.String, java.util.Hashtable)"),
    new java.rmi.server.Operation("java.util.Hashtable setFields(java.lang.String, java.util.Hashtable, boolean)"),
    new java.rmi.server.Operation("java.util.Hashtable setFields(java.lang.String, java.util.Hashtable, boolean, boolean)"),
    new java.rmi.server.Operation("void setHideInvalidParms(java.lang.String, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.Task setInitialJobTask(java.lang.String, com.ralnoro.ibiomatics.pacman.server.Task, com.ralnoro.ibiomatics.pacman.server.Task[])[]"),
    new java.rmi.server.Operation("void setJobBasePath(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("void setJobCDV(java.lang.String, com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView)"),
    new java.rmi.server.Operation("void setJobFileInfo(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("void setJobIsRunning(java.lang.String, boolean)"),
    new java.rmi.server.Operation("void setJobRunInterruptFlag(java.lang.String, boolean)"),
    new java.rmi.server.Operation("void setJobTasks(java.lang.String, com.ralnoro.ibiomatics.pacman.server.Task[])"),
    new java.rmi.server.Operation("void setLogChecks(java.lang.String, com.ralnoro.ibiomatics.pacman.server.LogCheck[])"),
    new java.rmi.server.Operation("void setOption(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("void setOptions(java.lang.String, java.lang.String, java.lang.String[][])"),
    new java.rmi.server.Operation("boolean setParameters(java.lang.String, java.util.Hashtable[])"),
    new java.rmi.server.Operation("void setParserOption(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("void setPool(java.lang.String)"),
    new java.rmi.server.Operation("void setProcessCDVUse(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("void setProcessDescription(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("void setProcessRootname(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String setSource(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.lang.String setSource(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, boolean)"),
    new java.rmi.server.Operation("void setSource(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("void setURL(java.lang.String)"),
    new java.rmi.server.Operation("void setUpStatusMessages(java.lang.String)"),
    new java.rmi.server.Operation("void setWindowSize(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue startCDV(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[])"),
    new java.rmi.server.Operation("java.lang.String startInputProcess(java.lang.String, java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.lang.String startJob(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue startJobCDV(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[])"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue startJobLog(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue startJobLog(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String startPartialProcess(java.lang.String, int, int)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue startProcess()"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue startProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue startProcess(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue startProcess(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("void startSASSession(java.lang.String)"),
    new java.rmi.server.Operation("void stopJob(java.lang.String)"),
    new java.rmi.server.Operation("void stopJobLog(com.ralnoro.ibiomatics.pacman.server.JobLog)"),
    new java.rmi.server.Operation("void stopProcess(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.pacman.server.Task syncJobTaskToInitial(java.lang.String, com.ralnoro.ibiomatics.pacman.server.Task)"),
    new java.rmi.server.Operation("void updateDefaults(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo writeTextToPDF(java.lang.String, java.lang.String, java.lang.String)")
  };
  
  /**
   * Hash of the remote interface as a whole. A caller that sends a non-negative operation number
   * must send this value as its hash. dispatch checks against the same number, written there as a
   * literal, so the two must be kept equal by hand.
   */
  private static final long interfaceHash = 2396187520752596418L;
  
  /**
   * Returns a copy of the operations table, so a caller that overwrites slots in the returned
   * array cannot change the static array that every dispatch relies on. clone copies only the
   * references, so the Operation objects themselves are shared with the table.
   */
  @Override
public java.rmi.server.Operation[] getOperations() {
    return operations.clone();
  }
  
  /**
   * Serves one incoming call. obj is the exported server object and theCall carries both the
   * argument stream and the result stream. opnum is either a table index or a negative marker, and
   * hash is either a method hash or the interface hash, depending on opnum. Any exception the
   * server method throws is not caught here and leaves dispatch unchanged. Stream failures are
   * wrapped: UnmarshalException while reading arguments, MarshalException while writing the
   * result.
   */
  @Override
public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
      throws java.lang.Exception {
    // A negative opnum means the caller identifies the method by a 64-bit hash instead of a table
    // index; the chain below maps each known hash to its index and rejects any other value with
    // UnmarshalException. A non-negative opnum is used as sent, but only after the hash is
    // compared with the interface hash. A caller whose interface hash differs therefore gets
    // SkeletonMismatchException and never reaches a server method.
    if (opnum < 0) {
      // Worked example: a call with opnum -1 and hash 9052224813796404984 matches this first test,
      // so opnum becomes 0 and the switch runs case 0, which calls canDisplay. Each constant in
      // the chain maps to exactly one index, and the indices run from 0 to 125 in step with the
      // operations table. A hash that matches none of them falls through to the final else and
      // throws before any argument is read.
      if (hash == 9052224813796404984L) { opnum = 0; }
      else if (hash == -7539201857754111994L) { opnum = 1; }
      else if (hash == -4088734615775449228L) { opnum = 2; }
      else if (hash == 6147212245771663080L) { opnum = 3; }
      else if (hash == 4250512345022190159L) { opnum = 4; }
      else if (hash == -3947351954441864703L) { opnum = 5; }
      else if (hash == 1865514535236913771L) { opnum = 6; }
      else if (hash == -7321928181748078450L) { opnum = 7; }
      else if (hash == -3627132932838099354L) { opnum = 8; }
      else if (hash == -3525041997539122028L) { opnum = 9; }
      else if (hash == -8658697534895884898L) { opnum = 10; }
      else if (hash == 6221788413004477431L) { opnum = 11; }
      else if (hash == 1657864110710526206L) { opnum = 12; }
      else if (hash == 319859970653821009L) { opnum = 13; }
      else if (hash == -7061100772299534975L) { opnum = 14; }
      else if (hash == 6259747807049034294L) { opnum = 15; }
      else if (hash == 686532409909044688L) { opnum = 16; }
      else if (hash == 5831202274989043391L) { opnum = 17; }
      else if (hash == -3168161308213639211L) { opnum = 18; }
      else if (hash == -5845965887542340314L) { opnum = 19; }
      else if (hash == 2382067638842154904L) { opnum = 20; }
      else if (hash == -6424109650600066759L) { opnum = 21; }
      else if (hash == -1021212781262626378L) { opnum = 22; }
      else if (hash == -7306874427380160371L) { opnum = 23; }
      else if (hash == 6034466551155190773L) { opnum = 24; }
      else if (hash == -3949856456611399954L) { opnum = 25; }
      else if (hash == -5724431215970227127L) { opnum = 26; }
      else if (hash == -7208158663944229740L) { opnum = 27; }
      else if (hash == 7059634842397329172L) { opnum = 28; }
      else if (hash == 6944377939098852564L) { opnum = 29; }
      else if (hash == -6844555193950759643L) { opnum = 30; }
      else if (hash == 8225876292448164383L) { opnum = 31; }
      else if (hash == 5864645493927924170L) { opnum = 32; }
      else if (hash == 4950380169319370916L) { opnum = 33; }
      else if (hash == -3762015987979101852L) { opnum = 34; }
      else if (hash == -5473414042031985372L) { opnum = 35; }
      else if (hash == -1059890248945688564L) { opnum = 36; }
      else if (hash == -6333403478914893100L) { opnum = 37; }
      else if (hash == -7511188885698646401L) { opnum = 38; }
      else if (hash == 6475834432340688593L) { opnum = 39; }
      else if (hash == -4449562243222890876L) { opnum = 40; }
      else if (hash == -7789278642289391809L) { opnum = 41; }
      else if (hash == -8535786034661974241L) { opnum = 42; }
      else if (hash == -825245639177862159L) { opnum = 43; }
      else if (hash == -4472664054732203674L) { opnum = 44; }
      else if (hash == 3254226194164066110L) { opnum = 45; }
      else if (hash == 8738437982015807690L) { opnum = 46; }
      else if (hash == -1405819691556699182L) { opnum = 47; }
      else if (hash == 1899880252148536580L) { opnum = 48; }
      else if (hash == -8699026363295477732L) { opnum = 49; }
      else if (hash == 6651976606648267224L) { opnum = 50; }
      else if (hash == -3113155110314301999L) { opnum = 51; }
      else if (hash == 1597142761130839381L) { opnum = 52; }
      else if (hash == 5150137735536711620L) { opnum = 53; }
      else if (hash == 6030936347704449695L) { opnum = 54; }
      else if (hash == 7002229563287169780L) { opnum = 55; }
      else if (hash == -2469623716063860509L) { opnum = 56; }
      else if (hash == -8489220987036764100L) { opnum = 57; }
      else if (hash == -5291732717123694645L) { opnum = 58; }
      else if (hash == -4903778743239795217L) { opnum = 59; }
      else if (hash == 7390434722097079162L) { opnum = 60; }
      else if (hash == -8063218038227902523L) { opnum = 61; }
      else if (hash == -7159683640249653048L) { opnum = 62; }
      else if (hash == 4670761503996245955L) { opnum = 63; }
      else if (hash == -7502798861978530028L) { opnum = 64; }
      else if (hash == -4842060288633492647L) { opnum = 65; }
      else if (hash == 4356946977291418904L) { opnum = 66; }
      else if (hash == -2444835347376316969L) { opnum = 67; }
      else if (hash == 7731112777820240515L) { opnum = 68; }
      else if (hash == 6111458410220875895L) { opnum = 69; }
      else if (hash == 1222390141717270835L) { opnum = 70; }
      else if (hash == -3730823385013151433L) { opnum = 71; }
      else if (hash == -1438681638004731035L) { opnum = 72; }
      else if (hash == -2312284918177445197L) { opnum = 73; }
      else if (hash == 9157822060351457328L) { opnum = 74; }
      else if (hash == 301722516789064863L) { opnum = 75; }
      else if (hash == 8713364968416996002L) { opnum = 76; }
      else if (hash == 5923163052835660603L) { opnum = 77; }
      else if (hash == 8400581223813057527L) { opnum = 78; }
      else if (hash == -2179862064977289914L) { opnum = 79; }
      else if (hash == 5614214221408200555L) { opnum = 80; }
      else if (hash == -6497771349000527574L) { opnum = 81; }
      else if (hash == 6662511693575775588L) { opnum = 82; }
      else if (hash == 4761226190862882556L) { opnum = 83; }
      else if (hash == -3442246693611256933L) { opnum = 84; }
      else if (hash == 1488982600152095682L) { opnum = 85; }
      else if (hash == -8538449051156399548L) { opnum = 86; }
      else if (hash == -6644286396034160240L) { opnum = 87; }
      else if (hash == -226950820182262674L) { opnum = 88; }
      else if (hash == 5504187123994166988L) { opnum = 89; }
      else if (hash == 3135109116120099327L) { opnum = 90; }
      else if (hash == -8090082980384725519L) { opnum = 91; }
      else if (hash == -2131276984664400028L) { opnum = 92; }
      else if (hash == 6888903750703697199L) { opnum = 93; }
      else if (hash == 2523661544753005864L) { opnum = 94; }
      else if (hash == -7352091716573019369L) { opnum = 95; }
      else if (hash == -1953617455030718255L) { opnum = 96; }
      else if (hash == 456034840090659469L) { opnum = 97; }
      else if (hash == -1623035674965654004L) { opnum = 98; }
      else if (hash == 3527465999812691941L) { opnum = 99; }
      else if (hash == -5197250726253811950L) { opnum = 100; }
      else if (hash == -3208206148714794520L) { opnum = 101; }
      else if (hash == -9149318238291650454L) { opnum = 102; }
      else if (hash == -130556217417480075L) { opnum = 103; }
      else if (hash == 4716831687443839210L) { opnum = 104; }
      else if (hash == 6894067138308685690L) { opnum = 105; }
      else if (hash == 5434999019863109817L) { opnum = 106; }
      else if (hash == -6992305388578984992L) { opnum = 107; }
      else if (hash == -4171976536657976114L) { opnum = 108; }
      else if (hash == -1524284340831729372L) { opnum = 109; }
      else if (hash == 8181664227906939806L) { opnum = 110; }
      else if (hash == 7531938992307443880L) { opnum = 111; }
      else if (hash == 3896840146575793517L) { opnum = 112; }
      else if (hash == 5919096309133965283L) { opnum = 113; }
      else if (hash == -605522705781776556L) { opnum = 114; }
      else if (hash == 6975371379083094430L) { opnum = 115; }
      else if (hash == 6067911481126219218L) { opnum = 116; }
      else if (hash == 1815585291569761693L) { opnum = 117; }
      else if (hash == 6633944602512291832L) { opnum = 118; }
      else if (hash == 2545409864705383252L) { opnum = 119; }
      else if (hash == -5788706038208487985L) { opnum = 120; }
      else if (hash == 2534935256179299487L) { opnum = 121; }
      else if (hash == -6534719330830128214L) { opnum = 122; }
      else if (hash == -2990765684688638847L) { opnum = 123; }
      else if (hash == 439384893096822818L) { opnum = 124; }
      else if (hash == 4980075277704291902L) { opnum = 125; }
      else throw new java.rmi.UnmarshalException("invalid method hash");
    }
    else if (hash != 2396187520752596418L) throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
    
    // The cast throws ClassCastException if obj is not a PaCManServer. That exception is not
    // wrapped in any RMI exception; it leaves dispatch directly, before any argument has been
    // read.
    PaCManServer server = (PaCManServer) obj;
    // Every case follows the same order: get the input stream, read each argument in declared
    // order, release the input stream in finally, call the server, then get the result stream and
    // write the return value if there is one. Reads must match what the caller wrote, both in
    // order and in kind: objects use readObject, booleans use readBoolean and ints use readInt. A
    // single read of the wrong kind misaligns every value after it.
    switch (opnum) {
    // canDisplay(String): one String argument and a boolean reply. This case is the template that
    // most of the cases below repeat with different argument lists.
    case 0: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        // readObject may return null, and casting null always succeeds, so a null job number
        // reaches the server unchanged. An object of some other class instead throws
        // ClassCastException, which neither catch below handles, so it leaves dispatch as it is;
        // the finally block still runs first.
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        // An IOException here means a broken or truncated argument stream. It is rewrapped so the
        // caller sees an argument-unmarshalling failure, with the original exception kept as the
        // cause.
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        // Raised when the stream names a class that cannot be loaded on this side; it is reported
        // under the same UnmarshalException message as a stream failure.
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        // Runs on success and after every failure above, so the input side of the call is released
        // before anything else happens on it. The result stream is requested only after this
        // point; requesting it while the input was still held would break the order the call
        // object expects.
        theCall.releaseInputStream();
      }
      // Runs only once all arguments are read and the input is released. If the server method
      // throws, the result-writing block below is skipped and the exception becomes the outcome of
      // the call.
      boolean $result = server.canDisplay(jobNumber);
      try {
        // Passing true requests a stream whose header marks a normal return, so the caller treats
        // what follows as the return value and not as a thrown exception.
        java.io.ObjectOutput out = theCall.getResultStream(true);
        // A primitive boolean is written as a single byte with writeBoolean rather than as a
        // Boolean object, matching how the caller reads a boolean return.
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        // A failure while sending the reply becomes MarshalException. The server method has
        // already run by this point, so its effects stand even though the caller receives an
        // error.
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // canRun(String): same shape as case 0, with one String in and a one-byte boolean out. Only
    // the server method that runs differs.
    case 1: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // The job number goes to canRun exactly as it was read, null included; the skeleton does no
      // checks of its own.
      boolean $result = server.canRun(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // clearPartialSettings(String) returns void, so nothing follows the result header that the
    // block below writes.
    case 2: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.clearPartialSettings(jobNumber);
      try {
        // The result stream is requested only for its side effect of writing the normal-return
        // header; without this call the caller would not receive a completed reply. The local is
        // never written to because the method returns nothing.
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // clearSettings(String): the same void pattern as case 2, reading one String and sending back
    // only the success header.
    case 3: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // A throw from clearSettings skips the header block below, so the caller receives the
      // exception instead of a normal return.
      server.clearSettings(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // copySASWorkFile(LogItem, String): the LogItem is read first and the session ID second,
    // mirroring the parameter order of the entry at index 4.
    case 4: {
      LogItem file;
      String sessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        // LogItem must be deserializable here. If its class cannot be found, the read fails with
        // ClassNotFoundException and is reported as UnmarshalException.
        file = (LogItem) in.readObject();
        sessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // The returned LogItem is serialized whole with writeObject, and a null result is sent as a
      // null reference.
      LogItem $result = server.copySASWorkFile(file, sessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // First of two createJobFileForProcess overloads; here the third argument is a FileInfo lock
    // file. The overloads cannot be told apart from the bytes on the stream, so the choice rests
    // entirely on opnum 5 versus opnum 6.
    case 5: {
      FileInfo explainLockFile;
      FileInfo[] lockFileInfos;
      FileInfo lockFile;
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        explainLockFile = (FileInfo) in.readObject();
        // The FileInfo array arrives as one serialized object, so its length and all its elements
        // come from a single readObject call; a null array is passed on as null.
        lockFileInfos = (FileInfo[]) in.readObject();
        lockFile = (FileInfo) in.readObject();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // All four values are handed over in the order they were read; the CodedMessageReturnValue
      // that comes back is written below as one object.
      CodedMessageReturnValue $result = server.createJobFileForProcess(explainLockFile, lockFileInfos, lockFile, processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // Second createJobFileForProcess overload. Its third slot holds a String job session ID
    // instead of a FileInfo; otherwise the reads and the single CodedMessageReturnValue reply
    // match case 5.
    case 6: {
      FileInfo explainLockFile;
      FileInfo[] lockFileInfos;
      String jobSessionID;
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        explainLockFile = (FileInfo) in.readObject();
        lockFileInfos = (FileInfo[]) in.readObject();
        // Reading a String where case 5 reads a FileInfo is the only difference in wire layout
        // between the two overloads. A caller that sends a FileInfo under opnum 6 fails here with
        // ClassCastException.
        jobSessionID = (String) in.readObject();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.createJobFileForProcess(explainLockFile, lockFileInfos, jobSessionID, processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // createJobForProcess with an explain file, a lock file array, a lock file and a job session
    // ID. Its argument layout matches case 5, but it calls a different server method.
    case 7: {
      FileInfo explainLockFile;
      FileInfo[] lockFileInfos;
      FileInfo lockFile;
      String jobSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        explainLockFile = (FileInfo) in.readObject();
        lockFileInfos = (FileInfo[]) in.readObject();
        lockFile = (FileInfo) in.readObject();
        jobSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // The returned object goes back through writeObject below; if the server throws, no result
      // header is written at all.
      CodedMessageReturnValue $result = server.createJobForProcess(explainLockFile, lockFileInfos, lockFile, jobSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // createJobForProcess with two trailing String IDs, the job session ID read before the process
    // session ID; the same four reads as case 6.
    case 8: {
      FileInfo explainLockFile;
      FileInfo[] lockFileInfos;
      String jobSessionID;
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        explainLockFile = (FileInfo) in.readObject();
        lockFileInfos = (FileInfo[]) in.readObject();
        jobSessionID = (String) in.readObject();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // Swapping the two String reads above would swap the two IDs silently, because both are
      // Strings and no cast would fail.
      CodedMessageReturnValue $result = server.createJobForProcess(explainLockFile, lockFileInfos, jobSessionID, processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // createJobForProcess with the four arguments of case 8 plus a trailing boolean named prompt.
    case 9: {
      FileInfo explainLockFile;
      FileInfo[] lockFileInfos;
      String jobSessionID;
      String processSessionID;
      boolean prompt;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        explainLockFile = (FileInfo) in.readObject();
        lockFileInfos = (FileInfo[]) in.readObject();
        jobSessionID = (String) in.readObject();
        processSessionID = (String) in.readObject();
        // The boolean comes after the four objects because that is its position in the signature.
        // It is read as a raw byte with readBoolean, not as a Boolean object.
        prompt = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.createJobForProcess(explainLockFile, lockFileInfos, jobSessionID, processSessionID, prompt);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // createJobForProcess taking a ClinicalDataView, an AppItem and a process session ID. Both
    // object types must deserialize here, or ClassNotFoundException surfaces to the caller as
    // UnmarshalException.
    case 10: {
      ClinicalDataView cdv;
      AppItem appItem;
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        cdv = (ClinicalDataView) in.readObject();
        appItem = (AppItem) in.readObject();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // Of the seven createJobForProcess overloads, this is the only one that receives an AppItem.
      CodedMessageReturnValue $result = server.createJobForProcess(cdv, appItem, processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // Five-argument createJobForProcess: a ClinicalDataView, two FileInfo values, a Hashtable of
    // macro variables and a process session ID, read in that order.
    case 11: {
      ClinicalDataView cdv;
      FileInfo explainLockFile;
      FileInfo lockFile;
      java.util.Hashtable macroVariables;
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        cdv = (ClinicalDataView) in.readObject();
        explainLockFile = (FileInfo) in.readObject();
        lockFile = (FileInfo) in.readObject();
        // The Hashtable is cast to its raw type, so nothing here checks the types of its keys or
        // values; whatever the caller put in is passed through.
        macroVariables = (java.util.Hashtable) in.readObject();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.createJobForProcess(cdv, explainLockFile, lockFile, macroVariables, processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // createJobForProcess from a ClinicalDataView, a String of source code and a process session
    // ID. Its three object reads differ from case 10 only in the type of the second value.
    case 12: {
      ClinicalDataView cdv;
      String sourceCode;
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        cdv = (ClinicalDataView) in.readObject();
        sourceCode = (String) in.readObject();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // Source code travels as one serialized String, so text of any length arrives in a single
      // readObject.
      CodedMessageReturnValue $result = server.createJobForProcess(cdv, sourceCode, processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // The arguments of case 12 followed by a boolean prompt flag, read with readBoolean after the
    // three objects.
    case 13: {
      ClinicalDataView cdv;
      String sourceCode;
      String processSessionID;
      boolean prompt;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        cdv = (ClinicalDataView) in.readObject();
        sourceCode = (String) in.readObject();
        processSessionID = (String) in.readObject();
        prompt = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // This overload and case 9 are the only createJobForProcess forms that take a boolean.
      CodedMessageReturnValue $result = server.createJobForProcess(cdv, sourceCode, processSessionID, prompt);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // deleteAllSASWorkFiles has no parameters, so the input stream is released at once without
    // being opened, and no unmarshalling catch is needed.
    case 14: {
      theCall.releaseInputStream();
      server.deleteAllSASWorkFiles();
      try {
        // Only the normal-return header goes back; there is no value to write.
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // deleteSASWorkFile(LogItem): one serialized LogItem in, and a boolean reply written as a
    // single byte.
    case 15: {
      LogItem file;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        file = (LogItem) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // The boolean is produced by the server method; this skeleton only forwards it.
      boolean $result = server.deleteSASWorkFile(file);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // displayUI(String): one String in and a boolean reply, the same shape as cases 0 and 1.
    case 16: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      boolean $result = server.displayUI(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getAutocallCatalogs(String) returns a FileInfo array. The whole array, or null, is sent back
    // as one object.
    case 17: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // A zero-length array and a null array remain different on the caller's side, because
      // writeObject preserves the distinction.
      FileInfo[] $result = server.getAutocallCatalogs(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getDefType reads two Strings, the job number and then a key, and returns a String.
    case 18: {
      String jobNumber;
      String key;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        key = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getDefType(jobNumber, key);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        // A String result goes through writeObject, so a null result reaches the caller as null.
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getDisplayErrors(String) returns a CodedMessageReturnValue, serialized whole by writeObject
    // below.
    case 19: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.getDisplayErrors(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getField reads a job number and a field name, then returns a raw Hashtable.
    case 20: {
      String jobNumber;
      String fieldname;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        fieldname = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // The Hashtable and everything it holds are serialized together, so every key and value must
      // be serializable or the write fails with MarshalException after the server call has already
      // finished.
      java.util.Hashtable $result = server.getField(jobNumber, fieldname);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getFields(String) returns an array of Hashtables. This is the one-argument form; case 22
    // adds a boolean.
    case 21: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Hashtable[] $result = server.getFields(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getFields(String, boolean): the boolean named uppercase is read as a raw byte after the job
    // number.
    case 22: {
      String jobNumber;
      boolean uppercase;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        uppercase = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Hashtable[] $result = server.getFields(jobNumber, uppercase);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getInitialJobTask(String) returns a single Task object, or null, through writeObject.
    case 23: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      Task $result = server.getInitialJobTask(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobBaseLocation(String) returns a FileInfo. Its layout is identical to case 25, so only
    // opnum separates the two calls.
    case 24: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      FileInfo $result = server.getJobBaseLocation(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobBasePath(String) returns a FileInfo, with one String argument and one object result,
    // like case 24.
    case 25: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      FileInfo $result = server.getJobBasePath(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobCDV(String) returns a ClinicalDataView. Its class must be loadable on the caller's
    // side to read the reply.
    case 26: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      ClinicalDataView $result = server.getJobCDV(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobCDVLogItem(String) returns a LogItem written with writeObject.
    case 27: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      LogItem $result = server.getJobCDVLogItem(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobFileDomains with a FileInfo argument. Case 29 has the same name but takes a String,
    // and only opnum chooses between them.
    case 28: {
      FileInfo cdvFile;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        cdvFile = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // The Set is serialized whole, so its concrete class and every element in it travel to the
      // caller.
      java.util.Set $result = server.getJobFileDomains(cdvFile);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobFileDomains with a String job number; it returns a Set just as case 28 does.
    case 29: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Set $result = server.getJobFileDomains(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobFileInfo(String) returns a FileInfo object.
    case 30: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      FileInfo $result = server.getJobFileInfo(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobRunStatus(String) returns a List. This is the one-argument form of the overload pair
    // with case 32.
    case 31: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.List $result = server.getJobRunStatus(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobRunStatus(String, boolean): the boolean named reset follows the job number on the
    // stream.
    case 32: {
      String jobNumber;
      boolean reset;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        reset = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // Same List reply as case 31; only the extra boolean passed to the server differs.
      java.util.List $result = server.getJobRunStatus(jobNumber, reset);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobRunnerRegistryInfo takes no arguments. The input is released immediately, and the
    // returned JobRunnerRegistryData is written as one object.
    case 33: {
      theCall.releaseInputStream();
      JobRunnerRegistryData $result = server.getJobRunnerRegistryInfo();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobSessionID(String) returns a String, sent with writeObject so that null is preserved.
    case 34: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getJobSessionID(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getJobTasks(String) returns a Task array, written as a single object.
    case 35: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      Task[] $result = server.getJobTasks(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getLogChecks(String) returns a LogCheck array, written as a single object.
    case 36: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      LogCheck[] $result = server.getLogChecks(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getOption reads three Strings in the order task name, job number, option name, and returns a
    // String.
    case 37: {
      String taskName;
      String jobNumber;
      String optionName;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        // Here the task name comes before the job number, unlike most cases, where the job number
        // is read first. Because all three values are Strings, a mismatch in order would not fail
        // a cast; it would only pass the wrong values.
        taskName = (String) in.readObject();
        jobNumber = (String) in.readObject();
        optionName = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getOption(taskName, jobNumber, optionName);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getParameterDefaults takes no arguments and returns an array of Hashtables.
    case 38: {
      theCall.releaseInputStream();
      java.util.Hashtable[] $result = server.getParameterDefaults();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getParameters(String) returns a CodedMessageReturnValue.
    case 39: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.getParameters(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getParser takes no arguments and returns a SASCodeParser. The parser object is serialized
    // and sent whole, so the caller receives a copy rather than a remote reference.
    case 40: {
      theCall.releaseInputStream();
      SASCodeParser $result = server.getParser();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getParserOption takes one String, the option name, and returns a String.
    case 41: {
      String optionName;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        optionName = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getParserOption(optionName);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getPool takes no arguments and returns a String.
    case 42: {
      theCall.releaseInputStream();
      String $result = server.getPool();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getPredefinedList(String) returns a two-dimensional String array. Its rows may differ in
    // length, and serialization keeps each row as it is.
    case 43: {
      String catalog;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        catalog = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String[][] $result = server.getPredefinedList(catalog);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getPredefinedLists takes no arguments and returns String[][], the argument-free counterpart
    // of case 43.
    case 44: {
      theCall.releaseInputStream();
      String[][] $result = server.getPredefinedLists();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getProcessCDVUse reads one String, named tableUse, and returns a String.
    case 45: {
      String tableUse;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        tableUse = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getProcessCDVUse(tableUse);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getProcessDescription reads a session ID and returns a String.
    case 46: {
      String sessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        sessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getProcessDescription(sessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getProcessFileDomains(String) returns a Set, serialized whole.
    case 47: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Set $result = server.getProcessFileDomains(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getRemotedInterface takes no arguments and returns a String.
    case 48: {
      theCall.releaseInputStream();
      String $result = server.getRemotedInterface();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getRunCheckErrors(String) returns a String.
    case 49: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getRunCheckErrors(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getSASWorkLogItem takes no arguments and returns a LogItem.
    case 50: {
      theCall.releaseInputStream();
      LogItem $result = server.getSASWorkLogItem();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getSessionID takes no arguments and returns a String. Unlike getJobSessionID in case 34, it
    // needs no job number.
    case 51: {
      theCall.releaseInputStream();
      String $result = server.getSessionID();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getSettings(String) returns a raw Hashtable.
    case 52: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Hashtable $result = server.getSettings(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getSource(String) returns a String.
    case 53: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getSource(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // getWindowSize(String) returns a String.
    case 54: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.getWindowSize(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // hideInvalidParms(String) returns a boolean written as one byte.
    case 55: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      boolean $result = server.hideInvalidParms(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // initializeJob(String) returns a CodedMessageReturnValue.
    case 56: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.initializeJob(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // interruptAllJobs takes no arguments and returns void, so the call carries no payload in
    // either direction beyond the success header.
    case 57: {
      theCall.releaseInputStream();
      server.interruptAllJobs();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // isDBCS takes no arguments and returns a boolean.
    case 58: {
      theCall.releaseInputStream();
      boolean $result = server.isDBCS();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // isJobCDVDirty(String) returns a boolean.
    case 59: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      boolean $result = server.isJobCDVDirty(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // isPoolingEnabled takes no arguments and returns a boolean.
    case 60: {
      theCall.releaseInputStream();
      boolean $result = server.isPoolingEnabled();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // isSourceEmbedded(String) returns a boolean.
    case 61: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      boolean $result = server.isSourceEmbedded(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // jobHasCDV(String) returns a boolean.
    case 62: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      boolean $result = server.jobHasCDV(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // renameSASWorkFile reads a LogItem and then a new name String, and returns a LogItem. Its
    // layout matches copySASWorkFile in case 4, so only opnum tells them apart.
    case 63: {
      LogItem file;
      String newName;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        file = (LogItem) in.readObject();
        newName = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      LogItem $result = server.renameSASWorkFile(file, newName);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // rerun reads a TaskLog followed by a boolean named isSearchDirectory, and returns a TaskLog.
    case 64: {
      TaskLog taskLog;
      boolean isSearchDirectory;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        taskLog = (TaskLog) in.readObject();
        isSearchDirectory = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      // The TaskLog passed in is the deserialized copy read above, not the caller's own object, so
      // any change made to it reaches the caller only through the returned TaskLog.
      TaskLog $result = server.rerun(taskLog, isSearchDirectory);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // resetOption reads task name, job number and option name in that order, the same order as
    // getOption in case 37, and returns a String.
    case 65: {
      String taskName;
      String jobNumber;
      String optionName;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        taskName = (String) in.readObject();
        jobNumber = (String) in.readObject();
        optionName = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.resetOption(taskName, jobNumber, optionName);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // resetOptions reads the job number before the task name, the reverse of resetOption in case
    // 65. Both are Strings, so keeping each case's order aligned with its own signature is what
    // keeps the values in the right parameters.
    case 66: {
      String jobNumber;
      String taskName;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        taskName = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String[][] $result = server.resetOptions(jobNumber, taskName);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // runJob(String, boolean): a job number and a boolean named interactive; it returns a JobLog.
    case 67: {
      String jobNumber;
      boolean interactive;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        interactive = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      JobLog $result = server.runJob(jobNumber, interactive);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // runJob with two booleans: outputFileInfos is read first and interactive second.
    case 68: {
      String jobNumber;
      boolean outputFileInfos;
      boolean interactive;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        outputFileInfos = in.readBoolean();
        // Both values are raw booleans, so reversing these two reads would swap their meanings
        // without any exception.
        interactive = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      JobLog $result = server.runJob(jobNumber, outputFileInfos, interactive);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // runTask(Task): a single serialized Task in and a TaskLog out.
    case 69: {
      Task task;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        task = (Task) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      TaskLog $result = server.runTask(task);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // runTask(Task, boolean): the boolean named outputFileInfos follows the Task.
    case 70: {
      Task task;
      boolean outputFileInfos;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        task = (Task) in.readObject();
        outputFileInfos = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      TaskLog $result = server.runTask(task, outputFileInfos);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // runTask by job session ID, a LogCheck array and a FileInfo. It is selected only by opnum 71,
    // even though it shares its name with cases 69, 70 and 72.
    case 71: {
      String jobSessionID;
      LogCheck[] logChecks;
      FileInfo fileInfo;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobSessionID = (String) in.readObject();
        logChecks = (LogCheck[]) in.readObject();
        fileInfo = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      TaskLog $result = server.runTask(jobSessionID, logChecks, fileInfo);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // The arguments of case 71 plus a trailing String named catalog.
    case 72: {
      String jobSessionID;
      LogCheck[] logChecks;
      FileInfo fileInfo;
      String catalog;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobSessionID = (String) in.readObject();
        logChecks = (LogCheck[]) in.readObject();
        fileInfo = (FileInfo) in.readObject();
        catalog = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      TaskLog $result = server.runTask(jobSessionID, logChecks, fileInfo, catalog);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // saveJob(String) returns a CodedMessageReturnValue.
    case 73: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.saveJob(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // saveJobLog reads a whole JobLog object and returns a CodedMessageReturnValue.
    case 74: {
      JobLog jobLog;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobLog = (JobLog) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.saveJobLog(jobLog);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // saveProcess reads a process session ID and returns a CodedMessageReturnValue.
    case 75: {
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.saveProcess(processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // saveTaskLogFiles(TaskLog) returns a TaskLog; case 77 adds a destination.
    case 76: {
      TaskLog taskLog;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        taskLog = (TaskLog) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      TaskLog $result = server.saveTaskLogFiles(taskLog);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // saveTaskLogFiles with an explicit FileInfo destination, read after the TaskLog.
    case 77: {
      TaskLog taskLog;
      FileInfo destination;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        taskLog = (TaskLog) in.readObject();
        destination = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      TaskLog $result = server.saveTaskLogFiles(taskLog, destination);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // saveTextToFile reads a String named processSessionID and returns a CodedMessageReturnValue.
    case 78: {
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.saveTextToFile(processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setAudit(boolean): the only argument is a primitive, so readBoolean cannot throw
    // ClassNotFoundException. A catch for that checked exception would not compile, which is why
    // this case has only the IOException handler.
    case 79: {
      boolean audit;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        audit = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } finally {
        theCall.releaseInputStream();
      }
      server.setAudit(audit);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setAutocallCatalogs reads a job number and a FileInfo array, and returns a CodedMessage
    // array rather than a single CodedMessageReturnValue.
    case 80: {
      String jobNumber;
      FileInfo[] files;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        files = (FileInfo[]) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessage[] $result = server.setAutocallCatalogs(jobNumber, files);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setField reads a job number, a field name and a raw Hashtable for the field, and returns a
    // Hashtable.
    case 81: {
      String jobNumber;
      String fieldname;
      java.util.Hashtable field;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        fieldname = (String) in.readObject();
        field = (java.util.Hashtable) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Hashtable $result = server.setField(jobNumber, fieldname, field);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setFields(String, Hashtable) is the shortest of three setFields forms.
    case 82: {
      String jobNumber;
      java.util.Hashtable fields;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        fields = (java.util.Hashtable) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Hashtable $result = server.setFields(jobNumber, fields);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setFields with a trailing boolean named uppercase, read after the Hashtable.
    case 83: {
      String jobNumber;
      java.util.Hashtable fields;
      boolean uppercase;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        fields = (java.util.Hashtable) in.readObject();
        uppercase = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Hashtable $result = server.setFields(jobNumber, fields, uppercase);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setFields with two booleans, copy first and uppercase second.
    case 84: {
      String jobNumber;
      java.util.Hashtable fields;
      boolean copy;
      boolean uppercase;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        fields = (java.util.Hashtable) in.readObject();
        copy = in.readBoolean();
        // In case 83 uppercase is the only boolean, while here it comes second; each case reads
        // its booleans in its own signature's order.
        uppercase = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      java.util.Hashtable $result = server.setFields(jobNumber, fields, copy, uppercase);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setHideInvalidParms reads a job number and a boolean, and returns void.
    case 85: {
      String jobNumber;
      boolean hide;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        hide = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setHideInvalidParms(jobNumber, hide);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setInitialJobTask reads a job number, a single Task and a Task array, and returns a Task
    // array.
    case 86: {
      String jobNumber;
      Task initialTask;
      Task[] tasks;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        initialTask = (Task) in.readObject();
        // The initial Task and the array are separate readObject calls, so even if the caller's
        // array held the same Task object, this side would get two distinct copies, because each
        // readObject call starts a new object graph.
        tasks = (Task[]) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      Task[] $result = server.setInitialJobTask(jobNumber, initialTask, tasks);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setJobBasePath reads a job number and a FileInfo, and returns void.
    case 87: {
      String jobNumber;
      FileInfo jobBasePath;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        jobBasePath = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setJobBasePath(jobNumber, jobBasePath);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setJobCDV reads a job number and a ClinicalDataView, and returns void.
    case 88: {
      String jobNumber;
      ClinicalDataView jobCDV;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        jobCDV = (ClinicalDataView) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setJobCDV(jobNumber, jobCDV);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setJobFileInfo reads a job number and a FileInfo, and returns void.
    case 89: {
      String jobNumber;
      FileInfo jobFileInfo;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        jobFileInfo = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setJobFileInfo(jobNumber, jobFileInfo);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setJobIsRunning reads a job number and a boolean, and returns void.
    case 90: {
      String jobNumber;
      boolean jobIsRunning;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        jobIsRunning = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setJobIsRunning(jobNumber, jobIsRunning);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setJobRunInterruptFlag reads a job number and a boolean flag, and returns void.
    case 91: {
      String jobNumber;
      boolean flag;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        flag = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setJobRunInterruptFlag(jobNumber, flag);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setJobTasks reads a job number and a Task array, and returns void.
    case 92: {
      String jobNumber;
      Task[] tasks;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        tasks = (Task[]) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setJobTasks(jobNumber, tasks);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setLogChecks reads a job number and a LogCheck array, and returns void.
    case 93: {
      String jobNumber;
      LogCheck[] logChecks;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        logChecks = (LogCheck[]) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setLogChecks(jobNumber, logChecks);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setOption reads four Strings: task name, job number, option name and value, in that order.
    case 94: {
      String taskName;
      String jobNumber;
      String optionName;
      // All four values are Strings, so the order of the reads below is the only thing that places
      // each value in the right parameter.
      String value;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        taskName = (String) in.readObject();
        jobNumber = (String) in.readObject();
        optionName = (String) in.readObject();
        value = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setOption(taskName, jobNumber, optionName, value);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setOptions reads the job number, then the task name, then a two-dimensional String array of
    // options.
    case 95: {
      String jobNumber;
      String taskName;
      String[][] options;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        taskName = (String) in.readObject();
        options = (String[][]) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setOptions(jobNumber, taskName, options);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setParameters reads a job number and a Hashtable array, and returns a boolean written as one
    // byte.
    case 96: {
      String jobNumber;
      java.util.Hashtable[] parameters;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        parameters = (java.util.Hashtable[]) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      boolean $result = server.setParameters(jobNumber, parameters);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeBoolean($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setParserOption reads two Strings, named jobNumber and optionString here, and returns void.
    case 97: {
      String jobNumber;
      String optionString;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        optionString = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setParserOption(jobNumber, optionString);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setPool reads one String pool ID and returns void.
    case 98: {
      String poolID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        poolID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setPool(poolID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setProcessCDVUse reads a job number and a tableUse String, and returns void.
    case 99: {
      String jobNumber;
      String tableUse;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        tableUse = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setProcessCDVUse(jobNumber, tableUse);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setProcessDescription reads a job number and a description String, and returns void.
    case 100: {
      String jobNumber;
      String processDescription;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        processDescription = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setProcessDescription(jobNumber, processDescription);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setProcessRootname reads a FileInfo first, then a job number and a session ID, and returns
    // void.
    case 101: {
      FileInfo rootName;
      String jobNumber;
      String sessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        rootName = (FileInfo) in.readObject();
        jobNumber = (String) in.readObject();
        sessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setProcessRootname(rootName, jobNumber, sessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setSource(String, FileInfo) returns a String. There are three setSource forms, at opnums
    // 102, 103 and 104, and each has its own case.
    case 102: {
      String jobNumber;
      FileInfo sourceCode;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        sourceCode = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.setSource(jobNumber, sourceCode);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setSource with a trailing boolean named useReference; it returns a String like case 102.
    case 103: {
      String jobNumber;
      FileInfo sourceCode;
      boolean useReference;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        sourceCode = (FileInfo) in.readObject();
        useReference = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.setSource(jobNumber, sourceCode, useReference);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setSource(String, String) returns void, so only the header is written, unlike the two
    // FileInfo forms.
    case 104: {
      String jobNumber;
      String sourceCode;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        sourceCode = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setSource(jobNumber, sourceCode);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setURL reads one String and returns void.
    case 105: {
      String urlString;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        urlString = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setURL(urlString);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setUpStatusMessages reads one String job number and returns void.
    case 106: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setUpStatusMessages(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // setWindowSize reads a job number and a window size String, and returns void.
    case 107: {
      String jobNumber;
      String windowSize;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        windowSize = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.setWindowSize(jobNumber, windowSize);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startCDV reads a job number, a FileInfo and a FileInfo array, and returns a
    // CodedMessageReturnValue.
    case 108: {
      String jobNumber;
      FileInfo cdv;
      FileInfo[] fileInfos;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        cdv = (FileInfo) in.readObject();
        fileInfos = (FileInfo[]) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.startCDV(jobNumber, cdv, fileInfos);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startInputProcess reads a job number, a task name and a FileInfo source, and returns a
    // String.
    case 109: {
      String jobNumber;
      String taskName;
      FileInfo source;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        taskName = (String) in.readObject();
        source = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.startInputProcess(jobNumber, taskName, source);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startJob reads two FileInfo values, the main program first and the submitting app second,
    // and returns a String.
    case 110: {
      FileInfo mainProgram;
      FileInfo submittingApp;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        mainProgram = (FileInfo) in.readObject();
        // Both values share one type, so reversing these reads would swap them without any cast
        // failing.
        submittingApp = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.startJob(mainProgram, submittingApp);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startJobCDV has the same argument layout and reply type as startCDV in case 108.
    case 111: {
      String jobNumber;
      FileInfo cdv;
      FileInfo[] fileInfos;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        cdv = (FileInfo) in.readObject();
        fileInfos = (FileInfo[]) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.startJobCDV(jobNumber, cdv, fileInfos);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startJobLog with a FileInfo log file; case 113 is the String form.
    case 112: {
      FileInfo logFile;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        logFile = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.startJobLog(logFile);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startJobLog with a String job session ID.
    case 113: {
      String jobSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.startJobLog(jobSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startPartialProcess reads a job number and then two ints, rowStart and rowEnd, and returns a
    // String.
    case 114: {
      String jobNumber;
      int rowStart;
      int rowEnd;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        rowStart = in.readInt();
        // Each int is read as four raw bytes with readInt, in the order rowStart then rowEnd. The
        // skeleton checks neither the range nor whether rowStart is at most rowEnd.
        rowEnd = in.readInt();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      String $result = server.startPartialProcess(jobNumber, rowStart, rowEnd);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startProcess with no arguments. The input is released at once, and a CodedMessageReturnValue
    // goes back.
    case 115: {
      theCall.releaseInputStream();
      CodedMessageReturnValue $result = server.startProcess();
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startProcess(FileInfo), with one log file argument.
    case 116: {
      FileInfo logFile;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        logFile = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.startProcess(logFile);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startProcess(FileInfo, boolean): the boolean named deleteJobFiles follows the log file.
    case 117: {
      FileInfo logFile;
      boolean deleteJobFiles;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        logFile = (FileInfo) in.readObject();
        deleteJobFiles = in.readBoolean();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.startProcess(logFile, deleteJobFiles);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startProcess(String, FileInfo): the job number comes first, then the explain lock file. This
    // is the fourth startProcess form, selected only by opnum 118.
    case 118: {
      String jobNumber;
      FileInfo explainLockFile;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        explainLockFile = (FileInfo) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      CodedMessageReturnValue $result = server.startProcess(jobNumber, explainLockFile);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // startSASSession reads one String and returns void.
    case 119: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.startSASSession(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // stopJob reads one String job number and returns void.
    case 120: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.stopJob(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // stopJobLog reads a whole JobLog and returns void.
    case 121: {
      JobLog jobLog;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobLog = (JobLog) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.stopJobLog(jobLog);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // stopProcess reads a process session ID and returns void.
    case 122: {
      String processSessionID;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        processSessionID = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.stopProcess(processSessionID);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // syncJobTaskToInitial reads a job number and a Task, and returns a Task.
    case 123: {
      String jobNumber;
      Task jobTask;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        jobTask = (Task) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      Task $result = server.syncJobTaskToInitial(jobNumber, jobTask);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // updateDefaults reads one String job number and returns void.
    case 124: {
      String jobNumber;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      server.updateDefaults(jobNumber);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // writeTextToPDF reads three Strings, job number, PDF destination and source text, and returns
    // a FileInfo. It is the last operation, index 125.
    case 125: {
      String jobNumber;
      String pdfDestination;
      String sourceText;
      try {
        java.io.ObjectInput in = theCall.getInputStream();
        jobNumber = (String) in.readObject();
        pdfDestination = (String) in.readObject();
        sourceText = (String) in.readObject();
      } catch (java.io.IOException ioe) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
      } finally {
        theCall.releaseInputStream();
      }
      FileInfo $result = server.writeTextToPDF(jobNumber, pdfDestination, sourceText);
      try {
        java.io.ObjectOutput out = theCall.getResultStream(true);
        out.writeObject($result);
      } catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling return", ex);
      }
      break;
    }
    
    // Reached only when a caller sends a non-negative opnum that has no case, such as 126,
    // together with the matching interface hash. A negative opnum never gets here, because the
    // hash chain either sets a number from 0 to 125 or throws.
    default:
      throw new java.rmi.UnmarshalException("invalid method number");
    }
  }
}
