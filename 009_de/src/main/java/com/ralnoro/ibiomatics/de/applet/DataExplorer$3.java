/*
 * Window listener that closes the explorer with forceClose false when its window is closing.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DataExplorer$3 extends WindowAdapter
{
  private final DataExplorer explorer;
  
  DataExplorer$3(DataExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  public void windowClosing(WindowEvent e)
  {
    explorer.close(false);
  }
}
