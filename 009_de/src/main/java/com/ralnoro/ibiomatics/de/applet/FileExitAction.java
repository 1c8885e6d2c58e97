/*
 * Saves the main frame's position and size to user preferences under the loader's resource node,
 * closes the main data explorer and its sub windows, then ends the process.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;

class FileExitAction
    extends AbstractAction {

  private final DEAppLoader loader;

  FileExitAction(DEAppLoader loader) {
    this.loader = loader;
  }

  public void actionPerformed(ActionEvent e) {
    Preferences root = Preferences.userNodeForPackage(DEAppLoader.class);
    Preferences selPrefs = root.node(DEAppLoader.MAIN_RESOURCE_TAG);
    // Location and size are stored as comma-joined text; a frame at x 100, y 50 is saved as
    // "100,50".
    selPrefs.put("MAIN_FRAME_LOCATION",
                 String.valueOf(loader.getX()) + "," + String.valueOf(loader.getY()));
    selPrefs.put("MAIN_FRAME_SIZE",
                 String.valueOf(loader.getWidth()) + "," + String.valueOf(loader.getHeight()));

    if (loader.dataExplorer != null) {
      loader.dataExplorer.close(false);
      // Sub windows are closed only when a main explorer exists, and null entries in the list are
      // skipped.
      if (loader.subDEWindows != null && loader.subDEWindows.size() > 0) {
        for (int i = 0; i < loader.subDEWindows.size(); i++) {
          DataExplorer de = (DataExplorer) (loader.subDEWindows.get(i));
          if (de != null) {
            de.close(false);
          }
        }
      }
    }
    System.exit(0);
  }
}
