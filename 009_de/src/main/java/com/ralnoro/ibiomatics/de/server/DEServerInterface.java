/*
 * Declares the remote calls a client makes on the data explorer server, grouped by the section
 * comments into options, table views, data, columns, sorting and exclusion, groupings, statistics
 * and drill-down. Because it extends java.rmi.Remote, each method must declare RemoteException or
 * a supertype, and each declares Exception, so server errors and transport errors both reach the
 * caller as checked exceptions. Most calls take a deID first. Those that do not name no view at
 * all: the options and audit calls, getFunctions, getTableViewDataFiles, and defining or reading
 * groupings and expressions.
 */
package com.ralnoro.ibiomatics.de.server;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import java.rmi.Remote;
import java.util.Hashtable;

/**
 * The data explorer's server: its options, its table views (a deID names one) and what is done
 * to their data tables. An application of the resource supervisor.
 */
public interface DEServerInterface extends Remote, Remotable
{
    // options and audit
    public String[][] getOptions(String category, String path) throws Exception;
    /**
     * Options are addressed by the same category and path pair that getOptions and resetOptions
     * take; setOption changes one option by name, while the other two return a String[][].
     */
    public void setOption(String category, String path, String optionName, String optionValue) throws Exception;
    public String[][] resetOptions(String category, String path) throws Exception;
    public void setAudit(boolean audit) throws Exception;
    /**
     * Keyed by a transformID, the same kind of id getTableView takes, rather than by a deID.
     */
    public boolean mnemonicUnderscoreParsingEnabled(String transformID) throws Exception;
    public DEFunction[] getFunctions() throws Exception;

    // table views
    public CodedMessageReturnValue getTableView(String deID, String transformID, FileInfo[] files, boolean refreshView) throws Exception;
    /**
     * getTableView builds a view from a transformID and data files, and startTableView builds one
     * from a view file. Both return a CodedMessageReturnValue, whose coded messages travel with
     * the return values, so a caller must check the messages' severity as well as the values.
     */
    public CodedMessageReturnValue startTableView(String deID, FileInfo viewFile) throws Exception;
    public CodedMessageReturnValue saveTableView(String deID, boolean includeData) throws Exception;
    public Hashtable getTableViewDataFiles(FileInfo viewFile) throws Exception;
    public TableView getTableViewFromLookUp(String deID) throws Exception;
    public TableView getDomainView(String deID, String domainID) throws Exception;
    public String[][] getDomains(String deID) throws Exception;
    public void closeTable(String deID) throws Exception;
    public void clearTableSettings(String deID) throws Exception;
    public boolean isDirty(String deID) throws Exception;
    public void setDirty(String deID, boolean dirty) throws Exception;
    public String[] getTableStatus(String deID) throws Exception;
    /**
     * The row count is a long, like the startRow and endRow bounds of getData and the values the
     * setupDD calls return.
     */
    public long getRowCount(String deID) throws Exception;

    // data
    public String[][] getData(String deID, long startRow, long endRow) throws Exception;
    /**
     * Both export calls take a column subset and a replaceDS flag and return a String; getDataFile
     * also takes a fileType, a root name and a String[][] of parms.
     */
    public String getDataTable(String deID, String[] columns, String dsName, String dsLabel, boolean replaceDS) throws Exception;
    public String getDataFile(String deID, String fileType, String[] columns, String rootName, boolean replaceDS, String[][] parms) throws Exception;

    // columns
    public String[][] getColumnMetadata(String deID) throws Exception;
    /**
     * Overload of the one-argument form that also takes a column list and an updateTable flag.
     */
    public String[][] getColumnMetadata(String deID, String[] columns, boolean updateTable) throws Exception;
    public String getColumnLabel(String deID, String column) throws Exception;
    public void setColumnLabel(String deID, String column, String label) throws Exception;
    public String[] getColumnValues(String deID, String column) throws Exception;
    public String[] getColumnFreqs(String deID, String column) throws Exception;
    public String[][] getDiscreteValues(String deID, String column, boolean useExcluded) throws Exception;
    public String[][] getCVSelectorData(String deID, String cvType) throws Exception;
    public String[][] getSelectorData(String deID) throws Exception;
    public String[][] createColumnInTable(String deID, String cvName, String afterColumn) throws Exception;
    public String[][] expandColumn(String deID, String column) throws Exception;
    public String[][] unexpandColumn(String deID, String column) throws Exception;
    public String createGroupColumnInTable(String deID, String label, String fromColumn, String groupID, String afterColumn) throws Exception;
    public String updateGroupColumn(String deID, String column, String label, String fromColumn, String groupID) throws Exception;

    // sort, filter, exclusion
    public void sortData(String deID) throws Exception;
    /**
     * Overload with an explicit String[][] of sort columns; the one-argument form takes no column
     * list at all.
     */
    public void sortData(String deID, String[][] sortColumns) throws Exception;
    public CodedMessageReturnValue buildQueries(String deID, String[] queries) throws Exception;
    public void unapplyQueries(String deID) throws Exception;
    public void updateTableFilter(String deID, String[][] expression, String filterType) throws Exception;
    public void setFilterActive(String deID, boolean active) throws Exception;
    public void excludeRows(String deID, String[] rows) throws Exception;
    public void unexcludeRows(String deID) throws Exception;
    /**
     * unexcludeRows and unexcludeCells each come in two forms. The form without a list has nothing
     * to limit it to particular rows or cells. Rows are named by single strings and cells by
     * String[][] entries.
     */
    public void unexcludeRows(String deID, String[] rows) throws Exception;
    public void excludeCells(String deID, String[][] cells) throws Exception;
    public void unexcludeCells(String deID) throws Exception;
    public void unexcludeCells(String deID, String[][] cells) throws Exception;

    // groupings, expressions, traffic lighting
    public String defineGrouping(String groupType, String[][] values, String groupID) throws Exception;
    /**
     * defineGrouping and defineExpression take no deID. A groupID is what getGroupInputData,
     * setTrafficLighting and the group column calls take, and a mnemonic is what
     * getExpressionInputData takes.
     */
    public String defineExpression(String useType, String[][] expression, String label, String mnemonic) throws Exception;
    public void setTrafficLighting(String deID, String column, String groupID) throws Exception;
    public void removeTrafficLighting(String deID, String column) throws Exception;
    /**
     * groups is an int count and equalFreqs a flag, both applied to a single column of one view.
     */
    public String[][] getBoundaries(String deID, String column, int groups, boolean equalFreqs) throws Exception;
    public String[][] getGroupInputData(String groupID) throws Exception;
    public String[][] getExpressionInputData(String mnemonic) throws Exception;

    // statistics
    public String[] getSummaryStats(String deID, String[] columns, String[] stats, boolean useExcluded) throws Exception;
    /**
     * Overload that adds byColumns. Both forms take useExcluded, as getDiscreteValues does, and
     * return a flat String[].
     */
    public String[] getSummaryStats(String deID, String[] columns, String[] byColumns, String[] stats, boolean useExcluded) throws Exception;

    // drill-down
    public long setupDDbyRows(String deID, String frameID, String[] rows) throws Exception;
    /**
     * Drill-down calls are keyed by a deID plus a frameID. The three setupDD forms pick rows by a
     * row list, by one cell, or by a value in a column. Each returns a long, and closeDD takes the
     * same pair.
     */
    public long setupDDbyCell(String deID, String frameID, String row, String column) throws Exception;
    public long setupDDbyValue(String deID, String frameID, String value, String column) throws Exception;
    public String[][] getDDrows(String deID, String frameID) throws Exception;
    /**
     * rowNum is passed as a String; domainID is the same kind of id that getDomainView takes.
     */
    public String[][] getDDrowData(String deID, String frameID, String rowNum, String domainID) throws Exception;
    public String[][] getDDrowDomains(String deID, String frameID, String rowNum) throws Exception;
    public String[] getDDrowSelectors(String deID, String frameID, String rowNum, String domainID) throws Exception;
    public void closeDD(String deID, String frameID) throws Exception;
}
