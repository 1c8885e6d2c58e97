package com.ralnoro.ibiomatics.sasmanager.client;

import com.ralnoro.ibiomatics.framework.client.Application;
import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.AbstractAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SASManagerClientAppLoader class.
 * <br>This is the main class to application.
 *
 */
public class SASManagerClientAppLoader extends Application {

  /**
   * CLASS_NAME logging string.
   */
  private static final String CLASS_NAME       =
    SASManagerClientAppLoader.class.getName();

  /**
   * MAIN_RESOURCE_TAG static for resources.
   */
  static final String MAIN_RESOURCE_TAG =
    CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

  /**
   * the logging utility.
   */
  private static final Log    logger           = LogFactory.getLog(CLASS_NAME);

  private javax.swing.JRootPane root;
  private java.awt.Container    contPane;

  SASManagerClient sasManagerClient = null;

  /**
   * Constructor for @see com.ralnoro.ibiomatics.framework.client.Application
   *
   * @param args the command-line args
   */
  public SASManagerClientAppLoader(final String[] args) {

    super(args);

    this.root = this.getRootPane();

    
    // update splash screen since we know where to do it.
    splashWindow.setMessage("Connecting to server...");

    this.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          // Closing the window goes through the same exit action, so position and size are saved
          // either way.
          actionFileExit.actionPerformed(null);
        }
      });

   

    // Set the main window title.
    setMainTitle(this, RB.getStringResource("SASManagerClientAppLoader.app.main.title.txt"));

    // get the vector of initial input files
    Hashtable inputFiles =
      (Hashtable) commandLineArguments.get("initialFileInfos");

    // if files specified, make a copy
    if (inputFiles != null && inputFiles.size() > 0) {
      // The copy is kept locally but not used further below.
      inputFiles = new Hashtable(inputFiles);
    }

    // remove initial input files from the copy
      Hashtable argsCopy = new Hashtable(commandLineArguments);
      // The client gets every argument except the initial file list.
      argsCopy.remove("initialFileInfos");
      // createClient closes the splash and throws if the client cannot be created.
      this.sasManagerClient = this.createClient(argsCopy, null);
    	
    contPane = root.getContentPane();
    contPane.setLayout(new BorderLayout());
    contPane.removeAll();
    contPane.add(this.sasManagerClient, BorderLayout.CENTER);
    root.updateUI();
    root.setJMenuBar(this.sasManagerClient.getMenuBar());
    
    javax.swing.JMenu jm = this.sasManagerClient.getFileMenu();
    // The exit item is added only when the client supplies a File menu.
    if(jm != null){
      jm.addSeparator();
      //add exit to file menu
      javax.swing.JMenuItem menuItem = RB.makeMenuItem(actionFileExit,
        MAIN_RESOURCE_TAG, "mnuFile_Exit.txt", "mnudescFile_Exit.txt",
        "mnumnemFile_Exit.txt", "mnuacclFile_Exit.txt"
        );

      jm.add(menuItem);
    }

    // The splash closes only after the client and menus are built.
    splashWindow.close();



  } // SASManagerClientAppLoader()

  
  AbstractAction actionFileExit = new AbstractAction() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
      
        java.util.prefs.Preferences selPrefs =
          java.util.prefs.Preferences.userNodeForPackage(SASManagerClientAppLoader.class).node(MAIN_RESOURCE_TAG);
        // Stored as "x,y" so main can split it on the comma at the next start.
        selPrefs.put("MAIN_FRAME_LOCATION", String.valueOf(SASManagerClientAppLoader.this.getX()) + "," + String.valueOf(SASManagerClientAppLoader.this.getY()));

        //The frame width and height
        selPrefs.put("MAIN_FRAME_SIZE", String.valueOf(SASManagerClientAppLoader.this.getWidth()) + "," + String.valueOf(
              SASManagerClientAppLoader.this.getHeight()));
          
        if(sasManagerClient != null){
          sasManagerClient.close();
        }
        // The process ends here, after preferences are written and the client closed.
        java.lang.System.exit(0);
      }
    };

  /**
  * Creates the SASManagerClient panel.
  * @param props the command-line properties for the client
  * @param appFactory the ApplicationFactory, may be null
  * @return the SASManagerClient instance; throws if it could not be created
  */
  private SASManagerClient createClient(Hashtable props, ApplicationFactory appFactory){
    
    SASManagerClient sasManagerClient = null;
    try {
      sasManagerClient = new SASManagerClient(props, appFactory);
    }catch(Exception ex){
      logger.error("Error creating SASManagerClient panel!!", ex);
      splashWindow.close();
      throw new IllegalStateException("Error creating SASManagerClient panel", ex);
    }

  return sasManagerClient;
    
  }//createClient
  
  /**
   * The main
   *
   * @param args the command-line args.
   */
  public static void main(String[] args) {

    final SASManagerClientAppLoader client =
      new SASManagerClientAppLoader(args);

    // get the frame size, prevous or default

    java.util.prefs.Preferences selPrefs =
      java.util.prefs.Preferences.userNodeForPackage(SASManagerClientAppLoader.class).node(MAIN_RESOURCE_TAG);

    int width;
    int height;

    // The stored or default value must be "width,height"; a missing comma or non-number throws and
    // stops startup.
    String tmpString =
      selPrefs.get("MAIN_FRAME_SIZE",
        RB.getStringResource(MAIN_RESOURCE_TAG, "defaultApplicationSize.txt"));

    width =
        Integer.parseInt(tmpString.substring(0, tmpString.indexOf(',')));
    height =
        Integer.parseInt(tmpString.substring(tmpString.indexOf(',') + 1));

    logger.debug(SASManagerClientAppLoader.class + " frame size = " +
      tmpString + " = " + width + ", " + height);

    client.setSize(width, height);

    // get location
    tmpString =
      selPrefs.get("MAIN_FRAME_LOCATION",
        RB.getStringResource(MAIN_RESOURCE_TAG, "defaultApplicationLocation.txt"));

    // The logged numbers are still width and height, not the location.
    logger.debug(SASManagerClientAppLoader.class + " frame location = " +
      tmpString + " = " + width + ", " + height);


    // The location may be "center" instead of "x,y"; the two ints are reused for x and y.
    if ("center".equalsIgnoreCase(tmpString)) {

      client.setLocationRelativeTo(null);

    } else {

      width = Integer.parseInt(tmpString.substring(0, tmpString.indexOf(',')));
      height = Integer.parseInt(tmpString.substring(tmpString.indexOf(',') + 1));

      client.setLocation(width, height);

    }

    // The frame is sized and placed before it is shown so it appears in its saved spot.
    client.show();

  } // main

} // class
