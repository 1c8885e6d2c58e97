/*
 * Sets up a program-file output parameter. Initialization fixes its type and root default.
 * Resolution is handled by the parent class, and no macro variable is exposed. The log item
 * reports the server file with its resolved destination and asks for its content to be saved.
 */
package com.ralnoro.ibiomatics.pacman.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParmPgmfile extends ParmOutfile {

    private final String  CLASS_NAME = this.getClass().getName();
    private final Log logger = LogFactory.getLog(CLASS_NAME);
    
    protected void initializeField() {
        logger.debug(">> ParmPgmfile: initializeField");
        rootDefault = "${%PROCESS}";
        parmType = "PGMFILE";
        // rootDefault and parmType are set before the parent call, and TYPE is put afterwards so
        // it replaces any value the parent stored.
        super.initializeField();
        fieldHash.put("TYPE","OUTFILE");
        logger.debug("<< ParmPgmfile: initializeField");
    }

    /**
     * Get the actual value assigned to this parameter.
     *
     * @param workingFolder STRING representing the dir
     */

    public String getResolvedValue(String workingFolder) {
        logger.debug(">> ParmPgmfile: getResolvedValue: "+parmID+"\t"+parmType+"\t"+workingFolder);
        // The parent's return value is ignored, and the field macroValue is returned instead.
        super.getResolvedValue(workingFolder);
        logger.debug("<< ParmPgmfile: getResolvedValue");
        return macroValue;
    }

    /**
     * Get the SAS macro variable that can be used to reference to this parameter.
     */
    public String getMacroValue() {
        logger.debug(">> ParmPgmfile: getMacroValue: "+parmID+"\t"+parmType);
        logger.debug("<< ParmPgmfile: getMacroValue");
        // This parameter never supplies a macro variable, so the result is always null.
        return null;
    }


    public LogItem getLogItem() {
        logger.debug(">> ParmPgmfile: getLogItem: "+parmID);
        // Reads serverLocation and actualDest as they stand; this method does not resolve them
        // itself.
        LogItem log = new LogItem("pgm", serverLocation, pacmanServer.getDefaultLabel("_PGM_"), "FILE");
        log.setDestinationInfo(sasProc.resolveDestinationInfoWithBasepathParm(baseID,actualDest));
        log.setSaveContent(true);
        log.setDependencies(parmID, dependencyList);
        log.setAutoLaunch(autoLaunch);
        logger.debug("<< ParmPgmfile: getLogItem: "+log);
        return log;
    }

    public String getContentsType()
    {
        return "systemfiles";
    }

    /**
     * pgmfile default file extension is SAS:
     *
	 */
    protected void setDefaultFileType() {
        this.defaultFileType="SAS";
    }
}
