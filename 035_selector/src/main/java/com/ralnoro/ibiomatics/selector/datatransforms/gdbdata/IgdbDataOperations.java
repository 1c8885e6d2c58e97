/*
 * Declares the operations of a selector data service reached over CORBA; it holds no state or
 * behaviour itself, and implementations and stubs supply both. The first fourteen methods come in
 * same-named pairs, a no-argument reader and a one-argument writer, which is how the standard
 * IDL-to-Java mapping presents readable and writable attributes. The rest are plain operations,
 * many of which name a working data set by a String first argument. Data crosses in forms CORBA
 * can marshal: strings, string arrays, two-dimensional string tables, byte arrays, and doubles,
 * used here even for counts and row positions.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

/**
 * Interface definition: IgdbData
 * 
 */
public interface IgdbDataOperations
{
				/* operations */
	org.omg.CORBA.Object ibxUtilsID();
	/**
	 * The reference is typed only as the base CORBA Object, so a caller needing a specific
	 * interface must narrow it with that interface's helper before use.
	 */
	void ibxUtilsID(org.omg.CORBA.Object newValue);
	/**
	 * These list attributes travel as raw byte arrays rather than strings, so caller and
	 * implementation must agree on their encoding outside this signature.
	 */
	byte[] validStatList();
	void validStatList(byte[] newValue);
	byte[] gdbBuiltCVList();
	void gdbBuiltCVList(byte[] newValue);
	/**
	 * Frequency attributes are doubles; the type neither limits them to whole numbers nor sets any
	 * range.
	 */
	double gdbFreqRows();
	void gdbFreqRows(double newValue);
	double gdbFreqCols();
	void gdbFreqCols(double newValue);
	double gdbFreqTime();
	void gdbFreqTime(double newValue);
	java.lang.String gdbUse34Code();
	void gdbUse34Code(java.lang.String newValue);
	/**
	 * Like every String parameter here, a null value cannot be marshalled when the call goes
	 * through a CORBA stub, so remote callers must pass a real string.
	 */
	void setAudit(java.lang.String audit);
	/**
	 * A separate operation with its own name, not the writer of the gdbUse34Code attribute
	 * declared above, so the two need not have the same effect.
	 */
	void setUse34Code(java.lang.String globalUse34Code);
	double getUtilsID();
	java.lang.String getOption(java.lang.String option);
	/**
	 * Returns a String as well as taking the new value, unlike the void attribute writers above.
	 */
	java.lang.String setOption(java.lang.String option, java.lang.String value);
	/**
	 * A two-dimensional String array in Java may be ragged, so callers should check each inner
	 * row's length rather than assume a fixed column count.
	 */
	java.lang.String [][] getOptions();
	void setOptions(java.lang.String [][] ibMOptions);
	void resetOptions();
	void resetOption(java.lang.String option);
	void buildIVs();
	void setAuditMacro(java.lang.String auditMacro);
	double getInactiveTime();
	java.lang.String [][] getValidStats();
	/**
	 * Shares its byte[] type with the validStatList attribute reader but is a distinct operation,
	 * so it may return different contents.
	 */
	byte[] getValidStatList();
	java.lang.String getNextWorkDS();
	java.lang.String [][] getLibraryList();
	java.lang.String [][] getDSList(java.lang.String libName);
	java.lang.String setUpDETable(java.lang.String libName, java.lang.String tableName, java.lang.String viewName, java.lang.String keepRemove);
	java.lang.String getMetadataDS(java.lang.String tableName);
	/**
	 * Takes one data set name and returns a String, whose form the signature does not fix.
	 */
	java.lang.String setUpWorkDS(java.lang.String inDS);
	java.lang.String [][] getSelectorData(java.lang.String wrkDS);
	/**
	 * Row counts come back as double; a double holds every whole number exactly up to 2^53
	 * (9007199254740992), so casting a count below that to long loses nothing.
	 */
	double getRowCount(java.lang.String wrkDS);
	double setColumnLabel(java.lang.String wrkDS, java.lang.String column, java.lang.String label);
	java.lang.String getColumnLabel(java.lang.String wrkDS, java.lang.String column);
	java.lang.String getCVDS(java.lang.String wrkDS);
	java.lang.String refreshColumns(java.lang.String wrkDS);
	byte[] getSelectedColumns(java.lang.String wrkDS);
	java.lang.String hasZeroObs(java.lang.String wrkDS);
	java.lang.String [][] getCVSelectorData(java.lang.String wrkDS, java.lang.String cvName);
	java.lang.String [][] getTableInfo(java.lang.String wrkDS);
	java.lang.String [][] getColumnInfo(java.lang.String wrkDS, java.lang.String col);
	java.lang.String getDiscreteValuesDS(java.lang.String wrkDS, java.lang.String column, java.lang.String order, java.lang.String freq);
	java.lang.String [][] getDiscreteValues(java.lang.String wrkDS, java.lang.String column, java.lang.String order);
	java.lang.String [] getColumnValues(java.lang.String wrkDS, java.lang.String column);
	java.lang.String [] getColumnFreqs(java.lang.String wrkDS, java.lang.String column);
	java.lang.String getNextCrVarName();
	void registerCRvar(java.lang.String wrkDS, java.lang.String name, java.lang.String expr);
	java.lang.String getCVtype(java.lang.String wrkDS);
	java.lang.String getCVdata(java.lang.String wrkDS, java.lang.String column);
	java.lang.String getCVname(java.lang.String wrkDS, java.lang.String column);
	java.lang.String [] getGroupColumnNames(java.lang.String wrkDS, java.lang.String groupName);
	java.lang.String [] getExpressionVars(java.lang.String expression);
	java.lang.String [] getExpressionListVars(java.lang.String [] arrExpression);
	/**
	 * The group count is a double, not an integer, so a caller passing 4 sends 4.0.
	 */
	java.lang.String [][] getBoundaries(java.lang.String wrkDS, java.lang.String column, double unorderedGroupCount, java.lang.String alignment);
	java.lang.String defineGrouping(java.lang.String wrkDS, java.lang.String [] grouping);
	java.lang.String defineNewGrouping(java.lang.String wrkDS);
	java.lang.String [] getGroupInputData(java.lang.String wrkDS);
	java.lang.String getGroupType(java.lang.String wrkDS);
	java.lang.String [][] getExpressionInputData(java.lang.String wrkDS);
	/**
	 * Returns the base CORBA Object type, so the result must be narrowed before its own operations
	 * can be called.
	 */
	org.omg.CORBA.Object getExpression(java.lang.String wrkDS);
	java.lang.String getExpressionLabel(java.lang.String wrkDS);
	java.lang.String updateGrouping(java.lang.String wrkDS, java.lang.String [] grouping, java.lang.String groupingType);
	org.omg.CORBA.Object getVGObject(java.lang.String wrkDS);
	java.lang.String getFormat(java.lang.String columnName, java.lang.String wrkDS);
	void refreshCVs(java.lang.String wrkDS);
	java.lang.String [] getTableStatus(java.lang.String wrkDS);
	/**
	 * The map argument is a table of String rows, and the same shape recurs in the
	 * expression-defining operations below.
	 */
	java.lang.String checkExpression(java.lang.String wrkDS, java.lang.String expr, java.lang.String [][] map);
	java.lang.String updateExpression(java.lang.String [][] map, java.lang.String wrkDS, java.lang.String expr, java.lang.String validNewName);
	java.lang.String defineLabelledExpression(java.lang.String expr, java.lang.String [][] map, java.lang.String newName);
	java.lang.String defineExpression(java.lang.String tableName, java.lang.String [][] map);
	java.lang.String registerDomainQuery(java.lang.String tableName, java.lang.String expr);
	java.lang.String [][] getBuiltQueries(java.lang.String tableName);
	java.lang.String [][] getUnBuiltDomainQueries(java.lang.String tableName, java.lang.String queryName, java.lang.String [][] defn);
	java.lang.String [][] updateDomainQueries(java.lang.String tableName, java.lang.String queryName, java.lang.String queryLabel, java.lang.String queryCode, java.lang.String [][] existingQueries);
	java.lang.String [][] buildQueries(java.lang.String tableName, java.lang.String [] queries);
	void setTableFilterActive(java.lang.String tableName, java.lang.String filterActive);
	void updateTableFilter(java.lang.String tableName, java.lang.String [][] queryArr, java.lang.String filter);
	java.lang.String [][] getTableFilter(java.lang.String tableName);
	java.lang.String [] getQueryVars(java.lang.String [] queries);
	void unApplyQuery(java.lang.String tableName);
	java.lang.String getColumnValuesForQuery(java.lang.String wrkDS, java.lang.String [] VGNames, java.lang.String tableName);
	void addColumnToSelected(java.lang.String wrkDS, java.lang.String column, java.lang.String where);
	/**
	 * Returns a double, not a boolean or an object, so the meaning of the value rests with the
	 * implementation.
	 */
	double createColumn(java.lang.String wrkDS, java.lang.String colName, java.lang.String expr);
	java.lang.String updateGroupColumn(java.lang.String wrkDS, java.lang.String newColName, java.lang.String groupName, java.lang.String groupExpr, java.lang.String colLabel, java.lang.String where);
	byte[] getCRvarList(java.lang.String wrkDS);
	void updateCRvarList(java.lang.String wrkDS, java.lang.String name, java.lang.String expr, java.lang.String dataType);
	java.lang.String createGroupColumn(java.lang.String wrkDS, java.lang.String groupName, java.lang.String groupLabel, java.lang.String groupExpr, java.lang.String groupType);
	double setTrafficLighting(java.lang.String wrkDS, java.lang.String column, java.lang.String settings);
	java.lang.String getTrafficLighting(java.lang.String wrkDS, java.lang.String column);
	void removeAllTrafficLighting(java.lang.String wrkDS);
	void removeTrafficLighting(java.lang.String wrkDS, java.lang.String column);
	/**
	 * Two removal forms take the same columns as either a byte array or a String array, so a
	 * caller can use whichever form it already holds.
	 */
	void removeTrafficLightingList(java.lang.String wrkDS, byte[] columns);
	void removeTrafficLightingArray(java.lang.String wrkDS, java.lang.String [] columns);
	java.lang.String [][] getColumnList(java.lang.String wrkDS);
	java.lang.String [] getAllColumns(java.lang.String wrkDS);
	/**
	 * Row bounds are doubles, so a caller converting from int or long must widen them, and the
	 * type alone does not say whether end is inclusive.
	 */
	java.lang.String [][] getData(java.lang.String wrkDS, double start, double end);
	java.lang.String getDataDS(java.lang.String wrkDS, double start, double end);
	/**
	 * Rows are picked by a double array and columns by a String array, so the returned table's
	 * shape depends on both inputs.
	 */
	java.lang.String [][] getRowData(java.lang.String wrkDS, double [] rowArray, java.lang.String [] columns);
	/**
	 * The list, array and key variants differ in how they pass the key, as a byte array, a String
	 * array or both, while filter, exclusion and grid state travel as plain strings in each.
	 */
	java.lang.String getDataTableListInput(java.lang.String wrkDS, byte[] key, java.lang.String keepFilter, java.lang.String exclude, java.lang.String gridState, java.lang.String sortOrder);
	java.lang.String getDataTableArrayInput(java.lang.String wrkDS, java.lang.String [] key, java.lang.String keepFilter, java.lang.String exclude, java.lang.String gridState);
	java.lang.String getDataTableKeyInput(java.lang.String wrkDS, byte[] key, java.lang.String [] fullKey, java.lang.String keepFilter, java.lang.String exclude, java.lang.String gridState);
	java.lang.String exportDataTable(java.lang.String wrkDS, java.lang.String tableName);
	java.lang.String getDataTableDefaults(java.lang.String wrkDS);
	java.lang.String getDataTableKeyInputDefaults(java.lang.String wrkDS, byte[] key);
	double setDefaultColumns(java.lang.String wrkDS);
	double setHeldColumns(java.lang.String wrkDS, java.lang.String [] columns);
	/**
	 * Sort variables arrive as a two-dimensional String table, whose inner row layout the type
	 * does not constrain.
	 */
	double sortData(java.lang.String wrkDS, java.lang.String [][] sortVars);
	void unSortData(java.lang.String wrkDS);
	/**
	 * Exclusion works on whole rows by key strings or on single cells by a String table, and each
	 * exclude operation has an unexclude counterpart taking the same argument shape.
	 */
	void excludeRows(java.lang.String wrkDS, java.lang.String [] keyArr);
	void unexcludeRows(java.lang.String wrkDS, java.lang.String [] keyArr);
	void unexcludeAllRows(java.lang.String wrkDS);
	void excludeCells(java.lang.String wrkDS, java.lang.String [][] cells);
	void unexcludeCells(java.lang.String wrkDS, java.lang.String [][] cells);
	void unexcludeColumnCells(java.lang.String wrkDS, java.lang.String column);
	void unexcludeAllCells(java.lang.String wrkDS);
	/**
	 * Requested statistics are named by a String array and results return as a String table, so
	 * numeric results arrive as text for the caller to parse.
	 */
	java.lang.String [][] getColumnStats(java.lang.String wrkDS, java.lang.String column, java.lang.String [] statsArr, java.lang.String groupString, java.lang.String expressionInput);
	java.lang.String [] getBySummaryStats(java.lang.String wrkDS, java.lang.String [] columns, java.lang.String [] statsArr, java.lang.String [] groupArr, java.lang.String filter, java.lang.String keep);
	java.lang.String [] getSummaryStats(java.lang.String wrkDS, java.lang.String [] columns, java.lang.String [] statsArr, java.lang.String filter, java.lang.String keep);
	void setColumnAttributes(java.lang.String wrkDS, java.lang.String [][] colAttributes);
	java.lang.String getGroupPositionColumn(java.lang.String wrkDS);
	java.lang.String getColumnAlias(java.lang.String wrkDS, java.lang.String column);
	void setColumnAlias(java.lang.String wrkDS, java.lang.String column, java.lang.String alias);
	java.lang.String [][] getColumnMetadata(java.lang.String tableName, java.lang.String [] columns, java.lang.String type);
	void resetOriginal(java.lang.String wrkDS, java.lang.String [] columns);
	java.lang.String [][] getColTypes(java.lang.String tableName, java.lang.String [] columns);
	java.lang.String [][] getTableMetadata(java.lang.String tableName);
	/**
	 * Adding and removing selected columns both return a String table rather than void.
	 */
	java.lang.String [][] addColumnsToSelected(java.lang.String wrkDS, java.lang.String tableName, java.lang.String [] columns, java.lang.String types);
	java.lang.String [][] removeColumnsFromSelected(java.lang.String wrkDS, java.lang.String [] columns);
	void setDSLabel(java.lang.String wrkDS, java.lang.String label);
	java.lang.String getDSLabel(java.lang.String wrkDS);
	java.lang.String [][] getSourceColumnMetadata(java.lang.String wrkDS);
	java.lang.String [][] getDDrows(java.lang.String ddName, java.lang.String wrkDS);
	java.lang.String getDDdataset(java.lang.String column, java.lang.String wrkDS, java.lang.String label, java.lang.String filter, java.lang.String alignment);
	/**
	 * The three setup forms take different identifiers, a value, a single cell or a set of row
	 * keys, and each returns a String array.
	 */
	java.lang.String [] setupDDbyValue(java.lang.String ddName, java.lang.String column, java.lang.String type, java.lang.String columnName);
	java.lang.String [] setupDDbyCell(java.lang.String ddName, java.lang.String column, java.lang.String rowId, java.lang.String refCol);
	java.lang.String [] setupDDbyRows(java.lang.String ddName, java.lang.String refCol, java.lang.String [] currentKeys);
	java.lang.String [][] getDDrowData(java.lang.String column, java.lang.String wrkDS, java.lang.String rowId);
	void closeDD(java.lang.String ddName, java.lang.String column);
	void clearTableSettings(java.lang.String wrkDS);
	/**
	 * Takes and returns nothing, and like every operation here declares no checked exception, so
	 * failures reach the caller only as unchecked exceptions such as CORBA system exceptions.
	 */
	void SAS_term();
   
}
