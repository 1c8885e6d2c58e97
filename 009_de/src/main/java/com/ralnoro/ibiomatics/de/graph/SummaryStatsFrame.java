/*
 * Shows a window of summary statistics for the data explorer and lets the user print its charts to
 * a printer, to a screen preview or to a PDF that is copied to a place chosen through the
 * selector. The constructor builds the statistics panel and a File menu. Each print action ends in
 * printComponent, which titles the pages from the selected input files, adds a header and a
 * page-numbered footer, and puts each component of the panel's chart box on its own page. Closing
 * by menu or by the close box runs one shared action that calls the graph controller's vanish
 * before disposing the frame. The show methods fill the panel, fit the window to it and make it
 * visible.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.TextMacro;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.framework.client.Application;
import com.ralnoro.ibiomatics.selector.client.SelectorController;
import com.ralnoro.ibiomatics.selector.client.SelectorItemChooser;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SummaryStatsFrame extends JFrame {

  // Get the class name
  static final String CLASS_NAME = SummaryStatsFrame.class.getName();

  // Get a resource tag for the default resources
  private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

  // Create the logger for this class
  static final Log logger = LogFactory.getLog(CLASS_NAME);

  // Controller of the data explorer
  DataExplorerController dataexplorerController = null;

  /**
   * Set to this instance in the constructor.
   */
  public SummaryStatsFrame frame;
  /**
   * Created in the constructor from the controller; the print actions read its chartBox components
   * and the show methods fill it.
   */
  public SummaryStatsPanel SSPanel;

  // File Menu
  // Close
  AbstractAction actionFileClose = new AbstractAction() {
      // Shared by the Close menu item and the window-closing listener, so both paths tell the
      // graph controller to vanish before the frame is disposed.
      public void actionPerformed(ActionEvent e) {
        dataexplorerController.getGraphController().vanish();
        SummaryStatsFrame.this.dispose();
      }
    };

  /** Constructor **/
  public SummaryStatsFrame(DataExplorerController controller){

    super("Summary Statistics");

    // Assign my control instance
    dataexplorerController = controller;
    
    frame = this;
    
    // The panel must exist before any menu action runs, since every print action reads
    // SSPanel.chartBox when invoked.
    SSPanel = new SummaryStatsPanel(dataexplorerController);
    this.setBackground(Color.white);
    this.getContentPane().add(SSPanel);

    setSize(600,700);
    // Routes the close box through the same action as the Close menu item; that action ignores its
    // event, so null is passed.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        actionFileClose.actionPerformed(null);
      }
    });
    
    // File Menu
    JMenu fileMenu = RB.makeMenu(MAIN_RESOURCE_TAG, "mnuFile.txt",
                                 "mnudescFile.txt",
                                 "mnumnemFile.txt");
    
    // Print Sub Menu
   JMenu menu = RB.makeMenu(MAIN_RESOURCE_TAG, "mnuPrint.txt",
                              "mnudescPrint.txt",

                              "mnumnemPrint.txt");

      // print to printer
      JMenuItem menuItem = RB.makeMenuItem(new AbstractAction() {
      public void actionPerformed( java.awt.event.ActionEvent ae ) {
        JCPrinter printer = Application.getPrinter(Application.PRINT_TO_PRINTER); // printer output
        // Every component of the chart box is passed, so each chart lands on its own page.
        printComponent(printer, SSPanel.chartBox.getComponents()); // print every component on a new page
      }
    }, MAIN_RESOURCE_TAG, "mnuFile_PrintToPrinter.txt",
    "mnudescFile_PrintToPrinter.txt",
    "mnumnemFile_PrintToPrinter.txt",
    "mnuacclFile_PrintToPrinter.txt");
    menu.add(menuItem);

    fileMenu.add(menu);

      // print to File controls
      menuItem = RB.makeMenuItem(new AbstractAction() {
      public void actionPerformed( java.awt.event.ActionEvent ae ) {
        // Let the user choose a PDF destination through the selector
        SelectorController sc = dataexplorerController.getSelectorController();
        // Options for the selector dialog: a save dialog that picks one item, not a container.
        Hashtable props = new Hashtable();
        props.put("dialogMode", "save");
        props.put("itemsOrContainers", "items");
        props.put("selectMultiple", "false");

        // Build the file filters from the PDF file types known to the selector.
        Hashtable fileTypes = sc.getFileListFromTypes(new String[] { "PDF" });
        Hashtable fileHash  = sc.getFileInfo();
        Hashtable filterHash = new Hashtable();
        Hashtable fileInfo = null;

        // Each entry maps a type key to a display value; the filter table is keyed by that value
        // and holds the key in a one-element array, and the entry whose key is PDF, ignoring case,
        // becomes the default filter.
        for (Enumeration keys = fileTypes.keys(); keys.hasMoreElements();) {
          String key = (String)keys.nextElement();
          String value = (String)fileTypes.get(key);
          fileInfo = (Hashtable)fileHash.get(key);
          filterHash.put(value, new String[] { key });
          if("PDF".equalsIgnoreCase(key)) {
            props.put("defaultFilter", (value));
          }
        }
        props.put("filterHash", filterHash);
        // Only the PDF filters are offered, with no all-files choice.
        props.put("includeAllFilter", "false");
        props.put("sourceApplication", CLASS_NAME + "_SAVE");
        SelectorItemChooser sp = new SelectorItemChooser(props, sc);
        FileInfo destFile;
        FileInfo file;

        try {
          // Get file information from the user.
          Hashtable inputFiles = sp.showDialog(dataexplorerController.glpMain);
          // A cancelled or empty choice gives null or an empty table, and then nothing is printed.
          if ((inputFiles != null) && (inputFiles.size() > 0)) {
            // The chosen items are keyed by Integer index, so key 0 is the first and only pick.
            destFile = ((FileInfo)inputFiles.get(new Integer(0)));
            destFile.getExtension();
            file = null;
            //generate PDF file
            String tmpFile;
            File f;
            // The PDF is first written to a local temp file with the chosen file's extension,
            // marked for deletion when the JVM exits.
            f = File.createTempFile("sdd-temp-", "." + destFile.getExtension());
            if(f != null) {
              f.deleteOnExit();
            }
            tmpFile = f.getAbsolutePath();
            if(tmpFile != null) {
              JCPrinter printer = Application.getPrinter(Application.PRINT_TO_PDF, tmpFile); // file output
              printComponent(printer, SSPanel.chartBox.getComponents());
              // The temp file is wrapped as a local item, uploaded through the selector, then
              // copied to the chosen destination; destFile takes the result of the copy.
              file = new FileInfo("LOCAL", "LOCAL", tmpFile, "Item", null);
              Hashtable files = new Hashtable();
              files.put(new Integer(0), file);
              sc.putFilesOnServer(files);
              destFile = sc.copyFiles(file, destFile, null);
            } else {
              JOptionPane.showMessageDialog(dataexplorerController.glpMain, "Error generating PDF file.\n", "Warning", JOptionPane.WARNING_MESSAGE);
            }
          }
        }
        catch( Exception ex ) {
          // Any failure in the dialog, temp file, printing or copy is logged and shown to the user
          // instead of leaving the action.
          logger.error("Error generating PDF file.", ex);
          JOptionPane.showMessageDialog(dataexplorerController.glpMain, "Error generating PDF file\n" + ex);
        }
      }
    }, MAIN_RESOURCE_TAG, "mnuFile_PrintToPDF.txt",
                            "mnudescFile_PrintToPDF.txt",
                            "mnumnemFile_PrintToPDF.txt",
                            "mnuacclFile_PrintToPDF.txt");
    menu.add(menuItem);
    fileMenu.add(menu);
    
    
     // print to screen
      menuItem = RB.makeMenuItem(            new AbstractAction() {
      public void actionPerformed( java.awt.event.ActionEvent ae ) {
        JCPrinter printer = Application.getPrinter(Application.PRINT_TO_SCREEN); // screen preview
        printComponent( printer, SSPanel.chartBox.getComponents()); // print every component on a new page
      }
    }, MAIN_RESOURCE_TAG, "mnuFile_PrintToScreen.txt",
                            "mnudescFile_PrintToScreen.txt",
                            "mnumnemFile_PrintToScreen.txt",
                            "mnuacclFile_PrintToScreen.txt");
    menu.add(menuItem);
    fileMenu.add(menu);
    

    fileMenu.addSeparator();

    // Close
    menuItem = RB.makeMenuItem(actionFileClose, MAIN_RESOURCE_TAG, "mnuFile_Close.txt",
                                                "mnudescFile_Close.txt",
                                                "mnumnemFile_Close.txt",
                                                "mnuacclFile_Close.txt");
    fileMenu.add(menuItem);

    JMenuBar menuBar = new JMenuBar();
    menuBar.add(fileMenu);
    getRootPane().setJMenuBar(menuBar);

  }
  
  /***
   * Prints the array of components on consecutive pages.
   * ***/

  final void printComponent( JCPrinter printer, Component[] compList ) {
        // use the currently selected  inputDataFiles to construct a title
        String title = "Summary Statistics for ";
        // The title follows the selection: no selected files shows a notice and prints nothing; a
        // count above zero with no files returned uses the app title resource; one file, or
        // several whose transformation is GDB, uses the first file's display name; several others
        // give Multiple Studies.
        int numFiles = dataexplorerController.getSelectedInputFileCount();
        if ( numFiles > 0 ) {
          FileInfo[] inputFiles = dataexplorerController.getSelectedInputFiles();
          if ( (inputFiles == null) || (  inputFiles.length == 0 ) ) {
            title += RB.getStringResource("DEAppLoader.app.main.title.txt");
          } else if (( inputFiles.length == 1)||("GDB".equalsIgnoreCase(dataexplorerController.determineTransformation( inputFiles )))) {
            // The pattern is handed to the selector's formatter for the first file only, so the
            // other files do not appear in the title.
            title += SelectorController.parseFileHashForDisplay( inputFiles[0], "%N-%V(%P) from %S");
          } else if ( inputFiles.length > 1 && !"GDB".equalsIgnoreCase(dataexplorerController.determineTransformation( inputFiles ))) {
            title += "Multiple Studies";
          }
        } else {
          JOptionPane.showMessageDialog(dataexplorerController.glpMain, "There is no data to print.", "Print", JOptionPane.INFORMATION_MESSAGE);
          return;
        }

        // Set JCDocument call to printer
        JCDocument document = Application.getPrinterDefaultDocument(printer);

        // Header and footer text go into named frames of the document's template page rather than
        // into the flow that holds the charts.
        JCPage template_page = document.stringToTemplate("8p5x11");
        JCFrame header_frame = template_page.stringToFrame("header");
        JCFrame footer_frame = template_page.stringToFrame("footer");
        JCTextStyle style = JCTextStyle.stringToStyle("default text");
        
        // If the title or footer text overflows its frame, EndOfFrameException is caught and
        // ignored, so the text is cut off and printing goes on.
        try {
               style.setAlignment(2); // centered header
               header_frame.print(style, title);
               style.setAlignment(3); // right-aligned footer
              // The footer is built in pieces: a print timestamp, then the page-number and
              // page-total macros, whose values the page library supplies.
              footer_frame.print(style, "Printed " +
               Calendar.getInstance().getTime() + "  Page: ");
              footer_frame.print(style, TextMacro.PAGE_NUMBER);
              footer_frame.print(style, " of ");
              footer_frame.print(style, TextMacro.PAGE_TOTAL);
        }
        catch( EndOfFrameException e ) {} //ignore end of frame

        // Create a JCFlow object to make it easy to place the components on a document.
        JCFlow flow = new JCFlow(document);
        flow.setCurrentTextStyle(JCTextStyle.HEADING7);
        for ( int i=0; i<compList.length; i++ ){

          // A page break goes before every component but the first, so n components fill n pages
          // with no blank page at the end.
          if ( i > 0 ) flow.newPage(); // make new page every time

          // get the height, width of the current components
          int compHeight = compList[i].getHeight();
          int compWidth = compList[i].getWidth();
          // Component pixel sizes are read as points and turned into inches so they can be
          // compared with the frame size.
          JCUnit.Dimension compDim = new JCUnit.Dimension(JCUnit.getAsInches(JCUnit.POINTS, compWidth), JCUnit.getAsInches(JCUnit.POINTS, compHeight));

          // resize if necessary
          JCUnit.Dimension dim = flow.getCurrentFrame().getSize();
          // Each side is capped on its own: a side as large as the frame or larger becomes 99% of
          // it, and a smaller side stays as it is. For example, a 10 by 5 inch chart in a 7.5 by 9
          // inch frame becomes 7.425 by 5, so the aspect ratio can change.
          JCUnit.Dimension newDim = new JCUnit.Dimension( (compDim.width >= dim.width) ? dim.width * .99 : compDim.width ,
                                                          (compDim.height >= dim.height) ? dim.height * .99 : compDim.height );
          flow.floatComponent(compList[i],
                              4,
                              newDim);
        }

        // The finished document goes to whichever output the caller chose: printer, PDF temp file
        // or screen preview.
        Application.printDocument( document, printer );

  }

  public void showAllStats() {
    SSPanel.showAll();
    // pack sizes the window to the filled panel, replacing the 600 by 700 size set in the
    // constructor.
    pack();
    this.setVisible(true);
  }

  public void showSelectedStats(int[] columnids) {
    if (dataexplorerController.auditSwitch)
       System.out.println("CALLING SSPanel.showSelected(columnids)");

    // The column ids are passed straight to the panel, which decides what each one shows.
    SSPanel.showSelected(columnids);
    pack();
    this.setVisible(true);
  }
}
