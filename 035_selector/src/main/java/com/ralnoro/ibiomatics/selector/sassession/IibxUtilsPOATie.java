/*
 * Adapts any IibxUtilsOperations implementation to the IibxUtilsPOA type by delegation: every
 * service method passes its arguments, in the same order, to the held delegate and returns that
 * result unchanged. It holds two pieces of state: the delegate that does the work and an optional
 * POA. The delegate must be set before any service method runs, since each forwarding line
 * dereferences it. It can be replaced later through the one-argument _delegate method, and later
 * calls then go to the new object. _default_POA reports the POA given at construction, or the
 * inherited default when none was given.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import org.omg.PortableServer.POA;

/**
 * Extending IibxUtilsPOA here, rather than in the implementation, lets the working class implement
 * only IibxUtilsOperations with no POA base class of its own.
 */
public class IibxUtilsPOATie extends IibxUtilsPOA {

    /**
     * Leaves _poa at null, so _default_POA will defer to the superclass; only the delegate is
     * recorded.
     */
    public IibxUtilsPOATie (IibxUtilsOperations _delegate) {
        // No null check is made: a null delegate is accepted here, and each forwarded call then
        // throws NullPointerException when it dereferences the field.
        this._delegate = _delegate;
    }

    /**
     * Same as the one-argument form but also records the POA that _default_POA should report for
     * this tie.
     */
    public IibxUtilsPOATie (IibxUtilsOperations _delegate, POA _poa) {
        this._delegate = _delegate;
        // A null POA here gives the same result as the one-argument constructor, since
        // _default_POA tests the field before using it.
        this._poa = _poa;
    }

    /**
     * Returns the object currently receiving forwarded calls, or null if none was supplied.
     */
    public IibxUtilsOperations _delegate() {
        return _delegate;
    }

    /**
     * Replaces the forwarding target; every call that reads the field afterwards goes to the new
     * object, and each forwarder reads it exactly once per call, so a single call never mixes two
     * delegates.
     */
    public void _delegate (IibxUtilsOperations _delegate) { this._delegate = _delegate; }

    /**
     * _poa is written only by the two-argument constructor, so the POA reported here is fixed for
     * the life of the tie.
     */
    public POA _default_POA() {
        // Example: a tie built as new IibxUtilsPOATie(impl) has _poa null and takes the else
        // branch; one built with a POA argument returns that POA every time.
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    /**
     * Every forwarder below follows this shape: no checks, no conversion, no exception handling,
     * so whatever the delegate throws propagates to the caller unchanged.
     */
    public void createOdsStyle(String style, String[][] fonts) {
        _delegate.createOdsStyle(style, fonts);
    }

    public String replaceHexChars(String inString) {
        // The delegate's return value, null included, is passed back as is.
        return _delegate.replaceHexChars(inString);
    }

    public String getMacroValue(String macName, String macType) {
        return _delegate.getMacroValue(macName, macType);
    }

    public String isDBCS() {
        return _delegate.isDBCS();
    }

    /**
     * Void forwarders return nothing, so finishing without an exception is the only outcome a
     * caller can observe from here.
     */
    public void setFmterrOption(String option) {
        _delegate.setFmterrOption(option);
    }

    public java.lang.String getSeparator() {
        return _delegate.getSeparator();
    }

    public java.lang.String changeSeparators(java.lang.String SAS_String) {
        return _delegate.changeSeparators(SAS_String);
    }

    public java.lang.String resolveSASpath(java.lang.String path) {
        return _delegate.resolveSASpath(path);
    }

    /**
     * The SAS_code text is handed on untouched; any quoting or splitting is left to the delegate.
     */
    public void submitRemote(java.lang.String SAS_code) {
        _delegate.submitRemote(SAS_code);
    }

    public java.lang.String getWorkFilePath(java.lang.String fileName) {
        return _delegate.getWorkFilePath(fileName);
    }

    public void deleteFile(java.lang.String filePath) {
        _delegate.deleteFile(filePath);
    }

    /**
     * directLog and directOutput take filePath then append, both Strings; swapping them in the
     * call would still compile, so the order here must match the interface.
     */
    public java.lang.String directLog(java.lang.String filePath, java.lang.String append) {
        return _delegate.directLog(filePath, append);
    }

    public java.lang.String directOutput(java.lang.String filePath, java.lang.String append) {
        return _delegate.directOutput(filePath, append);
    }

    /**
     * Four of the five arguments are Strings, so a reordering mistake in this forwarding call
     * would compile silently; they are passed in exactly the declared order.
     */
    public double searchTextFile(java.lang.String fileName, java.lang.String[] text, java.lang.String sameRecord, java.lang.String caseSensitive, java.lang.String dumpContents) {
        return _delegate.searchTextFile(fileName, text, sameRecord, caseSensitive, dumpContents);
    }

    public void setFileType(java.lang.String fileType, java.lang.String[][] fileTypeInfo) {
        _delegate.setFileType(fileType, fileTypeInfo);
    }

    /**
     * The four getNext... forwarders each pass only a prefix; any counter or naming state lives in
     * the delegate, not in the tie, which holds no state besides its two fields.
     */
    public java.lang.String getNextWorkDS(java.lang.String dsPrefix) {
        return _delegate.getNextWorkDS(dsPrefix);
    }

    public java.lang.String getNextSASPath(java.lang.String dsPrefix) {
        return _delegate.getNextSASPath(dsPrefix);
    }

    public java.lang.String getNextWorkCatalog(java.lang.String catPrefix) {
        return _delegate.getNextWorkCatalog(catPrefix);
    }

    public java.lang.String getNextSASCatalogPath(java.lang.String catPrefix) {
        return _delegate.getNextSASCatalogPath(catPrefix);
    }

    public java.lang.String checkSASName(java.lang.String objName) {
        return _delegate.checkSASName(objName);
    }

    public java.lang.String checkExists(java.lang.String objName, java.lang.String objType) {
        return _delegate.checkExists(objName, objType);
    }

    /**
     * The double comes straight from the delegate with no rounding or conversion applied in the
     * tie.
     */
    public double roundNum(double nValue, java.lang.String type, double nFigs) {
        return _delegate.roundNum(nValue, type, nFigs);
    }

    /**
     * createListFromArray and createArrayFromList forward the two directions of the String[][] to
     * byte[] conversion; the tie does nothing to the byte[] contents.
     */
    public byte[] createListFromArray(java.lang.String[][] inArray) {
        return _delegate.createListFromArray(inArray);
    }

    public java.lang.String[][] createArrayFromList(byte[] inList) {
        return _delegate.createArrayFromList(inList);
    }

    public java.lang.String getOSPath(java.lang.String SASref) {
        return _delegate.getOSPath(SASref);
    }

    public java.lang.String getSASFilePath(java.lang.String SASname, java.lang.String fileExt) {
        return _delegate.getSASFilePath(SASname, fileExt);
    }

    public java.lang.String getPath(java.lang.String filePath) {
        return _delegate.getPath(filePath);
    }

    public java.lang.String getFileExtension(java.lang.String filePath) {
        return _delegate.getFileExtension(filePath);
    }

    public java.lang.String getFileRoot(java.lang.String filePath) {
        return _delegate.getFileRoot(filePath);
    }

    public java.lang.String getFileType(java.lang.String filePath) {
        return _delegate.getFileType(filePath);
    }

    public java.lang.String isLibAllocated(java.lang.String libRef) {
        return _delegate.isLibAllocated(libRef);
    }

    /**
     * allocateLibref takes path before libRef, while allocateLib takes dirPath before engine; each
     * is forwarded in its own declared order.
     */
    public java.lang.String allocateLibref(java.lang.String path, java.lang.String libRef) {
        return _delegate.allocateLibref(path, libRef);
    }

    public java.lang.String allocateLib(java.lang.String dirPath, java.lang.String engine) {
        return _delegate.allocateLib(dirPath, engine);
    }

    /**
     * deallocateLibrary returns nothing, unlike the allocation forwarders around it that return a
     * String from the delegate.
     */
    public void deallocateLibrary(java.lang.String libRef) {
        _delegate.deallocateLibrary(libRef);
    }

    public java.lang.String allocateLibrary(java.lang.String dirPath) {
        return _delegate.allocateLibrary(dirPath);
    }

    public java.lang.String getNewFilePath(java.lang.String dsPath) {
        return _delegate.getNewFilePath(dsPath);
    }

    public java.lang.String allocateDataset(java.lang.String dsPath) {
        return _delegate.allocateDataset(dsPath);
    }

    public java.lang.String allocateXport(java.lang.String xptPath) {
        return _delegate.allocateXport(xptPath);
    }

    public java.lang.String allocateDS(java.lang.String dsPath, java.lang.String engine) {
        return _delegate.allocateDS(dsPath, engine);
    }

    public java.lang.String checkCatalogExists(java.lang.String catalog) {
        return _delegate.checkCatalogExists(catalog);
    }

    public java.lang.String setFmtsearch(java.lang.String[] fmtCats) {
        return _delegate.setFmtsearch(fmtCats);
    }

    public java.lang.String[] getFmtsearch() {
        return _delegate.getFmtsearch();
    }

    /**
     * keepVars, dropVars, renameVars and sortVars share the type String[], so the compiler would
     * not catch them being swapped; they go to the delegate in declared order.
     */
    public java.lang.String getWorkCopy(java.lang.String dsName, java.lang.String[] keepVars, java.lang.String[] dropVars, java.lang.String[] renameVars, java.lang.String[] sortVars, java.lang.String outPrefix) {
        return _delegate.getWorkCopy(dsName, keepVars, dropVars, renameVars, sortVars, outPrefix);
    }

    public java.lang.String getDSLabel(java.lang.String dsPath) {
        return _delegate.getDSLabel(dsPath);
    }

    public void setDSLabel(java.lang.String dsPath, java.lang.String label) {
        _delegate.setDSLabel(dsPath, label);
    }

    public double getNColumns(java.lang.String dsPath) {
        return _delegate.getNColumns(dsPath);
    }

    public double getNRows(java.lang.String dsPath) {
        return _delegate.getNRows(dsPath);
    }

    public java.lang.String[] getTableMetadata(java.lang.String dsName) {
        return _delegate.getTableMetadata(dsName);
    }

    public java.lang.String setColumnAttributes(java.lang.String dsName, java.lang.String[][] colInfo, java.lang.String createNew) {
        return _delegate.setColumnAttributes(dsName, colInfo, createNew);
    }

    public java.lang.String[][] zapColumnUnderbars(java.lang.String dsPath, java.lang.String update) {
        return _delegate.zapColumnUnderbars(dsPath, update);
    }

    public java.lang.String[][] getTableAttrValues(java.lang.String[] dsArray, java.lang.String[] attrs) {
        return _delegate.getTableAttrValues(dsArray, attrs);
    }

    /**
     * basePath comes before comparePath in all four comparison forwarders, and attrs is passed on
     * as the same array reference.
     */
    public java.lang.String[][] getTableAttrComparison(java.lang.String basePath, java.lang.String comparePath, java.lang.String[] attrs) {
        return _delegate.getTableAttrComparison(basePath, comparePath, attrs);
    }

    public java.lang.String tablesAreSame(java.lang.String basePath, java.lang.String comparePath, java.lang.String[] attrs) {
        return _delegate.tablesAreSame(basePath, comparePath, attrs);
    }

    public java.lang.String[][] getTableColumnComparison(java.lang.String basePath, java.lang.String comparePath, java.lang.String[] attrs) {
        return _delegate.getTableColumnComparison(basePath, comparePath, attrs);
    }

    public java.lang.String tableColumnsAreSame(java.lang.String basePath, java.lang.String comparePath, java.lang.String[] attrs, java.lang.String commonOnly) {
        return _delegate.tableColumnsAreSame(basePath, comparePath, attrs, commonOnly);
    }

    public byte[] getColumnMetadataList(java.lang.String dsName) {
        return _delegate.getColumnMetadataList(dsName);
    }

    public java.lang.String[] getColumnValues(java.lang.String dsName, java.lang.String colName, java.lang.String useFormats) {
        return _delegate.getColumnValues(dsName, colName, useFormats);
    }

    public java.lang.String[] getXDSColumnValues(java.lang.String[] dsList, java.lang.String colName, java.lang.String useFormats) {
        return _delegate.getXDSColumnValues(dsList, colName, useFormats);
    }

    public java.lang.String[][] getDSsortVars(java.lang.String dsName) {
        return _delegate.getDSsortVars(dsName);
    }

    public byte[] getCommonColumnsList(java.lang.String[] dsList) {
        return _delegate.getCommonColumnsList(dsList);
    }

    public java.lang.String[] getCommonColumnsArray(java.lang.String[] dsList) {
        return _delegate.getCommonColumnsArray(dsList);
    }

    /**
     * valueList is the one byte[] argument here and sits between two Strings; the delegate
     * receives all five in declared order.
     */
    public java.lang.String[][] getDSdataArray(java.lang.String inDS, java.lang.String headerType, java.lang.String includeRowNum, byte[] valueList, java.lang.String responseVar) {
        return _delegate.getDSdataArray(inDS, headerType, includeRowNum, valueList, responseVar);
    }

    public byte[] getFormatDefinedList(java.lang.String[] fmtArray, java.lang.String getWidths) {
        return _delegate.getFormatDefinedList(fmtArray, getWidths);
    }

    public java.lang.String[][] getFormatDefinedArray(java.lang.String[] fmtArray, java.lang.String getWidths) {
        return _delegate.getFormatDefinedArray(fmtArray, getWidths);
    }

    public java.lang.String[][] getColumnMetadata(java.lang.String dsPath) {
        return _delegate.getColumnMetadata(dsPath);
    }

    public java.lang.String getCNTLOUTfile(java.lang.String catPath) {
        return _delegate.getCNTLOUTfile(catPath);
    }

    public java.lang.String[][] getCatalogFormats(java.lang.String catPath) {
        return _delegate.getCatalogFormats(catPath);
    }

    public java.lang.String[][] getFormatValues(java.lang.String dsName, java.lang.String fmtName, java.lang.String fmtType) {
        return _delegate.getFormatValues(dsName, fmtName, fmtType);
    }

    public java.lang.String[][] getDSIndexes(java.lang.String dsName) {
        return _delegate.getDSIndexes(dsName);
    }

    /**
     * createCatalog takes no arguments, so the delegate alone decides what it creates and what
     * String to return.
     */
    public java.lang.String createCatalog() {
        return _delegate.createCatalog();
    }

    public byte[] getCatalogContentsList(java.lang.String catPath) {
        return _delegate.getCatalogContentsList(catPath);
    }

    public java.lang.String[] getCatalogMembers(java.lang.String catPath, java.lang.String memType) {
        return _delegate.getCatalogMembers(catPath, memType);
    }

    public java.lang.String getCatalogMemberLabel(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
        return _delegate.getCatalogMemberLabel(catPath, memName, memType);
    }

    public java.lang.String[][] getCatalogTypeMembers(java.lang.String catPath, java.lang.String[] memTypes) {
        return _delegate.getCatalogTypeMembers(catPath, memTypes);
    }

    public java.lang.String[] getCatalogMemberText(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
        return _delegate.getCatalogMemberText(catPath, memName, memType);
    }

    public java.lang.String deleteCatalogMember(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
        return _delegate.deleteCatalogMember(catPath, memName, memType);
    }

    public java.lang.String renameCatalogMember(java.lang.String catPath, java.lang.String memName, java.lang.String memType, java.lang.String newName, java.lang.String newLabel) {
        return _delegate.renameCatalogMember(catPath, memName, memType, newName, newLabel);
    }

    /**
     * copyCatalogMember passes six Strings, including newName, newLabel and replace; any swap
     * among them would compile, so the order here mirrors the interface exactly.
     */
    public java.lang.String copyCatalogMember(java.lang.String catPath, java.lang.String memName, java.lang.String memType, java.lang.String newName, java.lang.String newLabel, java.lang.String replace) {
        return _delegate.copyCatalogMember(catPath, memName, memType, newName, newLabel, replace);
    }

    public java.lang.String[] compileCatalogMember(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
        return _delegate.compileCatalogMember(catPath, memName, memType);
    }

    public java.lang.String setCatalogMemberText(java.lang.String catPath, java.lang.String memName, java.lang.String memType, java.lang.String label, java.lang.String fileName, java.lang.String replace) {
        return _delegate.setCatalogMemberText(catPath, memName, memType, label, fileName, replace);
    }

    public java.lang.String[][] getCatalogFormatValues(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
        return _delegate.getCatalogFormatValues(catPath, memName, memType);
    }

    /**
     * values is the only non-String argument; label comes before it and replace after, matching
     * the interface.
     */
    public java.lang.String setCatalogFormatValues(java.lang.String catPath, java.lang.String memName, java.lang.String memType, java.lang.String label, java.lang.String[][] values, java.lang.String replace) {
        return _delegate.setCatalogFormatValues(catPath, memName, memType, label, values, replace);
    }

    public java.lang.String[][] getCatalogContents(java.lang.String catPath) {
        return _delegate.getCatalogContents(catPath);
    }

    public double getNCatalogEntries(java.lang.String catPath) {
        return _delegate.getNCatalogEntries(catPath);
    }

    public java.lang.String[][] getCatalogEntryTypes(java.lang.String catPath) {
        return _delegate.getCatalogEntryTypes(catPath);
    }

    public java.lang.String setAutocall(java.lang.String[] paths, java.lang.String type) {
        return _delegate.setAutocall(paths, type);
    }

    public java.lang.String[][] getLibraryContents(java.lang.String libRef) {
        return _delegate.getLibraryContents(libRef);
    }

    public java.lang.String concatenateDatasets(byte[] inList) {
        return _delegate.concatenateDatasets(inList);
    }

    public java.lang.String appendTables(java.lang.String[][] tables, java.lang.String idColName, java.lang.String idColLabel, java.lang.String addRowNum) {
        return _delegate.appendTables(tables, idColName, idColLabel, addRowNum);
    }

    public java.lang.String getNextFileRef() {
        return _delegate.getNextFileRef();
    }

    public java.lang.String allocateFile(java.lang.String inFile) {
        return _delegate.allocateFile(inFile);
    }

    /**
     * setRemotePCconnection, signonRemote and signoffRemote are forwarded independently; the tie
     * tracks no connection state and enforces no order among them.
     */
    public void setRemotePCconnection(java.lang.String pcName, java.lang.String COMAMID, java.lang.String rLink) {
        _delegate.setRemotePCconnection(pcName, COMAMID, rLink);
    }

    public double signonRemote() {
        return _delegate.signonRemote();
    }

    public void signoffRemote() {
        _delegate.signoffRemote();
    }

    public java.lang.String getRemoteWorkFileref(java.lang.String filePath, java.lang.String fileRef) {
        return _delegate.getRemoteWorkFileref(filePath, fileRef);
    }

    /**
     * uploadFileToRemote and downloadFileToLocal both put the source first and transferType last,
     * and both return the delegate's double unchanged.
     */
    public double uploadFileToRemote(java.lang.String filePath, java.lang.String outRef, java.lang.String transferType) {
        return _delegate.uploadFileToRemote(filePath, outRef, transferType);
    }

    public double downloadFileToLocal(java.lang.String inRef, java.lang.String outFile, java.lang.String transferType) {
        return _delegate.downloadFileToLocal(inRef, outFile, transferType);
    }

    /**
     * downloadRemoteDataset takes remoteDS then localDS and uploadLocalDataset takes localDS then
     * remoteDS, so in both the source dataset comes first.
     */
    public void downloadRemoteDataset(java.lang.String remoteDS, java.lang.String localDS) {
        _delegate.downloadRemoteDataset(remoteDS, localDS);
    }

    public void uploadLocalDataset(java.lang.String localDS, java.lang.String remoteDS) {
        _delegate.uploadLocalDataset(localDS, remoteDS);
    }

    public java.lang.String uploadDataset(java.lang.String localPath, java.lang.String type, java.lang.String engine) {
        return _delegate.uploadDataset(localPath, type, engine);
    }

    /**
     * printToPDF puts pdfFile last, while writeTextFileToPDF puts it second, before header and
     * footer; each forwarder keeps its own method's order.
     */
    public java.lang.String printToPDF(java.lang.String inDS, java.lang.String header, java.lang.String footer, java.lang.String pdfFile) {
        return _delegate.printToPDF(inDS, header, footer, pdfFile);
    }

    public java.lang.String writeTextFileToPDF(java.lang.String textFile, java.lang.String pdfFile, java.lang.String header, java.lang.String footer) {
        return _delegate.writeTextFileToPDF(textFile, pdfFile, header, footer);
    }

    /**
     * tableLabel through cnRecords are six Strings followed by the columns array; all seven go
     * across in declared order.
     */
    public java.lang.String createDSfromFile(java.lang.String tableLabel, java.lang.String dataPath, java.lang.String tableType, java.lang.String delimiter, java.lang.String crecLen, java.lang.String cnRecords, java.lang.String[][] columns) {
        return _delegate.createDSfromFile(tableLabel, dataPath, tableType, delimiter, crecLen, cnRecords, columns);
    }

    public double runXXport(java.lang.String method, java.lang.String dsName, java.lang.String fileRef, java.lang.String dbms, java.lang.String remote) {
        return _delegate.runXXport(method, dsName, fileRef, dbms, remote);
    }

    public java.lang.String attemptCatalogConversion(java.lang.String catFile) {
        return _delegate.attemptCatalogConversion(catFile);
    }

    /**
     * mustexist, cminobs and cmincols are Strings and mustcontain and sortedby are String[][]; the
     * String[] result is returned unchanged.
     */
    public java.lang.String[] checkTableMetadata(java.lang.String dsPath, java.lang.String mustexist, java.lang.String cminobs, java.lang.String cmincols, java.lang.String[][] mustcontain, java.lang.String[][] sortedby) {
        return _delegate.checkTableMetadata(dsPath, mustexist, cminobs, cmincols, mustcontain, sortedby);
    }

    public java.lang.String listToDataset(byte[] inList, java.lang.String dsName, java.lang.String replace) {
        return _delegate.listToDataset(inList, dsName, replace);
    }

    /**
     * replaceDS, outDS and omitMissing are consecutive Strings, so their order here must track the
     * interface.
     */
    public java.lang.String sortData(java.lang.String dsName, java.lang.String[][] sortVars, java.lang.String replaceDS, java.lang.String outDS, java.lang.String omitMissing) {
        return _delegate.sortData(dsName, sortVars, replaceDS, outDS, omitMissing);
    }

    public java.lang.String getTableUniqueness(java.lang.String dsName, java.lang.String[][] sortVars) {
        return _delegate.getTableUniqueness(dsName, sortVars);
    }

    public double getNUniqueValues(java.lang.String dsPath, java.lang.String[] cols) {
        return _delegate.getNUniqueValues(dsPath, cols);
    }

    public java.lang.String copySASFile(java.lang.String oldFile, java.lang.String newFile, java.lang.String type) {
        return _delegate.copySASFile(oldFile, newFile, type);
    }

    public java.lang.String renameSASFile(java.lang.String oldFile, java.lang.String newName, java.lang.String type) {
        return _delegate.renameSASFile(oldFile, newName, type);
    }

    public java.lang.String deleteSASFile(java.lang.String fileName, java.lang.String fileType) {
        return _delegate.deleteSASFile(fileName, fileType);
    }

    /**
     * deleteSASFiles hands the whole String[][] to the delegate in one call rather than looping
     * over deleteSASFile here.
     */
    public void deleteSASFiles(java.lang.String[][] files) {
        _delegate.deleteSASFiles(files);
    }

    public void deleteWorkDatasets(java.lang.String dsPrefix) {
        _delegate.deleteWorkDatasets(dsPrefix);
    }

    /**
     * deAllocateFiles takes no arguments, so which files it acts on is decided only by the
     * delegate.
     */
    public void deAllocateFiles() {
        _delegate.deAllocateFiles();
    }

    public java.lang.String getSessionEncoding() {
        return _delegate.getSessionEncoding();
    }

    /**
     * inFile pairs with inEncoding and outFile with outEncoding; all four are Strings passed in
     * declared order.
     */
    public java.lang.String transcodeFile(java.lang.String inFile, java.lang.String inEncoding, java.lang.String outFile, java.lang.String outEncoding) {
        return _delegate.transcodeFile(inFile, inEncoding, outFile, outEncoding);
    }

    /**
     * SAS_term is forwarded like any other call; the tie does not clear or reset its own fields
     * afterwards.
     */
    public void SAS_term() {
        _delegate.SAS_term();
    }

    /**
     * Starts as null but is assigned by both constructors, and every forwarder reads it once per
     * call.
     */
    private IibxUtilsOperations _delegate = null;

    /**
     * Remains null unless the two-argument constructor receives a POA; _default_POA treats null as
     * a signal to defer to the superclass.
     */
    private POA _poa = null;
}
