/*
 * Carries out the Data Explorer's table commands against one shared DataExplorerController:
 * traffic lighting and grouping of highlighted columns, drill-down windows, printing the table,
 * and running external programs on an exported copy of the selected data. The public
 * AbstractAction fields are each built with a reference to this object, and getColumnPopupMenu
 * wires a subset of them into a column context menu. The do methods read the controller's current
 * highlight or selection at the moment they run, so they act on whatever the user has highlighted
 * then. runExternalCommand runs either on the caller's thread or on a CommandThread started by
 * runExternalCommandAsynch.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCPageTableFromJTable;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.TextMacro;
import com.ralnoro.ibiomatics.de.drilldown.DrillDownFrame;
import com.ralnoro.ibiomatics.de.drilldown.DrillDownModel;
import com.ralnoro.ibiomatics.framework.client.Application;
import com.ralnoro.ibiomatics.selector.client.SelectorController;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one controller and the actions bound to it; every action field below is created when a
 * DEActions is constructed.
 */
public class DEActions {
    static final String CLASS_NAME = DEActions.class.getName();
    /**
     * Logger named after this class, used for the external-command trace and errors.
     */
    static final Log logger = LogFactory.getLog(CLASS_NAME);
    DataExplorerController dataexplorerController = null;
	/**
	 * Holds only the most recently started external-command thread; each asynchronous run replaces
	 * it.
	 */
	private CommandThread commandThread = null;
	/**
	 * Variable tree shown in the same-as dialog; one instance is reused for every such dialog and
	 * reset after each.
	 */
	private DMRTree sameAsDMR = null;
	/**
	 * Cached from the controller in the constructor; used to copy exported server files to the
	 * client.
	 */
	SelectorController selectorController = null;

	/**
	 * Field initializers, including all the action fields below, run before this body, so any
	 * action that read the controller while being constructed would see null; the controller is
	 * set only here.
	 */
	public DEActions(DataExplorerController dataexplorerController) {
		this.dataexplorerController = dataexplorerController;
		selectorController = dataexplorerController.getSelectorController();
		sameAsDMR = new DMRTree(dataexplorerController);
		// Single selection fits doSameTrafficLightOrGroup, which copies settings from just one
		// chosen variable.
		sameAsDMR.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/**
	 * Decodes a traffic-light or grouping choice from the action command and applies it to the
	 * first highlighted column; commands with any other prefix are ignored.
	 */
	final void doTrafficLightOrGroup(ActionEvent e) {
	    String ac = e.getActionCommand();
	    if (ac.startsWith("Traffic") || ac.startsWith("Group")) {
	        String currMnem = dataexplorerController.getCurrHighliteMnemonics()[0];
	        
	        boolean isTl = ac.startsWith("Traffic");
	        // base is the length of the prefix ("Traffic" is 7, "Group" is 5), so the parts after
	        // it are found by fixed offsets.
	        int base = isTl ? 7 : 5;
	        int ptype = isTl ? GroupTLPanel.PANEL_TL : GroupTLPanel.PANEL_GROUP;
	        
	        GroupEvent v = null;
	        // A bare prefix with nothing after it opens the data options dialog on the current
	        // column instead of building values, leaving v null.
	        if (ac.length() == base) {
	            dataexplorerController.getDataOptsDlg().setCurrentColumn(currMnem);
	            dataexplorerController.getDataOptsDlg().show(ac);
	        }
	        else if (ac.substring(base+2).equals("Range")) {
	            // Existing traffic lighting on the column is cleared before new values are made;
	            // grouping commands skip this step.
	            if (ac.startsWith("Traffic"))
	                dataexplorerController.removeTrafficLighting(dataexplorerController.getColumnInfoByMnemonic(currMnem));
	            // Range and Freq build values from the column alone, with a null value argument.
	            v = GroupTLPanel.createValues(dataexplorerController, currMnem, ptype, GroupTLPanel.SEL_RANGE, 3, null);
	        }
	        else if (ac.substring(base+2).equals("Freq")) {
	            if (ac.startsWith("Traffic"))
	                dataexplorerController.removeTrafficLighting(dataexplorerController.getColumnInfoByMnemonic(currMnem));
	            v = GroupTLPanel.createValues(dataexplorerController, currMnem, ptype, GroupTLPanel.SEL_FREQ, 3, null);
	        }
	        else {
	            if (ac.startsWith("Traffic"))
	                dataexplorerController.removeTrafficLighting(dataexplorerController.getColumnInfoByMnemonic(currMnem));
	            // Otherwise the text at base+2 begins with a two-letter comparator and the value
	            // starts three characters later, skipping one separator. Example: a group command
	            // whose text from index 7 is "LE 10" gives comp "LE 10" and val "10".
	            String comp = ac.substring(base+2);
	            String val = ac.substring(base+5);
	            // A quoted value loses its first and last characters, so "abc" in quotes becomes
	            // abc.
	            if (val.startsWith("\""))
	                val = val.substring(1, val.length()-1);
	            // LE and GT become range selections with 2 and -2; any other comparator becomes an
	            // explicit selection of the value.
	            if (comp.startsWith("LE")) {
		            v = GroupTLPanel.createValues(dataexplorerController, currMnem, ptype, GroupTLPanel.SEL_RANGE, 2, val);
	            }
	            else if (comp.startsWith("GT")) {
		            v = GroupTLPanel.createValues(dataexplorerController, currMnem, ptype, GroupTLPanel.SEL_RANGE, -2, val);
	            }
	            else {
		            v = GroupTLPanel.createValues(dataexplorerController, currMnem, ptype, GroupTLPanel.SEL_EXPLICIT, 1, val);
	            }
	        }
	        // v is null after the options dialog branch, and processGroup is skipped then.
	        if (v != null)
	            dataexplorerController.processGroup(v);
	    }
	}

	/**
	 * Copies the traffic lighting or grouping of one chosen variable onto each highlighted column;
	 * "SameTL" selects traffic lighting and any other command, such as "SameG", selects grouping.
	 */
	final void doSameTrafficLightOrGroup(ActionEvent e) {
	    String ac = e.getActionCommand();
	    boolean istl = ac.equals("SameTL");
	    // The reused tree is the dialog's message component; only OK goes on.
	    if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(null,
	            sameAsDMR,
	            RB.getStringResource("DataTableViewer.", "dlgSameAsTLSelectAVariable.txt"),
	            JOptionPane.OK_CANCEL_OPTION,
	            JOptionPane.PLAIN_MESSAGE)) {
	        // Only the first selected mnemonic is used; an empty selection does nothing.
	        String[] list = sameAsDMR.getSelectedMnemonics();
	        if (list.length > 0) {
	            ColumnInfo ci = dataexplorerController.getColumnInfoByMnemonic(list[0]);
	            if (dataexplorerController.auditSwitch) System.out.println("Selected CI:\n" + ci);
	            // A variable whose traffic-light id, or for grouping whose grmnem, is null or
	            // blank has nothing to copy and gives an error instead.
	            if (istl && (ci.tlgid == null || ci.tlgid.trim().length() == 0))
	                JOptionPane.showMessageDialog(null,
	                        RB.getStringResource("DataTableViewer.", "dlgSameAsTLNoTLMessage.txt"),
	                        RB.getStringResource("DataTableViewer.", "dlgSameAsTLNoTLTitle.txt"),
	                        JOptionPane.ERROR_MESSAGE);
	            else if (!istl && (ci.grmnem == null || ci.grmnem.trim().length() == 0))
	                JOptionPane.showMessageDialog(null,
	                        RB.getStringResource("DataTableViewer.", "dlgSameAsGroupNoGroupingMessage.txt"),
	                        RB.getStringResource("DataTableViewer.", "dlgSameAsGroupNoGroupingTitle.txt"),
	                        JOptionPane.ERROR_MESSAGE);
	            else {
	                // For grouping, the type check uses the column named by ci.grmnem, while the
	                // id applied to targets is still ci.grgid.
	                ColumnInfo gci = ci;
	                if (!istl) {
	                    gci = dataexplorerController.getColumnInfoByMnemonic(ci.grmnem);
	                    if (dataexplorerController.auditSwitch) System.out.println("Selected grmnem CI:\n" + ci);
	                }
	                // extlflag maps K to 0, R to 1 and anything else to 2; source and each target
	                // must fall in the same class. Example: source "K" and target "R" give 0 and
	                // 1, so that target gets an error.
	                int what =  gci.extlflag.equals("K") ? 0 : gci.extlflag.equals("R") ?  1 : 2;
	                ColumnInfo[] cis = dataexplorerController.getCurrHighliteColumnInfos();
	                for (int i=0; i < cis.length; i++) {
	                    int what2 =  cis[i].extlflag.equals("K") ? 0 : cis[i].extlflag.equals("R") ? 1 : 2 ;
	                    if (dataexplorerController.auditSwitch) System.out.println("extlflag: " + cis[i].extlflag);
	                    // A mismatch shows an error for that column only; the loop goes on and
	                    // applies the setting to the other columns that match.
	                    if (what != what2)
	                        JOptionPane.showMessageDialog(null,
	                                istl ? RB.getStringResource("DataTableViewer.", "dlgSameAsTLTypeMismatchMessage.txt") :
	                                    RB.getStringResource("DataTableViewer.", "dlgSameAsGroupTypeMismatchMessage.txt"),
	                                RB.getStringResource("DataTableViewer.", "dlgSameAsTypeMismatchMessage.txt"),
	                                JOptionPane.ERROR_MESSAGE);
	                    else {
	                        if (istl)
	                            dataexplorerController.setTrafficLighting(cis[i], ci.tlgid);
	                        else
	                            dataexplorerController.createGroupedColumnInTable(cis[i], ci.grgid);
	                    }
	                }
	            }
	        }
	    }
	    // Runs whether the dialog was confirmed or cancelled, so the shared tree is reset for the
	    // next dialog.
	    sameAsDMR.resetNodes();
	}

	/**
	 * Opens a drill-down window for the highlighted rows, the first highlighted cell, or that
	 * cell's value, chosen by the action command, with a wait cursor shown meanwhile.
	 */
	final void doDrillDown(ActionEvent e) {
	    dataexplorerController.setWaitCursor();
	    String[][] ddInfo = (String[][]) null;
	    String ac = e.getActionCommand();
	    if (ac.equals("Row")) {
	        // The frame ID is incremented before the query, and the same ID is read back below for
	        // the frame and the model, so all three share it.
	        ddInfo = dataexplorerController.getDDrowsByRows(dataexplorerController.incrementCurrDDFrameID(), dataexplorerController.getCurrHighliteRowIDs());
	    }
	    else if (ac.equals("Cell")) {
	        // Only the first highlighted cell is used; its entry 0 is passed with entry 1 for a
	        // cell query or with entry 2 for a value query.
	        String[][] cell = dataexplorerController.getCurrHighliteCells();
	        ddInfo = dataexplorerController.getDDrowsByCell(dataexplorerController.incrementCurrDDFrameID(), cell[0][1], cell[0][0]);
	    }
	    else if (ac.equals("Value")) {
	        String[][] cell = dataexplorerController.getCurrHighliteCells();
	        ddInfo = dataexplorerController.getDDrowsByValue(dataexplorerController.incrementCurrDDFrameID(), cell[0][2], cell[0][0]);
	    }
	    // An unknown command leaves ddInfo null and, like an empty result, shows the no-data
	    // message.
	    if (ddInfo == null || ddInfo.length == 0)
	        JOptionPane.showMessageDialog(dataexplorerController.glpMain,
	                RB.getStringResource("DataTableViewer.", "noDrillDownData.txt"),
	                RB.getStringResource("DataTableViewer.", "noDrillDownDataTitle.txt"),
	                JOptionPane.INFORMATION_MESSAGE);
	    else {
	    	String drillDownTitle = "";

	        FileInfo[] inputFiles = dataexplorerController.getSelectedInputFiles();
	        // The title is the application title with no input files, the first file's formatted
	        // name with one file or a GDB transformation, and otherwise "Multiple Studies"; with
	        // exactly one file determineTransformation is not called.
	        if ((inputFiles == null || inputFiles.length == 0) ) {
	        	drillDownTitle = RB.getStringResource("DEAppLoader.app.main.title.txt");
	        } else if ((inputFiles.length == 1) || ("GDB".equalsIgnoreCase(dataexplorerController.determineTransformation(inputFiles)) )) {
	        	drillDownTitle = SelectorController.parseFileHashForDisplay(inputFiles[0], "%N-%V(%P) from %S");
	        } else if ((inputFiles.length > 1) && (!"GDB".equalsIgnoreCase(dataexplorerController.determineTransformation(inputFiles)) )) {
	        	drillDownTitle = "Multiple Studies";
	        }

	        // The window title is the chosen text prefixed with "for ".
	        DrillDownFrame ddf = new DrillDownFrame(dataexplorerController.glpMain, dataexplorerController.getCurrDDFrameID(), "for " + drillDownTitle);
	        DrillDownModel ddm = new DrillDownModel(dataexplorerController.getCurrDDFrameID(), dataexplorerController, ddInfo);
	        ddf.setModel(ddm);
	        ddf.setVisible(true);
	    }
	    // Reached on both the message path and the frame path.
	    dataexplorerController.setNormalCursor();
	}

	/**
	 * Creates the column popup menu.
	 *
	 * @return JPopupMenu
	 */
	public JPopupMenu getColumnPopupMenu(ColumnInfo[] cis) {
	    // Builds a new menu on each call from the shared action objects; cis must hold at least
	    // one element, since cis[0] is read whenever the single-column test fails.
	    JPopupMenu popupCol = new JPopupMenu();
	
	    JMenuItem menuItem;
	    menuItem = RB.makeMenuItem(dataColumnFilterDialog, "DataTableViewer.", "mnuFilterDialog.txt", "mnudescFilterDialog.txt", "mnumnemFilterDialog.txt", "mnuacclFilterDialog.txt");
	    popupCol.add(menuItem);
	
	    JMenu menu = RB.makeMenu("DataTableViewer.", "mnuCreateColumn.txt", "mnudescCreateColumn.txt", "mnumnemCreateColumn.txt");

	    // if it's a grouped or computed column, add an option for editing the column definitions
	    if ((cis.length == 1 && (cis[0].grgid != null && !cis[0].grgid.equals(""))) || cis[0].isBuiltFromExpression) {
	        // Reached for a single column with a non-empty grgid, or whenever cis[0] is built from
	        // an expression, even with several columns selected.
	        menuItem = RB.makeMenuItem(dataColumnEditColumn, "DataTableViewer.", "mnuCreateColumnEditDialog.txt", "mnudescCreateColumnEditDialog.txt", "mnumnemCreateColumnEditDialog.txt", "mnuacclCreateColumnEditDialog.txt");
	        menu.add(menuItem);
	        menu.addSeparator();
	    }
	
	    menuItem = new JMenuItem(RB.getStringResource("DataTableViewer.", "mnuCreateColumnComputedDialog.txt"));
	    menuItem = RB.makeMenuItem(dataColumnCreateCalcColumn, "DataTableViewer.", "mnuCreateColumnComputedDialog.txt", "mnudescCreateColumnComputedDialog.txt", "mnumnemCreateColumnComputedDialog.txt", "mnuacclCreateColumnComputedDialog.txt");
	    menu.add(menuItem);
	
	    menu.addSeparator();
	
	    menuItem = RB.makeMenuItem(dataColumnCreateGroupColumn, "DataTableViewer.", "mnuGroupDialog.txt", "mnudescGroupDialog.txt", "mnumnemGroupDialog.txt", "mnuacclGroupDialog.txt");

	    menu.add(menuItem);
	
	    menuItem = RB.makeMenuItem(dataColumnSameGroup, "DataTableViewer.", "mnuCreateColumnSameAsDialog.txt", "mnudescCreateColumnSameAsDialog.txt", "mnumnemCreateColumnSameAsDialog.txt", "mnuacclCreateColumnSameAsDialog.txt");
	    // doSameTrafficLightOrGroup reads any command other than "SameTL" as grouping, so this
	    // item copies grouping.
	    menuItem.setActionCommand("SameG");

	    menu.add(menuItem);
	
	    popupCol.add(menu);
	    popupCol.addSeparator();
	    menu = RB.makeMenu("DataTableViewer.", "mnuSort.txt", "mnudescSort.txt", "mnumnemSort.txt");
	    menuItem = RB.makeMenuItem(dataColumnSortAscending, "DataTableViewer.", "mnuSortAscending.txt", "mnudescSortAscending.txt", "mnumnemSortAscending.txt", "mnuacclSortAscending.txt");
	    menu.add(menuItem);
	
	    menuItem = RB.makeMenuItem(dataColumnSortDescending, "DataTableViewer.", "mnuSortDescending.txt", "mnudescSortDescending.txt", "mnumnemSortDescending.txt", "mnuacclSortDescending.txt");
	    menu.add(menuItem);
	
	    menuItem = RB.makeMenuItem(dataColumnSortClear, "DataTableViewer.", "mnuSortClearSort.txt", "mnudescSortClearSort.txt", "mnumnemSortClearSort.txt", "mnuacclSortClearSort.txt");
	    menu.add(menuItem);
	
	    menu.addSeparator();
	
	    menuItem = RB.makeMenuItem(dataColumnSortDialog, "DataTableViewer.", "mnuSortDialog.txt", "mnudescSortDialog.txt", "mnumnemSortDialog.txt", "mnuacclSortDialog.txt");
	    menu.add(menuItem);
	
	    popupCol.add(menu);
	    popupCol.addSeparator();
	
	    menu = RB.makeMenu("DataTableViewer.", "mnuSummaryStatistics.txt", "mnudescSummaryStatistics.txt", "mnumnemSummaryStatistics.txt");

	    menuItem = RB.makeMenuItem(dataSumStatsSelected, "DataTableViewer.", "mnuSummaryStatisticsSelectedColumn.txt", "mnudescSummaryStatisticsSelectedColumn.txt", "mnumnemSummaryStatisticsSelectedColumn.txt", "mnuacclSummaryStatisticsSelectedColumn.txt");
	    menu.add(menuItem);
	
	    menuItem = RB.makeMenuItem(dataSumStatsAll, "DataTableViewer.", "mnuSummaryStatisticsAllColumns.txt", "mnudescSummaryStatisticsAllColumns.txt", "mnumnemSummaryStatisticsAllColumns.txt", "mnuacclSummaryStatisticsAllColumns.txt");
	    menu.add(menuItem);
	
	    popupCol.add(menu);
	    popupCol.addSeparator();

	    menuItem = RB.makeMenuItem(dataColumnProperties, "DataTableViewer.", "mnuPropertiesDialog.txt", "mnudescPropertiesDialog.txt", "mnumnemPropertiesDialog.txt", "mnuacclPropertiesDialog.txt");
	    popupCol.add(menuItem);
	
	    // The menu is returned unshown; the caller decides where to display it.
	    return popupCol;
	}
	
	/**
	 * Prints the current table with a title header and a status and page-number footer, refusing
	 * when no input files are selected or the table has 5000 or more rows.
	 */
	final void printTable(JCPrinter printer) {
		String title = "";
	    int numFiles = dataexplorerController.getSelectedInputFileCount();
	    if (numFiles>0) {
	        FileInfo[] inputFiles = dataexplorerController.getSelectedInputFiles();
	        if ((inputFiles == null || inputFiles.length == 0) ) {
	        	title = RB.getStringResource("DEAppLoader.app.main.title.txt");
	        } else if ((inputFiles.length == 1) || ("GDB".equalsIgnoreCase(dataexplorerController.determineTransformation(inputFiles)) )) {
	        	title = SelectorController.parseFileHashForDisplay(inputFiles[0], "%N-%V(%P) from %S");
	        } else if ((inputFiles.length > 1) && (!"GDB".equalsIgnoreCase(dataexplorerController.determineTransformation(inputFiles)) )) {
	        	title = "Multiple Studies";
	        }

		    // Key-column holding is switched off for the print, and the saved value is put back
		    // both on the row-limit return and after printing.
		    boolean temp = dataexplorerController.getHoldKeyColumns();
		    dataexplorerController.setHoldKeyColumns(false);

		    DataTableViewer dtv = dataexplorerController.getDataTableViewer();
		    IBTable jTable = dtv.getTable();

		    // The limit is inclusive: a table of exactly 5000 rows is refused.
		    if (jTable.getRowCount() >= 5000) {
		        dataexplorerController.setHoldKeyColumns(temp);
		    	JOptionPane.showMessageDialog(dataexplorerController.glpMain,"Cannot print more than 5000 rows.  Apply filter and try again.", "Print", JOptionPane.INFORMATION_MESSAGE);
		    	return;
		    }

		    JCDocument document = Application.getPrinterDefaultDocument(printer);
		    // Page layout comes from the template named 8p5x11 and its header and footer frames.
		    JCPage template_page = document.stringToTemplate("8p5x11");
		    JCFrame header_frame = template_page.stringToFrame("header");
		    JCFrame footer_frame = template_page.stringToFrame("footer");

		    JCTextStyle style = JCTextStyle.stringToStyle("default text");

		    // If header or footer text overflows its frame, the remaining prints in this block are
		    // skipped and printing still goes on.
		    try {
		    	style.setAlignment(2);
		    	header_frame.print(style, title);

		    	style.setAlignment(2);
		    	footer_frame.print(style,dtv.getStatusString());

		    	style.setAlignment(3);
		    	footer_frame.newLine(style);
		    	footer_frame.print(style, "Printed " + Calendar.getInstance().getTime() + "  Page: ");
		    	// Page number and total are macros filled in per page by the print library, so the
		    	// footer reads for instance "Page: 2 of 7".
		    	footer_frame.print(style, TextMacro.PAGE_NUMBER);
		    	footer_frame.print(style, " of ");
		    	footer_frame.print(style, TextMacro.PAGE_TOTAL);
		    } catch(EndOfFrameException e){}

		    JCFlow flow = new JCFlow(document);

		    flow.setCurrentTextStyle(JCTextStyle.HEADING7);
		    // The page table is built from the on-screen table, and its first column is shaded
		    // gray.
		    JCPageTable table = JCPageTableFromJTable.createTable(document, jTable, true);
		    table.setOverflowMode(4);
		    table.setAlignment(4);
		    table.getColumn(0).setBackgroundColor(Color.LIGHT_GRAY);

		    // The header row is filled with the table's column names, one per column, and shaded
		    // gray.
		    JCPageTable headers = table.createHeaders();
		    String[] headerVals = new String[jTable.getColumnCount()];
		    for (int i=0; i<jTable.getColumnCount(); i++)
		        headerVals[i] = jTable.getColumnName(i);
		    headers.addRow(headerVals);
		    headers.getRow(0).setBackgroundColor(Color.LIGHT_GRAY);
		    flow.print(table);

		    Application.printDocument(document, printer);
		    dataexplorerController.setHoldKeyColumns(temp);
	    }
	    else {
	    	// Shown when the controller reports no selected input files.
	    	JOptionPane.showMessageDialog(dataexplorerController.glpMain,
	    			"There is no data to print.",
	    			"Print", JOptionPane.INFORMATION_MESSAGE);
	    }
	}

	/**
	 * The menu actions; the menus give them their texts.
	 */
	public AbstractAction fileOpenData = new DEActions$1(this);
	/**
	 * Each action keeps a reference to this object, and getColumnPopupMenu reuses these same
	 * instances, so one action object can appear in several menus.
	 */
	public AbstractAction fileOpenView = new DEActions$2(this);
	public AbstractAction fileSaveData = new FileSaveDataAction(this);
	public AbstractAction fileSaveView = new FileSaveViewAction(this);
	public AbstractAction fileSaveViewTemplate = new FileSaveViewTemplateAction(this);
	public AbstractAction fileReload = new DEActions$6(this);
	public AbstractAction fileResetView = new DEActions$7(this);
	public AbstractAction filePrintToPrinter = new DEActions$8(this);
	public AbstractAction filePrintToPDF = new DEActions$9(this);
	public AbstractAction filePrintToScreen = new DEActions$10(this);
	public AbstractAction toolsExternalCommand = new RunExternalAppAction(this);
	public AbstractAction fileProperties = new DEActions$11(this);
	public AbstractAction fileExit = new DEActions$12(this);
	public AbstractAction dataColumnAdd = new DEActions$13(this);
	public AbstractAction dataColumnRemove = new DEActions$14(this);
	public AbstractAction dataColumnProperties = new DEActions$15(this);
	public AbstractAction dataColumnSortAscending = new DEActions$16(this);
	public AbstractAction dataColumnSortDescending = new DEActions$17(this);
	public AbstractAction dataColumnSortClear = new DEActions$18(this);
	public AbstractAction dataColumnSortDialog = new DEActions$19(this);
	public AbstractAction dataColumnOrder = new DEActions$20(this);
	public AbstractAction dataColumnTrafficLight = new DEActions$21(this);
	public AbstractAction dataColumnTrafficLightRange = new DEActions$22(this);
	public AbstractAction dataColumnTrafficLightFrequency = new DEActions$23(this);
	public AbstractAction dataColumnTrafficLightEdit = new DEActions$24(this);
	public AbstractAction dataColumnTrafficLightClear = new DEActions$25(this);
	public AbstractAction dataColumnGroup = new DEActions$26(this);
	public AbstractAction dataColumnGroupRange = new DEActions$27(this);
	public AbstractAction dataColumnGroupFrequency = new DEActions$28(this);
	public AbstractAction dataColumnSameTrafficLight = new DEActions$29(this);
	public AbstractAction dataColumnSameGroup = new DataColumnSameGroupAction(this);
	public AbstractAction dataSumStatsSelected = new DataSumStatsSelectedAction(this);
	public AbstractAction dataSumStatsAll = new DataSumStatsAllAction(this);
	public AbstractAction dataGraph = new DataGraphAction(this);
	public AbstractAction dataColumnFilterDialog = new DataColumnFilterDialogAction(this);
	public AbstractAction dataColumnFilter = new DataColumnFilterAction(this);
	public AbstractAction dataColumnCreateGroupColumn = new DataColumnCreateGroupColumnAction(this);
	public AbstractAction dataColumnCreateCalcColumn = new DataColumnCreateCalcColumnAction(this);
	public AbstractAction dataColumnEditColumn = new DataColumnEditColumnAction(this);
	public AbstractAction dataColumnExpandColumn = new DataColumnExpandColumnAction(this);
	public AbstractAction dataColumnCollapseColumn = new DataColumnCollapseColumnAction(this);
	public AbstractAction dataDrillDownRow = new DataDrillDownRowAction(this);
	public AbstractAction dataDrillDownCell = new DataDrillDownCellAction(this);
	public AbstractAction dataDrillDownValue = new DataDrillDownValueAction(this);
	public AbstractAction dataRowExclude = new ExcludeRowsAction(this);
	public AbstractAction dataRowInclude = new IncludeRowsAction(this);
	public AbstractAction dataRowIncludeAll = new IncludeAllRowsAction(this);
	public AbstractAction dataCellExclude = new ExcludeCellsAction(this);
	public AbstractAction dataCellInclude = new IncludeCellsAction(this);
	public AbstractAction dataCellIncludeAll = new IncludeAllCellsAction(this);

	/**
	 * Thread wrapper that runs one external command for a fixed ExternalApp.
	 */
	private class CommandThread extends Thread {
		
		private ExternalApp extApp;
		
		public CommandThread (ExternalApp extApp) {
			this.extApp = extApp;
		}
		
		public void run() {
			// Runs on this thread, so the export, copy and output reading of runExternalCommand
			// happen off the caller's thread.
			runExternalCommand(extApp);
		}
	}
	
	/**
	 * Runs extApp's command and logs its output; for a TABLE parameter with selected columns it
	 * first exports them on the server, copies the file into extApp's temp work directory and
	 * appends that path to the command.
	 */
	final void runExternalCommand(ExternalApp extApp) {
		String command = extApp.command;
		String filePath = null;
		// With no selected mnemonics the command runs with no file argument.
		if (extApp.parm.equalsIgnoreCase("TABLE")) {
	        String[] currSelMnems = dataexplorerController.getCurrSelectedMnemList();
	        if (currSelMnems.length > 0) {
				try {
					String savedServerFile = null;
					// Format "sas7bdatpc", in any case, goes through getDataTable; any other
					// format is passed to getDataFile.
					if (extApp.parmFormat.equalsIgnoreCase("sas7bdatpc")) {
						savedServerFile = dataexplorerController.getDataTable(currSelMnems, null, "This is a saved dataset", true);
					}
					else {
						savedServerFile = dataexplorerController.getDataFile(extApp.parmFormat, currSelMnems, null, true, (String[][]) null);
					}
					logger.debug("    server file to save = " + savedServerFile);
					// A null path is turned into an exception so the shared catch reports it and
					// returns without running the command.
					if (savedServerFile == null)
						throw new Exception("Error creating file on server.");
					// Normalize the file separators of the server path
					filePath = savedServerFile.replace('\\', File.separatorChar);
					// Only the last path segment is kept. Example: d:\out\a.csv on a client whose
					// separator is / becomes d:/out/a.csv, then a.csv, then tempWorkDir followed
					// by /a.csv.
					if (filePath.lastIndexOf(File.separatorChar) >= 0) {
						filePath = filePath.substring(filePath.lastIndexOf(File.separatorChar)+1);
					}
					filePath = extApp.tempWorkDir + File.separator + filePath;
					logger.debug("    client file = " + filePath);
					selectorController.copyServerFileToClient(savedServerFile, filePath);
					// The file path is joined to the command with one space.
					command = command + " " + filePath;
				}
				catch (Exception ex) {
					logger.error("Error running command", ex);
					JOptionPane.showMessageDialog(dataexplorerController.glpMain,
							"Error running command " + command + ".\n" + ex);
					return;
				}
	        }
		}
		String s = null;
		try {
			logger.debug("    running command = " + command);
			// Runtime.exec with a single string splits the command on whitespace into the program
			// and its arguments.
			Process p = Runtime.getRuntime().exec(command);
			
			BufferedReader stdInput = new BufferedReader(new 
                    InputStreamReader(p.getInputStream()));

			final BufferedReader stdError = new BufferedReader(new 
		                 InputStreamReader(p.getErrorStream()));
			
			// Standard error is read on its own thread while standard output is read here.
			Thread errReader = new Thread() {
				public void run() {
					try {
						String line;
						while ((line = stdError.readLine()) != null) {
							logger.debug(line);
						}
					}
					catch (IOException e) {
						logger.error("Error reading command error stream", e);
					}
				}
			};
			// Reading both streams at once keeps the child from blocking on a full pipe buffer.
			errReader.start();
			// Standard output is read to its end here, which blocks until the process closes it.
			while ((s = stdInput.readLine()) != null) {
				logger.debug(s);
			}
			try {
				// Waits for the error reader so every stderr line is logged before this method
				// goes on to delete the file.
				errReader.join();
			}
			catch (InterruptedException ie) {
				// Sets the interrupt flag again so callers can still see the interrupt.
				Thread.currentThread().interrupt();
			}
			
		}
		catch (IOException e) {
			logger.error("Error running command", e);
			JOptionPane.showMessageDialog(dataexplorerController.glpMain,
					"Error running command " + command + ".\n" + e);
		}
		
		// Delete the temporary file sent to the client
		if (extApp.parm.equalsIgnoreCase("TABLE") && filePath != null) {
			// Reached after a successful export whether the run finished or failed; a failed
			// export returns earlier and deletes nothing.
			File tmp = new File(filePath);
			logger.debug("    deleting file = " + filePath);
			tmp.delete();
		}
	}
	
	/**
	 * Starts runExternalCommand on a new CommandThread and returns at once; the "Started" log line
	 * can come before the command has begun.
	 */
	final void runExternalCommandAsynch(ExternalApp extApp) {
		logger.debug("Running in a thread");
		commandThread = new CommandThread(extApp);
		commandThread.start();
		logger.debug("Started... " + extApp.command);
	}

}
