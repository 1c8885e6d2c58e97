/*
 * Declares the in-process contract of a SAS session manager: starting and ending a session on a
 * service pool, submitting SAS code, reading logs, listings and output, inspecting tables,
 * catalogs and formats, allocating libraries and files, converting and appending files, and
 * loading table definitions and format search paths. SASSessionManagerRemote gets an object of
 * this type from a resource supervisor and starts its session once, right after creation. It then
 * forwards only a small subset of these methods to remote callers through
 * SASSessionManagerRemoteInterface. Checked exceptions are declared only by convertFile,
 * getFileAsType, attemptCatalogConversion, appendTables, getFile, getCachedFile, getEmbeddedFile,
 * the data file content readers, every initializeTableDef overload and the three format search
 * path methods.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.FormatSearchPath;
import com.ralnoro.ibiomatics.utils.IbioSpooledStream;

import java.io.File;
import java.sql.Connection;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

public interface SASSessionManagerInterface2 {
  /**
   * These three constants repeat, with the same values, the ones declared in
   * SASSessionManagerRemoteInterface. Neither interface refers to the other, so a value changed in
   * one must be changed in both, or local and remote callers will see different text.
   */
  public final static String SUBMIT_STATE_INITIAL = "Waiting...";
  public final static String SUBMIT_STATE_RUNNING = "Processing...";
  public final static String DEFAULT_CODE_NAME = "";

  /**
   * The no-argument form and the pool-name form are alternatives. SASSessionManagerRemote calls
   * exactly one of them, once, right after the resource supervisor creates the manager, and it
   * uses the pool form only when its id carries a pool flag.
   */
  public void startSASSession();

  public void startSASSession(String poolname);

  /**
   * The flag is named wait here, forceKill in SASSessionManagerRemote and immediate in
   * SASSessionManagerRemoteInterface. The wrapper passes it through unchanged, so only the
   * implementation decides what true means.
   */
  public void killSASSession(boolean wait);

  public List getSASServicePools();

  public String getSasServicePoolInternal();

  public String getSystemDefaultPool();

  public void setAsyncSubmission(boolean async);

  public boolean asyncSubmission();

  public String getSubmissionState();

  public String getSessionID();

  public SASSessionInfo getSASSessionInfo();

  /**
   * Every study status method takes the study name as its only key, so this interface cannot tell
   * apart two studies with the same name. Besides adding, reading and interrupt calls, the group
   * has separate set-up, close and remove steps.
   */
  public void setUpStudyStatusMessages(java.lang.String studyName);

  public void removeStudyStatusMessages(java.lang.String studyName);

  public List getStudyStatusMessages(java.lang.String studyName);

  public void addStudyStatusMessage(java.lang.String studyName,
                                    CodedMessage message);

  public void setStudyIsInterrupted(java.lang.String studyName,
                                    boolean isInterrupted);

  public boolean isStudyInterrupted(java.lang.String studyName);

  public CodedMessage[] getStudyInterruptMessages(java.lang.String studyName);

  public void closeStudyStatusMessages(java.lang.String studyName);

  public int submitCode(String code, FileInfo streamFile, FileInfo outputFile);

  public int submitCode(String code);

  public int submitRemote(String code);

  public void setAudit(final boolean branchEnable);

  public boolean isDBCS();

  public void setFmterrOption(final String option);

  /**
   * getSQLConnection and getSQLCon both return a java.sql.Connection and take no arguments. The
   * interface does not state that they yield the same connection, so do not swap one for the other
   * without checking the implementation.
   */
  public Connection getSQLConnection();

  public String getWorkDataset();

  public String getWorkCatalog();

  public String getV6WorkDataset();

  public String getV6WorkCatalog();

  /**
   * Logs and listings each come in a plain form and a complete form. The flush methods further
   * down come in a void form and a form that returns the text as a String.
   */
  public Log getSASLog();

  public Log getCompleteSASLog();

  public Listing getSASListing();

  public Listing getCompleteSASListing();

  public Output getSASOutputFromFileref(String fileref);

  public Output getSASTextOutputFromFileref(String fileref);

  public Output getSASOutputFromPath(String sasPath);

  public String getHostSystem();

  public String getMacroValue(String macroString, String variableName);

  public String resolveSASpath(String sasPath);

  public String getLibraryPath(String libraryName);

  public String getFilePath(String filename);

  public String getSASFilePath(String libraryName, String sasFileName);

  public String directSASLog(String logFileName, boolean appnd);

  public String directSASOutput(String outputFileName, boolean appnd);

  public String getNextFileRef();

  public String getNextWorkDS(String sasTableprefix);

  public String getNextSASPath(String filename);

  public String getTemporaryFilepath(String filename);

  public FileInfo printToPDF(String sasProgram, String filename,
                             String orientation);

  public FileInfo writeTextToPDF(String text, String title,
                                 String footer);

  /**
   * The format search path can be set here from plain libref strings, or from a FormatSearchPath
   * through setSASfmtsearch. Both setters return a String rather than a status flag.
   */
  public String setFmtSearch(String[] libRefs);

  public String[] getFmtSearch();

  public String writeFileToWorkLibrary(String filename,
                                       IbioSpooledStream sasFileStream);

  public String writeCatalogToWorkLibrary(String cataloName,
                                          IbioSpooledStream catFileStream);

  public void flushLog();

  public String flushLogToString();

  public void flushListing();

  public String flushListingToString();

  public Connection getSQLCon();

  /**
   * The return type is fully qualified because the simple name Object would resolve to
   * java.lang.Object, not to the CORBA type.
   */
  public org.omg.CORBA.Object getApplication(String appName);

  public String[][] getLibraryContents(String libref);

  /**
   * Most metadata lookups come in a Vector form and a String[][] form, as for columns, keys,
   * indexes, formats and catalog contents. Of these, SASSessionManagerRemote forwards only
   * getSASColumnMetaDataArray, so remote callers get the array shape.
   */
  public Vector getSASColumnMetaData(String sasTable);

  public String[][] getSASColumnMetaDataArray(String sasTable);

  public int getNUniqueValues(String sasTable, String[] columns);

  public String[] getSASColumnValues(String sasTable, String columnName,
                                     boolean getDistinct);

  public String setSASColumnAttributes(String tableName, String[][] cols,
                                       boolean createNewDataset);

  public String[][] removeUnderscores(String tableName, boolean replaceViaSasCode);

  public String[] getSASxDSColumnValues(String[] sasTables, String columnName,
                                        boolean getDistinct);

  public org.jdom.Document getSASColumnsXML(String sasTable);

  public Vector getSASKeyMetaData(String sasTable);

  public String[][] getSASKeysArray(String sasTable);

  public Vector getSASIndexMetaData(String sasTable);

  public String[][] getSASIndexArray(String sasTable);

  public Vector getSASFormatFromCatalog(String catalog,
                                        String formatName,
                                        String catalogType);

  public String[][] getSASFormatArray(String catalog, String formatName,
                                      String catalogType);

  public String[][] getSASFormatsDefinedArray(String[] librefs,
                                              boolean includeCatalog);

  public Vector getSASFormatsDefined(String[] librefs, boolean includeCatalog);

  public Vector getCatalogContents(String catalog);

  public String[][] getCatalogContentsArray(String catalog);

  /**
   * The catalog entry count is a long, while the other counts in this interface (rows, columns,
   * unique values) are int.
   */
  public long getNCatalogEntries(String catalog);

  public String setAutocall(String[] libRefs);

  public String setAutocall(String[] libRefs, String beginEnd);

  public String[][] getCatalogEntryTypes(String catalog);

  public String getCNTLOUTfile(String catalogFile);

  public String[][] getSASCatalogFormats(String formatCatalog);

  public org.jdom.Document getSASFormatsXML(String formatCatalog);

  public String[] getCatalogMembers(String catalog, String entryType);

  public String[][] getCatalogTypeMembers(String catalog, String[] types);

  public String getCatalogMemberText(String catalog, String memberName,
                                     String entryType);

  public String[][] getCatalogFormatValues(String formatCatalog,
                                           String entryType,
                                           String formatName);

  public int getNumberOfRows(String sasTable);

  public int getNumberOfColumns(String table);

  public String getSASTableLabel(String table);

  public void setSASTableLabel(String table, String label);

  public boolean checkSASLogForError();

  public String getProperty(String key);

  public String getFileDisplayText();

  public char getOSFileSeparator();

  /**
   * Library allocation has several entry points. allocateLibrary returns a String, with or without
   * an explicit path; allocateLibref returns a boolean; createNewTempLib, allocateNewTempLib and
   * removeTempLib handle temporary libraries by logical name.
   */
  public String allocateLibrary(String libRef);

  public String allocateLibrary(String libRef, String libPath);

  public void deallocateLibrary(String libRef);

  public String allocateDataset(String fileName);

  public String allocateDataset(String fileName, String libRef);

  /**
   * Rename, copy, single delete and the existence checks report a boolean. deleteSASFiles takes a
   * two-dimensional array of files and returns nothing, so the caller cannot see the outcome for
   * each file.
   */
  public boolean renameSASFile(String libRef, String fileName, String newName);

  public boolean copySASFile(String libRef, String fileName, String newName);

  public void deleteSASFiles(String[][] files);

  public boolean deleteSASFile(String libRef, String fileName);

  public boolean checkCatalogExists(String catalog);

  public boolean checkSASFileExists(String libRef, String fileName);

  public String allocateFile(String fileName);

  public String createNewTempLib();

  public String allocateNewTempLib(String libRef);

  public boolean allocateLibref(String libRef, String libPath);

  public void removeTempLib(String logicalLibName);

  public String getOSPath(String sasLibPath);

  public String getWorkCopy(String tableName, String[] keep, String[] drop,
                            String[] rename, String[] filter);

  public String sortData(String table, String[][] columns,
                         boolean noDuplicates, String outputTable,
                         boolean updateTable);

  public String getTableUniqueness(String table, String[][] keys);

  public String createDSfromFile(String fileName, String type, String libRef,
                                 String tableName, int startLine, int endLine,
                                 String[][] columns);

  public String writeFileToV6WorkLibrary(String filename,
                                         IbioSpooledStream sasFileStream);

  public String[][] getTableAttrComparison(String table1, String table2,
                                           String[] attrs);

  public boolean tablesAreSame(String table1, String table2, String[] attrs);

  public String[][] getTableColumnComparison(String table1, String table2,
                                             String[] attrs);

  public boolean tableColumnsAreSame(String table1, String table2,
                                     String[] attrs, boolean ignoreCumulative);

  public String[] checkTableMetadata(String baseTable, String table2,
                                     int maxColDiff, int maxRowDiff,
                                     String[][] keyList, String[][] colList);

  /**
   * The conversion methods declare throws Exception, so every caller must catch or propagate it.
   * This includes SASSessionManagerRemote, whose convertFile and getFileAsType declare it as well.
   */
  public String convertFile(String fileRef, String origType, String finalType)
      throws Exception;

  public boolean getFileAsType(FileInfo fileRec, String returnFileRef,
                               String type, String returnTableName)
      throws Exception;

  public boolean getFileAsType(String startType, String startFileRef,
                               String type, String returnTableName)
      throws Exception;

  public boolean attemptCatalogConversion(String filename) throws Exception;

  public String appendTables(FileInfo[] sourceRecs, String[] tableNames,
                             String workLibRef, String dsNamePrefix,
                             boolean writeToV6) throws Exception;

  public String appendTables(String[][] tables, String workLibRef,
                             String dsNamePrefix, boolean writeToV6)
      throws Exception;

  public String getLocationText(FileInfo fileRec);

  public String getLocationText(FileInfo fileRec, boolean withIndexFile);

  public long getChecksum(File origFile);

  public void deleteWorkFolder(String fileref);

  /**
   * The four getFile overloads differ in whether a local file is requested and whether an original
   * type is given. getCachedFile takes both but returns a CodedMessageReturnValue instead of a
   * path string.
   */
  public String getFile(FileInfo fileRec) throws Exception;

  public String getFile(FileInfo fileRec, boolean getLocalFile)
      throws Exception;

  public String getFile(FileInfo fileRec, String origType) throws Exception;

  public String getFile(FileInfo fileRec, boolean getLocalFile, String origType)
      throws Exception;

  public CodedMessageReturnValue getCachedFile(FileInfo fileRec,
          boolean getLocalFile,
          String origType) throws Exception;

  public FileInfo getTableDefForWorkTable(FileInfo table, String workTableName,
                                          String workLibRef,
                                          FileInfo[] compares);

  public String getEmbeddedFile(Element fileEl) throws Exception;

  public String[][] getDataFileContentAsArray(String outputTableName)
      throws Exception;

  public String[][] getDataFileContentAsArray(String outputTableName,
                                              int maxNRows) throws Exception;

  public String[] getDataFileColumnContentAsArray(String outputTableName,
          int columnNum) throws Exception;

  public String[] getDataFileColumnContentAsArray(String outputTableName,
          int columnNum,
          int maxNRows) throws Exception;

  /**
   * There are fourteen initializeTableDef overloads. The definition can come as FileInfo records,
   * a name with a definition path, a path alone, a File, a jdom Document or an Element; some take
   * predecessor records and several take a force flag. Each returns a CodedMessageReturnValue and
   * declares throws Exception.
   */
  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec,
          FileInfo predecessorRec) throws Exception;

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec,
          FileInfo predecessorRec,
          boolean force) throws Exception;

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec)
      throws Exception;

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec,
          boolean force) throws Exception;

  public CodedMessageReturnValue initializeTableDef(FileInfo[] fileRecs)
      throws Exception;

  public CodedMessageReturnValue initializeTableDef(FileInfo[] fileRecs,
          boolean force) throws Exception;

  public CodedMessageReturnValue initializeTableDef(FileInfo fileRec,
          FileInfo[] predecessorRecs) throws Exception;

  public CodedMessageReturnValue initializeTableDef(String fileName,
          String tableDefPath) throws Exception;

  public CodedMessageReturnValue initializeTableDef(String fileName,
          String tableDefPath,
          boolean force) throws Exception;

  public CodedMessageReturnValue initializeTableDef(String tableDefPath)
      throws Exception;

  public CodedMessageReturnValue initializeTableDef(File tableDef)
      throws Exception;

  public CodedMessageReturnValue initializeTableDef(Document tableDefDoc)
      throws Exception;

  public CodedMessageReturnValue initializeTableDef(Element node)
      throws Exception;

  public CodedMessageReturnValue initializeTableDef(FileInfo otfTableRec,
          Element node)
      throws Exception;

  /**
   * A FormatSearchPath is built from an Element and updated from another Element with an
   * updateTableDef flag. setSASfmtsearch then applies it to the session and returns a String.
   */
  public FormatSearchPath initializeFormatSearchPath(Element node)
      throws Exception;

  public void updateFmtSearchPath(FormatSearchPath fmtSearchPath, Element node,
                                  boolean updateTableDef)
      throws Exception;

  public String setSASfmtsearch(FormatSearchPath fmtSearchPath)
      throws Exception;

  /**
   * SASSessionManagerRemote forwards getSessionEncoding to remote callers, but not transcodeFile,
   * which takes a source and a target encoding.
   */
  public String getSessionEncoding();

  public String transcodeFile(String fileFrom, String encodingFrom, String encodingTo);
}
