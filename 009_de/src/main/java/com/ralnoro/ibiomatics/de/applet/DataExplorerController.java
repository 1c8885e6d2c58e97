/*
 * Acts as the client-side hub of the data explorer: it wraps a remote DE server bean created
 * through an ApplicationFactory and forwards nearly every table operation to it, keyed by the
 * current table handle deID. It caches what the views read often (user options, the current column
 * list, the last fetched block of rows, sort and filter state, discrete and column values,
 * user-column selector arrays) and marks the row cache stale through getDataChanged whenever an
 * operation changes what the server would return. Changes are announced to registered PPVListener
 * objects through firePPVEvent, and the controller listens to its own query, computed and group
 * events to refresh its user-column caches. Dialogs, toolbars and helper controllers are created
 * lazily on first request and hold a reference back to this controller. Long operations bracket
 * their work with setWaitCursor and setNormalCursor, which keep a nesting count so only the
 * outermost pair changes the cursor.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.de.expr.ExprAdapter;
import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;
import com.ralnoro.ibiomatics.de.expr.ExprEvent;
import com.ralnoro.ibiomatics.de.expr.Expression;
import com.ralnoro.ibiomatics.de.expr.ExpressionController;
import com.ralnoro.ibiomatics.de.graph.GraphController;
import com.ralnoro.ibiomatics.de.graph.MVDlg;
import com.ralnoro.ibiomatics.de.server.DEFunction;
import com.ralnoro.ibiomatics.de.server.DEServerInterface;
import com.ralnoro.ibiomatics.framework.client.Application;
import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.framework.client.CodedMessageHelper;
import com.ralnoro.ibiomatics.nls.Message;
import com.ralnoro.ibiomatics.nls.Utils;
import com.ralnoro.ibiomatics.selector.client.OpenViewDialog;
import com.ralnoro.ibiomatics.selector.client.SelectorController;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;
import com.ralnoro.ibiomatics.settings.client.SettingsController;
import com.ralnoro.ibiomatics.utils.LoggingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class connects data exploration applications with the DE server (which provides data browsing functions) through the
 * DEServer bean interface.
 */
public class DataExplorerController
{
    private static final String CLASS_NAME = DataExplorerController.class.getName();
    private static final Log logger = LogFactory.getLog(CLASS_NAME);
    /**
     * Parent component for message dialogs and window titles; setWaitCursor shows it and
     * setNormalCursor hides it again when set.
     */
    public Component glpMain = null;
    public AppletOptsDlg appletOptsDlg = null;
    /**
     * When true, group, expression and column-removal steps write extra debug logging, and
     * processCompute dumps the expression before creating the column.
     */
    public boolean auditSwitch = false;

    // bean's fully qualified class names
    private static final String DE_SERVER_CLASS = "com.ralnoro.ibiomatics.de.server.DEServer";

    /**
     * The view last applied by setCurrentTableView; held-column lookups and the display-column
     * list come from it.
     */
    private TableView currentTableView = null;
    private Map connectionProperties;
    private String connectionID;
    private ApplicationFactory appFactory = null;

    /**
     * Server-side handle for the open table; null means no data is loaded, which is what hasData
     * tests, and nearly every server call passes it.
     */
    private String deID;

    /**
     * Kept as "GDB" whenever a null or "GDB" transformation is set, otherwise the given value;
     * mnemonicUnderscoreParsingEnabled uses it as its cache key.
     */
    private String transformationID;
    private boolean mnemonicUnderscoreParsingEnabled = false;
    private boolean isGDBenabled;
    /**
     * Files that contributed to the current view; they feed the window title and the selected-file
     * count.
     */
    private FileInfo[] inputFileIds = null;

    private String[] currSelectedResponses = null;
    /**
     * ColumnInfo entries for the columns now shown, in table order; setColumns rebuilds it and
     * most column lookups scan it.
     */
    private List/* < (ColumnInfo) > */currColumns = null;
    /**
     * Starts as an empty array rather than null so sortData and getSortColumns have a defined "no
     * sort" value to compare and return.
     */
    private String[][] currSortColumns = new String[0][];
    /**
     * Selector tree data for the current table from the server; null after a load means the server
     * found no usable data, and the user is told so.
     */
    private String[][] currTreeStringModel = null;

    // cached information from CVSelector.
    private String[][] allUserColArray = null;
    /**
     * Per-category user-column arrays, refreshed by updateCVTreeData and cleared when a new table
     * view is applied.
     */
    private String[][] queryUserColArray = null;
    private String[][] crvarUserColArray = null;
    private String[][] groupsUserColArray = null;

    // to hold the data table highlited cells...
    // vaues are data table column no. ...
    private int[] currHighliteCols = null;
    // vaues are data table row no. ...
    private int[] currHighliteRows = null;
    // first value is row number....
    private String[][] currHighliteCells = null;

    /**
     * Returned by canOpenMultipleStudies; nothing in this class assigns it after construction.
     */
    private boolean canOpenMultipleStudies = false;

    /**
     * Holds PPVListener registrations as class/listener pairs, which firePPVEvent walks in steps
     * of two.
     */
    private EventListenerList listenerList = new EventListenerList();
    /**
     * A single event object created on first dispatch and reused for every later one; only its
     * data is replaced per dispatch.
     */
    private PPVEvent event = null;

    /**
     * Lazily created by getDMRTree; setColumns and the display-name lookups depend on it for full
     * names.
     */
    private DMRTree mainTreeModel = null;
    private DEServerInterface deServer = null;
    private ExpressionController expressionController = null;
    private GraphController graphController = null;

    private Vector styles = null;
    /**
     * Fixed seed, so the random colours that getStyle gives to styles above index 10 come out in
     * the same sequence for every new controller.
     */
    private Random random = new Random(123456789);

    /**
     * Nesting depth of wait-cursor requests; only the transition from 0 to 1 and from 1 to 0
     * changes the cursor.
     */
    private int waitCount = 0;
    private MyPPVListener myPPVListener = new MyPPVListener();
    private DataTableViewer dataTableViewer = null;

    private DataTableModel dataModel = null;
    /**
     * Set by any operation that changes sort, filter, columns, exclusions, rounding or the table
     * itself; getData then refetches even for the same row range.
     */
    private boolean getDataChanged = true;
    /**
     * Row range of the cached block in getDataArray; -1 means nothing has been fetched yet.
     */
    private long getDataStart = -1;
    private long getDataEnd = -1;
    private String[][] getDataArray = null;

    /**
     * Filter type last sent to the server, defaulting to "Y"; compared with the toolbar's type to
     * decide whether a filter must be reapplied.
     */
    private String currFilterType = "Y";
    /**
     * Token rows of the filter last sent to the server; null means no filter is applied.
     */
    private String[][] currFilterData = null;
    private boolean currFilterActive = false;

    /**
     * Mnemonics the table currently shows, without the row-number column; getColumnMetadata
     * compares requests against it to detect a column change.
     */
    private String[] tableColumns = null;

    /**
     * Cache keyed by upper-cased mnemonic; each value is an array of rows, each holding a value
     * and its frequency.
     */
    private Hashtable discreteValuesList = new Hashtable/* < (String: mnemonic), (String[2] : values/freqs) > */();
    /**
     * Cache keyed by upper-cased mnemonic holding the plain value list; getDiscreteValues and
     * getColumnValues fill each other's caches.
     */
    private Hashtable columnValueList = new Hashtable/* < (String: mnemonic), (String[] : columnValues) > */();

    /**
     * Created on first use; maps a transformation ID to the Boolean the server reported for
     * underscore parsing, so each ID is asked at most once.
     */
    private Hashtable transformIDList = null;

    private DEActions deActions = null;
    private ExprBuilderToolBar expressionBuilderToolBar = null;

    // cached data table options
    private boolean allowColumnDrag = true;
    private boolean showToolTips = true;
    private boolean holdKeyColumns = true;
    /**
     * Limit checked by setCurrSelectedResponses: an "_ALL_" request is only expanded when this is
     * greater than zero.
     */
    private int maxAutoColumnSelect = 999;
    private boolean showFullname = true;
    // 0 - none; 1 - scientific; 2 - decimal;
    private int roundType = 0;
    private int precision = 5;
    private boolean saveAsUseSort = true;
    private boolean saveAsUseQueries = true;
    private boolean saveAsExcludeRows = true;
    private boolean saveAsExcludeCells = true;
    private boolean sortColSelByName = true;
    private boolean unionMultipleStudies = true;
    private boolean showScrollingPerformanceWarning = true;
    /**
     * Counter for drill-down frame IDs; incrementCurrDDFrameID pre-increments it, so the first ID
     * handed out is "1".
     */
    private int currDDFid = 0;
    /**
     * External application definitions keyed by label, filled from the user's "/ExternalApps"
     * option branch during construction.
     */
    private Hashtable extApps = new Hashtable();

    private SelectorController selectorController = null;
    private SettingsController settingsController = null;

    /**
     * Builds the controller and connects it: the server bean must be created or construction
     * fails, the selector controller may fail and is retried later by its getter, and the user
     * options are then read from the server, so a failing options call also aborts construction.
     */
    public DataExplorerController(Map connectionProps, ApplicationFactory appFactory, String trans) throws Exception
    {
        connectionProperties = connectionProps;
        connectionID = (String) connectionProperties.get("connectionID");
        this.appFactory = appFactory;

        // Without a supplied factory, one is built from the same connection properties so the
        // server bean and selector share one connection description.
        if (this.appFactory == null) this.appFactory = new ApplicationFactory(connectionProps);

        try
        {
            // The server bean is looked up by class name and the connection ID read from the
            // properties; any failure is logged and rethrown with the cause appended to the
            // message.
            deServer = (DEServerInterface) this.appFactory.createApplication(DE_SERVER_CLASS, connectionID);
        } catch (Exception ex)
        {
            logger.error("Cannot connect to server", ex);
            throw new Exception("Connection to server NOT established.  " + ex);
        }
        logger.debug("Connection to DEServer established.");

        // The selector controller gets its own Hashtable copy of the connection properties so
        // changes it makes do not reach this controller's map.
        Hashtable propsSelector = new Hashtable(getConnectionProperties());
        try
        {
            selectorController = new SelectorController(propsSelector, this.appFactory);
        } catch (Exception ex)
        {
            logger.error("Error creating SelectorController.", ex);
            selectorController = null;
        }

        // Set before reading options; a null transformation here selects "GDB", which also forces
        // holdKeyColumns off until the stored option is read below.
        setTransformationID(trans);

        // Reads user options from the server; a GDB_GENERAL_HOLDKEYCOLUMNS value, if present,
        // overrides the false set just above.
        initializeOptionValues();

        // Registered last, so the controller refreshes its own user-column caches when query,
        // computed or group variables change.
        addPPVListener(myPPVListener);
    }

    /**
     * Creates the selector controller on demand when construction failed or close released it;
     * returns null if creation fails again.
     */
    public SelectorController getSelectorController()
    {
        if (selectorController == null)
        {
            Hashtable propsSelector = new Hashtable(getConnectionProperties());
            try
            {
                selectorController = new SelectorController(propsSelector, this.getApplicationFactory());
            } catch (Exception ex)
            {
                logger.error("Error creating SelectorController.", ex);
                selectorController = null;
            }
        }
        return selectorController;
    }

    /**
     * Lazily created on first request from a copy of the connection properties; null is returned,
     * and creation is retried on the next call, when it fails.
     */
    public SettingsController getSettingsController()
    {
        if (settingsController == null)
        {
            Hashtable props = new Hashtable(this.getConnectionProperties());
            try
            {
                settingsController = new SettingsController(props, this.getApplicationFactory());
            } catch (Exception ex)
            {
                logger.error("Error creating SettingsController.", ex);
                settingsController = null;
            }
        }
        return settingsController;
    }

    public void popDialogsToTop()
    {
        logger.debug(">> popDialogsToTop");
        logger.debug("<< popDialogsToTop");
    }

    /**
     * Switches server-side auditing, then reloads the local logging configuration; each step logs
     * its own failure and does not stop the other.
     */
    public void setAudit(boolean newVal)
    {
        try
        {
            deServer.setAudit(newVal);
        } catch (Exception ex)
        {
            logger.error("ERROR: setAudit in DataExplorerController", ex);
        }

        try
        {
            LoggingUtils.reloadLoggingConfiguration();
        } catch (Exception ex)
        {
            logger.error("ERROR: trying to reloadLoggingConfiguration", ex);
        }
    }

    public DEFunction[] getFunctions() throws Exception
    {
        return deServer.getFunctions();
    }

    /**
     * Loads the user's stored options into the cached fields, resetting them on the server first
     * if none exist, and then reads any external application definitions. Unknown option names are
     * ignored and each recognised one overwrites the default in its field.
     */
    private void initializeOptionValues() throws Exception
    {
        String[][] opts = null;
        boolean getExtAppOpts = false;

        // Options come as name/value pairs; when the list is empty or null, the server's reset is
        // asked for and the options are read once more.
        opts = deServer.getOptions("USER", null);
        if (opts == null || opts.length == 0)
        {
            deServer.resetOptions("USER", null);
            opts = deServer.getOptions("USER", null);
        }
        if (opts != null)
        {
            for (int i = 0; i < opts.length; i++)
            {
                logger.trace("Option " + opts[i][0] + " = " + opts[i][1]);
                if (opts[i][0].equalsIgnoreCase("GDB_GENERAL_HOLDKEYCOLUMNS"))
                {
                    holdKeyColumns = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("GDB_GENERAL_ALLOWCOLUMNDRAG"))
                {
                    allowColumnDrag = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("GDB_GENERAL_SHOWTOOLTIPS"))
                {
                    showToolTips = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("GDB_GENERAL_MAXAUTOCOLUMNSELECT"))
                {
                    maxAutoColumnSelect = Integer.parseInt(opts[i][1]);
                } else if (opts[i][0].equalsIgnoreCase("GDB_GENERAL_SHOWFULLNAME"))
                {
                    showFullname = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("GDB_GENERAL_SHOWSCROLLWARNING"))
                {
                    showScrollingPerformanceWarning = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("GDB_TABLE_ROUNDING"))
                {
                    // The rounding option is a letter followed by digits: "S3" gives roundType 1
                    // and precision 3, "D2" gives roundType 2 and precision 2, any other letter
                    // resets to no rounding with precision 5. A null or empty value leaves both
                    // fields as they were.
                    if (opts[i][1] != null && opts[i][1].length() > 0)
                    {
                        char optChar = opts[i][1].charAt(0);
                        String optVal = opts[i][1].substring(1);
                        if (optChar == 'S')
                        {
                            roundType = 1;
                            precision = Integer.parseInt(optVal);
                        } else if (optChar == 'D')
                        {
                            roundType = 2;
                            precision = Integer.parseInt(optVal);
                        } else
                        {
                            roundType = 0;
                            precision = 5;
                        }
                    }
                } else if (opts[i][0].equalsIgnoreCase("GDB_SAVEAS_KEEPSORT"))
                {
                    saveAsUseSort = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("GDB_SAVEAS_KEEPQUERIES"))
                {
                    saveAsUseQueries = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("GDB_SAVEAS_KEEPEXCLROWS"))
                {
                    saveAsExcludeRows = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("GDB_SAVEAS_KEEPEXCLCELLS"))
                {
                    saveAsExcludeCells = opts[i][1].equalsIgnoreCase("Y");
                } else if (opts[i][0].equalsIgnoreCase("PPV_MEASURE_SORT"))
                {
                    // "T" means sort column selection by name; any other value turns it off.
                    sortColSelByName = (opts[i][1].equalsIgnoreCase("T"));
                } else if (opts[i][0].equalsIgnoreCase("PPV_SELECTOR_MERGE"))
                {
                    // "U" selects the union of multiple studies; any other value, such as the "I"
                    // that setUnionMultipleStudies writes, turns it off.
                    unionMultipleStudies = (opts[i][1].equalsIgnoreCase("U"));
                } else if (opts[i][0].equalsIgnoreCase("ExternalApps") && opts[i][1].equalsIgnoreCase("_BLANK_BRANCH_"))
                {
                    // A value of "_BLANK_BRANCH_" marks ExternalApps as a branch rather than a
                    // value, so its children are read in the second pass below.
                    getExtAppOpts = true;
                }
            }
        }
        if (getExtAppOpts)
        {
            // Second pass: each child of "/ExternalApps" that is itself a branch names one
            // application, whose settings are read from its own sub-branch.
            opts = deServer.getOptions("USER", "/ExternalApps");
            if (!(opts == null || opts.length == 0))
            {
                for (int i = 0; i < opts.length; i++)
                {
                    // Only well-formed pairs whose value is the branch marker are treated as
                    // application entries; leaf values directly under ExternalApps are skipped.
                    if (!(opts[i].length != 2 || !opts[i][1].equalsIgnoreCase("_BLANK_BRANCH_")))
                    {
                        String label = null;
                        String command = null;
                        String tempWorkDir = null;
                        String parm = null;
                        String parmFormat = null;
                        boolean asynch = false;
                        boolean captureOutput = false;
                        label = opts[i][0];
                        // Reads the application's leaf settings; unknown keys are ignored and
                        // settings that are absent stay null or false.
                        String[][] opts2 = deServer.getOptions("USER", "/ExternalApps/" + label);
                        for (int j = 0; j < opts2.length; j++)
                        {
                            // Rows that are not name/value pairs are skipped.
                            if (!(opts2[j].length != 2))
                            {
                                if (opts2[j][0].equalsIgnoreCase("COMMAND")) command = opts2[j][1];
                                else if (opts2[j][0].equalsIgnoreCase("TEMP_WORK_DIR")) tempWorkDir = opts2[j][1];
                                else if (opts2[j][0].equalsIgnoreCase("PARM")) parm = opts2[j][1];
                                else if (opts2[j][0].equalsIgnoreCase("PARM_FORMAT")) parmFormat = opts2[j][1];
                                else if (opts2[j][0].equalsIgnoreCase("ASYNCH")) asynch = opts2[j][1].equalsIgnoreCase("Y");
                                else if (opts2[j][0].equalsIgnoreCase("CAPTURE_OUTPUT")) captureOutput = opts2[j][1]
                                        .equalsIgnoreCase("Y");
                            }
                        }
                        // The label is the key, so a later entry with the same label replaces an
                        // earlier one.
                        extApps.put(label, new ExternalApp(label, command, tempWorkDir, parm, parmFormat, asynch,
                                captureOutput));
                    }
                }
            }
        }
    }

    public boolean getHoldKeyColumns()
    {
        return holdKeyColumns;
    }

    /**
     * Like the other option setters, the local field changes first and keeps its new value even if
     * saving it on the server fails; listeners are told afterwards so views can re-layout the key
     * columns.
     */
    public void setHoldKeyColumns(boolean newVal)
    {
        holdKeyColumns = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_GENERAL_HOLDKEYCOLUMNS", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
        firePPVEvent(PPVEvent.PPV_APPLET_OPTION_HOLDKEYS_CHANGED, null);
    }

    public boolean getAllowColumnDrag()
    {
        return allowColumnDrag;
    }

    public void setAllowColumnDrag(boolean newVal)
    {
        allowColumnDrag = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_GENERAL_ALLOWCOLUMNDRAG", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
        firePPVEvent(PPVEvent.PPV_APPLET_OPTION_ALLOWCOLDRAG_CHANGED, null);
    }

    public boolean getShowToolTips()
    {
        return showToolTips;
    }

    public void setShowToolTips(boolean newVal)
    {
        showToolTips = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_GENERAL_SHOWTOOLTIPS", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
        firePPVEvent(PPVEvent.PPV_APPLET_OPTION_SHOWTOOLTIPS_CHANGED, null);
    }

    public boolean getShowFullname()
    {
        return showFullname;
    }

    public void setShowFullname(boolean newVal)
    {
        showFullname = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_GENERAL_SHOWFULLNAME", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
        firePPVEvent(PPVEvent.PPV_VAR_DISPLAY_NAME_CHANGED, null);
    }

    public int getMaxColumnAutoSelect()
    {
        return maxAutoColumnSelect;
    }

    public void setMaxColumnAutoSelect(int newVal)
    {
        maxAutoColumnSelect = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_GENERAL_MAXAUTOCOLUMNSELECT", String.valueOf(newVal));
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
    }

    public int getPrecision()
    {
        return precision;
    }

    public int getRoundType()
    {
        return roundType;
    }

    /**
     * Changes rounding and persists it in the same letter-plus-digits form initializeOptionValues
     * parses: type 0 is saved as an empty string, type 1 with precision 4 as "S4", type 2 with
     * precision 4 as "D4".
     */
    public void setPrecision(int rndTyp, int numDig)
    {
        // Computed before the fields change so the cached rows are only invalidated when the type
        // or digit count actually differs.
        boolean changed = ((roundType != rndTyp) || (precision != numDig));

        roundType = rndTyp;
        precision = numDig;
        try
        {
            // An empty saved value is skipped when options are read back, so choosing no rounding
            // keeps the defaults of roundType 0 and precision 5 on the next start.
            deServer.setOption("USER", null, "GDB_TABLE_ROUNDING", (roundType == 0 ? "" : roundType == 1 ? "S"
                    + String.valueOf(precision) : "D" + String.valueOf(precision)));
            if (changed)
            {
                getDataChanged = true;
            }
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
        firePPVEvent(PPVEvent.PPV_VAR_DISPLAY_PRECISION_CHANGED, null);
    }

    public boolean getSaveAsUseSort()
    {
        return saveAsUseSort;
    }

    public void setSaveAsUseSort(boolean newVal)
    {
        saveAsUseSort = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_SAVEAS_KEEPSORT", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
    }

    public boolean getSaveAsUseQueries()
    {
        return saveAsUseQueries;
    }

    public void setSaveAsUseQueries(boolean newVal)
    {
        saveAsUseQueries = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_SAVEAS_KEEPQUERIES", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
    }

    public boolean getSaveAsExcludeRows()
    {
        return saveAsExcludeRows;
    }

    public void setSaveAsExcludeRows(boolean newVal)
    {
        saveAsExcludeRows = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_SAVEAS_KEEPEXCLROWS", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
    }

    public boolean getSaveAsExcludeCells()
    {
        return saveAsExcludeCells;
    }

    public void setSaveAsExcludeCells(boolean newVal)
    {
        saveAsExcludeCells = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_SAVEAS_KEEPEXCLCELLS", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
    }

    public boolean getSortColSelByName()
    {
        return sortColSelByName;
    }

    /**
     * Persists the sort preference as "T" or "F", then refetches the selector tree data, which
     * depends on it, and tells listeners the study changed so the tree is rebuilt; no event is
     * sent if any of these server calls fails.
     */
    public void setSortColSelByName(boolean newVal)
    {
        sortColSelByName = newVal;
        logger.debug("Calling setSortColSelByName with " + (newVal ? "T" : "F"));
        try
        {
            deServer.setOption("USER", null, "PPV_MEASURE_SORT", newVal ? "T" : "F");
            // The tree data is re-read from the server because it is built there with the sort
            // preference applied.
            currTreeStringModel = deServer.getSelectorData(deID);
            firePPVEvent(PPVEvent.PPV_POST_SELECTED_STUDY_CHANGED, null);
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
    }

    public boolean getUnionMultipleStudies()
    {
        return unionMultipleStudies;
    }

    /**
     * Persists the merge mode as "U" (union) or "I", then reloads the tree data the way
     * setCurrentTableView does, warning the user when the merged result holds no data.
     */
    public void setUnionMultipleStudies(boolean newVal)
    {
        unionMultipleStudies = newVal;
        logger.debug("Calling setUnionMultipleStudies with " + (newVal ? "U" : "I"));
        try
        {
            deServer.setOption("USER", null, "PPV_SELECTOR_MERGE", newVal ? "U" : "I");
            currTreeStringModel = deServer.getSelectorData(deID);
            // A null tree model here means the server could not produce selector data for the
            // chosen merge mode.
            if (currTreeStringModel == null)
            {
                JOptionPane.showMessageDialog(glpMain,
                        "No data is available.  The selected item(s) may not contain data, "
                                + "may be an unrecognizable format, or may have incompatible domains/structures.",
                        "No data", JOptionPane.INFORMATION_MESSAGE);
            }
            firePPVEvent(PPVEvent.PPV_POST_SELECTED_STUDY_CHANGED, null);
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
    }

    public boolean getShowScrollingPerformanceWarning()
    {
        return showScrollingPerformanceWarning;
    }

    public void setShowScrollingPerformanceWarning(boolean newVal)
    {
        showScrollingPerformanceWarning = newVal;
        try
        {
            deServer.setOption("USER", null, "GDB_GENERAL_SHOWSCROLLWARNING", newVal ? "Y" : "N");
        } catch (Exception ex)
        {
            logger.error("ERROR: setOption in DataExplorerController", ex);
        }
    }

    /**
     * @return Returns the extApps.
     */
    public Hashtable getExternalApps()
    {
        return extApps;
    }

    /**
     * @return Returns the external application registered under the given label.
     */
    public ExternalApp getExternalApp(String label)
    {
        return (ExternalApp) extApps.get(label);
    }

    public ApplicationFactory getApplicationFactory()
    {
        return appFactory;
    }

    public Map getConnectionProperties()
    {
        return connectionProperties;
    }

    /**
     * Releases the helper controllers and then the server bean; each field is cleared only after
     * its close succeeds, and a failure in one step does not skip the later ones.
     */
    public void close()
    {
        logger.debug(">> DataExplorerController::close()");
        // A controller whose close throws keeps its reference, so getSelectorController or
        // getSettingsController would return the same instance afterwards.
        if (selectorController != null)
        {
            try
            {
                selectorController.close();
                selectorController = null;
            } catch (Exception ex)
            {
                logger.error("ERROR trying to close selectorController from DataExplorerController.", ex);
            }
        }
        if (settingsController != null)
        {
            try
            {
                settingsController.close();
                settingsController = null;
            } catch (Exception ex)
            {
                logger.error("ERROR trying to close settingsController from DataExplorerController.", ex);
            }
        }
        try
        {
            // The bean goes back to the same factory, under the same class name and connection ID,
            // it was created with.
            if (deServer != null)
                appFactory.releaseApplication(deServer, DE_SERVER_CLASS, connectionID);
            deServer = null;
        } catch (Exception ex)
        {
            logger.error("Exception occurred closing " + DE_SERVER_CLASS, ex);
        }
        logger.debug("<< DataExplorerController::close()");
    }

    /**
     * Can be called anytime multiple wait cursor requests are possible and audits waitCount to prevent premature release.
     */
    public void setNormalCursor()
    {
        // Only the last outstanding request restores the cursors. With two nested waits the count
        // goes 2 to 1 without a cursor change, then 1 to 0 with the reset; an extra call at 0
        // changes nothing.
        if (waitCount == 1)
        {
            logger.trace("Wait cursor off");

            if (glpMain != null)
            {
                glpMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                glpMain.setVisible(false);
            }

            // reset cursor for whole application....
            Frame list[] = Frame.getFrames();
            // Every frame of the application gets the default cursor back, not just the main
            // component.
            for (int i = 0; i < list.length; i++)
            {
                list[i].setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }

        // The count never goes below zero, so unbalanced calls cannot leave the next wait request
        // without effect.
        if (waitCount > 0)
            waitCount--;
    }

    /**
     * Can be called anytime multiple wait cursor requests are possible and audits waitCount to prevent double setting of wait
     * cursor.
     */
    public void setWaitCursor()
    {
        // Only the first request changes cursors; nested requests just raise the count so the
        // matching setNormalCursor calls unwind it.
        if (waitCount == 0)
        {
            if (glpMain != null)
            {
                glpMain.setVisible(true);
                glpMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            // set wait cursor for whole application....
            Frame list[] = Frame.getFrames();
            for (int i = 0; i < list.length; i++)
            {
                list[i].setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            logger.trace("Wait cursor on");
        }
        // Incremented on every call, including nested ones, so each call needs exactly one
        // matching setNormalCursor.
        waitCount++;
    }

    public boolean getIsGDBenabled()
    {
        return isGDBenabled;
    }

    private DataOptsDlg optdlg = null;

    /**
     * Created once; grouping events raised by the dialog are routed to processGroup, the same path
     * the group and traffic-light frame uses.
     */
    public DataOptsDlg getDataOptsDlg()
    {
        if (optdlg == null)
        {
            optdlg = new DataOptsDlg(this);
            optdlg.traffic.addGroupListener(new GroupListener()
            {
                public void groupCreated(GroupEvent e)
                {
                    processGroup(e);
                }

                public void groupChanged(GroupEvent e)
                {
                    processGroup(e);
                }
            });
        }
        return optdlg;
    }

    public void createAppletOptsDlg()
    {
        appletOptsDlg = new AppletOptsDlg(this);
    }

    /**
     * Built on first use and kept hidden; the expression controller is created first because the
     * toolbar is given this controller, and its listener turns expression changes into query
     * columns and aggregated expression changes into the table filter.
     */
    public ExprBuilderToolBar getExprBuilderToolBar()
    {
        if (expressionBuilderToolBar == null)
        {
            expressionController = getExpressionController();
            expressionBuilderToolBar = new ExprBuilderToolBar(Message.format(RB.getStringResource("DataTableViewer.", "tbrExprLabelFilter.txt"),
                    ""), this);

            expressionBuilderToolBar.setVisible(false);
            // Creating or changing any single expression rebuilds query columns for the toolbar's
            // whole expression list, not just the one that changed.
            expressionBuilderToolBar.addExprListener(new ExprAdapter()
            {
                public void exprCreated(ExprEvent e)
                {
                    Expression expressions[] = expressionBuilderToolBar.getExpressions();
                    buildFilterExpressionColumns(expressions);
                }

                public void exprChanged(ExprEvent e)
                {
                    Expression expressions[] = expressionBuilderToolBar.getExpressions();
                    buildFilterExpressionColumns(expressions);
                }

                // The aggregated expression is the filter as a whole; a null event is ignored
                // rather than treated as "remove filter".
                public void exprAggregateChanged(ExprEvent e)
                {
                    if (e != null)
                    {
                        processFilterAggregatedExpression(e.getExpression());
                    }
                }
            });
        }
        return expressionBuilderToolBar;
    }

    public GraphController getGraphController()
    {
        if (graphController == null)
            graphController = new GraphController(this);
        return graphController;
    }

    public ExpressionController getExpressionController()
    {
        if (expressionController == null)
            expressionController = new ExpressionController(this);
        return expressionController;
    }

    public DMRTree getDMRTree()
    {
        if (mainTreeModel == null)
            mainTreeModel = new DMRTree(this);
        return mainTreeModel;
    }

    public DEActions getDEActions()
    {
        if (deActions == null)
            deActions = new DEActions(this);
        return deActions;
    }

    private GroupTLFrame compute = null;

    /**
     * Built on first use and hidden; its group panel feeds processGroup and its expression panel
     * feeds processCompute, so columns made here go through the same server paths as the other
     * dialogs.
     */
    public GroupTLFrame getGroupTLFrame()
    {
        if (compute == null)
        {
            compute = new GroupTLFrame(RB.getStringResource("DataTableViewer.", "dlgGroupTLTitle.txt"), this);
            compute.setVisible(false);
            compute.group.addGroupListener(new GroupListener()
            {
                public void groupCreated(GroupEvent e)
                {
                    processGroup(e);
                }

                public void groupChanged(GroupEvent e)
                {
                    processGroup(e);
                }
            });
            compute.expr.addExprListener(new ExprAdapter()
            {
                public void exprCreated(ExprEvent e)
                {
                    processCompute(e);
                }
            });
        }
        return compute;
    }

    private MVDlg mvdlg = null;

    public MVDlg getMVDlg()
    {
        return mvdlg;
    }

    private JToolBar status = null;

    public JToolBar getStatusBar()
    {
        if (status == null)
        {
            status = new JToolBar("Status");
            status.setFloatable(false);
        }
        return status;
    }

    public void showFilter(boolean toggle)
    {
        showFilter(toggle, null);
    }

    /**
     * With toggle set, the filter toolbar's visibility is flipped; otherwise the panel for the
     * given column is shown and the toolbar is made visible.
     */
    public void showFilter(boolean toggle, String column)
    {
        if (toggle)
        {
            // The getter runs before the argument is evaluated, so the field read inside the
            // argument is already initialised even on the first call.
            getExprBuilderToolBar().setVisible(!expressionBuilderToolBar.isVisible());
        } else
        {
            getExprBuilderToolBar().showPanel(column);
            getExprBuilderToolBar().setVisible(true);
        }
    }

    /**
     * Passing false always shows the status bar; passing true flips its visibility.
     */
    public void showStatus(boolean toggle)
    {
        getStatusBar().setVisible(!toggle || !getStatusBar().isVisible());
    }

    public void showDataOpts(boolean toggle)
    {
        getDataOptsDlg().show("");
    }

    public void showCompute(boolean toggle)
    {
        showCompute(null, null);
    }

    /**
     * Opens the group/compute frame; mode ending in "G" opens grouping on the column, ending in
     * "C" opens compute on it, and "Edit" reloads the definition of an existing derived column. A
     * null mode opens the compute panel with nothing selected.
     */
    public void showCompute(String mode, ColumnInfo ci)
    {
        getGroupTLFrame();
        if (mode != null)
        {
            if (mode.endsWith("G"))
            {
                compute.showPanel("Group");
                compute.group.setCurrentColumn(ci.mnemonic, false);
            } else if (mode.endsWith("C"))
            {
                compute.showPanel("Compute");
                compute.expr.setCurrentColumn(ci.mnemonic);
            } else if (mode.equals("Edit"))
            {
                // A column built from an expression is edited in the compute panel from its stored
                // expression; any other derived column is treated as grouped and edited from its
                // group definition.
                if (ci.isBuiltFromExpression)
                {
                    compute.showPanel("Compute");
                    setWaitCursor();
                    // Only the first token of the first row is used to repopulate the expression
                    // editor.
                    String list[][] = getExpressionInputData(ci.mnemonic);
                    if (list != null)
                    {
                        compute.expr.populateFrom(list[0][0], ci.mnemonic, ci.name);
                    }
                    setNormalCursor();
                } else
                {
                    compute.showPanel("Group");
                    setWaitCursor();
                    // The group definition is fetched by the column's group ID, and the editor is
                    // pointed at the source column the grouping was made from.
                    String list[][] = getGroupInputData(ci.grgid);
                    compute.group.setCurrentColumn(ci.grmnem, false);
                    if (list != null)
                    {
                        compute.group.populateFrom(list, ci.mnemonic, ci.name);
                    }
                    setNormalCursor();
                }
            }
        } else
        {
            compute.showPanel("Compute");
        }
        compute.setVisible(true);
    }

    public long getRowCount() throws Exception
    {
        return deServer.getRowCount(deID);
    }

    public String[] getTableStatus() throws Exception
    {
        return deServer.getTableStatus(deID);
    }

    public void setDataTableModel(DataTableModel newVal)
    {
        dataModel = newVal;
    }

    public void setDataTableViewer(DataTableViewer dataTableViewer)
    {
        this.dataTableViewer = dataTableViewer;
    }

    public DataTableViewer getDataTableViewer()
    {
        return dataTableViewer;
    }

    /**
     * Returns rows from the server, reusing the last block when the same range is asked for again
     * and nothing has marked it stale. For example, two calls for rows 0 to 49 with no change in
     * between make one server call; a sort between them makes two.
     */
    public String[][] getData(long startrow, long endrow) throws Exception
    {
        boolean changed = true;
        if ((startrow == getDataStart) && (endrow == getDataEnd) && (getDataArray != null))
        {
            changed = getDataChanged;
        }
        // Any other range, no cached block, or a stale flag all lead to a fresh fetch.
        if (changed)
        {
            // Cleared before the fetch, so if the server call throws, the old block and range
            // remain and the next identical call returns them.
            getDataChanged = false;
            getDataArray = deServer.getData(deID, startrow, endrow);
            getDataStart = startrow;
            getDataEnd = endrow;
        }
        return getDataArray;
    }

    public List/* < (ColumnInfo) > */getColumns()
    {
        return currColumns;
    }

    /**
     * Replaces the column list from a metadata table and announces it; a null table leaves an
     * empty list. Each row's first field is its mnemonic, and the full name is looked up in the
     * tree with line-break separators.
     */
    public void setColumns(String[][] metaDataInfo)
    {
        currColumns = new ArrayList();
        if (metaDataInfo != null)
        {
            // Iteration starts at index 1, so the first row of the metadata table never becomes a
            // column.
            for (int i = 1; i < metaDataInfo.length; i++)
            {
                ColumnInfo ci = new ColumnInfo(getDMRTree().getFullNameForMnemonic(metaDataInfo[i][0], "\n"),
                        metaDataInfo[i]);
                currColumns.add(ci);
            }
        }
        firePPVEvent(PPVEvent.PPV_SELECTED_MEASURES_CHANGED, null);
    }

    /**
     * Fetches metadata for the given mnemonics; when updateTable is set it also records them as
     * the table's column list and marks cached rows stale if that list changed.
     */
    public String[][] getColumnMetadata(String[] mnems, boolean updateTable) throws Exception
    {
        if (updateTable)
        {
            boolean colsChanged = false;
            // An empty or missing list counts as "no columns", so going from none to some or from
            // some to none is a change.
            if (tableColumns == null || tableColumns.length < 1)
            {
                if (mnems != null && mnems.length > 0)
                {
                    colsChanged = true;
                }

            } else
            {
                if (mnems == null || mnems.length < 1)
                {
                    colsChanged = true;
                } else
                {
                    if (mnems.length != tableColumns.length)
                    {
                        colsChanged = true;
                    } else
                    {
                        for (int i = 0; i < mnems.length; i++)
                        {
                            // Comparison is by position and ignores case, so reordering the same
                            // columns counts as a change while "age" against "AGE" does not.
                            if (!mnems[i].equalsIgnoreCase(tableColumns[i]))
                                colsChanged = true;
                        }
                    }

                }

            }
            if (colsChanged)
            {
                tableColumns = mnems;
                getDataChanged = true;
            }

        }
        // The server call is made whether or not the column list changed.
        return deServer.getColumnMetadata(deID, mnems, updateTable);
    }

    /**
     * Renames a column on the server and passes the mnemonic and new label to listeners as the
     * event data; nothing is announced if the server rejects it.
     */
    public void setColumnLabel(String mnem, String newLabel)
    {
        try
        {
            deServer.setColumnLabel(deID, mnem, newLabel);
            // Notify listeners.
            firePPVEvent(PPVEvent.PPV_DMR_COLUMN_LABEL_CHANGED, new String[]{mnem, newLabel});
        } catch (Exception ex)
        {
            logger.error("Error setting label on column.\n", ex);
        }
    }

    /**
     * Refreshes one user-column category, or with a null type the combined "ALL" array, and
     * announces the matching DMR event. The combined refresh is silent; unknown types do nothing.
     */
    public void updateCVTreeData(String cvType)
    {
        try
        {
            if (cvType == null)
            {
                allUserColArray = deServer.getCVSelectorData(deID, "ALL");
            } else if (cvType.equals("QUERIES"))
            {
                queryUserColArray = deServer.getCVSelectorData(deID, cvType);
                firePPVEvent(PPVEvent.PPV_DMR_QUERY_VAR_CHANGED, null);
            } else if (cvType.equals("CRVARS"))
            {
                crvarUserColArray = deServer.getCVSelectorData(deID, cvType);
                firePPVEvent(PPVEvent.PPV_DMR_COMPUTED_VAR_CHANGED, null);
            } else if (cvType.equals("GROUPS"))
            {
                groupsUserColArray = deServer.getCVSelectorData(deID, cvType);
                firePPVEvent(PPVEvent.PPV_DMR_GROUP_VAR_CHANGED, null);
            }
        } catch (Exception ex)
        {
            logger.error("Error updating CVTreeData", ex);
        }

    }

    /**
     * Replaces the column with the given mnemonic or appends the supplied info if no column has
     * it; only an append is announced.
     */
    public void setColumnInfoByMnemonic(String mnemonic, ColumnInfo inci)
    {
        boolean found = false;
        int colCnt = currColumns.size();
        // Searching from the end means the last column with a matching mnemonic, compared
        // case-sensitively, is the one replaced.
        for (int i = colCnt - 1; i >= 0; i--)
        {
            ColumnInfo ci = (ColumnInfo) currColumns.get(i);
            if (ci.mnemonic.equals(mnemonic))
            {
                currColumns.set(i, inci);
                found = true;
                break;
            }
        }
        if (!found)
        {
            currColumns.add(inci);
            firePPVEvent(PPVEvent.PPV_SELECTED_MEASURES_CHANGED, null);
        }
    }

    public String getDisplayNameByMnemonic(String mnemonic)
    {
        return getDisplayNameByMnemonic(mnemonic, "\n");
    }

    public String getDisplayNameByMnemonic(String mnemonic, String sep)
    {
        return getDisplayNameByMnemonic(mnemonic, sep, false);
    }

    /**
     * Builds the label shown for a column. Two special mnemonics have fixed sources, other names
     * come from the tree when full names are on or the caller overrides the setting, and otherwise
     * the bare mnemonic is returned without the cleanup below.
     */
    public String getDisplayNameByMnemonic(String mnemonic, String sep, boolean overrideUserSetting)
    {
        String ret = "";
        logger.trace("ShowFullname is " + showFullname);
        // The study ID label is fixed; the comparison is case-sensitive, so "_STUDY_" goes to the
        // tree lookup instead.
        if (mnemonic.equals("_study_"))
            ret = "Study ID";
        else if (mnemonic.equals("_pid_"))
        {
            try
            {
                // The identifier label is asked from the server; if that fails the label stays an
                // empty string.
                ret = deServer.getColumnLabel(deID, "_pid_");
            } catch (Exception ex)
            {
                logger.error("Error getting PI label from server", ex);
            }
        } else if (showFullname || overrideUserSetting)
            ret = getDMRTree().getFullNameForMnemonic(mnemonic.toUpperCase(), sep);
        else
            return mnemonic;

        // For line-break displays, the text from the first character with code 30 through the next
        // closing parenthesis is cut out; for example "Age" + char 30 + "(AGE)" + "\nyears"
        // becomes "Age\nyears".
        if (sep.equals("\n")) /* mnemonic displays */
        {
            // With no marker, or no ")" after it, the name is left as it is.
            int indx = ret.indexOf((char) 30);
            if (indx >= 0)
            {
                int indx2 = ret.indexOf(')', indx);
                if (indx2 >= 0)
                {
                    String tmp = ret.substring(0, indx) + ret.substring(indx2 + 1);
                    ret = tmp;
                }
            }
        }
        // Any remaining marker characters become spaces, so a space-separated lookup of the same
        // name gives "Age (AGE)" instead.
        return ret.replace((char) 30, ' ');
    }

    /**
     * Out-of-range positions give null rather than an exception.
     */
    public ColumnInfo getColumnInfoByNumber(int num)
    {
        return (num >= 0 && num < currColumns.size() ? (ColumnInfo) currColumns.get(num) : null);
    }

    /**
     * Looks in the current columns first, ignoring case; a column not in the table is described
     * from a metadata call that leaves the table's column list untouched.
     */
    public ColumnInfo getColumnInfoByMnemonic(String mnemonic)
    {
        ColumnInfo ret = null;
        if (currColumns != null)
        {
            for (Iterator it = currColumns.iterator(); it.hasNext();)
            {
                ColumnInfo ci = (ColumnInfo) it.next();
                if (ci.mnemonic.equalsIgnoreCase(mnemonic))
                {
                    ret = ci;
                    break;
                }
            }
        }
        // Not found: a null or empty mnemonic gives null, otherwise metadata for the upper-cased
        // mnemonic is asked for without updating the table.
        if (ret == null)
        {
            if (mnemonic == null || mnemonic.length() == 0)
                return null;

            String[][] metaBuff = null;
            // get the column metadata...
            try
            {
                // With updateTable false, this lookup never changes tableColumns or the
                // cached-rows flag.
                metaBuff = getColumnMetadata(new String[]{mnemonic.toUpperCase()}, false);
            } catch (Exception ex)
            {
                logger.error("DataExplorerController:getColumnMetaData: ", ex);
            }

            if (metaBuff == null || metaBuff.length == 0)
                return null;

            // Only the first metadata row is used, and the label here uses a space separator
            // instead of a line break.
            ret = new ColumnInfo(getDisplayNameByMnemonic(mnemonic.toUpperCase(), " "), metaBuff[0]);
        }
        return ret;
    }

    public String[][] getSortColumns()
    {
        return currSortColumns;
    }

    /**
     * Applies a sort only when it differs from the current one; an empty or null sortInfo removes
     * sorting. On success the new order is recorded, cached rows are marked stale and listeners
     * are told.
     */
    public void sortData(String[][] sortInfo)
    {
        boolean sortChanged = false;
        // Missing and empty are treated alike, so clearing an already cleared sort makes no server
        // call.
        if (currSortColumns == null || currSortColumns.length < 1)
        {
            if (sortInfo != null && sortInfo.length > 0)
            {
                sortChanged = true;
            }

        } else
        {
            if (sortInfo == null || sortInfo.length < 1)
            {
                sortChanged = true;
            } else
            {
                if (sortInfo.length != currSortColumns.length)
                {
                    sortChanged = true;
                } else
                {
                    // Each field of each sort row is compared ignoring case; rows of the same
                    // count but with differing fields count as a change.
                    for (int i = 0; i < sortInfo.length; i++)
                    {
                        for (int j = 0; j < sortInfo[i].length; j++)
                        {
                            if (!sortInfo[i][j].equalsIgnoreCase(currSortColumns[i][j]))
                                sortChanged = true;
                        }
                    }
                }
            }
        }
        if (sortChanged)
        {
            try
            {
                setWaitCursor();
                // A non-empty list is sent as the sort order; otherwise the server's no-argument
                // sort is called and the record is reset to an empty array.
                if (sortInfo != null && sortInfo.length > 0)
                {
                    deServer.sortData(deID, sortInfo);
                    currSortColumns = sortInfo;
                } else
                {
                    deServer.sortData(deID);
                    currSortColumns = new String[0][];
                }
                // If either server call throws, the previous record is kept, the cached rows stay
                // as they were and no event is sent, but the wait cursor is still restored below.
                getDataChanged = true;
                firePPVEvent(PPVEvent.PPV_SORT_ORDER_CHANGED, null);
            } catch (Exception ex)
            {
                logger.error("Error sorting data:\n", ex);
            }
            setNormalCursor();
        }
    }

    /**
     * Adopts the view's table handle and asks the server for the view it holds under that handle;
     * returns null for a null view, a view without a handle, or a failed lookup.
     */
    public TableView refreshTableView(TableView tView)
    {
        TableView tbv = null;
        if (tView == null)
            return null;

        // The handle is switched before the lookup, which also marks cached rows stale even if the
        // lookup then fails.
        setDEID(tView.getDEID());
        if (deID == null)
            return null;
        try
        {
            tbv = deServer.getTableViewFromLookUp(deID);
        } catch (Exception ex)
        {
            logger.error("Error refreshing TableView", ex);
        }

        return tbv;
    }

    /**
     * Returns value/frequency rows for a column. The non-excluded form is served from cache when
     * possible, or assembled from cached column values plus a frequency call; otherwise the server
     * builds it, and only the non-excluded result is cached.
     */
    public String[][] getDiscreteValues(String mnemonic, boolean useExcluded)
    {
        String[][] ret = null;
        if (!useExcluded)
        {
            ret = (String[][]) discreteValuesList.get(mnemonic.toUpperCase());
            if (ret == null)
            {
                // Reuses the value list already cached by getColumnValues and asks the server for
                // frequencies only, pairing them by position.
                String[] values = (String[]) columnValueList.get(mnemonic.toUpperCase());
                if (values != null)
                {
                    try
                    {
                        String[] freqs = deServer.getColumnFreqs(deID, mnemonic);
                        if (freqs != null)
                        {
                            // Pairing only happens when both arrays have the same length; three
                            // values with two frequencies fall through to the full server call
                            // below.
                            if (values.length == freqs.length)
                            {
                                ret = new String[values.length][2];
                                for (int i = 0; i < values.length; i++)
                                {
                                    ret[i][0] = values[i];
                                    ret[i][1] = freqs[i];
                                }
                                discreteValuesList.put(mnemonic.toUpperCase(), ret);
                            }
                        }
                    } catch (Exception ex)
                    {
                        logger.error("Error getting discrete values", ex);
                    }
                }
            }
        }
        if (ret == null)
        {
            try
            {
                ret = deServer.getDiscreteValues(deID, mnemonic, useExcluded);
                // Results that count excluded rows are never cached, because they would not match
                // the non-excluded cache key's meaning.
                if (!useExcluded)
                {
                    discreteValuesList.put(mnemonic.toUpperCase(), ret);
                }
            } catch (Exception ex)
            {
                logger.error("Error getting discrete values", ex);
            }
        }
        return ret;
    }

    /**
     * Returns the distinct values of a column, from cache, from the first field of cached discrete
     * values, or from the server, and caches the result under the upper-cased mnemonic.
     */
    public String[] getColumnValues(String mnemonic)
    {
        String[] ret = (String[]) columnValueList.get(mnemonic.toUpperCase());
        if (ret == null)
        {
            // Deriving from the discrete-value cache avoids a server call; a cached row of "M"
            // with frequency "12" yields the value "M".
            String[][] discValues = (String[][]) discreteValuesList.get(mnemonic.toUpperCase());
            if (discValues != null)
            {
                ret = new String[discValues.length];
                for (int i = 0; i < discValues.length; i++)
                {
                    ret[i] = discValues[i][0];
                }
            } else
            {
                try
                {
                    ret = deServer.getColumnValues(deID, mnemonic);
                } catch (Exception ex)
                {
                    logger.error("Error getting column values", ex);
                    ret = null;
                }
            }
            // A failed or empty lookup is stored as an empty array, so later calls for that column
            // return it without asking the server again.
            if (ret == null)
            {
                ret = new String[0];
            }
            columnValueList.put(mnemonic.toUpperCase(), ret);
        }
        return ret;
    }

    public String[][] getBoundaries(String colName, int nGroups, boolean equalFreqs) throws Exception
    {
        String[][] ret = null;
        ret = deServer.getBoundaries(deID, colName, nGroups, equalFreqs);
        return ret;
    }

    public boolean canOpenMultipleStudies()
    {
        return canOpenMultipleStudies;
    }

    public int getSelectedInputFileCount()
    {
        return (inputFileIds != null ? inputFileIds.length : 0);
    }

    public FileInfo[] getSelectedInputFiles()
    {
        return inputFileIds;
    }

    public TableView getCurrentTableView()
    {
        return currentTableView;
    }

    public boolean hasData()
    {
        return deID != null;
    }

    /**
     * Every handle change marks the cached rows stale, since they belong to the previous table.
     */
    protected void setDEID(String id)
    {
        deID = id;
        getDataChanged = true;
    }

    /**
     * Loads a view into the explorer: resets per-table caches and title, refreshes the view from
     * the server, then reapplies its columns, sort, filter and file title and announces the
     * change. A null or unrefreshable view leaves the explorer empty with inputFileIds cleared.
     */
    public void setCurrentTableView(TableView tableView, String trans)
    {
        setWaitCursor();

        // The pre-change event goes out before any state is cleared, so listeners can still read
        // the old table; the post-change event goes out on both paths below.
        firePPVEvent(PPVEvent.PPV_PRE_SELECTED_STUDY_CHANGED, null);
        getDMRTree();
        currTreeStringModel = null;

        // cached data from the cv selector...
        allUserColArray = null;
        queryUserColArray = null;
        crvarUserColArray = null;
        groupsUserColArray = null;

        // Columns are reset to an empty list, not null, so lookups that iterate it keep working
        // while nothing is loaded.
        currColumns = new ArrayList();

        // The transformation is set from the caller first so the underscore-parsing lookup uses
        // it; the view's own transformation replaces it once the view is known.
        setTransformationID(trans);
        mnemonicUnderscoreParsingEnabled();

        // The handle is cleared directly rather than through setDEID; the stale flag is set on the
        // next line instead.
        deID = null;
        getDataChanged = true;
        Application.setMainTitle(glpMain, RB.getStringResource("DEAppLoader.app.main.title.txt"));

        // Refreshing reads the view the server holds for this view's handle, so the code below
        // works with server state rather than the passed-in copy.
        if (tableView != null)
            tableView = refreshTableView(tableView);
        if (tableView == null)
        {
            firePPVEvent(PPVEvent.PPV_POST_SELECTED_STUDY_CHANGED, null);
            inputFileIds = null;
        } else
        {
            // Records whether the table already had unsaved changes before the setup steps below
            // touch it on the server.
            boolean dirty = false;
            if (tableView.getDEID() != null)
            {
                deID = tableView.getDEID();
                dirty = this.isDirty();
            }
            setTransformationID(tableView.getTransformID());
            currentTableView = tableView;
            try
            {
                currTreeStringModel = deServer.getSelectorData(deID);
            } catch (Exception ex)
            {
                logger.error("Exception getting the selector data: " + ex);
            }
            // With a null type this refills only the combined user-column array, without firing an
            // event.
            updateCVTreeData(null);

            if (currTreeStringModel == null)
                JOptionPane.showMessageDialog(glpMain,
                        "No data is available.  The selected item(s) may not contain data, "
                                + "may be an unrecognizable format, or may have incompatible domains/structures.",
                        "No data", JOptionPane.INFORMATION_MESSAGE);
            firePPVEvent(PPVEvent.PPV_POST_SELECTED_STUDY_CHANGED, null);

            String[] dispCols = currentTableView.getDisplayColumns();
            // Outside GDB the view's display columns are applied even when null; under GDB a view
            // without display columns falls back to selecting all columns.
            if (!"GDB".equalsIgnoreCase(trans))
            {
                setCurrSelectedResponses(dispCols);
            } else
            {
                if (dispCols != null)
                {
                    setCurrSelectedResponses(dispCols);
                } else
                {
                    setCurrSelectedResponsesAll();
                }
            }

            // The view's sort is applied through sortData, so it is only sent when it differs from
            // the current order, which was not reset above.
            sortData(currentTableView.getSortColumns());

            // A saved filter is restored into the toolbar; its first token becomes the aggregated
            // text, and the toolbar is shown. Without one, any filter is removed and the toolbar
            // is cleared.
            String[][] filterTokens = tableView.getFilterData();

            if (filterTokens != null)
            {
                getExprBuilderToolBar().setFilterActive(tableView.filterActive());
                // Single-variable terms are reduced to the variable name, for example (Q_AGE="Y")
                // becomes Q_AGE, before the text is shown.
                getExprBuilderToolBar().setAggregatedExpressionText(
                        filterTokens[0][0].replaceAll("\\(([_A-Z0-9]*)=\"Y\"\\)", "$1"));
                getExprBuilderToolBar().setVisible(true);

            } else
            {
                processFilterAggregatedExpression((Expression) null);
                getExprBuilderToolBar().removeAllExpressions();
            }

            // get input file ids and builds window title...
            inputFileIds = tableView.getContributingFiles();
            // The title gets " - " before the first file and ", " before each later one; temporary
            // server files are shown by name, and a lone file uses the longer display pattern.
            StringBuffer fileLabel = new StringBuffer();
            for (int i = 0; i < (inputFileIds == null ? 0 : inputFileIds.length); i++)
            {
                fileLabel.append((i == 0 ? " - " : ", "));
                if (inputFileIds[i].getSource().equalsIgnoreCase("SERVERTEMP"))
                    fileLabel.append("Temporary file (" + inputFileIds[i].getName() + ")");
                else
                {
                    fileLabel.append(SelectorController.parseFileHashForDisplay(inputFileIds[i],
                            (inputFileIds.length > 1 ? "%N" : "%N-%V(%P) from %S")));
                }
            }
            Application.setMainTitle(glpMain, RB.getStringResource("DEAppLoader.app.main.title.txt")
                    + fileLabel.toString());

            // A table that was clean before the view was applied is marked clean again, so the
            // setup steps above do not leave it flagged as changed.
            if (!dirty)
                this.setDirty(false);
        }

        // Balances the setWaitCursor at the top on both the empty and the loaded path.
        setNormalCursor();

    }

    public void closeTable()
    {
        try
        {
            deServer.closeTable(deID);
        } catch (Exception ex)
        {
            logger.error("Exception in closeTable", ex);
        }
    }

    public boolean isDirty()
    {
        return isDirty(deID);
    }

    /**
     * Asks the server for the given handle; a null handle or a failed call counts as not dirty.
     */
    public boolean isDirty(String id)
    {
        boolean dirty = false;
        if (id != null)
        {
            try
            {
                dirty = deServer.isDirty(id);
            } catch (Exception ex)
            {
                logger.error("Exception in isDirty", ex);
            }
        }
        return dirty;
    }

    /**
     * Sends the flag for the current handle; failures are only logged.
     */
    public void setDirty(boolean dirty)
    {
        try
        {
            deServer.setDirty(deID, dirty);
        } catch (Exception ex)
        {
            logger.error("Exception in setDirty", ex);
        }
    }

    /**
     * Converts the selector's file map into an array and loads it with a forced view refresh.
     */
    public void setSelectedInputFiles(Hashtable files, String trans)
    {
        List fileList = Application.getFileInfoMapAsList(files);
        FileInfo[] fileArray = null;
        if (fileList != null)
            fileArray = (FileInfo[]) fileList.toArray(new FileInfo[0]);
        setSelectedInputFiles(fileArray, trans, true);
    }

    /**
     * Loads a new file selection; an open table first loses its toolbar expressions. No files
     * clears the view, otherwise the server builds a view for the files and warnings are shown
     * before it is applied.
     */
    public void setSelectedInputFiles(FileInfo[] files, String trans, boolean refresh)
    {
        if (deID != null)
            getExprBuilderToolBar().removeAllExpressions();

        if (files == null || files.length == 0)
        {
            setCurrentTableView(null, null);
        } else
        {
            CodedMessageReturnValue cmrv = getTableView(trans, files, refresh);
            // Messages are only shown when the most serious one is above a plain message.
            if (cmrv != null && CodedMessageHelper.getMostSeriousType(cmrv.getCodedMessages()) != CodedMessage.PLAIN_MESSAGE)
                CodedMessageHelper.showMessageDialog(glpMain, null, cmrv.getCodedMessages());
            setCurrentTableView(cmrv != null ? (TableView) cmrv.getReturnValues() : null, trans);
        }
    }

    /**
     * Opens data with a view in one of three modes: apply the chosen view's transformation to the
     * selected data, start the chosen view on the current table, or build a view for the data and
     * then start the chosen view on it. Only a resulting non-null view is loaded.
     */
    public void openWithView(Component parent, OpenViewDialog.ViewAndDataSpec viewAndData)
    {
        FileInfo currentSelectedViewFileInfo = viewAndData.getViewFileInfo();
        String currentViewTransform = viewAndData.getViewTransform();

        FileInfo[] fileReferences = viewAndData.getFileReferences();

        boolean useCurrentView = viewAndData.getUseCurrentView();
        boolean useCurrentData = viewAndData.getUseCurrentData();
        TableView tableView = null;

        CodedMessageReturnValue cmrv = null;
        // The current-view mode needs data files; without them the user is told and nothing is
        // loaded.
        if (useCurrentView)
        {
            if (fileReferences != null && fileReferences.length > 0)
            {
                cmrv = getTableView(currentViewTransform, fileReferences, false);
            } else
            {
                JOptionPane.showMessageDialog(parent, "No data selected to open with current view.");
            }
        } else if (useCurrentData)
        {
            // Starts the chosen view on the table already open under the current handle.
            cmrv = startTableView(currentSelectedViewFileInfo);
        } else
        { // set view,data

            // Builds the view for the referenced data first and adopts its handle, so the view
            // started below runs against the new table.
            cmrv = getTableView(currentViewTransform, fileReferences, true);

            if (cmrv != null && CodedMessageHelper.getMostSeriousType(cmrv.getCodedMessages()) != CodedMessage.PLAIN_MESSAGE)
                CodedMessageHelper.showMessageDialog(glpMain, null, cmrv.getCodedMessages());
            tableView = (cmrv != null ? (TableView) cmrv.getReturnValues() : null);
            if (tableView != null)
            {
                // The handle must be switched before startTableView, which sends the current
                // handle to the server.
                setDEID(tableView.getDEID());
            }

            // if a view was selected start the view (could get '(default)');
            if (currentSelectedViewFileInfo != null)
            {
                // When no view file was chosen, the result of building the data view is loaded as
                // it is.
                cmrv = startTableView(currentSelectedViewFileInfo);
            }
        }

        // In the third mode, messages from building the data view were shown already; these are
        // the messages of the last call made.
        if (cmrv != null && CodedMessageHelper.getMostSeriousType(cmrv.getCodedMessages()) != CodedMessage.PLAIN_MESSAGE)
            CodedMessageHelper.showMessageDialog(glpMain, null, cmrv.getCodedMessages());
        tableView = (cmrv != null ? (TableView) cmrv.getReturnValues() : null);

        if (tableView != null)
        {
            setCurrentTableView(tableView, currentViewTransform);
        }
    }

    /**
     * Clears sort, filter and query expressions on the server and locally, optionally also
     * emptying the column list. If the server call fails, the local state is left as it was,
     * though the columns may still be removed.
     */
    public void clearTableSettings(boolean removeColumnsFromTable)
    {
        try
        {
            deServer.clearTableSettings(deID);
            getExprBuilderToolBar().removeAllExpressions();
            this.currSortColumns = new String[0][];
            currFilterActive = false;
            currFilterData = null;
            currFilterType = "Y";
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Excpetion clearTableSettings:", ex);
        }
        // Passing null to setColumns leaves an empty column list and announces the change.
        if (removeColumnsFromTable)
            this.setColumns(null);
    }

    /**
     * Asks the server for a view of the files, choosing the transformation from the file types
     * when none is given. Errors are shown to the user and give a null result.
     */
    private CodedMessageReturnValue getTableView(String dataTransformID, FileInfo[] files, boolean refreshView)
    {
        CodedMessageReturnValue msgs = null;

        try
        {
            if (dataTransformID == null)
                dataTransformID = determineTransformation(files);

            msgs = deServer.getTableView(deID, dataTransformID, files, refreshView);
        } catch (Exception ex)
        {
            JOptionPane.showMessageDialog(glpMain, "Error getting view:\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
        }

        return msgs;
    }

    public Hashtable getTableViewDataFiles(FileInfo viewFile)
    {
        Hashtable files = null;

        try
        {
            files = deServer.getTableViewDataFiles(viewFile);

        } catch (Exception ex)
        {
            logger.error("Excpetion getTableViewDataFiles:", ex);

        }
        return files;

    }

    /**
     * Starts a saved view on the current table; a failure is logged and gives null.
     */
    public CodedMessageReturnValue startTableView(FileInfo viewFile)
    {
        CodedMessageReturnValue cmrv = null;

        try
        {
            cmrv = deServer.startTableView(deID, viewFile);

        } catch (Exception ex)
        {
            logger.error("Excpetion startTableView:", ex);

        }
        return cmrv;
    }

    public CodedMessageReturnValue saveTableView(boolean includeData)
    {
        CodedMessageReturnValue cmrv = null;

        try
        {
            cmrv = deServer.saveTableView(deID, includeData);
        } catch (Exception ex)
        {
            logger.error("Excpetion saveTableView:", ex);

        }
        return cmrv;
    }

    /**
     * Normalises the transformation: null or any case of "GDB" becomes "GDB" with GDB mode on,
     * other values are kept with it off. GDB mode always turns holding key columns off, without
     * saving that to the server.
     */
    protected void setTransformationID(String trans)
    {
        transformationID = trans;

        if (transformationID != null && !transformationID.equalsIgnoreCase("GDB"))
        {
            isGDBenabled = false;
        } else
        {
            transformationID = "GDB";
            isGDBenabled = true;
        }
        if (isGDBenabled)
            holdKeyColumns = false;
    }

    /**
     * Reads the view's transformation and sets GDB mode from it; unlike setTransformationID, the
     * comparison here is case-sensitive and holdKeyColumns is not touched.
     */
    public String determineTransformation(TableView tv)
    {
        String ret = tv.getTransformID();
        isGDBenabled = "GDB".equals(ret);

        return ret;
    }

    public String determineTransformation(Hashtable files)
    {
        List list = Application.getFileInfoMapAsList(files);
        FileInfo fi[] = (list != null ? (FileInfo[]) list.toArray(new FileInfo[0]) : null);

        return determineTransformation(fi);
    }

    /**
     * Chooses "PPV" unless some file's extension differs from "sdfxml", ignoring case; for example
     * files a.sdfxml and b.csv give "GDB". A null or empty array gives "PPV".
     */
    public String determineTransformation(FileInfo[] files)
    {
        String ret = "PPV";
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                String type = files[i].getExtension();
                if (!"sdfxml".equalsIgnoreCase(type))
                {
                    ret = "GDB";
                    break;
                }
            }
        }

        logger.debug("Setting determined transformation to " + ret);
        return ret;
    }

    /**
     * Tells whether the server parses underscores in mnemonics for the current transformation,
     * asking the server only the first time each transformation is seen; a failure reports false
     * without caching it.
     */
    public boolean mnemonicUnderscoreParsingEnabled()
    {
        try
        {
            if (transformIDList == null)
            {
                transformIDList = new Hashtable();
                mnemonicUnderscoreParsingEnabled = deServer.mnemonicUnderscoreParsingEnabled(this.transformationID);
                transformIDList.put(this.transformationID, new Boolean(mnemonicUnderscoreParsingEnabled));
            } else
            {
                if (transformIDList.containsKey(this.transformationID))
                {
                    mnemonicUnderscoreParsingEnabled = ((Boolean) transformIDList.get(this.transformationID))
                            .booleanValue();
                } else
                {
                    mnemonicUnderscoreParsingEnabled = deServer
                            .mnemonicUnderscoreParsingEnabled(this.transformationID);
                    transformIDList.put(this.transformationID, new Boolean(mnemonicUnderscoreParsingEnabled));
                }
            }
        } catch (Exception ex)
        {
            logger.error("Error getting mnemonicUnderscoreParsingEnabled.", ex);
            mnemonicUnderscoreParsingEnabled = false;
        }

        return mnemonicUnderscoreParsingEnabled;
    }

    public String[] getCurrSelectedResponses()
    {
        return currSelectedResponses;
    }

    /**
     * Stores the requested response columns, selects each in the tree and adds the selection to
     * the table. A leading "_ALL_" is expanded to every leaf mnemonic when the auto-select limit
     * is above zero; null or empty input changes only the stored value.
     */
    public void setCurrSelectedResponses(String[] newVal)
    {
        currSelectedResponses = newVal;
        if (!(currSelectedResponses == null || currSelectedResponses.length < 1))
        {
            if ("_ALL_".equalsIgnoreCase(currSelectedResponses[0])
                    && getMaxColumnAutoSelect() > 0)
                currSelectedResponses = getDMRTree().getLeafMnemonicList(-1);
            // Tree selection is the handoff: addSelectedResponsesToTable reads the selected
            // mnemonics back from the tree.
            for (int i = 0; i < currSelectedResponses.length; i++)
                getDMRTree().selectTreeNodeByMnemonic(currSelectedResponses[i], false);
            addSelectedResponsesToTable();
        }
    }

    /**
     * Merges the tree's selected mnemonics into the current table columns and reloads column
     * metadata; the new columns follow the existing ones. Every early return restores the cursor
     * to keep the wait count balanced.
     */
    public void addSelectedResponsesToTable()
    {
        setWaitCursor();
        String mnems[] = getDMRTree().getSelectedMnemonics();
        if (mnems == null || mnems.length == 0)
        {
            setNormalCursor();
            return;
        }
        // Existing columns come first in their current order; the study and identifier columns are
        // left out of the list sent to the server.
        String cols[] = getCurrSelectedMnemList();
        if (cols == null)
            cols = new String[0];
        List newMnemList = new ArrayList();
        for (int i = 0; i < cols.length; i++)
            if (!(cols[i].equalsIgnoreCase("_study_") || cols[i]
                    .equalsIgnoreCase("_pid_")))
                newMnemList.add(cols[i]);
        // Selected mnemonics already shown are skipped, so selecting a shown column does not
        // duplicate it; this check is case-sensitive.
        for (int i = 0; i < mnems.length; i++)
        {
            if (!mnems[i].equalsIgnoreCase("_study_")
                    && !mnems[i].equalsIgnoreCase("_pid_") && !isMnemonicSelected(mnems[i]))
                newMnemList.add(mnems[i]);
        }

        mnems = (String[]) newMnemList.toArray(new String[0]);
        if (mnems == null || mnems.length == 0)
        {
            setNormalCursor();
            return;
        }
        // get the column metadata...
        String[][] metaBuff = null;
        try
        {
            // Sent with updateTable set, so a changed list is recorded and cached rows are marked
            // stale.
            metaBuff = getColumnMetadata(mnems, true);
        } catch (Exception ex)
        {
            logger.error("Error getting getColumnMetaData: ", ex);
        }

        if (metaBuff == null)
        {
            setNormalCursor();
            return;
        }

        // The tree selection is cleared once the metadata is in, so a later call adds only newly
        // selected columns.
        getDMRTree().tree.getSelectionModel().clearSelection();
        setColumns(metaBuff);
        setNormalCursor();
    }

    public void setCurrSelectedResponsesAll()
    {
        setCurrSelectedResponses(new String[]{"_ALL_"});
    }

    public String[][] getCurrTreeStringModel()
    {
        return currTreeStringModel;
    }

    public String[][] getAllUserColArray()
    {
        return allUserColArray;
    }

    public String[][] getQueryUserColArray()
    {
        return queryUserColArray;
    }

    public String[][] getCrvarUserColArray()
    {
        return crvarUserColArray;
    }

    public String[][] getGroupsUserColArray()
    {
        return groupsUserColArray;
    }

    /**
     * Current column mnemonics in table order; an empty array when no columns are loaded.
     */
    public String[] getCurrSelectedMnemList()
    {
        List ret = new ArrayList();
        if (currColumns != null)
        {
            for (Iterator i = currColumns.iterator(); i.hasNext();)
            {
                ColumnInfo current = (ColumnInfo) i.next();
                ret.add(current.mnemonic);
            }
        }
        return (String[]) ret.toArray(new String[0]);
    }

    /**
     * Exact, case-sensitive match against the current columns.
     */
    public boolean isMnemonicSelected(String mnem)
    {
        boolean ret = false;
        if (currColumns != null)
        {
            for (Iterator i = currColumns.iterator(); i.hasNext();)
            {
                if (((ColumnInfo) i.next()).mnemonic.equals(mnem))
                {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Asks the server to write the given columns of the current table to a data set; any failure
     * gives null.
     */
    public String getDataTable(String[] colList, String dsName, String dsLabel, boolean replaceDS)
    {
        String ret = null;
        try
        {
            ret = deServer.getDataTable(deID, colList, dsName, dsLabel, replaceDS);
        } catch (Exception ex)
        {
            logger.error("Error creating data table.  RET = " + ret + "\n", ex);
            ret = null;
        }
        return ret;
    }

    public String getDataFile(String fileType, String[] colList, String rootName, boolean replaceDS, String[][] parms) throws Exception
    {
        return deServer.getDataFile(deID, fileType, colList, rootName, replaceDS, parms);
    }

    // cell highlite
    public int[] getCurrHighliteCols()
    {
        return currHighliteCols;
    }

    /**
     * Maps highlighted table columns to mnemonics: position in the column list is the table column
     * minus one, plus the number of held key columns when those are on. For example table column 3
     * with two held columns gives position 4.
     */
    public String[] getCurrHighliteMnemonics()
    {
        String[] list = new String[currHighliteCols.length];
        for (int i = 0; i < list.length; i++)
        {
            ColumnInfo ci = getColumnInfoByNumber(currHighliteCols[i] - 1
                    + (getHoldKeyColumns() ? (getHeldColumns()).length : 0));
            list[i] = ci.mnemonic;
        }
        return list;
    }

    /**
     * Same position arithmetic as getCurrHighliteMnemonics, returning the ColumnInfo itself; a
     * position outside the list gives a null entry.
     */
    public ColumnInfo[] getCurrHighliteColumnInfos()
    {
        ColumnInfo[] list = new ColumnInfo[currHighliteCols.length];
        for (int i = 0; i < list.length; i++)
        {
            ColumnInfo ci = getColumnInfoByNumber(currHighliteCols[i] - 1
                    + (getHoldKeyColumns() ? (getHeldColumns()).length : 0));
            list[i] = ci;
        }
        return list;
    }

    /**
     * Stores the highlighted columns and mirrors them in the tree: its selection is cleared, then
     * each matching column is selected. A null array stores null and leaves the tree alone.
     */
    public void setCurrHighliteCols(int[] newVal)
    {
        currHighliteCols = newVal;
        if (newVal != null)
        {
            getDMRTree().clearSelection();
            for (int i = 0; i < newVal.length; i++)
            {
                ColumnInfo ci = getColumnInfoByNumber(currHighliteCols[i] - 1
                        + (getHoldKeyColumns() ? (getHeldColumns()).length : 0));
                if (ci != null)
                    getDMRTree().selectTreeNodeByMnemonic(ci.mnemonic, false);
            }
        }
    }

    public boolean isMnemonicHighlited(String mnem)
    {
        return false;
    }

    public int[] getCurrHighliteRows()
    {
        return currHighliteRows;
    }

    /**
     * Converts highlighted view rows to the table model's row IDs as strings; none highlighted
     * gives an empty array.
     */
    public String[] getCurrHighliteRowIDs()
    {
        List rows = new ArrayList();
        if (currHighliteRows != null)
        {
            for (int i = 0; i < currHighliteRows.length; i++)
            {
                rows.add(String.valueOf(dataModel.getRowID(currHighliteRows[i])));
            }
        }
        return (String[]) rows.toArray(new String[0]);
    }

    public void setCurrHighliteRows(int[] newVal)
    {
        currHighliteRows = newVal;
    }

    public String[][] getCurrHighliteCells()
    {
        return currHighliteCells;
    }

    public void setCurrHighliteCells(String[][] newVal)
    {
        logger.trace("Setting highlight cells "
                + (newVal != null ? newVal[0][0] : "null"));

        currHighliteCells = newVal;
    }

    // End cell highlite

    public String[] getHeldColumns()
    {
        // Starts as an empty array so the held-column count is zero when no view is loaded or the
        // lookup fails.
        String[] ret = new String[0];
        try
        {
            if (currentTableView != null)
                ret = currentTableView.getHeldColumns(true);
        } catch (Exception ex)
        {
            logger.error("Error getting held columns.", ex);
        }
        return ret;
    }

    public TableView getDomainView(String domainID)
    {
        TableView ret = null;
        try
        {
            ret = deServer.getDomainView(deID, domainID);
        } catch (Exception ex)
        {
            logger.error("ERROR: getDomainTableView in DataExplorerController:\n", ex);
        }
        return ret;
    }

    public String[][] getDomains()
    {
        String[][] ret = null;
        try
        {
            ret = deServer.getDomains(deID);
        } catch (Exception ex)
        {
            logger.error("ERROR: getDomains in DataExplorerController:\n", ex);
        }
        return ret;
    }

    /**
     * Drill-down uses two server steps: set up the frame for a cell, then fetch its rows. Rows are
     * only fetched when setup reports at least one, so zero rows or a failure gives null.
     */
    public String[][] getDDrowsByCell(String frameID, String row, String mnemonic)
    {
        String[][] ret = null;

        try
        {
            long numRows = deServer.setupDDbyCell(deID, frameID, row, mnemonic);
            if (numRows > 0)
                ret = deServer.getDDrows(deID, frameID);
        } catch (Exception ex)
        {
            logger.error("ERROR: getDDrowsByCell in DataExplorerController:\n", ex);
        }
        return ret;
    }

    public String[][] getDDrowsByRows(String frameID, String[] rows)
    {
        String[][] ret = null;

        try
        {
            long numRows = deServer.setupDDbyRows(deID, frameID, rows);
            if (numRows > 0)
                ret = deServer.getDDrows(deID, frameID);
        } catch (Exception ex)
        {
            logger.error("ERROR: getDDrowsByRows in DataExplorerController:\n", ex);
        }
        return ret;
    }

    public String[][] getDDrowsByValue(String frameID, String value, String mnemonic)
    {
        String[][] ret = null;

        try
        {
            long numRows = deServer.setupDDbyValue(deID, frameID, value, mnemonic);
            if (numRows > 0)
                ret = deServer.getDDrows(deID, frameID);
        } catch (Exception ex)
        {
            logger.error("ERROR: getDDrowsByValue in DataExplorerController:\n", ex);
        }
        return ret;
    }

    public String[][] getDDrowDomains(String frameID, String rowNum)
    {
        String[][] ret = null;

        try
        {
            ret = deServer.getDDrowDomains(deID, frameID, rowNum);
        } catch (Exception ex)
        {
            logger.error("ERROR: getDDrowDomains in DataExplorerController:\n", ex);
        }

        return ret;
    }

    public String[] getDDrowSelectors(String frameID, String rowNum, String domainID)
    {
        String[] ret = null;

        try
        {
            ret = deServer.getDDrowSelectors(deID, frameID, rowNum, domainID);
        } catch (Exception ex)
        {
            logger.error("ERROR: getDDrowSelectors in DataExplorerController:\n", ex);
        }

        return ret;
    }

    public String[][] getDDrowData(String frameID, String rowNum, String domainID)
    {
        String[][] ret = null;

        try
        {
            ret = deServer.getDDrowData(deID, frameID, rowNum, domainID);
        } catch (Exception ex)
        {
            logger.error("ERROR: getDDrowData in DataExplorerController:\n", ex);
        }

        return ret;
    }

    public void closeDD(String frameID)
    {
        try
        {
            deServer.closeDD(deID, frameID);
        } catch (Exception ex)
        {
            logger.error("ERROR: closeDD in DataExplorerController:\n", ex);
        }
    }

    public String getCurrDDFrameID()
    {
        return String.valueOf(currDDFid);
    }

    /**
     * Pre-increments, so the counter names the frame just created and getCurrDDFrameID returns the
     * same value afterwards.
     */
    public String incrementCurrDDFrameID()
    {
        return String.valueOf(++currDDFid);
    }

    public void addPPVListener(PPVListener listener)
    {
        listenerList.add(PPVListener.class, listener);
    }

    public void removePPVListener(PPVListener listener)
    {
        listenerList.remove(PPVListener.class, listener);
    }

    /**
     * Calls the listener method matching the event type on each PPVListener, newest registration
     * first. The list stores class/listener pairs, so index i is the class and i + 1 the listener;
     * unknown types reach no one.
     */
    protected void firePPVEvent(int type, Object data)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            // Entries registered under another listener class share the list and are skipped.
            if (listeners[i] == PPVListener.class)
            {
                if (event == null)
                    event = new PPVEvent(this);
                // The one shared event object gets this call's data; a listener that fires another
                // event during dispatch replaces that data before later listeners run.
                event.setData(data);
                switch (type)
                {
                    case PPVEvent.PPV_PROJECT_CHANGED :
                        ((PPVListener) listeners[i + 1]).projectChanged(event);
                        break;
                    case PPVEvent.PPV_PRE_SELECTED_STUDY_CHANGED :
                        ((PPVListener) listeners[i + 1]).preSelectedStudyChanged(event);
                        break;
                    case PPVEvent.PPV_POST_SELECTED_STUDY_CHANGED :
                        ((PPVListener) listeners[i + 1]).postSelectedStudyChanged(event);
                        break;
                    case PPVEvent.PPV_DMR_MODEL_CHANGED :
                        ((PPVListener) listeners[i + 1]).dmrModelChanged(event);
                        break;
                    case PPVEvent.PPV_SELECTED_MEASURES_CHANGED :
                        ((PPVListener) listeners[i + 1]).selectedMeasuresChanged(event);
                        break;
                    case PPVEvent.PPV_EXCLUDED_ROWS_CHANGED :
                        ((PPVListener) listeners[i + 1]).excludedRowsChanged(event);
                        break;
                    case PPVEvent.PPV_EXCLUDED_CELLS_CHANGED :
                        ((PPVListener) listeners[i + 1]).excludedCellsChanged(event);
                        break;
                    case PPVEvent.PPV_SORT_ORDER_CHANGED :
                        ((PPVListener) listeners[i + 1]).sortOrderChanged(event);
                        break;
                    case PPVEvent.PPV_FILTER_CHANGED :
                        ((PPVListener) listeners[i + 1]).filterChanged(event);
                        break;
                    case PPVEvent.PPV_COMPUTED_VAR_CHANGED :
                        ((PPVListener) listeners[i + 1]).computedVarChanged(event);
                        break;
                    case PPVEvent.PPV_GROUP_VAR_CHANGED :
                        ((PPVListener) listeners[i + 1]).groupVarChanged(event);
                        break;
                    case PPVEvent.PPV_QUERY_VAR_CHANGED :
                        ((PPVListener) listeners[i + 1]).queryVarChanged(event);
                        break;
                    case PPVEvent.PPV_TL_CHANGED :
                        ((PPVListener) listeners[i + 1]).tlChanged(event);
                        break;
                    case PPVEvent.PPV_VAR_DISPLAY_NAME_CHANGED :
                        ((PPVListener) listeners[i + 1]).varDisplayNameChanged(event);
                        break;
                    case PPVEvent.PPV_VAR_DISPLAY_PRECISION_CHANGED :
                        ((PPVListener) listeners[i + 1]).varDisplayPrecisionChanged(event);
                        break;
                    case PPVEvent.PPV_COLUMN_LABEL_CHANGED :
                        ((PPVListener) listeners[i + 1]).columnLabelChanged(event);
                        break;
                    case PPVEvent.PPV_DMR_COMPUTED_VAR_CHANGED :
                        ((PPVListener) listeners[i + 1]).DMRcomputedVarChanged(event);
                        break;
                    case PPVEvent.PPV_DMR_GROUP_VAR_CHANGED :
                        ((PPVListener) listeners[i + 1]).DMRgroupVarChanged(event);
                        break;
                    case PPVEvent.PPV_DMR_QUERY_VAR_CHANGED :
                        ((PPVListener) listeners[i + 1]).DMRqueryVarChanged(event);
                        break;
                    case PPVEvent.PPV_DMR_COLUMN_LABEL_CHANGED :
                        ((PPVListener) listeners[i + 1]).DMRcolumnLabelChanged(event);
                        break;
                    case PPVEvent.PPV_APPLET_OPTION_HOLDKEYS_CHANGED :
                        ((PPVListener) listeners[i + 1]).AppletOptionHoldKeysChanged(event);
                        break;
                    case PPVEvent.PPV_APPLET_OPTION_ALLOWCOLDRAG_CHANGED :
                        ((PPVListener) listeners[i + 1]).AppletOptionAllowColDragChanged(event);
                        break;
                    case PPVEvent.PPV_APPLET_OPTION_SHOWTOOLTIPS_CHANGED :
                        ((PPVListener) listeners[i + 1]).AppletOptionShowToolTipsChanged(event);
                        break;
                }
            }
        }
    }

    /**
     * Returns the style for an index, creating every missing style up to it. A negative index
     * gives a new default style that is not stored; indexes 0 to 10 get fixed colours and higher
     * ones random backgrounds.
     */
    public PPVStyle getStyle(int index)
    {
        if (styles == null)
            styles = new Vector();
        int size = styles.size();
        PPVStyle style;
        Font font;
        if (index < 0)
        {
            font = new Font("SansSerif", Font.PLAIN, 12);
            style = new PPVStyle();
            style.bg = Color.white;
            style.fg = Color.black;
            style.font = font;
            style.name = "DefaultStyle";
            style.num = index;
            // This default is rebuilt on each call and never added to the list.
            return style;
        } else if (index >= size)
        {
            Color c;
            font = new Font("SansSerif", Font.PLAIN, 12);
            // Fills every gap, so asking for 14 when 3 exist creates styles 3 through 14 in order
            // and keeps the random sequence consistent.
            for (int i = size; i <= index; i++)
            {
                style = new PPVStyle();
                if (i > 10)
                {
                    // Each channel is drawn from 0 to 254.
                    c = new Color(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                    style.bg = c;
                    // Weighted brightness: for red 20, green 30, blue 40 the sum is 18 + 33 + 28 =
                    // 79, divided by 3 gives 26, below 80, so the text turns white.
                    if (((c.getBlue() * 7) / 10 + (c.getRed() * 9) / 10 + (c.getGreen() * 11) / 10) / 3 < 80)
                    {
                        style.fg = Color.white;
                    }
                } else
                {
                    // Fixed palette for the first eleven styles, each pairing a background with a
                    // readable text colour.
                    switch (i)
                    {
                        case 0 :
                            style.bg = Color.white;
                            style.fg = Color.black;
                            break;
                        case 1 :
                            style.bg = Color.black;
                            style.fg = Color.white;
                            break;
                        case 2 :
                            style.bg = Color.red;
                            style.fg = Color.black;
                            break;
                        case 3 :
                            style.bg = Color.green;
                            style.fg = Color.black;
                            break;
                        case 4 :
                            style.bg = Color.blue;
                            style.fg = Color.white;
                            break;
                        case 5 :
                            style.bg = Color.yellow;
                            style.fg = Color.black;
                            break;
                        case 6 :
                            style.bg = Color.magenta;
                            style.fg = Color.black;
                            break;
                        case 7 :
                            style.bg = Color.orange;
                            style.fg = Color.black;
                            break;
                        case 8 :
                            style.bg = Color.pink;
                            style.fg = Color.black;
                            break;
                        case 9 :
                            style.bg = Color.cyan;
                            style.fg = Color.black;
                            break;
                        case 10 :
                            style.bg = Color.gray;
                            style.fg = Color.black;
                            break;
                    }
                }
                // All created styles share one font object; each style starts as its own parent.
                style.font = font;
                style.name = "Style" + i;
                style.num = i;
                style.parent = i;
                styles.add(style);
            }
        }
        return (styles == null ? null : (PPVStyle) styles.get(index));
    }

    /**
     * Copies the visible properties of source into the stored style, creating it first if needed;
     * number and parent are kept.
     */
    public void setStyle(int styleNum, PPVStyle source)
    {
        PPVStyle tmpStyle = getStyle(styleNum);
        tmpStyle.name = source.name;
        tmpStyle.exhibit = source.exhibit;
        tmpStyle.fg = source.fg;
        tmpStyle.bg = source.bg;
        tmpStyle.font = source.font;
    }

    /**
     * Expands a column on the server and rebuilds the columns from the returned metadata,
     * selecting each returned mnemonic in the tree and then clearing the selection.
     */
    public void expandVisit(ColumnInfo ci)
    {
        setWaitCursor();
        String[][] metaBuff = null;
        // expand the column...
        try
        {
            metaBuff = deServer.expandColumn(deID, ci.mnemonic);
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Error expanding column:\n", ex);
        }

        // update the current selection
        if (metaBuff != null)
        {
            setColumns(metaBuff);
            // Tree nodes are selected to mark them and the selection is cleared afterwards, the
            // same pattern used after grouping and computing.
            for (int i = 0; i < metaBuff.length; i++)
                getDMRTree().selectTreeNodeByMnemonic(metaBuff[i][0], false);
            getDMRTree().tree.getSelectionModel().clearSelection();
        }

        setNormalCursor();
    }

    public void collapseVisit(ColumnInfo ci)
    {
        setWaitCursor();
        // de select the node
        String[] mnemList = getCurrSelectedMnemList();
        // All current columns are unselected in the tree before the server collapses the column.
        for (int i = 0; i < mnemList.length; i++)
            getDMRTree().unSelectTreeNodeByMnemonic(mnemList[i]);

        // unexpand the column
        String[][] metaBuff = null;
        try
        {
            metaBuff = deServer.unexpandColumn(deID, ci.mnemonic);
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Error unexpanding column:\n", ex);
        }

        // reset the expanded nodes
        if (metaBuff != null)
        {
            setColumns(metaBuff);
            // reset the tree selection...
            for (int i = 0; i < metaBuff.length; i++)
                getDMRTree().selectTreeNodeByMnemonic(metaBuff[i][0], false);
            getDMRTree().tree.getSelectionModel().clearSelection();
        }

        setNormalCursor();
    }

    /**
     * Excludes the given rows on the server; the exclusion event is fired whether or not the call
     * succeeded.
     */
    public void excludeRows(String[] exRows)
    {
        setWaitCursor();

        try
        {
            deServer.excludeRows(deID, exRows);
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Error excluding rows:\n", ex);
        }

        firePPVEvent(PPVEvent.PPV_EXCLUDED_ROWS_CHANGED, null);
        setNormalCursor();
    }

    public void includeRows(String[] exRows)
    {
        setWaitCursor();

        try
        {
            deServer.unexcludeRows(deID, exRows);
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Error unexcluding rows:\n", ex);
        }

        firePPVEvent(PPVEvent.PPV_EXCLUDED_ROWS_CHANGED, null);
        setNormalCursor();
    }

    public void includeRows()
    {
        setWaitCursor();

        try
        {
            deServer.unexcludeRows(deID);
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Error unexcluding all rows:\n", ex);
        }

        firePPVEvent(PPVEvent.PPV_EXCLUDED_ROWS_CHANGED, null);
        setNormalCursor();
    }

    /**
     * Sends only the first two fields of each cell row, for example {"12", "AGE", "x"} becomes
     * {"12", "AGE"}; the event is fired whether or not the server call succeeded.
     */
    public void excludeCells(String[][] cells)
    {
        setWaitCursor();
        List cellData = new ArrayList();
        for (int i = 0; i < cells.length; i++)
        {
            cellData.add(new String[]{cells[i][0], cells[i][1]});
        }

        try
        {
            deServer.excludeCells(deID, (String[][]) cellData.toArray(new String[0][]));
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Error excluding cells:\n", ex);
        }

        firePPVEvent(PPVEvent.PPV_EXCLUDED_CELLS_CHANGED, null);
        setNormalCursor();
    }

    public void includeCells(String[][] cells)
    {
        setWaitCursor();
        List cellData = new ArrayList();
        for (int i = 0; i < cells.length; i++)
        {
            cellData.add(new String[]{cells[i][0], cells[i][1]});
        }
        try
        {
            deServer.unexcludeCells(deID, (String[][]) cellData.toArray(new String[0][]));
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Error including cells:\n", ex);
        }

        firePPVEvent(PPVEvent.PPV_EXCLUDED_CELLS_CHANGED, null);
        setNormalCursor();
    }

    public void includeCells()
    {
        setWaitCursor();
        try
        {
            deServer.unexcludeCells(deID);
            getDataChanged = true;
        } catch (Exception ex)
        {
            logger.error("Error including all cells:\n", ex);
        }

        firePPVEvent(PPVEvent.PPV_EXCLUDED_CELLS_CHANGED, null);
        setNormalCursor();
    }

    public String[] getSummaryStats(String[] colList, String[] statList, boolean useExclude) throws Exception
    {
        String[] ret = null;
        ret = deServer.getSummaryStats(deID, colList, statList, useExclude);
        return ret;
    }

    public String[] getSummaryStats(String[] colList, String[] byList, String[] statList, boolean useExclude) throws Exception
    {
        String[] ret = null;

        ret = deServer.getSummaryStats(deID, colList, byList, statList, useExclude);

        return ret;
    }

    /**
     * Removes traffic lighting from a column; the column's group ID is cleared only when the
     * server call succeeds.
     */
    public void removeTrafficLighting(ColumnInfo ci)
    {
        setWaitCursor();
        try
        {
            deServer.removeTrafficLighting(deID, ci.mnemonic);
            getDataChanged = true;
            ci.tlgid = null;
        } catch (Exception ex)
        {
            logger.error("Error removing traffic lighting:\n", ex);
        }

        firePPVEvent(PPVEvent.PPV_TL_CHANGED, null);
        setNormalCursor();
    }

    /**
     * Set by processGroup: the source variable for traffic lighting, or the created or updated
     * group column's name otherwise.
     */
    protected String lastProcessedGroupMnemonic = null;

    /**
     * Turns a grouping dialog event into a server grouping definition and applies it either as
     * traffic lighting on the source column or as a group column in the table. Returns the group
     * column name, which is null for traffic lighting.
     */
    public String processGroup(GroupEvent groupEvent)
    {
        setWaitCursor();

        int type = groupEvent.getType();
        int state = groupEvent.getState();
        int otherState = groupEvent.getOtherState();
        Vector list = groupEvent.getList();
        String varName = groupEvent.getName();
        String groupID = null;
        String label = groupEvent.getLabel();
        String other = groupEvent.getOther();

        // Traffic lighting reuses the column's existing traffic-light group ID; editing a group
        // column reuses that column's group ID. Otherwise a new grouping is defined.
        boolean tl = type == GroupEvent.TL;

        String edit = groupEvent.getEdit();
        ColumnInfo ci = null;
        ColumnInfo editColumn = null;

        String cvName = null;

        // The source column is looked up by the event's name; traffic lighting reads its group ID
        // from this info.
        ci = getColumnInfoByMnemonic(varName);
        if (auditSwitch)
            logger.debug("defineGroup on: " + ci);

        if (tl)
            groupID = ci.tlgid;
        else
        {
            if (edit != null && !edit.equals(""))
            {
                editColumn = getColumnInfoByMnemonic(edit);
                groupID = editColumn.grgid;
            }
        }

        // set to null if it was an empty string
        if (groupID != null && groupID.trim().length() == 0)
            groupID = null;

        // Value groupings send one row per listed value and an extra closing row describing how
        // values not listed are treated.
        if (state != GroupEvent.RANGE && state != GroupEvent.FREQ)
        {
            int len = list.size();
            int j = 0;
            // One row more than the list, for the trailing "other" row; two listed values give
            // three rows.
            String[][] values = new String[len + 1][3];
            for (int i = 0; i < len; i++)
            {
                if (i < len)
                {
                    // Each list entry is an array: value first, then its label (or, for traffic
                    // lighting, its style) and a group number; traffic lighting sends an empty
                    // label and the style number instead.
                    values[j][0] = (String) ((Object[]) list.get(i))[0];
                    values[j][1] = (tl) ? "" : (String) ((Object[]) list.get(i))[1];
                    values[j][2] = (tl) ? String.valueOf(((PPVStyle) ((Object[]) list.get(i))[1]).num)
                            : ((Integer) ((Object[]) list.get(i))[2]).toString();
                    j++;
                }
            }
            // The trailing row names the other-values mode: VALUE, PREFIX or, for any other state,
            // ALL.
            values[j][0] = otherState == GroupEvent.OTHER_VALUE ? "VALUE" : otherState == GroupEvent.OTHER_PREFIX
                    ? "PREFIX"
                    : "ALL";
            // Traffic lighting sends no label for other values and style 0; grouping sends the
            // other label or an empty string, with no style.
            values[j][1] = (tl ? "" : other != null ? other : "");
            values[j][2] = (tl ? "0" : "");
            if (logger.isTraceEnabled())
                for (int i = 0; i <= j; i++)
                    logger.trace("Values: " + values[i][0] + ", " + values[i][1] + ", " + values[i][2]);
            try
            {
                // The existing ID, or null, is passed so the server can redefine that grouping
                // rather than create a new one.
                groupID = deServer.defineGrouping("VALUE", values, groupID);
                logger.trace("Traffic: " + varName + "," + groupID);
            } catch (Exception re)
            {
                logger.error("Remote Error: ", re);
            }
        } else
        {
            // Range and frequency groupings send one row per list entry, reading fields from one
            // position later than the value form.
            int len = list.size();
            String[][] values = new String[len][3];

            for (int i = 0; i < len; i++)
            {
                // Each entry's boundary is taken from its second element; the last entry gets
                // none, so its first field stays null.
                if (i < len - 1)
                    values[i][0] = (String) ((Object[]) list.get(i))[1];
                values[i][1] = (tl) ? "" : (String) ((Object[]) list.get(i))[2];
                values[i][2] = (tl) ? String.valueOf(((PPVStyle) ((Object[]) list.get(i))[2]).num)
                        : ((Integer) ((Object[]) list.get(i))[3]).toString();
                logger.trace("Group list: " + values[i][0] + "/" + values[i][1] + "/" + values[i][2]);
            }

            try
            {
                // On failure groupID keeps its previous value, which is then used below.
                groupID = deServer.defineGrouping("RANGE", values, groupID);
                logger.trace("Group: " + varName + "," + groupID);
            } catch (Exception re)
            {
                logger.error("Remote Error: ", re);
            }
        }

        if (tl)
        {
            // Traffic lighting is attached only when the column has none yet; otherwise the
            // redefined grouping already applies under the same ID.
            if (ci.tlgid == null || ci.tlgid.trim().length() == 0)
            {
                try
                {
                    deServer.setTrafficLighting(deID, varName, groupID);
                    getDataChanged = true;
                } catch (Exception re)
                {
                    logger.error("Remote Error: ", re);
                }
                // Recorded locally even if attaching failed on the server.
                ci.tlgid = groupID;
            }
            firePPVEvent(PPVEvent.PPV_TL_CHANGED, null);
        } else
        {
            String[][] metaBuff = null;
            try
            {
                // Editing updates the named group column in place; otherwise a new group column is
                // created from the source column.
                if (edit != null && !edit.equals(""))
                {
                    if (auditSwitch)
                        logger.debug("Edit: " + edit + ", label: " + label + ", gfrom: " + varName + ", groupid: " + groupID);
                    cvName = deServer.updateGroupColumn(deID, edit, label, varName, groupID);
                    // refresh the metaData
                    metaBuff = deServer.getColumnMetadata(deID);
                    // The full metadata is re-read and the table's column list recorded from it,
                    // so the next getColumnMetadata comparison starts from the new set.
                    updateTableColumns(metaBuff);
                    getDataChanged = true;
                } else
                {
                    cvName = deServer.createGroupColumnInTable(deID, label, varName, groupID, varName);
                    metaBuff = deServer.getColumnMetadata(deID);
                    updateTableColumns(metaBuff);
                    getDataChanged = true;
                }
            } catch (Exception re)
            {
                logger.error("Remote Error: ", re);
            }

            // The group event is fired before the column list is rebuilt from the new metadata.
            if (metaBuff != null)
            {
                firePPVEvent(PPVEvent.PPV_GROUP_VAR_CHANGED, null);
                setColumns(metaBuff);

                for (int i = 0; i < metaBuff.length; i++)
                    getDMRTree().selectTreeNodeByMnemonic(metaBuff[i][0], false);
                getDMRTree().tree.getSelectionModel().clearSelection();
            }
        }

        setNormalCursor();

        lastProcessedGroupMnemonic = (tl ? varName : cvName);

        return cvName;
    }

    /**
     * Defines the expression on the server as a computed variable, adds it to the table at the
     * given column and rebuilds the column list and tree marks from the returned metadata.
     */
    public void processCompute(ExprEvent exprEvent)
    {
        setWaitCursor();
        String mnemonic;
        logger.trace("New compute: ");

        Expression e = exprEvent.getExpression();
        String column = exprEvent.getColumn();

        if (auditSwitch)
            e.evalDump();

        String[][] metaBuff = null;
        try
        {
            // If defining the expression fails, the null mnemonic is still sent to the server for
            // the column.
            mnemonic = makeMnemonic(e, "CRVAR");
            metaBuff = deServer.createColumnInTable(deID, mnemonic, column);
            getDataChanged = true;
        } catch (Exception re)
        {
            logger.error("Remote Error: ", re);
        }
        if (metaBuff != null)
        {
            firePPVEvent(PPVEvent.PPV_COMPUTED_VAR_CHANGED, null);
            setColumns(metaBuff);
            for (int i = 0; i < metaBuff.length; i++)
                getDMRTree().selectTreeNodeByMnemonic(metaBuff[i][0], false);
            getDMRTree().tree.getSelectionModel().clearSelection();
        }
        setNormalCursor();
    }

    /**
     * Defines each toolbar expression as a query variable, labels it, then asks the server to
     * build query columns for all of them, storing the resulting column mnemonic back on each
     * expression. The query event is fired even when exprs is null.
     */
    private void buildFilterExpressionColumns(Expression[] exprs)
    {
        setWaitCursor();
        if (exprs != null)
        {
            String mnemonic = null;
            String label = null;
            int count = 0;
            logger.trace("Exprs.length: " + exprs.length);
            for (int i = 0; i < exprs.length; i++)
            {
                // makeMnemonic stores the server's result on the expression, so the later
                // getMnemonic pass sees exactly the ones counted here.
                mnemonic = makeMnemonic(exprs[i], "QUERY");
                if (mnemonic != null)
                {
                    label = exprs[i].getLabel();
                    setColumnLabel(mnemonic, label);
                    count++;
                }
            }
            // Sized by the successful definitions, so failed expressions leave no gaps in the list
            // sent to the server.
            String[] list = new String[count];
            int j = 0;
            for (int i = 0; i < exprs.length; i++)
            {
                mnemonic = exprs[i].getMnemonic();
                if (mnemonic != null)
                {
                    list[j++] = mnemonic;
                }
            }
            try
            {
                CodedMessageReturnValue cmrv = deServer.buildQueries(deID, list);
                if (cmrv != null)
                {
                    String[][] mnemonics = (String[][]) cmrv.getReturnValues();
                    if (mnemonics != null)
                    {
                        for (int i = 0; i < mnemonics.length; i++)
                        {
                            // Returned rows are matched to expressions by position, and the second
                            // field of each row is the column mnemonic.
                            exprs[i].setColumnMnemonic(mnemonics[i][1]);
                        }
                    }
                }
            } catch (Exception re)
            {
                logger.error("Remote Error: ", re);
            }
        }

        firePPVEvent(PPVEvent.PPV_QUERY_VAR_CHANGED, null);
        setNormalCursor();
    }

    /**
     * Applies the aggregated filter expression: none, or one with no tokens, removes all queries;
     * an inactive one switches the filter off but keeps it; an active one is tokenized and passed
     * to the array form.
     */
    private void processFilterAggregatedExpression(Expression aggregatedExpression)
    {
        if (aggregatedExpression == null || aggregatedExpression.rpTokenize() == null)
        {
            try
            {
                currFilterActive = false;
                deServer.unapplyQueries(deID);
                // Cached rows are only marked stale if a filter had been applied.
                if (currFilterData != null && currFilterData.length > 0)
                {
                    getDataChanged = true;
                    currFilterData = null;
                }
                firePPVEvent(PPVEvent.PPV_FILTER_CHANGED, null);
            } catch (Exception ex)
            {
                logger.error("Error unapplying table filter.", ex);
                JOptionPane.showMessageDialog(glpMain, "An error occurred unapplying the table filter.\n" + ex,
                        "Error Applying Filter", JOptionPane.WARNING_MESSAGE);
            }
        } else
        {
            if (!aggregatedExpression.isActive())
            {
                try
                {
                    // Cached rows are only marked stale if the filter was on.
                    if (currFilterActive)
                    {
                        getDataChanged = true;
                        currFilterActive = false;
                    }
                    deServer.setFilterActive(deID, false);
                    firePPVEvent(PPVEvent.PPV_FILTER_CHANGED, null);
                } catch (Exception ex)
                {
                    logger.error("Error setFilterActive table filter.", ex);
                    JOptionPane.showMessageDialog(glpMain,
                            "An error occurred de-activating the table filter.\n" + ex, "Error Applying Filter",
                            JOptionPane.WARNING_MESSAGE);
                }

            } else
            {
                String[][] exprTokens = aggregatedExpression.rpTokenize();
                // The first token row must carry a label as its second field; when it has only the
                // expression text, the expression's label is added.
                if (exprTokens[0].length < 2)
                {
                    exprTokens[0] = new String[]{exprTokens[0][0], aggregatedExpression.getLabel()};
                }
                processFilterAggregatedExpression(exprTokens);
            }
        }
    }

    /**
     * Sends a filter to the server only when it differs from the one in place, then records it. A
     * change is any difference in row count, filter type, active state, or the fields of rows from
     * index 1 on; row 0 is not compared field by field.
     */
    private void processFilterAggregatedExpression(String[][] exprArray)
    {
        String filterType = getExprBuilderToolBar().getFilterType();
        if (filterType == null)
            filterType = "Y";

        // Missing and empty filters count as equal, so clearing an empty filter sends nothing.
        boolean filterChanged = false;
        if (currFilterData == null || currFilterData.length < 1)
        {
            if (exprArray != null && exprArray.length > 0)
            {
                filterChanged = true;
            }
        } else
        {
            if (exprArray == null || exprArray.length < 1)
            {
                filterChanged = true;
            } else
            {
                if (exprArray.length != currFilterData.length)
                {
                    filterChanged = true;
                } else
                {
                    if (currFilterType == null || !currFilterType.equalsIgnoreCase(filterType))
                    {
                        filterChanged = true;
                    } else
                    {
                        if (!currFilterActive)
                        {
                            filterChanged = true;
                        } else
                        {
                            if (exprArray.length > 1)
                            {
                                for (int i = 1; i < exprArray.length; i++)
                                {
                                    if (exprArray[i].length != currFilterData[i].length)
                                    {
                                        filterChanged = true;
                                    } else
                                    {
                                        for (int j = 0; j < exprArray[i].length; j++)
                                        {
                                            if (!exprArray[i][j].equals(currFilterData[i][j]))
                                            {
                                                filterChanged = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Local state is updated before the server call, so a failure leaves the new filter
        // recorded as applied.
        if (filterChanged)
        {
            currFilterType = filterType;
            currFilterData = exprArray;
            currFilterActive = true;
            getDataChanged = true;

            try
            {
                deServer.updateTableFilter(deID, exprArray, filterType);
                firePPVEvent(PPVEvent.PPV_FILTER_CHANGED, null);
            } catch (Exception ex)
            {
                logger.error("Error applying table filter.", ex);
                JOptionPane.showMessageDialog(glpMain, "An error occurred applying the table filter.\n" + ex,
                        "Error Applying Filter", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Fetches the stored token rows of an expression by its ID; failures give null.
     */
    private String[][] getExpressionInputData(String trafficLightGroupID)
    {

        String[][] ret = null;
        try
        {
            ret = deServer.getExpressionInputData(trafficLightGroupID);
        } catch (Exception re)
        {
            logger.error("Remote Error: ", re);

        }
        return ret;
    }

    /**
     * Defines the expression on the server for the given use type and stores the returned mnemonic
     * on it. The first token row is padded with the label when it lacks one; a failure stores and
     * returns null.
     */
    public String makeMnemonic(Expression e, String useType)
    {
        String mnemonic = e.getMnemonic();
        String label = e.getLabel();
        String[][] exprTokens = e.rpTokenize();
        if (exprTokens[0].length < 2)
            exprTokens[0] = new String[]{exprTokens[0][0], label};
        try
        {
            if (auditSwitch)
            {
                logger.debug("makeMnemonic: " + mnemonic + " , " + label);
                e.evalDump();
            }
            // The existing mnemonic is passed so the server can redefine the same expression
            // rather than add a new one.
            mnemonic = deServer.defineExpression(useType, exprTokens, label, mnemonic);
        } catch (Exception re)
        {
            logger.error("Remote Error: ", re);
            mnemonic = null;
        }
        e.setMnemonic(mnemonic);
        if (auditSwitch)
        {
            logger.debug("Expression handle: " + mnemonic + ", label: " + label);
        }

        return mnemonic;
    }

    /**
     * The root element of a setting's XML document; with create, a document without one gets it.
     */
    public org.jdom.Element getSettingEntryRootNode(Object data, boolean create)
    {
        // Non-document data gives null; without create, a document lacking a root also gives null.
        if (!(data instanceof org.jdom.Document))
            return null;
        org.jdom.Document doc = (org.jdom.Document) data;
        if (!doc.hasRootElement() && create)
            doc.setRootElement(new org.jdom.Element("DataExplorerSetting"));
        return doc.hasRootElement() ? doc.getRootElement() : null;
    }

    /** Makes the column the selected response, as a loaded setting that names it asks. */
    public void resetResponseColumn(String mnemonic)
    {
        // Clearing the tree first means only this column is added by the response selection.
        getDMRTree().clearSelection();
        setCurrSelectedResponses(new String[]{mnemonic});
    }

    /**
     * Attaches an existing traffic-light grouping to a column; a blank ID does nothing and sends
     * no event.
     */
    public void setTrafficLighting(ColumnInfo c, String gid)
    {
        logger.trace("TL GID: " + gid);
        if (gid == null || gid.trim().length() == 0)
        {
            return;
        }

        try
        {
            deServer.setTrafficLighting(deID, c.mnemonic, gid);
            getDataChanged = true;
        } catch (Exception re)
        {
            logger.error("Remote Error: ", re);
        }
        firePPVEvent(PPVEvent.PPV_TL_CHANGED, null);
    }

    public String[][] getGroupInputData(String trafficLightGroupID)
    {
        String[][] ret = null;
        try
        {
            ret = deServer.getGroupInputData(trafficLightGroupID);
        } catch (Exception re)
        {
            logger.error("Remote Error: ", re);
        }
        return ret;
    }

    public void createGroupedColumnInTable(ColumnInfo c, String gid)
    {
        // add group column to the table
        if (gid == null || gid.trim().length() == 0)
        {
            return;
        }

        // The wait cursor is set only after the blank-ID check, so the early return needs no
        // matching reset.
        setWaitCursor();

        String[][] metaBuff = null;
        logger.trace("GR GID: " + gid);
        try
        {
            // Created with no label, using the column's mnemonic as both source and the last
            // argument.
            deServer.createGroupColumnInTable(deID, null, c.mnemonic, gid, c.mnemonic);
            getDataChanged = true;
            metaBuff = deServer.getColumnMetadata(deID);
            updateTableColumns(metaBuff);
        } catch (Exception re)
        {
            logger.error("Remote Error: ", re);
        }
        if (metaBuff != null)
        {
            firePPVEvent(PPVEvent.PPV_GROUP_VAR_CHANGED, null);
            setColumns(metaBuff);
            for (int i = 0; i < metaBuff.length; i++)
                getDMRTree().selectTreeNodeByMnemonic(metaBuff[i][0], false);
            getDMRTree().tree.getSelectionModel().clearSelection();
        }

        setNormalCursor();
    }

    /**
     * Wraps a value in double quotes, escaping backslashes before quotes so the quote escapes are
     * not doubled; a"b\c becomes "a\"b\\c". Null gives an empty string.
     */
    public static String quoteString(String val)
    {
        if (val == null)
            return "";
        else
            return "\"" + val.replaceAll("\\\\", "\\\\\\\\").replaceAll("\\\"", "\\\\\"") + "\"";
    }

    /**
     * Removes the given columns by rebuilding the list without them and reloading metadata for
     * what remains. The study and identifier columns are always dropped from the rebuilt list;
     * removing every column leaves an empty list.
     */
    public void removeColumns(String[] mnems)
    {
        if (mnems == null || mnems.length == 0 || currColumns.size() == 0)
        {
            return;
        }

        setWaitCursor();
        if (auditSwitch)
        {
            for (int i = 0; i < mnems.length; i++)
                logger.debug("Remove mnemonic = " + mnems[i]);
        }
        // de-select any tree selections
        String[] mnemList = getCurrSelectedMnemList();
        // All current columns are unselected in the tree; those that remain are selected again
        // from the new metadata.
        for (int i = 0; i < mnemList.length; i++)
            getDMRTree().unSelectTreeNodeByMnemonic(mnemList[i]);

        List newl = new ArrayList();
        Object[] list = currColumns.toArray();
        int count = 0;
        // A column is kept only when the inner loop runs to the end, meaning it matched none of
        // the given mnemonics and is not a special column.
        for (int i = 0; i < list.length; i++)
        {
            int j;
            for (j = 0; j < mnems.length; j++)
            {
                if (((ColumnInfo) list[i]).mnemonic.equals(mnems[j])
                        || ((ColumnInfo) list[i]).mnemonic.equals("_study_")
                        || ((ColumnInfo) list[i]).mnemonic.equals("_pid_"))
                    break;
            }
            if (j == mnems.length)
            {
                newl.add(((ColumnInfo) list[i]).mnemonic);
                count++;
            }
        }
        String[] slist = new String[count];
        String[][] metaBuff = new String[0][0]; // default empty array

        // When nothing remains, no server call is made and the empty default array empties the
        // column list below.
        if (slist.length > 0)
        {
            try
            {
                newl.toArray(slist);

                if (auditSwitch)
                    for (int i = 0; i < slist.length; i++)
                        logger.debug("Remove: new column list: " + slist[i]);

                // Updates the table's recorded columns, so cached rows go stale when the list
                // changed.
                metaBuff = getColumnMetadata(slist.length > 0 ? slist : null, true);

                if (auditSwitch)
                    for (int i = 0; i < metaBuff.length; i++)
                    {
                        String msg = "metaBuff[" + i + "]    ";
                        for (int j = 0; j < metaBuff[i].length; j++)
                            msg += "[" + j + "] = " + metaBuff[i][j];
                        logger.debug(msg);
                    }
            } catch (Exception ex)
            {
                logger.error("DataExplorerController.removeColumns: ", ex);
            }
        }

        if (metaBuff != null)
        {
            setColumns(metaBuff);
            // reset the tree selection...
            for (int i = 0; i < metaBuff.length; i++)
                getDMRTree().selectTreeNodeByMnemonic(metaBuff[i][0], false);
        }
        setNormalCursor();
    }

    /**
     * Shows the properties of the given columns: one column as property/value rows, several as one
     * row per column with a property in each column.
     */
    public void columnProperties(ColumnInfo[] cis)
    {
        Object[][] rowData;
        Object[] colData;

        int clength = cis.length;
        if (clength == 1)
        {
            // Nine property rows, in the same order as the nine columns of the multi-column
            // layout.
            rowData = new Object[9][2];
            colData = new Object[]{"Property", "Value"};
            rowData[0][0] = RB.getStringResource("DataTableViewer.", "dlgPropertiesMnemonic.txt");
            rowData[0][1] = cis[0].mnemonic;
            rowData[1][0] = RB.getStringResource("DataTableViewer.", "dlgPropertiesLabel.txt");
            rowData[1][1] = getDisplayNameByMnemonic(cis[0].mnemonic, " ");
            rowData[2][0] = RB.getStringResource("DataTableViewer.", "dlgPropertiesDataType.txt");
            rowData[2][1] = cis[0].datatype.equals("N") ? RB.getStringResource("DataTableViewer.",
                    "dlgPropertiesNumeric.txt") : RB.getStringResource("DataTableViewer.",
                    "dlgPropertiesCharacter.txt");
            rowData[3][0] = RB.getStringResource("DataTableViewer.", "dlgPropertiesAnalysisType.txt");
            rowData[3][1] = cis[0].analtype.equals("C") ? RB.getStringResource("DataTableViewer.",
                    "dlgPropertiesContinuous.txt") : cis[0].analtype.equals("O") ? RB.getStringResource("DataTableViewer.",
                    "dlgPropertiesOrdinal.txt") : cis[0].analtype.equals("N") ? RB.getStringResource("DataTableViewer.",
                    "dlgPropertiesNominal.txt") : "";
            rowData[4][0] = RB.getStringResource("DataTableViewer.", "dlgPropertiesAnalysisSubtype.txt");
            rowData[4][1] = cis[0].extlflag.equals("K") ? RB.getStringResource("DataTableViewer.",
                    "dlgPropertiesIDValue.txt") : cis[0].extlflag.equals("1") ? RB.getStringResource("DataTableViewer.",
                    "dlgProperties1DistinctValue.txt") : cis[0].extlflag.equals("2") ? RB.getStringResource(
                    "DataTableViewer.", "dlgProperties2DistinctValues.txt") : cis[0].extlflag.equals("D") ? RB
                    .getStringResource("DataTableViewer.", "dlgProperties3DistinctValues.txt") : cis[0].extlflag
                    .equals("R") ? RB.getStringResource("DataTableViewer.", "dlgPropertiesRangeOfValues.txt") : "";
            rowData[5][0] = "Traffic Lighting";
            rowData[5][1] = (cis[0].tlgid != null && cis[0].tlgid.length() != 0 ? RB.getStringResource(
                    "DataTableViewer.", "dlgPropertiesYes.txt") : RB.getStringResource("DataTableViewer.",
                    "dlgPropertiesNo.txt"));
            rowData[6][0] = RB.getStringResource("DataTableViewer.", "dlgPropertiesComputed.txt");
            rowData[6][1] = (cis[0].isBuiltFromExpression ? RB.getStringResource("DataTableViewer.",
                    "dlgPropertiesYes.txt") : RB.getStringResource("DataTableViewer.", "dlgPropertiesNo.txt"));
            rowData[7][0] = RB.getStringResource("DataTableViewer.", "dlgPropertiesGroupedFrom.txt");
            rowData[7][1] = (cis[0].grgid != null && cis[0].grgid.length() != 0 ? Message.format(RB.getStringResource(
                    "DataTableViewer.", "dlgPropertiesYesMoreInfo.txt"), cis[0].grmnem) : RB.getStringResource(
                    "DataTableViewer.", "dlgPropertiesNo.txt"));
            rowData[8][0] = RB.getStringResource("DataTableViewer.", "dlgPropertiesFormatName.txt");
            rowData[8][1] = cis[0].formatName;
        } else
        {
            colData = new Object[]{
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesMnemonic.txt"),
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesLabel.txt"),
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesDataType.txt"),
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesAnalysisType.txt"),
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesAnalysisSubtype.txt"),
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesTrafficLighting.txt"),
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesComputed.txt"),
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesGroupedFrom.txt"),
                    RB.getStringResource("DataTableViewer.", "dlgPropertiesFormatName.txt")};
            // One row per column, with the nine properties in the header order above.
            rowData = new Object[clength][9];
            for (int i = 0; i < clength; i++)
            {
                rowData[i][0] = cis[i].mnemonic;
                rowData[i][1] = getDisplayNameByMnemonic(cis[i].mnemonic, " ");
                rowData[i][2] = cis[i].datatype.equals("N") ? RB.getStringResource("DataTableViewer.",
                        "dlgPropertiesNumeric.txt") : RB.getStringResource("DataTableViewer.",
                        "dlgPropertiesCharacter.txt");
                rowData[i][3] = cis[i].analtype.equals("C") ? RB.getStringResource("DataTableViewer.",
                        "dlgPropertiesContinuous.txt") : cis[i].analtype.equals("O") ? RB.getStringResource(
                        "DataTableViewer.", "dlgPropertiesOrdinal.txt") : cis[i].analtype.equals("N") ? RB
                        .getStringResource("DataTableViewer.", "dlgPropertiesNominal.txt") : "";
                rowData[i][4] = cis[i].extlflag.equals("K") ? RB.getStringResource("DataTableViewer.",
                        "dlgPropertiesIDValue.txt") : cis[i].extlflag.equals("1") ? RB.getStringResource(
                        "DataTableViewer.", "dlgProperties1DistinctValue.txt") : cis[i].extlflag.equals("2") ? RB
                        .getStringResource("DataTableViewer.", "dlgProperties2DistinctValues.txt") : cis[i].extlflag
                        .equals("D") ? RB.getStringResource("DataTableViewer.", "dlgProperties3DistinctValues.txt")
                        : cis[i].extlflag.equals("R") ? RB.getStringResource("DataTableViewer.",
                                "dlgPropertiesRangeOfValues.txt") : "";
                rowData[i][5] = (cis[i].tlgid != null && cis[i].tlgid.length() != 0 ? RB.getStringResource(
                        "DataTableViewer.", "dlgPropertiesYes.txt") : RB.getStringResource("DataTableViewer.",
                        "dlgPropertiesNo.txt"));
                rowData[i][6] = (cis[i].isBuiltFromExpression ? RB.getStringResource("DataTableViewer.",
                        "dlgPropertiesYes.txt") : RB.getStringResource("DataTableViewer.", "dlgPropertiesNo.txt"));
                rowData[i][7] = (cis[i].grgid != null && cis[i].grgid.length() != 0 ? Message.format(RB
                        .getStringResource("DataTableViewer.", "dlgPropertiesYesMoreInfo.txt"), cis[i].grmnem) : RB
                        .getStringResource("DataTableViewer.", "dlgPropertiesNo.txt"));
                rowData[i][8] = cis[i].formatName;
            }
        }
        showPropsDialog(rowData, colData, "Column Properties");
    }

    /**
     * Shows a modal dialog with a read-only table of the given rows and headers, sized to fit its
     * text; rows must be non-empty and every header and cell is measured as a string.
     */
    public void showPropsDialog(Object[][] rows, Object[] cols, String title)
    {
        int totWidth = 0;
        final Object[][] rowData = rows;
        final Object[] colData = cols;
        int clength = cols.length;
        // Column count comes from the first row, so every row must have the same length.
        JTable props = new JTable(new AbstractTableModel()
        {
            public int getRowCount()
            {
                return rowData.length;
            }

            public int getColumnCount()
            {
                return rowData[0].length;
            }

            public Object getValueAt(int row, int col)
            {
                return rowData[row][col];
            }

            public String getColumnName(int col)
            {
                return (String) colData[col];
            }

            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
        });

        FontMetrics fm = props.getFontMetrics(props.getFont());
        int width;
        int[] colWidths = new int[rowData[0].length];

        // Height fits at most 15 rows, so longer tables scroll.
        int totHeight = (int) (props.getTableHeader().getHeight() + 0.5)
                + Math.min(15, rowData.length) * props.getRowHeight();
        // Each column gets the width of its widest header or cell text plus 10 pixels; a 50-pixel
        // header over 80-pixel values gives 90.
        for (int i = 0; i < rowData[0].length; i++)
        {
            width = fm.stringWidth((String) colData[i]);
            for (int j = 0; j < rowData.length; j++)
                width = Math.max(width, fm.stringWidth((String) rowData[j][i]));
            colWidths[i] = width + 10;
            // With more than one header, the second column is capped at 140 pixels.
            if (clength > 1 && i == 1)
                colWidths[i] = Math.min(colWidths[i], 140);
        }
        int i = 0;
        for (Enumeration colEnum = props.getColumnModel().getColumns(); colEnum.hasMoreElements(); i++)
        {
            TableColumn cm = (TableColumn) colEnum.nextElement();
            cm.setMinWidth(colWidths[i]);
        }
        props.getTableHeader().setReorderingAllowed(false);
        props.setRowSelectionAllowed(false);
        props.setColumnSelectionAllowed(false);
        // Wide tables scroll sideways instead of squeezing columns.
        if (clength > 1)
            props.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The viewport width is summed from the table's actual column widths.
        for (Enumeration colEnum = props.getColumnModel().getColumns(); colEnum.hasMoreElements();)
        {
            TableColumn cm = (TableColumn) colEnum.nextElement();
            totWidth += cm.getWidth();
        }
        props.setPreferredScrollableViewportSize(new Dimension(totWidth, totHeight));
        final JDialog jd = new JDialog(JOptionPane.getFrameForComponent(glpMain), title, true);
        jd.getContentPane().setLayout(new BorderLayout());
        jd.getContentPane().add(new JScrollPane(props), BorderLayout.CENTER);
        JButton btnOK = new JButton(Utils.getCommonStringResource("Ok.txt"));
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(btnOK);
        buttonPane.add(Box.createHorizontalGlue());
        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                jd.hide();
            }
        });
        jd.getContentPane().add(buttonPane, BorderLayout.SOUTH);
        jd.pack();
        jd.setLocationRelativeTo(JOptionPane.getFrameForComponent(glpMain));
        // The dialog is modal, so this call returns only after OK hides it.
        jd.show();
    }

    /**
     * Records the table's column mnemonics from a full metadata read, skipping the row-number
     * column; no remaining names stores null.
     */
    private void updateTableColumns(String[][] metaBuff)
    {
        ArrayList names = new ArrayList();
        for (int i = 0; i < (metaBuff == null ? 0 : metaBuff.length); i++)
        {
            // Skip the row number column.
            if (!"_ROWNUM_".equalsIgnoreCase(metaBuff[i][0]))
                names.add(metaBuff[i][0]);
        }
        if (names.size() < 1)
            tableColumns = null;
        else
            tableColumns = (String[]) names.toArray(new String[0]);
    }

    /**
     * Keeps the user-column caches in step with the table: each query, computed or group variable
     * change refreshes that category and fires the matching DMR event.
     */
    private class MyPPVListener extends PPVAdapter
    {
        public void queryVarChanged(PPVEvent e)
        {
            logger.trace("\nQuery var changed and caught event in DataExplorerController\n");
            updateCVTreeData("QUERIES");
        }

        public void computedVarChanged(PPVEvent e)
        {
            logger.trace("\nCreated var changed and caught event in DataExplorerController\n");
            updateCVTreeData("CRVARS");
        }

        public void groupVarChanged(PPVEvent e)
        {
            logger.trace("\nGroup var changed and caught event in DataExplorerController\n");
            updateCVTreeData("GROUPS");
        }
    }
}
