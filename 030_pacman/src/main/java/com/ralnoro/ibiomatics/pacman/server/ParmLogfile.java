package com.ralnoro.ibiomatics.pacman.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a SAS log file parameter.  It extends <tt>ParmOutfile</tt>.
 * 
 * @see		com.ralnoro.ibiomatics.pacman.server.ParmOutfile
 * @see		com.ralnoro.ibiomatics.pacman.server.ParameterInterface
 */
public class ParmLogfile extends ParmOutfile
{
   private final String CLASS_NAME = getClass().getName();

   /* Logger for this class */
   private final Log logger = LogFactory.getLog(CLASS_NAME);

/**
 *  Set up this metadata value field.
 */
protected void initializeField()
   {
   logger.debug(">> ParmLogfile: initializeField");

   // Set before calling the superclass so that the default root name is already in place when
   // ParmOutfile builds the destination.
   rootDefault = "${%PROCESS}";
   parmType = "LOGFILE";

   // The superclass calls setDefaultFileType() on this object, so the LOG file type overrides its
   // TXT default.
   super.initializeField();
   fieldHash.put("TYPE", "OUTFILE");
   logger.debug("<< ParmLogfile: initializeField");
   }

/**
 *  Return a resolved parameter value for a specific WORK folder.
 * 
 *  @param	workFolder	the SAS WORK folder, such as "/WORK"
 *  @return				the resolved parameter value
 */
public String getResolvedValue(String workFolder)
   {
   logger.debug(">> ParmLogfile: getResolvedValue: " + parmID + "\t" + parmType + "\t" + workFolder);
   // Called for its side effects only; the returned value is discarded and macroValue is returned
   // instead.
   super.getResolvedValue(workFolder);
   logger.debug("<< ParmLogfile: getResolvedValue");
   return macroValue;
   }

/**
 *  A log file parameter has no SAS macro value.
 *  
 *  @return	returns null 
 *  @see 	getResolvedValue( String)
 */
public String getMacroValue()
   {
   logger.debug(">> ParmLogfile: getMacroValue: " + parmID + "\t" + parmType);
   logger.debug("<< ParmLogfile: getMacroValue");
   return null;
   }

/**
 *  Returns a LogItem structure for this SAS log file parameter, which contains information concerning the 
 *  contents and content source, and where to save.
 *  
 *  @see	com.ralnoro.ibiomatics.pacman.server.ParameterInterface#getLogItem()
 *  @see	com.ralnoro.ibiomatics.pacman.server.LogItem
 *  @see	com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo
 */
public LogItem getLogItem()
   {
   logger.debug(">> ParmLogfile: getLogItem: " + parmID);
   // The item path is serverLocation, which stays null until getMacroValue has allocated the file
   // for a WORK folder.
   LogItem log = new LogItem("log", serverLocation, pacmanServer.getDefaultLabel("_LOG_"), "FILE");
   // A cleared field leaves the item without destination info, so its content is not saved to a
   // target.
   if (!fieldCleared)
      log.setDestinationInfo(sasProc.resolveDestinationInfoWithBasepathParm(baseID, actualDest));
   log.setSaveContent(true);
   log.setDependencies(parmID, dependencyList);
   log.setAutoLaunch(autoLaunch);

   logger.debug("<< ParmLogfile: getLogItem: " + log);
   return log;
   }

//--------------------------------------------

/**
 *  Returns "systemfiles", the type of contents for this parameter.
 *  
 *  @see		com.ralnoro.ibiomatics.pacman.server.ParameterInterface#getContentsType()
 */
public String getContentsType()
   {
   return "systemfiles";
   }

/**
 *  Set the default SAS log file type to LOG for this SAS log file parameter.
 */
protected void setDefaultFileType() 
   { 
   defaultFileType = "LOG"; 
   }

} // end ParmLogfile class
