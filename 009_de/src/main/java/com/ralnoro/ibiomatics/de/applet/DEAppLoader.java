/*
 * Desktop entry point that builds the main explorer window, opens files passed on the command line
 * and saves frame geometry on exit. The constructor creates the main DataExplorer, installs its
 * menu bar plus an Exit item, registers the timeout listener, then spreads the initial files
 * across windows. main sizes and places the frame from stored preferences. close writes location
 * and size to the same preferences node that main reads, closes the main explorer and any extra
 * ones, and ends the JVM.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.framework.client.Application;
import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DEAppLoader
  extends Application
{
  private static final String CLASS_NAME = DEAppLoader.class.getName();
  /**
   * Resource prefix made of the simple class name plus a dot, "DEAppLoader."; it names both the
   * preferences node and the resource keys.
   */
  static final String MAIN_RESOURCE_TAG = 
    CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
  
  private static final Log logger = 
    LogFactory.getLog(CLASS_NAME);
  private JRootPane root;
  private Container contPane;
  DataExplorer dataExplorer = null;
  
  /**
   * Extra explorer windows opened for the second and later initial files; close walks this list
   * after closing the main explorer.
   */
  List subDEWindows = new ArrayList();
  
  AbstractAction actionFileExit = new DEAppLoader$1(this);
  
  /**
   * Geometry is saved as "x,y" and "width,height" strings, e.g. "100,50" and "800,600", the format
   * main parses back. Extra windows are closed only when the main explorer exists, and System.exit
   * ends the process whatever forceClose is.
   */
  public void close(boolean forceClose)
  {
    Preferences selPrefs = Preferences.userNodeForPackage(DEAppLoader.class).node(this.MAIN_RESOURCE_TAG);
    selPrefs.put("MAIN_FRAME_LOCATION", 
      String.valueOf(getX()) + "," + String.valueOf(getY()));
    selPrefs.put("MAIN_FRAME_SIZE", 
      String.valueOf(getWidth()) + "," + String.valueOf(getHeight()));
    if (dataExplorer != null)
    {
      dataExplorer.close(forceClose);
      if ((subDEWindows != null) && (subDEWindows.size() > 0)) {
        for (int i = 0; i < subDEWindows.size(); i++)
        {
          DataExplorer de = (DataExplorer)subDEWindows.get(i);
          if (de != null) {
            de.close(forceClose);
          }
        }
      }
    }
    System.exit(0);
  }
  
  public DEAppLoader(String[] args)
  {
    super(args);
    
    this.root = getRootPane();
    
    this.splashWindow.setMessage("Connecting to server...");
    

    addWindowListener(new DEAppLoader$2(this));
    Application.setMainTitle(this, 
      RB.getStringResource("DEAppLoader.app.main.title.txt"));
    
    // The initial files are taken out of the arguments handed to every explorer, so explorers are
    // created without them and the files are opened below through the explorer actions instead.
    Hashtable inputFiles = (Hashtable)this.commandLineArguments.get("initialFileInfos");
    if ((inputFiles != null) && (inputFiles.size() > 0)) {
      inputFiles = new Hashtable(inputFiles);
    }
    Hashtable argsCopy = new Hashtable(this.commandLineArguments);
    argsCopy.remove("initialFileInfos");
    
    this.dataExplorer = 
      createDataExplorer(argsCopy, null);
    
    this.contPane = this.root.getContentPane();
    this.contPane.setLayout(new BorderLayout());
    this.contPane.removeAll();
    this.contPane.add(this.dataExplorer, "Center");
    this.root.updateUI();
    
    this.root.setJMenuBar(this.dataExplorer.getMenuBar());
    // The explorer's File menu gets a separator and an Exit item built from MAIN_RESOURCE_TAG
    // keys; if the explorer has no File menu, no Exit item is added.
    JMenu jm = this.dataExplorer.getFileMenu();
    if (jm != null)
    {
      jm.addSeparator();
      JMenuItem menuItem = RB.makeMenuItem(
        this.actionFileExit, this.MAIN_RESOURCE_TAG, 
        "mnuFile_Exit.txt", "mnudescFile_Exit.txt", 
        "mnumnemFile_Exit.txt", "mnuacclFile_Exit.txt");
      jm.add(menuItem);
    }
    DataExplorerController deController = this.dataExplorer.getDEController();
    

    // The timeout listener is registered on the main controller's factory, and extra explorers
    // created below share that same factory, while the main one was created with null.
    deController.getApplicationFactory().addApplicationTimeoutShutdownListener(
      new DEAppLoader$3(this, deController));
    if (deController != null) {
      // The frame's glass pane becomes glpMain, which the actions use as the parent of their
      // message dialogs.
      deController.glpMain = getRootPane().getGlassPane();
    }
    if ((inputFiles != null) && (inputFiles.size() > 0))
    {
      int cnt = 0;
      
      // Study files are collected and opened together in one window at the end
      Hashtable studyFiles = new Hashtable();
      int studyFileCnt = 0;
      boolean studiesSelected = false;
      
      // Every other file gets its own window; the main window takes the first one
      boolean deMainWindowHasFile = false;
      DataExplorer currentDE = this.dataExplorer;
      // Files are read from keys 0, 1, 2 and so on until the first missing key, so a gap ends the
      // loop: keys 0, 1 and 3 open only the first two.
      for (FileInfo file = (FileInfo)inputFiles.get(new Integer(cnt)); 
          file != null; 
          file = (FileInfo)inputFiles.get(new Integer(++cnt))) {
        // SDFXML files are collected under their own 0-based keys. Other files go one per window:
        // the first into the main window, each later one into a new window shown as a dialog of
        // this frame. CDVXML and TBVXML open through fileOpenView and the rest through
        // fileOpenData, each as a one-entry table keyed 0 passed as the event source.
        if ("SDFXML".equalsIgnoreCase(file.getExtension()))
        {
          studyFiles.put(new Integer(studyFileCnt++), file);
          
          studiesSelected = true;
        }
        else
        {
          if (deMainWindowHasFile)
          {
            currentDE = createDataExplorer(
              argsCopy, deController.getApplicationFactory());
            
            this.subDEWindows.add(currentDE);
            
            currentDE.showDialog(this);
          }
          else
          {
            deMainWindowHasFile = true;
          }
          Hashtable files = new Hashtable();
          files.put(new Integer(0), file);
          if (("CDVXML".equalsIgnoreCase(file.getExtension())) || 
            ("TBVXML".equalsIgnoreCase(file.getExtension()))) {
            currentDE.getDEController().getDEActions().fileOpenView
              .actionPerformed(new ActionEvent(files, 0, ""));
          } else {
            currentDE.getDEController().getDEActions().fileOpenData
              .actionPerformed(new ActionEvent(files, 0, ""));
          }
        }
      }
      // All study files open together in one call, and they get a new window only if the main
      // window already took a file. For example, a.csv, s1.SDFXML and s2.SDFXML leave a.csv in the
      // main window and both studies in one extra window.
      if (studiesSelected)
      {
        if (deMainWindowHasFile)
        {
          currentDE = createDataExplorer(
            argsCopy, deController.getApplicationFactory());
          
          this.subDEWindows.add(currentDE);
          
          currentDE.showDialog(this);
        }
        currentDE.getDEController().getDEActions().fileOpenData
          .actionPerformed(new ActionEvent(studyFiles, 0, ""));
      }
    }
    // The splash window closes only after every initial file has been handed to an explorer.
    this.splashWindow.close();
  }
  
  /**
   * Returns null when the explorer constructor throws, and the error is only logged; the main
   * window passes a null factory here.
   */
  private DataExplorer createDataExplorer(Hashtable props, ApplicationFactory appFactory)
  {
    DataExplorer dataExplorer = null;
    try
    {
      dataExplorer = new DataExplorer(props, appFactory);
    }
    catch (Exception ex)
    {
      logger.error("Error creating DE panel!!", ex);
    }
    return dataExplorer;
  }
  
  public static void main(String[] args)
  {
    DEAppLoader de = new DEAppLoader(args);
    



    // The size preference falls back to the resource default, and either value is split at its
    // first comma, so "800,600" gives 800 by 600; a value without a comma makes substring throw.
    Preferences selPrefs = Preferences.userNodeForPackage(DEAppLoader.class).node(MAIN_RESOURCE_TAG);
    
    String tmpString = selPrefs.get("MAIN_FRAME_SIZE", RB.getStringResource(MAIN_RESOURCE_TAG, "defaultApplicationSize.txt"));
    


    int x = Integer.parseInt(tmpString.substring(0, tmpString.indexOf(',')));
    int y = Integer.parseInt(tmpString.substring(tmpString.indexOf(',') + 1));
    
    logger.debug(DEAppLoader.class + " frame size = " + tmpString + " = " + x + ", " + y);
    

    de.setSize(x, y);
    
    tmpString = selPrefs.get(
      "MAIN_FRAME_LOCATION", 
      RB.getStringResource(MAIN_RESOURCE_TAG, "defaultApplicationLocation.txt"));
    
    logger.debug(DEAppLoader.class + " frame location = " + tmpString + " = " + x + ", " + y);
    // The stored location may be the word "center" in any case, which centres the frame on screen;
    // otherwise it is parsed as "x,y" like the size.
    if ("center".equalsIgnoreCase(tmpString))
    {
      de.setLocationRelativeTo(null);
    }
    else
    {
      x = Integer.parseInt(tmpString.substring(0, tmpString.indexOf(',')));
      y = Integer.parseInt(tmpString.substring(tmpString.indexOf(',') + 1));
      de.setLocation(x, y);
    }
    de.show();
  }
}
