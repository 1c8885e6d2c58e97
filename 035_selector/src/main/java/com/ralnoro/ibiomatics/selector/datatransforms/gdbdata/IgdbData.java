/*
 * Declares the remote operations of a table data service as a CORBA object reference type: it
 * extends org.omg.CORBA.Object, so an implementation, or the stub that IgdbDataHelper.narrow
 * builds and casts to this type, is itself an object reference. The first group of methods are IDL
 * attribute pairs, a no-argument reader and a one-argument writer of the same type. The remaining
 * operations pass mostly Strings, String arrays and two-dimensional String arrays, carry numbers
 * as double, and carry some lists as byte[]. Many operations come in pairs by name, such as
 * exclude and unexclude or set and remove, but this interface fixes only their signatures; whether
 * one undoes the other is up to the implementation.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

/**
 *
 * A class and crop of methods to support insight type applications (and possibly others) with an interface
 * to SPDE tables in the data store on the SAS Logical Application Server.
 * Helpful stuff like table metadata and column selectors and retrievers.
 *
 * Also variable groupings, expressions, conditional values (filters and queries
 * using groupings and expressions) and such.
 *
 */


public interface IgdbData extends org.omg.CORBA.Object 
{

  //
  //  Operations for IDL attribute __ibxUtilsID 
  //
/**
 * InteractiveUtils Id for registration table
 */
  org.omg.CORBA.Object ibxUtilsID(
  );

  /**
   * Writer half of the ibxUtilsID attribute: under the IDL-to-Java mapping an attribute becomes a
   * reader with no arguments and a writer taking one value of the same type.
   */
  void ibxUtilsID(
    org.omg.CORBA.Object ibxUtilsID
  );

  /**
   * Attribute carried as raw bytes; this interface fixes neither its length nor its layout, and
   * both reader and writer are open to any client holding the reference.
   */
  byte[] validStatList();
  void validStatList(byte[] list);

  byte[] gdbBuiltCVList();
  void gdbBuiltCVList(byte[] CVList);

  /**
   * Row and column counts travel as double because of the IDL numeric type, so a caller needing an
   * int must cast; for example (int) gdbFreqRows() turns 12.0 into 12.
   */
  double gdbFreqRows();
  void gdbFreqRows(double rows);

  double gdbFreqCols();
  void gdbFreqCols(double cols);

  double gdbFreqTime();
  void gdbFreqTime(double time);

  /**
   * Plain String attribute with the usual reader and writer pair.
   */
  String gdbUse34Code();
  void gdbUse34Code(String use34Code);

  //
  //  Operations from IDL interface IgdbData
  //
/**
 * Set the global value for auditing Infobank interfaces
 */
  void setAudit(String actionID);

  /**
   * A separate operation from the gdbUse34Code attribute writer; nothing in this interface ties
   * the two together, so an implementation may store them apart.
   */
  void setUse34Code(String actionID);

/**
 * Get UtilsID number for this gdbData instances as a double.
 */
  double getUtilsID();
/**
 * get the value of a single option
 */
  String getOption(java.lang.String optionName);
/**
 * set an option
 */
  String setOption(java.lang.String optionName,java.lang.String value);

/**
 * get all options
 */
  java.lang.String[][] getOptions();

/**
 * set several options
 */
  void setOptions(java.lang.String[][] opts);

/**
 * reset multiple options to default values
 */
  void resetOptions();

/**
 * reset option to default value
 */
  void resetOption(java.lang.String opt);

  /**
   * Takes no argument and returns nothing, so it can act only on state the implementation already
   * holds, and a caller learns of failure only through an exception.
   */
  void buildIVs();

/**
 * Set up auditing for the GDB procedure wrappers
 */
  void setAuditMacro(String macroName);

/**
 * get the idle time
 */
  double getInactiveTime();

/**
 * get valid stats metadata
 */
  java.lang.String[][] getValidStats();

/**
 * get a list of valid stats output objects
 */
  byte[] getValidStatList();

/**
 * Get the next name to use for a scratch dataset
 */
  java.lang.String getNextWorkDS();


/**
 * Get SPDE libnames and physical paths
 */
  java.lang.String[][] getLibraryList();

/**
 * Get SPDE dataset names in a library
 */
  java.lang.String[][] getDSList(java.lang.String libRef);

/**
 * Show SPDE data set created for study, domain and keys
 */
  java.lang.String setUpDETable(java.lang.String libRef,
    java.lang.String spdePath,
    java.lang.String domain,
    java.lang.String keyLabels);

/**
 * Show metadata data set created for study
 */
  java.lang.String getMetadataDS(java.lang.String libRef);

/**
 * Show work data set created for study (Default or subset)
 */
  java.lang.String setUpWorkDS(java.lang.String libRef);

/**
 * Show column metadata for a data table
 */
  java.lang.String[][] getSelectorData(java.lang.String libRef);

  /**
   * Counts come back as double; a table of 1500 rows is reported as 1500.0.
   */
  double getRowCount(java.lang.String libRef);

  double setColumnLabel(java.lang.String tableName,
    java.lang.String colName,
    java.lang.String colLabel);

  java.lang.String getColumnLabel(java.lang.String tableName,
    java.lang.String colName);

  java.lang.String getCVDS(java.lang.String colName);

  /**
   * Returns a single String instead of an array; any list it carries is packed inside that String
   * by the implementation.
   */
  java.lang.String refreshColumns(java.lang.String tableName);

  /**
   * Returns bytes rather than an array of names; the caller must decode them in whatever layout
   * the implementation uses.
   */
  byte[] getSelectedColumns(java.lang.String tableName);

  java.lang.String hasZeroObs(java.lang.String libRef);

  java.lang.String[][] getCVSelectorData(java.lang.String dsName,
    java.lang.String table);

  java.lang.String[][] getTableInfo(java.lang.String libRef);

  java.lang.String[][] getColumnInfo(java.lang.String libRef,
    java.lang.String colName);

  java.lang.String getDiscreteValuesDS(java.lang.String libRef,
    java.lang.String dsName,
    java.lang.String table,
    java.lang.String valVar);

  java.lang.String[][] getDiscreteValues(java.lang.String libRef,
    java.lang.String dsName,
    java.lang.String valVar);

  java.lang.String[] getColumnValues(java.lang.String libRef,
    java.lang.String colName);

  java.lang.String[] getColumnFreqs(java.lang.String libRef,
    java.lang.String colName);

  /**
   * Takes no argument, so each name it returns can only come from state kept by the implementation
   * between calls.
   */
  java.lang.String getNextCrVarName();

  /**
   * Takes three Strings and returns nothing; what it stores is read back through getCVtype,
   * getCVdata and getCVname only if the implementation links them.
   */
  void registerCRvar(java.lang.String crName,
    java.lang.String refName,
    java.lang.String varData);

  java.lang.String getCVtype(java.lang.String crName);

  java.lang.String getCVdata(java.lang.String crName,
    java.lang.String refName);

  java.lang.String getCVname(java.lang.String dataName,
    java.lang.String crName);

  java.lang.String[] getGroupColumnNames(java.lang.String groupName,
    java.lang.String table);

  java.lang.String[] getExpressionVars(java.lang.String table);

  java.lang.String[] getExpressionListVars(java.lang.String[] exprList);

  /**
   * numTerms is a double, so a caller asking for 4 terms passes 4.0; the signature does not reject
   * fractional values.
   */
  java.lang.String[][] getBoundaries(java.lang.String base,
    java.lang.String baseTable,
    double numTerms,
    java.lang.String flags);

  java.lang.String defineGrouping(java.lang.String outputLabel,
    java.lang.String[] boundaries);

  java.lang.String defineNewGrouping(java.lang.String tableName);

  java.lang.String[] getGroupInputData(java.lang.String inLabels);

  java.lang.String getGroupType(java.lang.String inLabels);

  java.lang.String[][] getExpressionInputData(java.lang.String exprList);

  /**
   * Returns a generic CORBA reference, which the caller must narrow to its real interface with
   * that interface's helper, as IgdbDataHelper.narrow does for this one.
   */
  org.omg.CORBA.Object getExpression(java.lang.String genLabels);

  java.lang.String getExpressionLabel(java.lang.String genLabels);

  java.lang.String updateGrouping(java.lang.String newName,
    java.lang.String[] oldName,
    java.lang.String crVarName);

  /**
   * Also returns an untyped reference that needs narrowing before any of its own operations can be
   * called.
   */
  org.omg.CORBA.Object getVGObject(java.lang.String rootTable);

  java.lang.String getFormat(java.lang.String refCol,
    java.lang.String dataCV);

  void refreshCVs(java.lang.String crCV);

  java.lang.String[] getTableStatus(java.lang.String table);

  java.lang.String checkExpression(java.lang.String rootTable,
    java.lang.String dataDS,
    java.lang.String[][] exprName);

  java.lang.String updateExpression(java.lang.String[][] outputLabel,
    java.lang.String prefix,
    java.lang.String dataDS,
    java.lang.String CVcondition);

  java.lang.String defineLabelledExpression(java.lang.String exprName,
    java.lang.String[][] exprText,
    java.lang.String prefix);

  java.lang.String defineExpression(java.lang.String exprName,
    java.lang.String[][] exprText);

  java.lang.String registerDomainQuery(java.lang.String domain,
    java.lang.String querySpecs);

  java.lang.String[][] getBuiltQueries(java.lang.String domain);

  java.lang.String[][] getUnBuiltDomainQueries(java.lang.String domain,
    java.lang.String table,
    java.lang.String[][] queryName);

  java.lang.String[][] updateDomainQueries(java.lang.String domain,
    java.lang.String table,
    java.lang.String outputValues,
    java.lang.String queryName,
    java.lang.String[][] refCols);

  java.lang.String[][] buildQueries(java.lang.String domain,
    java.lang.String[] seq);

  /**
   * Filtering operations: setTableFilterActive, updateTableFilter and getTableFilter all take the
   * table as their first argument and return nothing or a two-dimensional String array.
   */
  void setTableFilterActive(java.lang.String libRef,
    java.lang.String filter);

  void updateTableFilter(java.lang.String libRef,
    java.lang.String[][] actionID,
    java.lang.String includeData);

  java.lang.String[][] getTableFilter(java.lang.String libRef);

  java.lang.String[] getQueryVars(java.lang.String[] domainMap);

  void unApplyQuery(java.lang.String queryName);

  java.lang.String getColumnValuesForQuery(java.lang.String option,
    java.lang.String[] actionID,
    java.lang.String colType);

  void addColumnToSelected(java.lang.String libRef,
    java.lang.String colName,
    java.lang.String colName_type);

  /**
   * Returns a double rather than void; the signature alone does not define what the number means.
   */
  double createColumn(java.lang.String libRef,
    java.lang.String colName,
    java.lang.String dataCV);

  java.lang.String updateGroupColumn(java.lang.String libRef,
    java.lang.String colName,
    java.lang.String grouping,
    java.lang.String useData,
    java.lang.String grpName,
    java.lang.String refColumn);

  byte[] getCRvarList(java.lang.String splitRow);

  void updateCRvarList(java.lang.String crVar,
    java.lang.String dataVar,
    java.lang.String refValue,
    java.lang.String dataType);

  java.lang.String createGroupColumn(java.lang.String libRef,
    java.lang.String colName,
    java.lang.String groupData,
    java.lang.String refCol,
    java.lang.String newName);

  double setTrafficLighting(java.lang.String dsName,
    java.lang.String selectorData,
    java.lang.String dataCV);

  java.lang.String getTrafficLighting(java.lang.String libRef,
    java.lang.String dataCV);

  void removeAllTrafficLighting(java.lang.String table);

  void removeTrafficLighting(java.lang.String libRef,
    java.lang.String dataCV);

  /**
   * The same removal is offered with the list as byte[] and, in removeTrafficLightingArray, as
   * String[], so a caller uses whichever form matches the data it holds.
   */
  void removeTrafficLightingList(java.lang.String table,
    byte[] libRef);

  void removeTrafficLightingArray(java.lang.String table,
    java.lang.String[] libRef);

  java.lang.String[][] getColumnList(java.lang.String libRef);

  java.lang.String[] getAllColumns(java.lang.String libRef);

  /**
   * getData and getDataDS take identical arguments; one returns the result as a two-dimensional
   * String array, the other as a single String.
   */
  java.lang.String[][] getData(java.lang.String libRef,
    double dsName,
    double domain);

  java.lang.String getDataDS(java.lang.String libRef,
    double dsName,
    double domain);

  /**
   * Row numbers are passed as double[], one entry per requested row, alongside the names of the
   * columns to fetch.
   */
  java.lang.String[][] getRowData(java.lang.String libRef,
    double[] rowNums,
    java.lang.String[] columns);

  /**
   * Three variants build table input: getDataTableListInput takes columns as byte[],
   * getDataTableArrayInput as String[], and getDataTableKeyInput takes key columns as byte[] plus
   * a String array of further parameters.
   */
  java.lang.String getDataTableListInput(java.lang.String libRef,
    byte[] inColumns,
    java.lang.String dsName,
    java.lang.String domain,
    java.lang.String columns,
    java.lang.String withKey);

  java.lang.String getDataTableArrayInput(java.lang.String libRef,
    java.lang.String[] inColumns,
    java.lang.String dsName,
    java.lang.String domain,
    java.lang.String columns);

  java.lang.String getDataTableKeyInput(java.lang.String libRef,
    byte[] keyColumns,
    java.lang.String[] morePars,
    java.lang.String inColumns,
    java.lang.String dsName,
    java.lang.String domain);

  java.lang.String exportDataTable(java.lang.String libRef,
    java.lang.String domain);

  java.lang.String getDataTableDefaults(java.lang.String libRef);

  java.lang.String getDataTableKeyInputDefaults(java.lang.String libRef,
    byte[] inColumns);

  double setDefaultColumns(java.lang.String libRef);

  double setHeldColumns(java.lang.String libRef,
    java.lang.String[] columns);

  /**
   * Sorting returns a double, while unSortData takes a single String and returns nothing.
   */
  double sortData(java.lang.String domain,
    java.lang.String[][] rows);

  void unSortData(java.lang.String rows);

  /**
   * Row exclusion comes in three scopes: excludeRows and unexcludeRows take row identifiers as
   * String[], and unexcludeAllRows takes one String.
   */
  void excludeRows(java.lang.String libRef,
    java.lang.String[] rows);

  void unexcludeRows(java.lang.String libRef,
    java.lang.String[] rows);

  void unexcludeAllRows(java.lang.String rows);

  /**
   * Cell exclusion mirrors row exclusion: cells go in as a two-dimensional String array, and there
   * are forms to undo them by list, by column and for all cells.
   */
  void excludeCells(java.lang.String libRef,
    java.lang.String[][] colList);

  void unexcludeCells(java.lang.String libRef,
    java.lang.String[][] actionID);

  void unexcludeColumnCells(java.lang.String dsName,
    java.lang.String actionID);

  void unexcludeAllCells(java.lang.String libRef);

  /**
   * Statistics calls differ in shape: getColumnStats returns a two-dimensional array, while
   * getBySummaryStats and getSummaryStats return one-dimensional String arrays.
   */
  java.lang.String[][] getColumnStats(java.lang.String libRef,
    java.lang.String column,
    java.lang.String[] groups,
    java.lang.String groupNums,
    java.lang.String actionID);

  java.lang.String[] getBySummaryStats(java.lang.String base,
    java.lang.String[] dataCol,
    java.lang.String[] domain,
    java.lang.String[] statList,
    java.lang.String limit,
    java.lang.String notPclass);

  java.lang.String[] getSummaryStats(java.lang.String libRef,
    java.lang.String[] byclass,
    java.lang.String[] agg,
    java.lang.String columns,
    java.lang.String stats);

  void setColumnAttributes(java.lang.String dsName,
    java.lang.String[][] atts);

  java.lang.String getGroupPositionColumn(java.lang.String dsName);

  java.lang.String getColumnAlias(java.lang.String libRef,
    java.lang.String value);

  void setColumnAlias(java.lang.String libRef,
    java.lang.String table,
    java.lang.String alias);

  java.lang.String[][] getColumnMetadata(java.lang.String table,
    java.lang.String[] effect,
    java.lang.String list);

  void resetOriginal(java.lang.String libRef,
    java.lang.String[] colName);

  java.lang.String[][] getColTypes(java.lang.String dsName,
    java.lang.String[] colList);

  java.lang.String[][] getTableMetadata(java.lang.String libRef);

  /**
   * Adding and removing selected columns both return a two-dimensional String array, so a caller
   * receives a result table from either change.
   */
  java.lang.String[][] addColumnsToSelected(java.lang.String dsName,
    java.lang.String newQuery,
    java.lang.String[] baseTable,
    java.lang.String typeCV);

  java.lang.String[][] removeColumnsFromSelected(java.lang.String lib,
    java.lang.String[] typeCV);

  void setDSLabel(java.lang.String refCol,
    java.lang.String table);

  java.lang.String getDSLabel(java.lang.String refCol);

  java.lang.String[][] getSourceColumnMetadata(java.lang.String colMap);

  /**
   * Drill-down operations: getDDrows, getDDdataset, the three setupDD variants, getDDrowData and
   * closeDD all take String arguments, and the setup calls return String arrays.
   */
  java.lang.String[][] getDDrows(java.lang.String refCol,
    java.lang.String fmt);

  java.lang.String getDDdataset(java.lang.String dataQuery,
    java.lang.String refCol,
    java.lang.String refValue,
    java.lang.String displayType,
    java.lang.String out);

  java.lang.String[] setupDDbyValue(java.lang.String table,
    java.lang.String col,
    java.lang.String baseCol,
    java.lang.String crVarName);

  java.lang.String[] setupDDbyCell(java.lang.String dataVar,
    java.lang.String actionID,
    java.lang.String exprName,
    java.lang.String dataCV);

  java.lang.String[] setupDDbyRows(java.lang.String refValues,
    java.lang.String refName,
    java.lang.String[] table);

  java.lang.String[][] getDDrowData(java.lang.String dataName,
    java.lang.String cRowNum,
    java.lang.String cRowValue);

  /**
   * Takes two Strings and returns nothing, so any drill-down state it clears must be held by the
   * implementation.
   */
  void closeDD(java.lang.String rowNum,
    java.lang.String tableName);

  void clearTableSettings(java.lang.String lib);

  /**
   * Takes no arguments and returns nothing; what it ends is left entirely to the implementation.
   */
  void SAS_term();
}
