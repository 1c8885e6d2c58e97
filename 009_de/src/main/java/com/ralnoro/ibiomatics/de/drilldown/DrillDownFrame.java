/*
 * Shows a drill-down data table in its own window, with six selector combo boxes (Row, Domain,
 * Group, Measure, Period, Visit) and a Transpose button above it, and can print the current view.
 * A selection in any combo is passed as an index to the matching setter on the DrillDownModel; the
 * model answers with events that MyDDEAdapter turns into refilled lists, clamped reselections or a
 * rebuilt table. The constructor builds the menus and widgets before it wires their listeners, and
 * setModel must follow before any user input, since every handler and dispose reach through
 * drillDownModel. Every close path ends in dispose, which reports frameID back to the model.
 * printDrillDownInfo renders the selections and the table into a paged document.
 */
package com.ralnoro.ibiomatics.de.drilldown;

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
import com.ralnoro.ibiomatics.de.applet.IBTable;
import com.ralnoro.ibiomatics.de.applet.PPVAdapter;
import com.ralnoro.ibiomatics.de.applet.PPVEvent;
import com.ralnoro.ibiomatics.framework.client.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DrillDownFrame
    extends JFrame
{
    /**
     * Fully qualified class name, used for the logger, for trace messages and to derive the
     * resource prefix.
     */
    private static final String CLASS_NAME = DrillDownFrame.class.getName();
    /**
     * Short class name plus a dot, e.g. "com.ralnoro.ibiomatics.de.drilldown.DrillDownFrame" gives
     * lastIndexOf('.')+1 pointing at "DrillDownFrame", so the tag is "DrillDownFrame."; it is
     * passed with every resource key to RB.
     */
    private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
    static final Log logger = LogFactory.getLog(CLASS_NAME);
  //the  panel that holds the drill-down table
    private JScrollPane scrollPaneTable;
    private IBTable drillDownTable;
    /**
     * The model currently installed on drillDownTable, replaced on every table data change.
     */
    private TableModel drillDownTableModel;

    // the model that this view resides in
    DrillDownModel drillDownModel = null;
    /**
     * Each CompositeList pairs a label with its combo; both parts are created in makeDrillDown, so
     * the cbo fields are null until doInit runs.
     */
    CompositeList cboPatientID = new CompositeList();
    private CompositeList cboDomain = new CompositeList();
    private CompositeList cboGroup = new CompositeList();
    private CompositeList cboMeasure = new CompositeList();
    private CompositeList cboPeriod = new CompositeList();
    private CompositeList cboVisit = new CompositeList();
    private JButton btnTranspose = null;
    // listeners
    private MyDDEAdapter ddeAdapter = null;
    private MyPPVListener ppvListener = null;

    private JPopupMenu popup = null;
    private JMenuBar menuBar = null;

    /**
     * Identifier handed to the model's closeDD when this window is disposed.
     */
    String frameID = "";
    int currDDFid = 0;
    Component parent = null;
    String title = "";

    /**
     * Order matters: doInit must run before the listeners are attached, because it creates every
     * cbo, btnTranspose and menuBar that the following lines use.
     */
    public DrillDownFrame(Component parent, String frameID, String title) {
        this.frameID = frameID;
        this.parent = parent;

        // JFrame hides on close by default, so the close box is routed to the overridden dispose
        // to release the window and notify the model.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        this.getContentPane().add(doInit());
        this.getRootPane().setJMenuBar(menuBar);
        ddeAdapter = new MyDDEAdapter();
        ppvListener = new MyPPVListener();

        // add listeners
        cboPatientID.cbo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                logger.trace("Setting selected patient to " + cboPatientID.cbo.getSelectedIndex());
                drillDownModel.setSelectedPatient(cboPatientID.cbo.getSelectedIndex());
            }
        });
        cboDomain.cbo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                drillDownModel.setSelectedDomain(cboDomain.cbo.getSelectedIndex());

            }
        });
        cboGroup.cbo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                drillDownModel.setSelectedGroup(cboGroup.cbo.getSelectedIndex());
            }
        });
        cboMeasure.cbo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                drillDownModel.setSelectedMeasure(cboMeasure.cbo.getSelectedIndex());
            }
        });
        cboPeriod.cbo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                drillDownModel.setSelectedPeriod(cboPeriod.cbo.getSelectedIndex());
            }
        });
        cboVisit.cbo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                drillDownModel.setSelectedVisit(cboVisit.cbo.getSelectedIndex());
            }
        });
        // Transpose acts on whichever domain is currently selected in the Domain combo.
        btnTranspose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                drillDownModel.transposeDomain(cboDomain.cbo.getSelectedIndex());
            }
        });
        // Window title is the "title.txt" resource, a space, then the caller's title argument.
        setTitle(RB.getStringResource(MAIN_RESOURCE_TAG, "title.txt") + " " +title);
    }

    /**
     * Every close path (window close box, File > Close, a study change from the controller)
     * funnels here, so the model is always told which frame is going away before the window is
     * released.
     */
    public void dispose() {
        drillDownModel.closeDD(frameID);
        super.dispose();
    }

    /**
     * Replaces a combo's items and hides the label and combo together when there is nothing to
     * choose; a list of null or length 0 leaves the combo empty, so its selected item becomes null
     * and printing skips that line.
     */
    private void populateList(CompositeList cl, String[] list) {
        cl.cbo.removeAllItems();
        if(list == null || list.length == 0) {
            cl.label.setVisible(false);
            cl.cbo.setVisible(false);
            return;
        }
        cl.label.setVisible(true);
        cl.cbo.setVisible(true);
        // A new model from the array makes the items exactly the given strings in order, which is
        // what lets CompositeList.getValue cast the selection to String.
        cl.cbo.setModel(new DefaultComboBoxModel(list));

    }

    /**
     * Detaching both listeners from the previous model and its controller stops a replaced model
     * from still driving this window.
     */
    public void setModel(DrillDownModel drillDownModel) {
        if (this.drillDownModel != null) {
            this.drillDownModel.removeDrillDownEventListener(ddeAdapter);
        }
        if(this.drillDownModel != null) {
            this.drillDownModel.getController().removePPVListener(ppvListener);
        }
        this.drillDownModel = drillDownModel;
        drillDownModel.addDrillDownEventListener(ddeAdapter);
    // initially populate the patient list
        populateList(cboPatientID, drillDownModel.getPatientList());
        // Not clamped like the others, so the model's selected patient must be -1 or a valid index
        // into the patient list, otherwise JComboBox rejects it.
        cboPatientID.cbo.setSelectedIndex(drillDownModel.getSelectedPatient());

        // Re-applies the model's selections to lists that already hold items, clamped into range:
        // with 5 items, a selection of 7 becomes min(7,4)=4 and -1 becomes max(-1,0)=0.
        // setSelectedIndex fires the combo's action listener, so the clamped index is written back
        // to the model.
        if(cboDomain.cbo.getItemCount() > 0) {
            cboDomain.cbo.setSelectedIndex(Math.max(Math.min(drillDownModel.getSelectedDomain(), cboDomain.cbo.getItemCount()-1), 0));
        }
        if(cboGroup.cbo.getItemCount() > 0) {
            cboGroup.cbo.setSelectedIndex(Math.max(Math.min(drillDownModel.getSelectedGroup(), cboGroup.cbo.getItemCount()-1), 0));
        }
        if(cboMeasure.cbo.getItemCount() > 0) {
            cboMeasure.cbo.setSelectedIndex(Math.max(Math.min(drillDownModel.getSelectedMeasure(), cboMeasure.cbo.getItemCount()-1), 0));
        }
        if(cboPeriod.cbo.getItemCount() > 0) {
            cboPeriod.cbo.setSelectedIndex(Math.max(Math.min(drillDownModel.getSelectedPeriod(), cboPeriod.cbo.getItemCount()-1), 0));
        }
        if(cboVisit.cbo.getItemCount() > 0) {
            cboVisit.cbo.setSelectedIndex(Math.max(Math.min(drillDownModel.getSelectedVisit(), cboVisit.cbo.getItemCount()-1), 0));
        }

        // Added last, after the combos reflect the model, so a study change from the controller
        // closes this window.
        drillDownModel.getController().addPPVListener(ppvListener);
    }

    /**
     * Three-column GridBag layout: labels in column 0 with no extra width, combos spanning columns
     * 1 and 2 taking all spare width, a button row, then the table filling the rest.
     */
    private JPanel makeDrillDown() {
        JPanel jpMain = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        // The constraints object is reused for every component, so each block below sets every
        // field it depends on rather than inheriting from the previous one.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        jpMain.setLayout(gridBag);
        cboPatientID.label = new JLabel("Row:", JLabel.TRAILING);
        gbc.weightx = 0.0; gbc.gridx = 0; gbc.gridy = 0; gbc.gridwidth = 1; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(cboPatientID.label, gbc);
        jpMain.add(cboPatientID.label);

        cboPatientID.cbo = new JComboBox();
        gbc.weightx = 1.0; gbc.gridx = 1; gbc.gridy = 0; gbc.gridwidth = 2; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(cboPatientID.cbo, gbc);
        jpMain.add(cboPatientID.cbo);

        cboDomain.label = new JLabel("Domain:", JLabel.TRAILING);
        gbc.weightx = 0.0; gbc.gridx = 0; gbc.gridy = 1; gbc.gridwidth = 1; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(cboDomain.label, gbc);
        jpMain.add(cboDomain.label);

        cboDomain.cbo = new JComboBox();
        gbc.weightx = 1.0; gbc.gridx = 1; gbc.gridy = 1; gbc.gridwidth = 2; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(cboDomain.cbo, gbc);
        jpMain.add(cboDomain.cbo);

        cboGroup.label = new JLabel("Group:", JLabel.TRAILING);
        gbc.weightx = 0.0; gbc.gridx = 0; gbc.gridy = 2; gbc.gridwidth = 1; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(cboGroup.label, gbc);
        jpMain.add(cboGroup.label);

        cboGroup.cbo = new JComboBox();
        gbc.weightx = 1.0; gbc.gridx = 1; gbc.gridy = 2; gbc.gridwidth = 2; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(cboGroup.cbo, gbc);
        jpMain.add(cboGroup.cbo);

        cboMeasure.label = new JLabel("Measure:", JLabel.TRAILING);
        gbc.weightx = 0.0; gbc.gridx = 0; gbc.gridy = 3; gbc.gridwidth = 1; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(cboMeasure.label, gbc);
        jpMain.add(cboMeasure.label);

        cboMeasure.cbo = new JComboBox();
        gbc.weightx = 1.0; gbc.gridx = 1; gbc.gridy = 3; gbc.gridwidth = 2; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(cboMeasure.cbo, gbc);
        jpMain.add(cboMeasure.cbo);

        cboPeriod.label = new JLabel("Period:", JLabel.TRAILING);
        gbc.weightx = 0.0; gbc.gridx = 0; gbc.gridy = 4; gbc.gridwidth = 1; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(cboPeriod.label, gbc);
        jpMain.add(cboPeriod.label);

        cboPeriod.cbo = new JComboBox();
        gbc.weightx = 1.0; gbc.gridx = 1; gbc.gridy = 4; gbc.gridwidth = 2; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(cboPeriod.cbo, gbc);
        jpMain.add(cboPeriod.cbo);

        cboVisit.label = new JLabel("Visit:", JLabel.TRAILING);
        gbc.weightx = 0.0; gbc.gridx = 0; gbc.gridy = 5; gbc.gridwidth = 1; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(cboVisit.label, gbc);
        jpMain.add(cboVisit.label);

        cboVisit.cbo = new JComboBox();
        gbc.weightx = 1.0; gbc.gridx = 1; gbc.gridy = 5; gbc.gridwidth = 2; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(cboVisit.cbo, gbc);
        jpMain.add(cboVisit.cbo);

        // Empty label in column 1 of row 6 takes the stretch so the Transpose button is pushed to
        // the right in column 2.
        JLabel dummy = new JLabel("");
        gbc.weightx = 1.0; gbc.gridx = 1; gbc.gridy = 6; gbc.gridwidth = 1; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(dummy, gbc);
        jpMain.add(dummy);

        btnTranspose = new JButton("Transpose");
        gbc.weightx = 0.0; gbc.gridx = 2; gbc.gridy = 6; gbc.gridwidth = GridBagConstraints.REMAINDER; gbc.insets = new Insets(2,2,2,2); gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(btnTranspose, gbc);
        jpMain.add(btnTranspose);

        // Creates the table and fills the scrollPaneTable field, which is what the following lines
        // use rather than the return value.
        makeDrillDownTable();
        // A small minimum size keeps GridBagLayout from collapsing the table area when the window
        // is smaller than the table's preferred size.
        scrollPaneTable.setMinimumSize(new Dimension(20,20));

        // weighty 1.0 is set only for this row, so all vertical growth goes to the table; fill
        // switches to BOTH so it also stretches horizontally.
        gbc.weightx = 1.0; gbc.weighty = 1.0;gbc.gridx = 0; gbc.gridy = 7; gbc.gridwidth = 3; gbc.insets = new Insets(2,2,2,2);  gbc.fill = GridBagConstraints.BOTH; gbc.anchor = GridBagConstraints.EAST;
        gridBag.setConstraints(scrollPaneTable, gbc);
        jpMain.add(scrollPaneTable);

        return jpMain;
    }

    /**
     * Configures the table for whole-row, multi-interval selection with fixed column widths, and
     * attaches the popup mouse handling to its scroll pane.
     */
    private JScrollPane makeDrillDownTable() {
        // create the drill-down table
        drillDownTable = new IBTable();
        drillDownTable.setFont(new Font("Dialog", Font.PLAIN, 12));
        drillDownTable.getTableHeader().setReorderingAllowed(true);
        drillDownTable.setShowHorizontalLines(true);
        drillDownTable.setShowVerticalLines(true);
        drillDownTable.setIntercellSpacing(new Dimension(1, 1));
        drillDownTable.setColumnSelectionAllowed(false);
        drillDownTable.setRowSelectionAllowed(true);
        drillDownTable.setRowHeight(15);
        // With auto-resize off, columns keep their widths and the scroll pane shows a horizontal
        // scrollbar when they exceed the view.
        drillDownTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        drillDownTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        scrollPaneTable = new JScrollPane(drillDownTable);
        // Both press and release are checked because platforms differ on which of them is the
        // popup trigger.
        scrollPaneTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                maybeShowPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                maybeShowPopup(e);
            }
        });
        return scrollPaneTable;

    }

    //--- Helper Functions --------------------------------------------
    private void enableActions() {
        // Called at startup and again before each popup is shown, so these three actions are
        // always enabled when a menu appears.
        actionFileExit.setEnabled(true);
        actionViewRefresh.setEnabled(true);
        actionViewNewWindow.setEnabled(true);
    }

    final void maybeShowPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            enableActions();
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * Must be called after the model has new table data; it swaps in the new table model and then
     * reattaches renderers and editors to the columns the table now holds.
     */
    protected void updateDrillDownTable() {
        drillDownTableModel = drillDownModel.getDataTableModel();
        drillDownTable.setModel(drillDownTableModel);

        // cell renderers; the first column gets the row-header style
        int numCols = drillDownTableModel.getColumnCount();
        // One renderer instance is shared by every column; only column 0 then gets its own
        // row-header renderer.
        StyleRenderer myRend = new StyleRenderer(this, false);
        TableColumn c = null;
        Enumeration enumer = drillDownTable.getColumnModel().getColumns();
        while (enumer.hasMoreElements()) {
            c = (TableColumn) enumer.nextElement();
            c.setCellRenderer(myRend);
            c.setCellEditor(new DefaultCellEditor(new JTextField()));
        }
        // Guards getColumn(0), which would fail on a model with no columns.
        if (numCols >= 1) {
            myRend = new StyleRenderer(this, true);
            drillDownTable.getColumnModel().getColumn(0).setCellRenderer(myRend);
        }
    }

    /**
     * Sets size and position, builds the File, View and Help menus from resources, then returns
     * the selector and table panel; the menu bar is stored for the constructor to install.
     */
    private JPanel doInit() {
        this.setSize(400, 500);
        // Centres the window over the parent component given to the constructor.
        this.setLocationRelativeTo(this.parent);

        this.menuBar = new JMenuBar();
        this.popup = new JPopupMenu();

        JMenuItem menuItem;
// FILE MENU
        JMenu menu = RB.makeMenu(MAIN_RESOURCE_TAG, "mnuFile.txt", "mnudescFile.txt", "mnumnemFile.txt");
        menuBar.add(menu);

// PRINT MENU
        JMenu submenu = RB.makeMenu(MAIN_RESOURCE_TAG, "mnuPrint.txt", "mnudescPrint.txt", "mnumnemPrint.txt");
        menuItem = RB.makeMenuItem(this.filePrintToPrinter, MAIN_RESOURCE_TAG, "mnuFile_PrintToPrinter.txt",
                                 "mnudescFile_PrintToPrinter.txt", "mnumnemFile_PrintToPrinter.txt", "mnuacclFile_PrintToPrinter.txt");
        submenu.add(menuItem);
        menuItem = RB.makeMenuItem(this.filePrintToPDF, MAIN_RESOURCE_TAG, "mnuFile_PrintToPDF.txt",
                                 "mnudescFile_PrintToPDF.txt", "mnumnemFile_PrintToPDF.txt", "mnuacclFile_PrintToPDF.txt");
        submenu.add(menuItem);
        menuItem = RB.makeMenuItem(this.filePrintToScreen, MAIN_RESOURCE_TAG, "mnuFile_PrintToScreen.txt",
                                 "mnudescFile_PrintToScreen.txt", "mnumnemFile_PrintToScreen.txt", "mnuacclFile_PrintToScreen.txt");
        submenu.add(menuItem);
        menu.add(submenu);

        menu.addSeparator();

        menuItem = RB.makeMenuItem(this.actionFileExit, MAIN_RESOURCE_TAG, "mnuFile_Close.txt",
                                 "mnudescFile_Close.txt", "mnumnemFile_Close.txt", "mnuacclFile_Close.txt");
        menu.add(menuItem);

// VIEW MENU
        menu = RB.makeMenu(MAIN_RESOURCE_TAG, "mnuView.txt", "mnudescView.txt", "mnumnemView.txt");
        menuBar.add(menu);

        menuItem = RB.makeMenuItem(actionViewNewWindow, MAIN_RESOURCE_TAG, "mnuView_NewWindow.txt",
                                 "mnudescView_NewWindow.txt", "mnumnemView_NewWindow.txt", "mnuacclView_NewWindow.txt");
        menu.add(menuItem);
        menuItem = RB.makeMenuItem(actionViewRefresh, MAIN_RESOURCE_TAG, "mnuView_Refresh.txt",
                                 "mnudescView_Refresh.txt", "mnumnemView_Refresh.txt", "mnuacclView_Refresh.txt");
        menu.add(menuItem);

// HELP MENU
        menu = RB.makeMenu(MAIN_RESOURCE_TAG, "mnuHelp.txt", "mnudescHelp.txt", "mnumnemHelp.txt");
        menuBar.add(menu);

        // The About item is built with an empty accelerator key.
        menuItem = RB.makeMenuItem(actionHelpAbout, MAIN_RESOURCE_TAG, "mnuHelp_About.txt",
                                 "mnudescHelp_About.txt", "mnumnemHelp_About.txt", "");
        menu.add(menuItem);
        enableActions();
        return makeDrillDown();
    }

    /**
     * Although declared after doInit, these action fields are initialised before the constructor
     * body runs, so doInit and enableActions find them non-null.
     */
    private AbstractAction actionFileExit = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            dispose();
        }
    };

    private AbstractAction actionViewNewWindow = new OpenDrillDownAction(this);

    private AbstractAction actionViewRefresh = new NoOpAction(this);

    /**
     * Shows the "about.txt" resource in an information dialog titled with the "title.txt" resource
     * and centred on this frame.
     */
    private AbstractAction actionHelpAbout = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            String title =
                RB.getStringResource(MAIN_RESOURCE_TAG, "title.txt");
            String aboutText = RB.getStringResource(MAIN_RESOURCE_TAG,
                "about.txt");
            JOptionPane.showMessageDialog(DrillDownFrame.this, aboutText, title,
                JOptionPane.INFORMATION_MESSAGE);
        }
    };

    public AbstractAction filePrintToPrinter = new PrintToPrinterOneAction(this);

    public AbstractAction filePrintToPDF = new PrintToPrinterTwoAction(this);

    public AbstractAction filePrintToScreen = new PrintToPrinterThreeAction(this);

    /**
     * Builds a paged document for the given printer: a header with the window title, a footer with
     * print time and "Page n of m", one "label = value" line per selected combo, then the table
     * with its own header row, and sends it to the printer.
     */
    final void printDrillDownInfo(JCPrinter printer) {
        //initialize
        JCDocument document = Application.getPrinterDefaultDocument(printer);
        // header/footer
        JCPage template_page = document.stringToTemplate("8p5x11");
        JCFrame header_frame = template_page.stringToFrame("header");
        JCFrame footer_frame = template_page.stringToFrame("footer");
        JCTextStyle style = JCTextStyle.stringToStyle("default text");
        //populate header footer...
        try {
            style.setAlignment(2);
            header_frame.print(style, this.getTitle());
            style.setAlignment(3);
            // The print time is captured once here, so every page carries the same timestamp; the
            // page number and total are macros filled in per page.
            footer_frame.print(style,"Printed " + Calendar.getInstance().getTime() + "  Page: ");
            footer_frame.print(style, TextMacro.PAGE_NUMBER);
            footer_frame.print(style, " of ");
            footer_frame.print(style, TextMacro.PAGE_TOTAL);
        }
        catch (EndOfFrameException e) {}

        //Now do the top parameters
        JCFlow flow = new JCFlow(document);
        style = JCTextStyle.stringToStyle("default text");
        style.setAlignment(2);
        flow.setCurrentTextStyle(style);
        // A combo with no selected item, such as one emptied by populateList, is skipped; labels
        // keep their colon, so the Visit line reads like "Visit: = Week 2".
        if(this.cboPatientID != null && this.cboPatientID.getValue() != null) {
            flow.print(this.cboPatientID.getLabel() + " = " + this.cboPatientID.getValue());
            flow.newLine();
        }
        if(this.cboDomain != null && this.cboDomain.getValue() != null) {
            flow.print(this.cboDomain.getLabel() + " = " + this.cboDomain.getValue());
            flow.newLine();
        }
        if(this.cboGroup != null && this.cboGroup.getValue() != null) {
            flow.print(this.cboGroup.getLabel() + " = " + this.cboGroup.getValue());
            flow.newLine();
        }
        if(this.cboMeasure != null && this.cboMeasure.getValue() != null) {
            flow.print(this.cboMeasure.getLabel() + " = " + this.cboMeasure.getValue());
            flow.newLine();
        }
        if(this.cboPeriod != null && this.cboPeriod.getValue() != null) {
            flow.print(this.cboPeriod.getLabel() + " = " + this.cboPeriod.getValue());
            flow.newLine();
        }
        if(this.cboVisit != null && this.cboVisit.getValue() != null) {
            flow.print(this.cboVisit.getLabel() + " = " + this.cboVisit.getValue());
            flow.newLine();
        }
        flow.newLine();
        // create a page table from the JTable selected
        JCPageTable table = JCPageTableFromJTable.createTable(document,
            this.drillDownTable, true);
        // Column 0 is shaded light gray to match the on-screen row-header renderer.
        table.setOverflowMode(4);
        table.setAlignment(4);
        table.getColumn(0).setBackgroundColor(java.awt.Color.LIGHT_GRAY);
        // Header cells are taken from the JTable column names and shaded gray.
        JCPageTable headers = table.createHeaders();
        String[] headerVals = new String[this.drillDownTable.getColumnCount()];
        for(int i = 0; i < this.drillDownTable.getColumnCount(); i++) {
            headerVals[i] = this.drillDownTable.getColumnName(i);
        }
        headers.addRow(headerVals);
        headers.getRow(0).setBackgroundColor(java.awt.Color.LIGHT_GRAY);
        // flow the table
        flow.print(table);
        // print the doc
        Application.printDocument(document, printer);
    }

    // A listener for events fired by the model
    private class MyDDEAdapter
        extends DrillDownEventAdapter
    {
        /**
         * Each list-changed handler refills one combo from the model and reselects the model's
         * index clamped into range; setSelectedIndex fires that combo's listener, which writes the
         * clamped index back to the model.
         */
        public void domainListChanged(DrillDownEvent e) {
            logger.trace("domain list change caught in " + CLASS_NAME);
            populateList(cboDomain, drillDownModel.getDomainList());
            if(cboDomain.cbo.getItemCount() > 0) {
                cboDomain.cbo.setSelectedIndex(
                    Math.max(Math.min(drillDownModel.getSelectedDomain(),
                                      cboDomain.cbo.getItemCount() - 1), 0));
            }
        }

        public void groupListChanged(DrillDownEvent e) {
            logger.trace("group list change caught in " + CLASS_NAME);
            populateList(cboGroup, drillDownModel.getGroupList());
            if(cboGroup.cbo.getItemCount() > 0) {
                cboGroup.cbo.setSelectedIndex(
                    Math.max(Math.min(drillDownModel.getSelectedGroup(),
                                      cboGroup.cbo.getItemCount() - 1), 0));
            }
        }

        public void measureListChanged(DrillDownEvent e) {
            logger.trace("measure list change caught in " + CLASS_NAME);
            populateList(cboMeasure, drillDownModel.getMeasureList());
            if(cboMeasure.cbo.getItemCount() > 0) {
                cboMeasure.cbo.setSelectedIndex(
                    Math.max(Math.min(drillDownModel.getSelectedMeasure(),
                                      cboMeasure.cbo.getItemCount() - 1), 0));
            }
        }

        public void periodListChanged(DrillDownEvent e) {
            logger.trace("period list change caught in " + CLASS_NAME);
            populateList(cboPeriod, drillDownModel.getPeriodList());
            if(cboPeriod.cbo.getItemCount() > 0) {
                cboPeriod.cbo.setSelectedIndex(
                    Math.max(Math.min(drillDownModel.getSelectedPeriod(),
                                      cboPeriod.cbo.getItemCount() - 1), 0));
            }
            // Period is the only list whose label text is replaced from the model on each change.
            logger.trace("Setting label = " + drillDownModel.getPeriodLabel());
            cboPeriod.label.setText(drillDownModel.getPeriodLabel());
        }

        public void visitListChanged(DrillDownEvent e) {
            logger.trace("visit list change caught in " + CLASS_NAME);
            populateList(cboVisit, drillDownModel.getVisitList());
            if(cboVisit.cbo.getItemCount() > 0) {
                cboVisit.cbo.setSelectedIndex(
                    Math.max(Math.min(drillDownModel.getSelectedVisit(),
                                      cboVisit.cbo.getItemCount() - 1), 0));
            }
        }

        /**
         * Rebuilds the table model and renderers for new data.
         */
        public void tableDataChanged(DrillDownEvent e) {
            logger.trace("table data change caught in " + CLASS_NAME);
            updateDrillDownTable();
        }

        /**
         * Not clamped, so the model's selected domain must be -1 or a valid index into the current
         * domain list.
         */
        public void domainSelectionChanged(DrillDownEvent e) {
            logger.trace("domainSelectionChanged");
            cboDomain.cbo.setSelectedIndex(drillDownModel.getSelectedDomain());
        }

    }

    /**
     * Closes this window when the controller reports that the selected study has changed.
     */
    private class MyPPVListener
        extends PPVAdapter
    {
        public void postSelectedStudyChanged(PPVEvent e) {
            dispose();
        }
    }

    /**
     * Cell renderer that remembers explicitly set colours as the unselected colours, paints
     * selection colours for selected cells, centres row-header cells on gray, and paints green any
     * data cell whose text contains the "\tH" marker.
     */
    private static class StyleRenderer
        extends DefaultTableCellRenderer
        implements TableCellRenderer
    {
        private boolean rowHeader;
        private Color unselectedForeground;
        private Color unselectedBackground;
        private final DrillDownFrame frame;

        /**
         * Overridden so an explicit colour is remembered as the unselected colour; rendering calls
         * super.setForeground and super.setBackground for temporary colours so that remembered
         * value is not overwritten.
         */
        public void setForeground(Color c) {
            super.setForeground(c);
            unselectedForeground = c;
        }

        public void setBackground(Color c) {
            super.setBackground(c);
            unselectedBackground = c;
        }


        StyleRenderer(DrillDownFrame frame, boolean rowHeader) {
            this.frame = frame;
            if(rowHeader) {
                // For a row-header renderer this stores light gray as the unselected background;
                // data renderers store nothing, so they fall back to the table's colours.
                setBackground(Color.lightGray); //default background
                setHorizontalAlignment(SwingConstants.CENTER);
            }
            this.rowHeader = rowHeader;
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            if(hasFocus) {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            }
            else {
                setBorder(noFocusBorder);
            }
            boolean styleSet = false;
            // Selection colours are applied first; a data cell with the marker below is still
            // repainted green even when selected.
            if(isSelected) {
                super.setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
                styleSet = true;
            }
            if(rowHeader) {
                setHorizontalAlignment(SwingConstants.CENTER);
                setValue(value); //set the text in the label
                if(!styleSet) {
                    super.setForeground(unselectedForeground != null ? unselectedForeground : table.getForeground());
                    super.setBackground(unselectedBackground != null ? unselectedBackground : table.getBackground());
                }
            }
            else {
                // a "\tH" marker in the value highlights the cell
                String val = value.toString();
                int index = val.indexOf("\tH");
                if(index >= 0) {
                    super.setForeground(unselectedForeground != null ? unselectedForeground : table.getForeground());
                    super.setBackground(Color.GREEN);
                    // Every marker occurrence is stripped, so the displayed text never contains
                    // it.
                    value = val.replaceAll("\tH", "");
                    styleSet = true;

                }
                if(!styleSet) {
                    super.setForeground(unselectedForeground != null ? unselectedForeground : table.getForeground());
                    super.setBackground(unselectedBackground != null ? unselectedBackground : table.getBackground());
                }
                setValue(value);

            }
            return this;
        }

    }

    /**
     * Inner helper pairing a combo with its caption; both fields are assigned in makeDrillDown,
     * and the private constructor limits creation to DrillDownFrame.
     */
    class CompositeList {
        public JLabel label = null;
        public JComboBox cbo = null;
        private CompositeList() {

        }

        public String getLabel() {
            return label.getText();
        }

        /**
         * The cast holds because populateList fills the combo from a String array; with no
         * selection it returns null.
         */
        public String getValue() {
            return (String)cbo.getSelectedItem();
        }
    }


}
