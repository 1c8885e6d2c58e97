/*
 * Dialog close action: it disposes the explorer's dialog first, then closes the explorer with
 * forceClose false.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataExplorer$2 extends AbstractAction
{
  private final DataExplorer explorer;
  
  DataExplorer$2(DataExplorer explorer, String name)
  {
    super(name);
    this.explorer = explorer;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    explorer.dlgMain.dispose();
    explorer.close(false);
  }
}
