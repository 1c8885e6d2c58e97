/*
 * Serves a large remote data interface by passing every call through to one implementation object
 * instead of doing any work itself. The class extends _IgdbDataImplBase and keeps a single
 * IgdbDataOperations delegate, supplied to the constructor. Each public method calls the delegate
 * method with the same name, passes its arguments in the same order without change, and returns
 * the delegate's result as it is. No other state is kept and there is no validation, conversion,
 * caching, locking or exception handling, so all behaviour and any required order of calls comes
 * from the delegate. Exceptions thrown by the delegate reach the caller as thrown.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

/**
 * To change what a call does, change or replace the IgdbDataOperations object rather than this
 * class; the methods here only need to keep the signatures they forward to.
 */
public class _tie_IgdbData
    extends         _IgdbDataImplBase
{
    /**
     * This is the only state the class holds, and every method reads it. The null initializer is
     * replaced by the constructor argument before any method can run, and nothing in this class
     * assigns it again.
     */
    private IgdbDataOperations _delegate = null;

    /**
     * The delegate is stored without a null check, so constructing with null gives an object whose
     * every forwarding method throws NullPointerException on its first call.
     */
    public _tie_IgdbData(IgdbDataOperations delegates){
        this._delegate = delegates;
    }

    /**
     * Methods here come in same-name pairs: the no-argument form returns the delegate's value and
     * the one-argument form passes a new value to it. validStatList, gdbBuiltCVList, the three
     * gdbFreq values and gdbUse34Code follow the same pattern.
     */
    public org.omg.CORBA.Object
    ibxUtilsID()
    {
        return _delegate.ibxUtilsID();
    } 

    public void
    ibxUtilsID(org.omg.CORBA.Object value)
    {
        _delegate.ibxUtilsID(value);
    } 

    /**
     * Byte arrays travel by reference in both directions; this class neither copies nor inspects
     * them, so whether a caller's later change to the array is seen depends only on the delegate.
     */
    public byte[]
    validStatList()
    {
        return _delegate.validStatList();
    } 

    public void
    validStatList(byte[] value)
    {
        _delegate.validStatList(value);
    } 

    public byte[]
    gdbBuiltCVList()
    {
        return _delegate.gdbBuiltCVList();
    } 

    public void
    gdbBuiltCVList(byte[] value)
    {
        _delegate.gdbBuiltCVList(value);
    } 

    /**
     * Numeric attributes are double throughout this interface, and this class performs no rounding
     * or integer conversion; a value of 2.5 reaches the delegate as 2.5.
     */
    public double
    gdbFreqRows()
    {
        return _delegate.gdbFreqRows();
    } 

    public void
    gdbFreqRows(double value)
    {
        _delegate.gdbFreqRows(value);
    } 

    public double
    gdbFreqCols()
    {
        return _delegate.gdbFreqCols();
    } 

    public void
    gdbFreqCols(double value)
    {
        _delegate.gdbFreqCols(value);
    } 

    public double
    gdbFreqTime()
    {
        return _delegate.gdbFreqTime();
    } 

    public void
    gdbFreqTime(double value)
    {
        _delegate.gdbFreqTime(value);
    } 

    public String
    gdbUse34Code()
    {
        return _delegate.gdbUse34Code();
    } 

    public void
    gdbUse34Code(String value)
    {
        _delegate.gdbUse34Code(value);
    } 

    /**
     * setAudit and setUse34Code call their own delegate methods, separate from the gdbUse34Code
     * setter above; any link between them exists only inside the delegate.
     */
    public void
    setAudit(String type)
    {
        _delegate.setAudit(type);
    } 

    public void
    setUse34Code(String type)
    {
        _delegate.setUse34Code(type);
    } 

    /**
     * getUtilsID returns a double from its own delegate method, distinct from ibxUtilsID(), which
     * returns an org.omg.CORBA.Object; the two are not related by this class.
     */
    public double
    getUtilsID()
    {
        return _delegate.getUtilsID();
    } 

    /**
     * The option methods below form one group, but this class keeps no option table of its own.
     * Reads, writes and resets all act on whatever the delegate stores.
     */
    public String
    getOption(String opt)
    {
        return _delegate.getOption(opt);
    } 

    /**
     * The String result of setOption comes straight from the delegate; this class attaches no
     * meaning to it.
     */
    public String
    setOption(String opt,
        String val)
    {
        return _delegate.setOption(opt, val);
    } 

    /**
     * Two-dimensional String results are returned exactly as the delegate builds them; row and
     * column layout, and whether rows are ragged, are not checked here.
     */
    public String[][]
    getOptions()
    {
        return _delegate.getOptions();
    } 

    public void
    setOptions(String[][] setopts)
    {
        _delegate.setOptions(setopts);
    } 

    public void
    resetOptions()
    {
        _delegate.resetOptions();
    } 

    public void
    resetOption(String opt)
    {
        _delegate.resetOption(opt);
    } 

    public void
    buildIVs()
    {
        _delegate.buildIVs();
    } 

    public void
    setAuditMacro(String audit)
    {
        _delegate.setAuditMacro(audit);
    } 

    public double
    getInactiveTime()
    {
        return _delegate.getInactiveTime();
    } 

    public String[][]
    getValidStats()
    {
        return _delegate.getValidStats();
    } 

    /**
     * getValidStatList and validStatList() both return byte[] but call different delegate methods,
     * so they need not return the same array.
     */
    public byte[]
    getValidStatList()
    {
        return _delegate.getValidStatList();
    } 

    public String
    getNextWorkDS()
    {
        return _delegate.getNextWorkDS();
    } 

    public String[][]
    getLibraryList()
    {
        return _delegate.getLibraryList();
    } 

    public String[][]
    getDSList(String libRef)
    {
        return _delegate.getDSList(libRef);
    } 

    /**
     * All four parameters are Strings and are forwarded by position, so a delegate whose
     * parameters are in a different order would still compile and silently receive swapped values;
     * keep the order aligned with IgdbDataOperations.
     */
    public String
    setUpDETable(String workDS,
        String dsName,
        String groupType,
        String tableName)
    {
        return _delegate.setUpDETable(workDS, dsName, groupType, tableName);
    } 

    public String
    getMetadataDS(String workDS)
    {
        return _delegate.getMetadataDS(workDS);
    } 

    public String
    setUpWorkDS(String workDS)
    {
        return _delegate.setUpWorkDS(workDS);
    } 

    public String[][]
    getSelectorData(String workDS)
    {
        return _delegate.getSelectorData(workDS);
    } 

    /**
     * Counts come back as double from the delegate; a caller that needs an integer must do the
     * conversion itself.
     */
    public double
    getRowCount(String workDS)
    {
        return _delegate.getRowCount(workDS);
    } 

    public double
    setColumnLabel(String workDS,
        String columnName,
        String columnLabel)
    {
        return _delegate.setColumnLabel(workDS, columnName, columnLabel);
    } 

    public String
    getColumnLabel(String workDS,
        String columnName)
    {
        return _delegate.getColumnLabel(workDS, columnName);
    } 

    public String
    getCVDS(String workDS)
    {
        return _delegate.getCVDS(workDS);
    } 

    public String
    refreshColumns(String workDS)
    {
        return _delegate.refreshColumns(workDS);
    } 

    public byte[]
    getSelectedColumns(String workDS)
    {
        return _delegate.getSelectedColumns(workDS);
    } 

    public String
    hasZeroObs(String workDS)
    {
        return _delegate.hasZeroObs(workDS);
    } 

    public String[][]
    getCVSelectorData(String workDS,
        String frameID)
    {
        return _delegate.getCVSelectorData(workDS, frameID);
    } 

    public String[][]
    getTableInfo(String workDS)
    {
        return _delegate.getTableInfo(workDS);
    } 

    public String[][]
    getColumnInfo(String workDS,
        String columnName)
    {
        return _delegate.getColumnInfo(workDS, columnName);
    } 

    /**
     * As with setUpDETable, these four String arguments are matched by position only.
     */
    public String
    getDiscreteValuesDS(String workDS,
        String groupType,
        String numberFormat,
        String includeName)
    {
        return _delegate.getDiscreteValuesDS(workDS, groupType, numberFormat, includeName);
    } 

    public String[][]
    getDiscreteValues(String workDS,
        String numberFormat,
        String includeLabel)
    {
        return _delegate.getDiscreteValues(workDS, numberFormat, includeLabel);
    } 

    public String[]
    getColumnValues(String workDS,
        String columnName)
    {
        return _delegate.getColumnValues(workDS, columnName);
    } 

    public String[]
    getColumnFreqs(String workDS,
        String columnName)
    {
        return _delegate.getColumnFreqs(workDS, columnName);
    } 

    public String
    getNextCrVarName()
    {
        return _delegate.getNextCrVarName();
    } 

    /**
     * registerCRvar returns nothing, so any failure can reach the caller only as an exception from
     * the delegate.
     */
    public void
    registerCRvar(String workDS,
        String cvType,
        String cvName)
    {
        _delegate.registerCRvar(workDS, cvType, cvName);
    } 

    public String
    getCVtype(String cvName)
    {
        return _delegate.getCVtype(cvName);
    } 

    public String
    getCVdata(String workDS,
        String cvName)
    {
        return _delegate.getCVdata(workDS, cvName);
    } 

    public String
    getCVname(String workDS,
        String cvLabel)
    {
        return _delegate.getCVname(workDS, cvLabel);
    } 

    public String[]
    getGroupColumnNames(String groupID,
        String action)
    {
        return _delegate.getGroupColumnNames(groupID, action);
    } 

    public String[]
    getExpressionVars(String workDS)
    {
        return _delegate.getExpressionVars(workDS);
    } 

    public String[]
    getExpressionListVars(String[] cvList)
    {
        return _delegate.getExpressionListVars(cvList);
    } 

    /**
     * nGroups is a double and is passed unchanged; a value such as 3.7 reaches the delegate as is,
     * because nothing here rounds or range-checks it.
     */
    public String[][]
    getBoundaries(String submitter,
        String workDS,
        double nGroups,
        String varName)
    {
        return _delegate.getBoundaries(submitter, workDS, nGroups, varName);
    } 

    public String
    defineGrouping(String groupType,
        String[] data)
    {
        return _delegate.defineGrouping(groupType, data);
    } 

    public String
    defineNewGrouping(String groupType)
    {
        return _delegate.defineNewGrouping(groupType);
    } 

    public String[]
    getGroupInputData(String groupID)
    {
        return _delegate.getGroupInputData(groupID);
    } 

    public String
    getGroupType(String groupID)
    {
        return _delegate.getGroupType(groupID);
    } 

    public String[][]
    getExpressionInputData(String cvName)
    {
        return _delegate.getExpressionInputData(cvName);
    } 

    /**
     * The CORBA object reference returned by the delegate is handed back directly, with no
     * narrowing or wrapping here.
     */
    public org.omg.CORBA.Object
    getExpression(String cvName)
    {
        return _delegate.getExpression(cvName);
    } 

    public String
    getExpressionLabel(String cvName)
    {
        return _delegate.getExpressionLabel(cvName);
    } 

    /**
     * updateGrouping takes the same groupType and data as defineGrouping plus a groupID, and
     * forwards them in that order.
     */
    public String
    updateGrouping(String groupType,
        String[] data,
        String groupID)
    {
        return _delegate.updateGrouping(groupType, data, groupID);
    } 

    public org.omg.CORBA.Object
    getVGObject(String cvName)
    {
        return _delegate.getVGObject(cvName);
    } 

    public String
    getFormat(String groupID,
        String cvName)
    {
        return _delegate.getFormat(groupID, cvName);
    } 

    public void
    refreshCVs(String workDS)
    {
        _delegate.refreshCVs(workDS);
    } 

    public String[]
    getTableStatus(String workDS)
    {
        return _delegate.getTableStatus(workDS);
    } 

    public String
    checkExpression(String queryDS,
        String exType,
        String[][] expData)
    {
        return _delegate.checkExpression(queryDS, exType, expData);
    } 

    /**
     * The parameter order differs from defineLabelledExpression below (expData first here, exType
     * first there). Each method forwards in its own declared order, so callers must follow each
     * signature separately.
     */
    public String
    updateExpression(String[][] expData,
        String exLabel,
        String exType,
        String expName)
    {
        return _delegate.updateExpression(expData, exLabel, exType, expName);
    } 

    public String
    defineLabelledExpression(String exType,
        String[][] expData,
        String exLabel)
    {
        return _delegate.defineLabelledExpression(exType, expData, exLabel);
    } 

    public String
    defineExpression(String exType,
        String[][] expData)
    {
        return _delegate.defineExpression(exType, expData);
    } 

    public String
    registerDomainQuery(String domainID,
        String queryData)
    {
        return _delegate.registerDomainQuery(domainID, queryData);
    } 

    public String[][]
    getBuiltQueries(String workDS)
    {
        return _delegate.getBuiltQueries(workDS);
    } 

    /**
     * The queryList array is passed through and the delegate's array is returned. This class does
     * not compare the two or merge them.
     */
    public String[][]
    getUnBuiltDomainQueries(String workDS,
        String typeDT,
        String[][] queryList)
    {
        return _delegate.getUnBuiltDomainQueries(workDS, typeDT, queryList);
    } 

    /**
     * Five arguments, four of them Strings, are forwarded by position, so the positional matching
     * noted for setUpDETable applies here as well.
     */
    public String[][]
    updateDomainQueries(String workDS,
        String typeDT,
        String queryID,
        String typeUP,
        String[][] queryList)
    {
        return _delegate.updateDomainQueries(workDS, typeDT, queryID, typeUP, queryList);
    } 

    public String[][]
    buildQueries(String workDS,
        String[] plugList)
    {
        return _delegate.buildQueries(workDS, plugList);
    } 

    /**
     * The filter methods keep no filter state in this class; setTableFilterActive,
     * updateTableFilter and getTableFilter each reach the delegate directly.
     */
    public void
    setTableFilterActive(String workDS,
        String opList)
    {
        _delegate.setTableFilterActive(workDS, opList);
    } 

    public void
    updateTableFilter(String workDS,
        String[][] filterList,
        String booleanOper)
    {
        _delegate.updateTableFilter(workDS, filterList, booleanOper);
    } 

    public String[][]
    getTableFilter(String workDS)
    {
        return _delegate.getTableFilter(workDS);
    } 

    public String[]
    getQueryVars(String[] cvList)
    {
        return _delegate.getQueryVars(cvList);
    } 

    public void
    unApplyQuery(String workDS)
    {
        _delegate.unApplyQuery(workDS);
    } 

    public String
    getColumnValuesForQuery(String workDS,
        String[] columns,
        String cvName)
    {
        return _delegate.getColumnValuesForQuery(workDS, columns, cvName);
    } 

    public void
    addColumnToSelected(String workDS,
        String cvName,
        String loc)
    {
        _delegate.addColumnToSelected(workDS, cvName, loc);
    } 

    /**
     * createColumn and addColumnToSelected take the same three arguments but call different
     * delegate methods; only createColumn returns a value, as a double.
     */
    public double
    createColumn(String workDS,
        String cvName,
        String loc)
    {
        return _delegate.createColumn(workDS, cvName, loc);
    } 

    /**
     * The parameter names Vara and loc are used as they stand; this method differs from
     * createGroupColumn below only by the extra loc argument.
     */
    public String
    updateGroupColumn(String workDS,
        String groupID,
        String cvLabel,
        String Vara,
        String prompt,
        String loc)
    {
        return _delegate.updateGroupColumn(workDS, groupID, cvLabel, Vara, prompt, loc);
    } 

    public byte[]
    getCRvarList(String workDS)
    {
        return _delegate.getCRvarList(workDS);
    } 

    public void
    updateCRvarList(String workDS,
        String groupID,
        String cvName,
        String cvLabel)
    {
        _delegate.updateCRvarList(workDS, groupID, cvName, cvLabel);
    } 

    public String
    createGroupColumn(String workDS,
        String groupID,
        String cvLabel,
        String Vara,
        String prompt)
    {
        return _delegate.createGroupColumn(workDS, groupID, cvLabel, Vara, prompt);
    } 

    public double
    setTrafficLighting(String workDS,
        String groupID,
        String cvName)
    {
        return _delegate.setTrafficLighting(workDS, groupID, cvName);
    } 

    public String
    getTrafficLighting(String workDS,
        String cvName)
    {
        return _delegate.getTrafficLighting(workDS, cvName);
    } 

    public void
    removeAllTrafficLighting(String workDS)
    {
        _delegate.removeAllTrafficLighting(workDS);
    } 

    public void
    removeTrafficLighting(String workDS,
        String cvName)
    {
        _delegate.removeTrafficLighting(workDS, cvName);
    } 

    /**
     * Traffic lighting can be removed by byte[] list or by String[] array; each form has its own
     * delegate method, and this class does not convert one form to the other.
     */
    public void
    removeTrafficLightingList(String workDS,
        byte[] cvList)
    {
        _delegate.removeTrafficLightingList(workDS, cvList);
    } 

    public void
    removeTrafficLightingArray(String workDS,
        String[] cvList)
    {
        _delegate.removeTrafficLightingArray(workDS, cvList);
    } 

    public String[][]
    getColumnList(String workDS)
    {
        return _delegate.getColumnList(workDS);
    } 

    public String[]
    getAllColumns(String dsName)
    {
        return _delegate.getAllColumns(dsName);
    } 

    /**
     * startRow and endRow are doubles passed without a bounds or order check; a call with startRow
     * 10 and endRow 5 reaches the delegate unchanged.
     */
    public String[][]
    getData(String workDS,
        double startRow,
        double endRow)
    {
        return _delegate.getData(workDS, startRow, endRow);
    } 

    public String
    getDataDS(String workDS,
        double startRow,
        double endRow)
    {
        return _delegate.getDataDS(workDS, startRow, endRow);
    } 

    /**
     * The offsets and items arrays are forwarded as separate references; this class does not check
     * that their lengths match.
     */
    public String[][]
    getRowData(String workDS,
        double[] offsets,
        String[] items)
    {
        return _delegate.getRowData(workDS, offsets, items);
    } 

    /**
     * The six arguments, including the byte[] columns and four Strings, are forwarded in declared
     * order. The sibling Array and Key variants below take String[] columns or an extra key array
     * instead.
     */
    public String
    getDataTableListInput(String workDS,
        byte[] columns,
        String OPS,
        String tableName,
        String PROMPT,
        String NODSVAR)
    {
        return _delegate.getDataTableListInput(workDS, columns, OPS, tableName, PROMPT, NODSVAR);
    } 

    public String
    getDataTableArrayInput(String workDS,
        String[] columns,
        String OPS,
        String tableName,
        String PROMPT)
    {
        return _delegate.getDataTableArrayInput(workDS, columns, OPS, tableName, PROMPT);
    } 

    public String
    getDataTableKeyInput(String workDS,
        byte[] columns,
        String[] key,
        String OPS,
        String tableName,
        String PROMPT)
    {
        return _delegate.getDataTableKeyInput(workDS, columns, key, OPS, tableName, PROMPT);
    } 

    public String
    exportDataTable(String workDS,
        String tableName)
    {
        return _delegate.exportDataTable(workDS, tableName);
    } 

    public String
    getDataTableDefaults(String workDS)
    {
        return _delegate.getDataTableDefaults(workDS);
    } 

    public String
    getDataTableKeyInputDefaults(String workDS,
        byte[] columns)
    {
        return _delegate.getDataTableKeyInputDefaults(workDS, columns);
    } 

    /**
     * The double results of setDefaultColumns and setHeldColumns come straight from the delegate
     * and are not interpreted here.
     */
    public double
    setDefaultColumns(String workDS)
    {
        return _delegate.setDefaultColumns(workDS);
    } 

    public double
    setHeldColumns(String workDS,
        String[] columns)
    {
        return _delegate.setHeldColumns(workDS, columns);
    } 

    /**
     * sortData and unSortData keep no sort state in this class; the delegate alone decides what
     * unSortData restores.
     */
    public double
    sortData(String workDS,
        String[][] sortList)
    {
        return _delegate.sortData(workDS, sortList);
    } 

    public void
    unSortData(String workDS)
    {
        _delegate.unSortData(workDS);
    } 

    /**
     * Rows and cells each have exclude, unexclude and unexclude-all methods; the matching between
     * them is kept only by the delegate.
     */
    public void
    excludeRows(String workDS,
        String[] rowList)
    {
        _delegate.excludeRows(workDS, rowList);
    } 

    public void
    unexcludeRows(String workDS,
        String[] rowList)
    {
        _delegate.unexcludeRows(workDS, rowList);
    } 

    public void
    unexcludeAllRows(String workDS)
    {
        _delegate.unexcludeAllRows(workDS);
    } 

    public void
    excludeCells(String workDS,
        String[][] cellList)
    {
        _delegate.excludeCells(workDS, cellList);
    } 

    public void
    unexcludeCells(String workDS,
        String[][] cellList)
    {
        _delegate.unexcludeCells(workDS, cellList);
    } 

    public void
    unexcludeColumnCells(String workDS,
        String columnName)
    {
        _delegate.unexcludeColumnCells(workDS, columnName);
    } 

    public void
    unexcludeAllCells(String workDS)
    {
        _delegate.unexcludeAllCells(workDS);
    } 

    /**
     * statList, doFreq and combFMT are forwarded untouched; the three statistics methods differ
     * only in whether they take one column name, a list, or a list plus a by-list.
     */
    public String[][]
    getColumnStats(String workDS,
        String cvName,
        String[] statList,
        String doFreq,
        String combFMT)
    {
        return _delegate.getColumnStats(workDS, cvName, statList, doFreq, combFMT);
    } 

    public String[]
    getBySummaryStats(String workDS,
        String[] cvList,
        String[] byList,
        String[] statList,
        String doFreq,
        String combFMT)
    {
        return _delegate.getBySummaryStats(workDS, cvList, byList, statList, doFreq, combFMT);
    } 

    public String[]
    getSummaryStats(String workDS,
        String[] cvList,
        String[] statList,
        String doFreq,
        String combFMT)
    {
        return _delegate.getSummaryStats(workDS, cvList, statList, doFreq, combFMT);
    } 

    public void
    setColumnAttributes(String workDS,
        String[][] attrList)
    {
        _delegate.setColumnAttributes(workDS, attrList);
    } 

    public String
    getGroupPositionColumn(String columnName)
    {
        return _delegate.getGroupPositionColumn(columnName);
    } 

    public String
    getColumnAlias(String dsName,
        String columnVar)
    {
        return _delegate.getColumnAlias(dsName, columnVar);
    } 

    /**
     * setColumnAlias keys on dsName and columnVar, the same pair used by getColumnAlias above; any
     * storage between the two calls is in the delegate.
     */
    public void
    setColumnAlias(String dsName,
        String columnVar,
        String colAlias)
    {
        _delegate.setColumnAlias(dsName, columnVar, colAlias);
    } 

    public String[][]
    getColumnMetadata(String workDS,
        String[] updateList,
        String rootPath)
    {
        return _delegate.getColumnMetadata(workDS, updateList, rootPath);
    } 

    /**
     * The ORIGvar parameter name is used as it stands and the array is forwarded by reference.
     */
    public void
    resetOriginal(String workDS,
        String[] ORIGvar)
    {
        _delegate.resetOriginal(workDS, ORIGvar);
    } 

    public String[][]
    getColTypes(String workDS,
        String[] updateList)
    {
        return _delegate.getColTypes(workDS, updateList);
    } 

    public String[][]
    getTableMetadata(String workDS)
    {
        return _delegate.getTableMetadata(workDS);
    } 

    public String[][]
    addColumnsToSelected(String workDS,
        String afterParam,
        String[] cvNames,
        String PROMPT)
    {
        return _delegate.addColumnsToSelected(workDS, afterParam, cvNames, PROMPT);
    } 

    public String[][]
    removeColumnsFromSelected(String workDS,
        String[] cvNames)
    {
        return _delegate.removeColumnsFromSelected(workDS, cvNames);
    } 

    public void
    setDSLabel(String workDS,
        String dsLabel)
    {
        _delegate.setDSLabel(workDS, dsLabel);
    } 

    public String
    getDSLabel(String workDS)
    {
        return _delegate.getDSLabel(workDS);
    } 

    public String[][]
    getSourceColumnMetadata(String workDS)
    {
        return _delegate.getSourceColumnMetadata(workDS);
    } 

    /**
     * The methods with a stmtType argument, up to closeDD, share that argument, but this class
     * tracks none of it; any required pairing of a setup call with closeDD is enforced, if at all,
     * by the delegate.
     */
    public String[][]
    getDDrows(String workDS,
        String stmtType)
    {
        return _delegate.getDDrows(workDS, stmtType);
    } 

    public String
    getDDdataset(String workDS,
        String stmtType,
        String dsLabel,
        String rowList,
        String useWhere)
    {
        return _delegate.getDDdataset(workDS, stmtType, dsLabel, rowList, useWhere);
    } 

    public String[]
    setupDDbyValue(String workDS,
        String byVar,
        String filterValue,
        String stmtType)
    {
        return _delegate.setupDDbyValue(workDS, byVar, filterValue, stmtType);
    } 

    /**
     * The parameter flterValue keeps its spelling; it is forwarded in the same position as
     * filterValue in setupDDbyValue.
     */
    public String[]
    setupDDbyCell(String workDS,
        String byVar,
        String flterValue,
        String stmtType)
    {
        return _delegate.setupDDbyCell(workDS, byVar, flterValue, stmtType);
    } 

    public String[]
    setupDDbyRows(String workDS,
        String stmtType,
        String[] rowList)
    {
        return _delegate.setupDDbyRows(workDS, stmtType, rowList);
    } 

    public String[][]
    getDDrowData(String workDS,
        String stmtType,
        String colNamesUse)
    {
        return _delegate.getDDrowData(workDS, stmtType, colNamesUse);
    } 

    public void
    closeDD(String workDS,
        String stmtType)
    {
        _delegate.closeDD(workDS, stmtType);
    } 

    /**
     * clearTableSettings forwards one workDS argument and returns nothing; which settings are
     * cleared is decided entirely by the delegate.
     */
    public void
    clearTableSettings(String workDS)
    {
        _delegate.clearTableSettings(workDS);
    } 

    /**
     * Like every other method here, SAS_term only forwards the call; this object and its delegate
     * reference stay unchanged afterwards, so later calls are still forwarded.
     */
    public void
    SAS_term()
    {
        _delegate.SAS_term();
    } 

}
