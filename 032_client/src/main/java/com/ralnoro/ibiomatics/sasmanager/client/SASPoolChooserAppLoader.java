/*
 * Runs the pool chooser panel as a standalone application window. The constructor builds a chooser
 * with its own controller from a copy of the command-line arguments and puts it in the content
 * pane. main then sizes and places the window from stored preferences, or from resource defaults
 * when none are stored. On exit, actionFileExit writes the window's position and size back to the
 * same preferences node, so the next start reopens the window where it was left.
 */
package com.ralnoro.ibiomatics.sasmanager.client;

import com.ralnoro.ibiomatics.framework.client.Application;
import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JRootPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>SASPoolChooserAppLoader</code> class is a simple client for running
 * the SAS Pool Chooser as a standalone application.
 *
 * @see com.ralnoro.ibiomatics.framework.client.Application
 */
public class SASPoolChooserAppLoader extends Application {
    /**
     * Class name string for this class
     */
    private static final String CLASS_NAME = SASPoolChooserAppLoader.class.getName();
    /**
     * Resource tag for this SASPoolChooserAppLoader class
     */
    static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
    /**
     * Logger for this class
     */
    private static final Log logger = LogFactory.getLog(CLASS_NAME);

    private JRootPane root;
    private Container contPane;
    /**
     * Stays null when panel creation failed, which is why the exit action checks it before
     * closing.
     */
    SASPoolChooser sasPoolChooser = null;

    /**
     * Action for exiting the application; stores the frame location and size
     */
    AbstractAction actionFileExit = new AbstractAction() {
                                        public void actionPerformed(ActionEvent e) {
                                            // Uses the same package node and MAIN_RESOURCE_TAG
                                            // child that main reads, so keys written here are
                                            // found on the next start.
                                            Preferences selPrefs = Preferences.userNodeForPackage(SASPoolChooserAppLoader.class);
                                            selPrefs = selPrefs.node(MAIN_RESOURCE_TAG);
                                            // Stored as "x,y", for example "100,50", which main
                                            // splits at the comma.
                                            selPrefs.put("MAIN_FRAME_LOCATION", String.valueOf(getX()) + "," + String.valueOf(getY()));
                                            selPrefs.put("MAIN_FRAME_SIZE", String.valueOf(getWidth()) + "," + String.valueOf(getHeight()));
                                            if (sasPoolChooser != null)
                                                sasPoolChooser.close();
                                            // Ends the whole JVM, so any work after this point
                                            // never runs.
                                            System.exit(0);
                                        }
                                    };

    public SASPoolChooserAppLoader(String args[]) {
        super(args);
        root = getRootPane();

        splashWindow.setMessage("Connecting to server...");

        addWindowListener(new WindowAdapter() {
                              public void windowClosing(WindowEvent e) {
                                  // The window-close path reuses the exit action with a null
                                  // event, which actionPerformed never reads, so preferences are
                                  // saved however the window is closed.
                                  actionFileExit.actionPerformed(null);
                              }
                          });
        Application.setMainTitle(this, RB.getStringResource("SASPoolChooserAppLoader.app.main.title.txt"));

        Hashtable inputFiles = (Hashtable)this.commandLineArguments.get("initialFileInfos");
        if ((inputFiles != null) && (inputFiles.size() > 0))
            inputFiles = new Hashtable(inputFiles);
        // The copy without the "initialFileInfos" entry becomes the property map for the chooser
        // and its controller, and commandLineArguments itself is left unchanged.
        Hashtable argsCopy = new Hashtable(commandLineArguments);
        argsCopy.remove("initialFileInfos");
        // createClient returns null if the constructor throws, so the panel is only added to the
        // content pane when it was created.
        sasPoolChooser = createClient(argsCopy, null);

        contPane = root.getContentPane();
        contPane.setLayout(new BorderLayout());
        // Clears whatever the content pane held before, so on a failed creation the window is left
        // empty.
        contPane.removeAll();
        if (sasPoolChooser != null)
            contPane.add(sasPoolChooser, BorderLayout.CENTER);
        root.updateUI();

        // The splash window is closed only after the content is in place, including when creation
        // failed.
        splashWindow.close();
    }

    /**
     * This method creates the SAS Pool Chooser panel.
     * @param props A Hashtable object with the server parameters for logging in
     */
    private SASPoolChooser createClient(Hashtable props, ApplicationFactory appFactory) {
        SASPoolChooser sasManagerClient = null;

        try {
            // The two-argument constructor passes showInternal as true, so the panel shows the
            // current-pool radio button; a null appFactory makes it create its own factory from
            // props.
            sasManagerClient = new SASPoolChooser(props, appFactory);
        } catch (Exception ex) {
            logger.error("Error creating SASPoolChooser panel!!", ex);
        }

        return sasManagerClient;
    }

    public static void main(java.lang.String[] args) {
        SASPoolChooserAppLoader client = new SASPoolChooserAppLoader(args);
        Preferences selPrefs = Preferences.userNodeForPackage(SASPoolChooserAppLoader.class);
        selPrefs = selPrefs.node(MAIN_RESOURCE_TAG);

        // The stored or default value must have the form "width,height"; for "800,600" the two
        // parses give x=800 and y=600.
        String tmpString = selPrefs.get("MAIN_FRAME_SIZE",
                                        RB.getStringResource(MAIN_RESOURCE_TAG, "defaultApplicationSize.txt"));
        int x = Integer.parseInt(tmpString.substring(0, tmpString.indexOf(',')));
        int y = Integer.parseInt(tmpString.substring(tmpString.indexOf(',') + 1));
        logger.debug(SASPoolChooserAppLoader.class + " frame size = " + tmpString + " = " + x + ", " + y);
        client.setSize(x, y);
        tmpString = selPrefs.get("MAIN_FRAME_LOCATION",
                                 RB.getStringResource(MAIN_RESOURCE_TAG, "defaultApplicationLocation.txt"));
        logger.debug(SASPoolChooserAppLoader.class + " frame location = " + tmpString + " = " + x + ", " + y);
        // The value "center", in any letter case, centers the frame on screen instead of being
        // parsed as coordinates.
        if ("center".equalsIgnoreCase(tmpString))
            client.setLocationRelativeTo(null); // Center on screen

        else {
            x = Integer.parseInt(tmpString.substring(0, tmpString.indexOf(',')));
            y = Integer.parseInt(tmpString.substring(tmpString.indexOf(',') + 1));
            client.setLocation(x, y);
        }

        // The window is only shown after its size and location are set, so it appears once in its
        // final place.
        client.show();
    }
}
