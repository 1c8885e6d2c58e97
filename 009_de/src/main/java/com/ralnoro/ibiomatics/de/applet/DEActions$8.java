/*
 * Print action that sends the current table to the printer returned for PRINT_TO_PRINTER, using
 * the owning actions object's shared printTable routine.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.klg.jclass.page.JCPrinter;
import com.ralnoro.ibiomatics.framework.client.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DEActions$8 extends AbstractAction
{
  private final DEActions actions;
  
  DEActions$8(DEActions actions)
  {
    this.actions = actions;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    DEActions.logger.debug("filePrint");
    // A count of zero or less means nothing is selected, so the user is told and no printer is
    // requested.
    if (actions.dataexplorerController.getSelectedInputFileCount() <= 0)
    {
      JOptionPane.showMessageDialog(
        actions.dataexplorerController.glpMain, 
        "There is no data to print.", 
        "Print", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    JCPrinter printer = Application.getPrinter(Application.PRINT_TO_PRINTER);
    actions.printTable(printer);
  }
}
