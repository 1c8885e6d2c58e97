package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Output parameter backed by a SAS dataset; the macro value is a dataset allocated at a fixed path
 * inside the working folder.
 */
public class ParmOuttable extends ParmOutfile
{
    private final String  CLASS_NAME = this.getClass().getName();

    private final Log logger = LogFactory.getLog(CLASS_NAME);

    public String getMacroValue(String workingFolder) {
        logger.debug(">> ParmOuttable: getMacroValue: "+parmID+"\t"+parmType+"\t"+workingFolder);
        // Repeat calls for the same folder return the cached macroValue without allocating again.
        if ((prevWorkFolder!=null) && workingFolder.equals(prevWorkFolder)) {
            // We've already processed this workingFolder.
        }
        else {
            prevWorkFolder = workingFolder;

            // A cleared field drops any destination, so no metadata is resolved for it later.
            if (fieldCleared) {
                currentDest = null;
            }
            else if (currentDest==null) {
                // Resolution required
                initializeField();
            }

            if (currentDest!=null) {
                actualDest = resolveDestination(currentDest);
            }

            // The file name comes from the parameter ID, lowercased with '*' swapped for '_';
            // "Out*Tab" in folder W gives W/out_tab.sas7bdat.
            serverLocation = workingFolder+File.separator+parmID.replace('*','_').toLowerCase()+".sas7bdat";

            macroValue = SASMan.allocateDataset(serverLocation);
        }
        logger.debug("<< ParmOuttable: getMacroValue: "+macroValue);
        return macroValue;
    }


    /**
     * Generate a logItem to use in PacParameters. Returns null when the table was not
     * created and the field was cleared.
     */
    public LogItem getLogItem()
    {
        logger.debug(">> ParmOuttable: getLogItem: "+parmID);

        LogItem log = null;

        try
        {
            boolean created = false;
            CodedMessage msg = null;

            if (serverLocation!=null) {
                File f = new File(serverLocation);
                if ( f.exists() ) {
                    created = true;
                }
            }

            if (!created)
            {
                // Built before the cleared check so it can be attached to the item when the file
                // is absent; the second code depends on whether the parameter is required.
                msg = new CodedMessage(27, (isRequired() ? CodedMessage.ERROR_MESSAGE : CodedMessage.WARNING_MESSAGE), parmID);
            }

            // Only a missing table on a cleared field yields null; a missing table on an uncleared
            // field still gives an item carrying the message.
            if ((!created) && (fieldCleared))
            {
                // The SAS program did not write this variable and we are OK with that
                // so do not create a log item for it. Instead just return null
                return null;
            }
            else
            { // The SAS program wrote this parameter OR it did not but without error.
                log = new SASTableItem(parmID, serverLocation, parmLabel, null);
            }

            // If the file does not exist set the message to indicate why
            if (!created) {
                log.setMessages(new CodedMessage[]{msg});
            } else if (!fieldCleared) { // Add the metadata for this table
                log.setDestinationInfo(sasProc.resolveDestinationInfoWithBasepathParm(baseID, currentDest));
                pacmanServer.appendSASMetadataToSASTableItem((SASTableItem)log);
            }
        }
        catch (Exception ex)
        {
            logger.error("Exception in getLogItem(): "+ex);
            ex.printStackTrace();
            // Any failure while building the item gives null, so dependencies and auto launch are
            // not set.
            log = null;
        }

        if (log!=null)  {
            log.setDependencies(parmID, dependencyList);
            log.setAutoLaunch(autoLaunch);
        }

        logger.debug("<< ParmOuttable: getLogItem: "+log);
        return log;
    }


    
    /*
     * Uses the defined file types; falls back to ".sas7bdat" when none are defined.
     */
    protected String[][] getValidFileTypes() {
        
        String[][] ftypes = null;
        Hashtable ft = (Hashtable)defs.get("filetypes");

        // A missing or empty filetypes table gives exactly one entry.
        if ((ft == null) || (ft.size() < 1)) {
            ftypes = new String[][] {{"SAS7BDAT","SAS V8/V9 dataset"}};
        } else {
            ftypes = new String[ft.size()][2];
            int index = 0;
            Iterator iter = ft.keySet().iterator();
            while (iter.hasNext()) {
                ftypes[index][0] = (String)iter.next();
                // The index is bumped inside the key lookup, so the key and its description land
                // in the same row before moving on.
                ftypes[index][1] = (String)ft.get(ftypes[index++][0]);
            }
        }
        return ftypes;
    }

    /**
     * outTable default file extensions is SAS7BDAT:
     *
	 */
    protected void setDefaultFileType() {
        this.defaultFileType="SAS7BDAT";
    }

}
