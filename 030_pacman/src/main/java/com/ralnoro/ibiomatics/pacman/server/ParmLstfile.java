package com.ralnoro.ibiomatics.pacman.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a SAS listing (.lst) file.  It extends <tt>ParmOutfile</tt>.
 * 
 * @see		com.ralnoro.ibiomatics.pacman.server.ParmOutfile
 * @see		com.ralnoro.ibiomatics.pacman.server.ParameterInterface
 */
public class ParmLstfile extends ParmOutfile
{
   private final String CLASS_NAME = getClass().getName();

   /* Logger for this class */
   private final Log logger = LogFactory.getLog(CLASS_NAME);

/**
 *  Initialize this field value.
 */
protected void initializeField()
   {
   logger.debug(">> ParmLstfile: initializeField");

   // Set before calling the superclass so that the listing file takes the process root name by
   // default.
   rootDefault = "${%PROCESS}";
   parmType = "LSTFILE";

   // The superclass calls setDefaultFileType() on this object, which sets the LST type here.
   super.initializeField();

   fieldHash.put("TYPE", "OUTFILE");
   logger.debug("<< ParmLstfile: initializeField");
   }

/**
 *  Retrieve the field value of this parameter for a particular WORK folder.
 *  
 *  @param	workFolder	the SAS WORK folder
 *  @return		the resolved String value for this parameter
 */
public String getResolvedValue(String workFolder)
   {
   logger.debug(">> ParmLstfile: getResolvedValue: " + parmID + "\t" + parmType + "\t" + workFolder);
   super.getResolvedValue(workFolder);
   logger.debug("<< ParmLstfile: getResolvedValue");
   return macroValue;
   }

/**
 *  Listing files have no macro value.
 *  
 *  @return		always null
 */
public String getMacroValue()
   {
   logger.debug(">> ParmLstfile: getMacroValue: " + parmID + "\t" + parmType);
   logger.debug("<< ParmLstfile: getMacroValue");
   return null;
   }

/**
 *  Returns a LogItem structure containing information about this SAS listing file and where to save it.
 *  
 *  @see	com.ralnoro.ibiomatics.pacman.server.ParameterInterface#getLogItem()
 *  @see 	com.ralnoro.ibiomatics.pacman.server.LogItem
 *  @see	com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo
 */
public LogItem getLogItem()
   {
   logger.debug(">> ParmLstfile: getLogItem: " + parmID);
   LogItem log = new LogItem("listing", serverLocation, pacmanServer.getDefaultLabel("_OUTPUT_"), "FILE");
   if (!fieldCleared)
      log.setDestinationInfo(sasProc.resolveDestinationInfoWithBasepathParm(baseID, actualDest));
   // Unlike the log file, listing content is not saved, and no dependencies are attached to the
   // item.
   log.setSaveContent(false);
   log.setAutoLaunch(autoLaunch);

   logger.debug("<< ParmLstfile: getLogItem: " + log);
   return log;
   }

//--------------------------------------------

/**
 *  Returns the file contents for this file type, "systemfiles".
 *  
 *  @see		com.ralnoro.ibiomatics.pacman.server.ParameterInterface#getContentsType()
 */
public String getContentsType()
   {
   return "systemfiles";
   }

/**
 *  Set the default file type to LST.
 */
protected void setDefaultFileType() 
   { 
   defaultFileType = "LST"; 
   }
} // end ParmLstfile class
