package com.ralnoro.ibiomatics.selector.sassession;

/**
 * Every operation in this class is passed straight to the delegate with the same arguments in the
 * same order, and the delegate's result comes back unchanged. This class holds no state of its own
 * besides that reference, so a new operation needs a matching method here, or it will not reach
 * the delegate.
 */
public class _tie_IibxUtils extends _IibxUtilsImplBase {

    /**
     * The delegate is never checked for null. If null is passed, construction still succeeds, but
     * every later call throws NullPointerException.
     */
    public _tie_IibxUtils (IibxUtilsOperations delegate)
    {
        // The field initializer to null runs before this body, so this assignment is the value
        // every method sees.
        _delegate = delegate;
    }


    /**
     * The two-dimensional array is handed over as the same reference, not copied. Changes the
     * caller makes to it after the call can be seen by the delegate.
     */
    public void createOdsStyle(String alias, String[][] fnidList) {
	_delegate.createOdsStyle(alias, fnidList);
    }

    public String replaceHexChars(String strSource) {
	return _delegate.replaceHexChars(strSource);
    }

    public String getMacroValue(String mVar, String scope) {
	return _delegate.getMacroValue(mVar, scope);
    }

    public String isDBCS() {
	return _delegate.isDBCS();
    }

    public void setFmterrOption(String option) {
	_delegate.setFmterrOption(option);
    }

    public String getSeparator() {
	return _delegate.getSeparator();
    }

    public String changeSeparators(String filePathSource) {
	return _delegate.changeSeparators(filePathSource);
    }


    public String resolveSASpath(String dsPath) {
	return _delegate.resolveSASpath(dsPath);
    }

    /**
     * Nothing is returned here, so a failure inside the delegate shows up only as an exception or
     * not at all.
     */
    public void submitRemote(String sasCode) {
	_delegate.submitRemote(sasCode);
    }

    public String getWorkFilePath(String wDSName) {
	return _delegate.getWorkFilePath(wDSName);
    }

    public void deleteFile(String filePath) {
	_delegate.deleteFile(filePath);
    }

    public String directLog(String logFile, String appendFlag) {
	return _delegate.directLog(logFile, appendFlag);
    }

    public String directOutput(String outputFile, String appendFlag) {
	return _delegate.directOutput(outputFile, appendFlag);
    }

    /**
     * The match flags are strings rather than booleans. This class passes whatever text it gets
     * without checking it.
     */
    public double searchTextFile(String inFile, String[] searchStrings, String matchPhrase, String matchCase, String debugMode) {
	return _delegate.searchTextFile(inFile, searchStrings, matchPhrase, matchCase, debugMode);
    }

    public void setFileType(String fileExt, String[][] fileTypeInfo) {
	_delegate.setFileType(fileExt, fileTypeInfo);
    }

    public String getNextWorkDS(String prefix) {
	return _delegate.getNextWorkDS(prefix);
    }

    public String getNextSASPath(String prefix) {
	return _delegate.getNextSASPath(prefix);
    }

    public String getNextWorkCatalog(String prefix) {
	return _delegate.getNextWorkCatalog(prefix);
    }

    public String getNextSASCatalogPath(String prefix) {
	return _delegate.getNextSASCatalogPath(prefix);
    }

    public String checkSASName(String testName) {
	return _delegate.checkSASName(testName);
    }

    //Methods to check existence or properties of SAS objects, e.g., dataset, catalog, folder, etc.
    public String checkExists(String objectPath, String objectType) {
	return _delegate.checkExists(objectPath, objectType);
    }

    //Generic rounding function for numbers
    public double roundNum(double x, String method, double figs) {
	// The method and the number of figures are not checked here. A zero or negative figs value
	// goes through as it is.
	return _delegate.roundNum(x, method, figs);
    }

   //Turn passed array into a list
   public byte[] createListFromArray(String[][] inArray) {
	return _delegate.createListFromArray(inArray);
    }

   //Turn passed list into an array
   public String[][] createArrayFromList(byte[] inList) {
	return _delegate.createArrayFromList(inList);
   }

   //Get OS path of SASref on server
   public String getOSPath(String SASref) {
	return _delegate.getOSPath(SASref);
   }

   //Get physical file system path of a SAS object
   public String getSASFilePath(String fileName, String fileType) {
	return _delegate.getSASFilePath(fileName, fileType);
   }

   public String getPath(String fullPath) {
	return _delegate.getPath(fullPath);
   }

   public String getFileExtension(String fullFile) {
	return _delegate.getFileExtension(fullFile);
   }

   public String getFileRoot(String fullFile) {
	return _delegate.getFileRoot(fullFile);
   }

   public String getFileType(String fullFile) {
	return _delegate.getFileType(fullFile);
   }

   //Check whether a libref is allocated
   public String isLibAllocated(String libref) {
	return _delegate.isLibAllocated(libref);
   }

   //Allocate an existing folder on the server with the given libref
   public String allocateLibref(String physPath,String libref) {
	return _delegate.allocateLibref(physPath,libref);
   }

   //Allocate an existing folder on the server as a libname using a specified engine
   public String allocateLib(String physPath,String engine) {
	return _delegate.allocateLib(physPath,engine);
   }

   //De-allocate the specified Libname
   public void deallocateLibrary(String libref) {
	_delegate.deallocateLibrary(libref);
   }

   //Allocate an existing folder on the server as a libname
   public String allocateLibrary(String physPath) {
	return _delegate.allocateLibrary(physPath);
   }


   //Create a fully-qualified physical path for a SAS Dataset or XPORT
   public String getNewFilePath(String filePath) {
	return _delegate.getNewFilePath(filePath);
   }


   //Allocate an existing Dataset on the server as a libname
   public String allocateDataset(String physPath) {
	return _delegate.allocateDataset(physPath);
   }


   //Allocate an existing XPORT on the server as a libname
   public String allocateXport(String physPath) {
	return _delegate.allocateXport(physPath);
   }


   //Allocate an existing Dataset on the server using a specified engine
   public String allocateDS(String dsPath, String engine) {
	return _delegate.allocateDS(dsPath, engine);
   }


   //Check whether a catalog exists
   public String checkCatalogExists(String iCatalog) {
        return _delegate.checkCatalogExists(iCatalog);
   }

   //Set FMTSEARCH
   public String setFmtsearch(String[] flibs) {
	return _delegate.setFmtsearch(flibs);
   }

   //Get FMTSEARCH
   public String[] getFmtsearch() {
	return _delegate.getFmtsearch();
   }

   //Get a work copy of a SAS dataset
   public String getWorkCopy(String inDS, String[] keep, String[] drop, String[] rename, String[] by, String prefix) {
	return _delegate.getWorkCopy(inDS, keep, drop, rename, by, prefix);
   }

   //Get the label of a data set
   public String getDSLabel(String dsRef) {
	return _delegate.getDSLabel(dsRef);
   }

   //Set the label for a data set
   public void setDSLabel(String dsRef, String nLabel) {
	_delegate.setDSLabel(dsRef, nLabel);
   }

   //Get number of columns in a data set
   public double getNColumns(String dsRef) {
	// Counts come back as double rather than an integer type, so callers need to convert them
	// before using them as sizes or indexes.
	return _delegate.getNColumns(dsRef);
   }

   //Get number of rows in a dataset
   public double getNRows(String dsRef) {
	// Like getNColumns, the row count is returned as double.
	return _delegate.getNRows(dsRef);
   }

   //Get metadata of a data set
   public String[] getTableMetadata(String dsRef) {
	return _delegate.getTableMetadata(dsRef);
   }



   public String setColumnAttributes(String dsRef, String[][] columns, String createNew) {
	return _delegate.setColumnAttributes(dsRef, columns, createNew);
   }


   public String[][] zapColumnUnderbars(String dsRef, String update) {
	return _delegate.zapColumnUnderbars(dsRef, update);
   }


   //Get attribute values for a list of tables
   public String[][] getTableAttrValues(String[] sasTables, String[] attrs) {
	return _delegate.getTableAttrValues(sasTables, attrs);
   }


   //Compare SAS table attribute values of a base and a compare table
   public String[][] getTableAttrComparison(String baseDS, String compareDS, String[] attrs) {
	return _delegate.getTableAttrComparison(baseDS, compareDS, attrs);
   }



   public String tablesAreSame(String baseDS, String compareDS, String[] attrs) {
	return _delegate.tablesAreSame(baseDS, compareDS, attrs);
   }


   public String[][] getTableColumnComparison(String baseDS, String compareDS, String[] attrs) {
	return _delegate.getTableColumnComparison(baseDS, compareDS, attrs);
   }



   /**
    * commonOnly is a string flag taken as it is. It is not turned into a boolean here.
    */
   public String tableColumnsAreSame(String baseDS, String compareDS, String[] attrs, String commonOnly) {
	return _delegate.tableColumnsAreSame(baseDS, compareDS, attrs, commonOnly);
   }



   //Get column metadata as a list
   public byte[] getColumnMetadataList(String dsRef) {
	return _delegate.getColumnMetadataList(dsRef);
   }


   //Get values in a column/variable of a data set
   public String[] getColumnValues(String dsRef, String colName, String byFormat) {
	return _delegate.getColumnValues(dsRef, colName, byFormat);
   }


   //Get values in a column/variable across several data sets
   public String[] getXDSColumnValues(String[] dsRefs, String colName, String byFormat) {
	return _delegate.getXDSColumnValues(dsRefs, colName, byFormat);
   }


   public String[][] getDSsortVars(String dsRef) {
	return _delegate.getDSsortVars(dsRef);
   }


   //Get columns common to the listed data sets
   public byte[] getCommonColumnsList(String[] dsRefs) {
	return _delegate.getCommonColumnsList(dsRefs);
   }


   //Get columns common to the listed data sets
   public String[] getCommonColumnsArray(String[] dsRefs) {
	return _delegate.getCommonColumnsArray(dsRefs);
   }


   /**
    * valueList is a raw byte list, like the other list-form parameters, and is not looked at here.
    */
   public String[][] getDSdataArray(String dsRef, String headerType, String includeRowNum, byte[] valueList, String responseVar) {
	return _delegate.getDSdataArray(dsRef, headerType, includeRowNum, valueList, responseVar);
   }


   //Get definitions of the listed formats as a list
   public byte[] getFormatDefinedList(String[] fmtArray, String getWidths) {
	return _delegate.getFormatDefinedList(fmtArray, getWidths);
   }


   //Get definitions of the listed formats as an array
   public String[][] getFormatDefinedArray(String[] fmtArray, String getWidths) {
	return _delegate.getFormatDefinedArray(fmtArray, getWidths);
   }

   public String[][] getColumnMetadata(String dsRef) {
	return _delegate.getColumnMetadata(dsRef);
   }


   //Attempts to convert a catalog to CNTLOUT-style dataset
   public String getCNTLOUTfile(String catalogSrc) {
	return _delegate.getCNTLOUTfile(catalogSrc);
   }


   //Get formats in a catalog
   public String[][] getCatalogFormats(String catalogRef) {
	return _delegate.getCatalogFormats(catalogRef);
   }

   //Returns array of format definitions
   public String[][] getFormatValues(String dsName, String fmtName, String fmtType) {
	return _delegate.getFormatValues(dsName, fmtName, fmtType);
   }

   public String[][] getDSIndexes(String dsRef) {
	return _delegate.getDSIndexes(dsRef);
   }


   //Get SAS Catalog with unique name associated with libname
   public String createCatalog() {
	return _delegate.createCatalog();
   }


   //Get SAS Catalog contents
   public byte[] getCatalogContentsList(String catalogName) {
        return _delegate.getCatalogContentsList(catalogName);
   }


   //Get SAS Catalog members of a type
   public String[] getCatalogMembers(String catalogName, String memtype) {
	return _delegate.getCatalogMembers(catalogName, memtype);
   }


   //SAS Catalog entry label
   //Arguments:  String catalogName    Qualified name of catalog
   //            String entryName      Name of entry w/o trailing type
   //            String memType        Type of entry
   public String getCatalogMemberLabel(String catalogName, String entryName, String memType) {
	return _delegate.getCatalogMemberLabel(catalogName, entryName, memType);
   }


   //Get SAS Catalog entries of specified types
   public String[][] getCatalogTypeMembers(String catalogName, String[] memtypes) {
	return _delegate.getCatalogTypeMembers(catalogName, memtypes);
   }


   //Get the text of a SAS catalog member
   public String[] getCatalogMemberText(String catalog, String member, String memtype) {
	return _delegate.getCatalogMemberText(catalog, member, memtype);
   }


   //Delete a SAS catalog member
   public String deleteCatalogMember(String catalog, String member, String memtype) {
        return _delegate.deleteCatalogMember(catalog, member, memtype);
   }


   //Rename a SAS catalog member
   public String renameCatalogMember(String catalog, String member, String memtype, String newname, String newlabel) {
	return _delegate.renameCatalogMember(catalog, member, memtype, newname, newlabel);
   }


   //Copy a SAS catalog member
   public String copyCatalogMember(String catalog, String member, String memtype, String copyname, String mLabel, String replace) {
	return _delegate.copyCatalogMember(catalog, member, memtype, copyname, mLabel, replace);
   }


   //Compile a SAS catalog member
   public String[] compileCatalogMember(String catalogName, String catMember, String catMemType) {
	return _delegate.compileCatalogMember(catalogName, catMember, catMemType);
   }


   //Set catalog member text from a file
   public String setCatalogMemberText(String catalog, String member, String memtype, String mlabel, String fileName, String replace) {
	return _delegate.setCatalogMemberText(catalog, member, memtype, mlabel, fileName, replace);
   }


   //Get SAS Catalog format values
   public String[][] getCatalogFormatValues(String catalogName, String fmtName, String fmtType) {
	return _delegate.getCatalogFormatValues(catalogName, fmtName, fmtType);
   }


   //Set SAS Catalog format values
   public String setCatalogFormatValues(String catalogName, String fmtName, String fmtType, String mLabel, String[][] fmtList, String replace) {
	return _delegate.setCatalogFormatValues(catalogName, fmtName, fmtType, mLabel, fmtList, replace);
   }


   public String[][] getCatalogContents(String catalog) {
	return _delegate.getCatalogContents(catalog);
   }


   //Get the number of entries in a catalog
   public double getNCatalogEntries(String catalogName) {
	return _delegate.getNCatalogEntries(catalogName);
   }

   public String[][] getCatalogEntryTypes(String catalog) {
	return _delegate.getCatalogEntryTypes(catalog);
   }


   //Add list of file paths to specified end of AUTOCALL macro library path on server
   public String setAutocall(String[] dirList, String pathEnd) {
	return _delegate.setAutocall(dirList, pathEnd);
   }


   //Get contents of a library
   public String[][] getLibraryContents(String libref) {
	return _delegate.getLibraryContents(libref);
   }


   //Concatenates a list of datasets into one dataset
   public String concatenateDatasets(byte[] dsArray) {
	return _delegate.concatenateDatasets(dsArray);
   }


   //Appends a list of datasets into one dataset
   public String appendTables(String[][] dsArray, String colName, String colLabel, String rowNum) {
	return _delegate.appendTables(dsArray, colName, colLabel, rowNum);
   }


   //Get unique name for a file reference on server
   public String getNextFileRef() {
	return _delegate.getNextFileRef();
   }

   //Create a file reference pointing to a file anywhere on the server
   public String allocateFile(String filePath) {
	return _delegate.allocateFile(filePath);
   }

    /**
     *  Establish remote session parameters from local PC.
     *
     *  @param pcName - remote host name
     *  @param COMAMID - communication access method
     *  @param rLink - remote link
     */
    public void setRemotePCconnection(String pcName, String COMAMID, String rLink) {
	_delegate.setRemotePCconnection(pcName, COMAMID, rLink);
    }

  /**
   ** Signon to configured host from local PC.
   */
   public double signonRemote() {
	// The sign-on status comes back as a double. This class does not turn a failure into an
	// exception.
	return _delegate.signonRemote();
   }

   /**
    ** Signoff remote session from local PC.
    **
    */
    public void signoffRemote() {
	// Should be paired with signonRemote. This wrapper does not track whether a session is open.
	_delegate.signoffRemote();
    }

   //Create a remote fileref for a file path
   public String getRemoteWorkFileref(String filePath, String fileRef) {
	return _delegate.getRemoteWorkFileref(filePath, fileRef);
   }


   //Upload file from local PC to a remote fileref
   public double uploadFileToRemote(String filePath, String outRef, String transferType) {
	// The transfer status comes back as a double, and the result is not checked here.
	return _delegate.uploadFileToRemote(filePath, outRef, transferType);
   }

   //Download file from a remote fileref to local PC
   public double downloadFileToLocal(String inRef, String outFile, String transferType) {
	// Same status convention as uploadFileToRemote.
	return _delegate.downloadFileToLocal(inRef, outFile, transferType);
   }

   //Download a remote work dataset to an allocated local dataset
   public void downloadRemoteDataset(String ds_wlref, String ds_llref) {
	// The argument order is remote and then local. It is the reverse of uploadLocalDataset, so
	// swapped arguments copy the data the wrong way.
	_delegate.downloadRemoteDataset(ds_wlref, ds_llref);
   }

   //Upload a local dataset to an allocated remote work location
   public void uploadLocalDataset(String ds_llref, String ds_wlref) {
	// The argument order is local and then remote. It is the reverse of downloadRemoteDataset.
	_delegate.uploadLocalDataset(ds_llref, ds_wlref);
   }


   //Uploads a local PC dataset
   public String uploadDataset(String ds_path, String dstype, String engine) {
	return _delegate.uploadDataset(ds_path, dstype, engine);
   }

   //High-level method to convert a data set to PDF document
   public String printToPDF(String ds_path, String pageTitle, String pageText, String pdf_path) {
	return _delegate.printToPDF(ds_path, pageTitle, pageText, pdf_path);
   }

   //High-level method to convert a text file to PDF document
   public String writeTextFileToPDF(String txt_path, String pdf_path, String pageTitle, String pageText) {
	return _delegate.writeTextFileToPDF(txt_path, pdf_path, pageTitle, pageText);
   }


   //Create a data set from a data file
   public String createDSfromFile(String tableLabel, String dataPath, String tableType, String delimiter, String crecLen, String cnRecords, String[][] columns) {
	// The record length and record count arrive as strings. Any conversion to numbers happens only
	// in the delegate.
	return _delegate.createDSfromFile(tableLabel, dataPath, tableType, delimiter, crecLen, cnRecords, columns);
   }


   //Run SAS export/import
   public double runXXport(String method, String dsName, String fileRef, String dbms, String remote) {
	// The status comes back as a double. method and remote are passed as unchecked strings.
	return _delegate.runXXport(method, dsName, fileRef, dbms, remote);
   }


   //Attempt to convert a catalog file
   public String attemptCatalogConversion(String catFile) {
	return _delegate.attemptCatalogConversion(catFile);
   }


   //Check the metadata of a data set against expectations
   public String[] checkTableMetadata(String dsPath, String mustexist, String cminobs, String cmincols, String[][] mustcontain, String[][] sortedby) {
	// The minimum counts come in as strings. mustcontain and sortedby are passed by reference
	// without being copied.
	return _delegate.checkTableMetadata(dsPath, mustexist, cminobs, cmincols, mustcontain, sortedby);
   }

   //Create a SAS dataset object from a list passed from Java
   public String listToDataset(byte[] inList, String dsName, String replace) {
	return _delegate.listToDataset(inList, dsName, replace);
   }

   //Sort dataset, optionally as in-place
   public String sortData(String inDS, String[][] sort_by, String replace, String outDS, String omitMissing) {
	return _delegate.sortData(inDS, sort_by, replace, outDS, omitMissing);
   }

   //Test table uniqueness by sort key(s)
   public String getTableUniqueness(String inDS, String[][] sort_by) {
	return _delegate.getTableUniqueness(inDS, sort_by);
   }

   //Get number of unique values of the given columns
   public double getNUniqueValues(String inDS, String[] cols) {
	return _delegate.getNUniqueValues(inDS, cols);
   }

   //Copy SAS file by name (member or path type)
   public String copySASFile(String oldFile, String newFile, String type) {
	return _delegate.copySASFile(oldFile, newFile, type);
   }

  //Rename SAS file by name (member or path type)
  public String renameSASFile(String oldFile, String newName, String type) {
	return _delegate.renameSASFile(oldFile, newName, type);
  }

  //Delete SAS file by physical path or qualified member name
  public String deleteSASFile(String inFile, String ftype) {
	return _delegate.deleteSASFile(inFile, ftype);
  }

  //Delete list of passed SAS file by physical path or qualified member name
  public void deleteSASFiles(String[][] inList) {
	_delegate.deleteSASFiles(inList);
  }



  //Delete work datasets with specified prefix
  public void deleteWorkDatasets(String refPrefix) {
	// Every work dataset that matches the prefix is affected. The prefix is not checked here.
	_delegate.deleteWorkDatasets(refPrefix);
  }

  //Delete all server-side fileref allocations
  public void deAllocateFiles() {
	// Takes no arguments and affects every fileref allocation, not just the ones made by this
	// caller.
	_delegate.deAllocateFiles();
  }

  //Get the encoding of the session
  public String getSessionEncoding() {
	return _delegate.getSessionEncoding();
  }


  //Method to transcode a file from one encoding to another
  //inputfile = SOURCE filepath
  //inencode = SOURCE encoding
  //outputfile = TARGET filepath
  //outencode = TARGET encoding
  public String transcodeFile(String inputfile, String inencode, String outputfile, String outencode) {
	return _delegate.transcodeFile(inputfile, inencode, outputfile, outencode);
  }

  /**
   * Terminate the SAS session.
   */
  public void SAS_term()
  {
      // After this call, the behaviour of other methods depends only on the delegate. This class
      // does not block further calls.
      _delegate.SAS_term();
  }

    /**
     * Assigned only in the constructor and never reassigned afterwards.
     */
    private IibxUtilsOperations _delegate = null;
}
