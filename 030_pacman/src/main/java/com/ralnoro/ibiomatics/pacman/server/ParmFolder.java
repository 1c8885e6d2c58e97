/*
 * Stages a folder parameter for a run: either a filtered set of input files read from a chosen
 * source folder, or a single output folder. initializeField loads the selection from parmMetadata,
 * and updateMacroValue takes the user's RESULT. getMacroValue creates a temporary library folder
 * and copies each cached input file into it, renaming or converting by type. It also builds
 * parameter-file rows, a pre-submit log item and a lookup from staged path to log item. The first
 * getLogItem call returns the input contents; when writeFiles is set, the next call lists the
 * folder after the run and warns about staged inputs that disappeared. cleanUp deletes the
 * temporary folder.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.SASutils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class ParmFolder extends ParameterAdapter {
    private final String CLASS_NAME = getClass().getName();
    private final Log logger = LogFactory.getLog(CLASS_NAME);

    /**
     * Set from "Y" metadata flags; readFiles chooses file-set mode, and without it the parameter
     * names a single output folder.
     */
    protected boolean readFiles = false;
    protected boolean writeFiles = false;

    /**
     * currentFileSet holds the filters and, after getMacroValue, the concrete file list;
     * currentFolder is its source container or, in output mode, the chosen folder.
     */
    private FileInfoSet currentFileSet = null;
    private FileInfo currentFolder = null;

    /**
     * Toggles between "inputfiles" and "outputfiles" so that consecutive getLogItem calls return
     * the pre-run and then the post-run contents.
     */
    private String contentsType = "inputfiles";
    private LogItem preSubmitLogItem = null;
    /**
     * Keys are forward-slash staged paths in the temporary folder, so they match the paths
     * getLogItem builds from its directory listing.
     */
    private Hashtable fileLookUp = null;
    /**
     * Turned false as soon as one staged file has no specific version; isSpecificVersion reports
     * it.
     */
    private boolean specVersions  = true;
    /**
     * Rebuilt on every getMacroValue call; getParmfileText falls back to a single placeholder row
     * when it is empty.
     */
    private ArrayList parmFileText = null;

    protected void initializeField() {
        logger.debug(">> ParmFolder: initializeField: " + fieldCleared);
        super.initializeField();

        String buffer;
        // Only a case-insensitive "Y" sets a flag; other or missing values leave the flags
        // unchanged, since nothing here resets them to false.
        buffer = (String)parmMetadata.get("readfiles");
        if(buffer != null && buffer.equalsIgnoreCase("Y"))
            readFiles = true;
        buffer = (String)parmMetadata.get("writefiles");
        if(buffer != null && buffer.equalsIgnoreCase("Y"))
            writeFiles = true;
        
        currentFileSet = null;
        // In read mode the initial file set is taken only when the field is not cleared; in output
        // mode the "file" folder is loaded even for a cleared field.
        if( readFiles) {
            defType = "FOLDER";
            fieldHash.put("TYPE", "INFOLDER");
            if( !fieldCleared) {
                currentFileSet = (FileInfoSet)parmMetadata.get("fileset");
                if( currentFileSet != null) {
                    fieldHash.put("INITIAL", currentFileSet);
                    currentFolder = currentFileSet.getSourceContainer();
                }
            }
        } else {
            defType = "FILE";
            fieldHash.put("TYPE", "OUTFOLDER");
            currentFolder = (FileInfo)parmMetadata.get("file");
            if( currentFolder != null)
                fieldHash.put("INITIAL", currentFolder);
        }
        // Resetting to "<unset>" makes the next getMacroValue call create a fresh temporary
        // folder.
        macroValue = "<unset>";
        fieldHash.put("MACROVALUE", macroValue);
        logger.debug("<< ParmFolder: initializeField");
    }

    /**
     * Records the dialog RESULT but does not touch macroValue. It returns the "No folder" message
     * only for a required parameter with no folder chosen.
     */
    protected String updateMacroValue(Hashtable hash) {
        logger.debug(">> ParmFolder: updateMacroValue");
        String msg = "No folder has been selected.";
        specVersions = true;
        currentFolder = null;
        
        Object result = hash.get("RESULT");
        if( readFiles ) {
            // A RESULT of the wrong type clears both the set and the folder, which hasValidValue
            // then reports as invalid.
            currentFileSet = (result instanceof FileInfoSet ? (FileInfoSet)result : null );
            if( currentFileSet != null) {
                currentFolder = currentFileSet.getSourceContainer();
                FileInfo resFolder = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFolder);
                if( resFolder != null)
                    msg = null;
            } else
                currentFileSet = null;
        } else {
            currentFolder = (result instanceof FileInfo ? (FileInfo)result : null );
        }
        // Any chosen folder clears the message, whether or not the resolve step above succeeded.
        if( currentFolder != null)
            msg = null;

        logger.debug("<< ParmFolder: updateMacroValue: " + msg + "\t" + macroValue);
        return (isRequired() ? msg : null);
    }

    public String getMacroValue(String dummyFolder) {
        logger.debug(">> ParmFolder: getMacroValue: " + parmID + "\tfieldCleared" + fieldCleared +
                "\t" + parmType + "\t" + dummyFolder);
        // A cleared field yields no folder and no temporary library at all.
        if( fieldCleared) {
            currentFolder = null;
            return null;
        }
        
        // When macroValue is already set, the rows stay empty and the existing folder path is
        // returned without staging again.
        parmFileText = new ArrayList();
        specVersions = true;
        if( (macroValue == null) || (macroValue.equals("<unset>")) ) {
            // Reloads defaults from metadata when nothing has been selected yet in either mode.
            if( (readFiles|writeFiles) & (currentFolder == null) ) // no folder set yet, load it from the defaults
                initializeField();
            // The new temporary folder is both the returned macro value and the staging
            // destination for every input file.
            macroValue = SASMan.createNewTempLib();
            // If the folder cannot be resolved against the base path parameter, nothing is staged,
            // but the temporary folder path is still returned.
            FileInfo resFolder = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFolder);
            if( resFolder != null) {
                String[][] parmtext = sasProc.getParmListArrayForFileInfo("folder",
                        new String[]{parentProc, parmID, parmLabel, parmType}, resFolder, "");
                for(int i=0; i<(parmtext==null?0:parmtext.length); i++)
                    parmFileText.add(parmtext[i]);
                // Only read mode with both a selection and a source folder stages files.
                if( readFiles & (currentFileSet != null) & (currentFolder != null)) {
                    try {
                        FileInfo basePath = sasProc.getDefaultBasepath(baseID);
                        CodedMessageReturnValue cmrvF = pacmanServer.selectorServer.getFileInfosForContainer(currentFileSet, basePath);
                        FileInfo[] files = (FileInfo[])cmrvF.getReturnValues();
                        Set filterList = currentFileSet.getFilterList();
                        boolean lcOption = false, convertToV8 = false;
                        String[]filters = (String[])filterList.toArray(new String[0]);
                        // lcOption turns on when any filter is one of the lower-case categories;
                        // convertToV8 additionally needs that filter to be "V6".
                        for(int i=0; i<(filters == null ? 0 : filters.length); i++)
                            if( pacmanServer.lowerCaseCategories.contains(filters[i])) {
                                lcOption = true;
                                if( "V6".equalsIgnoreCase(filters[i]) )
                                    convertToV8 = true;
                            }
                        // The selection is replaced by a set rooted at the resolved folder that
                        // keeps the same filters and carries the concrete file list.
                        if( files == null || files.length < 1)
                            currentFileSet = new FileInfoSet(resFolder, filterList,
                                    0, null);
                        else
                            currentFileSet = new FileInfoSet(resFolder, filterList,
                                1, Arrays.asList(files));
                        // One container item collects the listing messages and, below, one log
                        // item for each listed file.
                        preSubmitLogItem = new LogItem(parmID, macroValue, parmLabel, "CONTAINER");
                        if( cmrvF.getCodedMessages() != null) 
                            preSubmitLogItem.addMessages( cmrvF.getCodedMessages());
                        fileLookUp = new Hashtable();
                        specVersions = true;
                       
                        for( int i=0; i<(files == null ? 0 : files.length); i++) {
                            FileInfo actualFile = null;
                            String filename = files[i].getName();
                            String extension = files[i].getExtension();
                            String cachedFile = null;
                            String serverLocation = null;
                            CodedMessage msg = null;
                            //
                            // Map V6 data and catalog extensions (SD2, SSD01 / SC2, SCT01) to V8 types.
                            //
                            if( convertToV8) {
                                String outType = null;
                                if("SD2".equalsIgnoreCase(extension) || "SSD01".equalsIgnoreCase(extension))
                                    outType = "SAS7BDAT";
                                else if("SC2".equalsIgnoreCase(extension) || "SCT01".equalsIgnoreCase(extension))
                                    outType = "SAS7BCAT";
                            }
                            String inType = extension;
                            String outType = null;
                            //
                            //    For lower-case file types, check downloaded name
                            //
                            String outFile = null;
                            // The lower-case path applies only when the lower-cased extension is a
                            // key of lowerCaseFileTypes, whose value names the version used for
                            // the name check.
                            if( lcOption && extension != null && pacmanServer.lowerCaseFileTypes.containsKey(
                                extension.toLowerCase()) ) {
                                //
                                // rename if needed, short name depending on version.
                                //
                                if( convertToV8) {
                                    // V6 data extensions SD2 and SSD01 are converted to sas7bdat,
                                    // and catalog extensions SC2 and SCT01 to sas7bcat.
                                    if("SD2".equalsIgnoreCase(extension) || "SSD01".equalsIgnoreCase(extension))
                                        outType = "sas7bdat";
                                    else if("SC2".equalsIgnoreCase(extension) || "SCT01".equalsIgnoreCase(extension))
                                        outType = "sas7bcat";
                                }
                                //
                                //   Convert to lower-case information.
                                //   Always check name against desired version, then update as needed.
                                //   Can still get an error if name is too long.
                                //
                                extension = extension.toLowerCase();
                                String fileRootName = files[i].getRootName();
                                String nameType =  (String)pacmanServer.lowerCaseFileTypes.get(extension);
                                // The root name is checked with a limit of 8 for "V6" types and 32
                                // otherwise; a failing name gets error 71 and a null
                                // serverLocation, so it is logged but never staged.
                                if( SASutils.isValidSASName(fileRootName, nameType.equals("V6")?8:32 )) {
                                    String newFileName = null;
                                    if( outType != null)
                                        newFileName = fileRootName.toLowerCase() + "." + outType;
                                    else
                                        newFileName = fileRootName.toLowerCase() + "." + extension;
                                    // Example: "DEMOG.SD2" with convertToV8 becomes
                                    // "demog.sas7bdat" in the temporary folder and gets message
                                    // 78; "AE.SD2" without conversion becomes "ae.sd2" and gets
                                    // message 70.
                                    serverLocation = macroValue + File.separator + newFileName;
                                    // Two source names that lower-case to the same name collide
                                    // here; the later one gets error 69 and is not staged.
                                    if( (new File( serverLocation)).exists()) { // check for duplicate
                                        msg = new CodedMessage(69, CodedMessage.ERROR_MESSAGE, filename); 
                                        serverLocation = null;
                                    }else  if (! newFileName.equals(filename) ) { // check for messsage need
                                        if( outType == null)
                                            msg = new CodedMessage(70, CodedMessage.INFORMATION_MESSAGE, filename, newFileName); 
                                        else
                                        msg = new CodedMessage(78,
                                                CodedMessage.INFORMATION_MESSAGE, filename, newFileName); 
                                    }
                                } else
                                    msg = new CodedMessage(71, CodedMessage.ERROR_MESSAGE, filename, nameType); 
                            } else {
                                // Files outside the lower-case rules keep their original name in
                                // the temporary folder.
                                serverLocation = macroValue + File.separator + filename;
                                if( convertToV8 && outType != null) {
                                    serverLocation =  FileUtils.removeExtension( serverLocation).trim() + "." + outType;
                                }
                            }
                            //
                            // Fetch the cached copy; a failure here is only logged.
                            //
                            LogItem fileLog = null;
                            CodedMessage[] messages = null;
                            if( serverLocation != null) {
                                try {
                                    // The return values hold the cached copy's path at index 0 and
                                    // the actual FileInfo at index 1. Any failure is only logged,
                                    // leaving cachedFile null, so the file is listed but not
                                    // copied.
                                    CodedMessageReturnValue cmrv = SASMan.getCachedFile(files[i], false, null);
                                    cachedFile = (String)((Serializable[])cmrv.getReturnValues())[0];
                                    actualFile = (FileInfo)((Serializable[])cmrv.getReturnValues())[1];
                                    // A file that is unversioned, has no version, or has a version
                                    // starting with "*" marks the whole folder as not
                                    // version-specific.
                                    if( actualFile == null || ! actualFile.isVersioned() ||
                                            actualFile.getVersion() == null || actualFile.getVersion().startsWith("*"))
                                        specVersions = false;
                                    messages =  cmrv.getCodedMessages();
                                } catch( Exception ex) {
                                    logger.debug("Exception getting file: " + files[i] + "\n" + ex);
                                }
                            }
                            // Only SAS7BDAT files get a table item with SAS metadata. A file
                            // without extension gets a plain item.
                            if( cachedFile != null && "SAS7BDAT".equalsIgnoreCase(extension)) {
                                // The extension may already be lower-cased here, which
                                // equalsIgnoreCase allows for.
                                fileLog = new SASTableItem(filename, cachedFile, filename, files[i]);
                                 pacmanServer.appendSASMetadataToSASTableItem((SASTableItem)fileLog);
                            } else
                                fileLog = new LogItem(filename, cachedFile, filename, "FILE", files[i]);
                            // Messages from the fetch and from the name check both go onto the
                            // file's item.
                            fileLog.addMessages(messages);
                            fileLog.addMessage(msg);
                            // Only files whose cached copy exists on disk are copied, written as
                            // parameter rows and entered in the lookup.
                            if( cachedFile != null && (new File(cachedFile)).exists() ) {
                                fileLog.setReceivedFileInfo(actualFile);
                                // Both paths are normalized to forward slashes, so the lookup keys
                                // match the listing in getLogItem.
                                serverLocation = serverLocation.replace('\\', '/');
                                cachedFile = cachedFile.replace('\\', '/');
                                // With a target type the file is converted while being written;
                                // otherwise it is copied byte for byte.
                                if( outType != null)
                                    SASMan.getFileAsType(extension, cachedFile, outType, serverLocation);
                                else
                                    FileUtils.copyFile(new File(cachedFile), new File(serverLocation));
                                // "Y" is passed for each file row when writeFiles is set.
                                parmtext = sasProc.getParmListArrayForFileInfo("folderfile",
                                        new String[]{parentProc, parmID, parmLabel, parmType}, actualFile,
                                        (writeFiles ? "Y" : ""));
                                for(int j=0; j<(parmtext==null?0:parmtext.length); j++)
                                    parmFileText.add(parmtext[j]);
                                fileLog.setCachedLocation(cachedFile);
                                fileLookUp.put(serverLocation, fileLog);
                            }
                            preSubmitLogItem.addToContents( fileLog);
                        }
                    } catch( Exception ex) {
                        // A failure here stops staging the remaining files, but the temporary
                        // folder path is still returned.
                        logger.error("Exception getting folder file: ", ex);
                    }
                }
            }
        }
        logger.debug("<< ParmFolder: getMacroValue: " + macroValue);
        // The "<unset>" marker is reported to callers as null.
        return (macroValue != null && macroValue.equalsIgnoreCase("<unset>") ? null : macroValue);
    }

    public LogItem getLogItem() {
        logger.debug(">> ParmFolder: getLogItem: " + parmID);
        LogItem log = null;

        // First call of a run: read mode returns the item built by getMacroValue, otherwise null.
        if( contentsType.equals("inputfiles")) {
            logger.debug("**** STARTING FIRST CALL ****");
            if( readFiles)
                log = preSubmitLogItem;
            logger.debug("**** ENDING FIRST CALL ****");
            // Only write mode moves on to the post-run state; read-only parameters return the
            // pre-submit item every time.
            if( writeFiles)
                contentsType = "outputfiles";
        } else if (writeFiles) {
            logger.debug("**** STARTING SECOND CALL ****");
            // Resetting here makes the call after this one start again with the input contents.
            contentsType = "inputfiles";
            try {
                // The resolved source or output folder is the destination recorded for newly
                // created files.
                FileInfo resFolder = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFolder);
                File dir = new File(macroValue);
                // listFiles returns null when the path is not a readable directory, which leaves
                // the container empty.
                File contents[] = dir.listFiles();
                log = new LogItem(parmID, macroValue, parmLabel, "CONTAINER");

                HashSet afterFiles = new HashSet();

                if( (contents != null) && (contents.length > 0) ) {
                    boolean added = false;
                    for ( int i = 0; i < contents.length; i++) {
                        added = true;
                        String serverLocation = contents[i].getPath().replace('\\', '/');
                        afterFiles.add(serverLocation);
                        String cachedFile = null;
                        FileInfo fileinfo = null;
                        // Files that were staged as inputs keep their cached location and
                        // FileInfo; files created by the run get neither.
                        if( readFiles && fileLookUp != null) {
                            LogItem old = (LogItem)fileLookUp.get(serverLocation);
                            if( old != null) {
                                cachedFile = old.getCachedLocation();
                                fileinfo = old.getItemFileInfo();
                            }
                        }
                        // Example: "/tmp/lib1/out.sas7bdat" gives filename "out.sas7bdat" and
                        // extension "sas7bdat".
                        int slashPos = serverLocation.lastIndexOf('/');
                        int dotPos = serverLocation.lastIndexOf('.');
                        String filename = serverLocation.substring(slashPos > -1 ? slashPos+1 : 0);
                        String extension = serverLocation.substring(dotPos > slashPos ? dotPos+1 : 0);
                        // Each new output file gets its own "filename" row marked "Y".
                        if( fileinfo == null)
                            parmFileText.add(new String[] {parentProc, parmID, parmLabel, parmType, "filename",
                                filename,
                                "Y"});

                        LogItem fileLog = null;
                        if( extension != null && extension.equalsIgnoreCase("SAS7BDAT")) {
                            fileLog = new SASTableItem(filename, serverLocation, filename, fileinfo);
                            pacmanServer.appendSASMetadataToSASTableItem((SASTableItem)fileLog);
                        } else
                            fileLog = new LogItem(filename, serverLocation, filename, "FILE", fileinfo);

                        fileLog.setCachedLocation(cachedFile);
                        // New files get destination info naming the resolved folder, file name and
                        // extension.
                        if(fileinfo ==  null && extension != null && filename != null && resFolder != null) {
                            fileLog.setDestinationInfo(new DestinationInfo(resFolder,
                                    filename, extension));                        
                        }
                        log.addToContents(fileLog);
                    }
                }
                // Each staged input that is missing from the after-run listing adds warning 49 to
                // the container.
                if( readFiles) {
                    Iterator iter = fileLookUp.keySet().iterator();
                    while( iter.hasNext()) {
                        String serverLocation = (String)iter.next();
                        if( ! afterFiles.contains(serverLocation)) {
                            LogItem fileLog = (LogItem)fileLookUp.get(serverLocation);
                            FileInfo file = fileLog.getItemFileInfo();
                            String fileText = pacmanServer.parseFileHashForDisplay(file);
                            log.addMessage(new CodedMessage( 49,
                                CodedMessage.WARNING_MESSAGE, fileText));
                        }
                    }
                }

            } catch( Exception ex) {
                logger.error("Exception reading folder post-run: ", ex);
            }
            logger.debug("**** ENDING SECOND CALL ****");
        }
        // Dependencies and auto-launch are applied to whichever item is returned.
        if( log != null) {
            log.setDependencies(parmID, dependencyList);
            log.setAutoLaunch(autoLaunch);
        }
        return log;
    }

    /**
     * Returns the source container in read mode or the chosen output folder, or null.
     */
    public FileInfo getFileHash() {
        return (currentFolder);
    }

    /**
     * The domain is the folder's system, or null when no folder is set.
     */
    public String getFileDomain() {
        logger.debug(">> ParmFolder: getFileDomain: " + parmID);
        String domain = null;
        if( currentFolder != null) {
            domain = currentFolder.getSystem();
        }
        logger.debug("<< ParmFolder: getFileDomain: " + domain);
        return domain;
    }

    /**
     * Replaces the "file" and "fileset" children of the element. With updateThis it also replaces
     * the metadata entries and drops fieldHash, so the next hasValidValue rebuilds it.
     */
    public void updateDefaults(Element e, boolean updateThis) {
        logger.debug(">> ParmFolder: updateDefaults: " + parmID + "\t" + updateThis + "\t" + currentSetting);
        
        e.removeChild("file");
        if( updateThis)
            parmMetadata.remove("file");
        e.removeChild("fileset");
        if( updateThis)
            parmMetadata.remove("fileset");

        // Output mode stores the folder under "file"; read mode stores the set under "fileset".
        if( (!readFiles) & (currentFolder != null) ) {
            e.addContent(FileInfoUtils.fileInfoToElement(currentFolder, "file"));
            if( updateThis)
                parmMetadata.put("file", currentFolder);
        } else if( readFiles & (currentFileSet != null)) {
            if( updateThis) {
                //
                // Write the concrete file list to the element, keep the selection in the metadata.
                //
                FileInfoSet actualSet = getActualInfoSet();
                if( actualSet != null)
                    e.addContent(FileInfoUtils.fileInfoSetToElement(actualSet, "fileset"));
                parmMetadata.put("fileset", currentFileSet);
            } else
                e.addContent(FileInfoUtils.fileInfoSetToElement(currentFileSet, "fileset"));
        }
        if( updateThis)
            fieldHash = null;

        logger.debug("<< ParmFolder: updateDefaults");
    }

    public String getContentsType() {
        return contentsType;
    }

    public boolean hasValidValue() {
        logger.debug(">> ParmFolder: hasValidValue: " + parmID);
        // Rebuilds the field state after updateDefaults has dropped it.
        if( fieldHash == null) initializeField();
    
        boolean ret = true;
        // Read mode needs a set and its source folder; write mode needs a folder. With both flags
        // both must hold, and with neither the value is always valid.
        if( readFiles & (currentFileSet == null) ) {
            ret = false;
        } else if( readFiles & (currentFileSet != null) & (currentFolder == null) ) {
            ret = false;
        } else if( writeFiles & (currentFolder == null) ) {
            ret = false;
        }
        logger.debug("<< ParmFolder: hasValidValue: " + ret);
        return ret;
    }
    
    public boolean hasUnresolvedRelativePath() {
        logger.debug(">> ParmInfile: hasUnresolvedRelativePath: " + parmID);
        if( hasValidValue()) {
            // True only for a valid selection whose folder cannot be resolved against the base
            // path parameter.
            FileInfo resFolder = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFolder);
            if( resFolder == null)
                return true;
        }
        logger.debug("<< ParmInfile: hasUnresolvedRelativePath");
        return false;
    }

    public boolean isSpecificVersion() {
        return specVersions;
    }

    public String[][] getParmfileText() {

        String[][] ss;
        // A cleared, unset or row-less field yields a single "folder" row instead of the collected
        // rows.
        if( fieldCleared || macroValue == null || macroValue.equalsIgnoreCase("<unset>") || isObfuscated  ||
                parmFileText == null || parmFileText.size() < 1) {
            ss = new String[1][];
            ss[0] = new String[] {
                    parentProc, parmID, parmLabel, parmType, "folder",
                    (isObfuscated ? "<obfuscated>": "<unset>"),
                    ""};
        } else 
            ss = (String[][])parmFileText.toArray(new String[0][]);
        return ss;
    }

    public void cleanUp() {
        logger.debug(">> ParmFolder: cleanUp: " + parmID);
        // Failures are only logged, and macroValue keeps the deleted path.
        if( macroValue != null && ! macroValue.equals("<unset>")) {
            try {
                SASMan.deleteWorkFolder(macroValue);
            } catch( Exception ex) {
                logger.debug("Exception deleting work folder: " + ex);
            }
        }
        logger.debug("<< ParmFolder: cleanUp");
    }

    /* 
     * Builds a file set listing the files currently in the selected folder,
     * falling back to the current selection.
     */
    private FileInfoSet getActualInfoSet() {
        FileInfoSet actualFileSet = null;
        // Only read mode with a selection and a source folder is listed again.
        if( readFiles && (currentFileSet != null) && (currentFolder != null)) {
            try {
                FileInfo basePath = sasProc.getDefaultBasepath(baseID);
                CodedMessageReturnValue cmrvF = pacmanServer.selectorServer.getFileInfosForContainer(currentFileSet, basePath);
                FileInfo[] files = (FileInfo[])cmrvF.getReturnValues();
                // Unlike getMacroValue, the set is rooted at currentFolder as stored, not at the
                // resolved folder.
                if( files == null || files.length < 1 )
                    actualFileSet = new FileInfoSet(currentFolder, currentFileSet.getFilterList(),
                          0, null);
                else
                    actualFileSet = new FileInfoSet(currentFolder, currentFileSet.getFilterList(),
                        1, Arrays.asList(files));
            } catch (Exception ex) {
                actualFileSet = null;
                logger.error("Exception getting actual FileInfoSet");                
            }
        }
        // In any other mode, or after a failure, the current selection is returned as is.
        return (actualFileSet == null ? currentFileSet : actualFileSet);
    }
}
