/*
 * Sets viewer.isDragged on any drag while the controller allows column dragging; DataTableViewer$4
 * reads and clears it on release.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DataTableViewer$5 extends MouseMotionAdapter {
  private final DataTableViewer viewer;

  DataTableViewer$5(DataTableViewer viewer) {
    this.viewer = viewer;
  }
  public void mouseMoved(MouseEvent e) {
      }
      public void mouseDragged(MouseEvent e) {
		if ( viewer.dataexplorerController.getAllowColumnDrag()) {
			viewer.isDragged = true;
		}
      }

}
