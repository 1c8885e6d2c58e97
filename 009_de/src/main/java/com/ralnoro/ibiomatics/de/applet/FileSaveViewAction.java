/*
 * Saves the current table view to a file the user picks, and stops early with a message when no
 * view exists. It configures a single-item save dialog whose filters come from one view file type:
 * TBVXML when getIsGDBenabled returns true, and CDVXML otherwise. After the user picks a
 * destination, saveTableView(true) writes the view to a server temp file, and the selector
 * controller copies it to the destination. Exceptions in the dialog and save steps are logged and
 * shown.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.client.SelectorItemChooser;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class FileSaveViewAction extends AbstractAction {
	private final DEActions actions;

	FileSaveViewAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug(">> fileSaveView");
		// Without a current view, nothing can be saved, so the method returns after the message.
		if (actions.dataexplorerController.getCurrentTableView() == null) {
			JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, RB.getStringResource("DataExplorer.", "msgSaveViewNoViewExists.txt"));
			return;
		} else {
			Hashtable props = new Hashtable();
			props.put("dialogMode", "save");
			props.put("itemsOrContainers", "items");
			props.put("selectMultiple", "false");
	
			// Only one type name is requested, chosen by the same condition that sets label below.
			Hashtable fileTypes = actions.selectorController.getFileListFromTypes(actions.dataexplorerController.getIsGDBenabled() ? new String[] {"TBVXML"} : new String[] {"CDVXML"});
			Hashtable fileHash = actions.selectorController.getFileInfo();
			Hashtable filterHash = new Hashtable();
			Hashtable fileInfo = null;
			
			String key = null;
			String value = null;
			// label must match the requested type so that its entry becomes the default filter.
			String label = (actions.dataexplorerController.getIsGDBenabled() ? "TBVXML" : "CDVXML");
			
			for (Enumeration e1 = fileTypes.keys(); e1.hasMoreElements(); ) {
				key = (String)e1.nextElement();
				value = (String)fileTypes.get(key);
				fileInfo = (Hashtable)fileHash.get(key);
				// Every listed type becomes a filter with no conversion checks, unlike the data
				// save.
				filterHash.put(value, new String[] {key});
				if (label.equalsIgnoreCase(key))
					props.put("defaultFilter", value);
			}
	
			props.put("filterHash", filterHash);
			props.put("includeAllFilter", "false");
			props.put("sourceApplication", DEActions.CLASS_NAME + "_SAVE");
	
			SelectorItemChooser sp = new SelectorItemChooser(props, actions.selectorController);
			try {
				Hashtable inputFiles = sp.showDialog(actions.dataexplorerController.glpMain);
				if (inputFiles != null && inputFiles.size() > 0) {
					// The chooser's result is keyed by Integer positions, and only position 0 is
					// read because selectMultiple is false.
					FileInfo destFile = (FileInfo)inputFiles.get(new Integer(0));
					destFile.getExtension();
					FileInfo file = null;
					
					// Passing true is the only difference from the template save, which passes
					// false.
					CodedMessageReturnValue cmrv = actions.dataexplorerController.saveTableView(true);
					// The return value's payload is read as the temp file path. A null result or a
					// null payload both lead to the warning instead of a copy.
					String tmpFile = (cmrv != null ? (String)cmrv.getReturnValues() : null);
					if (tmpFile != null) {
						DEActions.logger.debug("Writing server file " + tmpFile);
						file = new FileInfo("SERVERTEMP","SERVERTEMP", tmpFile, "Item", null);
						// The copy goes from the server temp location to the destination the user
						// chose.
						destFile = actions.selectorController.copyFiles(file, destFile, null);
					} else
						JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, "Error saving file.  Verfiy that a valid type was specified.\n", "Warning", JOptionPane.WARNING_MESSAGE);
				}
			} catch (Exception ex) {
				DEActions.logger.error("Saving file",ex);
				JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, "Error saving file\n" + ex);
			}
		}
		DEActions.logger.debug("<< fileSaveView");
	}
}
