/*
 * Disposes of the dialog when the user closes its window, which releases its native resources.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

	      class DataOptsDlg$6 extends WindowAdapter
{
  private final DataOptsDlg dlg;

  DataOptsDlg$6(DataOptsDlg _dlg)
  {
    dlg = _dlg;
  }

  public void windowClosing(WindowEvent e) {
    dlg.dispose();
  }
}
