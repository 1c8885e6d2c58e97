/*
 * Window listener that closes the explorer with forceClose false on a closing event, without
 * disposing the window itself.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DataExplorer$5
  extends WindowAdapter
{
  private final DataExplorer explorer;
  
  DataExplorer$5(DataExplorer explorer) { this.explorer = explorer; }
  
  public void windowClosing(WindowEvent e) { explorer.close(false); }
}
