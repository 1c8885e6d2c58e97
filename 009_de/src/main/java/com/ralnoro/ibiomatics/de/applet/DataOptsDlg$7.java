/*
 * Mouse listener for the dialog: on a click, it looks up the component under the pointer and reads
 * the content pane's child components.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

	      class DataOptsDlg$7 extends MouseAdapter
{
  private final DataOptsDlg dlg;

  DataOptsDlg$7(DataOptsDlg _dlg)
  {
    dlg = _dlg;
  }

  public void mouseClicked(MouseEvent e) {
    dlg.getComponentAt(e.getX(), e.getY());

    Component[] comps = dlg.getContentPane().getComponents();
    if (comps == null)
      return;
    for (int nCnt = 0; nCnt < comps.length; nCnt++);
  }
}
