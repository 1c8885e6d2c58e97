/*
 * Reload action: it closes the current table, then reopens it from the controller's current table
 * view after uploading that view's file references again. The view is read after closeTable, so
 * closeTable must leave the current table view in place for anything to reopen. With no view, the
 * action only closes the table.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.selector.client.OpenViewDialog;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DEActions$6 extends AbstractAction
{
  private final DEActions actions;
  
  DEActions$6(DEActions actions)
  {
    this.actions = actions;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    DEActions.logger.debug(">> fileReload");
    
    actions.dataexplorerController.closeTable();
    
    TableView tv = actions.dataexplorerController
      .getCurrentTableView();
    if (tv != null)
    {
      OpenViewDialog.ViewAndDataSpec viewSpec = new OpenViewDialog.ViewAndDataSpec(
        tv);
      if (viewSpec != null)
      {
        try
        {
          // If the upload fails, the user only gets a warning and the view is still opened below,
          // without the references returned by the server.
          FileInfo[] fileRefs = viewSpec.getFileReferences();
          if (fileRefs != null)
          {
            for (int i = 0; i < fileRefs.length; i++) {
              // Each reference has its comparator cleared before the upload, and the array
              // returned by putFilesOnServer replaces the spec's references.
              fileRefs[i].setFileComparator(null);
            }
            fileRefs = actions.selectorController
              .putFilesOnServer(fileRefs, null);
            viewSpec.setFileReferences(fileRefs);
          }
        }
        catch (Exception ex)
        {
          JOptionPane
          
            .showMessageDialog(
            actions.dataexplorerController.glpMain, 
            "The view or one or more of the referenced files could not be put on the server.", 
            "Warning", JOptionPane.WARNING_MESSAGE);
        }
        actions.dataexplorerController.openWithView(
          actions.dataexplorerController.glpMain, viewSpec);
      }
    }
    DEActions.logger.debug("<< fileReload");
  }
}
