/*
 * Answers the data explorer's remote calls for one user. Most public methods first call
 * setLastUsed and then delegate. Some go to TransformUtils, which keeps the table views by deID
 * and maps each deID to its data table. Others go to the statistics session's IgdbData, reached
 * through gdb() and given the table that deTable(deID) returns. setResourceSupervisor must run
 * before any other call, since it fills the registry, TransformUtils and session manager fields
 * that the rest reads; Quit removes those resources again. A change made straight through IgdbData
 * is followed by transformUtils.setDirty(deID). The registry holds the user's options and the
 * function list.
 */
package com.ralnoro.ibiomatics.de.server;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils;
import com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManager;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;
import com.ralnoro.ibiomatics.utils.nullString;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The data explorer's server, created per user by the resource supervisor. The table views are
 * kept by TransformUtils (one per deID), which starts them through the data transforms; the data
 * tables themselves are the statistics session's data explorer tables (IgdbData), so everything done to
 * data needs a statistics session. The user's options are registry keys, as for the other applications
 * of the selector; the functions that expressions may call are the branches of the DE registry
 * branch "functions".
 */
public class DEServer extends RemoteResourceServerAdapter implements DEServerInterface
{
    private static final String CLASS_NAME = DEServer.class.getName();
    private static final Log logger = LogFactory.getLog(CLASS_NAME);

    /**
     * Class names of the per-user resources requested in setResourceSupervisor and removed in
     * Quit.
     */
    private static final String REGISTRY_CLASS = "com.ralnoro.ibiomatics.registry.RegistryServiceResource";
    private static final String TRANSFORM_UTILS_CLASS = "com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils";
    private static final String SESSION_MANAGER_CLASS = "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager";
    /**
     * Registry root of the options; the user ID (or "default" for the defaults) and then the
     * caller's path are appended to it.
     */
    private static final String USER_OPTIONS = "/system/sas/ibiomatics/selector/user/";
    private static final String FUNCTIONS = "/system/sas/ibiomatics/DE/functions";

    /**
     * All three stay null until setResourceSupervisor creates them, and any field left null by a
     * failed creation makes the methods that use it throw.
     */
    private RegistryInterface registry = null;
    private TransformUtils transformUtils = null;
    private SASSessionManager sassessionManager = null;

    public DEServer() throws Exception
    {
        super();
    }

    /**
     * The registry, TransformUtils and the statistics session manager are the user's resources of the
     * same application ID, so the session that TransformUtils starts is the one used here.
     */
    public void setResourceSupervisor(String userID, ResourceSupervisorInterface resourceSupervisor, String appID)
    {
        super.setResourceSupervisor(userID, resourceSupervisor, appID);
        try
        {
            // Created in this order; an exception stops the rest, so a later field stays null
            // while an earlier one is set.
            registry = (RegistryInterface) resourceSupervisor.createApplication(userID, REGISTRY_CLASS, appID);
            transformUtils = (TransformUtils) resourceSupervisor.createApplication(userID, TRANSFORM_UTILS_CLASS, appID);
            sassessionManager = (SASSessionManager) resourceSupervisor.createApplication(userID, SESSION_MANAGER_CLASS, appID);
        } catch (Exception ex)
        {
            // The failure is only logged, so the server still exists and the error shows up later
            // as calls on a null field.
            logger.error("Error creating the resources of DEServer:", ex);
        }
    }

    public String getRemotedInterface()
    {
        return DEServerInterface.class.getName();
    }

    public void Quit()
    {
        try
        {
            // Removes the three resources of this user and application ID; a failure stops the
            // remaining removals and is only logged.
            resourceSupervisor.removeApplication(userID, TRANSFORM_UTILS_CLASS, appID);
            resourceSupervisor.removeApplication(userID, SESSION_MANAGER_CLASS, appID);
            resourceSupervisor.removeApplication(userID, REGISTRY_CLASS, appID);
        } catch (Exception ex)
        {
            logger.error("Error removing the resources of DEServer:", ex);
        }
    }

    /** The session's data explorer tables; without a statistics session there are none. */
    private IgdbData gdb() throws Exception
    {
        IgdbData gdbData = sassessionManager.getGDBdata();
        // The log is flushed before the null check, so the flush runs whether or not the session
        // gave tables.
        sassessionManager.flushLog();
        if (gdbData == null)
            throw new Exception("The data explorer's tables need a statistics session, and none could be started.");
        return gdbData;
    }

    /** The data table of the view deID names. */
    private String deTable(String deID) throws Exception
    {
        String deTable = transformUtils.getDETable(deID);
        // A deID with no mapped table is reported here instead of passing null on to the engine.
        if (deTable == null)
            throw new Exception("No table view is open as " + deID);
        return deTable;
    }

    /*-------------------------------------------------------------------*
     * Options and audit
     *-------------------------------------------------------------------*/

    /**
     * The user's options under path (which starts with "/"): its branches first, each paired with
     * "_BLANK_BRANCH_", then its keys. The options are handed on to the engine and transforms.
     */
    public String[][] getOptions(String category, String path) throws Exception
    {
        setLastUsed();
        // For user "u1" and path "/colors" this is USER_OPTIONS followed by "u1/colors"; a null
        // path reads the user's own branch.
        String branch = USER_OPTIONS + userID + (path == null ? "" : path);
        String[] branches = registry.getBranches(branch);
        String[][] values = registry.getValues(branch);
        List ret = new ArrayList();
        // Branch rows come first, each marked with "_BLANK_BRANCH_" in place of a value, then the
        // key rows as the registry gives them.
        for (int i = 0; i < (branches == null ? 0 : branches.length); i++)
            ret.add(new String[]{branches[i], "_BLANK_BRANCH_"});
        for (int i = 0; i < (values == null ? 0 : values.length); i++)
            ret.add(values[i]);
        // Only the top-level options (null path) are handed to TransformUtils, and only when there
        // is at least one key.
        if (path == null && values != null && values.length > 0)
            transformUtils.processOptions(values);
        // The result is empty, not null, when the branch has neither branches nor keys.
        return (String[][]) ret.toArray(new String[0][]);
    }

    public void setOption(String category, String path, String optionName, String optionValue) throws Exception
    {
        setLastUsed();
        registry.addKey(USER_OPTIONS + userID + (path == null ? "" : path), optionName, optionValue);
        // As in getOptions, only a top-level option reaches TransformUtils, sent as a one-row
        // table of name and value.
        if (path == null)
            transformUtils.processOptions(new String[][]{{optionName, optionValue}});
    }

    /** Copies the default options onto the user's and returns them. */
    public String[][] resetOptions(String category, String path) throws Exception
    {
        setLastUsed();
        // The defaults live under "default" in place of the user ID, at the same path.
        String[][] defaults = registry.getValues(USER_OPTIONS + "default" + (path == null ? "" : path));
        // Defaults are copied only when there are some; the result may be null or empty, and
        // TransformUtils is not told of the change here.
        if (defaults != null && defaults.length > 0)
            registry.addKeys(USER_OPTIONS + userID + (path == null ? "" : path), defaults);
        return defaults;
    }

    public void setAudit(boolean audit) throws Exception
    {
        setLastUsed();
        sassessionManager.setAudit(audit);
    }

    public boolean mnemonicUnderscoreParsingEnabled(String transformID) throws Exception
    {
        setLastUsed();
        // True only for the option value "Y" in any case; a null or other value gives false.
        return "Y".equalsIgnoreCase(transformUtils.getTransformOption(transformID, "MNEMONICUNDERSCOREPARSING"));
    }

    public DEFunction[] getFunctions() throws Exception
    {
        setLastUsed();
        // Each branch under FUNCTIONS names one function; with no branches the result is an empty
        // array.
        String[] names = registry.getBranches(FUNCTIONS);
        DEFunction[] ret = new DEFunction[names == null ? 0 : names.length];
        for (int i = 0; i < ret.length; i++)
        {
            // The three values come back in the order of the names asked for, so v[0] is the
            // label, v[1] the return type and v[2] the parameters.
            String[] v = registry.getValues(FUNCTIONS + "/" + names[i], new String[]{"LABEL", "RETURNTYPE", "PARAMETERS"});
            // Commas in the stored parameter list become tabs, the separator DEFunction uses; for
            // example "RN,ON" becomes "RN\tON", and a missing list becomes an empty string.
            ret[i] = new DEFunction(names[i], v[0], v[1], v[2] == null ? "" : v[2].replace(',', '\t'));
        }
        return ret;
    }

    /*-------------------------------------------------------------------*
     * Table views
     *-------------------------------------------------------------------*/

    public CodedMessageReturnValue getTableView(String deID, String transformID, FileInfo[] files, boolean refreshView) throws Exception
    {
        setLastUsed();
        return transformUtils.initializeTable(deID, transformID, files, null, refreshView);
    }

    public CodedMessageReturnValue startTableView(String deID, FileInfo viewFile) throws Exception
    {
        setLastUsed();
        return transformUtils.startTableView(deID, viewFile, false);
    }

    public CodedMessageReturnValue saveTableView(String deID, boolean includeData) throws Exception
    {
        setLastUsed();
        return transformUtils.saveTableView(deID, includeData);
    }

    public Hashtable getTableViewDataFiles(FileInfo viewFile) throws Exception
    {
        setLastUsed();
        return transformUtils.getTableViewDataFiles(viewFile);
    }

    public TableView getTableViewFromLookUp(String deID) throws Exception
    {
        setLastUsed();
        return transformUtils.getTableViewFromLookUp(deID);
    }

    public TableView getDomainView(String deID, String domainID) throws Exception
    {
        setLastUsed();
        return transformUtils.getDomainView(deID, domainID);
    }

    public String[][] getDomains(String deID) throws Exception
    {
        setLastUsed();
        return transformUtils.getDomains(deID);
    }

    public void closeTable(String deID) throws Exception
    {
        setLastUsed();
        transformUtils.closeTable(deID);
    }

    public void clearTableSettings(String deID) throws Exception
    {
        setLastUsed();
        transformUtils.clearTableSettings(deID);
    }

    public boolean isDirty(String deID) throws Exception
    {
        setLastUsed();
        return transformUtils.isDirty(deID);
    }

    public void setDirty(String deID, boolean dirty) throws Exception
    {
        setLastUsed();
        transformUtils.setDirty(deID, dirty);
    }

    public String[] getTableStatus(String deID) throws Exception
    {
        setLastUsed();
        // The status is requested with the view object looked up by deID, not with the deID
        // itself.
        return transformUtils.getTableStatus(transformUtils.getTableViewFromLookUp(deID));
    }

    public long getRowCount(String deID) throws Exception
    {
        setLastUsed();
        // gdb() runs before deTable(deID), so a missing session is reported before a missing view;
        // the engine's count is cast to long.
        return (long) gdb().getRowCount(deTable(deID));
    }

    /*-------------------------------------------------------------------*
     * Data
     *-------------------------------------------------------------------*/

    public String[][] getData(String deID, long startRow, long endRow) throws Exception
    {
        setLastUsed();
        // The row range is passed on unchanged; blank values in the result are turned into nulls
        // for the caller.
        return nullString.setBlanksToNulls(gdb().getData(deTable(deID), startRow, endRow));
    }

    public String getDataTable(String deID, String[] columns, String dsName, String dsLabel, boolean replaceDS) throws Exception
    {
        setLastUsed();
        return transformUtils.getDataTable(deID, columns, dsName, dsLabel, replaceDS);
    }

    public String getDataFile(String deID, String fileType, String[] columns, String rootName, boolean replaceDS, String[][] parms) throws Exception
    {
        setLastUsed();
        return transformUtils.getDataFile(deID, fileType, columns, rootName, replaceDS, parms);
    }

    /*-------------------------------------------------------------------*
     * Columns
     *-------------------------------------------------------------------*/

    /** The metadata of the view's displayed columns. */
    public String[][] getColumnMetadata(String deID) throws Exception
    {
        setLastUsed();
        TableView tbv = transformUtils.getTableViewFromLookUp(deID);
        // Null when no view is open as deID; otherwise the metadata of the view's displayed
        // columns, read with updateTable false.
        return tbv == null ? null : transformUtils.getColumnMetadata(deID, tbv.getDisplayColumns(), false);
    }

    public String[][] getColumnMetadata(String deID, String[] columns, boolean updateTable) throws Exception
    {
        setLastUsed();
        return transformUtils.getColumnMetadata(deID, columns, updateTable);
    }

    public String getColumnLabel(String deID, String column) throws Exception
    {
        setLastUsed();
        return gdb().getColumnLabel(deTable(deID), column);
    }

    public void setColumnLabel(String deID, String column, String label) throws Exception
    {
        setLastUsed();
        // A null label is stored as an empty string; since the engine's table changed, the view is
        // then marked dirty.
        gdb().setColumnLabel(deTable(deID), column, label == null ? "" : label);
        transformUtils.setDirty(deID);
    }

    public String[] getColumnValues(String deID, String column) throws Exception
    {
        setLastUsed();
        return nullString.setBlanksToNulls(gdb().getColumnValues(deTable(deID), column));
    }

    public String[] getColumnFreqs(String deID, String column) throws Exception
    {
        setLastUsed();
        return gdb().getColumnFreqs(deTable(deID), column);
    }

    public String[][] getDiscreteValues(String deID, String column, boolean useExcluded) throws Exception
    {
        setLastUsed();
        // The flag reaches the engine as "Y" or "N"; blank values in the answer become nulls.
        return nullString.setBlanksToNulls(gdb().getDiscreteValues(deTable(deID), column, useExcluded ? "Y" : "N"));
    }

    public String[][] getCVSelectorData(String deID, String cvType) throws Exception
    {
        setLastUsed();
        return transformUtils.getCVSelectorData(deID, cvType);
    }

    public String[][] getSelectorData(String deID) throws Exception
    {
        setLastUsed();
        return transformUtils.getSelectorData(deID);
    }

    /** Adds the computed column after afterColumn; returns the displayed columns' metadata. */
    public String[][] createColumnInTable(String deID, String cvName, String afterColumn) throws Exception
    {
        setLastUsed();
        // On success returns the metadata of all displayed columns, now including the new one;
        // null when the column could not be created.
        return transformUtils.createExpressionColumn(deID, cvName, afterColumn) ? getColumnMetadata(deID) : null;
    }

    public String[][] expandColumn(String deID, String column) throws Exception
    {
        setLastUsed();
        return transformUtils.expandColumn(deID, column);
    }

    public String[][] unexpandColumn(String deID, String column) throws Exception
    {
        setLastUsed();
        return transformUtils.unexpandColumn(deID, column);
    }

    public String createGroupColumnInTable(String deID, String label, String fromColumn, String groupID, String afterColumn) throws Exception
    {
        setLastUsed();
        // Creating and updating share createGroupColumn: here afterColumn fills the position
        // argument and the final flag is false.
        return transformUtils.createGroupColumn(deID, label, fromColumn, groupID, afterColumn, false);
    }

    public String updateGroupColumn(String deID, String column, String label, String fromColumn, String groupID) throws Exception
    {
        setLastUsed();
        // The existing column takes the place of afterColumn and the flag is true, so the same
        // call updates instead of creating.
        return transformUtils.createGroupColumn(deID, label, fromColumn, groupID, column, true);
    }

    /*-------------------------------------------------------------------*
     * Sort, filter, exclusion
     *-------------------------------------------------------------------*/

    public void sortData(String deID) throws Exception
    {
        // Passes a null column list to the two-argument form.
        sortData(deID, null);
    }

    public void sortData(String deID, String[][] sortColumns) throws Exception
    {
        setLastUsed();
        transformUtils.sortData(deID, sortColumns);
    }

    public CodedMessageReturnValue buildQueries(String deID, String[] queries) throws Exception
    {
        setLastUsed();
        return transformUtils.buildQueries(deID, queries);
    }

    public void unapplyQueries(String deID) throws Exception
    {
        setLastUsed();
        transformUtils.unapplyQueries(deID);
    }

    public void updateTableFilter(String deID, String[][] expression, String filterType) throws Exception
    {
        setLastUsed();
        transformUtils.updateTableFilter(deID, expression, filterType);
    }

    public void setFilterActive(String deID, boolean active) throws Exception
    {
        setLastUsed();
        transformUtils.setFilterActive(deID, active);
    }

    public void excludeRows(String deID, String[] rows) throws Exception
    {
        setLastUsed();
        // Exclusions change the engine's table directly, so each of these six methods marks the
        // view dirty afterwards.
        gdb().excludeRows(deTable(deID), rows);
        transformUtils.setDirty(deID);
    }

    public void unexcludeRows(String deID) throws Exception
    {
        setLastUsed();
        // Without a row list, every excluded row of the table is brought back.
        gdb().unexcludeAllRows(deTable(deID));
        transformUtils.setDirty(deID);
    }

    public void unexcludeRows(String deID, String[] rows) throws Exception
    {
        setLastUsed();
        gdb().unexcludeRows(deTable(deID), rows);
        transformUtils.setDirty(deID);
    }

    public void excludeCells(String deID, String[][] cells) throws Exception
    {
        setLastUsed();
        gdb().excludeCells(deTable(deID), cells);
        transformUtils.setDirty(deID);
    }

    public void unexcludeCells(String deID) throws Exception
    {
        setLastUsed();
        // Without a cell list, every excluded cell is brought back.
        gdb().unexcludeAllCells(deTable(deID));
        transformUtils.setDirty(deID);
    }

    public void unexcludeCells(String deID, String[][] cells) throws Exception
    {
        setLastUsed();
        gdb().unexcludeCells(deTable(deID), cells);
        transformUtils.setDirty(deID);
    }

    /*-------------------------------------------------------------------*
     * Groupings, expressions, traffic lighting
     *-------------------------------------------------------------------*/

    /** Defines the grouping (a new one when groupID is null) from VALUE or RANGE rows. */
    public String defineGrouping(String groupType, String[][] values, String groupID) throws Exception
    {
        setLastUsed();
        IgdbData gdbData = gdb();
        // A null groupID makes the engine define a new grouping of groupType, whose ID is then
        // filled in and returned.
        if (groupID == null)
            groupID = gdbData.defineNewGrouping(groupType);
        // TransformUtils expands the caller's rows before nulls are turned into blanks for the
        // engine; getGroupInputData reverses the expansion with contractVGdata.
        gdbData.updateGrouping(groupID, nullString.setNullsToBlanks(transformUtils.expandVGdata(values)), groupType);
        return groupID;
    }

    /**
     * Defines the expression (its text and label in row 0, its operations in reverse Polish order
     * after it) as a new one, or again under its mnemonic; returns the mnemonic.
     */
    public String defineExpression(String useType, String[][] expression, String label, String mnemonic) throws Exception
    {
        setLastUsed();
        // Nulls become blanks before the expression reaches the engine.
        String[][] map = nullString.setNullsToBlanks(expression);
        // With no mnemonic, a new labelled expression is defined and the engine's mnemonic
        // returned. Otherwise the expression is updated under the given mnemonic, which is passed
        // twice, and the engine's answer returned. A null label is sent as an empty string.
        return mnemonic == null ? gdb().defineLabelledExpression(label == null ? "" : label, map, useType)
                : gdb().updateExpression(map, mnemonic, label == null ? "" : label, mnemonic);
    }

    public void setTrafficLighting(String deID, String column, String groupID) throws Exception
    {
        setLastUsed();
        // Traffic lighting is stored on the engine's table, so the view is marked dirty.
        gdb().setTrafficLighting(deTable(deID), column, groupID);
        transformUtils.setDirty(deID);
    }

    public void removeTrafficLighting(String deID, String column) throws Exception
    {
        setLastUsed();
        gdb().removeTrafficLighting(deTable(deID), column);
        transformUtils.setDirty(deID);
    }

    public String[][] getBoundaries(String deID, String column, int groups, boolean equalFreqs) throws Exception
    {
        setLastUsed();
        // The flag is sent as "F" when true and "R" otherwise; groups is the number of groups
        // requested.
        return gdb().getBoundaries(deTable(deID), column, groups, equalFreqs ? "F" : "R");
    }

    public String[][] getGroupInputData(String groupID) throws Exception
    {
        setLastUsed();
        return transformUtils.contractVGdata(gdb().getGroupInputData(groupID));
    }

    public String[][] getExpressionInputData(String mnemonic) throws Exception
    {
        setLastUsed();
        // Blank values become nulls, the reverse of defineExpression.
        return nullString.setBlanksToNulls(gdb().getExpressionInputData(mnemonic));
    }

    /*-------------------------------------------------------------------*
     * Statistics
     *-------------------------------------------------------------------*/

    public String[] getSummaryStats(String deID, String[] columns, String[] stats, boolean useExcluded) throws Exception
    {
        setLastUsed();
        // The empty string argument and the "Y"/"N" flag are passed as given; without by-columns
        // the plain summary call is used.
        return gdb().getSummaryStats(deTable(deID), columns, stats, "", useExcluded ? "Y" : "N");
    }

    public String[] getSummaryStats(String deID, String[] columns, String[] byColumns, String[] stats, boolean useExcluded) throws Exception
    {
        setLastUsed();
        // With by-columns, the engine's by-group variant is called; its argument order puts stats
        // before byColumns.
        return gdb().getBySummaryStats(deTable(deID), columns, stats, byColumns, "", useExcluded ? "Y" : "N");
    }

    /*-------------------------------------------------------------------*
     * Drill-down: a frame ID names the rows drilled into
     *-------------------------------------------------------------------*/

    public long setupDDbyRows(String deID, String frameID, String[] rows) throws Exception
    {
        setLastUsed();
        // Each drill-down is first recorded in TransformUtils with its kind ("ROWS", "CELL" or
        // "VALUE") and only then set up in the engine, whose answer gives the row count.
        transformUtils.setupDD(deID, frameID, "ROWS", rows, null, null);
        return count(gdb().setupDDbyRows(frameID, deTable(deID), rows));
    }

    public long setupDDbyCell(String deID, String frameID, String row, String column) throws Exception
    {
        setLastUsed();
        transformUtils.setupDD(deID, frameID, "CELL", new String[]{row}, column, null);
        // The engine's cell call takes column before row and the table last, unlike setupDDbyRows;
        // the single row is wrapped in an array for TransformUtils.
        return count(gdb().setupDDbyCell(frameID, column, row, deTable(deID)));
    }

    public long setupDDbyValue(String deID, String frameID, String value, String column) throws Exception
    {
        setLastUsed();
        transformUtils.setupDD(deID, frameID, "VALUE", null, column, value);
        return count(gdb().setupDDbyValue(frameID, column, value, deTable(deID)));
    }

    /** The number of rows a drill-down set up: the first entry the engine answers. */
    private static long count(String[] setup)
    {
        // For an answer {" 42 "} the result is 42; null, an empty array or a null first entry
        // gives 0, and text that is not a whole number throws NumberFormatException.
        return setup == null || setup.length == 0 || setup[0] == null ? 0 : Long.parseLong(setup[0].trim());
    }

    public String[][] getDDrows(String deID, String frameID) throws Exception
    {
        setLastUsed();
        // The rows of frameID in this view's table, with blanks made null.
        return nullString.setBlanksToNulls(gdb().getDDrows(frameID, deTable(deID)));
    }

    public String[][] getDDrowData(String deID, String frameID, String rowNum, String domainID) throws Exception
    {
        setLastUsed();
        return transformUtils.getDDrowData(deID, frameID, rowNum, domainID);
    }

    public String[][] getDDrowDomains(String deID, String frameID, String rowNum) throws Exception
    {
        setLastUsed();
        return transformUtils.getDDrowDomains(deID, frameID, rowNum);
    }

    public String[] getDDrowSelectors(String deID, String frameID, String rowNum, String domainID) throws Exception
    {
        setLastUsed();
        return transformUtils.getDDrowSelectors(deID, frameID, rowNum, domainID);
    }

    public void closeDD(String deID, String frameID) throws Exception
    {
        setLastUsed();
        // Ends the drill-down of frameID through TransformUtils only; the engine is not called
        // here.
        transformUtils.closeDD(deID, frameID);
    }
}
