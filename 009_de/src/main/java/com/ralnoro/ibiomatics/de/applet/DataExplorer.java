/*
 * Swing panel that puts a measure-data table viewer in its centre and builds a File, View, Tools
 * and Help menu bar whose items mostly fire actions held by a DataExplorerController, either one
 * it creates from the given property map or one passed in by the caller. The property map also
 * decides the transformation, whether the full table is shown, and which data or table view is
 * opened right after the menus are built. showDialog or showFrame later wraps the panel in a
 * window built on first use, sized and placed from user preferences and titled after the
 * controller's selected input files. close writes the window's geometry back to the same
 * preferences node, disposes the window, closes the table, and closes the controller only when
 * this panel created it.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.nls.Message;
import com.ralnoro.ibiomatics.selector.client.SelectorController;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataExplorer extends JPanel
{
    /**
     * With the fully qualified name com.ralnoro.ibiomatics.de.applet.DataExplorer, the text after
     * the last dot is DataExplorer, so MAIN_RESOURCE_TAG becomes "DataExplorer."; static fields
     * initialize in textual order, so these two must stay above APPLICATION_INFO_STRING, which
     * reads the tag.
     */
    private static final String               CLASS_NAME                         =
        DataExplorer.class.getName ();
    // Short class name followed by a dot, used as resource key prefix
    private static final String MAIN_RESOURCE_TAG     =
        DataExplorer.CLASS_NAME
                    .substring (DataExplorer.CLASS_NAME.lastIndexOf ('.') + 1) + ".";
    static final Log                          logger                             =
        LogFactory.getLog (DataExplorer.class.getName ());
    public static final int                   MAX_FILE_OPEN_COUNT                = 20;
    /**
     * Package-visible and reassigned by buildDataExplorer to whichever controller it is given;
     * close sets it to null once an owned controller has been closed.
     */
    DataExplorerController                    controller;
    /**
     * True only after the first constructor built the controller itself; close uses it to decide
     * whether the controller is closed here or left to the caller that supplied it.
     */
    private boolean                           controllerCreated                 = false;
    private MeasureDataTableViewer            sppMeasureTable                   =
        null;
    private ApplicationFactory                appFactory;
    /**
     * Read from the "transformationID" property by the first constructor, with a blank or missing
     * value replaced by "GDB"; the second constructor leaves it null.
     */
    private String                            transformationID                  =
        null;
    /**
     * Derived in buildDataExplorer and used there once, to choose whether the controller's
     * selected responses start as the single entry _ALL_ or as null.
     */
    private boolean                           showFullTable                     =
        false;
    /**
     * Both windows are null until the first showDialog or showFrame call creates them, and are
     * then reused; close disposes whichever is non-null.
     */
    JDialog                                   dlgMain                            =
        null;
    JFrame                                    frameMain                          =
        null;
    /**
     * Built once in buildDataExplorer; the show methods attach this same bar to their window and
     * append a Close item to the File menu.
     */
    private JMenuBar                          menuBar                            =
        null;
    private JMenu                             fileMenu                          =
        null;
    private JMenu                             toolsMenu                          =
        null;
    private JMenu                             helpMenu                           =
        null;
    /**
     * Loaded once at class initialization with the key ApplicationInformation.txt under the
     * "DataExplorer." prefix, and shown with an audit suffix in the About box.
     */
    private static final String               APPLICATION_INFO_STRING            =
        RB
            .getStringResource (DataExplorer.MAIN_RESOURCE_TAG,
                                "ApplicationInformation.txt");

    /**
     * Returns the bundle base name as a fixed string in this package.
     */
    public String getResourceName ()
    {
        return "com.ralnoro.ibiomatics.de.applet.Resources";
    }

    public String getApplicationInfo ()
    {
        return DataExplorer.APPLICATION_INFO_STRING;
    }

    /**
     * Builds its own application factory and controller, so the controller is owned by this panel
     * and is closed by close.
     */
    public DataExplorer (final Map arg_applet_props,
                         ApplicationFactory appFactory)
    {
        this.appFactory = appFactory;
        // A null or whitespace-only value, for example "  ", falls back to "GDB" because trim
        // leaves it with length 0.
        transformationID =
            (String) arg_applet_props.get ("transformationID");
        if (transformationID == null || transformationID.trim ().length () == 0)
            transformationID = "GDB";
        try
        {
            // A factory passed in is used as is; otherwise one is built from the same property
            // map.
            if (null == this.appFactory)
                this.appFactory = new ApplicationFactory (arg_applet_props);
            controller =
                new DataExplorerController (arg_applet_props,
                                            this.appFactory,
                                            transformationID);
            // Set only after the controller constructor returned, so a failed attempt never marks
            // a controller as owned.
            controllerCreated = true;
        }
        catch (Exception ex)
        {
            // The user sees the CouldNotConnect text formatted with the exception's toString
            // before the exception is rethrown.
            DataExplorer.logger.error ("Error creating DE controller", ex);
            JOptionPane
                .showMessageDialog (this,
                                    Message
                                        .format (RB
                                                     .getStringResource (DataExplorer.MAIN_RESOURCE_TAG,
                                                                         "CouldNotConnect.txt"),
                                                 ex.toString ()),
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
            // The panel cannot be used without a controller, so construction fails here rather
            // than handing back a panel with no layout, menus or table.
            throw new RuntimeException ("Error creating DE controller", ex);
        }
        // buildDataExplorer stores the controller again and replaces appFactory with the
        // controller's own factory.
        buildDataExplorer (arg_applet_props, controller);
    }

    /**
     * Uses a controller owned by the caller, so close leaves it open; transformationID stays null
     * on this path.
     */
    public DataExplorer (final Map arg_applet_props,
                         DataExplorerController deCon)
    {
        buildDataExplorer (arg_applet_props, deCon);
        // Keeps ownership with the caller, so close skips controller.close for this controller.
        controllerCreated = false;
    }

    /**
     * Shared by both constructors: sets the layout, stores controller and factory, derives the
     * display flags, creates the table viewer, builds all four menus, adds the table, opens any
     * initial data and finally sets the selected responses.
     */
    private void buildDataExplorer (final Map arg_applet_props,
                                    DataExplorerController deCon)
    {
        setLayout (new BorderLayout ());
        controller = deCon;
        appFactory = deCon.getApplicationFactory ();
        // The map under initialFileInfos is copied into a new Hashtable, so later changes to the
        // caller's map do not reach it; a missing key leaves it null.
        Hashtable initialFileInfos =
            arg_applet_props.get ("initialFileInfos") == null ? null
                                                              : new Hashtable (
                                                                               (Map) arg_applet_props
                                                                                   .get ("initialFileInfos"));
        // Because && binds tighter than ||, the flag is true when the map is non-null and holds a
        // showFullTable key, whose value is never read, or when determineTransformation for the
        // initial file infos returns "GDB" in any case; determineTransformation runs only when the
        // first part is false.
        showFullTable =
            arg_applet_props != null
                && arg_applet_props
                    .containsKey ("showFullTable")
                || "GDB"
                    .equalsIgnoreCase (controller
                        .determineTransformation (initialFileInfos));
        // A value of another type under initialTableView fails this cast with ClassCastException;
        // the view is only opened when no initialFileInfos were given.
        TableView initialTableView =
            (TableView) arg_applet_props
                .get ("initialTableView");
        // The viewer works against the same controller whose actions the menus use.
        sppMeasureTable = new MeasureDataTableViewer (controller);
        sppMeasureTable.setContinuousLayout (true);
        sppMeasureTable.setOneTouchExpandable (true);
        // Fixed values: 186 for the divider position and 8 for the divider size.
        sppMeasureTable.setDividerLocation (186);
        sppMeasureTable.setDividerSize (8);

        // One handler serves the View items, Tools Options and Help About, told apart by the
        // action command string set on each item.
        MenuHandler handler = new MenuHandler ();
        menuBar = new JMenuBar ();
        // ---FILE---
        fileMenu =
            RB
                .makeMenu (DataExplorer.MAIN_RESOURCE_TAG,
                           "mnuFile.txt",
                           "mnudescFile.txt",
                           "mnumnemFile.txt");
        menuBar.add (fileMenu);
        // Open Data
        JMenuItem menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().fileOpenData,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_Open_Data.txt",
                               "mnudescFile_Open_Data.txt",
                               "mnumnemFile_Open_Data.txt",
                               "mnuacclFile_Open_Data.txt");
        fileMenu.add (menuItem);
        // Open View
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().fileOpenView,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_Open_View.txt",
                               "mnudescFile_Open_View.txt",
                               "mnumnemFile_Open_View.txt",
                               "mnuacclFile_Open_View.txt");
        fileMenu.add (menuItem);
        // Separator
        fileMenu.addSeparator ();
        // Save Data
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().fileSaveData,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_Save_Data.txt",
                               "mnudescFile_Save_Data.txt",
                               "mnumnemFile_Save_Data.txt",
                               "mnuacclFile_Save_Data.txt");
        fileMenu.add (menuItem);
        // Save View
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().fileSaveView,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_Save_View.txt",
                               "mnudescFile_Save_View.txt",
                               "mnumnemFile_Save_View.txt",
                               "mnuacclFile_Save_View.txt");
        fileMenu.add (menuItem);
        // Save View Template
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().fileSaveViewTemplate,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_Save_ViewTemplate.txt",
                               "mnudescFile_Save_ViewTemplate.txt",
                               "mnumnemFile_Save_ViewTemplate.txt",
                               "mnuacclFile_Save_ViewTemplate.txt");
        fileMenu.add (menuItem);
        // Separator
        fileMenu.addSeparator ();
        // Reload
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().fileReload,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_Reload.txt",
                               "mnudescFile_Reload.txt",
                               "mnumnemFile_Reload.txt",
                               "mnuacclFile_Reload.txt");
        fileMenu.add (menuItem);
        // Reset View
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().fileResetView,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_ResetView.txt",
                               "mnudescFile_ResetView.txt",
                               "mnumnemFile_ResetView.txt",
                               "mnuacclFile_ResetView.txt");
        fileMenu.add (menuItem);
        // Separator
        fileMenu.addSeparator ();
        // Print
        JMenu printMenu =
            RB
                .makeMenu (DataExplorer.MAIN_RESOURCE_TAG,
                           "mnuPrint.txt",
                           "mnudescPrint.txt",
                           "mnumnemPrint.txt");
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().filePrintToPrinter,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_PrintToPrinter.txt",
                               "mnudescFile_PrintToPrinter.txt",
                               "mnumnemFile_PrintToPrinter.txt",
                               "mnuacclFile_PrintToPrinter.txt");
        printMenu.add (menuItem);
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().filePrintToPDF,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_PrintToPDF.txt",
                               "mnudescFile_PrintToPDF.txt",
                               "mnumnemFile_PrintToPDF.txt",
                               "mnuacclFile_PrintToPDF.txt");
        printMenu.add (menuItem);
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().filePrintToScreen,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_PrintToScreen.txt",
                               "mnudescFile_PrintToScreen.txt",
                               "mnumnemFile_PrintToScreen.txt",
                               "mnuacclFile_PrintToScreen.txt");
        printMenu.add (menuItem);
        fileMenu.add (printMenu);
        // Separator
        fileMenu.addSeparator ();
        // Properties
        menuItem =
            RB
                .makeMenuItem (controller.getDEActions ().fileProperties,
                               DataExplorer.MAIN_RESOURCE_TAG,
                               "mnuFile_Properties.txt",
                               "mnudescFile_Properties.txt",
                               "mnumnemFile_Properties.txt",
                               "mnuacclFile_Properties.txt");
        fileMenu.add (menuItem);
        // ---VIEW---
        JMenu viewMenu =
            RB
                .makeMenu (DataExplorer.MAIN_RESOURCE_TAG,
                           "mnuView.txt",
                           "mnudescView.txt",
                           "mnumnemView.txt");
        menuBar.add (viewMenu);
        // Toggle Filter Bar
        menuItem = new JMenuItem (RB.getStringResource ("DataExplorer.", "mnuView_ToggleFilterBar.txt"));
        // "Toggle" reaches controller.showFilter(true) in MenuHandler, and "ToggleS" below reaches
        // showStatus(true).
        menuItem.setActionCommand ("Toggle");
        menuItem.addActionListener (handler);
        menuItem.getAccessibleContext ()
            .setAccessibleDescription (RB.getStringResource ("DataExplorer.",
                                                             "mnudescView_ToggleFilterBar.txt"));
        viewMenu.add (menuItem);
        // Toggle Status Bar
        menuItem = new JMenuItem (RB.getStringResource ("DataExplorer.", "mnuView_ToggleStatusBar.txt"));
        menuItem.setActionCommand ("ToggleS");
        menuItem.addActionListener (handler);
        menuItem.getAccessibleContext ()
            .setAccessibleDescription (RB.getStringResource ("DataExplorer.",
                                                             "mnudescView_ToggleStatusBar.txt"));
        viewMenu.add (menuItem);
        // ---TOOLS---
        toolsMenu = new JMenu (RB.getStringResource ("DataExplorer.", "mnuTools.txt"));
        toolsMenu.setMnemonic (KeyEvent.VK_T);
        toolsMenu.getAccessibleContext ()
            .setAccessibleDescription (RB.getStringResource ("DataExplorer.", "mnudescTools.txt"));
        menuBar.add (toolsMenu);
        // External Program Execution
        Hashtable extApps = controller.getExternalApps ();
        if (!extApps.isEmpty ())
        {
            // Accelerator numbers start at 1 and grow with each item, so three apps get control 1,
            // control 2 and control 3; Hashtable enumeration order is not insertion order, so
            // which app gets which number follows the table's internal order.
            int cnt = 1;
            Enumeration extAppElements = extApps.elements ();
            while (extAppElements.hasMoreElements ())
            {
                ExternalApp extApp = (ExternalApp) extAppElements.nextElement ();
                menuItem = new JMenuItem (extApp.label);
                // All external items share one action; setAction copies the action's properties
                // onto the item, so the command and text are set afterwards, leaving each item
                // with its own label as both.
                menuItem.setAction (controller.getDEActions ().toolsExternalCommand);
                menuItem.setActionCommand (extApp.label);
                menuItem.setText (extApp.label);
                menuItem.setAccelerator (KeyStroke.getKeyStroke ("control " +
                                                                 String
                                                                     .valueOf (cnt++)));
                toolsMenu.add (menuItem);
            }
            // The separator appears only when at least one external app was added, keeping Options
            // apart from them.
            toolsMenu.addSeparator ();
        }
        // "AppletOptions" makes the handler create the options dialog on first use and open it on
        // its General page.
        menuItem = new JMenuItem (RB.getStringResource ("DataExplorer.", "mnuTools_Options.txt"));
        menuItem.setActionCommand ("AppletOptions");
        menuItem.addActionListener (handler);
        menuItem.setMnemonic ('O');
        menuItem.getAccessibleContext ().setAccessibleDescription (RB.getStringResource ("DataExplorer.",
                                                                                         "mnudescTools_Options.txt"));
        toolsMenu.add (menuItem);
        // ---HELP---
        helpMenu = new JMenu (RB.getStringResource ("DataExplorer.", "mnuHelp.txt"));
        helpMenu.setMnemonic (KeyEvent.VK_H);
        helpMenu.getAccessibleContext ().setAccessibleDescription (RB.getStringResource ("DataExplorer.",
                                                                                         "mnudescHelp.txt"));
        menuBar.add (helpMenu);
        // About
        menuItem = new JMenuItem (RB.getStringResource ("DataExplorer.", "mnuHelp_About.txt"), KeyEvent.VK_A);
        menuItem.setActionCommand ("HelpAbout");
        menuItem.addActionListener (handler);
        menuItem.getAccessibleContext ().setAccessibleDescription (RB.getStringResource ("DataExplorer.",
                                                                                         "mnudescHelp_About.txt"));
        helpMenu.add (menuItem);
        // Main Window
        add (sppMeasureTable, BorderLayout.CENTER);
        // Initial data is opened by calling the File Open Data action directly, with the file info
        // table or table view as the event source, id 0 and an empty command; file infos win when
        // both are present, and nothing is opened when neither is.
        if (initialFileInfos != null)
            controller
                .getDEActions ().fileOpenData
                .actionPerformed (new ActionEvent (initialFileInfos,
                                                   0,
                                                   ""));
        else if (initialTableView != null)
            controller
                .getDEActions ().fileOpenData
                .actionPerformed (new ActionEvent (initialTableView,
                                                   0,
                                                   ""));
        // The selection is the single entry _ALL_ when showFullTable is true, otherwise null.
        controller
            .setCurrSelectedResponses (showFullTable ? new String[]
                {
                    "_ALL_"
                }
                : null);
    }

    public DataExplorerController getDEController ()
    {
        return controller;
    }

    /****************************************************************************
     * Get the MenuBar.
     ***************************************************************************/
    public JMenuBar getMenuBar ()
    {
        return menuBar;
    }

    /****************************************************************************
     * Get the File Menu.
     ***************************************************************************/
    public JMenu getFileMenu ()
    {
        return fileMenu;
    }

    /****************************************************************************
     * Show the explorer in a non-modal dialog.
     ***************************************************************************/
    public void showDialog (Component parent)
    {
        showDialog (parent, false);
    }

    /**
     * Builds the dialog only on the first call and reuses it after that, so modal takes effect
     * only on that first call; every call refreshes the title from the currently selected input
     * files before showing.
     */
    public void showDialog (Component parent, boolean modal)
    {
        if (null == dlgMain)
        {
            // The Close item and the window's close button both go through close(true), which
            // saves the geometry before disposing.
            AbstractAction closeAction = new AbstractAction ("Close")
            {
                public void actionPerformed (ActionEvent ae)
                {
                    close (true);
                }
            };
            // getFrameForComponent returns the parent's frame or, for a null or frameless parent,
            // the shared root frame of JOptionPane, which becomes the dialog's owner.
            dlgMain =
                new JDialog (JOptionPane
                    .getFrameForComponent (parent));
            dlgMain.setModal (modal);
            // The panel's single menu bar and the panel itself are moved into this window; a Swing
            // component has only one parent, so they cannot sit in the dialog and the frame at
            // once.
            dlgMain.getRootPane ().setJMenuBar (getMenuBar ());
            dlgMain.getContentPane ().setLayout (new BorderLayout ());
            dlgMain.getContentPane ().add (this);
            JMenu jm = getFileMenu ();
            if (jm != null)
            {
                // The separator and Close item are appended to the shared File menu each time a
                // window is first built.
                jm.addSeparator ();
                JMenuItem menuItem =
                    RB
                        .makeMenuItem (closeAction,
                                       DataExplorer.MAIN_RESOURCE_TAG,
                                       "mnuFile_Close.txt",
                                       "mnudescFile_Close.txt",
                                       "mnumnemFile_Close.txt",
                                       "mnuacclFile_Close.txt");
                jm.add (menuItem);
            }
            // On the title-bar close, the listener below runs close(true), which stores the
            // geometry before the window goes away.
            dlgMain.setDefaultCloseOperation (JDialog.DISPOSE_ON_CLOSE);
            // Packing and centring give a fallback layout; the saved or default size and location
            // below override both.
            dlgMain.pack ();
            dlgMain.setLocationRelativeTo (null);
            dlgMain.addWindowListener (new WindowAdapter ()
            {
                public void windowClosing (WindowEvent e)
                {
                    DataExplorer.this.close (true);
                }
            });
            // The controller receives this window's glass pane in its glpMain field.
            controller.glpMain = dlgMain.getGlassPane ();
            // userNodeForPackage gives the node for com.ralnoro.ibiomatics.de.applet and the child
            // is named "DataExplorer."; close writes to this same node, so the geometry of the
            // last closed window is restored here, whether it was a dialog or a frame.
            Preferences selPrefs =
                Preferences.userNodeForPackage (DataExplorer.class)
                    .node (MAIN_RESOURCE_TAG);
            // The saved or default size must read "width,height": for "900,700" the text before
            // the first comma gives x=900 and the rest y=700; with no comma substring(0, -1)
            // throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            String tmpString =
                selPrefs
                    .get ("MAIN_FRAME_SIZE",
                          RB
                              .getStringResource (MAIN_RESOURCE_TAG,
                                                  "defaultApplicationSize.txt"));
            int x =
                Integer
                    .parseInt (tmpString.substring (0, tmpString.indexOf (',')));
            int y =
                Integer
                    .parseInt (tmpString.substring (tmpString.indexOf (',') + 1));
            logger.debug (DataExplorer.class + " frame size = " + tmpString + " = " + x + ", " + y);
            dlgMain.setSize (x, y);
            tmpString =
                selPrefs
                    .get ("MAIN_FRAME_LOCATION",
                          RB
                              .getStringResource (MAIN_RESOURCE_TAG,
                                                  "defaultApplicationLocation.txt"));
            logger
                .debug (DataExplorer.class + " frame location = " + tmpString + " = " + x + ", " + y);
            // "center" in any case centres the window on screen; anything else must be "x,y" and
            // is parsed the same way, so "120,80" places the window at 120, 80.
            if ("center".equalsIgnoreCase (tmpString))
            {
                dlgMain.setLocationRelativeTo (null);
            }
            else
            {
                x =
                    Integer.parseInt (tmpString.substring (0,
                                                           tmpString
                                                               .indexOf (',')));
                y =
                    Integer
                        .parseInt (tmpString
                            .substring (tmpString.indexOf (',') + 1));
                dlgMain.setLocation (x, y);
            }
        }
        // The title suffix is empty for null or no files, with " - " before the first name and ",
        // " between later names.
        FileInfo[] inputFiles = controller.getSelectedInputFiles ();
        StringBuffer fileLabel = new StringBuffer ();
        for (int i = 0; i < (inputFiles == null ? 0 : inputFiles.length); i++)
        {
            fileLabel.append (i == 0 ? " - " : ", ");
            // Files whose source is SERVERTEMP in any case show as Temporary file (name); others
            // are formatted by parseFileHashForDisplay with "%N" when there are several files and
            // "%N-%V(%P) from %S" for a single one, so two ordinary files give " - " plus the
            // first %N rendering, ", ", and the second.
            if (inputFiles[i].getSource ().equalsIgnoreCase ("SERVERTEMP"))
            {
                fileLabel
                    .append ("Temporary file (" + inputFiles[i].getName () + ")");
            }
            else
                fileLabel
                    .append (SelectorController
                        .parseFileHashForDisplay (inputFiles[i],
                                                  inputFiles.length > 1
                                                      ? "%N"
                                                      : "%N-%V(%P) from %S"));
        }
        dlgMain.setTitle (RB.getStringResource ("DEAppLoader.app.main.title.txt") + fileLabel.toString ());
        // For a modal dialog, show blocks until the dialog is hidden.
        dlgMain.show ();
    }

    /**
     * Same sequence as showDialog but with a JFrame that is never modal, centred on the parent
     * after packing, then sized and placed from the same preferences keys.
     */
    public void showFrame (Component parent)
    {
        if (null == frameMain)
        {
            AbstractAction closeAction = new AbstractAction ("Close")
            {
                public void actionPerformed (ActionEvent ae)
                {
                    close (true);
                }
            };
            frameMain = new JFrame ();
            frameMain.getRootPane ().setJMenuBar (getMenuBar ());
            frameMain.getContentPane ().setLayout (new BorderLayout ());
            frameMain.getContentPane ().add (this);
            JMenu jm = getFileMenu ();
            if (jm != null)
            {
                jm.addSeparator ();
                JMenuItem menuItem =
                    RB
                        .makeMenuItem (closeAction,
                                       DataExplorer.MAIN_RESOURCE_TAG,
                                       "mnuFile_Close.txt",
                                       "mnudescFile_Close.txt",
                                       "mnumnemFile_Close.txt",
                                       "mnuacclFile_Close.txt");
                jm.add (menuItem);
            }
            frameMain.setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);
            frameMain.pack ();
            // Centres on the parent rather than the screen; the saved location below still
            // overrides this.
            frameMain.setLocationRelativeTo (parent);
            frameMain.addWindowListener (new WindowAdapter ()
            {
                public void windowClosing (WindowEvent e)
                {
                    DataExplorer.this.close (true);
                }
            });
            // Replaces any glass pane the controller got from an earlier dialog, so the last
            // window built owns glpMain.
            controller.glpMain = frameMain.getGlassPane ();
            Preferences selPrefs =
                Preferences.userNodeForPackage (DataExplorer.class)
                    .node (MAIN_RESOURCE_TAG);
            String tmpString =
                selPrefs
                    .get ("MAIN_FRAME_SIZE",
                          RB
                              .getStringResource (MAIN_RESOURCE_TAG,
                                                  "defaultApplicationSize.txt"));
            int x =
                Integer
                    .parseInt (tmpString.substring (0, tmpString.indexOf (',')));
            int y =
                Integer
                    .parseInt (tmpString.substring (tmpString.indexOf (',') + 1));
            logger.debug (DataExplorer.class + " frame size = " + tmpString + " = " + x + ", " + y);
            frameMain.setSize (x, y);
            tmpString =
                selPrefs
                    .get ("MAIN_FRAME_LOCATION",
                          RB
                              .getStringResource (MAIN_RESOURCE_TAG,
                                                  "defaultApplicationLocation.txt"));
            logger
                .debug (DataExplorer.class + " frame location = " + tmpString + " = " + x + ", " + y);
            if ("center".equalsIgnoreCase (tmpString))
            {
                frameMain.setLocationRelativeTo (null);
            }
            else
            {
                x =
                    Integer.parseInt (tmpString.substring (0,
                                                           tmpString
                                                               .indexOf (',')));
                y =
                    Integer
                        .parseInt (tmpString
                            .substring (tmpString.indexOf (',') + 1));
                frameMain.setLocation (x, y);
            }
        }
        // The title is built exactly as in showDialog.
        FileInfo[] inputFiles = controller.getSelectedInputFiles ();
        StringBuffer fileLabel = new StringBuffer ();
        for (int i = 0; i < (inputFiles == null ? 0 : inputFiles.length); i++)
        {
            fileLabel.append (i == 0 ? " - " : ", ");
            if (inputFiles[i].getSource ().equalsIgnoreCase ("SERVERTEMP"))
            {
                fileLabel
                    .append ("Temporary file (" + inputFiles[i].getName () + ")");
            }
            else
                fileLabel
                    .append (SelectorController
                        .parseFileHashForDisplay (inputFiles[i],
                                                  inputFiles.length > 1
                                                      ? "%N"
                                                      : "%N-%V(%P) from %S"));
        }
        frameMain.setTitle (RB.getStringResource ("DEAppLoader.app.main.title.txt") + fileLabel.toString ());
        frameMain.show ();
    }

    /**
     * Enables or disables the fileOpenData and fileOpenView actions together; these are the same
     * objects the File Open menu items were made from.
     */
    public void setFileOpenOperationsEnabled (boolean enable)
    {
        controller.getDEActions ().fileOpenData.setEnabled (enable);
        controller.getDEActions ().fileOpenView.setEnabled (enable);
    }

    /**
     * Covers the three save actions together: data, view and view template.
     */
    public void setFileSaveOperationsEnabled (boolean enable)
    {
        controller.getDEActions ().fileSaveData.setEnabled (enable);
        controller.getDEActions ().fileSaveView.setEnabled (enable);
        controller.getDEActions ().fileSaveViewTemplate.setEnabled (enable);
    }

    /**
     * Listener for the items wired with handler; each branch maps a command string to one
     * controller call.
     */
    class MenuHandler implements ActionListener
    {
        /**
         * Private, so only DataExplorer creates handlers.
         */
        private MenuHandler ()
        {}

        /**
         * Returns the enclosing panel for code that holds only the handler.
         */
        DataExplorer explorer ()
        {
            return DataExplorer.this;
        }

        /**
         * Commands without a matching branch do nothing.
         */
        public void actionPerformed (ActionEvent e)
        {
            String ac = e.getActionCommand ();
            // "Filter", "Create" and "DataOpts" pass false to their controller methods, while the
            // View menu commands pass true.
            if (ac.equals ("Filter"))
            {
                controller.showFilter (false);
            }
            else if (ac.equals ("Create"))
            {
                controller.showCompute (false);
            }
            else if (ac.equals ("DataOpts"))
            {
                controller.showDataOpts (false);
            }
            else if (ac.equals ("Toggle"))
            {
                controller.showFilter (true);
            }
            else if (ac.equals ("ToggleS"))
            {
                controller.showStatus (true);
            }
            else if (ac.equals ("AppletOptions"))
            {
                // createAppletOptsDlg runs only while the field is null, so the dialog is made
                // once and reused.
                if (null == controller.appletOptsDlg)
                    controller.createAppletOptsDlg ();
                controller.appletOptsDlg.show ("General");
            }
            else if (ac.equals ("HelpAbout"))
            {
                // The message is the application text plus "Audit ON\n" while
                // controller.auditSwitch is true, or a bare newline otherwise.
                final JOptionPane jp =
                    new JOptionPane (getApplicationInfo () + (controller.auditSwitch ? "Audit ON\n" : "\n"),
                                     JOptionPane.PLAIN_MESSAGE);
                JDialog jd = jp.createDialog (DataExplorer.this, "About...");
                MouseAdapter madAboutDLG = new MouseAdapter ()
                {
                    public void mouseClicked (MouseEvent me)
                    {
                        // Setting the option pane's value closes a dialog made by createDialog, so
                        // any click dismisses the box as CLOSED_OPTION.
                        jp.setValue (Integer.valueOf (JOptionPane.CLOSED_OPTION));
                    }
                };
                jd.addMouseListener (madAboutDLG);
                // Ctrl+Shift double-click toggles auditing; Alt clicks report or free memory
                jd.addMouseListener (new DataExplorer$1 (this, jp));
                // createDialog makes a modal dialog, so show blocks until it is dismissed.
                jd.show ();
            }
            else if (ac.equals ("Audit"))
            {
            }
        }
    }

    /**
     * Walks a menu tree depth first: each JMenuItem, JMenu included, loses its action and every
     * action listener, then the same is done to each sub-element from getSubElements; a null
     * element or children array ends that branch.
     */
    private void removeAllMenuActions (MenuElement menuElement)
    {
        if (menuElement != null)
        {
            if (menuElement instanceof JMenuItem)
            {
                ((JMenuItem) menuElement).setAction (null);
                ActionListener[] actionListeners =
                    ((JMenuItem) menuElement).getActionListeners ();
                if (actionListeners != null)
                    for (int i = 0; i < actionListeners.length; i++)
                        ((JMenuItem) menuElement)
                            .removeActionListener (actionListeners[i]);
            }
            MenuElement[] kids = menuElement.getSubElements ();
            if (kids != null)
                for (int i = 0; i < kids.length; i++)
                    removeAllMenuActions (kids[i]);
        }
    }

    public void close (boolean forceClose)
    {
        logger.debug (">> DataExplorer::close()");
        // Stores the location as "x,y" and the size as "width,height", the formats the show
        // methods parse; a dialog at 120, 80 sized 900 by 700 writes "120,80" and "900,700".
        if (dlgMain != null)
        {
            Preferences selPrefs =
                Preferences.userNodeForPackage (DataExplorer.class)
                    .node (MAIN_RESOURCE_TAG);
            selPrefs.put ("MAIN_FRAME_LOCATION", String.valueOf (dlgMain.getX ()) + "," + String.valueOf (dlgMain.getY ()));
            selPrefs.put ("MAIN_FRAME_SIZE", String.valueOf (dlgMain.getWidth ()) + "," + String.valueOf (dlgMain.getHeight ()));
            dlgMain.dispose ();
        }
        // When both windows exist, the frame's values are written after the dialog's and so are
        // the ones kept.
        if (frameMain != null)
        {
            Preferences selPrefs =
                Preferences.userNodeForPackage (DataExplorer.class)
                    .node (MAIN_RESOURCE_TAG);
            selPrefs.put ("MAIN_FRAME_LOCATION", String.valueOf (frameMain.getX ()) + "," + String.valueOf (frameMain.getY ()));
            selPrefs.put ("MAIN_FRAME_SIZE", String.valueOf (frameMain.getWidth ()) + "," + String.valueOf (frameMain.getHeight ()));
            frameMain.dispose ();
        }
        // Table and controller are closed after the windows are gone; an exception from either is
        // logged and not rethrown.
        try
        {
            if (sppMeasureTable != null)
                sppMeasureTable.close ();
            // Only a controller this panel created is closed; one from the second constructor
            // stays open for its owner, and nulling the field means a second close call does not
            // close it again.
            if (controller != null && controllerCreated)
            {
                controller.close ();
                controller = null;
            }
        }
        catch (Exception ex)
        {
            logger.error ("Closing DE", ex);
        }
        logger.debug ("<< DataExplorer::close()");
    }
}
