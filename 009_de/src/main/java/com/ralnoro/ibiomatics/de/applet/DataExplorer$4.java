/*
 * Frame close action: it disposes the explorer's main frame first, then closes the explorer with
 * forceClose false.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataExplorer$4 extends AbstractAction
{
  private final DataExplorer explorer;
  
  DataExplorer$4(DataExplorer explorer, String name) {
    super(name);
    this.explorer = explorer;
  }
  
  public void actionPerformed(ActionEvent e) { explorer.frameMain.dispose();
    explorer.close(false);
  }
}
