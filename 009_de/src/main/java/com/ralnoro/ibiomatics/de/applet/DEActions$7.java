/*
 * Reset-view action that asks the controller to clear its table settings, passing true, between
 * two debug log lines.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$7 extends AbstractAction
{
  private final DEActions actions;
  
  DEActions$7(DEActions actions)
  {
    this.actions = actions;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    DEActions.logger.debug(">> fileResetView");
    
    actions.dataexplorerController.clearTableSettings(true);
    
    DEActions.logger.debug("<< fileResetView");
  }
}
