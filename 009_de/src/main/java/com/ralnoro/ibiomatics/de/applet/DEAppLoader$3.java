/*
 * Timeout listener for the loader. A warning event is passed to the application factory's handler
 * along with elements 0 and 1 of the event's int array, so getData must hold at least two ints. A
 * shutdown event closes the loader with forceClose true.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.framework.client.ApplicationTimeoutShutdownEvent;
import com.ralnoro.ibiomatics.framework.client.ApplicationTimeoutShutdownListenerAdapter;

class DEAppLoader$3 extends ApplicationTimeoutShutdownListenerAdapter
{
  private final DataExplorerController deController;
  private final DEAppLoader loader;
  
  DEAppLoader$3(DEAppLoader loader, DataExplorerController deController)
  {
    this.loader = loader;
    this.deController = deController;
  }
  
  public void timeoutShutdownWarning(ApplicationTimeoutShutdownEvent e)
  {
    deController.getApplicationFactory().handleTimeoutWarning(loader, 
      ((int[])e.getData())[0], 
      ((int[])e.getData())[1]);
  }
  
  public void timeoutShutdown(ApplicationTimeoutShutdownEvent e)
  {
    loader.close(true);
  }
}
