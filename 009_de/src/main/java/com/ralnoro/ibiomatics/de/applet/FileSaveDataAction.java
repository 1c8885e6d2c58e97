/*
 * Saves the tables currently selected in the explorer to a file the user picks. It configures a
 * single-item save dialog and fills its filter map from the TABLE file types that the selector
 * controller lists, then shows the chooser. Next, the controller writes a server-side temp file in
 * the chosen extension, and the selector controller copies that temp file to the destination.
 * Exceptions thrown once the dialog is shown are logged and reported in a message box.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.selector.client.SelectorItemChooser;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class FileSaveDataAction extends AbstractAction {
	private final DEActions actions;

	FileSaveDataAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug(">> fileSaveData");
		String[] currSelMnems = actions.dataexplorerController.getCurrSelectedMnemList();
		// With no selected table, the user only gets a message, and the closing debug log still
		// runs.
		if (currSelMnems.length <= 0) {
			JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, RB.getStringResource("DataExplorer.", "msgSaveAsNoTableExists.txt"));
		} else {
			Hashtable props = new Hashtable();
			props.put("dialogMode", "save");
			props.put("itemsOrContainers", "items");
			props.put("selectMultiple", "false");
	
			// fileTypes maps each type key to a display value, and fileHash maps the same key to
			// that type's property table.
			Hashtable fileTypes = actions.selectorController.getFileListFromTypes(new String[] {"TABLE"});
			Hashtable fileHash = actions.selectorController.getFileInfo();
			Hashtable filterHash = new Hashtable();
			Hashtable fileInfo = null;
			
			String key = null;
			String value = null;
			for (Enumeration e1 = fileTypes.keys(); e1.hasMoreElements(); ) {
				key = (String)e1.nextElement();
				value = (String)fileTypes.get(key);
				fileInfo = (Hashtable)fileHash.get(key);
				// A type becomes a filter only when its CONVERSIONTYPE is not NONE and CONVERTTO
				// is Y. The filter is keyed by the display value and maps to a one-element array
				// holding the type key.
				if (!"NONE".equalsIgnoreCase((String)fileInfo.get("CONVERSIONTYPE")) && "Y".equalsIgnoreCase((String)fileInfo.get("CONVERTTO")))
					filterHash.put(value, new String[] {key});
				// SAS7BDAT, compared ignoring case, becomes the default filter whenever it is
				// listed, even if it failed the filter test above.
				if ("SAS7BDAT".equalsIgnoreCase(key))
					props.put("defaultFilter", value);
			}
	
			props.put("filterHash", filterHash);
			// With includeAllFilter false, the chooser shows only the filters built here.
			props.put("includeAllFilter", "false");
			props.put("sourceApplication", DEActions.CLASS_NAME + "_SAVE");
	
			SelectorItemChooser sp = new SelectorItemChooser(props, actions.selectorController);
			try {
				Hashtable inputFiles = sp.showDialog(actions.dataexplorerController.glpMain);
				if (inputFiles != null && inputFiles.size() > 0) {
					// The chooser result is keyed by Integer positions, and because selectMultiple
					// is false, only position 0 is read.
					FileInfo destFile = (FileInfo)inputFiles.get(new Integer(0));
//					need the type if no filter was applied
					String type = destFile.getExtension();
					FileInfo file = null;
					
					// The table is written in the destination's extension, so the chosen filter
					// decides the output format.
					String tmpFile = actions.dataexplorerController.getDataFile(type, currSelMnems, null, true, (String[][]) null);
					// A null path means the controller could not write that type, so the user is
					// warned and nothing is copied.
					if (tmpFile != null) {
						DEActions.logger.debug("Writing server file " + tmpFile);
						file = new FileInfo("SERVERTEMP","SERVERTEMP", tmpFile, "Item", null);
						destFile = actions.selectorController.copyFiles(file, destFile, null);
					} else
						JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, "Error saving file.  Verfiy that a valid type was specified.\n", "Warning", JOptionPane.WARNING_MESSAGE);
				}
			} catch (Exception ex) {
				DEActions.logger.error("Saving file",ex);
				JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, "Error saving file\n" + ex);
			}
		}
		DEActions.logger.debug("<< fileSaveData");
	}
		
}
