/*
 * Implements the CORBA tie pattern for the IgdbData interface. The class inherits the
 * request-dispatching skeleton from IgdbDataPOA and passes each business operation to a separate
 * object that implements IgdbDataOperations, so that object does not have to extend a POA class. A
 * request travels from the ORB through the inherited skeleton into the matching public method
 * here. That method calls the same-named method on the delegate and returns its result, or lets
 * its exception propagate. All methods share two fields: the delegate, which can be replaced after
 * construction, and an optional POA that overrides the inherited default.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

import org.omg.PortableServer.POA;

/**
 * Tie class for interface IgdbData
 */
public class IgdbDataPOATie extends IgdbDataPOA {
	//--------------------------------------
	// Private Member Variables
	//--------------------------------------

	private IgdbDataOperations _delegate = null;

	/**
	 * Stays null unless the two-argument constructor supplies a POA. Because _default_POA reads
	 * null as "use the inherited default", this field only has an effect when the servant must
	 * report a specific POA.
	 */
	private POA _poa = null;

	/**
	 * Construct a servant (of type IgdbDataPOA) with a delegate
	 * @param _delegate the instance of 
	 *  com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbDataOperations 
	 *  which all implementations of IgdbData servants must implement.
	 */ 
	public IgdbDataPOATie(IgdbDataOperations _delegate) {
		// Stores the delegate without checking for null. If null is passed, every forwarded
		// operation throws NullPointerException until a delegate is set through
		// _delegate(IgdbDataOperations).
		this._delegate = _delegate;
	}

	/**
	 * Construct a servant (of type IgdbDataPOA) with a delegate and a customized
	 *  POA
	 * @param _delegate the instance of 
	 *  com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbDataOperations 
	 *  which all implementations of IgdbData servants must implement.
	 * @param _poa the customized POA to be associated with this servant.
	 */
	public IgdbDataPOATie(IgdbDataOperations _delegate, POA _poa) {
		// Does the same as the one-argument constructor and also records the POA that _default_POA
		// will report for this servant.
		this._delegate = _delegate;
		// Passing a null POA is allowed and gives the same behaviour as the one-argument
		// constructor, because _default_POA falls back when the field is null.
		this._poa = _poa;
	}

	/**
	 * Get the delegate
	 */
	public IgdbDataOperations _delegate() {
		// Returns the current delegate. It is null only if null was given to a constructor or to
		// the setter.
		return _delegate;
	}

	/**
	 * Set the delegate
	 * @param _delegate The new delegate for this IgdbData tie.
	 */ 
	public void _delegate(IgdbDataOperations _delegate) {
		// Changes the target of every later forwarded call. The tie holds only a reference, so
		// state kept inside the old delegate is not carried over to the new one.
		this._delegate = _delegate;
	}

	/**
	 * Get the customized POA
	 * @return the customized POA, or the default POA if none is present.
	 */ 
	public POA _default_POA() {
		// Example: new IgdbDataPOATie(impl) leaves _poa null, so the else branch runs; new
		// IgdbDataPOATie(impl, myPoa) makes this return myPoa.
		if (_poa != null) {
			return _poa;
		} else {
			// Defers to the inherited skeleton implementation, so the superclass decides which POA
			// is reported by default.
			return super._default_POA();
		}
	}

	/**
	 * The IDL-to-Java mapping turns an attribute into a no-argument accessor and a same-named
	 * one-argument mutator. This pair and the pairs that follow, up to gdbUse34Code, forward both
	 * halves to the delegate.
	 */
	public org.omg.CORBA.Object ibxUtilsID() {
		return _delegate.ibxUtilsID();
	}

	public void ibxUtilsID(org.omg.CORBA.Object ibxUtilsID) {
		_delegate.ibxUtilsID(ibxUtilsID);
	}

	/**
	 * Byte arrays are passed by reference in both directions. The tie neither copies nor inspects
	 * them, so the skeleton receives the delegate's own array and the delegate receives the
	 * caller's.
	 */
	public byte [] validStatList() {
		return _delegate.validStatList();
	}

	public void validStatList(byte [] validStatList) {
		_delegate.validStatList(validStatList);
	}

	public byte [] gdbBuiltCVList() {
		return _delegate.gdbBuiltCVList();
	}

	public void gdbBuiltCVList(byte [] gdbBuiltCVList) {
		_delegate.gdbBuiltCVList(gdbBuiltCVList);
	}

	/**
	 * These numeric attributes are typed double. The tie applies no range or rounding checks, so
	 * any constraint on their values is enforced by the delegate, if at all.
	 */
	public double gdbFreqRows() {
		return _delegate.gdbFreqRows();
	}

	public void gdbFreqRows(double gdbFreqRows) {
		_delegate.gdbFreqRows(gdbFreqRows);
	}

	public double gdbFreqCols() {
		return _delegate.gdbFreqCols();
	}

	public void gdbFreqCols(double gdbFreqCols) {
		_delegate.gdbFreqCols(gdbFreqCols);
	}

	public double gdbFreqTime() {
		return _delegate.gdbFreqTime();
	}

	public void gdbFreqTime(double gdbFreqTime) {
		_delegate.gdbFreqTime(gdbFreqTime);
	}

	public String gdbUse34Code() {
		return _delegate.gdbUse34Code();
	}

	public void gdbUse34Code(String gdbUse34Code) {
		_delegate.gdbUse34Code(gdbUse34Code);
	}

	/**
	 * Forwards to the delegate's setAudit method, not to any attribute mutator. Any link between
	 * this flag and the attributes above exists only inside the delegate.
	 */
	public void setAudit(String flag) {
		_delegate.setAudit(flag);
	}

	/**
	 * Routed to the delegate's setUse34Code rather than to the gdbUse34Code(String) mutator.
	 * Whether the two affect the same state depends on the delegate.
	 */
	public void setUse34Code(String flag) {
		_delegate.setUse34Code(flag);
	}

	public double getUtilsID() {
		return _delegate.getUtilsID();
	}

	/**
	 * Option names and values are forwarded unchanged. Whatever the delegate returns, including
	 * null, goes straight back to the caller.
	 */
	public String getOption(String optionName) {
		return _delegate.getOption(optionName);
	}

	public String setOption(String optionName, String optionValue) {
		return _delegate.setOption(optionName, optionValue);
	}

	/**
	 * Two-dimensional string results are returned without copying or shape checks, so the row
	 * lengths are whatever the delegate produced.
	 */
	public String[][] getOptions() {
		return _delegate.getOptions();
	}

	public void setOptions(String[][] optionList) {
		_delegate.setOptions(optionList);
	}

	public void resetOptions() {
		_delegate.resetOptions();
	}

	public void resetOption(String optionName) {
		_delegate.resetOption(optionName);
	}

	/**
	 * The delegate is called synchronously, so a void operation like this completes only when the
	 * delegate's method returns or throws.
	 */
	public void buildIVs() {
		_delegate.buildIVs();
	}

	public void setAuditMacro(String auditSwitch) {
		_delegate.setAuditMacro(auditSwitch);
	}

	public double getInactiveTime() {
		return _delegate.getInactiveTime();
	}

	public String[][] getValidStats() {
		return _delegate.getValidStats();
	}

	public byte [] getValidStatList() {
		return _delegate.getValidStatList();
	}

	public String getNextWorkDS() {
		return _delegate.getNextWorkDS();
	}

	public String[][] getLibraryList() {
		return _delegate.getLibraryList();
	}

	public String[][] getDSList(String libRef) {
		return _delegate.getDSList(libRef);
	}

	/**
	 * From here on, most operations take a workDS string as their first argument. The tie passes
	 * it through without validation, so resolving that key, and failing on an unknown one, is the
	 * delegate's job.
	 */
	public String setUpDETable(String deID, String filePath, String metaFile, String updateMetadata) {
		return _delegate.setUpDETable(deID, filePath, metaFile, updateMetadata);
	}

	public String getMetadataDS(String workDS) {
		return _delegate.getMetadataDS(workDS);
	}

	public String setUpWorkDS(String workDS) {
		return _delegate.setUpWorkDS(workDS);
	}

	public String[][] getSelectorData(String workDS) {
		return _delegate.getSelectorData(workDS);
	}

	/**
	 * Counts and similar results come back as double, as declared by the interface. No conversion
	 * to an integer type happens in the tie.
	 */
	public double getRowCount(String workDS) {
		return _delegate.getRowCount(workDS);
	}

	/**
	 * The double returned by the delegate is handed back untouched. The tie attaches no meaning to
	 * its value.
	 */
	public double setColumnLabel(String workDS, String cvName, String cvLabel) {
		return _delegate.setColumnLabel(workDS, cvName, cvLabel);
	}

	public String getColumnLabel(String workDS, String varName) {
		return _delegate.getColumnLabel(workDS, varName);
	}

	public String getCVDS(String workDS) {
		return _delegate.getCVDS(workDS);
	}

	public String refreshColumns(String workDS) {
		return _delegate.refreshColumns(workDS);
	}

	public byte [] getSelectedColumns(String workDS) {
		return _delegate.getSelectedColumns(workDS);
	}

	public String hasZeroObs(String workDS) {
		return _delegate.hasZeroObs(workDS);
	}

	public String[][] getCVSelectorData(String workDS, String cvType) {
		return _delegate.getCVSelectorData(workDS, cvType);
	}

	public String[][] getTableInfo(String workDS) {
		return _delegate.getTableInfo(workDS);
	}

	public String[][] getColumnInfo(String workDS, String varName) {
		return _delegate.getColumnInfo(workDS, varName);
	}

	public String getDiscreteValuesDS(String workDS, String varName, String viewType, String useExclude) {
		return _delegate.getDiscreteValuesDS(workDS, varName, viewType, useExclude);
	}

	public String[][] getDiscreteValues(String workDS, String varName, String useExclude) {
		return _delegate.getDiscreteValues(workDS, varName, useExclude);
	}

	public String[] getColumnValues(String workDS, String varName) {
		return _delegate.getColumnValues(workDS, varName);
	}

	public String[] getColumnFreqs(String workDS, String varName) {
		return _delegate.getColumnFreqs(workDS, varName);
	}

	public String getNextCrVarName() {
		return _delegate.getNextCrVarName();
	}

	/**
	 * Void registration call. Any duplicate handling for the same type and name is decided by the
	 * delegate, because the tie keeps no record of registered entries.
	 */
	public void registerCRvar(String cvType, String cvName, String cvData) {
		_delegate.registerCRvar(cvType, cvName, cvData);
	}

	public String getCVtype(String cvName) {
		return _delegate.getCVtype(cvName);
	}

	public String getCVdata(String cvType, String cvName) {
		return _delegate.getCVdata(cvType, cvName);
	}

	public String getCVname(String cvType, String cvData) {
		return _delegate.getCVname(cvType, cvData);
	}

	public String[] getGroupColumnNames(String groupID, String fromColumn) {
		return _delegate.getGroupColumnNames(groupID, fromColumn);
	}

	public String[] getExpressionVars(String cvName) {
		return _delegate.getExpressionVars(cvName);
	}

	public String[] getExpressionListVars(String[] cvList) {
		return _delegate.getExpressionListVars(cvList);
	}

	/**
	 * nGroups is declared double and is forwarded without rounding, so any conversion to a whole
	 * number of groups happens in the delegate.
	 */
	public String[][] getBoundaries(String workDS, String colName, double nGroups, String bType) {
		return _delegate.getBoundaries(workDS, colName, nGroups, bType);
	}

	public String defineGrouping(String groupType, String[] valueList) {
		return _delegate.defineGrouping(groupType, valueList);
	}

	public String defineNewGrouping(String groupType) {
		return _delegate.defineNewGrouping(groupType);
	}

	public String[] getGroupInputData(String groupID) {
		return _delegate.getGroupInputData(groupID);
	}

	public String getGroupType(String groupID) {
		return _delegate.getGroupType(groupID);
	}

	public String[][] getExpressionInputData(String cvName) {
		return _delegate.getExpressionInputData(cvName);
	}

	/**
	 * Returns a generic org.omg.CORBA.Object produced by the delegate. The tie does not narrow it,
	 * so callers must narrow it to the interface they expect.
	 */
	public org.omg.CORBA.Object getExpression(String cvName) {
		return _delegate.getExpression(cvName);
	}

	public String getExpressionLabel(String cvName) {
		return _delegate.getExpressionLabel(cvName);
	}

	public String updateGrouping(String groupType, String[] valueList, String groupID) {
		return _delegate.updateGrouping(groupType, valueList, groupID);
	}

	public org.omg.CORBA.Object getVGObject(String groupID) {
		return _delegate.getVGObject(groupID);
	}

	public String getFormat(String fmtType, String groupID) {
		return _delegate.getFormat(fmtType, groupID);
	}

	public void refreshCVs(String workDS) {
		_delegate.refreshCVs(workDS);
	}

	public String[] getTableStatus(String workDS) {
		return _delegate.getTableStatus(workDS);
	}

	/**
	 * The expression list is a two-dimensional string array forwarded by reference. Its layout is
	 * defined only by the delegate's parsing.
	 */
	public String checkExpression(String cvName, String cvType, String[][] expList) {
		return _delegate.checkExpression(cvName, cvType, expList);
	}

	public String updateExpression(String[][] expList, String exLabel, String exType, String cvName) {
		return _delegate.updateExpression(expList, exLabel, exType, cvName);
	}

	public String defineLabelledExpression(String exType, String[][] expList, String exLabel) {
		return _delegate.defineLabelledExpression(exType, expList, exLabel);
	}

	public String defineExpression(String exType, String[][] expList) {
		return _delegate.defineExpression(exType, expList);
	}

	public String registerDomainQuery(String domainID, String domainQuery) {
		return _delegate.registerDomainQuery(domainID, domainQuery);
	}

	public String[][] getBuiltQueries(String workDS) {
		return _delegate.getBuiltQueries(workDS);
	}

	public String[][] getUnBuiltDomainQueries(String workDS, String domainID, String[][] domainQueries) {
		return _delegate.getUnBuiltDomainQueries(workDS, domainID, domainQueries);
	}

	/**
	 * The parameters are split over two lines only for width. All five are forwarded in the same
	 * order to the delegate's updateDomainQueries.
	 */
	public String[][] updateDomainQueries(String workDS, String domainID, String domainLabel,
		String queryDS, String[][] domainQueries) {
		return _delegate.updateDomainQueries(workDS, domainID, domainLabel, queryDS,
			domainQueries);
	}

	public String[][] buildQueries(String workDS, String[] exList) {
		return _delegate.buildQueries(workDS, exList);
	}

	public void setTableFilterActive(String workDS, String filterActive) {
		_delegate.setTableFilterActive(workDS, filterActive);
	}

	public void updateTableFilter(String workDS, String[][] expList, String excludeRows) {
		_delegate.updateTableFilter(workDS, expList, excludeRows);
	}

	public String[][] getTableFilter(String workDS) {
		return _delegate.getTableFilter(workDS);
	}

	public String[] getQueryVars(String[] cvList) {
		return _delegate.getQueryVars(cvList);
	}

	public void unApplyQuery(String workDS) {
		_delegate.unApplyQuery(workDS);
	}

	public String getColumnValuesForQuery(String workDS, String[] cols, String cvName) {
		return _delegate.getColumnValuesForQuery(workDS, cols, cvName);
	}

	/**
	 * Column-selection calls carry an afterCol argument that is passed through as given. Where a
	 * missing or unknown anchor column ends up is decided by the delegate.
	 */
	public void addColumnToSelected(String workDS, String colName, String afterCol) {
		_delegate.addColumnToSelected(workDS, colName, afterCol);
	}

	public double createColumn(String workDS, String cvName, String afterCol) {
		return _delegate.createColumn(workDS, cvName, afterCol);
	}

	public String updateGroupColumn(String workDS, String cvName, String cvLabel, String fromColumn,
		String groupID, String afterCol) {
		return _delegate.updateGroupColumn(workDS, cvName, cvLabel, fromColumn, groupID,
			afterCol);
	}

	public byte [] getCRvarList(String workDS) {
		return _delegate.getCRvarList(workDS);
	}

	public void updateCRvarList(String workDS, String cvType, String cvName, String cvData) {
		_delegate.updateCRvarList(workDS, cvType, cvName, cvData);
	}

	public String createGroupColumn(String workDS, String cvLabel, String fromColumn,
		String groupID, String afterCol) {
		return _delegate.createGroupColumn(workDS, cvLabel, fromColumn, groupID, afterCol);
	}

	public double setTrafficLighting(String workDS, String colName, String groupID) {
		return _delegate.setTrafficLighting(workDS, colName, groupID);
	}

	public String getTrafficLighting(String workDS, String colName) {
		return _delegate.getTrafficLighting(workDS, colName);
	}

	public void removeAllTrafficLighting(String workDS) {
		_delegate.removeAllTrafficLighting(workDS);
	}

	public void removeTrafficLighting(String workDS, String colName) {
		_delegate.removeTrafficLighting(workDS, colName);
	}

	/**
	 * Two variants exist for removing a list of columns: this one takes a byte array and the next
	 * takes a String array. Each is forwarded to its own delegate method, and the tie does not
	 * convert between them.
	 */
	public void removeTrafficLightingList(String workDS, byte [] colList) {
		_delegate.removeTrafficLightingList(workDS, colList);
	}

	public void removeTrafficLightingArray(String workDS, String[] colList) {
		_delegate.removeTrafficLightingArray(workDS, colList);
	}

	public String[][] getColumnList(String workDS) {
		return _delegate.getColumnList(workDS);
	}

	public String[] getAllColumns(String workDS) {
		return _delegate.getAllColumns(workDS);
	}

	/**
	 * startRow and endRow are doubles forwarded without checks. A reversed or out-of-range pair
	 * reaches the delegate exactly as sent.
	 */
	public String[][] getData(String workDS, double startRow, double endRow) {
		return _delegate.getData(workDS, startRow, endRow);
	}

	public String getDataDS(String workDS, double startRow, double endRow) {
		return _delegate.getDataDS(workDS, startRow, endRow);
	}

	/**
	 * Row positions arrive as a double array and column names as a String array. Both are passed
	 * by reference with no length matching between them.
	 */
	public String[][] getRowData(String workDS, double[] rowList, String[] colList) {
		return _delegate.getRowData(workDS, rowList, colList);
	}

	/**
	 * The list-based export takes one more flag, renameCVs, than the array-based variant below.
	 * The tie forwards each variant to its matching delegate method, with no shared defaults.
	 */
	public String getDataTableListInput(String workDS, byte [] colList, String dsName,
		String dsLabel, String replace, String renameCVs) {
		return _delegate.getDataTableListInput(workDS, colList, dsName, dsLabel, replace,
			renameCVs);
	}

	public String getDataTableArrayInput(String workDS, String[] colList, String dsName,
		String dsLabel, String replace) {
		return _delegate.getDataTableArrayInput(workDS, colList, dsName, dsLabel, replace);
	}

	public String getDataTableKeyInput(String workDS, byte [] keyList, String[] colList,
		String dsName, String dsLabel, String replace) {
		return _delegate.getDataTableKeyInput(workDS, keyList, colList, dsName, dsLabel,
			replace);
	}

	public String exportDataTable(String workDS, String dsLabel) {
		return _delegate.exportDataTable(workDS, dsLabel);
	}

	public String getDataTableDefaults(String workDS) {
		return _delegate.getDataTableDefaults(workDS);
	}

	public String getDataTableKeyInputDefaults(String workDS, byte [] keyList) {
		return _delegate.getDataTableKeyInputDefaults(workDS, keyList);
	}

	public double setDefaultColumns(String workDS) {
		return _delegate.setDefaultColumns(workDS);
	}

	public double setHeldColumns(String workDS, String[] colList) {
		return _delegate.setHeldColumns(workDS, colList);
	}

	/**
	 * The sort specification is a String[][] passed through as given. The double result comes
	 * straight from the delegate.
	 */
	public double sortData(String workDS, String[][] colList) {
		return _delegate.sortData(workDS, colList);
	}

	public void unSortData(String workDS) {
		_delegate.unSortData(workDS);
	}

	/**
	 * Row exclusion uses String row identifiers, and cell exclusion below uses a String[][] list.
	 * The tie keeps no exclusion state, so each include or exclude call is interpreted entirely by
	 * the delegate.
	 */
	public void excludeRows(String workDS, String[] rowList) {
		_delegate.excludeRows(workDS, rowList);
	}

	public void unexcludeRows(String workDS, String[] rowList) {
		_delegate.unexcludeRows(workDS, rowList);
	}

	public void unexcludeAllRows(String workDS) {
		_delegate.unexcludeAllRows(workDS);
	}

	public void excludeCells(String workDS, String[][] cellList) {
		_delegate.excludeCells(workDS, cellList);
	}

	public void unexcludeCells(String workDS, String[][] cellList) {
		_delegate.unexcludeCells(workDS, cellList);
	}

	public void unexcludeColumnCells(String workDS, String colName) {
		_delegate.unexcludeColumnCells(workDS, colName);
	}

	public void unexcludeAllCells(String workDS) {
		_delegate.unexcludeAllCells(workDS);
	}

	/**
	 * The statistic names and the useExclude and includeFreqs flags are strings passed through
	 * unchanged. This tie does not parse or default any of them.
	 */
	public String[][] getColumnStats(String workDS, String colName, String[] statList,
		String useExclude, String includeFreqs) {
		return _delegate.getColumnStats(workDS, colName, statList, useExclude, includeFreqs);
	}

	public String[] getBySummaryStats(String workDS, String[] colList, String[] byList,
		String[] statList, String useExclude, String includeFreqs) {
		return _delegate.getBySummaryStats(workDS, colList, byList, statList, useExclude,
			includeFreqs);
	}

	public String[] getSummaryStats(String workDS, String[] colList, String[] statList,
		String useExclude, String includeFreqs) {
		return _delegate.getSummaryStats(workDS, colList, statList, useExclude, includeFreqs);
	}

	public void setColumnAttributes(String workDS, String[][] colList) {
		_delegate.setColumnAttributes(workDS, colList);
	}

	public String getGroupPositionColumn(String colName) {
		return _delegate.getGroupPositionColumn(colName);
	}

	public String getColumnAlias(String workDS, String colName) {
		return _delegate.getColumnAlias(workDS, colName);
	}

	public void setColumnAlias(String workDS, String colName, String alias) {
		_delegate.setColumnAlias(workDS, colName, alias);
	}

	/**
	 * makeActive is forwarded as a string flag. Any side effect it has on the workDS is carried
	 * out by the delegate.
	 */
	public String[][] getColumnMetadata(String workDS, String[] colList, String makeActive) {
		return _delegate.getColumnMetadata(workDS, colList, makeActive);
	}

	public void resetOriginal(String workDS, String[] colList) {
		_delegate.resetOriginal(workDS, colList);
	}

	public String[][] getColTypes(String workDS, String[] colList) {
		return _delegate.getColTypes(workDS, colList);
	}

	public String[][] getTableMetadata(String workDS) {
		return _delegate.getTableMetadata(workDS);
	}

	public String[][] addColumnsToSelected(String workDS, String afterCol, String[] newColumns,
		String updateTrafficLighting) {
		return _delegate.addColumnsToSelected(workDS, afterCol, newColumns,
			updateTrafficLighting);
	}

	public String[][] removeColumnsFromSelected(String workDS, String[] newColumns) {
		return _delegate.removeColumnsFromSelected(workDS, newColumns);
	}

	public void setDSLabel(String workDS, String dsLabel) {
		_delegate.setDSLabel(workDS, dsLabel);
	}

	public String getDSLabel(String workDS) {
		return _delegate.getDSLabel(workDS);
	}

	public String[][] getSourceColumnMetadata(String workDS) {
		return _delegate.getSourceColumnMetadata(workDS);
	}

	/**
	 * The operations from here to closeDD take a frameID in addition to workDS. The tie passes
	 * both through, and any per-frame state lives in the delegate.
	 */
	public String[][] getDDrows(String workDS, String frameID) {
		return _delegate.getDDrows(workDS, frameID);
	}

	public String getDDdataset(String workDS, String frameID, String rowNum, String dsName,
		String replace) {
		return _delegate.getDDdataset(workDS, frameID, rowNum, dsName, replace);
	}

	public String[] setupDDbyValue(String workDS, String frameID, String value, String colName) {
		return _delegate.setupDDbyValue(workDS, frameID, value, colName);
	}

	public String[] setupDDbyCell(String workDS, String frameID, String rowNum, String colName) {
		return _delegate.setupDDbyCell(workDS, frameID, rowNum, colName);
	}

	public String[] setupDDbyRows(String workDS, String frameID, String[] selrows) {
		return _delegate.setupDDbyRows(workDS, frameID, selrows);
	}

	public String[][] getDDrowData(String workDS, String frameID, String rowNum) {
		return _delegate.getDDrowData(workDS, frameID, rowNum);
	}

	/**
	 * Forwards the close request for one workDS and frameID pair. The tie itself holds no
	 * per-frame data that would need releasing.
	 */
	public void closeDD(String workDS, String frameID) {
		_delegate.closeDD(workDS, frameID);
	}

	public void clearTableSettings(String workDS) {
		_delegate.clearTableSettings(workDS);
	}

	/**
	 * Forwards with no arguments. The tie keeps the same delegate afterwards, so later calls still
	 * reach it unless _delegate(IgdbDataOperations) replaces it.
	 */
	public void SAS_term() {
		_delegate.SAS_term();
	}

}
