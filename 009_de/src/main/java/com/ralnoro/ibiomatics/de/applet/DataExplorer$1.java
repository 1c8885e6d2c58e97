/*
 * Mouse handler for an option pane whose message is the application info; it rebuilds that message
 * when auditing is toggled and otherwise only writes to the explorer's log.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

class DataExplorer$1 extends MouseAdapter
{
  private final JOptionPane jp;
  private final DataExplorer.MenuHandler menuHandler;
  
  DataExplorer$1(DataExplorer.MenuHandler menuHandler, JOptionPane jp)
  {
    this.menuHandler = menuHandler;
    this.jp = jp;
  }
  
  // Ctrl+Shift double-click toggles auditing; Alt/Meta click logs memory use, with Shift it requests garbage collection
  public void mouseClicked(MouseEvent e)
  {
    boolean shiftPressed = e.isShiftDown();
    boolean ctrlPressed = e.isControlDown();
    // The branches are tested in order, so a Shift+Alt single click requests garbage collection
    // and never reaches the memory-logging branch.
    if ((e.getClickCount() == 2) && (shiftPressed) && (ctrlPressed))
    {
      // The controller's audit flag is inverted and passed to setAudit, and "Audit ON" is appended
      // to the info message only when the flag is now on.
      menuHandler.explorer().controller.auditSwitch = (!menuHandler.explorer().controller.auditSwitch);
      
      menuHandler.explorer().controller.setAudit(menuHandler.explorer().controller.auditSwitch);
      
      jp.setMessage(menuHandler.explorer().getApplicationInfo() + (menuHandler.explorer().controller.auditSwitch ? "Audit ON\n" : "\n"));
      


      jp.repaint();
    }
    else if ((e.getClickCount() == 1) && (shiftPressed) && ((e.isAltDown()) || (e.isMetaDown())))
    {
      Runtime exEnv = Runtime.getRuntime();
      DataExplorer.logger.info("Requesting garabage collection...");
      
      exEnv.gc();
      DataExplorer.logger.info("Garabage collection done.");
    }
    else if ((e.getClickCount() == 1) && ((e.isAltDown()) || (e.isMetaDown())))
    {
      Runtime exEnv = Runtime.getRuntime();
      long total = exEnv.totalMemory();
      long free = exEnv.freeMemory();
      long used = total - free;
      // The percentage is used over total times 100, truncated: total 200 MB with 50 MB free logs
      // 75%.
      DataExplorer.logger.info("MEMORY: total=" + total + " free=" + free + " used=" + used + " " + (long)((double)used / total * 100.0D) + "%");
    }
  }
}
