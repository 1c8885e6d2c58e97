/*
 * Declares the IibxUtils service operations as Java signatures with no bodies, and IibxUtilsPOATie
 * accepts any implementing object and forwards each call to it. Options such as append, replace or
 * useFormats are passed as String values rather than booleans, and counts and other numeric
 * results come back as double. Tabular results travel as String[][] and list-shaped data as
 * byte[], with paired methods offering both forms of the same result.
 */
package com.ralnoro.ibiomatics.selector.sassession;

/**
 * Definition of the IibxUtilsOperations interface.
 */
public interface IibxUtilsOperations
{
    /**
     * Returns void, so an implementation has no result channel and can report trouble only by
     * throwing.
     */
    void createOdsStyle(String style, String[][] fonts);

    String replaceHexChars(String inString);

    String getMacroValue(String macName, String macType);

    /**
     * isDBCS answers with a String, not a boolean, so a caller compares the returned text rather
     * than testing a truth value.
     */
    String isDBCS();

    void setFmterrOption(String option);

    String getSeparator();

    String changeSeparators(String SAS_String);

    String resolveSASpath(String path);

    void submitRemote(String SAS_code);

    String getWorkFilePath(String fileName);

    void deleteFile(String filePath);

    String directLog(String filePath, String append);

    String directOutput(String filePath, String append);

    /**
     * text is an array, so one call can carry several search strings; the three flags are Strings
     * and the outcome comes back as a double.
     */
    double searchTextFile(String fileName, String[] text, String sameRecord, String caseSensitive, String dumpContents);

    void setFileType(String fileType, String[][] fileTypeInfo);

    /**
     * getNextWorkDS, getNextSASPath, getNextWorkCatalog and getNextSASCatalogPath each take only a
     * prefix and return a String, so any sequence state must live in the implementation.
     */
    String getNextWorkDS(String dsPrefix);

    String getNextSASPath(String dsPrefix);

    String getNextWorkCatalog(String catPrefix);

    String getNextSASCatalogPath(String catPrefix);

    String checkSASName(String objName);

    String checkExists(String objName, String objType);

    /**
     * The value, nFigs and the result are all double; how type changes the rounding is defined
     * only by the implementation.
     */
    double roundNum(double nValue, String type, double nFigs);

    /**
     * Paired with createArrayFromList: one turns String[][] into byte[], the other goes back; the
     * byte[] shape is also what getDSdataArray, concatenateDatasets and listToDataset accept.
     */
    byte[] createListFromArray(String[][] inArray);

    String[][] createArrayFromList(byte[] inList);

    String getOSPath(String SASref);

    String getSASFilePath(String SASname, String fileExt);

    String getPath(String filePath);

    String getFileExtension(String filePath);

    String getFileRoot(String filePath);

    String getFileType(String filePath);

    String isLibAllocated(String libRef);

    String allocateLibref(String path, String libRef);

    String allocateLib(String dirPath, String engine);

    void deallocateLibrary(String libRef);

    String allocateLibrary(String dirPath);

    String getNewFilePath(String dsPath);

    String allocateDataset(String dsPath);

    String allocateXport(String xptPath);

    String allocateDS(String dsPath, String engine);

    String checkCatalogExists(String catalog);

    String setFmtsearch(String[] fmtCats);

    String[] getFmtsearch();

    /**
     * keepVars, dropVars, renameVars and sortVars share one type, so implementations and callers
     * must agree on position rather than rely on the compiler.
     */
    String getWorkCopy(String dsName, String[] keepVars, String[] dropVars, String[] renameVars, String[] sortVars, String outPrefix);

    String getDSLabel(String dsPath);

    void setDSLabel(String dsPath, String label);

    /**
     * Row and column counts come back as double, not an integer type.
     */
    double getNColumns(String dsPath);

    double getNRows(String dsPath);

    String[] getTableMetadata(String dsName);

    String setColumnAttributes(String dsName, String[][] colInfo, String createNew);

    String[][] zapColumnUnderbars(String dsPath, String update);

    String[][] getTableAttrValues(String[] dsArray, String[] attrs);

    String[][] getTableAttrComparison(String basePath, String comparePath, String[] attrs);

    /**
     * tablesAreSame and tableColumnsAreSame give a String verdict, while the matching
     * get...Comparison methods return a String[][] for the same base and compare paths.
     */
    String tablesAreSame(String basePath, String comparePath, String[] attrs);

    String[][] getTableColumnComparison(String basePath, String comparePath, String[] attrs);

    String tableColumnsAreSame(String basePath, String comparePath, String[] attrs, String commonOnly);

    byte[] getColumnMetadataList(String dsName);

    String[] getColumnValues(String dsName, String colName, String useFormats);

    String[] getXDSColumnValues(String[] dsList, String colName, String useFormats);

    String[][] getDSsortVars(String dsName);

    /**
     * getCommonColumnsList and getCommonColumnsArray take the same dsList and differ only in
     * returning byte[] or String[].
     */
    byte[] getCommonColumnsList(String[] dsList);

    String[] getCommonColumnsArray(String[] dsList);

    String[][] getDSdataArray(String inDS, String headerType, String includeRowNum, byte[] valueList, String responseVar);

    /**
     * getFormatDefinedList and getFormatDefinedArray mirror each other the same way, byte[] versus
     * String[][], with getWidths as a String flag.
     */
    byte[] getFormatDefinedList(String[] fmtArray, String getWidths);

    String[][] getFormatDefinedArray(String[] fmtArray, String getWidths);

    String[][] getColumnMetadata(String dsPath);

    String getCNTLOUTfile(String catPath);

    String[][] getCatalogFormats(String catPath);

    String[][] getFormatValues(String dsName, String fmtName, String fmtType);

    String[][] getDSIndexes(String dsName);

    String createCatalog();

    byte[] getCatalogContentsList(String catPath);

    String[] getCatalogMembers(String catPath, String memType);

    String getCatalogMemberLabel(String catPath, String memName, String memType);

    String[][] getCatalogTypeMembers(String catPath, String[] memTypes);

    String[] getCatalogMemberText(String catPath, String memName, String memType);

    String deleteCatalogMember(String catPath, String memName, String memType);

    String renameCatalogMember(String catPath, String memName, String memType, String newName, String newLabel);

    String copyCatalogMember(String catPath, String memName, String memType, String newName, String newLabel, String replace);

    String[] compileCatalogMember(String catPath, String memName, String memType);

    String setCatalogMemberText(String catPath, String memName, String memType, String label, String fileName, String replace);

    String[][] getCatalogFormatValues(String catPath, String memName, String memType);

    String setCatalogFormatValues(String catPath, String memName, String memType, String label, String[][] values, String replace);

    String[][] getCatalogContents(String catPath);

    double getNCatalogEntries(String catPath);

    String[][] getCatalogEntryTypes(String catPath);

    String setAutocall(String[] paths, String type);

    String[][] getLibraryContents(String libRef);

    String concatenateDatasets(byte[] inList);

    String appendTables(String[][] tables, String idColName, String idColLabel, String addRowNum);

    String getNextFileRef();

    String allocateFile(String inFile);

    /**
     * The interface sets no order between setRemotePCconnection, signonRemote and signoffRemote;
     * signonRemote alone of the three returns a value, a double.
     */
    void setRemotePCconnection(String pcName, String COMAMID, String rLink);

    double signonRemote();

    void signoffRemote();

    String getRemoteWorkFileref(String filePath, String fileRef);

    double uploadFileToRemote(String filePath, String outRef, String transferType);

    double downloadFileToLocal(String inRef, String outFile, String transferType);

    void downloadRemoteDataset(String remoteDS, String localDS);

    void uploadLocalDataset(String localDS, String remoteDS);

    String uploadDataset(String localPath, String type, String engine);

    /**
     * printToPDF names the output file last, whereas writeTextFileToPDF names it second; callers
     * must follow each signature separately.
     */
    String printToPDF(String inDS, String header, String footer, String pdfFile);

    String writeTextFileToPDF(String textFile, String pdfFile, String header, String footer);

    String createDSfromFile(String tableLabel, String dataPath, String tableType, String delimiter, String crecLen, String cnRecords, String[][] columns);

    double runXXport(String method, String dsName, String fileRef, String dbms, String remote);

    String attemptCatalogConversion(String catFile);

    /**
     * checkTableMetadata mixes String options with two String[][] lists and returns a String[]
     * rather than a single verdict.
     */
    String[] checkTableMetadata(String dsPath, String mustexist, String cminobs, String cmincols, String[][] mustcontain, String[][] sortedby);

    String listToDataset(byte[] inList, String dsName, String replace);

    String sortData(String dsName, String[][] sortVars, String replaceDS, String outDS, String omitMissing);

    String getTableUniqueness(String dsName, String[][] sortVars);

    double getNUniqueValues(String dsPath, String[] cols);

    String copySASFile(String oldFile, String newFile, String type);

    String renameSASFile(String oldFile, String newName, String type);

    String deleteSASFile(String fileName, String fileType);

    void deleteSASFiles(String[][] files);

    void deleteWorkDatasets(String dsPrefix);

    void deAllocateFiles();

    String getSessionEncoding();

    String transcodeFile(String inFile, String inEncoding, String outFile, String outEncoding);

    void SAS_term();
} // IibxUtilsOperations
