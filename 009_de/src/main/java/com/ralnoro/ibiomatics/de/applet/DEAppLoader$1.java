/*
 * File > Exit menu action that calls the loader's close with forceClose false.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEAppLoader$1 extends AbstractAction
{
  private final DEAppLoader loader;
  
  DEAppLoader$1(DEAppLoader loader)
  {
    this.loader = loader;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    loader.close(false);
  }
}
