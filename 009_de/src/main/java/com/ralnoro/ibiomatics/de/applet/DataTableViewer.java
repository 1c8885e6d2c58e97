/*
 * Shows the data explorer's table in a Swing panel, optionally with a frozen left table that holds
 * the row-number and key columns in the scroll pane's row header and scrolls vertically with the
 * main table. The constructor builds both tables, their models from the controller, the filter
 * toolbar and the status line. MyPPVListener reacts to controller events either by rebuilding the
 * models through setModel or by refreshing the current model. setModel ends in setTableProps,
 * which reapplies stored widths from colWidths, rebuilds the row and cell popups, installs
 * StyleRenderer renderers and re-registers the mouse listeners. StyleRenderer colours each cell
 * from tab-separated tags in row IDs and cell values.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;
import com.ralnoro.ibiomatics.nls.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataTableViewer extends JPanel 
{
    private final static String CLASS_NAME = DataTableViewer.class.getName();
    /**
     * Simple class name plus a dot, "DataTableViewer.", which is put in front of every key looked
     * up here; StatusLine, for example, asks for MAIN_RESOURCE_TAG + "stsRounding.txt".
     */
    private final static String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
    /**
     * Package-visible so other classes in this package can log under this class's name.
     */
    final static Log logger = LogFactory.getLog(CLASS_NAME);
    
    // Hold data for the main table
    DataTableModel dataModel;
    // Hold data for the fixed columns
    DataTableModelFixed dataModelFixed;
    /**
     * mainTable scrolls both ways and holds every column not held on the left; fixedTable holds
     * the row-number column plus the held key columns and gets a model only while
     * getHoldKeyColumns is true.
     */
    IBTable mainTable;
    IBTable fixedTable;

    /**
     * Also stored in tablePane, which is what the constructor adds to the panel's centre.
     */
    private JScrollPane mainTableScrollPane;
    private JComponent tablePane;
    /**
     * Row-header viewport that wraps fixedTable; setModel replaces it with a new one on each
     * rebuild that holds key columns.
     */
    private JViewport viewport;
    /**
     * Scroll bars of mainTableScrollPane, disabled by setTableProps when the model has no columns
     * and re-enabled when it has some.
     */
    private JScrollBar vertScroll;
    private JScrollBar horizScroll;
    /**
     * The six listener fields keep the current adapters so setTableProps can remove them before
     * adding new ones; without that, each rebuild would stack another handler on the same header
     * or table.
     */
    private MouseAdapter madTableHeader = null;
    private MouseAdapter madFixedTableHeader = null;
    private MouseMotionAdapter mmadTableHeader = null;
    private MouseMotionAdapter mmadFixedTableHeader = null;
    private MouseAdapter madTable = null;
    private MouseAdapter madFixedTable = null;
    /**
     * Package-visible; StyleRenderer and the listeners reach the controller through this field.
     */
    DataExplorerController dataexplorerController = null;
    private ExprBuilderToolBar filter = null;
    private JToolBar status = null;
    private StatusLine statusLine = null;
    /**
     * MyPPVListener instance registered once with the controller in the constructor.
     */
    private PPVAdapter ppvListener = null;
    /**
     * Recreated by every setTableProps call that finds columns; it holds the drill-down submenu,
     * the three quick submenus and the cell include and exclude items.
     */
    JPopupMenu popupCell;
    /**
     * The three quick submenus are built once here and refilled by buildQuickFilter,
     * buildQuickGroup and buildQuickTL for a given column and value.
     */
    private JMenu quickFilter = RB.makeMenu(MAIN_RESOURCE_TAG, "mnuFilter.txt", "mnudescFilter.txt", "mnumnemFilter.txt" );
    private JMenu quickGroup = RB.makeMenu( MAIN_RESOURCE_TAG, "mnuGroup.txt", "mnudescGroup.txt", "mnumnemGroup.txt" );
    private JMenu quickTL = RB.makeMenu( MAIN_RESOURCE_TAG, "mnuTrafficLight.txt", "mnudescTrafficLight.txt", "mnumnemTrafficLight.txt");
    /**
     * rowMenu, columnMenu and cellMenu hold separate copies of popup items, since a Swing
     * component can sit in only one container; updateSelectionVars enables each from the
     * controller's current highlights.
     */
    private JMenu rowMenu = new JMenu();
    private JMenu columnMenu = new JMenu();
    private JMenu cellMenu = new JMenu();
    /**
     * Maps a column mnemonic, or the key "**ROW_NUM**" for the row-number column, to an Integer
     * width; setTableProps reads it and leaves a column's width alone when no entry exists.
     */
    Map colWidths = new HashMap();
    boolean isDragged = false;
    
    /**
     * Builds the two tables, the first models, the row header, the status line and the layout in
     * that order, and registers the viewer with the controller last. It does not call
     * setTableProps, so column widths, renderers, popups and mouse listeners exist only after the
     * first setModel call.
     */
    public DataTableViewer(DataExplorerController _pc)
    {
        super();

        dataexplorerController = _pc;
        
        // The chart support is initialised through the controller's graph controller before any
        // table is built.
        dataexplorerController.getGraphController().initJCChart();

        // A border layout will enable the status line to go to the
        // bottom leaving the table to take up rest of viewers window.
        setLayout( new BorderLayout() );

        // Create mainTable
        mainTable = new IBTable();
        JTableHeader jthTemp = mainTable.getTableHeader();
        // Column dragging in the main header follows the controller option;
        // AppletOptionAllowColDragChanged reapplies it later.
        jthTemp.setReorderingAllowed(dataexplorerController.getAllowColumnDrag() );
        mainTable.setShowTips( dataexplorerController.getShowToolTips() );
        mainTableScrollPane = new JScrollPane( mainTable );

        // -- CREATE FIXED TABLE --
        fixedTable = new IBTable();
        JTableHeader fixedTableTabHead = fixedTable.getTableHeader();
        // Held columns cannot be reordered, so their order stays in step with the column-info
        // indexes used in setTableProps and StyleRenderer.
        fixedTableTabHead.setReorderingAllowed( false );
        fixedTable.setShowTips( _pc.getShowToolTips() );
        // Turns a click on the fixed table's row-number column into full-row selection in the main
        // table. If the user selects column 0 of rows 3 and 5 in the fixed table, the main table
        // clears and then selects all its columns for rows 3 and 5.
        fixedTable.getSelectionModel().addListSelectionListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    logger.trace("New selection for fixed table");
                    int[] selCols = fixedTable.getSelectedColumns();
                    int[] selRows = fixedTable.getSelectedRows();
                    // Returns when either axis has no selection, which is the case after
                    // clearSelection calls, so those calls cause no cross-selection.
                    if (selCols == null || selCols.length <= 0 || selRows == null || selRows.length <= 0)
                        return;

                    // Row selection is mirrored only when every selected fixed column is column 0;
                    // selecting any held key column leaves the main table as it is.
                    boolean doSelectRows = true;
                    for (int c = 0; c < selCols.length; c++)
                        if (selCols[c] != 0)
                        {
                            doSelectRows = false;
                            break;
                        }

                    if (doSelectRows)
                    {
                        mainTable.clearSelection();
                        mainTable.addColumnSelectionInterval(0, mainTable.getColumnCount() - 1);
                        // Each selected row is added as its own one-row interval, so non-adjacent
                        // rows such as 3 and 5 do not pull in row 4.
                        for (int i = 0; i < selRows.length; i++)
                            mainTable.addRowSelectionInterval(selRows[i], selRows[i]);

                        // Puts the fixed table's selected columns back into its own column
                        // selection, one single-column interval each.
                        for (int i = 0; i < selCols.length; i++)
                            fixedTable.addColumnSelectionInterval(selCols[i], selCols[i]);
                    }
                    
                }
            });

        // Created even when no keys are held, since resizeFixedTableViewport reads its size; it
        // joins the scroll pane only in the held-keys branch.
        viewport = new JViewport();
        vertScroll = mainTableScrollPane.getVerticalScrollBar();
        horizScroll = mainTableScrollPane.getHorizontalScrollBar();
        // SIMPLE_SCROLL_MODE repaints the whole view on each scroll instead of copying pixels, as
        // the fixed viewport below also does.
        mainTableScrollPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);

        // The controller is given the new model right after it is created, so controller calls
        // made while the tables are set up see the current model.
        dataModel = new DataTableModel(dataexplorerController, dataexplorerController.getHoldKeyColumns() ); 
        dataexplorerController.setDataTableModel(dataModel);
        
        mainTable.setModel(dataModel);

        tablePane = mainTableScrollPane;

        // If holding key columns on the left we need to create the fixed table model.  
        if (dataexplorerController.getHoldKeyColumns()) {
            // The fixed model is built over the main model, so both tables draw on the same data
            // and row order.
            dataModelFixed = new DataTableModelFixed(dataexplorerController, dataModel);
            fixedTable.setModel(dataModelFixed);
            viewport.setView( fixedTable );
            viewport.setPreferredSize( fixedTable.getPreferredSize() );
            viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        
            // Copies only the fixed viewport's y into the main viewport and keeps the main x. With
            // the fixed table scrolled to y=300 and the main view at (120,40), the main view moves
            // to (120,300).
            viewport.addChangeListener(
                    new ChangeListener() {
                        public void stateChanged(ChangeEvent e) {
                            logger.trace("FixedTable viewport changed.  Setting mainTableScrollPane viewport...");
                            Point fixedvpos = viewport.getViewPosition();
                            Point mainvpos = mainTableScrollPane.getViewport().getViewPosition();
                            mainvpos.y = fixedvpos.y;
                            mainTableScrollPane.getViewport().setViewPosition(mainvpos);
                        }
                    }
            );
            
            // The fixed table becomes the row header and its header fills the upper-left corner,
            // so the held column titles sit above the held columns.
            mainTableScrollPane.setRowHeader(viewport);
            mainTableScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, fixedTableTabHead);
        }
        
        // Add PPV Listener (so we know if study changes)
        if ( ppvListener == null )
        {
            // The listener's handlers call setModel or refreshData when the controller reports a
            // change, so this registration is what keeps the table current.
            ppvListener = new MyPPVListener();
            dataexplorerController.addPPVListener( ppvListener );
        }

        //finish setting up the mainTable
        mainTable.setFont(new Font("Dialog", Font.PLAIN, 12));
        mainTable.setShowHorizontalLines(true);
        mainTable.setShowVerticalLines(true);
        mainTable.setIntercellSpacing(new Dimension(1,1));
        mainTable.setCellSelectionEnabled(true);
        mainTable.setColumnSelectionAllowed(true);
        mainTable.setRowSelectionAllowed(true);
        mainTable.setRowHeight(15);
        // AUTO_RESIZE_OFF keeps each column at the width set from colWidths and gives the main
        // table a horizontal scroll bar instead of squeezing columns to fit.
        mainTable.setAutoResizeMode(IBTable.AUTO_RESIZE_OFF);
        mainTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        //finish setting up the fixedTable
        fixedTable.setShowHorizontalLines(true);
        fixedTable.setShowVerticalLines(true);
        fixedTable.setIntercellSpacing(new Dimension(1,1));
        fixedTable.setCellSelectionEnabled(true);
        fixedTable.setColumnSelectionAllowed(true);
        fixedTable.setRowSelectionAllowed(true);
        fixedTable.setRowHeight(15);
        // The fixed table resizes later columns when one is widened, inside a viewport that
        // resizeFixedTableViewport sizes to the sum of its column widths.
        fixedTable.setAutoResizeMode(IBTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        fixedTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Create status line
        statusLine = new StatusLine();
        // The status line starts with "*" placeholders until a controller event calls update.
        statusLine.init();
        status = dataexplorerController.getStatusBar();
        JLabel[] list = statusLine.getLabels();
        // A separator goes between labels only, never before the first; with StatusLine's single
        // label no separator is added.
        for ( int i=0;  i < list.length;  i++ )
        {
            if ( i > 0 )
            	status.addSeparator();
            status.add( list[i] );
        }

        filter = dataexplorerController.getExprBuilderToolBar();

        // Filter toolbar on top, table in the centre and the same status bar the labels were just
        // added to at the bottom, under the BorderLayout set above.
        add( filter, BorderLayout.NORTH );
        add(tablePane, BorderLayout.CENTER);
        add(dataexplorerController.getStatusBar(), BorderLayout.SOUTH);
        
        // Set initial column width for the "Obs" / row num
        colWidths.put( "**ROW_NUM**", new Integer( 30 ) );
        // Registration comes last so the controller receives a viewer whose tables, models and
        // status line all exist.
        _pc.setDataTableViewer(this);
    }
    
    /**
     * Returns the model current at the time of the call; setModel replaces it, so a stored
     * reference can point at a model the tables no longer show.
     */
    public TableModel getModel() 
    {
        return  dataModel;
    }

    /**
     * Rebuilds both models and the row header, then reapplies table properties and the fixed
     * viewport width. bReset true, used on a study change, scrolls to the top first; false keeps
     * the vertical position.
     */
    public void setModel( boolean bReset ){
        dataexplorerController.setWaitCursor();
        if(bReset){
            vertScroll.setValue(0);
        }

        // A fresh model each call, handed to the controller before the main table so both refer to
        // the same instance.
        dataModel = new DataTableModel( dataexplorerController, dataexplorerController.getHoldKeyColumns() ); 
        dataexplorerController.setDataTableModel(dataModel);
        if ( dataexplorerController.auditSwitch ) System.out.println("new data model for JTable");
        mainTable.setModel(dataModel);
        
        if (dataexplorerController.getHoldKeyColumns()) {
            dataModelFixed = new DataTableModelFixed(dataexplorerController, dataModel);
            fixedTable.setModel(dataModelFixed);
            
            // The fixed table and its header are reused across rebuilds, and column reordering
            // stays switched off for them.
            JTableHeader fixedTableTabHead = fixedTable.getTableHeader();
            fixedTableTabHead.setReorderingAllowed( false );

            // A new viewport per rebuild; the listener below reads the viewport field when it
            // fires, so it works with the viewport now installed as the row header.
            viewport = new JViewport();
            viewport.setView( fixedTable );
            viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
            
            viewport.addChangeListener(
                    new ChangeListener() {
                        public void stateChanged(ChangeEvent e) {
                            logger.trace("FixedTable viewport changed.  Setting mainTableScrollPane viewport...");
                            Point fixedvpos = viewport.getViewPosition();
                            Point mainvpos = mainTableScrollPane.getViewport().getViewPosition();
                            mainvpos.y = fixedvpos.y;
                            mainTableScrollPane.getViewport().setViewPosition(mainvpos);
                        }
                    }
            );
            
            mainTableScrollPane.setRowHeader(viewport);
            mainTableScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, fixedTableTabHead);
            // The new fixed view starts at the main view's current position so the held rows line
            // up with the rows already on screen; after a reset that is the top.
            viewport.setViewPosition(mainTableScrollPane.getViewport().getViewPosition());
        }
        else
            mainTableScrollPane.setRowHeader(null);
        
        if ( dataexplorerController.auditSwitch ) System.out.println("setting table props");
        // Table properties are set before the viewport resize so the summed fixed column widths
        // include the widths just applied from colWidths.
        setTableProps();
        resizeFixedTableViewport();
        mainTable.repaint();
        dataexplorerController.setNormalCursor();
    }

    /**
     * Sums the widths of all fixed columns and makes that the viewport's preferred width while
     * keeping its current height. Widths of 30, 80 and 60 give a 170-pixel viewport that shows the
     * held columns without their own horizontal scrolling.
     */
    final void resizeFixedTableViewport() {
        // Size the viewport to the fixed table's width so the held columns show without scrolling.
        int fixedTableWidth = 0;
        for (int i = 0; i < fixedTable.getColumnCount(); i++) {
            fixedTableWidth = fixedTableWidth + fixedTable.getColumnModel().getColumn(i).getWidth();
        }
        if (dataexplorerController.getHoldKeyColumns()) {
            Dimension dim = viewport.getSize();
            dim.width = fixedTableWidth;
         
            viewport.setPreferredSize(dim);
        }
    }

    public IBTable getTable()
    {
        return  mainTable;
    }

    /**
     * Concatenates every status label's text with nothing between them; with one label the result
     * is that label's text.
     */
    public String getStatusString()
    {
        String ret = "";
        JLabel[] list = statusLine.getLabels();
        for ( int i=0;  i < list.length;  i++ )
            ret += list[i].getText();
        return  ret;
    }

    //Handle popup menu triggers
    final void maybeShowPopup(MouseEvent e)
    {
    	JPopupMenu popupCol = new JPopupMenu();;
    	// Column popup items are mirrored into columnMenu.
        columnMenu.removeAll();

    	ColumnInfo[] cis = dataexplorerController.getCurrHighliteColumnInfos();
    	// Column removal is offered unless the first selected column's mnemonic is "_study_" or
    	// "_pid_"; the other selected columns are not checked.
    	if ( ! ( cis[0].mnemonic.equals( "_study_" ) || cis[0].mnemonic.equals( "_pid_" ) ) )
    	{
    		// Singular or plural label depending on how many columns are selected.
    		JMenuItem menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnRemove, MAIN_RESOURCE_TAG, 
    				cis.length==1 ? "mnuRemoveColumn.txt" : "mnuRemoveColumns.txt", "mnudescRemoveColumns.txt", "mnumnemRemoveColumns.txt", "mnuacclRemoveColumns.txt" );
    		popupCol.add( menuItem );
    		popupCol.addSeparator();
    		menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnRemove, MAIN_RESOURCE_TAG, 
    				cis.length==1 ? "mnuRemoveColumn.txt" : "mnuRemoveColumns.txt", "mnudescRemoveColumns.txt", "mnumnemRemoveColumns.txt", "mnuacclRemoveColumns.txt" );
    		columnMenu.add( menuItem );
    		columnMenu.addSeparator();
    	}
    	JMenuItem menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnFilterDialog, MAIN_RESOURCE_TAG, 
    	"mnuFilterDialog.txt", "mnudescFilterDialog.txt", "mnumnemFilterDialog.txt", "mnuacclFilterDialog.txt" );
    	popupCol.add( menuItem );
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnFilterDialog, MAIN_RESOURCE_TAG, 
    	    	"mnuFilterDialog.txt", "mnudescFilterDialog.txt", "mnumnemFilterDialog.txt", "mnuacclFilterDialog.txt" );
    	columnMenu.add( menuItem );

    	JMenu menu = RB.makeMenu( MAIN_RESOURCE_TAG, "mnuCreateColumn.txt", "mnudescCreateColumn.txt", "mnumnemCreateColumn.txt" );
    	// Edit is offered for exactly one selected column with a non-empty grgid, or when the
    	// first selected column was built from an expression.
    	if ( ( cis.length == 1 && cis[0].grgid != null && !cis[0].grgid.equals( "" ) ) || cis[0].isBuiltFromExpression)
    	{
    		menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnEditColumn, MAIN_RESOURCE_TAG, 
    		    	   	"mnuCreateColumnEditDialog.txt", "mnudescCreateColumnEditDialog.txt", "mnumnemCreateColumnEditDialog.txt", "mnuacclCreateColumnEditDialog.txt" );
    		menu.add( menuItem );
    		menu.addSeparator();
    	}

    	menuItem = new JMenuItem( RB.getStringResource( MAIN_RESOURCE_TAG, "mnuCreateColumnComputedDialog.txt" ) );
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnCreateCalcColumn, MAIN_RESOURCE_TAG, 
    		    	   	"mnuCreateColumnComputedDialog.txt", "mnudescCreateColumnComputedDialog.txt", "mnumnemCreateColumnComputedDialog.txt", "mnuacclCreateColumnComputedDialog.txt" );
    	menu.add( menuItem );
    	menu.addSeparator();

    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnCreateGroupColumn, MAIN_RESOURCE_TAG, 
		    	"mnuGroupDialog.txt", "mnudescGroupDialog.txt", "mnumnemGroupDialog.txt", "mnuacclGroupDialog.txt" );
    	menu.add( menuItem );
    	    	
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnSameGroup, MAIN_RESOURCE_TAG, 
    	    	"mnuCreateColumnSameAsDialog.txt", "mnudescCreateColumnSameAsDialog.txt", "mnumnemCreateColumnSameAsDialog.txt", "mnuacclCreateColumnSameAsDialog.txt" );
    	// These items carry action commands ("SameG", "Traffic", "SameTL") that their actions
    	// receive when chosen.
    	menuItem.setActionCommand( "SameG" );
    	menu.add( menuItem );
    	    	
    	popupCol.add( menu );
    	    	
    	menu = RB.makeMenu( MAIN_RESOURCE_TAG, "mnuTrafficLight.txt", "mnudescTrafficLight.txt", "mnumnemTrafficLight.txt" );
    	// Traffic-light edit appears only for exactly one selected column with a non-empty tlgid;
    	// clear and the dialogs are always listed.
    	if ( cis.length == 1 && cis[0].tlgid != null && !cis[0].tlgid.equals( "" ) )
    	{
    		menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnTrafficLightEdit, MAIN_RESOURCE_TAG, 
	    	"mnuTrafficLightEditDialog.txt", "mnudescTrafficLightEditDialog.txt", "mnumnemTrafficLightEditDialog.txt", "mnuacclTrafficLightEditDialog.txt" );
    		menu.add( menuItem );
    	}

    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnTrafficLightClear, MAIN_RESOURCE_TAG, 
    		   	"mnuTrafficLightClearTrafficLight.txt", "mnudescTrafficLightClearTrafficLight.txt", "mnumnemTrafficLightClearTrafficLight.txt", "mnuacclTrafficLightClearTrafficLight.txt" );
    	menu.add( menuItem );
    	menu.addSeparator();

    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnTrafficLight, MAIN_RESOURCE_TAG, 
		   	"mnuTrafficLightDialog.txt", "mnudescTrafficLightDialog.txt", "mnumnemTrafficLightDialog.txt", "mnuacclTrafficLightDialog.txt" );
    	menuItem.setActionCommand( "Traffic" );
    	menu.add( menuItem );
    	    	
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnSameTrafficLight, MAIN_RESOURCE_TAG, 
	   	"mnuTrafficLightSameAsDialog.txt", "mnudescTrafficLightSameAsDialog.txt", "mnumnemTrafficLightSameAsDialog.txt", "mnuacclTrafficLightSameAsDialog.txt" );
    	menuItem.setActionCommand( "SameTL" );
    	menu.add( menuItem );
    	    	
    	popupCol.add( menu );

    	popupCol.addSeparator();
    	columnMenu.addSeparator();

    	menu = RB.makeMenu( MAIN_RESOURCE_TAG, "mnuSort.txt", "mnudescSort.txt", "mnumnemSort.txt" );
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnSortAscending, MAIN_RESOURCE_TAG, 
    	    	"mnuSortAscending.txt", "mnudescSortAscending.txt", "mnumnemSortAscending.txt", "mnuacclSortAscending.txt" );
    	menu.add( menuItem );
    	
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnSortDescending, MAIN_RESOURCE_TAG, 
    				"mnuSortDescending.txt", "mnudescSortDescending.txt", "mnumnemSortDescending.txt", "mnuacclSortDescending.txt" );
    	menu.add( menuItem );
    	
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnSortClear, MAIN_RESOURCE_TAG, 
    			"mnuSortClearSort.txt", "mnudescSortClearSort.txt", "mnumnemSortClearSort.txt", "mnuacclSortClearSort.txt" );
		menu.add( menuItem );
		
		menu.addSeparator();
		
		menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnSortDialog, MAIN_RESOURCE_TAG, 
				"mnuSortDialog.txt", "mnudescSortDialog.txt", "mnumnemSortDialog.txt", "mnuacclSortDialog.txt" );
		menu.add( menuItem );
		
		popupCol.add( menu );

    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnOrder, MAIN_RESOURCE_TAG, 
    		    "mnuOrderDialog.txt", "mnudescOrderDialog.txt", "mnumnemOrderDialog.txt", "mnuacclOrderDialog.txt" );
    	popupCol.add( menuItem );
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnOrder, MAIN_RESOURCE_TAG, 
			"mnuOrderDialog.txt", "mnudescOrderDialog.txt", "mnumnemOrderDialog.txt", "mnuacclOrderDialog.txt" );
    	columnMenu.add( menuItem );

    	popupCol.addSeparator();
    	columnMenu.addSeparator();
    	    	
    	menu = RB.makeMenu( MAIN_RESOURCE_TAG, "mnuSummaryStatistics.txt", "mnudescSummaryStatistics.txt", "mnumnemSummaryStatistics.txt" );
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataSumStatsSelected, MAIN_RESOURCE_TAG, 
    	    	"mnuSummaryStatisticsSelectedColumn.txt", "mnudescSummaryStatisticsSelectedColumn.txt", "mnumnemSummaryStatisticsSelectedColumn.txt", "mnuacclSummaryStatisticsSelectedColumn.txt" );
    	menu.add( menuItem );
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataSumStatsAll, MAIN_RESOURCE_TAG, 
    	    	"mnuSummaryStatisticsAllColumns.txt", "mnudescSummaryStatisticsAllColumns.txt", "mnumnemSummaryStatisticsAllColumns.txt", "mnuacclSummaryStatisticsAllColumns.txt" );
    	menu.add( menuItem );
    	popupCol.add( menu );
    	
    	popupCol.addSeparator();
    	columnMenu.addSeparator();
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnProperties, MAIN_RESOURCE_TAG, 
    	    	"mnuPropertiesDialog.txt", "mnudescPropertiesDialog.txt", "mnumnemPropertiesDialog.txt", "mnuacclPropertiesDialog.txt" );
    	popupCol.add( menuItem );
    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnProperties, MAIN_RESOURCE_TAG, 
    	    	"mnuPropertiesDialog.txt", "mnudescPropertiesDialog.txt", "mnumnemPropertiesDialog.txt", "mnuacclPropertiesDialog.txt" );
    	columnMenu.add( menuItem );

    	// Offer expand / collapse only when every selected column is expandable.
    	boolean isExpandable = true;
    	for(int selColCnt = 0; selColCnt < cis.length; selColCnt++) {
    		if (cis[selColCnt] != null && !cis[selColCnt].isExpandable) {
    			isExpandable=false;
    			break;
    		}
    	}
    	
    	if (isExpandable) {
    		popupCol.addSeparator();
    		columnMenu.addSeparator();
	    	// The label and description are passed as text already filled in with "Visits", while
	    	// the mnemonic and accelerator are still passed as keys.
	    	menuItem = RB.makeMenuItemFromStrings(dataexplorerController.getDEActions().dataColumnExpandColumn, MAIN_RESOURCE_TAG, Message.format(RB.getStringResource(MAIN_RESOURCE_TAG, "mnuShowExpandedSummaryInfo.txt"),
	    			"Visits"), RB.getStringResource(MAIN_RESOURCE_TAG, "mnudescShowExpandedSummaryInfo.txt"),
	    	    	"mnumnemShowExpandedSummaryInfo.txt", "mnuacclShowExpandedSummaryInfo.txt" );
	    		popupCol.add(menuItem);
    		menuItem = RB.makeMenuItemFromStrings(dataexplorerController.getDEActions().dataColumnExpandColumn, MAIN_RESOURCE_TAG, Message.format(RB.getStringResource(MAIN_RESOURCE_TAG, "mnuShowExpandedSummaryInfo.txt"),
    			"Visits"), RB.getStringResource(MAIN_RESOURCE_TAG, "mnudescShowExpandedSummaryInfo.txt"),
    	    	"mnumnemShowExpandedSummaryInfo.txt", "mnuacclShowExpandedSummaryInfo.txt" );
    		columnMenu.add(menuItem);    		
    		menuItem = RB.makeMenuItemFromStrings(dataexplorerController.getDEActions().dataColumnCollapseColumn, MAIN_RESOURCE_TAG, Message.format(RB.getStringResource(MAIN_RESOURCE_TAG, "mnuHideExpandedSummaryInfo.txt"),
    				"Visits"), RB.getStringResource(MAIN_RESOURCE_TAG, "mnudescHideExpandedSummaryInfo.txt"),
    		    	"mnumnemHideExpandedSummaryInfo.txt", "mnuacclHideExpandedSummaryInfo.txt" );
    		popupCol.add(menuItem);    		
    		menuItem = RB.makeMenuItemFromStrings(dataexplorerController.getDEActions().dataColumnCollapseColumn, MAIN_RESOURCE_TAG, Message.format(RB.getStringResource(MAIN_RESOURCE_TAG, "mnuHideExpandedSummaryInfo.txt"),
    				"Visits"), RB.getStringResource(MAIN_RESOURCE_TAG, "mnudescHideExpandedSummaryInfo.txt"),
    		    	"mnumnemHideExpandedSummaryInfo.txt", "mnuacclHideExpandedSummaryInfo.txt" );
    		columnMenu.add(menuItem);    		
    	}
    	    	
    	// The menus are rebuilt and columnMenu refilled on every call, but the popup is shown only
    	// when the event is the platform's popup trigger.
    	if(e.isPopupTrigger()) 
    		popupCol.show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * Removes the previous mouse listeners, then either disables the view when the model has no
     * columns or reapplies column widths, rebuilds the row and cell popups, installs renderers and
     * adds new mouse listeners.
     */
    private void setTableProps()
    {
        IBTable tableView = mainTable;
        IBTable fixedTableView = fixedTable;
        
        // Get current table props
        JTableHeader th = tableView.getTableHeader();
        JTableHeader fixedTh = fixedTableView.getTableHeader();

        // Remove triggers from listeners
        th.removeMouseListener( madTableHeader );
        th.removeMouseMotionListener( mmadTableHeader );
        fixedTh.removeMouseListener( madFixedTableHeader );
        fixedTh.removeMouseMotionListener( mmadFixedTableHeader );
        tableView.removeMouseListener( madTable );
        fixedTableView.removeMouseListener(madFixedTable );
        
        // Set up the table characteristics
        int colCount = mainTable.getColumnModel().getColumnCount();
        // With zero columns nothing is re-registered, so the tables stay without mouse handling
        // until a later rebuild finds columns.
        if ( colCount <= 0 )
        {
        	vertScroll.setEnabled( false );
        	horizScroll.setEnabled( false );
        	mainTable.setEnabled( false );
        	fixedTable.setEnabled( false );
        }
        else
        {
	    	if ( dataexplorerController.getHoldKeyColumns() ) {
	    		Integer colWidth = null;
	    		
	            // Fixed column 0 is the row-number column; fixed column ii>0 maps to column info
	            // ii-1. Fixed columns [row#, KEY1, KEY2] read "**ROW_NUM**", then the mnemonics of
	            // infos 0 and 1.
	            for( int ii = 0; ii < fixedTable.getColumnModel().getColumnCount(); ii++ )
		    		{
		                if ( ii > 0 )
		                {
		                  ColumnInfo ci = dataexplorerController.getColumnInfoByNumber( ii - 1 );  // for row number column adjust the index
		                  colWidth = ( Integer )colWidths.get( ci.mnemonic );
		                	if ( dataexplorerController.auditSwitch ) logger.trace("Setting column width for " + ci.mnemonic + "[" + ii + "]" + " = " );
		                }
		                else
		                {
		                  colWidth = (Integer) colWidths.get( "**ROW_NUM**" );
		                  if ( dataexplorerController.auditSwitch ) logger.trace( "Setting column width for **ROW_NUM**[" + ii + "]" + " = " );
		                }
		            if ( colWidth != null)
		            {
		            	if ( dataexplorerController.auditSwitch ) logger.trace(colWidth.toString());
		                // Preferred width and actual width are both set, so the new width shows at
		                // once and is kept when the table lays its columns out again.
		                fixedTable.getColumnModel().getColumn( ii ).setPreferredWidth( colWidth.intValue() );
		                fixedTable.getColumnModel().getColumn( ii ).setWidth( colWidth.intValue() );  
		            }	
		    		}
	    		
	    		for( int ii = 0; ii < mainTable.getColumnModel().getColumnCount(); ii++ )
	    		{
	                // Main column ii reads column info (ii-1) plus the number of held columns, the
	                // same index StyleRenderer uses for alignment; with 2 held columns, main
	                // column 3 reads info 4.
	                ColumnInfo ci = dataexplorerController.getColumnInfoByNumber( ((ii - 1)+ (dataexplorerController.getHoldKeyColumns() ? dataexplorerController.getHeldColumns().length : 0)) ); //adjust ci number for the number of columns held
	                colWidth = ( Integer )colWidths.get( ci.mnemonic );
	                if ( dataexplorerController.auditSwitch ) logger.trace("Setting column width for " + ci.mnemonic + "[" + ii + "]" + " = " );
	            if ( colWidth != null)
	            	{
					if ( dataexplorerController.auditSwitch ) logger.trace(colWidth.toString());
					  mainTable.getColumnModel().getColumn( ii ).setPreferredWidth( colWidth.intValue() );
					  mainTable.getColumnModel().getColumn( ii ).setWidth( colWidth.intValue() );

	            	}
					else if ( dataexplorerController.auditSwitch ) logger.trace( "<No width defined>" );
	    		}
	    	} else {
	    		// Without held keys the row-number column is main column 0 and column ii>0 reads
	    		// info ii-1, since the held offset is 0 here.
	    		for( int ii = 0; ii < mainTable.getColumnModel().getColumnCount(); ii++ )
	    		{
	                Integer colWidth = null;
	                if ( ii > 0 )
	                {
	                  ColumnInfo ci = dataexplorerController.getColumnInfoByNumber( ((ii - 1)+ (dataexplorerController.getHoldKeyColumns() ? dataexplorerController.getHeldColumns().length : 0)) ); //adjust ci number for the number of columns held
	                  colWidth = ( Integer )colWidths.get( ci.mnemonic );
	                	if ( dataexplorerController.auditSwitch ) logger.trace("Setting column width for " + ci.mnemonic + "[" + ii + "]" + " = " );
	                }
	                else
	                {
	                  colWidth = (Integer) colWidths.get( "**ROW_NUM**" );
	                  if ( dataexplorerController.auditSwitch ) logger.trace( "Setting column width for **ROW_NUM**[" + ii + "]" + " = " );
	                }
	            if ( colWidth != null)
	            	{
	            	if ( dataexplorerController.auditSwitch ) logger.trace(colWidth.toString());
	                  mainTable.getColumnModel().getColumn( ii ).setPreferredWidth( colWidth.intValue() );
	                  mainTable.getColumnModel().getColumn( ii ).setWidth( colWidth.intValue() );

	            	}
	            else if ( dataexplorerController.auditSwitch ) logger.trace( "<No width defined>" );
	    		}
	    	}

            // Set popup triggers for row, cell, and column
            JMenuItem menuItem = null;

            // Set up popup for row header
        	JPopupMenu popupRow = new JPopupMenu();
        	rowMenu.removeAll();

            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataDrillDownRow, MAIN_RESOURCE_TAG, 
        	    	"mnuDrillDownRow.txt", "mnudescDrillDownRow.txt", "mnumnemDrillDownRow.txt", "mnuacclDrillDownRow.txt" );
        	menuItem.setActionCommand( "Row" );
            popupRow.add( menuItem );
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataDrillDownRow, MAIN_RESOURCE_TAG, 
        	    	"mnuDrillDownRow.txt", "mnudescDrillDownRow.txt", "mnumnemDrillDownRow.txt", "mnuacclDrillDownRow.txt" );
        	menuItem.setActionCommand( "Row" );
        	rowMenu.add( menuItem );
            
            popupRow.addSeparator();
            rowMenu.addSeparator();
            
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataRowExclude, MAIN_RESOURCE_TAG, 
        	    	"mnuExcludeRow.txt", "mnudescExcludeRow.txt", "mnumnemExcludeRow.txt", "mnuacclExcludeRow.txt" );
            popupRow.add( menuItem );
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataRowExclude, MAIN_RESOURCE_TAG, 
        	    	"mnuExcludeRow.txt", "mnudescExcludeRow.txt", "mnumnemExcludeRow.txt", "mnuacclExcludeRow.txt" );
            rowMenu.add( menuItem );
            
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataRowInclude, MAIN_RESOURCE_TAG, 
        	    	"mnuIncludeRow.txt", "mnudescIncludeRow.txt", "mnumnemIncludeRow.txt", "mnuacclIncludeRow.txt" );
            popupRow.add( menuItem );
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataRowInclude, MAIN_RESOURCE_TAG, 
        	    	"mnuIncludeRow.txt", "mnudescIncludeRow.txt", "mnumnemIncludeRow.txt", "mnuacclIncludeRow.txt" );
            rowMenu.add( menuItem );
            
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataRowIncludeAll, MAIN_RESOURCE_TAG, 
        	    	"mnuIncludeAllRows.txt", "mnudescIncludeAllRows.txt", "mnumnemIncludeAllRows.txt", "mnuacclIncludeAllRows.txt" );
            popupRow.add( menuItem );
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataRowIncludeAll, MAIN_RESOURCE_TAG, 
        	    	"mnuIncludeAllRows.txt", "mnudescIncludeAllRows.txt", "mnumnemIncludeAllRows.txt", "mnuacclIncludeAllRows.txt" );
            rowMenu.add( menuItem );

            // Set up popup for table cells
        	popupCell = new JPopupMenu();
        	cellMenu.removeAll();

            JMenu menu = RB.makeMenu( MAIN_RESOURCE_TAG, "mnuDrillDown.txt", "mnudescDrillDown.txt", "mnumnemDrillDown.txt" );
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataDrillDownCell, MAIN_RESOURCE_TAG, 
        	    	"mnuDrillDownCell.txt", "mnudescDrillDownCell.txt", "mnumnemDrillDownCell.txt", "mnuacclDrillDownCell.txt" );
        	menuItem.setActionCommand( "Cell" );
            menu.add( menuItem );
            // Cell and value drill-down use different actions and carry "Cell" and "Value" as
            // action commands.
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataDrillDownValue, MAIN_RESOURCE_TAG, 
        	    	"mnuDrillDownValue.txt", "mnudescDrillDownValue.txt", "mnumnemDrillDownValue.txt", "mnuacclDrillDownValue.txt" );
        	menuItem.setActionCommand( "Value" );
            menu.add( menuItem );
            popupCell.add( menu );
            
            popupCell.addSeparator();
            cellMenu.addSeparator();
            
            // Null column and value reduce each quick submenu to its fixed dialog items; calls
            // with a real column and value add the comparison items later.
            buildQuickFilter( null, null );
            popupCell.add( quickFilter );
            buildQuickGroup( null, null );
            popupCell.add( quickGroup );
            buildQuickTL( null, null );
            popupCell.add( quickTL );
            
            popupCell.addSeparator();
            cellMenu.addSeparator();
            
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataCellExclude, MAIN_RESOURCE_TAG, 
        	    	"mnuExcludeCell.txt", "mnudescExcludeCell.txt", "mnumnemExcludeCell.txt", "mnuacclExcludeCell.txt" );
            popupCell.add( menuItem );
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataCellExclude, MAIN_RESOURCE_TAG, 
        	    	"mnuExcludeCell.txt", "mnudescExcludeCell.txt", "mnumnemExcludeCell.txt", "mnuacclExcludeCell.txt" );
            cellMenu.add( menuItem );
            
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataCellInclude, MAIN_RESOURCE_TAG, 
        	    	"mnuIncludeCell.txt", "mnudescIncludeCell.txt", "mnumnemIncludeCell.txt", "mnuacclIncludeCell.txt" );
            menuItem.setActionCommand( "IncCell" );
            popupCell.add( menuItem );
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataCellInclude, MAIN_RESOURCE_TAG, 
        	    	"mnuIncludeCell.txt", "mnudescIncludeCell.txt", "mnumnemIncludeCell.txt", "mnuacclIncludeCell.txt" );
            menuItem.setActionCommand( "IncCell" );
            cellMenu.add( menuItem );
            
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataCellIncludeAll, MAIN_RESOURCE_TAG, 
        	    	"mnuIncludeAllCells.txt", "mnudescIncludeAllCells.txt", "mnumnemIncludeAllCells.txt", "mnuacclIncludeAllCells.txt" );
            menuItem.setActionCommand( "IncAllCell" );
            popupCell.add( menuItem );
            menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataCellIncludeAll, MAIN_RESOURCE_TAG, 
        	    	"mnuIncludeAllCells.txt", "mnudescIncludeAllCells.txt", "mnumnemIncludeAllCells.txt", "mnuacclIncludeAllCells.txt" );
            menuItem.setActionCommand( "IncAllCell" );
            cellMenu.add( menuItem );

            // Set renderers for each cell
            setCellRenderers();
    	
            // Set MouseAdapter for column heading
        	madTableHeader = new DataTableViewer$4( this, tableView, fixedTableView );
        	th.addMouseListener( madTableHeader );

            // Mark a column drag while dragging a column header
            mmadTableHeader = new DataTableViewer$5( this );
        	th.addMouseMotionListener( mmadTableHeader );
        	
            // Set MouseAdapter for selected column
        	madTable = new DataTableViewer$6( this, tableView, fixedTableView, popupRow );
        	tableView.addMouseListener( madTable );
        	
            // Set MouseAdapters for fixed column heading: the same handlers with the tables swapped
        	madFixedTableHeader = new DataTableViewer$4( this, fixedTableView, tableView );
        	fixedTh.addMouseListener( madFixedTableHeader );

        	// Show a text cursor while dragging in the fixed header
        	mmadFixedTableHeader = new MouseMotionAdapter() {
        		public void mouseDragged(MouseEvent e){
        			Cursor hand_cursor = new Cursor(Cursor.TEXT_CURSOR);
        			setCursor(hand_cursor);
        		}
        	};
        	fixedTh.addMouseMotionListener( mmadFixedTableHeader );

        	
            // Set MouseAdapter for fixed selected column
        	madFixedTable = new DataTableViewer$6( this, fixedTableView, tableView, popupRow );
        	fixedTableView.addMouseListener( madFixedTable );
        	
            // Reached only with columns present, undoing the disabling done by an earlier empty
            // model.
            vertScroll.setEnabled( true );
            horizScroll.setEnabled( true );
            mainTable.setEnabled( true );
            fixedTable.setEnabled( true );
        }
    }
      
  
    final void updateSelectionVars() {
    	updateSelectionVars( false );
    }
    
    /**
     * Copies the chosen table's selected columns and rows to the controller and enables the mirror
     * menus from what the controller then reports. Fixed-table columns are shifted down by the
     * held count: with 2 held, fixed columns [0,1,2] become [-2,-1,0]. Rows are passed unchanged,
     * since both tables share row order. Cell highlights are read back here but not set.
     */
    final void updateSelectionVars( boolean useFixedTable )
    {
        int[] selCols = null;
        int[] selRows = null;
        if ( useFixedTable )
        {
        	selCols = fixedTable.getSelectedColumns();
        	if ( selCols != null )
        	{
        		for ( int i=0;  i < selCols.length;  i++ )
                    selCols[i] = selCols[i] - dataexplorerController.getHeldColumns().length;
        	}
        	selRows = fixedTable.getSelectedRows();
        }
        else
        {
        	selCols = mainTable.getSelectedColumns();
        	selRows = mainTable.getSelectedRows();
        }

        dataexplorerController.setCurrHighliteCols( selCols );
        dataexplorerController.setCurrHighliteRows( selRows );

        columnMenu.setEnabled( dataexplorerController.getCurrHighliteCols() != null );
        rowMenu.setEnabled( dataexplorerController.getCurrHighliteRows() != null );
        cellMenu.setEnabled( dataexplorerController.getCurrHighliteCells() != null );
    }

    /**
     * Refills the quick filter submenu: the filter dialog item always, then comparison items when
     * colInfo is given. Character columns (datatype "C") have the value quoted by quoteString.
     * Analysis type "N" limits the choices to equals and not-equals; other types also get <, <=,
     * >= and >. datatype must be non-null here.
     */
    final void buildQuickFilter( ColumnInfo colInfo, String val )
    {
 	    String v = null;
        int j = 0;

        quickFilter.removeAll();
    	JMenuItem menuItem = RB.makeMenuItem( dataexplorerController.getDEActions().dataColumnFilterDialog, MAIN_RESOURCE_TAG, 
        	    	"mnuFilterDialog.txt", "mnudescFilterDialog.txt", "mnumnemFilterDialog.txt", "mnuacclFilterDialog.txt" );
        quickFilter.add( menuItem );
        quickFilter.addSeparator();
        
        if ( colInfo == null )
        	return;
        
    	String mnemonic = colInfo.mnemonic;
    	String antype = colInfo.analtype;
    	String vartype = colInfo.datatype;
    	boolean isString = antype != null && antype.equals( "N" );
    	
        if( vartype.equals( "C" ))
        	v = DataExplorerController.quoteString( val );
        else
        	v = val;

        String ex;

        // Each quick filter item carries its expression after an "Expr: " prefix in the action command.
        if ( !isString )
        {
        	ex = Message.format(RB.getStringResource(MAIN_RESOURCE_TAG, "mnuVarLessThanValue.txt"), mnemonic, v );
        	menuItem = new JMenuItem( ex );
        	// setAction resets the item from the action, so the text and action command are set
        	// after it; the command is "Expr: " followed by the exact text shown on the item.
        	menuItem.setAction( dataexplorerController.getDEActions().dataColumnFilter );
        	menuItem.setText( ex );
	        	menuItem.setActionCommand( "Expr: "+ex );
        	quickFilter.add( menuItem );
        	
        	ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarLessThanEqualValue.txt" ), mnemonic, v );
        	menuItem = new JMenuItem( ex );
        	menuItem.setAction( dataexplorerController.getDEActions().dataColumnFilter );
        	menuItem.setText( ex );
	        	menuItem.setActionCommand( "Expr: "+ex );
        	quickFilter.add( menuItem );
        }
        
        ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarEqualValue.txt" ), mnemonic, v );
        menuItem = new JMenuItem( ex );
        menuItem.setAction( dataexplorerController.getDEActions().dataColumnFilter );
        menuItem.setText( ex );
        	menuItem.setActionCommand( "Expr: "+ex );
        quickFilter.add( menuItem );
        
        ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarNotEqualValue.txt" ), mnemonic, v );
        menuItem = new JMenuItem( ex );
        menuItem.setAction( dataexplorerController.getDEActions().dataColumnFilter );
        menuItem.setText( ex );
        	menuItem.setActionCommand( "Expr: "+ex );
        quickFilter.add( menuItem );
        
        if ( !isString )
        {
        	ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarGreaterThanEqualValue.txt" ), mnemonic, v );
        	menuItem = new JMenuItem( ex );
        	menuItem.setAction( dataexplorerController.getDEActions().dataColumnFilter );
        	menuItem.setText( ex );
	        	menuItem.setActionCommand( "Expr: "+ex );
        	quickFilter.add( menuItem );
        	
        	ex = Message.format(RB.getStringResource(MAIN_RESOURCE_TAG, "mnuVarGreaterThanValue.txt"), mnemonic, v );
        	menuItem = new JMenuItem( ex );
        	menuItem.setAction( dataexplorerController.getDEActions().dataColumnFilter );
        	menuItem.setText( ex );
	        	menuItem.setActionCommand( "Expr: "+ex );
        	quickFilter.add( menuItem );
        }
    }

    /**
     * Refills the quick group submenu: the group dialog item always, range and frequency items
     * when both ci and val are given, then value items chosen by extlflag. Values are wrapped in
     * double quotes unless datatype is null or "N": val 40 with datatype "N" gives the command
     * "Group: EQ 40", and abc with "C" gives "Group: EQ \"abc\"".
     */
    public void buildQuickGroup( ColumnInfo ci, String val )
    {
		quickGroup.removeAll();

    	JMenuItem menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnCreateGroupColumn, MAIN_RESOURCE_TAG, 
	    	"mnuGroupDialog.txt", "mnudescGroupDialog.txt", "mnumnemGroupDialog.txt", "mnuacclGroupDialog.txt" );

		quickGroup.add( menuItem );
		quickGroup.addSeparator();

		if ( ci == null || val == null )
			return;
		
	    String mnemonic = ci.mnemonic;
	    String type = ci.datatype;

    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnGroupRange, MAIN_RESOURCE_TAG, 
	    	"mnuGroupRange.txt", "mnudescGroupRange.txt", "mnumnemGroupRange.txt", "mnuacclGroupRange.txt" );
	    menuItem.setActionCommand( "Group: Range" );
		quickGroup.add( menuItem );

    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnGroupFrequency, MAIN_RESOURCE_TAG, 
	    	"mnuGroupFrequency.txt", "mnudescGroupFrequency.txt", "mnumnemGroupFrequency.txt", "mnuacclGroupFrequency.txt" );
	    menuItem.setActionCommand( "Group: Freq" );
		quickGroup.add( menuItem );

		quickGroup.addSeparator();
        
        String v;

        if( type != null && !type.equals( "N" ))
        	v = "\"" + val + "\"";
        else
        	v = val;

        // extlflag "K" stops after the range and frequency items; "R" adds less-or-equal and
        // greater-than around equals; any other flag gets equals alone. extlflag must be non-null.
        if ( ci.extlflag.equals( "K" ))
        	return;
        
        if ( ci.extlflag.equals( "R" ))
        {
        	String ex = Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarLessThanEqualValue.txt"), mnemonic, v );
	        menuItem = new JMenuItem( ex );
	        menuItem.setAction(dataexplorerController.getDEActions().dataColumnGroup);
	        // The command carries an operator code and the quoted value, not the displayed text as
	        // the quick filter does.
	        menuItem.setActionCommand( "Group: LE "+v );
	        menuItem.setText( ex );
	        quickGroup.add( menuItem );
        }

        String ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarEqualValue.txt"), mnemonic, v );
        menuItem = new JMenuItem( ex );
        menuItem.setAction(dataexplorerController.getDEActions().dataColumnGroup);
        menuItem.setActionCommand( "Group: EQ "+v );
        menuItem.setText( ex );
        quickGroup.add( menuItem );
        
        if ( ci.extlflag.equals( "R" ))
        {
        	ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarGreaterThanValue.txt"), mnemonic, v );
	        menuItem = new JMenuItem( ex );
	        menuItem.setAction(dataexplorerController.getDEActions().dataColumnGroup);
	        menuItem.setActionCommand( "Group: GT "+v );
	        menuItem.setText( ex );
	        quickGroup.add( menuItem );
        }
    }

    /**
     * Mirrors buildQuickGroup for traffic lights: dialog and clear items always, range and
     * frequency when ci and val are given, then LE, EQ and GT items governed by extlflag. Commands
     * read "Traffic: " plus an operator code and the value, quoted unless datatype is null or "N".
     */
    public void buildQuickTL( ColumnInfo ci, String val )
    {
   	  	quickTL.removeAll();
        JMenuItem menuItem = RB.makeMenuItem( dataexplorerController.getDEActions().dataColumnTrafficLight, MAIN_RESOURCE_TAG, 
        	   	"mnuTrafficLightDialog.txt", "mnudescTrafficLightDialog.txt", "mnumnemTrafficLightDialog.txt", "mnuacclTrafficLightDialog.txt" );
    	menuItem.setActionCommand( "Traffic" );
    	quickTL.add( menuItem );

    	menuItem = RB.makeMenuItem(dataexplorerController.getDEActions().dataColumnTrafficLightClear, MAIN_RESOURCE_TAG, 
    		   	"mnuTrafficLightClearTrafficLight.txt", "mnudescTrafficLightClearTrafficLight.txt", "mnumnemTrafficLightClearTrafficLight.txt", "mnuacclTrafficLightClearTrafficLight.txt" );
    	quickTL.add( menuItem );
    	quickTL.addSeparator();

        if ( ci == null || val == null )
        	return;
        
        String mnemonic = ci.mnemonic;
        String type = ci.datatype;

    	menuItem = RB.makeMenuItem( dataexplorerController.getDEActions().dataColumnTrafficLightRange, MAIN_RESOURCE_TAG, 
	        "mnuTrafficLightRange.txt", "mnudescTrafficLightRange.txt", "mnumnemTrafficLightRange.txt", "mnuacclTrafficLightRange.txt" );
	    menuItem.setActionCommand( "Traffic: Range" );
	    quickTL.add( menuItem );

    	menuItem = RB.makeMenuItem( dataexplorerController.getDEActions().dataColumnTrafficLightFrequency, MAIN_RESOURCE_TAG, 
	        "mnuTrafficLightFrequency.txt", "mnudescTrafficLightFrequency.txt", "mnumnemTrafficLightFrequency.txt", "mnuacclTrafficLightFrequency.txt" );
	    menuItem.setActionCommand( "Traffic: Freq" );
	    quickTL.add( menuItem );

	    quickTL.addSeparator();
    	
        String v;

        if( type != null && !type.equals( "N" ))
        	v = "\"" + val + "\"";
        else
        	v = val;

        // A "K" column stops after the range and frequency items, as in buildQuickGroup.
        if ( ci.extlflag.equals( "K" ))
        	return;
        
        if ( ci.extlflag.equals( "R" ))
        {
        	String ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarLessThanEqualValue.txt"), mnemonic, v );
	        menuItem = new JMenuItem( ex );
	        menuItem.setAction(dataexplorerController.getDEActions().dataColumnTrafficLight);
	        menuItem.setActionCommand( "Traffic: LE "+v );
	        menuItem.setText( ex );
	        quickTL.add( menuItem );
        }

        String ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarEqualValue.txt"), mnemonic, v );
        menuItem = new JMenuItem( ex );
        menuItem.setAction(dataexplorerController.getDEActions().dataColumnTrafficLight);
        menuItem.setActionCommand( "Traffic: EQ "+v );
        menuItem.setText( ex );
        quickTL.add( menuItem );
        
        if ( ci.extlflag.equals( "R" ))
        {
        	ex = Message.format(RB.getStringResource( MAIN_RESOURCE_TAG, "mnuVarGreaterThanValue.txt"), mnemonic, v );
	        menuItem = new JMenuItem( ex );
	        menuItem.setAction(dataexplorerController.getDEActions().dataColumnTrafficLight);
	        menuItem.setActionCommand( "Traffic: GT "+v );
	        menuItem.setText( ex );
	        quickTL.add( menuItem );
        }
    }
    
    /**
     * One COLUMN_CELL renderer is shared by every main column, then the row-number column gets a
     * ROW_CELL_HEADER renderer. The do-while reads one element before testing, so it needs at
     * least one column, which setTableProps guarantees.
     */
    private void setCellRenderers()
    {
        StyleRenderer myRend = new StyleRenderer( this, StyleRenderer.COLUMN_CELL );
        TableColumn c = null;
        
        Enumeration enumer = mainTable.getColumnModel().getColumns();
        do 
        {
        	c = (TableColumn)enumer.nextElement();
        	c.setCellRenderer( myRend );
        } while ( enumer.hasMoreElements() );

        if ( dataexplorerController.getHoldKeyColumns() ) {
	        // fixedTable renderers
	        myRend = new StyleRenderer( this, StyleRenderer.ROW_CELL_HEADER );
	        fixedTable.getColumnModel().getColumn( 0 ).setCellRenderer( myRend );
	        
	        // Renderer for the remaining held columns
	        myRend = new StyleRenderer( this, StyleRenderer.ROW_CELL );
	        
	        // ROW_CELL goes to fixed columns 1 through getHeldColumns().length - 1; with three
	        // held columns that is fixed columns 1 and 2.
	        int nHeld = 1;
	        for(nHeld = 1; nHeld < dataexplorerController.getHeldColumns().length; nHeld++) {
		        fixedTable.getColumnModel().getColumn( nHeld ).setCellRenderer( myRend );	        	
	        }        
        } else {
        	// Style renderer to display the row number column in its own cell
        	myRend = new StyleRenderer( this, StyleRenderer.ROW_CELL_HEADER );
        	// Replaces the shared renderer on main column 0, which holds the row number when no
        	// keys are held.
        	mainTable.getColumnModel().getColumn( 0 ).setCellRenderer( myRend );
        }
    }

    /**
     * Paints one cell type: ROW_CELL_HEADER shows the row number centred on light gray, ROW_CELL
     * left-aligns held values, and COLUMN_CELL aligns by column format. The overridden colour
     * setters remember the unselected colours, while painting goes through super's setters so
     * per-cell styles do not overwrite those remembered values.
     */
    private static class StyleRenderer extends DefaultTableCellRenderer implements TableCellRenderer
    {
        public final static int COLUMN_CELL = 3;
        public final static int ROW_CELL_HEADER = 1;
        public final static int ROW_CELL = 2;
        
        private boolean rowHeader;
        private int rowType = 0;
        private final DataTableViewer viewer;
        
        private Color unselectedForeground;
        private Color unselectedBackground;

        public void setForeground( Color c ) {
            super.setForeground(c);
            unselectedForeground = c;
        }

        public void setBackground( Color c ) {
            super.setBackground(c);
            unselectedBackground = c;
        }
            
        StyleRenderer( DataTableViewer viewer, int type )
        {
            this.viewer = viewer;
            rowType = type;
            switch ( type )
            {
            	case ROW_CELL_HEADER:
            		setBackground(  Color.lightGray );
            		setHorizontalAlignment( JLabel.CENTER );
            		rowHeader = true;
            		break;
            	case ROW_CELL:
            		setHorizontalAlignment( JLabel.LEFT );
            		break;
            }
        }

        /**
         * Applies the focus border, then colours in priority order: selection colours, then the
         * style of rows marked "E" in their row ID, then tags inside the cell value, then style -1
         * as the default. Row headers take the Integer value as text; other cells need a String.
         */
        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
        {
            if (hasFocus)
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            else
                setBorder(noFocusBorder);
            
    		boolean styleSet = false;
    		boolean tlSet = false;
            if ( isSelected ) {
        		super.setForeground( table.getSelectionForeground() );
        		super.setBackground( table.getSelectionBackground() );        			
        		styleSet = true;
            }
    		if ( !styleSet )
	    	{
				// Row IDs are tab-separated; when the part after the first tab starts with "E",
				// the row gets style 1. "17\tE" is styled; "17" with no tab is not. getRowID must
				// not return null.
				String s = viewer.dataModel.getRowID( row );
				boolean isX = false;
				boolean isH = false;
				int index = s.indexOf( '\t' );
				if ( index != -1 )
				{
					isX = s.startsWith( "E", index+1 );
					isH = !isX;
					index = s.indexOf( '\t', index+1 );
					if ( index != -1 )
						isH = true;
					if ( isX )
					{
			            PPVStyle style = viewer.dataexplorerController.getStyle( 1 );
		            	super.setBackground( style.bg );
		            	super.setForeground( style.fg );
		            	super.setFont( style.font );
		            	styleSet = true;
					}
				}
	    	}
            
            if ( rowHeader )
            {
    			this.setHorizontalAlignment( JLabel.CENTER );
                setValue( ( (Integer)value ).toString() );
        		if ( !styleSet )
        		{
		            // When no style applied, the header uses the colours remembered from the
		            // constructor, such as light gray, and falls back to the table's colours.
		            super.setForeground( unselectedForeground != null ? unselectedForeground : table.getForeground());
		            super.setBackground( unselectedBackground != null ? unselectedBackground : table.getBackground());
        		}
            }
            else
            {
	            String s = (String)value;
	            int off = 0;
	            int index;
	            // The value is split on tabs: the first part is the displayed text and each later
	            // part is a tag. "42.5\tB3\tX" shows 42.5, applies style 3 from the B tag, and
	            // then style 1 from the X tag.
	            do
	            {
	            	index = s.indexOf( '\t', off );
	                if ( off == 0 )
	                {
	                	if ( index == -1 )
	                		setValue(s);
	                	else
	                		setValue( s.substring( 0, index ));
	                	if ( this.rowType == ROW_CELL )
	                		this.setHorizontalAlignment( JLabel.LEFT );
	                	else
	                	{
			                // Column info index is view column - 1 plus the held count; with no
			                // held keys column 3 reads info 2. Formats "SASCHAR" and "USER" align
			                // left, others right, and a null info keeps the previous alignment.
			                ColumnInfo c = viewer.dataexplorerController.getColumnInfoByNumber( column - 1 + (viewer.dataexplorerController.getHoldKeyColumns() ? viewer.dataexplorerController.getHeldColumns().length : 0));
			            	if ( c != null ) {			            	
			            	this.setHorizontalAlignment( c.formatType.equals("SASCHAR") || c.formatType.equals("USER") ? JLabel.LEFT : JLabel.RIGHT );
			            	}
	                	}
	                }
	                else
	                {
	                	String p;
	                	if ( index != -1 )
	                		p = s.substring( off, index);
	                	else
	                		p = s.substring( off );
	                	// A "B<n>" tag applies style n unless selection or a row style already
	                	// applied; a number that fails to parse falls back to style -1.
	                	if ( p.startsWith( "B" ))
	                	{
	                		if ( !styleSet )
	                		{
	                			tlSet = true;
	                			int nStyleNum = -1;
	                			try
	                			{
	                				nStyleNum = Integer.parseInt( p.substring( 1 ));
	                			}
	                			catch ( Exception ex )
	                			{
	                				nStyleNum = -1;
	                			}
					            PPVStyle style = viewer.dataexplorerController.getStyle( nStyleNum );
			            		super.setBackground( style.bg );
			            		super.setForeground( style.fg );				            		
			            		this.setFont( style.font );				            		
			            		styleSet = true;
	                		}
	                	}
	                	else if ( p.startsWith( "X" ))
	                	{
	    		            // An "X" tag applies style 1 over a B tag style (tlSet), but not over
	    		            // selection colours or a row style.
	    		            if ( !styleSet || tlSet )
	    		            {
					            PPVStyle style = viewer.dataexplorerController.getStyle( 1 );
			            		super.setBackground( style.bg );
			            		super.setForeground( style.fg );
			            		this.setFont( style.font );
			            		styleSet = true;
	    		            }
	                	}
	                }
	                // Moves past the tab just found; when indexOf returned -1, the loop ends after
	                // handling this last part.
	                off = index + 1;
	            } while ( index !=-1 );
			    if ( !styleSet )
			    {
		            PPVStyle style = viewer.dataexplorerController.getStyle( -1 );
		            super.setBackground( style.bg );
		            super.setForeground( style.fg );
		            this.setFont( style.font );
			    }
            }
            // The cell is painted opaque unless its background equals an opaque table's
            // background, so the table fill already covers it.
            Color back = super.getBackground();
            boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
            setOpaque(!colorMatch);
            return this;
        }
    }
    
    /**
     * Study, measure, filter, display-name and hold-key changes rebuild the models through
     * setModel; sort, traffic-light, exclusion and precision changes only refresh the current
     * model and repaint. Only a study change resets the scroll position and sets the status line
     * back to placeholders.
     */
    private class MyPPVListener extends PPVAdapter
    {
        public void preSelectedStudyChanged(PPVEvent e)
        {
        }
    
        public void postSelectedStudyChanged(PPVEvent e)
        {
            setModel( true );
            statusLine.init();
        }
    
        public void selectedMeasuresChanged(PPVEvent e)
        {
            setModel( false );
            statusLine.update();
        }
        
        public void sortOrderChanged(PPVEvent e)
        {
        	if ( dataexplorerController.auditSwitch ) System.out.println("SortOrdreChanged event");

        	// Refreshes the existing model instead of rebuilding it, so widths, renderers and
        	// listeners stay in place; selection is cleared in both tables.
        	dataModel.refreshData();
    		mainTable.clearSelection();
    		mainTable.repaint();
    		fixedTable.clearSelection();
    		fixedTable.repaint();
        }
        
        public void tlChanged(PPVEvent e)
        {
        	if ( dataexplorerController.auditSwitch ) System.out.println("tlChanged event");
	        dataModel.refreshData();
			mainTable.clearSelection();
			mainTable.repaint();
			fixedTable.clearSelection();
			fixedTable.repaint();
        }
        
        public void excludedRowsChanged(PPVEvent e)
        {
        	if ( dataexplorerController.auditSwitch ) System.out.println("excludedRowsChanged event");
	        dataModel.refreshData();
			mainTable.clearSelection();
			statusLine.update();
			mainTable.repaint();
			fixedTable.clearSelection();
			fixedTable.repaint();
        }
        
        public void excludedCellsChanged(PPVEvent e)
        {
        	if ( dataexplorerController.auditSwitch ) System.out.println("excludedCellsChanged event");
	        dataModel.refreshData();
			mainTable.clearSelection();
			statusLine.update();
			mainTable.repaint();
			fixedTable.clearSelection();
			fixedTable.repaint();
        }
        
        public void filterChanged(PPVEvent e)
        {
        	if ( dataexplorerController.auditSwitch ) System.out.println("filterChanged event");
			// The status line is updated before setModel replaces dataModel, so its column count
			// comes from the model being replaced.
			statusLine.update();
            setModel( false );
        }
        
        public void varDisplayNameChanged(PPVEvent e)
        {
        	if ( dataexplorerController.auditSwitch ) System.out.println("varDisplayNameChanged event");
            setModel( false );
        }
    
        public void varDisplayPrecisionChanged(PPVEvent e)
        {
        	if ( dataexplorerController.auditSwitch ) System.out.println("varDisplayPrecisionChanged event");
	        dataModel.refreshData();
			statusLine.update();
			mainTable.repaint();
        }
        
        /**
         * setModel attaches or removes the row header according to the new hold setting.
         */
        public void AppletOptionHoldKeysChanged(PPVEvent e){
               setModel( false );
        }
        
        public void AppletOptionAllowColDragChanged(PPVEvent e){
               // Only the main header follows the option; the fixed header stays non-reorderable.
               JTableHeader jthTemp = mainTable.getTableHeader();
               jthTemp.setReorderingAllowed(dataexplorerController.getAllowColumnDrag() );
        }
        public void AppletOptionShowToolTipsChanged(PPVEvent e){
            mainTable.setShowTips(dataexplorerController.getShowToolTips() );
            fixedTable.setShowTips(dataexplorerController.getShowToolTips() );
     }
    }
    
    /**
     * Holds the status labels; update fills them from the controller's table status and init shows
     * "*" placeholders.
     */
    private class StatusLine
    {
        /**
         * Label count; the viewer's constructor adds these labels to the status bar with a
         * separator between each pair.
         */
        private int NUM_ELEMENTS = 1;
        public JLabel[] labels = new JLabel[NUM_ELEMENTS];
    
        StatusLine()
        {
            for ( int i=0;  i < labels.length;  i++ )
            {
                labels[i] = new JLabel();
            }
        }
    
        public void update()
        {
            String[] list = null;
            // Variables shown are model columns minus the row-number column plus held columns: 6
            // columns with 2 held gives 7, and without held keys gives 5. Math.max keeps an empty
            // model at 0 instead of -1.
            int vars = Math.max( 0, dataModel.getColumnCount() - 1 + (dataexplorerController.getHoldKeyColumns() ? dataexplorerController.getHeldColumns().length : 0) );
            try
            {
                // A failure here is logged and treated like a null result, so the status line
                // still updates with placeholders.
                list = dataexplorerController.getTableStatus();
            }
            catch ( Exception e )
            {
                logger.error("Error getting table status.", e);
            }
            if ( list == null )
            {	
            	// Placeholders fill all four slots read below: [0] filtered rows, [1] total rows,
            	// [2] excluded rows, [3] excluded cells. A non-null status from the controller
            	// needs at least four entries.
            	list = new String[4];
            	list[3] = "*";
            	list[2] = "*";
            	list[1] = "*";
            	list[0] = "*";
            }
        	Message msg = new Message();
            msg.setResourceBundle( RB.getResources() );
            // Rounding type, total, filtered, variable count, excluded rows and excluded cells,
            // joined by two spaces into the single label.
            labels[0].setText( msg.formatResource( MAIN_RESOURCE_TAG + "stsRounding.txt", new Integer(dataexplorerController.getRoundType() )) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsTotalRows.txt" ), list[1] ) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsFilteredRows.txt" ), list[0] ) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsVariables.txt" ), new Integer( vars ) ) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsExcludedRows.txt" ), list[2] ) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsExcludedCells.txt" ), list[3] ));
        }
    
        public void init()
        {
       		Message msg = new Message();
       		msg.setResourceBundle( RB.getResources() );
            // Same layout as update with "*" for every count; the rounding part is still filled
            // from the controller's current rounding type.
            labels[0].setText( Message.format( msg.formatResource( MAIN_RESOURCE_TAG + "stsRounding.txt", new Integer( dataexplorerController.getRoundType() )) + "  " + RB.getStringResource( MAIN_RESOURCE_TAG, "stsTotalRows.txt" ), "*" ) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsFilteredRows.txt" ), "*" ) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsVariables.txt" ), "*" ) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsExcludedRows.txt" ), "*" ) + "  " +
            		Message.format( RB.getStringResource( MAIN_RESOURCE_TAG, "stsExcludedCells.txt" ), "*" ) );
        }
    
        public JLabel[] getLabels()
        {
            return labels;
        }
    }    
}
