/*
 * Adapts a remote PPV SAS transform object to the DataTransformAdapter contract.
 * setResourceSupervisor obtains that object and loads the registry defaults, and setOptions
 * forwards the PPV_ options. initializeTable opens each study file, activates the opened studies
 * together on the server and wraps the combined data set in a ClinicalDataView. Later calls such
 * as startDomainView, getKeys and the DD methods pass the view's server data set, or a tab-joined
 * row-frame key, through to the remote object and usually turn blank strings back into nulls.
 * Several maps persist between calls: open and failed studies keyed by upper-cased study ID, views
 * keyed by server data set, tried domains, and parsed SDF domain labels keyed by file path.
 * setResourceSupervisor has to run first, since most other methods call through the sasTrans
 * reference it sets.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.selector.sassession.StudyDef;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.Column;
import com.ralnoro.ibiomatics.selector.sassession.serializable.DomainView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.FormatSearchPath;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableDef;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ViewUtils;
import com.ralnoro.ibiomatics.utils.nullString;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * An implementation of DataTransformAdapter for the PPV transform.
 */
public class PPVDataTransform extends DataTransformAdapter {

    /**
     * Runtime class name from getClass, so a subclass would log under its own name rather than
     * this one.
     */
    private final String CLASS_NAME = this.getClass().getName();

    /**
     * Simple class name plus a dot, cut from CLASS_NAME after the last '.'; for
     * com.ralnoro.ibiomatics.selector.datatransforms.PPVDataTransform this yields
     * "PPVDataTransform.".
     */
    private final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

    private final Log logger = LogFactory.getLog(CLASS_NAME);

    /**
     * Remote PPV transform object created in setResourceSupervisor; it is null until then, and
     * most methods below call through it.
     */
    private IppvSASTransform sasTrans = null;

    /**
     * Format search path rebuilt from the catalogs at the start of each file-based initializeTable
     * call. openStudy then passes it to StudyDef.updateFmtSearch and setSASfmtsearch for every
     * study it opens, and newly built views take it, so it reflects only the most recent
     * initialize call.
     */
    private FormatSearchPath fmtSearch = null;

    /**
     * Response column attributes read from each table column in openStudy, in this order.
     * One-element rows take any value. Three-element rows give the accepted characters and a
     * fallback, which setOptionDefaults uses to check the registry response defaults. The order
     * also fixes the layout of each column row passed to addDomain: index 0 is the column name and
     * index k+1 holds attribute k, so rows are eight wide.
     */
    private String[][] colAttrs = { { "antype" }, { "label" }, { "missing" },
            { "stats" }, { "crossvisitstats", "YN", "Y" }, { "calcdiffs", "YN", "Y" },
            { "values", "NAK", "N" } };

    /**
     * Study-level defaults from the registry, keyed by lower-cased value name and filled in
     * setOptionDefaults.
     */
    private Hashtable studyDefaults = new Hashtable();

    /**
     * Domain-level defaults from the registry, keyed by lower-cased value name and filled in
     * setOptionDefaults.
     */
    private Hashtable domainDefaults = new Hashtable();

    /**
     * Response defaults from the registry, keyed by lower-cased name and corrected against
     * colAttrs in setOptionDefaults. openStudy takes a value from here whenever a table column
     * lacks one of the colAttrs attributes.
     */
    private Hashtable responseDefaults = new Hashtable();

    /**
     * Entries of the form server data set, tab, domain ID. An entry is recorded once
     * startDomainView has asked the server for that domain table, so a domain that yielded no
     * table is not requested again for the same data set.
     */
    private HashSet domainsTried = new HashSet();

    /**
     * Domain labels parsed from each SDF XML file, keyed by the cached file path. Any entry, even
     * an empty list, stops that file from being parsed again.
     */
    private Hashtable studyDomainLabels = new Hashtable();

    /**
     * Study info tables of studies opened on the server, keyed by upper-cased study ID.
     * initializeTable reuses an entry instead of reopening the study, and closeStudy removes it.
     */
    private Hashtable openStudies = new Hashtable();

    /**
     * Views keyed by the server data set returned from setActiveStudies, so asking again for the
     * same active study combination returns the same ClinicalDataView; closeTable removes entries.
     */
    private Hashtable cdvLookUp = new Hashtable();

    /**
     * Upper-cased IDs of studies whose open attempt failed without an interruption.
     * initializeTable skips reopening them until closeStudy clears the ID.
     */
    private HashSet failedStudies = new HashSet();

    /**
     * Returns an instance of <code>PPVDataTransform</code>
     * 
     */
    public PPVDataTransform() {
        super();
        logger.debug(">> PPVDataTransform: Constructor");
        logger.debug("<< PPVDataTransform: Constructor");
    }

    //
    // Main methods (overridden from DataTransformAdapter)
    //
    /**
     * Initializes this instance of <code>PPVDataTransform</code>
     * 
     */
    public void setResourceSupervisor(String userID,
            ResourceSupervisorInterface resourceSupervisor, String appID) {
        logger.debug(">> PPVDataTransform: setResourceSupervisor");
        setLastUsed();
        // The superclass setup runs before sassessionManager is used below.
        super.setResourceSupervisor(userID, resourceSupervisor, appID);
        try {
            // Create the instance of IppvSASTransform
            org.omg.CORBA.Object generic = sassessionManager
                    .getApplication("SASHELP.SDDTRANS.PPVSASTRANSFORM.CLASS");
            // Narrows the generic reference to the IppvSASTransform interface through its
            // generated helper.
            sasTrans = IppvSASTransformHelper.narrow(generic);
            sassessionManager.flushLog();
            // Runs last because it calls sasTrans.setAnalysisTypeStats and therefore needs the
            // narrowed reference.
            setOptionDefaults();
        } catch (Exception ex) {
            // Any failure is only logged and leaves sasTrans as it was; callers of this method are
            // not told.
            logger
                    .error(
                            "Exception creating ppvSASTransform from PPVDataTransform: ",
                            ex);
        }
        logger.debug("<< PPVDataTransform: setResourceSupervisor");
    }

    /**
     * Sets other_options which are part of this instance of
     * <code>PPVDataTransform</code>
     * 
     * @param options
     *            The other options which are related to <code>PPV</code>
     *            instance.
     */
    public void setOptions(String[][] options) {
        logger.debug(">> PPVDataTransform: setOptions");
        setLastUsed();
        // The transform ID is fixed to PPV before the superclass processes the options.
        transformID = "PPV";
        super.setOptions(options);
        // Only entries whose key starts with PPV_ are forwarded, as [name, value] pairs in the
        // iteration order of otherOptions as the superclass call left it.
        if (otherOptions != null) {
            ArrayList optList = new ArrayList();
            Iterator keyIter = otherOptions.keySet().iterator();
            while (keyIter.hasNext()) {
                String option = (String) keyIter.next();
                if (option != null && option.startsWith("PPV_")) {
                    String value = (String) otherOptions.get(option);
                    // A null value is sent as a single space; for example PPV_X mapped to null is
                    // sent as ["PPV_X", " "].
                    optList.add(new String[] { option,
                            (value == null ? " " : value) });
                }
            }
            // The remote call is skipped when no PPV_ option is present, and a failure in it is
            // logged but not rethrown.
            if (optList.size() > 0) {
                try {
                    sasTrans.setOptions((String[][]) optList
                            .toArray(new String[optList.size()][]));
                    sassessionManager.flushLog();
                } catch (Exception ex) {
                    logger.error("Exception in PPVDataTransform: setOptions: ",
                            ex);
                    sassessionManager.flushLog();
                }
            }
        }
        logger.debug("<< PPVDataTransform: setOptions");
    }

    /**
     * Returns a new instance of <code>ClinicalDataView</code>
     * 
     * @return new instance of <code>ClinicalDataView</code>
     */
    public TableView getNewView() {
        logger.debug(">> PPVDataTransform: getNewView");
        setLastUsed();
        // Builds a fresh view tagged with the PPV transform ID and the current session ID. It is
        // not registered in cdvLookUp, unlike the views built by initializeTable.
        ClinicalDataView cdv = new ClinicalDataView();
        cdv.setTransformID(getTransformID());
        cdv.setSessionID(sassessionManager.getSessionID());
        logger.debug("<< PPVDataTransform: getNewView");
        return cdv;
    }

    /**
     * Returns a set of views which are to be closed, by closing the selected
     * table view
     * 
     * @param tbv
     *            The table view to be closed
     * @return list of views to be closed
     * @throws Exception
     */
    public HashSet closeTable(TableView tbv) throws Exception {
        logger.debug(">> PPVDataTransform: closeTable");
        setLastUsed();
        HashSet closedSels = new HashSet();
        // Only ClinicalDataView instances are handled; any other view, or null, yields an empty
        // set.
        if (tbv != null && tbv instanceof ClinicalDataView) {
            ClinicalDataView cdv = (ClinicalDataView) tbv;
            String ds = cdv.getServerFile();
            if (ds != null) {
                // Asks the server which studies make up this view's data set, then closes each of
                // them in turn.
                String[] idList = nullString.setBlanksToNulls(sasTrans
                        .getStudyIDList(ds));
                for (int i = 0; i < (idList == null ? 0 : idList.length); i++) {
                    // closeStudy also drops the study from openStudies and failedStudies, so a
                    // later initializeTable reopens it instead of reusing or skipping it.
                    String[] sels = closeStudy(idList[i]);
                    // Each name returned by closeStudy is looked up in cdvLookUp. Only a view
                    // found there that has a DE table contributes that table ID to the result and
                    // is removed from the map.
                    for (int j = 0; j < (sels == null ? 0 : sels.length); j++) {
                        ClinicalDataView t = (ClinicalDataView) cdvLookUp
                                .get(sels[j]);
                        if (t != null) {
                            String deID = t.getDETable();
                            if (deID != null) {
                                closedSels.add(deID);
                                cdvLookUp.remove(sels[j]);
                            }
                        }
                    }
                }
                // The view for the closed data set itself is dropped last, after the studies
                // feeding it are closed.
                cdvLookUp.remove(ds);
            }
            sassessionManager.flushLog();
        }
        logger.debug("<< PPVDataTransform: closeTable");
        return closedSels;
    }

    /**
     * Returns message and table view that identifies the data to be displayed
     * on the form, given element <code>'viewRoot'</code> containing XML
     * representation of all the information about the table view.
     * 
     * @param viewRoot
     *            The element <code>'viewRoot'</code>
     * @return CodedMessageReturnValue - An object containing message and table
     *         view
     * @throws Exception
     */
    public CodedMessageReturnValue initializeTable(Element viewRoot)
            throws Exception {
        logger.debug(">> PPVDataTransform: initializeTable");
        logger.debug("<< PPVDataTransform: initializeTable");
        // Delegates with a null client ID, so openStudy posts no per-client status messages.
        return initializeTable(null, viewRoot);
    }

    /**
     * Client-aware variant of initializeTable; clientID may be null.
     */
    public CodedMessageReturnValue initializeTable(String clientID,
            Element viewRoot) throws Exception {
        logger.debug(">> PPVDataTransform: initializeTable");
        setLastUsed();
        CodedMessageReturnValue ret = null;
        ArrayList msgList = new ArrayList();
        CodedMessage[] msgs = null;
        ClinicalDataView cdv = null;
        // A null root yields message code 14 as an error, and no view.
        if (viewRoot == null) {
            msgList.add(new CodedMessage(14, CodedMessage.ERROR_MESSAGE));
        } else {
            // Reads the study file list from the studies child of the root.
            FileInfo[] files = getDataFileInfos(viewRoot);
            if (files != null && files.length > 0) {
                // When files are found, the inner call's return value, including its messages, is
                // returned as is. The view found there then gets the format search path stored in
                // the XML, replacing the one built from the null catalog list.
                ret = initializeTable(clientID, files, null);
                cdv = (ClinicalDataView) ret.getReturnValues();
                if (cdv != null) {
                    cdv.setFormatSearchPath(sassessionManager
                            .initializeFormatSearchPath(viewRoot
                                    .getChild("fmtsearch")));
                }
            }
        }
        // Reached when the root was null or listed no files. With no files msgList is empty, so
        // the result carries neither messages nor a view.
        if (ret == null) {
            if (msgList.size() > 0) {
                msgs = (CodedMessage[]) msgList.toArray(new CodedMessage[msgList
                        .size()]);
            }
            ret = new CodedMessageReturnValue(msgs, cdv);
        }
        logger.debug("<< PPVDataTransform: initializeTable");
        return ret;
    }

    /**
     * Return contributing file from xml file
     * 
     * @param viewRoot
     *            The element <code>'viewRoot'</code>
     * @return FileInfo[] - file info
     * @throws Exception
     */
    public FileInfo[] getDataFileInfos(Element viewRoot) throws Exception {
        logger.debug(">> PPVDataTransform: getDataFileInfos");
        setLastUsed();
        FileInfo[] files = null;
        // Collects one FileInfo per file child of the studies element, in document order. A
        // missing root, a missing studies element or no file children returns null rather than an
        // empty array.
        if (viewRoot != null) {
            Element studEl = viewRoot.getChild("studies");
            if (studEl != null) {
                ArrayList fileList = new ArrayList();
                Iterator iter = studEl.getChildren("file").listIterator();
                while (iter.hasNext()) {
                    fileList.add(FileInfoUtils
                            .elementToFileInfo((Element) iter.next()));
                }
                if (fileList.size() > 0) {
                    files = (FileInfo[]) fileList
                            .toArray(new FileInfo[fileList.size()]);
                }
            }
        }
        logger.debug("<< PPVDataTransform: getDataFileInfos");
        return files;
    }

    /**
     * Method for handling opening Studies and allocates column names.
     * 
     * @param files
     *            - Array of files
     * @param cats
     *            - Array of catalogs
     * @return CodedMessageReturnValue - An object containing message and table
     *         view
     * @throws Exception
     */
    public CodedMessageReturnValue initializeTable(FileInfo[] files,
            FileInfo[] cats) throws Exception {
        logger.debug(">> PPVDataTransform: initializeTable");
        logger.debug("<< PPVDataTransform: initializeTable");
        // Delegates with a null client ID.
        return initializeTable(null, files, cats);
    }

    /**
     * Client-aware variant of initializeTable; clientID may be null.
     */
    public CodedMessageReturnValue initializeTable(String clientID,
            FileInfo[] files, FileInfo[] cats) throws Exception {
        logger.debug(">> PPVDataTransform: initializeTable");
        setLastUsed();
        ClinicalDataView cdv = null;
        ArrayList msgList = new ArrayList();
        // The field is replaced on every call, so openStudy below works on a path built from this
        // call's catalogs.
        fmtSearch = new FormatSearchPath(cats);

        ArrayList studyList = new ArrayList();
        ArrayList studyInfoList = new ArrayList();
        for (int i = 0; i < (files == null ? 0 : files.length); i++) {
            // A null file key gives warning code 6 for that file, and the loop moves on.
            String studyID = sassessionManager.getFileKey(files[i]);
            try {
                if (studyID != null) {
                    // Study IDs are upper-cased so that openStudies and failedStudies match
                    // regardless of case.
                    studyID = studyID.toUpperCase();
                    try {
                        boolean addMsg = true;
                        Hashtable studyTable = (Hashtable) openStudies
                                .get(studyID);
                        // The study is opened only when it is neither already open nor recorded as
                        // failed.
                        if (studyTable == null && !failedStudies.contains(studyID)) {
                           studyTable = openStudy(clientID, files[i], studyID,
                                    msgList);
                           if(studyTable != null) {
                               openStudies.put(studyID, studyTable);
                           } else if(!sassessionManager.isStudyInterrupted(clientID)){
                               failedStudies.add(studyID);
                           }
                            // openStudy has already added its own messages to msgList, so the
                            // generic warning below is suppressed for an attempt made in this
                            // call.
                            addMsg = false;
                        }
                        if (studyTable != null) {
                            studyList.add(studyID);
                            studyInfoList.add(studyTable);
                        } else if (addMsg) {
                            msgList.add(new CodedMessage(4, CodedMessage.WARNING_MESSAGE,
                                    sassessionManager
                                            .getLocationText(files[i])));
                        } 
                    } catch (Exception ex) {
                        // An exception while opening becomes warning code 5 carrying the exception
                        // text, and the loop goes on to the next file.
                        msgList
                                .add(new CodedMessage(5, CodedMessage.WARNING_MESSAGE, ex.toString(),
                                        sassessionManager
                                                .getLocationText(files[i])));
                        logger.error(
                                "ERROR: Exception thrown in study open studyID="
                                        + studyID, ex);
                    }
                } else {
                    msgList.add(new CodedMessage(6, CodedMessage.WARNING_MESSAGE,
                            sassessionManager.getLocationText(files[i])));
                }
            } catch (Exception ex) {
            }
            // Checked after every file, so an interruption stops the loop even if the current file
            // opened. Studies opened so far are still activated below.
            if (sassessionManager.isStudyInterrupted(clientID)) {
                break;
            }
        }

        // With no study opened, the call ends with error code 3 and a null view.
        if (studyList.size() < 1) {
            msgList.add(new CodedMessage(3, CodedMessage.ERROR_MESSAGE));
        } else {
            // All opened studies are activated together. The server returns the name of the
            // combined data set, which then serves as the cache key for the view.
            String ds = sasTrans.setActiveStudies((String[]) studyList
                    .toArray(new String[studyList.size()]));
            sassessionManager.flushLog();
            if (ds != null) {
                // An existing view for the same data set is returned unchanged, keeping the format
                // search path and study info it got when it was built.
                cdv = (ClinicalDataView) cdvLookUp.get(ds);
                if (cdv == null) {
                    cdv = new ClinicalDataView();
                    cdv.setSessionID(sassessionManager.getSessionID());
                    cdv.setServerFile(ds);
                    cdv.setSASName(ds);
                    cdv.setFormatSearchPath(fmtSearch);
                    // Held columns and the domain list come from the server for the combined data
                    // set, with blank strings turned into nulls.
                    cdv.setHeldColumns(nullString.setBlanksToNulls(sasTrans
                            .getIDcolumns(ds)));
                    cdv.setDomainList(nullString.setBlanksToNulls(sasTrans
                            .getDomains(ds)));
                    // Study info tables are stored in the order the files were given, one per
                    // opened study.
                    cdv.setStudyInfo((Hashtable[]) studyInfoList
                            .toArray(new Hashtable[studyInfoList.size()]));
                    sassessionManager.flushLog();
                    cdvLookUp.put(ds, cdv);
                }
            }
        }
        CodedMessage[] msgs = null;
        // Messages are returned as null rather than as an empty array when there are none.
        if (msgList.size() > 0) {
            msgs = (CodedMessage[]) msgList.toArray(new CodedMessage[msgList
                    .size()]);
        }
        logger.debug("<< PPVDataTransform: initializeTable");
        return new CodedMessageReturnValue(msgs, cdv);
    }

    /**
     * @param ds
     *            - data set
     * @return String[][] - selector data
     * @throws Exception
     */
    public String[][] getSelectorData(String ds) throws Exception {
        logger.debug(">> PPVDataTransform: getSelectorData");
        setLastUsed();
        String[][] selData = (String[][]) null;
        try {
            // Passes straight through to the server. Unlike buildColumns or getMnemonicData, a
            // failure here is logged and rethrown to the caller.
            selData = sasTrans.getSelectorData(ds);
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getSelectorData: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getSelectorData");
        return selData;
    }

    /**
     * @param ds
     *            - data set
     * @param keyType
     * @return String[] - keys
     * @throws Exception
     */
    public String[] getKeys(String ds, String keyType) throws Exception {
        logger.debug(">> PPVDataTransform: getKeys: keyType=" + keyType);
        setLastUsed();
        String[] keys = null;
        try {
            // Blank strings in the server's answer become nulls, the conversion applied to most
            // array results in this class.
            keys = nullString.setBlanksToNulls(sasTrans.getKeys(ds, keyType));
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getKeys: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getKeys");
        return keys;
    }

    /**
     * @param ds
     *            - data set
     * @param domainID
     * @return String - domain data set
     * @throws Exception
     */
    public String getDomainTable(String ds, String domainID) throws Exception {
        logger.debug(">> PPVDataTransform: getDomainTable");
        setLastUsed();
        String domainDS = null;
        try {
            // Returns the name of the data set that holds the given domain of the combined data
            // set, or rethrows the server's failure.
            domainDS = sasTrans.getDomainTable(ds, domainID);
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getDomainTable: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getDomainTable");
        return domainDS;
    }

    /**
     * Internal method used by the form to load a specific
     * <code>DomainView</code>
     * 
     * @see ClinicalDataView
     * @see DomainView
     * 
     * @param tbv
     *            The table view to be loaded
     * @param domainID
     *            The domainID to be used
     * @return A loaded <code>DomainView</code>
     * @throws Exception
     */
    public DomainView startDomainView(TableView tbv, String domainID)
            throws Exception {
        logger.debug(">> PPVDataTransform: startDomainView: domainID="
                + domainID);
        setLastUsed();
        DomainView domainTdf = null;
        if (tbv != null && tbv instanceof ClinicalDataView) {
            // A domain view already attached to the ClinicalDataView is returned without another
            // server call.
            domainTdf = ((ClinicalDataView) tbv).getDomainView(domainID);
            if (domainTdf == null) {
                String transDS = ((ClinicalDataView) tbv).getServerFile();
                // Because of the tried-set check, a domain whose table came back null is not asked
                // for again for this data set; in that case null is returned.
                if (!domainsTried.contains(transDS + "\t" + domainID)) {
                    try {
                        String domainDS = getDomainTable(transDS, domainID);
                        sassessionManager.flushLog();
                        if (domainDS != null) {
                            domainTdf = new DomainView((ClinicalDataView) tbv,
                                    domainID);
                            domainTdf.setSessionID(sassessionManager
                                    .getSessionID());
                            domainTdf.setServerFile(domainDS);
                            // The label is fetched directly from the server here, without the
                            // fallback that getDomainLabel applies.
                            domainTdf.setLabel(sasTrans.getDomainLabel(domainID));
                            // Each returned row is [column name, held flag].
                            String[][] domCols = nullString.setBlanksToNulls(sasTrans
                                    .getDomainTableColumns(transDS, domainDS));
                            sassessionManager.flushLog();
                            if (domCols != null && domCols.length > 0) {
                                ArrayList held = new ArrayList();
                                String[] dispCols = new String[domCols.length];
                                // Every column is displayed, and those flagged Y are also held;
                                // for example, rows [A, Y] and [B, N] give display columns A and B
                                // and held column A.
                                for (int i = 0; i < domCols.length; i++) {
                                    dispCols[i] = domCols[i][0];
                                    if (domCols[i][1].equals("Y")) {
                                        held.add(domCols[i][0]);
                                    }
                                }
                                domainTdf.setDisplayColumns(dispCols);
                                // Held columns are set only when at least one column is flagged Y.
                                if (held.size() > 0) {
                                    domainTdf.setHeldColumns((String[]) held
                                            .toArray(new String[held.size()]));
                                }
                            }
                            ((ClinicalDataView) tbv).setDomainView(domainID,
                                    domainTdf);
                        }
                    } catch (Exception ex) {
                        logger.error("Exception: error in getDomainView: ", ex);
                        sassessionManager.flushLog();
                        throw ex;
                    }
                    // Recorded only when no exception escaped the block above, since the catch
                    // rethrows; a lookup that threw can therefore be retried later.
                    domainsTried.add(transDS + "\t" + domainID);
                }
            }
        }
        logger.debug("<< PPVDataTransform: startDomainView");
        return domainTdf;
    }

    /**
     * @param domainID
     *            - domain ID
     * @return String - domain label
     */
    public String getDomainLabel(String domainID) {
        logger.debug(">> PPVDataTransform: getDomainLabel: " + domainID);
        String label = domainID;
        // Null or empty IDs are returned as given, and a server failure also falls back to the ID
        // itself.
        if (domainID != null && domainID.length() > 0) {
            try {
                label = sasTrans.getDomainLabel(domainID);
            } catch (Exception ex) {
                label = domainID;
            }
        }
        logger.debug("<< PPVDataTransform: getDomainLabel: " + label);
        return label;
    }

    /**
     * @param ds
     *            - data set
     * @param columns
     *            - array of columns
     * @return String[][] - columns attributes
     */
    public String[][] buildColumns(String ds, String[] columns) {
        logger.debug(">> PPVDataTransform: buildColumns");
        setLastUsed();
        String[][] attrs = (String[][]) null;
        try {
            // Failures are logged and give null rather than an exception.
            attrs = nullString
                    .setBlanksToNulls(sasTrans.buildColumns(ds, columns));
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in buildColumns: ", ex);
            sassessionManager.flushLog();
        }
        logger.debug("<< PPVDataTransform: buildColumns");
        return attrs;
    }

    /**
     * @param ds
     *            - dataset
     * @param domDS
     *            - domain data set
     * @param domCVDS
     *            - domain filtered data set
     * @param domQueries
     *            - domain queries
     * @return String - Resulted data set after all the domain queries are
     *         executed.
     */
    public String buildDomainQueries(String ds, String domDS, String domCVDS,
            String[][] domQueries) {
        logger.debug(">> PPVDataTransform: buildDomainQueries");
        setLastUsed();
        String outDS = null;
        try {
            // Returns the server's output data set name, or null if the server call failed.
            outDS = sasTrans.buildDomainQueries(ds, domDS, domCVDS, domQueries);
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in buildDomainQueries: ", ex);
            sassessionManager.flushLog();
        }
        logger.debug("<< PPVDataTransform: buildDomainQueries");
        return outDS;
    }

    /**
     * @param columns
     *            - mnemonic columns
     * @return Hashtable - mnemonic column data
     */
    public Hashtable getMnemonicData(String[] columns) {
        logger.debug(">> PPVDataTransform: getMnemonicData");
        setLastUsed();
        Hashtable defs = null;
        // Null or empty input returns null without calling the server.
        if (columns != null && columns.length > 0) {
            try {
                // The server answers with a flat list of [key, value] rows. A row whose key is
                // *VARNAME* starts a new column, and the rows after it are that column's
                // attributes until the next *VARNAME* row.
                String[][] colDefs = nullString
                        .setBlanksToNulls(sasTrans.getMnemonicData(columns));
                sassessionManager.flushLog();
                if (colDefs != null && colDefs.length > 0) {
                    defs = new Hashtable();
                    Hashtable col = null;
                    String colName = null;
                    for (int i = 0; i < (colDefs == null ? 0 : colDefs.length); i++) {
                        // For example, rows [*VARNAME*, A], [label, X], [*VARNAME*, B], [type, N]
                        // give {A: {label: X}, B: {type: N}}. Each previous column is stored when
                        // the next marker arrives.
                        if (colDefs[i][0].equals("*VARNAME*")) {
                            if (col != null) {
                                defs.put(colName, col);
                            }
                            colName = colDefs[i][1];
                            col = new Hashtable();
                        } else {
                            col.put(colDefs[i][0], colDefs[i][1]);
                        }
                    }
                    // The last column is stored only if it has at least one attribute, while
                    // earlier columns are stored even when empty.
                    if (colName != null && col != null && col.size() > 0) {
                        defs.put(colName, col);
                    }
                }
            } catch (Exception ex) {
                logger.error("Exception: error in getMnemonicData: ", ex);
                sassessionManager.flushLog();
            }
        }
        logger.debug("<< PPVDataTransform: getMnemonicData");
        return defs;
    }

    /**
     * @param ds
     *            - data set
     * @param mnemonic
     *            variable name
     * @return String[] - array of dependent columns
     */
    public String[] getDependentColumns(String ds, String mnemonic) {
        logger.debug(">> PPVDataTransform: getDependentColumns");
        setLastUsed();
        String[] visits = null;
        try {
            // Asks the server to expand the mnemonic into its dependent columns; failures give
            // null.
            visits = nullString.setBlanksToNulls(sasTrans.getExpandColumns(ds,
                    mnemonic));
            sassessionManager.flushLog();
        } catch (Exception ex) {
            sassessionManager.flushLog();
            logger.error("Exception: error in getDependentColumns: ", ex);
        }
        logger.debug("<< PPVDataTransform: getDependentColumns");
        return visits;
    }

    /**
     * @param domain
     *            - domain ID
     * @return String - resolved domain ID
     * @throws Exception
     */
    public String resolveDomainID(String domain) throws Exception {
        logger.debug(">> PPVDataTransform: resolveDomainID: " + domain);
        setLastUsed();
        // Null and names starting with * are returned untouched, without a server call.
        if (domain == null) {
            return domain;
        }
        if (domain.startsWith("*")) {
            return domain;
        }
        try {
            // On failure the variable is not reassigned, so the input name is returned.
            domain = sasTrans.getDomainID(domain);
        } catch (Exception ex) {
            logger.error("Exception resolving domainID " + ex);
        }
        logger.debug("<< PPVDataTransform: resolveDomainID: " + domain);
        return domain;
    }

    /**
     * @param ds
     *            - data set
     * @return String[][] - list of available domains
     * @throws Exception
     */
    public String[][] getDomains(String ds) throws Exception {
        logger.debug(">> PPVDataTransform: getDomains");
        setLastUsed();
        String[][] domains = (String[][]) null;
        try {
            // Returns the domain rows for the data set with blanks turned into nulls, rethrowing
            // server failures.
            domains = nullString.setBlanksToNulls(sasTrans.getDomains(ds));
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getDomains: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getDomains");
        return domains;
    }

    /**
     * @param ds
     *            - data set
     * @param colList
     *            - array of columns
     * @return String[] - array of columns after the keys have been replaced by
     *         real variables names
     * @throws Exception
     */
    public String[] replaceKeys(String ds, String[] colList) throws Exception {
        logger.debug(">> PPVDataTransform: replaceKeys");
        setLastUsed();
        String[] retVars = null;
        try {
            // Nulls in the column list are sent as blanks, and blank entries in the answer are
            // returned as nulls, so the remote call sees no nulls in either direction.
            retVars = nullString
                    .setBlanksToNulls(sasTrans.replaceKeys(ds, nullString
                            .setNullsToBlanks(colList)));
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in replaceKeys: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: replaceKeys");
        return retVars;
    }

    /**
     * @param ds
     *            - data set
     * @param studyID
     * @param domainID
     * @return String[][] - column metadata
     * @throws Exception
     */
    public String[][] getSourceColumnMetadata(String ds, String studyID,
            String domainID) throws Exception {
        logger.debug(">> PPVDataTransform: getSourceColumnMetadata");
        setLastUsed();
        String[][] metadata = (String[][]) null;
        try {
            // Metadata is requested by study ID and domain ID. The result has blanks turned into
            // nulls, and failures are rethrown.
            metadata = nullString.setBlanksToNulls(sasTrans
                    .getSourceColumnMetadata(studyID, domainID));
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getSourceColumnMetadata: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getSourceColumnMetadata");
        return metadata;
    }

    /**
     * @param ds
     *            - data set
     * @param deID
     * @param frameID
     * @param type
     * @param rows
     * @param colName
     * @param value
     * @throws Exception
     */
    public void setupDD(String ds, String deID, String frameID, String type,
            String[] rows, String colName, String value) throws Exception {
        logger.debug(">> PPVDataTransform: setupDD");
        setLastUsed();
        try {
            // The data element and frame IDs are joined with a tab into one key; the other DD
            // methods build the same key from the same pair.
            sasTrans.setupDD(ds, deID + "\t" + frameID, type, rows, colName,
                    value);
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in setupDD: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: setupDD");
    }

    /**
     * @param ds
     *            - data set
     * @param deID
     * @param frameID
     * @param rowNum
     * @return String[][] - domain data
     * @throws Exception
     */
    public String[][] getDDrowDomains(String ds, String deID, String frameID,
            String rowNum) throws Exception {
        logger.debug(">> PPVDataTransform: getDDrowDomains");
        setLastUsed();
        String[][] domains = (String[][]) null;
        try {
            // Looks up the domains for one row of the frame identified by the tab-joined key.
            domains = sasTrans.getDDrowDomains(deID + "\t" + frameID, rowNum);
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getDDrowDomains: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getDDrowDomains");
        return nullString.setBlanksToNulls(domains);
    }

    /**
     * @param ds
     *            - data set
     * @param deID
     * @param frameID
     * @param rowNum
     * @param domainID
     * @return String[] - domain selectors
     * @throws Exception
     */
    public String[] getDDrowSelectors(String ds, String deID, String frameID,
            String rowNum, String domainID) throws Exception {
        logger.debug(">> PPVDataTransform: getDDrowDomains");
        setLastUsed();
        String[] selectors = null;
        try {
            // Returns the selectors of one domain in one row of that frame, with blanks as nulls.
            selectors = sasTrans.getDDrowSelectors(
                    deID + "\t" + frameID, rowNum, domainID);
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getDDrowSelectors: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getDDrowSelectors");
        return nullString.setBlanksToNulls(selectors);
    }

    /**
     * @param ds
     *            - data set
     * @param deID
     * @param frameID
     * @param rowNum
     * @param domainID
     * @param useLabel
     * @return String[][] - domain data
     * @throws Exception
     */
    public String[][] getDDrowData(String ds, String deID, String frameID,
            String rowNum, String domainID, boolean useLabel) throws Exception {
        logger.debug(">> PPVDataTransform: getDDrowData");
        setLastUsed();
        String[][] data = (String[][]) null;
        try {
            // The useLabel flag is sent as Y or N.
            data = sasTrans.getDDrowData(deID + "\t" + frameID, rowNum,
                    domainID,
                    (useLabel ? "Y" : "N"));
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getDDrowData: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getDDrowData");
        return nullString.setBlanksToNulls(data);
    }

    /**
     * @param ds
     *            - data set
     * @param deID
     * @param frameID
     * @param rowNum
     * @param domainID
     * @param outDS
     *            - output data set
     * @param replace
     * @return String - output data set
     * @throws Exception
     */
    public String getDDdataset(String ds, String deID, String frameID,
            String rowNum, String domainID, String outDS, boolean replace)
            throws Exception {
        logger.debug(">> PPVDataTransform: getDDdataset");
        setLastUsed();
        String dataset = null;
        try {
            // A null output name is sent as an empty string and the replace flag as Y or N; the
            // server returns the name of the data set it wrote.
            dataset = sasTrans.getDDdataset(outDS == null ? "" : outDS,
                    (replace ? "Y" : "N"), deID + "\t" + frameID, rowNum,
                    domainID);
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in getDDdataset: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: getDDdataset: " + dataset);
        return dataset;
    }

    /**
     * @param ds
     *            - data set
     * @param deID
     * @param frameID
     * @throws Exception
     */
    public void closeDD(String ds, String deID, String frameID)
            throws Exception {
        logger.debug(">> PPVDataTransform: closeDD");
        setLastUsed();
        try {
            // Closes the frame identified by the tab-joined key; failures are rethrown.
            sasTrans.closeDD(deID + "\t" + frameID);
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Exception: error in closeDD: ", ex);
            sassessionManager.flushLog();
            throw ex;
        }
        logger.debug("<< PPVDataTransform: closeDD");
    }

    /**
     * Cleans up internal memory used by the DataTransform instance.
     * 
     */
    public void Quit() {
        logger.debug(">> PPVDataTransform: Quit");
        setLastUsed();
        try {
            // The server-side transform is terminated before the superclass cleanup, and a failure
            // here does not stop that cleanup.
            sasTrans.SAS_term();
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger
                    .error(
                            "Error removing SASSessionManager from DataTransformAdapter:",
                            ex);
        }
        super.Quit();
        logger.debug("<< PPVDataTransform: Quit");
    }

    //
    // Private methods
    //
    private String[] closeStudy(String studyID) {
        logger.debug(">> PPVDataTransform: closeStudy: " + studyID);
        String[] sels = null;
        try {
            // The server returns the names linked to the closed study, with blanks turned into
            // nulls.
            sels = nullString.setBlanksToNulls(sasTrans.closeStudy(studyID));
            // Both sets are cleared by upper-cased ID, matching the keys written in
            // initializeTable. The removal happens only when the server call succeeded.
            openStudies.remove(studyID.toUpperCase());
            failedStudies.remove(studyID.toUpperCase());
            sassessionManager.flushLog();
        } catch (Exception ex) {
            logger.error("Error in closeStudy:", ex);
            sassessionManager.flushLog();
        }
        logger.debug("<< PPVDataTransform: closeStudy: " + studyID);
        return sels;
    }

    /**
     * Opens one study on the server and registers each of its usable domain tables. It returns the
     * study info table, or null when the study did not end up open. Messages are appended to
     * msgList, and status messages go to the client when clientID is not null.
     */
    private Hashtable openStudy(String clientID, FileInfo file, String studyID,
            ArrayList msgList) {
        logger.debug(">> PPVDataTransform: openStudy: " + studyID);
        boolean opened = false;
        // domainAdded starts true and is cleared only when the study was not yet open on the
        // server. It is set again once any domain is added, and together with a final isOpen check
        // it decides whether the study counts as opened.
        boolean domainAdded = true;
        boolean interrupted = false;
        Hashtable studyInfo = new Hashtable();
        try {
            // StudyDef reads the study definition for this user. initialize returns messages only
            // when there is a problem, and then no open is attempted here.
            StudyDef studyDef = new StudyDef(userID, sassessionManager);
            CodedMessage[] initMsgs = studyDef.initialize(file);
            if (initMsgs != null) {
                for (int i = 0; i < initMsgs.length; i++) {
                    msgList.add(initMsgs[i]);
                }
            } else {
                // An interruption before any work gives warning code 200.
                if (sassessionManager.isStudyInterrupted(clientID)) {
                    msgList.add(new CodedMessage(200, CodedMessage.WARNING_MESSAGE));
                } else {
                    // The contributing file is recorded before the open check, so it is present in
                    // the returned info even for a study that was already open.
                    studyInfo.put("contributingfile", file);
                    // The study's formats are applied to the shared format search path, which is
                    // then set on the SAS session.
                    studyDef.updateFmtSearch(fmtSearch);
                    sassessionManager.setSASfmtsearch(fmtSearch);
                    // A study already open on the server is reported with information code 8 and
                    // is not reopened. domainAdded stays true, so the study is returned as opened
                    // if it is still open at the end.
                    if (sasTrans.isOpen(studyID).equals("Y")) {
                        msgList.add(new CodedMessage(8, CodedMessage.INFORMATION_MESSAGE,
                                sassessionManager.getLocationText(file)));
                    } else {
                        domainAdded = false;
                        sassessionManager.flushLog();
                        // The received file and the server location are kept in the study info
                        // alongside the contributing file.
                        FileInfo receivedFile = studyDef.getReceivedFile();
                        if (receivedFile != null) {
                            studyInfo.put("receivedfile", receivedFile);
                        }
                        studyInfo.put("serverlocation", studyDef
                                .getServerLocation());
                        // Study attributes come from the study definition; with no attributes
                        // nothing more is done and domainAdded stays false.
                        HashMap stdInfo = studyDef.getStudyInfo();
                        if (stdInfo != null) {
                            String[] pids = studyDef.getPIDs();
                            // A study without patient ID columns is not opened: warning code 9.
                            if (pids == null || pids.length < 1) {
                                msgList
                                        .add(new CodedMessage(9, CodedMessage.WARNING_MESSAGE,
                                                sassessionManager
                                                        .getLocationText(file)));
                            } else {
                                String studyDesc = (String) stdInfo
                                        .get("label");
                                if (studyDesc != null) {
                                    studyInfo.put("label", studyDesc);
                                }
                                String patientLabel = (String) stdInfo
                                        .get("patientlabel");
                                String periodKey = (String) stdInfo
                                        .get("periodkey");
                                String treatmentKey = (String) stdInfo
                                        .get("treatmentkey");
                                String visitKey = (String) stdInfo
                                        .get("visitkey");
                                String visitBaseline = (String) stdInfo
                                        .get("visitbaseline");

                                // Status message code 101, carrying the study label, is posted
                                // before the interruption check.
                                if (clientID != null) {
                                    sassessionManager
                                            .addStudyStatusMessage(
                                                    clientID,
                                                    new CodedMessage(101, CodedMessage.INFORMATION_MESSAGE,
                                                            studyDesc));
                                    interrupted = sassessionManager
                                            .isStudyInterrupted(clientID);
                                }

                                if (interrupted) {
                                    msgList.add(new CodedMessage(201, CodedMessage.WARNING_MESSAGE,
                                            studyDesc));
                                } else {
                                    // Missing study attributes fall back: the label to the study
                                    // ID, the patient label to Patient ID, and each key to an
                                    // empty string.
                                    sasTrans.openStudy(studyID,
                                            (studyDesc == null ? studyID
                                                    : studyDesc),
                                            pids,
                                            (patientLabel == null ? "Patient ID"
                                                    : patientLabel),
                                            (periodKey == null ? ""
                                                    : periodKey),
                                            (treatmentKey == null ? ""
                                                    : treatmentKey),
                                            (visitKey == null ? "" : visitKey),
                                            (visitBaseline == null ? ""
                                                    : visitBaseline));
                                    sassessionManager.flushLog();

                                    boolean useSDFEditor = false;
                                    // Table definitions are read after the study is opened on the
                                    // server, and their messages are passed through to msgList.
                                    TableDef[] tables = studyDef
                                            .getTables(clientID);
                                    CodedMessage[] tableMsgs = studyDef
                                            .getTableMessages();
                                    for (int i = 0; i < (tableMsgs == null ? 0
                                            : tableMsgs.length); i++) {
                                        msgList.add(tableMsgs[i]);
                                    }

                                    ArrayList domTables = new ArrayList();
                                    if (clientID != null) {
                                        interrupted = sassessionManager
                                                .isStudyInterrupted(clientID);
                                    }
                                    // Interruption is checked again before the loop and after each
                                    // table, and a stop closes the study on the server below.
                                    if (!interrupted) {
                                        for (int i = 0; i < (tables == null ? 0
                                                : tables.length); i++) {
                                            String domainDS = tables[i]
                                                    .getSASName();
                                            String domainLabel = tables[i]
                                                    .getLabel();
                                            // Status message code 102 names the table about to be
                                            // checked.
                                            if (clientID != null) {
                                                sassessionManager
                                                        .addStudyStatusMessage(
                                                                clientID,
                                                                new CodedMessage(102, CodedMessage.INFORMATION_MESSAGE,
                                                                        domainLabel));
                                            }
                                            Hashtable info = tables[i]
                                                    .getTableAttrs();
                                            // Tables without attributes are skipped without a
                                            // message.
                                            if (info != null) {
                                                boolean exists = false;
                                                int nObs = -1;
                                                // Existence and row count are checked against the
                                                // session, and any exception is treated as a missing
                                                // table.
                                                try {
                                                    exists = sassessionManager
                                                            .checkSASFileExists(
                                                                    domainDS,
                                                                    "DATA");
                                                    if (exists) {
                                                        nObs = sassessionManager
                                                                .getNumberOfRows(domainDS);
                                                    }
                                                } catch (Exception ex) {
                                                    exists = false;
                                                    nObs = -1;
                                                }

                                                // A missing data set gives warning code 10 and an
                                                // empty one warning code 13, each with the table
                                                // label (or an empty string) and the file location.
                                                if (domainDS == null
                                                        || !exists) {
                                                    msgList
                                                            .add(new CodedMessage(10, CodedMessage.WARNING_MESSAGE,
                                                                    (domainLabel == null ? ""
                                                                            : domainLabel),
                                                                    sassessionManager
                                                                            .getLocationText(file)));
                                                } else if (nObs < 1) {
                                                    msgList
                                                            .add(new CodedMessage(13, CodedMessage.WARNING_MESSAGE,
                                                                    (domainLabel == null ? ""
                                                                            : domainLabel),
                                                                    sassessionManager
                                                                            .getLocationText(file)));
                                                } else {
                                                    // Upper-cased names of the patient ID, treatment,
                                                    // period, visit, mdc, mgc and time columns. Any
                                                    // table column named here is left out of the
                                                    // response columns.
                                                    HashMap keys = new HashMap();
                                                    for (int k = 0; k < pids.length; k++) {
                                                        keys.put(pids[k]
                                                                .toUpperCase(),
                                                                " ");
                                                    }
                                                    if (treatmentKey != null) {
                                                        keys.put(treatmentKey
                                                                .toUpperCase(),
                                                                " ");
                                                    }
                                                    if (periodKey != null) {
                                                        keys
                                                                .put(periodKey
                                                                        .toUpperCase(),
                                                                        " ");
                                                    }
                                                    if (visitKey != null) {
                                                        keys.put(visitKey
                                                                .toUpperCase(),
                                                                " ");
                                                    }

                                                    String cacheDS = null;
                                                    String[][] cachedMetadata = (String[][]) null;

                                                    // The mgc column and the mdc type are read only when
                                                    // an mdc column is given.
                                                    String mdcVar = (String) info
                                                            .get("mdc");
                                                    String mdcType = null;
                                                    String mgcVar = null;
                                                    if (mdcVar != null) {
                                                        keys.put(mdcVar
                                                                .toUpperCase(),
                                                                " ");
                                                        mdcType = (String) info
                                                                .get("mdctype");
                                                        mgcVar = (String) info
                                                                .get("mgc");
                                                        if (mgcVar != null) {
                                                            keys.put(mgcVar
                                                                    .toUpperCase(),
                                                                    " ");
                                                        }
                                                    }
                                                    String timeVar = (String) info
                                                            .get("mtime");
                                                    String timeUnits = null;
                                                    String timeBase = null;
                                                    String timeMissing = null;
                                                    // When a missing-time value is configured, it is
                                                    // appended to the time column name after a tab, and
                                                    // that combined string is what goes into keys and to
                                                    // addDomain.
                                                    if (timeVar != null) {
                                                        timeMissing = (String) info
                                                                .get("mtimemissing");
                                                        if (timeMissing != null) {
                                                            timeVar += ("\t" + timeMissing);
                                                        }
                                                        keys.put(timeVar
                                                                .toUpperCase(),
                                                                " ");
                                                        timeUnits = (String) info
                                                                .get("mtimeunits");
                                                        timeBase = (String) info
                                                                .get("mtimebase");
                                                    }
                                                    // These flags are sent as N in the addDomain call
                                                    // when absent.
                                                    String useVisit = (String) info
                                                            .get("usevisit");
                                                    String usePeriod = (String) info
                                                            .get("useperiod");
                                                    String useTreatment = (String) info
                                                            .get("usetreatment");
                                                    String uniqueOption = (String) info
                                                            .get("uniqueoption");

                                                    String[][] columns = (String[][]) null;
                                                    Column[] cols = tables[i]
                                                            .getColumns();
                                                    ArrayList aliases = new ArrayList();
                                                    if (cols != null
                                                            && cols.length > 0) {
                                                        HashMap colsByName = new HashMap();
                                                        TreeMap colorder = new TreeMap();
                                                        // Columns without a numeric order get their high
                                                        // sort part from this counter, which rises per
                                                        // column, so they sort in table order after ordered
                                                        // columns with smaller order values.
                                                        int cindex = 1000000;
                                                        for (int j = 0; j < cols.length; j++) {
                                                            String colName = cols[j]
                                                                    .getName();
                                                            String alias = cols[j]
                                                                    .getAttributeValue("alias");
                                                            // Each alias becomes a RENAME triple, which is
                                                            // applied to the data set after the columns are
                                                            // collected.
                                                            if (alias != null) {
                                                                aliases
                                                                        .add(new String[] {
                                                                                "RENAME",
                                                                                colName,
                                                                                alias });
                                                            }
                                                            // Key columns are excluded from the response
                                                            // columns, compared in upper case.
                                                            if (!keys
                                                                    .containsKey(colName
                                                                            .toUpperCase())) {
                                                                Hashtable col = cols[j]
                                                                        .getAttributes();
                                                                if (col != null) {
                                                                    HashMap cAttrs = new HashMap();
                                                                    // Each attribute is taken from the column or,
                                                                    // failing that, from responseDefaults; attributes
                                                                    // missing from both are left out of cAttrs.
                                                                    for (int k = 0; k < colAttrs.length; k++) {
                                                                        String attrValue = (String) col
                                                                                .get(colAttrs[k][0]);
                                                                        if (attrValue == null) {
                                                                            attrValue = (String) responseDefaults
                                                                                    .get(colAttrs[k][0]);
                                                                        }
                                                                        if (attrValue != null) {
                                                                            cAttrs
                                                                                    .put(
                                                                                            colAttrs[k][0],
                                                                                            attrValue);
                                                                        }
                                                                    }
                                                                    String cord = (String) col
                                                                            .get("order");
                                                                    Integer cind = null;
                                                                    if (cord != null) {
                                                                        try {
                                                                            // A non-numeric order is treated as absent.
                                                                            cind = new Integer(
                                                                                    cord);
                                                                        } catch (Exception ex) {
                                                                            cind = null;
                                                                        }
                                                                    }
                                                                    // Only columns with an antype, their own or a
                                                                    // default one, become response columns.
                                                                    if (cAttrs
                                                                            .containsKey("antype")) {
                                                                        colsByName
                                                                                .put(
                                                                                        colName,
                                                                                        cAttrs);
                                                                        // Sort keys put the order value in the high 32 bits
                                                                        // and the column index in the low bits, so equal
                                                                        // orders keep table order. For example, order 2 at
                                                                        // index 5 gives 2*2^32+5 = 8589934597, ahead of
                                                                        // order 3 at index 0 with 12884901888.
                                                                        if (cind == null) {
                                                                            colorder
                                                                                    .put(
                                                                                            new Long(
                                                                                                    (((long) cindex++) << 32) + j),
                                                                                            colName);
                                                                        } else {
                                                                            colorder
                                                                                    .put(
                                                                                            new Long(
                                                                                                    (((long) cind.intValue()) << 32) + j),
                                                                                            colName);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Rows are built in sort-key order, each eight wide:
                                                        // the column name followed by the colAttrs values,
                                                        // null where absent.
                                                        if (colorder.size() > 0) {
                                                            int index = 0;
                                                            columns = new String[colsByName
                                                                    .size()][1 + colAttrs.length];
                                                            Iterator colIter = colorder
                                                                    .values()
                                                                    .iterator();
                                                            while (colIter
                                                                    .hasNext()) {
                                                                String colName = (String) colIter
                                                                        .next();
                                                                HashMap cAttrs = (HashMap) colsByName
                                                                        .get(colName);
                                                                columns[index][0] = colName;
                                                                for (int kk = 0; kk < colAttrs.length; kk++) {
                                                                    columns[index][kk + 1] = (String) cAttrs
                                                                            .get(colAttrs[kk][0]);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                    }

                                                    // When renames exist, the data set is rewritten with
                                                    // them and reallocated. The table definition and
                                                    // domainDS are updated so that addDomain and the
                                                    // stored table refer to the renamed copy.
                                                    if (aliases.size() > 0) {
                                                        String outDS = sassessionManager
                                                                .setSASColumnAttributes(
                                                                        domainDS,
                                                                        (String[][]) aliases
                                                                                .toArray(new String[0][]),
                                                                        true);
                                                        domainDS = sassessionManager
                                                                .allocateDataset(outDS);
                                                        tables[i].setServerFile(outDS);
                                                        tables[i].setSASName(domainDS);
                                                    }

                                                    logger
                                                            .debug("addDomain: studyID:       "
                                                                    + studyID
                                                                    + "\n"
                                                                    + "           domainLabel:   "
                                                                    + domainLabel
                                                                    + "\n"
                                                                    + "           domainDS   :   "
                                                                    + domainDS
                                                                    + "\n"
                                                                    + "           mdcVar:        "
                                                                    + mdcVar
                                                                    + "\n"
                                                                    + "           mdcType:       "
                                                                    + mdcType
                                                                    + "\n"
                                                                    + "           mgcVar:        "
                                                                    + mgcVar
                                                                    + "\n"
                                                                    + "           usePeriod:     "
                                                                    + usePeriod
                                                                    + "\n"
                                                                    + "           useTreatment:  "
                                                                    + useTreatment
                                                                    + "\n"
                                                                    + "           useVisit:      "
                                                                    + useVisit
                                                                    + "\n"
                                                                    + "           uniqueOption:  "
                                                                    + uniqueOption
                                                                    + "\n"
                                                                    + "           timeVar:       "
                                                                    + timeVar
                                                                    + "\n"
                                                                    + "           timeUnits:     "
                                                                    + timeUnits
                                                                    + "\n"
                                                                    + "           timeBase:      "
                                                                    + timeBase);
                                                    // Fields 0 to 7 are logged, matching the row width
                                                    // of one name plus seven attributes.
                                                    if (columns != null
                                                            && columns.length > 0) {
                                                        logger.debug("\n columns:");
                                                        for (int k = 0; k < columns.length; k++) {
                                                            logger
                                                                    .debug(columns[k][0]
                                                                            + "\t"
                                                                            + columns[k][1]
                                                                            + "\t"
                                                                            + columns[k][2]
                                                                            + "\t"
                                                                            + columns[k][3]
                                                                            + "\t"
                                                                            + columns[k][4]
                                                                            + "\t"
                                                                            + columns[k][5]
                                                                            + "\t"
                                                                            + columns[k][6]
                                                                            + "\t"
                                                                            + columns[k][7]);
                                                        }
                                                    }

                                                    // Status message code 103 carries both the table
                                                    // label and the study label.
                                                    if (clientID != null) {
                                                        sassessionManager
                                                                .addStudyStatusMessage(
                                                                        clientID,
                                                                        new CodedMessage(103, CodedMessage.INFORMATION_MESSAGE,
                                                                                domainLabel,
                                                                                studyDesc));
                                                    }

                                                    // Registers the domain on the server. A null label
                                                    // falls back to the data set name, missing strings
                                                    // are sent as empty, and missing flags are sent as
                                                    // N.
                                                    String domainID = sasTrans
                                                            .addDomain(
                                                                    studyID,
                                                                    (domainLabel == null ? domainDS
                                                                            : domainLabel),
                                                                    domainDS,
                                                                    (cacheDS == null ? ""
                                                                            : cacheDS),
                                                                    nullString.setNullsToBlanks(cachedMetadata),
                                                                    (mdcVar == null ? ""
                                                                            : mdcVar),
                                                                    (mdcType == null ? ""
                                                                            : mdcType),
                                                                    (mgcVar == null ? ""
                                                                            : mgcVar),
                                                                    (usePeriod == null ? "N"
                                                                            : usePeriod),
                                                                    (useTreatment == null ? "N"
                                                                            : useTreatment),
                                                                    (useVisit == null ? "N"
                                                                            : useVisit),
                                                                    (uniqueOption == null ? "N"
                                                                            : uniqueOption),
                                                                    (timeVar == null ? ""
                                                                            : timeVar),
                                                                    (timeUnits == null ? ""
                                                                            : timeUnits),
                                                                    (timeBase == null ? ""
                                                                            : timeBase),
                                                                    nullString.setNullsToBlanks(columns));
                                                    sassessionManager
                                                            .flushLog();
                                                    logger
                                                            .debug("---> domainID = "
                                                                    + domainID);
                                                    // Only an eight-character domain ID counts as
                                                    // success. Anything else gives warning code 12 and,
                                                    // if the open finishes uninterrupted, information
                                                    // code 11.
                                                    if (domainID == null
                                                            || domainID
                                                                    .length() != 8) {
                                                        useSDFEditor = true;
                                                        msgList
                                                                .add(new CodedMessage(12, CodedMessage.WARNING_MESSAGE,
                                                                        (domainLabel == null ? ""
                                                                                : domainLabel),
                                                                        sassessionManager
                                                                                .getLocationText(file)));
                                                    } else {
                                                        // Successful tables are kept for the study info and
                                                        // mark the study as having a domain.
                                                        domTables.add(tables[i]);
                                                        domainAdded = true;
                                                    }
                                                }
                                            }
                                            if (clientID != null) {
                                                interrupted = sassessionManager
                                                        .isStudyInterrupted(clientID);
                                            }
                                            if (interrupted) {
                                                break;
                                            }
                                        }
                                    }
                                    // An interrupted open gives warning code 201 and closes the
                                    // study on the server.
                                    if (interrupted) {
                                        msgList
                                                .add(new CodedMessage(201, CodedMessage.WARNING_MESSAGE,
                                                        studyDesc));
                                        sasTrans.closeStudy(studyID);
                                    } else {
                                        // The tables entry is present only when at least one
                                        // domain was added.
                                        if (domTables.size() > 0) {
                                            studyInfo
                                                    .put("tables",
                                                            domTables
                                                                    .toArray(new TableDef[domTables
                                                                            .size()]));
                                        }
                                        if (useSDFEditor) {
                                            msgList
                                                    .add(new CodedMessage(11, CodedMessage.INFORMATION_MESSAGE));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // opened requires domainAdded, which is false only when the open path ran and added no
            // domain, plus a study that is still open on the server. Only such a study gets the
            // base location.
            if (domainAdded && sasTrans.isOpen(studyID).equals("Y")) {
                opened = true;
                FileInfo basePath = studyDef.getBaseLocation();
                if (basePath != null) {
                    studyInfo.put("basepath", basePath);
                }
            }
            sassessionManager.flushLog();
            studyDef = null;
        } catch (Exception ex) {
            // Any exception leaves opened false, so null is returned.
            ex.printStackTrace();
            logger.error("PPVDataTransform: openStudy:", ex);
        }
        logger.debug("<< PPVDataTransform: openStudy: " + opened);
        return (opened) ? studyInfo : null;
    }

    /**
     * Loads the PPV defaults and statistic selections from the registry into the default tables
     * and the server; it is called from setResourceSupervisor after sasTrans is set.
     */
    private void setOptionDefaults() {
        logger.debug(">> PPVDataTransform: setOptionDefaults");
        try {
            String[][] defs = reg.getValues("/system/sas/ibiomatics/DataTransforms/PPV/defaults/study");
            for (int i = 0; i < (defs == null ? 0 : defs.length); i++) {
                // Value names are lower-cased so they match the lower-case names used in colAttrs.
                studyDefaults.put(defs[i][0].toLowerCase(), defs[i][1]);
            }
            defs = reg.getValues("/system/sas/ibiomatics/DataTransforms/PPV/defaults/domain");
            for (int i = 0; i < (defs == null ? 0 : defs.length); i++) {
                domainDefaults.put(defs[i][0].toLowerCase(), defs[i][1]);
            }
            defs = reg.getValues("/system/sas/ibiomatics/DataTransforms/PPV/defaults/response");
            for (int i = 0; i < (defs == null ? 0 : defs.length); i++) {
                responseDefaults.put(defs[i][0].toLowerCase(), defs[i][1]);
            }
            // Each constrained attribute falls back to its colAttrs default when the registry
            // gives no value or a value not found in the accepted characters. For example, a
            // calcdiffs default of X fails indexOf in YN and is replaced by Y.
            for (int i = 0; i < colAttrs.length; i++) {
                if (colAttrs[i].length > 1) {
                    if (!responseDefaults.containsKey(colAttrs[i][0])
                            || colAttrs[i][1]
                                    .indexOf((String) responseDefaults
                                            .get(colAttrs[i][0])) < 0) {
                        responseDefaults.put(colAttrs[i][0], colAttrs[i][2]);
                    }
                }
            }

            // Walks the analysis type branches and the statistic branches under each of them.
            String[] anTypes = reg.getBranches("/system/sas/ibiomatics/DataTransforms/PPV/statselections");
            if (anTypes != null && anTypes.length > 0) {
                int index = 0;
                TreeMap orderedStats = new TreeMap();
                for (int i = 0; i < anTypes.length; i++) {
                    String[] stats = reg.getBranches("/system/sas/ibiomatics/DataTransforms/PPV/statselections/"
                            + anTypes[i]);
                    if (stats != null) {
                        for (int j = 0; j < stats.length; j++) {
                            String[][] statAttrs = reg
                                    .getValues("/system/sas/ibiomatics/DataTransforms/PPV/statselections/"
                                            + anTypes[i] + "/" + stats[j]);
                            if (statAttrs != null) {
                                String def = null;
                                String type = null;
                                // DEFAULT and TYPE keys are matched case-insensitively and their
                                // values upper-cased; other keys are ignored.
                                for (int k = 0; k < statAttrs.length; k++) {
                                    if (statAttrs[k][0].toUpperCase().equals(
                                            "DEFAULT")) {
                                        def = statAttrs[k][1].toUpperCase();
                                    } else if (statAttrs[k][0].toUpperCase()
                                            .equals("TYPE")) {
                                        type = statAttrs[k][1].toUpperCase();
                                    }
                                }
                                if (def != null && type != null) {
                                    // A statistic is kept only when both values are present, as a
                                    // tab-joined string. For example, type cont, stat mean, TYPE n
                                    // and DEFAULT y give cont\tmean\tN\tY. The increasing Integer
                                    // keys keep the registry order.
                                    orderedStats.put(new Integer(index++),
                                            anTypes[i] + "\t" + stats[j] + "\t"
                                                    + type + "\t" + def);
                                }
                            }
                        }
                    }
                }
                if (orderedStats.size() > 0) {
                    String[] attrs = new String[orderedStats.size()];
                    index = 0;
                    Iterator valIter = orderedStats.values().iterator();
                    while (valIter.hasNext()) {
                        attrs[index++] = (String) valIter.next();
                    }
                    // The statistics values and the ordered selections are sent together; nothing
                    // is sent when no selection qualified.
                    String[][] stats = reg.getValues("/system/sas/ibiomatics/DataTransforms/PPV/statistics");
                    sasTrans.setAnalysisTypeStats(nullString.setNullsToBlanks(stats),
                            attrs);
                    sassessionManager.flushLog();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error("Exception caught in setOptionDefaults", ex);
        }
        logger.debug("<< PPVDataTransform: setOptionDefaults");
    }

    /**
     * Returns the file extension used with saved views
     * 
     * @return file extension
     */
    public String getFileExtension() {
        // Extension used for saved view files.
        return "cdvxml";
    }

    /**
     * Returns the transform ID used with this transform ("PPV")
     * 
     * @return ID of transform
     */
    public String getTransformID() {
        return "PPV";
    }

    /**
     * Returns the tagname used with view files ("clinicaldataview")
     * 
     * @return tagname
     */
    public String getTagName() {
        return "clinicaldataview";
    }

    /**
     * Returns the XML representation of the view data
     * 
     * @param tdf
     *            The table view for which XML is to be generated
     * @return <code>Element</code> representation of the view data
     */
    public Element getSourceDataElement(TableView tdf) throws Exception {
        logger.debug(">> PPVDataTransform: getSourceDataElement");
        logger.debug("<< PPVDataTransform: getSourceDataElement");
        // The view XML comes entirely from ViewUtils.
        return ViewUtils.getCDVDataElement(tdf);
    }

    /**
     * Internal method used during <code>ClinicalDataView</code> loading
     * 
     * preparing new data transformation for the instance of ClinicalDataView
     * based on previous definitions
     * 
     * @param viewEl
     *            <code>Element</code> containing XML representation of
     *            <code>ClinicalDataView</code>
     * @param tbv
     *            An initialized generic <code>ClinicalDataView</code>
     * @return lookup of old column names (upper case) to new mnemonic names
     */
    public Hashtable initializeViewedColumns(Element viewEl, TableView tbv) {
        // Rebuilds transform column definitions for a view loaded from XML and returns a map from
        // each old upper-cased column name to its new mnemonic name. A non-ClinicalDataView, or a
        // missing sourcecolumns or domains element, yields an empty map.
        logger.debug(">> PPVDataTransform: initializeViewedColumns");

        Hashtable lookUp = new Hashtable();
        ClinicalDataView cdv = null;
        if (tbv instanceof ClinicalDataView) {
            cdv = (ClinicalDataView) tbv;
        }

        if (cdv == null) {
            return lookUp;
        }

        Element scEl = viewEl.getChild("sourcecolumns");
        Element domEl = viewEl.getChild("domains");
        if (domEl == null || scEl == null) {
            return lookUp;
        }
        // Maps saved domain IDs to their labels, since domain IDs from the saved view are
        // translated through their labels.
        Hashtable domainLabels = new Hashtable();
        Iterator domIter = domEl.getChildren("domain").iterator();
        while (domIter.hasNext()) {
            Element dEl = (Element) domIter.next();
            String id = dEl.getAttributeValue("id");
            String label = dEl.getAttributeValue("label");
            domainLabels.put(id, label);
        }

        Hashtable domLabelLookUp = new Hashtable();
        Hashtable domIDLookUp = new Hashtable();
        Iterator colIter = scEl.getChildren("column").iterator();
        while (colIter.hasNext()) {
            Element colEl = (Element) colIter.next();
            String name = colEl.getAttributeValue("name");
            String type = colEl.getAttributeValue("type");
            // Only named columns of type T that have a definition are rebuilt.
            if (name != null && type != null && type.equals("T")) {
                Element defEl = colEl.getChild("definition");
                if (defEl != null) {
                    ArrayList defAttrs = new ArrayList();
                    Hashtable defValues = new Hashtable();
                    Iterator attrIter = defEl.getChildren("defattr").iterator();
                    while (attrIter.hasNext()) {
                        Element compEl = (Element) attrIter.next();
                        String key = compEl.getAttributeValue("key");
                        String value = compEl.getAttributeValue("value");
                        if (key != null && value != null) {
                            // A DOMAIN attribute is sent for naming as its label and stored in the
                            // definition as the current domain ID looked up by that label. An ID
                            // with no saved label drops the attribute.
                            if (key.equalsIgnoreCase("DOMAIN")) {
                                String oldDomID = value;
                                String label = (String) domainLabels.get(value);
                                if (label != null) {
                                    defAttrs.add(new String[] { key, label });
                                    String domID = (String) domLabelLookUp
                                            .get(label);
                                    // Domain IDs are looked up once per label within this call.
                                    if (domID == null) {
                                        domID = sasTrans.getDomainID(label);
                                        sassessionManager.flushLog();
                                        domLabelLookUp.put(label, domID);
                                        domIDLookUp.put(oldDomID, domID);
                                    }
                                    defValues.put(key, domID);
                                }
                            } else {
                                // Other attributes pass unchanged to both the naming request and
                                // the definition.
                                defValues.put(key, value);
                                defAttrs.add(new String[] { key, value });
                            }
                        }
                    }
                    if (defAttrs.size() > 0) {
                        // The server derives the mnemonic name from the attribute pairs, and the
                        // definition is stored on the view under that name.
                        String newName = sasTrans
                                .getMnemonicName((String[][]) defAttrs
                                        .toArray(new String[0][]));
                        sassessionManager.flushLog();
                        if (newName != null) {
                            cdv.setTransformDefinition(newName, defValues);
                            lookUp.put(name.toUpperCase(), newName);
                        }
                    }
                }
            }
        }
        logger.debug("<< PPVDataTransform: initializeViewedColumns");
        return lookUp;
    }

    /**
     * Returns the sorted, de-duplicated domain labels defined in the SDF XML
     * files of the given studies.
     * 
     * @return array of domain labels, or null if none were found
     * @throws Exception
     */
    public String[] getDomainListFromSDFXMLs(FileInfo[] studies)
            throws Exception {
        String[] domains = null;
        TreeMap labels = new TreeMap();
        // Study files whose cached SDF XML path cannot be obtained are skipped without a message.
        for (int i = 0; i < (studies == null ? 0 : studies.length); i++) {
            String path = null;
            try {
                Serializable[] cached = (Serializable[]) sassessionManager
                        .getCachedFile(studies[i], true, "sdfxml")
                        .getReturnValues();
                path = (String) cached[0];
            } catch (Exception ex) {
            }

            if (path != null) {
                // Each file is parsed once per instance, and later calls reuse the stored list.
                ArrayList labelList = (ArrayList) studyDomainLabels.get(path);
                if (labelList == null) {
                    labelList = new ArrayList();
                    try {
                        SAXBuilder builder = new SAXBuilder();
                        // Do not resolve external entities
                        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        // The file is read as UTF-8, and labels are taken from the tabledef
                        // children of tabledefs.
                        Document xmlDocument = builder
                                .build(new BufferedReader(
                                        new InputStreamReader(
                                                new FileInputStream(path),
                                                "utf-8")));
                        Element root = xmlDocument.getRootElement();
                        if (root != null) {
                            Element tdfsEl = root.getChild("tabledefs");
                            if (tdfsEl != null) {
                                Iterator tdfIter = tdfsEl.getChildren(
                                        "tabledef").iterator();
                                while (tdfIter.hasNext()) {
                                    Element tdfEl = (Element) tdfIter.next();
                                    String label = tdfEl.getAttributeValue("label");
                                    if (label != null) {
                                        labelList.add(label);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                    // The list is stored even when parsing failed or found nothing, so the file is
                    // not parsed again.
                    studyDomainLabels.put(path, labelList);
                }
                for (int j = 0; j < labelList.size(); j++) {
                    String label = (String) labelList.get(j);
                    // Labels are de-duplicated and sorted by their upper-case form. Of labels
                    // differing only in case, the last one read is kept; for example, Vitals then
                    // VITALS leaves VITALS.
                    labels.put(label.toUpperCase(), label);
                }
            }
        }
        // Null is returned when no label was found.
        if (labels.size() > 0) {
            domains = new String[labels.size()];
            int index = 0;
            Iterator labelIter = labels.values().iterator();
            while (labelIter.hasNext()) {
                domains[index++] = (String) labelIter.next();
            }
        }
        return domains;
    }
}
