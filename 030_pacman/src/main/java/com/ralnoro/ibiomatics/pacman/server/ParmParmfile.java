package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;

import java.io.File;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parameter file whose content is produced by the SAS process rather than written to the working
 * folder.
 */
public class ParmParmfile extends ParmOuttable {

    private final String  CLASS_NAME = this.getClass().getName();
    private final Log logger = LogFactory.getLog(CLASS_NAME);

	protected void initializeField() {
        logger.debug(">> ParmParmfile: initializeField");
        rootDefault = "${%PROCESS}";
        parmType = "PARMFILE";
        // Root and type are set before the superclass runs so it picks them up; TYPE is then
        // overwritten with OUTFILE.
        super.initializeField();
        fieldHash.put("TYPE","OUTFILE");
        getMacroValue();
        logger.debug("<< ParmParmfile: initializeField");
    }

    /**
     * Get the actual value assigned to this parameter.
     *
     * @param workingFolder STRING representing the dir
     */
    public String getResolvedValue(String workingFolder) {
        logger.debug(">> ParmParmfile: getResolvedValue: "+parmID+"\t"+parmType+"\t"+workingFolder);
        logger.debug("<< ParmParmfile: getResolvedValue");
        return getMacroValue(workingFolder);
    }

    /**
     * Get the SAS macro variable that can be used to reference to this parameter.
     */
    public String getMacroValue() {
        logger.debug(">> ParmParmfile: getMacroValue: "+parmID+"\t"+parmType);
        logger.debug("<< ParmParmfile: getMacroValue: "+macroValue);
        return macroValue;
    }

    /**
     * If the parm file exists on the server, the macro value is set to the dataset allocated for it.
     */
    public String getMacroValue(String workingFolder) {
      logger.debug(">> ParmParmfile: getMacroValue: "+parmID+"\t"+parmType+"\t"+workingFolder);
      // The dataset is allocated only once, and only when the parm file already exists on disk;
      // otherwise the value stays null or "<unset>".
      if ( (macroValue==null) || (macroValue.equalsIgnoreCase("<unset>")) ) {
          if (serverLocation == null) {
              Hashtable h = sasProc.createParmfile();
              serverLocation = (String)(h.get("serverfile"));
          }
          if ( (serverLocation != null) && (   (new File(serverLocation)).exists() ) ) {
              macroValue = SASMan.allocateDataset(serverLocation);
          }
      }
      // The destination is reworked only when the working folder changes; the macro value above
      // does not depend on it.
      if ((prevWorkFolder!=null) && workingFolder.equals(prevWorkFolder)) {
      }
      else {
          prevWorkFolder = workingFolder;
          if (fieldCleared) {
              currentDest = null;
          }
          else if (currentDest==null) {
              // initializeField calls getMacroValue() without arguments, which only returns the
              // cached value, so this does not recurse.
              initializeField();
          }
          if (currentDest!=null) {
              actualDest = resolveDestination(currentDest);
          }
          // Set default filetype from destination
          if (currentDest!=null) {
              String filetype = currentDest.getDestinationExtension();
              if (filetype!=null) {
                  // The destination's extension, uppercased, replaces the LST default.
                  defaultFileType = filetype.toUpperCase();
              }
          }
      }

      logger.debug("<< ParmParmfile: getMacroValue: "+macroValue);
      return macroValue;
    }

    /**
     * Creates the parm file and returns a log item carrying its xml content.
     */
    public LogItem getLogItem() {
    	logger.debug(">> ParmParmfile: getLogItem: "+parmID);
    	LogItem log = null;
        // The parm file is created again on every call, and serverLocation is replaced with the
        // new path.
        Hashtable h = sasProc.createParmfile();
        serverLocation = (String)(h.get("serverfile"));
        log = new SASTableItem("parmfile", serverLocation, pacmanServer.getDefaultLabel("_PARMS_"),null);
	    // A cleared field, or an undefined resolved destination, leaves the item without
	    // destination info.
	    if ( (!fieldCleared) ) {
	        DestinationInfo resDest = sasProc.resolveDestinationInfoWithBasepathParm(baseID,actualDest);
	        if ( (resDest!=null) && (resDest.isDefined()) ) {
	            log.setDestinationInfo(resDest);
	        }
	    }
        
        //Create LogItem for the .xml file
        pacmanServer.appendSASMetadataToSASTableItem((SASTableItem)log);
        log.setAutoLaunch(autoLaunch);
        // The xml element from the created parm file is stored as the item content.
        log.setSaveContent(true);
        log.setFileType("xml");
        log.setContent((String)(h.get("element")));
        
        logger.debug("<< ParmParmfile: getLogItem: "+log);
        return log;
        
    }

	public String getContentsType()
    {
        return "parmfile";
    }

	/**
     * parmfile default file extension is LST:
     *
	 */
    protected void setDefaultFileType() {
        this.defaultFileType="LST";
    }
}
