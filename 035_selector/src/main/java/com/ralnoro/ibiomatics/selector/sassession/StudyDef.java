package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.selector.sassession.serializable.Column;
import com.ralnoro.ibiomatics.selector.sassession.serializable.FormatSearchPath;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableDef;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.Writer;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 *
 * This class manages the information on a Study
 *
 */
public class StudyDef {
    private final String CLASS_NAME = this.getClass().getName();
    private final org.apache.commons.logging.Log logger =
        LogFactory.getLog(CLASS_NAME);

    private SASSessionManager sassessionManager = null;
    private String userID = null;

    private boolean initialized = false;
    private String xmlFilename = null;
    private Element studyElement = null;
    private FileInfo studyLocation = null;
    private FileInfo receivedFile = null;
    private FileInfo basePath = null;
    private boolean baseInitialized = false;
    private String studyID = null;
    private FormatSearchPath fmtSearch = null;
    private HashMap studyInfo = null;
    private String[] patientIDs = null;
    private Hashtable tableDefs = new Hashtable();
    private ArrayList tableOrder = new ArrayList();
    private ArrayList tableMsgs = new ArrayList();

    boolean tdRead = false;
    /**
     * Construct a new StudyDef
     * 
     * @param user - user ID
     * @param s - instantiated SASSessionManagerInterface2
     * @exception
     *  Exception
     */
    public StudyDef(String user,
                    SASSessionManagerInterface2 s)
    throws Exception {
        logger.debug(">> StudyDef: Constructor");
        try {
            userID = user;
            sassessionManager = (SASSessionManager)s;
            if (sassessionManager == null) {
                Exception ex = new Exception("Must be constructed with instantiated SASSessionManagerInterface2");
                throw ex;
            }
        }
        catch (Exception ex) {
            logger.error("ERROR in StudyDef: Constructor: ", ex);
            throw ex;
        }
        logger.debug("<< StudyDef: Constructor");
    }

    // ========================================
    // General use methods
    // ========================================

    /**
     * Initialize from the input file object; will cache the file if possible
     * 
     * @param f - FileInfo for SDF xml file
     * @exception
     *  Exception
     *  
     * @return
     *  CodedMessage[]
     */
    public CodedMessage[] initialize(FileInfo f)
    throws Exception {
        logger.debug(">> StudyDef: initialize (FileInfo)");
        studyLocation = f;
        receivedFile = null;
        // All cached state is reset before reading, but tableDefs, tableOrder, tableMsgs, basePath
        // and patientIDs are not, so tables from an earlier study stay and the tabledefs of the
        // new file are appended after them.
        initialized = false;
        tdRead = false;
        studyInfo = null;
        ArrayList a = new ArrayList();
        try {
            String fileType = null;
            if (f != null) {
                fileType = f.getExtension();
            }
            if (fileType != null
                    && fileType.equalsIgnoreCase("sdfxml")) {
                String path = null;
                try {
                    // Element 0 of the cached-file result is the server path and element 1 the
                    // received FileInfo; a failure here is reported and then also reported as code
                    // 36 because path stays null.
                    Serializable[] s = (Serializable[]) sassessionManager.getCachedFile(f, false, "sdfxml").getReturnValues();
                    path = (String)s[0];
                    receivedFile = (FileInfo)s[1];
                }
                catch (Exception ex) {
                    a.add(new CodedMessage(37,
                                           CodedMessage.ERROR_MESSAGE,
                                           ex.toString()));
                }
                if (path == null) {
                    a.add(new CodedMessage(36,
                                           CodedMessage.ERROR_MESSAGE,
                                           f.getName()));
                }
                else {
                    studyID = sassessionManager.getFileKey(f);
                    initialized = initialize(path);
                    if (!initialized) {
                        a.add(new CodedMessage(38,
                                CodedMessage.ERROR_MESSAGE,
                                f.getName()));
                    }
                }
            }
            else {
                // Reached for a null f as well, in which case f.getName() throws and the outer
                // catch reports code 37 instead of 35.
                a.add(new CodedMessage(35,
                                       CodedMessage.ERROR_MESSAGE,
                                       f.getName()));

            }
        }
        catch (Exception ex) {
            logger.error("ERROR in StudyDef: Can not initialize from FileInfo: ", ex);
            a.add(new CodedMessage(37,
                                   CodedMessage.ERROR_MESSAGE,
                                   ex.toString()));
        }
        logger.debug("<< StudyDef: initialize (FileInfo): " + initialized);
        // Returns null rather than an empty array when there are no messages, so callers must
        // null-check.
        return (a.size() < 1 ? null : (CodedMessage[])a.toArray(new CodedMessage[a.size()]));
    }

    /**
     * Initialize from the input file server location
     * 
     * @param fileName - xml file server location
     * @exception
     *  Exception
     *  
     * @return
     *  boolean
     */
    public boolean initialize(String fileName)
    throws Exception {
        logger.debug(">> StudyDef: initialize (xml file): fileName=" + fileName);
        if (fileName == null) {
            throw new Exception("Exception: null fileName");
        }
        try {
            xmlFilename = fileName;
            // A key from getFileKey set by the FileInfo overload is kept; only a direct call on a
            // path with no prior ID gets a fresh UID.
            if (studyID == null) {
                studyID = new UID().toString();
            }
            // The SDF file is always read as UTF-8 whatever the platform default, matching the
            // UTF-8 that save writes.
            Document xmlDocument = createBuilder().build(
                    new BufferedReader(
                            new InputStreamReader(
                                    new FileInputStream(fileName), "utf-8")));
            Element root = xmlDocument.getRootElement();
            String rootName = root.getName();
            // A root other than studydef leaves initialized false without an exception, so the
            // caller gets false and every lazy getter stays empty.
            if (rootName.equalsIgnoreCase("studydef")) {
                studyElement = root;
                try {
                    // Passing the current fmtSearch means a second initialize merges into the
                    // existing path instead of replacing it; a failure leaves the study with no
                    // format search path rather than failing initialization.
                    fmtSearch = updateFmtSearch(fmtSearch);
                }
                catch (Exception ex) {
                    //We want this to either work or not have the search path
                }
                initialized = true;
            }
        }
        catch (Exception ex) {
            logger.error("Exception in initialize: ", ex);
            throw ex;
        }
        logger.debug("<< StudyDef: initialize (xml file): initialized="
                + initialized);
        return initialized;
    }

    /**
     * Create a SAXBuilder that does not load external entities or DTDs
     * 
     * @return
     *  SAXBuilder
     */
    private SAXBuilder createBuilder() {
        SAXBuilder builder = new SAXBuilder();
        // External general and parameter entities are disabled and any entity reference resolves
        // to an empty stream, so a DTD or entity in the SDF file is never fetched from disk or
        // network.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setExpandEntities(false);
        builder.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return builder;
    }

    /**
     * Return the input File object
     * 
     * @return
     *  FileInfo
     */
    public FileInfo getReceivedFile() {
        return receivedFile;
    }

    /**
     * Return where the SDF file resides on server.
     * 
     * @return
     *  String
     */
    public String getServerLocation() {
        return xmlFilename;
    }

    /**
     * Return the base path for the study.
     * 
     * @return
     *  FileInfo
     */
    public FileInfo getBasePath() {
        logger.debug(">> SDFEditorServer: getBasePath");
        // Reads the basepath element only once; baseInitialized stops a study with no basepath
        // from rescanning the XML on every call, and setBasePath also sets it so an explicit
        // value, even null, is never overwritten from the file.
        if (basePath == null && !baseInitialized && initialized) {
            Element baseEl = studyElement.getChild("basepath");
            if (baseEl != null) {
                Element baseFileEl = baseEl.getChild("file");
                if (baseFileEl != null) {
                    basePath = FileInfoUtils.elementToFileInfo(baseFileEl);
                }
            }
            baseInitialized = true;
        }
        logger.debug("<< SDFEditorServer: getBasePath");
        return basePath;
    }

    /**
     * Set the base path of the study.
     * 
     * @param base - FileInfo of highest common directory
     */
    public void setBasePath(FileInfo base) {
        logger.debug(">> SDFEditorServer: setBasePath: " + base);
        basePath = base;
        baseInitialized = true;
        logger.debug("<< SDFEditorServer: setBasePath");
    }

    /**
     * Return the original location of the XML file
     * 
     * @return
     *  FileInfo
     */
    public FileInfo getStudyLocation() {
        logger.debug(">> SDFEditorServer: getStudyLocation");
        logger.debug("<< SDFEditorServer: getStudyLocation");
        return studyLocation;
    }

    /**
     * Set the study location - in case originally got path from server.
     * 
     * @param studyLoc - FileInfo of the study location
     */
    public void setStudyLocation(FileInfo studyLoc) {
        logger.debug(">> SDFEditorServer: setStudyLocation");
        studyLocation = studyLoc;
        logger.debug("<< SDFEditorServer: setStudyLocation");
    }

    /**
     * Return the base path - if set or the file location, if not
     * 
     * @return
     *  FileInfo
     */
    public FileInfo getBaseLocation() {
        logger.debug(">> SDFEditorServer: getBaseLocation");
        logger.debug("<< SDFEditorServer: getBaseLocation");
        // getBasePath is called for its lazy load first; the field is then read directly and the
        // study file location is the fallback when there is no base path.
        return (getBasePath() != null ? basePath : studyLocation);
    }

    /**
     * Get the unique ID for this study
     * 
     * @return
     *  String
     */
    public String getStudyID() {
        logger.debug(">> StudyDef: getStudyID");
        // The ID is generated lazily and then fixed, so repeated calls return the same value.
        if (studyID == null) {
            studyID = new UID().toString();
        }
        logger.debug("<< StudyDef: getStudyID: " + studyID);
        return studyID;
    }

    /**
     * Return a HashMap of attributes for this study
     * 
     * @return
     *  HashMap
     */
    public HashMap getStudyInfo() {
        logger.debug(">> StudyDef: getStudyInfo");
        // Attributes are copied from the XML only once; after that studyInfo is the source of
        // truth and createDocument writes it back as root attributes.
        if (initialized && studyInfo == null) {
            studyInfo = new HashMap();
            sassessionManager.updateHashMapFromAttributes(studyInfo, studyElement);
        }
        logger.debug("<< StudyDef: getStudyInfo");
        return studyInfo;
    }

    /**
     * Set the HashMap of attributes for the study
     * 
     * @param sdfInfo - HashMap containing study info
     */
    public void setStudyInfo(HashMap sdfInfo) {
        logger.debug(">> StudyDef: getStudyInfo");
        studyInfo = sdfInfo;
        logger.debug("<< StudyDef: getStudyInfo");
    }

    /**
     * Return the patient IDs for the study
     * 
     * @return
     *  String[]
     */
    public String[] getPIDs() {
        logger.debug(">> StudyDef: getPIDs");
        // Only pid entries with a non-empty name attribute are kept, in document order; when none
        // qualify the result stays null and the XML is scanned again on the next call.
        if (initialized && patientIDs == null) {
            ArrayList p = new ArrayList();
            Element pats = studyElement.getChild("pids");
            if (pats != null) {
                Iterator i = pats.getChildren("pid").listIterator();
                while (i.hasNext()) {
                    Element pat = (Element) i.next();
                    String name = pat.getAttributeValue("name");
                    if (name != null && name.length() > 0) {
                        p.add(name);
                    }
                }
                if (p.size() > 0) {
                    patientIDs = (String[])p.toArray(new String[0]);
                }
            }
        }
        logger.debug("<< StudyDef: getPIDs");
        return patientIDs;
    }

    /**
     * Set the patient IDs for the study
     * 
     * @param pids - String[] of patient ID values
     */
    public void setPIDs(String[] pids) {
        logger.debug(">> StudyDef: setPIDs");
        patientIDs = pids;
        logger.debug("<< StudyDef: setPIDs");
    }

    /**
     * Return all the TableDef objects for the study
     * 
     * @return
     *  TableDef[]
     */
    public TableDef[] getTables()
    throws Exception {
        logger.debug(">> StudyDef: getTables");
        logger.debug("<< StudyDef: getTables");
        return getTables(null);
    }

    /**
     * Return all the TableDef objects for the study
     * 
     * @param clientID - if not null, then will show messages
     * @return
     *  TableDef[]
     */
    public TableDef[] getTables(String clientID)
    throws Exception {
        logger.debug(">> StudyDef: getTables: " + clientID);
        // tdRead is set before reading, so table definitions are read once; a break from
        // interruption part way leaves the remaining tables unread for good, while a failure
        // on one table skips only that table.
        if (initialized && !tdRead) {
            tdRead = true;  //Read contributions now
            Element tds = studyElement.getChild("tabledefs");
            if (tds != null) {
                try {
                    Iterator i = tds.getChildren("tabledef").listIterator();
                    while (i.hasNext()) {
                        //If the client has indicated the study has been abandoned, then stop reading
                        boolean interrupted = false;
                        // The interruption check runs before each element is taken, so an
                        // abandoned study stops before starting the next table rather than in the
                        // middle of one.
                        if (clientID != null) {
                            interrupted = sassessionManager.isStudyInterrupted(clientID);
                        }
                        if (interrupted) {
                            break;
                        }

                        Element tdfEl = (Element) i.next();
                        try {

                        if (clientID != null) {
                            String label = tdfEl.getAttributeValue("label");
                            sassessionManager.addStudyStatusMessage(clientID,
                                    new CodedMessage(100,
                                                     CodedMessage.INFORMATION_MESSAGE,
                                                     label));
                        }

                        CodedMessageReturnValue cmrv = sassessionManager.initializeTableDef(getBaseLocation(), tdfEl);
                        //Save validation messages
                        CodedMessage[] msgs = cmrv.getCodedMessages();
                        for (int j = 0; j < (msgs == null ? 0 : msgs.length); j++) {
                            // Only messages with a type above 2 are kept for getTableMessages;
                            // lower types are dropped.
                            if (msgs[j].getMessageType() > CodedMessage.QUESTION_MESSAGE) {
                                tableMsgs.add(msgs[j]);
                            }
                        }

                        TableDef tdf = (TableDef)cmrv.getReturnValues();
                        if (tdf != null) {
                            String domainID = tdf.getID();
                            // A table whose ID repeats an earlier one replaces it in tableDefs but
                            // adds a second entry to tableOrder, so it is returned twice.
                            tableDefs.put(domainID, tdf);
                            tableOrder.add(domainID);
                        }
                        else {
                            //Send warning message for bad table
                            String domainLabel = tdfEl.getAttributeValue("label");
                            if (domainLabel != null) {
                                // A table that failed to build is reported as code 39 with type 3
                                // only when it has a label; an unlabelled bad table is skipped
                                // silently.
                                tableMsgs.add(new CodedMessage(39,
                                                               CodedMessage.WARNING_MESSAGE,
                                                               domainLabel,
                                                               sassessionManager.getLocationText(receivedFile)));
                            }
                        }
                        }
                        catch (Exception ex) {
                            logger.error("Exception reading table definition: ", ex);
                        }
                    }
                }
                catch (Exception ex) {
                    //This has to pass so we keep going as far as we can
                }
            }
        }

        //Return only the good ones in the right order
        TableDef[] tables = null;
        // tableOrder decides both which tables are returned and their order; IDs without a
        // TableDef are skipped and an empty result is null, not an empty array.
        if (tableOrder != null && tableOrder.size() > 0) {
            ArrayList t = new ArrayList();
            for (int i = 0; i < tableOrder.size(); i++) {
                TableDef tdf = (TableDef) tableDefs.get((String)tableOrder.get(i));
                if (tdf != null) {
                    t.add(tdf);
                }
            }
            if (t.size() > 0) {
                tables = (TableDef[])t.toArray(new TableDef[t.size()]);
            }
        }
        logger.debug("<< StudyDef: getTables");
        return tables;
    }

    /**
     * Return any messages returned during table reading
     * 
     * @return
     *  CodedMessage[]
     */
    public CodedMessage[] getTableMessages() {
        logger.debug(">> StudyDef: getTableMessages");
        logger.debug("<< StudyDef: getTableMessages");
        return (tableMsgs.size() < 1 ? null : (CodedMessage[]) tableMsgs.toArray(new CodedMessage[tableMsgs.size()]));
    }

    /**
     * Update the information for the table identified by the input domainID
     * 
     * @param domainID - unique value of table to update
     * @param oldTable - list of columns from old definition
     * @param newFile - FileInfo for new sas7bdat file
     * @return
     *  TableDef
     */
    public TableDef updateTable(String domainID,
                                TableDef oldTable,
                                FileInfo newFile) {
        logger.debug(">> StudyDef: updateTable: " + domainID);
        TableDef td = null;
        // Only a domain already in the study is updated; on failure or when the new table has no
        // SAS name the old definition stays in place, though the new TableDef may still be
        // returned.
        if (domainID != null && tableDefs.containsKey(domainID)) {
            try {
                CodedMessageReturnValue cmrv = sassessionManager.initializeTableDef(getBaseLocation(), newFile);
                td = (TableDef)cmrv.getReturnValues();
                // The old table's column settings are carried over to the new definition before it
                // replaces the old one under the same domain ID.
                if (td != null && td.getSASName() != null) {
                    td.update(oldTable);
                    tableDefs.put(domainID, td);
                }
            }
            catch (Exception ex) {
            }
        }
        logger.debug("<< StudyDef: updateTable");
        return td;
    }

    /**
     * Return the TableDef for the table identified by the input domainID
     * 
     * @param domainID - unique value of table to reference
     * @return
     *  TableDef
     */
    public TableDef getTable(String domainID) {
        logger.debug(">> StudyDef: getTable: " + domainID);
        logger.debug("<< StudyDef: getTable");
        return (domainID == null ? null : (TableDef)tableDefs.get(domainID));
    }

    /**
     * Add a new table to the study
     * 
     * @param file - FileInfo for sas7bdat
     * @return
     *  TableDef
     */
    public TableDef addTable(FileInfo file) {
        logger.debug(">> StudyDef: addTable: " + file);
        TableDef td = null;
        String domainID = null;
        try {
            CodedMessageReturnValue cmrv = sassessionManager.initializeTableDef(getBaseLocation(), file);
            td = (TableDef)cmrv.getReturnValues();
            // A new table gets a fresh UID as its domain ID and is appended to the end of the
            // order; without a server file it is not added but is still returned.
            if (td != null && td.getServerFile() != null) {
                domainID = new UID().toString();
                td.setID(domainID);
                String label = td.getLabel();
                // An unlabelled table takes the file location text as its label.
                if (label == null) {
                    td.setLabel(sassessionManager.getLocationText(file, false));
                }
                tableDefs.put(domainID, td);
                tableOrder.add(domainID);
            }
        }
        catch (Exception ex) {
            //We got a problem with this table, so log an error and keep going
            logger.error("Exception in StudyDef: addTable: " + ex);
            td = null;
        }
        logger.debug("<< StudyDef: addTable: " + domainID);
        return td;
    }

    /**
     * Remove tables from the study
     * 
     * @param domains - domain identifiers of tables to remove
     */
    public void removeTables(String[] domains) {
        logger.debug(">> StudyDef: removeTables");
        if (domains != null && domains.length > 0) {
            for (int i = 0; i < domains.length; i++) {
                // Entries are removed from tableDefs first so the order list can be rebuilt from
                // what is left, keeping both collections in step.
                tableDefs.remove(domains[i]);
            }
            ArrayList a = new ArrayList();
            for (int i = 0; i < (tableOrder == null ? 0 : tableOrder.size()); i++) {
                String dID = (String)tableOrder.get(i);
                if (tableDefs.containsKey(dID)) {
                    a.add(dID);
                }
            }
            tableOrder = a;
        }
        logger.debug("<< StudyDef: removeTables");
    }

    /**
     * Set the order of the tables
     * 
     * @param domains - array in order of domain identifiers
     */
    public void setTableOrder(String[] domains) {
        logger.debug(">> StudyDef: setTableOrder");
        // The old order is discarded; IDs not in tableDefs are dropped, and tables left out of
        // domains remain in tableDefs but are no longer returned or saved.
        tableOrder = new ArrayList();
        if (domains != null && domains.length > 0) {
            for (int i = 0; i < domains.length; i++) {
                if (tableDefs.containsKey(domains[i])) {
                    tableOrder.add(domains[i]);
                }
            }
        }
        logger.debug("<< StudyDef: setTableOrder");
    }

    /**
     * Get then label for the selected table
     * 
     * @param domainID - unique value of table to update
     * @return
     *  String
     */
    public String getTableLabel(String domainID) {
        logger.debug(">> StudyDef: getTableLabel: " + domainID);
        String label = null;
        if (domainID != null) {
            TableDef td = (TableDef)tableDefs.get(domainID);
            if (td != null) {
                label = td.getLabel();
            }
        }
        logger.debug("<< StudyDef: getTableLabel: " + label);
        return label;
    }

    /**
     * Set the format search path for the server SAS Session
     */
    public void setSASfmtsearch() {
        logger.debug(">> StudyDef: setSASfmtsearch");
        if (fmtSearch != null) {
            try {
                sassessionManager.setSASfmtsearch(fmtSearch);
            }
            catch (Exception ex) {
                logger.error("Exception setting format search path: " + ex);
            }
        }
        logger.debug("<< StudyDef: setSASfmtsearch");
    }

    /**
     * Initialize the format search path if none is set, otherwise update the existing one
     * 
     * @return
     *  FormatSearchPath
     */
    public FormatSearchPath updateFmtSearch(FormatSearchPath fmtPath) {
        logger.debug(">> StudyDef: updateFmtSearch");
        try {
            Element fmtEl = studyElement.getChild("fmtsearch");
            if (fmtPath == null) {
                fmtPath = sassessionManager.initializeFormatSearchPath(fmtEl);
            }
            else if (fmtEl != null) {
                sassessionManager.updateFmtSearchPath(fmtPath, fmtEl, true);
            }
        }
        catch (Exception ex) {
            //This is a bonus activity, if things get messed up, we
            //just have no formats
        }
        logger.debug("<< StudyDef: updateFmtSearch");
        return fmtPath;
    }

    /**
     * Reset the format search path onto the server
     * 
     * @param cats - format search path
     * @param start - boolean, true if should start
     * @return
     *  boolean
     */
    public boolean resetFmtSearch(FileInfo[] cats,
                                  boolean start) {
        logger.debug(">> StudyDef: resetFmtSearch");
        boolean reset = false;
        try {
            fmtSearch = new FormatSearchPath(cats);
            if (start) {
                sassessionManager.setSASfmtsearch(fmtSearch);
            }
            reset = true;
        }
        catch (Exception ex) {
            //This is a bonus activity, if things get messed up, we
            //just have no formats
        }
        logger.debug("<< StudyDef: resetFmtSearch");
        return reset;
    }

    /**
     * Reset the format search path onto the server
     * 
     * @param fmtEl - format search path element
     * @param start - boolean, true if should start
     * @return
     *  boolean
     */
    public boolean resetFmtSearch(Element fmtEl,
                                  boolean start) {
        logger.debug(">> StudyDef: resetFmtSearch");
        boolean reset = false;
        try {
            fmtSearch = sassessionManager.initializeFormatSearchPath(fmtEl);
            if (start) {
                sassessionManager.setSASfmtsearch(fmtSearch);
            }
            reset = true;
        }
        catch (Exception ex) {
            //This is a bonus activity, if things get messed up, we
            //just have no formats
        }
        logger.debug("<< StudyDef: resetFmtSearch: " + reset);
        return reset;
    }

    /**
     * Get an array of format search files
     * 
     * @return
     *  FileInfo[]
     */
    public FileInfo[] getFmtSearchFiles() {
        logger.debug(">> StudyDef: getFmtSearchFiles");
        logger.debug("<< StudyDef: getFmtSearchFiles");
        return (fmtSearch == null ? null : fmtSearch.getFormatCatalogs());
    }

    /**
     * Set a label for the study
     * 
     * @param label - string label for the study
     */
    public void setStudyLabel(String label) {
        logger.debug(">> StudyDef: setStudyLabel: " + label);
        if (label != null) {
            studyElement.setAttribute("label", label);
            // studyInfo is written as well as the element because createDocument takes root
            // attributes from studyInfo, not from studyElement.
            getStudyInfo();
            setAttributeValue("label", label);
        }
        logger.debug("<< StudyDef: setStudyLabel");
    }

    /**
     * Return the value of an attribute
     * 
     * @param attrName - name of attribute
     * @return
     *  String
     */
    public String getAttributeValue(String attrName) {
        // Reads only from the cached map; before getStudyInfo or a set call it returns null even
        // when the XML has the attribute.
        return ((studyInfo != null && attrName != null) ? (String)studyInfo.get(attrName) : null);
    }

    /**
     * Set the value of an attribute
     * 
     * @param attrName - name of attribute
     * @param attrValue - value for the attribute
     */
    public void setAttributeValue(String attrName,
                                        String attrValue) {
        if (attrName != null && attrValue != null) {
            if (studyInfo == null) {
                studyInfo = new HashMap();
            }
            studyInfo.put(attrName, attrValue);
        }
    }

    /**
     * Remove an attribute from the study
     * 
     * @param attrName - name of attribute to remove
     */
    public void removeAttribute(String attrName) {
        if (studyInfo != null && attrName != null) {
            studyInfo.remove(attrName);
        }
    }

    /**
     * Return the temporary name of the updated XML file
     * 
     * @return
     *  String
     */
    public String save()
    throws Exception {
        logger.debug(">> StudyDef: save");
        logger.debug("<< StudyDef: save");
        return save(false);
    }

    /**
     * Return the temporary name of the updated XML file; sent with workinglib references
     * if requested.
     * 
     * @param useWorkRefs - boolean, true if xml should show as workinglib using SAS names
     * @return
     *  String
     */
    public String save(boolean useWorkRefs)
    throws Exception {
        logger.debug(">> StudyDef: save: useWorkRefs=" + useWorkRefs);
        String serverfile = null;
        try {
            Document newDoc = createDocument(useWorkRefs);
            // The output always goes to a new temporary file; the source SDF file at
            // getServerLocation is never overwritten.
            serverfile = sassessionManager.getTemporaryFilepath("sdfxml");

            // Open a stream for the output
            Writer sw =
                new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(serverfile, false), "utf-8"));
            // indent with a single space and write new lines
            XMLOutputter xmlOutputter =
                new XMLOutputter(Format.getRawFormat().setIndent(" "));
            xmlOutputter.output(newDoc, sw);

            sw.close();
        }
        catch (Exception ex) {
            logger.error("Exception caught in StudyDef: Save: ", ex);
        }
        logger.debug("<< StudyDef: save: " + serverfile);
        return serverfile;
    }

    /**
     * Create and return a new JDOM document of the current StudyDef
     * 
     * @return
     *  Document
     */
    public Document createDocument(boolean useWorkRefs)
    throws Exception {
        logger.debug(">> StudyDef: createDocument");
        //Create a new document to work with, with a new root
        Document newDoc = new Document();
        Element newRoot = new Element("studydef");
        // Each saved document gets a new root id; the study ID is not written.
        newRoot.setAttribute("id", (new UID()).toString());
        newRoot.setAttribute("sddversion", "3.4");
        newDoc.setRootElement(newRoot);

        //Set base path
        if (basePath != null && !useWorkRefs) {
            Element baseEl = new Element("basepath");
            baseEl.addContent(FileInfoUtils.fileInfoToElement(basePath));
            newRoot.addContent(baseEl);
        }

        //Set format search path element
        if (fmtSearch != null) {
            FileInfo[] fmts = fmtSearch.getFormatCatalogs();
            if (fmts != null && fmts.length > 0) {
                Element fs = new Element("fmtsearch");
                for (int i = 0; i < fmts.length; i++) {
                    fs.addContent(FileInfoUtils.fileInfoToElement(fmts[i], "file"));
                }
                newRoot.addContent(fs);
            }
        }

        //Set study attributes
        if (studyInfo != null && studyInfo.size() > 0) {
            Iterator i = studyInfo.keySet().iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                String value = (String)studyInfo.get(key);
                newRoot.setAttribute(key, value);
            }
        }
        //Set patient IDs
        if (patientIDs != null && patientIDs.length > 0) {
            Element pids = new Element("pids");
            for (int i = 0; i < patientIDs.length; i++) {
                Element pid = new Element("pid");
                // order is 1-based, so the first patient ID gets order 1.
                pid.setAttribute("order", (new Integer(i + 1)).toString());
                pid.setAttribute("name", patientIDs[i]);
                pids.addContent(pid);
            }
            newRoot.addContent(pids);
        }

        //Now add the tabledefs
        if (tableOrder != null && tableOrder.size() > 0) {
            Element tds = new Element("tabledefs");
            for (int i = 0; i < tableOrder.size(); i++) {
                String domainID = (String)tableOrder.get(i);
                TableDef td = (TableDef)tableDefs.get(domainID);
                if (td != null) {
                    Element tdfEl = null;
                    //If sending to client, check file exists, otherwise just send
                    if (!useWorkRefs) {
                        tdfEl = tableDefToElement(td, false);
                    }
                    else {
                        // With work references only tables whose *fileexists attribute is Y are
                        // written, so the client copy lists tables with a server file only.
                        String fileexists = td.getAttributeValue("*fileexists");
                        if (fileexists != null && fileexists.equals("Y")) {
                            tdfEl = tableDefToElement(td, true);
                        }
                    }
                    if (tdfEl != null) {
                        tds.addContent(tdfEl);
                    }
                }
            }
            // An empty tabledefs element is still added when no table qualifies.
            newRoot.addContent(tds);
        }
        logger.debug("<< StudyDef: createDocument");
        return newDoc;
    }

    /**
     * Convert a TableDef to an XML Element
     * 
     * @param tdf - TableDef
     * @return
     *  Element
     */
    private Element tableDefToElement(TableDef tdf, boolean useWorkRefs) {
        logger.debug(">> StudyDef: tableDefToElement");
        Element tableEl = new Element("tabledef");
        //First set all the attributes, filtering out certain ones
        Hashtable attrs = tdf.getTableAttrs();
        if (attrs.size() > 0) {
            Iterator i = attrs.keySet().iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                // Keys starting with * or SAS are internal and are never written; non-String
                // values are skipped as well.
                if (!key.startsWith("*")
                        && !key.startsWith("SAS")) {
                    Object obj = attrs.get(key);
                    if (obj instanceof String) {
                        tableEl.setAttribute(key, (String)obj);
                    }
                }
            }
        }
        //Set unique ID
        tableEl.setAttribute("id", tdf.getID());
        //Set label
        String label = tdf.getLabel();
        if (label != null) {
            tableEl.setAttribute("label", label);
        }
        FileInfo[] files = tdf.getContributingFiles();
        if (files != null && files.length >= 1) {
            //If sending to client, need to change fileinfos to point
            //to the workinglib dir and SAS name
            FileInfo[] sFiles = new FileInfo[files.length];
            for (int i = 0; i < files.length; i++) {
                if (useWorkRefs) {
                    // Under work references every contributing file is replaced by the one server
                    // file, so an appended table gets several identical entries.
                    sFiles[i] = new FileInfo("SERVERTEMP",
                                             "SERVERTEMP",
                                             tdf.getServerFile(),
                                             "Item",
                                             null);
                }
                else {
                    sFiles[i] = files[i];
                }
            }
            //Add the fileinfo entries
            if (sFiles.length == 1) {
                tableEl.addContent(FileInfoUtils.fileInfoToElement(sFiles[0]));
            }
            else if (sFiles.length > 0) {
                Element filesEl = new Element("append");
                for (int i = 0; i < sFiles.length; i++) {
                    filesEl.addContent(FileInfoUtils.fileInfoToElement(sFiles[i]));
                }
                tableEl.addContent(filesEl);
            }
            //Add the column aliases
            Element aliasesEl = new Element("aliases");
            Column[] cols = tdf.getColumns();
            boolean alFound = false;
            for (int i = 0; i < (cols == null ? 0 : cols.length); i++) {
                String alias = cols[i].getAttributeValue("alias");
                if (alias != null) {
                    alFound = true;
                    Element alEl = new Element("column");
                    alEl.setAttribute("name", cols[i].getName());
                    alEl.setAttribute("newname", alias);
                    aliasesEl.addContent(alEl);
                }
            }
            // The aliases element is added only when at least one column has an alias.
            if (alFound) {
                tableEl.addContent(aliasesEl);
            }
            //Last, add the column definitions, including any alias changes
            String[] saveCols = tdf.getSaveOrder();
            // Columns follow getSaveOrder; names it lists that have no Column are skipped.
            if (saveCols != null && saveCols.length > 0) {
                Element colsEl = new Element("columns");
                for (int i = 0; i < saveCols.length; i++) {
                    Column col = tdf.getColumn(saveCols[i]);
                    if (col != null) {
                        Element colEl = new Element("column");
                        //First set all the attributes, filtering out certain ones
                        Hashtable cAttrs = col.getAttributes();
                        if (cAttrs.size() > 0) {
                            Iterator j = cAttrs.keySet().iterator();
                            while (j.hasNext()) {
                                String key = (String) j.next();
                                if (!key.startsWith("*")
                                        && !key.startsWith("SAS")) {
                                    Object obj = cAttrs.get(key);
                                    if (obj instanceof String) {
                                        colEl.setAttribute(key, (String)obj);
                                    }
                                }
                            }
                        }
                        colEl.setAttribute("name", col.getName());
                        String anType = col.getAnalysisType();
                        if (anType != null) {
                            colEl.setAttribute("antype", anType);
                        }
                        String cLabel = col.getLabel();
                        if (cLabel != null) {
                            colEl.setAttribute("label", cLabel);
                        }
                        colsEl.addContent(colEl);
                    }
                }
                tableEl.addContent(colsEl);
            }
            logger.debug("<< StudyDef: tableDefToElement");
            return tableEl;
        }
        // A table with no contributing files yields null and is left out of the saved document.
        return null;
    }
}
