/*
 * Window listener that treats closing the main frame like File > Exit, calling close with
 * forceClose false.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DEAppLoader$2 extends WindowAdapter
{
  private final DEAppLoader loader;
  
  DEAppLoader$2(DEAppLoader loader)
  {
    this.loader = loader;
  }
  
  public void windowClosing(WindowEvent e)
  {
    loader.close(false);
  }
}
