/*
 * Hands window closing to the loader's exit action, passing a null event, so the window close runs
 * that action's shutdown steps.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler
    extends WindowAdapter {

  private final DEAppLoader loader;

  WindowCloseHandler(DEAppLoader loader) {
    this.loader = loader;
  }

  public void windowClosing(WindowEvent e) {
    loader.actionFileExit.actionPerformed(null);
  }
}
