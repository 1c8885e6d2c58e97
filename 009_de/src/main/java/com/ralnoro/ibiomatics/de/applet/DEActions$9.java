/*
 * Print-to-PDF action: it runs the same empty-selection check as plain printing, then asks for a
 * save destination through the selector dialog limited to PDF types. It prints the table into a
 * local temporary PDF, uploads that file and copies it to the chosen destination. Any exception
 * along the way is logged and shown in a message dialog.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.klg.jclass.page.JCPrinter;
import com.ralnoro.ibiomatics.framework.client.Application;
import com.ralnoro.ibiomatics.selector.client.SelectorItemChooser;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DEActions$9 extends AbstractAction
{
  private final DEActions actions;
  
  DEActions$9(DEActions actions)
  {
    this.actions = actions;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    DEActions.logger.debug("filePrint");
    if (actions.dataexplorerController.getSelectedInputFileCount() <= 0)
    {
      JOptionPane.showMessageDialog(
        actions.dataexplorerController.glpMain, 
        "There is no data to print.", 
        "Print", JOptionPane.INFORMATION_MESSAGE);
      
      return;
    }
    // The chooser is configured through string keys in this table: save mode, items only, and a
    // single selection.
    Hashtable props = new Hashtable();
    props.put("dialogMode", "save");
    


    props.put("itemsOrContainers", "items");
    props.put("selectMultiple", "false");
    Hashtable fileTypes = actions.selectorController
      .getFileListFromTypes(new String[] { "PDF" });
    Hashtable fileHash = actions.selectorController.getFileInfo();
    Hashtable filterHash = new Hashtable();
    Hashtable fileInfo = null;
    // Each type key maps to a display value, and filterHash is keyed by that value. For example,
    // key "PDF" with value v adds v -> {"PDF"} and makes v the defaultFilter, since the key
    // matches PDF ignoring case.
    for (Enumeration i = fileTypes.keys(); i.hasMoreElements();)
    {
      String key = (String)i.nextElement();
      String value = (String)fileTypes.get(key);
      fileInfo = (Hashtable)fileHash.get(key);
      filterHash.put(value, new String[] { key });
      if ("PDF".equalsIgnoreCase(key)) {
        props.put("defaultFilter", value);
      }
    }
    props.put("filterHash", filterHash);
    // Only the PDF filters are offered, with no catch-all filter, and sourceApplication is the
    // actions class name followed by "_SAVE".
    props.put("includeAllFilter", "false");
    props.put(
      "sourceApplication", 
      DEActions.CLASS_NAME + "_SAVE");
    
    SelectorItemChooser sp = new SelectorItemChooser(props, 
      actions.selectorController);
    try
    {
      Hashtable inputFiles = sp
        .showDialog(actions.dataexplorerController.glpMain);
      // The result is keyed by Integer and only key 0 is read because multiple selection is off; a
      // null or empty result ends the action with no message.
      if ((inputFiles != null) && (inputFiles.size() > 0))
      {
        FileInfo destFile = (FileInfo)inputFiles.get(new Integer(0));
        destFile.getExtension();
        

        FileInfo file = null;
        // Print into a local temporary file, then copy it to the chosen destination
        File f = File.createTempFile("sdd-temp-", 
          "." + destFile.getExtension());
        if (f != null) {
          // deleteOnExit removes the temporary PDF when the JVM exits, well after the copy below
          // has been made.
          f.deleteOnExit();
        }
        String tmpFile = f.getAbsolutePath();
        if (tmpFile != null)
        {
          JCPrinter printer = Application.getPrinter(
            Application.PRINT_TO_PDF, tmpFile);
          actions.printTable(printer);
          

          // The local file is wrapped as a FileInfo marked "LOCAL" and uploaded in a one-entry
          // table keyed 0; copyFiles then copies it onto the chosen destination.
          file = new FileInfo("LOCAL", "LOCAL", tmpFile, "Item", null);
          
          Hashtable files = new Hashtable();
          files.put(new Integer(0), file);
          actions.selectorController.putFilesOnServer(files);
          destFile = actions.selectorController.copyFiles(file, destFile, 
            null);
        }
        else
        {
          JOptionPane.showMessageDialog(
            actions.dataexplorerController.glpMain, 
            "Error generating PDF file.\n", "Warning", 
            JOptionPane.WARNING_MESSAGE);
        }
      }
    }
    catch (Exception ex)
    {
      DEActions.logger.error("Error generating PDF file.", ex);
      
      JOptionPane.showMessageDialog(
        actions.dataexplorerController.glpMain, 
        "Error generating PDF file\n" + ex);
    }
  }
}
