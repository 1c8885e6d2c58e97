/*
 * Declares the operations of a CORBA remote object: the interface extends org.omg.CORBA.Object, so
 * callers get an implementation through IibxUtilsHelper.narrow or read, and the ORB carries each
 * call. Arguments and results use only String, String arrays, double, byte arrays and void, which
 * all map directly onto CORBA IDL types. Tabular results come back as String[][], and numeric
 * results come back as double rather than int or long. Nothing in the interface enforces an order
 * of calls.
 */
package com.ralnoro.ibiomatics.selector.sassession;

/**
 * Because it extends org.omg.CORBA.Object, an implementation also answers CORBA object operations
 * such as _is_a, which IibxUtilsHelper.narrow calls to check the remote type before it wraps a
 * reference.
 */
public interface IibxUtils extends org.omg.CORBA.Object {
        public void createOdsStyle(String styleContent, String[][] fileList);
        public String replaceHexChars(String strToConvert);
        public String getMacroValue(String sasVar, String errMsg);
        public String isDBCS();
        public void setFmterrOption(String nodel);
        public String getSeparator();
        public String changeSeparators(String pathToAdjust);
        public String resolveSASpath(String filename);
        public void submitRemote(String code);
        public String getWorkFilePath(String filename);
        public void deleteFile(String sasFile);
        public String directLog(String filePath, String lineSize);
        public String directOutput(String filePath, String lineSize);
        /**
         * Returns a double, not an int or boolean, like the other numeric results in this
         * interface.
         */
        public double searchTextFile(String file, String[] strings, String search,
                                     String keepStr, String maxKeep);
        public void setFileType(String sasFile, String[][] gfileStore);
        public String getNextWorkDS(String sasFile);
        public String getNextSASPath(String sasFile);
        public String getNextWorkCatalog(String sasFile);
        public String getNextSASCatalogPath(String sasFile);
        public String checkSASName(String name);
        public String checkExists(String file, String compMsg);
        /**
         * The number to round and the precision are both doubles, and the kind of rounding is
         * passed as a String.
         */
        public double roundNum(double numToRound, String typeRound, double numPrec);
        /**
         * Mirrors createArrayFromList: this one turns a String[][] into a byte[], and that one
         * turns a byte[] back into a String[][]. byte[] is also the type returned by
         * getColumnMetadataList, getCommonColumnsList, getFormatDefinedList and
         * getCatalogContentsList, and the type taken by concatenateDatasets and listToDataset.
         */
        public byte[] createListFromArray(String[][] input);
        public String[][] createArrayFromList(byte[] input);
        public String getOSPath(String sasPath);
        public String getSASFilePath(String file, String msg);
        public String getPath(String file);
        public String getFileExtension(String file);
        public String getFileRoot(String file);
        public String getFileType(String file);
        public String isLibAllocated(String libName);
        public String allocateLibref(String libraryName, String PDV);
        public String allocateLib(String sasLib, String libType);
        public void deallocateLibrary(String lib);
        public String allocateLibrary(String libraryName);
        public String getNewFilePath(String ID);
        public String allocateDataset(String fullFilePathName);
        public String allocateXport(String fullFilePath);
        public String allocateDS(String dataSet, String encoding);
        public String checkCatalogExists(String fileName);
        public String setFmtsearch(String[] codeLines);
        public String[] getFmtsearch();
        public String getWorkCopy(String ds, String[] keeps, String[] options, String[] rename,
                                  String[] dropVars, String RenameVars);
        public String getDSLabel(String ds);
        public void setDSLabel(String ds, String labnam);
        public double getNColumns(String dsName);
        public double getNRows(String dsName);
        public String[] getTableMetadata(String dsName);
        public String setColumnAttributes(String SetAttribCode, String[][] lengthList,
                                          String labnam);
        public String[][] zapColumnUnderbars(String zList, String vartype);
        public String[][] getTableAttrValues(String[] datasets, String[] attriblist);
        public String[][] getTableAttrComparison(String datasets, String attriblist,
                                                 String[] lvl);
        public String tablesAreSame(String level1, String level2, String[] attriblist);
        public String[][] getTableColumnComparison(String filename1, String filename2,
                                                   String[] varList);
        public String tableColumnsAreSame(String dsName1, String dsName2, String[] excludes,
                                          String excludeContent);
        public byte[] getColumnMetadataList(String DSetName);
        public String[] getColumnValues(String sasDS, String varName, String strip);
        public String[] getXDSColumnValues(String[] libRef, String memberName, String varName);
        public String[][] getDSsortVars(String sasDS);
        /**
         * Takes the same String[] argument as getCommonColumnsArray on the next line; the only
         * difference is the result type, byte[] here and String[] there.
         */
        public byte[] getCommonColumnsList(String[] catName);
        public String[] getCommonColumnsArray(String[] catName);
        public String[][] getDSdataArray(String xport, String filerRef, String varName,
                                         byte[] fName, String whereCl);
        /**
         * Takes the same arguments as getFormatDefinedArray but returns byte[] instead of
         * String[][].
         */
        public byte[] getFormatDefinedList(String[] formats, String lib);
        public String[][] getFormatDefinedArray(String[] formats, String lib);
        public String[][] getColumnMetadata(String filename);
        public String getCNTLOUTfile(String sasfile);
        public String[][] getCatalogFormats(String sasfile);
        public String[][] getFormatValues(String formatCat, String formatName, String type);
        public String[][] getDSIndexes(String dsname);
        public String createCatalog();
        /**
         * Returns the same catalog argument's data as byte[], while getCatalogContents takes the
         * same String and returns String[][].
         */
        public byte[] getCatalogContentsList(String catName);
        public String[] getCatalogMembers(String catName, String typeList);
        public String getCatalogMemberLabel(String catName, String memName, String memType);
        /**
         * Member types are passed as a String[] here, while getCatalogMembers takes them as a
         * single String typeList.
         */
        public String[][] getCatalogTypeMembers(String catName, String[] types);
        public String[] getCatalogMemberText(String catName, String memname, String type);
        public String deleteCatalogMember(String catName, String memname, String type);
        public String renameCatalogMember(String catName, String memname, String type,
                                          String newname, String type2);
        public String copyCatalogMember(String catName, String memname, String type,
                                        String toCatName, String newName, String newType);
        public String[] compileCatalogMember(String catName, String memname, String type);
        public String setCatalogMemberText(String doAttrib, String catName, String memname,
                                           String type, String tempfile, String tmpText);
        public String[][] getCatalogFormatValues(String fmtCat, String fmtType, String fmtName);
        public String setCatalogFormatValues(String fmtName, String fmtCat, String fmtType,
                                             String fmtDesc, String[][] selRows,
                                             String formatList);
        public String[][] getCatalogContents(String catName);
        public double getNCatalogEntries(String catName);
        public String[][] getCatalogEntryTypes(String catName);
        public String setAutocall(String[] cfmtsearch, String delList);
        public String[][] getLibraryContents(String enginType);
        public String concatenateDatasets(byte[] SASvars);
        public String appendTables(String[][] delims, String forceOut, String varsToDrop, String base);
        public String getNextFileRef();
        public String allocateFile(String sasFile);
        /**
         * The connection values are stored by this call, and signonRemote, which takes no
         * arguments, returns a double.
         */
        public void setRemotePCconnection(String sasNode, String theUser, String pw);
        public double signonRemote();
        public void signoffRemote();
        public String getRemoteWorkFileref(String engineType, String suffix);
        public double uploadFileToRemote(String localFile, String remoteFile, String fileRef);
        public double downloadFileToLocal(String remoteFile, String localFile, String fileRef);
        public void downloadRemoteDataset(String remoteFile, String localFile);
        public void uploadLocalDataset(String localFile, String remoteFile);
        public String uploadDataset(String sasVar, String ods, String content);
        public String printToPDF(String outDest, String outFile, String sasVar, String content);
        public String writeTextFileToPDF(String inputFile, String outFile, String sasProgram,
                                         String outDest);
        public String createDSfromFile(String scode, String frowNum, String infileRef,
                                       String outset, String recNum, String delimiter,
                                       String[][] columns);
        public double runXXport(String replace, String SASvarName, String delimExt,
                                String xportFile, String peFilePath);
        public String attemptCatalogConversion(String sasvar);
        public String[] checkTableMetadata(String dsName, String VarName, String tableProperty,
                                           String candidateKeys, String[][] vars, String[][] varName);
        public String listToDataset(byte[] sasvars, String varPos, String method);
        public String sortData(String macroVars, String[][] nest, String addParens, String nEnd,
                               String nAttr);
        public String getTableUniqueness(String dsName, String[][] memName);
        public double getNUniqueValues(String dsName, String[] varName);
        public String copySASFile(String sasfile, String memName, String outfile);
        public String renameSASFile(String sasfile, String memName, String outfile);
        public String deleteSASFile(String sasfile, String memName);
        /**
         * Takes a String[][], while deleteSASFile takes a single file and member name and returns
         * a String.
         */
        public void deleteSASFiles(String[][] sasFiles);
        public void deleteWorkDatasets(String sasFile);
        public void deAllocateFiles();
        public String getSessionEncoding();
        public String transcodeFile(String sasList1, String sasList2, String delimited,
                                    String ldata);
        public void SAS_term();
}
